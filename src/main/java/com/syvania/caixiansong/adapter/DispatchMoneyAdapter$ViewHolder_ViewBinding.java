/*
 * Binds the four views of a money detail row into a DispatchMoneyAdapter.ViewHolder and clears
 * them on unbind. unbind may run only once, since it nulls the held target.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class DispatchMoneyAdapter$ViewHolder_ViewBinding<T extends DispatchMoneyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DispatchMoneyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the row with a TextView there. Otherwise the lookup fails and names
    // the field in its message.
    target.mTvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'mTvTradeNo'", TextView.class);
    target.mTvAddedTime = Utils.findRequiredViewAsType(source, R.id.tv_added_time, "field 'mTvAddedTime'", TextView.class);
    target.mTvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'mTvTradeType'", TextView.class);
    target.mTvTradeMoney = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'mTvTradeMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTradeNo = null;
    target.mTvAddedTime = null;
    target.mTvTradeType = null;
    target.mTvTradeMoney = null;

    this.target = null;
  }
}
