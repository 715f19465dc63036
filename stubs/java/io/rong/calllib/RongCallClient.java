/* Stand-in for the RongCloud CallLib 2.x (io.rong.calllib), which no registry serves; there is no call service:
 * no call is ever in progress. */
package io.rong.calllib;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /** The call in progress: always none. */
    public RongCallSession getCallSession() {
        return null;
    }
}
