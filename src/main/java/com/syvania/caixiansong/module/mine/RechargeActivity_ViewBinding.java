/*
 * Binds RechargeActivity's header, two payment buttons and amount field from the layout. The back,
 * WeChat and Alipay views are wired through debouncing listeners to onBackClick, onWxPayClick and
 * onAliPayClick. Those three clickable views are remembered so unbind can remove their listeners
 * before dropping them. unbind also clears the activity's five bound fields and then target, so a
 * second call throws IllegalStateException.
 */
package com.syvania.caixiansong.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
    protected T target;
    private View headerBackView;
    private View wxPayView;
    private View aliPayView;

    @UiThread
    public RechargeActivity_ViewBinding(final T target, View source) {
        // target is kept for unbind. The click listeners use the final constructor parameter
        // instead, so they keep working until their views are detached.
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        // A required lookup throws with this description if tv_wx_pay is absent, naming both the
        // field and the handler that depend on it.
        view = Utils.findRequiredView(source, R.id.tv_wx_pay, "field 'mTvWxPay' and method 'onWxPayClick'");
        target.mTvWxPay = Utils.castView(view, R.id.tv_wx_pay, "field 'mTvWxPay'", TextView.class);
        wxPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWxPayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ali_pay, "field 'mTvAliPay' and method 'onAliPayClick'");
        target.mTvAliPay = Utils.castView(view, R.id.tv_ali_pay, "field 'mTvAliPay'", TextView.class);
        aliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAliPayClick();
            }
        });
        // mEtMoney gets no listener; RechargeActivity reads its text only when a pay button is
        // clicked.
        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeaderBack = null;
        target.mTvHeaderTitle = null;
        target.mTvWxPay = null;
        target.mTvAliPay = null;
        target.mEtMoney = null;

        // Each clickable view has its listener removed before its reference is dropped, so no view
        // keeps calling into the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        wxPayView.setOnClickListener(null);
        wxPayView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;

        this.target = null;
    }
}
