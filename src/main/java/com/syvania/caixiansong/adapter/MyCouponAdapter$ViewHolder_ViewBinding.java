/*
 * Fills the seven view fields of a MyCouponAdapter.ViewHolder from one coupon row, and empties
 * them again on unbind. ButterKnife.bind, called in the holder's constructor, creates this class
 * with the holder and the row view. The returned Unbinder clears the references once, and a second
 * unbind throws.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.CouponCircle;
import com.syvania.caixiansong.widget.CouponView;

public class MyCouponAdapter$ViewHolder_ViewBinding<T extends MyCouponAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each view is required: a missing id, or a view of the wrong class in the coupon row
        // layout, throws at bind time with the quoted field name in the message.
        target.tv_coupon_weight = Utils.findRequiredViewAsType(source, R.id.tv_coupon_weight, "field 'tv_coupon_weight'", TextView.class);
        target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", TextView.class);
        target.tv_coupon_description = Utils.findRequiredViewAsType(source, R.id.tv_coupon_description, "field 'tv_coupon_description'", TextView.class);
        target.tv_coupon_date = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tv_coupon_date'", TextView.class);
        target.tv_coupon_status = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tv_coupon_status'", TextView.class);
        target.mCouponCircle = Utils.findRequiredViewAsType(source, R.id.cc_circle, "field 'mCouponCircle'", CouponCircle.class);
        target.mCouponView = Utils.findRequiredViewAsType(source, R.id.couponView, "field 'mCouponView'", CouponView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_coupon_weight = null;
        target.tv_coupon_title = null;
        target.tv_coupon_description = null;
        target.tv_coupon_date = null;
        target.tv_coupon_status = null;
        target.mCouponCircle = null;
        target.mCouponView = null;

        // Dropping the target is what makes a later unbind throw.
        this.target = null;
    }
}
