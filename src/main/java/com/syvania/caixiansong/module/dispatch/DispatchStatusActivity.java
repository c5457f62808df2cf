/*
 * Shows the review state of a courier application and lets a rejected applicant apply again.
 * initParams reads an int status from the launch bundle, initViews chooses which of the two status
 * layouts is visible, and the apply button opens DispatchApplyActivity.
 */
package com.syvania.caixiansong.module.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.module.common.DispatchApplyActivity;
import com.syvania.caixiansong.utils.common.LUtil;

/**
 *  申请飞送员审核状态页面
 */
public class DispatchStatusActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.layout_checking)
    RelativeLayout mLayoutChecking;
    @BindView(R.id.layout_rejected)
    RelativeLayout mLayoutRejected;
    @BindView(R.id.tv_apply)
    TextView mTvApply;

    private int status;  //0,审核中；2,审核不通过

    /**
     *  初始化参数
     *
     * @param params
     */
    @Override
    public void initParams(Bundle params) {
        // getInt returns 0 when the bundle has no "status" key, which selects the in-review
        // layout.
        status = params.getInt("status");
    }

    /**
     *  设置布局文件
     *
     * @return
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant_status;
    }

    /**
     *  初始化控件
     *
     * @param savedInstanceState
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("申请飞送员");

        LUtil.d("status:" + status);

        // A status other than 0 or 2 changes neither layout, so both keep the visibility set in
        // the layout file.
        if (status == 0) {  //0,审核中
            mLayoutChecking.setVisibility(View.VISIBLE);
            mLayoutRejected.setVisibility(View.GONE);
        } else if(status == 2){ //2,审核不通过
            mLayoutChecking.setVisibility(View.GONE);
            mLayoutRejected.setVisibility(View.VISIBLE);
        }

    }

    /**
     *  处理逻辑
     *
     * @param mContext
     */
    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_apply)
    void onApplyClick() {
        // Opens the application form for another attempt; this screen stays on the back stack
        // because finish is not called.
        startActivity(DispatchApplyActivity.class);
    }

}
