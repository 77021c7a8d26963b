package com.fenvivan.aarthiscansandlabs.alarmEvent;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started by the repeating alarm; each start reads one position and may send it.
 */
public class LocationData extends Service {
    private static final String TAG = "RegIntentService";

    SampleAlarmReceiver alarm = new SampleAlarmReceiver();


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId)
    {
        Log.d("ALarm Receiver","Service");
        onHandleIntent();
        super.onStartCommand(intent, flags, startId);
        // START_STICKY lets the system recreate the service after it is killed.
        return Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        Log.d("Task Removed","Called");
        // Re-arms the alarm when the app task is swiped away so tracking keeps running.
        alarm.setAlarm(getApplicationContext());
        super.onTaskRemoved(rootIntent);
    }
    @Override
    public void onDestroy() {
        Log.d("Task Destroyed","Called");
        // Re-arms on destroy too, so a stopped service is started again by the alarm.
        alarm.setAlarm(getApplicationContext());
        super.onDestroy();

    }

    private void onHandleIntent() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean isGPSEnabled;
        JSONObject object;

        Log.d("Intent1 ","Call1");
        object = new JSONObject();
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // When GPS is off or no fix is found, nothing is compared or sent.
        double latitude = 0.0, longitude = 0.0;
        boolean hasFix = false;
        if(isGPSEnabled) {
            Log.d("Intent","Call2");
            Location location = new GPSEvent(this).getLocation();
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                hasFix = true;
                Log.d("latitude", longitude+"");
                Log.d("longitude", latitude+"");
            }
        }
        if (!hasFix) {
            return;
        }
        Log.d("Intent","Registration");
        try {
            object.put("orderId", StaticValues.orderID+"");
            object.put("updateSource", latitude+","+longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("","JSONVALUE12 "+object.toString());
        Log.d("Lati","JSONVALUE122 "+Util.retrieveLatituteFromSharedPrefrence(getApplicationContext()));
        Log.d("Long","JSONVALUE344 "+Util.retrieveLongituteFromSharedPrefrence(getApplicationContext()));
        Log.d("isonline","JSONVALUE444 "+Util.isOnline(getApplicationContext()));
        Log.d("isonlineLL","JSONVALUE566 "+Util.retrieveLatituteFromSharedPrefrence(getApplicationContext()).equalsIgnoreCase(latitude+""));
        Log.d("isonlineLN","JSONVALUE"+Util.retrieveLongituteFromSharedPrefrence(getApplicationContext()).equalsIgnoreCase(longitude+""));
        // Only send when the position differs from the stored one
        if(Util.retrieveLatituteFromSharedPrefrence(getApplicationContext()).equalsIgnoreCase(latitude+"")) {
            Log.d("BackgroundProcess12 ","Lati"+BackgroundProcess.sessionID);
            if (Util.retrieveLongituteFromSharedPrefrence(getApplicationContext()).equalsIgnoreCase(longitude + "")) {
                Log.d("BackgroundProcessCC ","Longi"+BackgroundProcess.sessionID);
            } else {
                sendLocation(getApplicationContext(), object, latitude, longitude);
            }
        } else {
            sendLocation(getApplicationContext(),object,latitude,longitude);
        }
    }

    /**
     * Does nothing when offline. With session "NEW" it hands the data to a new BackgroundProcess;
     * otherwise it only saves the position locally.
     */
    public static void sendLocation(Context context, JSONObject request, double latitude, double longitude) {
        Log.d("BackgroundProcessAA ","sendLocation"+ BackgroundProcess.sessionID);
        if(Util.isOnline(context)) {
            Log.d("BackgroundProcessBB ","sessionID"+ BackgroundProcess.sessionID);
            BackgroundProcess backgroundProcess = new BackgroundProcess();
            Log.d("BackgroundProcessBP ","sessionID"+ BackgroundProcess.sessionID);
            // The comparison is case-insensitive, so "new" also starts a session.
            if (BackgroundProcess.sessionID.equalsIgnoreCase("NEW")) {
                // The details are stored before initilize, which runs with them already set.
                backgroundProcess.storeDetails(request, latitude, longitude);
                backgroundProcess.initilize(1,context);
            } else {
                Util.storedLatitudeIntoSharedPreference(context, latitude + "");
                Util.storedLongituteIntoSharedPreference(context, longitude + "");
            }
        } else {
            Log.d("BackgroundProcess","NetOff");
        }
    }

    /**
     * Channels exist only from API 26; the id "default" must match the one used in
     * sendNotification.
     */
    public void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = new NotificationChannel("default",
                "Channel name",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Channel description");
        notificationManager.createNotificationChannel(channel);
    }

    public void sendNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle("NammaLab")
                .setContentText("Static");

        // Ongoing keeps the notification from being swiped away; id 1 means each call replaces the
        // previous one.
        builder.setOngoing(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Log.w("notify me 8","");
        notificationManager.notify(1, builder.build());
    }
}
