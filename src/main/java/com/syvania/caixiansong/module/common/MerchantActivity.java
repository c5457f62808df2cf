/*
 * Shows a merchant's dashboard. On each resume it fetches the merchant's summary through the
 * application's Volley request queue and fills the header, income, order counts, badges and
 * business toggle from the result, which Gson parses. A confirm dialog on the open-status row
 * calls a Retrofit/RxJava endpoint that changes the status. The reply resets the toggle and the
 * shared flag bussiness_status, and that flag also picks the dialog's prompt. The other rows start
 * order, product, income or edit screens, passing an order-status code where needed. Leaving by
 * the switch-user text or the back key writes role 1 to preferences, opens MainActivity and
 * finishes this screen, undoing the role 2 written on entry.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.MerchantCenter;
import com.syvania.caixiansong.entity.MerchantStatus;
import com.syvania.caixiansong.entity.ResultT;
import com.syvania.caixiansong.module.merchant.MerchantGoodBackActivity;
import com.syvania.caixiansong.module.merchant.MerchantInfoEditActivity;
import com.syvania.caixiansong.module.merchant.MerchantMoneyActivity;
import com.syvania.caixiansong.module.merchant.MerchantOrderActivity;
import com.syvania.caixiansong.module.merchant.MerchantProductAddActivity;
import com.syvania.caixiansong.module.merchant.MerchantProductManageActivity;
import com.syvania.caixiansong.module.merchant.MerchantWeightListActivity;
import com.syvania.caixiansong.module.merchant.MyMerchantListActivity;
import com.syvania.caixiansong.network.RetrofitHelper;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 功能：商家主界面
 */

