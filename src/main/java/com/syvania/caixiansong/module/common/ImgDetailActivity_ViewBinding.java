// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvania.caixiansong.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ImgDetailActivity_ViewBinding implements Unbinder {
  private ImgDetailActivity target;

  /**
   * The clickable view is kept here only so that unbind can remove its listener later.
   */
  private View view2130772269;

  @UiThread
  public ImgDetailActivity_ViewBinding(ImgDetailActivity target) {
    // Views are looked up in the whole window decor view, so the activity's layout must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgDetailActivity_ViewBinding(final ImgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBigImg = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'mIvBigImg'", ImageView.class);
    // This view has no target field, only the onImgClick handler. It is looked up without a cast
    // because only setOnClickListener is called on it.
    view = Utils.findRequiredView(source, R.id.ll_img_detail, "method 'onImgClick'");
    view2130772269 = view;
    // Butter Knife's debouncing listener ignores a click that arrives while one is still being
    // handled, so onImgClick is not run twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgDetailActivity target = this.target;
    // A second call to unbind throws here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBigImg = null;

    // Removing the listener drops the anonymous class's reference to the activity captured in the
    // constructor.
    view2130772269.setOnClickListener(null);
    view2130772269 = null;
  }
}
