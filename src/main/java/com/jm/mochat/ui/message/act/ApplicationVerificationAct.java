/*
 * Sends a friend request to one user. The user id, and an optional invite id, come from the launch
 * bundle. The message box is prefilled with a greeting built from the current user's nick. The
 * title bar's right text acts as the send button; it is disabled while the message box is empty
 * and enabled once it is filled. Tapping it passes the id, message, remark and invite id to
 * addFansByUid.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.contact.util.AddFriendInfoUtil;

public class ApplicationVerificationAct extends MyTitleBarActivity {
	@BindView(R.id.edit_message)
	MyClearEditText editMessage;
	@BindView(R.id.edit_remark)
	MyClearEditText editRemark;
	private AddFriendInfoUtil addFriendInfoUtil;
	private long userId;
	/**
	 * Stays null when the bundle lacks the key, as with the actionStart overload that takes no
	 * invite id.
	 */
	private String inviteId;

	@Override
	public void initNetLink() {

	}

	@Override
	protected void initTitle() {
		setTitle(true,getString(R.string.applicationverification_act_title),getString(R.string.applicationverification_act_title_right));
		// The click handler reads addFriendInfoUtil only when tapped, so it needs initViewAndUtil
		// to have run by then, not when the listener is set.
		initRightListener();
	}

	@Override
	protected int layoutResID() {
		return R.layout.activity_application_verification;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Reads the keys written by actionStart; a missing userId gives 0 and a missing inviteId
		// gives null.
		userId = savedInstanceState.getLong("userId");
		inviteId = savedInstanceState.getString("inviteId");
	}

	public static void actionStart(Context context,long userId) {
		Bundle bundle = new Bundle();
		bundle.putLong("userId", userId);
		IntentUtil.intentToActivity(context, ApplicationVerificationAct.class,bundle);
	}

	public static void actionStart(Context context,long userId, String inviteId) {
		Bundle bundle = new Bundle();
		bundle.putLong("userId", userId);
		bundle.putString("inviteId", inviteId);
		IntentUtil.intentToActivity(context, ApplicationVerificationAct.class,bundle);
	}

	@Override
	public void initViewAndUtil() {
		addFriendInfoUtil = new AddFriendInfoUtil(getActivity());
		editMessage.setText(String.format(getString(R.string.text_my_name),UserData.getInstance().getNick()));
		EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
			@Override
			public void haveNull(EditText editText) {
				getRightTextView().setEnabled(false);
			}

			@Override
			public void allFill() {
				getRightTextView().setEnabled(true);
			}
		},editMessage);
	}

	private void initRightListener() {
		getRightTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The success callback is empty, so the screen stays open after the request is
				// sent.
				addFriendInfoUtil.addFansByUid(userId,String.valueOf(editMessage.getText()),String.valueOf(editRemark.getText()), inviteId, new RequestCallBack() {
					@Override
					public void success(Object object) {
					}
				});
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
