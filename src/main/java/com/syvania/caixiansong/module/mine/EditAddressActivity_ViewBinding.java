/*
 * Binds EditAddressActivity's annotated fields to views found under a root view and wires four
 * clickable views to their handlers: back, map picker, default checkbox and save. Each required
 * lookup fails at once if an id is missing or has the wrong type. The clickable views are also
 * kept in private fields, because unbind needs them to detach listeners after the activity's
 * fields are cleared. unbind nulls every field, removes the four listeners and drops the target,
 * and calling it again throws.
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

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Back icon, kept for detaching its listener.
   */
  private View view2131558997;

  /**
   * Map picker icon, kept for detaching its listener.
   */
  private View view2131558711;

  /**
   * Checkbox icon, kept for detaching its listener.
   */
  private View view2131558715;

  /**
   * Save button, kept for detaching its listener.
   */
  private View view2131558716;

  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131558997 = view;
    // Debouncing listeners let only one click through per frame, so a fast double tap cannot, for
    // example, toggle the checkbox twice or start two saves in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mEtAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'mEtAddressName'", EditText.class);
    target.mEtAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'mEtAddressPhone'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The map icon both fills a field and receives a click handler, so it is looked up once and
    // reused for both.
    view = Utils.findRequiredView(source, R.id.iv_choose_map, "field 'mIvChooseMap' and method 'onMapClick'");
    target.mIvChooseMap = Utils.castView(view, R.id.iv_choose_map, "field 'mIvChooseMap'", ImageView.class);
    view2131558711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    target.mEtAddressMemo = Utils.findRequiredViewAsType(source, R.id.et_address_memo, "field 'mEtAddressMemo'", EditText.class);
    // Checkbox clicks go to onCheckClick, which flips status and its image.
    view = Utils.findRequiredView(source, R.id.iv_address_checked, "field 'mIvAddressChecked' and method 'onCheckClick'");
    target.mIvAddressChecked = Utils.castView(view, R.id.iv_address_checked, "field 'mIvAddressChecked'", ImageView.class);
    view2131558715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckClick();
      }
    });
    // Save clicks trigger validation and the network request in onSaveClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view2131558716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already released, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are cleared first; the private copies below still hold the
    // clickable views so their listeners can be removed.
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mEtAddressName = null;
    target.mEtAddressPhone = null;
    target.mTvAddress = null;
    target.mIvChooseMap = null;
    target.mEtAddressDetail = null;
    target.mEtAddressMemo = null;
    target.mIvAddressChecked = null;
    target.mTvSave = null;

    // Removing each listener drops its reference to the activity held by the view.
    view2131558997.setOnClickListener(null);
    view2131558997 = null;
    view2131558711.setOnClickListener(null);
    view2131558711 = null;
    view2131558715.setOnClickListener(null);
    view2131558715 = null;
    view2131558716.setOnClickListener(null);
    view2131558716 = null;

    // Clearing the target last marks the binding as released for the check above.
    this.target = null;
  }
}
