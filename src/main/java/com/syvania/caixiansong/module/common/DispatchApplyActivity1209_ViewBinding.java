/*
 * Connects a DispatchApplyActivity1209 instance to the views under a root view and lets it release
 * them again. The constructor looks up each required view by resource id, casts it, and stores it
 * in a field of the target. For the 13 clickable views, it also installs a debounced click
 * listener that calls back into the target. The clickable views are also kept here, so that unbind
 * can detach every listener before dropping the target. unbind works only once and must come after
 * the constructor; a second call throws.
 */
package com.syvania.caixiansong.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

/**
 * T lets a subclass of DispatchApplyActivity1209 reuse this binding; every field it writes must be
 * reachable from this package.
 */
public class DispatchApplyActivity1209_ViewBinding<T extends DispatchApplyActivity1209> implements Unbinder {
  /**
   * This is the only link back to the activity. unbind sets it to null last, and that null is what
   * marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove it. Each
   * anonymous listener captures target, so a view left with its listener would keep the activity
   * reachable.
   */
  private View ivHeaderBackView;

  private View layoutFeiSongView;

  private View layoutPeisongView;

  private View ivCardHandView;

  private View ivCardFrontView;

  private View tvApplyDispatchView;

  private View etCarTypeView;

  private View ivCardBackView;

  private View ivDriveCardView;

  private View ivRunCardView;

  private View ivManCarPhotoView;

  private View ivInsurancePolicyView;

  private View tvProvinceAbbreviationView;

