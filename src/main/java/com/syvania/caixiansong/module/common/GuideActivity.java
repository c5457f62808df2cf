/*
 * Shows a three-page guide of colored text pages that the user swipes by hand, then opens the next
 * screen based on the saved login state and user role. initParams reads the role and the login
 * flag before initViews builds the pages. The banner's enter and skip views both call enter. enter
 * clears the first-run flag, picks a destination from the two saved values, and finishes so that
 * back does not return to the guide.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.utils.common.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：首次安装后显示，看完后按闪屏页的规则进入
 */
public class GuideActivity extends RxAppCompatBaseActivity {

    /**
     * Set in initViews and used only there, to turn off auto-play, register the enter and skip
     * callback, and supply the pages.
     */
    private BGABanner mBanner;

    private boolean is_login;
    private int user_role;

    /**
     * Each index pairs with the same index in GUIDE_COLORS, and the page loop runs over
     * GUIDE_TEXTS.length. The color array must therefore be at least as long, or Color.parseColor
     * is reached with an out-of-range index and throws.
     */
    private static final String[] GUIDE_TEXTS = {
            "新鲜蔬菜\n附近市场 送货上门",
            "附近商家\n挑选称重 一键下单",
            "飞送跑腿\n寄件取件 随叫随到"
    };
    private static final String[] GUIDE_COLORS = {"#5EC263", "#FF7428", "#3C9BE8"};

    @Override
    public void initParams(Bundle params) {
        // Both values are read once, before the pages exist. enter decides with these copies, so a
        // role or login change saved while the guide is open is not seen.
        user_role = (Integer) SPUtil.get(this, "sp_user_role", 1);
        is_login = (Boolean) SPUtil.get(this, "sp_user_is_login", false);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mBanner = (BGABanner) findViewById(R.id.banner_guide);
        mBanner.setAutoPlayAble(false);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < GUIDE_TEXTS.length; i++) {
            TextView textView = new TextView(this);
            textView.setText(GUIDE_TEXTS[i]);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setTextSize(24);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.parseColor(GUIDE_COLORS[i]));
            views.add(textView);
        }
        // The enter view and the skip view share one delegate, so skipping and finishing the guide
        // lead to the same destination.
        mBanner.setEnterSkipViewIdAndDelegate(R.id.tv_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                enter();
            }
        });
        mBanner.setData(views);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 不再显示引导页，按闪屏页的规则进入
     */
    private void enter() {
        // The flag is written before any branch is chosen, so it is cleared whichever screen opens
        // next.
        SPUtil.put(this, "sp_is_first_in", false);
        if (is_login) {
            // For a logged-in user, role 1 opens the main screen, 2 the merchant screen, and 3 the
            // dispatch screen. A user who is not logged in always goes to login.
            if (user_role == 1) {
                startActivity(MainActivity.class);
            } else if (user_role == 2) {
                // The merchant id is read at click time, not in initParams, with an empty string
                // as the fallback passed to SPUtil.
                String merchant_id = (String) SPUtil.get(this, "sp_current_merchant_id", "");
                Bundle bundle = new Bundle();
                bundle.putString("intent_merchant_id", merchant_id);
                startActivity(MerchantActivity.class, bundle);
            } else if (user_role == 3) {
                startActivity(DispatchActivity.class);
            }
        } else {
            startActivity(LoginActivity.class);
        }
        // Finishing after startActivity takes the guide off the back stack.
        finish();
    }
}
