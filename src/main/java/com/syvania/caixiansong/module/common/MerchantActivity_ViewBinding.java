/*
 * Wires a merchant screen's views into a MerchantActivity and sends clicks on twelve of them to
 * its handler methods. The constructor looks up each view by id in the given root, casts it, and
 * stores it in a field of the target. For each clickable view it also keeps the view in a private
 * field of its own. unbind later uses those fields to detach the listeners and clear every
 * reference. The constructor runs once, on the UI thread, after the layout exists; unbind may then
 * be called only once.
 */
package com.syvania.caixiansong.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of MerchantActivity reuse this binding, as long as it still
 * has the same fields and handler methods.
 */
public class MerchantActivity_ViewBinding<T extends MerchantActivity> implements Unbinder {
  /**
   * Holds the activity being bound until unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * This and the other private View fields below keep only the views that got a click listener, so
   * unbind can remove those listeners without touching the activity's fields.
   */
  private View mIvEditView;

  private View mLayoutDaichengzhongView;

  private View mLayoutDaiquerenView;

  private View mLayoutBeihuozhongView;

  private View mLayoutSonghuozhongView;

  private View mLayoutYiwanchengView;

  private View mLayoutProductManageView;

  private View mLayoutProductAddView;

  private View mLayoutTurnoverView;

  private View mTvOpenStatusView;

  private View mTvBackUserView;

  private View mLayoutTuiHuoView;

