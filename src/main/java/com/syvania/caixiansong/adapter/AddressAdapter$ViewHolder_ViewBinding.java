/*
 * Connects each field of an AddressAdapter.ViewHolder to its view in an inflated address row, and
 * clears those references again. The constructor looks up eight views by id under the given source
 * view and stores them on the target. unbind nulls the same fields and drops the target, so it can
 * run only once per binding.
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

public class AddressAdapter$ViewHolder_ViewBinding<T extends AddressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under the source view
    // or the view has another type, so the row layout must contain all eight ids.
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'mTvAddressPhone'", TextView.class);
    target.mTvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'mTvAddressAddress'", TextView.class);
    target.mIvChecked = Utils.findRequiredViewAsType(source, R.id.iv_address_checked, "field 'mIvChecked'", ImageView.class);
    target.mTvAddressDel = Utils.findRequiredViewAsType(source, R.id.tv_address_del, "field 'mTvAddressDel'", TextView.class);
    target.mTvAddressEdit = Utils.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'mTvAddressEdit'", TextView.class);
    target.mLayoutSetDefault = Utils.findRequiredViewAsType(source, R.id.layout_set_default, "field 'mLayoutSetDefault'", LinearLayout.class);
    target.mTvAddressMemo = Utils.findRequiredViewAsType(source, R.id.tv_address_memo, "field 'mTvAddressMemo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAddressName = null;
    target.mTvAddressPhone = null;
    target.mTvAddressAddress = null;
    target.mIvChecked = null;
    target.mTvAddressDel = null;
    target.mTvAddressEdit = null;
    target.mLayoutSetDefault = null;
    target.mTvAddressMemo = null;

    // The target is cleared last, and that is what makes the check above fail on a repeat call.
    this.target = null;
  }
}
