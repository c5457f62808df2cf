/*
 * Copies the home screen's map, title, address fields, map-type radio buttons, next button and
 * price/distance views from an inflated view tree into a HomeFragment's fields, and sends clicks
 * on five of those views to the fragment's handler methods. The constructor does every lookup at
 * once, so a missing view or one of the wrong type fails right there, and the error names the
 * field it was meant for. unbind undoes the work: it nulls the fragment's fields, removes the five
 * click listeners and drops the target. Because the target is cleared, unbind works only once per
 * binding.
 */
package com.syvania.caixiansong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syvania.caixiansong.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields keeps one clicked view so that unbind can remove its listener later.
   * They are set only in the constructor.
   */
  private View layoutTitleLeftView;

  private View ivMessageView;

  private View etSendAddressView;

  private View etReceiveAddressView;

  private View tvNextView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click handler: the view is found without a
    // type, cast for the field, saved in its own member, and then given a listener.
    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mTitle_address = Utils.findRequiredViewAsType(source, R.id.title_address, "field 'mTitle_address'", TextView.class);
    // The lookup message names both the field and the method, so a failure report covers both ways
    // the view is used.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layout_title_left' and method 'onRoleClick'");
    target.layout_title_left = Utils.castView(view, R.id.layout_title_left, "field 'layout_title_left'", LinearLayout.class);
    layoutTitleLeftView = view;
    // The debouncing listener drops rapid repeat clicks before it calls doClick. onRoleClick
    // receives the clicked view, while the other four handlers take no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onMessageClick'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    // The radio buttons and their group are bound as fields only; no listener is set on them here.
    target.mRbMarket = Utils.findRequiredViewAsType(source, R.id.rb_market, "field 'mRbMarket'", RadioButton.class);
    target.mRbFood = Utils.findRequiredViewAsType(source, R.id.rb_food, "field 'mRbFood'", RadioButton.class);
    target.mRbExpress = Utils.findRequiredViewAsType(source, R.id.rb_express, "field 'mRbExpress'", RadioButton.class);
    target.mRgMapType = Utils.findRequiredViewAsType(source, R.id.rg_map_type, "field 'mRgMapType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.et_send_address, "field 'mEtSendAddress' and method 'onStartClick'");
    target.mEtSendAddress = Utils.castView(view, R.id.et_send_address, "field 'mEtSendAddress'", EditText.class);
    etSendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_receive_address, "field 'mEtReceiveAddress' and method 'onEndClick'");
    target.mEtReceiveAddress = Utils.castView(view, R.id.et_receive_address, "field 'mEtReceiveAddress'", EditText.class);
    etReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onNextClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // These last three are plain fields, with no click handling.
    target.mLayoutExpressBase = Utils.findRequiredViewAsType(source, R.id.layout_express_base, "field 'mLayoutExpressBase'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call to unbind fails here and
    // never touches the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mTitle_address = null;
    target.layout_title_left = null;
    target.mIvMessage = null;
    target.mRbMarket = null;
    target.mRbFood = null;
    target.mRbExpress = null;
    target.mRgMapType = null;
    target.mEtSendAddress = null;
    target.mEtReceiveAddress = null;
    target.mTvNext = null;
    target.mLayoutExpressBase = null;
    target.mTvMoney = null;
    target.mTvDistance = null;

    // The listeners are removed before the saved views are dropped. Each anonymous listener holds
    // the target, so a listener left in place would keep the fragment reachable through its view.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    etSendAddressView.setOnClickListener(null);
    etSendAddressView = null;
    etReceiveAddressView.setOnClickListener(null);
    etReceiveAddressView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
