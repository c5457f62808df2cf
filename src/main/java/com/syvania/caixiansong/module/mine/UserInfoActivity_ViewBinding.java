/*
 * Binds UserInfoActivity's layout views onto its @BindView fields and forwards clicks on the back
 * icon, avatar, name text and password row to onBackClick, onImageClick, onNameClick and
 * onPwdClick. Each of those four views is also kept in a field here, so unbind can remove its
 * listener after the activity's fields are nulled. The name row layout and the main layout are
 * only bound, with no click handling, and the main layout is only used by the activity as the
 * popup's anchor. unbind clears everything once and throws if called again.
 */
package com.syvania.caixiansong.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null state marks cleared bindings.
   */
  protected T target;

  /**
   * One field per clicked view, used only by unbind to detach listeners.
   */
  private View ivHeaderBackView;
  private View ivHeadImgView;
  private View tvUserNameView;
  private View layoutPwdView;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);

    // The avatar click opens the photo popup; the surrounding layout_my_head_img row is bound
    // separately below and does not respond to clicks.
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'mIvHeadImg' and method 'onImageClick'");
    target.mIvHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'mIvHeadImg'", CircleImageView.class);
    ivHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.mLayoutMyHeadImg = Utils.findRequiredViewAsType(source, R.id.layout_my_head_img, "field 'mLayoutMyHeadImg'", RelativeLayout.class);

    // Name clicks come from the tv_user_name text, not from the layout_user_name row bound just
    // after it.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onNameClick'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    target.mLayoutUserName = Utils.findRequiredViewAsType(source, R.id.layout_user_name, "field 'mLayoutUserName'", RelativeLayout.class);

    view = Utils.findRequiredView(source, R.id.layout_pwd, "field 'mLayoutPwd' and method 'onPwdClick'");
    target.mLayoutPwd = Utils.castView(view, R.id.layout_pwd, "field 'mLayoutPwd'", RelativeLayout.class);
    layoutPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwdClick();
      }
    });
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mLayoutMain'", LinearLayout.class);

    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise dereference the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mIvHeadImg = null;
    target.mLayoutMyHeadImg = null;
    target.mTvUserName = null;
    target.mLayoutUserName = null;
    target.mLayoutPwd = null;
    target.mLayoutMain = null;
    target.mTvUserPhone = null;

    // Removing each listener also drops the reference the anonymous listener holds to the
    // activity.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    ivHeadImgView.setOnClickListener(null);
    ivHeadImgView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    layoutPwdView.setOnClickListener(null);
    layoutPwdView = null;

    // Set to null last so the guard above rejects any later unbind.
    this.target = null;
  }
}
