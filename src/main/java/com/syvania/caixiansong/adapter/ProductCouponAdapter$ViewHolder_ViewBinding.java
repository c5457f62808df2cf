/*
 * Wires the six coupon-row views of a ProductCouponAdapter.ViewHolder to the views found in an
 * inflated row, and releases them again. The constructor fills the holder's fields from the source
 * view. unbind may then be called once; it sets each field, and this object's own target
 * reference, to null.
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
import com.syvania.caixiansong.widget.CouponView;

public class ProductCouponAdapter$ViewHolder_ViewBinding<T extends ProductCouponAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ProductCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view by ID under source and casts it to the given class.
        // ButterKnife throws if the ID is missing or the type does not match, and the quoted field
        // name appears in that error.
        target.mTvCouponWeight = Utils.findRequiredViewAsType(source, R.id.tv_coupon_weight, "field 'mTvCouponWeight'", TextView.class);
        target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
        target.mTvCouponDescription = Utils.findRequiredViewAsType(source, R.id.tv_coupon_description, "field 'mTvCouponDescription'", TextView.class);
        target.mTvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'mTvCouponDate'", TextView.class);
        target.mCouponView = Utils.findRequiredViewAsType(source, R.id.couponView, "field 'mCouponView'", CouponView.class);
        target.mIvCouponSelected = Utils.findRequiredViewAsType(source, R.id.iv_coupon_selected, "field 'mIvCouponSelected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCouponWeight = null;
        target.mTvCouponTitle = null;
        target.mTvCouponDescription = null;
        target.mTvCouponDate = null;
        target.mCouponView = null;
        target.mIvCouponSelected = null;

        this.target = null;
    }
}
