package com.syvania.caixiansong.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

/**
 * Connects RegisterActivity's header, input fields, get-code and register buttons and agreement
 * checkbox from the inflated layout to the activity's fields. Taps on the back, get-code and
 * register views are sent to onBackClick, onCodeClick and onRegisterClick. The constructor has to
 * finish before the activity uses any of these fields. unbind clears every field and all three
 * listeners, and it can run only once.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * headerBackView, codeView and registerView keep the three clickable views so unbind can detach
   * their listeners.
   */
  private View headerBackView;

  private View codeView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mEtUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'mEtUserPwd'", EditText.class);
    // The get-code view is both stored in mTvGetCodes and made clickable. The countdown's calls to
    // setClickable therefore decide whether this listener can fire.
    view = Utils.findRequiredView(source, R.id.tv_get_codes, "field 'mTvGetCodes' and method 'onCodeClick'");
    target.mTvGetCodes = Utils.castView(view, R.id.tv_get_codes, "field 'mTvGetCodes'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onRegisterClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    // Debounced like the other buttons, so a quick double tap does not send two registration
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    // The checkbox gets no listener here; the activity sets its own two listeners in initViews.
    target.mCkHasRead = Utils.findRequiredViewAsType(source, R.id.ck_has_read, "field 'mCkHasRead'", CheckBox.class);
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a successful unbind, target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mEtUserPwd = null;
    target.mTvGetCodes = null;
    target.mTvRegister = null;
    target.mCkHasRead = null;
    target.mEtUserPhone = null;
    target.mEtPhoneCode = null;

    // Each listener holds the activity, so all three are removed before the references are
    // dropped.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
