/*
 * Connects ProductDetailActivity's annotated fields and click methods to views found under a given
 * root view, and undoes that in unbind. The constructor looks up each view by id and casts it to
 * the field type. For the back, option and add-cart views it also keeps the view and installs a
 * DebouncingOnClickListener that forwards to onBackClick, onCollectionClick and onAddCartClick.
 * unbind nulls the fields, removes those three listeners and clears target, so a second call
 * throws IllegalStateException.
 */
package com.syvania.caixiansong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.ListViewForScrollView;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the back view only so that unbind can remove its click listener.
   */
  private View view2131558997;

  /**
   * Holds the favourite option view so its listener can be removed in unbind.
   */
  private View view2131558999;

  /**
   * Holds the add-cart view so its listener can be removed in unbind.
   */
  private View view2131558831;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent under source, so the
    // layout must contain each of these views.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on back
    // reaches onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Views without a click method are looked up and cast in a single step and need no stored
    // reference.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_option, "field 'mIvHeaderOption' and method 'onCollectionClick'");
    target.mIvHeaderOption = Utils.castView(view, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    view2131558999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectionClick();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'mTvAddCart' and method 'onAddCartClick'");
    target.mTvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'mTvAddCart'", TextView.class);
    view2131558831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCartClick();
      }
    });
    target.mLvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'mLvComments'", ListViewForScrollView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductDescription = Utils.findRequiredViewAsType(source, R.id.tv_product_description, "field 'mTvProductDescription'", TextView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvDetailDescription = Utils.findRequiredViewAsType(source, R.id.tv_detail_description, "field 'mTvDetailDescription'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mIvHeaderOption = null;
    target.mBanner = null;
    target.mTvAddCart = null;
    target.mLvComments = null;
    target.mTvProductName = null;
    target.mTvProductDescription = null;
    target.mTvSales = null;
    target.mTvPrice = null;
    target.mTvDetailDescription = null;
    target.mTvEmpty = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which refer to
    // the activity, after unbinding.
    view2131558997.setOnClickListener(null);
    view2131558997 = null;
    view2131558999.setOnClickListener(null);
    view2131558999 = null;
    view2131558831.setOnClickListener(null);
    view2131558831 = null;

    this.target = null;
  }
}
