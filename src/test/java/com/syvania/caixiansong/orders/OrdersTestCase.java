package com.syvania.caixiansong.orders;

import android.view.View;

import com.syvania.caixiansong.AppTestCase;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The orders area's helpers: orders in any state made from the seeded paid order, and the server's answers. */
public abstract class OrdersTestCase extends AppTestCase {

    /** The seeded paid order of the customer (stubs/server/data/seed-orders.json). */
    static final String PAID_ORDER = "1";

    /** A copy of the seeded paid order and its lines, in the given status and with the given courier (or ""). */
    String order(int status, String courier) {
        Map<String, Object> o = new LinkedHashMap<>(order(PAID_ORDER));
        String id = server.store().nextId("orders", "order_id");
        o.put("order_id", id);
        o.put("trade_no", "2024031010000000" + id);
        o.put("trade_status", status);
        o.put("deliveryman_id", courier);
        o.put("delivery_user_id", courier.isEmpty() ? "0" : courier);
        server.store().insert("orders", "order_id", o);
        for (Map<String, Object> line : select("order_products", "order_id", PAID_ORDER)) {
            Map<String, Object> copy = new LinkedHashMap<>(line);
            copy.remove("order_product_id");
            copy.put("order_id", id);
            server.store().insert("order_products", "order_product_id", copy);
        }
        return id;
    }

    static int code(JSONObject answer) {
        return answer.optInt("code");
    }

    static void shows(View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
