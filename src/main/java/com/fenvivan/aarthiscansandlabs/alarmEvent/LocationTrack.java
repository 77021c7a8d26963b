package com.fenvivan.aarthiscansandlabs.alarmEvent;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

/**
 * Also acts as its own MainPageConnect so replies come back through connect.
 */
public class LocationTrack extends Service implements MainPageConnect {
    private static final String TAG = "RegIntentService";

    SampleAlarmReceiver alarm = new SampleAlarmReceiver();
    boolean stop = false;

    MainPageConnect mainPageConnect;
    LatLng destin;
    int onGoingOrder;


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
        // Restarted by the system after being killed, like LocationData.
        return Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        Log.d("Task Removed","Called");
        alarm.setAlarm(getApplicationContext());
        super.onTaskRemoved(rootIntent);
    }
    @Override
    public void onDestroy() {
        Log.d("Task Destroyed","Called");
        stopSelf();
        alarm.setAlarm(getApplicationContext());
        super.onDestroy();
    }

    private void onHandleIntent() {

        BackgroundProcess backgroundProcess = new BackgroundProcess();
        Log.w("on Handle event ","on handle event ");
        mainPageConnect = this;
        // A session is started before the position is read whenever the session id is still "NEW".
        if (BackgroundProcess.sessionID.equalsIgnoreCase("NEW")) {
            backgroundProcess.initilize();
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean isGPSEnabled;
        JSONObject object;

        Log.d("Intent11 ","Call1");
        object = new JSONObject();
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        double latitude = 0.0, longitude = 0.0;
        if(isGPSEnabled) {
            Log.d("Intent","Call2");
            // Each run builds a new GPSEvent, which registers as a location listener and is never
            // unregistered here.
            GPSEvent locationTrack = new GPSEvent(this);
            Location location = locationTrack.getLocation();
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.d("latitude", longitude+"");
                Log.d("longitude", latitude+"");
            }
        }
        destin = new LatLng(latitude,longitude);
        // Sends on every run, with no check against the stored position, and 0.0, 0.0 when no fix
        // is available.
        sendLocation(getApplicationContext(),object,latitude,longitude);
        Log.d("Intent","Registration");

    }

    /**
     * Offline calls only log; destin is set before the check either way.
     */
    public void sendLocation(Context context, JSONObject request, double latitude, double longitude) {
        destin = new LatLng(latitude, longitude);
        Log.d("BackgroundProcess","sendLocation"+ BackgroundProcess.sessionID);
        onGoingOrder = Util.retrieveFromSharedPrefrenceInt(getApplicationContext(),"OnGoingOrder");
        Log.w("splash ", "splash "+onGoingOrder);
        if(Util.isOnline(context)) {
            try {

                Log.d("IMEI","1"+onGoingOrder+"\n"+StaticValues.id+"\n"+latitude+","+longitude);

                // toggleRequest is called in both the log line here and the finally block, so when
                // online it runs twice per call.
                Log.w("json","object "+Util.toggleRequest(getApplicationContext(), latitude, longitude));
                StaticValues.checkLatLng = true;
                Log.w("update","req "+StaticValues.updateReq);
            } finally {
                Log.w("FINALLY ","FINALLY "+Util.toggleRequest(getApplicationContext(), latitude, longitude));
            }
        } else {
            Log.d("BackgroundProcess","NetOff");
        }
    }

    @Override
    public void connect(String req) {
      String response = null;
        req = req.trim();
        try {
            response = BackgroundProcess.securityAES_RES.getDecryptData(req);
        } catch (Exception e) {
            e.printStackTrace();
            response = "";
        }
        Log.w("--- Trace Response---", response);

        ReqResponse headerResponse = JSONConverter
                .convertJsonToReqResponse(response);
        Log.w("wefdwe","cdsc "+headerResponse.getTCD());
        // Only a reply whose code matches StaticValues.updateReq is handled, and here only logged.
        if (headerResponse.getTCD().equalsIgnoreCase(StaticValues.updateReq)) {
            Log.w("tcd","tmg "+headerResponse.getTCD()+"\n"+headerResponse.getTMG());
        }
    }
}
