/* Stand-in for the RongCloud CallKit 2.x (io.rong.callkit), which no registry serves; there is no call service:
 * the action names put in call intents. */
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL;

    public String getName() {
        return name();
    }
}
