/*
 * Shows one user's nick and avatar, fetched by id, together with a close button. The id comes from
 * the launch bundle in initData. initViewAndUtil requests the user data with the session id, and
 * the reply fills the name, using an empty string for a missing nick, and loads the avatar.
 * Closing posts MY_COMMIT_REPORT_SUCCEED as an event and then finishes the screen.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.utils.GlideUtil;

public class BlackDetailsAct extends MyTitleBarActivity {

	@BindView(R.id.iv_head)
	CircleImageView ivHead;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.btn_close)
	Button btnClose;

	private long userId;
	private XPFansModuleUtil xpFansModuleUtil;

	@Override
	public void initNetLink() {

	}

	@Override
	public void initViewAndUtil() {
		xpFansModuleUtil = new XPFansModuleUtil(getActivity());
		xpFansModuleUtil.httpUserData(getSessionId(), userId, new RequestCallBack() {
			@Override
			public void success(Object object) {
				// The reply is cast straight to SelectFriendListBean, so the callback expects
				// nothing else from httpUserData.
				SelectFriendListBean selectFriendListBean= (SelectFriendListBean) object;
				tvName.setText(selectFriendListBean.getNick()!=null?selectFriendListBean.getNick():"");
				GlideUtil.loadImageAppUrl(getActivity(),selectFriendListBean.getAvatar(),ivHead);
			}
		});
	}

	@Override
	protected void initTitle() {
		setTitle(true,"");
	}

	@Override
	protected int layoutResID() {

		return R.layout.activity_black_details;
	}

	public static void actionStart(Context context,long userId) {
		Bundle bundle = new Bundle();
		bundle.putLong("userId", userId);
		IntentUtil.intentToActivity(context, BlackDetailsAct.class,bundle);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// A missing key gives 0, which is then sent as the user id in the data request.
		userId = savedInstanceState.getLong("userId");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.btn_close)
	public void onViewClicked() {
		// The event is posted before finish, so it is sent regardless of the screen closing right
		// after.
		postEvent(MessageEvent.MY_COMMIT_REPORT_SUCCEED);
		finish();
	}
}
