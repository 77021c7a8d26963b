package com.fenvivan.aarthiscansandlabs.alarmEvent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Calendar;

/**
 * Schedules {@link LocationData} to run repeatedly and enables {@link BootUpReceiver}.
 */
public class SampleAlarmReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    /**
     * Alarm deliveries reach the service directly through the pending intent; this receiver only
     * logs.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("onReceive","Context1");
        Log.d("Start Wakefull",": Alarm");
    }

    public void setAlarm(Context context) {
        Intent intent = new Intent(context, LocationData.class);
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with the same intent returns the same pending intent, so repeated calls
        // replace the schedule instead of adding one.
        alarmIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Start now and repeat roughly every half hour
        alarmMgr.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_HALF_HOUR, alarmIntent);
        ComponentName receiver = new ComponentName(context, BootUpReceiver.class);

        PackageManager pm = context.getPackageManager();

        // Enables the boot receiver at runtime so tracking resumes after a restart; DONT_KILL_APP
        // keeps the app running through the change.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        Log.d("Time","Schedule"+String.valueOf(getClass()));
    }
}
