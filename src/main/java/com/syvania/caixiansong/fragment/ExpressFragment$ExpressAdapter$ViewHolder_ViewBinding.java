/*
 * Binds one order row's four text views into its view holder by id. unbind clears them again and
 * throws if called a second time.
 */
package com.syvania.caixiansong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class ExpressFragment$ExpressAdapter$ViewHolder_ViewBinding<T extends ExpressFragment.ExpressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExpressFragment$ExpressAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or holds a different view type.
    target.mTvExpressDate = Utils.findRequiredViewAsType(source, R.id.tv_express_date, "field 'mTvExpressDate'", TextView.class);
    target.mTvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'mTvExpressStatus'", TextView.class);
    target.mTvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'mTvStartLocation'", TextView.class);
    target.mTvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'mTvEndLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is non-null only between construction and the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExpressDate = null;
    target.mTvExpressStatus = null;
    target.mTvStartLocation = null;
    target.mTvEndLocation = null;

    this.target = null;
  }
}
