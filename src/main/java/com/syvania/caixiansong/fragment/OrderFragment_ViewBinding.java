// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.CustomListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds three views from an OrderFragment's layout onto the fragment's fields, and unbind clears
 * them again. It keeps the fragment reference so that unbind can reach those fields.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Every id must exist in source with a matching type. findRequiredViewAsType throws
   * IllegalStateException naming the field otherwise, so a layout change fails here, not later as
   * a NullPointerException.
   */
  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
    target.lv_orders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lv_orders'", CustomListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second call finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header_title = null;
    target.lv_orders = null;
    target.mTvEmpty = null;
  }
}
