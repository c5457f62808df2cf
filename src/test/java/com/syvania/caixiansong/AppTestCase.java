package com.syvania.caixiansong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement, started fresh for each test on 127.0.0.1;
 * the setting {@code caixiansong.backend} points every backend URL of the app at it.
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
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a while, for answers that change nothing that can be waited on. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, (Bundle) null);
    }

    public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return open(cls, intent);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        SCREENS.add(controller);
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The Intent that the screen started last, as Android would receive it. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    /** Builds the activity that the screen started, checking that it is the one expected. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from);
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

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
}
