/*
 * Top-anchored menu with release and report entries. Each entry passes the tapped view to
 * OnWorldMoreClickListener and then closes the menu. A tap on ll_parent or outside the menu closes
 * it with no callback. show and close wrap the underlying dialog, and getDialog exposes it for
 * other handling.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class WorldMoreDialog extends XPBaseUtil {
    private OnWorldMoreClickListener onWorldMoreClickListener;
    private MyCustomDialog dialog;

    public WorldMoreDialog(Context context, OnWorldMoreClickListener onWorldMoreClickListener) {
        super(context);
        this.onWorldMoreClickListener = onWorldMoreClickListener;
        initDialog();
    }

    /**
     * Alpha here is 0.0f, where ShareDialog uses 0.3f and SendStarDialog 0.4f; outside taps close
     * the menu.
     */
    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_world_more)
                .gravity(MyCustomDialog.DialogGravity.CENTER_TOP)
                .viewOnclick(R.id.tv_release, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Called without a null check, so a null listener from the constructor
                        // fails on the first release or report tap.
                        onWorldMoreClickListener.onRelease(view);
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.tv_report, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onWorldMoreClickListener.onReport(view);
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ll_parent closes the menu without calling either listener method.
                        dialog.dismiss();
                    }
                })
                .isClickOutSide(true)
                .alpha(0.0f)
                .build();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }

    public interface OnWorldMoreClickListener {
        void onRelease(View view);

        void onReport(View view);
    }
}
