/*
 * Collects a free-text feedback message and posts it with the user id and a category taken from
 * the launch extras. The category read in initParams chooses the header title and is sent again
 * with the request, so initParams must run before initViews and submit. A submit click copies the
 * text into suggest and rejects empty input with a toast. Otherwise it sends a CustomRequest on
 * the app-wide Volley queue, and a success code closes the screen.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ProposalActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_suggestion)
    EditText mEtSuggestion;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    private Context mContext;
    /**
     * Read from the extras under "category", empty if absent. It picks the header title and is
     * sent as the category parameter.
     */
    private String category;
    /**
     * Set on each submit click and read by submit when it builds the parameters.
     */
    private String suggest;

    @Override
    public void initParams(Bundle params) {
        category = params.getString("category","");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_proposal;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        // Only the two known category values set a title. Any other value, including the empty
        // default, leaves the layout's own title text.
        if (category.equals("用户")){
            mTvHeaderTitle.setText("投诉建议");
        }else if (category.equals("司机")){
            mTvHeaderTitle.setText("司机留言");
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.tv_submit)
    void onSubmitClick(){
        suggest = mEtSuggestion.getText().toString();
        // TextUtils.isEmpty treats only null or zero length as empty, so text made of spaces alone
        // still gets submitted.
        if (TextUtils.isEmpty(suggest)){
            ToastUtil.showShort(mContext, "建议内容不能为空");
        }else {
            submit();
        }
    }

    private void submit() {
        // The cast expects a String under "sp_user_id". With no id stored, an empty user_id is
        // sent.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://service.example/client-api/user-feedback-add";
        // Parameters are added through setParam below, after construction, and all of them are in
        // place before the request is queued.
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Code 0 confirms the submission and closes the screen. Any other code shows
                    // the server's msg text and keeps the input for another try.
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "提交成功");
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
        // Every submission sends the fixed type "2"; only category and subject vary.
        request.setParam("type", "2");
        request.setParam("category", category);
        request.setParam("subject",suggest);

        // Uses the shared request queue held by the application singleton.
        final CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
