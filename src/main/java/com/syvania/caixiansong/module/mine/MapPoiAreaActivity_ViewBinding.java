/*
 * Connects MapPoiAreaActivity's views and click handlers to the inflated layout, and undoes that
 * link. The constructor looks up each required id under source, stores the view in the activity's
 * field and, for clickable views, attaches a listener that forwards to onBackClick, onPoiClick or
 * onClick. Those clickable views are kept so unbind can detach their listeners. unbind works only
 * once: it clears target and throws if called again.
 */
package com.syvania.caixiansong.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

/**
 * Package com.syvania.caixiansong.module.mine
 */

public class MapPoiAreaActivity_ViewBinding<T extends MapPoiAreaActivity> implements Unbinder {
    /**
     * The activity being bound; null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These four views are kept only so unbind can remove the listeners set on them.
     */
    private View headerBackView;
    private View poiListView;
    private View nearbyAddressView;
    private View historyAddressView;

    @UiThread
    public MapPoiAreaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        headerBackView = view;
        // The debouncing listener ignores clicks that follow too closely, so a quick double tap
        // does not finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lv_pois, "field 'mLvPoi' and method 'onPoiClick'");
        target.mLvPoi = Utils.castView(view, R.id.lv_pois, "field 'mLvPoi'", ListView.class);
        poiListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onPoiClick(position);
            }
        });
        target.mLvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'mLvHistory'", ListView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_nearby_address, "field 'mTvNearbyAddress' and method 'onClick'");
        target.mTvNearbyAddress = Utils.castView(view, R.id.tv_nearby_address, "field 'mTvNearbyAddress'", TextView.class);
        nearbyAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both tab views forward to the same onClick, which tells them apart by view id.
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history_address, "field 'mTvHistoryAddress' and method 'onClick'");
        target.mTvHistoryAddress = Utils.castView(view, R.id.tv_history_address, "field 'mTvHistoryAddress'", TextView.class);
        historyAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind before it dereferences the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeaderBack = null;
        target.mTvHeaderTitle = null;
        target.mLvPoi = null;
        target.mLvHistory = null;
        target.mEtSearch = null;
        target.mTvNearbyAddress = null;
        target.mTvHistoryAddress = null;
        target.mLayoutAddress = null;

        // Listeners are removed so the views no longer hold callbacks into the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        ((AdapterView<?>) poiListView).setOnItemClickListener(null);
        poiListView = null;
        nearbyAddressView.setOnClickListener(null);
        nearbyAddressView = null;
        historyAddressView.setOnClickListener(null);
        historyAddressView = null;

        // Cleared last so the check above rejects any later call.
        this.target = null;
    }
}
