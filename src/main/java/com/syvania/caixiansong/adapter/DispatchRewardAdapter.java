/*
 * Shows a list of reward records, one row per record, with trade number, time, memo and amount.
 * Rows are recycled through a holder stored in the view tag. Each getView call refills the four
 * texts from the list entry at that position, so the displayed rows follow the caller's list.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.DispatchRewardDetail;

import java.util.List;

/**
 * 配送赏金适配器
 */
public class DispatchRewardAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; the counts and rows reflect the caller's list at the time the list view
     * asks for them.
     */
    private List<DispatchRewardDetail> mDispatchRewardDetails;

    public DispatchRewardAdapter(Context mContext, List<DispatchRewardDetail> mDispatchRewardDetails) {
        this.mContext = mContext;
        this.mDispatchRewardDetails = mDispatchRewardDetails;
    }

    @Override
    public int getCount() {
        return mDispatchRewardDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return mDispatchRewardDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not record identifiers.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only without a recycled view; otherwise the holder saved in the tag is
        // reused and all four texts are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_money_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 数据处理
        holder.mTvTradeNo.setText("订单编号：" + mDispatchRewardDetails.get(position).getTrade_no());
        holder.mTvAddedTime.setText(mDispatchRewardDetails.get(position).getAdded_time());
        // The type column shows the record's memo text as it is.
        holder.mTvTradeType.setText(mDispatchRewardDetails.get(position).getMemo());
        // For example, a money value of 5.0 is shown as ¥5.0.
        holder.mTvTradeMoney.setText("¥" + mDispatchRewardDetails.get(position).getMoney());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_trade_no)
        TextView mTvTradeNo;
        @BindView(R.id.tv_added_time)
        TextView mTvAddedTime;
        @BindView(R.id.tv_trade_type)
        TextView mTvTradeType;
        @BindView(R.id.tv_trade_money)
        TextView mTvTradeMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
