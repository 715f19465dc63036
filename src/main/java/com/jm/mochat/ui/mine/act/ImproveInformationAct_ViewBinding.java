/*
 * Connects ImproveInformationAct's annotated fields to its layout and sends clicks on seven views
 * to its onViewClicked, which switches on the view id. Each clickable view is found once, cast
 * into its activity field and kept in a private field, so unbind can remove its listener later.
 * The four display-only views are only looked up and cast. unbind clears everything the
 * constructor set and fails if called a second time.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class ImproveInformationAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ImproveInformationAct target;

  /**
   * One reference per click target, so unbind can still reach the views to detach their listeners
   * after the activity's fields have been nulled.
   */
  private View tvHeadView;
  private View tvNickView;
  private View tvBirthdayView;
  private View tvSexView;
  private View tvStateView;
  private View tvCertificationView;
  private View btnNextView;

  @UiThread
  public ImproveInformationAct_ViewBinding(ImproveInformationAct target) {
    // Uses the decor view as the search root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveInformationAct_ViewBinding(final ImproveInformationAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // TextView; the quoted text names the field and method in those messages.
    view = Utils.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onViewClicked'");
    target.tvHead = Utils.castView(view, R.id.tv_head, "field 'tvHead'", TextView.class);
    tvHeadView = view;
    // The debouncing listener drops a click that follows another too quickly, which helps keep a
    // double tap on next from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onViewClicked'");
    target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
    tvNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification, "field 'tvCertification' and method 'onViewClicked'");
    target.tvCertification = Utils.castView(view, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    tvCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display-only views get no listener, so unbind only nulls them.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickResult = Utils.findRequiredViewAsType(source, R.id.tv_nick_result, "field 'tvNickResult'", TextView.class);
    target.tvBirthdayResult = Utils.findRequiredViewAsType(source, R.id.tv_birthday_result, "field 'tvBirthdayResult'", TextView.class);
    target.tvSexResult = Utils.findRequiredViewAsType(source, R.id.tv_sex_result, "field 'tvSexResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveInformationAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first; the listeners are still reachable through this class's own
    // view references below.
    target.tvHead = null;
    target.tvNick = null;
    target.tvBirthday = null;
    target.tvSex = null;
    target.tvState = null;
    target.tvCertification = null;
    target.btnNext = null;
    target.ivHead = null;
    target.tvNickResult = null;
    target.tvBirthdayResult = null;
    target.tvSexResult = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so it is not
    // kept alive through its views.
    tvHeadView.setOnClickListener(null);
    tvHeadView = null;
    tvNickView.setOnClickListener(null);
    tvNickView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    tvCertificationView.setOnClickListener(null);
    tvCertificationView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
