/*
 * Shows the splash layout, makes sure the phone, call and fine-location permissions are granted,
 * confirms the device is online, and then asks the server for the current app version before
 * opening LoginAct, EmptyActivity or an update prompt. Control runs onCreate →
 * checkAndRequestPermissions → a 2.5 s delay → checkOnline → Util.versionRequest, and the reply
 * arrives in connect, which parses it and navigates or calls chooseTest. Denied permissions, the
 * settings screens and location resolution all come back through onRequestPermissionsResult or
 * onActivityResult, which resume the flow by calling checkOnline again with the shared checkStep
 * field. A separate location path (getLocat, enableGoogleLocationAPI) waits for a non-zero GPS fix
 * before opening LoginAct.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.fenvivan.aarthiscansandlabs.alarmEvent.GPSEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MainPageConnect so that passing this activity to Util.versionRequest routes the
 * server reply back into connect.
 */
public class SplashScreen extends AppCompatActivity implements MainPageConnect {


    /**
     * Used both to request the runtime permissions and to open the app-details settings screen, so
     * both results reach the permission branches.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private ActionBar actionBar;
    private BackgroundProcess backgroundProcess;
    private Activity act;
    private GoogleApiClient googleApiClient;
    private  MainPageConnect mainPageConnect;
    AlertDialog onlineDialogue;
    public final int reqSett = 99;
    private int reqLoca = 199;
    Button tryAgain, openSettings;
    TextView internetUnavailable, pleaseCheck, unicode;
    boolean isSetting = false;
    String versionCodeTest;
    public static  String versionCodeCOH;
    public static  String typeCOH;
    AppUpdateManager appUpdateManager;
    String versionKey = "versionCodeTest";
    String checkversionTest;
    JSONObject jsonObject;
    Location location; // location
    /**
     * updateChoiceText is the body text that connect hands to chooseTest when an optional update
     * is offered (mainValue 502).
     */
    String typeTest,updateChoice,updateChoiceStatus, updateChoiceText = "New version is available on play store you may update or skip";
    private double latitude; // latitude
    private double longitude; // longitude
    GPSEvent gpsTracker;
    private AlertDialog dialogueAlert;
    int onGoingOrder;
    String username, password;
    /**
     * Set to 1 in onCreate and to 2 by every call of checkAndRequestPermissions, then passed back
     * into checkOnline on each retry; checkOnline skips Util.ProgressBar only when it equals 12.
     */
    int checkStep ;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * runnables posted from the Timer thread run on the UI thread.
     */
    final Handler handler = new Handler();
    final int updateCode = 1001;
    private String tag = "SplashScreen";
    Timer timer;
    TimerTask timerTask;
    LocationManager manager;
    int locMode = 98;
    /**
     * initializeTimerTask must run first because schedule needs a non-null timerTask, and a
     * TimerTask can be scheduled only once, so each start builds a fresh one.
     */
    public void startTimer() {
        //initialize the TimerTask's job
        timer = new Timer();
        initializeTimerTask();
        //schedule the timer, after the first 15000ms the TimerTask will run every 15000ms
        timer.schedule(timerTask, 15000, 15000);
    }
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                // TimerTask.run executes on the Timer's background thread; posting through handler
                // moves the StaticValues.updateList check onto the UI thread.
                handler.post(new Runnable() {
                    public void run() {
                        if(StaticValues.updateList){
                            Log.w("1b 1B ","1b 1B");
                            Log.w("1a 1A ","1a 1A");
                            Log.w("1c 1C ","1c 1C");
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        act = SplashScreen.this;

        String packageName ="'000005','000006'";
        String SUB_SERVICE_PACK = packageName.replaceAll("\"","'");
        Log.e("EXP ","JS "+SUB_SERVICE_PACK);

        Log.w("c URL ","application "+ StaticValues.imageUrlPath);

        Log.e("CHECK ","VERSION FOR CITY " + Util.retrieveFromSharedPrefrenceS(act, "versionCodeCOH"));

        // Kept as a MainPageConnect reference so Util.versionRequest can call connect on this
        // activity when the reply arrives.
        mainPageConnect = this;
        onGoingOrder = Util.retrieveFromSharedPrefrenceInt(getApplicationContext(), "OnGoingOrder");
        Log.w("splash ","splash "+onGoingOrder);
        jsonObject = new JSONObject();
        // Credentials saved in shared preferences; they are copied into jsonObject further down.
        username = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "usr");
        password = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "psw");
        actionBar = getSupportActionBar();
        act = SplashScreen.this;
        // Reset on every launch, so the timer check stays false until other code sets it.
        StaticValues.updateList = false;
        if (actionBar != null) {
            actionBar.hide();
        }
        checkStep = 1;
        // A server address stored by TeamMainScreen's switch button replaces the WebCall URL.
        String serverUrl = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "ServerUrl");
        // An empty stored value leaves StaticValues.serverURL as it was.
        if (!serverUrl.isEmpty()) StaticValues.serverURL = serverUrl;
        // Initialised before any checkOnline call can trigger a version request; connect later
        // decrypts replies with BackgroundProcess.securityAES_RES.
        backgroundProcess = new BackgroundProcess();
        backgroundProcess.initilize();
        Log.d("SESSION 12 ",""+BackgroundProcess.sessionID );
        // Runtime permissions exist only from API 23; older versions grant them at install time,
        // so they go straight to checkOnline(2) after the same 2.5 s splash delay.
        if (Build.VERSION.SDK_INT >= 23) {
            // When this returns false the system permission dialog is showing, and
            // onRequestPermissionsResult continues the flow instead of this delayed check.
            if (checkAndRequestPermissions()) {
                // carry on the normal flow, as the case of  permissions  granted.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                checkStep = 2;
                                checkOnline(checkStep);


                            }
                        }, 2500);
            }
        } else {

            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            checkOnline(2);
                        }
                    }, 2500);
        }
        try {
            jsonObject.put("email", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.d("SESSION_22222",""+BackgroundProcess.sessionID );


    }

    /**
     * Returns true only when all three permissions are already granted; otherwise it requests just
     * the missing ones and returns false. For example, with phone state granted but location and
     * call denied, the list holds two entries, both are requested, and the method returns false.
     * It also sets checkStep to 2 as a side effect on every call.
     */
    private  boolean checkAndRequestPermissions() {
        checkStep = 2;

        int Phone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int Location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int callPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);


        List<String> listPermissionsNeeded = new ArrayList<>();


        if (Phone != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (Location != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (callPhone != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }

        Log.w("List permission size ", "List permission size " + listPermissionsNeeded.size());

        if (!listPermissionsNeeded.isEmpty()) {
            // The array is sized to the list, so toArray fills it in place; the result arrives in
            // onRequestPermissionsResult with REQUEST_ID_MULTIPLE_PERMISSIONS.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("activity result ", "activity result " + requestCode);

        // Request codes: reqLoca 199 is location resolution, reqSett 99 is the settings screen
        // from the offline dialog, locMode 98 is location mode, updateCode 1001 is the app
        // update, and REQUEST_ID_MULTIPLE_PERMISSIONS 1 is the app settings screen for
        // permissions. They must stay distinct.
        if (requestCode == reqLoca) {

            // The user accepted the location-settings resolution started in
            // enableGoogleLocationAPI, so getLocat can now read a fix.
            if (resultCode == RESULT_OK) {
                Log.w("LOACATION Result OK ", "" + resultCode);
                getLocat();


            } else {
                Log.w("LOACATION Else ", "" + resultCode);
                AlertDialog.Builder builder = new AlertDialog.Builder(act, 3);
                builder.setTitle("To proceed further, Please turn On your Location");
                // The user must press OK; after a 5000 ms pause getLocat checks the GPS provider
                // state again.
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {

                                        getLocat();

                                    }
                                }, 5000);
                    }
                });
                // Not cancelable, so OK is the only way out and the retry always gets scheduled.
                builder.setCancelable(false);
                builder.show();

            }
        } else if (requestCode == reqSett) {
            Log.w("REQUEST_SETTINGS Else ", "" + resultCode);

            // Returning from the settings screen opened by the offline dialog: after 2500 ms the
            // dialog is dismissed and the connectivity check runs again.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            onlineDialogue.dismiss();
                            onlineDialogue.cancel();
                            checkOnline(checkStep);


                        }
                    }, 2500);
        } else if (requestCode == locMode) {
            Log.w("MODE_HIGH_ACCURACY ", "" + resultCode);

            // Shows the progress bar during the 2500 ms wait before dialogueAlert is dismissed and
            // the check is retried.
            ProgressBar progressBar = findViewById(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            dialogueAlert.dismiss();
                            dialogueAlert.cancel();
                            checkOnline(checkStep);


                        }
                    }, 2500);


        } else if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            // Back from the app-details screen: if permissions are still missing,
            // checkAndRequestPermissions requests them again and onRequestPermissionsResult takes
            // over.
            if (checkAndRequestPermissions()) {
                checkOnline(checkStep);
            }
        } else if (requestCode == updateCode) {
            Log.w("Inside check20 ", "update20 ");


            // A failed or cancelled update is only logged; no navigation follows from this branch.
            if (resultCode != RESULT_OK) {
                Log.w("Update failed! code: ", "Fai " + resultCode);

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d(tag, "Permission callback called-------");
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all three permissions
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // The permissions and grantResults arrays run in parallel, index for index, so
                    // each result overwrites its default.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    Log.w("wewew ", "xscxsxs " + perms.get(Manifest.permission.CALL_PHONE) + "\n" +
                            "" + Manifest.permission.READ_PHONE_STATE +
                            "\n" + Manifest.permission.ACCESS_FINE_LOCATION);
                    // Check for all three permissions

                    if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(tag, "camera,audio & write external storage permission granted");
                        // process the normal flow
                        checkOnline(checkStep);
                    } else {
                        Log.d(tag, "Some permissions are not granted ask again ");
                        //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                        // shouldShowRequestPermissionRationale will return true
                        //show the dialog or snackbar saying its necessary and try again otherwise proceed with setup.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            showDialogOK("Call & Location Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the positive button re-requests; the negative
                                            // button shares this listener but falls through the
                                            // switch and does nothing.
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;

                                            }
                                        }
                                    });
                        }
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        else {
                            showSettingsDialog();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Both buttons get the same listener, which tells them apart through the which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("CancelAct", okListener)
                .create()
                .show();
    }

    /**
     * This cannot be dismissed; on return from the settings screen onActivityResult re-checks the
     * permissions.
     */
    private void showSettingsDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Some permissions are not granted. Go to settings and enable permissions")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package:" URI carrying this app's package name makes
                        // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details page.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_ID_MULTIPLE_PERMISSIONS);
                    }
                })
                .create()
                .show();

    }

    /**
     * Takes one reading from GPSEvent; when it returns null, latitude and longitude keep their
     * previous values, which start at 0.0.
     */
    private void getLatLong() {


        gpsTracker = new GPSEvent(this);

        location = gpsTracker.getLocation();

        Log.d("getLatLong", "Location : " + location);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.d("latitude", "" + longitude);
            Log.d("longitude", "" + latitude);

        }


    }

    /**
     * If the GPS provider is off on a device that has one, asks for location to be enabled.
     * Otherwise it reads a fix and treats any zero coordinate as no fix, retrying every 5000 ms.
     * For example, latitude 12.9 with longitude 0 fails the check and schedules another call; only
     * two non-zero values open LoginAct and finish this activity.
     */
    public void getLocat() {

        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Devices without a GPS provider go straight to reading a location, since there is nothing
        // to enable.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(this)) {
            Log.e("GPS", "GPS - not already enabled");
            enableGoogleLocationAPI();

        } else {
            getLatLong();
            Log.d("Tracking ", "" + latitude);
            Log.d("Tracking ", "" + longitude);
            if (latitude != 0 && longitude != 0) {
                Log.w("redirect 2 ", "LoginAct ");
                startActivity(new Intent(getApplicationContext(), LoginAct.class));
                finish();
            } else {
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {

                                getLocat();

                            }
                        }, 5000);
            }

        }

    }

    /**
     * True only when GPS_PROVIDER appears in the full provider list; a null manager or a null list
     * counts as no GPS.
     */
    private boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null) return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null) return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * Builds the API client only on the first call; later calls with the client already set do
     * nothing. The location request exists only to describe what the settings check must support:
     * high accuracy, with a 600000 ms (10 min) interval and a 300000 ms (5 min) fastest interval.
     */
    private void enableGoogleLocationAPI() {
        Log.w("Enable Location", "1");
        if (googleApiClient == null) {

            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {
                            Log.d("isProviderEnabled", "LocationON");
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // Reconnects after a suspension so the client stays connected.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Log.d("isProviderEnabled", "LocationOFF");
                        }
                    }).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(600000L);
            locationRequest.setFastestInterval(300000L);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            // setAlwaysShow(true) asks Play services to show the enable-location dialog as a
            // required step.
            builder.setAlwaysShow(true);

            Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

            // Registering with the activity ties these listeners to its lifecycle, so they are
            // removed when it stops.
            result.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse response) {

                    Log.w("Success", "asdas");
                }
            });

            result.addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                    // Only resolvable failures can show the system dialog; its result returns to
                    // onActivityResult under reqLoca. Other failures are dropped silently.
                    if (e instanceof ResolvableApiException) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(SplashScreen.this, reqLoca);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                        }
                    }
                }
            });
        }
    }

    @Override
    public void connect(String result) {

        // The reply is trimmed before decryption; if decryption throws, str stays "" and the
        // conversion below gets an empty string.
        result = result.trim();

        String str="";
        try {
            str = BackgroundProcess.securityAES_RES.getDecryptData(result);
        } catch (Exception e) {
            Log.w("Excep ","e "+e);
        }

        Log.w("--- Trace Response---", str);
        ReqResponse response = JSONConverter
                .convertJsonToReqResponse(str);

        if (response != null) {
            Log.w("wefdwe","cdsc "+response.getTCD());
        }

        // Only replies whose TCD matches StaticValues.versionCheckReq are handled; any other reply
        // is ignored here.
        if (response != null && response.getTCD().equalsIgnoreCase(StaticValues.versionCheckReq)) {
            JSONObject versionCheckData;
            JSONArray versionCheckDataArr;
            JSONObject versionCheckDataObj = null;

            String MSG = response.getTMG();
            // After showing the close dialog, execution still enters the try block, where parsing
            // "SESSION ERROR" as JSON throws and is caught, so only the dialog remains.
            if (MSG.equalsIgnoreCase("SESSION ERROR")) {
                Log.e("TAG", "SESSION_ERROR_2 " + MSG);
                chooseTest(this, "Please close and restart the app", "Skip", "Update", 401);
            }
            try {
                // Expects TMG to hold a JSON object with a "data" array and reads only the first
                // element. A missing version_code, force_update or type throws JSONException and
                // stops the routing, while optString returns "" for a missing message.
                versionCheckData = new JSONObject(MSG);

                versionCheckDataArr = versionCheckData.getJSONArray("data");
                versionCheckDataObj = new JSONObject(String.valueOf(versionCheckDataArr.get(0)));
                Log.w("versionCheckDataObj: ", String.valueOf(versionCheckDataObj));


                int versionCode = versionCheckDataObj.getInt("version_code");

                Boolean forceUpdate = versionCheckDataObj.getBoolean("force_update");


                typeTest =  versionCheckDataObj.getString("type");
                StaticValues.forceUpdateStatus = versionCheckDataObj.getBoolean("force_update");
                StaticValues.serverMessage = versionCheckDataObj.optString("message");


                // For example, with app_version 12: a server version_code of 12 opens LoginAct; 13
                // with force_update true opens EmptyActivity; 13 with force_update false goes to
                // the skipped-today check.
                if (versionCode == StaticValues.app_version) {

                    startActivity(new Intent(getApplicationContext(), LoginAct.class));
                    finish();


                } else if(forceUpdate){

                    StaticValues.progressDialog.dismiss();
                    startActivity(new Intent(this, EmptyActivity.class));
                    finish();

                }else {

                    // Uses the same dd/MM/yy pattern that chooseTest's Skip button stores under
                    // "skippedData", so the two strings compare equal on the same calendar day.
                    SimpleDateFormat simpleDateFormat= new SimpleDateFormat("dd/MM/yy");
                    String date = simpleDateFormat.format(Calendar.getInstance().getTime());
                    Log.e("Current_date", "Current_date: "+date );

                    String retrieveDate = Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"skippedData");
                    Log.e("StaticValuesDate","StaticValuesDate: "+retrieveDate );

                    // offer the update only if it was not already skipped today
                    Boolean updateCheck = !retrieveDate.equalsIgnoreCase(date) ?true :false;

                    if(updateCheck){
                        Log.e("StaticValuesDate","StaticValuesDate2222222222222222222222222: "+updateCheck );
                        chooseTest(this, updateChoiceText, "Skip", "Update" , 502);

                    }else{
                        startActivity(new Intent(getApplicationContext(), LoginAct.class));
                        finish();
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


    }


    /**
     * Shows a non-dismissable dialog in one of two modes chosen by mainValue. With 401 (session
     * mode) it shows a "Session expired" title and a single Close button that ends the process.
     * Any other value (update mode) shows the Play Store image with Skip, which records today and
     * opens LoginAct, and Update, which opens StaticValues.app_playstore and exits.
     */
    public void chooseTest(final Activity context, final String MSG, String cancel, String accept,final int mainValue) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pending_task, null);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        Log.w("Inside Util ", "UTIL " + MSG+"\n");

        AlertDialog dialog = builder.show();
        ImageView playStoreImage = (ImageView) layout.findViewById(R.id.playStoreId);
        TextView title = (TextView) layout.findViewById(R.id.title);

        TextView pendingTask = (TextView) layout.findViewById(R.id.pending_task);
        Button acceptButton = (Button) layout.findViewById(R.id.accept);
        Button cancelButton = (Button) layout.findViewById(R.id.cancel);
        cancelButton.setVisibility(View.VISIBLE);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        pendingTask.
                setText(MSG);


        // In session mode the accept button reads "Close", whatever label was passed in.
        acceptButton.setText(mainValue == 401 ? "Close" : accept);
        cancelButton.setText(cancel);
        title.
                setText("Session expired");
        if (mainValue == 401) {
            playStoreImage.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            acceptButton.setVisibility(View.VISIBLE);
            pendingTask.setVisibility(View.VISIBLE);
        } else {
            playStoreImage.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("alert accept ", "alert accept");
                dialog.dismiss();
                dialog.cancel();
                Log.w("alert dialog ", "dismiss ");

                SimpleDateFormat simpleDateFormat= new SimpleDateFormat("dd/MM/yy");
                String date = simpleDateFormat.format(Calendar.getInstance().getTime());
                Log.e("Current_date", "Current_date: "+date );


                Log.e("StaticValuesDate","StaticValuesDate: "+ StaticValues.todayUpdate);
                StaticValues.todayUpdate = date;
                // Stored under "skippedData" so that connect skips the optional-update prompt for
                // the rest of the day.
                Util.storedIntoSharedPreference(getApplicationContext(), "skippedData", date);


                Log.e("StaticValuesDate11","StaticValuesDate11: "+ StaticValues.todayUpdate);

                Intent intent = new Intent(getApplicationContext(), LoginAct.class);
                startActivity(intent);
                finish();
            }
        });

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("alert cancel ", "alert cancel ");

                if (mainValue == 401) {
                    // Finishing the activity and then calling System.exit(0) ends the whole
                    // process.
                    act.finish();
                    System.exit(0);
                } else {
                    dialog.dismiss();
                    dialog.cancel();
                    Log.w("Alert view dismiss ", "PRG BAR ");
                    // The Play Store intent is started before finishAffinity closes this task's
                    // activities and System.exit(0) ends the process.
                    Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse(StaticValues.app_playstore));
                    context.startActivity(playStore);
                    context.finishAffinity();
                    System.exit(0);

                }

            }
        });

        dialog.show();


    }

    /**
     * num is only logged; every retry passes the checkStep field instead. When offline it shows a
     * dialog whose Open Settings returns through onActivityResult under reqSett and whose Try
     * Again re-runs this check after 2500 ms. When online it reveals the hideshow layout and
     * starts the version request.
     */
    public void checkOnline(int num) {
        Log.w("num ", "num " + num);

        if (!Util.isOnline(this)) {
            Log.w("Data is NOT present ", "INTERNET NULL ");
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.internetcheck_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);


            builder.setView(layout);
            onlineDialogue = builder.show();
            openSettings = (Button) layout.findViewById(R.id.open_settings);
            tryAgain = (Button) layout.findViewById(R.id.tryagain);
            internetUnavailable = (TextView) layout.findViewById(R.id.internetUnavailable);
            pleaseCheck = (TextView) layout.findViewById(R.id.pleasecheck);

            // Dismissing by back or an outside touch schedules no retry; only the two buttons
            // continue the flow.
            onlineDialogue.setCanceledOnTouchOutside(true);
            onlineDialogue.setCancelable(true);
            TextView[] textViews = {internetUnavailable, pleaseCheck};
            Util.setTextViewTypeFaceB(textViews, getApplicationContext());

            Button[] buttons = {openSettings, tryAgain};
            Util.setButtonTypeFaceB(buttons, getApplicationContext());

            openSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();
                    // Opens the general settings screen for a result, so onActivityResult
                    // re-checks connectivity on return.
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), reqSett);
                    isSetting = true;
                }
            });

            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    checkOnline(checkStep);
                                }
                            }, 2500);


                }
            });
            onlineDialogue.show();

        } else {
            Log.w("check online ", "online true ");

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hideshow);
            linearLayout.setVisibility(View.VISIBLE);
            // The progress indicator is skipped only when checkStep is 12; this activity sets it
            // only to 1 or 2.
            if(checkStep != 12){
                Util.ProgressBar(this);
            }

            Log.w("redirect 1 ","LoginAct "+StaticValues.app_version);
            // Sends the version request; the reply comes back through connect on mainPageConnect,
            // which is this activity.
            Util.versionRequest(act, mainPageConnect);

        }
    }
}
