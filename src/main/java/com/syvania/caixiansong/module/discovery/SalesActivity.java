/*
 * Shows a list screen with a fixed header title and a back button that finishes the activity; the
 * list uses a SalesAdapter built with no arguments, and doBusiness fetches nothing.
 */
package com.syvania.caixiansong.module.discovery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.SalesAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;

public class SalesActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_sales)
    ListView mLvSales;
    private SalesAdapter mSalesAdapter;
    @Override
    public void initParams(Bundle params) {
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_sales;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("限时抢购");
        // The adapter is given no list or context, so any rows it shows come from within
        // SalesAdapter itself.
        mSalesAdapter = new SalesAdapter();
        mLvSales.setAdapter(mSalesAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }




}
