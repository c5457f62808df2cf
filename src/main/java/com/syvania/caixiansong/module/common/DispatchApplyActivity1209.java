/*
 * Collects an application to become a courier: name, ID number, identity photos and, when type is
 * "1", vehicle data and vehicle photos, and then posts all of it to the server. Each photo is
 * chosen through a popup that starts the gallery or camera with its own request code.
 * onActivityResult routes the result to getDataFromResult, which decodes and shows the image and
 * calls uploadFile. The upload response writes the returned image URL into one of the shared
 * string fields, picked by a TYPE_CARD_* constant. onApplyClick then checks those fields and the
 * text inputs, and applyDispatch sends them only when all required ones are filled, so uploads
 * must complete before submitting.
 */
package com.syvania.caixiansong.module.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import com.orhanobut.logger.Logger;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchApplyActivity1209 extends RxAppCompatBaseActivity {

    @BindView(R.id.tv_header_title)         TextView        mTvHeaderTitle;
    @BindView(R.id.iv_header_back)          ImageView       mIvHeaderBack;
    @BindView(R.id.et_name)                 EditText        mEtName;                //姓名
    @BindView(R.id.et_id_card)              EditText        mEtIdCard;              //身份证
    @BindView(R.id.iv_card_hand)            ImageView       mIvCardHand;            //手持身份证照
    @BindView(R.id.iv_card_front)           ImageView       mIvCardFront;           //身份证正面照
    @BindView(R.id.iv_card_back)            ImageView       mIvCardBack;            //身份证反面照
    @BindView(R.id.iv_drive_card)           ImageView       mIvDriveCard;           //驾驶证照
    @BindView(R.id.iv_run_card)             ImageView       mIvRunCard;             //行驶证照
    @BindView(R.id.iv_man_car_photo)        ImageView       mIvManCarPhoto;         //人车合照
    @BindView(R.id.iv_insurance_policy)     ImageView       mIvInsurancePolicy;     //保险单照
    @BindView(R.id.et_car_number)           EditText        mEtCarNumber;           //车牌号
    @BindView(R.id.et_car_type)             EditText        mEtCarType;             //车型号
    @BindView(R.id.tv_province_abbreviation)TextView        mTvProvinceAbbreviation;
    @BindView(R.id.tv_applay_dispatch)      TextView        mTvApplyDispatch;
    @BindView(R.id.ck_has_read)             CheckBox        mCkHasRead;
    @BindView(R.id.iv_peisong)              ImageView       mIvPeiSong;             //配送
    @BindView(R.id.tv_peisong)              TextView        mTvPeiSong;
    @BindView(R.id.iv_feisong)              ImageView       mIvFeiSong;             //飞送
    @BindView(R.id.tv_feisong)              TextView        mTvFeiSong;
    @BindView(R.id.layout_peisong)          LinearLayout    mLayoutPeisong;
    @BindView(R.id.layout_feisong)          LinearLayout    mLayoutFeiSong;
    @BindView(R.id.layout_apply)            LinearLayout    mLayoutApply;
    @BindView(R.id.layout_input_feisong)    LinearLayout    mLayoutInputFeisong;    //飞送
    @BindView(R.id.layout_img_feisong)      LinearLayout    mLayoutImgFeisong;      //飞送

    /**
     * Replaced on every photo tap; getDataFromResult dismisses whichever instance was created most
     * recently when a gallery or camera result comes back.
     */
    private TakePhotoPopWin takePhotoPopWin;
    /**
     * Built with the province abbreviation TextView; that view's text is later put in front of the
     * typed plate number in applyDispatch.
     */
    TakeProvincePopWin      mTakeProvincePopWin;
    private DispatchApplyActivity1209 mDispatchApplyActivity;
    private Context         mContext;
    /**
     * Created once, when the activity is constructed, with a name from Utils.getPhotoFileName();
     * every camera request, for any of the seven photos, passes this same file as EXTRA_OUTPUT.
     */
    private File            tempFile = new File(Environment.getExternalStorageDirectory(), Utils.getPhotoFileName());
    /**
     * Mirrors the agreement checkbox through its change listener; onApplyClick refuses to submit
     * while this is false.
     */
    private boolean         checked = false;
    /**
     * The image fields hold server URLs set by uploadFile's response, not local paths. The three
     * identity-photo fields start null, which TextUtils.isEmpty treats as empty; the vehicle
     * fields start as "" so they are still sent, as empty strings, when type "2" skips their
     * checks.
     */
    private String          name, citizen_id_number,
                            id_card_hand, id_card_face, id_card_back,
                            car_number = "", car_type = "", drive_card = "",
                            run_card = "", man_car_photo = "", insurance_policy = "";
    /**
     * Set to "1" in initViews and by layout_peisong, and to "2" by layout_feisong; with "1",
     * onApplyClick also requires the plate, the model and four vehicle photo URLs.
     */
    private String          type;  // 1飞送、2配送

    /**
     * Tags passed to uploadFile so its response callback knows which URL field to fill; they are
     * separate from the x001/x002 request codes.
     */
    private static final int TYPE_CARD_HAND = 101;
    private static final int TYPE_CARD_FACE = 102;
    private static final int TYPE_CARD_BACK = 103;
    private static final int TYPE_CARD_DRIVER = 104;
    private static final int TYPE_CARD_RUN = 105;
    private static final int TYPE_CARD_MAN = 106;
    private static final int TYPE_CARD_INSURANCE = 107;

    /**
     * Kept so the previous decoded camera bitmap can be recycled before a new decode replaces it.
     */
    private Bitmap          mIvCardHandBitmap;
    private Bitmap          mIvCardFrontBitmap;
    private Bitmap          mIvCardBackBitmap;
    private Bitmap          mIvDriveCardBitmap;
    private Bitmap          mIvRunCardBitmap;
    private Bitmap          mIvManCarBitmap;
    private Bitmap          mIvInsuranceBitmap;

    @Override
    public void initParams(Bundle params) {
        mDispatchApplyActivity = this;
        mContext = DispatchApplyActivity1209.this;
        // Saves the window width to shared preferences under the key screen_width each time the
        // activity is set up.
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
        // Default mode is "1", so the vehicle fields are required until layout_feisong is tapped.
        type = "1";
        // The same checkbox has two listeners: Android toggles the checked state before running
        // the click listener, so checked is already updated when the click opens ProtocolActivity
        // with protocol_type 3. Every tap therefore both toggles agreement and opens the protocol
        // screen.
        mCkHasRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                checked = b;
            }
        });
        mCkHasRead.setOnClickListener(new View.OnClickListener() {   //协议
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("protocol_type", 3);
                startActivity(ProtocolActivity.class, mBundle);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {}

    @OnClick(R.id.layout_peisong)
    void onZhuanzhiClick() {
        // Selects type "1": turns the feisong icon green, the peisong icon gray, and shows the
        // vehicle input and image sections whose values onApplyClick will then require.
        type = "1";
        mIvFeiSong.setImageResource(R.drawable.ic_feisong_green);
        mIvPeiSong.setImageResource(R.drawable.ic_peisong_gray);
        mLayoutInputFeisong.setVisibility(View.VISIBLE);
        mLayoutImgFeisong.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.layout_feisong)
    void onJianzhiClick() {
        // Selects type "2" and hides the vehicle sections; values entered or uploaded earlier stay
        // in their fields and are still sent by applyDispatch, since plate and model are re-read
        // from the EditTexts at submit time.
        type = "2";
        mIvFeiSong.setImageResource(R.drawable.ic_feisong_gray);
        mIvPeiSong.setImageResource(R.drawable.ic_peisong_green);
        mLayoutInputFeisong.setVisibility(View.GONE);
        mLayoutImgFeisong.setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_car_province)
    void onProvinceClick() {
        // Hides the soft keyboard opened from the plate field before showing the province popup
        // centred over mLayoutApply.
        KeyBoardUtil.closeKeyboard(mEtCarNumber, mContext);
        mTakeProvincePopWin = new TakeProvincePopWin(mContext, mTvProvinceAbbreviation);
        mTakeProvincePopWin.showAtLocation(mLayoutApply, Gravity.CENTER,0,0);
    }

    @OnClick(R.id.layout_car_type)
    void onCarTypeClick() {
        Intent intent = new Intent(this, CarListActivity.class);
        // Request code 1 is handled in onActivityResult, which copies the returned carType extra
        // into the model field.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_applay_dispatch)
    void onApplyClick() {
        // Text inputs are read fresh on each tap, while the photo fields change only when an
        // upload response arrives.
        name = mEtName.getText().toString();
        citizen_id_number = mEtIdCard.getText().toString();
        car_number = mEtCarNumber.getText().toString();
        car_type = mEtCarType.getText().toString();

        // Checks run in a fixed order and only the first failure is toasted. For example, with a
        // name and ID number filled but no hand-held ID photo URL yet, only that photo's message
        // appears and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mContext, "姓名不能为空");
        } else if (TextUtils.isEmpty(citizen_id_number)) {
            ToastUtil.showShort(mContext, "身份证不能为空");
        } else if (TextUtils.isEmpty(id_card_hand)) {
            ToastUtil.showShort(mContext, "请上传手持身份证照");
        } else if (TextUtils.isEmpty(id_card_face)) {
            ToastUtil.showShort(mContext, "请上传身份证正面照");
        } else if (TextUtils.isEmpty(id_card_back)) {
            ToastUtil.showShort(mContext, "请上传身份证背面照");
        } else if (!checked) {
            ToastUtil.showShort(this, "请先阅读协议");
        } else {
            // Vehicle checks apply only to type "1"; each failure toasts and returns. For type
            // "2", submission goes straight to applyDispatch once the shared checks and the
            // agreement check pass.
            if (type.equals("1")) {   //飞送员
                if (TextUtils.isEmpty(car_number)) {
                    ToastUtil.showShort(this, "车牌号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(car_type)) {
                    ToastUtil.showShort(this, "车型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(drive_card)) {
                    ToastUtil.showShort(mContext, "请上传驾驶证照");
                    return;
                }
                if (TextUtils.isEmpty(run_card)) {
                    ToastUtil.showShort(mContext, "请上传行驶证照");
                    return;
                }
                if (TextUtils.isEmpty(man_car_photo)) {
                    ToastUtil.showShort(mContext, "请上传人车合照");
                    return;
                }
                if (TextUtils.isEmpty(insurance_policy)) {
                    ToastUtil.showShort(mContext, "请上传保险单照");
                    return;
                }

            }

            applyDispatch();
        }
    }

    /**
     * 申请成为飞送员/配送员
     */
    private void applyDispatch() {
        // Falls back to an empty string when no user id is stored; that value is sent as it is.
        final String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");

        String url = "https://api.example/client-api/deliveryman-apply";
        final CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // Success is signalled by code 0 in the JSON body; the status screen is opened
                    // and this one finished, so going back does not return to the submitted form.
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "申请成功");
                        startActivity(DispatchStatusActivity.class);
                        finish();
                    } else {
                        // Any other code shows the server's msg text; a body that is not valid
                        // JSON is only printed to the log, with no toast.
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley transport or HTTP failures only show a generic toast; the form keeps its
                // state, so the user can submit again.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // Every parameter is sent in both modes; for type "2" the vehicle parameters carry
        // whatever their fields hold, usually "".
        request.setParam("user_id", user_id);  //用户id

        request.setParam("name", name);  //姓名

        request.setParam("type", type);  //类型  飞送、配送

        request.setParam("citizen_id_number", citizen_id_number);  //身份证号
        request.setParam("id_card_hand", id_card_hand);   //手持身份证照
        request.setParam("id_card_face", id_card_face);   //身份证正面照
        request.setParam("id_card_back", id_card_back);   //身份证背面照

        request.setParam("drive_card", drive_card);   //驾驶证照
        request.setParam("run_card", run_card);   //行驶证照
        request.setParam("man_car_photo", man_car_photo);   //人车合照
        request.setParam("insurance_policy", insurance_policy);   //保险单照

        // The plate is sent as abbreviation text plus the typed number, so abbreviation "X" and
        // input "12345" give "X12345"; if the abbreviation view is empty, only the typed number is
        // sent.
        request.setParam("car_number", mTvProvinceAbbreviation.getText().toString() + car_number);   //车牌号
        request.setParam("car_type", car_type);   //车型

        CaiXianSongApp application = ((CaiXianSongApp) getApplication());
        // Queued on the request queue owned by the application object; the response or error
        // listener above handles the outcome.
        application.getRequestQueue().add(request);

    }

    @OnClick(R.id.layout_back)
    void onBackClick() {
        finish();
    }

    /**
     * Each image view opens a TakePhotoPopWin whose buttons start the gallery with code x001 or
     * the camera with x002, where the leading digit x names the photo: 1 hand-held ID, 2 ID front,
     * 3 ID back, 4 driving licence, 5 vehicle licence, 6 person with car, 7 insurance policy. For
     * example, tapping iv_drive_card and then the camera button starts the camera with request
     * code 4002. The seven branches differ only in these codes.
     */
    @OnClick({R.id.iv_card_hand, R.id.iv_card_front, R.id.iv_card_back,
            R.id.iv_drive_card, R.id.iv_run_card, R.id.iv_man_car_photo, R.id.iv_insurance_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_card_hand:  //手持身份证照
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:  //相册中选择
                                // Gallery pick limited to image types in the external MediaStore
                                // collection.
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 1001);
                                break;
                            case R.id.btn_take_photo:  //拍照
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Asks the camera app to write the full image into tempFile.
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 1002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_card_front:  //身份证正面照
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:  //相册中选择
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 2001);
                                break;
                            case R.id.btn_take_photo:  //拍照
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 2002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_card_back:  //身份证背面照
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:  //相册中选择
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 3001);
                                break;
                            case R.id.btn_take_photo:  //拍照
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 3002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_drive_card:  //驾驶证照
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:  //相册中选择
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 4001);
                                break;
                            case R.id.btn_take_photo:  //拍照
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 4002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_run_card:  //行驶证照
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:  //相册中选择
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 5001);
                                break;
                            case R.id.btn_take_photo:  //拍照
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 5002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_man_car_photo:  //人车合照
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:  //相册中选择
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 6001);
                                break;
                            case R.id.btn_take_photo:  //拍照
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 6002);
                                break;
                            default:
                                break;
                        }
                    }
                });
                takePhotoPopWin.showAtLocation(mLayoutApply, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_insurance_policy:  //保险单照
                takePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_pick_photo:  //相册中选择
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 7001);
                                break;
                            case R.id.btn_take_photo:  //拍照
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent2, 7002);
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
        //1车型；x001相册中选择、x002拍照
        switch (requestCode) {
            // Car model picked in CarListActivity; when data is null, for example after backing
            // out, the field is left as it was.
            case 1:
                if (data != null) {
                    String carType = data.getExtras().getString("carType", "");
                    mEtCarType.setText(carType);
                }
                break;
            // All fourteen photo codes go to the same handler; routing here depends only on
            // requestCode, not on resultCode.
            case 1001:
            case 1002:
            case 2001:
            case 2002:
            case 3001:
            case 3002:
            case 4001:
            case 4002:
            case 5001:
            case 5002:
            case 6001:
            case 6002:
            case 7001:
            case 7002:
                getDataFromResult(requestCode, data);
                break;
            default:
                break;
        }
    }

    private void getDataFromResult(int requestCode, Intent data) {
        // The popup is dismissed first, before any decoding, whatever happens below.
        takePhotoPopWin.dismiss();
        try {
            // Only codes 1001 and 1002 have branches here; the other photo codes reach this method
            // and only dismiss the popup.
            if (requestCode == 1001) {  //相册中选择
                if(data != null) {
                    Uri selectedImage = data.getData();
                    // Resolves the picked content Uri to a file path through the MediaStore DATA
                    // column, then decodes that file directly.
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                    mIvCardHand.setImageBitmap(bitmap);
                }
            } else if (requestCode == 1002) {  //拍照

                // The camera branch reads the image from the Uri returned in data, not from
                // tempFile.
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                // Frees the pixel memory of the earlier decode before its reference is
                // overwritten.
                if (mIvCardHandBitmap != null) {
                    mIvCardHandBitmap.recycle();
                }
                mIvCardHandBitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
                LUtil.d("1212");
                // The bitmap returned by Utils.save2SDCard is displayed; uploadFile then sends a
                // file from disk tagged TYPE_CARD_HAND, so id_card_hand is set only once that
                // upload's response arrives.
                Bitmap bitmap = Utils.save2SDCard(mIvCardHandBitmap);
                mIvCardHand.setImageBitmap(bitmap);
                uploadFile(TYPE_CARD_HAND);

            }

        } catch (Exception e) {
            // Any exception in either branch, such as a null Uri or cursor, is caught and its
            // message discarded, with nothing shown to the user.
            e.getMessage();
        }
    }

    /**
     * Uploads the file at Utils.PATH + "head.jpg" as the multipart part "files"; a missing file
     * gives a toast and sends no request. The type argument is captured by the response callback
     * and picks which URL field receives the result.
     */
    private void uploadFile(final int type) {
        String url = "https://api.example/upload/";
        File file = new File(Utils.PATH + "head.jpg");
        if (!file.exists()) {
            ToastUtil.showShort(mContext, "图片不存在");
        } else {
            MultipartRequest multipartRequest = new MultipartRequest(url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Logger.d("上传图片失败:" + volleyError.getMessage());
                    ToastUtil.showShort(mContext, "上传失败");
                }
            }, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        // A successful reply carries a files array, and only its first element's
                        // url and size are read; an empty array makes getJSONObject(0) throw,
                        // which is caught below and only printed, leaving every URL field
                        // unchanged.
                        if (json.has("files")) {
                            JSONArray list = json.optJSONArray("files");
                            String imgURL = list.getJSONObject(0).getString("url");
                            long size = list.getJSONObject(0).getLong("size");
                            // The human-readable size is used only in the log line below.
                            String str_size = Formatter.formatFileSize(mContext, size);

                            // A type matching none of these branches stores the URL nowhere; it is
                            // only logged.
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
                            }

                            Logger.d("url:http://api.example/" + imgURL);
                            Logger.d("size:" + str_size);

                        } else {
                            // A reply without a files key counts as a failed upload.
                            ToastUtil.showShort(mContext, "上传失败");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "files", file, null);

            CaiXianSongApp application = ((CaiXianSongApp) getApplication());
            // Same application-wide queue that applyDispatch uses, so uploads and the final
            // submission share it.
            application.getRequestQueue().add(multipartRequest);
        }
    }
}
