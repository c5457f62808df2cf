/*
 * Lists the user's favourite products in the product-row layout with logo, name, description,
 * monthly sales, unit price and weight. The cart controls of that layout are hidden once in the
 * ViewHolder. Tapping a row opens ProductDetailActivity through CollectionActivity, passing both
 * the product id and the merchant id.
 */
package com.syvania.caixiansong.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.CollectionP;
import com.syvania.caixiansong.module.home.ProductDetailActivity;
import com.syvania.caixiansong.module.mine.CollectionActivity;

import java.util.List;

/**
 * 名称：收藏的商品适配器；点击一行进入商品详情
 */

public class CollectionPAdapter extends BaseAdapter {

    /**
     * Kept by reference; getCount and getView read it on each call.
     */
    private List<CollectionP> mCollectionPs;
    private CollectionActivity mActivity;

    public CollectionPAdapter(CollectionActivity activity, List<CollectionP> collectionPs) {
        this.mActivity = activity;
        this.mCollectionPs = collectionPs;
    }

    @Override
    public int getCount() {
        return mCollectionPs.size();
    }

    @Override
    public Object getItem(int position) {
        return mCollectionPs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_product_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CollectionP product = mCollectionPs.get(position);
        // The logo host is fixed here; CaiXianSongApp.backendUrl replaces it when the backend
        // property is set.
        Glide.with(mActivity).load("http://shop.example/" + product.getLogo()).into(viewHolder.mIvProLogo);
        viewHolder.mTvProName.setText(product.getName());
        // A null or empty brief description shows 暂无描述 instead.
        viewHolder.mTvProDescribe.setText(TextUtils.isEmpty(product.getBrief_description()) ? "暂无描述" : product.getBrief_description());
        // Values are joined as they come, so a null field shows as "null". Sales 12, price 3.5 and
        // weight 0.5 read 月销12笔, ¥3.5 and /0.5kg.
        viewHolder.mTvProSaleCount.setText("月销" + product.getSales() + "笔");
        viewHolder.mTvProPrice.setText("¥" + product.getUnit_price());
        viewHolder.mTvProWeight.setText("/" + product.getUnit_weight() + "kg");

        // Set again on every bind so recycled rows open the product they now show; the detail
        // screen gets the ids under intent_product_id and intent_merchant_id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_product_id", product.getProduct_id());
                bundle.putString("intent_merchant_id", product.getMerchant_id());
                mActivity.startActivity(ProductDetailActivity.class, bundle);
            }
        });

        return convertView;
    }

    /**
     * The row of item_product_list; a favourite is not added to the cart from here, so that part
     * is hidden.
     */
    static class ViewHolder {

        ImageView mIvProLogo;
        TextView mTvProName;
        TextView mTvProDescribe;
        TextView mTvProSaleCount;
        TextView mTvProPrice;
        TextView mTvProWeight;

        ViewHolder(View view) {
            mIvProLogo = (ImageView) view.findViewById(R.id.iv_pro_logo);
            mTvProName = (TextView) view.findViewById(R.id.tv_pro_name);
            mTvProDescribe = (TextView) view.findViewById(R.id.tv_pro_describe);
            mTvProSaleCount = (TextView) view.findViewById(R.id.tv_pro_sale_count);
            mTvProPrice = (TextView) view.findViewById(R.id.tv_pro_price);
            mTvProWeight = (TextView) view.findViewById(R.id.tv_pro_weight);
            // Hidden once here; only this adapter's rows carry this holder, so recycling keeps the
            // views hidden.
            view.findViewById(R.id.layout_add_cart).setVisibility(View.GONE);
            view.findViewById(R.id.iv_cart_plus).setVisibility(View.GONE);
        }
    }
}
