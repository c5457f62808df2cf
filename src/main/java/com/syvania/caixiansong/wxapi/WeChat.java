/*
 * Static helpers that send two kinds of request through the WeChat Open SDK: a payment built from
 * a server's prepay answer, and a web page shared to a chat or to Moments. Each call creates and
 * registers its own IWXAPI with APP_ID, then sendReq hands the request to the WeChat app. Neither
 * method returns a result.
 */
package com.syvania.caixiansong.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付与分享
 */
public class WeChat {

    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Side in px of the square thumbnail attached to a share.
     */
    private static final int THUMB_SIZE = 150;

    private static IWXAPI getApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 微信支付：json 为 wxpay-prepay 的返回，结果回到 WXPayEntryActivity
     */
    public static void pay(Context context, JSONObject json) {
        PayReq req = new PayReq();
        // A missing "appid" falls back to APP_ID. The other fields fall back to "" through
        // optString, and WeChat then rejects the request.
        req.appId = json.optString("appid", APP_ID);
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.packageValue = json.optString("package");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.sign = json.optString("sign");
        getApi(context).sendReq(req);
    }

    /**
     * 分享网页：flag 0 微信好友，1 朋友圈
     */
    public static void share(Context context, String title, String description, Bitmap thumb, String webpageUrl, int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // Scales to 150×150 without keeping the aspect ratio, which keeps the thumbnail small
            // before the SDK packs it.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time makes each share's transaction id distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any flag other than 0 shares to Moments, not only 1.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        getApi(context).sendReq(req);
    }
}
