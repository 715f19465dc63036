/*
 * Wires InputBankCardInfoAct's annotated fields and click handler to views found by id, and undoes
 * that wiring on unbind. The one-argument constructor searches the activity window's decor view.
 * unbind can run once; a second call throws.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class InputBankCardInfoAct_ViewBinding implements Unbinder {
  private InputBankCardInfoAct target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View btnCommitView;

  @UiThread
  public InputBankCardInfoAct_ViewBinding(InputBankCardInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputBankCardInfoAct_ViewBinding(final InputBankCardInfoAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, with a
    // message naming the field.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBankCardInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind hit the exception above.
    this.target = null;

    target.editCode = null;
    target.editNumber = null;
    target.btnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
