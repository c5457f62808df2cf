/*
 * Backs a single-choice list of plain reason strings: each row shows one string and a box image
 * that is checked only on the row whose index equals the position given to the constructor. Rows
 * are recycled through a ViewHolder stored as the row view's tag, so inflation and the two view
 * lookups happen once per recycled view, not once per bind.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvania.caixiansong.R;

import java.util.List;

/**
 * 名称：退货原因单选列表适配器
 */

public class ReasonAdapter extends BaseAdapter {

    private List<String> mReasons;
    private Context mContext;
    /**
     * Set only in the constructor, so the checked row cannot move while this adapter lives; a
     * value outside 0..count-1, such as -1, leaves every row unchecked.
     */
    private int mSelectedPosition;

    public ReasonAdapter(Context context, List<String> reasons, int selectedPosition) {
        this.mContext = context;
        this.mReasons = reasons;
        this.mSelectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return mReasons.size();
    }

    @Override
    public Object getItem(int position) {
        return mReasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reason_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because every view this adapter inflates gets its holder set as its
            // tag in the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mTvReason.setText(mReasons.get(position));
        // The image is set on every bind, including the unchecked case, because a recycled view
        // may still show the checked box of the row it last displayed.
        viewHolder.mIvReasonChecked.setImageResource(position == mSelectedPosition
                ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);

        return convertView;
    }

    static class ViewHolder {

        TextView mTvReason;
        ImageView mIvReasonChecked;

        ViewHolder(View view) {
            mTvReason = (TextView) view.findViewById(R.id.tv_reason);
            mIvReasonChecked = (ImageView) view.findViewById(R.id.iv_reason_checked);
        }
    }
}
