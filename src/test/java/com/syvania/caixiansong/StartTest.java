package com.syvania.caixiansong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.syvania.caixiansong.module.common.GuideActivity;
import com.syvania.caixiansong.module.common.LoginActivity;
import com.syvania.caixiansong.module.common.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: {@code mvn -B test -Dtest=StartTest}. It does the host's part under Robolectric: starts the
 * backend replacement, launches the manifest's launcher activity, follows each Intent that a screen starts as Android
 * would, prints each screen as it opens, and writes a screenshot of the screen it rests on to target/start.png.
 * On a first start it rests on the login screen, the person having skipped the guide.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

    @Test
    public void firstStartRestsOnLogin() throws IOException {
        Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(GuideActivity.class, screen.getClass());
        click(screen.findViewById(R.id.tv_guide_skip));
        screen = follow(screen);
        assertEquals(LoginActivity.class, screen.getClass());
        screenshot(screen, new File("target/start.png"));
    }

    /** Follows the screens that open one after the other, until one rests (starts nothing for 3 seconds). */
    private static Activity follow(Activity screen) {
        System.out.println("screen: " + screen.getClass().getName());
        long restSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - restSince < 3000) {
            settle(100);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
                System.out.println("screen: " + screen.getClass().getName());
                restSince = System.currentTimeMillis();
            }
        }
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void screenshot(Activity screen, File file) throws IOException {
        layOut(screen);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.getWindow().getDecorView().draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
