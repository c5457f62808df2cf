/*
 * Registers a user in several steps. First the phone number is checked and a dialog asks for an
 * image captcha. Confirming the dialog sends the phone number and captcha to request an SMS code.
 * If the server accepts, a 60-second countdown locks the get-code button. Then the form's phone,
 * password and SMS code are posted to the registration endpoint, which succeeds only once the
 * agreement checkbox is ticked. On success the user is sent to the login screen. The dialog, the
 * countdown and the form fields are shared through instance fields, so the callbacks act on
 * whatever the fields hold when they run.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

/**
 * 注册界面
 */

public class RegisterActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_user_pwd)
    EditText mEtUserPwd;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.tv_get_codes)
    TextView mTvGetCodes;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.ck_has_read)
    CheckBox mCkHasRead;

    private Context mContext;
    private String phone, password, captcha;
    /**
     * Mirrors the agreement checkbox, is updated by its change listener and read only by
     * onRegisterClick.
     */
    private boolean checked = false;
    //计时器
    private static final long MILLIS_IN_FUTURE = 1000 * 60;
    /**
     * With the 60,000 ms total, a 1,000 ms step makes the button count down about once per second
     * from roughly 60.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * Created in doBusiness and started only after the SMS request succeeds. Both SMS callbacks
     * call it, so it must exist before any request is sent.
     */
    private TimeCount timecount;

    /**
     * Stored as a field so the SMS success callback and the cancel button can dismiss the dialog
     * that is currently showing.
     */
    AlertDialog alertDialog;

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Set here rather than in initParams; the toasts, the dialog builder and the Glide reload
        // all use it.
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("注册");
        mCkHasRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                checked = b;
            }
        });
        // A tap on the checkbox both flips its checked state, through the listener above, and
        // opens the agreement page with type 1. Ticking it therefore also leaves this screen for a
        // moment.
        mCkHasRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("protocol_type", 1);
                startActivity(ProtocolActivity.class, mBundle);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        timecount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_get_codes)
    void onCodeClick() {
        phone = mEtUserPhone.getText().toString().trim();
        // Only the length is checked; for example, a 10-character input is rejected and any
        // trimmed input of 11 or more characters is accepted.
        if (phone.length() < 11) {
            ToastUtil.showShort(this, "请输入正确格式的手机号码");
        } else {
            getImgCode(phone);
        }

    }

    /**
     * 获取图形验证码
     */
    private void getImgCode(final String phone) {
        // The dialog is shown before its window is styled. Each tap builds a new dialog and
        // overwrites the field.
        alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window == null) {
            // Without a window the dialog stays open and empty, and no captcha is loaded.
            return;
        }
        // Clearing this flag lets the EditText inside the dialog bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        int windowWidth = Utils.getWindowWidth(this);
        // The width is two thirds of the screen plus 50 px; for example, a 1080 px screen gives
        // 720 + 50 = 770 px.
        int fl = windowWidth * 2 / 3 + 50;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(fl, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_img_code);
        final EditText et_img_code = (EditText) window.findViewById(R.id.et_img_code);
        final ImageView iv_img_code = (ImageView) window.findViewById(R.id.iv_img_code);

        // Both caches are skipped because the URL stays the same for one phone number, and every
        // load must fetch a new captcha image.
        Glide.with(this)
                .load("http://api.example/client-api/captcha-img" + "?phone=" + phone)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv_img_code);

        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_img_code.getText().toString())) {
                    ToastUtil.showShort(mContext, "图形验证码不能为空");
                } else {
                    // Only the typed image code is passed. getPhoneCode reads the phone number
                    // from the input field again.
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
        iv_img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image clears the old answer and loads a new captcha for the phone
                // number captured when the dialog opened.
                et_img_code.setText("");
                Glide.with(mContext)
                        .load("http://api.example/client-api/captcha-img" + "?phone=" + phone)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv_img_code);
            }
        });
    }

    /**
     * 注册接口倒数60秒
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Puts the button back to its starting text and lets it be tapped again.
         */
        @Override
        public void onFinish() {
            mTvGetCodes.setText("获取验证码");
            mTvGetCodes.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCodes.setClickable(false);
            // The remaining time is shown in whole seconds, rounded down; for example, 45,300 ms
            // gives "45秒".
            String s = millisUntilFinished / 1000 + "秒";
            mTvGetCodes.setText(s);
        }
    }

    /**
     * 获取手机验证码
     */
    private void getPhoneCode(String code) {
        // The field is read again here and not trimmed, so the number sent is whatever the input
        // holds at this moment.
        phone = mEtUserPhone.getText().toString();
        String url = "http://api.example/client-api/captcha-phone";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // On success the countdown starts and the dialog closes. On a server error the
                    // dialog stays open for another try, and the button is reset in case a
                    // countdown is running.
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "短信发送成功");
                        timecount.start();
                        alertDialog.dismiss();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                        timecount.cancel();
                        mTvGetCodes.setText("获取验证码");
                        mTvGetCodes.setClickable(true);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged, so no toast appears, the
                    // countdown does not start and the dialog stays open.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
                timecount.cancel();
                mTvGetCodes.setText("获取验证码");
                mTvGetCodes.setClickable(true);
            }
        });
        // The phone number and the image captcha are sent as request parameters named phone and
        // code.
        request.setParam("phone", phone);
        request.setParam("code", code);

        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.tv_register)
    void onRegisterClick() {
        phone = mEtUserPhone.getText().toString();
        password = mEtUserPwd.getText().toString();
        captcha = mEtPhoneCode.getText().toString();
        // The checks run in order and only the first failure is shown. A blank but non-empty phone
        // or password passes, because no trimming happens here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, "手机号不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(this, "密码不能为空");
        } else if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showShort(this, "验证码不能为空");
        } else if (!checked) {
            ToastUtil.showShort(this, "请先阅读协议");
        } else {
            userRegister();
        }
    }

    /**
     * 用户注册
     */
    private void userRegister() {
        String url = "https://api.example/client-api/user-reg";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // On success the login screen opens and this activity finishes, so going back
                    // does not return to the filled-in form.
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "注册成功,请登录");
                        startActivity(LoginActivity.class);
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
        request.setParam("phone", phone);
        request.setParam("password", password);
        request.setParam("captcha", captcha);

        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // gone. The null check covers a destroy that happens before doBusiness has run.
        if (timecount != null) {
            timecount.cancel();
        }
        super.onDestroy();
    }
}
