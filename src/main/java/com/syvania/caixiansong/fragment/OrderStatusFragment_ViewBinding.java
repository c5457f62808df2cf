// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.ListViewForScrollView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds two views of an OrderStatusFragment once from the given source view, and unbind nulls them
 * again.
 */
public class OrderStatusFragment_ViewBinding implements Unbinder {
  private OrderStatusFragment target;

  @UiThread
  public OrderStatusFragment_ViewBinding(OrderStatusFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // The view must be a ListViewForScrollView or a subclass. A layout that declared a plain
    // ListView here would fail the cast and throw IllegalStateException.
    target.mLvOrderHistory = Utils.findRequiredViewAsType(source, R.id.lv_order_history, "field 'mLvOrderHistory'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind throw, rather than nulling the
    // fields a second time.
    this.target = null;

    target.mMapView = null;
    target.mLvOrderHistory = null;
  }
}
