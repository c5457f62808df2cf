/*
 * Wires the views of one order-list row into a ViewHolder and releases them again. The constructor
 * looks up seventeen views inside the inflated row by resource id and stores each one, cast to its
 * widget type, in the matching holder field. unbind clears those same fields and drops the holder.
 * ButterKnife.bind in the holder's constructor finds this class by its name, so binding happens
 * once per inflated row, and unbind may run only once after that.
 */
package com.syvania.caixiansong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

/**
 * T may be the ViewHolder or any subclass of it, so the same lookups fill the fields whatever
 * concrete holder is passed.
 */
public class OrderFragment$OrderAdapter$ViewHolder_ViewBinding<T extends OrderFragment.OrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks its nullness to tell whether the
   * bindings were already cleared.
   */
  protected T target;

  @UiThread
  public OrderFragment$OrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field in the quoted text
    // if the id is absent from the row or the view has another type, so a layout edit that drops
    // or retypes one of these views fails here at bind time.
    target.mLayoutClick = Utils.findRequiredViewAsType(source, R.id.layout_click, "field 'mLayoutClick'", LinearLayout.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvProCounts = Utils.findRequiredViewAsType(source, R.id.tv_pro_counts, "field 'mTvProCounts'", TextView.class);
    target.mTvOrderNoPay = Utils.findRequiredViewAsType(source, R.id.tv_order_no_pay, "field 'mTvOrderNoPay'", TextView.class);
    target.mLayoutOrderNoPay = Utils.findRequiredViewAsType(source, R.id.layout_order_no_pay, "field 'mLayoutOrderNoPay'", RelativeLayout.class);
    target.mLayoutOrderPaid = Utils.findRequiredViewAsType(source, R.id.layout_order_paid, "field 'mLayoutOrderPaid'", RelativeLayout.class);
    target.mIvPro1 = Utils.findRequiredViewAsType(source, R.id.iv_pro1, "field 'mIvPro1'", ImageView.class);
    target.mIvPro2 = Utils.findRequiredViewAsType(source, R.id.iv_pro2, "field 'mIvPro2'", ImageView.class);
    target.mIvPro3 = Utils.findRequiredViewAsType(source, R.id.iv_pro3, "field 'mIvPro3'", ImageView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    target.mTvOrderRefund = Utils.findRequiredViewAsType(source, R.id.tv_order_refund, "field 'mTvOrderRefund'", TextView.class);
    target.mLayoutOrderFinish = Utils.findRequiredViewAsType(source, R.id.layout_order_finish, "field 'mLayoutOrderFinish'", RelativeLayout.class);
    target.mTvOrderCommit = Utils.findRequiredViewAsType(source, R.id.tv_order_commit, "field 'mTvOrderCommit'", TextView.class);
    target.mLayoutOrderDelivered = Utils.findRequiredViewAsType(source, R.id.layout_order_delivered, "field 'mLayoutOrderDelivered'", RelativeLayout.class);
    target.mTvOrderConfirm = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm, "field 'mTvOrderConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutClick = null;
    target.mTvOrderNo = null;
    target.mTvOrderStatus = null;
    target.mTvProCounts = null;
    target.mTvOrderNoPay = null;
    target.mLayoutOrderNoPay = null;
    target.mLayoutOrderPaid = null;
    target.mIvPro1 = null;
    target.mIvPro2 = null;
    target.mIvPro3 = null;
    target.mTvOrderPrice = null;
    target.mTvCancelOrder = null;
    target.mTvOrderRefund = null;
    target.mLayoutOrderFinish = null;
    target.mTvOrderCommit = null;
    target.mLayoutOrderDelivered = null;
    target.mTvOrderConfirm = null;

    // Dropping the reference lets the holder be collected and marks the binding as cleared for the
    // check above.
    this.target = null;
  }
}
