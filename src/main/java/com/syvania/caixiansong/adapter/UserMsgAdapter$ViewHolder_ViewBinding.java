/*
 * Binds the five views of one message row to a UserMsgAdapter.ViewHolder and clears them again in
 * unbind. Each view is found by id in the row's root view and cast to its field's type. Missing or
 * mistyped views fail at bind time.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class UserMsgAdapter$ViewHolder_ViewBinding<T extends UserMsgAdapter.ViewHolder> implements Unbinder {
  /**
   * Becomes null after unbind, which makes a second call throw.
   */
  protected T target;

  @UiThread
  public UserMsgAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The row container is bound as well as the text views, because the adapter attaches a click
    // listener to it.
    target.mLayoutMsg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'mLayoutMsg'", RelativeLayout.class);
    target.mIvMsgType = Utils.findRequiredViewAsType(source, R.id.iv_msg_type, "field 'mIvMsgType'", ImageView.class);
    target.mTvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'mTvMsgType'", TextView.class);
    target.mTvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'mTvMsgDate'", TextView.class);
    target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once, and any repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutMsg = null;
    target.mIvMsgType = null;
    target.mTvMsgType = null;
    target.mTvMsgDate = null;
    target.mTvMsgContent = null;

    // The target is cleared only after its fields are nulled, so the guard applies to later calls.
    this.target = null;
  }
}
