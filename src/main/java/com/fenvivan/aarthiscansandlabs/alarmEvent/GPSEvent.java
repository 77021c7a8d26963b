package com.fenvivan.aarthiscansandlabs.alarmEvent;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

/**
 * Used as a plain helper object built with a context, not started by the system; the Service base
 * is only there for the constants and listener role.
 */
public class GPSEvent extends Service implements LocationListener {

    private final Context mContext;


    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    boolean canGetLocation = false;

    Location location;
    double latitude;
    double longitude;

    /**
     * Updates are asked for only after the device moves at least ten metres.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * One minute in milliseconds: 1000 * 60 * 1 = 60000.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
    protected LocationManager locationManager;

    public GPSEvent(Context context) {
        this.mContext = context;
        // The location is read once at construction, so a fresh instance is needed to get a newer
        // fix.
        getLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d("Task Destroyed","Called");
        stopSelf();
        super.onDestroy();
    }

    /**
     * Returns the last known fix, or null when no provider is on, no fix is cached, or any
     * exception is caught and only logged.
     */
    public Location getLocation() {
        Log.d("Location111","Step1"+location);
        try {

            locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
            Log.d("Location12 ","Step21"+locationManager);
            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.d("Location1 ","Step3"+isGPSEnabled);
            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.d("Location","Step4"+isNetworkEnabled);
            // With both providers off, canGetLocation stays false and the earlier location is
            // returned.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no location provider is enabled

            } else {
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("Network1","Network13 ");
                    Log.d("Network2","Network22 "+locationManager);
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        Log.d("Network3","LOCATION"+location);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                        Log.d("Network4","Network"+locationManager);
                    }
                    Log.d("Network5","Network"+location);
                }
                // If GPS enabled, get latitude/longitude using GPS Services
                if (isGPSEnabled) {
                    // Skips GPS whenever the network step already produced a location, even if
                    // that fix is old.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled1","GPS Enabled11 ");
                        Log.d("GPS Enabled2","GPS Enabled22 "+locationManager);
                        if (locationManager != null) {
                            Log.d("GPS Enabled3","GPS Enabled33 "+locationManager);
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            Log.d("GPS Enabled4","LOCATION"+location);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                            Log.d("GPS Enabled5","GPS Enabled"+location);
                        }
                        Log.d("GPS Enabled6","GPS Enabled"+location);
                    }
                }
            }

        } catch (Exception e) {
            Log.w("lllL ","c12V "+e);
        }

        return location;
    }

    /**
     * Listener registrations made in getLocation stay active until this is called.
     */
    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(GPSEvent.this);
        }
    }

    /**
     * Falls back to the last stored value, 0.0 before any fix, when location is null.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }

        return latitude;
    }

    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }

        return longitude;
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    /**
     * Needs a context that can show dialogs; the settings screen is opened from that same context.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);


        alertDialog.setTitle("GPS is settings");


        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");


        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.w("lll ","c12v ");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.w("lllA ","c12b ");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.w("lllV ","c12as ");
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.w("lllB ","c12vs ");
    }
}
