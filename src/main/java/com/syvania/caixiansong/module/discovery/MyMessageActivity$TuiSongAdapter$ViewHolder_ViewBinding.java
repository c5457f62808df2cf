/*
 * Looks up the date, title and content text views inside one inflated message row and stores them
 * on the ViewHolder; unbind clears those fields and refuses to run a second time.
 */
package com.syvania.caixiansong.module.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class MyMessageActivity$TuiSongAdapter$ViewHolder_ViewBinding<T extends MyMessageActivity.TuiSongAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyMessageActivity$TuiSongAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view is not a TextView, naming
        // the field in the message.
        target.mTvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'mTvMsgDate'", TextView.class);
        target.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
        target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvMsgDate = null;
        target.mTvMsgTitle = null;
        target.mTvMsgContent = null;

        this.target = null;
    }
}
