/*
 * Helpers for picking an image through a system chooser and for turning a bitmap into JPEG bytes
 * for upload.
 */
package com.syvania.caixiansong.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class ImgUtil {

    /**
     * The chosen image comes back to the activity's onActivityResult under the given request code.
     */
    public static void chooseImage(Activity ctx, int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent = Intent.createChooser(intent, "Select Picture");
        ctx.startActivityForResult(intent, requestCode);
    }

    public static byte[] compressImage(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Wider images are scaled to width 640 with the aspect ratio kept by integer division, so
        // 1280×960 becomes 640×480; narrower ones keep their size.
        if (w > 640) {
            h = h * 640 / w;
            w = 640;
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
        }
        Log.d("cxs", "#########size:" + bitmap.getByteCount() + ",w:" + bitmap.getWidth());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps no alpha channel, and the returned array holds the whole
        // encoded stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        Log.d("cxs", "#########size:" + stream.size());
        return stream.toByteArray();
    }
}
