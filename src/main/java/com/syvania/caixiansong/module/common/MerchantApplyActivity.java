/*
 * Collects a merchant's application: text fields, three document photos and a location picked on a
 * map, then posts them to the server. Each photo passes through one chain of activity results. A
 * popup offers camera or gallery, the returned image goes to the system crop activity, and the
 * cropped bitmap is shown and uploaded, with the returned URL stored in a field. onApplyClick
 * checks every input, including that all three URLs have arrived, before applyMerchant builds the
 * form request. Request codes carry the slot in the thousands digit and the step in the last
 * digit.
 */
package com.syvania.caixiansong.module.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.module.mine.MapAreaActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.network.MultipartRequest;
import com.syvania.caixiansong.utils.common.Constant;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.widget.TakePhotoPopWin;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家申请入驻Activity
 */
public class MerchantApplyActivity extends RxAppCompatBaseActivity {

	/**
	 * Tags passed to uploadFile so its response callback knows which URL field to fill; only their
	 * being distinct matters.
	 */
	private static final int TYPE_BUSINESS = 0x65;
	private static final int TYPE_CARD_HAND = 0x66;
	private static final int TYPE_CARD_FACE = 0x67;

	@BindView(R.id.iv_header_back)
	ImageView mIvHeaderBack;
	@BindView(R.id.tv_header_title)
	TextView  mTvHeaderTitle;
	@BindView(R.id.et_merchant_name)
	EditText  mEtMerchantName;
	@BindView(R.id.et_merchant_contract)
	EditText  mEtMerchantContract;
	@BindView(R.id.et_contract_phone)
	EditText  mEtContractPhone;
	@BindView(R.id.et_merchant_id_card)
	EditText  mEtMerchantIdCard;
	@BindView(R.id.iv_business_licence)
	ImageView mIvBusinessLicence;
	@BindView(R.id.iv_card_hand)
	ImageView mIvCardHand;
	@BindView(R.id.iv_card_front)
	ImageView mIvCardFront;
	@BindView(R.id.iv_choose_map)
	ImageView mIvChooseMap;
	@BindView(R.id.et_merchant_detail)
	EditText  mEtMerchantDetail;
	@BindView(R.id.et_merchant_remarks)
	EditText  mEtMerchantRemarks;
	@BindView(R.id.ck_has_read)
	CheckBox  mCkHasRead;
	@BindView(R.id.tv_apply_merchant)
	TextView  mTvApplyMerchant;
	@BindView(R.id.layout_apply)
	LinearLayout mLayoutApply;
	@BindView(R.id.et_merchant_address)
	EditText  mEtMerchantAddress;

	/**
	 * Camera output target shared by all three photo slots; the capture result re-reads it, so a
	 * later capture replaces an earlier one in the same file.
	 */
	private File            tempFile;

	private TakePhotoPopWin takePhotoPopWin;
	private Context         mContext;


	/**
	 * Filled only by the map result (4001); if no location is picked they stay empty strings and
	 * are sent as-is.
	 */
	private String addr_province = "", addr_city = "", addr_area = "", addr_street = "";

	/**
	 * Stay 0.0 until a location is chosen; the map result also falls back to 0 when an extra is
	 * missing.
	 */
	private double addr_longitude, addr_latitude;

	// 营业执照
	private String business_licence;
	// 身份证手持
	private String id_card_hand;
	// 身份证
	private String id_card_face;

	/**
	 * Snapshots of the form taken in onApplyClick just before checking; applyMerchant reads these
	 * fields rather than the views.
	 */
	private String    merchant_id_card;
	private String    addr_detail;
	private String    merchant_name;
	private String    real_name;
	private String    contact_phone;
	private String    memo;
	/**
	 * Loaded in initParams; empty when preferences hold no user id, and then sent as an empty
	 * user_id.
	 */
	private String    user_id;
	/**
	 * Mirrors the agreement checkbox through its change listener; onApplyClick refuses to submit
	 * while it is false.
	 */
	private boolean checked = false;

	public MerchantApplyActivity() {
		// Fixed once per activity instance, in the root of external storage, with the name from
		// Utils.getPhotoFileName.
		tempFile = new File(Environment.getExternalStorageDirectory(), Utils.getPhotoFileName());

	}

	@Override
	public void initParams(Bundle params) {
		user_id = (String) SPUtil.get(this, "sp_user_id", "");
	}

