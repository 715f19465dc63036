/*
 * A group management screen that shows four on/off switches and lets the user open related lists
 * and role actions for one group. actionStart packs the group id, the four switch states and the
 * master/admin roles into a Bundle, and initData unpacks them into fields. initWidget then paints
 * the switches and hides rows an admin-only user may not use. A switch tap sends a request through
 * XPGroupModuleUtil, and only on success flips the local flag and posts a MessageEvent. When one
 * of those event ids comes back through onEventBusListener, initWidget repaints the switches.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.GlideUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群管理界面
 */
public class GroupManagementAct extends MyTitleBarActivity {
    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.tv_management_authority) TextView tvManagementAuthority;
    @BindView(R.id.tv_management_transfer) TextView tvManagementTransfer;
    /**
     * This divider is hidden together with llAllNotTalk so no stray line remains.
     */
    @BindView(R.id.view_all_not_talk_line) View viewAllNotTalkLine;
    @BindView(R.id.iv_group_invite_confirm) ImageView ivGroupInviteConfirm;
    @BindView(R.id.iv_group_screen_notice) ImageView ivGroupScreenNotice;
    @BindView(R.id.iv_group_banned) ImageView ivGroupBanned;
    @BindView(R.id.iv_do_not_add) ImageView ivDoNotAdd;
    @BindView(R.id.tv_banned_list) TextView tvBannedList;
    @BindView(R.id.ll_transfer_rights) LinearLayout llTransferRights;
    @BindView(R.id.ll_all_not_talk) LinearLayout llAllNotTalk;
    /**
     * Created in initViewAndUtil and used by every switch handler to send its request.
     */
    private XPGroupModuleUtil xpGroupModuleUtil;
    private long groupId;
    /**
     * These start as false and are overwritten from the start bundle in initData. Switch flags
     * change only in request success callbacks, and isMaster and isAdmin never change after
     * initData.
     */
    private boolean isGroupInviteConfirm=false,isGroupScreenNotice=false,isGroupBanned=false,isDoNotAdd=false,isMaster=false,isAdmin=false;

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_management;
    }

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil=new XPGroupModuleUtil(getActivity());
        initWidget();
    }

    /**
     * Picks the selected or unselected drawable for each switch from its flag. It is called again
     * after each change event, so it repaints from the current flags rather than keeping state of
     * its own.
     */
    private void initWidget() {
        if(isGroupInviteConfirm) {
            GlideUtil.loadImage(getActivity(),R.drawable.slxq_sel,ivGroupInviteConfirm);
        }else{
            GlideUtil.loadImage(getActivity(),R.drawable.slxq_unsel,ivGroupInviteConfirm);
        }
        if(isGroupScreenNotice){
            GlideUtil.loadImage(getActivity(),R.drawable.slxq_sel,ivGroupScreenNotice);
        }else{
            GlideUtil.loadImage(getActivity(),R.drawable.slxq_unsel,ivGroupScreenNotice);
        }
        if(isGroupBanned){
            GlideUtil.loadImage(getActivity(),R.drawable.slxq_sel,ivGroupBanned);
        }else{
            GlideUtil.loadImage(getActivity(),R.drawable.slxq_unsel,ivGroupBanned);
        }
        if(isDoNotAdd){
            GlideUtil.loadImage(getActivity(),R.drawable.slxq_sel,ivDoNotAdd);
        }else{
            GlideUtil.loadImage(getActivity(),R.drawable.slxq_unsel,ivDoNotAdd);
        }

        // An admin who is not master (isAdmin true, isMaster false) loses the transfer row, the
        // all-not-talk row and its divider. A master keeps them whatever isAdmin is. Nothing here
        // makes them visible again, which holds because the role flags do not change.
        if(isAdmin&&!isMaster) {
            llTransferRights.setVisibility(View.GONE);
            llAllNotTalk.setVisibility(View.GONE);
            viewAllNotTalkLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.text_group_management));
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        groupId=bundle.getLong("groupId");
        isGroupInviteConfirm=bundle.getBoolean("isGroupInviteConfirm");
        isGroupScreenNotice=bundle.getBoolean("isGroupScreenNotice");
        isGroupBanned=bundle.getBoolean("isGroupBanned");
        isDoNotAdd=bundle.getBoolean("isDoNotAdd");
        isMaster=bundle.getBoolean("isMaster");
        isAdmin=bundle.getBoolean("isAdmin");
    }

    /**
     * The only shown way to start this screen with a complete bundle for initData.
     */
    public static void actionStart(Context context, long groupId, boolean isGroupInviteConfirm,
                                   boolean isGroupScreenNotice, boolean isGroupBanned,
                                   boolean isDoNotAdd,boolean isMaster,boolean isAdmin) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupId",groupId);
        bundle.putBoolean("isGroupInviteConfirm",isGroupInviteConfirm);
        bundle.putBoolean("isGroupScreenNotice",isGroupScreenNotice);
        bundle.putBoolean("isGroupBanned",isGroupBanned);
        bundle.putBoolean("isDoNotAdd",isDoNotAdd);
        bundle.putBoolean("isMaster",isMaster);
        bundle.putBoolean("isAdmin",isAdmin);
        IntentUtil.intentToActivity(context, GroupManagementAct.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and routes the @OnClick ids to onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Three of these ids (tv_no_red_pack, tv_drop_out_list, tv_not_active_list) have no bound
     * field and are used only for clicks.
     */
    @OnClick({R.id.tv_management_authority, R.id.tv_banned_list, R.id.iv_group_invite_confirm, R.id.iv_group_screen_notice,
            R.id.tv_no_red_pack, R.id.iv_group_banned, R.id.iv_do_not_add, R.id.tv_drop_out_list, R.id.tv_not_active_list,
            R.id.tv_management_transfer
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_management_authority:
                // Granting management rights is limited to the master; anyone else gets a toast
                // and no screen change.
                if(isMaster) {
                    SelectUsersAct.actionStart(getActivity(), SelectUsersAct.SEND_MANAGEMENT_GRANT, groupId);
                }else {
                    showToast("\u53ea\u6709\u7fa4\u4e3b\u53ef\u4ee5\u7ba1\u7406\u6743\u6388\u4e88");
                }
                break;
            case R.id.tv_banned_list:
                ProhibitedListAct.actionStart(getActivity(), groupId);
                break;
            case R.id.iv_group_invite_confirm:
                // The request carries only groupId, and the flag is inverted locally after
                // success, so the local value follows whatever the previous state was.
                xpGroupModuleUtil.httpSetGroupIsOpen(groupId, new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        if(isGroupInviteConfirm) {
                            isGroupInviteConfirm =false;
                        }else {
                            isGroupInviteConfirm =true;
                        }
                        postEvent(MessageEvent.MY_CHANGE_ISOPEN,isGroupInviteConfirm);
                    }
                });
                break;
            case R.id.iv_group_screen_notice:
                // Sends the new value in the second slot and -1 in the third; for example,
                // isGroupScreenNotice true sends 0, and on success the flag becomes false and
                // false is posted.
                xpGroupModuleUtil.httpGroupManagement(groupId, isGroupScreenNotice ? 0 : 1, -1, new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        if(isGroupScreenNotice) {
                            isGroupScreenNotice =false;
                        }else {
                            isGroupScreenNotice =true;
                        }
                        postEvent(MessageEvent.MY_CHANGE_SCREEN_NOTICE,isGroupScreenNotice);
                    }
                });
                break;
            // Unlike authority and transfer, this opens the picker with no role check.
            case R.id.tv_no_red_pack:
                SelectUsersAct.actionStart(getActivity(), SelectUsersAct.SET_NO_RED_PACK, groupId);
                break;
            case R.id.iv_group_banned:
                if(isMaster) {
                    // Master only, sending 0 when currently banned and 1 when not, then inverting
                    // the flag on success.
                    xpGroupModuleUtil.httpSetBannedToPost(groupId, isGroupBanned ? 0 : 1, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            if (isGroupBanned) {
                                isGroupBanned = false;
                            } else {
                                isGroupBanned = true;
                            }
                            postEvent(MessageEvent.MY_CHANGE_BANNED, isGroupBanned);
                        }
                    });
                }else {
                    showToast("\u53ea\u6709\u7fa4\u4e3b\u53ef\u4ee5\u8fdb\u884c\u5168\u7fa4\u6210\u5458\u7981\u8a00");
                }
                break;
            case R.id.iv_do_not_add:
                // Disabling the switch blocks repeat taps while the request is pending; both
                // success and error re-enable it.
                ivDoNotAdd.setEnabled(false);
                // The slots are swapped compared with the screen-notice call: -1 goes in the
                // second slot and the do-not-add value goes in the third.
                xpGroupModuleUtil.httpGroupManagement(groupId, -1, isDoNotAdd ? 0 : 1, new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        isDoNotAdd =!isDoNotAdd;
                        postEvent(MessageEvent.MY_CHANGE_IS_DONOTADD,isDoNotAdd);
                        ivDoNotAdd.setEnabled(true);
                    }

                    //添加失败后 重新赋值此控件状态
                    @Override
                    public void error(Object o) {
                        super.error(o);
                        ivDoNotAdd.setEnabled(true);
                    }
                });
                break;
            case R.id.tv_drop_out_list:
                // Passes the current do-not-add flag, so it reflects any toggle made earlier on
                // this screen.
                ExitGroupAct.actionStart(getActivity(), groupId, isDoNotAdd);
                break;
            case R.id.tv_not_active_list:
                NotActiveListAct.actionStart(getActivity(), groupId, isDoNotAdd);
                break;
            case R.id.tv_management_transfer:
                if(isMaster) {
                    SelectUsersAct.actionStart(getActivity(), SelectUsersAct.SEND_MANAGEMENT_TRANSFER, groupId);
                }else {
                    showToast("\u53ea\u6709\u7fa4\u4e3b\u53ef\u4ee5\u8fdb\u884c\u7ba1\u7406\u8f6c\u8ba9");
                }
                break;
        }
    }

    /**
     * Any of the four switch-change ids triggers a full repaint, and MY_GROUP_LOAD_REMOVE closes
     * the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent messageEvent) {
        if(messageEvent.getId()==MessageEvent.MY_CHANGE_ISOPEN||messageEvent.getId()==MessageEvent.MY_CHANGE_SCREEN_NOTICE||
                messageEvent.getId()==MessageEvent.MY_CHANGE_BANNED||messageEvent.getId()==MessageEvent.MY_CHANGE_IS_DONOTADD){
            initWidget();
        }
        if(messageEvent.getId()== MessageEvent.MY_GROUP_LOAD_REMOVE) {
            finish();
        }
    }

    @Override
    public void initNetLink() {

    }
}
