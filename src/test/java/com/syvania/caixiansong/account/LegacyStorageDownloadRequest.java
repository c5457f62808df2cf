package com.syvania.caixiansong.account;

import android.app.DownloadManager;
import android.os.Build;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * The device's rule for a download's public folder, which Robolectric's own shadow applies by the device's SDK
 * alone: only an app that targets API 29 or later must name one of the standard directories; an older one keeps
 * the legacy external storage, where the folder is made under the external storage's root.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageDownloadRequest extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    private DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            return super.setDestinationInExternalPublicDir(dirType, subPath);
        }
        File dir = new File(Environment.getExternalStorageDirectory(), dirType);
        dir.mkdirs();
        setDestinationFromBase(dir, subPath);
        return request;
    }
}
