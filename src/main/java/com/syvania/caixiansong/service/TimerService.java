/*
 * Runs one countdown per start command and reports it by broadcast. Every second an IN_RUNNING
 * intent carries the whole seconds left in its time extra. At the end, END_RUNNING is sent only if
 * the static isRunning flag is still true, and then the service stops itself.
 */
package com.syvania.caixiansong.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.syvania.caixiansong.utils.common.LUtil;

/**
 * 倒计时服务
 */
public class TimerService extends Service {

    private CountDownTimer mCodeTimer;
    /**
     * Held in milliseconds and static, so a start without cancel_time reuses the length from the
     * previous start; it starts at 60 seconds.
     */
    private static int TIME_COUNT = 60 * 1000;
    public static final String IN_RUNNING = "in_running";
    public static final String END_RUNNING = "end_running";
    public static boolean isRunning = true;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // cancel_time 以秒为单位，TIME_COUNT 以毫秒为单位
        if (intent != null)
            TIME_COUNT = intent.getIntExtra("cancel_time", TIME_COUNT / 1000) * 1000;
        // Each start resets the flag, so a flag cleared for an earlier order does not suppress
        // END_RUNNING for this one.
        isRunning = true;

        LUtil.d("TimerService：onStartCommand" + TIME_COUNT);

        // Cancelling any running timer first keeps only one countdown active in the service.
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
        mCodeTimer = new CountDownTimer(TIME_COUNT, 1000) {//时间间隔设置成1秒了哦
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division drops the fraction, so 89500 ms left is sent as "89".
                broadcastUpdate(IN_RUNNING, millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {

                if (isRunning)
                    broadcastUpdate(END_RUNNING);

                stopSelf();
            }
        };

        mCodeTimer.start();

        return super.onStartCommand(intent, flags, startId);
    }

    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    private void broadcastUpdate(final String action, String time) {
        final Intent intent = new Intent(action);
        intent.putExtra("time", time);
        sendBroadcast(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
