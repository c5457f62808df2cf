// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvania.caixiansong.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the pay screen's views in the given root, stores them in OrderPayActivity's fields, and
 * wires four clickable views to its handlers. unbind reverses all of this once.
 */
public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Each of these view fields keeps one clicked view so that unbind can remove its listener.
   */
  private View view2130772123;

  private View view2130772240;

  private View view2130772242;

  private View view2130772241;

  /**
   * Binds against the activity's decor view, so the layout must already be set or the required
   * lookups fail.
   */
  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout without this view
    // fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2130772123 = view;
    // The debouncing listener drops a click that comes in quick succession after another, so a
    // double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    // The three payment rows all call the same onClick and pass the clicked view, so the activity
    // has to branch on the view's id.
    view = Utils.findRequiredView(source, R.id.layout_payment_alipay, "field 'mLayoutPaymentAlipay' and method 'onClick'");
    target.mLayoutPaymentAlipay = Utils.castView(view, R.id.layout_payment_alipay, "field 'mLayoutPaymentAlipay'", LinearLayout.class);
    view2130772240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_payment_wechat, "field 'mLayoutPaymentWechat' and method 'onClick'");
    target.mLayoutPaymentWechat = Utils.castView(view, R.id.layout_payment_wechat, "field 'mLayoutPaymentWechat'", LinearLayout.class);
    view2130772242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_payment_balance, "field 'mLayoutPaymentBalance' and method 'onClick'");
    target.mLayoutPaymentBalance = Utils.castView(view, R.id.layout_payment_balance, "field 'mLayoutPaymentBalance'", LinearLayout.class);
    view2130772241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount text is only bound as a field and gets no listener.
    target.mTvPopMoney = Utils.findRequiredViewAsType(source, R.id.tv_pop_money, "field 'mTvPopMoney'", TextView.class);
  }

  /**
   * A second call throws because target was already set to null by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mLayoutPaymentAlipay = null;
    target.mLayoutPaymentWechat = null;
    target.mLayoutPaymentBalance = null;
    target.mTvPopMoney = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous classes.
    view2130772123.setOnClickListener(null);
    view2130772123 = null;
    view2130772240.setOnClickListener(null);
    view2130772240 = null;
    view2130772242.setOnClickListener(null);
    view2130772242 = null;
    view2130772241.setOnClickListener(null);
    view2130772241 = null;
  }
}
