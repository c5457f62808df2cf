/*
 * Shows the details of a new app version passed in through the Intent and downloads the APK with
 * the system DownloadManager when the update button is tapped. On API 23 and up, the download
 * starts only once storage and phone-state permissions are held or granted. Two listeners both
 * lead to queryDownloadStatus: a ContentObserver on the downloads provider and a broadcast
 * receiver for finished downloads. That method looks up the enqueued download by its id, records
 * the progress and, on success, starts the install of the saved file and closes the screen. The
 * receiver is registered in onCreate, and both listeners are released in onDestroy.
 */
package com.syvania.caixiansong.module.common;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.utils.common.Utils;

import java.text.DecimalFormat;

public class CheckUpdateActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;
    /**
     * Observed with descendants included, so changes to any download row under this URI call
     * onChange.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    private TextView mTvVersionName;
    private TextView mTvApkSize;
    private TextView mTvUpdate;
    private TextView mTvDescribe;
    private String apk_url;
    private String describe;
    private String version_name;
    private String apk_size;
    private DownloadManager downloadManager;
    private DownloadCompleteReceiver downLoadReceiver = new DownloadCompleteReceiver();
    /**
     * Id returned by enqueue. It stays 0 until a download has been started and is replaced by
     * every new tap.
     */
    private long lastDownloadId = 0;
    private String apk_name;
    private DownloadChangeObserver downloadObserver;
    /**
     * Progress text with two decimals, for example "25.00".
     */
    private String percent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_update);
        getIntentData();
        initView();
        setValue();
        // This broadcast is sent for every finished download on the device. queryDownloadStatus
        // filters by lastDownloadId, so other downloads are ignored.
        registerReceiver(downLoadReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void getIntentData() {
        Intent intent = getIntent();
        apk_url = intent.getStringExtra("apk_url");
        // Turns literal backslash-n pairs in the extra into real line breaks, so "a\nb" is shown
        // on two lines. The "describe" extra must be present, or replace is called on null.
        describe = intent.getStringExtra("describe").replace("\\n", "\n");
        version_name = intent.getStringExtra("version_name");
        apk_size = intent.getStringExtra("apk_size");
        apk_name = intent.getStringExtra("apk_name");
    }

    private void initView() {
        mTvVersionName = (TextView) findViewById(R.id.tv_version_name);
        mTvApkSize = (TextView) findViewById(R.id.tv_apk_size);
        mTvDescribe = (TextView) findViewById(R.id.tv_describe);
        mTvUpdate = (TextView) findViewById(R.id.tv_update);
        mTvUpdate.setOnClickListener(this);
    }

    private void setValue() {
        mTvVersionName.setText(version_name);
        mTvApkSize.setText(apk_size);
        mTvDescribe.setText(describe);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update:
                // Below API 23, permissions are granted at install time, so the download starts at
                // once.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(CheckUpdateActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(
                            CheckUpdateActivity.this,
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat
                                .requestPermissions(
                                        CheckUpdateActivity.this,
                                        new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_PHONE_STATE},
                                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        callDirectly();
                    }
                } else {
                    callDirectly();
                }
                break;
        }
    }

    /**
     * 查询下载任务的状态，并根据状态作相应处理
     */
    private void queryDownloadStatus() {
        // 尚未开始下载时收到其他应用的下载完成广播
        if (downloadManager == null) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query();
        // Only the download this screen enqueued is looked up, even when a broadcast came from
        // another app's download.
        query.setFilterById(lastDownloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            //根据返回值，来判断下载情况
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            //COLUMN_TOTAL_SIZE_BYTES字段为下载文件的总大小
            int fileSizeIdx =
                    cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            //COLUMN_BYTES_DOWNLOADED_SO_FAR这个字段是已经下载文件大小
            int bytesDLIdx =
                    cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            int fileSize = cursor.getInt(fileSizeIdx);
            int bytesDL = cursor.getInt(bytesDLIdx);
            // Example: 512 of 2048 bytes gives 25.0. While the total size is still unknown it is
            // reported as -1, the result is not above zero, and percent keeps its old value.
            float down_percent = ((float) bytesDL / fileSize) * 100;
            if (down_percent > 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                this.percent = df.format(down_percent);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.d("Test", "暂停下载");
                    break;
                case DownloadManager.STATUS_PENDING:
                    Log.d("Test", "开始下载");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Log.d("Test", "下载中");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.d("Test", "下载完成");
                    // The observer is built without a Handler, so onChange may run off the main
                    // thread. The install and finish are therefore posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String path = Environment.getExternalStorageDirectory().getPath();


                            // The path matches the "/download/" public directory and apk_name set
                            // on the request in callDirectly.
                            Utils.install(
                                    path+"/download/" + apk_name,
                                    getApplicationContext());
                            finish();
                        }
                    });
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.d("Test", "下载失败");
                    // Removing the failed task deletes its row, so a later change or broadcast
                    // finds no row and does nothing.
                    downloadManager.remove(lastDownloadId);
                    //下载失败就把下载任务给去掉
                    break;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // Only the first result, the storage permission, is checked, so the download
                // starts even if phone state is refused.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callDirectly();
                }
                break;
        }
    }

    private void callDirectly() {

        // Sets downloadManager here, which is why queryDownloadStatus returns early until the
        // first download is started.
        downloadManager =
                (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apk_url));
        //保存到外部存储的download目录
        request.setDestinationInExternalPublicDir("/download/", apk_name);
        //下载中及下载完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        lastDownloadId = downloadManager.enqueue(request);

        //注册一个监听者，监听下载过程变化
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
        downloadObserver = new DownloadChangeObserver(null);
        getContentResolver().registerContentObserver(
                CONTENT_URI,
                true,
                downloadObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate. The observer is unregistered only if a
        // download was ever started.
        if (downLoadReceiver != null) {
            unregisterReceiver(downLoadReceiver);
        }
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * Forwards every change in the downloads provider to queryDownloadStatus, which gives progress
     * updates while the download runs.
     */
    class DownloadChangeObserver extends ContentObserver {

        DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryDownloadStatus();
        }
    }

    /**
     * Forwards download-complete broadcasts to queryDownloadStatus, which handles the success or
     * failure state.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryDownloadStatus();

        }
    }
}
