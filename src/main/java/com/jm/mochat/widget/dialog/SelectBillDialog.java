/*
 * Shows a top-anchored filter dialog with no background dimming, whose eight buttons each stand
 * for one bill category code, and reports the confirmed code to an OnSelectBillListener. A
 * category tap only changes the pending choice in tempType and calls setSelect, which marks that
 * button by disabling it. Confirm copies the pending choice into type, reports it and dismisses.
 * Cancel reports onCancel, and a tap on the outer layout only dismisses. The constructor builds
 * the dialog before calling setSelect, because setSelect finds its buttons through the dialog's
 * root view.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class SelectBillDialog extends XPBaseUtil {

 /**
  * Built once in initDialog; setSelect and getDialog read it, so it must exist before either runs.
  */
 private MyCustomDialog dialog;

 /**
  * Called from the Confirm and Cancel handlers with no null check, so the constructor needs a
  * non-null listener.
  */
 private OnSelectBillListener onSelectBillListener;

 public static final int BILL_TYPE_INCOME = 587;//收入
 public static final int BILL_TYPE_EXPENDITURE = 136;//支出
 private static final int BILL_TYPE_RECHARGE = 2;//充值

 private static final int BILL_TYPE_WITHDRAW = 4;//提现

 private static final int BILL_TYPE_TRANSFER = 410;//转账
 private static final int BILL_TYPE_RED_PACKET = 1;//红包

 private static final int BILL_TYPE_REFUND = 3;//退款

 /**
  * Last confirmed code; it starts at -1, the same value as BILL_TYPE_ALL, so a new dialog shows
  * All as selected.
  */
 private int type = -1;
 private static final int BILL_TYPE_ALL = -1;
 /**
  * Pending choice that each category tap overwrites and only Confirm copies into type. Cancel and
  * outside taps leave it as it is, so a later Confirm reports the last category tapped.
  */
 private int tempType = type;

 public SelectBillDialog(Context context, OnSelectBillListener listener) {
  super(context);
  this.onSelectBillListener = listener;
  initDialog();
  // Marks the starting type as selected, so the buttons show the current state before the dialog
  // first appears.
  setSelect(type);
 }

 private void initDialog() {
  // Every category handler does the same two steps, storing its code in tempType and then
  // redrawing the selection; none of them touches type or the listener.
  dialog = new MyCustomDialog.Builder(getContext())
          .view(R.layout.dialog_select_bill)
          .gravity(MyCustomDialog.DialogGravity.CENTER_TOP)
          .alpha(0)
          .isClickOutSide(true)
          .viewOnclick(R.id.btn_all, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            tempType = BILL_TYPE_ALL;
            setSelect(tempType);
           }
          })
          .viewOnclick(R.id.btn_income, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            tempType = BILL_TYPE_INCOME;
            setSelect(tempType);
           }
          })
          .viewOnclick(R.id.btn_expenditure, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            tempType = BILL_TYPE_EXPENDITURE;
            setSelect(tempType);
           }
          })
          .viewOnclick(R.id.btn_recharge, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            tempType = BILL_TYPE_RECHARGE;
            setSelect(tempType);
           }
          })
          .viewOnclick(R.id.btn_withdraw, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            tempType = BILL_TYPE_WITHDRAW;
            setSelect(tempType);
           }
          })
          .viewOnclick(R.id.btn_red_packet, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            tempType = BILL_TYPE_RED_PACKET;
            setSelect(tempType);
           }
          })
          .viewOnclick(R.id.btn_transfer, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            tempType = BILL_TYPE_TRANSFER;
            setSelect(tempType);
           }
          })
          .viewOnclick(R.id.btn_refund, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            tempType = BILL_TYPE_REFUND;
            setSelect(tempType);
           }
          })
          .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            // The choice is committed only here. For example, tapping Income and then Confirm sets
            // type to BILL_TYPE_INCOME and passes that code to onConfirm before the dialog closes.
            type = tempType;
            onSelectBillListener.onConfirm(type);
            dialog.dismiss();
           }
          })
          .viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            // Leaves type unchanged, so the last confirmed category stays the one the listener
            // knows.
            onSelectBillListener.onCancel();
            dialog.dismiss();
           }
          })
          .viewOnclick(R.id.ll_parent, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            // Closes the dialog without calling either listener method.
            dialog.dismiss();
           }
          })
          .build();
 }

 /**
  * The chosen button is shown by disabling it. All eight buttons are enabled again first, which
  * clears the previous choice, and then the switch disables only the matching one. A code that
  * matches no case leaves every button enabled. The parameter hides the field of the same name.
  */
 private void setSelect(int type) {
  dialog.getRootView().findViewById(R.id.btn_all).setEnabled(true);
  dialog.getRootView().findViewById(R.id.btn_income).setEnabled(true);
  dialog.getRootView().findViewById(R.id.btn_expenditure).setEnabled(true);
  dialog.getRootView().findViewById(R.id.btn_recharge).setEnabled(true);
  dialog.getRootView().findViewById(R.id.btn_withdraw).setEnabled(true);
  dialog.getRootView().findViewById(R.id.btn_red_packet).setEnabled(true);
  dialog.getRootView().findViewById(R.id.btn_transfer).setEnabled(true);
  dialog.getRootView().findViewById(R.id.btn_refund).setEnabled(true);

  switch (type) {
   case BILL_TYPE_ALL:
    dialog.getRootView().findViewById(R.id.btn_all).setEnabled(false);
    break;
   case BILL_TYPE_INCOME:
    dialog.getRootView().findViewById(R.id.btn_income).setEnabled(false);
    break;
   case BILL_TYPE_EXPENDITURE:
    dialog.getRootView().findViewById(R.id.btn_expenditure).setEnabled(false);
    break;
   case BILL_TYPE_RECHARGE:
    dialog.getRootView().findViewById(R.id.btn_recharge).setEnabled(false);
    break;
   case BILL_TYPE_WITHDRAW:
    dialog.getRootView().findViewById(R.id.btn_withdraw).setEnabled(false);
    break;
   case BILL_TYPE_TRANSFER:
    dialog.getRootView().findViewById(R.id.btn_transfer).setEnabled(false);
    break;
   case BILL_TYPE_RED_PACKET:
    dialog.getRootView().findViewById(R.id.btn_red_packet).setEnabled(false);
    break;
   case BILL_TYPE_REFUND:
    dialog.getRootView().findViewById(R.id.btn_refund).setEnabled(false);
    break;
  }
 }

 /**
  * onConfirm receives one of this class's BILL_TYPE_ codes; onCancel carries no value.
  */
 public interface OnSelectBillListener {
  void onConfirm(int type);

  void onCancel();
 }

 /**
  * Returns the built dialog so callers can show it, since this class has no show method of its
  * own.
  */
 public Dialog getDialog() {
  return dialog;
 }
}
