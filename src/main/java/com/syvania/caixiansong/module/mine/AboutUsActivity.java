/*
 * Shows the app name and version, plus an agreement text that is fetched from the server and
 * rendered as HTML. initViews sets up the header and the version line. doBusiness then requests
 * the agreement, and RichText renders its HTML content into the protocol TextView. A non-zero code
 * shows the server's msg, and a transport failure shows a network-error toast.
 */
package com.syvania.caixiansong.module.mine;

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
import com.syvania.caixiansong.utils.common.Utils;
import com.zzhoujay.richtext.RichText;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;

    private Context mContext;

    @Override
    public void initParams(Bundle params) {
        // mContext is assigned here, before the views exist, so the callbacks' toasts always have
        // a context.
        this.mContext = this;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("关于我们");

        // The name and version are joined with no separator.
        String ver_info = Utils.getAppName(this) + Utils.getVersionName(this);
        mTvVersion.setText(ver_info);
    }

    @Override
    public void doBusiness(Context mContext) {
        getProtocol();
    }

    private void getProtocol() {

        String url = "http://shop-api.example/client-api/agreement?type=4";

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            if (code == 0 ) {
                                // optString returns an empty string when content is missing, so
                                // nothing visible is rendered in that case.
                                String content = jsonObject.optString("content");
                                RichText.fromHtml(content).into(mTvProtocol);
                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged, and the protocol view
                            // stays blank.
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
