/*
 * Binds the views of the express-detail activity's layout onto that activity's fields and forwards
 * clicks on three of them to its handler methods. The constructor looks up each view by id in
 * source, and ButterKnife's lookup throws if a required id is missing or the view has the wrong
 * type. The three clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners after the target's fields are cleared. unbind reverses all of this once;
 * calling it a second time throws.
 */
package com.syvania.caixiansong.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syvania.caixiansong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserExpressDetailActivity_ViewBinding<T extends UserExpressDetailActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; a null value means the bindings were already cleared, which
     * is what unbind checks first.
     */
    protected T target;

    /**
     * These three fields keep the clickable views after unbind has nulled the target's fields, so
     * their click listeners can still be removed.
     */
    private View ivHeaderBackView;
    private View ivDispatchPhoneView;
    private View tvExpressCancelView;

    @UiThread
    public UserExpressDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names both the field and the click method, so the exception
        // thrown when the id is absent says which binding needed it.
        View view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        ivHeaderBackView = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks before calling
        // doClick, so the handler does not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.mIvDispatchLogo = Utils.findRequiredViewAsType(source, R.id.iv_dispatch_logo, "field 'mIvDispatchLogo'", CircleImageView.class);
        target.mTvDispatchName = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_name, "field 'mTvDispatchName'", TextView.class);
        target.mTvDispatchSales = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_sales, "field 'mTvDispatchSales'", TextView.class);
        target.mTvDispatchCarNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_car_num, "field 'mTvDispatchCarNum'", TextView.class);
        target.mTvDispatchCarType = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_car_type, "field 'mTvDispatchCarType'", TextView.class);

        // The same variable is reused for each clickable view; its value is copied into a
        // dedicated field first so later reassignment does not lose it.
        view = Utils.findRequiredView(source, R.id.iv_dispatch_phone, "field 'mIvDispatchPhone' and method 'onPhoneClick'");
        target.mIvDispatchPhone = Utils.castView(view, R.id.iv_dispatch_phone, "field 'mIvDispatchPhone'", ImageView.class);
        ivDispatchPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneClick();
            }
        });
        target.mLayoutDispatchInfo = Utils.findRequiredViewAsType(source, R.id.layout_dispatch_info, "field 'mLayoutDispatchInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_express_cancel, "field 'mTvExpressCancel' and method 'onOrderClick'");
        target.mTvExpressCancel = Utils.castView(view, R.id.tv_express_cancel, "field 'mTvExpressCancel'", TextView.class);
        tvExpressCancelView = view;
        // Unlike the back and phone handlers, onOrderClick receives the clicked view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClick(p0);
            }
        });

        target.mTvExpressTousu = Utils.findRequiredViewAsType(source, R.id.tv_express_tousu, "field 'mTvExpressTousu'", TextView.class);
        target.mLayoutStars = Utils.findRequiredViewAsType(source, R.id.layout_stars, "field 'mLayoutStars'", LinearLayout.class);
        target.mTvDispatchCarColor = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_car_color, "field 'mTvDispatchCarColor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and fails here instead of touching views
        // that were released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvHeaderBack = null;
        target.mTvHeaderTitle = null;
        target.mMapView = null;
        target.mIvDispatchLogo = null;
        target.mTvDispatchName = null;
        target.mTvDispatchSales = null;
        target.mTvDispatchCarNum = null;
        target.mTvDispatchCarType = null;
        target.mIvDispatchPhone = null;
        target.mLayoutDispatchInfo = null;
        target.mTvExpressCancel = null;
        target.mTvExpressTousu = null;
        target.mLayoutStars = null;
        target.mTvDispatchCarColor = null;

        // Each anonymous listener captured the final target parameter, so clearing the listeners
        // drops the views' references to the activity.
        ivHeaderBackView.setOnClickListener(null);
        ivHeaderBackView = null;
        ivDispatchPhoneView.setOnClickListener(null);
        ivDispatchPhoneView = null;
        tvExpressCancelView.setOnClickListener(null);
        tvExpressCancelView = null;

        // Cleared last, so the null check at the top catches any later call.
        this.target = null;
    }
}
