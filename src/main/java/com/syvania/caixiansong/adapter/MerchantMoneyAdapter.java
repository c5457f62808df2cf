/*
 * Lists a merchant's money records, one row per MoneyDetail. getView inflates item_money_detail
 * only when no row is given for reuse and stores the ViewHolder in the row's tag. It then sets all
 * four texts from the record at that position, so reused rows never keep old values.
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
import com.syvania.caixiansong.entity.MoneyDetail;

import java.util.List;

/**
 * 名称：商家资金流向适配器
 */

public class MerchantMoneyAdapter extends BaseAdapter {

    /**
     * The list is kept by reference and read live by getCount and getView, so a null list fails on
     * first use.
     */
    private List<MoneyDetail> mMoneyDetails;
    private Context mContext;

    public MerchantMoneyAdapter(Context context, List<MoneyDetail> details) {
        this.mContext = context;
        this.mMoneyDetails = details;
    }

    @Override
    public int getCount() {
        return mMoneyDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return mMoneyDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when records before an item are inserted or removed.
        return position;
    }

    /**
     * Trade number and type get Chinese labels in front, and the amount gets a yuan sign in front.
     * The time is shown exactly as stored, and the getter values are turned into strings without
     * rounding or formatting.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_money_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //订单编号
        viewHolder.mTvTradeNo.setText("订单编号：" + mMoneyDetails.get(position).getTrade_no());
        //添加时间
        viewHolder.mTvAddedTime.setText(mMoneyDetails.get(position).getAdded_time());
        //交易类型
        viewHolder.mTvTradeType.setText("类型：" + mMoneyDetails.get(position).getType());
        //交易金额
        viewHolder.mTvTradeMoney.setText("¥" + mMoneyDetails.get(position).getMoney());

        return convertView;
    }

    static class ViewHolder{

        @BindView(R.id.tv_trade_no   )TextView mTvTradeNo;
        @BindView(R.id.tv_added_time )TextView mTvAddedTime;
        @BindView(R.id.tv_trade_type )TextView mTvTradeType;
        @BindView(R.id.tv_trade_money)TextView mTvTradeMoney;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
