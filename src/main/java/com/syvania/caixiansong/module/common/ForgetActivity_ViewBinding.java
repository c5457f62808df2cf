/*
 * Connects ForgetActivity's annotated fields and click methods to views under a given root. The
 * constructor looks up each required view and casts it into the matching field. For the three
 * clickable views it keeps the view and installs a listener that calls onBackClick, onCodeClick or
 * onSaveClick. unbind reverses all of this and clears target, and a second unbind throws
 * IllegalStateException.
 */
package com.syvania.caixiansong.module.common;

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

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  protected T target;

  private View view2131558997;

  private View view2131558739;

  private View view2131558720;

  /**
   * findRequiredView, castView and findRequiredViewAsType throw when an id is absent or has the
   * wrong type, so the layout must contain all seven ids.
   */
  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_codes, "field 'mTvGetCodes' and method 'onCodeClick'");
    target.mTvGetCodes = Utils.castView(view, R.id.tv_get_codes, "field 'mTvGetCodes'", TextView.class);
    view2131558739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save_pwd, "field 'mTvSavePwd' and method 'onSaveClick'");
    target.mTvSavePwd = Utils.castView(view, R.id.tv_save_pwd, "field 'mTvSavePwd'", TextView.class);
    view2131558720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mEtUserPhone = null;
    target.mTvGetCodes = null;
    target.mEtPhoneCode = null;
    target.mEtNewPwd = null;
    target.mTvSavePwd = null;

    // Listeners are removed through the stored view references so the views no longer hold on to
    // target.
    view2131558997.setOnClickListener(null);
    view2131558997 = null;
    view2131558739.setOnClickListener(null);
    view2131558739 = null;
    view2131558720.setOnClickListener(null);
    view2131558720 = null;

    this.target = null;
  }
}
