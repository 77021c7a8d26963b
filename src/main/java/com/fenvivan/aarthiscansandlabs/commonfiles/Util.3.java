package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.act.CancelAct;
import com.fenvivan.aarthiscansandlabs.act.CoresTimerTask;
import com.fenvivan.aarthiscansandlabs.act.CreateNewScreen;
import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.act.EditUserDetails;
import com.fenvivan.aarthiscansandlabs.act.LocationOnOff_Similar_To_Google_Maps;
import com.fenvivan.aarthiscansandlabs.act.PaymentAct;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.act.TestDetailsActivity;
import com.fenvivan.aarthiscansandlabs.act.TestTabLayout;
import com.fenvivan.aarthiscansandlabs.act.ViewList;
import com.fenvivan.aarthiscansandlabs.act.ViewTestList;
import com.fenvivan.aarthiscansandlabs.act.WebViewActivity;
import com.fenvivan.aarthiscansandlabs.alarmEvent.GPSEvent;
import com.fenvivan.aarthiscansandlabs.asynctask.AppSignatureHelper;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.MemberBean;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All Purpose Utility functions like Timer function both start and stop, location settings and also we have location open activity from here
 */

public class Util {
    public static Timer timer;
    public static TimerTask timerTask;
    public static boolean clearCurrentService;
    public static Handler handler = new Handler();
    public static CoresTimerTask coresTimerTask;
    public static Button openSettings;
    public static Button tryAgain;
    public static TextView internetUnavailable;
    public static TextView pleaseCheck;
    public static AlertDialog onlineDialogue;


    /**
     * Show Location Alert when location service or location permission not enabled
     *
     * @param activity
     * @param gps_internet status text
     * @param please_turn  message text
     */


