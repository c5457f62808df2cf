/*
 * Connects MyBalanceActivity's views and click handlers to the inflated layout, and undoes that
 * link. The constructor finds each required id under source, stores it in the activity's field and
 * attaches debouncing click listeners that forward to onBackClick, onRechargeClick or
 * onDetailClick. The three clickable views are kept so unbind can detach their listeners. unbind
 * works only once: it clears target and throws if called again.
 */
package com.syvania.caixiansong.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

/**
 * Package com.syvania.caixiansong.module.mine
 */

public class MyBalanceActivity_ViewBinding<T extends MyBalanceActivity> implements Unbinder {
    /**
     * The activity being bound; null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These three views are kept only so unbind can remove the listeners set on them.
     */
    private View headerBackView;
    private View rechargeView;
    private View detailView;

    @UiThread
    public MyBalanceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        headerBackView = view;
        // The debouncing listener ignores clicks that follow too closely, so a quick double tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        // The balance view has no listener, so it is neither kept nor detached in unbind.
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onRechargeClick'");
        target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRechargeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onDetailClick'");
        target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDetailClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind before it dereferences the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeaderBack = null;
        target.mTvHeaderTitle = null;
        target.mTvBalance = null;
        target.mTvRecharge = null;
        target.mTvDetail = null;

        // Listeners are removed so the views no longer hold callbacks into the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        detailView.setOnClickListener(null);
        detailView = null;

        // Cleared last so the check above rejects any later call.
        this.target = null;
    }
}
