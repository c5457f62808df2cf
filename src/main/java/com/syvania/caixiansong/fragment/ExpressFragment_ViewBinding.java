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
 * This is Butter Knife's generated binder for ExpressFragment. It copies the header title, the
 * order list and the empty-state text out of the layout into the fragment's fields, and clears
 * them on unbind.
 */
public class ExpressFragment_ViewBinding implements Unbinder {
  private ExpressFragment target;

  @UiThread
  public ExpressFragment_ViewBinding(ExpressFragment target, View source) {
    this.target = target;

    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mLvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'mLvOrders'", CustomListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderTitle = null;
    target.mLvOrders = null;
    target.mTvEmpty = null;
  }
}
