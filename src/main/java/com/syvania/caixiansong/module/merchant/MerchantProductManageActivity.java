/*
 * Shows the merchant's products in three swipeable tabs, each backed by its own
 * MerchantProductFragment that receives a status string in its arguments. The static instance
 * field is set in initViews so other code can reach the running screen, and the back arrow closes
 * it.
 */
package com.syvania.caixiansong.module.merchant;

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
import com.syvania.caixiansong.fragment.MerchantProductFragment;

import java.util.ArrayList;
import java.util.List;

public class MerchantProductManageActivity extends RxAppCompatBaseActivity {

    /**
     * Holds the most recently initialized screen; it is overwritten each time initViews runs and
     * is not cleared in this class.
     */
    public static MerchantProductManageActivity instance;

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
        return R.layout.activity_merchant_product_manage;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("商品管理");
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // i takes the values -1, 0 and 1, giving status strings "-1", "0" and "1" that pair by
        // index with the titles 全部, 上架 and 下架.
        for (int i = -1; i < 2; i++) {
            MerchantProductFragment fragment = new MerchantProductFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("status", "" + i);
            fragment.setArguments(mBundle);
            fragments.add(fragment);
        }
        EvaluatePageAdapter mEvaluatePageAdapter = new EvaluatePageAdapter(getSupportFragmentManager(), fragments);
        String[] titles = {"全部", "上架", "下架"};

        // Keeps one page on each side alive, so while the middle tab is shown all three fragments
        // stay in memory.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(mEvaluatePageAdapter);
        // titles is matched to pages by index, so its length has to equal the page count, three
        // here.
        mSlidingTabs.setViewPager(mViewpager, titles);

        mSlidingTabs.setCurrentTab(0);
    }

    @Override
    public void doBusiness(Context mContext) {
        getMyProduct();
    }

    private void getMyProduct() {
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

}
