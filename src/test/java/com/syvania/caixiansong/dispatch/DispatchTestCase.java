package com.syvania.caixiansong.dispatch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvania.caixiansong.AppTestCase;
import com.syvania.caixiansong.R;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dispatch area's helpers: screens built with their controller (destroyed after the test), list rows, the app's
 * two-button dialog, orders made ready for a courier on the server as the customer and the shop make them, and
 * server calls.
 */
public abstract class DispatchTestCase extends AppTestCase {

    /** Courier 3 carries product orders (type 2), courier 4 errands (type 1). */
    static final String EXPRESS_COURIER = "13800000004";
    /** The seeded paid product order of the customer at shop 1 (delivery money 5.00). */
    static final String PRODUCT_ORDER = "1";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
            }
        }
        controllers.clear();
        System.clearProperty("amap.location");
    }

    <T extends Activity> T screen(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        c.setup();
        settle(50);
        return c.get();
    }

    <T extends Activity> T screen(Class<T> cls) {
        return screen(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The Intent of the screen that from started, checked to be the one expected. */
    static Intent opened(Activity from, Class<?> expected) {
        Intent intent = started(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the screen has started another (after a server's answer), then builds it. */
    <T extends Activity> T follow(Activity from, Class<T> expected) {
        await(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return screen(expected, opened(from, expected));
    }

    /** A screen started from outside a screen (a receiver), built as Android would. */
    <T extends Activity> T followApp(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        await(expected.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return screen(expected, intent);
    }

    /** The screen comes back to the front. */
    void resume(Activity activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
        settle(50);
    }

    /** The list's row view at the adapter position (the pull-to-refresh header not counted), once it is there. */
    static View row(Activity activity, ListView list, int position) {
        await("row " + position, () -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + position);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
        assertNotNull("row " + position, row);
        return row;
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /** Checks the question of the app's two-button dialog and confirms it. */
    static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertEquals(question, ((android.widget.TextView) dialog.findViewById(R.id.double_check_content)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm));
    }

    static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(toast()));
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
                "sender_addr_street", "粤海街道", "sender_addr_latitude", "22.5405", "sender_addr_longitude", "113.9532",
                "receiver_name", "黄小姐", "receiver_phone", "13900000009", "receiver_addr_city", "深圳市",
                "receiver_addr_street", "华富街道", "receiver_addr_latitude", "22.5431", "receiver_addr_longitude", "114.0579",
                "weight", "2", "distance", "4200"));
        String id = placed.getJSONObject("content").getString("order_id");
        ok(call("order-pay", "user_id", "1", "order_id", id, "pay_type", "1"));
        return id;
    }

    /** Withdrawals are open today (config withdrawday is today's weekday, 1 Monday … 7 Sunday). */
    @SuppressWarnings("unchecked")
    void withdrawDayIsToday() {
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        ((Map<String, Object>) server.store().object("config").get("withdrawmoney_config"))
                .put("withdrawday", String.valueOf(today));
    }

    Map<String, Object> order(String id) {
        return server.store().find("orders", "order_id", id);
    }

    int status(String id) {
        return Store.intv(order(id), "trade_status", -1);
    }

    String courierOf(String id) {
        return Store.str(order(id), "deliveryman_id");
    }

    Map<String, Object> courier(String userId) {
        return server.store().find("deliverymen", "user_id", userId);
    }

    String balance(String userId) {
        return Store.str(server.store().find("users", "user_id", userId), "balance");
    }

    static JSONObject ok(JSONObject answer) {
        assertEquals(answer.toString(), 0, answer.optInt("code"));
        return answer;
    }

    /** The refusal's msg (failing on a success). */
    static String refused(JSONObject answer) {
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return answer.optString("msg");
    }

    /** Calls an endpoint as the app does (a form POST) and answers its envelope. */
    JSONObject call(String endpoint, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/client-api/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }
}
