/*
 * Wires the eleven views of a SaleAfterAdapter.ViewHolder row to the views under an inflated row,
 * and clears them on unbind. These cover the merchant, date, logo, product, totals and four status
 * labels. The constructor must run first. unbind may run only once after it, and it nulls each
 * field plus the stored target.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SaleAfterAdapter$ViewHolder_ViewBinding<T extends SaleAfterAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SaleAfterAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every ID must exist under source with the named type, or ButterKnife throws and quotes
        // the field name in the message. A layout edit that renames or retypes one of these views
        // therefore fails as soon as a row is created.
        target.mTvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerchantName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        // The logo is looked up as CircleImageView, so the layout's view at this ID has to be that
        // class or a subclass of it.
        target.mIvProLogo = Utils.findRequiredViewAsType(source, R.id.iv_pro_logo, "field 'mIvProLogo'", CircleImageView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mLayoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'mLayoutProduct'", RelativeLayout.class);
        target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
        target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
        target.mTvApplyCancel = Utils.findRequiredViewAsType(source, R.id.tv_apply_cancel, "field 'mTvApplyCancel'", TextView.class);
        target.mTvRefunding = Utils.findRequiredViewAsType(source, R.id.tv_refunding, "field 'mTvRefunding'", TextView.class);
        target.mTvRefunded = Utils.findRequiredViewAsType(source, R.id.tv_refunded, "field 'mTvRefunded'", TextView.class);
        target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice: after the first call target is null, so a repeat call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvMerchantName = null;
        target.mTvDate = null;
        target.mIvProLogo = null;
        target.mTvProductName = null;
        target.mLayoutProduct = null;
        target.mTvOrderCount = null;
        target.mTvOrderMoney = null;
        target.mTvApplyCancel = null;
        target.mTvRefunding = null;
        target.mTvRefunded = null;
        target.mTvOk = null;

        this.target = null;
    }
}
