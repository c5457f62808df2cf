/*
 * Shows one merchant's details: banner images, description, opening hours, address, a star rating,
 * comments, a verification badge and a business licence image that opens in a full image view when
 * tapped. The merchant id read in initParams is needed by getMerchantInfo, which doBusiness
 * starts. When the GET response has code 0, Gson turns it into a MerchantInfo and setValue fills
 * every view from it. The licence path and the JPEG bytes saved by setValue are the state that
 * onLicenceClick later passes on. Each request carries the activity as its tag, so onDestroy can
 * cancel any that are still pending.
 */
package com.syvania.caixiansong.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.MerchantInfoCommentAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.MerchantInfo;
import com.syvania.caixiansong.module.common.ImgDetailActivity;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.ListViewForScrollView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own banner adapter, so fillBannerItem loads each banner path into its item
 * view.
 */
public class MerchantInfoActivity extends RxAppCompatBaseActivity implements BGABanner.Adapter {

  @BindView(R.id.iv_header_back) ImageView mIvHeaderBack;
  @BindView(R.id.tv_header_title) TextView mTvHeaderTitle;
  @BindView(R.id.banner) BGABanner mBanner;
  @BindView(R.id.tv_merchant_description) TextView mTvMerchantDescription;
  @BindView(R.id.tv_merchant_open) TextView mTvMerchantOpen;
  @BindView(R.id.tv_merchant_address) TextView mTvMerchantAddress;
  @BindView(R.id.layout_merchant_business_licence) RelativeLayout mLayoutMerchantBusinessLicence;
  @BindView(R.id.layout_stars) LinearLayout mLayoutStars;
  @BindView(R.id.lv_comments) ListViewForScrollView mLvComments;
  @BindView(R.id.tv_empty) TextView mTvEmpty;
  @BindView(R.id.iv_merchant_authentication) ImageView mIvMerchantAuthentication;
  @BindView(R.id.iv_business_licence) ImageView mIvBusinessLicence;
  /**
   * Set to this activity in initViews and used for toasts, Glide and the comment adapter.
   */
  private Context mContext;
  /**
   * Licence path written by setValue and sent on by onLicenceClick, both for the Glide load and as
   * the image_url extra.
   */
  private String business_licence_url;
  private String merchant_id;
  /**
   * JPEG bytes of the licence, filled only once Glide delivers the bitmap.
   */
  private byte[] bitmap_buff;

  @Override public void initParams(Bundle params) {
    // getMerchantInfo puts this id into the request query, so it must be read before doBusiness
    // runs.
    merchant_id = params.getString("intent_merchant_id");
  }

  @Override public int setLayoutId() {
    return R.layout.activity_merchant_info;
  }

  @Override public void initViews(Bundle savedInstanceState) {
    mContext=this;
    mIvHeaderBack.setVisibility(View.VISIBLE);
    mTvHeaderTitle.setText("商家详情");
  }

  @Override public void doBusiness(Context mContext) {
    getMerchantInfo();
  }

