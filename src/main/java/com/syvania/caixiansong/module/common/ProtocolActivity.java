/*
 * Shows one agreement or rules text, chosen by an integer type passed in the launch bundle.
 * initParams stores the type. initViews turns it into the header title. doBusiness fetches the
 * text over HTTP through the application's shared Volley queue. The server's HTML is rendered into
 * the protocol text view, and a failure is reported with a toast. protocol_type has to be stored
 * by initParams before initViews and doBusiness read it.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.zzhoujay.richtext.RichText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议页面
 */

public class ProtocolActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    private Context mContext;
    private int protocol_type;


    @Override
    public void initParams(Bundle params) {
        mContext = this;
        // Bundle.getInt returns 0 when the key is absent, which gives an empty title and a request
        // for type 0.
        protocol_type = params.getInt("protocol_type");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText(getTitleByType(protocol_type));
    }

    @Override
    public void doBusiness(Context mContext) {
        getProtocol();
    }

    private void getProtocol() {
        // The type goes in as a query parameter; for example, type 2 ends the URL with "?type=2".
        String protocol_url = "http://api.example/client-api/agreement" + "?type=" + protocol_type;
        StringRequest request = new StringRequest(Request.Method.GET, protocol_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // A code of 0 means success and any other code shows the server's msg field.
                    // optInt also returns 0 when the code field is missing, so such a reply counts
                    // as success.
                    if (code == 0) {
                        String content = jsonObject.optString("content");
                        // RichText parses the HTML content and sets the formatted result on
                        // mTvProtocol.
                        RichText.fromHtml(content).into(mTvProtocol);
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON ends here, and the text view stays empty.
                    ToastUtil.showShort(mContext, "数据解析错误");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // Volley delivers both listeners on the main thread, so they can update views and show
        // toasts directly.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * 获取标题
     */
    private String getTitleByType(int type) {
        // Any type other than 1, 2, 3, 5 or 6, such as 4 or 0, keeps this empty title.
        String title = "";
        if (type == 1) {
            title = "注册协议";
        } else if (type == 2) {
            title = "商户协议";
        } else if (type == 3) {
            title = "配送员协议";
        } else if (type == 5) {
            title = "奖励规则";
        } else if (type == 6) {
            title = "使用规则";
        }
        return title;
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
