/* Stand-in for the RongCloud CallLib 2.x (io.rong.calllib), which no registry serves; there is no call service:
 * call media types. */
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO, VIDEO;

        public int getValue() {
            return ordinal();
        }
    }
}
