/*
 * Lets the user rename a group chat: the current name arrives in the launch bundle and fills an
 * editable field, and the title bar's right text acts as the save button. The save button is
 * enabled only while the field has text. A save click sends the new name through
 * XPGroupModuleUtil; on success it posts a MY_EDIT_GROUP_NAME event carrying the name and closes
 * the screen. actionStart writes the bundle keys that initIntent reads back.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;

/**
 * function：群聊 名称
 */
public class EditGroupNameAct extends MyTitleBarActivity {

    private Intent intent;
    private Bundle bundle;
    @BindView(R.id.edt_name)
    MyClearEditText edtName;
    private XPGroupModuleUtil xpGroupModuleUtil;
    private long groupId;
    private String name;

    @Override
    public void initViewAndUtil() {
        // initIntent must run before setText below, so that name is already filled from the bundle
        // when it is copied into the field.
        initIntent();
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        initRightListener();
        edtName.setText(name);
        //设置软键盘回车
        setLimitEnterKeyListener();
        // Disables the save text whenever the field is empty and enables it again once the field
        // has text, so the right button tracks whether there is a name to save.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                getRightTextView().setEnabled(false);
            }

            @Override
            public void allFill() {
                getRightTextView().setEnabled(true);
            }
        }, edtName);
    }

    private void setLimitEnterKeyListener() {
        edtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returns true only for a real Enter key event, which marks that event as handled
                // by this listener; IME action callbacks arrive with a null event, return false
                // and keep their default handling.
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    @Override
    public void initNetLink() {

    }

    private void initIntent() {
        intent = getIntent();
        bundle = IntentUtil.getBundle(intent);
        // The field's current value, 0 before any assignment, is the fallback when the bundle has
        // no groupId.
        groupId = bundle.getLong("groupId", groupId);
        name = bundle.getString("name");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_eidt_group_name;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.editgroupname_act_title), getString(R.string.editgroupname_act_title_right));
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second guard besides the disabled button: an empty name shows a toast and
                // sends nothing.
                if (TextUtils.isEmpty(edtName.getText())) {
                    showToast(R.string.toast_group_name_not_null);
                    return;
                }

                // Sends the session id, the group id and the new name; every other update argument
                // is passed as null or -1.
                xpGroupModuleUtil.httpUpDateGroupMessage(getSessionId(), groupId, edtName.getText().toString(), null, null, -1, null, new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        showToast(R.string.toast_save_succeed);
                        // The event carries the text read from the field at success time, and it
                        // is posted before finish() closes the screen.
                        postEvent(MessageEvent.MY_EDIT_GROUP_NAME, edtName.getText().toString());
                        finish();
                    }
                });


            }
        });
    }

    public static void actionStart(Context context, long groupId, String name) {
        Bundle bundle = new Bundle();
        // These keys must match the ones initIntent reads.
        bundle.putLong("groupId", groupId);
        bundle.putString("name", name);
        IntentUtil.intentToActivity(context, EditGroupNameAct.class, bundle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
