package com.syvania.caixiansong.discovery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.syvania.caixiansong.AppTestCase;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.fragment.DiscoveryFragment;
import com.syvania.caixiansong.module.common.DispatchApplyActivity;
import com.syvania.caixiansong.module.common.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the discovery tests share: the customer's Discovery tab, list rows, the courier application filled in, and the
 * device's part of a photo (the gallery's pick and the crop), each photo then uploaded by the screen.
 */
abstract class DiscoveryCase extends AppTestCase {

    /** The main screen of a customer who logged in, on its Discovery tab. */
    MainActivity discoveryTab(String phone) {
        MainActivity main = open(MainActivity.class, login(phone, PASSWORD));
        click(main.findViewById(R.id.layout_discovery));
        return main;
    }

    /** A view of the Discovery tab. */
    static View tab(int id) {
        return DiscoveryFragment.getInstance().getView().findViewById(id);
    }

    /** Waits until the list has rows, then answers the row view at the adapter position (headers not counted). */
    static View shownRow(ListView list, int position) {
        await("list rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        settle(100);
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    /** Taps the row at the adapter position (headers not counted). */
    static void tapRow(ListView list, int position) {
        int at = list.getHeaderViewsCount() + position;
        list.performItemClick(shownRow(list, position), at, list.getAdapter().getItemId(at));
        settle(50);
    }

    /**
     * Taps the photo of the screen, picks "from the gallery" in the pop-up, answers the gallery with a picture and,
     * when the screen asks for it, the crop with a bitmap; then waits until the screen's upload has been answered.
     */
    void photo(Activity screen, int imageId) {
        int files = server.store().fileCount();
        Intent pick = gallery(screen, imageId);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        settle(50);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        if (asked != null && "com.android.camera.action.CROP".equals(asked.intent.getAction())) {
            Intent crop = asked.intent;
            Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
            shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        }
        await("upload", () -> server.store().fileCount() == files + 1);
        settle(300);
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // what the harness records of the chooser's answer
        }
    }

    /** Fills in the courier application's name and ID card and uploads the photos. */
    void fillIn(DispatchApplyActivity apply, int... photos) {
        type(apply, R.id.et_name, "张");
        type(apply, R.id.et_work_name, "小明");
        type(apply, R.id.et_id_card, "440305199001011234");
        for (int id : photos) {
            photo(apply, id);
        }
    }

    /** A picture in the gallery. */
    private static File picture() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Taps the button and answers the toast that the tap or the server's answer shows. */
    static String submit(View button) {
        int toasts = ShadowToast.shownToastCount();
        click(button);
        await("a toast", () -> ShadowToast.shownToastCount() > toasts);
        return toast();
    }

    /** Taps the Discovery tab's courier entry: the screen it opens for the user's application. */
    static Class<?> entry(MainActivity main) {
        click(tab(R.id.layout_apply_dispatch));
        await("is-apply", () -> shadowOf(main).peekNextStartedActivity() != null);
        try {
            return Class.forName(started(main).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