  /**
   * Must run on the main thread, because it sets listeners on views. Lookups happen in source
   * order. If a required id is missing, the constructor throws partway through: fields above that
   * point are already set on target, and fields below it are not.
   */
  @UiThread
  public DispatchApplyActivity1209_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is missing. For example, a
    // layout without R.id.iv_header_back fails here with a message naming field 'mIvHeaderBack'
    // and method 'onBackClick'.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    // castView fails with the same field name if the view found is not an ImageView, so a layout
    // change of widget type shows up at bind time rather than at a later cast.
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    // The raw View is kept here and not the typed target field, because unbind nulls the target
    // fields before it clears the listeners.
    ivHeaderBackView = view;
    // DebouncingOnClickListener lets a click through only when no other debounced click has just
    // been handled. For example, fast double taps on back or apply reach the target once instead
    // of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so no copy is kept here. unbind
    // only has to null the target field.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mIvFeiSong = Utils.findRequiredViewAsType(source, R.id.iv_feisong, "field 'mIvFeiSong'", ImageView.class);
    target.mTvFeiSong = Utils.findRequiredViewAsType(source, R.id.tv_feisong, "field 'mTvFeiSong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_feisong, "field 'mLayoutFeiSong' and method 'onZhuanzhiClick'");
    target.mLayoutFeiSong = Utils.castView(view, R.id.layout_feisong, "field 'mLayoutFeiSong'", LinearLayout.class);
    layoutFeiSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZhuanzhiClick();
      }
    });
    target.mIvPeiSong = Utils.findRequiredViewAsType(source, R.id.iv_peisong, "field 'mIvPeiSong'", ImageView.class);
    target.mTvPeiSong = Utils.findRequiredViewAsType(source, R.id.tv_peisong, "field 'mTvPeiSong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_peisong, "field 'mLayoutPeisong' and method 'onJianzhiClick'");
    target.mLayoutPeisong = Utils.castView(view, R.id.layout_peisong, "field 'mLayoutPeisong'", LinearLayout.class);
    layoutPeisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJianzhiClick();
      }
    });
    // All seven image views funnel into target.onClick. The View passed in is the only thing that
    // tells the handler which image was tapped.
    view = Utils.findRequiredView(source, R.id.iv_card_hand, "field 'mIvCardHand' and method 'onClick'");
    target.mIvCardHand = Utils.castView(view, R.id.iv_card_hand, "field 'mIvCardHand'", ImageView.class);
    ivCardHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'mIvCardFront' and method 'onClick'");
    target.mIvCardFront = Utils.castView(view, R.id.iv_card_front, "field 'mIvCardFront'", ImageView.class);
    ivCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id keeps the spelling tv_applay_dispatch. It must match the layout exactly, or binding
    // fails here.
    view = Utils.findRequiredView(source, R.id.tv_applay_dispatch, "field 'mTvApplyDispatch' and method 'onApplyClick'");
    target.mTvApplyDispatch = Utils.castView(view, R.id.tv_applay_dispatch, "field 'mTvApplyDispatch'", TextView.class);
    tvApplyDispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    target.mLayoutApply = Utils.findRequiredViewAsType(source, R.id.layout_apply, "field 'mLayoutApply'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mCkHasRead = Utils.findRequiredViewAsType(source, R.id.ck_has_read, "field 'mCkHasRead'", CheckBox.class);
    // An EditText bound with a click listener. Taps on the car type field call onCarTypeClick,
    // which takes no argument.
    view = Utils.findRequiredView(source, R.id.et_car_type, "field 'mEtCarType' and method 'onCarTypeClick'");
    target.mEtCarType = Utils.castView(view, R.id.et_car_type, "field 'mEtCarType'", EditText.class);
    etCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarTypeClick();
      }
    });
    target.mEtCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'mEtCarNumber'", EditText.class);
    target.mLayoutInputFeisong = Utils.findRequiredViewAsType(source, R.id.layout_input_feisong, "field 'mLayoutInputFeisong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'mIvCardBack' and method 'onClick'");
    target.mIvCardBack = Utils.castView(view, R.id.iv_card_back, "field 'mIvCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drive_card, "field 'mIvDriveCard' and method 'onClick'");
    target.mIvDriveCard = Utils.castView(view, R.id.iv_drive_card, "field 'mIvDriveCard'", ImageView.class);
    ivDriveCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_run_card, "field 'mIvRunCard' and method 'onClick'");
    target.mIvRunCard = Utils.castView(view, R.id.iv_run_card, "field 'mIvRunCard'", ImageView.class);
    ivRunCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_man_car_photo, "field 'mIvManCarPhoto' and method 'onClick'");
    target.mIvManCarPhoto = Utils.castView(view, R.id.iv_man_car_photo, "field 'mIvManCarPhoto'", ImageView.class);
    ivManCarPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insurance_policy, "field 'mIvInsurancePolicy' and method 'onClick'");
    target.mIvInsurancePolicy = Utils.castView(view, R.id.iv_insurance_policy, "field 'mIvInsurancePolicy'", ImageView.class);
    ivInsurancePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutImgFeisong = Utils.findRequiredViewAsType(source, R.id.layout_img_feisong, "field 'mLayoutImgFeisong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_province_abbreviation, "field 'mTvProvinceAbbreviation' and method 'onProvinceClick'");
    target.mTvProvinceAbbreviation = Utils.castView(view, R.id.tv_province_abbreviation, "field 'mTvProvinceAbbreviation'", TextView.class);
    tvProvinceAbbreviationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProvinceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind. Because this.target is cleared at the end, calling
    // unbind twice throws instead of failing with a null pointer on the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field on the activity lets the view tree be freed even if the activity
    // itself lives on.
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mIvFeiSong = null;
    target.mTvFeiSong = null;
    target.mLayoutFeiSong = null;
    target.mIvPeiSong = null;
    target.mTvPeiSong = null;
    target.mLayoutPeisong = null;
    target.mIvCardHand = null;
    target.mIvCardFront = null;
    target.mTvApplyDispatch = null;
    target.mLayoutApply = null;
    target.mEtName = null;
    target.mEtIdCard = null;
    target.mCkHasRead = null;
    target.mEtCarType = null;
    target.mEtCarNumber = null;
    target.mLayoutInputFeisong = null;
    target.mIvCardBack = null;
    target.mIvDriveCard = null;
    target.mIvRunCard = null;
    target.mIvManCarPhoto = null;
    target.mIvInsurancePolicy = null;
    target.mLayoutImgFeisong = null;
    target.mTvProvinceAbbreviation = null;

    // Each listener is removed before its view reference is dropped. Otherwise a click arriving
    // after unbind would call into an activity whose view fields are now null.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    layoutFeiSongView.setOnClickListener(null);
    layoutFeiSongView = null;
    layoutPeisongView.setOnClickListener(null);
    layoutPeisongView = null;
    ivCardHandView.setOnClickListener(null);
    ivCardHandView = null;
    ivCardFrontView.setOnClickListener(null);
    ivCardFrontView = null;
    tvApplyDispatchView.setOnClickListener(null);
    tvApplyDispatchView = null;
    etCarTypeView.setOnClickListener(null);
    etCarTypeView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    ivDriveCardView.setOnClickListener(null);
    ivDriveCardView = null;
    ivRunCardView.setOnClickListener(null);
    ivRunCardView = null;
    ivManCarPhotoView.setOnClickListener(null);
    ivManCarPhotoView = null;
    ivInsurancePolicyView.setOnClickListener(null);
    ivInsurancePolicyView = null;
    tvProvinceAbbreviationView.setOnClickListener(null);
    tvProvinceAbbreviationView = null;

    // Cleared last so the guard above sees null on any later call.
    this.target = null;
  }
}
