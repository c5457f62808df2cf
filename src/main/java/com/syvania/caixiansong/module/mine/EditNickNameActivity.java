/*
 * Lets the user change their nickname. The stored name is read from SPUtil and shown in the edit
 * box, and on save it is posted with the stored user id to the profile-edit endpoint through the
 * application's Volley queue. The new name is written back to SPUtil, and the screen closed, only
 * when the reply has code 0. Every other outcome shows a toast and leaves the stored name
 * unchanged.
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

public class EditNickNameActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    private Context mContext;
    /**
     * Holds the stored name until save, then the edited text. The success callback reads it again,
     * so it must still hold the submitted value when the reply arrives.
     */
    private String user_name;

    /**
     * 初始化 Bundle
     *
     * @param params
     */
    @Override
    public void initParams(Bundle params) {
        //从SP偏好文件中获取用户昵称
        user_name = (String) SPUtil.get(this, "sp_user_name", "");
    }

    /**
     * 返回整型变量，它是 setContentView 的参数
     *
     * @return
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_nick_name;
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("修改昵称");
        mEtUserName.setText(user_name);
        // Puts the cursor after the last character. This relies on initParams having set user_name
        // first, since a null here would throw. The default "" gives position 0.
        mEtUserName.setSelection(user_name.length());
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.tv_save)
    void onSaveClick() {
        user_name = mEtUserName.getText().toString();
        // isEmpty only rejects zero length, so a name made only of spaces passes and is sent.
        if (TextUtils.isEmpty(user_name)) {
            ToastUtil.showShort(mContext, "昵称不能为空");
        } else {
            saveInfo();
        }
    }

    private void saveInfo() {
        // With no stored id the default "" is still sent as user_id.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://app-api.example/client-api/my-datum-edit";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // optInt yields 0 when "code" is missing or not numeric, so such a reply also
                    // takes this branch.
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "修改成功");
                        // The local copy changes only after the server accepts the name, so a
                        // rejected or failed request keeps the old value in SPUtil.
                        SPUtil.put(mContext, "sp_user_name", user_name);
                        finish();
                    } else {
                        ToastUtil.showShort(mContext, "修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable body is reported with the same toast as a non-zero code.
                    ToastUtil.showShort(mContext, "修改失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        request.setParam("user_id", user_id);
        request.setParam("nickname", user_name);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
