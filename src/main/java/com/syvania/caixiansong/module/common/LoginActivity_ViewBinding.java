// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of the four clickable views below is also stored in a target field. The copies kept here
   * let unbind clear the listeners after the target fields have been nulled.
   */
  private View view2130772541;

  private View view2130772423;

  private View view2130772502;

  private View view2130772409;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    // The logo is both a field and a click target, so it is found once as a plain View and then
    // cast. The description string names both uses, so a lookup or cast failure reports both.
    view = Utils.findRequiredView(source, R.id.user_login_logo, "field 'mIvLogo' and method 'onLogoClick'");
    // castView checks that the found view is an ImageView; a layout using another view type under
    // this id fails here rather than later in the activity.
    target.mIvLogo = Utils.castView(view, R.id.user_login_logo, "field 'mIvLogo'", ImageView.class);
    view2130772541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClick();
      }
    });
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
    target.mEtUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'mEtUserPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onLoginClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    view2130772423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // Register and forget-password both call onClick with the clicked view, so the activity must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    view2130772502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as p0. The logo and login handlers take no argument
        // and are not given it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    view2130772409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail the check above, even
    // if the code below throws.
    this.target = null;

    target.mTvHeaderTitle = null;
    target.mIvLogo = null;
    target.mEtUserPhone = null;
    target.mEtUserPwd = null;
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mTvForgetPwd = null;

    // Each listener is removed before its reference is dropped. Otherwise the anonymous listeners
    // would keep the activity reachable through the views.
    view2130772541.setOnClickListener(null);
    view2130772541 = null;
    view2130772423.setOnClickListener(null);
    view2130772423 = null;
    view2130772502.setOnClickListener(null);
    view2130772502 = null;
    view2130772409.setOnClickListener(null);
    view2130772409 = null;
  }
}
