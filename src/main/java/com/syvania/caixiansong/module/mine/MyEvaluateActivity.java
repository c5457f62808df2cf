/*
 * Shows the user's reviews as two swipeable tabs: a ViewPager of two fragments with a sliding tab
 * strip above it. All setup happens in initViews, and doBusiness does nothing.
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
import com.syvania.caixiansong.fragment.CommentMFragment;
import com.syvania.caixiansong.fragment.CommentPFragment;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的评价");
        initViewPager();
    }

    private void initViewPager() {
        // The order here sets the page order: CommentMFragment is page 0 and CommentPFragment is
        // page 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CommentMFragment.getInstance());
        fragments.add(CommentPFragment.getInstance());

        EvaluatePageAdapter mEvaluatePageAdapter = new EvaluatePageAdapter(getSupportFragmentManager(), fragments);

        // The titles pair with the fragments by index. Adding, removing or reordering a page means
        // changing this array to match.
        String titles[] = { "商家评价", "商品评价"};
        // Keeps up to five pages on each side alive. With two pages, both fragments stay created
        // while the user swipes.
        mViewpager.setOffscreenPageLimit(5);
        mViewpager.setAdapter(mEvaluatePageAdapter);
        // Must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter and the titles given here.
        mSlidingTabs.setViewPager(mViewpager, titles);
        // Opens on the first tab, the CommentMFragment page.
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
