/*
 * Shows the signed-in user's coupons in a list. initViews creates an empty list and its adapter.
 * doBusiness then sends one Volley GET, and its response adds coupons to that same list and fills
 * in the overdue-count line. The response listener uses mMyCoupons, mMyCouponAdapter and the bound
 * views, so initViews must have run before getCoupons.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.MyCouponAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.MyCoupon;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView iv_header_back;
    @BindView(R.id.tv_header_title)
    TextView tv_header_title;
    @BindView(R.id.lv_coupon_list)
    ListView lv_coupon_list;
    @BindView(R.id.tv_over_due)
    TextView tv_over_due;
    @BindView(R.id.tv_coupon_help)
    TextView mTvCouponHelp;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    private Context mContext;
    private MyCouponAdapter mMyCouponAdapter;
    /**
     * Passed to the adapter at creation. Responses append to this same list and then notify the
     * adapter, so the list object itself is never replaced.
     */
    private List<MyCoupon> mMyCoupons;

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        iv_header_back.setVisibility(View.VISIBLE);
        tv_header_title.setText("我的优惠券");

        mMyCoupons = new ArrayList<>();
        mMyCouponAdapter = new MyCouponAdapter(this, mMyCoupons);
        lv_coupon_list.setAdapter(mMyCouponAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        getCoupons();
    }

    private void getCoupons() {
        // SPUtil.get returns Object, and the cast expects a String under "sp_user_id". With no id
        // stored, the query sends an empty user_id.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://service.example/client-api/my-coupon?user_id=" + user_id;
        //创建请求对象
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Only code 0 counts as success. Any other code leaves the list and the
                    // overdue text unchanged, though the adapter is still notified below.
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        JSONArray list = content.getJSONArray("list");
                        // A missing overdue_count falls back to "0", so a successful response
                        // always puts a number in the overdue line.
                        String overdue_count = content.optString("overdue_count", "0");

                        // An empty array shows the empty-state view and adds nothing. Otherwise
                        // that view is hidden and the parsed coupons are appended after any
                        // already in the list.
                        if (list.length() == 0){
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }else {
                            mTvEmpty.setVisibility(View.GONE);

                            //使用Gson解析
                            Gson gson = new Gson();
                            // list.toString() turns the org.json array back into text so Gson can
                            // map each element onto MyCoupon by field name.
                            ArrayList<MyCoupon> orderList = gson.fromJson(list.toString(), new TypeToken<List<MyCoupon>>() {
                            }.getType());
                            mMyCoupons.addAll(orderList);
                        }

                        setOverDueText(overdue_count);
                    }
                    // Runs whenever the body parsed as JSON, whatever the code was.
                    mMyCouponAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure, such as no connection, a timeout or an HTTP error status,
                // shows a short toast and leaves the list untouched.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        //获取请求队列 添加请求
        final CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    /**
     * Builds three coloured spans: grey text, the count in red with a space on each side, then
     * grey text again. For example, "5" shows as a red " 5 " between the two grey parts.
     */
    private void setOverDueText(String overdue_count) {
        Spanned spanned = Html.fromHtml("<font color='#666666'>有</font><font color='#FF2B3C'> "
                + overdue_count + " </font><font color='#666666'>张优惠券即将到期</font>");
        tv_over_due.setText(spanned);
    }

    @OnClick(R.id.tv_coupon_help)
    void onHelpClick(){

    }
}
