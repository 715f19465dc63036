/*
 * Password-change screen with three input fields. When all three are filled, EditUtil's callback
 * turns the title's right-hand text white and sets clickable; when any is empty, it dims the text
 * and clears the flag. Tapping the right-hand area with clickable set hands the three fields and
 * the session id to XPAlterPswUtil. The screen stays open after submitting.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.ColorUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.setting.util.XPAlterPswUtil;

public class UpdatePswAct extends MyTitleBarActivity {
    @BindView(R.id.edit_psw_old)
    EditText editPswOld;
    @BindView(R.id.edit_psw)
    EditText editPsw;
    @BindView(R.id.edit_psw2)
    EditText editPsw2;
    private XPAlterPswUtil xpAlterPswUtil;
    /**
     * Starts false, so a tap before any input is ignored.
     */
    private boolean clickable = false;
    @Override
    public void initViewAndUtil() {
        xpAlterPswUtil = new XPAlterPswUtil(this);
        setEditTextListener();
    }

    private void setEditTextListener() {
        // The colour and the flag always change together, so the right-hand text's colour shows
        // whether a tap will submit.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText emptyEditText) {
                ColorUtil.setTextColor(getRightTextView(), R.color.color20FFFFFF);
                clickable = false;
            }

            @Override
            public void allFill() {
                ColorUtil.setTextColor(getRightTextView(), R.color.white);
                clickable = true;
            }
        }, editPswOld, editPsw, editPsw2);
    }
    @Override
    protected void initTitle() {
        setTitle(true,getString(R.string.updatepsw_act_title),getString(R.string.updatepsw_act_title_right));
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand layout keeps its listener either way; this flag is what actually
                // blocks submission.
                if (!clickable) return;
                // The fields themselves are passed rather than their text, so the helper reads
                // their current contents.
                xpAlterPswUtil.httpSubmitData(editPswOld, editPsw, editPsw2, getSessionId());
            }
        });
    }

    /**
     * Passes an empty Bundle because the screen needs no input.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, UpdatePswAct.class, new Bundle());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_update_psw;
    }
}
