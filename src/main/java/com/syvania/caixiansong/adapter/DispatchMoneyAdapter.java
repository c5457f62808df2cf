/*
 * Shows a list of delivery earnings records in a ListView, one row per record. getView reuses the
 * row's ViewHolder from its tag and writes the trade number, time, a type label and the delivery
 * money.
 */
package com.syvania.caixiansong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.DispatchMoneyDetail;

import java.util.List;

public class DispatchMoneyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so the caller's list is the adapter's data.
     */
    private List<DispatchMoneyDetail> mDispatchMoneyDetails;

    public DispatchMoneyAdapter(Context context, List<DispatchMoneyDetail> dispatchMoneyDetails) {
        mContext = context;
        mDispatchMoneyDetails = dispatchMoneyDetails;
    }

    @Override
    public int getCount() {
        return mDispatchMoneyDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return mDispatchMoneyDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when none is recycled. The holder then travels with
        // the row as its tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_money_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvTradeNo.setText("订单编号：" + mDispatchMoneyDetails.get(position).getTrade_no());
        holder.mTvAddedTime.setText(mDispatchMoneyDetails.get(position).getAdded_time());
        // Types 1 and 3 each get their own label. Any other value writes an empty label, so a
        // recycled row never keeps an old type.
        int type = mDispatchMoneyDetails.get(position).getTrade_type();
        if(type == 1) {
            holder.mTvTradeType.setText("类型：产品订单");
        } else if(type == 3) {
            holder.mTvTradeType.setText("类型：飞送订单");
        } else {
            holder.mTvTradeType.setText("");
        }
        // The money is appended to the yuan sign as returned, unformatted.
        holder.mTvTradeMoney.setText("¥" + mDispatchMoneyDetails.get(position).getDelivery_money());
        return convertView;
    }

    /**
     * Holds the four text views that ButterKnife binds once in its constructor.
     */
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
