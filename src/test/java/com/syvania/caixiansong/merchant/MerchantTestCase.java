package com.syvania.caixiansong.merchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvania.caixiansong.AppTestCase;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.MerchantActivity;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * The merchant area's helpers: the seeded shop's owner in merchant mode, screens built with their controller
 * (destroyed after the test, as the app keeps screens in statics), list rows, the app's dialogs, and the server.
 */
public abstract class MerchantTestCase extends AppTestCase {

    /** The seeded market shop of the owner 13800000002 (seed.json). */
    static final String SHOP = "1";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
            }
        }
        controllers.clear();
    }

    <T extends Activity> T screen(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        c.setup();
        settle(100);
        return c.get();
    }

    /** A screen opened with one String extra. */
    <T extends Activity> T screen(Class<T> cls, String key, String value) {
        return screen(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value));
    }

    /** The screen that from started, checked to be the one expected. */
    <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return screen(expected, intent);
    }

    /** The screen comes back to the front. */
    void resume(Activity activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                c.pause().resume();
                settle(100);
                return;
            }
        }
        fail("not built here: " + activity);
    }

    /** The owner logged in and in merchant mode on the seeded shop's dashboard, as the app restores it. */
    MerchantActivity dashboard() {
        login(MERCHANT, PASSWORD);
        MerchantActivity shop = screen(MerchantActivity.class, "intent_merchant_id", SHOP);
        await("the dashboard", () -> text(shop, R.id.tv_user_name).equals("鲜蔬果园"));
        return shop;
    }

    /** The rows a list draws from its adapter (a pull-to-refresh header is skipped). */
    static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The row of the list whose text of id is the given text. */
    static View row(ListView list, int id, String text) {
        for (View row : rows(list)) {
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A view of the app's dialog shown last. */
    static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().findViewById(id);
    }

    /** The text of a view of the app's dialog shown last. */
    static String dialogText(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(toast()));
    }

    /** Clicks, then waits for the toast it leads to. */
    static void clickFor(String toast, View view) {
        ShadowToast.reset();
        click(view);
        awaitToast(toast);
    }

    Map<String, Object> find(String table, Object... keysAndValues) {
        return server.store().find(table, keysAndValues);
    }

    /** The server's msg when it refused the POST (form: key, value, ...), "" when it accepted it. */
    String refusal(String endpoint, String... form) throws Exception {
        JSONObject answer = call(endpoint, form);
        return answer.optInt("code") == 0 ? "" : answer.optString("msg");
    }

    /** A call to the server, as another user's app makes it: GET without a form, else POST. */
    JSONObject call(String endpoint, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/client-api/" + endpoint).openConnection();
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < form.length; i += 2) {
                body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            c.setDoOutput(true);
            c.getOutputStream().write(body.substring(1).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** The customer (user 1) buys at the shop through the shopping endpoints and pays by balance; the order's id. */
    String paidOrder() throws Exception {
        assertEquals("", refusal("cart-add", "user_id", "1", "merchant_id", SHOP, "product_id", "3",
                "quantity", "3", "option_value_id", "", "demand", "", "discount_id", ""));
        JSONObject order = call("order-settlement", "user_id", "1", "merchant_id", SHOP, "user_address_id", "1",
                "coupon_id", "", "memo", "", "delivery_expect_time", "");
        String id = order.getJSONObject("content").getString("order_id");
        assertEquals("", refusal("order-pay", "order_id", id, "pay_type", "1", "user_id", "1"));
        return id;
    }
}
