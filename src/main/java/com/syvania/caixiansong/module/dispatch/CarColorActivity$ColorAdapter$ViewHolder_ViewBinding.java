/*
 * Binds one color row for CarColorActivity's list: the constructor finds the swatch view and the
 * label in the inflated row and stores them in the ViewHolder, and unbind clears both fields. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.syvania.caixiansong.module.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class CarColorActivity$ColorAdapter$ViewHolder_ViewBinding<T extends CarColorActivity.ColorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarColorActivity$ColorAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id.
    target.mViewColor = Utils.findRequiredView(source, R.id.view_color, "field 'mViewColor'");
    target.mTvColorValue = Utils.findRequiredViewAsType(source, R.id.tv_color_value, "field 'mTvColorValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewColor = null;
    target.mTvColorValue = null;

    this.target = null;
  }
}
