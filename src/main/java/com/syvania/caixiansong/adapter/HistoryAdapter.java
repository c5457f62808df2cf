/*
 * Shows a list of HistoryObject entries as rows for a list widget, each row with a title and a
 * snippet. getView inflates the item_poi_address layout only when no recycled row is passed in. It
 * keeps a holder in the row's tag and reads it back when a row is reused. Every row that arrives
 * as convertView must therefore carry a PoiSearchAdapter.ViewHolder tag, or the cast fails.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.HistoryObject;

import java.util.List;

/**
 * 名称：历史(列表)适配器
 */

public class HistoryAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so getCount and getView always read the caller's current
     * contents.
     */
    private List<HistoryObject> historyObjects;
    private Context mContext;

    public HistoryAdapter(Context context, List<HistoryObject> historyObjects) {
        this.mContext = context;
        this.historyObjects = historyObjects;
    }

    @Override
    public int getCount() {
        return historyObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return historyObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiSearchAdapter.ViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poi_address,null);
            viewHolder = new PoiSearchAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (PoiSearchAdapter.ViewHolder) convertView.getTag();
        }

        // Both texts are set on every call, so a reused row never keeps the previous entry's title
        // or snippet.
        viewHolder.mTvPoiTitle.setText(historyObjects.get(position).getTitle());
        viewHolder.mTvPoiDetail.setText(historyObjects.get(position).getSnippet());

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_poi_title)
        TextView mTvPoiTitle;
        @BindView(R.id.tv_poi_detail)
        TextView mTvPoiDetail;
        @BindView(R.id.tv_point_img)
        ImageView mTvPointImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
