/*
 * Reacts to the countdown broadcasts sent by TimerService. A tick with action IN_RUNNING only logs
 * the remaining seconds carried in the time extra. END_RUNNING, sent when the countdown ends with
 * TimerService.isRunning still true, posts a notification and then asks the server to cancel the
 * pending order. The cancel request reads the user and order ids through SPUtil and is queued on
 * the application's shared Volley request queue, so its reply arrives later on a callback.
 */
package com.syvania.caixiansong.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.home.OrderPayActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.service.TimerService;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计时的广播接收器
 */
public class CountTimeReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(TimerService.IN_RUNNING)) {
            String time = intent.getStringExtra("time");

            LUtil.d("倒计时:" + time);
        } else if (intent.getAction().equals(TimerService.END_RUNNING)) {
            // The notification is shown before the request is queued, so the user is told even if
            // the cancel call later fails.
            showNotification(context);
            cancelOrder(context);
        }
    }



    /**
     * 超时自动取消订单
     */
    private void cancelOrder(final Context mContext) {

        // Both ids default to an empty string when nothing was saved under these keys; they are
        // final so the callbacks can use them.
        final String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        final String order_id = (String) SPUtil.get(mContext, "sp_user_order_id", "");

        String url = "http://server.example/client-api/order-cancel";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 in the JSON reply counts as success; only then is the payment
                    // screen closed, and only if one is held in its static field.
                    if (jsonObject.optInt("code") == 0) {
                        if (OrderPayActivity.mOrderPayActivity != null)
                            OrderPayActivity.mOrderPayActivity.finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LUtil.d("超时自动取消订单user_id：" + user_id + ";order_id:" + order_id + response);
            }

        }, new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LUtil.d("超时自动取消订单失败user_id：" + user_id + ";order_id:" + order_id + ";" + volleyError);
                Toast.makeText(mContext.getApplicationContext(), "订单取消失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * 显示通知
     *
     */
    private void showNotification(Context mContext) {
        // The random id, seeded from nanoTime, gives each notification its own id, and cancelAll
        // first clears this app's earlier notifications so only this one remains.
        int id = new Random(System.nanoTime()).nextInt();
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Notification.Builder mBuilder = new Notification.Builder(mContext);

        mBuilder.setContentTitle("下单提醒").setContentText("您的周围没有司机，请重新下单").setTicker("下单提醒")
                .setSound(Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.msg))
                .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true);

        Notification notification = mBuilder.getNotification();
        notification.contentIntent = getClickPendingIntent(mContext);
        manager.notify(id, notification);
    }



    private PendingIntent getClickPendingIntent(Context context) {
        Intent clickIntent = new Intent();
        // The request code is the current time in milliseconds cast to int, and
        // FLAG_UPDATE_CURRENT replaces the extras of any matching existing PendingIntent.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
