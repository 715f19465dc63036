/*
 * Creates a group chat from a comma-separated list of member ids passed in by actionStart. Tapping
 * the avatar opens a camera-or-gallery dialog; PhotoUtil hands the chosen file back through
 * onActivityResult, and it becomes imageFile. The right title text sends the name, ids and image
 * to XPGroupModuleUtil; the button is disabled while the request runs and re-enabled only on
 * error. On success the screen posts MY_CREATE_GROUP, opens the new Rong group conversation and
 * closes.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.click.ClickUtils;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.PhotoUtil;
import com.jm.mochat.widget.dialog.PublicBottomHintDialog;
import com.jm.mochat.widget.dialog.SelectPhotoDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;

import org.json.JSONObject;

public class CreateGroupAct extends MyTitleBarActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.edt_name)
    EditText edtName;

    private int nameMin = 2;
    private int nameMax = 10;
    private PhotoUtil photoUtil;
    private SelectPhotoDialog photoDialog;
    private XPGroupModuleUtil xpGroupModuleUtil;
    public PublicBottomHintDialog publicBottomHintDialog;

    /**
     * Null until a photo is returned; it is passed to the create request as it stands.
     */
    private File imageFile;
    /**
     * Comma-separated member ids from the launching Bundle, used both for the request and for the
     * member count.
     */
    private String ids;
    private Intent intent;
    private Bundle bundle;

    @Override
    public void initNetLink() {

    }

    @Override
    public void initViewAndUtil() {
        initIntent();
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        publicBottomHintDialog = new PublicBottomHintDialog(this);
        initRightListener();
        photoUtil = new PhotoUtil(this);
        initDialog();
        checkRightText();
    }

    private void initDialog() {
        photoDialog = new SelectPhotoDialog(this, new SelectPhotoDialog.OnSelectPhotoClickListener() {
            @Override
            public void onCamera(View v) {
                photoUtil.takeCamera(true);
            }

            @Override
            public void onPhoto(View v) {
                photoUtil.choosePhoto(true);
            }

            @Override
            public void onCancel(View v) {
            }
        });
    }

    private void initIntent() {
        intent = getIntent();
        bundle = IntentUtil.getBundle(intent);
        ids = bundle.getString("ids");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.creategroup_act_title),getString(R.string.creategroup_act_title_right));
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request goes out only when isFastClick() returns true; otherwise only a toast
                // is shown.
                if (!ClickUtils.isFastClick()) {
                    showToast(R.string.t_not_click);
                    return;
                }
                // Disabled before sending so a second tap cannot send a duplicate request; only
                // error() turns it back on.
                getRightTextView().setEnabled(false);
                // An empty name field falls back to 群聊 for the request.
                xpGroupModuleUtil.httpCreateGroup(getSessionId(),
                        TextUtils.isEmpty(EditUtil.getEditString(edtName))?"群聊":EditUtil.getEditString(edtName),
                        ids, imageFile, new RequestCallBack() {

                            @Override
                            public void success(Object result) {
                                // The new group id comes from the response's data field; optInt
                                // gives 0 if the field is missing.
                                int groupId = ((JSONObject) result).optInt("data");
                                // 按逗号分隔的 ids 统计人数
                                int count = 0;
                                // The member count is commas plus one: "1,2,3" has 2 commas and
                                // gives 3, and a string with no comma counts as 1, including an
                                // empty one.
                                for(int i = 0;i<ids.length();i++){
                                    String c = String.valueOf(ids.charAt(i));
                                    if(c.equals(",")){
                                        count++;
                                    }
                                }
                                if(count==0){
                                    count = 1;
                                }else if(count>0){
                                    count = count+1;
                                }
                                postEvent(MessageEvent.MY_CREATE_GROUP);
                                showToast("创建群聊成功");
                                // The conversation title uses the field's text as typed plus the
                                // count, for example Team(3), not the 群聊 fallback.
                                RongIM.getInstance().startConversation(CreateGroupAct.this, Conversation.ConversationType.GROUP, String.valueOf(groupId), edtName.getText().toString()+"("+count+")");
                                finish();
                            }

                            @Override
                            public void error(Object result) {
                                super.error(result);
                                getRightTextView().setEnabled(true);
                            }
                        });
            }
        });
    }

    @OnTextChanged(value = R.id.edt_name,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        checkRightText();
    }


    private void checkRightText() {
    }


    /**
     * ids should be the comma-separated string that the member count in success() parses.
     */
    public static void actionStart(Context context, String ids) {
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        IntentUtil.intentToActivity(context, CreateGroupAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_head)
    public void onViewClicked() {
        photoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoUtil checks whether the result belongs to it; onSuccess stores the file and
        // previews it in the avatar view.
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File file) {
                imageFile = file;
                GlideUtil.loadImage(CreateGroupAct.this, file, ivHead);
                checkRightText();
            }
        });
    }
}
