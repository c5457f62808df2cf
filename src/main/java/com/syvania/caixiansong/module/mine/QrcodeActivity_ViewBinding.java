/*
 * Attaches QrcodeActivity's five annotated view fields to the views under a root view and routes
 * clicks on the back arrow and header option to onBackClick and onShareClick. The constructor
 * looks up each id as required and type-checked. It keeps the two clickable views so unbind can
 * detach their listeners. unbind clears the activity's fields, the kept views and target, and
 * throws if called again.
 */
package com.syvania.caixiansong.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class QrcodeActivity_ViewBinding<T extends QrcodeActivity> implements Unbinder {
  protected T target;

  private View ivHeaderBackView;

  private View ivHeaderOptionView;

  @UiThread
  public QrcodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time, naming the field and method, if the layout has no view with this id.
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
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    // Besides the share click, this icon is later given an image and made visible by initViews, so
    // the field must be bound before then.
    view = Utils.findRequiredView(source, R.id.iv_header_option, "field 'mIvHeaderOption' and method 'onShareClick'");
    target.mIvHeaderOption = Utils.castView(view, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    ivHeaderOptionView = view;
    // Debouncing means rapid taps on the share icon call onShareClick once, so only one popup is
    // built for that burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'mLayoutShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means unbind already ran; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mIvShare = null;
    target.mIvHeaderOption = null;
    target.mLayoutShare = null;

    // Removing the listeners drops their captured reference to the activity.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    ivHeaderOptionView.setOnClickListener(null);
    ivHeaderOptionView = null;

    this.target = null;
  }
}
