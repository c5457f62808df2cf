/*
 * Shows the cart's products as a read-only list. Each row gets the product logo loaded by Glide,
 * plus its name, quantity, unit price and demand text. The adapter only reads the list it was
 * given and sets no click handling.
 */
package com.syvania.caixiansong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.syvania.caixiansong.entity.CartProduct;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CartProductAdapter extends BaseAdapter {
    private Context mContext;
    private List<CartProduct> mCartProducts;

    public CartProductAdapter(Context context, List<CartProduct> cartProducts) {
        this.mContext = context;
        this.mCartProducts = cartProducts;
    }

    @Override
    public int getCount() {
        return mCartProducts.size();
    }

    @Override
    public Object getItem(int i) {
        return mCartProducts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it does not stay with a product if the list changes.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The holder is kept in the view's tag, so reused rows skip the id lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The stored logo value is appended to a fixed server prefix. The placeholder shows until
        // the image loads, and a new load into the same view replaces any earlier load still
        // running for a reused row.
        Glide.with(mContext).load("http://api.shop.example/" + mCartProducts.get(i).getLogo())
                .placeholder(R.drawable.img_default_avatar).
                into(holder.mIvProLogo);
        holder.mTvProName.setText(mCartProducts.get(i).getName());
        // Values are joined as they are, with no number formatting; for example, quantity 3 shows
        // as ×3.
        holder.mCartNum.setText("×" + mCartProducts.get(i).getQuantity());
        holder.mTvProPrice.setText("¥" + mCartProducts.get(i).getUnit_price());
        // An empty or null demand becomes the empty string, which also clears text left by a
        // reused row.
        holder.mTvProDescribe.setText(TextUtils.isEmpty(mCartProducts.get(i).getDemand())
                ? "" : mCartProducts.get(i).getDemand());

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_pro_logo)
        CircleImageView mIvProLogo;
        @BindView(R.id.tv_pro_name)
        TextView mTvProName;
        @BindView(R.id.tv_pro_describe)
        TextView mTvProDescribe;
        @BindView(R.id.tv_pro_price)
        TextView mTvProPrice;
        @BindView(R.id.cart_num)
        TextView mCartNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
