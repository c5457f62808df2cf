/*
 * Wires the three view fields of HistoryAdapter.ViewHolder to views found by id in a row, and
 * clears them again on unbind. The constructor does every lookup at once, and unbind can run only
 * once per binding, because it drops the target reference when it finishes.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class HistoryAdapter$ViewHolder_ViewBinding<T extends HistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPointImg = Utils.findRequiredViewAsType(source, R.id.tv_point_img, "field 'mTvPointImg'", ImageView.class);
    target.mTvPoiTitle = Utils.findRequiredViewAsType(source, R.id.tv_poi_title, "field 'mTvPoiTitle'", TextView.class);
    target.mTvPoiDetail = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail, "field 'mTvPoiDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPointImg = null;
    target.mTvPoiTitle = null;
    target.mTvPoiDetail = null;

    this.target = null;
  }
}
