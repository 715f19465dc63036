/*
 * Fills ReleasePreviewAct's editContent and recyclerView fields from the given root and nulls them
 * again in unbind. A missing id or a view of the wrong class makes construction throw.
 */
package com.jm.mochat.ui.circle.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the text input and the picture list of the release screen. No click handlers are set here.
 */
public class ReleasePreviewAct_ViewBinding implements Unbinder {
  private ReleasePreviewAct target;

  @UiThread
  public ReleasePreviewAct_ViewBinding(ReleasePreviewAct target) {
    // The decor view is the search root, so the activity's layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasePreviewAct_ViewBinding(ReleasePreviewAct target, View source) {
    this.target = target;

    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleasePreviewAct target = this.target;
    // A repeated unbind throws, since target is nulled on the first call and never set again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.recyclerView = null;
  }
}
