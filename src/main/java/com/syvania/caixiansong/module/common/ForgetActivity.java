/*
 * Drives a password reset by phone: the user enters a number, passes an image captcha shown in a
 * dialog to have an SMS code sent, then submits phone, SMS code and new password. onCodeClick
 * opens the captcha dialog through getImgCode, and its confirm button calls getPhoneCode. On
 * success the shared TimeCount runs and relabels the get-code button every second until it ends.
 * onSaveClick checks the three fields and saveNewPwd posts them, opening LoginActivity on success.
 * onDestroy cancels the timer and closes any open dialog.
 */
package com.syvania.caixiansong.module.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.tv_get_codes)
    TextView mTvGetCodes;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.tv_save_pwd)
    TextView mTvSavePwd;
    /**
     * Set to this activity in initViews; the listeners, dialogs and toasts all use it, so
     * initViews must run before any click handler.
     */
    private Context mContext;

    /**
     * One countdown shared by both SMS request paths: success starts it, and failure cancels it
     * and restores the button by hand.
     */
    private TimeCount timecount;
    /**
     * 60000 ms in 1000 ms ticks gives about sixty one-second labels before onFinish re-enables the
     * button.
     */
    private static final long MILLIS_IN_FUTURE = 60000;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * Kept as a field so the SMS success callback, the cancel button and onDestroy can all dismiss
     * the dialog; each getImgCode call replaces it with a new one.
     */
    AlertDialog alertDialog;

    /**
     * Filled from the inputs when a button is pressed and read later by the request builders, so
     * they hold the values from the last press.
     */
    private String phone;
    private String captcha;
    private String password;

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("忘记密码");

    }

    @Override
    public void doBusiness(Context mContext) {
        // Created once and reused; every successful SMS send starts this same timer with the
        // sixty-second, one-second-tick settings.
        timecount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
    }


    @OnClick(R.id.tv_get_codes)
    void onCodeClick() {
        // Only the length is checked: any trimmed input of 11 or more characters opens the captcha
        // dialog, and shorter input only shows a toast.
        phone = mEtUserPhone.getText().toString().trim();
        if (phone.length() < 11) {
            ToastUtil.showShort(this, "请输入正确格式的手机号码");
        } else {
            //弹出图形验证码
            getImgCode(phone);
        }
    }

    private void getImgCode(String phone) {
        // Shown first, then customised through its window, which replaces the default content with
        // dialog_img_code.
        alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the EditText inside
            // the dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Two thirds of the width from Utils.getWindowWidth plus 50 px; for example, 1080
            // gives 720 + 50 = 770.
            int windowWidth = Utils.getWindowWidth(this) * 2 / 3 + 50;
            window.setLayout(windowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_img_code);
            final EditText et_img_code = (EditText) window.findViewById(R.id.et_img_code);
            final ImageView iv_img_code = (ImageView) window.findViewById(R.id.iv_img_code);

            // Memory and disk caching are both off, so each load fetches a fresh captcha image and
            // does not reuse an earlier one stored under the same URL.
            Glide.with(mContext)
                    .load("http://api.example/client-api/captcha-img?phone=" + phone)// 左边是一个 Drawable 对象或 URL
                    .skipMemoryCache(true)        // 将此设置为true以指示此请求不应写入内存缓存。
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 更改磁盘高速缓存策略
                    .into(iv_img_code);

            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            // Only emptiness is checked here. The dialog stays open until the server answers with
            // code 0, so a wrong answer can be retried in place.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(et_img_code.getText().toString())) {
                        ToastUtil.showShort(mContext, "图形验证码不能为空");
                    } else {
                        //获取手机验证码
                        getPhoneCode(et_img_code.getText().toString());
                    }

                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            // Tapping the image clears the typed answer and reloads the captcha without cache,
            // which gives the user a new challenge.
            iv_img_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_img_code.setText("");
                    Glide.with(mContext)
                            .load("http://api.example/client-api/captcha-img?phone=" + phone)// 左边是一个 Drawable 对象或 URL
                            .skipMemoryCache(true)        // 将此设置为true以指示此请求不应写入内存缓存。
                            .diskCacheStrategy(DiskCacheStrategy.NONE) // 更改磁盘高速缓存策略
                            .into(iv_img_code);
                }
            });
        }
    }

    /**
     * Posts the phone and the captcha answer; the JSON code field of the response decides between
     * the success and failure paths.
     */
    private void getPhoneCode(String code) {
        phone = mEtUserPhone.getText().toString();
        String url = "http://api.example/client-api/captcha-phone";
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "code" is absent, so a JSON object without that field
                    // also takes the success path.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "短信发送成功");
                        // Starting the countdown locks the button from its first tick onward;
                        // dismissing the dialog ends the captcha step.
                        timecount.start();
                        alertDialog.dismiss();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                        // On failure the button is restored at once and the dialog stays open, so
                        // the user can try the captcha again.
                        timecount.cancel();
                        mTvGetCodes.setText("获取验证码");
                        mTvGetCodes.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "网络错误");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
                timecount.cancel();
                mTvGetCodes.setText("获取验证码");
                mTvGetCodes.setClickable(true);
            }
        };
        CustomRequest request = new CustomRequest(url, listener, errorListener);
        request.setParam("phone", phone);
        request.setParam("code", code);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * An inner, non-static class so its callbacks can reach mTvGetCodes. It counts
     * MILLIS_IN_FUTURE down in COUNT_DOWN_INTERVAL steps.
     */
    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long interval) {
            super(millisInFuture, interval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mTvGetCodes.setText("获取验证码");
            mTvGetCodes.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is set on every tick, so the button stays locked for the whole count
            // until onFinish or a cancel path re-enables it.
            mTvGetCodes.setClickable(false);
            // Integer division truncates: 59999 ms left shows "59秒" and 999 ms shows "0秒".
            String secondes = millisUntilFinished / 1000 + "秒";
            mTvGetCodes.setText(secondes);
        }
    }

    /**
     * Checks only for emptiness, in the order phone, captcha, password; the first empty field gets
     * the toast and no request is sent.
     */
    @OnClick(R.id.tv_save_pwd)
    void onSaveClick() {
        phone = mEtUserPhone.getText().toString();
        captcha = mEtPhoneCode.getText().toString();
        password = mEtNewPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, "手机号不能为空");
        } else if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showShort(this, "验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(this, "密码不能为空");
        } else {
            saveNewPwd();
        }
    }

    /**
     * Sends the fields stored by onSaveClick. On success it opens LoginActivity and finishes, so
     * going back does not return to this screen.
     */
    private void saveNewPwd() {
        String url = "https://api.example/client-api/retrieve-password";
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "修改成功");
                        startActivity(LoginActivity.class);
                        finish();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "网络错误");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only shows a toast; the inputs keep their text for another
                // try.
                ToastUtil.showShort(mContext, "网络错误");
            }
        };
        CustomRequest request = new CustomRequest(url, listener, errorListener);
        request.setParam("phone", phone);
        request.setParam("password", password);
        request.setParam("captcha", captcha);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before doBusiness ran or before any dialog
        // was opened. Cancelling stops ticks from touching the views after destruction.
        if (timecount != null) {
            timecount.cancel();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
