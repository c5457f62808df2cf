/*
 * Attaches the twelve views of one order row to an order holder, and later detaches them. The
 * constructor looks up each view by its resource id inside the inflated row and assigns it to the
 * matching holder field, so the adapter can use the fields right after building the holder. unbind
 * nulls the same fields and then forgets the holder, so each binding can be cleared once.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.ListViewForScrollView;

/**
 * The type parameter lets this binder fill any subclass of the order holder, since only its
 * declared fields are touched.
 */
public class DispatchOrderAdapter$ViewHolder_ViewBinding<T extends DispatchOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DispatchOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing from the row layout
    // or the view has another type, so a layout change surfaces as soon as a row is bound.
    target.mLayoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", LinearLayout.class);
    target.mLayoutClick = Utils.findRequiredViewAsType(source, R.id.layout_click, "field 'mLayoutClick'", LinearLayout.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderAddedTime = Utils.findRequiredViewAsType(source, R.id.tv_order_added_time, "field 'mTvOrderAddedTime'", TextView.class);
    target.mTvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerchantName'", TextView.class);
    // The product list is bound as the custom ListViewForScrollView type, so the holder can hand
    // it the nested product adapter directly.
    target.mLvProducts = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mLvProducts'", ListViewForScrollView.class);
    target.mTvConfirmReceive = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receive, "field 'mTvConfirmReceive'", TextView.class);
    target.mTvConfirmOk = Utils.findRequiredViewAsType(source, R.id.tv_confirm_ok, "field 'mTvConfirmOk'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    target.mTvMerchantAddress = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'mTvMerchantAddress'", TextView.class);
    target.mLayoutOperate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'mLayoutOperate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutItem = null;
    target.mLayoutClick = null;
    target.mTvOrderNo = null;
    target.mTvOrderAddedTime = null;
    target.mTvMerchantName = null;
    target.mLvProducts = null;
    target.mTvConfirmReceive = null;
    target.mTvConfirmOk = null;
    target.mTvOrderCount = null;
    target.mTvOrderMoney = null;
    target.mTvMerchantAddress = null;
    target.mLayoutOperate = null;

    // Clearing target last lets the check above detect a binding that was already released.
    this.target = null;
  }
}
