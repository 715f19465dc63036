/*
 * Shows a full-width, bottom-anchored sheet with three ways to publish a post and a cancel row.
 * Every tap first dismisses the sheet, then forwards the chosen option to an optional listener;
 * cancel only dismisses.
 */
package com.jm.mochat.widget.dialog;

import android.content.Context;
import android.view.View;

import com.jm.core.common.tools.base.PixelsTools;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;

public class ReleaseDynamicsDialog extends BaseCustomDialog {
    private ReleaseDynamicsListener releaseDynamicsListener;
    public void setReleaseDynamicsListener(ReleaseDynamicsListener releaseDynamicsListener){
        this.releaseDynamicsListener = releaseDynamicsListener;
    }
    public ReleaseDynamicsDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialogView(View view) {
        // Passing this works because the base type handles View clicks, as the overridden onClick
        // shows; all four rows share that one handler.
        view.findViewById(R.id.tv_text).setOnClickListener(this);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_choose_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the sheet on every tap, including cancel, which has
        // no case; with no listener set, the option is dropped after dismissing.
        dismiss();
        switch (v.getId()){
            case R.id.tv_text:
                if(releaseDynamicsListener != null)
                    releaseDynamicsListener.text();
                break;
            case R.id.tv_take_photo:
                if(releaseDynamicsListener != null)
                    releaseDynamicsListener.takePhoto();
                break;
            case R.id.tv_choose_photo:
                if(releaseDynamicsListener != null)
                    releaseDynamicsListener.choosePhoto();
                break;
        }
    }

    @Override
    public int requestDialogBgAlpha() {
        return 0;
    }

    @Override
    public int requestDialogWidth() {
        // Width is the full screen width in pixels, so the sheet spans edge to edge at the bottom.
        return PixelsTools.getWidthPixels(getContext());
    }

    @Override
    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER_BOTTOM;
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_release_dynamics;
    }

    /**
     * There is one method per option row; cancel has no callback.
     */
    public interface ReleaseDynamicsListener{
        void text();
        void takePhoto();
        void choosePhoto();
    }
}
