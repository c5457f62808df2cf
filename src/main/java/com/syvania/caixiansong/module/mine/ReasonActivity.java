/*
 * Lets the user pick a reason for returning one ordered product and submits it to the
 * return-product endpoint. A fixed list of five reasons fills the ListView, and tapping a row
 * records its index in position and rebuilds the adapter with that index. On apply, the chosen
 * label becomes reason; for the last entry, the text typed into the other-reason field is used
 * instead. applyCancel then sends reason with the order product id taken from the launch bundle. A
 * success code closes the screen, and any other result is shown as a toast.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.ReasonAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReasonActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_other_reason)
    EditText mEtOtherReason;
    @BindView(R.id.tv_apply_cancel)
    TextView mTvApplyCancel;
    @BindView(R.id.lv_reasons)
    ListView mLvReason;
    private Context mContext;
    private ReasonAdapter mReasonAdapter;
    private List<String> mBackReasons;//退货原因list
    /**
     * Index of the tapped reason. -1 means nothing is picked yet, which onApplyClick treats as no
     * reason.
     */
    private int position = -1;
    private String order_product_id;
    private String reason;//退货原因

    /**
     * Builds the choices in display order. The last entry must stay the free-text option, because
     * onApplyClick treats index size() - 1 as "use the typed text".
     */
    private void intData() {
        mBackReasons = new ArrayList<>();
        mBackReasons.add("蔬菜不新鲜");
        mBackReasons.add("鱼不新鲜");
        mBackReasons.add("拍多了，拍错了");
        mBackReasons.add("送货太慢");
        mBackReasons.add("其他");
    }

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        // Bundle.getString gives null when the caller left out this key, and that value is what
        // applyCancel later sends as order_product_id.
        order_product_id = params.getString("order_product_id");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_reson;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("退货原因");
        //数据添加
        intData();
        // Starts with position at -1, so no row is passed to the adapter as chosen.
        mReasonAdapter = new ReasonAdapter(mContext, mBackReasons, position);
        mLvReason.setAdapter(mReasonAdapter);
        mLvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                position = i;
                // The selected index reaches the adapter only through its constructor here, so
                // every tap builds and sets a new adapter.
                mReasonAdapter = new ReasonAdapter(mContext, mBackReasons, position);
                mLvReason.setAdapter(mReasonAdapter);
                mReasonAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void doBusiness(Context context) {

    }


    @OnClick(R.id.iv_header_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_apply_cancel)
    public void onApplyClick() {
        // no selection yet leaves the reason empty
        reason = position >= 0 ? mBackReasons.get(position) : null;
        // With five entries, index 4 is the free-text option. Picking it replaces the list label
        // with whatever was typed, so an empty field fails the check below even though a row is
        // selected.
        if (position == mBackReasons.size() - 1) {
            reason = mEtOtherReason.getText().toString();
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showShort(mContext, "请选择原因");
        } else {
            applyCancel();
        }
    }

    /**
     * 申请退货
     */
    private void applyCancel() {
        // Volley calls these listeners on the main thread, so the toasts and finish() can touch
        // the UI directly.
        String url = "http://api.shop.example/client-api/return-product";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when code is missing, so a reply without a code is treated
                    // as success.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "申请提交成功");
                        finish();
                    } else {
                        //请求错误信息
                        String msg = jsonObject.optString("msg");
                        ToastUtil.showShort(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON gets the same toast as a transport failure.
                    ToastUtil.showShort(mContext, "网络错误");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // reason is read when the request is built, so it is the value onApplyClick has just set.
        request.setParam("order_product_id", order_product_id);
        request.setParam("reason", reason);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }
}
