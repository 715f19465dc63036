/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: hears the conversation
 * view enter and leave multi-select. */
package io.rong.imkit.actions;

public interface OnMoreActionStateListener {
    void onShownMoreActionLayout();

    void onHiddenMoreActionLayout();
}
