/*
 * Runs the application form for becoming a courier. The form collects name and ID text, lets the
 * user pick a car type and colour from other screens, and gets up to nine document photos from the
 * gallery or the camera. Each photo is shown, uploaded at once, and the URL the server returns is
 * kept in a field for that photo. The submit tap checks those fields in a fixed order and then
 * posts them all in one request. The value of type, "1" or "2", decides whether the vehicle fields
 * and vehicle photos are shown and required. Results from pickers, the camera and the crop screen
 * all come back through onActivityResult, which is keyed by request code.
 */
package com.syvania.caixiansong.module.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.syvania.caixiansong.module.dispatch.CarColorActivity;
import com.syvania.caixiansong.module.dispatch.CarListActivity;
import com.syvania.caixiansong.module.dispatch.DispatchStatusActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.network.MultipartRequest;
import com.syvania.caixiansong.utils.common.KeyBoardUtil;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.widget.TakePhotoPopWin;
import com.syvania.caixiansong.widget.TakeProvincePopWin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchApplyActivity extends RxAppCompatBaseActivity {
    /**
     * Both this field and mContext are set to this activity in initParams and serve as the Context
     * for toasts, popups and SPUtil.
     */
    private DispatchApplyActivity mDispatchApplyActivity;
    private Context mContext;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;                //返回
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;                //标题
    @BindView(R.id.iv_feisong)
    ImageView mIvFeiSong;
    @BindView(R.id.layout_feisong)
    LinearLayout mLayoutFeiSong;
    @BindView(R.id.iv_peisong)
    ImageView mIvPeiSong;
    @BindView(R.id.layout_peisong)
    LinearLayout mLayoutPeisong;
    @BindView(R.id.tv_feisong)
    TextView mTvFeiSong;
    @BindView(R.id.tv_peisong)
    TextView mTvPeiSong;
    @BindView(R.id.ck_has_read)
    CheckBox mCkHasRead;
    @BindView(R.id.et_car_number)
    EditText mEtCarNumber;
    @BindView(R.id.et_car_type)
    EditText mEtCarType;
    @BindView(R.id.layout_input_feisong)
    LinearLayout mLayoutInputFeisong;
    @BindView(R.id.iv_card_hand)
    ImageView mIvCardHand;
    @BindView(R.id.iv_card_front)
    ImageView mIvCardFront;
    @BindView(R.id.iv_card_back)
    ImageView mIvCardBack;
    @BindView(R.id.iv_drive_card)
    ImageView mIvDriveCard;
    @BindView(R.id.iv_run_card)
    ImageView mIvRunCard;
    @BindView(R.id.iv_man_car_photo)
    ImageView mIvManCarPhoto;
    @BindView(R.id.iv_work_avatar)
    ImageView mIvWorkAvatar;        //工作照片
    @BindView(R.id.tv_applay_dispatch)
    TextView mTvApplyDispatch;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_work_name)
    EditText mEtWorkName;
    @BindView(R.id.layout_img_feisong)
    LinearLayout mLayoutImgFeisong;
    @BindView(R.id.layout_apply)
    LinearLayout mLayoutApply;
    @BindView(R.id.et_car_color)
    EditText mEtCarColor;
    @BindView(R.id.tv_province_abbreviation)
    TextView mTvProvinceAbbreviation;
    @BindView(R.id.iv_insurance_policy)
    ImageView mIvInsurancePolicy;
    @BindView(R.id.iv_business_insurance_policy)
    ImageView mIvBusinessInsurancePolicy;

    /**
     * Replaced by a new popup on every image tap, so it only ever refers to the most recent one;
     * onActivityResult and uploadFile use it to dismiss that popup.
     */
    private TakePhotoPopWin takePhotoPopWin;
    /**
     * These tags are passed to uploadFile only to choose which URL field gets the server's answer.
     * They are separate from the request codes such as 1001 and 1002 used with
     * startActivityForResult.
     */
    private static final int TYPE_CARD_HAND = 101;
    private static final int TYPE_CARD_FACE = 102;
    private static final int TYPE_CARD_BACK = 103;
    private static final int TYPE_CARD_DRIVER = 104;
    private static final int TYPE_CARD_RUN = 105;
    private static final int TYPE_CARD_MAN = 106;
    private static final int TYPE_CARD_INSURANCE = 107;
    private static final int TYPE_WORK_AVATAR = 108;
    private static final int TYPE_CARD_INSURANCE_BUSINESS = 109;

    /**
     * Mirrors the agreement checkbox through its change listener; submission is refused while it
     * is false.
     */
    private boolean checked = false;
    /**
     * 拍照的照片存储位置
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), Utils.getPhotoFileName());

    private TakeProvincePopWin mTakeProvincePopWin;
    /**
     * Holds the upload URLs returned by the server. The identity photos and work_avatar start as
     * null and the vehicle photos start as "", and TextUtils.isEmpty treats both as missing, so
     * validation works either way.
     */
    private String id_card_hand;            //身份证手持照片
    private String id_card_face;            //身份证正面照
    private String id_card_back;            //身份证反面照
    private String drive_card = "";        //驾驶证照片
    private String run_card = "";          //行驶证照片
    private String man_car_photo = "";          //人车合照
    private String insurance_policy = "";   //交强险保单
    private String business_insurance_policy = "";
    private String work_avatar;         //工作照

    /**
     * Filled from the text boxes only when submit is tapped, so applyDispatch sees the values as
     * of that tap.
     */
    private String name;

    private String citizen_id_number;
    private String work_name = "";
    private String car_number = "";
    private String car_type = "";
    private String car_color;
    /**
     * Set to "1" or "2" by the two option layouts; it is sent as the "type" parameter and chooses
     * whether vehicle data is required.
     */
    private String type;


    @Override
    public void initParams(Bundle params) {

        mDispatchApplyActivity = this;
        mContext = this;
        SPUtil.put(mContext, "screen_width", Utils.getWindowWidth(mDispatchApplyActivity));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dispatch_apply;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("申请成为飞送员");
        type = "1";

        // Keeps checked in step with the box, whether it is changed by a tap or in code.
        mCkHasRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
            }
        });

        // A tap both toggles the box and opens ProtocolActivity with protocol_type 3, so the user
        // sees the agreement each time they tick or untick it.
        mCkHasRead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("protocol_type", 3);
                startActivity(ProtocolActivity.class, mBundle);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.layout_feisong, R.id.layout_peisong, R.id.et_car_type, R.id.tv_province_abbreviation, R.id.et_car_color})
    void onCommonClick(View view) {
        switch (view.getId()) {
            // Type "1" highlights the first icon and shows both the vehicle input group and the
            // vehicle photo group.
            case R.id.layout_feisong:
                type = "1";
                mIvFeiSong.setImageResource(R.drawable.ic_feisong_green);
                mIvPeiSong.setImageResource(R.drawable.ic_peisong_gray);
                mLayoutInputFeisong.setVisibility(View.VISIBLE);
                mLayoutImgFeisong.setVisibility(View.VISIBLE);
                break;
            // Type "2" hides both vehicle groups. Photos or text already entered there stay in
            // their fields, but onApplyClick no longer checks them.
            case R.id.layout_peisong:
                type = "2";
                mIvFeiSong.setImageResource(R.drawable.ic_feisong_gray);
                mIvPeiSong.setImageResource(R.drawable.ic_peisong_green);
                mLayoutInputFeisong.setVisibility(View.GONE);
                mLayoutImgFeisong.setVisibility(View.GONE);
                break;
            // Request code 1 is matched in onActivityResult, which copies the "carType" extra into
            // this field.
            case R.id.et_car_type:
                Intent intent = new Intent(DispatchApplyActivity.this, CarListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_province_abbreviation:

                // The keyboard is closed first so the province popup, shown centred over the form,
                // is not covered. The popup is given the abbreviation TextView and fills it in
                // itself.
                KeyBoardUtil.closeKeyboard(mEtCarNumber, mContext);
                mTakeProvincePopWin = new TakeProvincePopWin(mContext, mTvProvinceAbbreviation);
                mTakeProvincePopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            // Request code 2 brings back the "carColor" extra in onActivityResult.
            case R.id.et_car_color:
                Intent intent1 = new Intent(DispatchApplyActivity.this, CarColorActivity.class);
                startActivityForResult(intent1, 2);
                break;
        }
    }


    @OnClick({R.id.tv_applay_dispatch})
    void onApplyClick() {
        // All text is read again at every tap, so edits made after a failed attempt are picked up.
        name = mEtName.getText().toString();
        citizen_id_number = mEtIdCard.getText().toString();
        car_number = mEtCarNumber.getText().toString();
        car_type = mEtCarType.getText().toString();
        work_name = mEtWorkName.getText().toString();
        car_color = mEtCarColor.getText().toString();

        // The order is fixed: surname, given name, ID number, work photo, then the three identity
        // photos, then the agreement. For example, with only the name boxes filled, the toast asks
        // for the ID number.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mContext, "您的姓不能为空");
        } else if (TextUtils.isEmpty(work_name)) {
            ToastUtil.showShort(mContext, "您的名不能为空");
        } else if (TextUtils.isEmpty(citizen_id_number)) {
            ToastUtil.showShort(mContext, "身份证不能为空");
        } else if (TextUtils.isEmpty(work_avatar)) {
            ToastUtil.showShort(mContext, "请上传工作证照");
        } else if (TextUtils.isEmpty(id_card_hand)) {
            ToastUtil.showShort(mContext, "请上传手持身份证照");
        } else if (TextUtils.isEmpty(id_card_face)) {
            ToastUtil.showShort(mContext, "请上传身份证正面照");
        } else if (TextUtils.isEmpty(id_card_back)) {
            ToastUtil.showShort(mContext, "请上传身份证背面照");
        } else if (!checked) {
            ToastUtil.showShort(this, "请先阅读协议");
        } else if (type.equals("1")) {
            if (TextUtils.isEmpty(car_number)) {
                ToastUtil.showShort(this, "车牌号不能为空");
            } else if (TextUtils.isEmpty(car_type)) {
                ToastUtil.showShort(this, "车型不能为空");
            } else if (TextUtils.isEmpty(drive_card)) {
                ToastUtil.showShort(mContext, "请上传驾驶证照");
            } else if (TextUtils.isEmpty(run_card)) {
                ToastUtil.showShort(mContext, "请上传行驶证照");
            } else if (TextUtils.isEmpty(man_car_photo)) {
                ToastUtil.showShort(mContext, "请上传人车合照");
            } else if (TextUtils.isEmpty(insurance_policy)) {
                ToastUtil.showShort(mContext, "请上传交强险单照");
            } else if (TextUtils.isEmpty(business_insurance_policy)) {
                ToastUtil.showShort(mContext, "请上传商业险单照");
            } else {
                applyDispatch();
            }
        } else {
            applyDispatch();
        }

    }


    /**
     * Builds one form request with every collected value and queues it on the application's shared
     * Volley queue; the outcome arrives later in the listeners.
     */
    private void applyDispatch() {
        // The stored user id falls back to "" when none has been saved, and the request is still
        // sent.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "https://app.example/client-api/deliveryman-apply";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when "code" is missing or not a number, so a reply without a
                    // code takes the success branch.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "申请成功");
                        Bundle bundle = new Bundle();
                        bundle.putInt("status", 0);
                        // On success the status screen opens with status 0 and this form is
                        // finished, so back does not return to it.
                        startActivity(DispatchStatusActivity.class, bundle);
                        finish();
                    } else {
                        // Any non-zero code shows the server's "msg" text. A reply that is not
                        // valid JSON is only printed, with no toast.
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        request.setParam("user_id", user_id);
        // The "name" parameter joins the two boxes with no separator: surname "Li" and given name
        // "Ming" give "LiMing".
        request.setParam("name", name + work_name);
        request.setParam("type", type);
        request.setParam("citizen_id_number", citizen_id_number);
        // The "work_name" parameter carries the surname box text (name), not the given name field.
        request.setParam("work_name", name);
        request.setParam("work_avatar", work_avatar);
        request.setParam("id_card_hand", id_card_hand);
        request.setParam("id_card_face", id_card_face);
        request.setParam("id_card_back", id_card_back);
        // These photo URLs are "" unless the vehicle photos were uploaded, so type "2" usually
        // sends them empty.
        request.setParam("drive_card", drive_card);
        request.setParam("run_card", run_card);
        request.setParam("man_car_photo", man_car_photo);
        request.setParam("insurance_policy", insurance_policy);
        request.setParam("business_insurance_policy", business_insurance_policy);
        // The plate is sent with the chosen province abbreviation in front of the typed part; with
        // no abbreviation chosen, only the TextView's current text is added.
        request.setParam("car_number", mTvProvinceAbbreviation.getText().toString() + car_number);
        request.setParam("car_type", car_type);
        request.setParam("car_color", car_color);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        // Queued on the application's shared queue; nothing here cancels it if the activity
        // finishes first.
        application.getRequestQueue().add(request);
    }

    @OnClick({R.id.iv_work_avatar, R.id.iv_card_hand, R.id.iv_card_front, R.id.iv_card_back,
            R.id.iv_drive_card, R.id.iv_run_card, R.id.iv_man_car_photo, R.id.iv_insurance_policy,
            R.id.iv_business_insurance_policy})
    public void onImgClick(View view) {
        switch (view.getId()) {
            case R.id.iv_work_avatar:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {

                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:
                                // The gallery result comes back as 8001 and is sent to cropPhoto,
                                // not uploaded directly like the other photos.
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 8001);
                                break;
                            case R.id.btn_take_photo:
                                // 调用照相机
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Every camera capture writes to the one tempFile built when the
                                // activity was created, so each new capture replaces the last one.
                                // The result handlers read the image back from that file, not from
                                // the returned Intent.
                                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent1, 8002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_card_hand:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {

                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:
                                // Only the handheld ID photo uses ACTION_GET_CONTENT inside a
                                // chooser. The other gallery buttons use ACTION_PICK on the media
                                // store, but the result is handled the same way in
                                // onActivityResult.
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                intent = Intent.createChooser(intent, "选择图片");
                                startActivityForResult(intent, 1001);
                                break;
                            case R.id.btn_take_photo:
                                // 调用照相机
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent1, 1002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_card_front:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {

                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:
                                // Request codes 2001 and 2002 map to the front ID image and
                                // TYPE_CARD_FACE in onActivityResult.
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 2001);
                                break;
                            case R.id.btn_take_photo:
                                // 调用照相机
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent1, 2002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_card_back:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {

                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 3001);
                                break;
                            case R.id.btn_take_photo:
                                // 调用照相机
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent1, 3002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_drive_card:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {

                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 4001);
                                break;
                            case R.id.btn_take_photo:
                                // 调用照相机
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent1, 4002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_run_card:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {

                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 5001);
                                break;
                            case R.id.btn_take_photo:
                                // 调用照相机
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent1, 5002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_man_car_photo:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {

                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 6001);
                                break;
                            case R.id.btn_take_photo:
                                // 调用照相机
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent1, 6002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_insurance_policy:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {

                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 7001);
                                break;
                            case R.id.btn_take_photo:
                                // 调用照相机
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent1, 7002);
                                break;
                            default:
                                break;
                        }

                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_business_insurance_policy:
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {

                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 9001);
                                break;
                            case R.id.btn_take_photo:
                                // 调用照相机
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent1, 9002);
                                break;
                            default:
                                break;
                        }

                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // The result is used whenever data is not null, without checking resultCode.
            case 1:
                if (data != null) {
                    String carType = data.getExtras().getString("carType", "");
                    mEtCarType.setText(carType);
                }
                break;
            case 2:
                if (data != null) {
                    String carColor = data.getExtras().getString("carColor", "");
                    mEtCarColor.setText(carColor);
                }
                break;
            // Gallery results are accepted when data is present. A cancelled picker normally
            // returns null data and so does nothing here.
            case 1001:
                if (data != null) {
                    Uri uri = data.getData();

                    // The decoded bitmap goes through Utils.save2SDCard and its return value is
                    // shown. uploadFile then sends a fixed file path, not this bitmap.
                    Bitmap bitmap = decodeUriAsBitmap(uri);
                    mIvCardHand.setImageBitmap(Utils.save2SDCard(bitmap));
                    uploadFile(TYPE_CARD_HAND);
                }
                break;
            case 1002:
                // -1 is Activity.RESULT_OK. The camera returns its image only through tempFile, so
                // the check is on resultCode and not on data.
                if (resultCode == -1) {
                    Bitmap bitmap1002 = decodeUriAsBitmap(Uri.fromFile(tempFile));
                    mIvCardHand.setImageBitmap(Utils.save2SDCard(bitmap1002));
                    uploadFile(TYPE_CARD_HAND);
                }
                break;
            case 2001:
                if (data != null) {
                    Uri uri = data.getData();
                    Bitmap bitmap = decodeUriAsBitmap(uri);
                    mIvCardFront.setImageBitmap(Utils.save2SDCard(bitmap));
                    uploadFile(TYPE_CARD_FACE);
                }
                break;
            case 2002:
                if (resultCode == -1) {
                    Bitmap bitmap2002 = decodeUriAsBitmap(Uri.fromFile(tempFile));
                    mIvCardFront.setImageBitmap(Utils.save2SDCard(bitmap2002));
                    uploadFile(TYPE_CARD_FACE);
                }
                break;
            case 3001:
                if (data != null) {
                    Uri uri = data.getData();
                    Bitmap bitmap = decodeUriAsBitmap(uri);
                    mIvCardBack.setImageBitmap(Utils.save2SDCard(bitmap));
                    uploadFile(TYPE_CARD_BACK);
                }
                break;
            case 3002:
                if (resultCode == -1) {
                    Bitmap bitmap3002 = decodeUriAsBitmap(Uri.fromFile(tempFile));
                    mIvCardBack.setImageBitmap(Utils.save2SDCard(bitmap3002));
                    uploadFile(TYPE_CARD_BACK);
                }
                break;
            case 4001:
                if (data != null) {
                    Uri uri = data.getData();
                    Bitmap bitmap = decodeUriAsBitmap(uri);
                    mIvDriveCard.setImageBitmap(Utils.save2SDCard(bitmap));
                    uploadFile(TYPE_CARD_DRIVER);
                }
                break;
            case 4002:
                if (resultCode == -1) {
                    Bitmap bitmap4002 = decodeUriAsBitmap(Uri.fromFile(tempFile));
                    mIvDriveCard.setImageBitmap(Utils.save2SDCard(bitmap4002));
                    uploadFile(TYPE_CARD_DRIVER);
                }
                break;
            case 5001:
                if (data != null) {
                    Uri uri = data.getData();
                    Bitmap bitmap = decodeUriAsBitmap(uri);
                    mIvRunCard.setImageBitmap(Utils.save2SDCard(bitmap));
                    uploadFile(TYPE_CARD_RUN);
                }

                break;
            case 5002:
                if (resultCode == -1) {
                    Bitmap bitmap5002 = decodeUriAsBitmap(Uri.fromFile(tempFile));
                    mIvRunCard.setImageBitmap(Utils.save2SDCard(bitmap5002));
                    uploadFile(TYPE_CARD_RUN);
                }
                break;
            case 6001:
                if (data != null) {
                    Uri uri = data.getData();
                    Bitmap bitmap = decodeUriAsBitmap(uri);
                    mIvManCarPhoto.setImageBitmap(Utils.save2SDCard(bitmap));
                    uploadFile(TYPE_CARD_MAN);
                }

                break;
            case 6002:
                if (resultCode == -1) {
                    Bitmap bitmap6002 = decodeUriAsBitmap(Uri.fromFile(tempFile));
                    mIvManCarPhoto.setImageBitmap(Utils.save2SDCard(bitmap6002));
                    uploadFile(TYPE_CARD_MAN);
                }
                break;
            case 7001:
                if (data != null) {
                    Uri uri = data.getData();
                    Bitmap bitmap = decodeUriAsBitmap(uri);
                    mIvInsurancePolicy.setImageBitmap(Utils.save2SDCard(bitmap));
                    uploadFile(TYPE_CARD_INSURANCE);
                }

                break;
            case 7002:
                if (resultCode == -1) {
                    Bitmap bitmap7002 = decodeUriAsBitmap(Uri.fromFile(tempFile));
                    mIvInsurancePolicy.setImageBitmap(Utils.save2SDCard(bitmap7002));
                    uploadFile(TYPE_CARD_INSURANCE);
                }
                break;
            // For the work photo, the gallery path goes into the crop step and uploads only when
            // 8003 returns.
            case 8001: //相册
                if (data != null) {
                    cropPhoto(data.getData());
                }
                break;
            // The camera image for the work photo is in tempFile, so that file's URI is what gets
            // cropped.
            case 8002: //拍照
                if (resultCode == -1) {
                    cropPhoto(Uri.fromFile(tempFile));
                }
                break;

            // The crop screen was asked for return-data, so the cropped image comes back as the
            // "data" Parcelable in the extras. If it is missing, nothing is shown or uploaded.
            case 8003: //裁剪结果
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (takePhotoPopWin != null) {
                        // The popup is dismissed here because the crop path reaches uploadFile
                        // only later, through setPicToView.
                        takePhotoPopWin.dismiss();
                    }
                    if (extras != null) {
                        Bitmap head = extras.getParcelable("data");
                        if (head != null) {
                            setPicToView(head);// 保存在SD卡中并上传
                        }
                    }
                }
                break;
            // Same flow as the other photo pairs, storing the result in business_insurance_policy
            // through TYPE_CARD_INSURANCE_BUSINESS.
            case 9001:
                if (data != null) {
                    Uri uri = data.getData();
                    Bitmap bitmap = decodeUriAsBitmap(uri);
                    mIvBusinessInsurancePolicy.setImageBitmap(Utils.save2SDCard(bitmap));
                    uploadFile(TYPE_CARD_INSURANCE_BUSINESS);
                }
                break;
            case 9002:
                if (resultCode == -1) {
                    Bitmap bitmap9002 = decodeUriAsBitmap(Uri.fromFile(tempFile));
                    mIvBusinessInsurancePolicy.setImageBitmap(Utils.save2SDCard(bitmap9002));
                    uploadFile(TYPE_CARD_INSURANCE_BUSINESS);
                }
                break;
        }
    }

    /**
     * 调用系统的裁剪功能
     **/
    private void cropPhoto(Uri uri) {
        // Asks for a square crop scaled to 300 by 300 pixels, with the result returned as a bitmap
        // under request code 8003.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);// 输出图片大小
        intent.putExtra("outputY", 300);
        // With return-data true the bitmap travels inside the result Intent, which is why the 8003
        // handler reads extras.getParcelable("data").
        intent.putExtra("return-data", true);
        try {
            // If no activity handles the crop action, a toast is shown and the flow ends; no work
            // photo is set or uploaded.
            startActivityForResult(intent, 8003);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(mContext, "无法裁剪图片");
        }
    }

    /**
     * 写入到sd卡中并上传
     **/
    private void setPicToView(Bitmap mBitmap) {
        // The cropped bitmap goes through save2SDCard, the returned bitmap is shown, and the
        // upload is tagged TYPE_WORK_AVATAR.
        Bitmap bitmap = Utils.save2SDCard(mBitmap);
        mIvWorkAvatar.setImageBitmap(bitmap);
        uploadFile(TYPE_WORK_AVATAR);
    }

    /**
     * 上传图片
     */
    private void uploadFile(final int type) {
        // The popup is dismissed only if it is still open, because the crop path may already have
        // closed it.
        if (takePhotoPopWin != null && takePhotoPopWin.isShowing()) {
            takePhotoPopWin.dismiss();
        }
        String url = "https://app.example/upload/";

        // Every upload reads the same file, Utils.PATH + "head.jpg", whichever photo the type tag
        // names. The callers depend on save2SDCard having written the current image there.
        String path = Utils.PATH + "head.jpg";
        File file = new File(path);
        // If the file is missing, no request is sent and the URL field keeps its old value, so an
        // earlier successful upload for that slot still counts.
        if (!file.exists()) {
            ToastUtil.showShort(mContext, "图片不存在");
            return;
        }
        // MultipartRequest takes the error listener first and the success listener second, then
        // sends the file under the form field name "files".
        MultipartRequest multipartRequest = new MultipartRequest(url, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext, "上传失败");
            }
        }, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A reply without a "files" key counts as a failure. An empty array makes
                    // getJSONObject(0) throw, which is caught below with no toast.
                    if (json.has("files")) {
                        JSONArray list = json.optJSONArray("files");
                        // Only the first entry is used. Its "url" is stored as the server returned
                        // it, and the log line only adds the host in front for display.
                        String imgURL = list.getJSONObject(0).getString("url");
                        long size = list.getJSONObject(0).getLong("size");

                        LUtil.d("URL：https://app.example/" + imgURL);
                        LUtil.d("size：" + Formatter.formatFileSize(mContext, size));
                        // The final type is captured by this callback, so a reply is written to
                        // the slot that was tagged when the upload started, even if other uploads
                        // finish in between.
                        if (type == TYPE_CARD_HAND) {
                            id_card_hand = imgURL;
                        } else if (type == TYPE_CARD_FACE) {
                            id_card_face = imgURL;
                        } else if (type == TYPE_CARD_BACK) {
                            id_card_back = imgURL;
                        } else if (type == TYPE_CARD_DRIVER) {
                            drive_card = imgURL;
                        } else if (type == TYPE_CARD_RUN) {
                            run_card = imgURL;
                        } else if (type == TYPE_CARD_MAN) {
                            man_car_photo = imgURL;
                        } else if (type == TYPE_CARD_INSURANCE) {
                            insurance_policy = imgURL;
                        } else if (type == TYPE_WORK_AVATAR) {
                            work_avatar = imgURL;
                        } else if (type == TYPE_CARD_INSURANCE_BUSINESS) {
                            business_insurance_policy = imgURL;
                        }

                        ToastUtil.showShort(mContext, "上传成功");
                    } else {
                        ToastUtil.showShort(mContext, "上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "files", file, null);
        // Upload requests share the application's Volley queue with the final submit request.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(multipartRequest);
    }

    /**
     * Decodes the image at the given uri.
     *
     * @param uri The uri of the image
     * @return The decoded bitmap, or null if the uri cannot be opened
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        // Returns null when the URI cannot be opened. BitmapFactory.decodeStream also gives null
        // for data it cannot decode, so callers can get null either way.
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The return in the catch block still runs the finally block, but in is null there, so
            // nothing is closed.
            return null;
        } finally {
            // The stream is closed whether or not decoding succeeded. A failure while closing is
            // only printed and does not change the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @OnClick({R.id.iv_header_back})
    void onBackClick() {
        finish();
    }
}
