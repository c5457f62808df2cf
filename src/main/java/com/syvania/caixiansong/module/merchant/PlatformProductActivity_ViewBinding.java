// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.module.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.syvania.caixiansong.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PlatformProductActivity_ViewBinding implements Unbinder {
  private PlatformProductActivity target;

  private View view2130772359;

  private View view2130772123;

  @UiThread
  public PlatformProductActivity_ViewBinding(PlatformProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformProductActivity_ViewBinding(final PlatformProductActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onConfirmClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2130772359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductDescription = Utils.findRequiredViewAsType(source, R.id.tv_product_description, "field 'mTvProductDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2130772123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mEtProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'mEtProductPrice'", EditText.class);
    target.mTvProductingArea = Utils.findRequiredViewAsType(source, R.id.tv_producting_area, "field 'mTvProductingArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
    target.mBanner = null;
    target.mTvProductName = null;
    target.mTvProductDescription = null;
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mEtProductPrice = null;
    target.mTvProductingArea = null;

    view2130772359.setOnClickListener(null);
    view2130772359 = null;
    view2130772123.setOnClickListener(null);
    view2130772123 = null;
  }
}
