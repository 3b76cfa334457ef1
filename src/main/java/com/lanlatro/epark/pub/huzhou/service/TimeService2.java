/*
 * Started service that counts parking time up in seconds and broadcasts it every second. A start
 * intent with service extra TIME_UPDATE sets the type, which defaults to TYPE_PARKPAY, and for
 * that type loads the starting count from times, then replaces any running Timer. Broadcasts use
 * the same action as TimeService but carry type 4, so receivers tell the two apart by that extra.
 * The count is static, shared across starts in the same process, and onDestroy stops the timer.
 */
package com.lanlatro.epark.pub.huzhou.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;

import com.lanlatro.epark.pub.huzhou.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimeService2 extends Service {

    private Timer parktimer;
    static int parktimes;
    public static final int APP_UPDATE = 0;
    public static final int TIME_UPDATE = 1;

    public static final int TYPE_PARKPAY = 4;
    private int parktype;

    public TimeService2() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or another service code changes nothing; a start with a parktype other
        // than TYPE_PARKPAY leaves any running timer ticking, but its ticks stop counting since
        // run checks the current type.
        if (intent != null && intent.getIntExtra("service", 0) == TIME_UPDATE) {
            parktype = intent.getIntExtra("parktype", TYPE_PARKPAY);
            if (parktype == TYPE_PARKPAY) {
                parktimes = intent.getIntExtra("times", 0);
            }
            startTimerTask();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startTimerTask() {
        if (parktype == TYPE_PARKPAY) {
            if (parktimer != null) {
                parktimer.cancel();
                parktimer = null;
            }
            parktimer = new Timer();
            // counts up every second and broadcasts the elapsed time
            parktimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer ticks run on its own background thread; the first runs at once, so a
                    // start with times 0 broadcasts 1 immediately, then 2 a second later.
                    if (parktype == TYPE_PARKPAY) {
                        parktimes++;
                    }
                    Intent intent = new Intent("com.zbtpark.parkingpay.times.acition");
                    intent.putExtra("seconds", parktimes);
                    intent.putExtra("type", 4);
                    sendBroadcast(intent);
                }
            }, 0, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (parktimer != null) {
            parktimer.cancel();
            parktimer = null;
        }
    }

    /**
     * Creates a high-importance channel with red lights and vibration, and puts the service in the
     * foreground with notification id 1; the channel id matches the one in TimeService.
     */
    private void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "com.lanlatro.epark.pub.huzhou";
        String name = "湖州停车";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        mChannel.setDescription("");
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(true);
        // Values are milliseconds, alternating wait and vibrate, starting with a wait.
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        notificationManager.createNotificationChannel(mChannel);
        //发送通知
        Notification notification = new Notification.Builder(this)
                .setContentTitle("New Message")
                .setContentText("You've received new messages.")
                .setSmallIcon(R.mipmap.icon_launcher)
                .setChannelId(id)
                .build();
        startForeground(1, notification);
    }
}
