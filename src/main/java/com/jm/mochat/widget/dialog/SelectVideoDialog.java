/*
 * Shows a dimmed dialog at the bottom of the screen with camera, photo and cancel items. Each item
 * calls the matching OnSelectVideoClickListener method and then dismisses. Outside taps also close
 * the dialog, and then no callback runs. show, close and getDialog give callers control over the
 * built dialog.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class SelectVideoDialog extends XPBaseUtil {

 private MyCustomDialog dialog;

 /**
  * Called from all three handlers without a null check, so the constructor needs a non-null
  * listener.
  */
 private OnSelectVideoClickListener onSelectVideoClickListener;

 public SelectVideoDialog(Context context, OnSelectVideoClickListener onSelectVideoClickListener) {
  super(context);
  this.onSelectVideoClickListener = onSelectVideoClickListener;
  initDialog();
 }

 private void initDialog() {
  dialog = new MyCustomDialog.Builder(getContext())
          .view(R.layout.dialog_select_video)
          .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
          .viewOnclick(R.id.tv_camera, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            // The callback runs before dismiss, so the dialog is still showing while the listener
            // reacts.
            onSelectVideoClickListener.onCamera(v);
            dialog.dismiss();
           }
          })
          .viewOnclick(R.id.tv_photo, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            onSelectVideoClickListener.onPhoto(v);
            dialog.dismiss();
           }
          })
          .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            onSelectVideoClickListener.onCancel(v);
            dialog.dismiss();
           }
          })
          .isClickOutSide(true)
          .alpha(0.5f)
          .build();
 }

 /**
  * Exposes the built dialog for callers that need more than show and close.
  */
 public Dialog getDialog() {
  return dialog;
 }

 public void show() {
  dialog.show();
 }


 public void close() {
  dialog.dismiss();
 }


 public interface OnSelectVideoClickListener {
  void onPhoto(View v);

  void onCamera(View v);

  void onCancel(View v);
 }
}
