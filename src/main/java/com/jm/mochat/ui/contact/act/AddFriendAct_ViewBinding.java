/*
 * Connects AddFriendAct's view fields to the views under a root view. It forwards the search
 * field's after-text-changed event and the clicks on the two rows back to the activity, and undoes
 * all of it in unbind. The three views that get listeners are kept in fields so unbind can detach
 * those listeners. unbind may be called only once.
 */
package com.jm.mochat.ui.contact.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class AddFriendAct_ViewBinding implements Unbinder {
  private AddFriendAct target;

  private View view2131296466;

  private TextWatcher view2131296466TextWatcher;

  private View view2131296783;

  private View view2131296710;

  @UiThread
  public AddFriendAct_ViewBinding(AddFriendAct target) {
    // Uses the activity's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendAct_ViewBinding(final AddFriendAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method that need it, for the error message.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'afterTextChanged'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view2131296466 = view;
    // Only the after-change callback is forwarded. The other two TextWatcher callbacks are left
    // empty.
    view2131296466TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296466TextWatcher);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    view2131296783 = view;
    // DebouncingOnClickListener ignores quick repeat clicks. Both rows call the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvNotResult = Utils.findRequiredViewAsType(source, R.id.tv_not_result, "field 'tvNotResult'", TextView.class);
    target.llNotResult = Utils.findRequiredViewAsType(source, R.id.ll_not_result, "field 'llNotResult'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvNotResultEnd = Utils.findRequiredViewAsType(source, R.id.tv_not_result_end, "field 'tvNotResultEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendAct target = this.target;
    // A second unbind throws here instead of failing on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the activity can be collected once its fields and listeners
    // are released below.
    this.target = null;

    target.editSearch = null;
    target.ivHead = null;
    target.tvName = null;
    target.llUserInfo = null;
    target.llContact = null;
    target.ivIcon = null;
    target.tvNotResult = null;
    target.llNotResult = null;
    target.llContent = null;
    target.tvNotResultEnd = null;

    ((TextView) view2131296466).removeTextChangedListener(view2131296466TextWatcher);
    view2131296466TextWatcher = null;
    view2131296466 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
  }
}
