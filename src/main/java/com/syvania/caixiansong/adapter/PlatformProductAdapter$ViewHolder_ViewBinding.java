/*
 * Binds the four view fields of a platform-product row holder to the picture, name, description
 * and add/remove button in the row's layout. unbind nulls each field and then the stored target,
 * so a binding can be unbound only once.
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

public class PlatformProductAdapter$ViewHolder_ViewBinding<T extends PlatformProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlatformProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The id and field carry a tv prefix, but the view is looked up as a CircleImageView, so the
    // layout's view must be of that type.
    target.mTvProLogo = Utils.findRequiredViewAsType(source, R.id.tv_pro_logo, "field 'mTvProLogo'", CircleImageView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
    target.mTvProDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pro_describe, "field 'mTvProDescribe'", TextView.class);
    target.mTvAddRemove = Utils.findRequiredViewAsType(source, R.id.tv_add_remove, "field 'mTvAddRemove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProLogo = null;
    target.mTvProName = null;
    target.mTvProDescribe = null;
    target.mTvAddRemove = null;

    this.target = null;
  }
}
