/*
 * Binds ChattingRecordsDetailsAct's RecyclerView into its recyclerView field and sets the field
 * back to null on unbind. When built from the activity alone, it searches under the window's decor
 * view.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the list of the forwarded chat history.
 */
public class ChattingRecordsDetailsAct_ViewBinding implements Unbinder {
  private ChattingRecordsDetailsAct target;

  @UiThread
  public ChattingRecordsDetailsAct_ViewBinding(ChattingRecordsDetailsAct target) {
    // The decor view is the root of the activity's whole window, so the content view must already
    // be set for the lookup to find R.id.recyclerView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChattingRecordsDetailsAct_ViewBinding(ChattingRecordsDetailsAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingRecordsDetailsAct target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
