/*
 * Signs a user in, either automatically from credentials saved in shared preferences or from the
 * login form, and then fetches the settings and lists the app needs before it opens
 * TeamMainScreen. login stores the email and password digest in a JSON body, and checkOnline sends
 * it as a login request. Each reply comes back through connect, which decrypts it and branches on
 * its code. A successful login goes through loginResponse to technicianDetails and then
 * checkcategory. checkcategory requests whichever category or asset-path data is missing, and once
 * both are present it sends the count request. Results are kept in StaticValues and in shared
 * preferences, which the following steps and screens read.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.alarmEvent.GPSEvent;
import com.fenvivan.aarthiscansandlabs.alarmEvent.LocationTrack;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.BranchBean;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.commonfiles.Utility;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen that also acts as its own MainPageConnect. Request results are handled in connect,
 * so the order of later requests is decided by the replies.
 */
public class LoginAct extends AppCompatActivity implements MainPageConnect {
    TextView unicode;
    ActionBar actionBar;
    private String username;
    String pass;
    /**
     * Body of the login request, filled by login and sent by checkOnline. Calling login again
     * overwrites the email and password keys rather than adding new ones.
     */
    JSONObject jsonObject;
    Button submit;
    private EditText usrnmae, passwrd;
    /**
     * Passed to every Util.sendRequest call here, so that replies are routed back into this
     * activity's connect.
     */
    private MainPageConnect mainPageConnect;
    Activity activity;
    LinearLayout linearLayout;
    BackgroundProcess backgroundProcess;
    TextView internetUnavailable, pleaseCheck;
    private Button openSettings, tryAgain;
    /**
     * Shared by checkOnline and showLocationAlert, so whichever dialog was shown last is the one
     * that the button handlers and onActivityResult dismiss.
     */
    AlertDialog onlineDialogue;
    /**
     * Static so that LoginActTimer, which has no instance, can cancel the timer that startTimer
     * scheduled.
     */
    static Timer timer;
    TimerTask timerTask;
    /**
     * Request code used when opening system settings from the offline dialog; onActivityResult
     * matches on it to close that dialog.
     */
    public final int reqSet = 99;
    /**
     * testRequest is set by loginResponse from the last array element it reads, and connect uses
     * it to decide whether to request the test pack.
     */
    private boolean isSetting = false, testRequest;
    /**
     * Created while the activity is being constructed, so its posts run on that thread's looper.
     * The timer task relies on this to leave the Timer thread.
     */
    final Handler handler = new Handler();
    PermissionClass permissionClass = new PermissionClass();
    /**
     * Both statics are used by LoginActTimer: currentContext is set in onCreate and is later
     * needed to stop GPS, and clearCurrentService is raised when the timer is cancelled.
     */
    static boolean clearCurrentService;
    static Context currentContext;
    /**
     * array and obj are reused by loginResponse, which replaces both on every parse.
     */
    JSONArray array = new JSONArray();
    JSONObject obj = new JSONObject();
    /**
     * Read in technicianDetails from the OnGoingOrder preference; it is only logged here.
     */
    int onGoingOrder;

    protected void onResume() {
        super.onResume();
        Log.w("onResume ", "onResume ");
    }

    /**
     * Runs the location task every 20000 ms, with the first run also after 20000 ms.
     * initializeTimerTask has to run before schedule, because schedule uses the timerTask field.
     * Each call replaces the static timer without cancelling the previous one.
     */
    public void startTimer() {
        Log.w("start timer ", "start timer ");
        timer = new Timer();
        initializeTimerTask();
        timer.schedule(timerTask, 20000, 20000);
        Log.w("TTT","TTT "+timer.toString());
    }

