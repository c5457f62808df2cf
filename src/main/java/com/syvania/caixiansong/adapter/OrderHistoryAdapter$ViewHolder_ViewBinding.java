/*
 * Binds the seven view fields of an order-history row holder to views in the row's layout, and
 * later clears them. The constructor finds each view by its resource id under the source view and
 * stores it on the target. unbind sets every field and the stored target to null, so each binding
 * can be unbound only once.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class OrderHistoryAdapter$ViewHolder_ViewBinding<T extends OrderHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. The quoted field name labels the error raised when the id is absent
    // from source. Typed lookups also return the view as the given class.
    target.mTvOrderEvent = Utils.findRequiredViewAsType(source, R.id.tv_order_event, "field 'mTvOrderEvent'", TextView.class);
    target.mTvOrderMomo = Utils.findRequiredViewAsType(source, R.id.tv_order_momo, "field 'mTvOrderMomo'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
    target.mVerticalLine = Utils.findRequiredView(source, R.id.vertical_line, "field 'mVerticalLine'");
    target.mCircleDot = Utils.findRequiredView(source, R.id.circle_dot, "field 'mCircleDot'");
    target.mIvLastView = Utils.findRequiredViewAsType(source, R.id.iv_last_view, "field 'mIvLastView'", ImageView.class);
    target.mViewLastLine = Utils.findRequiredView(source, R.id.view_last_line, "field 'mViewLastLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled by the first call's last step and throws instead
    // of touching a holder that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderEvent = null;
    target.mTvOrderMomo = null;
    target.mTvOrderDate = null;
    target.mVerticalLine = null;
    target.mCircleDot = null;
    target.mIvLastView = null;
    target.mViewLastLine = null;

    // Dropping the reference last means the check above sees null only after every field has been
    // cleared.
    this.target = null;
  }
}