  /**
   * 请求数据
   */
  private void getMerchantInfo() {
    String url = "http://api.example/client-api/merchant-info?&merchant_id=" + merchant_id;
    StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
      @Override public void onResponse(String s) {
        try {
          JSONObject jsonObject = new JSONObject(s);
          // optInt gives 0 when code is missing, so a reply without a code is taken as success.
          int code = jsonObject.optInt("code");
          if (code == 0) {
            JSONObject content = jsonObject.optJSONObject("content");
            Gson gson = new Gson();
            MerchantInfo merchantInfo = gson.fromJson(content.toString(), MerchantInfo.class);
            setValue(merchantInfo);
          } else {
            // Any non-zero code shows the server's msg text instead of filling the screen.
            ToastUtil.showShort(mContext,jsonObject.optString("msg"));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }, new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError volleyError) {
        // Volley calls this for transport failures and for non-success HTTP statuses, and the user
        // sees a generic network-error toast either way.
        ToastUtil.showShort(mContext,"网络错误");
      }
    });
    // The tag is the activity itself, and onDestroy cancels by that same object.
    request.setTag(this);
    CaiXianSongApp application = (CaiXianSongApp) getApplication();
    application.getRequestQueue().add(request);
  }

  /**
   * 设置数据
   */
  private void setValue(MerchantInfo merchantInfo) {
    List<String> urls = new ArrayList<>();
    String banners = merchantInfo.getBanner();
    try {
      // The banner field holds a JSON object as a string with up to three keys; missing or empty
      // entries are skipped, so {"banner1":"a.jpg","banner3":"c.jpg"} yields the list [a.jpg,
      // c.jpg].
      JSONObject jsonObject = new JSONObject(banners);
      String banner1 = jsonObject.optString("banner1");
      String banner2 = jsonObject.optString("banner2");
      String banner3 = jsonObject.optString("banner3");
      if (!TextUtils.isEmpty(banner1)) {
        urls.add(banner1);
      }
      if (!TextUtils.isEmpty(banner2)) {
        urls.add(banner2);
      }
      if (!TextUtils.isEmpty(banner3)) {
        urls.add(banner3);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    mBanner.setAdapter(this);
    // Setting the adapter first lets the banner call fillBannerItem for each url; no captions are
    // passed.
    mBanner.setData(urls, null);
    mTvMerchantDescription.setText(merchantInfo.getDescription());
    mTvMerchantOpen.setText("营业时间："+merchantInfo.getBusiness_hours_begin()+"-"+merchantInfo.getBusiness_hours_end());
    mTvMerchantAddress.setText("商户地址："+merchantInfo.getAddr_province()+merchantInfo.getAddr_city()+merchantInfo.getAddr_area()+merchantInfo.getAddr_street()+merchantInfo.getAddr_detail());
    // Clearing the row first keeps a repeated setValue from adding a second set of stars.
    mLayoutStars.removeAllViews();
    // Each star is 30 by 30 pixels, because LayoutParams sizes are raw pixels, and it is centred
    // vertically in the row.
    LinearLayout.LayoutParams LP_FW = new LinearLayout.LayoutParams(30, 30);
    LP_FW.gravity = Gravity.CENTER_VERTICAL;
    //加载商家执照图片
    business_licence_url=merchantInfo.getBusiness_licence();
    // Glide loads the licence asynchronously; the callback re-encodes the bitmap as quality-100
    // JPEG into bitmap_buff and then shows it.
    Glide.with(mContext)
            .load("http://api.example/"+business_licence_url)
            .asBitmap()
            .into(new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                bitmap_buff = new byte[1024 * 1024];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                resource.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                bitmap_buff = baos.toByteArray();
                mIvBusinessLicence.setImageBitmap(resource);
              }
            });
    // One star is added per unit of score: a score of 4 adds four icons, and a score of 0 or less
    // adds none.
    for (int i = 0; i < merchantInfo.getScore(); i++) {
      // 按评分循环生成星星图标
      ImageView imageView = new ImageView(this);
      imageView.setImageResource(R.drawable.ic_rating_star);
      imageView.setLayoutParams(LP_FW);
      mLayoutStars.addView(imageView);
    }

    //商家评论设置
    if (merchantInfo.getComment()!=null && merchantInfo.getComment().size() > 0){
      mTvEmpty.setVisibility(View.GONE);
      MerchantInfoCommentAdapter mAdapter = new MerchantInfoCommentAdapter(mContext, merchantInfo.getComment());
      mLvComments.setAdapter(mAdapter);
    }else {
      mTvEmpty.setVisibility(View.VISIBLE);
    }
    //商家认证情况
    List<MerchantInfo.TagsBean> tagsBeanList = merchantInfo.getTags();
    // Only a tag whose id is the string "1" changes the badge. The first match sets the icon and
    // returns, which also ends setValue because nothing follows the loop. With no match the icon
    // stays as the layout defines it.
    if (tagsBeanList != null && tagsBeanList.size() > 0) {
      LUtil.d("商家详情tag数量：" + tagsBeanList.size());
      for (int i = 0; i < tagsBeanList.size(); i++) {
        LUtil.d("商家详情tag.id" + tagsBeanList.get(i).getTag_id());
        if (tagsBeanList.get(i).getTag_id().equals("1")) {
          mIvMerchantAuthentication.setImageResource(R.drawable.ic_authentication);
          return;
        }
      }
    }
  }

  @Override public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
    // model is a banner path from the urls list, prefixed with the host. The item view is cast to
    // ImageView, so the banner's item views must be ImageViews. Using the application context ties
    // Glide's request to the application's lifecycle instead of this activity's.
    Glide.with(getApplicationContext()).load("http://api.example/" + model).into((ImageView) view);
  }

  /**
   * 点击证照，查看证照详情
   */
  @OnClick(R.id.layout_merchant_business_licence) void onLicenceClick(){
    Intent intent = new Intent(this,ImgDetailActivity.class);
    // The bytes under image are whatever onResourceReady last stored, and they are null if the
    // licence has not loaded yet; the path goes along under image_url.
    intent.putExtra("image",bitmap_buff);
    intent.putExtra("image_url",business_licence_url);
    startActivity(intent);
    // This must follow startActivity so that the scale animations replace the default transition.
    overridePendingTransition(R.anim.img_scale_in,R.anim.img_scale_out);
  }

  @OnClick(R.id.iv_header_back) void onBackClick(){
    finish();
  }

  /**
   * Cancelling every request tagged with this activity before super.onDestroy stops Volley from
   * delivering a response to views that are being torn down.
   */
  @Override protected void onDestroy() {
    ((CaiXianSongApp) getApplication()).getRequestQueue().cancelAll(this);
    super.onDestroy();
  }
}
