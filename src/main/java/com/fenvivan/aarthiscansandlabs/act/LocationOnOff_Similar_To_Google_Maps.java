/*
 * Activity without a layout that checks the GPS provider. When the device has GPS but it is turned
 * off, it asks Play services to show the system dialog for enabling location. enableLoc builds and
 * connects a GoogleApiClient once and then requests a high-accuracy settings check. A
 * RESOLUTION_REQUIRED status launches the resolution dialog with request code reqLoc and closes
 * this activity. onActivityResult only logs the outcome.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.List;

public class LocationOnOff_Similar_To_Google_Maps extends AppCompatActivity {
    protected static final String TAG = "LocationOnOff";
    private GoogleApiClient googleApiClient;
    /**
     * Request code passed to startResolutionForResult and matched in onActivityResult;
     * PermissionClass checks the same value in its own onActivityResult.
     */
    static final int reqLoc = 199;
    Activity myActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);

        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // finish only schedules closing, so onCreate keeps running and the checks below still
        // execute in this case.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(this)) {
            Toast.makeText(this, "Gps already enabled", Toast.LENGTH_SHORT).show();
            finish();
       }

        if (!hasGPSDevice(this)) {
            Toast.makeText(this, "Gps not Supported", Toast.LENGTH_SHORT).show();
        }

         // Only a device that has GPS with the provider switched off goes to enableLoc; every
         // other case, including devices without GPS, takes the else branch.
         if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(this)) {
           Log.e("keshav", "Gps already enabledww ");
            Toast.makeText(this, "Gps not enabled", Toast.LENGTH_SHORT).show();
            enableLoc(this);
        }else{
            Log.e("keshav", "Gps already enableds ");
            Toast.makeText(this, "Gps already enabled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when a LocationManager exists and its provider list names the GPS provider; a null
     * manager or a null list gives false.
     */
    private boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }


    public void enableLoc(Activity activity) {


        Log.w("Inside en=able ", "location ");
        myActivity = activity;
        // The client is built once. Any later call made while googleApiClient is set does nothing,
        // and that includes not running a new settings check.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {
                            Log.d("Location error", "Location error ");
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // Reconnects after a suspension so the same client stays usable.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);

            // The check is sent right after connect is called, not from onConnected; the callback
            // runs whenever the result arrives.
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    Log.w("GET STATUS ", "CODE " + status.getStatusCode());
                    // Only RESOLUTION_REQUIRED is handled. Success and all other codes just
                    // produce the log line above.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                            // a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                Log.w("Casee 1 ", "Casee 1 ");
                                status.startResolutionForResult(myActivity, reqLoc);
               // Reached only if launching the dialog did not throw. On SendIntentException the
               // catch does nothing and the activity stays open.
               finish();
                            } catch (IntentSender.SendIntentException e) {
                                // Unable to show location settings.
                            }
                            break;
                    }
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("activity result ", "activity result ");
        // Only reqLoc results are looked at, and both RESULT_OK and every other code are just
        // logged.
        if (requestCode == reqLoc) {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    // All required changes were successfully made
                    Log.w("LOACATION Result OK ", "" + resultCode);
                    break;
                }
                default: {
                    Log.w("LOACATION Else ", "" + resultCode);


                    break;
                }
            }
        }
    }


}
