/*
 * Shows a dimmed dialog at the bottom of the screen with camera, photo, cancel and save items.
 * Each item forwards its click and then dismisses the dialog. The first three call the
 * OnSelectPhotoClickListener given to the constructor, and save calls the separate listener set
 * through setSaveListener. setSaveShow and setOtherShow switch rows of the built layout on or off,
 * and show and close wrap the dialog.
 */
package com.jm.mochat.widget.dialog;

import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class SelectPhotoDialog extends XPBaseUtil {

 private MyCustomDialog dialog;

 private OnSelectPhotoClickListener onSelectPhotoClickListener;

 /**
  * Set only through setSaveListener. The save handler calls it without a null check, so it must be
  * set before the save row can be tapped.
  */
 private View.OnClickListener onClickSaveListener;

 public SelectPhotoDialog(Context context, OnSelectPhotoClickListener onSelectPhotoClickListener) {
  super(context);
  this.onSelectPhotoClickListener = onSelectPhotoClickListener;
  initDialog();
 }

 private void initDialog() {
  dialog = new MyCustomDialog.Builder(getContext())
          .view(R.layout.dialog_select_photo)
          .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
          .viewOnclick(R.id.tv_camera, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            // The callback runs before the dialog is dismissed, so the listener still sees the
            // dialog open.
            onSelectPhotoClickListener.onCamera(v);
            dialog.dismiss();
           }
          })
          .viewOnclick(R.id.tv_photo, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            onSelectPhotoClickListener.onPhoto(v);
            dialog.dismiss();
           }
          })
          .viewOnclick(R.id.tv_no, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            onSelectPhotoClickListener.onCancel(v);
            dialog.dismiss();
           }
          })
          .viewOnclick(R.id.tv_save, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            onClickSaveListener.onClick(v);
            dialog.dismiss();
           }
          })
          .isClickOutSide(true)
          .alpha(0.5f)
          .build();

 }

 /**
  * Shows or hides the save item together with its divider, so no divider is left alone.
  */
 public void setSaveShow(boolean isShow) {

  View view = dialog.getRootView().findViewById(R.id.tv_save);
  View view1 = dialog.getRootView().findViewById(R.id.view_save_line);

  if (isShow) {
   view.setVisibility(View.VISIBLE);
   view1.setVisibility(View.VISIBLE);
  } else {
   view.setVisibility(View.GONE);
   view1.setVisibility(View.GONE);
  }

 }

 /**
  * Puts the dialog in save-only mode. It hides the camera row, its divider, the photo row and
  * view_save_line, and makes the save item visible. Nothing in this class shows the camera or
  * photo rows again.
  */
 public void setOtherShow() {

  View camera = dialog.getRootView().findViewById(R.id.tv_camera);
  View camera1 = dialog.getRootView().findViewById(R.id.view_camera_line);

  View photo = dialog.getRootView().findViewById(R.id.tv_photo);

  View photo1 = dialog.getRootView().findViewById(R.id.view_save_line);
  View view = dialog.getRootView().findViewById(R.id.tv_save);

  camera.setVisibility(View.GONE);
  camera1.setVisibility(View.GONE);
  photo.setVisibility(View.GONE);
  photo1.setVisibility(View.GONE);
  view.setVisibility(View.VISIBLE);

 }

 /**
  * Must be called before the save item is tapped; see the field above.
  */
 public void setSaveListener(View.OnClickListener onClickSaveListener) {
  this.onClickSaveListener = onClickSaveListener;
 }

 public void show() {
  dialog.show();
 }


 public void close() {
  dialog.dismiss();
 }


 public interface OnSelectPhotoClickListener {
  void onPhoto(View v);

  void onCamera(View v);

  void onCancel(View v);
 }

}
