/* Stand-in for the RongCloud Push 2.x (io.rong.push), which no registry serves; there is no push service:
 * a pushed notification (none ever arrives). */
package io.rong.push.notification;

public class PushNotificationMessage {
}
