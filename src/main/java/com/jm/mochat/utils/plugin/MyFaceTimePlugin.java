/*
 * Voice and video call entry in the chat extension panel. A tap saves the conversation and shows a
 * dialog to choose audio or video. It then checks call permissions and either starts the call or
 * asks for permission with this object as callback. Starting a call is refused while another call
 * has begun or when there is no network. Otherwise it branches by conversation type: private chats
 * launch the single-call screen, discussions fetch members and open a member picker whose result
 * returns to onActivityResult, and groups open SelectUsersAct. The type field set by the dialog
 * decides which path the permission and activity-result callbacks take.
 */
package com.jm.mochat.utils.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.jm.mochat.R;
import com.jm.mochat.ui.message.act.SelectUsersAct;
import com.jm.mochat.widget.dialog.SelectItemDialog;

import io.rong.callkit.CallSelectMemberActivity;
import io.rong.callkit.RongCallAction;
import io.rong.callkit.util.CallKitUtils;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.common.RLog;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 实时视频语音
 */
public class MyFaceTimePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    private static final String TAG = "MyFaceTimePlugin";
    /**
     * Request code for the audio permission request. The video path uses 0XFF, but the result
     * callback ignores the code and switches on type instead.
     */
    private static final int REQEUST_CODE_RECORD_AUDIO_PERMISSION = 101;
    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;
    //用以记录选择语音/视频会话 -- > type 0-audio ; 1-videos
    private int type = -1;
    /**
     * Member ids of the last fetched discussion. Each getDiscussion success overwrites it.
     */
    private ArrayList<String> allMembers;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.line_ic_yysr);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_face_time);
    }
    /**
     * Kept in a field so the anonymous listener can dismiss it after handling a choice.
     */
    SelectItemDialog selectItemDialog ;
    @Override
    public void onClick(final Fragment fra, final RongExtension extension) {

        // context, conversationType and targetId are reset on every tap. The start methods and
        // both callbacks read these fields instead of taking them as parameters.
        this.context = fra.getActivity();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        selectItemDialog = new SelectItemDialog(context) ;
        selectItemDialog.setText(context.getString(R.string.text_audio_call),context.getString(R.string.text_video_call));
        // one() handles audio and two() handles video. Each stores its choice in type before
        // anything else.
        selectItemDialog.setSelectItemClickListener(new SelectItemDialog.SelectItemClickListener() {
            @Override
            public void one(Dialog dialog) {
                // type must be set before any permission request, because
                // onRequestPermissionResult and onActivityResult later decide between audio and
                // video from it alone.
                type = 0;
                Log.i(TAG, "---- targetId==" + targetId);
                // Audio and video ask for the same permission set from CallKitUtils.
                String audioPermissions[] = CallKitUtils.getCallpermissions();
                if (PermissionCheckUtil.checkPermissions(fra.getActivity(), audioPermissions)) {
                    Log.i(TAG, "---- startAudioActivity ----");
                    startAudioActivity(fra, extension);
                } else {
                    Log.i(TAG, "---- requestPermissionForPluginResult ----");
                    // When permissions are missing, the call starts later from
                    // onRequestPermissionResult, and only if the user grants them.
                    extension.requestPermissionForPluginResult(audioPermissions, REQEUST_CODE_RECORD_AUDIO_PERMISSION, MyFaceTimePlugin.this);
                }
                // Dismissed in both branches, so the dialog closes whether the call starts now or
                // waits for permission.
                selectItemDialog.dismiss();
            }

            @Override
            public void two(Dialog dialog) {
                type = 1;
                String videoPermissions[] = CallKitUtils.getCallpermissions();
                if (PermissionCheckUtil.checkPermissions(fra.getActivity(), videoPermissions)) {
                    startVideoActivity(extension);
                } else {
                    extension.requestPermissionForPluginResult(videoPermissions, 0XFF, MyFaceTimePlugin.this);
                }
                selectItemDialog.dismiss();
            }
        });
        selectItemDialog.show();
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        // Discussion calls reach here through the member picker started with request code 110.
        // type tells whether that pick was for audio or video.
        if (type == 0) {
            // A cancelled pick returns here, so no call is placed.
            if (i1 != Activity.RESULT_OK) {
                return;
            }
            Intent intent2 = new Intent("io.rong.intent.action.voip.MULTIAUDIO");
            ArrayList<String> telePhoneList = intent.getStringArrayListExtra("invited");
            ArrayList<String> observerList = intent.getStringArrayListExtra("observers");
            // The current user's id is appended so the invited list includes the caller.
            // getStringArrayListExtra returns null when "invited" is absent, so the picker must
            // supply that list.
            telePhoneList.add(RongIMClient.getInstance().getCurrentUserId());
            intent2.putExtra("conversationType", conversationType.getName().toLowerCase());
            intent2.putExtra("targetId", targetId);
            intent2.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            intent2.putStringArrayListExtra("invitedUsers", telePhoneList);
            intent2.putStringArrayListExtra("observers", observerList);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setPackage limits the implicit call action to this app's own components.
            intent2.setPackage(context.getPackageName());
            context.startActivity(intent2);

        } else if (type == 1) {
            if (i1 != Activity.RESULT_OK) {
                return;
            }
            Intent intent2 = new Intent("io.rong.intent.action.voip.MULTIVIDEO");
            ArrayList<String> telePhoneList = intent.getStringArrayListExtra("invited");
            ArrayList<String> observerList = intent.getStringArrayListExtra("observers");
            telePhoneList.add(RongIMClient.getInstance().getCurrentUserId());
            intent2.putExtra("conversationType", conversationType.getName().toLowerCase(Locale.US));
            intent2.putExtra("targetId", targetId);
            intent2.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            // 设置传入待呼叫人列表
            intent2.putStringArrayListExtra("invitedUsers", telePhoneList);
            // 设置传入的旁听者列表
            intent2.putStringArrayListExtra("observerUsers", observerList);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setPackage(context.getPackageName());
            // Started from the application context, which needs the NEW_TASK flag set above.
            context.getApplicationContext().startActivity(intent2);
        }
    }

    /**
     * 启动语音电话
     */
    private void startAudioActivity(Fragment fra, RongExtension extension) {


        // context comes from fra.getActivity() in onClick, which is null once the fragment is
        // detached. In that case nothing starts.
        if (context == null) {
            return;
        }

        RongCallSession currentSeesion = RongCallClient.getInstance().getCallSession();
        // A session whose start time is above zero counts as an ongoing call. The toast names that
        // call's media type, and no new call begins.
        if (currentSeesion != null && currentSeesion.getStartTime() > 0) {
            if (currentSeesion.getMediaType() == RongCallCommon.CallMediaType.AUDIO) {
                Toast.makeText(context, fra.getString(R.string.rc_voip_call_audio_start_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, fra.getString(R.string.rc_voip_call_video_start_fail), Toast.LENGTH_SHORT).show();
            }
            //Only one call is allowed at a certain time
            return;
        }

        //是否有网络
        if (!CallKitUtils.isNetworkAvailable(context)) {
            // Reached only when no call is ongoing, so a busy user sees the busy toast even when
            // offline.
            Toast.makeText(context, fra.getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // Private chats call the peer directly. The implicit action carries this conversation's
        // type name in lower case and the peer as targetId.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
            intent.putExtra("conversationType", conversationType.getName().toLowerCase());
            Log.i(TAG, "---- conversationType.getName().toLowerCase() =-" + conversationType.getName().toLowerCase());
            intent.putExtra("targetId", targetId);
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            Log.i(TAG, "---- callAction=" + RongCallAction.ACTION_OUTGOING_CALL.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.i(TAG, "getPackageName===" + context.getPackageName());
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } else if (conversationType.equals(Conversation.ConversationType.DISCUSSION)) {

            // Members are fetched asynchronously. Nothing more happens until onSuccess, and a
            // failure is only logged.
            RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussion) {
                    Intent intent = new Intent(context, CallSelectMemberActivity.class);

                    // The cast requires getMemberIdList to return an ArrayList, or a
                    // ClassCastException is thrown inside the callback.
                    allMembers = (ArrayList<String>) discussion.getMemberIdList();

                    intent.putStringArrayListExtra("allMembers", allMembers);
                    intent.putExtra("conversationType", conversationType.getValue());
                    String selfId = RongIMClient.getInstance().getCurrentUserId();
                    // The caller's own id is the only preset invitee handed to the picker.
                    ArrayList<String> alreadySeletedList = new ArrayList<>();
                    alreadySeletedList.add(selfId);
                    intent.putStringArrayListExtra("invitedMembers", alreadySeletedList);
                    intent.putExtra("mediaType", RongCallCommon.CallMediaType.AUDIO.getValue());
                    // Request code 110 routes the picked members back through the extension to
                    // onActivityResult, which then dials according to type.
                    extension.startActivityForPluginResult(intent, 110, MyFaceTimePlugin.this);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    RLog.d(TAG, "get discussion errorCode = " + e.getValue());
                }
            });
        } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            // targetId must be numeric, or Long.valueOf throws NumberFormatException. The last
            // argument marks audio (0) versus video (1).
            SelectUsersAct.actionStart(context, SelectUsersAct.SEND_GROUP_FACETIME, Long.valueOf(targetId), 0);
        }


    }

    /**
     * The request code i is ignored. Permissions are re-checked, and then either the call starts
     * or a denial alert is shown, according to type.
     */
    @Override
    public boolean onRequestPermissionResult(Fragment fra, RongExtension extension, int i, @NonNull String[] strings, @NonNull int[] ints) {
        if (type == 0) {
            if (PermissionCheckUtil.checkPermissions(fra.getActivity(), strings)) {
                startAudioActivity(fra, extension);
            } else {
                extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fra.getContext(),
                        strings, ints));
            }
        } else if (type == 1) {
            if (PermissionCheckUtil.checkPermissions(fra.getActivity(), strings)) {
                startVideoActivity(extension);
            } else {
                extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(context, strings,
                        ints));
            }
        }

        return true;
    }

    /**
     * 启动视频电话
     */
    private void startVideoActivity(RongExtension extension) {
        // Same guards as the audio path: an ongoing call or a missing network stops here with a
        // toast.
        RongCallSession currentSession = RongCallClient.getInstance().getCallSession();
        if (currentSession != null && currentSession.getStartTime() > 0) {
            if (currentSession.getMediaType() == RongCallCommon.CallMediaType.AUDIO) {
                Toast.makeText(context, context.getString(R.string.rc_voip_call_audio_start_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.rc_voip_call_video_start_fail), Toast.LENGTH_SHORT).show();
            }
            //Only one call is allowed at a certain time
            return;
        }

        if (!CallKitUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
            return;
        }


        // Private video differs from audio in the SINGLEVIDEO action and in starting from the
        // application context.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
            intent.putExtra("conversationType", conversationType.getName().toLowerCase(Locale.US));
            intent.putExtra("targetId", targetId);
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(context.getPackageName());
            context.getApplicationContext().startActivity(intent);
        } else if (conversationType.equals(Conversation.ConversationType.DISCUSSION)) {
            RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussion) {
                    Intent intent = new Intent(context, CallSelectMemberActivity.class);
                    allMembers = (ArrayList<String>) discussion.getMemberIdList();
                    intent.putStringArrayListExtra("allMembers", allMembers);
                    String selfId = RongIMClient.getInstance().getCurrentUserId();
                    ArrayList<String> alreadySeletedList = new ArrayList<>();
                    alreadySeletedList.add(selfId);
                    intent.putStringArrayListExtra("invitedMembers", alreadySeletedList);
                    intent.putExtra("conversationType", conversationType.getValue());
                    // Same as the audio discussion flow except that the picker gets the VIDEO
                    // media type. The result still returns under code 110, and type picks the
                    // video intent.
                    intent.putExtra("mediaType", RongCallCommon.CallMediaType.VIDEO.getValue());
                    extension.startActivityForPluginResult(intent, 110, MyFaceTimePlugin.this);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    RLog.d(TAG, "get discussion errorCode = " + e.getValue());
                }
            });
        } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            // Unlike discussions, groups fetch no members here; SelectUsersAct receives only the
            // group id.
            SelectUsersAct.actionStart(context, SelectUsersAct.SEND_GROUP_FACETIME, Long.valueOf(targetId), 1);
        }
    }
}
