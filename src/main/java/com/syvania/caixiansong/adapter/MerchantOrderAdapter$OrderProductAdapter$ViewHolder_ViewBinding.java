/*
 * Connects the six product-row fields of the holder to the widgets in an inflated row, and later
 * drops those references again. The constructor runs once per holder, and the holder's fields can
 * be read only after it has run. unbind reverses the constructor and can run only once, because it
 * sets target to null last.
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

public class MerchantOrderAdapter$OrderProductAdapter$ViewHolder_ViewBinding<T extends MerchantOrderAdapter.OrderProductAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled. It becomes null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public MerchantOrderAdapter$OrderProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given type. It fails,
    // naming the quoted field, if the view is missing or has the wrong type.
    target.mIvProLogo = Utils.findRequiredViewAsType(source, R.id.iv_pro_logo, "field 'mIvProLogo'", CircleImageView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
    target.mTvProDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pro_describe, "field 'mTvProDescribe'", TextView.class);
    target.mTvProWeight = Utils.findRequiredViewAsType(source, R.id.tv_pro_weight, "field 'mTvProWeight'", TextView.class);
    target.mTvProPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'mTvProPrice'", TextView.class);
    target.mTvProCount = Utils.findRequiredViewAsType(source, R.id.tv_pro_count, "field 'mTvProCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvProLogo = null;
    target.mTvProName = null;
    target.mTvProDescribe = null;
    target.mTvProWeight = null;
    target.mTvProPrice = null;
    target.mTvProCount = null;

    this.target = null;
  }
}
