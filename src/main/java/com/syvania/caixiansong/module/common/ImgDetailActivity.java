/*
 * Shows one image full size. doBusiness reads the "image_url" extra, appends it to the server base
 * address and loads the result into mIvBigImg with Glide. Tapping ll_img_detail or pressing back
 * finishes the screen with the back_exit animation.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;

public class ImgDetailActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_big_img)
    ImageView mIvBigImg;

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_img_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void doBusiness(Context mContext) {
        Intent intent = getIntent();
        String image_url = intent.getStringExtra("image_url");
        // The application context ties the load to the app rather than to this activity. A missing
        // extra gives null, which is appended as the text "null".
        Glide.with(this.getApplicationContext())
                .load("http://api.example/"+image_url)
                .into(mIvBigImg);
    }

    @OnClick(R.id.ll_img_detail)
    void onImgClick() {
        finish();
        overridePendingTransition(0, R.anim.back_exit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the key-down half of a back press and still passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(0, R.anim.back_exit);
        }
        return super.onKeyDown(keyCode, event);
    }
}
