/*
 * Binds the seven view fields of an order-product row holder to the picture, texts and review
 * button in the row's layout. The constructor finds each view by id under the source view and
 * stores it on the target. unbind nulls all of them and the stored target, which makes a second
 * unbind throw.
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

public class OrderProductAdapter$ViewHolder_ViewBinding<T extends OrderProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The picture is looked up as a CircleImageView, so the layout's view with this id must be of
    // that type.
    target.mIvProLogo = Utils.findRequiredViewAsType(source, R.id.iv_pro_logo, "field 'mIvProLogo'", CircleImageView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
    target.mTvProDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pro_describe, "field 'mTvProDescribe'", TextView.class);
    target.mTvProWeight = Utils.findRequiredViewAsType(source, R.id.tv_pro_weight, "field 'mTvProWeight'", TextView.class);
    target.mTvProPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'mTvProPrice'", TextView.class);
    target.mTvProCount = Utils.findRequiredViewAsType(source, R.id.tv_pro_count, "field 'mTvProCount'", TextView.class);
    // The review button field is filled from the id tv_product_commit, whose name differs from the
    // field name.
    target.mTvProductComment = Utils.findRequiredViewAsType(source, R.id.tv_product_commit, "field 'mTvProductComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvProLogo = null;
    target.mTvProName = null;
    target.mTvProDescribe = null;
    target.mTvProWeight = null;
    target.mTvProPrice = null;
    target.mTvProCount = null;
    target.mTvProductComment = null;

    // The target reference is cleared last, after the fields, so the null check above stays the
    // sign of a finished unbind.
    this.target = null;
  }
}
