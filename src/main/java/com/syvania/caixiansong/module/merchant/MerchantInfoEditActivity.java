/*
 * Lets a merchant view and edit their shop profile. On start it loads the current record by the
 * stored merchant id and fills the form; on save it checks the inputs and posts them back. Logo
 * and banner images pass through a chain of activity results: a popup offers gallery or camera,
 * the chosen image is cropped to a square, and the cropped bitmap is shown and uploaded. The
 * server path returned by the upload then replaces the matching logo or banner field. The save
 * request reads those fields, so a new image counts only after its upload has answered, and
 * pending requests tagged with the activity are cancelled when it is destroyed.
 */
package com.syvania.caixiansong.module.merchant;

import android.app.TimePickerDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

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
import com.syvania.caixiansong.network.MultipartRequest;
import com.syvania.caixiansong.utils.common.Constant;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.widget.TakePhotoPopWin;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家信息编辑界面
 */
public class MerchantInfoEditActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_merchant_logo)// 商家Logo
            ImageView mIvMerchantLogo;
    @BindView(R.id.et_merchant_address)
    EditText mEtMerchantAddress;
    @BindView(R.id.iv_choose_map)
    ImageView mIvChooseMap;
    @BindView(R.id.et_merchant_phone)
    EditText mEtMerchantPhone;
    @BindView(R.id.tv_begin_time)// 营业开始时间
            TextView mTvBeginTime;
    @BindView(R.id.tv_end_time)// 营业结束时间
            TextView mTvEndTime;
    @BindView(R.id.iv_banner1)// 图片1
            ImageView mIvBanner1;
    @BindView(R.id.iv_banner2)// 图片2
            ImageView mIvBanner2;
    @BindView(R.id.iv_banner3)// 图片3
            ImageView mIvBanner3;
    @BindView(R.id.et_merchant_remarks)// 备注
            EditText mEtMerchantRemarks;
    /**
     * Anchor view that every picker popup is centred on.
     */
    @BindView(R.id.layout_main)
    LinearLayout mLayoutMain;

    /**
     * Set in initViews and used as the context for every toast, popup and dialog raised from the
     * network and picker callbacks.
     */
    private Context mContext;
    /**
     * Snapshots of the form taken in onSaveClick and read by saveMerchant; nothing else keeps them
     * in step with the views.
     */
    private String address;
    private String phone;
    /**
     * Server-relative image path, filled from the loaded record or from a finished upload; it must
     * be non-empty before saving.
     */
    private String logo;
    private String business_hours_begin;
    private String business_hours_end;
    /**
     * Banner paths start empty, so the banner JSON sent on save has all three keys even for slots
     * never loaded or uploaded.
     */
    private String banner1 = "";
    private String banner2 = "";
    private String banner3 = "";
    private String description;

    /**
     * Read once in initParams from shared preferences; it is empty when no id was stored, and is
     * sent unchanged with both the load and the save.
     */
    private String merchant_id;

    /**
     * Tell uploadFile which field receives the returned path; they are separate from the request
     * codes used for activity results.
     */
    private static final int TYPE_LOGO = 101;
    private static final int TYPE_BANNER1 = 102;
    private static final int TYPE_BANNER2 = 103;
    private static final int TYPE_BANNER3 = 104;

    @Override
    public void initParams(Bundle params) {
        merchant_id = (String) SPUtil.get(this, "sp_current_merchant_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant_info_edit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("商家信息编辑");
    }

    @Override
    public void doBusiness(Context mContext) {
        // Starts the load; the form stays empty until the response arrives.
        getMerchantInfo();
    }

    /**
     * Fetches the record with a GET that passes merchant_id as a query parameter. On code 0 the
     * content object is mapped by Gson onto MerchantInfo and pushed into the form; any other code
     * shows the server's msg text.
     */
    private void getMerchantInfo() {
        String url = "http://merchant-api.example/client-api/merchant-info?&merchant_id=" + merchant_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        Gson gson = new Gson();
                        MerchantInfo merchantInfo = gson.fromJson(content.toString(), MerchantInfo.class);
                        setValue(merchantInfo);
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
        // The activity is the tag, so onDestroy can cancel this request if it is still pending.
        request.setTag(this);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Copies the loaded record into the views and the image fields. The logo path is kept in its
     * field, so a merchant who never changes the logo still passes the logo check on save.
     */
    private void setValue(MerchantInfo merchantInfo) {
        logo = merchantInfo.getLogo();
        mEtMerchantPhone.setText(merchantInfo.getPhone());
        mEtMerchantRemarks.setText(merchantInfo.getDescription());
        mEtMerchantAddress.setText(merchantInfo.getAddr_detail());
        // Moves the cursor past the loaded address so editing continues at its end.
        mEtMerchantAddress.setSelection(mEtMerchantAddress.getText().toString().length());
        mTvBeginTime.setText(merchantInfo.getBusiness_hours_begin());
        mTvEndTime.setText(merchantInfo.getBusiness_hours_end());
        if (!TextUtils.isEmpty(logo)) {
            // Stored paths are relative, so a base host is prefixed only for display; the field
            // keeps the bare path that save sends back.
            Glide.with(this).load("http://merchant-api.example/" + merchantInfo.getLogo()).into(mIvMerchantLogo);
        }
        //banner
        String banners = merchantInfo.getBanner();
        // The banner value is itself a JSON string with keys banner1 to banner3, the same shape
        // saveMerchant builds. optString yields an empty string for a missing key, so an empty
        // slot loads no image. If the string cannot be parsed, the exception is caught and all
        // three fields keep their current values.
        try {
            JSONObject jsonObject = new JSONObject(banners);
            banner1 = jsonObject.optString("banner1");
            banner2 = jsonObject.optString("banner2");
            banner3 = jsonObject.optString("banner3");
            if (!TextUtils.isEmpty(banner1)) {
                Glide.with(this).load("http://merchant-api.example/" + banner1).into(mIvBanner1);
            }
            if (!TextUtils.isEmpty(banner2)) {
                Glide.with(this).load("http://merchant-api.example/" + banner2).into(mIvBanner2);
            }
            if (!TextUtils.isEmpty(banner3)) {
                Glide.with(this).load("http://merchant-api.example/" + banner3).into(mIvBanner3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_save)
    void onSaveClick() {
        address = mEtMerchantAddress.getText().toString();
        phone = mEtMerchantPhone.getText().toString();
        business_hours_begin = mTvBeginTime.getText().toString();
        business_hours_end = mTvEndTime.getText().toString();
        description = mEtMerchantRemarks.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(mContext, "商家地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "商家电话不能为空");
            return;
        }
        if (TextUtils.isEmpty(logo)) {
            ToastUtil.showShort(mContext, "商家logo不能为空");
            return;
        }
        // Times in the HH:mm:ss text from showDateDialog parse onto the same day and compare by
        // clock time. For example, 09:00:00 to 18:00:00 passes, while 22:00:00 to 06:00:00 is
        // rejected because begin is after end; equal times pass. If either text fails to parse,
        // the exception is caught, the check is skipped and saving goes on.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        try {
            Date begin_date = sdf.parse(business_hours_begin);
            Date end_date = sdf.parse(business_hours_end);
            if (begin_date.getTime() > end_date.getTime()) {
                ToastUtil.showShort(mContext, "营业时间范围有误");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        saveMerchant();
    }

    /**
     * Posts the edited profile through CustomRequest, packing the three banner paths into one JSON
     * object string under the banner parameter, which matches what setValue parses. Code 0 shows a
     * success toast and closes the screen; any other code shows the server msg and leaves the form
     * open.
     */
    private void saveMerchant() {
        String url = "http://merchant-api.example/client-api/merchant-edit";
        Map<String, String> map = new HashMap<>();
        map.put("banner1", banner1);
        map.put("banner2", banner2);
        map.put("banner3", banner3);
        JSONObject bannerObject = new JSONObject(map);
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "修改成功");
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
        request.setParam("merchant_id", merchant_id);
        request.setParam("address", address);
        request.setParam("phone", phone);
        request.setParam("business_hours_begin", business_hours_begin);
        request.setParam("business_hours_end", business_hours_end);
        request.setParam("logo", logo);
        request.setParam("banner", bannerObject.toString());
        request.setParam("description", description);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    /**
     * Each image view opens its own picker popup. Its buttons start the gallery or camera with
     * request code N001 or N002, where N is 1 for the logo and 2 to 4 for banners 1 to 3. Each new
     * popup replaces the field, so only the latest one can be dismissed later.
     */
    @OnClick({R.id.iv_merchant_logo, R.id.iv_banner1, R.id.iv_banner2, R.id.iv_banner3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_merchant_logo:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_pick_photo:
                                Intent intent1 = new Intent(Intent.ACTION_PICK);
                                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent1, 1001);
                                break;
                            case R.id.btn_take_photo:
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera writes its full image into tempFile rather than
                                // returning it, so the camera branch of onActivityResult reads
                                // that same file back.
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 1002);
                                break;

                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutMain, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_banner1:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_pick_photo:
                                Intent intent1 = new Intent(Intent.ACTION_PICK);
                                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent1, 2001);
                                break;
                            case R.id.btn_take_photo:
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 2002);
                                break;

                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutMain, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_banner2:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_pick_photo:
                                Intent intent1 = new Intent(Intent.ACTION_PICK);
                                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent1, 3001);
                                break;
                            case R.id.btn_take_photo:
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 3002);
                                break;

                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutMain, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_banner3:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_pick_photo:
                                Intent intent1 = new Intent(Intent.ACTION_PICK);
                                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent1, 4001);
                                break;
                            case R.id.btn_take_photo:
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 4002);
                                break;

                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutMain, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Created once with the activity and shared by all four camera paths, so each capture
     * overwrites the file of the one before.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), Utils.getPhotoFileName());

    /**
     * Routes by request code: the thousands digit keeps the target, and the last digit steps from
     * 1 or 2 on to 3. For example, banner 2 from the camera returns 3002, is cropped under 3003,
     * and ends in getDataFromResult updating banner2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch ((requestCode)) {
            case 1001:// 从相册获取
            case 2001:// 从相册获取
            case 3001:// 从相册获取
            case 4001:// 从相册获取
                // Gallery results are only checked for returned data. Camera results need
                // RESULT_OK instead, because the image is in tempFile and no data comes back.
                if (data != null) {
                    Uri uri = data.getData();
                    cropPhoto(requestCode, uri);// 裁剪
                }
                break;
            case 1002:// 相机获取
            case 2002:// 相机获取
            case 3002:// 相机获取
            case 4002:// 相机获取
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.fromFile(tempFile);
                    cropPhoto(requestCode, uri);
                }
                break;
            case 1003:// 裁剪完成
            case 2003:// 裁剪完成
            case 3003:// 裁剪完成
            case 4003:// 裁剪完成
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    getDataFromResult(requestCode, bundle);
                }
                break;
        }
    }

    /**
     * Asks a crop handler for a 1:1 image scaled to the configured output size. return-data is
     * set, so the cropped bitmap comes back in the result extras under data. Each source code is
     * mapped to its target's crop code, and an unknown code starts nothing. If no app handles the
     * crop action, startActivityForResult throws and a toast is shown instead.
     */
    private void cropPhoto(int requestCode, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", Constant.CROP_OUTPUTX);
        intent.putExtra("outputY", Constant.CROP_OUTPUTY);
        intent.putExtra("return-data", true);
        try {
        switch (requestCode) {
            case 1001:
            case 1002:
                startActivityForResult(intent, 1003);
                break;
            case 2001:
            case 2002:
                startActivityForResult(intent, 2003);
                break;
            case 3001:
            case 3002:
                startActivityForResult(intent, 3003);
                break;
            case 4001:
            case 4002:
                startActivityForResult(intent, 4003);
                break;
        }
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(mContext, "无法裁剪图片");
        }
    }

    /**
     * Closes the picker popup once a crop result with extras arrives. For the matching code it
     * takes the bitmap, shows the bitmap returned by Utils.save2SDCard in the right view, and
     * uploads. The preview changes before the upload answers, so after a failed upload the field
     * keeps its earlier path while the view shows the new image.
     */
    private void getDataFromResult(int requestCode, Bundle bundle) {
        if (takePhotoPopWin != null) {
            takePhotoPopWin.dismiss();
        }
        if (bundle != null) {
            if (requestCode == 1003) {
                Bitmap bitmap = bundle.getParcelable("data");
                if (bitmap != null) {
                    Bitmap bitmap2 = Utils.save2SDCard(bitmap);
                    mIvMerchantLogo.setImageBitmap(bitmap2);
                    uploadFile(TYPE_LOGO);
                }
            } else if (requestCode == 2003) {
                Bitmap bitmap = bundle.getParcelable("data");
                if (bitmap != null) {
                    Bitmap bitmap2 = Utils.save2SDCard(bitmap);
                    mIvBanner1.setImageBitmap(bitmap2);
                    uploadFile(TYPE_BANNER1);
                }
            } else if (requestCode == 3003) {
                Bitmap bitmap = bundle.getParcelable("data");
                if (bitmap != null) {
                    Bitmap bitmap2 = Utils.save2SDCard(bitmap);
                    mIvBanner2.setImageBitmap(bitmap2);
                    uploadFile(TYPE_BANNER2);
                }
            } else if (requestCode == 4003) {
                Bitmap bitmap = bundle.getParcelable("data");
                if (bitmap != null) {
                    Bitmap bitmap2 = Utils.save2SDCard(bitmap);
                    mIvBanner3.setImageBitmap(bitmap2);
                    uploadFile(TYPE_BANNER3);
                }
            }

        }
    }

    /**
     * Uploads the file at Utils.PATH plus head.jpg as a multipart part named files, not the bitmap
     * in memory; all four image types use that one file name. If the file is missing, it stops
     * here with a toast.
     */
    private void uploadFile(final int type) {
        String url = "http://merchant-api.example/upload/";
        File file = new File(Utils.PATH + "head.jpg");
        if (!file.exists()) {
            ToastUtil.showShort(mContext, "图片不存在");
            return;
        }
        MultipartRequest multipartRequest = new MultipartRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "上传失败");
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // A successful reply has a files array, and the url of its first entry becomes
                    // the path of the field chosen by type; for example, TYPE_BANNER3 sets
                    // banner3. Nothing on screen changes here, since the preview was set before
                    // the upload.
                    if (json.has("files")) {
                        JSONArray list = json.getJSONArray("files");
                        String imgURL = list.getJSONObject(0).getString("url");
                        long size = list.getJSONObject(0).getLong("size");
                        Formatter.formatFileSize(mContext, size);
                        if (type == TYPE_LOGO) {
                            logo = imgURL;
                        } else if (type == TYPE_BANNER1) {
                            banner1 = imgURL;
                        } else if (type == TYPE_BANNER2) {
                            banner2 = imgURL;
                        } else if (type == TYPE_BANNER3) {
                            banner3 = imgURL;
                        }
                    } else {
                        ToastUtil.showShort(mContext, "上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "上传失败");
                }
            }
        }, "files", file, null);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(multipartRequest);
    }

    private TakePhotoPopWin takePhotoPopWin;


    @OnClick({R.id.tv_begin_time, R.id.tv_end_time})
    void onDateTimeClick(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_time:
                showDateDialog(mTvBeginTime);
                break;
            case R.id.tv_end_time:
                showDateDialog(mTvEndTime);
                break;
        }
    }

    /**
     * Opens a 24-hour time picker that starts at the current time. The chosen time is written into
     * the given view as zero-padded HH:mm:00, so 9 and 5 become 09:05:00, the format onSaveClick
     * parses.
     */
    private void showDateDialog(final TextView tv) {
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                tv.setText(new StringBuilder().append(hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay).append(":").append(minute < 10 ? ("0" + minute) : minute).append(":00"));
            }
        }, hourOfDay, minute, true);
        timePickerDialog.show();
    }

    /**
     * Requests tagged with this activity are cancelled before the base teardown, so their
     * callbacks do not touch a destroyed screen. Of the requests built here, only the load in
     * getMerchantInfo sets that tag.
     */
    @Override
    protected void onDestroy() {
        ((CaiXianSongApp) getApplication()).getRequestQueue().cancelAll(this);
        super.onDestroy();
    }
}
