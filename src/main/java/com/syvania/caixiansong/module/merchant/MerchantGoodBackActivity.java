package com.syvania.caixiansong.module.merchant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.widget.CustomListView;

public class MerchantGoodBackActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_backs)
    CustomListView mLvBacks;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private Context mContext;

    @Override
    public void initParams(Bundle params) {
        // The field is set here; doBusiness's parameter of the same name hides it inside that
        // method.
        mContext = this;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant_good_back;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("\u9000\u8d27\u4ea7\u54c1");
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Closes this screen with finish() and sets no result.
     */
    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
