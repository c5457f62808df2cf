// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.module.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvania.caixiansong.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the grab-order activity's single button: the text view becomes mTvGrabOrder and its clicks
 * call onGrabOrderClick. unbind clears the field and the listener, and throws if the binding was
 * already cleared.
 */
public class GrabOrderActivity_ViewBinding implements Unbinder {
  private GrabOrderActivity target;

  /**
   * The grab button, held so unbind can remove its listener.
   */
  private View view2130772417;

  @UiThread
  public GrabOrderActivity_ViewBinding(GrabOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabOrderActivity_ViewBinding(final GrabOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no such id; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_grab_order, "field 'mTvGrabOrder' and method 'onGrabOrderClick'");
    target.mTvGrabOrder = Utils.castView(view, R.id.tv_grab_order, "field 'mTvGrabOrder'", TextView.class);
    view2130772417 = view;
    // Debouncing keeps a quick double tap from firing onGrabOrderClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrabOrderClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGrabOrder = null;

    view2130772417.setOnClickListener(null);
    view2130772417 = null;
  }
}
