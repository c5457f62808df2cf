/*
 * Connects EditPwdActivity's bound fields and click methods to its layout. The constructor looks
 * up each required id in the source view, casts it to the field's type, assigns it on the target
 * and attaches debounced click listeners that call onBackClick and onSaveClick. unbind undoes all
 * of this and may be called only once per binding.
 */
package com.syvania.caixiansong.module.mine;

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

public class EditPwdActivity_ViewBinding<T extends EditPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View view2131558997;

  /**
   * Kept only so unbind can detach the save button's click listener.
   */
  private View view2131558720;

  @UiThread
  public EditPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found in source.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap doesn't trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // These three fields and the title have no click handler, so they are only looked up, cast and
    // assigned.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'mEtNewPwdAgain'", EditText.class);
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
    // target is nulled at the end of this method, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mEtNewPwdAgain = null;
    target.mTvSavePwd = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131558997.setOnClickListener(null);
    view2131558997 = null;
    view2131558720.setOnClickListener(null);
    view2131558720 = null;

    this.target = null;
  }
}
