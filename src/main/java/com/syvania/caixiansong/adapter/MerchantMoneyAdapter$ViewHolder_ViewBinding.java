/*
 * Binds the four text fields of MerchantMoneyAdapter.ViewHolder to the trade number, time, type
 * and amount views of a money-detail row, and clears them on unbind. The lookups are required, so
 * the constructor throws if the row lacks one of these ids or holds a non-TextView under one.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class MerchantMoneyAdapter$ViewHolder_ViewBinding<T extends MerchantMoneyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantMoneyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'mTvTradeNo'", TextView.class);
    target.mTvAddedTime = Utils.findRequiredViewAsType(source, R.id.tv_added_time, "field 'mTvAddedTime'", TextView.class);
    target.mTvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'mTvTradeType'", TextView.class);
    target.mTvTradeMoney = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'mTvTradeMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once, and a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTradeNo = null;
    target.mTvAddedTime = null;
    target.mTvTradeType = null;
    target.mTvTradeMoney = null;

    this.target = null;
  }
}
