/*
 * Shows a list of AfterProduct records, one row per record, with product info, totals and a status
 * label. getView recycles rows through the ViewHolder stored in the view tag and rewrites each
 * field. It then re-installs click handlers that read the row's own index. Tapping the product
 * area opens the product detail screen. While a record's status is -1, a button opens the reason
 * screen for that order line.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.AfterProduct;
import com.syvania.caixiansong.module.home.ProductDetailActivity;
import com.syvania.caixiansong.module.mine.ReasonActivity;
import com.syvania.caixiansong.module.mine.SaleAfterActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SaleAfterAdapter extends BaseAdapter {
    private Context mContext;
    private List<AfterProduct> mAfterProducts;
    private SaleAfterActivity mSaleAfterActivity;

    public SaleAfterAdapter(Context context, List<AfterProduct> afterProducts, SaleAfterActivity activity) {
        mContext = context;
        mAfterProducts = afterProducts;
        mSaleAfterActivity = activity;
    }

    @Override
    public int getCount() {
        return mAfterProducts.size();
    }

    @Override
    public Object getItem(int i) {
        return mAfterProducts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // With a null parent, the root's layout params from the XML are not applied. The
            // holder goes into the tag so a recycled row skips the lookups.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_after_product_list, null);
            holder = new SaleAfterAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SaleAfterAdapter.ViewHolder) view.getTag();
        }
        // The logo field is a path appended to a fixed image base address and loaded
        // asynchronously into the round image view. Glide replaces any load still pending on a
        // recycled view.
        Glide.with(mContext).load("http://images.shop.example/" + mAfterProducts.get(i).getProduct_logo()).into(holder.mIvProLogo);
        holder.mTvDate.setText(mAfterProducts.get(i).getAdded_time());
        holder.mTvMerchantName.setText(mAfterProducts.get(i).getProduct_merchant_name());
        // Count and money are concatenated exactly as the getters return them, with no number
        // formatting, between fixed labels and a currency sign.
        holder.mTvOrderCount.setText("共" + mAfterProducts.get(i).getSum_quantity() + "件商品");
        holder.mTvOrderMoney.setText("¥" + mAfterProducts.get(i).getSum_money());
        holder.mTvProductName.setText(mAfterProducts.get(i).getProduct_name());
        // A fresh listener is set on every bind because the row may be recycled. It captures the
        // final index i, so a tap opens the product shown now. The merchant and product IDs are
        // passed under the keys intent_merchant_id and intent_product_id.
        holder.mLayoutProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("intent_merchant_id", mAfterProducts.get(i).getMerchant_id());
                bundle.putString("intent_product_id", mAfterProducts.get(i).getProduct_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        int status = mAfterProducts.get(i).getStatus();
        // Status picks which of the four labels is visible: -1 shows the apply button, 0 the
        // refunding label, 2 the refunded label and 3 the OK label, while 1 hides all four. Each
        // branch sets all four labels so a recycled row does not keep the previous row's label.
        if(status == -1){
            holder.mTvApplyCancel.setVisibility(View.VISIBLE);
            // The reason screen receives only this row's order_product_id. The listener reads the
            // list at tap time, so it sees any change made to the list since binding.
            holder.mTvApplyCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ReasonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("order_product_id", mAfterProducts.get(i).getOrder_product_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            holder.mTvRefunding.setVisibility(View.GONE);
            holder.mTvRefunded.setVisibility(View.GONE);
            holder.mTvOk.setVisibility(View.GONE);
        }else if(status == 0){
            holder.mTvApplyCancel.setVisibility(View.GONE);
            holder.mTvRefunding.setVisibility(View.VISIBLE);
            holder.mTvRefunded.setVisibility(View.GONE);
            holder.mTvOk.setVisibility(View.GONE);
        }else if(status == 1){
            holder.mTvApplyCancel.setVisibility(View.GONE);
            holder.mTvRefunding.setVisibility(View.GONE);
            holder.mTvRefunded.setVisibility(View.GONE);
            holder.mTvOk.setVisibility(View.GONE);
        }else if(status == 2){
            holder.mTvApplyCancel.setVisibility(View.GONE);
            holder.mTvRefunding.setVisibility(View.GONE);
            holder.mTvRefunded.setVisibility(View.VISIBLE);
            holder.mTvOk.setVisibility(View.GONE);
        }else if(status == 3){
            holder.mTvApplyCancel.setVisibility(View.GONE);
            holder.mTvRefunding.setVisibility(View.GONE);
            holder.mTvRefunded.setVisibility(View.GONE);
            holder.mTvOk.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Caches the eleven views of one row; ButterKnife.bind fills them through the matching
     * ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.tv_merchant_name)
        TextView mTvMerchantName;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.iv_pro_logo)
        CircleImageView mIvProLogo;
        @BindView(R.id.tv_product_name)
        TextView mTvProductName;
        @BindView(R.id.layout_product)
        RelativeLayout mLayoutProduct;
        @BindView(R.id.tv_order_count)
        TextView mTvOrderCount;
        @BindView(R.id.tv_order_money)
        TextView mTvOrderMoney;
        @BindView(R.id.tv_apply_cancel)
        TextView mTvApplyCancel;
        @BindView(R.id.tv_refunding)
        TextView mTvRefunding;
        @BindView(R.id.tv_refunded)
        TextView mTvRefunded;
        @BindView(R.id.tv_ok)
        TextView mTvOk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
