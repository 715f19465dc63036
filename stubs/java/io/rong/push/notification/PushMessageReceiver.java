/* Stand-in for the RongCloud Push 2.x (io.rong.push), which no registry serves; there is no push service:
 * the receiver of pushed notifications; no broadcast ever carries one, so onReceive ignores what it gets. */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    /** How registering with a vendor's push went. */
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
