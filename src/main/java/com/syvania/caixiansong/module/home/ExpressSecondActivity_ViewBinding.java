/*
 * Connects the views of an express-order screen to the fields and click handlers of an
 * ExpressSecondActivity, and detaches them again later. The constructor looks up each view in the
 * given root, casts it to the field's type and stores it on the target. The six clickable views
 * are also kept in this class's own fields so unbind can remove their listeners. unbind must come
 * after construction and run only once: it nulls every view field on the target, clears each
 * stored listener and then the target reference, and a second call throws.
 */
package com.syvania.caixiansong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

/**
 * The type parameter lets one binder serve ExpressSecondActivity and its subclasses; target
 * becomes null after unbind, and that is how a repeated unbind is detected.
 */
public class ExpressSecondActivity_ViewBinding<T extends ExpressSecondActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields keeps a view that received a click listener in the constructor, so
   * unbind can clear that listener; nothing else reads them.
   */
  private View view2131558997;

  private View view2131558728;

  private View view2131558729;

  private View view2131558737;

  private View view2131558733;

  private View view2131558734;

  @UiThread
  public ExpressSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted description if the layout lacks the view, so a missing id
    // fails here at bind time instead of leaving a null field to break later.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    // Debouncing listeners drop a click that arrives while an earlier one is still pending reset,
    // so a fast double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mEtReceiveDetail = Utils.findRequiredViewAsType(source, R.id.et_receive_detail, "field 'mEtReceiveDetail'", EditText.class);
    target.mEtReceiveName = Utils.findRequiredViewAsType(source, R.id.et_receive_name, "field 'mEtReceiveName'", EditText.class);
    target.mEtReceivePhone = Utils.findRequiredViewAsType(source, R.id.et_receive_phone, "field 'mEtReceivePhone'", EditText.class);
    // The receive-time EditText gets a click handler as well as a field, unlike the other three
    // text inputs bound above.
    view = Utils.findRequiredView(source, R.id.et_receive_time, "field 'mEtReceiveTime' and method 'onTimeClick'");
    target.mEtReceiveTime = Utils.castView(view, R.id.et_receive_time, "field 'mEtReceiveTime'", EditText.class);
    view2131558728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_express_weight, "field 'mTvExpressWeight' and method 'onClick'");
    target.mTvExpressWeight = Utils.castView(view, R.id.tv_express_weight, "field 'mTvExpressWeight'", TextView.class);
    view2131558729 = view;
    // The weight, book and goods views all call the same onClick with the clicked view, so the
    // activity must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onPayClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    view2131558737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mLayoutWupin = Utils.findRequiredViewAsType(source, R.id.layout_wupin, "field 'mLayoutWupin'", LinearLayout.class);
    target.mIvImgExpress = Utils.findRequiredViewAsType(source, R.id.iv_img_express, "field 'mIvImgExpress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'mTvBook' and method 'onClick'");
    target.mTvBook = Utils.castView(view, R.id.tv_book, "field 'mTvBook'", TextView.class);
    view2131558733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'mTvGoods' and method 'onClick'");
    target.mTvGoods = Utils.castView(view, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    view2131558734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutExpressSecond = Utils.findRequiredViewAsType(source, R.id.layout_express_second, "field 'mLayoutExpressSecond'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here instead of doing nothing, because the target reference was
    // cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mEtReceiveDetail = null;
    target.mEtReceiveName = null;
    target.mEtReceivePhone = null;
    target.mEtReceiveTime = null;
    target.mTvExpressWeight = null;
    target.mTvPay = null;
    target.mTvDistance = null;
    target.mTvMoney = null;
    target.mLayoutWupin = null;
    target.mIvImgExpress = null;
    target.mTvBook = null;
    target.mTvGoods = null;
    target.mLayoutExpressSecond = null;

    // Removing the listeners drops the anonymous handlers, each of which holds the target, so
    // views that outlive this binder no longer reference the activity.
    view2131558997.setOnClickListener(null);
    view2131558997 = null;
    view2131558728.setOnClickListener(null);
    view2131558728 = null;
    view2131558729.setOnClickListener(null);
    view2131558729 = null;
    view2131558737.setOnClickListener(null);
    view2131558737 = null;
    view2131558733.setOnClickListener(null);
    view2131558733 = null;
    view2131558734.setOnClickListener(null);
    view2131558734 = null;

    // Clearing target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
