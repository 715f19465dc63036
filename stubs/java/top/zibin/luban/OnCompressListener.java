/* Stand-in for Luban 1.1.x (top.zibin.luban.OnCompressListener), which no registry serves: called on the
 * main thread; onSuccess once per file. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
