/*
 * Binds the twelve row views of a dispatch express list item into a
 * DispatchExpressAdapter.ViewHolder, and clears them again later. The constructor looks up each
 * view by id in the row and stores it on the holder. unbind nulls the same fields and drops the
 * holder, so it can run only once per binding.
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

public class DispatchExpressAdapter$ViewHolder_ViewBinding<T extends DispatchExpressAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. A null value marks a binding that has
   * already been cleared.
   */
  protected T target;

  @UiThread
  public DispatchExpressAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row and the view there to be of the named class.
    // The quoted field name identifies which field failed in the error message.
    target.mTvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'mTvExpressNo'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'mTvAddTime'", TextView.class);
    target.mTvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'mTvSendName'", TextView.class);
    target.mTvSendPhone = Utils.findRequiredViewAsType(source, R.id.tv_send_phone, "field 'mTvSendPhone'", TextView.class);
    target.mTvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'mTvSendAddress'", TextView.class);
    target.mTvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'mTvReceiveName'", TextView.class);
    target.mTvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'mTvReceivePhone'", TextView.class);
    target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'", TextView.class);
    target.mTvExpressAmount = Utils.findRequiredViewAsType(source, R.id.tv_express_amount, "field 'mTvExpressAmount'", TextView.class);
    target.mTvConfirmArrive = Utils.findRequiredViewAsType(source, R.id.tv_confirm_arrive, "field 'mTvConfirmArrive'", TextView.class);
    target.mTvReceiveExpress = Utils.findRequiredViewAsType(source, R.id.tv_receive_express, "field 'mTvReceiveExpress'", TextView.class);
    target.mIvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.iv_receiver_phone, "field 'mIvReceiverPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExpressNo = null;
    target.mTvAddTime = null;
    target.mTvSendName = null;
    target.mTvSendPhone = null;
    target.mTvSendAddress = null;
    target.mTvReceiveName = null;
    target.mTvReceivePhone = null;
    target.mTvReceiveAddress = null;
    target.mTvExpressAmount = null;
    target.mTvConfirmArrive = null;
    target.mTvReceiveExpress = null;
    target.mIvReceiverPhone = null;

    // Cleared last so that the null check above catches any later call.
    this.target = null;
  }
}
