/*
 * Shows the signed-in user's profile page and routes taps on it to other screens. Each onResume
 * reads the cached user id, name, phone and avatar path from SPUtil, draws a QR code of a
 * registration link carrying the user id, then asks the server for order counts. The Volley
 * response copies the counts into string fields and posts message 0 to mHandler, whose
 * handleMessage calls setValue to update the badges, balance and contact phone. Click handlers
 * open other screens and pass status codes in a Bundle. The exit handler sends a logout request,
 * opens the login screen, finishes the activity and clears the login flag.
 */
package com.syvania.caixiansong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.module.common.LoginActivity;
import com.syvania.caixiansong.module.common.ProtocolActivity;
import com.syvania.caixiansong.module.mine.AboutUsActivity;
import com.syvania.caixiansong.module.mine.AddressActivity;
import com.syvania.caixiansong.module.mine.CollectionActivity;
import com.syvania.caixiansong.module.mine.MyBalanceActivity;
import com.syvania.caixiansong.module.mine.MyEvaluateActivity;
import com.syvania.caixiansong.module.mine.ProposalActivity;
import com.syvania.caixiansong.module.mine.QrcodeActivity;
import com.syvania.caixiansong.module.mine.SaleAfterActivity;
import com.syvania.caixiansong.module.mine.UserExpressActivity;
import com.syvania.caixiansong.module.mine.UserInfoActivity;
import com.syvania.caixiansong.module.mine.UserOrderActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.EncodingUtils;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends RxLazyFragment {

    @BindView(R.id.iv_head_img)
    ImageView iv_head_img;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.layout_daifukuan)
    RelativeLayout layout_daifukuan;
    @BindView(R.id.layout_beihuozhong)
    RelativeLayout layout_beihuozhong;
    @BindView(R.id.layout_songhuozhong)
    RelativeLayout layout_songhuozhong;
    @BindView(R.id.layout_yiwancheng)
    LinearLayout layout_yiwancheng;
    @BindView(R.id.layout_collection)
    LinearLayout layout_collection;
    @BindView(R.id.layout_balance)
    RelativeLayout mLayoutBalance;
    @BindView(R.id.iv_my_info)
    ImageView mIvMyInfo;
    @BindView(R.id.layout_my_info)
    RelativeLayout mLayoutMyInfo;
    @BindView(R.id.iv_my_address)
    ImageView mIvMyAddress;
    @BindView(R.id.layout_my_address)
    RelativeLayout mLayoutMyAddress;
    @BindView(R.id.iv_my_service)
    ImageView mIvMyService;
    @BindView(R.id.layout_my_service)
    RelativeLayout mLayoutMyService;
    @BindView(R.id.iv_my_evaluate)
    ImageView mIvMyEvaluate;
    @BindView(R.id.layout_my_evaluate)
    RelativeLayout mLayoutMyEvaluate;
    @BindView(R.id.iv_my_suggestion)
    ImageView mIvMySuggestion;
    @BindView(R.id.layout_my_suggestion)
    RelativeLayout mLayoutMySuggestion;
    @BindView(R.id.layout_use_rule)
    RelativeLayout mLayoutUseRule;
    @BindView(R.id.layout_about_us)
    RelativeLayout mLayoutAboutUs;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_daiqueren_count)
    TextView mTvDaiquerenCount;
    @BindView(R.id.tv_beihuozhong_count)
    TextView mTvBeihuozhongCount;
    @BindView(R.id.tv_songhuozhong_count)
    TextView mTvSonghuozhongCount;
    @BindView(R.id.tv_feisong_daifukuan_count)
    TextView mTvFeisongDaifukuanCount;
    @BindView(R.id.tv_feisong_daijiedan_count)
    TextView mTvFeisongDaijiedanCount;
    @BindView(R.id.tv_feisong_peisongzhong_count)
    TextView mTvFeisongPeisongzhongCount;
    @BindView(R.id.tv_my_express_text)
    TextView mTvMyExpressText;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_contract_phone)
    TextView mTvContractPhone;
    @BindView(R.id.iv_songhuozhong)
    ImageView mIvSonghuozhong;
    @BindView(R.id.layout_express_wait)
    RelativeLayout mLayoutExpressWait;
    @BindView(R.id.layout_express_delivered)
    RelativeLayout mLayoutExpressDelivered;
    @BindView(R.id.layout_express_finish)
    RelativeLayout mLayoutExpressFinish;
    @BindView(R.id.layout_express_cancel)
    RelativeLayout mLayoutExpressCanel;
    @BindView(R.id.layout_custom_tel)
    RelativeLayout mLayoutCustomTel;
    @BindView(R.id.iv_custom_tel)
    ImageView mIvCustomTel;
    @BindView(R.id.layout_cancel)
    RelativeLayout mLayoutCanel;
    @BindView(R.id.layout_express_new)
    RelativeLayout mLayoutExpressNew;
    @BindView(R.id.tv_exit)
    TextView tv_exit;

    /**
     * Shared instance handed out by getInstance. It is created once and stays in this static field
     * for as long as the process lives.
     */
    private static MineFragment sMineFragment = null;

    /**
     * Read again from SPUtil on every onResume; getOrderCount and quitUser both use whatever value
     * the last resume stored.
     */
    private String user_id;

    /**
     * Count fields hold the server's raw strings and stay null until the first successful
     * response. setValue compares them as text against "0", so a value such as "00" would still
     * show a badge.
     */
    String new_count;
    String beihuo_count;
    String delivered_count;
    String express_new_count;
    String express_paid_count;
    String express_confirmed_count;
    String express_delivered_count;
    String balance;
    /**
     * Starts empty so onCallClick does nothing until a response arrives. It is later set with
     * optString without a default, which yields "" when "contract_tel" is absent.
     */
    private String contract_phone = "";

    @Override
    public void onAttach(Activity activity) {
        // Only forwards to the superclass; nothing is done on attach.
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        // Runs each time the fragment comes back into view, so values saved to SPUtil while other
        // screens were open show up here on return.
        super.onResume();

        //二维码
        user_id = (String) SPUtil.get(getActivity(), "sp_user_id", "");
        // The link has user_id appended as is. When no id is stored it ends in "reference=" and a
        // 200x200 code is still drawn.
        Bitmap qrCode = EncodingUtils.generateQRCode("http://app.example/client/register?reference=" + user_id, 200, 200, null);
        iv_qr_code.setImageBitmap(qrCode);

        String sp_user_name = (String) SPUtil.get(getActivity(), "sp_user_name", "");
        // Falls back to the placeholder nickname when no name is stored.
        mTvUserName.setText(TextUtils.isEmpty(sp_user_name) ? "暂无昵称" : sp_user_name);

        String sp_user_phone = (String) SPUtil.get(getActivity(), "sp_user_phone", "");
        mTvUserPhone.setText(sp_user_phone);

        String head_url = (String) SPUtil.get(getActivity(), "sp_user_avatar_url", "");
        // The stored avatar value is a path that gets prefixed with the site root. An empty value
        // uses the bundled default image instead of issuing a load.
        if (TextUtils.isEmpty(head_url)){
            iv_head_img.setImageResource(R.drawable.img_default_avatar);
        }else {
            // Glide is given the application context, so the load is tied to the application's
            // lifecycle rather than to this fragment's.
            Glide.with(getApplicationContext()).load("http://app.example/" + head_url).into(iv_head_img);
        }

        // Must come after user_id is read above, because the request URL is built from it.
        getOrderCount();

    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test under the class lock stops two racing callers from each building one.
     */
    public static Fragment getInstance() {
        if (sMineFragment == null) {
            synchronized (MineFragment.class) {
                if (sMineFragment == null) {
                    sMineFragment = new MineFragment();
                }
            }
        }
        return sMineFragment;
    }

    @Override
    public int getLayoutResId() {
        // Layout whose views are bound into the @BindView fields above.
        return R.layout.fragment_mine;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    //获取订单的数量
    public void getOrderCount()
    {
        // With no stored user id, for example when nobody is logged in, no request is sent and the
        // badges keep their current state.
        if (TextUtils.isEmpty(user_id))
        {
            return;
        }
        // GET request that carries the user id as a query parameter.
        String url = "http://app.example/client-api/my-order-quantity?user_id=" + user_id;
        // 创建请求
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt yields 0 when "code" is missing, so a reply without that key is
                    // handled as a success.
                    int code = jsonObject.optInt("code");

                    if (code == 0)
                    {
                        JSONObject content = jsonObject.optJSONObject("content");

                        // Each count defaults to "0" when its key is absent, which makes setValue
                        // hide that badge.
                        new_count = content.optString("new_count", "0");//商品订单未确认订单的数量
                        beihuo_count = content.optString("beihuo_count", "0");//备货中订单数量
                        delivered_count = content.optString("delivered_count", "0");//送货中订单数量
                        express_new_count = content.optString("express_new_count", "0");
                        express_paid_count = content.optString("express_paid_count", "0");
                        express_confirmed_count = content.optString("express_confirmed_count", "0");
                        express_delivered_count = content.optString("express_delivered_count", "0");
                        // Balance defaults to "0.00" when absent, so the label then reads "¥0.00".
                        balance = content.optString("balance", "0.00");//余额
                        contract_phone = content.optString("contract_tel");

                        // setValue is called through the handler only after all fields have been
                        // written, so it sees one consistent set of values.
                        mHandler.sendEmptyMessage(0);

                    }

                } catch (JSONException e) {
                    // Unparseable replies are only logged, and views keep whatever they last
                    // showed.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error can arrive after the fragment has left its activity, when
                // getActivity() would be null; the toast is skipped in that case.
                if(isAdded()) {
                    ToastUtil.showShort(getActivity(),"网络错误");
                }

            }
        });

        // 添加到请求队列
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        // Requests go through the single queue owned by the application object.
        application.getRequestQueue().add(request);
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructed
     * the fragment. Only message 0 does anything.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 0:
                    setValue();
            }

        }
    };

    /**
     * For each badge, a non-"0" count sets the text and makes it visible, and "0" hides it. For
     * example, new_count "3" shows "3", while "0" sets it to GONE. Each view is null-checked
     * before use.
     */
    private void setValue() {
        try {
            if(mTvDaiquerenCount != null) {
                if (!new_count.equals("0")) {
                    mTvDaiquerenCount.setText(new_count);
                    mTvDaiquerenCount.setVisibility(View.VISIBLE);
                } else {
                    mTvDaiquerenCount.setVisibility(View.GONE);
                }
            }

            if(mTvBeihuozhongCount != null) {
                if (!beihuo_count.equals("0")) {
                    mTvBeihuozhongCount.setText(beihuo_count);
                    mTvBeihuozhongCount.setVisibility(View.VISIBLE);
                } else {
                    mTvBeihuozhongCount.setVisibility(View.GONE);
                }
            }

            if(mTvSonghuozhongCount != null) {
                if (!delivered_count.equals("0")) {
                    mTvSonghuozhongCount.setText(delivered_count);
                    mTvSonghuozhongCount.setVisibility(View.VISIBLE);
                } else {
                    mTvSonghuozhongCount.setVisibility(View.GONE);
                }
            }

            if(mTvFeisongDaifukuanCount != null) {
                if (!express_new_count.equals("0")) {
                    mTvFeisongDaifukuanCount.setText(express_new_count);
                    mTvFeisongDaifukuanCount.setVisibility(View.VISIBLE);
                } else {
                    mTvFeisongDaifukuanCount.setVisibility(View.GONE);
                }
            }

            if(mTvFeisongDaijiedanCount != null) {
                if (!express_paid_count.equals("0")) {
                    mTvFeisongDaijiedanCount.setText(express_paid_count);
                    mTvFeisongDaijiedanCount.setVisibility(View.VISIBLE);
                } else {
                    mTvFeisongDaijiedanCount.setVisibility(View.GONE);
                }
            }

            if(mTvFeisongPeisongzhongCount != null) {
                if (!express_delivered_count.equals("0")) {
                    mTvFeisongPeisongzhongCount.setText(express_delivered_count);
                    mTvFeisongPeisongzhongCount.setVisibility(View.VISIBLE);
                } else {
                    mTvFeisongPeisongzhongCount.setVisibility(View.GONE);
                }
            }

            // The balance string is shown exactly as received, behind a yuan sign. For example,
            // "12.5" displays as "¥12.5" with no reformatting.
            if (mTvBalance != null) {
                mTvBalance.setText("¥" + balance);
            }
        }catch (Exception e)
        {
            // Any exception from the badge updates, such as a count field still null, is logged
            // and stops the remaining badge updates. The phone update below still runs because it
            // sits outside this try.
            e.printStackTrace();
        }

        // Only overwrites the label when the server supplied a number, so the layout's own text
        // stays otherwise.
        if(mTvContractPhone != null && !TextUtils.isEmpty(contract_phone)) {
            mTvContractPhone.setText(contract_phone);
        }
    }


    @OnClick(R.id.layout_balance)
    void onBalanceClick() {
        startActivity(MyBalanceActivity.class);
    }

    @OnClick(R.id.layout_collection)
    void onCollectionClick() {
        // Opens the collection list with no extras.
        Intent intent = new Intent(getActivity(), CollectionActivity.class);
        startActivity(intent);
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void destroyBusiness() {

    }

    /**
     * Opens UserExpressActivity and passes a status under "intent_order_status". The mapping is
     * wait to 1, delivered to 3, finish to 4, new to 0 and cancel to 6. Any other id would leave
     * the bundle empty.
     */
    @OnClick({R.id.layout_express_wait, R.id.layout_express_delivered, R.id.layout_express_finish, R.id.layout_express_new, R.id.layout_express_cancel})
    public void onExpressClick(View view)
    {
        Intent intent = new Intent(getActivity(), UserExpressActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layout_express_wait:
                bundle.putInt("intent_order_status", 1);
                break;
            case R.id.layout_express_delivered:
                bundle.putInt("intent_order_status", 3);
                break;
            case R.id.layout_express_finish:
                bundle.putInt("intent_order_status", 4);
                break;
            case R.id.layout_express_new:
                bundle.putInt("intent_order_status", 0);
                break;
            case R.id.layout_express_cancel:
                bundle.putInt("intent_order_status", 6);
                break;
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.layout_beihuozhong, R.id.layout_songhuozhong, R.id.layout_yiwancheng, R.id.layout_daifukuan, R.id.layout_cancel})
    void onOrderClick(View view) {
        // Uses the same "intent_order_status" key as onExpressClick but opens UserOrderActivity.
        // Here the in-preparation row maps to 2, which the express mapping never sends.
        Intent intent = new Intent(getActivity(), UserOrderActivity.class);
        Bundle bundle = new Bundle();

        switch (view.getId())
        {
            case R.id.layout_beihuozhong://备货中
                bundle.putInt("intent_order_status", 2);
                break;
            case R.id.layout_songhuozhong://送货中
                bundle.putInt("intent_order_status", 3);
                break;
            case R.id.layout_yiwancheng://已完成
                bundle.putInt("intent_order_status", 4);
                break;
            case R.id.layout_daifukuan://待付款
                bundle.putInt("intent_order_status", 0);
                break;
            case R.id.layout_cancel://已取消
                bundle.putInt("intent_order_status", 6);
                break;
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }


    @OnClick(R.id.iv_edit)
    void onEditClick() {
        // The edit icon and the info row both open UserInfoActivity.
        startActivity(UserInfoActivity.class);
    }

    @OnClick(R.id.iv_qr_code)
    void onQRCodeClick() {
        // Opens the full QR screen; the small code shown on this page is built locally in
        // onResume.
        startActivity(QrcodeActivity.class);
    }


    @OnClick(R.id.layout_my_info)
    void onInfoClick() {
        startActivity(UserInfoActivity.class);
    }

    @OnClick(R.id.layout_my_address)
    void onAddressClick() {
        Bundle mBundle = new Bundle();
        // Passes -1 under "from_activity" to AddressActivity.
        mBundle.putInt("from_activity", -1);
        startActivity(AddressActivity.class, mBundle);
    }

    @OnClick(R.id.layout_my_service)
    void onServiceClick() {
        startActivity(SaleAfterActivity.class);
    }

    @OnClick(R.id.layout_my_evaluate)
    void onEvalClick() {
        startActivity(MyEvaluateActivity.class);
    }

    @OnClick(R.id.layout_my_suggestion)
    void onSuggestionClick() {
        Bundle mBundle = new Bundle();
        // The feedback screen receives the category text "用户" as a string extra.
        mBundle.putString("category", "用户");
        startActivity(ProposalActivity.class, mBundle);
    }

    @OnClick(R.id.layout_use_rule)
    void onRuleClick() {
        Intent intent = new Intent(getActivity(), ProtocolActivity.class);
        Bundle bundle = new Bundle();
        // Passes protocol_type 6 to ProtocolActivity to pick which document it shows.
        bundle.putInt("protocol_type", 6);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.layout_custom_tel)
    void onCallClick(){
        // No dialog appears until a contact phone has come back from the server.
        if(!TextUtils.isEmpty(contract_phone)) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            // The dialog is shown before its window is configured. setContentView then replaces
            // the default dialog body with the custom two-button layout.
            alertDialog.show();
            Window window = alertDialog.getWindow();
            if (window != null) {
                // The dialog is two thirds of the screen width. For example, a 1080-pixel-wide
                // window gives 1080 * 2 / 3 = 720.
                int width = Utils.getWindowWidth(getActivity()) * 2 / 3;
                // A transparent window background lets the custom layout's own background and
                // shape show.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setContentView(R.layout.dialog_double_choose);
                TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
                TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
                TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

                tv_content.setText("确认拨打：" + contract_phone + "吗？");
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call there, so no call permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + contract_phone);
                        intent.setData(data);
                        startActivity(intent);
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
    }

    @OnClick(R.id.layout_about_us)
    void onAboutClick() {
        startActivity(AboutUsActivity.class);
    }

    @OnClick(R.id.tv_exit)
    void onExitClick(){

        // Same dialog setup as onCallClick: show first, then size it to two thirds of the width
        // and swap in the custom layout.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = Utils.getWindowWidth(getActivity()) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

            tv_content.setText("确认退出吗？");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logout request is queued first, while user_id and the device token are
                    // still available. It runs asynchronously and its result is ignored, so the
                    // local logout goes ahead even if the server call fails.
                    quitUser();
                    alertDialog.dismiss();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    // The hosting activity is finished so back navigation from the login screen
                    // does not return here.
                    getActivity().finish();
                    // Only the login flag is reset. Other cached sp_ values, including sp_user_id,
                    // stay stored.
                    SPUtil.put(getApplicationContext(), "sp_user_is_login", false);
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


    //退出登录，上传device_token
    private void quitUser(){
        String device_token = (String) SPUtil.get(getApplicationContext(), "sp_device_token", "");
        // Without a stored device token no logout request is sent, and the local logout in
        // onExitClick still proceeds.
        if(TextUtils.isEmpty(device_token))
            return;
        String url = "http://app.example/client-api/user-logout";

        // Both listeners are empty, so neither success nor failure of this request has any visible
        // effect.
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // Sends the user_id captured at the last onResume together with the device token.
        request.setParam("user_id", user_id);
        request.setParam("device_token", device_token);

        // 添加到请求队列
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);

    }


}
