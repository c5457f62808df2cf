/*
 * Binds a DialogCommitActivity's views from an inflated layout: the header, a reasons grid, a
 * free-text reason field, a submit button and three rating rows, each with an icon. The
 * constructor assigns each view to a target field. Five of the views also keep a reference here
 * and get a debouncing click listener. The back icon calls onBackClick, the submit button calls
 * onCommitClick, and the three rating rows all call onClick with the clicked view. unbind must
 * follow the constructor once: it nulls the fields, removes the five listeners and clears target.
 */
package com.syvania.caixiansong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class DialogCommitActivity_ViewBinding<T extends DialogCommitActivity> implements Unbinder {
  protected T target;

  private View view2131558997;

  private View view2131558577;

  private View view2131558593;

  private View view2131558595;

  private View view2131558597;

  @UiThread
  public DialogCommitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mGvReasons = Utils.findRequiredViewAsType(source, R.id.gv_reasons, "field 'mGvReasons'", GridView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    // This ID is bound to mTvSubmitOrder but routed to onCommitClick, so changing the handler name
    // means changing this listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onCommitClick'");
    target.mTvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'mTvSubmitOrder'", TextView.class);
    view2131558577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    // The good, soso and bad rows share one handler and pass p0, the clicked view, so the target
    // has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.layout_good, "field 'mLayoutGood' and method 'onClick'");
    target.mLayoutGood = Utils.castView(view, R.id.layout_good, "field 'mLayoutGood'", LinearLayout.class);
    view2131558593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_soso, "field 'mLayoutSoso' and method 'onClick'");
    target.mLayoutSoso = Utils.castView(view, R.id.layout_soso, "field 'mLayoutSoso'", LinearLayout.class);
    view2131558595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bad, "field 'mLayoutBad' and method 'onClick'");
    target.mLayoutBad = Utils.castView(view, R.id.layout_bad, "field 'mLayoutBad'", LinearLayout.class);
    view2131558597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'mIvGood'", ImageView.class);
    target.mIvSoso = Utils.findRequiredViewAsType(source, R.id.iv_soso, "field 'mIvSoso'", ImageView.class);
    target.mIvBad = Utils.findRequiredViewAsType(source, R.id.iv_bad, "field 'mIvBad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws before touching the listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mGvReasons = null;
    target.mEtReason = null;
    target.mTvSubmitOrder = null;
    target.mLayoutGood = null;
    target.mLayoutSoso = null;
    target.mLayoutBad = null;
    target.mIvGood = null;
    target.mIvSoso = null;
    target.mIvBad = null;

    // Five listeners were attached in the constructor, and each is removed here through its kept
    // view, since the target's fields were nulled above.
    view2131558997.setOnClickListener(null);
    view2131558997 = null;
    view2131558577.setOnClickListener(null);
    view2131558577 = null;
    view2131558593.setOnClickListener(null);
    view2131558593 = null;
    view2131558595.setOnClickListener(null);
    view2131558595 = null;
    view2131558597.setOnClickListener(null);
    view2131558597 = null;

    // Nulling target last lets the check at the top of unbind detect a repeat call.
    this.target = null;
  }
}
