/* Stand-in for EpMedia (VideoHandle.EpVideo), which no registry serves: the video to edit. */
package VideoHandle;

public class EpVideo {
    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