    /**
     * Builds the periodic task. Timer runs it on a background thread, so the work is posted to
     * handler. Once there, it starts the LocationTrack service only when PermissionClass reports
     * that the permissions are granted.
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                Log.w("run timer ", "run timer ");
                handler.post(new Runnable() {
                    public void run() {
                        if (permissionClass.checkAndRequestPermissions(activity)) {
                            // define intent into which we always pass our service class
                            Intent service1 = new Intent(getBaseContext(), LocationTrack.class);
                            //Start our own service
                            startService(service1);
                        }
                    }
                });
            }
        };
    }

    /**
     * Returns the MD5 digest of the string's default-charset bytes as lowercase hex, two
     * characters per byte, which gives 32 characters. If MD5 is unavailable, the exception is
     * logged and "" is returned.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so a byte of -1 becomes 255
                // and gives "ff" rather than a sign-extended value.
                String s = Integer.toHexString(bytes[i] & 0xFF);
                // Left pads single digits. For example, byte 10 gives "a", and the loop turns it
                // into "0a", so every byte takes exactly two characters.
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.w("Logger12 ", "Exc1 " + e);
        }
        return "";
    }

    /**
     * Binds the form and decides between auto-login and manual entry. Auto-login happens only when
     * both stored "usr" and "psw" are non-empty. In that case login runs immediately and the form
     * is hidden. Otherwise the action bar is hidden and the form is shown.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_act);
        activity = this;


        Log.w("AAACCC ", "TTT "+ activity +"\n"+ activity.toString());
        Log.w("CCCOOO ", "TTT "+ getApplicationContext() +"\n"+ getApplicationContext().toString());
        currentContext = this;
        Log.w("login ", "login ");
        linearLayout = (LinearLayout) findViewById(R.id.linearlayouts);
        mainPageConnect = LoginAct.this;
        username = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "usr");
        pass = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "psw");
        jsonObject = new JSONObject();
        Log.w("100909 ","100909 "+username);
        // The stored "psw" was already digested by the submit handler, so it is sent to login as
        // is and not hashed again.
        if (!"".equals(username) && !"".equals(pass)) {
            login(username, pass);
            Log.d("usernameloginax ", "usernamelogicv n " + username);
            Log.d("passwordloginq ", "passwordloginL ");
            linearLayout.setVisibility(View.INVISIBLE);
        } else {
            actionBar = getSupportActionBar();
            actionBar.hide();
            linearLayout.setVisibility(View.VISIBLE);
            backgroundProcess = new BackgroundProcess();
            if (!Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "usr").equalsIgnoreCase("")) {
                usrnmae.setText(Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "usr"));
                Log.w("Get the username ", "here " + usrnmae.getText().toString());
            }
            if (!Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "psw").equalsIgnoreCase(""))
                passwrd.setText(Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "psw"));
        }
        // Views are looked up after the branch above, so the submit listener below works on either
        // path.
        usrnmae = (EditText) findViewById(R.id.username);
        passwrd = (EditText) findViewById(R.id.password);
        submit = (Button) findViewById(R.id.submit);
        mainPageConnect = this;
        Util.setEditTextTypeFaceR(new EditText[]{
                usrnmae, passwrd
        }, getApplicationContext());
        Util.setButtonTypeFaceR(new Button[]{
                submit
        }, getApplicationContext());

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. An empty field only shows a toast and sends
                // nothing.
                if (!usrnmae.getText().toString().equalsIgnoreCase("") && !passwrd.getText().toString().equalsIgnoreCase("")) {
                    String strUserName = usrnmae.getText().toString();
                    // Only the MD5 digest that the login sends is kept, never the typed password.
                    String strPassword = md5(passwrd.getText().toString());
                    // The credentials are saved before the reply arrives. loginResponse clears
                    // them again if the login is rejected, so a failed login does not auto-login
                    // next time.
                    Util.storedIntoSharedPreference(getApplicationContext(), "usr", usrnmae.getText().toString());
                    Util.storedIntoSharedPreference(getApplicationContext(), "psw", strPassword);
                    login(strUserName, strPassword);
                } else {
                    Toast.makeText(LoginAct.this, "Please Enter Details", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Receives every server reply. The trimmed text is decrypted, converted into a ReqResponse,
     * and dispatched by its TCD code. Each branch stores TMG under its own preference key and may
     * start the next request or leave the screen.
     */
    public void connect(String response) {

        Log.v("--- Trace Response---", response);
        String decodePack = response.trim();
        String decodeData = "";

        try {
            // If decryption throws, the exception is logged and decodeData stays "", and that
            // empty text is still handed to the converter.
            decodeData = BackgroundProcess.securityAES_RES.getDecryptData(decodePack);
        } catch (Exception e) {
            Log.w("Logger ", "Exc " + e);
        }

        Log.w("--- Trace Response---", decodeData);
        ReqResponse reqResponse = JSONConverter.convertJsonToReqResponse(decodeData);
        Log.w("ResponseRequest", String.valueOf(reqResponse));

        Log.w("--- Response Data ---", reqResponse.getTCD());

            if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.versionNumber)) {
                Log.w("ver ", "ver " + reqResponse.getTMG());
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.mailDetails)) {
                Log.d("MAIL", "mail" + reqResponse.getTMG());
                // The mail, call and message branches all keep the result of Util.getReplyData,
                // not the raw TMG.
                String details=Util.getReplyData(reqResponse.getTMG());
                Log.e("emaildetails","details"+details);
                Util.storedIntoSharedPreference(getApplicationContext(),"mailcc",details);
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.callDetails)) {
                Log.d("CALL", "call" + reqResponse.getTMG());
                String details=Util.getReplyData(reqResponse.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(),"call",details);
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.messageDetails)) {
                Log.d("Message", "Megg" + reqResponse.getTMG());
                String details=Util.getReplyData(reqResponse.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(), "message", details);
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.loginreq)) {
                Log.w("TECHNICIAN ", "LOGIN REQ " + reqResponse.getTMG());
                loginResponse(reqResponse);
                Log.e("INI ", "REQssssssssssssssssssss "+ StaticValues.nammaLab);
                Log.w("before full list ","check version code "+Util.retrieveFromSharedPrefrenceS(this,"versionCodeTest"));
                Log.d("check for test ","data bef request"+Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "test"));
                Log.w("check for check test ","1 or 2 "+StaticValues.checkTest);
                // The test pack is requested only after a result of TRUE, when
                // StaticValues.checkTest is not 2 and loginResponse has set initialRequestCheck to
                // 1 for a user_type 6 account.
                if (testRequest) {
                    if(StaticValues.checkTest!=2) {
                        Log.w("yes send request ","full list "+StaticValues.branch);
                        if (StaticValues.initialRequestCheck == 1) {
                            final Handler handler = new Handler();
                            // Poll until the category is known, then request the test pack
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // nammaLab is filled by checkcategory once the category
                                    // preferences exist. Until then the runnable posts itself
                                    // again every 200 ms, and the request body uses branch_idd and
                                    // categoryid from StaticValues.
                                    if (!StaticValues.nammaLab.equalsIgnoreCase("")) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("branch_idd", StaticValues.branch);
                                            jsonObject.put("categoryid", StaticValues.nammaLab);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.e("INI ", "REQ " + StaticValues.initialRequestCheck);
                                        Util.sendRequest(getApplicationContext(), StaticValues.testPack, jsonObject.toString(), mainPageConnect);
                                    } else {
                                        handler.postDelayed(this, 200);
                                    }

                                }

                            }, 200);
                        }
                    }else{
                        Log.w("same data ","full list ");
                    }
                }
                // The raw login reply is stored under "login" whatever loginResponse decided.
                Util.storedIntoSharedPreference(getApplicationContext(), "login", reqResponse.getTMG());
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.fullList)) {
                Log.w("TEST REQUEST 1", "TEST REQUEST 1 " + reqResponse.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(), "test", reqResponse.getTMG());
                Utility.seperateTestList(getApplicationContext());
                Log.d("TEST", "MSG" + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "test"));
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.listReq)) {
                Log.d("listRESPONSE 70124:", "" + reqResponse.getTMG());
                Log.d("listRESPONSE 70124:", "" + reqResponse.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(), "team", reqResponse.getTMG());
                // An empty list reply only shows a toast. The screen still moves on to
                // TeamMainScreen below.
                if (reqResponse.getTMG().equalsIgnoreCase("")) {
                    Log.w("null ", "response ");
                    Toast.makeText(getApplicationContext(), "Some error occured while fetching PENDING order list", Toast.LENGTH_SHORT).show();
                }
                // Assumes the progress dialog was created by Util.ProgressBar in checkOnline
                // before this reply arrived.
                StaticValues.progressDialog.dismiss();
                sendActivity(activity);
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.appointmentOrder)) {
                Log.d("listRESPONSE1 ", "Appoinment order " + reqResponse.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(), "team", reqResponse.getTMG());
                if (reqResponse.getTMG().equalsIgnoreCase("")) {
                    Log.w("null ", "response ");
                    Toast.makeText(getApplicationContext(), "Some error occured while fetching PENDING order list", Toast.LENGTH_SHORT).show();
                }
                sendActivity(activity);
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.countReq)) {
                Log.w("LOGIN COUNT REQ ", "COUNTrEQ " + reqResponse.getTMG() + " , " + StaticValues.technicianId + " , " + StaticValues.initialRequestCheck);
                JSONObject jsonObject = new JSONObject();

                // A count reply triggers Util.pendingOrderHit with this activity as callback. The
                // reply itself is then stored under "count".
                Util.pendingOrderHit(activity, mainPageConnect);
                Util.storedIntoSharedPreference(getApplicationContext(), "count", reqResponse.getTMG());
                Log.d("COUNT", "MSG" + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "count"));
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.testTubeList)) {
                Log.w("GET TEST TUBE LIST", "TEST TUBE " + reqResponse.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(), "TestTubeList", reqResponse.getTMG());
                StaticValues.progressDialog.dismiss();
                sendActivity(activity);
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.testPack)) {
                Log.w("REq for testPack ", "RESponse " + reqResponse.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(), "test", reqResponse.getTMG());
                // The test pack reply is stored raw under "test", together with the current
                // versionCodeTest.
                Util.storedIntoSharedPreference(activity, "versionCodeTest", StaticValues.versionCodeTest);
                Log.w("Version code ","Check "+Util.retrieveFromSharedPrefrenceS(activity, "versionCodeTest"));

                // data defaults to "[]" so that an empty TMG still stores a valid empty array. len
                // is computed only for logging.
                String data = "[]";
                int len = 0;
                if (!reqResponse.getTMG().equalsIgnoreCase("")) {
                    data = Util.getReplyData(reqResponse.getTMG());
                    try {
                        len = new JSONArray(data).length();
                        Log.e("LLL ", "LLL " + len);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<BranchBean> beans = new ArrayList<>();
                BranchBean bean = new BranchBean();
                // The key joins branch and nammaLab with a dash; branch "12" with nammaLab "3"
                // gives "12-3". A single bean is stored, so earlier BranchBeanData is replaced and
                // not merged.
                bean.setBranch(StaticValues.branch + "-" + StaticValues.nammaLab);
                bean.setBranchData(data);
                beans.add(bean);
                Log.w("No missed shared", "btanchhhhhhhhhhhhhhhhh" + Converter.convertbranchBeansToJson(beans));
                Util.storedIntoSharedPreference(getApplicationContext(), "BranchBeanData", Converter.convertbranchBeansToJson(beans));
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.categoryList)) {
                Log.w("Category list ", "Initial Response " + reqResponse.getTMG());
                Log.w("@@@###Trace Response", "inside loop");
                // An empty reply is stored as "[]" so that readers of CategoryList always get
                // array text.
                if (reqResponse.getTMG().equalsIgnoreCase("")) {
                    Log.w("If category list ", "null " + reqResponse.getTMG());
                    Util.storedIntoSharedPreference(getApplicationContext(), "CategoryList", "[]");
                } else {
                    String requestObj = Util.getReplyData(reqResponse.getTMG());
                    Log.w("Fetch JSONArray ", "fetch json array " + requestObj);

                    Util.storedIntoSharedPreference(getApplicationContext(), "CategoryList", requestObj);
                }
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.categorycheck)) {
                Log.w("category check", "cat :" + reqResponse.getTMG());
               // An empty categorycheck reply stores nothing and does not call checkcategory
               // again, so the chain stops there.
               if(!reqResponse.getTMG().equalsIgnoreCase("")){
                   Util.categoryset(this, reqResponse.getTMG());
                   checkcategory();
               }

            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.assetpath)) {
                // Unlike categorycheck, this branch stores the reply and re-runs checkcategory
                // even when TMG is empty.
                Util.assetpathset(this, reqResponse.getTMG());
                checkcategory();
            }

    }

    /**
     * Parses TMG as a JSON array of login results. The loop visits every element, so with several
     * elements the last one decides testRequest, and each element can show its own toast.
     */
    private void loginResponse(ReqResponse reqResponse)
    {
        try {
            array=new JSONArray(reqResponse.getTMG());
            for (int i = 0; i < array.length(); i++)
            {
                Log.d("Rotation", "" + i);
                obj = array.getJSONObject(i);
                Log.d("Rotation", "" + obj);
                // result is compared without case, so "true" also counts as success.
                if (obj.getString("result").equalsIgnoreCase("TRUE"))
                {
                    testRequest=true;
                    // Only user_type "6" continues to technicianDetails. Any other type is treated
                    // as a failed login.
                    if (obj.getString("user_type").equalsIgnoreCase("6"))
                    {
                        Log.d("UserType6", "" + obj.getString("user_type"));
                        StaticValues.initialRequestCheck = 1;
                        technicianDetails(obj);
                    }
                    else
                    {
                        boolean result = false;
                        Log.d("Dummy ", "Logic " + result);
                        // The rejection path clears the saved credentials, shows the form again
                        // and dismisses the progress dialog, the same reset as a non-TRUE result.
                        Toast.makeText(LoginAct.this,"Username or password is incorrect ",Toast.LENGTH_SHORT).show();
                        Util.storedIntoSharedPreference(getApplicationContext(), "usr", "");
                        Util.storedIntoSharedPreference(getApplicationContext(), "psw", "");
                        linearLayout.setVisibility(View.VISIBLE);
                        StaticValues.progressDialog.dismiss();

                    }
                }
                else
                {
                    testRequest=false;
                    // The toast shows the server's result text as it is.
                    Toast.makeText(LoginAct.this,""+obj.getString("result"),Toast.LENGTH_SHORT).show();
                    Util.storedIntoSharedPreference(getApplicationContext(), "usr", "");
                    Util.storedIntoSharedPreference(getApplicationContext(), "psw", "");
                    linearLayout.setVisibility(View.VISIBLE);
                    StaticValues.progressDialog.dismiss();
                }
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Puts the email and the password digest into jsonObject, then calls checkOnline, which either
     * sends the request or shows the offline dialog.
     */
    void login(String strUserName, String strPassword) {
        try {
            Log.e("userlogin", "" + strUserName);
            Log.e("passwordlogin", "");
            jsonObject.put("email", strUserName);
            jsonObject.put("password", strPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("SESSION", "" + BackgroundProcess.sessionID);

        Log.w("655 8jnj ","dcdsv435 "+strUserName);
        checkOnline();
    }


    /**
     * finishAffinity closes this activity and the ones below it in the same task, so pressing back
     * leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Opens TeamMainScreen from the given activity, applies the slide animation, clears the two
     * existing-list preferences, and then finishes that activity so back does not return to login.
     */
    public void sendActivity(Activity activity) {
        Log.w("send activity ","send activity ");
        activity.startActivity(new Intent(activity, TeamMainScreen.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        Util.storedIntoSharedPreference(activity, "ExistingPackageList", "");
        Util.storedIntoSharedPreference(activity, "ExistingTestListExistingTestList", "");
        activity.finish();
    }


    /**
     * Sends the login request when Util.isOnline reports a connection. Otherwise it shows the
     * offline dialog, and the request is sent only when login runs again.
     */
    public void checkOnline() {
        if (!Util.isOnline(this)) {
            Log.w("Data is NOT present ", "INTERNET NULL ");
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.internetcheck_layout, null);
            AlertDialog.Builder alterDialoge = new AlertDialog.Builder(LoginAct.this);
            alterDialoge.setView(dialogLayout);
            onlineDialogue = alterDialoge.show();
            openSettings = (Button) dialogLayout.findViewById(R.id.open_settings);
            tryAgain = (Button) dialogLayout.findViewById(R.id.tryagain);
            internetUnavailable = (TextView) dialogLayout.findViewById(R.id.internetUnavailable);
            pleaseCheck = (TextView) dialogLayout.findViewById(R.id.pleasecheck);
            // The dialog can be dismissed by touching outside it or pressing back, and the login
            // is not retried in either case.
            onlineDialogue.setCanceledOnTouchOutside(true);
            onlineDialogue.setCancelable(true);
            Util.setTextViewTypeFaceB(new TextView[]{
                    internetUnavailable, pleaseCheck
            }, getApplicationContext());
            Util.setButtonTypeFaceB(new Button[]{
                    openSettings, tryAgain
            }, getApplicationContext());

            openSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();
                    // Settings is opened for a result with reqSet; onActivityResult closes the
                    // dialog when the user comes back. isSetting is only written here.
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), reqSet);
                    isSetting = true;
                }
            });
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();
                }
            });
            onlineDialogue.show();
        } else {
            Log.w("check online ", "online true ");
            // The progress dialog shown here is the one that connect and loginResponse dismiss
            // later.
            Util.ProgressBar(LoginAct.this);
            Util.sendRequest(getApplicationContext(), StaticValues.loginreq, jsonObject.toString(), mainPageConnect);
        }
    }

    /**
     * Only reqSet is handled; any other request code falls through the switch without effect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("another permission ", "another permission ");
        switch (requestCode) {
            case reqSet:
                Log.w("REQUEST_SETTINGS Else ", "" + resultCode);
                onlineDialogue.dismiss();
                onlineDialogue.cancel();
                break;
        }
    }

    /**
     * Static hook that stops the periodic location task. It returns false if startTimer never ran.
     * Otherwise it cancels the timer, sets clearCurrentService and stops GPS using the context
     * saved in onCreate, then returns true.
     */
    public static boolean LoginActTimer() {
        Log.w("clear timer ", "clear timer " + timer);
        if (timer == null) {
            return false;
        } else {
            timer.cancel();
            clearCurrentService = true;
            new GPSEvent(currentContext).stopUsingGPS();
            return true;
        }
    }

    /**
     * Opens the system location settings in a new task. getLocationMode is called only to log the
     * current mode.
     */
    public void locationPermission() {
        Log.w("LLL ", "PPP " + getLocationMode());
        Log.w("Inside ", "get location mode ");
        Intent callGPSSettingIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        callGPSSettingIntent.addCategory(Intent.CATEGORY_DEFAULT);
        callGPSSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callGPSSettingIntent);
    }

    /**
     * Returns Settings.Secure.LOCATION_MODE, or 0 when the setting cannot be found.
     */
    public int getLocationMode() {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode;
    }

    /**
     * Reuses the internet-check layout as a general alert with the given title and message. The
     * dialog replaces onlineDialogue, so later dismissals act on this one.
     */
    public void showLocationAlert(String strTittle, String strMessage) {
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.internetcheck_layout, null);
        AlertDialog.Builder alterDialoge = new AlertDialog.Builder(LoginAct.this);
        alterDialoge.setView(dialogLayout);
        onlineDialogue = alterDialoge.show();
        openSettings = (Button) dialogLayout.findViewById(R.id.open_settings);
        tryAgain = (Button) dialogLayout.findViewById(R.id.tryagain);
        internetUnavailable = (TextView) dialogLayout.findViewById(R.id.internetUnavailable);
        pleaseCheck = (TextView) dialogLayout.findViewById(R.id.pleasecheck);
        onlineDialogue.setCanceledOnTouchOutside(true);
        onlineDialogue.setCancelable(true);

        // Only the try-again button stays visible, so it is the single way the user acts on this
        // dialog.
        openSettings.setVisibility(View.GONE);
        internetUnavailable.setText(strTittle);
        pleaseCheck.setText(strMessage);

        Util.setTextViewTypeFaceB(new TextView[]{
                internetUnavailable, pleaseCheck
        }, getApplicationContext());
        Util.setButtonTypeFaceB(new Button[]{
                openSettings, tryAgain
        }, getApplicationContext());


        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlineDialogue.dismiss();
                onlineDialogue.cancel();

                // Location settings open only when the try-again label contains "HIGH ACCURACY";
                // any other label just closes the dialog.
                if (tryAgain.getText().toString().contains("HIGH ACCURACY")) {
                    locationPermission();
                }
            }
        });
        onlineDialogue.show();
    }

    /**
     * Logs the string in pieces of at most 10000 characters and returns it unchanged. A
     * 25000-character string gives the ranges 0–10000, 10000–20000 and 20000–25000. An exact
     * multiple such as 20000 also logs a final empty piece, and an empty string logs one empty
     * line.
     */
    public static String logFile(String str) {
        for (int i = 0; i <= str.length() / 10000; i++) {
            int start = i * 10000;
            int end = (i + 1) * 10000;
            end = end > str.length() ? str.length() : end;
            Log.v("arraylistvp2..", str.substring(start, end));
        }
        return str;
    }

    /**
     * Copies the technician's fields into StaticValues and preferences, makes sure the shared Util
     * timer is running, and then calls checkcategory to continue the login chain.
     */
    public void technicianDetails(JSONObject obj) {
        try {
            StaticValues.user_type = obj.getString("user_type");
            StaticValues.technicianId = obj.getString("id");
            StaticValues.id = obj.getString("reference_id");
            Util.storedIntoSharedPreference(getApplicationContext(), "TechnicianId", StaticValues.technicianId);
            Util.storedIntoSharedPreference(getApplicationContext(), "user_type", StaticValues.user_type);
            Log.w("techiciaii ID ", "Technician ID " + StaticValues.technicianId);
            Log.w("User Type ", "User Type :" + StaticValues.user_type);

            StaticValues.name = obj.getString("userName");
            StaticValues.phoneNumber = obj.getString("mobileNo");
            StaticValues.city=obj.getString("city_id");
            StaticValues.branch=obj.getString("branch_id");
            Log.w("fetch city ", "& branch " + StaticValues.city + "\n" + StaticValues.branch);
            Log.w("STATIC VALUES ", "name " + StaticValues.name + "\n" + StaticValues.id);
            Util.storedIntoSharedPreference(getApplicationContext(), "userMobileNumber", StaticValues.phoneNumber);
            Util.storedIntoSharedPreference(getApplicationContext(), "id", obj.getString("reference_id"));
            Util.storedIntoSharedPreference(getApplicationContext(), "userName", obj.getString("userName"));
            // getString throws when a key is missing. The catch below then skips the rest,
            // including the timer start and checkcategory.
            onGoingOrder = Util.retrieveFromSharedPrefrenceInt(getApplicationContext(), "OnGoingOrder");
            Log.w("splash ", "splash " + onGoingOrder);


            // Util.startTimer runs only when Util.timerToggle reports false, which keeps repeat
            // logins from starting a second timer.
            if (!Util.timerToggle()) {
                Log.w("Initial timer needs ", "to be started ");
                Util.startTimer(activity);
            } else {
                Log.w("Timer from login ", "has started ");
            }

            Log.d("Differentiate ", "HITS " + StaticValues.initialRequestCheck);
            JSONObject jsonObject = new JSONObject();


            jsonObject.put("id", StaticValues.id);

            // Continues the chain: depending on the stored preferences, checkcategory sends the
            // next request.
            checkcategory();
        } catch (JSONException e) {
            Log.e("Credentials ", "Exception ");
        }
    }

    /**
     * Checks that the stored category, amounts and asset path are complete, asking the server for
     * the first missing group. Replies to those requests call this method again through connect,
     * so it repeats until everything is present and the count request can go out.
     */
    public void checkcategory() {
        String category = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "category");
        String hamount = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "Hamount");
        String pamount = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "Pamount");
        String damount = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "Damount");
        String apath = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "assetpath");

        // Damount is not part of this check, so an empty Damount still reaches the final branch
        // and is copied as "".
        if (category.equalsIgnoreCase("") || hamount.equalsIgnoreCase("") || pamount.equalsIgnoreCase("")) {
            Log.w("70382 is missing", "cat");
            Util.sendRequest(getApplicationContext(), StaticValues.categorycheck, "", mainPageConnect);
        } else if (apath.equalsIgnoreCase(""))
        {
            // Asset path is requested only after the category and amounts are present, so the two
            // requests never go out in the same pass.
            Log.w("8003 is missing", "cat");
            Util.sendRequest(getApplicationContext(), StaticValues.assetpath, "", mainPageConnect);
        }else {
            // Only here does nammaLab get set, which is what the polling runnable in connect waits
            // for before it requests the test pack.
            StaticValues.nammaLab = category;
            StaticValues.prandial = pamount;
            StaticValues.disposal = damount;
            StaticValues.hc_charge = hamount;
            StaticValues.imageUrlPath = apath;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", StaticValues.id);
                Util.sendRequest(getApplicationContext(), StaticValues.countReq, jsonObject.toString(), mainPageConnect);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
