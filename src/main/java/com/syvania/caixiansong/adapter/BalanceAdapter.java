/*
 * Fills the balance-history list with one row per Balance, showing its memo, time, remaining
 * balance and a signed amount. Each row layout is inflated once and then reused through a
 * ViewHolder kept in the view's tag.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.Balance;

import java.util.List;

/**
 * 名称：余额明细适配器
 */

public class BalanceAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<Balance> mBalances;
    private Context mContext;

    public BalanceAdapter(Context context, List<Balance> balances) {
        this.mContext = context;
        this.mBalances = balances;
    }

    @Override
    public int getCount() {
        return mBalances.size();
    }

    @Override
    public Object getItem(int position) {
        return mBalances.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when the list has none to recycle; the ViewHolder saves repeated
        // findViewById calls on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_money_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Balance balance = mBalances.get(position);
        //备注
        viewHolder.mTvTradeNo.setText(TextUtils.isEmpty(balance.getMemo()) ? "余额变动" : balance.getMemo());
        //添加时间
        viewHolder.mTvAddedTime.setText(balance.getAdded_time());
        //余额
        viewHolder.mTvTradeType.setText("余额：¥" + balance.getRemain());
        //收入为正，否则为支出
        if (isPositive(balance.getIncome())) {
            // Income is checked first. A row whose income is missing, not a number, zero or
            // negative shows the outgo with a minus sign instead: income "0" and outgo "12.5" give
            // "-¥12.5".
            viewHolder.mTvTradeMoney.setText("+¥" + balance.getIncome());
        } else {
            viewHolder.mTvTradeMoney.setText("-¥" + balance.getOutgo());
        }

        return convertView;
    }

    /**
     * Parses the amount as a double. A null value throws NullPointerException and text such as ""
     * or "abc" throws NumberFormatException; both count as not positive.
     */
    private boolean isPositive(String money) {
        try {
            return Double.parseDouble(money) > 0;
        } catch (NullPointerException | NumberFormatException e) {
            return false;
        }
    }

    /**
     * Holds the four text views of item_money_detail for a single inflated row.
     */
    static class ViewHolder {

        TextView mTvTradeNo;
        TextView mTvAddedTime;
        TextView mTvTradeType;
        TextView mTvTradeMoney;

        ViewHolder(View view) {
            mTvTradeNo = (TextView) view.findViewById(R.id.tv_trade_no);
            mTvAddedTime = (TextView) view.findViewById(R.id.tv_added_time);
            mTvTradeType = (TextView) view.findViewById(R.id.tv_trade_type);
            mTvTradeMoney = (TextView) view.findViewById(R.id.tv_trade_money);
        }
    }
}
