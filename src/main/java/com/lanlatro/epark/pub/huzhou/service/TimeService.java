/*
 * Started service that keeps a parking timer in seconds and broadcasts it every second. A start
 * intent whose service extra is TIME_UPDATE sets the type and, for afterpay or prepay, the
 * starting count, then replaces any running Timer; each tick counts up for afterpay or down for
 * prepay and sends the value on a fixed action with type 2. The count is static, so it is shared
 * across starts in the same process, and onDestroy stops the timer.
 */
package com.lanlatro.epark.pub.huzhou.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lanlatro.epark.pub.huzhou.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimeService extends Service {

    private Timer pretimer;
    static int roadtimes;
    public static final int APP_UPDATE = 0;
    public static final int TIME_UPDATE = 1;

    public static final int TYPE_AFTERPAY = 2;
    public static final int TYPE_PREPAY = 3;
    public static final int TYPE_PARKPAY = 4;
    private int parktype;


    public TimeService() {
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
        // A null intent or any other service code leaves the type, count and timer as they were.
        if (intent != null && intent.getIntExtra("service", 0) == TIME_UPDATE) {
            parktype = intent.getIntExtra("parktype", TYPE_AFTERPAY);
            if (parktype == TYPE_AFTERPAY || parktype == TYPE_PREPAY) {
                roadtimes = intent.getIntExtra("times", 0);
            }
            startTimerTask();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startTimerTask() {
        // For any other type no new timer starts, and an old one keeps broadcasting an unchanged
        // count because run checks the current type on each tick.
        if (parktype == TYPE_AFTERPAY || parktype == TYPE_PREPAY) {
            if (pretimer != null) {
                pretimer.cancel();
                pretimer = null;
            }
            pretimer = new Timer();
            // every second: count up for afterpay, down for prepay, and broadcast the value
            pretimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The first tick runs at once, so the count moves before the first broadcast:
                    // a prepay start with times 60 sends 59, then 58, and keeps going below zero.
                    if (parktype == TYPE_AFTERPAY) {
                        roadtimes++;
                    } else if (parktype == TYPE_PREPAY) {
                        roadtimes--;
                    }
                    Intent intent = new Intent("com.zbtpark.parkingpay.times.acition");
                    intent.putExtra("seconds", roadtimes);
                    intent.putExtra("type", 2);
                    sendBroadcast(intent);
                }
            }, 0, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pretimer != null) {
            pretimer.cancel();
            pretimer = null;
        }
    }

    /**
     * Creates a minimum-importance channel and promotes the service to the foreground with
     * notification id 1 on that channel.
     */
    private void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "com.lanlatro.epark.pub.huzhou";
        String name = "湖州停车";
        int importance = NotificationManager.IMPORTANCE_MIN;
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        mChannel.setDescription("");
        notificationManager.createNotificationChannel(mChannel);

        startForeground(1,
                new Notification.Builder(this)
                .setContentTitle("New Message")
                .setContentText("You've received new messages.")
                .setSmallIcon(R.mipmap.icon_launcher)
                .setChannelId(id)
                .build());
    }
}
