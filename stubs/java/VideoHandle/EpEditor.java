/* Stand-in for EpMedia (VideoHandle.EpEditor), which no registry serves. Its ffmpeg re-encoder can't be had
 * here: exec copies the input video to the output path unchanged (frame rate and bit rate are not applied)
 * on a background thread and reports to the listener on the main thread. */
package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class EpEditor {

    private EpEditor() {
    }

    public static void exec(final EpVideo video, final OutputOption option, final OnEditorListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                File out = new File(option.outPath);
                if (out.getParentFile() != null) {
                    out.getParentFile().mkdirs();
                }
                try (InputStream in = new FileInputStream(video.getVideoPath());
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                    ok = true;
                } catch (IOException e) {
                    ok = false;
                }
                final boolean success = ok;
                // Progress is reported once, as 1, after the copy has finished, while the library
                // reports it again and again as it encodes.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onProgress(1f);
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        }, "epeditor").start();
    }

    public static class OutputOption {
        final String outPath;
        public int frameRate;
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }
}
