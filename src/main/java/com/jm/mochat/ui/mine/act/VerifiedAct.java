/*
 * Lets the user enter a real name and a number, prefilled from the Bundle built in actionStart.
 * The certify button is enabled only when EditUtil reports both fields filled. Pressing it posts
 * MY_INFORMATION_CERTIFICATION with both strings and closes the screen, and nothing is sent over
 * the network from here.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;

public class VerifiedAct extends MyTitleBarActivity {
    @BindView(R.id.edit_realName)
    MyClearEditText editRealName;
    @BindView(R.id.edit_number)
    MyClearEditText editNumber;
    @BindView(R.id.btn_certification)
    Button btnCertification;

    @Override
    public void initViewAndUtil() {
        // The button is enabled only when both fields are filled, so the click handler needs no
        // empty check of its own.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText emptyEditText) {
                btnCertification.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnCertification.setEnabled(true);
            }
        }, editRealName, editNumber);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The keys must match those written in actionStart.
        String realName = bundle.getString("realName");
        String number = bundle.getString("number");

        editRealName.setText(realName);
        editNumber.setText(number);
        // Puts the cursor after the prefilled text; for example, a three-character name leaves the
        // cursor at position 3.
        editRealName.setSelection(realName.length());
        editNumber.setSelection(number.length());
    }

    @Override
    protected void initTitle() {
        setTitle(true,getString(R.string.verified_act_title));
    }
    /**
     * Both strings go into the Bundle read back by initData.
     */
    public static void actionStart(Context context, String realName, String number)
    {
        Bundle bundle = new Bundle();
        bundle.putString("realName", realName);
        bundle.putString("number", number);
        IntentUtil.intentToActivity(context, VerifiedAct.class, bundle);
    }
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_verified;
    }

    @OnClick(R.id.btn_certification)
    public void onViewClicked() {
        // The event carries the text as typed, in the order name then number.
        postEvent(MessageEvent.MY_INFORMATION_CERTIFICATION, EditUtil.getEditString(editRealName), EditUtil.getEditString(editNumber));
        finish();
    }
}
