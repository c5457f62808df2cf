/*
 * Binds the four fields of MyDevelopAdapter.ViewHolder to views in a row and clears them again.
 * The constructor looks up each id in the source view and fails if a view is missing or has
 * another type. unbind() nulls the fields and may be called only once.
 */
package com.syvania.caixiansong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyDevelopAdapter$ViewHolder_ViewBinding<T extends MyDevelopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyDevelopAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'mIvUserLogo'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvAddedTime = Utils.findRequiredViewAsType(source, R.id.tv_added_time, "field 'mTvAddedTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUserLogo = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvAddedTime = null;

    this.target = null;
  }
}
