/*
 * Changes the password. The three fields are read on save and checked in order: old, new and
 * confirmation must be non-empty, then new must equal confirmation. Only a set that passes is
 * posted, with the stored user id, to the password endpoint. On code 0 it opens the login screen,
 * finishes every activity AppManager tracks (this one registers itself in initViews for that
 * reason) and clears SPUtil, so the user has to sign in again. Any other code shows the server's
 * msg text.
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
import com.syvania.caixiansong.module.common.LoginActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.AppManager;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPwdActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText mEtNewPwdAgain;
    @BindView(R.id.tv_save_pwd)
    TextView mTvSavePwd;

    private Context mContext;
    /**
     * These three are filled by onSaveClick right before checkPwd reads them, and updatePwd sends
     * all three, the confirmation included.
     */
    private String str_old_pwd;
    private String str_new_pwd;
    private String str_new_pwd_again;

    /**
     * 初始化 Bundle
     *
     * @param params
     */
    @Override
    public void initParams(Bundle params) {

    }

    /**
     * 返回整型变量，它是 setContentView 的参数
     *
     * @return
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_pwd;
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        //将当前Activity添加到Stack栈
        AppManager.getAppManager().addActivity(this);
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("修改密码");
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.tv_save_pwd)
    void onSaveClick() {
        str_old_pwd = mEtOldPwd.getText().toString();
        str_new_pwd = mEtNewPwd.getText().toString();
        str_new_pwd_again = mEtNewPwdAgain.getText().toString();
        checkPwd();
    }

    /**
     * 检查密码输入是否有误
     */
    private void checkPwd() {
        // The checks stop at the first failure, so only one toast shows. For example, empty old
        // and new fields report only the old-password message.
        if (TextUtils.isEmpty(str_old_pwd)) {
            ToastUtil.showShort(mContext, "原密码不能为空");
        } else if (TextUtils.isEmpty(str_new_pwd)) {
            ToastUtil.showShort(mContext, "新密码不能为空");
        } else if (TextUtils.isEmpty(str_new_pwd_again)) {
            ToastUtil.showShort(mContext, "确认密码不能为空");
        } else if (!str_new_pwd.equals(str_new_pwd_again)) {
            // Reached only when all three are non-empty but differ. equals is exact and
            // case-sensitive, so "abc" and "abc " fail here.
            ToastUtil.showShort(mContext, "两次输入的密码不一致");
        } else {
            updatePwd();
        }
    }

    /**
     * 执行修改密码
     */
    private void updatePwd() {
        // With no stored id the default "" is still sent as user_id.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "https://app-api.example/client-api/my-password-edit";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when "code" is missing, which also counts as success here.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "修改成功,请重新登录");
                        // The login screen is started first. The tracked activities are then
                        // finished and the stored preferences cleared, so no session data survives
                        // once login appears.
                        startActivity(LoginActivity.class);
                        //将所有Activity从栈中移除
                        AppManager.getAppManager().finishAllActivity();
                        //清除SP偏好文件中的数据
                        SPUtil.clear(mContext);
                    } else {
                        // optString gives "" when "msg" is absent, so the toast may be blank.
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A parse failure only prints the trace. No toast is shown and the form stays
                    // open for another try.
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
        request.setParam("old_password", str_old_pwd);
        request.setParam("new_password", str_new_pwd);
        // The confirmation is sent too, even though it already equals new_password after checkPwd.
        request.setParam("repeat_password", str_new_pwd_again);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
