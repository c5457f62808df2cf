/*
 * Wires the views of one order list row into the fields of an OrderAdapter.ViewHolder, and later
 * clears them again. The constructor finds each view by resource id under the given root and casts
 * it to the field's type. unbind nulls every one of those fields and drops the target.
 * Construction must come first, and unbind may run only once.
 */
package com.syvania.caixiansong.adapter;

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

public class OrderAdapter$ViewHolder_ViewBinding<T extends OrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, throws with the quoted
   * field name in its message; for example, layout_order_no_pay must be a RelativeLayout and
   * layout_click a LinearLayout.
   */
  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutClick = Utils.findRequiredViewAsType(source, R.id.layout_click, "field 'mLayoutClick'", LinearLayout.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvProCounts = Utils.findRequiredViewAsType(source, R.id.tv_pro_counts, "field 'mTvProCounts'", TextView.class);
    target.mTvOrderNoPay = Utils.findRequiredViewAsType(source, R.id.tv_order_no_pay, "field 'mTvOrderNoPay'", TextView.class);
    target.mLayoutOrderNoPay = Utils.findRequiredViewAsType(source, R.id.layout_order_no_pay, "field 'mLayoutOrderNoPay'", RelativeLayout.class);
    target.mIvPro1 = Utils.findRequiredViewAsType(source, R.id.iv_pro1, "field 'mIvPro1'", ImageView.class);
    target.mIvPro2 = Utils.findRequiredViewAsType(source, R.id.iv_pro2, "field 'mIvPro2'", ImageView.class);
    target.mIvPro3 = Utils.findRequiredViewAsType(source, R.id.iv_pro3, "field 'mIvPro3'", ImageView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
  }

  /**
   * After the first call, target is null, so any further call throws instead of silently doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutClick = null;
    target.mTvOrderNo = null;
    target.mTvOrderStatus = null;
    target.mTvProCounts = null;
    target.mTvOrderNoPay = null;
    target.mLayoutOrderNoPay = null;
    target.mIvPro1 = null;
    target.mIvPro2 = null;
    target.mIvPro3 = null;
    target.mTvOrderPrice = null;
    target.mTvCancelOrder = null;

    this.target = null;
  }
}
