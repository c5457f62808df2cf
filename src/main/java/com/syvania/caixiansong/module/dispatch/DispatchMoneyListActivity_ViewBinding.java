// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.module.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.CustomListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the money-list screen's header, list and empty label to the activity's fields, and
 * routes back-button clicks to onBackClick. The constructor looks up each id under the source view
 * and writes the result into the activity. It keeps the back view so unbind can detach its
 * listener later. unbind nulls the fields and can be called at most once per binding.
 */
public class DispatchMoneyListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; its being null is what makes a second unbind throw.
   */
  private DispatchMoneyListActivity target;

  /**
   * Back view, kept only so unbind can remove its click listener.
   */
  private View view2130772123;

  @UiThread
  public DispatchMoneyListActivity_ViewBinding(DispatchMoneyListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchMoneyListActivity_ViewBinding(final DispatchMoneyListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2130772123 = view;
    // Debounced, so a rapid double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mLvMoneyList = Utils.findRequiredViewAsType(source, R.id.lv_money_list, "field 'mLvMoneyList'", CustomListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchMoneyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mLvMoneyList = null;
    target.mTvEmpty = null;

    view2130772123.setOnClickListener(null);
    view2130772123 = null;
  }
}
