/*
 * Connects MyMerchantListActivity to its layout. The constructor finds the four required views,
 * stores them in the activity's fields, and routes their events to the activity. Clicks on the
 * back arrow and on the apply text go through debouncing listeners to onBackClick and
 * onApplyClick, and item clicks on the merchant list pass the row position to onMerchantClick.
 * unbind nulls the fields, removes each listener, drops the target, and throws if the bindings
 * were already cleared.
 */
package com.syvania.caixiansong.module.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.CustomListView;

public class MyMerchantListActivity_ViewBinding<T extends MyMerchantListActivity> implements Unbinder {
  protected T target;

  private View headerBackView;

  /**
   * Kept, like the other two view fields, so unbind can detach listeners from the exact views
   * bound here.
   */
  private View merchantsView;

  private View applyMerchantView;

  @UiThread
  public MyMerchantListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_merchants, "field 'mLvMerchants' and method 'onMerchantClick'");
    target.mLvMerchants = Utils.castView(view, R.id.lv_merchants, "field 'mLvMerchants'", CustomListView.class);
    merchantsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards the position exactly as the list reports it; onMerchantClick subtracts one
        // before indexing its data.
        target.onMerchantClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_merchant, "field 'mTvApplyMerchant' and method 'onApplyClick'");
    target.mTvApplyMerchant = Utils.castView(view, R.id.tv_apply_merchant, "field 'mTvApplyMerchant'", TextView.class);
    applyMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mLvMerchants = null;
    target.mTvApplyMerchant = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    ((AdapterView<?>) merchantsView).setOnItemClickListener(null);
    merchantsView = null;
    applyMerchantView.setOnClickListener(null);
    applyMerchantView = null;

    this.target = null;
  }
}
