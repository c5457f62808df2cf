// Generated code from Butter Knife. Do not modify!
package com.syvania.caixiansong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.CustomListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * This is Butter Knife's generated binder for CommentMFragment. It copies views out of the
 * fragment's layout into its fields and clears them again on unbind.
 */
public class CommentMFragment_ViewBinding implements Unbinder {
  private CommentMFragment target;

  @UiThread
  public CommentMFragment_ViewBinding(CommentMFragment target, View source) {
    this.target = target;

    target.mLvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'mLvComments'", CustomListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvComments = null;
    target.mTvEmpty = null;
  }
}
