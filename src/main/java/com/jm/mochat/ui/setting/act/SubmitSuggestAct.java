/*
 * Feedback form that keeps the commit button enabled only while the content field has text. A tap
 * hands both fields to XPSubmitSuggestUtil, which sends them and closes the page on success. Only
 * editContent is watched, so the contact field never affects whether the button is enabled.
 */
package com.jm.mochat.ui.setting.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.setting.util.XPSubmitSuggestUtil;

/**
 * 意见反馈（suggest/save）：反馈内容必填，联系方式可不填
 */
public class SubmitSuggestAct extends MyTitleBarActivity {

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_contact)
    EditText editContact;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private XPSubmitSuggestUtil xpSubmitSuggestUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, SubmitSuggestAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_submit_suggest;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.submitsuggest_act_title));
    }

    @Override
    public void initViewAndUtil() {
        xpSubmitSuggestUtil = new XPSubmitSuggestUtil(this);
        // Only editContent is passed as a watched field, so an empty contact still allows allFill.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                // Disabling the button here blocks a tap while content is empty.
                btnCommit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnCommit.setEnabled(true);
            }
        }, editContent);
    }

    /**
     * The page loads nothing at start; the only request is the submit.
     */
    @Override
    public void initNetLink() {
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // The views themselves are passed, not their text, so the util reads and checks the values
        // at tap time.
        xpSubmitSuggestUtil.httpSubmitSuggest(editContent, editContact);
    }
}
