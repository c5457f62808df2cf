/*
 * Shows the signed-in user's profile and lets the user replace the avatar. onResume re-reads name,
 * phone and avatar path from values stored through SPUtil each time the screen comes back to the
 * front. Tapping the avatar opens a popup whose buttons start the gallery (request 1) or camera
 * (request 2); onActivityResult hands either image to a crop activity (request 3), whose returned
 * bitmap is saved, shown and uploaded as a multipart file. The upload's JSON reply gives an image
 * URL, which uploadURL sends to the profile edit endpoint; on success that URL is stored and the
 * screen closes.
 */
package com.syvania.caixiansong.module.mine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.network.MultipartRequest;
import com.syvania.caixiansong.utils.common.AppManager;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.widget.TakePhotoPopWin;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息编辑页
 */

public class UserInfoActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_head_img)
    CircleImageView mIvHeadImg;

    @BindView(R.id.layout_user_name)
    RelativeLayout mLayoutUserName;

    @BindView(R.id.layout_pwd)
    RelativeLayout mLayoutPwd;

    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;

    @BindView(R.id.layout_main)
    LinearLayout mLayoutMain;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    @BindView(R.id.layout_my_head_img)
    RelativeLayout mLayoutMyHeadImg;

    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;


    /**
     * Set in initViews and used by the toasts, SPUtil calls and network callbacks below.
     */
    private Context mContext;

    /**
     * Replaced on every avatar tap; kept so the crop result can dismiss the popup, which stays
     * open through picking and cropping.
     */
    private TakePhotoPopWin takePhotoPopWin;
    /**
     * The path is fixed when the activity object is created; the camera writes here and the camera
     * branch of onActivityResult crops from this same File.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), Utils.getPhotoFileName());

    /**
     * Listener handed to the popup; the request codes 1 and 2 passed here must match the cases in
     * onActivityResult.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_take_photo:
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the image to tempFile instead of
                    // returning it, which is why the camera branch checks only resultCode and
                    // reads the file.
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    startActivityForResult(openCameraIntent, 2);

                    break;
                case R.id.btn_pick_photo:
                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                    openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(openAlbumIntent, 1);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public int setLayoutId() {
        return R.layout.activity_user_edit;
    }

    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("个人信息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored name, including the default when the key was never written, shows
        // placeholder text instead.
        String sp_user_name = (String) SPUtil.get(mContext, "sp_user_name", "");
        mTvUserName.setText(TextUtils.isEmpty(sp_user_name) ? "暂无昵称" : sp_user_name);
        mTvUserPhone.setText((String) SPUtil.get(mContext, "sp_user_phone", ""));
        String head_url = (String) SPUtil.get(mContext, "sp_user_avatar_url", "");
        // With no stored avatar path the default drawable is shown; otherwise the stored value is
        // appended to the server base address.
        if (TextUtils.isEmpty(head_url)) {
            mIvHeadImg.setImageResource(R.drawable.img_default_avatar);
        } else {
            Glide.with(this.getApplicationContext())
                    .load("http://app-server.example/" + head_url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mIvHeadImg);
        }

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.iv_head_img)
    void onImageClick() {
        // A fresh popup is built on each tap, overwriting the reference to any earlier one.
        takePhotoPopWin = new TakePhotoPopWin(mContext, onClickListener);
        takePhotoPopWin.showAtLocation(mLayoutMain, Gravity.CENTER, 0, 0);
    }


    /**
     * 获取照片，进行裁剪
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The gallery returns the chosen image's URI in data; when data is null nothing is
            // cropped and only a log line is written.
            case 1://相册
                if (data != null) {
                    LUtil.d("11");
                    cropPhoto(data.getData());
                } else {
                    LUtil.d("data为空");
                }
                break;
            case 2://相机
                // The photo is already in tempFile, so only a successful result is needed to crop
                // it.
                if (resultCode == RESULT_OK) {
                    cropPhoto(Uri.fromFile(tempFile));
                }
                break;
            case 3://取得裁剪后的图片
                // Because return-data was requested, the cropped image arrives as a Bitmap under
                // the "data" extra; a missing extras bundle or bitmap leaves the avatar unchanged.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (takePhotoPopWin != null) {
                        takePhotoPopWin.dismiss();
                    }
                    if (extras != null) {
                        Bitmap bitmap = extras.getParcelable("data");
                        if (bitmap != null) {
                            setPicToView(bitmap);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 调用系统的裁剪功能
     *
     * @param uri
     */
    private void cropPhoto(Uri uri) {
        LUtil.d("22");
        // If no activity handles this crop action, startActivityForResult throws
        // ActivityNotFoundException and a toast is shown instead.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 crop box scaled to 300 by 300 output, for example a 1200 by 800 photo gives a
        // square region delivered as a 300 by 300 bitmap.
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);// 输出图片大小
        intent.putExtra("outputY", 300);
        // Asks for the cropped bitmap inline in the result intent, which is what case 3 reads; no
        // output file is involved.
        intent.putExtra("return-data", true);
        try {
            startActivityForResult(intent, 3);// 启动裁剪程序
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(mContext, "无法裁剪图片");
        }
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param mBitmap
     */
    private void setPicToView(Bitmap mBitmap) {
        // The view shows the bitmap returned by save2SDCard, while uploadFile afterwards sends the
        // file at Utils.PATH + "head.jpg" rather than this bitmap object.
        Bitmap temp_bitmap = Utils.save2SDCard(mBitmap);
        mIvHeadImg.setImageBitmap(temp_bitmap);
        uploadFile();
    }

    /**
     * 上傳图片
     */
    private void uploadFile() {
        String url = "http://app-server.example/upload/";
        File file = new File(Utils.PATH + "head.jpg");
        // If no file is at that path, a toast is shown and no request is made.
        if (!file.exists()) {
            ToastUtil.showShort(mContext, "图片不存在");
            return;
        }

        // Here the error listener comes before the success listener, the reverse of the
        // CustomRequest order in uploadURL; the file goes under the part name "files".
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
                    // Only the first entry of the "files" array is used; an empty array makes
                    // getJSONObject(0) throw, and a non-array value leaves jsonArray null, and
                    // both land in the catch below.
                    if (json.has("files")) {
                        JSONArray jsonArray = json.optJSONArray("files");
                        String imgURL = jsonArray.getJSONObject(0).getString("url");
                        LUtil.d("上传头像路径：" + imgURL);
                        // An empty url ends the flow here with no message and no profile update.
                        if (!TextUtils.isEmpty(imgURL)) {
                            uploadURL(imgURL);
                        }
                    } else {
                        ToastUtil.showShort(mContext, "上传失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "上传失败");
                }
            }
        }, "files", file, null);
        //加入请求队列
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        RequestQueue queue = application.getRequestQueue();
        queue.add(multipartRequest);
    }

    /**
     * Sends the uploaded image URL as the user's new avatar. A reply whose code is 0 counts as
     * success, and because optInt returns 0 when "code" is absent, a reply without that key counts
     * as success too; other codes show the server's msg text.
     */
    private void uploadURL(final String avatar) {
        // Falls back to an empty string when no user id has been stored.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://app-server.example/client-api/my-datum-edit";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // Written under the key onResume reads, so the profile screen shows the
                        // new avatar the next time it is opened.
                        SPUtil.put(getApplicationContext(), "sp_user_avatar_url", avatar);
                        finish();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // Parameters are set after construction but before the request is queued, so they are in
        // place when Volley sends it.
        request.setParam("user_id", user_id);
        request.setParam("avatar", avatar);
        //加入请求队列
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        RequestQueue queue = application.getRequestQueue();
        queue.add(request);
    }

    @OnClick(R.id.tv_user_name)
    void onNameClick() {
        startActivity(EditNickNameActivity.class);
    }

    @OnClick(R.id.layout_pwd)
    void onPwdClick() {
        startActivity(EditPwdActivity.class);
    }

    /**
     * Wired to the back icon by the binding class, not by a listener in this file.
     */
    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
