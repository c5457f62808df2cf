/*
 * Binds the discovery fragment's views and click handlers from a layout. The constructor looks up
 * each required view by id and stores it in the fragment's fields. For the six rows, it also
 * installs a debouncing listener that forwards the click to the matching fragment method. unbind
 * reverses this: it nulls the fragment's fields, removes the listeners and drops its own
 * references, and may run only once.
 */
package com.syvania.caixiansong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class DiscoveryFragment_ViewBinding<T extends DiscoveryFragment> implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable row views are kept so that unbind can remove their listeners.
   */
  private View articleView;

  private View couponView;

  private View salesView;

  private View merchantView;

  private View dispatchView;

  private View msgView;

  @UiThread
  public DiscoveryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has the wrong type; the quoted text
    // names the field in that error.
    target.mIvHeaderBack = Utils.findRequiredViewAsType(source, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    View view;
    // Rows are first found as plain View, then cast separately, so one lookup serves both the
    // field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.layout_my_article, "field 'mLayoutMyArticle' and method 'onArticleClick'");
    target.mLayoutMyArticle = Utils.castView(view, R.id.layout_my_article, "field 'mLayoutMyArticle'", RelativeLayout.class);
    articleView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a double tap opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArticleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_conpon, "field 'mLayoutConpon' and method 'onCouponClick'");
    target.mLayoutConpon = Utils.castView(view, R.id.layout_conpon, "field 'mLayoutConpon'", RelativeLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_activity, "field 'mLayoutActivity' and method 'onSalesClick'");
    target.mLayoutActivity = Utils.castView(view, R.id.layout_activity, "field 'mLayoutActivity'", RelativeLayout.class);
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_apply_merchant, "field 'mLayoutApplyMerchant' and method 'onMerchantClick'");
    target.mLayoutApplyMerchant = Utils.castView(view, R.id.layout_apply_merchant, "field 'mLayoutApplyMerchant'", RelativeLayout.class);
    merchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMerchantClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_apply_dispatch, "field 'mLayoutApplyDispatch' and method 'onDispatchClick'");
    target.mLayoutApplyDispatch = Utils.castView(view, R.id.layout_apply_dispatch, "field 'mLayoutApplyDispatch'", RelativeLayout.class);
    dispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDispatchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_message, "field 'mLayoutMyMessage' and method 'onMsgClick'");
    target.mLayoutMyMessage = Utils.castView(view, R.id.layout_my_message, "field 'mLayoutMyMessage'", RelativeLayout.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgClick();
      }
    });
    // The count label has no click handler, so only a field assignment is needed.
    target.mTvMyMessage = Utils.findRequiredViewAsType(source, R.id.tv_my_message, "field 'mTvMyMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets its callbacks, such as the message-count handler, detect
    // that the view is gone.
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mLayoutMyArticle = null;
    target.mLayoutConpon = null;
    target.mLayoutActivity = null;
    target.mLayoutApplyMerchant = null;
    target.mLayoutApplyDispatch = null;
    target.mLayoutMyMessage = null;
    target.mTvMyMessage = null;

    // Each listener is removed before the reference is dropped, so a detached view no longer holds
    // the fragment through the listener.
    articleView.setOnClickListener(null);
    articleView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    salesView.setOnClickListener(null);
    salesView = null;
    merchantView.setOnClickListener(null);
    merchantView = null;
    dispatchView.setOnClickListener(null);
    dispatchView = null;
    msgView.setOnClickListener(null);
    msgView = null;

    this.target = null;
  }
}
