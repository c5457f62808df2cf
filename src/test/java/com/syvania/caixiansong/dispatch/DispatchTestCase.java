package com.syvania.caixiansong.dispatch;

import android.app.Activity;
import android.view.View;

import com.syvania.caixiansong.AppTestCase;

import org.json.JSONObject;
import org.junit.After;

import java.util.Calendar;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;

/**
 * The dispatch area's helpers: orders made ready for a courier on the server as the customer and the shop make them,
 * the courier's rows, withdrawal days and the server's refusals.
 */
public abstract class DispatchTestCase extends AppTestCase {

    /** Courier 3 carries product orders (type 2), courier 4 errands (type 1). */
    static final String EXPRESS_COURIER = "13800000004";
    /** The seeded paid product order of the customer at shop 1 (delivery money 5.00). */
    static final String PRODUCT_ORDER = "1";

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The seeded paid product order, stocked by its shop for the platform's couriers (trade_status 2). */
    void stocked() throws Exception {
        ok(call("merchant-stock-ok", "user_id", "2", "order_id", PRODUCT_ORDER, "status", "2"));
    }

    /** An errand placed and paid by balance by the customer (12.00 for 4.2 km); answers its id. */
    String paidErrand() throws Exception {
        JSONObject placed = ok(call("express-order-add", "user_id", "1", "sender_addr_city", "深圳市",
                "sender_addr_area", "南山区", "sender_addr_street", "粤海街道",
                "sender_addr_latitude", "22.5405", "sender_addr_longitude", "113.9532",
                "receiver_name", "黄小姐", "receiver_phone", "13900000009", "receiver_addr_city", "深圳市",
                "receiver_addr_street", "华富街道", "receiver_addr_latitude", "22.5431", "receiver_addr_longitude", "114.0579",
                "weight", "2", "distance", "4200"));
        String id = placed.getJSONObject("content").getString("order_id");
        ok(call("order-pay", "user_id", "1", "order_id", id, "pay_type", "1"));
        return id;
    }

    /** Withdrawals are open on that weekday only (config withdrawday: 1 Monday … 7 Sunday). */
    @SuppressWarnings("unchecked")
    void withdrawDay(int day) {
        ((Map<String, Object>) server.store().object("config").get("withdrawmoney_config"))
                .put("withdrawday", String.valueOf(day));
    }

    void withdrawDayIsToday() {
        withdrawDay((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
    }

    String courierOf(String id) {
        return Store.str(order(id), "deliveryman_id");
    }

    Map<String, Object> courier(String userId) {
        return find("deliverymen", "user_id", userId);
    }

    /** The refusal's msg (failing on a success). */
    static String refused(JSONObject answer) {
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return answer.optString("msg");
    }
}
