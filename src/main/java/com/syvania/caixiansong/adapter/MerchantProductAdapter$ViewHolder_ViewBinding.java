/*
 * Copies each view of one product row into the matching field of a
 * MerchantProductAdapter.ViewHolder, and can later clear those fields again. ButterKnife.bind,
 * called from the holder's constructor, finds this class by the holder's binary name plus the
 * _ViewBinding suffix. It builds this class with the holder and the inflated row, and returns it
 * as an Unbinder whose unbind empties the same eight fields.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MerchantProductAdapter$ViewHolder_ViewBinding<T extends MerchantProductAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MerchantProductAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the row layout lacks the id or holds
        // a view of another class, so a layout change fails on first inflation rather than as a
        // later null.
        target.mIvProLogo = Utils.findRequiredViewAsType(source, R.id.iv_pro_logo, "field 'mIvProLogo'", CircleImageView.class);
        target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
        target.mTvProDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pro_describe, "field 'mTvProDescribe'", TextView.class);
        target.mTvProPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'mTvProPrice'", TextView.class);
        target.mIvEditProduct = Utils.findRequiredViewAsType(source, R.id.iv_edit_product, "field 'mIvEditProduct'", ImageView.class);
        target.mTvProStatus = Utils.findRequiredViewAsType(source, R.id.tv_pro_status, "field 'mTvProStatus'", TextView.class);
        target.mLayoutOperate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'mLayoutOperate'", LinearLayout.class);
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvProLogo = null;
        target.mTvProName = null;
        target.mTvProDescribe = null;
        target.mTvProPrice = null;
        target.mIvEditProduct = null;
        target.mTvProStatus = null;
        target.mLayoutOperate = null;
        target.mIvStatus = null;

        this.target = null;
    }
}
