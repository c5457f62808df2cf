/*
 * Binds the back icon, header title and list view of SalesActivity to its fields and sends
 * back-icon taps to onBackClick; unbind clears the fields, detaches the click listener and can run
 * only once.
 */
package com.syvania.caixiansong.module.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class SalesActivity_ViewBinding<T extends SalesActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener from the back icon.
     */
    private View view2131558997;

    @UiThread
    public SalesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        view2131558997 = view;
        // The debouncing listener drops taps that arrive too soon after another, so a quick double
        // tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        target.mLvSales = Utils.findRequiredViewAsType(source, R.id.lv_sales, "field 'mLvSales'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeaderBack = null;
        target.mTvHeaderTitle = null;
        target.mLvSales = null;

        view2131558997.setOnClickListener(null);
        view2131558997 = null;

        // Clearing target last makes any later unbind call throw.
        this.target = null;
    }
}
