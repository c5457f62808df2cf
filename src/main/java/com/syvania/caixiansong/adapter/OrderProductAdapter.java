/*
 * Lists the products of one order, showing each product's picture, name, description, unit price,
 * quantity and unit weight. The constructor also takes the order's status and its merchant and
 * order ids, which every row shares. The status decides whether a review button appears, and both
 * ids travel in the extras of the screens opened from a row. Tapping the picture opens the product
 * detail screen. When the status is 4, a product not yet reviewed gets a button that opens the
 * review screen.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.OrderDetail;
import com.syvania.caixiansong.module.home.ProductDetailActivity;
import com.syvania.caixiansong.module.order.AddProductCommitActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderProductAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderDetail.ProductListBean> mProductListBeen;
    /**
     * Order status. In getView only 4 shows the review button, and 0 to 3, 5 and 6 hide it. Any
     * other value leaves the button as the recycled row last had it.
     */
    private int status;
    private String merchant_id;
    private String order_id;

    public OrderProductAdapter(Context context, List<OrderDetail.ProductListBean> productListBeen, int mStatus, String merchant_id, String order_id) {
        mContext = context;
        mProductListBeen = productListBeen;
        status = mStatus;
        this.merchant_id = merchant_id;
        this.order_id = order_id;
    }

    @Override
    public int getCount() {
        return mProductListBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_product_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The stored logo path is appended to a fixed base address. Glide loads the image into the
        // holder's image view.
        Glide.with(mContext).load("http://shop-api.example/" + mProductListBeen.get(position).getLogo()).into(holder.mIvProLogo);
        holder.mTvProName.setText(mProductListBeen.get(position).getName());
        // A null or empty brief description shows a placeholder text instead.
        holder.mTvProDescribe.setText(TextUtils.isEmpty(mProductListBeen.get(position).getBrief_description()) ? "暂无描述" : mProductListBeen.get(position).getBrief_description());
        // The price gets a yuan sign in front, the count a multiplication sign, and the weight a g
        // suffix. For example, price 12.5, quantity 3 and weight 500 show as ¥12.5, ×3 and 500g.
        holder.mTvProPrice.setText("¥" +mProductListBeen.get(position).getUnit_price());
        holder.mTvProCount.setText("×" + mProductListBeen.get(position).getSum_quantity());
        holder.mTvProWeight.setText(mProductListBeen.get(position).getUnit_weight() + "g");

        if (status == 0) {
            holder.mTvProductComment.setVisibility(View.GONE);
        } else if (status == 1) {
            holder.mTvProductComment.setVisibility(View.GONE);
        } else if (status == 2) {
            holder.mTvProductComment.setVisibility(View.GONE);
        } else if (status == 3) {
            holder.mTvProductComment.setVisibility(View.GONE);
        } else if (status == 4) {
            holder.mTvProductComment.setVisibility(View.VISIBLE);

            // is_comment 1 marks a product already reviewed. The text changes and the click
            // listener is removed, so a recycled row does not keep another row's review action.
            if (mProductListBeen.get(position).getIs_comment() == 1) {
                holder.mTvProductComment.setText("已评价");
                holder.mTvProductComment.setOnClickListener(null);
            } else {
                holder.mTvProductComment.setText("立即评价");

                // The listener captures the final position and reads the list only when clicked,
                // so it sends the ids of whatever product is at that position at click time.
                holder.mTvProductComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddProductCommitActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_merchant_id", merchant_id);
                        bundle.putString("intent_product_id", mProductListBeen.get(position).getProduct_id());
                        bundle.putString("intent_order_product_id", mProductListBeen.get(position).getOrder_product_id());
                        // The review screen receives four string extras: the merchant, product,
                        // order-product and order ids.
                        bundle.putString("intent_order_id", order_id);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (status == 5) {
            holder.mTvProductComment.setVisibility(View.GONE);
        } else if (status == 6) {
            holder.mTvProductComment.setVisibility(View.GONE);
        }

        // This listener is set on every call, replacing whatever a recycled row carried from
        // another position.
        holder.mIvProLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("intent_merchant_id", merchant_id);
                bundle.putString("intent_product_id", mProductListBeen.get(position).getProduct_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_pro_logo)
        CircleImageView mIvProLogo;
        @BindView(R.id.tv_pro_name)
        TextView mTvProName;
        @BindView(R.id.tv_pro_describe)
        TextView mTvProDescribe;
        @BindView(R.id.tv_pro_weight)
        TextView mTvProWeight;
        @BindView(R.id.tv_pro_price)
        TextView mTvProPrice;
        @BindView(R.id.tv_pro_count)
        TextView mTvProCount;
        @BindView(R.id.tv_product_commit)
        TextView mTvProductComment;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
