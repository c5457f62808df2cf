/*
 * Connects the nine view fields of MerchantAdapter.ViewHolder to the views with matching ids
 * inside a shop row, and later releases them. Every lookup is required, so the row must contain
 * every id. Unbind sets each field to null so the holder no longer references the views, then
 * drops the target so the binding cannot be reused.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class MerchantAdapter$ViewHolder_ViewBinding<T extends MerchantAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not of the given
    // class, and the quoted text names the field in that error.
    target.iv_shop_logo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'iv_shop_logo'", ImageView.class);
    target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tv_shop_title'", TextView.class);
    target.layout_stars = Utils.findRequiredViewAsType(source, R.id.layout_stars, "field 'layout_stars'", LinearLayout.class);
    target.layout_authentication_status = Utils.findRequiredViewAsType(source, R.id.layout_authentication_status, "field 'layout_authentication_status'", LinearLayout.class);
    target.tv_business_hours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'tv_business_hours'", TextView.class);
    target.tv_sale_count = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tv_sale_count'", TextView.class);
    target.tv_shop_describe = Utils.findRequiredViewAsType(source, R.id.tv_shop_describe, "field 'tv_shop_describe'", TextView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.tv_business_status = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'tv_business_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_shop_logo = null;
    target.tv_shop_title = null;
    target.layout_stars = null;
    target.layout_authentication_status = null;
    target.tv_business_hours = null;
    target.tv_sale_count = null;
    target.tv_shop_describe = null;
    target.tv_shop_address = null;
    target.tv_business_status = null;

    this.target = null;
  }
}
