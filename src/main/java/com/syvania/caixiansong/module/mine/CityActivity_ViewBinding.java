/*
 * Connects the views of a CityActivity layout to the activity's fields and routes their events to
 * its handlers. The constructor finds each required view by id, casts it into the matching target
 * field, sends back-icon clicks to onBackClick and sends list-row taps, with the tapped position,
 * to onCityClick. unbind reverses all of this: it nulls the target's fields, removes both
 * listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.syvania.caixiansong.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.SideBar;

public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry listeners are kept here only so that unbind can detach those listeners.
   */
  private View ivHeaderBackView;

  private View lvCitiesView;

  @UiThread
  public CityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every one of these ids must be present.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks before it calls onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_cities, "field 'mLvCities' and method 'onCityClick'");
    target.mLvCities = Utils.castView(view, R.id.lv_cities, "field 'mLvCities'", ListView.class);
    lvCitiesView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id
      ) {
        target.onCityClick(position);
      }
    });
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mLvCities = null;
    target.mDialog = null;
    target.mSideBar = null;

    // The saved view references are still needed here, so the listeners are cleared before the
    // references are set to null.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    ((AdapterView<?>) lvCitiesView).setOnItemClickListener(null);
    lvCitiesView = null;

    this.target = null;
  }
}
