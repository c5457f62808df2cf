package com.syvania.caixiansong.orders;

import android.app.Activity;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The orders area's helpers: orders in any state made from the seeded paid order, list rows, the confirm dialog,
 * screens built with their controller (destroyed after the test, as leaving them would: the order detail and
 * review tabs keep their fragments in statics), and direct calls to the server.
 */
public abstract class OrdersTestCase extends AppTestCase {

    /** The seeded paid order of the customer (stubs/server/data/seed-orders.json). */
    static final String PAID_ORDER = "1";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        controllers.clear();
    }

    /** A copy of the seeded paid order and its lines, in the given status and with the given courier (or ""). */
    String order(int status, String courier) {
        Map<String, Object> seed = server.store().find("orders", "order_id", PAID_ORDER);
        Map<String, Object> o = new LinkedHashMap<>(seed);
        String id = server.store().nextId("orders", "order_id");
        o.put("order_id", id);
        o.put("trade_no", "2024031010000000" + id);
        o.put("trade_status", status);
        o.put("deliveryman_id", courier);
        o.put("delivery_user_id", courier.isEmpty() ? "0" : courier);
        server.store().insert("orders", "order_id", o);
        for (Map<String, Object> line : server.store().select("order_products", "order_id", PAID_ORDER)) {
            Map<String, Object> copy = new LinkedHashMap<>(line);
            copy.remove("order_product_id");
            copy.put("order_id", id);
            server.store().insert("order_products", "order_product_id", copy);
        }
        return id;
    }

    Map<String, Object> row(String table, String idKey, String id) {
        return server.store().find(table, idKey, id);
    }

    /** Builds a screen (kept for destruction after the test). */
    <T extends Activity> T screen(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        settle(100);
        return c.get();
    }

    <T extends Activity> T screen(Class<T> cls, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        return screen(cls, intent);
    }

    /** The screen that from started, built as Android would. */
    <T extends Activity> T nextScreen(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return screen(expected, intent);
    }

    /** Leaves the screen, as the back key would. */
    void close(Activity activity) {
        controller(activity).pause().stop().destroy();
    }

    /** The screen comes back to the front after the one it opened has finished. */
    void resume(Activity activity) {
        controller(activity).pause().resume();
        settle(100);
    }

    private ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError("not built here: " + activity);
    }

    /** The screen's own list row at an adapter position (a header row of a pull-to-refresh list is skipped). */
    static View rowView(Activity activity, ListView list, int position) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertNotNull("row " + position, row);
        return row;
    }

    /** Presses the confirm button of the app's open two-button dialog. */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /** Waits for a toast with the given text. */
    static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(toast()));
    }

    JSONObject get(String endpoint) throws Exception {
        return post(endpoint, null);
    }

    /** The server's answer to a form (null: a GET). */
    JSONObject post(String endpoint, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/client-api/" + endpoint).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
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

    static int code(JSONObject answer) {
        return answer.optInt("code");
    }

    static void shows(View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
