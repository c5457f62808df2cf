/*
 * Binds a CartActivity's views from an inflated layout and sends two of them, the back icon and
 * the buy button, to its onBackClick and onBuyClick handlers. The constructor looks up each view
 * by ID in source and stores it in the target's fields. For the two clickable views it also keeps
 * the view in this object and attaches a debouncing listener. unbind clears the target's fields,
 * detaches both listeners through the kept views and drops target, so it can run only once per
 * constructor call.
 */
package com.syvania.caixiansong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.SwipeListView;

public class CartActivity_ViewBinding<T extends CartActivity> implements Unbinder {
  protected T target;

  /**
   * The two view fields keep the clickable views so unbind can still reach them and remove their
   * listeners after the target's own fields have been nulled.
   */
  private View view2131558997;

  private View view2131558567;

  @UiThread
  public CartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this ID, and the message names both the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mSwipeListView = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mSwipeListView'", SwipeListView.class);
    target.mTvCartMoney = Utils.findRequiredViewAsType(source, R.id.tv_cart_money, "field 'mTvCartMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'mTvGoBuy' and method 'onBuyClick'");
    target.mTvGoBuy = Utils.castView(view, R.id.tv_go_buy, "field 'mTvGoBuy'", TextView.class);
    view2131558567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mSwipeListView = null;
    target.mTvCartMoney = null;
    target.mTvGoBuy = null;
    target.mTvEmpty = null;

    view2131558997.setOnClickListener(null);
    view2131558997 = null;
    view2131558567.setOnClickListener(null);
    view2131558567 = null;

    this.target = null;
  }
}
