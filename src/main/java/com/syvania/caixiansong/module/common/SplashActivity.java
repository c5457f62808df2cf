/*
 * Shows the splash layout for two seconds, then opens one next screen based on three stored
 * preference values and closes itself. A first launch goes to the guide screen. A signed-in user
 * goes to the main, merchant or dispatch screen by role, and anyone else goes to login. The back
 * key is blocked while waiting. The timer is cancelled on destroy so no navigation happens after
 * the activity is gone.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.utils.common.SPUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 闪屏页
 */

public class SplashActivity extends RxAppCompatBaseActivity {

    private boolean is_first, is_login;
    private int user_role;
    private Subscription mTimerSubscription;

    @Override
    public void initParams(Bundle params) {
        // The defaults treat a fresh install as a first launch by a signed-out user with role 1.
        user_role = (Integer) SPUtil.get(this, "sp_user_role", 1);
        is_login = (Boolean) SPUtil.get(this, "sp_user_is_login", false);
        is_first = (Boolean) SPUtil.get(this, "sp_is_first_in", true);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness(final Context mContext) {
        // initParams must have read the three flags before this timer fires, because the callback
        // decides from them alone.
        mTimerSubscription = Observable.timer(2, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (is_first) {
                    startActivity(GuideActivity.class);
                } else {
                    if (is_login) {
                        // A signed-in user whose role is not 1, 2 or 3 gets no new screen, but the
                        // splash still finishes.
                        if (user_role == 1) {
                            startActivity(MainActivity.class);
                        } else if (user_role == 2) {
                            // The merchant screen receives the stored merchant id, or an empty
                            // string when none was saved.
                            String merchant_id = (String) SPUtil.get(mContext, "sp_current_merchant_id", "");
                            Bundle bundle = new Bundle();
                            bundle.putString("intent_merchant_id", merchant_id);
                            startActivity(MerchantActivity.class, bundle);
                        } else if (user_role == 3) {
                            startActivity(DispatchActivity.class);
                        }
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                // Finishing the splash removes it from the back stack, so back from the next
                // screen does not return here.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mTimerSubscription != null) {
            // Unsubscribing cancels a pending timer, so leaving during the two seconds does not
            // start another screen.
            mTimerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this returns false without calling the superclass, so the default back
        // action never runs. Any other key goes to the normal handling.
        return keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event);
    }
}