  /**
   * Runs in one pass with no rollback. If any required id is missing, or a view has an unexpected
   * type, it throws part way through, and the fields assigned before that point stay set.
   */
  @UiThread
  public MerchantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and handler that need this view; findRequiredView puts it in
    // the exception it throws when the id is not under source.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onEditClick'");
    // castView checks the found view against ImageView and throws with the same kind of
    // description if the layout uses another class.
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    mIvEditView = view;
    // The debouncing listener drops a click that comes before the previous click has been reset,
    // so a quick double tap normally calls onEditClick once; the clicked view argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    // Views that are only read or updated, with no click handler, are found and cast in one call,
    // and no extra private View field is kept for them.
    target.mIvMerchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_logo, "field 'mIvMerchantLogo'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'mTvMonthMoney'", TextView.class);
    target.mBusinessIncome = Utils.findRequiredViewAsType(source, R.id.business_income, "field 'mBusinessIncome'", TextView.class);
    target.mOrderNumMonth = Utils.findRequiredViewAsType(source, R.id.order_num_month, "field 'mOrderNumMonth'", TextView.class);
    target.mOrderNumAll = Utils.findRequiredViewAsType(source, R.id.order_num_all, "field 'mOrderNumAll'", TextView.class);
    target.mTvMyOrderText = Utils.findRequiredViewAsType(source, R.id.tv_my_order_text, "field 'mTvMyOrderText'", TextView.class);
    target.mTvDaichengzhongCount = Utils.findRequiredViewAsType(source, R.id.tv_daichengzhong_count, "field 'mTvDaichengzhongCount'", TextView.class);
    // The whole row is the click target, not its count label on the line above, so taps anywhere
    // in the row reach onWaitPayClick.
    view = Utils.findRequiredView(source, R.id.layout_daichengzhong, "field 'mLayoutDaichengzhong' and method 'onWaitPayClick'");
    target.mLayoutDaichengzhong = Utils.castView(view, R.id.layout_daichengzhong, "field 'mLayoutDaichengzhong'", RelativeLayout.class);
    mLayoutDaichengzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitPayClick();
      }
    });
    target.mTvDaiquerenCount = Utils.findRequiredViewAsType(source, R.id.tv_daiqueren_count, "field 'mTvDaiquerenCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_daiqueren, "field 'mLayoutDaiqueren' and method 'onConfirmClick'");
    target.mLayoutDaiqueren = Utils.castView(view, R.id.layout_daiqueren, "field 'mLayoutDaiqueren'", RelativeLayout.class);
    mLayoutDaiquerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // Unlike the rows around it, this row gets no count TextView bound here, so only its click
    // handler is wired.
    view = Utils.findRequiredView(source, R.id.layout_beihuozhong, "field 'mLayoutBeihuozhong' and method 'onPrepareClick'");
    target.mLayoutBeihuozhong = Utils.castView(view, R.id.layout_beihuozhong, "field 'mLayoutBeihuozhong'", RelativeLayout.class);
    mLayoutBeihuozhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrepareClick();
      }
    });
    target.mTvSonghuozhongCount = Utils.findRequiredViewAsType(source, R.id.tv_songhuozhong_count, "field 'mTvSonghuozhongCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_songhuozhong, "field 'mLayoutSonghuozhong' and method 'onSendClick'");
    target.mLayoutSonghuozhong = Utils.castView(view, R.id.layout_songhuozhong, "field 'mLayoutSonghuozhong'", RelativeLayout.class);
    mLayoutSonghuozhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    // This row is cast to LinearLayout while its siblings are RelativeLayout; changing its class
    // in the layout without changing the field type would make this cast throw.
    view = Utils.findRequiredView(source, R.id.layout_yiwancheng, "field 'mLayoutYiwancheng' and method 'onFinishClick'");
    target.mLayoutYiwancheng = Utils.castView(view, R.id.layout_yiwancheng, "field 'mLayoutYiwancheng'", LinearLayout.class);
    mLayoutYiwanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_product_manage, "field 'mLayoutProductManage' and method 'onManageClick'");
    target.mLayoutProductManage = Utils.castView(view, R.id.layout_product_manage, "field 'mLayoutProductManage'", RelativeLayout.class);
    mLayoutProductManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_product_add, "field 'mLayoutProductAdd' and method 'onAddClick'");
    target.mLayoutProductAdd = Utils.castView(view, R.id.layout_product_add, "field 'mLayoutProductAdd'", RelativeLayout.class);
    mLayoutProductAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_turnover, "field 'mLayoutTurnover' and method 'onBusinessClick'");
    target.mLayoutTurnover = Utils.castView(view, R.id.layout_turnover, "field 'mLayoutTurnover'", RelativeLayout.class);
    mLayoutTurnoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessClick();
      }
    });
    // The ToggleButton is bound without a listener; state changes happen through the TextView next
    // to it, whose clicks go to onStatusClick.
    target.mTbOpenStatus = Utils.findRequiredViewAsType(source, R.id.tb_open_status, "field 'mTbOpenStatus'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_open_status, "field 'mTvOpenStatus' and method 'onStatusClick'");
    target.mTvOpenStatus = Utils.castView(view, R.id.tv_open_status, "field 'mTvOpenStatus'", TextView.class);
    mTvOpenStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick();
      }
    });
    // The container around the open-status controls is bound for access only and has no handler
    // here.
    target.mLayoutOpenStatus = Utils.findRequiredViewAsType(source, R.id.layout_open_status, "field 'mLayoutOpenStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_user, "field 'mTvBackUser' and method 'onUserClick'");
    target.mTvBackUser = Utils.castView(view, R.id.tv_back_user, "field 'mTvBackUser'", TextView.class);
    mTvBackUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    // This is the twelfth and last clickable view; its listener is removed last in unbind.
    view = Utils.findRequiredView(source, R.id.layout_tuihuo, "field 'mLayoutTuiHuo' and method 'onTuiHuoClick'");
    target.mLayoutTuiHuo = Utils.castView(view, R.id.layout_tuihuo, "field 'mLayoutTuiHuo'", RelativeLayout.class);
    mLayoutTuiHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTuiHuoClick();
      }
    });
  }

  /**
   * The CallSuper annotation means any subclass that overrides unbind must call this version, or
   * the listeners and references set here would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, instead of failing later with a
    // NullPointerException on the listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field stops the activity from holding views after unbind; reading one
    // of these fields afterwards gives null.
    target.mIvEdit = null;
    target.mIvMerchantLogo = null;
    target.mTvUserName = null;
    target.mTvMonthMoney = null;
    target.mBusinessIncome = null;
    target.mOrderNumMonth = null;
    target.mOrderNumAll = null;
    target.mTvMyOrderText = null;
    target.mTvDaichengzhongCount = null;
    target.mLayoutDaichengzhong = null;
    target.mTvDaiquerenCount = null;
    target.mLayoutDaiqueren = null;
    target.mLayoutBeihuozhong = null;
    target.mTvSonghuozhongCount = null;
    target.mLayoutSonghuozhong = null;
    target.mLayoutYiwancheng = null;
    target.mLayoutProductManage = null;
    target.mLayoutProductAdd = null;
    target.mLayoutTurnover = null;
    target.mTbOpenStatus = null;
    target.mTvOpenStatus = null;
    target.mLayoutOpenStatus = null;
    target.mTvBackUser = null;
    target.mLayoutTuiHuo = null;

    // Each listener is an anonymous class that captures target, so it must be detached from its
    // view; otherwise the view would keep the activity reachable and a later click would still
    // call the handler.
    mIvEditView.setOnClickListener(null);
    mIvEditView = null;
    mLayoutDaichengzhongView.setOnClickListener(null);
    mLayoutDaichengzhongView = null;
    mLayoutDaiquerenView.setOnClickListener(null);
    mLayoutDaiquerenView = null;
    mLayoutBeihuozhongView.setOnClickListener(null);
    mLayoutBeihuozhongView = null;
    mLayoutSonghuozhongView.setOnClickListener(null);
    mLayoutSonghuozhongView = null;
    mLayoutYiwanchengView.setOnClickListener(null);
    mLayoutYiwanchengView = null;
    mLayoutProductManageView.setOnClickListener(null);
    mLayoutProductManageView = null;
    mLayoutProductAddView.setOnClickListener(null);
    mLayoutProductAddView = null;
    mLayoutTurnoverView.setOnClickListener(null);
    mLayoutTurnoverView = null;
    mTvOpenStatusView.setOnClickListener(null);
    mTvOpenStatusView = null;
    mTvBackUserView.setOnClickListener(null);
    mTvBackUserView = null;
    mLayoutTuiHuoView.setOnClickListener(null);
    mLayoutTuiHuoView = null;

    // Cleared last, after the other steps succeed, so a failure earlier in unbind leaves target
    // set.
    this.target = null;
  }
}
