/*
 * Connects the five views of a CartProductAdapter.ViewHolder to their ids in an inflated cart row,
 * and clears them again on unbind. After that, the binding cannot be unbound a second time.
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

public class CartProductAdapter$ViewHolder_ViewBinding<T extends CartProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The logo view must be a CircleImageView in the layout. A missing id or another view type
    // makes this lookup throw, naming the field.
    target.mIvProLogo = Utils.findRequiredViewAsType(source, R.id.iv_pro_logo, "field 'mIvProLogo'", CircleImageView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
    target.mTvProDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pro_describe, "field 'mTvProDescribe'", TextView.class);
    target.mTvProPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'mTvProPrice'", TextView.class);
    target.mCartNum = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'mCartNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind stops here because the first one set the target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvProLogo = null;
    target.mTvProName = null;
    target.mTvProDescribe = null;
    target.mTvProPrice = null;
    target.mCartNum = null;

    this.target = null;
  }
}
