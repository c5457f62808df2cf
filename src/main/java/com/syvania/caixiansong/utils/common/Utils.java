/*
 * Collects unrelated static helpers: saving a bitmap as a fixed JPEG file on external storage,
 * naming camera photos by timestamp, reading screen width and package information, reducing
 * Chinese text to pinyin initials, and opening the system installer for an apk. The only shared
 * value is PATH, which is computed once when the class loads.
 */
package com.syvania.caixiansong.utils.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具：图片存储、屏幕宽度、版本信息、拼音首字母、安装 apk
 */
public class Utils {

    /**
     * 图片存储目录（以 / 结尾），上传的图片存为其中的 head.jpg
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/caixiansong/";

    /**
     * 把图片保存为 PATH + "head.jpg"，返回该图片
     */
    public static Bitmap save2SDCard(Bitmap bitmap) {
        // A null bitmap returns null without touching storage.
        if (bitmap == null) {
            return null;
        }
        File dir = new File(PATH);
        if (!dir.exists()) {
            // Creates the folder and any missing parents on first use.
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // Always the same file name, so each call overwrites the previous picture.
            fos = new FileOutputStream(PATH + "head.jpg");
            // JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the input bitmap whether or not the write succeeded; failures are only printed.
        return bitmap;
    }

    /**
     * 拍照图片的文件名
     */
    public static String getPhotoFileName() {
        // Quoted literal, so names look like IMG_ followed by an eight-digit date, underscore and
        // six-digit time, then .jpg; Locale.CHINA fixes the digit format.
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
        return format.format(new Date()) + ".jpg";
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 signals that the package could not be found.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Empty string signals that the package could not be found.
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * 汉字的拼音首字母，其他字符原样保留
     */
    public static String getPinYinHeadChar(String str) {
        StringBuilder convert = new StringBuilder();
        // str must not be null.
        for (int i = 0; i < str.length(); i++) {
            char word = str.charAt(i);
            // Returns null for characters that are not Chinese; a character with several readings
            // yields several, and only the first is used, e.g. "北京A" becomes "bjA".
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null && pinyinArray.length > 0) {
                convert.append(pinyinArray[0].charAt(0));
            } else {
                convert.append(word);
            }
        }
        return convert.toString();
    }

    /**
     * 安装 apk
     */
    public static void install(String apkPath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apk = Uri.fromFile(new File(apkPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7+ lets no file:// Uri leave the app: the installer reads the apk through our FileProvider
            apk = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
