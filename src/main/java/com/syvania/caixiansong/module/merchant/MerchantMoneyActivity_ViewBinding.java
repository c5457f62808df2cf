/*
 * Connects MerchantMoneyActivity's annotated fields to views found under a given root view, and
 * routes three clicks to its handler methods. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. The back, withdraw and detail views
 * also get a click listener and are kept in fields so that unbind can detach those listeners.
 * unbind nulls every bound field and listener and may be called only once.
 */
package com.syvania.caixiansong.module.merchant;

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

public class MerchantMoneyActivity_ViewBinding<T extends MerchantMoneyActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value means the bindings were already released.
   */
  protected T target;

  /**
   * These three View fields hold the clickable views, so their listeners can be removed in unbind.
   */
  private View view2131558997;

  private View view2131558695;

  private View view2131558696;

  @UiThread
  public MerchantMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the layout has no view with
    // that id, so a layout that drops the id fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the previous click has
    // finished being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvBusinessAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_business_all_income, "field 'mTvBusinessAllIncome'", TextView.class);
    target.mTvTurnoverOutgo = Utils.findRequiredViewAsType(source, R.id.tv_turnover_outgo, "field 'mTvTurnoverOutgo'", TextView.class);
    target.mTvBusinessOrderNotSettle = Utils.findRequiredViewAsType(source, R.id.tv_business_order_not_settle, "field 'mTvBusinessOrderNotSettle'", TextView.class);
    target.mTvBusinessSureIncome = Utils.findRequiredViewAsType(source, R.id.tv_business_sure_income, "field 'mTvBusinessSureIncome'", TextView.class);
    target.mTvBusinessWithdrawIng = Utils.findRequiredViewAsType(source, R.id.tv_business_withdraw_ing, "field 'mTvBusinessWithdrawIng'", TextView.class);
    target.mEtTiXian = Utils.findRequiredViewAsType(source, R.id.et_tixian, "field 'mEtTiXian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onWithDrawClick'");
    target.mTvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    view2131558695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithDrawClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onDetailClick'");
    target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    view2131558696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
    target.mIncludeHead = Utils.findRequiredViewAsType(source, R.id.include_head, "field 'mIncludeHead'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of failing later on the fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views, so the activity keeps no reference to them after
    // unbind.
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvBusinessAllIncome = null;
    target.mTvTurnoverOutgo = null;
    target.mTvBusinessOrderNotSettle = null;
    target.mTvBusinessSureIncome = null;
    target.mTvBusinessWithdrawIng = null;
    target.mEtTiXian = null;
    target.mTvWithdraw = null;
    target.mTvDetail = null;
    target.mIncludeHead = null;

    // Listeners are removed before the view references are dropped, because after this the binding
    // can no longer reach those views.
    view2131558997.setOnClickListener(null);
    view2131558997 = null;
    view2131558695.setOnClickListener(null);
    view2131558695 = null;
    view2131558696.setOnClickListener(null);
    view2131558696 = null;

    this.target = null;
  }
}
