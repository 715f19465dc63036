/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: rings and vibrates for a
 * received message that counts as unread, unless its conversation is muted or quiet hours are on; the
 * app's OnSoundAndVibrateListener (this app's customised kit) decides whether to ring and whether to vibrate. */
package io.rong.imkit.notification;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Calendar;

public class MessageNotificationManager {
    private static final MessageNotificationManager INSTANCE = new MessageNotificationManager();
    private OnSoundAndVibrateListener soundAndVibrateListener;

    public static MessageNotificationManager getInstance() {
        return INSTANCE;
    }

    public void setSoundAndVibrateListener(OnSoundAndVibrateListener listener) {
        soundAndVibrateListener = listener;
    }

    /** Stand-in internal: called by RongIM for each received message that was not intercepted. */
    public void notifyIfNeed(final Context context, Message message) {
        if (context == null || message.getMessageDirection() != Message.MessageDirection.RECEIVE
                || (message.getContent().getClass().getAnnotation(MessageTag.class).flag() & MessageTag.ISCOUNTED) == 0) {
            return;
        }
        final RongIMClient client = RongIMClient.getInstance();
        client.getConversationNotificationStatus(message.getConversationType(), message.getTargetId(),
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                        if (status == Conversation.ConversationNotificationStatus.NOTIFY) {
                            client.getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
                                @Override
                                public void onSuccess(String startTime, int spanMinutes) {
                                    if (!isQuiet(startTime, spanMinutes)) {
                                        ring(context);
                                    }
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /** Whether now lies in the spanMinutes after startTime ("HH:mm:ss"), wrapping past midnight. */
    private static boolean isQuiet(String startTime, int spanMinutes) {
        if (spanMinutes <= 0) {
            return false;
        }
        String[] parts = startTime.split(":");
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
                - Integer.parseInt(parts[0]) * 60 - Integer.parseInt(parts[1]);
        return (minutes + 24 * 60) % (24 * 60) < spanMinutes;
    }

    private void ring(Context context) {
        if (soundAndVibrateListener == null || soundAndVibrateListener.onSound()) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if ((soundAndVibrateListener == null || soundAndVibrateListener.onVibrate())
                && context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
        }
    }

    /** Asked before each ring: onSound whether to play the sound, onVibrate whether to vibrate. */
    public interface OnSoundAndVibrateListener {
        boolean onSound();

        boolean onVibrate();
    }
}
