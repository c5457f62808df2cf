// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.syvania.caixiansong.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MapAreaActivity_ViewBinding implements Unbinder {
  private MapAreaActivity target;

  private View view2130772123;

  private View view2130772155;

  private View view2130772290;

  @UiThread
  public MapAreaActivity_ViewBinding(MapAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapAreaActivity_ViewBinding(final MapAreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2130772123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onSearchClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    view2130772155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_pois, "field 'mLvPoi' and method 'onPoiClick'");
    target.mLvPoi = Utils.castView(view, R.id.lv_pois, "field 'mLvPoi'", ListView.class);
    view2130772290 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onPoiClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mIvHeaderOption = null;
    target.mMapView = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mLvPoi = null;

    view2130772123.setOnClickListener(null);
    view2130772123 = null;
    view2130772155.setOnClickListener(null);
    view2130772155 = null;
    ((AdapterView<?>) view2130772290).setOnItemClickListener(null);
    view2130772290 = null;
  }
}
