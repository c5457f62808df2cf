/*
 * Copies the product list view from the inflated layout into MerchantProductFragment's mLvProducts
 * and clears that field again on unbind. The constructor fails if the view is missing or is not a
 * CustomListView.
 */
package com.syvania.caixiansong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.CustomListView;

public class MerchantProductFragment_ViewBinding<T extends MerchantProductFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLvProducts = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mLvProducts'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvProducts = null;

    this.target = null;
  }
}
