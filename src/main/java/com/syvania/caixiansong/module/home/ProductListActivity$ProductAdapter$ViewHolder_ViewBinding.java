/*
 * Binds the nine view fields of a product row holder to views found by id in the row layout, and
 * clears them again on unbind so the holder stops referencing the row's views.
 */
package com.syvania.caixiansong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class ProductListActivity$ProductAdapter$ViewHolder_ViewBinding<T extends ProductListActivity.ProductAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept so unbind can clear the same holder's fields; it is null once unbound.
   */
  protected T target;

  /**
   * Looks up each view in source by id. findRequiredViewAsType throws when an id is absent or the
   * view has another type, and the quoted field name goes into that error message.
   */
  @UiThread
  public ProductListActivity$ProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvProLogo = Utils.findRequiredViewAsType(source, R.id.iv_pro_logo, "field 'mIvProLogo'", ImageView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
    target.mTvProDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pro_describe, "field 'mTvProDescribe'", TextView.class);
    target.mTvProSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_pro_sale_count, "field 'mTvProSaleCount'", TextView.class);
    target.mTvProPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'mTvProPrice'", TextView.class);
    target.mTvProWeight = Utils.findRequiredViewAsType(source, R.id.tv_pro_weight, "field 'mTvProWeight'", TextView.class);
    target.mLayoutAddCart = Utils.findRequiredViewAsType(source, R.id.layout_add_cart, "field 'mLayoutAddCart'", LinearLayout.class);
    target.mIvCartPlus = Utils.findRequiredViewAsType(source, R.id.iv_cart_plus, "field 'mIvCartPlus'", ImageView.class);
    target.mCartNum = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'mCartNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvProLogo = null;
    target.mTvProName = null;
    target.mTvProDescribe = null;
    target.mTvProSaleCount = null;
    target.mTvProPrice = null;
    target.mTvProWeight = null;
    target.mLayoutAddCart = null;
    target.mIvCartPlus = null;
    target.mCartNum = null;

    this.target = null;
  }
}
