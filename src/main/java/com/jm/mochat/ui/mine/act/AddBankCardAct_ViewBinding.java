/*
 * Connects `AddBankCardAct`'s views to its package-private fields and click handler. The
 * constructor finds each id under the source view, which defaults to the decor view. It casts each
 * view to the field's declared type and assigns it directly. `btn_finish` and `tv_protocol` get a
 * `DebouncingOnClickListener` that forwards to the single `onViewClicked` switch. Every other
 * field is bound only for reading or for changing visibility. `unbind` nulls all twelve fields,
 * detaches both listeners and drops the stored views. Calling it a second time throws
 * `IllegalStateException`.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class AddBankCardAct_ViewBinding implements Unbinder {
  private AddBankCardAct target;

  /**
   * These keep the two clickable views so their listeners can be removed in `unbind`.
   */
  private View btnFinishView;

  private View tvProtocolView;

  @UiThread
  public AddBankCardAct_ViewBinding(AddBankCardAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardAct_ViewBinding(final AddBankCardAct target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editBankName = Utils.findRequiredViewAsType(source, R.id.edit_bank_name, "field 'editBankName'", EditText.class);
    target.editBankBranchName = Utils.findRequiredViewAsType(source, R.id.edit_bank_branch_name, "field 'editBankBranchName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    // The two divider fields are typed as plain `View`, so they are bound without a cast.
    target.viewLine0 = Utils.findRequiredView(source, R.id.view_line_0, "field 'viewLine0'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editNumber = null;
    target.editBankName = null;
    target.editBankBranchName = null;
    target.btnFinish = null;
    target.tvProtocol = null;
    target.editIdCard = null;
    target.editMobile = null;
    target.llName = null;
    target.viewLine0 = null;
    target.viewLine1 = null;
    target.llIdCard = null;

    // Listeners are cleared after the fields, using the views saved at bind time, because the
    // activity's own fields are already null by this point.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
