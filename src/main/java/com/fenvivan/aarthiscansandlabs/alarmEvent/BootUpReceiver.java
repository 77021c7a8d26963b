package com.fenvivan.aarthiscansandlabs.alarmEvent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Reacts to any broadcast it is registered for; only the boot-completed action is forwarded, so
 * alarms can be rebuilt after a restart.
 */
public class BootUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("Intent","BootUpReceiver : "+action);
        if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
            Log.d("Intent","BootUpReceiver : "+action);
            // Reuses the received intent with a new action string, so any extras from the boot
            // broadcast travel with the forwarded one; it is addressed to SampleAlarmReceiver, as
            // Android hands it over addressed to this receiver and delivers no implicit broadcast
            // to a manifest receiver.
            intent.setAction("com.fenvivan.aarthiscansandlabs.alarmEvent.SampleAlarmReceiver");
            intent.setClass(context, SampleAlarmReceiver.class);
            context.sendBroadcast(intent);
        }
    }
}
