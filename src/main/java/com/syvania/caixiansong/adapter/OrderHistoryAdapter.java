/*
 * Feeds a list of order-history entries to a list view as a vertical timeline, one row per entry.
 * getView reuses recycled rows by keeping a ViewHolder in each row's tag. It switches the line,
 * dot and end-marker views so the last row draws the end of the timeline, then fills in the event,
 * memo and time texts. The list is stored as given, so getCount and getView read its current
 * contents on every call.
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
import com.syvania.caixiansong.entity.OrderHistory;

import java.util.List;

public class OrderHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderHistory> mOrderHistories;

    public OrderHistoryAdapter(Context context, List<OrderHistory> orderHistories) {
        mContext = context;
        mOrderHistories = orderHistories;
    }

    @Override
    public int getCount() {
        return mOrderHistories.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderHistories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes if entries are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and bound only when no recycled view is offered. Otherwise the holder
        // kept in the tag gives the bound views without new lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set all four views, because a recycled row keeps whatever visibility it
        // last had. For example, with three entries, only position 2 hides the line and dot and
        // shows the end image, and a row reused from position 2 at position 0 gets its line back
        // here.
        if (position == getCount() - 1) {
            holder.mVerticalLine.setVisibility(View.GONE);
            holder.mCircleDot.setVisibility(View.GONE);
            holder.mIvLastView.setVisibility(View.VISIBLE);
            holder.mViewLastLine.setVisibility(View.GONE);
        } else {
            holder.mVerticalLine.setVisibility(View.VISIBLE);
            holder.mCircleDot.setVisibility(View.VISIBLE);
            holder.mIvLastView.setVisibility(View.GONE);
            holder.mViewLastLine.setVisibility(View.VISIBLE);
        }

        holder.mTvOrderDate.setText(mOrderHistories.get(position).getAdded_time());
        holder.mTvOrderEvent.setText(mOrderHistories.get(position).getEvent());
        holder.mTvOrderMomo.setText(mOrderHistories.get(position).getMemo());

        return convertView;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from the inflated row, so
     * item_order_history must contain every listed id.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_event)
        TextView mTvOrderEvent;
        @BindView(R.id.tv_order_momo)
        TextView mTvOrderMomo;
        @BindView(R.id.tv_order_date)
        TextView mTvOrderDate;
        @BindView(R.id.vertical_line)
        View mVerticalLine;
        @BindView(R.id.circle_dot)
        View mCircleDot;
        @BindView(R.id.iv_last_view)
        ImageView mIvLastView;
        @BindView(R.id.view_last_line)
        View mViewLastLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
