/*
 * Handles a push: the payload becomes a UMessage and is reported to the push SDK as clicked. When
 * the payload carries an "i" extra, the message detail is fetched by a Volley GET. The reply and
 * the stored user role decide whether a notification is posted. Posting records the message,
 * attaches a tap broadcast and sends further broadcasts chosen by the order's trade status.
 */
package com.syvania.caixiansong.module.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.logger.Logger;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.network.RetrofitHelper;
import com.syvania.caixiansong.receiver.NotificationClickReceiver;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承UmengMessageService,需要在AndroidManifest中注册Service
 */
public class MyPushIntentService extends UmengMessageService {
  /**
   * Overwritten on each showNotification call with the message just posted, and readable
   * process-wide.
   */
  public static UMessage oldMessage = null;

  @Override
  public void onMessage(Context context, Intent intent) {
    try {
      // 取得消息体
      String message = intent.getStringExtra("body");
      // The "body" extra holds the message JSON; a missing or malformed body throws here and the
      // catch only logs it, so nothing is fetched or tracked.
      UMessage msg = new UMessage(new JSONObject(message));// 消息回调

      // A detail fetch happens only when the extra map has a non-empty "i" value, which is sent as
      // user_msg_id.
      if (msg != null && !TextUtils.isEmpty(msg.extra.get("i"))) {
        getDetailMsg(context, msg);
      }

      // Fixed to true, so each parsed message is reported as clicked.
      boolean isClickOrDismissed = true;
      if (isClickOrDismissed) {
        // 由用户设置该消息已读，SDK自动发送消息已读统计消息
        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
      } else {
        // 由用户设置该消息未读，SDK自动发送消息未读统计消息
        UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
      }

    } catch (Exception e) {
      LUtil.d(e.getMessage());
    }

  }

