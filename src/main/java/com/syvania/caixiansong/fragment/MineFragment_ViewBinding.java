/*
 * Binds the views of a MineFragment layout to fields on that fragment and routes their clicks to
 * its handler methods, using ButterKnife's Utils lookups. The constructor looks up each view by
 * resource id in the given root, casts it and stores it in the matching target field. For
 * clickable views it also keeps its own reference and installs a DebouncingOnClickListener that
 * calls a handler on the target. unbind() undoes all of this and may run only once after
 * construction: a second call throws IllegalStateException.
 */
package com.syvania.caixiansong.fragment;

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

/**
 * Requires T to declare every field and handler method named below with compatible types, since
 * the constructor assigns and calls them directly.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Cleared to null at the end of unbind(), which is how unbind() detects that it was already
   * called.
   */
  protected T target;

  /**
   * This and the following View fields hold only the views that received a click listener, so
   * unbind() can remove those listeners after the target's own fields are nulled.
   */
  private View layoutCollectionView;

  private View tvExitView;

  private View ivQrCodeView;

  private View layoutDaifukuanView;

  private View layoutBeihuozhongView;

  private View layoutSonghuozhongView;

  private View layoutYiwanchengView;

  private View ivEditView;

  private View layoutMyServiceView;

  private View layoutMyEvaluateView;

  private View layoutMyInfoView;

  private View layoutMyAddressView;

  private View layoutMySuggestionView;

  private View layoutCustomTelView;

  private View layoutAboutUsView;

  private View layoutBalanceView;

  private View layoutExpressWaitView;

  private View layoutExpressDeliveredView;

  private View layoutExpressFinishView;

  private View layoutExpressNewView;

  private View layoutExpressCancelView;

  private View layoutCancelView;

  private View layoutUseRuleView;

  /**
   * View lookup and listener registration touch the view hierarchy, so the constructor is
   * annotated to run on the UI thread.
   */
  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it in one step; a missing
    // id or wrong type raises IllegalStateException whose message includes the quoted description.
    target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", ImageView.class);
    // Reused for every clickable view: it is looked up once, cast into the target field, saved in
    // the binding's own field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_collection, "field 'layout_collection' and method 'onCollectionClick'");
    target.layout_collection = Utils.castView(view, R.id.layout_collection, "field 'layout_collection'", LinearLayout.class);
    layoutCollectionView = view;
    // The anonymous listener captures the constructor's target parameter, not this.target, so it
    // keeps calling the fragment until unbind() removes it; DebouncingOnClickListener suppresses
    // rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onExitClick'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code' and method 'onQRCodeClick'");
    target.iv_qr_code = Utils.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRCodeClick();
      }
    });
    // The clicked view is passed to onOrderClick, so one handler serves this layout, the next
    // three order layouts and layout_cancel and must distinguish them itself, for example by view
    // id.
    view = Utils.findRequiredView(source, R.id.layout_daifukuan, "field 'layout_daifukuan' and method 'onOrderClick'");
    target.layout_daifukuan = Utils.castView(view, R.id.layout_daifukuan, "field 'layout_daifukuan'", RelativeLayout.class);
    layoutDaifukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_beihuozhong, "field 'layout_beihuozhong' and method 'onOrderClick'");
    target.layout_beihuozhong = Utils.castView(view, R.id.layout_beihuozhong, "field 'layout_beihuozhong'", RelativeLayout.class);
    layoutBeihuozhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_songhuozhong, "field 'layout_songhuozhong' and method 'onOrderClick'");
    target.layout_songhuozhong = Utils.castView(view, R.id.layout_songhuozhong, "field 'layout_songhuozhong'", RelativeLayout.class);
    layoutSonghuozhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yiwancheng, "field 'layout_yiwancheng' and method 'onOrderClick'");
    // Unlike the other order layouts this one is cast to LinearLayout; castView throws if the
    // layout's actual view type does not match the field type.
    target.layout_yiwancheng = Utils.castView(view, R.id.layout_yiwancheng, "field 'layout_yiwancheng'", LinearLayout.class);
    layoutYiwanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    // The description string names the field mIvEdit, not the id; it is used only in the error
    // message if the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onEditClick'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    // Views with no click handler are bound with the one-step lookup and are not kept in a binding
    // field, because unbind() has no listener to remove from them.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mIvMyService = Utils.findRequiredViewAsType(source, R.id.iv_my_service, "field 'mIvMyService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_service, "field 'mLayoutMyService' and method 'onServiceClick'");
    target.mLayoutMyService = Utils.castView(view, R.id.layout_my_service, "field 'mLayoutMyService'", RelativeLayout.class);
    layoutMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
    // Each row below follows the same pattern: an icon bound for display only, then its clickable
    // row layout wired to its own no-argument handler.
    target.mIvMyEvaluate = Utils.findRequiredViewAsType(source, R.id.iv_my_evaluate, "field 'mIvMyEvaluate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_evaluate, "field 'mLayoutMyEvaluate' and method 'onEvalClick'");
    target.mLayoutMyEvaluate = Utils.castView(view, R.id.layout_my_evaluate, "field 'mLayoutMyEvaluate'", RelativeLayout.class);
    layoutMyEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvalClick();
      }
    });
    target.mIvMyInfo = Utils.findRequiredViewAsType(source, R.id.iv_my_info, "field 'mIvMyInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_info, "field 'mLayoutMyInfo' and method 'onInfoClick'");
    target.mLayoutMyInfo = Utils.castView(view, R.id.layout_my_info, "field 'mLayoutMyInfo'", RelativeLayout.class);
    layoutMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    target.mIvMyAddress = Utils.findRequiredViewAsType(source, R.id.iv_my_address, "field 'mIvMyAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_address, "field 'mLayoutMyAddress' and method 'onAddressClick'");
    target.mLayoutMyAddress = Utils.castView(view, R.id.layout_my_address, "field 'mLayoutMyAddress'", RelativeLayout.class);
    layoutMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.mIvMySuggestion = Utils.findRequiredViewAsType(source, R.id.iv_my_suggestion, "field 'mIvMySuggestion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_suggestion, "field 'mLayoutMySuggestion' and method 'onSuggestionClick'");
    target.mLayoutMySuggestion = Utils.castView(view, R.id.layout_my_suggestion, "field 'mLayoutMySuggestion'", RelativeLayout.class);
    layoutMySuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuggestionClick();
      }
    });
    target.mIvCustomTel = Utils.findRequiredViewAsType(source, R.id.iv_custom_tel, "field 'mIvCustomTel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_custom_tel, "field 'mLayoutCustomTel' and method 'onCallClick'");
    target.mLayoutCustomTel = Utils.castView(view, R.id.layout_custom_tel, "field 'mLayoutCustomTel'", RelativeLayout.class);
    layoutCustomTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    // Order-count text views are bound here and below for display; only their enclosing layouts
    // receive clicks.
    target.mTvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_contract_phone, "field 'mTvContractPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_about_us, "field 'mLayoutAboutUs' and method 'onAboutClick'");
    target.mLayoutAboutUs = Utils.castView(view, R.id.layout_about_us, "field 'mLayoutAboutUs'", RelativeLayout.class);
    layoutAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    target.mTvDaiquerenCount = Utils.findRequiredViewAsType(source, R.id.tv_daiqueren_count, "field 'mTvDaiquerenCount'", TextView.class);
    target.mTvBeihuozhongCount = Utils.findRequiredViewAsType(source, R.id.tv_beihuozhong_count, "field 'mTvBeihuozhongCount'", TextView.class);
    target.mTvSonghuozhongCount = Utils.findRequiredViewAsType(source, R.id.tv_songhuozhong_count, "field 'mTvSonghuozhongCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_balance, "field 'mLayoutBalance' and method 'onBalanceClick'");
    target.mLayoutBalance = Utils.castView(view, R.id.layout_balance, "field 'mLayoutBalance'", RelativeLayout.class);
    layoutBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalanceClick();
      }
    });
    target.mTvMyExpressText = Utils.findRequiredViewAsType(source, R.id.tv_my_express_text, "field 'mTvMyExpressText'", TextView.class);
    target.mTvFeisongDaijiedanCount = Utils.findRequiredViewAsType(source, R.id.tv_feisong_daijiedan_count, "field 'mTvFeisongDaijiedanCount'", TextView.class);
    // onExpressClick receives the clicked view; it is shared by the five express layouts (wait,
    // delivered, finish, new, cancel), so the handler must tell them apart.
    view = Utils.findRequiredView(source, R.id.layout_express_wait, "field 'mLayoutExpressWait' and method 'onExpressClick'");
    target.mLayoutExpressWait = Utils.castView(view, R.id.layout_express_wait, "field 'mLayoutExpressWait'", RelativeLayout.class);
    layoutExpressWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpressClick(p0);
      }
    });
    target.mTvFeisongPeisongzhongCount = Utils.findRequiredViewAsType(source, R.id.tv_feisong_peisongzhong_count, "field 'mTvFeisongPeisongzhongCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_express_delivered, "field 'mLayoutExpressDelivered' and method 'onExpressClick'");
    target.mLayoutExpressDelivered = Utils.castView(view, R.id.layout_express_delivered, "field 'mLayoutExpressDelivered'", RelativeLayout.class);
    layoutExpressDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpressClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_express_finish, "field 'mLayoutExpressFinish' and method 'onExpressClick'");
    target.mLayoutExpressFinish = Utils.castView(view, R.id.layout_express_finish, "field 'mLayoutExpressFinish'", RelativeLayout.class);
    layoutExpressFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpressClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_express_new, "field 'mLayoutExpressNew' and method 'onExpressClick'");
    target.mLayoutExpressNew = Utils.castView(view, R.id.layout_express_new, "field 'mLayoutExpressNew'", RelativeLayout.class);
    layoutExpressNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpressClick(p0);
      }
    });
    target.mTvFeisongDaifukuanCount = Utils.findRequiredViewAsType(source, R.id.tv_feisong_daifukuan_count, "field 'mTvFeisongDaifukuanCount'", TextView.class);
    target.mIvSonghuozhong = Utils.findRequiredViewAsType(source, R.id.iv_songhuozhong, "field 'mIvSonghuozhong'", ImageView.class);
    // Bound to the field mLayoutExpressCanel as spelled on the fragment, from the id
    // layout_express_cancel.
    view = Utils.findRequiredView(source, R.id.layout_express_cancel, "field 'mLayoutExpressCanel' and method 'onExpressClick'");
    target.mLayoutExpressCanel = Utils.castView(view, R.id.layout_express_cancel, "field 'mLayoutExpressCanel'", RelativeLayout.class);
    layoutExpressCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpressClick(p0);
      }
    });
    // layout_cancel routes to onOrderClick, not onExpressClick, joining the four order-status
    // layouts on that handler.
    view = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCanel' and method 'onOrderClick'");
    target.mLayoutCanel = Utils.castView(view, R.id.layout_cancel, "field 'mLayoutCanel'", RelativeLayout.class);
    layoutCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_use_rule, "field 'mLayoutUseRule' and method 'onRuleClick'");
    target.mLayoutUseRule = Utils.castView(view, R.id.layout_use_rule, "field 'mLayoutUseRule'", RelativeLayout.class);
    layoutUseRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    // Bound last, after all clickable views; lookup order does not matter because each lookup is
    // independent.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the guard and the field clearing below read one value.
    T target = this.target;
    // Throws on a second call because this.target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the fragment from holding references to views after its
    // layout is torn down; the fragment must not touch these fields until bound again.
    target.iv_head_img = null;
    target.layout_collection = null;
    target.tv_exit = null;
    target.iv_qr_code = null;
    target.layout_daifukuan = null;
    target.layout_beihuozhong = null;
    target.layout_songhuozhong = null;
    target.layout_yiwancheng = null;
    target.mIvEdit = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mIvMyService = null;
    target.mLayoutMyService = null;
    target.mIvMyEvaluate = null;
    target.mLayoutMyEvaluate = null;
    target.mIvMyInfo = null;
    target.mLayoutMyInfo = null;
    target.mIvMyAddress = null;
    target.mLayoutMyAddress = null;
    target.mIvMySuggestion = null;
    target.mLayoutMySuggestion = null;
    target.mIvCustomTel = null;
    target.mLayoutCustomTel = null;
    target.mTvContractPhone = null;
    target.mLayoutAboutUs = null;
    target.mTvDaiquerenCount = null;
    target.mTvBeihuozhongCount = null;
    target.mTvSonghuozhongCount = null;
    target.mLayoutBalance = null;
    target.mTvMyExpressText = null;
    target.mTvFeisongDaijiedanCount = null;
    target.mLayoutExpressWait = null;
    target.mTvFeisongPeisongzhongCount = null;
    target.mLayoutExpressDelivered = null;
    target.mLayoutExpressFinish = null;
    target.mLayoutExpressNew = null;
    target.mTvFeisongDaifukuanCount = null;
    target.mIvSonghuozhong = null;
    target.mLayoutExpressCanel = null;
    target.mLayoutCanel = null;
    target.mLayoutUseRule = null;
    target.mTvBalance = null;

    // Removing each listener is what detaches the fragment from the views, because the listeners
    // captured the fragment directly and would otherwise keep calling its handlers.
    layoutCollectionView.setOnClickListener(null);
    layoutCollectionView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    layoutDaifukuanView.setOnClickListener(null);
    layoutDaifukuanView = null;
    layoutBeihuozhongView.setOnClickListener(null);
    layoutBeihuozhongView = null;
    layoutSonghuozhongView.setOnClickListener(null);
    layoutSonghuozhongView = null;
    layoutYiwanchengView.setOnClickListener(null);
    layoutYiwanchengView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    layoutMyServiceView.setOnClickListener(null);
    layoutMyServiceView = null;
    layoutMyEvaluateView.setOnClickListener(null);
    layoutMyEvaluateView = null;
    layoutMyInfoView.setOnClickListener(null);
    layoutMyInfoView = null;
    layoutMyAddressView.setOnClickListener(null);
    layoutMyAddressView = null;
    layoutMySuggestionView.setOnClickListener(null);
    layoutMySuggestionView = null;
    layoutCustomTelView.setOnClickListener(null);
    layoutCustomTelView = null;
    layoutAboutUsView.setOnClickListener(null);
    layoutAboutUsView = null;
    layoutBalanceView.setOnClickListener(null);
    layoutBalanceView = null;
    layoutExpressWaitView.setOnClickListener(null);
    layoutExpressWaitView = null;
    layoutExpressDeliveredView.setOnClickListener(null);
    layoutExpressDeliveredView = null;
    layoutExpressFinishView.setOnClickListener(null);
    layoutExpressFinishView = null;
    layoutExpressNewView.setOnClickListener(null);
    layoutExpressNewView = null;
    layoutExpressCancelView.setOnClickListener(null);
    layoutExpressCancelView = null;
    layoutCancelView.setOnClickListener(null);
    layoutCancelView = null;
    layoutUseRuleView.setOnClickListener(null);
    layoutUseRuleView = null;

    // Cleared last so that the guard at the top of unbind() fires on any later call.
    this.target = null;
  }
}
