/*
 * A service that, once created, sends a broadcast with action USER_MESSAGE_ACTION every 2000 ms
 * from a Timer thread until it is destroyed. On API 26 and above it posts a notification and
 * enters the foreground, using the same channel id and notification id 1 as DoctorService.
 */
package com.privifen.ldx.tool.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.privifen.ldx.R;

import java.util.Timer;
import java.util.TimerTask;

public class UserMessageService extends Service
{
    private Timer timer;

    @Override
    public void onCreate()
    {
        super.onCreate();
        //创建前台显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Creating a channel with an id that already exists does not add a second channel.
            NotificationChannel channel = new NotificationChannel("my_channel_01",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, "my_channel_01")
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle("")   //标题
                    .setContentText("")     //内容
                    .build();
            startForeground(1, notification);
        }

        //开启一个线程执行任务
        timer = new Timer();
        // The first broadcast is sent at once (delay 0), then one every 2000 ms; run executes on
        // the Timer's own background thread, not the main thread.
        timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                Intent mIntent = new Intent();
                // This intent names no component, so only receivers registered for this action
                // string get it.
                mIntent.setAction("USER_MESSAGE_ACTION");
                //发送广播
                sendBroadcast(mIntent);
            }
        }, 0, 2000);
    }

    @Override
    public void onDestroy()
    {
        if (timer != null)
        {
            // cancel stops further runs and ends the Timer thread; setting the field to null makes
            // a second onDestroy skip this block.
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
