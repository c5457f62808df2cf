/*
 * Hosts a two-tab pager of saved favourites: merchants in the first tab and products in the
 * second. initViews sets the header and calls initViewPager, which builds the fragment list, gives
 * it to a page adapter and binds the sliding tabs to the pager with matching titles. There is no
 * startup data loading here; doBusiness is empty.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.EvaluatePageAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.fragment.CollectionMFragment;
import com.syvania.caixiansong.fragment.CollectionPFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的收藏");
        initViewPager();
    }

    private void initViewPager() {
        // Fragment order fixes the tab order: index 0 is CollectionMFragment and index 1 is
        // CollectionPFragment.
        List<Fragment> mList = new ArrayList<>();
        mList.add(CollectionMFragment.getInstance());
        mList.add(CollectionPFragment.getInstance());
        EvaluatePageAdapter mEvaluatePageAdapter = new EvaluatePageAdapter(getSupportFragmentManager(), mList);

        // Titles pair with fragments by index, so both arrays must keep the same length and order.
        String[] titles = {"商家收藏", "商品收藏"};
        // With only two pages, a limit of 5 keeps both fragments alive once created instead of
        // destroying the off-screen one.
        mViewpager.setOffscreenPageLimit(5);
        mViewpager.setAdapter(mEvaluatePageAdapter);
        mSlidingTabs.setViewPager(mViewpager, titles);
        // Opens on the merchant tab at index 0.
        mSlidingTabs.setCurrentTab(0);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
