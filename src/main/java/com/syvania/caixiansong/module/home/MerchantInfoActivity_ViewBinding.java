/*
 * Attaches MerchantInfoActivity's views and its two click handlers, back and licence, to the
 * activity, and detaches them on unbind. The constructor finds each required view in the source
 * root, casts it and assigns the matching field. The two clickable views are also kept here so
 * unbind can strip their listeners. unbind nulls each view field on the target, clears both
 * listeners and finally the target, and a second call throws.
 */
package com.syvania.caixiansong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.ListViewForScrollView;

public class MerchantInfoActivity_ViewBinding<T extends MerchantInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Both view fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View view2131558997;

  private View view2131558799;

  @UiThread
  public MerchantInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong class, makes these lookups throw with the field or
    // method named in the message, so the layout and the activity must agree on ids and types.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    // Debouncing stops a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.mTvMerchantDescription = Utils.findRequiredViewAsType(source, R.id.tv_merchant_description, "field 'mTvMerchantDescription'", TextView.class);
    target.mTvMerchantOpen = Utils.findRequiredViewAsType(source, R.id.tv_merchant_open, "field 'mTvMerchantOpen'", TextView.class);
    target.mTvMerchantAddress = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'mTvMerchantAddress'", TextView.class);
    // The licence row is a RelativeLayout that carries onLicenceClick; the licence ImageView bound
    // at the end gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.layout_merchant_business_licence, "field 'mLayoutMerchantBusinessLicence' and method 'onLicenceClick'");
    target.mLayoutMerchantBusinessLicence = Utils.castView(view, R.id.layout_merchant_business_licence, "field 'mLayoutMerchantBusinessLicence'", RelativeLayout.class);
    view2131558799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicenceClick();
      }
    });
    target.mLayoutStars = Utils.findRequiredViewAsType(source, R.id.layout_stars, "field 'mLayoutStars'", LinearLayout.class);
    target.mIvMerchantAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_merchant_authentication, "field 'mIvMerchantAuthentication'", ImageView.class);
    target.mLvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'mLvComments'", ListViewForScrollView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mIvBusinessLicence = Utils.findRequiredViewAsType(source, R.id.iv_business_licence, "field 'mIvBusinessLicence'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mBanner = null;
    target.mTvMerchantDescription = null;
    target.mTvMerchantOpen = null;
    target.mTvMerchantAddress = null;
    target.mLayoutMerchantBusinessLicence = null;
    target.mLayoutStars = null;
    target.mIvMerchantAuthentication = null;
    target.mLvComments = null;
    target.mTvEmpty = null;
    target.mIvBusinessLicence = null;

    // Detaching the listeners drops their references to the activity, so views kept alive
    // elsewhere cannot hold it.
    view2131558997.setOnClickListener(null);
    view2131558997 = null;
    view2131558799.setOnClickListener(null);
    view2131558799 = null;

    this.target = null;
  }
}
