/*
 * Shows map search results in item_poi_address rows, one row per PoiItem, with its title and
 * snippet. The row's views are found once and kept in a ViewHolder stored in the tag.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.syvania.caixiansong.R;

import java.util.List;

/**
 * 名称：地点搜索结果适配器
 */

public class PoiSearchAdapter extends BaseAdapter {

    /**
     * Kept by reference; new content in this list shows only after notifyDataSetChanged.
     */
    private List<PoiItem> mPoiItems;
    private Context mContext;

    public PoiSearchAdapter(Context context, List<PoiItem> poiItems) {
        this.mContext = context;
        this.mPoiItems = poiItems;
    }

    @Override
    public int getCount() {
        return mPoiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mPoiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poi_address, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Title and snippet come straight from the PoiItem; the point image is left as the layout
        // sets it.
        viewHolder.mTvPoiTitle.setText(mPoiItems.get(position).getTitle());
        viewHolder.mTvPoiDetail.setText(mPoiItems.get(position).getSnippet());

        return convertView;
    }

    /**
     * The row of item_poi_address; HistoryAdapter uses it too.
     */
    static class ViewHolder {

        TextView mTvPoiTitle;
        TextView mTvPoiDetail;
        ImageView mTvPointImg;

        ViewHolder(View view) {
            mTvPoiTitle = (TextView) view.findViewById(R.id.tv_poi_title);
            mTvPoiDetail = (TextView) view.findViewById(R.id.tv_poi_detail);
            mTvPointImg = (ImageView) view.findViewById(R.id.tv_point_img);
        }
    }
}
