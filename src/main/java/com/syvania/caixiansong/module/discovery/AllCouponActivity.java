/*
 * Lists the coupons offered to the signed-in user. initViews binds AllCouponAdapter to an empty
 * list, doBusiness sends a GET to the coupon endpoint with the user id stored in SPUtil, and the
 * response handler refills that same list and tells the adapter to redraw. The list object is
 * shared by reference with the adapter, so it must be cleared and filled in place rather than
 * replaced. Network errors only show a toast; JSON that fails to parse is logged.
 */
package com.syvania.caixiansong.module.discovery;

import android.content.Context;
import android.os.Bundle;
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
import com.syvania.caixiansong.adapter.AllCouponAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.AllCoupon;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCouponActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_coupon_list)
    ListView mLvCouponList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    private Context mContext;
    private AllCouponAdapter mAllCouponAdapter;
    /**
     * Handed to AllCouponAdapter in initViews; the response handler edits it in place so the
     * adapter sees every change.
     */
    private List<AllCoupon> mAllCoupons;
    @Override
    public void initParams(Bundle params) {

    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_all_conpon;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("领取优惠券");
        mAllCoupons = new ArrayList<>();
        mAllCouponAdapter = new AllCouponAdapter(this, mAllCoupons , this);
        mLvCouponList.setAdapter(mAllCouponAdapter);

    }

    @Override
    public void doBusiness(Context mContext) {
        getCoupons();
    }

    private void getCoupons() {
        // A missing stored user id yields an empty string, so the request is then sent with an
        // empty user_id parameter.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url="http://api.example/client-api/coupon-all-list?user_id="+user_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Any non-zero code leaves the current rows untouched, but
                    // notifyDataSetChanged below still runs.
                    if(code==0){
                        mAllCoupons.clear();
                        JSONArray content = jsonObject.optJSONObject("content").getJSONArray("coupon_list");
                        // An empty coupon_list shows the empty-state text; the list was already
                        // cleared above, so the adapter then reports zero rows.
                        if(content.length()==0){
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }else {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // Gson turns the JSON array text into AllCoupon objects; the anonymous
                            // TypeToken keeps the element type that generics would otherwise
                            // erase.
                            ArrayList<AllCoupon> allCouponArrayList = gson.fromJson(content.toString(), new TypeToken<List<AllCoupon>>() {
                            }.getType());
                            mAllCoupons.addAll(allCouponArrayList);
                        }
                    }
                    mAllCouponAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext,"网络错误");
            }
        });
        // Requests go on the app-wide queue held by CaiXianSongApp; Volley delivers both callbacks
        // on the main thread, so they can touch the views directly.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);

    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }






}
