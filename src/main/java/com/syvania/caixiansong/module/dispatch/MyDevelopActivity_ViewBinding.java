/*
 * Binds MyDevelopActivity's header, list, empty text, bottom bar and count view to the activity's
 * fields. Clicks on the back icon and on the bottom bar are sent to onBackClick and onQrClick.
 * Each view is required, so a layout without one of these ids fails in the constructor with a
 * message naming the field. unbind nulls the six fields, removes both listeners and clears the
 * target, after which a second call throws.
 */
package com.syvania.caixiansong.module.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.CustomListView;

public class MyDevelopActivity_ViewBinding<T extends MyDevelopActivity> implements Unbinder {
  protected T target;

  private View ivHeaderBackView;

  /**
   * Held so unbind can detach the listener that calls onQrClick.
   */
  private View layoutBottomView;

  @UiThread
  public MyDevelopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    // The list is cast to the app's CustomListView, so the layout must declare that class for this
    // id.
    target.mLvDevelops = Utils.findRequiredViewAsType(source, R.id.lv_develops, "field 'mLvDevelops'", CustomListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom' and method 'onQrClick'");
    target.mLayoutBottom = Utils.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    layoutBottomView = view;
    // The whole bottom bar is the click target, so a tap anywhere inside it reaches onQrClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrClick();
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mLvDevelops = null;
    target.mTvEmpty = null;
    target.mLayoutBottom = null;
    target.mTvCount = null;

    // Listeners are removed before target is cleared, since each one captured the target passed to
    // the constructor.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    layoutBottomView.setOnClickListener(null);
    layoutBottomView = null;

    this.target = null;
  }
}