    public static void showLocationAlert(final Activity activity, String gps_internet, String please_turn) {


        Log.w("Activtiy ", "util " + activity);

        LayoutInflater inflater = activity.getLayoutInflater();

        View dialoglayout = inflater.inflate(R.layout.internetcheck_layout, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setView(dialoglayout);
        // The static dialog and view fields are overwritten on every call, so only the most recent
        // alert is reachable through them.
        onlineDialogue = alertDialog.show();


        openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
        tryAgain = (Button) dialoglayout.findViewById(R.id.tryagain);
        internetUnavailable = (TextView) dialoglayout.findViewById(R.id.internetUnavailable);
        pleaseCheck = (TextView) dialoglayout.findViewById(R.id.pleasecheck);


        // The dialog is not cancelable, so the "Ok" button is the only way to close it.
        onlineDialogue.setCanceledOnTouchOutside(false);
        onlineDialogue.setCancelable(false);

        openSettings.setVisibility(View.GONE);

        tryAgain.setText("Ok");

        internetUnavailable.setText(gps_internet);
        pleaseCheck.setText(please_turn);

        setTextViewTypeFaceB(new TextView[]{internetUnavailable, pleaseCheck}, activity);
        setButtonTypeFaceB(new Button[]{openSettings, tryAgain}, activity);


        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onlineDialogue.dismiss();
                onlineDialogue.cancel();
                Log.w("WWWWWWW ", "WWWWW " + pleaseCheck.getText().toString());
                // The branch depends on the exact message passed in, ignoring case. "Please turn
                // on location" opens the app permission screen. Any other text opens the system
                // location settings.
                if (pleaseCheck.getText().toString().equalsIgnoreCase("Please turn on location")) {

                    Log.w("111112222 ", "2222211111 ");

                    locationSettingsEnable(activity);
                } else {
                    Log.w("334444  ", "3334444 ");
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                }


            }
        });
        // The dialog is already showing from builder.show() above; this call shows it again.
        onlineDialogue.show();
    }


    /**
     * Check if the GPS provider is enabled
     *
     * @param context
     * @return true when GPS is enabled
     */
    public static boolean locationServiceCheck(Activity context) {

        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = service
                .isProviderEnabled(LocationManager.GPS_PROVIDER);


        if (!enabled) {
            Log.w("not enabled ", "not enabled ");

            return false;
        } else {
            return true;
        }
    }


    /**
     * Check if location mode is set to high accuracy
     *
     * @param context
     * @return true when location mode is high accuracy
     */
    public static boolean locationPermission(Activity context) {
        int locationMode = 0;

        Log.w("LLL ", "PPP " + getLocationMode(context));
        locationMode = getLocationMode(context);
        // This returns true only for high accuracy. Battery-saving and device-only modes return
        // false. A missing setting reads as 0, which is LOCATION_MODE_OFF.
        if (locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
            Log.w("Outside ", "get location mode ");

            return true;

        } else {
            Log.w("Inside ", "get location mode ");
            return false;

        }


    }

    public static int getLocationMode(Activity context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }


    public static boolean lP(Activity context){
        int permission=ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        Log.w("Permission location ","1111 "+permission);
        // 0 is PackageManager.PERMISSION_GRANTED.
        if(permission==0){
            Log.w("Permission true ","Permission true");
            return true;
        }else {

            return false;
        }
    }


    /**
     * Schedule Timer
     */
    public static void startTimer(Activity context) {
        coresTimerTask = new CoresTimerTask();
        timer = new Timer();
        initializeTimerTask(context);
        // The first run comes 20 seconds after start, then every 20 seconds. The timerTask field
        // must be assigned by initializeTimerTask before this call.
        timer.schedule(timerTask, 20000, 20000);
        Log.w("TTT", "TTT " + timer.toString());
    }


    /**
     * Trigger after every 20 seconds the following thread method should run base on time schedule
     */
    public static void initializeTimerTask(final Activity context) {
        // The flag is set as soon as a task is built. timerToggle and resumeClass read it, so a
        // started timer is never scheduled twice through resumeClass.
        StaticValues.checkTimer = true;
        timerTask = new TimerTask() {
            public void run() {
                Log.w("run timer util ", "run timer ");

                // The posted Runnable runs on the thread whose Looper created the static handler.
                handler.post(new Runnable() {
                    public void run() {
                        // nothing is done on the main thread
                    }
                });
            }
        };
    }


    public static boolean timerToggle() {

        if (StaticValues.checkTimer) {

            return true;
        } else {

            return false;
        }

    }


    public static void shsHH(final Activity context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);

        builder.setTitle("To proceed further, Please turn On your Location");


        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                Intent intent = new Intent(context, LocationOnOff_Similar_To_Google_Maps.class);
                context.startActivity(intent);


            }
        });
        builder.setCancelable(false);
        builder.show();
    }


    public static void resumeClass(final Activity context) {
        // This starts a timer only while StaticValues.checkTimer is false. Only timerDisable and
        // redirectSettings reset that flag.
        if (!timerToggle()) {
            Log.w("Timer needs to ", "be started ");
            startTimer(context);
        } else {
            Log.w("Timer already ", "started ");
        }
    }


    public static boolean LoginActTimer(Activity context) {
        Log.w("clear timer12 ", "clear timer1 ");
        // This needs startTimer to have run first, because timer is used without a null check. The
        // checkTimer flag is left true, so resumeClass will not restart the timer afterwards.
        timer.cancel();
        clearCurrentService = true;
        new GPSEvent(context).stopUsingGPS();
        return true;
    }


    /**
     * Stop Timer
     */
    public static boolean stopTimer() {

        Log.w("clear timer22 ", "clear timer3 " + timer);
        // Like LoginActTimer, this cancels without clearing StaticValues.checkTimer and needs a
        // non-null timer.
        timer.cancel();
        return true;
    }


    /**
     * Try to turn on gps through the settings widget when it is off
     */
    public static void turnGPSOn(Activity context) {
        String provider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        // The broadcast is sent only when "gps" is absent from the allowed-providers list.
        if (!provider.contains("gps")) { //if gps is disabled
            final Intent poke = new Intent();
            poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
            poke.setData(Uri.parse("3"));
            context.sendBroadcast(poke);
        }
    }


    public static void allClasses(Activity context, int type) {

        // The dispatch is by the current activity's name, ignoring case. Type 1 calls
        // redirectLocation and type 2 calls accuracyCheck. Any other type, or an activity name not
        // listed, does nothing.
        if (getCurrentActivity(context).equalsIgnoreCase("TeamMainScreen")) {

            if (type == 1) {
                TeamMainScreen.redirectLocation();

            } else if (type == 2) {
                TeamMainScreen.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("CancelAct")) {

            if (type == 1) {
                CancelAct.redirectLocation();

            } else if (type == 2) {
                CancelAct.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("CreateNewScreen")) {

            if (type == 1) {
                CreateNewScreen.redirectLocation();

            } else if (type == 2) {
                CreateNewScreen.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("CreateNewScreenModified")) {

            if (type == 1) {
                CreateNewScreenModified.redirectLocation();

            } else if (type == 2) {
                CreateNewScreenModified.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("DescrpAct")) {

            if (type == 1) {
                DescrpAct.redirectLocation();

            } else if (type == 2) {
                DescrpAct.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("EditUserDetails")) {

            if (type == 1) {
                EditUserDetails.redirectLocation();

            } else if (type == 2) {
                EditUserDetails.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("PaymentAct")) {

            if (type == 1) {
                PaymentAct.redirectLocation();

            } else if (type == 2) {
                PaymentAct.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("TestDetailsActivity")) {

            if (type == 1) {
                TestDetailsActivity.redirectLocation();

            } else if (type == 2) {
                TestDetailsActivity.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("TestTabLayout")) {

            if (type == 1) {
                TestTabLayout.redirectLocation();

            } else if (type == 2) {
                TestTabLayout.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("ViewList")) {

            if (type == 1) {
                ViewList.redirectLocation();

            } else if (type == 2) {
                ViewList.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("ViewTestList")) {

            if (type == 1) {
                ViewTestList.redirectLocation();

            } else if (type == 2) {
                ViewTestList.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("WebViewActivity")) {

            if (type == 1) {
                WebViewActivity.redirectLocation();

            } else if (type == 2) {
                WebViewActivity.accuracyCheck(type);

            }
        }
    }

    /**
     * Open Location alert dialogue when the fine location permission is not granted
     *
     * @param context
     */
    public static void redirectSettings(Activity context) {


        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Cancelling and clearing the flag together lets resumeClass schedule a fresh Timer
            // later. A cancelled Timer cannot be reused.
            if (timer != null) {
                timer.cancel();
                StaticValues.checkTimer = false;
            }


            // This message text is what the "Ok" handler in showLocationAlert compares against, so
            // it sends the user to the app details screen.
            Util.showLocationAlert(context, "HealthDesk", "Please turn on location");
            Log.w("Check location self ", "Location selfA ");

        } else {
            Log.w("dont  location  ", "Location self ");
        }
    }

    public static void locationSettingsEnable(Activity context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
        // This closes every activity in the task after launching the settings screen, so the user
        // comes back to a fresh start.
        context.finishAffinity();
        Log.w("Check location self ", "Location self ");

    }


    public static void timerDisable() {
        if (timer != null) {
            timer.cancel();
            StaticValues.checkTimer = false;
        }

    }


    /**
     * method to request otp sms
     *
     * @param mContext
     */
    public static void smsOtpRequest(Activity mContext, String mobileNumber, final MainPageConnect mainPageConnectListener) {


        AppSignatureHelper appSignature = new AppSignatureHelper(mContext);
        appSignature.getAppSignatures();
        Log.w("App signature class ", "Signature " + appSignature.getAppSignatures());
        // This strips the brackets from the list's toString. One signature yields the bare hash.
        // Several signatures would stay comma-separated in one string.
        String signature = appSignature.getAppSignatures().toString().replace("[", "");
        Log.w("Remove [ ", "in hash " + signature);
        signature = signature.replace("]", "");
        Log.w("Remove ", "Hash key " + signature);


        JSONObject json = new JSONObject();

        try {
            json.put("mobilenumber", mobileNumber);
            json.put("type", "MOBOTP");
            // A JSONException from any of these puts leaves the keys before it in place, and the
            // request is still sent.
            json.put("hashkey", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("Full JSON ", "String " + json.toString());
        sendRequest(mContext, StaticValues.smsOtp, json.toString(), mainPageConnectListener);

    }

    public static ArrayList<MemberBean> onlyUser(Activity context, String response, ArrayList<MemberBean> memberBeans, ArrayList<MemberBean> testList) {

        ArrayList<MemberBean> beanArrayList = Converter.convertJsonTomemberBeans(response);


        // The first converted entry is taken as the signed-in user, so a response that converts to
        // an empty list throws here. The id copies into register_id, user_id and member_id must
        // run before setId(999), or they would all receive 999.
        beanArrayList.get(0).setRegister_id(beanArrayList.get(0).getId());
        beanArrayList.get(0).setUser_id(beanArrayList.get(0).getId());
        beanArrayList.get(0).setPatient_name(beanArrayList.get(0).getUserName());
        beanArrayList.get(0).setStatus(1);
        beanArrayList.get(0).setMember_id(beanArrayList.get(0).getId());
        // This overrides the member_id copied on the line above, so the user entry ends with
        // member_id 999 and id 999. register_id and user_id keep the original id.
        beanArrayList.get(0).setMember_id(999);
        beanArrayList.get(0).setId(999);


        Log.w("scd ", "dsvdv " + Converter.convertmemberBeansToJson(beanArrayList));

        // This inserts into the caller's list, so the caller sees the user at index 0 and every
        // existing entry shifted up by one.
        testList.add(0,beanArrayList.get(0));
        String arrayToJson = Converter.convertmemberBeansToJson(testList);
        Log.w("memberBeans -->> ", "json" + arrayToJson);
        Log.w("StoreMemberBeans ", "size " + testList.size());

        // The whole list, user plus prior entries, replaces the stored "TotalMemberList" value.
        storedIntoSharedPreference(context, "TotalMemberList", arrayToJson);
        Log.w("user dimMem ", "UTIL " + arrayToJson);


        return testList;
    }

    public static ArrayList<MemberBean> userMember(Activity context, String response, String members, ArrayList<MemberBean> memberBeans, ArrayList<MemberBean> beanList) {
        Log.w("USER ", "RESU " + response);
        Log.w("MSVV ", "MMCC " + memberBeans.size());


        // The user entry is placed at index 0 and stored before the members are parsed. If parsing
        // below fails, the list returned still holds the user.
        beanList = onlyUser(context, response, memberBeans, beanList);

        String values = "";
        String arrayToJson = null;
        try {
            // The members string must be a JSON object whose "data" field holds a JSON array in
            // text form. Any other shape throws JSONException.
            JSONObject data = new JSONObject(members);
            values = data.getString("data");
            JSONArray jsonArray = new JSONArray(values);
            ArrayList<MemberBean> beanArrayList = Converter.convertJsonTomemberBeans(jsonArray.toString());

            Log.w("StoreMemberBean 2", "size 2 " + beanList.size());

            // members go right after the user entry at index 0
            for (int i = 0; i < beanArrayList.size(); i++) {
                // Offsetting by one keeps the server order. For example, with user U and members A
                // and B, the list becomes [U, A, B, ...entries that were already there].
                beanList.add(i + 1, beanArrayList.get(i));
            }

            Log.w("Guest Id ", "Guest id " + StaticValues.guestId);

            Log.w("StoreMemberBean 3", "size 3 " + beanList.size());
            arrayToJson = Converter.convertmemberBeansToJson(beanList);
            Log.w("Array -->> ", "JSON " + arrayToJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If parsing threw, arrayToJson is still null at this point, and null is what gets stored.
        storedIntoSharedPreference(context, "TotalMemberList", arrayToJson);
        Log.w("Util UserMem ", "UTIL " + arrayToJson);

        return beanList;
    }


    public static AlertDialog dialogue;
    /**
     * The values are 0 for none, 1 for male, 2 for female and 3 for others. The field is static
     * and is not reset by memberTask, so an earlier choice carries into the next dialog.
     */
    public static int selectionGender = 0;

    public static void memberTask(final Activity context, AlertDialog getDialogue, String mobileNumber, String mailId, final int registerId, final MainPageConnect mainPageConnectListener, Calendar myDobCalendar, Calendar myTodayCalendar) {

        dialogue = getDialogue;
        Log.w("Util fetch ", "noMaId " + mobileNumber + "\n" + mailId + "\n" + registerId);


        LayoutInflater inflater = context.getLayoutInflater();

        final View dialoglayout = inflater.inflate(R.layout.memberupdatelayout, null);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        builder.setView(dialoglayout);


        // The static dialogue field is reassigned to the newly shown dialog, so the getDialogue
        // argument is replaced.
        dialogue = builder.show();


        final EditText patientNameText = (EditText) dialoglayout.findViewById(R.id.patientName);
        final EditText patientDobText = (EditText) dialoglayout.findViewById(R.id.customer_dob);
        final TextView or = (TextView) dialoglayout.findViewById(R.id.or);
        final EditText patientAge = (EditText) dialoglayout.findViewById(R.id.patientAge);
        final Button male = (Button) dialoglayout.findViewById(R.id.male);
        final Button female = (Button) dialoglayout.findViewById(R.id.female);
        final Button others = (Button) dialoglayout.findViewById(R.id.others);
        // These views are found through the shown dialog rather than the inflated layout. Both
        // resolve to the same view tree because the layout was set on the builder.
        Button submit = (Button) dialogue.findViewById(R.id.registersubmit);
        final ImageView memberClose = (ImageView) dialogue.findViewById(R.id.memberClose);
        TextView gender = (TextView) dialogue.findViewById(R.id.patientgender);
        TextView header = (TextView) dialogue.findViewById(R.id.memberHeading);
        TextView mobnumber = (TextView) dialogue.findViewById(R.id.patientNumber);
        TextView mailID = (TextView) dialogue.findViewById(R.id.patientMail);


        setEditTextTypeFaceR(new EditText[]{patientNameText, patientAge, patientDobText}, context);
        setButtonTypeFaceB(new Button[]{submit, male, female, others}, context);
        setTextViewTypeFaceR(new TextView[]{gender, mobnumber, mailID, or}, context);
        setTextViewTypeFaceB(new TextView[]{header}, context);

        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectionGender = 1;
                changeBack(context, male, female, others);
            }
        });


        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectionGender = 2;
                changeBack(context, female, male, others);
            }
        });


        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectionGender = 3;
                changeBack(context, others, female, male);
            }
        });


        memberClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogue.dismiss();
                Log.w("act ", "act " + context);

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(patientNameText.getWindowToken(), 0);

                ((CreateNewScreenModified)context).keyboardRemove();
            }
        });

        // create an OnDateSetListener
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myDobCalendar.set(Calendar.YEAR, year);
                myDobCalendar.set(Calendar.MONTH, monthOfYear);
                myDobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The picked date is written back into the caller's calendar object before the
                // field is refreshed.
                updateDate(patientDobText, myDobCalendar, 1);
            }
        };


        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener,
                myDobCalendar.get(Calendar.YEAR), myDobCalendar.get(Calendar.MONTH),
                myDobCalendar.get(Calendar.DAY_OF_MONTH));


        patientDobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The maximum date is read from myDobCalendar on each click, so it follows
                // whatever that calendar holds at that moment.
                datePickerDialog.getDatePicker().setMaxDate(myDobCalendar.getTimeInMillis());

                datePickerDialog.show();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String patientdob = patientDobText.getText().toString();
                String age = patientAge.getText().toString();


                Log.w("Gender choosed ", "gender cjhossed  " + selectionGender);

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(patientNameText.getWindowToken(), 0);


                // The checks run in order, and only the first failing one is reported. For
                // example, an empty name with a gender already chosen shows the name error, not
                // the toast.
                if (patientNameText.getText().toString().equalsIgnoreCase("") && patientAge.getText().toString().equalsIgnoreCase("") && selectionGender == 0) {
                    Toast.makeText(context, "Please fill all the fields ", Toast.LENGTH_SHORT).show();
                } else if (patientNameText.getText().toString().equalsIgnoreCase("")) {
                    patientNameText.setError("Please enter patient name");

                } else if (patientNameText.getText().toString().length() < 2) {
                    patientNameText.setError("Please enter atleast 2 characters and more in this field");
                } else if (patientdob.equalsIgnoreCase("") && age.equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please give either date of birth or enter age", Toast.LENGTH_SHORT).show();
                } else if (selectionGender == 0) {
                    Toast.makeText(context, "Please select a gender ", Toast.LENGTH_SHORT).show();

                } else {


                    Log.w("age member ", "age member " + patientAge.getText().toString());
                    String genText = null;
                    if (selectionGender == 1) {
                        // The gender is sent as the button's label text, not the numeric
                        // selection.
                        genText = male.getText().toString();
                    } else if (selectionGender == 2) {
                        genText = female.getText().toString();
                    } else if (selectionGender == 3) {
                        genText = others.getText().toString();
                    }

                    JSONObject values = new JSONObject();
                    try {

                        values.put("patient_name", patientNameText.getText().toString());
                        if (patientAge.getText().toString().equalsIgnoreCase("")) {
                            // An empty age is sent as "0" so the field is always present. The dob
                            // is sent as typed, including empty.
                            values.put("age", "0");
                        } else {
                            values.put("age", patientAge.getText().toString());
                        }

                        values.put("dob", patientdob);
                        values.put("gender", genText);
                        values.put("mobilenumber", mobileNumber);
                        values.put("email", mailId);
                        values.put("register_id", registerId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    ProgressBar(context);

                    // The progress indicator is shown before the request, and the dialog is
                    // dismissed right after sending it, without waiting for the response.
                    sendRequest(context, StaticValues.memberRegisteration, values.toString(), mainPageConnectListener);

                    dialogue.dismiss();


                }
            }
        });

        dialogue.show();
    }


    /**
     * Highlight the selected gender button and reset the other two
     */
    private static void changeBack(Activity context, Button selected, Button other, Button another) {
        // The selected button gets the highlighted background and white text. The other two are
        // reset, so exactly one gender button looks active.
        selected.setBackgroundResource(R.drawable.changerating);
        other.setBackgroundResource(R.drawable.rating);
        another.setBackgroundResource(R.drawable.rating);
        selected.setTextColor(context.getResources().getColor(R.color.white));
        other.setTextColor(context.getResources().getColor(R.color.brightblue));
        another.setTextColor(context.getResources().getColor(R.color.brightblue));
    }


}
