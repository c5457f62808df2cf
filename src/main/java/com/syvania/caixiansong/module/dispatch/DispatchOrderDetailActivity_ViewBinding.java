/*
 * Wires the order detail screen's header and order views from its inflated layout onto the
 * activity's fields, and routes taps on the back arrow to onBackClick. The constructor finds every
 * view by id, failing if one is missing or has the wrong type, and keeps the back arrow view so
 * unbind can remove its listener. unbind nulls all fields, detaches that listener and throws if it
 * is called twice.
 */
package com.syvania.caixiansong.module.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.ListViewForScrollView;

public class DispatchOrderDetailActivity_ViewBinding<T extends DispatchOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the activity field is nulled separately.
   */
  private View ivHeaderBackView;

  @UiThread
  public DispatchOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both for the field cast below and as the click target, so the error
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // Butter Knife's debouncing listener ignores extra taps until the current click has been
    // handled, so a burst of taps calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerchantName'", TextView.class);
    target.mTvMerchantAddress = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'mTvMerchantAddress'", TextView.class);
    target.mTvMerchantPhone = Utils.findRequiredViewAsType(source, R.id.tv_merchant_phone, "field 'mTvMerchantPhone'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mLvProducts = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mLvProducts'", ListViewForScrollView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderAddedTime = Utils.findRequiredViewAsType(source, R.id.tv_order_added_time, "field 'mTvOrderAddedTime'", TextView.class);
    target.mTvTradePayType = Utils.findRequiredViewAsType(source, R.id.tv_trade_pay_type, "field 'mTvTradePayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, because every reference has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvMerchantName = null;
    target.mTvMerchantAddress = null;
    target.mTvMerchantPhone = null;
    target.mTvUserName = null;
    target.mTvUserAddress = null;
    target.mTvUserPhone = null;
    target.mLvProducts = null;
    target.mTvOrderCount = null;
    target.mTvOrderMoney = null;
    target.mTvOrderNo = null;
    target.mTvOrderAddedTime = null;
    target.mTvTradePayType = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a path
    // back to the activity through target.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;

    this.target = null;
  }
}
