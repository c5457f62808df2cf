/*
 * Binds the ten view fields of a WeightAdapter.ViewHolder to child views of an inflated item row,
 * and later clears them. The constructor looks up each id in the source view and casts it to the
 * field's declared type. unbind nulls the same fields and drops the held target, so each binding
 * can be unbound once.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WeightAdapter$ViewHolder_ViewBinding<T extends WeightAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WeightAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all ten ids.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
    target.mTvProLogo = Utils.findRequiredViewAsType(source, R.id.tv_pro_logo, "field 'mTvProLogo'", CircleImageView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
    target.mTvProDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pro_describe, "field 'mTvProDescribe'", TextView.class);
    target.mTvProDemand = Utils.findRequiredViewAsType(source, R.id.tv_pro_demand, "field 'mTvProDemand'", TextView.class);
    target.mTvProUnitWeight = Utils.findRequiredViewAsType(source, R.id.tv_pro_unit_weight, "field 'mTvProUnitWeight'", TextView.class);
    target.mTvProUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_unit_price, "field 'mTvProUnitPrice'", TextView.class);
    target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
    target.mTvGoWeight = Utils.findRequiredViewAsType(source, R.id.tv_go_weight, "field 'mTvGoWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserName = null;
    target.mTvOrderDate = null;
    target.mTvProLogo = null;
    target.mTvProName = null;
    target.mTvProDescribe = null;
    target.mTvProDemand = null;
    target.mTvProUnitWeight = null;
    target.mTvProUnitPrice = null;
    target.mTvQuantity = null;
    target.mTvGoWeight = null;

    // Clearing the reference marks this binding as spent and stops it keeping the holder alive.
    this.target = null;
  }
}
