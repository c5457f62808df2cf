/*
 * Connects ReasonActivity to its inflated layout. The constructor finds each required view by id,
 * casts it into the activity's fields, and routes back and apply clicks to onBackClick and
 * onApplyClick. The two clickable views are also kept here so unbind can detach their listeners
 * before clearing the activity's fields and its own target. Calling unbind a second time throws.
 */
package com.syvania.caixiansong.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class ReasonActivity_ViewBinding<T extends ReasonActivity> implements Unbinder {
    protected T target;

    private View headerBackView;
    private View applyCancelView;

    @UiThread
    public ReasonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the layout lacks this id, so a
        // renamed id fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        headerBackView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, which limits double submissions of the apply request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        target.mEtOtherReason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'mEtOtherReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_apply_cancel, "field 'mTvApplyCancel' and method 'onApplyClick'");
        target.mTvApplyCancel = Utils.castView(view, R.id.tv_apply_cancel, "field 'mTvApplyCancel'", TextView.class);
        applyCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onApplyClick();
            }
        });
        target.mLvReason = Utils.findRequiredViewAsType(source, R.id.lv_reasons, "field 'mLvReason'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks bindings that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeaderBack = null;
        target.mTvHeaderTitle = null;
        target.mEtOtherReason = null;
        target.mTvApplyCancel = null;
        target.mLvReason = null;

        // Listeners are removed before the references are dropped; otherwise the views would keep
        // listeners that call into the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        applyCancelView.setOnClickListener(null);
        applyCancelView = null;

        this.target = null;
    }
}
