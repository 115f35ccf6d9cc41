/*
 * Keeps UserMessageService running: each broadcast starts the service, then arms a one-shot alarm
 * that sends this same broadcast again about two seconds later.
 */
package com.privifen.ldx.tool.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class UserMessageBroadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //启动service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setClass(context, UserMessageService.class);
            context.startForegroundService(intent);
        } else {
            intent.setClass(context, UserMessageService.class);
            context.startService(intent);
        }
        new Thread(() -> {
        });

        int mRequestCode = 1;
        Intent intent2 = new Intent(context, UserMessageBroadReceiver.class);//生成Intent对象
        // The same request code and the same explicit intent give the same PendingIntent, so each
        // set replaces the pending alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, mRequestCode, intent2, 0);//生成PendingIntent对象

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() +2000L, pendingIntent);
    }
}
