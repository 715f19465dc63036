/*
 * Resolves SubmitSuggestAct's content and contact fields and its commit button from a view tree
 * and assigns them to the activity's fields. Commit taps are routed to the no-argument
 * onViewClicked. The commit view is also kept in its own field, so unbind can still detach the
 * listener after the activity's field is cleared. Binding must happen once the layout exists, and
 * unbind works only once.
 */
package com.jm.mochat.ui.setting.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the content and contact fields of SubmitSuggestAct and the commit button's click.
 */
public class SubmitSuggestAct_ViewBinding implements Unbinder {
  private SubmitSuggestAct target;

  private View btnCommitView;

  @UiThread
  public SubmitSuggestAct_ViewBinding(SubmitSuggestAct target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitSuggestAct_ViewBinding(final SubmitSuggestAct target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.editContact = Utils.findRequiredViewAsType(source, R.id.edit_contact, "field 'editContact'", EditText.class);
    // One lookup serves both the btnCommit field and the click source: the view is found once and
    // then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSuggestAct target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled
    // btnCommitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.editContact = null;
    target.btnCommit = null;

    // Removing the listener frees the anonymous class, which captured the activity as target.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
