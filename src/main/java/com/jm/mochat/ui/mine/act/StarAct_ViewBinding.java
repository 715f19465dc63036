/*
 * Wires StarAct's list, refresh, search, edit-menu and empty-result views from a root view, and
 * sends clicks on the select-all row and the delete text to StarAct.onViewClicked. The constructor
 * fills every field and keeps the two clickable views. unbind nulls the fields, detaches the two
 * listeners and may be called only once.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StarAct_ViewBinding implements Unbinder {
  private StarAct target;

  /**
   * Keeps the select-all row so unbind can remove its listener.
   */
  private View view2131296694;

  /**
   * Keeps the delete view for the same reason.
   */
  private View view2131297397;

  @UiThread
  public StarAct_ViewBinding(StarAct target) {
    // Searches the whole window, so the ids must belong to the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarAct_ViewBinding(final StarAct target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception whose message names the field if the id is missing or
    // the view has another type; the quoted text is only for that message.
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
    // Look-up and cast are split so the same View can be stored in the field and also get the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect' and method 'onViewClicked'");
    target.llAllSelect = Utils.castView(view, R.id.ll_all_select, "field 'llAllSelect'", LinearLayout.class);
    view2131296694 = view;
    // Both clickable views share onViewClicked, which receives the clicked view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete view is also used as a field, typed as TextView.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEditMenu = Utils.findRequiredViewAsType(source, R.id.ll_edit_menu, "field 'llEditMenu'", LinearLayout.class);
    target.tvNotResult = Utils.findRequiredViewAsType(source, R.id.tv_not_result, "field 'tvNotResult'", TextView.class);
    target.llNotResult = Utils.findRequiredViewAsType(source, R.id.ll_not_result, "field 'llNotResult'", LinearLayout.class);
    // The search box must be the custom MyClearEditText type, or the cast fails.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", MyClearEditText.class);
    target.tvNotResultEnd = Utils.findRequiredViewAsType(source, R.id.tv_not_result_end, "field 'tvNotResultEnd'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarAct target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
    target.ivAllSelect = null;
    target.llAllSelect = null;
    target.tvDel = null;
    target.llEditMenu = null;
    target.tvNotResult = null;
    target.llNotResult = null;
    target.editSearch = null;
    target.tvNotResultEnd = null;
    target.llContent = null;

    // Detaching the listeners releases the activity, which the listeners hold through target.
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
  }
}
