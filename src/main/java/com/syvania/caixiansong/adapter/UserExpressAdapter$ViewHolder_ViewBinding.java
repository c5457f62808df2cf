/*
 * Binds the fifteen views of one express-order row to the fields of a
 * UserExpressAdapter.ViewHolder, and later clears them. The constructor finds each view by id
 * inside the row's root view and casts it to the field's type. unbind reverses this: it sets every
 * field to null and drops the held target, so a second call fails.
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

public class UserExpressAdapter$ViewHolder_ViewBinding<T extends UserExpressAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public UserExpressAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the row or the view is
    // of another class. The quoted text names the field in that error message.
    target.mTvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'mTvExpressNo'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'mTvAddTime'", TextView.class);
    target.mTvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'mTvSendName'", TextView.class);
    target.mTvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'mTvSendAddress'", TextView.class);
    target.mTvSendPhone = Utils.findRequiredViewAsType(source, R.id.tv_send_phone, "field 'mTvSendPhone'", TextView.class);
    target.mTvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'mTvReceiveName'", TextView.class);
    target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'", TextView.class);
    target.mTvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'mTvReceivePhone'", TextView.class);
    target.mTvGetDate = Utils.findRequiredViewAsType(source, R.id.tv_get_date, "field 'mTvGetDate'", TextView.class);
    target.mTvExpressAmount = Utils.findRequiredViewAsType(source, R.id.tv_express_amount, "field 'mTvExpressAmount'", TextView.class);
    target.mTvExpressPay = Utils.findRequiredViewAsType(source, R.id.tv_express_pay, "field 'mTvExpressPay'", TextView.class);
    target.mTVExpressCancel = Utils.findRequiredViewAsType(source, R.id.tv_express_cancel, "field 'mTVExpressCancel'", TextView.class);
    target.mIvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.iv_receiver_phone, "field 'mIvReceiverPhone'", ImageView.class);
    target.mTvExpressNewCancel = Utils.findRequiredViewAsType(source, R.id.tv_express_new_cancel, "field 'mTvExpressNewCancel'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once: once the target has been cleared, any later call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the holder outlive its row without keeping the row's views reachable
    // through it.
    target.mTvExpressNo = null;
    target.mTvAddTime = null;
    target.mTvSendName = null;
    target.mTvSendAddress = null;
    target.mTvSendPhone = null;
    target.mTvReceiveName = null;
    target.mTvReceiveAddress = null;
    target.mTvReceivePhone = null;
    target.mTvGetDate = null;
    target.mTvExpressAmount = null;
    target.mTvExpressPay = null;
    target.mTVExpressCancel = null;
    target.mIvReceiverPhone = null;
    target.mTvExpressNewCancel = null;
    target.mTvWeight = null;

    // The target is cleared last, after its fields, which arms the guard above for any further
    // call.
    this.target = null;
  }
}
