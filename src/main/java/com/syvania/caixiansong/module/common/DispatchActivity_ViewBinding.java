// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects DispatchActivity's layout to the activity. It fills 37 view fields and wires 16 click
 * listeners to handler methods. It keeps each clicked view in its own field so that unbind can
 * detach that view's listener.
 */
public class DispatchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value means the bindings were
   * already released.
   */
  private DispatchActivity target;

  /**
   * Each field of this kind holds one view that got a click listener. Without these references
   * unbind could not reach the views again to remove the listeners.
   */
  private View view2130772199;

  private View view2130772264;

  private View view2130772251;

  private View view2130772191;

  private View view2130772232;

  private View view2130772207;

  private View view2130772203;

  private View view2130772198;

  private View view2130772150;

  private View view2130772250;

  private View view2130772239;

  private View view2130772235;

  private View view2130772236;

  private View view2130772204;

  private View view2130772335;

  /**
   * Holds the rl_my_develop view. The activity has a click handler for it but no field, so this is
   * the only reference unbind can use to clear its listener.
   */
  private View view2131558636;

  /**
   * Binds from the window's decor view, which is the root of the whole window, so every id in the
   * content layout can be reached from it. setContentView must have run first, or the required
   * lookups throw.
   */
  @UiThread
  public DispatchActivity_ViewBinding(DispatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom against source. The first missing or mistyped required id throws
   * IllegalStateException at that point.
   */
  @UiThread
  public DispatchActivity_ViewBinding(final DispatchActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. Its value is copied into a
    // dedicated field before the next lookup overwrites it.
    View view;
    // Views with no click handler are found and type-checked in one call. Nothing but the activity
    // field is kept for them.
    target.mLayoutMyPeisong = Utils.findRequiredViewAsType(source, R.id.layout_my_peisong, "field 'mLayoutMyPeisong'", LinearLayout.class);
    // Views that have both a field and a handler are first found untyped, so the same instance can
    // be cast into the field and also given the listener. The description names both bindings, so
    // an error message points at either one.
    view = Utils.findRequiredView(source, R.id.layout_dispatch_message, "field 'mLayoutDispatchMessage' and method 'onMessageClick'");
    target.mLayoutDispatchMessage = Utils.castView(view, R.id.layout_dispatch_message, "field 'mLayoutDispatchMessage'", RelativeLayout.class);
    view2130772199 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted back to the main thread, so a rapid double tap calls the handler once. The
    // handler reads the final constructor parameter target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_turnover, "field 'mLayoutTurnover' and method 'onTurnClick'");
    target.mLayoutTurnover = Utils.castView(view, R.id.layout_turnover, "field 'mLayoutTurnover'", RelativeLayout.class);
    view2130772264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTurnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reward_rule, "field 'mLayoutRewardRule' and method 'onRuleClick'");
    target.mLayoutRewardRule = Utils.castView(view, R.id.layout_reward_rule, "field 'mLayoutRewardRule'", RelativeLayout.class);
    view2130772251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_custom_tel, "field 'mLayoutCustomTel' and method 'onCallClick'");
    target.mLayoutCustomTel = Utils.castView(view, R.id.layout_custom_tel, "field 'mLayoutCustomTel'", RelativeLayout.class);
    view2130772191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_open_status, "field 'mLayoutOpenStatus' and method 'onOpenClick'");
    target.mLayoutOpenStatus = Utils.castView(view, R.id.layout_open_status, "field 'mLayoutOpenStatus'", RelativeLayout.class);
    view2130772232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_express_wait, "field 'mLayoutExpressWait' and method 'onExpressClick'");
    target.mLayoutExpressWait = Utils.castView(view, R.id.layout_express_wait, "field 'mLayoutExpressWait'", RelativeLayout.class);
    view2130772207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onExpressClick receives the clicked view because one method serves layout_express_wait,
        // layout_express_delivered and layout_express_finish. Passing p0 is what lets that single
        // handler tell the three layouts apart.
        target.onExpressClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_express_delivered, "field 'mLayoutExpressDelivered' and method 'onExpressClick'");
    target.mLayoutExpressDelivered = Utils.castView(view, R.id.layout_express_delivered, "field 'mLayoutExpressDelivered'", RelativeLayout.class);
    view2130772203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpressClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dispatch_learn, "field 'mLayoutDispatchLearn' and method 'onLearningClick'");
    target.mLayoutDispatchLearn = Utils.castView(view, R.id.layout_dispatch_learn, "field 'mLayoutDispatchLearn'", LinearLayout.class);
    view2130772198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearningClick();
      }
    });
    target.mLayoutMyFeisong = Utils.findRequiredViewAsType(source, R.id.layout_my_feisong, "field 'mLayoutMyFeisong'", LinearLayout.class);
    // The QR code is an ImageView, so castView checks it against ImageView and not a layout class.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode' and method 'onQrClick'");
    target.mIvQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    view2130772150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrClick();
      }
    });
    target.mLayoutStars = Utils.findRequiredViewAsType(source, R.id.layout_stars, "field 'mLayoutStars'", LinearLayout.class);
    // The view in the layout must be a CircleImageView or a subclass, or the type check throws.
    target.mIvMerchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_logo, "field 'mIvMerchantLogo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_reward, "field 'mLayoutReward' and method 'onRewardClick'");
    target.mLayoutReward = Utils.castView(view, R.id.layout_reward, "field 'mLayoutReward'", RelativeLayout.class);
    view2130772250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_wait, "field 'mLayoutOrderWait' and method 'onOrderClick'");
    target.mLayoutOrderWait = Utils.castView(view, R.id.layout_order_wait, "field 'mLayoutOrderWait'", RelativeLayout.class);
    view2130772239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same pattern as onExpressClick: layout_order_wait, layout_order_delivered and
        // layout_order_finish all route to onOrderClick along with the clicked view.
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_delivered, "field 'mLayoutOrderDelivered' and method 'onOrderClick'");
    target.mLayoutOrderDelivered = Utils.castView(view, R.id.layout_order_delivered, "field 'mLayoutOrderDelivered'", RelativeLayout.class);
    view2130772235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_finish, "field 'mLayoutOrderFinish' and method 'onOrderClick'");
    target.mLayoutOrderFinish = Utils.castView(view, R.id.layout_order_finish, "field 'mLayoutOrderFinish'", RelativeLayout.class);
    view2130772236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_express_finish, "field 'mLayoutExpressFinish' and method 'onExpressClick'");
    target.mLayoutExpressFinish = Utils.castView(view, R.id.layout_express_finish, "field 'mLayoutExpressFinish'", RelativeLayout.class);
    view2130772204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpressClick(p0);
      }
    });
    // From here to mTvDayMoney the views get fields only and no listeners, so unbind just nulls
    // them.
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mBusinessIncome = Utils.findRequiredViewAsType(source, R.id.business_income, "field 'mBusinessIncome'", TextView.class);
    target.mOrderNumAll = Utils.findRequiredViewAsType(source, R.id.order_num_all, "field 'mOrderNumAll'", TextView.class);
    target.mOrderNumDay = Utils.findRequiredViewAsType(source, R.id.order_num_day, "field 'mOrderNumDay'", TextView.class);
    target.mOrderNumMonth = Utils.findRequiredViewAsType(source, R.id.order_num_month, "field 'mOrderNumMonth'", TextView.class);
    target.mTvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_contract_phone, "field 'mTvContractPhone'", TextView.class);
    target.mTvFeisongDaijiedanCount = Utils.findRequiredViewAsType(source, R.id.tv_feisong_daijiedan_count, "field 'mTvFeisongDaijiedanCount'", TextView.class);
    target.mTvFeisongPeisongzhongCount = Utils.findRequiredViewAsType(source, R.id.tv_feisong_peisongzhong_count, "field 'mTvFeisongPeisongzhongCount'", TextView.class);
    target.mTvMyExpressText = Utils.findRequiredViewAsType(source, R.id.tv_my_express_text, "field 'mTvMyExpressText'", TextView.class);
    target.mTvMyOrderText = Utils.findRequiredViewAsType(source, R.id.tv_my_order_text, "field 'mTvMyOrderText'", TextView.class);
    target.mTvOpenStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'mTvOpenStatus'", TextView.class);
    target.mTvPeisongDaijiedanCount = Utils.findRequiredViewAsType(source, R.id.tv_peisong_daijiedan_count, "field 'mTvPeisongDaijiedanCount'", TextView.class);
    target.mTvPeisongPeisongzhongCount = Utils.findRequiredViewAsType(source, R.id.tv_peisong_peisongzhong_count, "field 'mTvPeisongPeisongzhongCount'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'mTvMonthMoney'", TextView.class);
    target.mTvDayMoney = Utils.findRequiredViewAsType(source, R.id.tv_day_money, "field 'mTvDayMoney'", TextView.class);
    // tv_back_user is the one TextView that is also clickable; a click calls onUserClick.
    view = Utils.findRequiredView(source, R.id.tv_back_user, "field 'mTvBackUser' and method 'onUserClick'");
    target.mTvBackUser = Utils.castView(view, R.id.tv_back_user, "field 'mTvBackUser'", TextView.class);
    view2130772335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    // The ToggleButton is bound as a field only. This class wires no click or checked-change
    // handler to it.
    target.mTbOpenStatus = Utils.findRequiredViewAsType(source, R.id.tb_open_status, "field 'mTbOpenStatus'", ToggleButton.class);
    // A method-only binding: the description names no field and nothing is assigned on target, so
    // the view is kept only in view2131558636.
    view = Utils.findRequiredView(source, R.id.rl_my_develop, "method 'onMyDevelopClick'");
    view2131558636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyDevelopClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null instead of a view from
    // the released layout.
    target.mLayoutMyPeisong = null;
    target.mLayoutDispatchMessage = null;
    target.mLayoutTurnover = null;
    target.mLayoutRewardRule = null;
    target.mLayoutCustomTel = null;
    target.mLayoutOpenStatus = null;
    target.mLayoutExpressWait = null;
    target.mLayoutExpressDelivered = null;
    target.mLayoutDispatchLearn = null;
    target.mLayoutMyFeisong = null;
    target.mIvQrCode = null;
    target.mLayoutStars = null;
    target.mIvMerchantLogo = null;
    target.mLayoutReward = null;
    target.mLayoutOrderWait = null;
    target.mLayoutOrderDelivered = null;
    target.mLayoutOrderFinish = null;
    target.mLayoutExpressFinish = null;
    target.mTvCarType = null;
    target.mTvCarNumber = null;
    target.mBusinessIncome = null;
    target.mOrderNumAll = null;
    target.mOrderNumDay = null;
    target.mOrderNumMonth = null;
    target.mTvContractPhone = null;
    target.mTvFeisongDaijiedanCount = null;
    target.mTvFeisongPeisongzhongCount = null;
    target.mTvMyExpressText = null;
    target.mTvMyOrderText = null;
    target.mTvOpenStatus = null;
    target.mTvPeisongDaijiedanCount = null;
    target.mTvPeisongPeisongzhongCount = null;
    target.mTvUserName = null;
    target.mTvMonthMoney = null;
    target.mTvDayMoney = null;
    target.mTvBackUser = null;
    target.mTbOpenStatus = null;

    // Each listener is removed, not just the reference, because every anonymous listener holds the
    // activity. A listener left on a view that outlives the activity would keep the activity
    // reachable. Nulling the field afterwards drops this object's own hold on the view.
    view2130772199.setOnClickListener(null);
    view2130772199 = null;
    view2130772264.setOnClickListener(null);
    view2130772264 = null;
    view2130772251.setOnClickListener(null);
    view2130772251 = null;
    view2130772191.setOnClickListener(null);
    view2130772191 = null;
    view2130772232.setOnClickListener(null);
    view2130772232 = null;
    view2130772207.setOnClickListener(null);
    view2130772207 = null;
    view2130772203.setOnClickListener(null);
    view2130772203 = null;
    view2130772198.setOnClickListener(null);
    view2130772198 = null;
    view2130772150.setOnClickListener(null);
    view2130772150 = null;
    view2130772250.setOnClickListener(null);
    view2130772250 = null;
    view2130772239.setOnClickListener(null);
    view2130772239 = null;
    view2130772235.setOnClickListener(null);
    view2130772235 = null;
    view2130772236.setOnClickListener(null);
    view2130772236 = null;
    view2130772204.setOnClickListener(null);
    view2130772204 = null;
    view2130772335.setOnClickListener(null);
    view2130772335 = null;
    view2131558636.setOnClickListener(null);
    view2131558636 = null;
  }
}
