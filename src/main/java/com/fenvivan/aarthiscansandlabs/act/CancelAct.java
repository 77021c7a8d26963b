/*
 * Lets the user pick a reason for cancelling an order (door closed, delay, or a typed reason) and
 * drives a chain of server requests that carries the cancellation out. The order arrives as a JSON
 * string in the "RESULT" intent extra and is turned into a TeamBean in onCreate. The cancel button
 * stores the chosen reason in response and, when online, hands it to Util.requestModel. Because
 * the activity passes itself as the MainPageConnect callback, each reply comes back through
 * connect, which decrypts it, reads its code and either sends the next request or returns to
 * TeamMainScreen. Static fields let other classes reach the current instance through
 * redirectLocation and accuracyCheck, which also set the value onResume reads.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelAct extends AppCompatActivity implements MainPageConnect{

    /**
     * Tappable rows for the three reasons; each click shows only the matching detail panel among
     * door, delay, others and othersEdit.
     */
    LinearLayout doorClosed , delayed, othersLayout;
    private LinearLayout door, delay, others, othersEdit;
    private EditText comments;
    Button cancel;
    private MainPageConnect mainPageConnect;
    /**
     * Request code for the system settings screen opened from the offline dialog; onActivityResult
     * closes that dialog when the screen returns.
     */
    public static final int REQUEST_SETTINGS = 99;
    Button openSettings, tryAgain;
    TextView internetUnavailable, pleaseCheck;
    boolean isSetting = false;
    /**
     * Set to the newest instance in onCreate so the static methods and the Util timer, settings
     * and alert calls can reach it.
     */
    static Activity activity;
    /**
     * Request code matched in onActivityResult for the location prompt; both result codes start
     * the timer, so only the log differs.
     */
    static final int reqLoc = 199;
    /**
     * Written only by accuracyCheck; being static it keeps its value across instances and starts
     * at 0, so a resume before any accuracyCheck call takes the settings branch.
     */
    static int accuracyCheckInClass;

    /**
     * Offline dialog built by checkOnline; its buttons dismiss it, and so does the return from the
     * settings screen.
     */
    AlertDialog onlineDialogue;
    private TeamBean teamBean;
    String teamBeanString;
    /**
     * Reason to send: the fixed "doorclosed" or "delay" strings, or the user's text; set by
     * requestModel just before checkOnline reads it.
     */
    String response;
    ActionBar actionBar;
    private BackgroundProcess backgroundProcess;

    TextView unicode,  other, damage,close;

    /**
     * Each resume either starts the timer, when accuracyCheckInClass is exactly 2, or redirects to
     * settings for any other value, including the default 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.w("Accuracy check ", "in class " + accuracyCheckInClass);
        if (accuracyCheckInClass == 2){
            Log.w("Start timer for ", "for accuracy " + accuracyCheckInClass);
            Util.startTimer(activity);
        }
        else {
            Util.redirectSettings(activity);
        }
    }

    // 0 = nothing chosen, 1 = door closed, 2 = delay, 3 = other reason
    private int selction = 0;
    /**
     * Binds views, hides every detail panel so nothing looks chosen while selction is 0, and
     * converts the order from the "RESULT" extra; teamBean later supplies ids in checkOnline and
     * connect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancelorder);
        // Stored before the Util calls so the static helpers point at this instance.
        activity = this;
        Util.resumeClass(this);

        doorClosed = (LinearLayout)findViewById(R.id.linear_door);
        delayed = (LinearLayout)findViewById(R.id.linear_delayed);
        othersLayout = (LinearLayout)findViewById(R.id.linear_others);
        door = (LinearLayout)findViewById(R.id.door);
        delay = (LinearLayout)findViewById(R.id.delay);
        others = (LinearLayout)findViewById(R.id.other);
        othersEdit = (LinearLayout)findViewById(R.id.other_comments);
        mainPageConnect = this;
        comments = (EditText)findViewById(R.id.comments);
        cancel = (Button)findViewById(R.id.cancel);
        close = (TextView)findViewById(R.id.staticdoor);
        damage = (TextView)findViewById(R.id.staticdelay);
        other = (TextView)findViewById(R.id.staticother);

        actionBar = getSupportActionBar();
        Util.actionBarSettingsBackButton(actionBar);
        actionBar.setTitle("Reason for Cancellation");


        backgroundProcess = new BackgroundProcess();
        othersEdit.setVisibility(View.GONE);

        Util.setTextViewTypeFaceR(new TextView[]{close, damage, other},
                getApplicationContext());
        Util.setButtonTypeFaceB(new Button[]{cancel}, getApplicationContext());
        delay.setVisibility(View.GONE);
        selction = 0;
        door.setVisibility(View.GONE);
        othersEdit.setVisibility(View.GONE);
        others.setVisibility(View.GONE);

        Intent intent = getIntent();
        teamBeanString = intent.getStringExtra("RESULT");
        Log.d("TEAMMIN","" +teamBeanString);
        teamBean = Converter.convertJsonToTeamBean(teamBeanString);

        // Each row listener sets selction and shows its own panel while hiding the others, so only
        // the last tapped reason is visible and later sent.
        doorClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delay.setVisibility(View.GONE);
                selction = 1;
                door.setVisibility(View.VISIBLE);
                othersEdit.setVisibility(View.GONE);
                others.setVisibility(View.GONE);
            }
        });
        delayed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delay.setVisibility(View.VISIBLE);
                selction = 2;
                door.setVisibility(View.GONE);
                othersEdit.setVisibility(View.GONE);
                others.setVisibility(View.GONE);
            }
        });
        othersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delay.setVisibility(View.GONE);
                selction = 3;
                door.setVisibility(View.GONE);
                othersEdit.setVisibility(View.VISIBLE);
                others.setVisibility(View.VISIBLE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dispatches on selction: 0 asks for a choice, 1 and 2 send fixed reason strings,
                // 3 sends the typed text.
                if(selction == 0){
                    Toast.makeText(CancelAct.this,"Please select respective option" , Toast.LENGTH_SHORT).show();
                }
                else if(selction == 1){
                    requestModel("doorclosed");
                }
                else if(selction == 2){
                    requestModel("delay");
                }
                else if(selction == 3){
                    // Only an exactly empty box is rejected; text made of spaces alone passes,
                    // since nothing trims it.
                    if(comments.getText().toString() !=null && !comments.getText().toString().equalsIgnoreCase("")){
                        requestModel(comments.getText().toString());
                    }
                    else {
                        Toast.makeText(CancelAct.this ,"Please enter the reason!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Plays the slide-right exit animation; the action bar's back arrow also lands here through
     * onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.w("entered", "onOptionsItemSelected: " );
        if (item.getItemId() ==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Saves the reason first because checkOnline takes no argument and reads response instead.
     */
    private void requestModel(String result){
        this.response = result;
        checkOnline();
        Log.w("Request model ", "Request model " + teamBean.getId());
    }

    /**
     * Handles every reply to a request this activity sent with itself as callback. The reply is
     * trimmed and decrypted; if decryption throws, the exception is logged and reqRes stays empty.
     * The TCD code picks the branch, compared case-insensitively with StaticValues codes in order,
     * and a code matching none does nothing.
     */
    @Override
    public void connect(String reqResponse) {
        String reqRes = "";
        Log.d("RESULT",""+reqResponse);
        String responseData = reqResponse.trim();

        Log.w("--- Trace Response---", responseData);
        try {
            reqRes  = BackgroundProcess.securityAES_RES.getDecryptData(responseData);
        } catch (Exception e) {
            Log.w("Logger", "Excep ", e);
        }

        Log.w("--- Trace Response---", reqRes);

        Log.d("ResponseXmlDetails", "PaymentPage" + reqRes);
        ReqResponse reqResponseCm = JSONConverter.convertJsonToReqResponse(reqRes);


        // First step of the chain: build the cancel payload from the shared order and user ids,
        // stop location tracking and send it as cancelReq.
        if(reqResponseCm.getTCD().equalsIgnoreCase(StaticValues.deleteReq)){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("orderId",StaticValues.individualID);
                jsonObject.put("userId", StaticValues.id);
                jsonObject.put("notify", "CANCEL");
                // The description comes from the bean's own reason, while the reason chosen on
                // this screen was passed earlier to Util.requestModel.
                jsonObject.put("descabout", teamBean.getReason());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.w("Timer status LT ", "when cancelled " + LoginAct.LoginActTimer());
            Log.w("Timer status DT ", "when cancelled " + DescrpAct.descrpActTimer());

            // Both timer checks already ran in the logs above; here the result only picks a log,
            // and when the login check reports false the description check is called once more.
            if(!(LoginAct.LoginActTimer())){
                Log.w("Login Act No timer ", "Login Act no timer ");
                DescrpAct.descrpActTimer();
            }
            else{
                Log.w("Desc Act yes timer ", "Desc Act yes timer ");
            }

            Util.removeLocationTrack(getApplicationContext());
            // A session still marked NEW, compared case-insensitively, is initialized before the
            // cancel request goes out.
            if(BackgroundProcess.sessionID.equalsIgnoreCase("NEW")){
                backgroundProcess.initilize();
            }
            Util.sendRequest(getApplicationContext(), StaticValues.cancelReq , jsonObject.toString(), mainPageConnect);
        }else if(reqResponseCm.getTCD().equalsIgnoreCase(StaticValues.cancelReq)){
            // On TMG "1" the chain continues with a webhook update keyed by the order id; on "0"
            // it stops, sets updateList, shows a toast and returns to TeamMainScreen; any other
            // value does nothing.
            if(reqResponseCm.getTMG().equalsIgnoreCase("1")){
                Log.w("3rd log ", "stage " + reqResponseCm.getTMG());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("UPDATE_TYPE", "ORDER");
                    jsonObject.put("id", String.valueOf(teamBean.getId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Util.sendRequest(this, StaticValues.webHookUpdate , jsonObject.toString() , mainPageConnect);
            }else if(reqResponseCm.getTMG().equalsIgnoreCase("0")){
                StaticValues.progressDialog.dismiss();
                StaticValues.updateList = true;
                Toast.makeText(CancelAct.this ,"Request Not Completed",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getApplicationContext(), TeamMainScreen.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        }else if(reqResponseCm.getTCD().equalsIgnoreCase(StaticValues.listReq)){
            // List and appointment replies end the chain the same way: the TMG body is stored
            // under "team" in shared preferences, updateList is set and the activity finishes into
            // TeamMainScreen.
            StaticValues.progressDialog.dismiss();
            StaticValues.updateList = true;
            Util.storedIntoSharedPreference(getApplicationContext(),"team" , reqResponseCm.getTMG());
            startActivity(new Intent(getApplicationContext(), TeamMainScreen.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }else if(reqResponseCm.getTCD().equalsIgnoreCase(StaticValues.countReq)){
            // Count replies are only stored under "count"; the screen stays open.
            Util.storedIntoSharedPreference(getApplicationContext(),"count" , reqResponseCm.getTMG());
        }else if(reqResponseCm.getTCD().equalsIgnoreCase(StaticValues.appointmentOrder)){
            Log.d("listRESPONSE1 ","Appoinment order "+reqResponseCm.getTMG());
            StaticValues.progressDialog.dismiss();
            StaticValues.updateList = true;
            Util.storedIntoSharedPreference(getApplicationContext(),"team" , reqResponseCm.getTMG());
            startActivity(new Intent(getApplicationContext(), TeamMainScreen.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
        else if(reqResponseCm.getTCD().equalsIgnoreCase(StaticValues.webHookUpdate)){
            // After the webhook reply, a GET for the order id and a list request go out; their
            // replies return here through the same callback.
            Log.d("WebhookUpdate ","resonse: " + reqResponseCm.getTMG() );
            Util.sendGetRequest(StaticValues.getMethod, String.valueOf(teamBean.getId()),this,
                    mainPageConnect);
            Util.listResposne(getApplicationContext(),this,mainPageConnect);
        }
    }

    /**
     * When offline, shows a dialog whose buttons only close it or open settings; nothing is
     * resent, so the user must tap cancel again. When online, forwards the saved reason with the
     * fixed "cancelled" and "C" arguments to Util.requestModel.
     */
    public void checkOnline(){
        if(!Util.isOnline(CancelAct.this)){
            Log.w("Data is NOT present " , "INTERNET NULL ");
            LayoutInflater inflater = getLayoutInflater();
            View alertLayout = inflater.inflate(R.layout.internetcheck_layout, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(CancelAct.this);
            alert.setView(alertLayout);
            onlineDialogue = alert.show();

            openSettings = (Button)alertLayout.findViewById(R.id.open_settings);
            tryAgain = (Button)alertLayout.findViewById(R.id.tryagain);
            internetUnavailable = (TextView)alertLayout.findViewById(R.id.internetUnavailable);
            pleaseCheck = (TextView)alertLayout.findViewById(R.id.pleasecheck);

            onlineDialogue.setCanceledOnTouchOutside(true);
            onlineDialogue.setCancelable(true);

            Util.setTextViewTypeFaceB(new TextView[]{internetUnavailable,
                    pleaseCheck}, getApplicationContext());
            Util.setButtonTypeFaceB(new Button[]{openSettings, tryAgain},
                    getApplicationContext());

            openSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), REQUEST_SETTINGS);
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

        }else {
            Log.w("check online ", "online true ");
            Util.requestModel(this, teamBean, backgroundProcess, mainPageConnect, response, "cancelled", "C");
        }
    }

    /**
     * Handles the location prompt and the settings screen separately, so a request code matching
     * neither only logs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("another permission ", "another permission ");

        if (requestCode == reqLoc) {
            if (resultCode == RESULT_OK) {
                Log.w("LOACATION Result OK ", "" + resultCode);
                Util.startTimer(activity);
            }else{
                Log.w("LOACATION not OK ", "" + resultCode);
                Util.startTimer(activity);
            }
        }

        if (requestCode == REQUEST_SETTINGS) {
            Log.w("REQUEST_SETTINGS Else ", "" + resultCode);
            onlineDialogue.dismiss();
            onlineDialogue.cancel();
        }
    }

    /**
     * Static entry point that asks the current instance to enable location; it uses whichever
     * activity onCreate stored last.
     */
    public static void redirectLocation(){
        LocationOnOff_Similar_To_Google_Maps enableLocation  = new LocationOnOff_Similar_To_Google_Maps();
        enableLocation.enableLoc(activity);
    }

    /**
     * Records the accuracy state read by onResume and shows the high-accuracy alert on the current
     * instance; a value of 2 lets the next resume start the timer.
     */
    public static void accuracyCheck(int i){
        Log.w("Inside ", "Team main screen " + i);
        accuracyCheckInClass = i;
        Util.showLocationAlert(activity, "HealthPoint", "Please set the location mode to HIGH ACCURACY ");
    }
}
