/*
 * Lists the user's favourite merchants in the shared shop-row layout: logo, name, one star per
 * score point, opening hours and a joined address. Parts of the layout that do not apply to
 * favourites are hidden once in the ViewHolder. Tapping a row calls the CollectionActivity's
 * startActivity(Class, Bundle) to open ProductListActivity with the merchant id.
 */
package com.syvania.caixiansong.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.CollectionM;
import com.syvania.caixiansong.module.home.ProductListActivity;
import com.syvania.caixiansong.module.mine.CollectionActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 名称：收藏的商家适配器；点击一行进入该商家的商品列表
 */

public class CollectionMAdapter extends BaseAdapter {

    private List<CollectionM> mCollectionMs;
    private CollectionActivity mActivity;
    /**
     * sdf parses the server's HH:mm:ss times and sd formats them as HH:mm. SimpleDateFormat is not
     * thread-safe, and these two are only used from getView.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat sd = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public CollectionMAdapter(CollectionActivity activity, List<CollectionM> collectionMs) {
        this.mActivity = activity;
        this.mCollectionMs = collectionMs;
    }

    @Override
    public int getCount() {
        return mCollectionMs.size();
    }

    @Override
    public Object getItem(int position) {
        return mCollectionMs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CollectionM merchant = mCollectionMs.get(position);
        // The logo path is appended to a fixed host; the Glide loader registered in CaiXianSongApp
        // swaps that host when the backend property is set.
        Glide.with(mActivity).load("http://shop.example/" + merchant.getLogo()).into(viewHolder.iv_shop_logo);
        viewHolder.tv_shop_title.setText(merchant.getName());

        //评分星星，每分一颗
        LinearLayout.LayoutParams LP_FW = new LinearLayout.LayoutParams(30, 30);
        // Each star is 30×30 in raw pixels, not dp, and centred vertically; all stars in a row
        // share one params object.
        LP_FW.gravity = Gravity.CENTER_VERTICAL;
        // Clears the stars left from a recycled row before adding this merchant's, otherwise they
        // would pile up.
        viewHolder.layout_stars.removeAllViews();
        // A score of 4 adds four star images; a score of 0 or less adds none.
        for (int i = 0; i < merchant.getScore(); i++) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setImageResource(R.drawable.ic_rating_star);
            imageView.setLayoutParams(LP_FW);
            viewHolder.layout_stars.addView(imageView);
        }

        //营业时间
        String business_hours = "";
        // "08:30:00" and "20:00:00" become "08:30-20:00". If either time is null or not in
        // HH:mm:ss form, the trace is printed and the text built so far is shown. For example, the
        // row shows "08:30-" when only the end time fails.
        try {
            business_hours += sd.format(sdf.parse(merchant.getBusiness_hours_begin()));
            business_hours += "-";
            business_hours += sd.format(sdf.parse(merchant.getBusiness_hours_end()));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        viewHolder.tv_business_hours.setText(business_hours);

        // Parts are joined with no separator; a null part adds nothing rather than the text
        // "null".
        viewHolder.tv_shop_address.setText(notNull(merchant.getAddr_province()) + notNull(merchant.getAddr_city())
                + notNull(merchant.getAddr_area()) + notNull(merchant.getAddr_street()) + notNull(merchant.getAddr_detail()));

        // A new listener is set on every bind so that a recycled row opens the merchant it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_merchant_id", merchant.getMerchant_id());
                mActivity.startActivity(ProductListActivity.class, bundle);
            }
        });

        return convertView;
    }

    /**
     * Turns null into "" for the address parts.
     */
    private String notNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * The row of item_shop_list; a favourite has no sales, status or badge, so those are hidden.
     */
    static class ViewHolder {

        ImageView iv_shop_logo;
        TextView tv_shop_title;
        LinearLayout layout_stars;
        TextView tv_business_hours;
        TextView tv_shop_address;

        ViewHolder(View view) {
            iv_shop_logo = (ImageView) view.findViewById(R.id.iv_shop_logo);
            tv_shop_title = (TextView) view.findViewById(R.id.tv_shop_title);
            layout_stars = (LinearLayout) view.findViewById(R.id.layout_stars);
            tv_business_hours = (TextView) view.findViewById(R.id.tv_business_hours);
            tv_shop_address = (TextView) view.findViewById(R.id.tv_shop_address);
            // Hidden once when the holder is created; only rows this adapter inflated get this
            // holder, so the views stay hidden when rows are recycled.
            view.findViewById(R.id.layout_authentication_status).setVisibility(View.GONE);
            view.findViewById(R.id.tv_sale_count).setVisibility(View.GONE);
            view.findViewById(R.id.tv_business_status).setVisibility(View.GONE);
            view.findViewById(R.id.tv_merchant_status).setVisibility(View.GONE);
            view.findViewById(R.id.tv_shop_describe).setVisibility(View.GONE);
        }
    }
}
