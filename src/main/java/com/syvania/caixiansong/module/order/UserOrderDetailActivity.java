/*
 * Shows one order as two swipeable tabs, order details and order status, below a header with back
 * and call buttons. initParams stores the order id, and initViews builds the pager, handing that
 * id to both fragments before the adapter and tab strip are attached.
 */
package com.syvania.caixiansong.module.order;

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
import com.syvania.caixiansong.fragment.OrderDetailFragment;
import com.syvania.caixiansong.fragment.OrderStatusFragment;

import java.util.ArrayList;
import java.util.List;

public class UserOrderDetailActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Defaults to an empty string when absent; both tab fragments receive it under
     * intent_order_id.
     */
    private String order_id;

    @Override
    public void initParams(Bundle params) {
        order_id = params.getString("intent_order_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_order_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mIvHeaderOption.setImageResource(R.drawable.ic_call_phone);
        mTvHeaderTitle.setText("订单详情");
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // The fragment order must match the titles array, since tab i is labelled titles[i].
        fragments.add(OrderDetailFragment.getInstance());
        fragments.add(OrderStatusFragment.getInstance());
        EvaluatePageAdapter mEvaluatePageAdapter = new EvaluatePageAdapter(getSupportFragmentManager(), fragments);
        String[] titles = {"订单详情", "订单状态"};
        // A limit of 5 exceeds the two pages, so neither fragment's view is torn down while
        // swiping between them.
        mViewpager.setOffscreenPageLimit(5);
        // Both fragments receive this same Bundle instance. Their arguments are set before the
        // adapter is attached, while the fragments are not yet added to the manager.
        Bundle bundle = new Bundle();
        bundle.putString("intent_order_id", order_id);
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setArguments(bundle);
        }
        mViewpager.setAdapter(mEvaluatePageAdapter);
        // With an explicit titles array, the tab strip takes its labels from that array rather
        // than from the adapter, so its length must equal the page count.
        mSlidingTabs.setViewPager(mViewpager, titles);
        mSlidingTabs.setCurrentTab(0);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.iv_header_option)
    void onCallClick() {

    }
}
