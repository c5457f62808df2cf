/*
 * Shows a QR code for the user's referral registration link and lets the user share that link to
 * WeChat. The user id is read once in initParams and used both for the code drawn in initViews and
 * for the shared link, so both carry the same reference. Tapping the header option opens a share
 * popup. Each of its two entries picks a WeChat target and then dismisses the popup.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.utils.common.EncodingUtils;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.widget.TakeSharePopWin;
import com.syvania.caixiansong.wxapi.WeChat;

public class QrcodeActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.layout_share)
    LinearLayout mLayoutShare;
    private Context mContext;
    private TakeSharePopWin mTakeSharePopWin;
    /**
     * Read from shared preferences under "sp_user_id". If none is stored it is empty, and both
     * links carry an empty reference.
     */
    private String user_id;

    @Override
    public void initParams(Bundle params) {
        // The popup built in onShareClick uses mContext.
        mContext = this;
        user_id = (String) SPUtil.get(this, "sp_user_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的二维码");
        mIvHeaderOption.setImageResource(R.drawable.ic_share);
        mIvHeaderOption.setVisibility(View.VISIBLE);

        // Encodes the registration link into a 200 by 200 pixel bitmap, which is shown in
        // mIvShare.
        Bitmap bitmap = EncodingUtils.generateQRCode(
                "http://service.example/client/register?reference=" + user_id, 200, 200, null);
        mIvShare.setImageBitmap(bitmap);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.iv_header_option)
    void onShareClick() {
        // Each tap builds a new popup. The field holds the latest one so the click listener can
        // dismiss it.
        mTakeSharePopWin = new TakeSharePopWin(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on any other view in the popup match no case and leave it open.
                switch (view.getId()) {
                    case R.id.layout_share_friends:
                        // The flag, 0 here and 1 for the circle entry, is passed unchanged to
                        // WeChat.share.
                        share2WeiXin(0);
                        mTakeSharePopWin.dismiss();
                        break;
                    case R.id.layout_share_circle:
                        share2WeiXin(1);
                        mTakeSharePopWin.dismiss();
                        break;
                }
            }
        });
        mTakeSharePopWin.showAtLocation(mLayoutShare, Gravity.CENTER, 0, 0);
    }

    private void share2WeiXin(int flag) {
        String title = "楼下叮咚";
        String description = "从此告别绕路拒载；永久取消等候费、夜间费；堵车、高峰，永不加价。";
        // Must stay the same link as the one drawn into the QR code, so scanning and sharing carry
        // the same referral.
        String webpageUrl = "http://service.example/client/register?reference=" + user_id;
        // The thumbnail is decoded from resources again on every share.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo);

        WeChat.share(getApplicationContext(), title, description, thumb, webpageUrl, flag);
    }
}
