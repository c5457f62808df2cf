/*
 * Binds a ConfirmOrderActivity's views from an inflated layout: the header, the address block,
 * product list, order totals, remark field and main container. Four of them also get click
 * listeners. The constructor assigns every view to a field on the target. For the back icon,
 * submit button, address chooser and coupon chooser it also keeps the view here and attaches a
 * debouncing listener that calls onBackClick, onSubmitClick, onAddressClick or onCouponClick on
 * the target. unbind reverses this once: it nulls the target's fields, removes the four listeners
 * and clears target. A second unbind throws instead of acting on cleared state.
 */
package com.syvania.caixiansong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.ListViewForScrollView;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the four view fields holds one clickable view until unbind, which needs it to remove
   * the listener because the target's matching field is already null by then.
   */
  private View view2131558997;

  private View view2131558577;

  private View view2131558579;

  private View view2131558589;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this ID, findRequiredView throws and the activity's fields stay partly
    // bound. Every lookup after this one assumes the same layout.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    // The anonymous listener captures the final target, so a click still calls the activity until
    // unbind removes the listener. The debouncing base class filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onSubmitClick'");
    target.mTvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'mTvSubmitOrder'", TextView.class);
    view2131558577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'mTvAddressAddress'", TextView.class);
    target.mTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'mTvAddressPhone'", TextView.class);
    target.mTvDispatchDate = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_date, "field 'mTvDispatchDate'", TextView.class);
    target.mLvProducts = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mLvProducts'", ListViewForScrollView.class);
    target.mTvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'mTvOrderSum'", TextView.class);
    target.mTvCountWeight = Utils.findRequiredViewAsType(source, R.id.tv_count_weight, "field 'mTvCountWeight'", TextView.class);
    target.mTvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mTvShouldPay'", TextView.class);
    // findRequiredView returns a plain View, and castView then checks that it is a RelativeLayout,
    // so a layout that uses another type for this ID fails here rather than at the first click.
    view = Utils.findRequiredView(source, R.id.layout_choose_address, "field 'mLayoutChooseAddress' and method 'onAddressClick'");
    target.mLayoutChooseAddress = Utils.castView(view, R.id.layout_choose_address, "field 'mLayoutChooseAddress'", RelativeLayout.class);
    view2131558579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    target.mTvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'mTvChooseAddress'", TextView.class);
    target.mTvDeliveryMoney = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'mTvDeliveryMoney'", TextView.class);
    target.mEtOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'mEtOrderRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_coupon, "field 'mTvChooseCoupon' and method 'onCouponClick'");
    target.mTvChooseCoupon = Utils.castView(view, R.id.tv_choose_coupon, "field 'mTvChooseCoupon'", TextView.class);
    view2131558589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick();
      }
    });
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mMainView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. Throwing here stops the listener removal below
    // from running twice on views that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvSubmitOrder = null;
    target.mTvAddressName = null;
    target.mTvAddressAddress = null;
    target.mTvAddressPhone = null;
    target.mTvDispatchDate = null;
    target.mLvProducts = null;
    target.mTvOrderSum = null;
    target.mTvCountWeight = null;
    target.mTvShouldPay = null;
    target.mLayoutChooseAddress = null;
    target.mLayoutAddress = null;
    target.mTvChooseAddress = null;
    target.mTvDeliveryMoney = null;
    target.mEtOrderRemark = null;
    target.mTvChooseCoupon = null;
    target.mMainView = null;

    // The listeners are removed through the kept views rather than the target's fields, which were
    // just set to null above.
    view2131558997.setOnClickListener(null);
    view2131558997 = null;
    view2131558577.setOnClickListener(null);
    view2131558577 = null;
    view2131558579.setOnClickListener(null);
    view2131558579 = null;
    view2131558589.setOnClickListener(null);
    view2131558589 = null;

    // Clearing target last is what makes the guard at the top of unbind reject a later call.
    this.target = null;
  }
}
