/*
 * Binds DispatchStatusActivity's header, its two status layouts and its apply button to the
 * activity's fields. Clicks on the back icon and the apply button are sent to onBackClick and
 * onApplyClick through debouncing listeners. Every view is required, so a missing id makes the
 * constructor throw. unbind clears the fields and listeners and can succeed only once.
 */
package com.syvania.caixiansong.module.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class DispatchStatusActivity_ViewBinding<T extends DispatchStatusActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the back listener; tvApplyView plays the same role for the apply
   * button.
   */
  private View ivHeaderBackView;

  private View tvApplyView;

  @UiThread
  public DispatchStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mLayoutChecking = Utils.findRequiredViewAsType(source, R.id.layout_checking, "field 'mLayoutChecking'", RelativeLayout.class);
    target.mLayoutRejected = Utils.findRequiredViewAsType(source, R.id.layout_rejected, "field 'mLayoutRejected'", RelativeLayout.class);
    // The lookup message names both the field and the method, so a missing tv_apply id reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onApplyClick'");
    target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of reaching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mLayoutChecking = null;
    target.mLayoutRejected = null;
    target.mTvApply = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;

    this.target = null;
  }
}
