/*
 * Shows one merchant's logo, name and description for an order and lets the user post a written
 * comment about that merchant. The merchant and order ids arrive through initParams and feed both
 * network calls. doBusiness triggers a GET of merchant info; its JSON content object is mapped by
 * Gson to MerchantInfo and written into the views. The submit click checks the text length and
 * then posts the comment. Both requests go on the application's shared Volley queue, their
 * callbacks report server messages or network errors as toasts through mContext, and a successful
 * post closes the screen.
 */
package com.syvania.caixiansong.module.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.MerchantInfo;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加商户评价
 */
public class AddMerchantCommitActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_merchant_logo)
    CircleImageView mIvMerchantLogo;
    @BindView(R.id.tv_merchant_name)
    TextView mTvMerchantName;
    @BindView(R.id.tv_merchant_description)
    TextView mTvMerchantDescription;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Set to this activity in initViews; every toast in the request callbacks uses it.
     */
    private Context mContext;
    private String merchant_id;
    private String order_id;
    /**
     * Holds the text captured at the last submit click; addCommit sends this field rather than
     * reading the EditText again.
     */
    private String content;

    @Override
    public void initParams(Bundle params) {
        // Missing extras fall back to an empty string instead of null.
        merchant_id = params.getString("intent_merchant_id", "");
        order_id = params.getString("intent_order_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_add_merchant_commit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("添加商户评价");
    }

    @Override
    public void doBusiness(Context mContext) {
        getMerchantInfo();
    }

    private void getMerchantInfo() {
        // The merchant id is appended as a query parameter to the merchant-info endpoint.
        String url = "http://api.market.example/client-api/merchant-info?&merchant_id=" + merchant_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 marks success; any other value shows the server's msg text as a
                    // toast instead.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        Gson gson = new Gson();
                        // Gson maps the content object's fields onto MerchantInfo by name before
                        // setValue fills the header views.
                        MerchantInfo merchantInfo = gson.fromJson(content.toString(), MerchantInfo.class);
                        setValue(merchantInfo);
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only logged, so the user sees no toast
                    // and the views keep their layout defaults.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley calls this for transport failures and error HTTP statuses alike, so every
                // such case shows the same generic toast.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // The cast throws ClassCastException unless the running Application is a CaiXianSongApp,
        // whose queue holds every request this screen sends.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    private void setValue(MerchantInfo merchantInfo) {
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than this activity's. The logo value is appended to the API host to form the
        // image address.
        Glide.with(getApplicationContext())
                .load("http://api.market.example/" + merchantInfo.getLogo())
                .into(mIvMerchantLogo);
        mTvMerchantName.setText(merchantInfo.getName());
        mTvMerchantDescription.setText(merchantInfo.getDescription());
    }

    @OnClick(R.id.tv_submit)
    void onSubmitClick() {
        content = mEtContent.getText().toString();
        // Rejects anything shorter than 10 characters: 9 characters shows the hint toast, while 10
        // calls addCommit. length counts UTF-16 units, so each common Chinese character counts as
        // one.
        if (!TextUtils.isEmpty(content) && content.length() >= 10) {
            addCommit();
        } else {
            ToastUtil.showShort(mContext, "评价内容不少于10个字");
        }
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    private void addCommit() {
        // The user id is read through SPUtil under sp_user_id with an empty-string default; the
        // cast assumes a String is stored there.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://api.market.example/client-api/comment-add";
        CustomRequest request = new CustomRequest( url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "评价成功");
                        // The screen closes only on success, so after a failed post the typed text
                        // stays in place and the user can resubmit.
                        finish();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        request.setParam("user_id", user_id);
        request.setParam("order_id", order_id);
        request.setParam("merchant_id", merchant_id);
        // type 2 is sent here, while the product screen posts type 1 to the same endpoint along
        // with product ids that this request does not include.
        request.setParam("type", "2");
        // This is the field set in onSubmitClick, already checked to be at least 10 characters
        // long.
        request.setParam("content", content);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }
}
