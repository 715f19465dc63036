package com.jm.mochat.ui.setting.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.setting.util.XPAlterPswUtil;

/**
 * 修改登录密码（account/updatePwd）：显示当前账号的手机号，填写原密码、新密码与确认密码后提交
 */
public class AlterPswAct extends MyTitleBarActivity {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.edit_psw_old)
    EditText editPswOld;
    @BindView(R.id.edit_psw)
    EditText editPsw;
    @BindView(R.id.edit_psw2)
    EditText editPsw2;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private String mobile;
    private XPAlterPswUtil xpAlterPswUtil;

    /**
     * mobile 为当前账号绑定的手机号，可为空
     */
    public static void actionStart(Context context, String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        IntentUtil.intentToActivity(context, AlterPswAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mobile = bundle.getString("mobile");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_alter_psw;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.alterpsw_act_title));
    }

    @Override
    public void initViewAndUtil() {
        xpAlterPswUtil = new XPAlterPswUtil(this);
        tvMobile.setText(TextUtils.isEmpty(mobile) ? getString(R.string.text_is_not_set) : StringUtil.hideMobile(mobile));
        // 三项都填写后才能提交
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnCommit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnCommit.setEnabled(true);
            }
        }, editPswOld, editPsw, editPsw2);
    }

    @Override
    public void initNetLink() {
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // 新密码至少 6 位且两次一致，成功后提示并关闭页面
        xpAlterPswUtil.httpSubmitData(editPswOld, editPsw, editPsw2, getSessionId());
    }
}
