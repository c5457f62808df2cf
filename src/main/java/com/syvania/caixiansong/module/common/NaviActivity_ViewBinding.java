/*
 * Connects a NaviActivity's header back button, title text and navigation map view from the
 * inflated layout to the activity's fields, and sends back-button taps to its onBackClick. The
 * constructor fills the fields, so it must run before they are read. unbind clears them and
 * removes the listener, and it may run only once.
 */
package com.syvania.caixiansong.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.syvania.caixiansong.R;

public class NaviActivity_ViewBinding<T extends NaviActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can remove its click listener, which would otherwise keep a
   * reference to the activity.
   */
  private View headerBackView;

  @UiThread
  public NaviActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    // The debouncing listener lets quick repeated taps through only once, so onBackClick is not
    // run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mNaviView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of a successful unbind, so a second call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mNaviView = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;

    this.target = null;
  }
}
