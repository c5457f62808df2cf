package com.syvania.caixiansong.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvania.caixiansong.AppTestCase;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine area's helpers: screens built with their controller (destroyed after the test, as the app keeps its
 * fragments in statics), the customer's mine tab, list rows, popups, and the server's rows and endpoints.
 */
public abstract class MineTestCase extends AppTestCase {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
            }
        }
    }

    /** Builds the screen from its Intent, as Android would, and keeps it to destroy after the test. */
    <T extends Activity> T screen(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        c.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The screen that {@code from} started, checked to be the one expected. */
    <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return screen(expected, intent);
    }

    /** The screen comes back to the front, as when the one it started finishes. */
    void comeBack(Activity activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The customer logged in, on the mine tab of the main screen with its counts loaded. */
    MainActivity mineTab() {
        MainActivity main = screen(MainActivity.class, login(CUSTOMER, PASSWORD));
        click(main.findViewById(R.id.layout_mine));
        await("the mine tab's counts", () -> !text(main, R.id.tv_contract_phone).isEmpty());
        return main;
    }

    /** The list's own adapter (a CustomListView puts a header row before it). */
    static Adapter rows(ListView list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static View row(ListView list, int i) {
        return rows(list).getView(i, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().getWindow().findViewById(id);
    }

    static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(toast()));
    }

    Map<String, Object> find(String table, Object... keysAndValues) {
        return server.store().find(table, keysAndValues);
    }

    List<Map<String, Object>> select(String table, Object... keysAndValues) {
        return server.store().select(table, keysAndValues);
    }

    /** Calls client-api/NAME (with its query) and the form, a GET when form is null; answers the envelope. */
    JSONObject call(String name, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/client-api/" + name).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new JSONObject(new String(read(c), StandardCharsets.UTF_8));
    }

    /** The bytes that the server serves at its relative path. */
    byte[] served(String path) throws IOException {
        return read((HttpURLConnection) new URL(server.url() + "/" + path).openConnection());
    }

    private static byte[] read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
