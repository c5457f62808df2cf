/*
 * Connects the nine views of one order row to the order-row holder, including the nested product
 * list, and releases them later. Binding happens once, when the holder is built. unbind sets every
 * field to null and then clears target, so the holder no longer keeps the row's views and a second
 * unbind throws IllegalStateException.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.ListViewForScrollView;

public class MerchantOrderAdapter$ViewHolder_ViewBinding<T extends MerchantOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
    // The product list is looked up as ListViewForScrollView, so a plain ListView under this id
    // would fail the typed cast.
    target.mLvProducts = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mLvProducts'", ListViewForScrollView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    target.mTvDispatchType = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_type, "field 'mTvDispatchType'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check stops a second unbind, since the last step of the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderNo = null;
    target.mTvOrderDate = null;
    target.mLvProducts = null;
    target.mTvOrderCount = null;
    target.mTvOrderMoney = null;
    target.mTvDispatchType = null;
    target.mTvConfirm = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;

    this.target = null;
  }
}
