/*
 * Edits the remark of the FriendBean passed through actionStart: the editor is prefilled with its
 * current remark, and the title bar's right button submits it through AlterRemarkUtil. Only a
 * successful request closes the screen, after posting an EventBus event whose id depends on the
 * bean's isBlack flag. Listeners such as AddFriendInfoAct read the edited text from that event.
 */
package com.jm.mochat.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.contact.util.AlterRemarkUtil;

public class AlterRemarkAct extends MyTitleBarActivity {
    private AlterRemarkUtil alterRemarkUtil;
    @BindView(R.id.edit_nick_name)
    EditText editNickName;
    private FriendBean friendBean;

    @Override
    public void initNetLink() {

    }

    @Override
    public void initViewAndUtil() {
        alterRemarkUtil = new AlterRemarkUtil(getActivity());
        initViewData();

    }

    private void initViewData() {
        // Without a passed bean the editor stays empty.
        if (friendBean == null) return;
        EditUtil.setText(editNickName, friendBean.getRemark());
    }

    @Override
    protected void initTitle() {
        setTitle(true, "备注昵称", "完成");
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRemark();
            }
        });
    }

    private void submitRemark() {
        alterRemarkUtil.setRemark(friendBean, editNickName, friendBean.getAccountId(), -1, -1, new RequestCallBack() {//设置朋友备注
            @Override
            public void success(Object data) {
                // isBlack 0 posts UPDATE_REMARK; any other value, such as the 1 AddFriendInfoAct
                // sets, posts MY_SET_STRANGER_REMARKS. Both payloads carry the account id and then
                // the edited text.
                if (friendBean.getIsBlack() == 0) {
                    postEvent(MessageEvent.UPDATE_REMARK, friendBean.getAccountId(), EditUtil.getEditString(editNickName));
                    finish();
                } else {
                    postEvent(MessageEvent.MY_SET_STRANGER_REMARKS, friendBean.getAccountId(), EditUtil.getEditString(editNickName));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        friendBean = bundle.getParcelable("friendBean");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_alter_remark;
    }

    public static void actionStart(Context context, FriendBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("friendBean", bean);
        IntentUtil.intentToActivity(context, AlterRemarkAct.class, bundle);
    }
}