  private void getDetailMsg(final Context context, final UMessage msg) {
    // With nothing stored, the user id is empty and the role falls back to 1.
    String user_id = (String) SPUtil.get(context, "sp_user_id", "");
    // Values are appended as they are; for example i=42 and user id 7 give
    // MSG_DETAIL?user_msg_id=42&user_id=7.
    String url =
        RetrofitHelper.MSG_DETAIL + "?user_msg_id=" + msg.extra.get("i") + "&user_id=" + user_id;
    final int role = (int) SPUtil.get(getApplicationContext(), "sp_user_role", 1);
    Logger.d("url:" + url);
    StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
      @Override
      public void onResponse(String s) {
        JSONObject jsonObject;
        try {
          jsonObject = new JSONObject(s);
          int code = jsonObject.optInt("code");

          // Only code 0 is handled; any other code ends the reply silently.
          switch (code) {
            case 0:
              JSONObject content = jsonObject.optJSONObject("content");
              int is_delivery = content.optInt("is_delivery", 0);
              JSONObject order = content.optJSONObject("order");
              String type = content.optString("type");

              // Types 1 and 4 are filtered by role: role 3 sees them only while is_delivery is 0
              // (absent counts as 0), and role 1 only when trade_type is "3". Type 5 is shown to
              // all; other types are dropped.
              if (type.equals("1") || type.equals("4")) {

                String trade_type = order.optString("trade_type");
                if (role == 3 && is_delivery == 0) {
                  showNotification(msg, content, type);
                } else if (role == 1 && trade_type.equals("3")) {
                  showNotification(msg, content, type);
                }
              } else if (type.equals("5")) {
                showNotification(msg, content, type);
              }
              break;
          }

        } catch (JSONException e) {
          Logger.d("推送消息异常：" + e.getMessage());
        }

      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {

      }
    });
    CaiXianSongApp caiXianSongApp = CaiXianSongApp.getInstance();
    caiXianSongApp.getRequestQueue().add(request);
  }

  private void showNotification(UMessage msg, JSONObject content, String type) {
    // Each notification gets a random id, but cancelAll below clears earlier ones, so only the
    // newest stays visible.
    int id = new Random(System.nanoTime()).nextInt();
    oldMessage = msg;
    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    manager.cancelAll();
    Notification.Builder mBuilder = new Notification.Builder(this);
    mBuilder.setContentTitle(msg.title).setContentText(msg.text).setTicker(msg.ticker).setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.order))
        .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true);
    Notification notification = mBuilder.getNotification();
    notification.contentIntent = getClickPendingIntent(this, msg, content);

    manager.notify(id, notification);
    JSONObject order = content.optJSONObject("order");
    // If trade_status is 3, only the clear-cancel action is sent; any other status sends the
    // detail broadcast instead. Status 4 then adds order-finish and 6 adds user-cancel, so status
    // 4 yields two broadcasts. Without an order object, none are sent.
    if (order != null) {
      if (order.optInt("trade_status") == 3) {
        initCancerReceiver();
      } else {
        intentReceiver(this, msg, content);
      }
      if (order.optInt("trade_status") == 4) {
        initTouSuReceiver();
      }
      if (order.optInt("trade_status") == 6) {
        initCancelReceiver();
      }
    }
  }

  /**
   * Missing order coordinates are put as NaN, because optDouble returns NaN for absent keys.
   */
  private PendingIntent getClickPendingIntent(Context context, UMessage msg, JSONObject content) {
    String order_id = content.optString("order_id");
    String type = content.optString("type");

    Intent clickIntent = new Intent();

    clickIntent.putExtra("msg_id", msg.extra.get("i"));
    clickIntent.putExtra("order_id", order_id);
    clickIntent.putExtra("type", type);
    JSONObject order = content.optJSONObject("order");

    if (order != null) {
      clickIntent.putExtra("trade_status", order.optInt("trade_status"));
      clickIntent.putExtra("sender_addr_latitude", order.optDouble("sender_addr_latitude"));
      clickIntent.putExtra("sender_addr_longitude", order.optDouble("sender_addr_longitude"));
      clickIntent.putExtra("receiver_addr_latitude", order.optDouble("receiver_addr_latitude"));
      clickIntent.putExtra("receiver_addr_longitude", order.optDouble("receiver_addr_longitude"));
    }
    if (type.equals("5")) {
      clickIntent.putExtra("title", content.optString("title"));
      clickIntent.putExtra("href", content.optString("href"));
      clickIntent.putExtra("content", content.optString("content"));
    }
    clickIntent.setClass(context, NotificationClickReceiver.class);

    // The time truncated to int gives each notification its own request code; if codes ever match,
    // FLAG_UPDATE_CURRENT replaces the older extras.
    return PendingIntent.getBroadcast(context, (int) System
        .currentTimeMillis(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Reads order without a null check, and is called only inside showNotification's order != null
   * block.
   */
  private void intentReceiver(Context context, UMessage msg, JSONObject content) {
    Intent intent = new Intent(context, NotificationClickReceiver.class);
    JSONObject order = content.optJSONObject("order");
    intent.putExtra("msg_id", msg.extra.get("i"));
    intent.putExtra("order_id", content.optString("order_id"));
    intent.putExtra("type", content.optString("type"));
    intent.putExtra("trade_status", order.optInt("trade_status"));
    intent.putExtra("sender_addr_latitude", order.optDouble("sender_addr_latitude"));
    intent.putExtra("sender_addr_longitude", order.optDouble("sender_addr_longitude"));
    intent.putExtra("receiver_addr_latitude", order.optDouble("receiver_addr_latitude"));
    intent.putExtra("receiver_addr_longitude", order.optDouble("receiver_addr_longitude"));
    sendBroadcast(intent);
  }

  private void initCancerReceiver() {
    Intent init = new Intent("action_clear_cancel");
    sendBroadcast(init);
  }

  private void initTouSuReceiver() {
    Intent init = new Intent("action_order_finish");
    sendBroadcast(init);
  }

  private void initCancelReceiver() {
    Intent init = new Intent("action_user_cancel");
    sendBroadcast(init);
  }

}
