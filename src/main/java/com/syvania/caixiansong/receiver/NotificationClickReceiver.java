/*
 * Routes a notification click to a screen chosen by the type string and trade_status int in the
 * broadcast's extras, passing on the order id and the sender and receiver coordinates. Type 1 with
 * status 2 stops the order countdown and opens the express detail screen. Type 4 with status 1
 * opens the grab-order screen. Type 1 with status 4 opens the rating dialog and closes the detail
 * screen. Type 5 opens a text or web page. Each of the first three targets is started only while
 * its static instance field is null, so an already-open screen is not launched again.
 */
package com.syvania.caixiansong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvania.caixiansong.module.common.TextViewActivity;
import com.syvania.caixiansong.module.common.WebViewActivity;
import com.syvania.caixiansong.module.dispatch.GrabOrderActivity;
import com.syvania.caixiansong.module.home.DialogCommitActivity;
import com.syvania.caixiansong.module.home.OrderPayActivity;
import com.syvania.caixiansong.module.mine.UserExpressDetailActivity;
import com.syvania.caixiansong.service.TimerService;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;

/**
 * 通知点击动作的 广播接受器
 */
public class NotificationClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String order_id = intent.getExtras().getString("order_id");
		String type = intent.getExtras().getString("type");
		// getInt and getDouble return 0 for missing keys, so an absent status or coordinate reads
		// as zero.
		int trade_status = intent.getExtras().getInt("trade_status");
		double sender_addr_latitude = intent.getExtras().getDouble("sender_addr_latitude");
		double sender_addr_longitude = intent.getExtras().getDouble("sender_addr_longitude");
		double receiver_addr_latitude = intent.getExtras().getDouble("receiver_addr_latitude");
		double receiver_addr_longitude = intent.getExtras().getDouble("receiver_addr_longitude");

		// Role defaults to 1 when nothing was saved; it is only logged here.
		int role = (Integer) SPUtil.get(context, "sp_user_role", 1);
		LUtil.d("order_id:" + order_id + ";type:" + type + ";trade_status:" + trade_status + ";role" + role);
		if (type.equals("1") && trade_status == 2) {
			//司机接单成功
			TimerService.isRunning = false;
			// With isRunning cleared, TimerService's onFinish skips END_RUNNING, so
			// CountTimeReceiver will not auto-cancel this accepted order.
			LUtil.d("司机抢单成功" + UserExpressDetailActivity.instance);
			if (UserExpressDetailActivity.instance == null) {
				// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
				// receiver's context rather than an activity.
				Intent newIntent = new Intent(context, UserExpressDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				bundle.putString("intent_order_id", order_id);
				bundle.putDouble("sender_addr_latitude", sender_addr_latitude);
				bundle.putDouble("sender_addr_longitude", sender_addr_longitude);
				bundle.putDouble("receiver_addr_latitude", receiver_addr_latitude);
				bundle.putDouble("receiver_addr_longitude", receiver_addr_longitude);
				newIntent.putExtras(bundle);
				context.startActivity(newIntent);
			}

			// The payment screen is closed whether or not the detail screen was just started.
			if (OrderPayActivity.mOrderPayActivity != null)
				OrderPayActivity.mOrderPayActivity.finish();
		} else if (type.equals("4") && trade_status == 1) {

			//有新订单，跳转至抢单页
			if (GrabOrderActivity.instance == null) {
				Intent newIntent = new Intent(context, GrabOrderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				bundle.putString("intent_order_id", order_id);
				bundle.putDouble("sender_addr_latitude", sender_addr_latitude);
				bundle.putDouble("sender_addr_longitude", sender_addr_longitude);
				bundle.putDouble("receiver_addr_latitude", receiver_addr_latitude);
				bundle.putDouble("receiver_addr_longitude", receiver_addr_longitude);
				newIntent.putExtras(bundle);
				context.startActivity(newIntent);
			}

		} else if (type.equals("1") && trade_status == 4) {
			if(DialogCommitActivity.instance == null) {
				LUtil.d("行程结束，用户跳转到评价界面");
				Intent newIntent = new Intent(context, DialogCommitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle mBundle = new Bundle();
				mBundle.putString("intent_order_id", order_id);
				newIntent.putExtras(mBundle);
				context.startActivity(newIntent);
			}

			// The finished trip's detail screen is closed after the rating dialog is started.
			if (UserExpressDetailActivity.instance != null)
				UserExpressDetailActivity.instance.finish();

		} else if (type.equals("5")) {

			String href = intent.getExtras().getString("href");
			String title = intent.getExtras().getString("title");
			String content = intent.getExtras().getString("content");
			LUtil.d(href + ";" + title + ";" + content);

			Bundle mBundle = new Bundle();
			// An empty or null href means plain article content, shown in TextViewActivity with
			// the title and content; otherwise the href is opened as a URL in WebViewActivity.
			if (TextUtils.isEmpty(href)) {
				Intent mIntent = new Intent(context, TextViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mBundle.putString("article_id", intent.getExtras().getString("href"));
				mBundle.putString("title", title);
				mBundle.putString("content", content);
				mIntent.putExtras(mBundle);
				context.startActivity(mIntent);
			} else {
				// 打开网页
				Intent mIntent = new Intent(context, WebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mBundle.putString("url", href);
				mBundle.putString("title", title);
				mIntent.putExtras(mBundle);
				context.startActivity(mIntent);
			}
		}


	}

}
