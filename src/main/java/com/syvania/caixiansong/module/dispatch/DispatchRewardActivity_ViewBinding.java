/*
 * Connects the views of DispatchRewardActivity's layout to the activity's fields and sends clicks
 * on three of them to its handler methods. The constructor looks up each required view by id in
 * the source view and casts it to the field's type. For the back, withdraw and detail views it
 * also keeps the view and installs a debouncing click listener that calls onBackClick,
 * onWithDrawClick or onDetailClick. unbind reverses all of this: it clears every field, detaches
 * the three listeners and drops the target, so it can succeed only once per binding.
 */
package com.syvania.caixiansong.module.dispatch;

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

public class DispatchRewardActivity_ViewBinding<T extends DispatchRewardActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back view; the two view fields
   * below serve the same role for withdraw and detail.
   */
  private View ivHeaderBackView;

  private View tvWithdrawView;

  private View tvDetailView;

  @UiThread
  public DispatchRewardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is absent from
    // the layout, so the layout and the activity must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // The debouncing listener ignores further taps that arrive while a click is still being
    // handled, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvBusinessAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_business_all_income, "field 'mTvBusinessAllIncome'", TextView.class);
    target.mTvBusinessSureIncome = Utils.findRequiredViewAsType(source, R.id.tv_business_sure_income, "field 'mTvBusinessSureIncome'", TextView.class);
    target.mTvBusinessOrderNotSettle = Utils.findRequiredViewAsType(source, R.id.tv_business_order_not_settle, "field 'mTvBusinessOrderNotSettle'", TextView.class);
    target.mTvTurnoverOutgo = Utils.findRequiredViewAsType(source, R.id.tv_turnover_outgo, "field 'mTvTurnoverOutgo'", TextView.class);
    target.mTvBusinessWithdrawIng = Utils.findRequiredViewAsType(source, R.id.tv_business_withdraw_ing, "field 'mTvBusinessWithdrawIng'", TextView.class);
    target.mEtTiXian = Utils.findRequiredViewAsType(source, R.id.et_tixian, "field 'mEtTiXian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onWithDrawClick'");
    target.mTvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithDrawClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onDetailClick'");
    target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
    target.mIncludeHead = Utils.findRequiredViewAsType(source, R.id.include_head, "field 'mIncludeHead'", RelativeLayout.class);
    target.mTvWithDrawText = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_text, "field 'mTvWithDrawText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind here, before it reaches the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the activity no longer holds references to its views after
    // teardown.
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvBusinessAllIncome = null;
    target.mTvBusinessSureIncome = null;
    target.mTvBusinessOrderNotSettle = null;
    target.mTvTurnoverOutgo = null;
    target.mTvBusinessWithdrawIng = null;
    target.mEtTiXian = null;
    target.mTvWithdraw = null;
    target.mTvDetail = null;
    target.mIncludeHead = null;
    target.mTvWithDrawText = null;

    // Each listener is removed because it captured the target passed to the constructor.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;

    this.target = null;
  }
}
