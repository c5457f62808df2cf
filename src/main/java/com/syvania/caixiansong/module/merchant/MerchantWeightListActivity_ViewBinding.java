// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.module.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvania.caixiansong.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MerchantWeightListActivity_ViewBinding implements Unbinder {
  private MerchantWeightListActivity target;

  private View view2130772123;

  @UiThread
  public MerchantWeightListActivity_ViewBinding(MerchantWeightListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantWeightListActivity_ViewBinding(final MerchantWeightListActivity target,
      View source) {
    this.target = target;

    View view;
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
    target.mLvWeight = Utils.findRequiredViewAsType(source, R.id.lv_weight, "field 'mLvWeight'", ListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantWeightListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mLvWeight = null;
    target.mTvEmpty = null;

    view2130772123.setOnClickListener(null);
    view2130772123 = null;
  }
}
