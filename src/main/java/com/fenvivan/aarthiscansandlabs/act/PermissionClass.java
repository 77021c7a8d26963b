/*
 * Requests fine-location permission and, once it is granted, starts BackgroundProcess when its
 * session id reads "NEW". checkAndRequestPermissions returns true if the permission is already
 * held. Otherwise it starts the system request and returns false, and the answer reaches the
 * onRequestPermissionsResult of the activity that was passed in. onActivityResult finishes this
 * activity when a reqLoc request comes back cancelled.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;

import java.util.HashMap;
import java.util.Map;

public class PermissionClass extends AppCompatActivity {

    /**
     * Request code for the permission dialog, matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    static final int reqLoc = 199;

    Context context;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A false return means the request is pending, not refused; callers have to wait for the
     * callback to learn the outcome.
     */
    public boolean checkAndRequestPermissions(Activity activity) {
        int permissionLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        Log.w("Permission location ", "1111 " + permissionLocation);

        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        Log.w("Permission true ", "Permission true");
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.w("kjhk", "Permission callback called-------" + requestCode + "\n" + permissions.length + "\n" + grantResults.length);

        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            Map<String, Integer> perms = new HashMap<>();

            // An empty grantResults array, which Android delivers when the request is interrupted,
            // skips all handling.
            if (grantResults.length > 0) {

                // Pairs each permission with its grant result by index, so the checks below can
                // look up permissions by name.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                Log.w("wewew ", "xscxsxs " + perms.get(Manifest.permission.CALL_PHONE) + "\n" + Manifest.permission.READ_PHONE_STATE + "\n" + Manifest.permission.ACCESS_FINE_LOCATION);
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Log.w("adsds ", "camera,audio & write external storage permission granted");
                    // process the normal flow
                    BackgroundProcess backgroundProcess=new BackgroundProcess();
                    // A fresh BackgroundProcess is created, and initilize runs only when its
                    // sessionID equals "NEW", ignoring case.
                    if(backgroundProcess.sessionID.equalsIgnoreCase("NEW"))
                        backgroundProcess.initilize();
                } else {
                    Log.w("NO  ", "NO ");


                }
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.w("Request code ", "result code " + requestCode + "\n" + resultCode);
        // Only a cancelled reqLoc result closes this activity; RESULT_OK and other codes do
        // nothing.
        if (requestCode == reqLoc) {
            if (resultCode == RESULT_CANCELED) {
                Log.w("CANCELLED ", "CANCELLED ");
                finish();

            }
        }
    }
}
