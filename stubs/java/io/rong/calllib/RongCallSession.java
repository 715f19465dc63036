/* Stand-in for the RongCloud CallLib 2.x (io.rong.calllib), which no registry serves; there is no call service:
 * a call in progress (never one exists). */
package io.rong.calllib;

public class RongCallSession {
    private final long startTime;
    private final RongCallCommon.CallMediaType mediaType;

    public RongCallSession(long startTime, RongCallCommon.CallMediaType mediaType) {
        this.startTime = startTime;
        this.mediaType = mediaType;
    }

    public long getStartTime() {
        return startTime;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }
}
