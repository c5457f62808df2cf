/*
 * Connects CarListActivity's header back button, title, car list, letter popup text and side bar
 * to its fields and routes back-button clicks to onBackClick. Every lookup is required, so a
 * layout missing any of these ids makes the constructor throw. unbind reverses this: it nulls the
 * five fields, removes the click listener and clears target, and calling it again throws
 * IllegalStateException.
 */
package com.syvania.caixiansong.module.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.SideBar;

public class CarListActivity_ViewBinding<T extends CarListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back-button view so unbind can remove its listener.
   */
  private View view2131558997;

  @UiThread
  public CarListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    // DebouncingOnClickListener ignores rapid repeat taps before calling onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mLvCities = Utils.findRequiredViewAsType(source, R.id.lv_cities, "field 'mLvCities'", ListView.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    // The cast to SideBar is checked at bind time, so a different view type under this id fails
    // here.
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mLvCities = null;
    target.mDialog = null;
    target.mSideBar = null;

    // Removing the listener drops its reference to target.
    view2131558997.setOnClickListener(null);
    view2131558997 = null;

    this.target = null;
  }
}
