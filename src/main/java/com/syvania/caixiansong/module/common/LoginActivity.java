/*
 * Signs a user in with a phone number and password. onResume restores the push device token and
 * the last saved credentials into the fields. The login button, or the keyboard Done action on the
 * password field, runs userLogin. userLogin checks both fields, posts phone, password, a type of
 * "1" and the device token through the application's request queue, and on a success code parses
 * the content into UserInfo, stores it through saveInfo and opens MainActivity. The phone and
 * password fields carry the submitted values from userLogin over to saveInfo. A separate
 * onActivityResult path compresses a picked image, uploads it and shows the returned picture in
 * the logo view.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.ApiClient;
import com.syvania.caixiansong.base.ApiListener;
import com.syvania.caixiansong.base.ImgUtil;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.UserInfo;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends RxAppCompatBaseActivity {

	/**
	 * Set to this in initViews and used by the request callbacks for toasts and by saveInfo for
	 * storage, so it is null until initViews has run.
	 */
	private Context mContext;

	@BindView(R.id.tv_header_title)
	TextView mTvHeaderTitle;
	@BindView(R.id.user_login_logo)
	ImageView mIvLogo;
	@BindView(R.id.et_user_phone)
	EditText mEtUserPhone;
	@BindView(R.id.et_user_pwd)
	EditText mEtUserPwd;
	@BindView(R.id.tv_login)
	TextView mTvLogin;
	@BindView(R.id.tv_register)
	TextView mTvRegister;
	@BindView(R.id.tv_forget_pwd)
	TextView mTvForgetPwd;

	/**
	 * Written by userLogin just before the request is sent and read back by saveInfo when the
	 * response arrives, so saveInfo stores exactly the submitted values.
	 */
	private String password;
	private String phone;
	/**
	 * Filled in onResume and sent as the "token" request parameter; it can stay empty if neither
	 * the stored value nor the push agent provides one.
	 */
	private String device_token;

	/**
	 * Request code that onActivityResult matches to recognise the image-pick result.
	 */
	private static final int REQ_PICK_IMG = 1001;

	@Override
	protected void onResume() {
		super.onResume();
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.setDebugMode(true);
		// A stored token wins; the push agent's registration id is used only when the stored value
		// is empty, and the result is written back so later resumes reuse it.
		device_token = (String) SPUtil.get(this, "sp_device_token", "");
		if (TextUtils.isEmpty(device_token)) {
			device_token = mPushAgent.getRegistrationId();
		}
		SPUtil.put(getApplicationContext(), "sp_device_token", device_token);

		// These keys are written by saveInfo after a successful login; on first run the ""
		// defaults leave both fields empty.
		String phone = (String) SPUtil.get(getApplicationContext(), "sp_user_phone", "");
		String pwd = (String) SPUtil.get(getApplicationContext(), "sp_user_pwd", "");
		mEtUserPhone.setText(phone);
		mEtUserPwd.setText(pwd);
		// Puts the cursor after the prefilled phone number instead of at its start.
		mEtUserPhone.setSelection(phone.length());
	}

	@Override
	public void initParams(Bundle params) {

	}

	@Override
	public int setLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		mContext = this;
		mTvHeaderTitle.setText("登录");
		mEtUserPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				if (i == EditorInfo.IME_ACTION_DONE) {
					userLogin();
				}
				// Returning true for every action consumes all editor actions on this field, not
				// only Done.
				return true;
			}
		});
	}

	@Override
	public void doBusiness(Context mContext) {
	}

	@OnClick(R.id.tv_login)
	void onLoginClick() {
		userLogin();
	}

	@OnClick(R.id.user_login_logo)
	void onLogoClick() {
	}

	void testHttpGet() {
		Map<String, String> params = new HashMap<>();
		params.put("distance", "10");
		ApiClient.httpGet("client-api/distance-to-money", params, new ApiListener() {
			@Override
			public void onResponse(String res) {
				Log.d("apiclient", res);
			}

			@Override
			public void onError(String msg) {
				Log.e("apiclient", msg);
			}
		});
	}

	void testHttpPost() {
		Map<String, String> params = new HashMap<>();
		params.put("phone", "10");
		params.put("password", "10");
		ApiClient.httpPost("client-api/user-login", params, new ApiListener() {
			@Override
			public void onResponse(String res) {
				Log.d("apiclient", res);
			}

			@Override
			public void onError(String msg) {
				Log.e("apiclient", msg);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick carrying a content Uri is handled; any other result gets just the
		// super call.
		if (requestCode == REQ_PICK_IMG && resultCode == RESULT_OK) {
			if (data != null && data.getData() != null) {
				Uri uri = data.getData();
				try {
					// The full-size bitmap is decoded and then turned into upload bytes by
					// ImgUtil.compressImage; an IOException while reading the Uri is printed and
					// nothing is uploaded.
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
					Log.d("cxs", "#########size:" + bitmap.getByteCount() + ",w:" + bitmap.getWidth());
					byte[] imgData = ImgUtil.compressImage(bitmap);
					ApiClient.imgUpload("upload", imgData, new ApiListener() {
						@Override
						public void onResponse(String res) {
							Log.d("apiclient", res);
							try {
								JSONObject json = new JSONObject(res);
								// Expects JSON with a "files" array whose first entry has a "url"
								// path; that path is appended to the server base, and a missing
								// key or empty array is caught below and only printed.
								String path = json.getJSONArray("files").getJSONObject(0).getString("url");
								Log.d("apiclient", path);
								// Skipping both memory and disk caches makes Glide load the
								// uploaded image from the server rather than reuse a cached copy.
								Glide.with(getApplicationContext()).load("http://cx-server.example/" + path)
										.skipMemoryCache(true)
										.diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvLogo);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onError(String msg) {
							Log.e("apiclient", msg);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void userLogin() {
		phone = mEtUserPhone.getText().toString();
		password = mEtUserPwd.getText().toString();

		// The phone is checked first, so when both fields are empty only the phone message
		// appears.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showShort(this, "手机号不能为空");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.showShort(this, "密码不能为空");
		} else {
			String url = "https://cx-server.example/client-api/user-login";
			CustomRequest customRequest = new CustomRequest(url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						int code = jsonObject.optInt("code");
						// Code 0 is success; any other code shows the server's "msg" text.
						if (code == 0) {
							JSONObject content = jsonObject.optJSONObject("content");
							Gson gson = new Gson();
							UserInfo userInfo = gson.fromJson(content.toString(), UserInfo.class);
							ToastUtil.showShort(mContext, "登录成功");
							// saveInfo runs before MainActivity starts, so the stored user values
							// are in place when it opens; finish then drops this screen so Back
							// does not return to it.
							saveInfo(userInfo);
							userInfo.getDeliveryman_status();
							startActivity(MainActivity.class);
							finish();
						} else {
							ToastUtil.showShort(mContext, jsonObject.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.showShort(mContext, "登录失败");
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					// Any Volley failure, such as a timeout, no connection or an HTTP error
					// status, ends up here and shows the network-error message.
					ToastUtil.showShort(mContext, "网络错误");
				}
			});
			customRequest.setParam("phone", phone);
			customRequest.setParam("password", password);
			customRequest.setParam("type", "1");
			// Carries the token from onResume, which may be an empty string.
			customRequest.setParam("token", device_token);
			CaiXianSongApp caiXianSongApp = (CaiXianSongApp) getApplication();
			// Sends through the application's shared queue; the listeners above run when it
			// completes.
			caiXianSongApp.getRequestQueue().add(customRequest);
		}
	}

	/**
	 * Stores the signed-in user through SPUtil; nickname and avatar become "" when absent and
	 * "sp_user_is_login" is set to true. Withdraw limits are written only when both config and its
	 * withdraw entry exist, so older stored values otherwise remain. Any exception is caught and
	 * logged, keys written before it stay set, and the caller still goes on to MainActivity.
	 */
	private void saveInfo(UserInfo userInfo) {
		LUtil.d("登录用户:" + userInfo.toString());
		try {
			SPUtil.put(mContext, "sp_user_id", userInfo.getUser_id());
			// Phone and password come from the submitted fields, not from the response.
			SPUtil.put(mContext, "sp_user_phone", phone);
			SPUtil.put(mContext, "sp_user_pwd", password);
			SPUtil.put(mContext, "sp_user_name", TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
			SPUtil.put(mContext, "sp_user_avatar_url", userInfo.getAvatar() == null ? "" : String.valueOf(userInfo.getAvatar()));
			SPUtil.put(mContext, "sp_user_is_login", true);
			SPUtil.put(mContext, "sp_dispatch_status", userInfo.getDeliveryman_status());
			SPUtil.put(mContext, "sp_user_default_address_id", userInfo.getDefault_address_id());

			UserInfo.ConfigEntity config = userInfo.getConfig();
			if (config != null) {
				UserInfo.ConfigEntity.WithdrawmoneyConfigEntity withdrawmoneyConfig = config.getWithdrawmoney_config();
				if (withdrawmoneyConfig != null) {
					SPUtil.put(mContext, "withdrawmoney_min", withdrawmoneyConfig.getWithdrawmoney_min());
					SPUtil.put(mContext, "withdrawmoney_max", withdrawmoneyConfig.getWithdrawmoney_max());
					SPUtil.put(mContext, "withdrawmoney", withdrawmoneyConfig.getWithdrawmoney());
					SPUtil.put(mContext, "withdrawday", withdrawmoneyConfig.getWithdrawday());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LUtil.d("登录异常:" + e.getMessage());
		}
	}

	@OnClick({R.id.tv_register, R.id.tv_forget_pwd})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_register:
				startActivity(RegisterActivity.class);
				break;
			case R.id.tv_forget_pwd:
				startActivity(ForgetActivity.class);
				break;
		}
	}
}
