/*
 * Connects MyCouponActivity's annotated view fields and click methods to the views under a root
 * view, and later undoes that. The constructor looks up each id, checks the view's type and stores
 * it in the activity. It also installs debouncing click listeners on the back arrow and the help
 * text, and keeps those two views. unbind uses the kept views to remove the listeners, nulls the
 * activity's fields and its own references, and may run only once.
 */
package com.syvania.caixiansong.module.mine;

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

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check there depends on it.
   */
  protected T target;

  private View ivHeaderBackView;

  private View tvCouponHelpView;

  @UiThread
  public MyCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two clickable views, which each need both a field assignment and a listener.
    View view;
    // findRequiredView throws, with a message naming the field and method, if the id is not in the
    // layout. A layout missing one of these ids therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'iv_header_back' and method 'onBackClick'");
    target.iv_header_back = Utils.castView(view, R.id.iv_header_back, "field 'iv_header_back'", ImageView.class);
    ivHeaderBackView = view;
    // DebouncingOnClickListener drops clicks that come too soon after the previous one, so a fast
    // double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
    target.lv_coupon_list = Utils.findRequiredViewAsType(source, R.id.lv_coupon_list, "field 'lv_coupon_list'", ListView.class);
    target.tv_over_due = Utils.findRequiredViewAsType(source, R.id.tv_over_due, "field 'tv_over_due'", TextView.class);
    // The help text is bound the same way as the back arrow: field cast, view kept, click routed
    // to onHelpClick.
    view = Utils.findRequiredView(source, R.id.tv_coupon_help, "field 'mTvCouponHelp' and method 'onHelpClick'");
    target.mTvCouponHelp = Utils.castView(view, R.id.tv_coupon_help, "field 'mTvCouponHelp'", TextView.class);
    tvCouponHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_header_back = null;
    target.tv_header_title = null;
    target.lv_coupon_list = null;
    target.tv_over_due = null;
    target.mTvCouponHelp = null;
    target.mTvEmpty = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    tvCouponHelpView.setOnClickListener(null);
    tvCouponHelpView = null;

    this.target = null;
  }
}
