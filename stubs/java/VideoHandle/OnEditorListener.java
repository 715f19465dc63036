/* Stand-in for EpMedia (VideoHandle.OnEditorListener), which no registry serves: called on the main thread. */
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** 0..1 */
    void onProgress(float progress);
}
