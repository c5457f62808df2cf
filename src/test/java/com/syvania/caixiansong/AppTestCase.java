package com.syvania.caixiansong;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.syvania.caixiansong.module.push.MyPushIntentService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Server;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement, started fresh for each test on 127.0.0.1;
 * the setting {@code caixiansong.backend} points every backend URL of the app at it. Below: the helpers that the
 * areas share (screens, lists, dialogs, the device's part, the server's rows and endpoints).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static final String CUSTOMER = "13800000001";
    public static final String MERCHANT = "13800000002";
    public static final String COURIER = "13800000003";
    public static final String PASSWORD = "123456";

    protected Server server;

    /** The screens that the test built, destroyed after it as leaving them would (some keep fragments in statics). */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    @Before
    public void startServer() throws java.io.IOException {
        server = Server.start(0);
        System.setProperty("caixiansong.backend", server.url());
    }

    @After
    public void stopServer() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                if (!SCREENS.get(i).get().isDestroyed()) {
                    SCREENS.get(i).pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // a screen that can't be torn down cleanly has nothing more to tell this test
            }
        }
        SCREENS.clear();
        server.stop();
        System.clearProperty("caixiansong.backend");
    }

    /** Runs the main looper until the condition holds, giving the app's network threads time to answer. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            nap();
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a while, for answers that change nothing that can be waited on. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            nap();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the app's network threads 20 ms. */
    private static void nap() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the screen with the extras (key, value, ...: String or Integer values). */
    public static <T extends Activity> T open(Class<T> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return open(cls, intent);
    }

    /** Builds the screen from its Intent as Android would, gives its first server calls 100 ms, keeps it to destroy. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        SCREENS.add(controller);
        T activity = controller.setup().get();
        settle(100);
        return activity;
    }

    /** Leaves the screen, as the back key would. */
    public static void close(Activity screen) {
        if (!screen.isDestroyed()) {
            controller(screen).pause().stop().destroy();
        }
    }

    /** The screen comes back to the front, as when the one it started finishes. */
    public static void resume(Activity screen) {
        controller(screen).pause().resume();
        settle(100);
    }

    private static ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> c : SCREENS) {
            if (c.get() == screen) {
                return c;
            }
        }
        throw new AssertionError("not built here: " + screen);
    }

    /** The Intent that the screen started last, as Android would receive it. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    /** The Intent that the screen started last, checked to be for the screen expected. */
    public static Intent started(Activity from, Class<?> expected) {
        Intent intent = started(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity that the screen started, checking that it is the one expected. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return open(expected, started(from, expected));
    }

    /** Waits until the screen has started another (after a server's answer), then builds it as next does. */
    public static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        await(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Waits until a screen or a receiver starts the expected screen, then builds it as Android would. */
    public static <T extends Activity> T awaitNext(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        await(expected.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of that id in the view (a list row, a popup). */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with the given text. */
    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(toast()));
    }

    /** Clicks, then waits for the toast it leads to. */
    public static void clickFor(String toast, View view) {
        ShadowToast.reset();
        click(view);
        awaitToast(toast);
    }

    /** A view of the app's dialog shown last. */
    public static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().findViewById(id);
    }

    /** Checks the question of the app's two-button dialog and confirms it. */
    public static void confirm(String question) {
        await("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(question, ((TextView) inDialog(R.id.double_check_content)).getText().toString());
        click(inDialog(R.id.tv_confirm));
    }

    /** The popup shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** How many rows the list has from its adapter (a pull-to-refresh header not counted); 0 without an adapter. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount();
    }

    /** A row view that the list's adapter makes for the position (a pull-to-refresh header not counted). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    /** The screen's own row view of the list at the adapter position (header not counted), once it is there. */
    public static View row(Activity screen, ListView list, int position) {
        await("row " + position, () -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + position);
        layOut(screen);
        View row = list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
        assertNotNull("row " + position, row);
        return row;
    }

    /** The screen's list of that id, once it has that many rows. */
    public static ListView list(Activity screen, int id, int count) {
        ListView list = (ListView) screen.findViewById(id);
        await(count + " rows", () -> rows(list) == count);
        return list;
    }

    /** Taps the list's item, as a person would. */
    public static void pick(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Lays the screen out on a 1080×1920 display. */
    public static void layOut(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Hands the picking screen's result back to the screen that asked for it. */
    public static void handBack(Activity screen, Intent request, Activity picker) {
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the screen's picture and "from the gallery" in its pop-up: the request that it makes of the gallery. */
    public static Intent gallery(Activity screen, int imageId) {
        click(screen.findViewById(imageId));
        click(popup().getContentView().findViewById(R.id.btn_pick_photo));
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Answers the gallery with the image and the crop that follows with the cut, as the device would; the crop's request. */
    public static Intent pickAndCrop(Activity screen, int imageId, Uri image, Bitmap cut) {
        Intent pick = gallery(screen, imageId);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cut));
        return crop;
    }

    /** The push service gets the message's body, as the UMeng service hands it over. */
    public static void push(String body) {
        Robolectric.buildService(MyPushIntentService.class, new Intent(RuntimeEnvironment.getApplication(),
                MyPushIntentService.class).putExtra("body", body)).create().startCommand(0, 1);
    }

    /** The push service gets the message of that id, as the UMeng service hands it over. */
    public static void push(String msgId, String title) throws Exception {
        push(new JSONObject().put("body", new JSONObject().put("title", title).put("text", title))
                .put("extra", new JSONObject().put("i", msgId)).toString());
    }

    /** The clock moves on by the given seconds, running what falls due. */
    public static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the screen's map holds: its "markers" or "polylines" (the map stand-in draws nothing). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> drawn(Activity screen, String what) {
        try {
            Field f = AMap.class.getDeclaredField(what);
            f.setAccessible(true);
            return (List<T>) f.get(((MapView) screen.findViewById(R.id.mapView)).getMap());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen, as a person would; returns the screen it opens. */
    public static Intent login(String phone, String password) {
        com.syvania.caixiansong.module.common.LoginActivity login = open(com.syvania.caixiansong.module.common.LoginActivity.class);
        type(login, R.id.et_user_phone, phone);
        type(login, R.id.et_user_pwd, password);
        click(login.findViewById(R.id.tv_login));
        await("login", login::isFinishing);
        return started(login);
    }

    /** The server's first row of the table that has the keys' values. */
    public Map<String, Object> find(String table, Object... keysAndValues) {
        return server.store().find(table, keysAndValues);
    }

    /** The server's rows of the table that have the keys' values. */
    public List<Map<String, Object>> select(String table, Object... keysAndValues) {
        return server.store().select(table, keysAndValues);
    }

    /** The server's row of the order. */
    public Map<String, Object> order(String orderId) {
        return find("orders", "order_id", orderId);
    }

    /** The order's trade_status on the server. */
    public int status(String orderId) {
        return Store.intv(order(orderId), "trade_status", -1);
    }

    /** The user's balance on the server. */
    public String balance(String userId) {
        return Store.str(find("users", "user_id", userId), "balance");
    }

    /** Calls an endpoint as another user's app does: a form POST of the pairs (key, value, ...), a GET without. */
    public JSONObject call(String endpoint, String... pairs) throws Exception {
        if (pairs.length == 0) {
            return get(endpoint);
        }
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return post(endpoint, form.toString());
    }

    /** Calls client-api/ENDPOINT (with its query) with a GET; answers its envelope. */
    public JSONObject get(String endpoint) throws Exception {
        return post(endpoint, null);
    }

    /** Calls client-api/ENDPOINT (with its query) with the form (null: a GET); answers its envelope. */
    public JSONObject post(String endpoint, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/client-api/" + endpoint).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new JSONObject(new String(read(c), StandardCharsets.UTF_8));
    }

    /** The bytes of the server's answer. */
    public static byte[] read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Checks that the server accepted the call; answers its envelope. */
    public static JSONObject ok(JSONObject answer) {
        assertEquals(answer.toString(), 0, answer.optInt("code"));
        return answer;
    }
}
