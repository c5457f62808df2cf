/*
 * Connects OrderDetailFragment's view fields to the views in its inflated layout and wires its two
 * click handlers through ButterKnife. The constructor looks up each id in the source view, checks
 * its type and stores it in the fragment. The call-phone layout and the comment text also get
 * debounced listeners that call onCallClick and onCommitClick. unbind undoes all of this and may
 * be called only once.
 */
package com.syvania.caixiansong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.ListViewForScrollView;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  /**
   * Keeps a reference to the fragment until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener, since the field on the fragment is nulled first.
   */
  private View mLayoutCallPhoneView;

  private View mTvMerchantCommitView;

  @UiThread
  public OrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.mTvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'mTvTradeNo'", TextView.class);
    target.mTvTradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_trade_status, "field 'mTvTradeStatus'", TextView.class);
    target.mTvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'mTvSenderName'", TextView.class);
    target.mTvDeliveryMoney = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'mTvDeliveryMoney'", TextView.class);
    target.mLvOrderProducts = Utils.findRequiredViewAsType(source, R.id.lv_order_products, "field 'mLvOrderProducts'", ListViewForScrollView.class);
    target.mTvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'mTvOrderSum'", TextView.class);
    target.mTvCountWeight = Utils.findRequiredViewAsType(source, R.id.tv_count_weight, "field 'mTvCountWeight'", TextView.class);
    // The view is fetched untyped first because it serves both as the field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.layout_call_phone, "field 'mLayoutCallPhone' and method 'onCallClick'");
    target.mLayoutCallPhone = Utils.castView(view, R.id.layout_call_phone, "field 'mLayoutCallPhone'", LinearLayout.class);
    mLayoutCallPhoneView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens a single popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderAddedTime = Utils.findRequiredViewAsType(source, R.id.tv_order_added_time, "field 'mTvOrderAddedTime'", TextView.class);
    target.mTvTradePayType = Utils.findRequiredViewAsType(source, R.id.tv_trade_pay_type, "field 'mTvTradePayType'", TextView.class);
    target.mTvReceiverAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_receiver_addr_detail, "field 'mTvReceiverAddrDetail'", TextView.class);
    target.mTvDeliverymanName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryman_name, "field 'mTvDeliverymanName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_merchant_commit, "field 'mTvMerchantCommit' and method 'onCommitClick'");
    target.mTvMerchantCommit = Utils.castView(view, R.id.tv_merchant_commit, "field 'mTvMerchantCommit'", TextView.class);
    mTvMerchantCommitView = view;
    // The same debouncing stops a double tap from starting the comment activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    target.mTvDispatchType = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_type, "field 'mTvDispatchType'", TextView.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", ScrollView.class);
    target.mLayoutDispatchService = Utils.findRequiredViewAsType(source, R.id.layout_dispatch_service, "field 'mLayoutDispatchService'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to the views after its view hierarchy
    // is gone.
    target.mTvTradeNo = null;
    target.mTvTradeStatus = null;
    target.mTvSenderName = null;
    target.mTvDeliveryMoney = null;
    target.mLvOrderProducts = null;
    target.mTvOrderSum = null;
    target.mTvCountWeight = null;
    target.mLayoutCallPhone = null;
    target.mTvOrderNo = null;
    target.mTvOrderAddedTime = null;
    target.mTvTradePayType = null;
    target.mTvReceiverAddrDetail = null;
    target.mTvDeliverymanName = null;
    target.mTvMerchantCommit = null;
    target.mTvDispatchType = null;
    target.mLayoutDetail = null;
    target.mLayoutDispatchService = null;

    // Each listener holds the fragment as target, so it is detached before the view reference is
    // dropped.
    mLayoutCallPhoneView.setOnClickListener(null);
    mLayoutCallPhoneView = null;
    mTvMerchantCommitView.setOnClickListener(null);
    mTvMerchantCommitView = null;

    // Cleared last, so the check at the top of unbind can tell that unbinding is done.
    this.target = null;
  }
}
