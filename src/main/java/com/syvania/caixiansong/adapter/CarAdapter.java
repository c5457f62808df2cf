/*
 * Shows an array of letter-prefixed names as an indexed list. Each row drops the first character
 * to get the name, and shows that character as a header only where it differs from the previous
 * entry's. getPositionForSection finds the first row of a letter, so entries must be grouped by
 * letter for the headers and the jump positions to agree.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvania.caixiansong.R;

/**
 * 名称：按字母分组的列表适配器（车型）
 * Each entry is its index letter followed by its name, e.g. "A奥迪A4"; a row shows the name and,
 * on the first row of a letter, that letter as a section header.
 */

public class CarAdapter extends BaseAdapter {

    /**
     * Used as given; it must be grouped by first letter, because headers compare each entry only
     * with the one before it.
     */
    private String[] mEntries;
    private Context mContext;

    public CarAdapter(Context context, String[] cars) {
        this.mContext = context;
        this.mEntries = cars;
    }

    @Override
    public int getCount() {
        return mEntries.length;
    }

    @Override
    public Object getItem(int position) {
        return mEntries[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_letter_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String entry = mEntries[position];
        // The first row of a letter shows that letter above the name.
        if (entry.length() > 0 && (position == 0 || !mEntries[position - 1].startsWith(entry.substring(0, 1)))) {
            viewHolder.mTvLetter.setVisibility(View.VISIBLE);
            viewHolder.mTvLetter.setText(entry.substring(0, 1));
        } else {
            // Set on every bind, and GONE rather than INVISIBLE, because a recycled row may still
            // show a header from its earlier position.
            viewHolder.mTvLetter.setVisibility(View.GONE);
        }
        // The name is everything after the letter; an empty entry shows an empty name.
        viewHolder.mTvName.setText(entry.length() > 0 ? entry.substring(1) : "");

        return convertView;
    }

    /**
     * 该字母第一行的位置，没有则为-1
     */
    public int getPositionForSection(char section) {
        // Linear scan from the start, so the earliest match wins if a letter appears in two
        // groups; empty entries are skipped.
        for (int i = 0; i < mEntries.length; i++) {
            if (mEntries[i].length() > 0 && mEntries[i].charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {

        TextView mTvLetter;
        TextView mTvName;

        ViewHolder(View view) {
            mTvLetter = (TextView) view.findViewById(R.id.tv_letter);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
