/*
 * Binds the views of one cart list row to the fields of a CartActivity.SwipeAdapter.ViewHolder and
 * later releases them. The constructor finds each view by id inside the row's root, checks its
 * type and assigns it to the matching holder field. unbind nulls those fields and the stored
 * target. It implements ButterKnife's Unbinder, so binding happens on the UI thread and unbind can
 * succeed only once per instance.
 */
package com.syvania.caixiansong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CartActivity$SwipeAdapter$ViewHolder_ViewBinding<T extends CartActivity.SwipeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CartActivity$SwipeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the row layout or the view has
        // another type; the quoted field name appears in that error.
        target.mLayoutItemLeft = Utils.findRequiredViewAsType(source, R.id.layout_item_left, "field 'mLayoutItemLeft'", RelativeLayout.class);
        target.mLayoutItemRight = Utils.findRequiredViewAsType(source, R.id.layout_item_right, "field 'mLayoutItemRight'", RelativeLayout.class);
        target.mIvProLogo = Utils.findRequiredViewAsType(source, R.id.iv_pro_logo, "field 'mIvProLogo'", CircleImageView.class);
        target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
        target.mTvChengZhong = Utils.findRequiredViewAsType(source, R.id.tv_chengzhong, "field 'mTvChengZhong'", TextView.class);
        target.mTvProDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pro_describe, "field 'mTvProDescribe'", TextView.class);
        target.mTvProPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'mTvProPrice'", TextView.class);
        target.mCartNum = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'mCartNum'", TextView.class);
        target.mItemRightTxt = Utils.findRequiredViewAsType(source, R.id.item_right_txt, "field 'mItemRightTxt'", TextView.class);
        target.mIvCartPlus = Utils.findRequiredViewAsType(source, R.id.iv_cart_plus, "field 'mIvCartPlus'", ImageView.class);
        target.mIvCartReduce = Utils.findRequiredViewAsType(source, R.id.iv_cart_reduce, "field 'mIvCartReduce'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this check, because the first call nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutItemLeft = null;
        target.mLayoutItemRight = null;
        target.mIvProLogo = null;
        target.mTvProName = null;
        target.mTvChengZhong = null;
        target.mTvProDescribe = null;
        target.mTvProPrice = null;
        target.mCartNum = null;
        target.mItemRightTxt = null;
        target.mIvCartPlus = null;
        target.mIvCartReduce = null;

        // Cleared after the fields so that a repeated unbind is caught by the check above.
        this.target = null;
    }
}
