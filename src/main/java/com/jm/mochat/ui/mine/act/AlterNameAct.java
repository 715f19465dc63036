/*
 * Lets the user edit one name and save it in one of three ways, chosen by the int type passed to
 * actionStart. Type 0 sends a new nickname through AlterNameUtil. Type 1 hands the text to other
 * screens as a MY_INFORMATION_NICK event and closes. Type 2 saves a group card name for groupId
 * through XPGroupModuleUtil. initData reads the extras, and initViewAndUtil creates the helpers
 * and writes the old name into the edit box. The edit-state listener keeps the right title button
 * and the clickable flag in step, so saving runs only when the text is non-empty and differs from
 * the old value.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.click.ClickUtils;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.ui.mine.util.AlterNameUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

/**
 * 修改昵称|备注
 */
public class AlterNameAct extends MyTitleBarActivity {


    // 修改备注,昵称，群名片
    // type  0,修改昵称  1，修改备注  2,修改群名片
    public static void actionStart(Context context, String nick, int type) {
        // This variant passes no group id, so groupId stays 0 in initData; that fits types 0 and
        // 1, which never read groupId.
        Bundle mBundle = new Bundle();
        mBundle.putString("nick", nick);
        mBundle.putInt("type", type);
        IntentUtil.intentToActivity(context, AlterNameAct.class, mBundle);
    }

    public static void actionStart(Context context, String nick, int type, long groupId) {
        // Group variant: type 2 sends this groupId to the server and uses it as the RongIM cache
        // group key.
        Bundle mBundle = new Bundle();
        mBundle.putString("nick", nick);
        mBundle.putInt("type", type);
        mBundle.putLong("groupId", groupId);
        IntentUtil.intentToActivity(context, AlterNameAct.class, mBundle);
    }

    @BindView(R.id.edit_nick_name)
    EditText editNickName;

    private String nick;
    private int type;// 0,修改昵称  1，修改备注  2,修改群名片
    private AlterNameUtil alterNameUtil;
    /**
     * Mirrors whether the right button is enabled; the click handler checks it, so a tap does
     * nothing until the text is non-empty and differs from nick.
     */
    private boolean clickable = false;

    private XPGroupModuleUtil xpGroupModuleUtil;
    private long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle mBundle) {
        super.initData(mBundle);
        // The key for the name is read from a string resource, so that resource must equal "nick",
        // the key actionStart writes, or nick comes back null.
        nick = mBundle.getString(getString(R.string.altername_act_nick));
        type = mBundle.getInt("type");
        // The default is the field's current value, 0 on a fresh instance, so launches through the
        // three-argument actionStart leave groupId at 0.
        groupId = mBundle.getLong("groupId", groupId);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_alter_name;
    }

    @Override
    public void initViewAndUtil() {
        alterNameUtil = new AlterNameUtil(getActivity());
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        initEdit();


        // Puts the old name in the box; nick is also the value allFill compares the edited text
        // against.
        fillView();

    }

    private void fillView() {
        EditUtil.setText(editNickName, nick);

    }

    @Override
    public void initNetLink() {

    }

    private void initEdit() {
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {


            @Override
            public void haveNull(EditText send) {
                // An empty box turns saving off, for both the button and the flag.
                getRightTextView().setEnabled(false);
                clickable = false;
            }

            // 内容与原值相同时不可保存
            @Override
            public void allFill() {


                // Example: with nick "Tom", the text "Tom" keeps saving off and "Tommy" turns it
                // on.
                if (nick.equals(EditUtil.getEditString(editNickName))) {
                    clickable = false;
                    getRightTextView().setEnabled(false);
                } else {
                    clickable = true;
                    getRightTextView().setEnabled(true);
                }


            }
        }, editNickName);
    }


    @Override
    protected void initTitle() {
        // Type 1 gets its own title and button text, while types 0 and 2 share right_text; any
        // other type sets no title but still gets the click listener below.
        if (type == 0) {
            setTitle(true, getString(R.string.altername_act_title), getString(R.string.altername_act_right_text));
        } else if (type == 1) {
            setTitle(true, getString(R.string.altername_act_title2), getString(R.string.altername_act_right_text2));
        } else if (type == 2) {
            setTitle(true, getString(R.string.altername_act_title3), getString(R.string.altername_act_right_text));
        }

        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable) {
                    return;
                }
                // The save goes ahead only when isFastClick returns true; otherwise a toast is
                // shown and nothing is sent.
                if (ClickUtils.isFastClick()) {
                    if (type == 0) {
                        // Type 0 sends the nickname and leaves the screen open; its success
                        // callback does nothing further.
                        alterNameUtil.alterNick(EditUtil.getEditString(editNickName), new RequestCallBack() {
                            @Override
                            public void success(Object o) {
//                                修改昵称
                            }
                        });
                    } else if (type == 1) {
                        // Type 1 makes no request here: the text goes out as a MY_INFORMATION_NICK
                        // event to whichever screen handles it, and this screen closes at once.
                        postEvent(MessageEvent.MY_INFORMATION_NICK, EditUtil.getEditString(editNickName));
                        finish();

                    } else if (type == 2) {

                        // A group card name may not be empty; this is checked before any request
                        // is sent.
                        if (TextUtils.isEmpty(EditUtil.getEditString(editNickName))) {
                            showToast(R.string.toast_group_nick_not_null);
                            return;
                        }

                        //修改群昵称
                        xpGroupModuleUtil.httpSetGroupUserNick(groupId, EditUtil.getEditString(editNickName), -1, new RequestCallBack() {
                            @Override
                            public void success(Object o) {
                                // 刷新融云的群用户信息缓存
                                showToast(R.string.toast_save_succeed);
                                // Writes the group id, the current user's id and the new name into
                                // RongIM's group member cache so the cached entry holds the new
                                // name, then tells other screens through MY_EDIT_GROUP_NICK and
                                // closes.
                                RongIM rongIM = RongIM.getInstance();
                                rongIM.refreshGroupUserInfoCache(new GroupUserInfo(String.valueOf(groupId), String.valueOf(UserData.getInstance().getId()), EditUtil.getEditString(editNickName)));
                                postEvent(MessageEvent.MY_EDIT_GROUP_NICK, EditUtil.getEditString(editNickName));
                                finish();

                            }
                        });

                    }
                } else {
                    showToast(R.string.t_not_click);
                }
            }
        });

    }

}