public class MerchantActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.tv_my_order_text)
    TextView mTvMyOrderText;
    @BindView(R.id.tv_back_user)
    TextView mTvBackUser;
    @BindView(R.id.tb_open_status)
    ToggleButton mTbOpenStatus;
    @BindView(R.id.layout_daichengzhong)
    RelativeLayout mLayoutDaichengzhong;

    @BindView(R.id.layout_daiqueren)
    RelativeLayout mLayoutDaiqueren;
    @BindView(R.id.layout_beihuozhong)
    RelativeLayout mLayoutBeihuozhong;
    @BindView(R.id.layout_songhuozhong)
    RelativeLayout mLayoutSonghuozhong;
    @BindView(R.id.layout_yiwancheng)
    LinearLayout mLayoutYiwancheng;
    @BindView(R.id.layout_tuihuo)
    RelativeLayout mLayoutTuiHuo;
    @BindView(R.id.layout_turnover)
    RelativeLayout mLayoutTurnover;
    @BindView(R.id.layout_product_manage)
    RelativeLayout mLayoutProductManage;
    @BindView(R.id.layout_product_add)
    RelativeLayout mLayoutProductAdd;
    @BindView(R.id.layout_open_status)
    RelativeLayout mLayoutOpenStatus;
    @BindView(R.id.iv_merchant_logo)
    CircleImageView mIvMerchantLogo;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.business_income)
    TextView mBusinessIncome;
    @BindView(R.id.order_num_all)
    TextView mOrderNumAll;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_open_status)
    TextView mTvOpenStatus;
    @BindView(R.id.tv_month_money)
    TextView mTvMonthMoney;
    @BindView(R.id.order_num_month)
    TextView mOrderNumMonth;
    @BindView(R.id.tv_daichengzhong_count)
    TextView mTvDaichengzhongCount;
    @BindView(R.id.tv_daiqueren_count)
    TextView mTvDaiquerenCount;
    @BindView(R.id.tv_songhuozhong_count)
    TextView mTvSonghuozhongCount;


    /**
     * The merchant whose data is loaded and changed. It comes from the launch bundle in initParams
     * and is used by getMerchant and updateStatus.
     */
    private String merchant_id;
    /**
     * The logged-in user id, read from preferences with an empty-string default; updateStatus
     * sends it with the status change.
     */
    private String user_id;
    /**
     * Mirrors the toggle: true when the server's business_status is anything but 1, and false when
     * it is 1. setValue and updateStatus keep it in step with mTbOpenStatus, and onStatusClick
     * reads it to pick the prompt.
     */
    private boolean bussiness_status;

    /**
     * Set to this activity in initViews. It is the context for the toasts, the dialog builder and
     * the preference writes.
     */
    private Context mContext;

    @Override
    public void initParams(Bundle params) {
        user_id = (String) SPUtil.get(this, "sp_user_id","");
        merchant_id = params.getString("intent_merchant_id");
        // Stores the current merchant id and role 2 in preferences; onUserClick and the back key
        // write role 1 back.
        SPUtil.put(this, "sp_current_merchant_id", merchant_id);
        SPUtil.put(this, "sp_user_role", 2);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        // Finishes the merchant list and main screens if their static instances are set, so
        // neither stays on the back stack under this screen.
        if (MyMerchantListActivity.instance != null) {
            MyMerchantListActivity.instance.finish();
        }
        if (MainActivity.instance != null){
            MainActivity.instance.finish();
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the figures each time the user returns from a screen
        // opened here, for example after editing info or handling orders.
        getMerchant();
    }

    public void getMerchant() {
        // The url is built from merchant_id, and the request goes onto the application's shared
        // queue at the end. Volley delivers the listeners on the main thread, so setValue can
        // update views directly.
        String url = "http://server.example/client-api/merchant-center?merchant_id=" + merchant_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");

                    // Only code 0 updates the screen, with content mapped to MerchantCenter by
                    // Gson; any other code is ignored without a toast.
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        Gson gson = new Gson();
                        MerchantCenter merchantCenter = gson.fromJson(content.toString(), MerchantCenter.class);
                        setValue(merchantCenter);

                    }

                } catch (JSONException e) {
                    // Malformed JSON shows the same network-error toast as a transport failure in
                    // onErrorResponse.
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "网络错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(request);
    }

    private void setValue(MerchantCenter merchantCenter) {
        // 设置商家头像
        Glide.with(getApplicationContext()).load("http://server.example/" + merchantCenter.getLogo()).into(mIvMerchantLogo);
        mTvUserName.setText(merchantCenter.getName());
        // Month money falls back to ¥0.00, and the month order count falls back to 0, when the
        // server sends an empty or null string. Business income and the all-time count go through
        // String.valueOf with no fallback.
        mTvMonthMoney.setText(TextUtils.isEmpty(merchantCenter.getMonth_money()) ? "¥0.00" : ("¥" + merchantCenter.getMonth_money()));
        mBusinessIncome.setText("¥" + String.valueOf(merchantCenter.getBusiness_income()));
        mOrderNumMonth.setText(TextUtils.isEmpty(merchantCenter.getOrder_num_month()) ? "0" : merchantCenter.getOrder_num_month());
        mOrderNumAll.setText(String.valueOf(merchantCenter.getOrder_num_all()));
        // The mapping is inverted: a business_status of 1 gives false and an unchecked toggle,
        // while 0 or 2 gives true and a checked toggle.
        bussiness_status = !(merchantCenter.getBusiness_status() == 1);
        mTbOpenStatus.setChecked(bussiness_status);
        // A badge is visible for a count other than "0" and hidden for "0".
        if (!merchantCenter.getWeighing_count().equals("0")) {
            mTvDaichengzhongCount.setText(merchantCenter.getWeighing_count());
            mTvDaichengzhongCount.setVisibility(View.VISIBLE);
        } else {
            mTvDaichengzhongCount.setVisibility(View.GONE);
        }
        // Counts are compared as strings, so only the exact text "0" hides a badge; "00" would
        // still show.
        if (!merchantCenter.getPaid_count().equals("0")) {
            mTvDaiquerenCount.setText(merchantCenter.getPaid_count());
            mTvDaiquerenCount.setVisibility(View.VISIBLE);
        } else {
            mTvDaiquerenCount.setVisibility(View.GONE);
        }
        if (!merchantCenter.getDelivered_count().equals("0")) {
            mTvSonghuozhongCount.setText(merchantCenter.getDelivered_count());
            mTvSonghuozhongCount.setVisibility(View.VISIBLE);
        } else {
            mTvSonghuozhongCount.setVisibility(View.GONE);
        }


    }

    /**
     * 点击停业或者营业
     */
    @OnClick(R.id.layout_open_status)
    void onStatusClick() {
        // show() comes first, so the layout set on the window afterwards replaces the default
        // dialog content. The width is two thirds of the window width; for example, 1080 px gives
        // 720.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = Utils.getWindowWidth(this) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            // The prompt follows bussiness_status: one question when it is true (toggle checked)
            // and the other when it is false.
            if (bussiness_status) {
                tv_content.setText("确认休息吗？");
            } else {
                tv_content.setText("确认营业吗？");
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm sends the change and closes the dialog at once. The toggle changes
                    // only when the reply arrives, and a failure leaves it as it was.
                    updateStatus();
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }

    }

    /**
     * 修改商家营业开关状态
     */
    private void updateStatus() {
        // Only the user and merchant ids are sent, with no target state, so the server chooses the
        // new status. bindToLifecycle unsubscribes when the activity's lifecycle ends, so late
        // replies do not touch its views. The request runs on the io scheduler and the callbacks
        // run on the main thread.
        RetrofitHelper.getMerchantApi().modifyStatus(user_id, merchant_id)
                .compose(bindToLifecycle())
                .flatMap(new Func1<ResultT<MerchantStatus>, Observable<MerchantStatus>>() {
                    @Override
                    public Observable<MerchantStatus> call(ResultT<MerchantStatus> merchantStatusResultT) {
                        System.out.print("----------" + merchantStatusResultT.getCode());
                        // A non-zero result code becomes an exception, so it ends in the error
                        // callback with the network toast, the same as an I/O failure.
                        if (merchantStatusResultT.getCode() != 0) {
                            throw new RuntimeException();
                        }
                        return Observable.just(merchantStatusResultT.getContent());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MerchantStatus>() {
                    @Override
                    public void call(MerchantStatus merchantStatus) {
                        // Same mapping as setValue: status 1 clears the flag and unchecks the
                        // toggle, and any other value sets both.
                        int status = merchantStatus.getBusiness_status();
                        if (status == 1) {
                            bussiness_status = false;
                            mTbOpenStatus.setChecked(false);
                        } else {
                            bussiness_status = true;
                            mTbOpenStatus.setChecked(true);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort(getApplicationContext(), "网络错误");
                    }
                });

    }


    /**
     * 切换到用户
     */
    @OnClick(R.id.tv_back_user)
    void onUserClick() {
        // Role 1 is written before MainActivity opens. This screen then finishes, so going back
        // from the main screen does not return here.
        SPUtil.put(mContext, "sp_user_role", 1);
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * 待称重
     */
    @OnClick(R.id.layout_daichengzhong)
    void onWaitPayClick() {
        // The weighing row opens its own list screen with no bundle, unlike the order-status rows
        // below.
        startActivity(MerchantWeightListActivity.class);
    }

    /**
     * 待确认
     */
    @OnClick(R.id.layout_daiqueren)
    void onConfirmClick() {
        Bundle mBundle = new Bundle();
        // This handler and the next three open the same order screen, passing codes 1, 2, 3 and 4
        // under intent_merchant_order_status, one code per row.
        mBundle.putInt("intent_merchant_order_status", 1);
        startActivity(MerchantOrderActivity.class, mBundle);
    }

    /**
     * 备货中
     */
    @OnClick(R.id.layout_beihuozhong)
    void onPrepareClick() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("intent_merchant_order_status", 2);
        startActivity(MerchantOrderActivity.class, mBundle);
    }

    /**
     * 送货中
     */
    @OnClick(R.id.layout_songhuozhong)
    void onSendClick() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("intent_merchant_order_status", 3);
        startActivity(MerchantOrderActivity.class, mBundle);
    }

    /**
     * 已完成
     */
    @OnClick(R.id.layout_yiwancheng)
    void onFinishClick() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("intent_merchant_order_status", 4);
        startActivity(MerchantOrderActivity.class, mBundle);
    }

    /**
     * 退货
     */
    @OnClick(R.id.layout_tuihuo)
    void onTuiHuoClick() {
        // The remaining handlers each start one screen with no extras; that screen reads any
        // merchant context it needs elsewhere.
        startActivity(MerchantGoodBackActivity.class);
    }

    /**
     * 营业收益
     */
    @OnClick(R.id.layout_turnover)
    void onBusinessClick() {
        startActivity(MerchantMoneyActivity.class);
    }

    /**
     * 编辑商家信息
     */
    @OnClick(R.id.iv_edit)
    void onEditClick() {
        startActivity(MerchantInfoEditActivity.class);
    }

    /**
     * 商品管理
     */
    @OnClick(R.id.layout_product_manage)
    void onManageClick() {
        startActivity(MerchantProductManageActivity.class);
    }

    /**
     * 添加商品
     */
    @OnClick(R.id.layout_product_add)
    void onAddClick() {
        startActivity(MerchantProductAddActivity.class);
    }

    /**
     * 返回键切换到用户界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;

        // Only the back key's down event is handled here. It does the same role switch as
        // onUserClick and returns true, so the default back handling does not run. Other keys go
        // to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                SPUtil.put(mContext, "sp_user_role", 1);
                startActivity(MainActivity.class);
                finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
