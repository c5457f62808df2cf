// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.module.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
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
 * Finds the merchant edit form's views, stores them in MerchantInfoEditActivity's fields, and
 * attaches click handlers. Eight views get listeners: back, save, the logo, the two time fields
 * and three banners. unbind clears every field and listener once.
 */
public class MerchantInfoEditActivity_ViewBinding implements Unbinder {
  private MerchantInfoEditActivity target;

  /**
   * Each of these fields keeps one clicked view so that unbind can detach its listener, with one
   * field per clickable view.
   */
  private View view2130772123;

  private View view2130772505;

  private View view2130772131;

  private View view2130772337;

  private View view2130772393;

  private View view2130772098;

  private View view2130772099;

  private View view2130772100;

  /**
   * Binds against the decor view, so this must run after the content view is set or the required
   * lookups throw.
   */
  @UiThread
  public MerchantInfoEditActivity_ViewBinding(MerchantInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantInfoEditActivity_ViewBinding(final MerchantInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequiredView call throws when its id is missing, so a layout change that drops any
    // of these views fails as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2130772123 = view;
    // Debouncing drops a click that closely follows another, so a quick double tap on any wired
    // view reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    // Save goes to its own handler with no view argument.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view2130772505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // The logo and the three banners all call onClick with the clicked view, so the activity tells
    // the four image slots apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_merchant_logo, "field 'mIvMerchantLogo' and method 'onClick'");
    target.mIvMerchantLogo = Utils.castView(view, R.id.iv_merchant_logo, "field 'mIvMerchantLogo'", ImageView.class);
    view2130772131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address field, the map icon, the phone field, the remarks field and the main layout are
    // stored as fields only, with no listener from this binding.
    target.mEtMerchantAddress = Utils.findRequiredViewAsType(source, R.id.et_merchant_address, "field 'mEtMerchantAddress'", EditText.class);
    target.mIvChooseMap = Utils.findRequiredViewAsType(source, R.id.iv_choose_map, "field 'mIvChooseMap'", ImageView.class);
    target.mEtMerchantPhone = Utils.findRequiredViewAsType(source, R.id.et_merchant_phone, "field 'mEtMerchantPhone'", EditText.class);
    // The begin and end time views share onDateTimeClick and pass the view, so one handler serves
    // both and must check which view was tapped.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'mTvBeginTime' and method 'onDateTimeClick'");
    target.mTvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
    view2130772337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onDateTimeClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view2130772393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClick(p0);
      }
    });
    // The first banner, handled by onClick like the logo.
    view = Utils.findRequiredView(source, R.id.iv_banner1, "field 'mIvBanner1' and method 'onClick'");
    target.mIvBanner1 = Utils.castView(view, R.id.iv_banner1, "field 'mIvBanner1'", ImageView.class);
    view2130772098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner2, "field 'mIvBanner2' and method 'onClick'");
    target.mIvBanner2 = Utils.castView(view, R.id.iv_banner2, "field 'mIvBanner2'", ImageView.class);
    view2130772099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner3, "field 'mIvBanner3' and method 'onClick'");
    target.mIvBanner3 = Utils.castView(view, R.id.iv_banner3, "field 'mIvBanner3'", ImageView.class);
    view2130772100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtMerchantRemarks = Utils.findRequiredViewAsType(source, R.id.et_merchant_remarks, "field 'mEtMerchantRemarks'", EditText.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mLayoutMain'", LinearLayout.class);
  }

  /**
   * A second call throws because target was set to null by the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    MerchantInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all fields drops the activity's references to views of the unbound layout.
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvSave = null;
    target.mIvMerchantLogo = null;
    target.mEtMerchantAddress = null;
    target.mIvChooseMap = null;
    target.mEtMerchantPhone = null;
    target.mTvBeginTime = null;
    target.mTvEndTime = null;
    target.mIvBanner1 = null;
    target.mIvBanner2 = null;
    target.mIvBanner3 = null;
    target.mEtMerchantRemarks = null;
    target.mLayoutMain = null;

    // Each of the eight listeners is removed, so none of the views keeps the activity reachable
    // through an anonymous listener.
    view2130772123.setOnClickListener(null);
    view2130772123 = null;
    view2130772505.setOnClickListener(null);
    view2130772505 = null;
    view2130772131.setOnClickListener(null);
    view2130772131 = null;
    view2130772337.setOnClickListener(null);
    view2130772337 = null;
    view2130772393.setOnClickListener(null);
    view2130772393 = null;
    view2130772098.setOnClickListener(null);
    view2130772098 = null;
    view2130772099.setOnClickListener(null);
    view2130772099 = null;
    view2130772100.setOnClickListener(null);
    view2130772100 = null;
  }
}
