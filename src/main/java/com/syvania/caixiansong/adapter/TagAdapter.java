/*
 * Drives a single-choice category list whose rows show each Tag's name, with the selected row
 * drawn in orange text on white and every other row in dark grey on light grey. changeSelected
 * moves the highlight and asks the list to rebind, so the selection can change while the adapter
 * is in use. Rows reuse a ViewHolder kept in each view's tag.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.Tag;

import java.util.List;

/**
 * 名称：分类(标签)单选列表适配器；选中的一行高亮
 */

public class TagAdapter extends BaseAdapter {

    private List<Tag> mTags;
    private Context mContext;
    /**
     * Index of the highlighted row; any value outside the list, such as -1, highlights nothing.
     */
    private int mSelectedPosition;

    public TagAdapter(Context context, List<Tag> tags, int selectedPosition) {
        this.mContext = context;
        this.mTags = tags;
        this.mSelectedPosition = selectedPosition;
    }

    /**
     * 改变选中的一行
     */
    public void changeSelected(int position) {
        mSelectedPosition = position;
        // Without this call the visible rows keep their old colours until the list happens to
        // rebind them, for example on scroll.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public Object getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mTvTagName.setText(mTags.get(position).getName());
        // Both branches set text and background colour because recycled views keep the colours of
        // their last row; if row 2 was selected and its view is reused for row 5, the else branch
        // restores the grey.
        if (position == mSelectedPosition) {
            viewHolder.mTvTagName.setTextColor(Color.parseColor("#FF7428"));
            viewHolder.mTvTagName.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.mTvTagName.setTextColor(Color.parseColor("#333333"));
            viewHolder.mTvTagName.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }

        return convertView;
    }

    static class ViewHolder {

        TextView mTvTagName;

        ViewHolder(View view) {
            mTvTagName = (TextView) view.findViewById(R.id.tv_tag_name);
        }
    }
}