	@Override
	public int setLayoutId() {
		return R.layout.activity_merchant_apply;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		mContext = this;

		mIvHeaderBack.setVisibility(View.VISIBLE);
		mTvHeaderTitle.setText("商家申请入驻");
		// The change listener records the new state, while the click listener below opens
		// ProtocolActivity with protocol_type 2 on every tap, so each tap both toggles the box and
		// opens the agreement page.
		mCkHasRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				checked = b;
			}
		});
		mCkHasRead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle mBundle = new Bundle();
				mBundle.putInt("protocol_type",2);
				startActivity(ProtocolActivity.class,mBundle);
			}
		});
	}


	@Override
	public void doBusiness(Context mContext) {

	}

	/**
	 * @desc 选择店铺位置
	 */
	@OnClick(R.id.iv_choose_map)
	void onMapClick() {
		Intent intent = new Intent(mContext, MapAreaActivity.class);
		// The 4001 result is handled in onActivityResult, which copies the address parts and
		// coordinates.
		startActivityForResult(intent, 4001);
	}

	/**
	 * @desc 上传营业执照
	 */
	@OnClick(R.id.iv_business_licence)
	void onBusinessClick() {
		// Each photo handler builds a fresh popup; the field keeps only the latest so
		// getDataFromResult can dismiss it. Camera uses 1002, gallery 1001, and cropPhoto maps
		// both to 1003.
		takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.btn_take_photo:
						// 拍照
						Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes to tempFile instead of returning data, so the 1002
						// result is read back from tempFile.
						takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
						startActivityForResult(takeIntent, 1002);
						break;
					case R.id.btn_pick_photo:
						// 从相册中选择
						Intent pickIntent = new Intent(Intent.ACTION_PICK);
						pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(pickIntent, 1001);
						break;
				}
			}
		});
		takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
	}

	/**
	 * @desc 上传手持身份证
	 */
	@OnClick(R.id.iv_card_hand)
	void onCardHandClick() {
		// Same flow as onBusinessClick, but the 2xxx codes route the image to the handheld ID
		// slot.
		takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.btn_take_photo:
						// 拍照
						Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
						startActivityForResult(takeIntent, 2002);
						break;
					case R.id.btn_pick_photo:
						// 从相册中选择
						Intent pickIntent = new Intent(Intent.ACTION_PICK);
						pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(pickIntent, 2001);
						break;
				}
			}
		});
		takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
	}

	/**
	 * @desc 上传身份证正面照
	 */
	@OnClick(R.id.iv_card_front)
	void onCardFrontClick() {
		// Same flow again, with 3xxx codes routing to the ID front slot.
		takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.btn_take_photo:
						// 拍照
						Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
						startActivityForResult(takeIntent, 3002);
						break;
					case R.id.btn_pick_photo:
						// 从相册中选择
						Intent pickIntent = new Intent(Intent.ACTION_PICK);
						pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(pickIntent, 3001);
						break;
				}
			}
		});
		takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Example: a gallery pick for the handheld ID returns 2001, cropPhoto starts the crop with
		// 2003, and 2003 reaches getDataFromResult, which uploads with TYPE_CARD_HAND and fills
		// id_card_hand.
		switch (requestCode) {
			case 1001:  // 选择营业执照
			case 2001:  // 手持身份证
			case 3001:  // 身份证正面照
				// Gallery results are checked for an intent rather than resultCode; a pick that
				// brings back no intent is skipped.
				if (data != null) {
					cropPhoto(requestCode, data.getData());
				}
				break;
			case 1002: // 拍营业执照
			case 2002: // 拍手持身份证
			case 3002: // 拍身份证正面照
				// Camera results carry no image in the intent since output went to tempFile, so
				// resultCode is the only success signal.
				if (resultCode == RESULT_OK) {
					cropPhoto(requestCode, Uri.fromFile(tempFile));
				}
				break;
			case 1003: // 处理营业执照
			case 2003: // 处理手持身份证
			case 3003: // 处理身份证正面照
				if (data != null) {
					// The crop activity puts the bitmap into the extras under "data" because
					// return-data was requested.
					Bundle extras = data.getExtras();
					getDataFromResult(requestCode, extras);
				}
				break;
			case 4001: // 处理地址选择结果
				if (data != null) {
					// getStringExtra returns null for an absent key, so these fields can become
					// null here although they start as empty strings.
					addr_province = data.getStringExtra("addr_province");
					addr_city = data.getStringExtra("addr_city");
					addr_area = data.getStringExtra("addr_area");
					addr_street = data.getStringExtra("addr_street");

					addr_latitude = data.getDoubleExtra("addr_latitude", 0d);
					addr_longitude = data.getDoubleExtra("addr_longitude", 0d);
					// Only the street is shown; onApplyClick checks this box to decide whether a
					// location was chosen.
					mEtMerchantAddress.setText(addr_street);
				}
			// Case 4001 falls through to default, which only breaks.
			default:
				break;
		}
	}

	/**
	 * @desc 剪切图片
	 */
	private void cropPhoto(int requestCode, Uri data) {
		// Implicit crop action served by whichever app handles it; if none does,
		// startActivityForResult throws ActivityNotFoundException, caught below.
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(data, "image/*");
		// 设置裁剪
		cropIntent.putExtra("crop", "true");
		// 裁剪宽高比例
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		// 裁剪图片的宽和高
		cropIntent.putExtra("outputX", Constant.CROP_OUTPUTX);
		cropIntent.putExtra("outputY", Constant.CROP_OUTPUTY);
		// 是否返回数据
		cropIntent.putExtra("return-data", true);
		try {
			// Maps a pick or capture code to its slot's crop code (x001 or x002 to x003); any
			// other code starts nothing.
			if (requestCode == 1002 || requestCode == 1001) {
				startActivityForResult(cropIntent, 1003);
			} else if (requestCode == 2001 || requestCode == 2002) {
				startActivityForResult(cropIntent, 2003);
			} else if (requestCode == 3001 || requestCode == 3002) {
				startActivityForResult(cropIntent, 3003);
			}
		} catch (ActivityNotFoundException e) {
			ToastUtil.showShort(mContext, "无法裁剪图片");
		}
	}

	/**
	 * @desc 处理剪切后的图片
	 */
	private void getDataFromResult(int requestCode, Bundle extras) {
		// Closes the popup from the last photo click, which stays open while camera, gallery and
		// crop run.
		takePhotoPopWin.dismiss();
		if (extras != null) {
			if (requestCode == 1003) { // 处理营业执照
				// A null bitmap means nothing is shown or uploaded, and the slot's URL stays
				// unset.
				Bitmap bitmap = extras.getParcelable("data");
				if (bitmap != null) {
					// The preview shows the bitmap returned by save2SDCard; the upload that
					// follows reads head.jpg under Utils.PATH, not this bitmap.
					bitmap = Utils.save2SDCard(bitmap);
					mIvBusinessLicence.setImageBitmap(bitmap);
					uploadFile(TYPE_BUSINESS);
				}

			} else if (requestCode == 2003) { // 处理手持身份证
				Bitmap bitmap = extras.getParcelable("data");
				if (bitmap != null) {
					bitmap = Utils.save2SDCard(bitmap);
					mIvCardHand.setImageBitmap(bitmap);
					uploadFile(TYPE_CARD_HAND);
				}
			} else if (requestCode == 3003) { // 处理身份证正面照
				Bitmap bitmap = extras.getParcelable("data");
				if (bitmap != null) {
					bitmap = Utils.save2SDCard(bitmap);
					mIvCardFront.setImageBitmap(bitmap);
					uploadFile(TYPE_CARD_FACE);
				}
			}
		}
	}

	/**
	 * @desc 上传至服务器
	 */
	private void uploadFile(final int type) {
		String requestURL = "http://app-server.example/upload/";
		// All three slots upload from this one path, so the type argument is the only thing
		// telling the callback which field to fill.
		File file = new File(Utils.PATH + "head.jpg");
		// A missing file aborts with a toast; the slot's URL stays unset, so submission is blocked
		// until the photo is redone.
		if (!file.exists()) {
			ToastUtil.showShort(mContext, "图片不存在");
			return;
		}

		final MultipartRequest multipartRequest = new MultipartRequest(requestURL, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtil.showShort(mContext, "上传失败");
			}
		}, new Response.Listener<String>() {
			@Override
			public void onResponse(String jsonObject) {
				try {
					JSONObject json = new JSONObject(jsonObject);
					// A successful reply must hold a "files" array, and only its first entry's url
					// is kept.
					if (json.has("files")) {
						JSONArray list = json.optJSONArray("files");
						// An empty array makes getJSONObject(0) throw JSONException, which is only
						// printed, leaving the field unset.
						String imgURL = list.getJSONObject(0).getString("url");
						long size = list.getJSONObject(0).getLong("size");
						Formatter.formatFileSize(mContext, size);
						if (type == TYPE_BUSINESS) {
							business_licence = imgURL;
						} else if (type == TYPE_CARD_HAND) {
							id_card_hand = imgURL;
						} else if (type == TYPE_CARD_FACE) {
							id_card_face = imgURL;
						}
					} else {
						ToastUtil.showShort(mContext, "上传失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, "files", file, null);


		// The request goes through the app-wide Volley queue, which delivers these callbacks on
		// the main thread.
		CaiXianSongApp application = (CaiXianSongApp) getApplication();
		application.getRequestQueue().add(multipartRequest);
	}

	/**
	 * @desc 申请商家提交
	 */
	@OnClick(R.id.tv_apply_merchant)
	void onApplyClick() {
		// Reads every field up front so the checks and applyMerchant see the same values.
		merchant_name = mEtMerchantName.getText().toString();
		real_name = mEtMerchantContract.getText().toString();
		contact_phone = mEtContractPhone.getText().toString();
		merchant_id_card = mEtMerchantIdCard.getText().toString();

		memo = mEtMerchantRemarks.getText().toString();
		addr_detail = mEtMerchantDetail.getText().toString();

		// Checks run in form order and stop at the first failure, so the user sees one toast at a
		// time.
		if (TextUtils.isEmpty(merchant_name)) {
			ToastUtil.showShort(this, "商家名称不能为空");
			return;
		}
		if (TextUtils.isEmpty(real_name)) {
			ToastUtil.showShort(this, "联系人姓名不能为空");
			return;
		}
		if (TextUtils.isEmpty(contact_phone)) {
			ToastUtil.showShort(this, "联系电话不能为空");
			return;
		}

		if (TextUtils.isEmpty(merchant_id_card)) {
			ToastUtil.showShort(this, "身份证不能为空");
			return;
		}
		// These three are set only by upload success callbacks, so a slow or failed upload blocks
		// submission.
		if (TextUtils.isEmpty(business_licence)) {
			ToastUtil.showShort(this, "请上传营业执照");
			return;
		}

		if (TextUtils.isEmpty(id_card_hand)) {
			ToastUtil.showShort(this, "请上传手持身份证");
			return;
		}

		if (TextUtils.isEmpty(id_card_face)) {
			ToastUtil.showShort(this, "请上传身份证正面照");
			return;
		}


		// The location is checked through the address box, which only the map result fills.
		if (TextUtils.isEmpty(mEtMerchantAddress.getText().toString())) {
			ToastUtil.showShort(this, "商户不能为空");
			return;
		}
		if (TextUtils.isEmpty(addr_detail)) {
			ToastUtil.showShort(this, "商户详细地址不能为空");
			return;
		}

		// The agreement checkbox is checked last, after every field is valid.
		if (!checked) {
			ToastUtil.showShort(this, "请先阅读协议");
			return;
		}

		applyMerchant();
	}

	/**
	 * @desc 提交
	 */
	private void applyMerchant() {
		String url = "http://app-server.example/client-api/merchant-add";
		// Code 0 means success and closes the screen; any other code shows the server's msg, and a
		// reply that is not JSON is only printed.
		CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					int code = jsonObject.optInt("code");
					if (code == 0) {
						ToastUtil.showShort(mContext, "申请成功");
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
		// Parameter names are the server's field names; every value is sent as a string.
		request.setParam("name", merchant_name);
		request.setParam("user_id", user_id);
		request.setParam("real_name", real_name);
		request.setParam("contact_phone", contact_phone);
		// 身份证
		request.setParam("citizen_id_number", merchant_id_card);
		// 营业执照url
		request.setParam("business_licence", business_licence);
		// 身份证手持
		request.setParam("id_card_hand", id_card_hand);
		// 身份证
		request.setParam("id_card_face", id_card_face);

		request.setParam("addr_province", addr_province);
		request.setParam("addr_city", addr_city);
		request.setParam("addr_area", addr_area);
		request.setParam("addr_street", addr_street);
		request.setParam("addr_detail", addr_detail);

		// Coordinates are sent as Double.toString text, which is 0.0 when no location was chosen.
		request.setParam("addr_latitude", String.valueOf(addr_latitude));
		request.setParam("addr_longitude", String.valueOf(addr_longitude));
		// tag_id is always sent empty.
		request.setParam("tag_id", "");
		request.setParam("memo", memo);
		CaiXianSongApp application = (CaiXianSongApp) getApplication();
		application.getRequestQueue().add(request);
	}

	/**
	 * @desc 返回
	 */
	@OnClick(R.id.iv_header_back)
	void onBackClick() {
		finish();
	}

}
