/*
 * Shows one home-collection order to a technician and moves it from assignment through acceptance
 * and processing, then through test-tube entry, to the payment screen. onCreate reads the caller
 * tag from the intent and rebuilds three things for that tag: the order bean, the static test list
 * and the per-category slot rows. It takes them from intent extras and shared preferences, then
 * sets which buttons show from the order status and the user type. Confirmation dialogs send the
 * chosen action through checkOnline into server requests, and connect decrypts every reply and
 * branches on its TCD code. Slot rows are written to the SlotBeanStore preference before each
 * screen change so the next screen can reload them. The amount on the collection button is
 * recomputed by addAmount or addAmountPaid whenever the test list changes.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.adapter.BottomAdapter;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.LoginBean;
import com.fenvivan.aarthiscansandlabs.beans.PackageTest;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.beans.SchSlotBean;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.beans.TimeBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.commonfiles.Utility;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both callback interfaces: the overridden connect receives every server reply and
 * collectDatas receives a replacement test list. Several fields are static, among them the test
 * list, the current instance and a view flag, so other screens and the static helpers below reach
 * the state of whichever instance ran onCreate last.
 */
public class DescrpAct extends AppCompatActivity implements MainPageConnect, AmountConnect {
    /**
     * Request code passed when redirectClass opens the test list screen for a result.
     */
    private static final int SECOND_ACTIVITY_REQUEST_CODE = 0;
    private static Timer timer;
    private Button accept;
    private Button reject;
    private Button processOrder;
    private Button proceedPayment;
    private Button edituser;

    ActionBar   actionBar;
    public String date;

    private TextView name;
    private TextView dateDesc;
    private TextView address;
    private TextView description;
    private TextView orderID;
    private TextView landmark;
    private TextView dob;
    private TextView mailid;
    private LinearLayout accReject;
    private LinearLayout addNewTest;
    private LinearLayout callLayout;
    private LinearLayout navigateLayout;
    private LinearLayout countBorder;
    LinearLayout bottomTabs;
    ListView listView;


    TextView staticName;
    TextView staticOrderID;
    TextView staticDateDesc;
    TextView staticCall;
    TextView staticAddress;
    private TextView staticView;
    TextView  staticTest;
    TextView link;
    TextView staticAdrs;
    TextView gender;
    TextView staticGender;
    TextView staticreferral;
    TextView desc_referral;
    boolean dbErrorWhileRequest;


    private MainPageConnect mainPageConnect;
    /**
     * UI mode of the order. onCreate sets 0 for assigned (accept and reject shown), 1 for
     * accepted, and 3 for processing or for users who are not type 6. connect sets 4 after a
     * status change succeeds. tasks copies 1, 2 or 3 into it only when the user confirms, and
     * connect reads it to know which action the server just confirmed. Values 3 and 4 make the
     * cancel menu item visible and enabled.
     */
    private int select;
    AlertDialog onlineDialogue;
    Button openSettings;
    Button tryAgain;
    TextView internetUnavailable;
    TextView pleaseCheck;

    /**
     * Mode handed to checkOnline: tasks sets 1 when a status dialog is confirmed, and the payment
     * paths set 2 for a portal order that has no new tests.
     */
    int num;
    TextView testTubes;
    /**
     * The dialog most recently opened by tasks, layouts or pendingTask; each of them overwrites
     * it, so every dismiss call in their handlers acts on the newest dialog only.
     */
    private AlertDialog dialogue;

    /**
     * JSON form of the current order. addAmount and addAmountPaid re-serialise teamBean into it,
     * and callPaymentScreen and the cancel menu read it back, so an edit to teamBean reaches those
     * places only if one of the amount methods ran after the edit.
     */
    private String teamBeanString;
    private LinearLayout plus;
    private LinearLayout minus;
    private TextView value;
    private TextView count;
    static int maxCount;

    private BackgroundProcess backgroundProcess;
    CardView cardViewtest;
    CardView cardViewtubes;
    CardView cardViewText;
    LinearLayout barcodeSelect;
    LinearLayout phoneNumberSelect;
    TextView enterBarCode;
    TextView selectPhone;
    Button primary;
    Button secondary;
    Button done;
    LinearLayout togglenumber;

    ImageView closeIcon;

    private TeamBean teamBean = new TeamBean();
    private LoginBean loginBean = new LoginBean();
    private EditText enterValue;
    private ArrayList<TeamBean> teamBeans = new ArrayList<>();
    /**
     * Amount already collected on the order, parsed from payment_amt in onCreate; both amount
     * methods subtract it from their computed total to get the balance still due.
     */
    private float orderAmount;
    String teams;
    /**
     * Tests and packages currently shown for the order. It is static, so it survives across
     * instances and is read by other screens; the count text, the amount methods and every payment
     * path work from its size and contents.
     */
    static ArrayList<TestBean> testBeanArrayList = new ArrayList<>();
    ArrayList<TestBean> testBeans = new ArrayList<>();
    ArrayList<TestBean> testBeanArrayListNew = new ArrayList<>();
    private ArrayList<TestBean> testBeansT = new ArrayList<>();
    /**
     * Number of test tubes chosen with the plus and minus controls; it never goes below 0, and the
     * collection button refuses to continue while it is 0.
     */
    private int minteger = 0;

    StringBuilder stringBuilder = new StringBuilder();
    // Get the Extra values in line..
    private String oldAct;
    String testBeanString;

    private MenuItem proces;

    ArrayList<TestBean> testTypeBeans = new ArrayList<>();
    ArrayList<TestBean> packageTypeBeans = new ArrayList<>();
    /**
     * Flattened list of single tests and package member tests with their schedule data; slot rows
     * and the sch_slot string are built from it rather than from testBeanArrayList.
     */
    private ArrayList<TestBean> completeTestBeanList = new ArrayList<>();

    /**
     * One row per availability id with category names and the chosen date, time and slot id; it is
     * mirrored in the SlotBeanStore preference before any navigation so the bottom sheet and the
     * next screen reload the same rows.
     */
    ArrayList<SlotBean> slotBeans = new ArrayList<>();

    String finalStatus;
    String finalFlag;

    static Boolean unexpectedtoken = false;

    String arraylist;
    String arrayListOld;
    String[] split;
 private boolean isSetting = false;
/**
 * Latest instance, set in onCreate; the static helpers redirectLocation and accuracyCheck and many
 * Util calls use it as their context.
 */
static Activity activity;
/**
 * Set in onCreate to 1 when the payment status is Credit or the order is completed, otherwise 0;
 * public and static so the test list screens can read it.
 */
public static  int flagforviewtes;
String totalTest;
/**
 * Time choices from the last timeSlotDetails reply, possibly with the already chosen slot put in
 * front.
 */
ArrayList<TimeBean> timeBeans = null;
/**
 * Index into slotBeans of the row whose time slots were last requested; checkOnline mode 10 stores
 * it, and the timeSlotDetails branch of connect reads it.
 */
public int slotSize;

    /**
     * Set by insertScheduleDateTimess when at least one slot row still has no confirmed slot; it
     * then reopens the bottom sheet.
     */
    public boolean bottomSheetOpenOrNot;
    View bottomLayoutView;
    /**
     * Stored by accuracyCheck and read in onResume: 2 starts the location timer, any other value
     * sends the user to settings.
     */
    static int accuracyCheckInClass ;

    /**
     * Literal keys and status words used below. The RESULT extra normally carries the order JSON
     * and the existing extra carries the test list JSON. Status words are compared
     * case-insensitively with the order status.
     */
    String testTubesString = "Test Tubes";
    String existingTest = "ExistingTestList";
    String existingPackage = "ExistingPackageList";
    String resultKey = "RESULT";
    String cancelKey = "cancel";
    String accepted = "accepted";
    String processing = "processing";
    String alert = "Alert";
    String existingKey = "existing";
    String portalKey = "PORTAL";
    String proceedCollection = "Proceed for Collection (\u20b9";
    String toastMessage = "Request Not Completed";
    /**
     * 1 only after a successful reject, so that the webhook reply also triggers a list refresh;
     * accept and process set it back to 0.
     */
    int webHookFlow = 0;


    /**
     * Request code for the system settings screen opened from the offline dialog; onActivityResult
     * closes that dialog when it comes back.
     */
    public static final int reqSett = 99;
    /**
     * Request code for the location prompt; onActivityResult restarts the timer for both OK and
     * not-OK results.
     */
    static final int reqLoc = 199;

    /**
     * Resumes location tracking: with accuracy mode 2, recorded by accuracyCheck, it starts the
     * timer; otherwise it routes through Util.redirectSettings. On a fresh start the static field
     * is still 0, so that path is taken first.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.w("Accuracy check ","in class "+accuracyCheckInClass);
        if(accuracyCheckInClass == 2){
            Log.w("Start timer for ","for accuracy "+accuracyCheckInClass);
            Util.startTimer(activity);
        }else {
            Util.redirectSettings(activity);
        }
    }

    /**
     * Binds every view of desc_act and applies the app fonts. It must run after setContentView and
     * before any onCreate branch touches a view, because the cancel branch hides buttons right
     * after reading the intent. It also resets select to 0 and makes this activity the reply
     * target for Util requests.
     */
    private void initTerms() {

        // Set the actionbar for settings and back button click
        actionBar = getSupportActionBar();
        Util.actionBarSettingsBackButton(actionBar);
        actionBar.setTitle("Back");

        count = findViewById(R.id.count);
        // Get the TextViews
        orderID = findViewById(R.id.order_id);
        landmark = findViewById(R.id.desc_landmark);
        dob = findViewById(R.id.desc_dob);
        mailid = findViewById(R.id.desc_mail);
        processOrder = (Button) findViewById(R.id.process);
        listView = (ListView) findViewById(R.id.listview);

        // Get the TextViews
        name = findViewById(R.id.name);
        dateDesc = findViewById(R.id.desc_date);
        // Get accept and reject button
        accept = findViewById(R.id.accept);
        reject = findViewById(R.id.reject);
        accReject =  findViewById(R.id.accrej);

        staticName = findViewById(R.id.staticname);
        staticDateDesc = findViewById(R.id.staticdate);
        // Get the Address text view
        address = findViewById(R.id.address);
        testTubes = findViewById(R.id.testTubes);


        staticOrderID = findViewById(R.id.staticorder);
        staticView = (TextView) findViewById(R.id.staticviews);
        staticCall = findViewById(R.id.staticcall);
        staticTest = findViewById(R.id.statictest);
        staticAddress = findViewById(R.id.staticaddress);
        staticAdrs = findViewById(R.id.staticaddres);



        // Instance for the Backgroud Process..
        backgroundProcess = new BackgroundProcess();

        // Process payment buttons..
        proceedPayment = (Button) findViewById(R.id.proceed_payment);
        addNewTest     = (LinearLayout) findViewById(R.id.add_new_test);
        callLayout     =  (LinearLayout)findViewById(R.id.call_layout);
        countBorder    = (LinearLayout)findViewById(R.id.count_border);
        navigateLayout = (LinearLayout) findViewById(R.id.navigate_layout);


        edituser = (Button) findViewById(R.id.edituserdetails);
        description = (TextView) findViewById(R.id.desc_comments);

        plus = (LinearLayout) findViewById(R.id.plus);
        minus = (LinearLayout) findViewById(R.id.minus);
        value = (TextView) findViewById(R.id.value);

        cardViewtest = (CardView) findViewById(R.id.cardviewtest);
        cardViewtubes = (CardView) findViewById(R.id.cardviewtubes);

        togglenumber = (LinearLayout) findViewById(R.id.togglenumber);

        bottomTabs = (LinearLayout) findViewById(R.id.bottomtabs);

        cardViewText = (CardView) findViewById(R.id.cardviewlink);
        link = (TextView) findViewById(R.id.link);
        staticGender = (TextView) findViewById(R.id.staticgender);
        gender = (TextView) findViewById(R.id.gender);
        staticreferral = (TextView) findViewById(R.id.staticreferral);
        desc_referral = (TextView) findViewById(R.id.desc_referral);




        bottomLayoutView = findViewById(R.id.bottomLayoutView2);
        select = 0;

        // onclick for mainPage activity instance..
       mainPageConnect = this;

          Util.setTextViewTypeFaceR(new TextView[]{orderID,value,name,address,dateDesc,description,landmark,count,dob,mailid,staticOrderID,staticName,staticDateDesc,staticCall,staticAddress,staticAdrs,staticTest,staticGender,gender,staticreferral,desc_referral}, getApplicationContext());
          Util.setTextViewTypeFaceB(new TextView[]{staticView,testTubes,link}, getApplicationContext());
          Util.setTextViewTypeFaceB(new TextView[]{staticView}, getApplicationContext());
          Util.setButtonTypeFaceB(new Button[]{proceedPayment}, getApplicationContext());
          Util.setButtonTypeFaceB(new Button[]{edituser}, getApplicationContext());
        // Underlines the text that opens the test list so it reads as a link.
        staticView.setPaintFlags(staticView.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);  // Underline text

    }
    /**
     * Builds the screen in a fixed order. It loads the catalogues, binds views and reads the
     * caller tag, then rebuilds the order and lists for that tag. Unless the caller is the main
     * list, it rebuilds the slot rows next. Last it fills the views, sets buttons by status and
     * wires the click handlers. The order matters because later steps read lists and preferences
     * written by earlier ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_act);
        activity = this;
        Utility.clearImagesOnBack();


        Log.w("Technician ", "Branck "+StaticValues.branch);
        Util.resumeClass(activity);
        Log.w("ddesd323 ","svsv44 "+testBeanArrayList.size());


// Catalogues of all single tests and all packages, read from the TestList and PackageList
// preferences. buildTestList matches order codes against them by code and user category and
// changes the matched entries in place.
testTypeBeans = Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"TestList"));
packageTypeBeans = Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"PackageList"));
            Log.w("d vdff ","fdvfd "+testTypeBeans.size()+"\n"+packageTypeBeans.size());

        // Global instance method called..
        initTerms();

        // Collect the test beans from Db request..
        String testBean = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "test");
        // Get the Extra value with list of test  and package tests..

        oldAct = Util.getValuesFromOldAct(getIntent());
        // oldAct names the screen that started this one (select, main, testpage, crt, viewlist or
        // cancel) and picks which branch below rebuilds the order.
        Log.e("old act intent", "intent"+oldAct);

        // Collect the test beans and also get teams null checking..
        Log.d("REF", "" + testBean);
        testBeans = Converter.convertJsonToTestBeans(testBean);
        // Every order on the list screen, from the allteams preference; the process button scans
        // it to refuse a second order in processing.
        teams = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "allteams");
        teamBeans = Converter.convertJsonToTeamBeans(teams);

        // Collect the test beans from the edit user details screen..
        if(oldAct.equalsIgnoreCase("select")){
            // Returning from the slot-selection screen: slot rows come back from SlotBeanStore,
            // the edited tests from the updatedTest extra, and populateTestPackageData re-splits
            // those tests into the test and package preferences.
            Log.e("SLOTN ","sdfs "+Converter.convertslotBeansToJson(slotBeans));
            Log.e("SLOTN2 ","sdfs2 "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore"));
            slotBeans = Converter.convertJsonToslotBeans(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore"));
            Log.e("SLOTN3 ","sdfs3 "+Converter.convertslotBeansToJson(slotBeans));
        teamBeanString = getIntent().getStringExtra(resultKey);
        Log.d("TEAMMIN12 ",""+teamBeanString);
        teamBean = Converter.convertJsonToTeamBean(teamBeanString);


        testBeanString = getIntent().getStringExtra("updatedTest");
        testBeanArrayList = Converter.convertJsonToTestBeans(testBeanString);
            Log.w("SELECT ","SELECT "+Converter.convertTestBeansToJson(testBeanArrayList));
            populateTestPackageData();
        }else if(oldAct.equalsIgnoreCase("main")){
            Log.e("inside main1 ", "inside main1 " );
            // Get team intent and filter team test codes..
            teamBeanString = getIntent().getStringExtra(resultKey);

            Log.d("TEAMMIN23 ", "" + teamBeanString);
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            // buildTestList, called next, splits test_code and test_amount taken from the bean
            // returned here by position, so both comma lists are expected to have the same number
            // of entries.
            teamBean = Util.generateTestCode(teamBean);
            Log.d("generateTestAmount ", teamBean.getTest_amount());
            Log.d("GeneratedTestCodeTeam ", teamBean.getTest_code());
            Log.w("dsade ","ascdsc "+teamBean.getTest()+"\n"+ Converter.convertTeamBeanToJson(teamBean));

            Log.e("inside main2 ", "inside main2 "+teamBean.getReference_id());
            Log.e("OnCreateGetTestCode ", teamBean.getTest_code());
            // sch_slot is stored with single quotes, so it is converted to double quotes before
            // buildTestList parses it as JSON.
            buildTestList(teamBean.getTest_code(),teamBean.getUser_category(),interchangeSingleToDoubleQuotes(teamBean.getSch_slot()));
            // Replaces the list with the contents of ExistingTestList followed by
            // ExistingPackageList, the two preferences buildTestList has just written.
            testBeanArrayList = sendToDesc(activity);
            Log.w("dsade2 ","ascdsc2 "+Converter.convertTestBeansToJson(completeTestBeanList));
            Log.e("inside main11 ", "inside main11 "+completeTestBeanList.size());
            // Availability ids picked from the flattened list are kept in StaticValues, and the
            // slot rows built from them are saved to SlotBeanStore for the bottom sheet.
            StaticValues.crtSlotCreation = Util.availIdFilter(activity,completeTestBeanList,2);
            Log.w("dsade3 ","ascdsc3 "+StaticValues.crtSlotCreation);
            Log.e("inside main12 ", "inside main12 ");
            slotBeans = Util.slotBeanDescConstruction(activity,completeTestBeanList, StaticValues.crtSlotCreation,2);
            Util.storedIntoSharedPreference(activity,"SlotBeanStore",Converter.convertslotBeansToJson(slotBeans));
            Log.e("inside main13 ", "inside main13 ");
            Log.w("dsade4 ","ascdsc4 "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore"));
        } else if (oldAct.equalsIgnoreCase("testpage")) {
            teamBeanString = getIntent().getStringExtra(resultKey);
            Log.d("TEAMMIN test", "" + teamBeanString);
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);

            testBeanString = getIntent().getStringExtra("updatedTest");
            testBeanArrayList = Converter.convertJsonToTestBeans(testBeanString);
            Log.d("testBeanArrayListNew", "" + testBeanArrayList.size());
        } else if(oldAct.equalsIgnoreCase("crt")){
            teamBeanString = getIntent().getStringExtra(resultKey);
            Log.d("TEAMMIN", "" + teamBeanString);
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
        }else if(oldAct.equalsIgnoreCase("viewlist")){
            completeTestBeanList.clear();

            Log.w("Find old act ","" + oldAct);
            Log.e("SLOTNVIEW ","sdfs2View "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore"));
            slotBeans = Converter.convertJsonToslotBeans(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore"));
            testBeanString = getIntent().getStringExtra("VIEWLIST");
            Log.e("BEFF Arraylistbean", "2334 " + testBeanArrayList.size()+"\n"+ Converter.convertTestBeansToJson(testBeanArrayList));
            testBeanArrayList = Converter.convertJsonToTestBeans(testBeanString);
             teamBeanString = getIntent().getStringExtra("TEAMBEANSTRINGS");
            Log.e("testBeanArrayListsizes",""+testBeanArrayList.size());
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            Log.w("cdc ","dcd "+teamBean.getOrder_amount());
            Log.e("TP NewTestscheck ", "NEWTESTCHE3 " + teamBean.getNewTests());

        }else if(oldAct.equalsIgnoreCase(cancelKey)){
            Log.w("CANCEL","CANCEL "+oldAct);
            teamBeanString = getIntent().getStringExtra(resultKey);

            togglenumber.setVisibility(View.GONE);
            accReject.setVisibility(View.GONE);
            proceedPayment.setVisibility(View.GONE);
            processOrder.setVisibility(View.GONE);
            bottomTabs.setVisibility(View.GONE);
            edituser.setVisibility(View.GONE);


            // Get team intent and filter team test codes..
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            Log.w("scsc ","vdfv "+testBeanArrayList.size());
            Log.e("onCreateGetTestCode: ",teamBean.getTest_code());
            buildTestList(teamBean.getTest_code(),teamBean.getUser_category(),interchangeSingleToDoubleQuotes(teamBean.getSch_slot()));
            Log.w("vfdfvdv ","sdcsdcsdc "+Converter.convertTestBeansToJson(testBeanArrayList));
        }
        // Tube label for a cancelled order. For example, no_tubes "3" gives "Test Tubes (3)", an
        // empty value gives "(0)" and null gives "(N/A)".
        if(oldAct.equalsIgnoreCase(cancelKey)){
            Log.w("scsc ","testtube "+teamBean.getTest_tubename());
            Log.w("scsc ","testtube Count"+teamBean.getNo_tubes());

            if(teamBean.getNo_tubes() != null && !teamBean.getNo_tubes().equalsIgnoreCase("")  ){

                testTubes.setText(testTubesString + " ("+ teamBean.getNo_tubes()+")");

            }else if (teamBean.getNo_tubes() != null && "".equalsIgnoreCase(teamBean.getNo_tubes())){
                testTubes.setText(testTubesString + " (0)");
            }else{

                testTubes.setText(testTubesString + " ("+"N/A)");
            }




        }

        Log.w("flag", "value: "+flagforviewtes);

        // A Credit payment status hides the add-test control and marks the test list as view only;
        // a completed order only marks it as view only.
        if(teamBean.getPayment_status().equalsIgnoreCase("Credit")){
            Log.w("payment status", "value: "+teamBean.getPayment_status());
            flagforviewtes = 1;
            addNewTest.setVisibility(View.GONE);
            bottomLayoutView.setVisibility(View.INVISIBLE);

        }else if (teamBean.getStatus().equalsIgnoreCase("completed")){
            flagforviewtes =1;
        }
        else{


            flagforviewtes = 0;

        }
        Log.w("flag", "value: "+flagforviewtes);

        Log.e("teambeanstatus", "teambeanstatus"+teamBean.getStatus()+"\n"+teamBean.getTest());


        // Get the Single test from team bean array list..
        Log.w("GET SINGLE TEST ", "FROM TEAM " + Converter.convertTeamBeanToJson(teamBean));

        Log.w("YYYYY ", "YYYYY " + Converter.convertTeamBeanToJson(teamBean));
        Log.w("zzzzz ", "ZZZZZ " + Converter.convertTestBeansToJson(testBeanArrayList));

        Log.w("LLLL ","LLLL  " + teamBean.getNo_tubes()+"\n"+teamBean.getGender());

        Log.w("MMMMM ", "MMMMM " + teamBean.getPayment_amt());

        Log.w("hhhhhhh ","hhhhhhh "+teamBean.getHamount());
        Log.w("ppppppp ","ppppppp "+teamBean.getPamount());
        Log.w("hhhhhhh ","hhhhhhh "+teamBean.getHc_charge());
        Log.w("ppppppp ","ppppppp "+teamBean.getPrandial());
        Log.w("DDDDDDD ","DDDDDDD "+teamBean.getDamount());
        Log.w("sch slot", "sch slots"+teamBean.getSch_slot());

        // Every caller except the main list rebuilds the flattened list from the two existing-list
        // preferences, recalculates availability ids and then rebuilds or regroups the slot rows.
        if (!oldAct.equalsIgnoreCase("main")) {
            Log.w("NOTMAIN ", "NOTMAIN " + oldAct);
            Log.e("If not main ", "CHECK SLOT " + Converter.convertslotBeansToJson(slotBeans));
            completeTestBeanList.clear();
            // Get the Individual Team from order list..
            Log.w("Find old act ",""+oldAct);
            String existingTestJson = Util.retrieveFromSharedPrefrenceS(getApplicationContext(),existingTest);
            String existingPackageJson = Util.retrieveFromSharedPrefrenceS(getApplicationContext(),existingPackage);

            // An empty preference becomes an empty JSON array so the converter always gets valid
            // JSON; populateTestPackageData writes "" when there are no tests.
            if(existingTestJson.equalsIgnoreCase("")){
                existingTestJson = "[]";
            }
            if (existingPackageJson.equalsIgnoreCase("")){
                existingPackageJson = "[]";
            }
            Log.w("1.090 ","1.211 "+existingTestJson);
            Log.w("234.4 ","658.4 "+existingPackageJson);
            completeTestBeanList = Util.testBeanConstruction(Converter.convertJsonToTestBeans(existingTestJson),Converter.convertJsonToTestBeans(existingPackageJson));
            Log.w("complete test Bean ","AL11112222 "+completeTestBeanList.size()+"\n"+Converter.convertTestBeansToJson(completeTestBeanList));
            Log.d("TEAMMINwddd ","GENDERddd "+teamBean.getGender()+"\n"+Converter.convertTestBeansToJson(testBeanArrayList));
            interchangeSingleToDoubleQuotes(teamBean.getSch_slot());
            StaticValues.crtSlotCreation = Util.availIdFilter(activity,completeTestBeanList,2);
            Log.w("cfrt Slot Creation ","CRATION "+StaticValues.crtSlotCreation+"\n"+oldAct);
            // A cancelled order rebuilds its slot rows from scratch; every other caller regroups
            // the rows it already has.
            if(oldAct.equalsIgnoreCase(cancelKey)){
                Log.w("onCancel ","oncancel "+oldAct);
                slotBeans = Util.slotBeanDescConstruction(activity,completeTestBeanList,StaticValues.crtSlotCreation,2);
            } else {
                // one slot row per category of the current items, as the slot sheet builds them
                slotBeans = Util.bottomSheetDataToLoad(slotBeans);
            }

            Log.e("After dedce ", "CHECK SLOT " + Converter.convertslotBeansToJson(slotBeans));
            // The rows are saved before any click can leave the screen, so the bottom sheet and
            // the next screen read the same state.
            Util.storedIntoSharedPreference(activity, "SlotBeanStore", Converter.convertslotBeansToJson(slotBeans));
            Log.w("dsade4 ","ascdsc4 "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore"));
            Log.e("Arraylistbean", "2334 " + testBeanArrayList.size()+"\n"+ Converter.convertTestBeansToJson(testBeanArrayList));
            Log.e("Arraylist", "ArrayLst" + teamBeanString);
        }
        gender.setText(teamBean.getGender());
        Log.d("FIND ","Referral ID "+teamBean.getReference_id()+" , "+teamBean.getRef_name());
        desc_referral.setText(teamBean.getRef_name());
        // The referral doctor value is stored as an int in StaticValues for later screens, so it
        // is expected to be numeric text.
        StaticValues.referralText = Integer.parseInt(teamBean.getRef_doctor());
        // payment_amt is what was already collected. Null or empty counts as 0, so an unpaid order
        // shows its whole total as the balance.
        if (teamBean.getPayment_amt() == null || teamBean.getPayment_amt().equalsIgnoreCase("")) {
            orderAmount = 0;
        } else {
            orderAmount = Float.parseFloat(teamBean.getPayment_amt());
        }

        totalTest = teamBean.getTotalTest();
        Log.e("PINcode bef ", "for exis bef " + StaticValues.pincodeEntered);
        // The order's place value becomes the pincode that the slot screens check.
        StaticValues.pincodeEntered  = teamBean.getPlace();
        Log.e("PINcode validate0 ", "for exis ORder0 " + StaticValues.pincodeEntered );

        Log.w("User type ", "USer type" + StaticValues.user_type+"\n"+Util.retrieveFromSharedPrefrenceS(activity,"user_type"));

        // The user type is reread from preferences on every start instead of trusting the value
        // held in StaticValues.
        StaticValues.user_type = Util.retrieveFromSharedPrefrenceS(activity,"user_type");

        Log.e("ON ISSUE ","USERTYPE "+StaticValues.user_type);
        // Technicians (user type 6) get one action per status: accept or reject while assigned,
        // begin collection once accepted, and proceed to payment while processing. Any other
        // status leaves every action hidden and select unchanged.
        if (StaticValues.user_type.equalsIgnoreCase("6")) {

            if (teamBean.getStatus().equalsIgnoreCase("assigned")) {

                        accReject.setVisibility(View.VISIBLE);
                processOrder.setVisibility(View.GONE);
                proceedPayment.setVisibility(View.GONE);
                select = 0;
            } else if (teamBean.getStatus().equalsIgnoreCase(accepted)) {
                accReject.setVisibility(View.GONE);
                processOrder.setVisibility(View.VISIBLE);
                proceedPayment.setVisibility(View.GONE);
                select = 1;
            } else if (teamBean.getStatus().equalsIgnoreCase(processing)) {
                accReject.setVisibility(View.GONE);
                processOrder.setVisibility(View.GONE);
                proceedPayment.setVisibility(View.VISIBLE);
                select = 3;
            }
        } else {
            // Other user types always go straight to the payment button.
            accReject.setVisibility(View.GONE);
            processOrder.setVisibility(View.GONE);
            proceedPayment.setVisibility(View.VISIBLE);
            select = 3;
        }

        Log.w("232323 ", "231 " + testBeanArrayList.size()+"\n"+teamBean.getOrder_amount());
        // The link to the slot sheet is only offered when the order has at least one test.
        if(testBeanArrayList.size()>0) {
            cardViewText.setVisibility(View.VISIBLE);

        }else{
            cardViewText.setVisibility(View.GONE);
        }
        count.setText(""+testBeanArrayList.size());

        Log.w("11111 ", "11111 " + count.getText().toString());

        Log.d("Activity",""+oldAct);
        // The order id is kept in StaticValues so later screens can tell which order is open.
        StaticValues.individualID = String.valueOf(teamBean.getId());
        orderID.setText("" + teamBean.getId());

        address.setText(teamBean.getAddress());
        mailid.setText(teamBean.getEmail_id());


        Log.w("123123c", "wedfw231e3 " + Converter.convertTeamBeanToJson(teamBean));
        Log.w("sdsa ", "sdsc " + teamBean.getAge());

        // Getting age from the json
        try {
            // If the serialised order has no age key, age is forced to empty so that the next
            // check derives the age from the date of birth instead.
            JSONObject jsonObject = new JSONObject(Converter.convertTeamBeanToJson(teamBean));
            if(jsonObject.has("age")){
                Log.w("sdaf","dsfvdfs "+jsonObject.getString("age"));

            }else{
            Log.w("noooo ", "noooo ");
            teamBean.setAge("");
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty age is worked out from the dob string by getAge; a stored age is shown as is.
        if (teamBean.getAge().equalsIgnoreCase("")) {

            dob.setText(getAge(teamBean.getDob()));
        } else {
            dob.setText(teamBean.getAge());
        }
        landmark.setText(teamBean.getLandmark());
        description.setText(teamBean.getDescription());

        Log.e("getjson", "getjson" +  teams);


        Log.e("getdob", "dob" + teamBean.getDob());

        count.setText("" + testBeanArrayList.size());
        address.setMovementMethod(new ScrollingMovementMethod());
        name.setText(teamBean.getName());

        // The schedule date is shown only when the order has one; otherwise the layout's text
        // stays.
        if (teamBean.getSch_date() != null) {
            dateDesc.setText(teamBean.getSch_date());
            Log.w("test ", teamBean.getSch_date());
        }

        // totalTests takes newTests when the order has them, otherwise the original test list. In
        // the second case, each original code is tagged SELF for mobile orders or OLD otherwise,
        // unless the screen was reached from the test page.
        if (teamBean.getNewTests() != null) {
            Log.d("SIZE", "NewTest" + teamBean.getNewTests());

            StaticValues.totalTests =teamBean.getNewTests();

        } else if (teamBean.getNewTests() == null) {

                String test = teamBean.getTest();
                Log.d("SIZE", "Test" + test);
                StaticValues.totalTests = teamBean.getTest();

                if (!oldAct.equalsIgnoreCase("testpage")) {
                    if(teamBean.getOrder_type() != null){
                        if(  teamBean.getOrder_type().equalsIgnoreCase("mobile")){

                            addDefault(test,"SELF");
                        }else{
                            addDefault(test,"OLD");

                        }

                    }else {
                        addDefault(test, "OLD");
                    }
                }

        }
        Log.w("Before Array List ", "Adapter " + testBeanArrayList.size());

        // Opens the phone-choice dialog so the technician can call the customer.
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("Secondary", "" + teamBean.getSecondary_ph_no());
                Log.d("Priamry","PhonenUmber"+teamBean.getPhone_no());

                // layouts(true) shows both number buttons first; the check below then hides the
                // secondary button when there is no usable second number.
                layouts(true);
                // The secondary choice is shown only when a secondary number exists
                if (teamBean.getSecondary_ph_no() == null || teamBean.getSecondary_ph_no().equalsIgnoreCase("") || teamBean.getSecondary_ph_no().equalsIgnoreCase("0")) {
                    secondary.setVisibility(View.GONE);
                }

            }
        });

        // Opens the slot bottom sheet for the current slot rows.
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("PINcode validate2 ", "for exis ORder2 " + StaticValues.pincodeEntered+ "\n" +Converter.convertslotBeansToJson(slotBeans));
                openBottomSheet(activity);
            }
        });
        // The plus and minus controls change the tube count held in minteger and shown in the
        // value text.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseInteger();

            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseInteger();

            }
        });

        Log.w("lmlml1212 ",",llkml45n "+teamBean.getAddress()+"\n"+teamBean.getPlace()+"\n"+teamBean.getCity());

        navigateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Address, place and city are joined with spaces into one search query; a null
                // part appears as the text null.
                String add = teamBean.getAddress() + " " + teamBean.getPlace() + " " + teamBean.getCity();
                Log.d("navigateLayout", "" + add);
                mapsAct(add);
            }
        });

        // Opens the full test list; viewlist ends this activity after starting the next one.
        staticView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("slotbean SIZE ", "" +Converter.convertslotBeansToJson(slotBeans));
                Log.w("we23423rdfcv","vsv45v "+testBeanArrayList.size());

                viewlist();
            }
        });
        // Asks for confirmation; on yes, tasks sends status accepted with flag N and sets select
        // to 1.
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("ACCEPT CLICK ", "TEAMbEAN STATUS " + teamBean.getStatus());
                Log.w("WHILE ACCEPTING ", "WHI ACCE" + Converter.convertTeamBeanToJson(teamBean));

                tasks(alert, "Are you sure want to take responsibility for this order?", "yes", "no", accepted, "N",1);

                Log.d("onClick", "Accept_clicked");
            }
        });


        // Asks for confirmation; on yes, the status becomes rejected with flag R and select 2.
        reject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.w("WHILE REJECTING  ", "WHI REJE " + Converter.convertTeamBeanToJson(teamBean));

                tasks(alert, "Do you really want to reject this order?", "yes", "no", "rejected", "R",2);
                Log.d("onClick", "Rejected_clicked");
            }
        });


        // Starting collection is refused while any other order in the list is already in
        // processing.
        processOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.w("BEGIN FOR COLLECTION ", "CLICK TEAM BEAN " + teamBean.getStatus());
                Log.w("WHILE PROCESSING  ", "WHI PRO ORD " + Converter.convertTeamBeanToJson(teamBean));
                // Only one order may be in processing at a time
                int ensure = 0;
                for (int i = 0; i < teamBeans.size(); i++) {
                    Log.d("Flag", "A" + teamBeans.size());
                    Log.d("Flag", "B" + Converter.convertTeamBeansToJson(teamBeans));
                    // The != compares object identity, not order ids, so every entry parsed from
                    // allteams is checked.
                    if (teamBean != teamBeans.get(i)) {
                        Log.d("FlagVersion", "Number:" + i);
                        Log.d("Flag", "chcek" + Converter.convertTeamBeanToJson(teamBean));
                        Log.d("Flag", "check" + Converter.convertTeamBeanToJson(teamBeans.get(i)));

                        if (teamBeans.get(i).getStatus().equalsIgnoreCase(processing)) {
                            Log.d("Flag", "ENTER" + teamBeans.get(i).getName());

                            Log.d("Flag", "C" + teamBeans.get(i).getFlag());
                            Log.d("FLAG", "DTF" + totalTest);
                            ensure = 1;
                            break;
                        }
                    }
                }
                Log.w("get teamBean status", "when clicked " + teamBean.getStatus());
                // No other order is in processing, so confirmation sends status processing with
                // flag P and select 3.
                if (ensure == 0) {
                    tasks(alert, "Are you sure want to process the order?", "yes", "no", processing, "P",3);

                } else {

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.undertakenorder), Toast.LENGTH_LONG).show();

                }
            }
        });

        // Final step before payment. It needs at least one tube, and every item needs a chosen
        // slot, which Util.constructJSON reports by returning "". It then stores the built
        // sch_slot and hands over to callPaymentScreen with the serial 000000.
        proceedPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.e("PINcode validate3 ", "for exis ORder3 " + StaticValues.pincodeEntered);
                Log.d("proceedpayment", minteger + "\n"+completeTestBeanList.size());
                Log.w("PROCESS FOR COLLECTION ", "CHECK TEAM BEAN STATUS     "+teamBean.getStatus()+"\n"+Converter.convertTestBeansToJson(completeTestBeanList));

                if (minteger > 0) {
                    // Go to payment Activity..

                    if(Util.constructJSON(completeTestBeanList, slotBeans,2).equalsIgnoreCase("")){

                        // A missing slot reopens the bottom sheet instead of continuing.
                        openBottomSheet(activity);

                    }else{
                        // Write the sch_slot to teambean
                        teamBean.setSch_slot(Util.constructJSON(completeTestBeanList, slotBeans,2));
                        // teamBean now carries the new sch_slot. The amount call passed to
                        // callPaymentScreen below runs first and re-serialises teamBean into
                        // teamBeanString, which callPaymentScreen then parses back, so the slot
                        // choice reaches the payment screen.
                        Log.e("TP NewTestscheck2 ", "NEWTESTCHE3 " + teamBean.getNewTests());


                        Log.w("CCOCOCO  ", "COCOCO CC " + Converter.convertTeamBeanToJson(teamBean));

                        // The order id is remembered as the ongoing order before leaving for
                        // payment.
                        Util.storedIntoSharedPreference(getApplicationContext(), "OnGoingOrder", teamBean.getId());


                        // The paid amount is handed to the payment screen through StaticValues.
                        StaticValues.orderAmount = orderAmount;
                        Log.w("order payment_amt ", "before payment " + StaticValues.orderAmount);
                        Log.d("teamBea12 n", "getOrder_typeer " + teamBean.getOrder_type());
                        Log.d("teamBean1 ", "getOrder_typer " +teamBean.getNewTests());
                        Log.d("teamBean", "getOrder_type" + teamBean.getTest()+"\n"+teamBean.getSch_slot());
                        Log.w("FONAL EDITTED ","team Bean list "+ Converter.convertTeamBeanToJson(teamBean));
                        // Non-portal orders, including those without an order type, are priced by
                        // addAmount over all tests; portal orders are priced by addAmountPaid,
                        // which counts only tests that are still unpaid.
                        if (teamBean.getOrder_type() == null || !teamBean.getOrder_type().equalsIgnoreCase(portalKey)) {
                            Log.w("! portal ", "! portal "+ teamBean.getOrder_type());

                            callPaymentScreen(value.getText().toString(), "000000", addAmount());
                        } else if (teamBean.getOrder_type().equalsIgnoreCase(portalKey)) {
                            Log.w("portal ava ", "! portal ava "+ teamBean.getOrder_type()+"\n"+teamBean.getNewTests());

                            if (teamBean.getNewTests() != null) {
                                callPaymentScreen(value.getText().toString(), "000000", addAmountPaid());


                            } else {
                                Log.w("teamBean new test ", "new test null " + teamBean.getOrder_type() +"\n"+ teamBean.getNewTests());

                                // Both portal branches use the same amount call; the only
                                // difference is that num becomes 2 when the order has no new
                                // tests.
                                num = 2;
                                callPaymentScreen(value.getText().toString(), "000000", addAmountPaid());

                            }
                        }
                    }

                }
                else{
                    Toast.makeText(DescrpAct.this, "Select your test tubes", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Opens the edit-user screen after saving the slot rows.
        edituser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Redirect to Editusers page..
                String test = Converter.convertTestBeansToJson(testBeanArrayList);

                Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore",Converter.convertslotBeansToJson(slotBeans));

                String json = Converter.convertTeamBeanToJson(teamBean);
                Intent intent = new Intent(DescrpAct.this, EditUserDetails.class);
                // On this screen the order JSON goes under TEAMBEANSTRINGS and the test list goes
                // under RESULT, the opposite of how RESULT is used elsewhere.
                intent.putExtra("TEAMBEANSTRINGS", json);
                intent.putExtra(resultKey, test);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });

        addNewTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("PINcode validate1 ", "for exis ORder1 " + StaticValues.pincodeEntered);
                // Redirect to tab layout and passiung team beans..
                String existingTest = Converter.convertTestBeansToJson(testBeanArrayList);
                // The shown count text is parsed back into an int for the add-test screens, so it
                // must hold a plain number.
                StaticValues.totalNumbers =    Integer.parseInt(count.getText().toString());
                String teamToJson = Converter.convertTeamBeanToJson(teamBean);

                Log.w("sdcdsc ","223 "+existingTest);
                Log.w("666666666 ","666666666 "+teamToJson);



                // To retrieve the Slobean from Add Test
                Log.w("Before adNewTest ", "ADD NEW TEST " + existingTest+"\n"+count.getText().toString()+",,"+StaticValues.totalNumbers);
                Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore",Converter.convertslotBeansToJson(slotBeans));

                // The add-test tabs open with page desc, the current tests and the order; the tabs
                // return here with the testpage tag.
                Intent intent= new Intent(getApplicationContext(),TestTabLayout.class);
                intent.putExtra("page","desc");
                intent.putExtra(existingKey,existingTest);
                intent.putExtra(resultKey,teamToJson);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // This instance ends, so the add-test screen has to start a new one to come back.
                finish();
            }
        });
        Log.w("T123 !","T3221 "+teamBean.getOrder_type()+"\n"+Converter.convertTeamBeanToJson(teamBean));

        // Both outcomes make the count border visible.
        if(testBeanArrayList.size() == 0 ){
            countBorder.setVisibility(View.VISIBLE);
        }else{
            countBorder.setVisibility(View.VISIBLE);

        }
        // Credit orders get a label without an amount; all other orders show the balance from the
        // same amount method that the payment click uses.
        if (teamBean.getPayment_status().equalsIgnoreCase("Credit")) {
            proceedPayment.setText("Proceed for Collection");
        }else if(teamBean.getOrder_type() == null || !teamBean.getOrder_type().equalsIgnoreCase(portalKey)){
                proceedPayment.setText(proceedCollection + Util.round2Decimal(addAmount()) + ")");

        }else if(teamBean.getOrder_type().equalsIgnoreCase(portalKey)){

            proceedPayment.setText(proceedCollection + Util.round2Decimal(addAmountPaid()) + ")");

        }

        Log.w("987 ", "789+a  " + value.getText().toString());
    }
    /**
     * The cancel item, the first menu item, is enabled only in modes 3 and 4; it is never disabled
     * here, so it stays enabled once set.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if(select == 3 || select ==4){
            menu.getItem(0).setEnabled(true);
        }
        return true;
    }

    /**
     * Works out the balance due over every test. It adds all test amounts, then the
     * home-collection charge, then the prandial and disposal charges when Util reports them
     * present, and finally subtracts orderAmount. Example: tests 300 and 200, hc_charge 100,
     * neither extra charge, no newTests, payment_amt 700 gives sum 600 and balance -100, shown as
     * a refund of 100. It also flags each applied charge in StaticValues and writes the total into
     * the order.
     */
    private float addAmount() {
        Log.w("payment amount " ,"payment amount "+teamBean.getHc_charge()+" , "+teamBean.getPayment_amt() +"\n"+orderAmount);
        float sum = 0;
        // Amount still to be collected after what was already paid
        float balance;
        for (int i = 0; i < testBeanArrayList.size(); i++) {
            Log.w("AABB ", "BBNAAA " + testBeanArrayList.get(i).getTestAmt());
            // Each amount is parsed as a float, so an empty or non-numeric amount throws
            // NumberFormatException.
            float tempAmt = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());


            sum = sum + tempAmt;
            Log.d("addAmount12 ", "" + sum);
            Log.d("addAmountsize", "" + testBeanArrayList.size());

        }
        Log.w("add amount ", "sum " + sum +"\n"+teamBean.getOrder_amount());

        // With no tests no charge applies, and the balance is 0 whatever was paid.
        if (testBeanArrayList.size() > 0) {
            // When new tests were added and Util.checktestexist accepts them against the
            // originals, each charge falls back to a second amount field if its main field is "0";
            // otherwise the main fields are added directly.
            if (teamBean.getNewTests() != null &&  Util.checktestexist(teamBean.getTest(),teamBean.getNewTests())) {


                float prandial;
                float hcharge = 0;
                float disposal;
                // An hc_charge of "0" takes the home-collection amount from hamount instead.
                // Either way the charge is added and ishccharge becomes true.
                if (teamBean.getHc_charge().equalsIgnoreCase("0")) {
                    StaticValues.ishccharge = true;
                    Log.e("HCis1 ", "No " + hcharge);

                    hcharge = Float.parseFloat(teamBean.getHamount());
                } else {
                    Log.e("HCis ", "yes ");
                    StaticValues.ishccharge = true;

                    hcharge = Float.parseFloat(teamBean.getHc_charge());
                }

                sum = sum + hcharge;
                // amount after prandial charge and add
                if (Util.prandialExistence(activity, testBeanArrayList)) {
                    // A prandial of "0" falls back to pamount.
                    if (teamBean.getPrandial().equalsIgnoreCase("0")) {

                        prandial = Float.parseFloat(teamBean.getPamount());

                    } else {
                        prandial = Float.parseFloat(teamBean.getPrandial());
                    }

                    sum = sum + prandial;
                    StaticValues.isprandial = true;
                    Log.e("HCis S FIND ", "yes Sum " + 0.0F);

                } else {
                    prandial = 0;
                    sum = sum + prandial;
                    StaticValues.isprandial = false;
                    Log.e("HCis S pran ", "yes 0 " + prandial);
                }


                // amount after disposal charge and add
                if (Util.disposalExistence(activity, testBeanArrayList)) {
                    // Both branches read damount, so the disposal charge is damount whenever
                    // disposal applies.
                    if (teamBean.getDamount().equalsIgnoreCase("0")) {

                        disposal = Float.parseFloat(teamBean.getDamount());
                    } else {
                        disposal = Float.parseFloat(teamBean.getDamount());

                    }
                    sum = sum + disposal;
                    StaticValues.isDisposal = true;
                    Log.e("HCis S FIND ", "yes Sum " + 0.0F);
                } else {
                    disposal = 0;
                    sum = sum + disposal;

                    StaticValues.isDisposal = false;
                    Log.e("HCis S pran ", "yes 0 " + disposal);
                }


            } else {



                // Without qualifying new tests, hc_charge is always added, prandial is added only
                // when Util finds a prandial test, and damount is added only when Util finds
                // disposal.
                if (Util.prandialExistence(activity, testBeanArrayList)) {

                    sum = sum + Float.parseFloat(teamBean.getHc_charge()) + Float.parseFloat(teamBean.getPrandial());
                    StaticValues.isprandial = true;
                    StaticValues.ishccharge = true;
                } else {
                    sum = sum + Float.parseFloat(teamBean.getHc_charge());
                    StaticValues.ishccharge = true;
                    StaticValues.isprandial = false;
                }

                if (Util.disposalExistence(activity, testBeanArrayList)) {
                    sum = sum + Float.parseFloat(teamBean.getDamount());
                    StaticValues.isDisposal = true;
                    StaticValues.ishccharge = true;
                } else {
                    StaticValues.ishccharge = true;
                    StaticValues.isDisposal = false;
                }

            }

            // Positive means money to collect, negative means money to return.
            balance = sum - orderAmount;
        }else{
            StaticValues.isprandial = false;
            StaticValues.isDisposal = false;
            StaticValues.ishccharge = false;
            balance = 0;
        }
        Log.w("final sum ", "sum " + balance);
        if (balance < 0) {
            // The minus sign is removed from the text form to show the refund size, for example
            // "-100.0" becomes "100.0", and Util.round2Decimal formats it.
            String amountToAdd = String.valueOf(balance);
            amountToAdd = amountToAdd.substring(1);
            float amt = Float.parseFloat(amountToAdd);

            description.setText("Amount to be refunded : \u20B9" + Util.round2Decimal(amt));

        }
        Log.w("BEFORE Modify ", "Existying " + teamBean.getOrder_amount());
        // The total is stored with a leading space, and the order JSON is refreshed so later
        // payment steps see the same total.
        teamBean.setOrder_amount(" "+sum);
        teamBeanString = Converter.convertTeamBeanToJson(teamBean);
        Log.w("After Modify ", "Current " + teamBean.getOrder_amount());
        Log.w("check Hyphen After ", "Check Hyphen" + balance);

        return balance;
    }

    /**
     * Asks the calling service, over HTTP, to connect the technician's number to the given
     * customer number. Fields and credentials come from string resources and StaticValues. The
     * request runs asynchronously; only a failure or a non-200 reply is shown to the user. The
     * progress dialog opened here is closed after 10 seconds regardless of the outcome.
     */
    private void callSupport(String id) {
        Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore",Converter.convertslotBeansToJson(slotBeans));
        Log.w("what is id", "Is :" + id);
        Log.w("what is Technician ", "Number :" + StaticValues.phoneNumber);
        Util.ProgressBar(activity);
        Toast.makeText(this, "Call will be Initiated, Please Wait...", Toast.LENGTH_LONG).show();

        try {
            String CALLER_ID = getResources().getString(R.string.callerId);
            String FROM_NUMBER = StaticValues.phoneNumber;
            String TO_NUMBER = id;
            String URL = getResources().getString(R.string.exotellBaseUrl);
            String exotelSId = getResources().getString(R.string.exotellSid);
            String API_KEY = getResources().getString(R.string.exotelKey);
            String ACCESS_TOKEN = getResources().getString(R.string.exotellToken);

            OkHttpClient client = new OkHttpClient().newBuilder().build();

            // Form fields: From is the technician's number, To is the target number and CallerId
            // is the resource value.
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("From", FROM_NUMBER)
                    .addFormDataPart("To", TO_NUMBER)
                    .addFormDataPart("CallerId", CALLER_ID)
                    .build();

            // HTTP basic auth built from the key and token resources.
            String authtoken = Credentials.basic(API_KEY, ACCESS_TOKEN);

            Request request = new Request.Builder().url(URL + exotelSId + "/Calls/connect.json")
                    .method("POST", requestBody)
                    .addHeader("Authorization", authtoken)
                    .addHeader("Content-Type", "application/json")
                    .build();

            // enqueue returns at once and runs the callbacks on an OkHttp thread, which is why
            // each toast goes through runOnUiThread.
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(final Call call, IOException e) {
                    // Fail code
                    Log.w("Response", "Failure response: ");
                    DescrpAct.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DescrpAct.this, "Oops! cannot make call now, Please Try Again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Sucess Code
                    Log.w("Response", "Sucess in response: ");
                    // The body can be read only once and is spent by this log line.
                    Log.w("Response", "response body: " + response.body().string());
                    if(response.code() != 200) {
                        DescrpAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (StaticValues.progressDialog.isShowing()) {
                                    StaticValues.progressDialog.dismiss();
                                }
                                Toast.makeText(DescrpAct.this, "Oops! cannot make call now, Please Try Again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the progress dialog 10 seconds after the request was queued, whatever the reply
        // was.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.w("run: ", "After delay");
                if (StaticValues.progressDialog.isShowing()) {
                    StaticValues.progressDialog.dismiss();
                }
            }
        }, 10000);


    }


    /**
     * Like addAmount, but only counts tests that still need payment: those tagged SELF or with no
     * tag. Tests tagged OLD were paid on the portal. Example: A SELF 250, B OLD 400 and C untagged
     * 150 give 400. Adding hc_charge 50 and subtracting a paid amount of 0 gives a balance of 450.
     * Charges and the stored total follow the same steps as addAmount.
     */
    private float addAmountPaid() {
        // final amount calculation with hc charge and prandial
        float sum = 0;
        // Amount still to be collected after what was already paid
        float balance;
        for (int i = 0; i < testBeanArrayList.size(); i++) {
            Log.w("TESR CODE ", "BNEW " + testBeanArrayList.get(i).getNewTestCode());
           // A tagged test counts only when the tag is SELF; an untagged test always counts.
           if(testBeanArrayList.get(i).getNewTestCode() != null ){

               if(testBeanArrayList.get(i).getNewTestCode().equalsIgnoreCase("SELF")){

                       float tempAmt = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());


                       sum = sum + tempAmt;
                   }
                   Log.d("addAmount", "" + sum);

           }else {
               Log.w("No TESR CODE ", "BNEW " + testBeanArrayList.get(i).getNewTestCode());
               float tempAmt = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());


               sum = sum + tempAmt;
           }
        }
        Log.d("addAmount", sum+"\n"+teamBean.getOrder_amount());
        Log.d("existingsize", "");
        if (testBeanArrayList.size() > 0) {
            // With qualifying new tests the charges fall back as in addAmount, except that a
            // non-zero prandial or disposal takes its value from StaticValues rather than from the
            // order.
            if (teamBean.getNewTests() != null &&  Util.checktestexist(teamBean.getTest(),teamBean.getNewTests())) {
                float prandial;
                float hcharge = 0;
                float disposal;
                if (teamBean.getHc_charge().equalsIgnoreCase("0")) {
                    sum = sum + Float.parseFloat(teamBean.getHamount());

                    StaticValues.ishccharge = true;
                    Log.e("HCis ", "yes ");
                } else {
                    sum = sum + Float.parseFloat(teamBean.getHc_charge());
                    StaticValues.ishccharge = true;
                    Log.e("HCis1 ", "No " + hcharge);
                }
                // amount after prandial charge and add
                if (Util.prandialExistence(activity, testBeanArrayList)) {

                    if (teamBean.getPrandial().equalsIgnoreCase("0")) {

                        prandial = Float.parseFloat(teamBean.getPamount());

                    } else {
                        // The prandial charge is read from StaticValues.prandial here, while
                        // addAmount reads it from the order.
                        prandial = Float.parseFloat(StaticValues.prandial);
                    }


                    sum = sum + prandial;
                    StaticValues.isprandial = true;
                    Log.e("HCis S FIND ", "yes Sum " + 0.0F);

                } else {
                    prandial = 0;
                    sum = sum + prandial;
                    StaticValues.isprandial = false;
                    Log.e("HCis S pran ", "yes 0 " + prandial);
                }


                // amount after disposal charge and add
                if (Util.disposalExistence(activity, testBeanArrayList)) {

                    if (teamBean.getDamount().equalsIgnoreCase("0")) {

                        disposal = Float.parseFloat(teamBean.getDamount());
                    } else {
                        // The disposal charge likewise comes from StaticValues.disposal when
                        // damount is not "0".
                        disposal = Float.parseFloat(StaticValues.disposal);

                    }
                    sum = sum + disposal;
                    StaticValues.isDisposal = true;
                    Log.e("HCis S FIND ", "DISP yes Sum " + 0.0F);
                } else {
                    disposal = 0;
                    sum = sum + disposal;
                    StaticValues.isDisposal = false;
                    Log.e("HCis S disposal ", "yes 0 " + disposal);
                }


            } else {


                if (Util.prandialExistence(activity, testBeanArrayList)) {
                    sum = sum + Float.parseFloat(teamBean.getHc_charge()) + Float.parseFloat(teamBean.getPrandial());
                    StaticValues.isprandial = true;
                    StaticValues.ishccharge = true;


                } else {

                    sum = sum + Float.parseFloat(teamBean.getHc_charge());
                    StaticValues.ishccharge = true;
                    StaticValues.isprandial = false;
                }

                if (Util.disposalExistence(activity, testBeanArrayList)) {
                    sum = sum + Float.parseFloat(teamBean.getDamount());
                    StaticValues.isDisposal = true;
                    StaticValues.ishccharge = true;
                } else {
                    StaticValues.ishccharge = true;
                    StaticValues.isDisposal = false;
                }

            }

            balance = sum - orderAmount;

        }else{
            // The empty-list branch clears the hc and disposal flags; isprandial keeps its
            // previous value here.
            StaticValues.ishccharge = false;
            StaticValues.isDisposal = false;
            balance = 0;
        }
        Log.w("final sum ", "sum " + balance);
        if (balance < 0) {
            String amountToAdd = String.valueOf(balance);
            amountToAdd = amountToAdd.substring(1);
            float amt = Float.parseFloat(amountToAdd);

            description.setText("Amount to be refunded : \u20B9" + Util.round2Decimal(amt));
        }
        Log.w("BEFORE Modify aD ", "Existying " + teamBean.getOrder_amount());
        teamBean.setOrder_amount(" "+sum);
        Log.w("After Modify aD ", "Current " + teamBean.getOrder_amount());
        teamBeanString = Converter.convertTeamBeanToJson(teamBean);
        Log.w("check Hyphen After ", "Check Hyphen Aftwer" + balance);
        return balance;
    }
    /**
     * Single entry point for server replies. The text is trimmed, AES-decrypted and parsed into a
     * ReqResponse whose TCD code selects the branch and whose TMG holds the result or payload. If
     * decryption fails, the empty string goes to the parser. Branches update the order state,
     * start the next request or leave for the main screen.
     */
    @Override
    public void connect(String response) {
        Log.d("RESULT", "" + response);
        String aes = response.trim();
        Log.w("--- Trace Response---", aes);
        String decryptResponse = "";
        try {
            decryptResponse = BackgroundProcess.securityAES_RES.getDecryptData(aes);
        } catch (Exception e) {
            Log.w("TRR ", "Excep " + e);
        }
        Log.w("--- Trace Response---", decryptResponse);

        Log.d("ResponseXmlDetails", "Description page" + decryptResponse);

        ReqResponse reqResponse = JSONConverter.convertJsonToReqResponse(decryptResponse);
        Log.w("Data Coverted ", "reqRespose : " + decryptResponse);


        if (reqResponse != null) {
            // Reply to completeRequest: on "1" the list is refreshed through Util.listResposne; on
            // "0" a toast is shown, the list is marked for update and the app returns to the main
            // screen.
            if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.completeReq)) {

                if (reqResponse.getTMG().equalsIgnoreCase("1")) {


                    Util.listResposne(getApplicationContext(), this, mainPageConnect);
                } else if (reqResponse.getTMG().equalsIgnoreCase("0")) {

                    StaticValues.progressDialog.dismiss();
                    // Processing
                    Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
                    StaticValues.updateList = true;
                    startActivity(new Intent(getApplicationContext(), TeamMainScreen.class));
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();

                }
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.deleteReq)) {
                // Reply to the status change sent from checkOnline mode 1. select tells which
                // action was confirmed. Each success records the new status and then notifies the
                // webhook, whose reply is handled further down.
                Log.w("DELETE REQU ", "DELETE REQU " + reqResponse.getTMG());
                Log.d("Status:", "Onclick" + teamBean.getStatus()+"\n"+select);
                StaticValues.progressDialog.dismiss();
                Log.w("BEORE CHANGING  " , "TEAMBEAN STATUS "+Converter.convertTeamBeanToJson(teamBean));


                // Webhook payload naming the order: UPDATE_TYPE ORDER plus the id as text.
                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("UPDATE_TYPE","ORDER");
                                    jsonObject.put("id", String.valueOf(teamBean.getId()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                // Accept confirmed: the order becomes accepted, the button switches to begin
                // collection, and select moves to 4.
                if (select == 1) {
                    Log.w("SELECT 1","SELECT 1 "+reqResponse.getTMG());
                    if (reqResponse.getTMG().equalsIgnoreCase("1")) {
                            teamBean.setStatus(accepted);
                            teamBeanString =  Converter.convertTeamBeanToJson(teamBean);
                           accReject.setVisibility(View.GONE);
                        processOrder.setVisibility(View.VISIBLE);
                        proceedPayment.setVisibility(View.GONE);
                        select = 4;
                        webHookFlow= 0;

                      Util.sendRequest(this,StaticValues.webHookUpdate,jsonObject.toString(), mainPageConnect);

                    } else if (reqResponse.getTMG().equalsIgnoreCase("0")) {

                        StaticValues.progressDialog.dismiss();
                        // Processing
                        Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
                    }


                } else if (select == 2) {
                    // Reject confirmed: webHookFlow 1 makes the webhook reply also refresh the
                    // list. A "0" reply returns to the main screen at once.
                    if (reqResponse.getTMG().equalsIgnoreCase("1")) {


                            teamBean.setStatus("rejected");
                        Log.w("SELECT 2","SELECT 2 "+reqResponse.getTMG()) ;
                            webHookFlow = 1;
                        Util.sendRequest(this,StaticValues.webHookUpdate,jsonObject.toString(), mainPageConnect);
                    } else if (reqResponse.getTMG().equalsIgnoreCase("0")) {


                        StaticValues.progressDialog.dismiss();
                        // Processing
                        Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
                        StaticValues.updateList = true;
                        startActivity(new Intent(getApplicationContext(), TeamMainScreen.class));
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    }

                } else if (select == 3) {
                    Log.w("SELECT 3","SELECT 3 "+reqResponse.getTMG()) ;

                    // Processing confirmed: the payment button appears and the cancel menu item is
                    // shown. invalidateOptionsMenu re-runs onPrepareOptionsMenu so that the item
                    // is enabled for select 4.
                    if (reqResponse.getTMG().equalsIgnoreCase("1")) {

                       teamBean.setStatus(processing);

                       accReject.setVisibility(View.GONE);
                        processOrder.setVisibility(View.GONE);
                        proceedPayment.setVisibility(View.VISIBLE);
                        select = 4;
                        // proces is only set once onCreateOptionsMenu has run, which happens
                        // before the user can confirm an action.
                        proces.setVisible(true);
                        invalidateOptionsMenu();
                        webHookFlow=0;
                        Util.sendRequest(this,StaticValues.webHookUpdate,jsonObject.toString(), mainPageConnect);

                    } else if (reqResponse.getTMG().equalsIgnoreCase("0")) {
                        // Processing
                        StaticValues.progressDialog.dismiss();
                        Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
                    }
                }
                Log.d("Final", "Value" + reqResponse.getTMG());
                Log.d("FINAL STATUS ","OF AN ORDER "+teamBean.getStatus());
                Log.w("Now check  ", "for teamBean " + Converter.convertTeamBeanToJson(teamBean));

            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.listReq)) {
                // A fresh order list arrived. It is stored as team, the static test list gets a
                // new empty object so the next order starts clean, and the app returns to the main
                // screen.
                Log.w("csdv ","v c fgbfgb "+select);
                Log.w("BACKGROUND REUESR ", "desc act " + reqResponse.getTMG());
                StaticValues.progressDialog.dismiss();
                StaticValues.updateList = true;
                Util.storedIntoSharedPreference(getApplicationContext(), "team", reqResponse.getTMG());
                Intent intent = new Intent(getApplicationContext(), TeamMainScreen.class);

                testBeanArrayList = new ArrayList<TestBean>();
                testBeanArrayList.clear();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.appointmentOrder)){
                // Handled exactly like the list reply.
                Log.d("listRESPONSE1 ","Appoinment order "+reqResponse.getTMG());
                Log.w("csdv ","v c fgbfgb "+select);
                Log.w("BACKGROUND REUESR ", "desc act " + reqResponse.getTMG());
                StaticValues.progressDialog.dismiss();
                StaticValues.updateList = true;
                Util.storedIntoSharedPreference(getApplicationContext(), "team", reqResponse.getTMG());
                Intent intent = new Intent(getApplicationContext(), TeamMainScreen.class);

                testBeanArrayList = new ArrayList<TestBean>();
                testBeanArrayList.clear();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.countReq)) {
                Util.storedIntoSharedPreference(getApplicationContext(), "count", reqResponse.getTMG());
            } else if(reqResponse.getTCD().equalsIgnoreCase(StaticValues.updateReq)){
                    Log.w("tcd","tmg "+reqResponse.getTCD()+"\n"+reqResponse.getTMG());
                    Toast.makeText(getApplicationContext(),reqResponse.getTMG(),Toast.LENGTH_SHORT).show();
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.timeSlotDetails)) {

                // Time choices for slot row slotSize. The result is either an error dialog, an
                // unavailability note or a list of time choices. Each outcome is passed to the
                // Util helpers that fill the slot row and re-enable its layouts.
                Log.w("Time slot","details "+reqResponse.getTMG()+"\n"+slotSize);
                ArrayList<TimeBean> arrayList = new ArrayList<TimeBean>();
                StaticValues.progressDialog.dismiss();
               // An empty TMG is treated as a database error: the user is told, and the row gets a
               // dash and an empty time list.
               if(reqResponse.getTMG().equalsIgnoreCase("")){
                   Log.e("response ","as \"\" ");

                   dbErrorWhileRequest = true;

                   pendingTask("OOPS!!! Some error occurred while fetching time slot records.Please try again later..","ok","ok",1);
                   StaticValues.buttonAlertText =  activity.getResources().getString(R.string.getSlotsLabelDone);
                  // Set empty array list for the constructor of TimeBean name..
                   Util.setDateTimeIn0thPosition(activity,slotSize,StaticValues.findDate,"-",Converter.convertJsonTotimeBeans("[]"),0,false);
                   Util.enableLayouts(activity,2,slotSize);
               }else {

                   // Util.getReplyData pulls the slot JSON out of TMG before it is parsed as an
                   // array.
                   String slotResponse = Util.getReplyData(reqResponse.getTMG());
                   try{
                       JSONArray jsonArray = new JSONArray(slotResponse);

                       // The server has no times for the chosen date.
                       if(jsonArray.length() == 0){

                           Log.e("response ","time as empty ");



                           // For the first row shown, category names are collected instead of
                           // shown in a dialog. For example, Blood and then Urine give "Blood ,
                           // Urine", which pendingTask's OK button clears again.
                           if (StaticValues.bottomNavigation0thPosition == 0){
                               Log.e("CheckExistenceof2.1 ","unavilable timeslots for category2.1 "+StaticValues.collectCategoryNameIfTimeSlotUnavailability);
                               // Set the text for collect category names..
                               if(!StaticValues.collectCategoryNameIfTimeSlotUnavailability.equalsIgnoreCase("")){
                                   StaticValues.collectCategoryNameIfTimeSlotUnavailability += " , "+ slotBeans.get(slotSize).getCategoryname();
                                   Log.e("CheckExistenceof2 ","unavilable timeslots for category2 "+StaticValues.collectCategoryNameIfTimeSlotUnavailability);

                               }else{
                                   StaticValues.collectCategoryNameIfTimeSlotUnavailability = slotBeans.get(slotSize).getCategoryname();
                                   Log.e("CheckExistenceof3 ","unavilable timeslots for category3 "+StaticValues.collectCategoryNameIfTimeSlotUnavailability);

                               }

                           }else {


                               // For any other row, the user is told at once to pick another date.
                               pendingTask("It looks like there are no time slots available for the chosen date in Category ("+ slotBeans.get(slotSize).getCategoryname()+") . Please choose another date","ok","ok",1);
                           }
                           StaticValues.buttonAlertText =  activity.getResources().getString(R.string.getSlotsLabelDone);
                           Util.setDateTimeIn0thPosition(activity,slotSize,StaticValues.findDate,"-",Converter.convertJsonTotimeBeans("[]"),0,false);
                           Util.enableLayouts(activity,2,slotSize);

                       }else{

                           Log.w("CHECKSLOTPRESENCE ","CSP "+StaticValues.timeBeansCheck);
                           // When the row already holds a chosen slot (timeBeansCheck) that the
                           // server no longer lists, that slot is put in front so the current
                           // choice still shows.
                           if(StaticValues.timeBeansCheck){
                               if(!checkSlotPresense(slotSize,jsonArray)){

                                   // Keep the already chosen slot on top when the server no longer lists it
                                   TimeBean timeBean = new TimeBean(slotBeans.get(slotSize).getSlotid(),slotBeans.get(slotSize).getSchedule_time());
                                   timeBeans = new ArrayList<>();
                                   timeBeans.add(timeBean);
                                   timeBeans.addAll(Converter.convertJsonTotimeBeans(slotResponse));
                               }else{
                                   timeBeans = Converter.convertJsonTotimeBeans(slotResponse);
                               }
                           }else{
                               timeBeans = Converter.convertJsonTotimeBeans(slotResponse);
                           }


                       StaticValues.buttonAlertText =  activity.getResources().getString(R.string.getSlotsLabelDone);
                       Log.i("FINALTIMEslot ","time slot "+ Converter.converttimeBeansToJson(timeBeans)+"\n"+StaticValues.timeBeansCheck);

                           // Without a prior choice the first returned time is preselected; with
                           // one, the row's own time and slot id stay selected.
                           if(!StaticValues.timeBeansCheck){
                               Log.e("TimeBeanCheck false ","false ");
                               Util.setDateTimeIn0thPosition(activity,slotSize,StaticValues.findDate,timeBeans.get(0).getTimeslots(),timeBeans,timeBeans.get(0).getSlot_id(),true);
                           }else{

                               Log.e("TimeBeanCheck true ","true ");
                           Util.setDateTimeIn0thPosition(activity,slotSize,StaticValues.findDate,slotBeans.get(slotSize).getSchedule_time(),timeBeans,slotBeans.get(slotSize).getSlotid(),true);
                           }
                           Util.enableLayouts(activity,2,slotSize);
                       }



                   }catch (JSONException e){
                       Log.w("Time slot ","Exceop on time "+e);
                   }

                   Log.w("Time Beans ","Bean "+ Converter.converttimeBeansToJson(timeBeans));
                   // The raw reply is kept as TimeSlot; Util.slot0thPositionCheck then runs only
                   // if no database error has been seen.
                   Util.storedIntoSharedPreference(activity, "TimeSlot",slotResponse);
                   Log.w("Stat Time ","Arry list "+ StaticValues.timeArrayList+"\n"+slotSize);


                   Log.e("DBERROR Check ","ERROR "+dbErrorWhileRequest);
                   if(!dbErrorWhileRequest){
                       Log.e("DBERROR Check ","true "+dbErrorWhileRequest);
                       Util.slot0thPositionCheck(activity,slotSize,slotBeans,2);
                   }else{
                       Log.e("DBERROR Check ","false "+dbErrorWhileRequest);
                   }
               }
                // Reset after each reply so the next request only keeps an earlier slot if the
                // caller sets the flag again.
                StaticValues.timeBeansCheck =false;
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.webHookUpdate)) {
                // After the webhook call, order id and StaticValues.getMethod go to
                // Util.sendGetRequest. After a rejection the list is refreshed as well.
                Log.w("WebhookUpdate ", "reqResposedddddddddddd : " + reqResponse);
                // api called and response set the order into current list for database error..
                Util.sendGetRequest(StaticValues.getMethod,String.valueOf(teamBean.getId()),this,mainPageConnect);
                if(webHookFlow == 1){
                    Util.listResposne(getApplicationContext(), this, mainPageConnect);

                }

            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.phoneNumberInsertApi)){

                // Reply to the number registration sent by the phone buttons: "0" shows a failure
                // toast; any other value opens the dialer.
                if(reqResponse.getTMG().equalsIgnoreCase("0")){
                    Log.w("phoneNumberInsertApi ", "sssssssssssssss"+reqResponse.getTMG());
                    Toast.makeText(this, "Oops! cannot make call now, Please Try Again later.", Toast.LENGTH_SHORT).show();

                }else{

                    //call the dial pad......
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills the dialer with the fixed number; the user still has
                    // to place the call.
                    phoneIntent.setData(Uri.parse("tel:" + "+910000000000"));
                    phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phoneIntent);
                }
            }
        }

    }
    /**
     * Slot rows are saved before any menu action. Home behaves like back and refreshes the list
     * through checkOnline mode 3; the cancel item opens the cancel screen with the current order
     * JSON.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Log.w("Updated list true ","UP List true "+StaticValues.updateList);
        Log.d("ID", "SELECTT " + item);
        Log.d("ID", "SELECTS " + item.getItemId());
        Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore",Converter.convertslotBeansToJson(slotBeans));

        int id = item.getItemId();
        if (id == android.R.id.home) {
            checkOnline(3, "", 0);

        } else if (item.getItemId() == R.id.cancel) {
            Intent intent = new Intent(getApplicationContext(), CancelAct.class);
            intent.putExtra(resultKey, teamBeanString);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        return true;
    }

    /**
     * Adds to the shown list every entry of testBeansT whose code appears in the comma list test,
     * compared case-insensitively. A non-empty type is set as each entry's new-test tag, such as
     * SELF or OLD. A code listed twice adds the same entry twice. The count text and arrayListOld
     * are refreshed after each addition.
     */
    private void addDefault(String test, String type) {

        String[] part = test.split(",");
        Log.w("String[] part ", "LENGTH " + part.length+"\n"+test);
        Log.e("testbeantsize","" + testBeansT.size());

        for (int i = 0; i < testBeansT.size(); i++) {

            for(int j = 0 ; j < part.length; j++){

                if(part[j].equalsIgnoreCase(testBeansT.get(i).getTestCode() )){
                    if(!type.equalsIgnoreCase("")){
                        testBeansT.get(i).setNewTestCode(type);
                        Log.w("check ","check ");

                    }
                    testBeanArrayList.add(testBeansT.get(i));

                    arrayListOld = Converter.convertTestBeansToJson(testBeanArrayList);
                    count.setText("" + testBeanArrayList.size());
                    Log.d("SIZESOLD", "INSIDE" + testBeanArrayList.size());
                    Log.d("SIZE", "INSIDE" + i);
                }
            }

        }

    }



    /**
     * Back goes through checkOnline mode 3, which refreshes the list; the main screen is reached
     * by the list reply in connect, not here.
     */
    @Override
    public void onBackPressed() {

        checkOnline(3, "", 0);
    }

    /**
     * Takes a replacement test list from another screen and updates the count, the collection
     * amount and the count border. The border is hidden when the new list is empty.
     */
    @Override
    public void collectDatas(int fclose, String s, ArrayList<TestBean> arrayList) {

        Log.w("DESC ACT ", "Collect Datas ");
        testBeanArrayList = arrayList;
        Log.e( "testBeanArrayListNEW",""+testBeanArrayList);

        count.setText("" + arrayList.size());

        // Here the order type is compared without a null check, unlike onCreate, so a non-null
        // type is assumed.
        if (!teamBean.getOrder_type().equalsIgnoreCase(portalKey)) {
            proceedPayment.setText(proceedCollection + Util.round2Decimal(addAmount()) + ")");

        }else if(teamBean.getOrder_type().equalsIgnoreCase(portalKey)){
            proceedPayment.setText(proceedCollection + Util.round2Decimal(addAmountPaid()) + ")");

        }
        if (testBeanArrayList.size() == 0) {
            countBorder.setVisibility(View.GONE);
        }else{
            countBorder.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Opens a map search for the address as a geo URI with the query encoded, restricted to the
     * maps app package. If nothing can handle it, nothing happens. Slot rows are saved first,
     * since the user leaves the screen.
     */
    private void mapsAct(String s) {
        Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore",Converter.convertslotBeansToJson(slotBeans));

        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(s));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }


    /**
     * Inflates the menu and keeps the cancel item in proces so connect can show it later; it
     * starts visible only in modes 3 and 4.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainscreenmenu, menu);

        proces = menu.findItem(R.id.cancel);
        Log.d("Visibility" , "Select"+ select);

        if(select == 3 || select == 4){
            proces.setVisible(true);
        }
        return true;
    }


    /**
     * Adds one tube with no upper limit; maxCount is only logged.
     */
    public void increaseInteger() {

        Log.w("MaxCount ","MAX COUNT "+maxCount);

        minteger = minteger + 1;
        display(minteger);
    }

    /**
     * Removes one tube but never goes below 0.
     */
    public void decreaseInteger() {

        Log.w("check test tube number ","Number "+minteger);

        if (minteger > 0)
            minteger = minteger - 1;
        display(minteger);
    }

    /**
     * Writes the tube count into the value text, which the payment paths read back as the number
     * of tubes.
     */
    public void display(int number) {

        value.setText("" + number);
    }


    /**
     * One dialog layout serves two purposes. true shows the primary and secondary phone buttons;
     * false shows barcode entry with a done button that goes to payment using the typed serial.
     * The dialog is already shown by builder.show(), and the final show call only brings it
     * forward.
     */
    private void layouts(boolean phoneNo) {


        View view = getLayoutInflater().inflate(R.layout.enter_serial, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(DescrpAct.this);
        builder.setView(view);
        dialogue = builder.show();
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(true);


        enterBarCode = view.findViewById(R.id.enter_barcode);
        selectPhone = view.findViewById(R.id.select_phone_no);
        primary = view.findViewById(R.id.primary);
        secondary = view.findViewById(R.id.secondary);
        Util.setButtonTypeFaceR(new Button[]{primary,secondary}, getApplicationContext());

        barcodeSelect = view.findViewById(R.id.barcode_select);
        phoneNumberSelect = view.findViewById(R.id.phone_no);

        closeIcon = view.findViewById(R.id.close_icon);
        enterValue = view.findViewById(R.id.enter_value);
        done = view.findViewById(R.id.done);

        if (phoneNo) {
            enterBarCode.setVisibility(View.GONE);
            selectPhone.setVisibility(View.VISIBLE);

            primary.setVisibility(View.VISIBLE);
            secondary.setVisibility(View.VISIBLE);

            barcodeSelect.setVisibility(View.GONE);
            phoneNumberSelect.setVisibility(View.VISIBLE);

            primary.setText("Primary Number");
            secondary.setText("Secondary Number");
        } else {

            enterBarCode.setVisibility(View.VISIBLE);
            selectPhone.setVisibility(View.GONE);

            primary.setVisibility(View.GONE);
            secondary.setVisibility(View.GONE);

            barcodeSelect.setVisibility(View.VISIBLE);
            phoneNumberSelect.setVisibility(View.GONE);

        }

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });
        Util.setTextViewTypeFaceR(new EditText[]{ enterValue}, getApplicationContext());
        Util.setButtonTypeFaceB(new Button[]{done}, getApplicationContext());

        // Same payment hand-off as the collection button, except the serial comes from the typed
        // value instead of 000000.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Util.storedIntoSharedPreference(getApplicationContext(), "OnGoingOrder", teamBean.getId());


                StaticValues.orderAmount = orderAmount;
                Log.w("order payment_amt ", "before payment " + StaticValues.orderAmount);
                Log.d("teamBea12 n", "getOrder_typeer " + teamBean.getOrder_type());
                Log.d("teamBean1 ", "getOrder_typer " +teamBean.getNewTests());
                Log.d("teamBean", "getOrder_type" + teamBean.getTest()+"\n"+teamBean.getSch_slot());
                Log.w("FONAL EDITTED ","team Bean list "+ Converter.convertTeamBeanToJson(teamBean));
                if (teamBean.getOrder_type() == null || !teamBean.getOrder_type().equalsIgnoreCase(portalKey)) {
                    Log.w("! portal ", "! portal "+ teamBean.getOrder_type());

                    callPaymentScreen(value.getText().toString(), enterValue.getText().toString(), addAmount());
                } else if (teamBean.getOrder_type().equalsIgnoreCase(portalKey)) {
                    Log.w("portal ava ", "! portal ava "+ teamBean.getOrder_type()+"\n"+teamBean.getNewTests());

                    if (teamBean.getNewTests() != null) {
                        callPaymentScreen(value.getText().toString(), enterValue.getText().toString(), addAmountPaid());


                    } else {
                        Log.w("teamBean new test ", "new test null " + teamBean.getOrder_type() +"\n"+ teamBean.getNewTests());

                        num = 2;
                        callPaymentScreen(value.getText().toString(), enterValue.getText().toString(), addAmountPaid());

                    }


                }
                dialogue.dismiss();
            }
        });
        // Sends two requests for the primary number: one logs the call attempt, and the other
        // registers both numbers with StaticValues.phoneNumberInsertApi. The reply to the second,
        // handled in connect, opens the dialer.
        primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // create the api for trigger the call..
               try {

                   JSONObject callTriggerJson = new JSONObject();
                   callTriggerJson.put("techid", StaticValues.technicianId);
                   callTriggerJson.put("orderid",teamBean.getId());
                   callTriggerJson.put("name",teamBean.getName());
                   callTriggerJson.put("schdate",teamBean.getSch_date());
                   callTriggerJson.put("phone",teamBean.getPhone_no());
                   Util.sendRequest(activity, StaticValues.callInitiateApi,callTriggerJson.toString(),mainPageConnect);
               }catch (Exception e){
                   Log.e("CatchError",e.getMessage());
               }

                JSONObject jsonObject = new JSONObject();
                try {
                    Log.w("callTriggerJson", teamBean.getPhone_no());
                    jsonObject.put("customerNumber",teamBean.getPhone_no());
                    jsonObject.put("techNumber",StaticValues.phoneNumber);
                    jsonObject.put("orderId", teamBean.getId());
                    Util.sendRequest(activity, StaticValues.phoneNumberInsertApi, jsonObject.toString(), mainPageConnect);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialogue.dismiss();
            }
        });

        // Same two requests as the primary button, but with the secondary number.
        secondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    JSONObject callTriggerJson = new JSONObject();
                    callTriggerJson.put("techid", StaticValues.technicianId );
                    callTriggerJson.put("orderid",teamBean.getId());
                    callTriggerJson.put("name",teamBean.getName());
                    callTriggerJson.put("schdate",teamBean.getSch_date());
                    callTriggerJson.put("phone",teamBean.getSecondary_ph_no());
                    Log.e("callTriggerJson",String.valueOf(callTriggerJson)) ;
                    Util.sendRequest(activity, StaticValues.callInitiateApi,callTriggerJson.toString(),mainPageConnect);
                }catch (Exception e){
                    Log.e("CatchError",e.getMessage());
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("customerNumber",teamBean.getSecondary_ph_no());
                    jsonObject.put("techNumber",StaticValues.phoneNumber);
                    jsonObject.put("orderId", teamBean.getId());
                    Util.sendRequest(activity, StaticValues.phoneNumberInsertApi, jsonObject.toString(), mainPageConnect);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialogue.dismiss();
            }
        });
        dialogue.show();
    }

    /**
     * Opens the payment screen with the current tests, tube count, serial and amount. The payment
     * page depends on the amount: Credit orders use paid, a positive amount desc, 0 paid and a
     * negative amount refund. Slot caches are cleared before leaving. With no tests, only a toast
     * is shown.
     */
    private void callPaymentScreen(String tube, String serial, float orderA) {

        Log.w("Amount ","Amount before call pay "+orderA);

        if (testBeanArrayList.size() > 0) {
            String existingTest = Converter.convertTestBeansToJson(testBeanArrayList);

            Log.w("ssssssss ","ssssss "+existingTest+"\n"+teamBean.getNewTests()+"\n"+teamBean.getTest());
            Log.d("TEAMMIN", ""+teamBeanString);
            // teamBean is rebuilt from teamBeanString, so only edits already serialised by an
            // amount method, such as the sch_slot and total, are kept.
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            teamBean.setNo_tubes(tube);
            teamBean.setSerial_no(serial);
            teamBeanString = Converter.convertTeamBeanToJson(teamBean);
            Log.w("sdwsadasd ", "csccec " + description.getText().toString());


            StaticValues.description = description.getText().toString();
            Intent intent = new Intent(getApplicationContext(), PaymentAct.class);
            // The stored slot rows, the availability ids, the category split and the package
            // subcategory code and name are all cleared, so the next order starts from empty slot
            // state.
            Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore","");
            StaticValues.crtSlotCreation.clear();
            StaticValues.categorySplit.clear();

            // Remove the package sub category code and its name..
            StaticValues.packageSubCategoryCode = "";
            StaticValues.packageSubCategoryName = "";

            Log.e("TP NewTestscheck3 ", "NEWTESTCHE4 " + teamBean.getNewTests());
            Log.w("1222 amount ","12222 amount "+orderA+"\n"+teamBean.getPayment_amt()+"\n"+teamBean.getOrder_amount());

            intent.putExtra("amount", orderA);
            // Example: orderA 450 gives page desc, 0 gives paid and -100 gives refund, unless the
            // payment status is Credit.
            if (teamBean.getPayment_status().equalsIgnoreCase("Credit")) {
                intent.putExtra("page", "paid");
            }else if(orderA > 0){
                intent.putExtra("page", "desc");

            }else if(orderA == 0){
                intent.putExtra("page", "paid");
            }
            else{
                intent.putExtra("page", "refund");
            }
            intent.putExtra(existingKey,existingTest);
            intent.putExtra(resultKey, teamBeanString);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            Toast.makeText(DescrpAct.this, "No Test Selected", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds the completion payload: payment type, comment, tubes, serial, amount from addAmount,
     * zero POS and cash, flag D and the technician as modifier. The reply returns to connect under
     * completeReq.
     */
    private void completeRequest(String tube, String serial) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payment_type", teamBean.getPayment_type());
            jsonObject.put("description", description.getText().toString());
            jsonObject.put("id", teamBean.getId());
            jsonObject.put("no_tubes", tube);
            jsonObject.put("serial_no", serial);
            // addAmount runs here and again in the log below, and each run rewrites the order
            // total and the StaticValues charge flags.
            jsonObject.put("payment_amt", Util.round2Decimal(addAmount()));
            jsonObject.put("pos_amt", "0");
            jsonObject.put("cash_amt", "0");
            jsonObject.put("flag", "D");

            jsonObject.put("modifier", StaticValues.technicianId);


            // ref_id is empty when StaticValues.id is null or "0", otherwise it is that id.
            if(StaticValues.id == null || StaticValues.id.equalsIgnoreCase("0")){

                jsonObject.put("ref_id", "");
            }else{

                jsonObject.put("ref_id",StaticValues.id);
            }


            Log.d("Calcvulate", "asadas" + calculateTestCode());
            Log.d("Calcvulate", "asadas" + ViewList.newArrayList);
            // When the test list screen marked its list as new, the codes are rebuilt from the
            // shown tests. Otherwise newTests is sent, or the original test list when there are no
            // new tests.
            if (ViewList.newArrayList) {
                jsonObject.put("test", calculateTestCode());
            } else {
                if (teamBean.getNewTests() != null) {
                    jsonObject.put("test", teamBean.getNewTests());
                    Log.e("testlist","new"+teamBean.getNewTests());
                } else {
                    jsonObject.put("test", teamBean.getTest());

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.w("complete111000 ", "complete 111000 " + Util.round2Decimal(addAmount()));
        Util.sendRequest(getApplicationContext(), StaticValues.completeReq, jsonObject.toString(), mainPageConnect);
    }

    /**
     * Sends only the order id under StaticValues.completedRequest; it is sent right after
     * completeRequest in checkOnline mode 2.
     */
    private void completedRequest() {

        JSONObject jsonObject = new JSONObject();
        try {
            Log.w("complete111000 ", "complete 111000 ");
            jsonObject.put("orderId", teamBean.getId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Util.sendRequest(getApplicationContext(), StaticValues.completedRequest, jsonObject.toString(), mainPageConnect);
    }
    /**
     * Shows a confirmation dialog for a status change. The target status and flag are stored first
     * because checkOnline mode 1 reads them from fields. No is the only way out, since the dialog
     * cannot be cancelled.
     */
    public void tasks(String alert, String task, String yes, String no, String finalStatus, String finalFlag, int selected) {
        // mention task

        this.finalStatus = finalStatus;
        this.finalFlag = finalFlag;
        Log.w("TASKS SELECTED ","SELECTED "+selected);

        View view = getLayoutInflater().inflate(R.layout.pending_task, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(DescrpAct.this);
        builder.setView(view);
        dialogue = builder.show();
        TextView text = (TextView) view.findViewById(R.id.title);
        TextView pendingTask = (TextView) view.findViewById(R.id.pending_task);
        Button accept = (Button) view.findViewById(R.id.accept);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);


        text.setText(alert);
        pendingTask.setText(task);
        accept.setText(yes);
        cancel.setText(no);
        text.setVisibility(View.VISIBLE);

        cancel.setVisibility(View.VISIBLE);

        accept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                num = 1;
                // select changes only on yes, so cancelling leaves the screen mode as it was.
                select = selected;
                Log.w("ACCEPT ON REJECT ","ACCEPT "+select);
                checkOnline(num, "", 0);
                dialogue.dismiss();
                dialogue.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogue.dismiss();
                dialogue.cancel();
            }
        });
        dialogue.show();
    }

    /**
     * Saves the shown tests as SelectedTest, copies the count into StaticValues and opens the test
     * list screen, which ends this activity.
     */
    void viewlist() {
        String arraylist= Converter.convertTestBeansToJson(testBeanArrayList);

        Log.w("avdf ","dvdfvdv "+oldAct+"\n"+arraylist);
        Util.storedIntoSharedPreference(getApplicationContext(), "SelectedTest",arraylist);

        String arraylist1= Converter.convertTeamBeanToJson(teamBean);

        StaticValues.totalNumbers =    Integer.parseInt(count.getText().toString());

        Log.e("jsonarraylist", "arraylist" + arraylist1+"\n"+ count.getText().toString()+",,"+StaticValues.totalNumbers);

        redirectClass(arraylist);

    }

    /**
     * Handles every return. The count and the arraylist JSON are refreshed, and the location timer
     * restarts. The settings code closes the offline dialog; every other code recomputes the
     * collection amount.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        count.setText("" + testBeanArrayList.size());

        arraylist = Converter.convertTestBeansToJson(testBeanArrayList);
        Log.e("SIZESNEW", "arraylist" + arraylist);

        if (requestCode == reqLoc) {
            if(resultCode == Activity.RESULT_OK){
                Log.w("LOACATION Result OK ",""+resultCode);
                Util.startTimer(activity);

            }else{
                Log.w("LOACATION not OK ",""+resultCode);
                Util.startTimer(activity);
            }
        }

        // reqSett skips the amount update; every other request code, including reqLoc, recomputes
        // it. The order type is again assumed non-null there.
        if (requestCode == reqSett) {
            Log.w("REQUEST_SETTINGS Else ","scs"+resultCode);
            onlineDialogue.dismiss();
            onlineDialogue.cancel();

        }else {
            if (!teamBean.getOrder_type().equalsIgnoreCase(portalKey)) {
                proceedPayment.setText(proceedCollection + Util.round2Decimal(addAmount()) + ")");

            } else if (teamBean.getOrder_type().equalsIgnoreCase(portalKey)) {
                proceedPayment.setText(proceedCollection + Util.round2Decimal(addAmountPaid()) + ")");

            }
        }

        if ( ViewList.newArrayList ){

            Log.e(" on desp apge", "");

        }
        if (requestCode == 2) {
            Log.e("result on desp apge", "" + resultCode);


        }
    }

    /**
     * Joins the shown tests' codes with commas, for example A1, B2 and C3 become "A1,B2,C3". It
     * expects at least one test, since get(0) on an empty list throws.
     */
    private String calculateTestCode() {
        String testCodes = testBeanArrayList.get(0).getTestCode();

        for (int i = 1; i < testBeanArrayList.size(); i++) {

            Log.d("TESTBEAN", "" + testCodes);
            testCodes = testCodes + ",";
            testCodes = String.valueOf(new StringBuilder(testCodes).append(testBeanArrayList.get(i).getTestCode()));
            Log.d("TESTBEAN", "" + testCodes);

        }


        return testCodes;

    }


    /**
     * Builds the shown tests from the order's comma lists of codes and amounts, which are matched
     * by position. Each code with a non-zero amount is looked up among single tests and packages
     * of the order's user category; matches get that amount and are marked checked. A package also
     * adds one zero-amount row per member test from its test_details. The result feeds
     * fromSchSlotToTestBeanAlternate, which sets the final list and fills the two existing-list
     * preferences.
     */
    private void buildTestList(String testCode, String userCategory, String sch_slot) {
        Log.e("inside_main311 " , "inside_main311 "+testCode);
        Log.e("inside_main322 " , "inside_main322 "+userCategory);
        Log.e("inside_main333 " , "inside_main333 "+sch_slot);
        testBeanArrayList.clear();
        ArrayList<TestBean> individualList = new ArrayList<TestBean>();
        ArrayList<TestBean> individualListPackage = new ArrayList<TestBean>();


        String[] indiTest;
        // A value without commas becomes a one-element array, so a single code and a single amount
        // still line up by index.
        if (testCode.contains(",")) {
            indiTest = testCode.split(",");
            Log.w("indiIndividualTest ","indiIndividualTest"+indiTest);
        } else {
            indiTest = new String[]{testCode};
            Log.w("indiIndividualTestElse ","indiIndividualTestElse :"+indiTest);
        }

        String[] indiTestAmt;
        if (teamBean.getTest_amount().contains(",")) {
            indiTestAmt = teamBean.getTest_amount().split(",");
            Log.w("indiGetTest_amount ","indiGetTest_amount"+indiTest);
        } else {
            indiTestAmt = new String[]{teamBean.getTest_amount()};
            Log.w("indiGetTest_amountElse ","indiGetTest_amountElse "+indiTest);

        }


        Log.w("Check order's ", "testAMTTTT " + indiTestAmt.length+"\n"+indiTestAmt.length);

        Log.w("indiTestAllData ","indiTestAllData"+indiTest);
        Log.w("BEFORE", "BEFORE " + individualList.size()+",,"+individualListPackage.size());

        Log.w("FFINDD papppcak ","beans tye2 "+Converter.convertTestBeansToJson(packageTypeBeans));

        try {
            Log.e("inside main4 " , "inside main4 ");

            // Example: codes "T1,PK1,T2" with amounts "300,1200,0" add T1 at 300 and PK1 at 1200
            // with its member rows, and skip T2. If there are fewer amounts than codes, the index
            // throws and the outer catch stops the loop.
            for (int i = 0; i < indiTest.length; i++) {

                Log.w("split_test ","arrayLooping "+indiTest.length+"\n"+indiTest[i]+"\n"+indiTestAmt[i]);

                Log.e("buildTestListAmount :", indiTestAmt[i]);


                if (!indiTestAmt[i].equalsIgnoreCase("0")) {

                    Log.w("CorrespondingAmount", "notEqualsToZero :\n" +indiTest.length+ "\n"+indiTest[i] + "\n" + indiTestAmt[i]);


                    for (int j = 0; j < testTypeBeans.size(); j++) {

                        // Catalogue entries are changed in place, so the same objects in
                        // testTypeBeans carry the order's amount afterwards.
                        if (testTypeBeans.get(j).getTestType().equalsIgnoreCase(userCategory) && testTypeBeans.get(j).getTestCode().equalsIgnoreCase(indiTest[i])) {

                            testTypeBeans.get(j).setTestAmt(indiTestAmt[i]);
                            testTypeBeans.get(j).setChecked(true);
                            testBeanArrayList.add(testTypeBeans.get(j));

                        }

                    }

                    for (int j = 0; j < packageTypeBeans.size(); j++) {

                        if (packageTypeBeans.get(j).getPackage_type().equalsIgnoreCase(userCategory) && packageTypeBeans.get(j).getPackage_code().equalsIgnoreCase(indiTest[i])) {

                            packageTypeBeans.get(j).setTestAmt(indiTestAmt[i]);
                            packageTypeBeans.get(j).setChecked(true);
                            ArrayList<TestBean> individualPackageOnly = new ArrayList<TestBean>();
                            ArrayList<PackageTest> packageTests = new ArrayList<PackageTest>();

                            packageTypeBeans.get(j).setPackageTests(packageTests);


                            testBeanArrayList.add(packageTypeBeans.get(j));


                            try {

                                // test_details holds comma-separated JSON objects without
                                // brackets, so brackets are added before parsing. Each object must
                                // have test_code, sub_category, availability and
                                // sub_category_name, and availability must be numeric.
                                String json = "[" + packageTypeBeans.get(j).getTest_details().trim() + "]";
                                Log.w("JSON Array ", "Attach " + json);
                                JSONArray jsonArray = new JSONArray(json);

                                for (int k = 0; k < jsonArray.length(); k++) {

                                    JSONObject object = jsonArray.getJSONObject(k);

                                    String testcode = object.getString("test_code");
                                    String subcategorycode = object.getString("sub_category");

                                    String availability = object.getString("availability");
                                    String subcategoryname = object.getString("sub_category_name");
                                    TestBean packageTest = new TestBean();
                                    packageTest.setTestCode(testcode);
                                    packageTest.setAvailability_id(Integer.parseInt(availability));
                                    packageTest.setSubcategoryCode(subcategorycode);
                                    packageTest.setSubcategoryName(subcategoryname);
                                    packageTest.setTestAmt("0");
                                    packageTest.setPackage_code(packageTypeBeans.get(j).getPackage_code());

                                    // Package Beans
                                    packageTest.setType("PackageTest");
                                    // Member rows use the test code as their common code;
                                    // fromSchSlotToTestBeanAlternate matches sch_slot entries
                                    // against it.
                                    packageTest.setCommonCode(testcode);
                                    individualPackageOnly.add(packageTest);

                                }


                            } catch (JSONException e) {
                                Log.d("FETCH ", "JSON EXC " + e.toString());
                            }

                            testBeanArrayList.addAll(individualPackageOnly);


                        }

                    }

                } else {

                    Log.w("CorrespondingAmount ", "equalsToZero\n" +indiTest.length+ "\n"+indiTest[i] + "\n" + indiTestAmt[i]);

                }



            }

        } catch (Exception e) {
            Log.w("JS EXCEP ", "tion " + e);
        }
        Log.e("Chekc Size ", "sfdsv "+testBeanArrayList.size());
        Log.e("inside main6 " , "inside main6 "+Converter.convertTestBeansToJson(testBeanArrayList));


        // To set the amount and date and place for each test....

        Log.e("inside main7 " , "inside main7 ");
        // Mode 1 lets fromSchSlotToTestBeanAlternate replace testBeanArrayList and fill the two
        // lists passed in, which are saved right after.
        fromSchSlotToTestBeanAlternate(sch_slot,individualList,individualListPackage,1);



        Log.d("Full test from order ", "size " + completeTestBeanList.size());

        Log.w("Amt lo0giuc ", "setter " + testBeanArrayList.size() + " \n " + Converter.convertTestBeansToJson(testBeanArrayList));


        Log.w("AFTER ", "AFTER" + individualList.size()+",,"+individualListPackage.size());
        Log.w("AFTER 2 ", "AFTER-2 "
                +Converter.convertTestBeansToJson(individualList)+",,"+Converter.convertTestBeansToJson(individualListPackage) );

        // Store Individual test and Package test in SharedPreference
        Log.e("inside main10 " , "inside main10 ");
        // These two preferences are read back by sendToDesc and by the not-main rebuild in
        // onCreate.
        Util.storedIntoSharedPreference(getApplicationContext(), existingTest,Converter.convertTestBeansToJson(individualList));
        Util.storedIntoSharedPreference(getApplicationContext(),existingPackage,Converter.convertTestBeansToJson(individualListPackage));


        Log.w("Gpaksom ", "BKBIBj "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(),existingTest));
        Log.w("dfcsvd ", "ffb  "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(),existingPackage));


    }






    /**
     * Static so other screens can rebuild the shown list: tests from ExistingTestList followed by
     * packages from ExistingPackageList, in that order.
     */
    public static ArrayList<TestBean>  sendToDesc(Activity activity) {

        ArrayList<TestBean> arrayList = new ArrayList<TestBean>();


       String existingTest= Util.retrieveFromSharedPrefrenceS(activity,"ExistingTestList");
        String existingPackage= Util.retrieveFromSharedPrefrenceS(activity,"ExistingPackageList");


        ArrayList<TestBean> testBeanArrayList1= Converter.convertJsonToTestBeans(existingTest);
        ArrayList<TestBean> testBeanArrayList2= Converter.convertJsonToTestBeans(existingPackage);


        Log.w("1090900 ","v1233 "+testBeanArrayList1.size());
        Log.w("3e34 ","cvfef2 "+testBeanArrayList2.size());
        Log.e("wdasd ","dsvsd "+Converter.convertTestBeansToJson(testBeanArrayList2));

        arrayList.addAll(testBeanArrayList1);
        arrayList.addAll(testBeanArrayList2);

        Log.w("11100 ","1100000 "+arrayList.size());

            return arrayList;

    }


    /**
     * Opens the test list screen with page desc, or page cancel for a cancelled order, plus the
     * tests and the order JSON. Slot rows are saved first, and this activity ends right after
     * starting the screen.
     */
    public void redirectClass(String existingTest) {
        Log.e("sdfsdc ", "sf "+Converter.convertslotBeansToJson(slotBeans) );

        Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore",Converter.convertslotBeansToJson(slotBeans));
        Log.w("Team Bean Striig ","String Team Bean "+teamBeanString);

        Log.w("ViewTestList ","ViewtestList "+oldAct+"\n"+existingTest);

        Intent intent = new Intent(this,ViewTestList.class);
        if(!oldAct.equalsIgnoreCase(cancelKey)){
            intent.putExtra("page","desc");
        }else{
            intent.putExtra("page",cancelKey);
        }

        intent.putExtra(existingKey,existingTest);
        intent.putExtra(resultKey, teamBeanString);
        startActivityForResult(intent,SECOND_ACTIVITY_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        finish();
    }

    /**
     * Turns a day/month/year string into whole years. For example, a birth year 34 years back
     * whose day of year, 200, is still ahead of today's, 100, gives 33. A string without a slash
     * is returned unchanged, and a slash form with fewer than three parts throws.
     */
    private String getAge(String date) {

        if (date.contains("/")) {
            String[] split = date.split("/");
            String day = split[0];

            String month = split[1];

            String year = split[2];

            Calendar dob = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            // Calendar months are zero based
            dob.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));


            int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

            if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }

            Integer ageInt = new Integer(age);
            date = ageInt.toString();
        }
        return date;
    }

    /**
     * Guards every server action behind a connectivity check. Offline, it shows a dialog with an
     * open-settings button (reqSett) and a try-again button that only closes it. Online, num picks
     * the action: 1 status change, 2 completion, 3 list refresh, 10 time slots for row slotSize.
     * Any other value does nothing.
     */
    public void checkOnline(int num, String json, int slotSize) {

        Log.w("1234 ","1234 "+num);
        if (!Util.isOnline(DescrpAct.this)) {
            Log.w("Data is NOT present ", "INTERNET NULL ");


            View view = getLayoutInflater().inflate(R.layout.internetcheck_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(DescrpAct.this);
            builder.setView(view);
            onlineDialogue = builder.show();
            openSettings = (Button) view.findViewById(R.id.open_settings);
            tryAgain = (Button) view.findViewById(R.id.tryagain);
            internetUnavailable = view.findViewById(R.id.internetUnavailable);
            pleaseCheck = view.findViewById(R.id.pleasecheck);
            onlineDialogue.setCanceledOnTouchOutside(true);
            onlineDialogue.setCancelable(true);

            Util.setTextViewTypeFaceB(new TextView[]{internetUnavailable, pleaseCheck}, getApplicationContext());
            Util.setButtonTypeFaceB(new Button[]{openSettings,tryAgain},getApplicationContext());
            openSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();


                    // isSetting marks that settings were opened; onActivityResult closes the
                    // dialog when reqSett returns.
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS),reqSett);

                    isSetting = true;

                }

            });

            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();
                }
            });

            onlineDialogue.show();


        } else {
            Log.w("final num ", "final num " + num+"\n"+json);
            if (num == 1) {
                StaticValues.name = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "userName");
                Util.requestModel(this, teamBean, backgroundProcess, mainPageConnect, "", finalStatus, finalFlag);

            } else if (num == 2) {
                // Mode 2 reads the tube count and the serial field of the barcode dialog, so that
                // dialog must have been built by layouts before this mode runs.
                Util.ProgressBar(this);
                Log.w("completedRequestPlace","");

                completeRequest(value.getText().toString(), enterValue.getText().toString());
                completedRequest();
            }else if(num ==3){
                Util.ProgressBar(this);
                StaticValues.updateList = true;
                Log.d("ID", "SELECT" + select);

                Util.listResposne(getApplicationContext(), this, mainPageConnect);
            } else if (num == 10) {
                // slotSize is stored before the request so the timeSlotDetails branch of connect
                // knows which row the reply belongs to.
                this.slotSize = slotSize;
                Log.i("FINDDATE ","FINDDATE "+StaticValues.findDate);
                Util.sendRequest(activity, StaticValues.timeSlotDetails, json, mainPageConnect);
            }

        }

    }


    /**
     * Sets StaticValues.checkLatLng and shows a short toast.
     */
    public void onLocationChange(){
        JSONObject object = new JSONObject();
                try {
                    object.put("userid","5");
                    Log.w("json","object ");
                    StaticValues.checkLatLng  = true;
                    Log.w("update","req "+StaticValues.updateReq);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.w("e","e "+e);
                }

        Toast.makeText(getApplicationContext(),"Points 1",Toast.LENGTH_SHORT).show();
    }

    /**
     * Static hook for other screens: cancels the timer if one is set and reports whether there was
     * one.
     */
    public static boolean descrpActTimer() {
        Log.w("clear timer ","clear timer ");
        if(timer != null){
            Log.w("Timer in DESC ","NOT NULL ");
            timer.cancel();
            return  true;

        }else{
            Log.w("Timer IN Desc ","null");
            return  false;
        }

    }

    /**
     * Static entry that prompts for location through the latest instance.
     */
    public static void redirectLocation() {

               new LocationOnOff_Similar_To_Google_Maps().enableLoc(activity);

    }
    /**
     * Records the accuracy mode read later by onResume and shows the high-accuracy location alert
     * on the latest instance.
     */
    public static void accuracyCheck(int num) {

        Log.w("Inside ", "Team main screen "+num);
        accuracyCheckInClass = num;
        Util.showLocationAlert(activity, "HomeCollect", "Please set the location mode to HIGH ACCURACY ");


    }
    /**
     * Splits the shown list by type into single tests (TEST) and packages (PACKAGE); other types
     * are left out. Both preferences are rewritten after each item, so after the loop they hold
     * the full split. An empty list stores "" in both, and onCreate later reads that as an empty
     * array. The total count is copied into StaticValues.
     */
    private void populateTestPackageData(){

        Log.w("POPULATE TEST ","package list ");

        ArrayList<TestBean> individualTestBeans = new ArrayList<>();
        ArrayList<TestBean> packageBeans = new ArrayList<>();

        Log.w("CONVERTER ", "testBeans list pop " + Converter.convertTestBeansToJson(testBeanArrayList));
        Log.w("Before ","Clearance "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(), existingTest));

        if(testBeanArrayList.size()!=0){

            Log.w("TESTBEAN s populate ","size here "+testBeanArrayList.size());
            for (int j = 0; j < testBeanArrayList.size(); j++) {

                if (testBeanArrayList.get(j).getType().equalsIgnoreCase("TEST")) {

                    // Individual test
                    individualTestBeans.add(testBeanArrayList.get(j));

                } else if (testBeanArrayList.get(j).getType().equalsIgnoreCase("PACKAGE")) {

                    // Package Test
                    packageBeans.add(testBeanArrayList.get(j));

                }
                // Store Individual test and Package test in SharedPreference
                Util.storedIntoSharedPreference(getApplicationContext(), existingTest, Converter.convertTestBeansToJson(individualTestBeans));
                Util.storedIntoSharedPreference(getApplicationContext(), existingPackage, Converter.convertTestBeansToJson(packageBeans));

            }

        }else{

            Log.w("TESTBEAN n populate ","size here "+testBeanArrayList.size());

            Util.storedIntoSharedPreference(getApplicationContext(), existingTest, "");
            Util.storedIntoSharedPreference(getApplicationContext(), existingPackage, "");

        }
        Log.w("After ","Clearance "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(), existingTest));
        Log.w("after populate method ", "sum & test "+ testBeanArrayList.size());

        StaticValues.totalNumbers = testBeanArrayList.size();


    }

    /**
     * Copies amounts and schedules from the order onto the shown tests, position by position. Code
     * i, amount i and sch_slot entry i belong together. For codes "A,B" with amounts "100,200",
     * the first shown test with code A gets 100 plus the ac, date, sn and sloid of entry 0, and B
     * gets entry 1. A sch_slot with fewer entries raises JSONException, which ends the copy.
     */
    public void testAmountCalcOnOffers(){
        Log.w("ISIDE TESTAMT ", "TEST AMT CJECK " + teamBean.getTest_amount()+"\n"+Converter.convertTestBeansToJson(testBeanArrayList));

        String schSlot = interchangeSingleToDoubleQuotes(teamBean.getSch_slot());
        String[] test;
        if (teamBean.getTest().contains(",")) {
            test = teamBean.getTest().split(",");

        } else {
            test = new String[]{teamBean.getTest()};

        }

        String[] testAMT;
        if (teamBean.getTest_amount().contains(",")) {
            testAMT = teamBean.getTest_amount().split(",");

        } else {
            testAMT = new String[]{teamBean.getTest_amount()};

        }

        Log.w("ISIDE TESTAMT2 ", "TEST AMT CJECK2 " + testAMT.length);

        try {


            JSONArray jsonArray = new JSONArray(schSlot);

            Log.w("schlength1 ", "sch length1 "+jsonArray.length());

            for(int i =0 ;i<test.length;i++){

                Log.w("IIINi start ", "INI start "+i+"\n"+test[i]);
                for(int j =0 ;j<testBeanArrayList.size();j++){

                    Log.w("IIINi start 2 ", "INI start 2 "+j+"\n"+testBeanArrayList.get(j).getTestCode());
                    if (testBeanArrayList.get(j).getTestCode().equalsIgnoreCase(test[i])) {
                        Log.w("BeforeAmt  EChangual ", "ON EEQual "+testBeanArrayList.get(j).getTestAmt());

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // amount date schedule time, slotbeantime.....
                        int avail = jsonObject.getInt("ac");
                        String  date = jsonObject.getString("date");
                        String  schedulTime = jsonObject.getString("sn");
                        int  slotid = jsonObject.getInt("sloid");

                        testBeanArrayList.get(j).setTestAmt(testAMT[i]);
                        testBeanArrayList.get(j).setAvailability_id(avail);
                        testBeanArrayList.get(j).setSchedule_date(date);
                        testBeanArrayList.get(j).setSchedule_time(schedulTime);
                        testBeanArrayList.get(j).setAvailExists(true);
                        testBeanArrayList.get(j).setSlotid(slotid);
                        Log.w("On EEQual ", "ON EEQual "+testBeanArrayList.get(j).getTestCode()+"\n"+testBeanArrayList.get(j).getTestAmt()+"\n"+test[i]+"\n"+testAMT[i]);

                        break;

                    }
                }
            }

            Log.w("Check Final imp ", "AMT on test " + Converter.convertTestBeansToJson(testBeanArrayList));
        }catch (JSONException e){
            Log.w("11qqq " ,"llxz " + e);

        }

    }

    /**
     * Records a chosen slot for availability id avail. The rows are reloaded from SlotBeanStore,
     * and every row with that id gets the date, time and slot id and is marked as having a slot.
     * The rows are saved again, and the bottom sheet reopens while any row still lacks a slot.
     */
    public void insertScheduleDateTimess(Activity activity,int avail, String date, String sn, int slotid) {
        bottomSheetOpenOrNot = false;
        slotBeans = Converter.convertJsonToslotBeans(Util.retrieveFromSharedPrefrenceS(activity,"SlotBeanStore"));
        Log.w("Inside InsertSSCDATEAN ", "TIME "+slotBeans.size() +"\n"+Converter.convertslotBeansToJson(slotBeans));

        for(int i =0 ; i<slotBeans.size();i++){
            Log.w("CJHECK", "AVAI eXIS  "+slotBeans.get(i).isAvailExists());

            // Example: rows for ids 5 and 7 with a choice for 5. Row 5 is filled, but row 7 has no
            // slot yet, so the sheet opens again for it.
            if (slotBeans.get(i).getAvailability_id() == avail) {
                slotBeans.get(i).setSchedule_date(date);
                slotBeans.get(i).setSchedule_time(sn);
                slotBeans.get(i).setSlotid(slotid);
                slotBeans.get(i).setAvailExists(true);
            }
            if(!slotBeans.get(i).isAvailExists()){
                Log.w("CJHECK", "AVAI eXISFalse   "+slotBeans.get(i).isAvailExists());
                bottomSheetOpenOrNot = true;
            }
        }
        Log.w("InsideInsertSSCDATEAN2 ", "TIME2 "+slotBeans.size() +"\n"+Converter.convertslotBeansToJson(slotBeans));

            Util.storedIntoSharedPreference(activity, "SlotBeanStore", Converter.convertslotBeansToJson(slotBeans));
        Log.w("InsideInsertSSCDATEAN3 ", "TIME3 "+Util.retrieveFromSharedPrefrenceS(activity,"SlotBeanStore"));

        Log.e("PINcode validate4 ", "for exis ORder4 " + StaticValues.pincodeEntered);

        if(bottomSheetOpenOrNot){

            openBottomSheet(activity);
        }
    }
    /**
     * Returns the slot id of the first time choice whose text matches schedule_time
     * case-insensitively, or 0 when none matches.
     */
    public int filterTimeSlots(String schedule_time, SlotBean slotBean) {
        int slotId = 0;
        for (int j = 0; j < slotBean.getTimeBeans().size(); j++) {
            if (slotBean.getTimeBeans().get(j).getTimeslots().equalsIgnoreCase(schedule_time)) {

                slotId = slotBean.getTimeBeans().get(j).getSlot_id();
                break;
            }
        }
        return slotId;
    }
    /**
     * Builds the sch_slot string from the shown tests. It is a list of objects with keys tc, pc,
     * sc, amt, date, sloid, ac, ts and sn, with double quotes turned into single ones. A single
     * test writes its own code and schedule. A package writes one row for itself, with empty date
     * and time, plus one row per member with pc set to the package code. An empty list, or any
     * item or member without both date and time, gives "".
     */
    public  String constructJSON(){
        JSONArray jsonArray = new JSONArray();
        ArrayList<JSONObject> jsonObject1s = new ArrayList<JSONObject>();
        ArrayList<String> jsonObject1sList = new ArrayList<String>();
        int size = testBeanArrayList.size();
        String stringJSON = null;
        ArrayList<String> list = new ArrayList<>(testBeanArrayList.size());
        JSONObject object2 = new JSONObject();
        if(testBeanArrayList.size() == 0 ){
            stringJSON = "";
        }
        // br stops the outer loop as soon as one unscheduled member is found.
        boolean br = false;
        for (int i = 0; i < testBeanArrayList.size(); i++) {
            Log.w("CHECK ", "check " + br);
            if (br) {
                break;
            }
            Log.w("AAAedfsd  ", "Sdsdsdc " + testBeanArrayList.get(i).getSchedule_date()+"\n"+testBeanArrayList.get(i).getSchedule_time());
            if (!testBeanArrayList.get(i).getTYPE().equalsIgnoreCase("TEST")) {
                Log.w("Package Test ", "Check " + Converter.convertTestBeanToJson(testBeanArrayList.get(i)));


                    try {

                        object2.put("tc", testBeanArrayList.get(i).getPackage_code());
                        object2.put("pc", "");
                        object2.put("sc", testBeanArrayList.get(i).getSubcategoryCode());
                        object2.put("amt", testBeanArrayList.get(i).getTestAmt());
                        object2.put("date", "");
                        object2.put("sloid", 0);
                        object2.put("ac", String.valueOf(testBeanArrayList.get(i).getAvailability_id()));
                        object2.put("ts", "completed");
                        object2.put("sn", "");

                        // The same object2 is reused for every row, so the jsonObject1s entries
                        // all point to its last state. The returned text is built from
                        // jsonObject1sList, which holds a snapshot of each row.
                        jsonObject1s.add(object2);
                        jsonObject1sList.add(object2.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                Log.w("General AAAA ", "LLLSUT " + jsonObject1sList.toString());

                for (int j = 0; j < testBeanArrayList.get(i).getPackageTests().size(); j++) {

                    if (testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date() == null && testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time() == null) {
                        br = true;
                        stringJSON = "";

                        break;

                    }

                    try {

                        object2.put("tc", testBeanArrayList.get(i).getPackageTests().get(j).getTestCode());
                        object2.put("pc", testBeanArrayList.get(i).getPackage_code());
                        object2.put("sc", testBeanArrayList.get(i).getSubcategoryCode());
                        object2.put("amt", "0");
                        object2.put("date", testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date());
                        object2.put("sloid", String.valueOf(testBeanArrayList.get(i).getPackageTests().get(j).getSlotid()));
                        object2.put("ac", String.valueOf(testBeanArrayList.get(i).getPackageTests().get(j).getAvailability_id()));
                        object2.put("ts", "completed");
                        object2.put("sn", testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time());
                        Log.w("put JSON ", "Sub Cate " + object2.toString());

                        jsonObject1s.add(object2);
                        jsonObject1sList.add(object2.toString());
                        Log.w("GEBERAl aAARRa ", "LIST " + jsonObject1sList.toString());
                        // The result is only written while handling the last item. If the last
                        // item is a package with no member tests, nothing assigns it and null is
                        // returned.
                        if (i == size - 1) {
                            Log.w("asd", "sd");

                            jsonArray.put(jsonObject1s);
                            stringJSON = jsonObject1sList.toString();

                            // Single quotes match the stored sch_slot format, which
                            // interchangeSingleToDoubleQuotes turns back before parsing.
                            stringJSON = stringJSON.replaceAll("\"","'");
                            Log.w("OOBB ", "OOObb" + stringJSON.toString());

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {

                                                if(testBeanArrayList.get(i).getSchedule_date() == null && testBeanArrayList.get(i).getSchedule_time() == null){
                                                    br = true;
                                                    stringJSON = "";
                                                    break;

                                                }


                                try {

                                    object2.put("tc", testBeanArrayList.get(i).getTestCode());
                                    object2.put("pc", "");
                                    object2.put("sc", testBeanArrayList.get(i).getSubcategoryCode());
                                    object2.put("amt", testBeanArrayList.get(i).getTestAmt());
                                    object2.put("date", testBeanArrayList.get(i).getSchedule_date());
                                    object2.put("sloid", String.valueOf(testBeanArrayList.get(i).getSlotid()));
                                    object2.put("ac", "");
                                    object2.put("ts", "completed");
                                    object2.put("sn", testBeanArrayList.get(i).getSchedule_time());


                                    jsonObject1s.add(object2);
                                    jsonObject1sList.add(object2.toString());
                                    Log.w("sdcsd ","sdcsd "+i+"\n" + jsonObject1s.toString() + "\n" + jsonObject1sList.toString());
                                    if (i == size - 1) {
                                        Log.w("asd", "sd");

                                        jsonArray.put(jsonObject1s);
                                        stringJSON = jsonObject1sList.toString();
                                        stringJSON = stringJSON.replaceAll("\"","'");
                                        Log.w("OOBB ", "OOObb" + stringJSON.toString());

                                    }

                                }
                catch (JSONException e) {
                    Log.w("JJJSon ", "EXccdc " + e);
                }


        }
    }

        Log.w("JOSN ","ARRAY 11132 "+jsonObject1s.toString()+"\n"+stringJSON);
        return stringJSON;
}

    /**
     * Loads the slot rows for the bottom sheet from SlotBeanStore, reading a missing or empty
     * value as an empty list. The rows are regrouped by Util, saved again and shown in a one-row
     * horizontal grid through BottomAdapter in mode 2. bottomSheetType is not read.
     */
    public void setAdapter(int bottomSheetType, View view, BottomSheetDialog bottomSheetDialog) {
        Log.w("SlotBean in adapetr ", "INITIAL "+ Converter.convertslotBeansToJson(slotBeans));
        Log.w("CHECK SLOTBEAN ","PRESENE "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore"));

        if(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore") == null){
            slotBeans = Converter.convertJsonToslotBeans("[]");

        }else{
            if(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore").equalsIgnoreCase("")){
                slotBeans =  Converter.convertJsonToslotBeans("[]");

            }else{
                slotBeans = Converter.convertJsonToslotBeans(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore"));

            }
        }
            slotBeans = Util.bottomSheetDataToLoad(slotBeans);

            Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore",Converter.convertslotBeansToJson(slotBeans));
        Log.w("CHECK SLOTBEAN12 ","PRESENE23 "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"SlotBeanStore"));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1, RecyclerView.HORIZONTAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter( new BottomAdapter(activity,slotBeans,mainPageConnect, bottomSheetDialog, 2));
    }




    /**
     * Builds and shows the slot bottom sheet with a close button, then fills its list; setAdapter
     * runs after show and finds the list inside the inflated view.
     */
    public void openBottomSheet(Activity activity) {
        Log.w("Test Holder","inside openBottom");
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity,R.style.BottomSheetDialogTheme);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottomsheet,(LinearLayout) findViewById(R.id.bottomsheetContainer));
        view.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

        setAdapter(1, view, bottomSheetDialog);

    }


    /*
    Load the slot bean according to the stated above it construct the slot bean.
     */

    public ArrayList<SlotBean> bottomSheetDataToLoad() {
        // Groups the shown tests into slot rows by availability id. The first item starts the
        // rows; each later single test or package member either joins the row with its id or adds
        // a new row. Joined names are comma-separated and deduplicated. Example: T1 (id 5, Blood),
        // T2 (id 5, Urine) and T3 (id 7, Scan) give row 5 "Blood,Urine" and row 7 "Scan". Items
        // without date and time get "-" for both.
        ArrayList<SlotBean> slotBeans = new ArrayList<>();
        Log.w("bottom sheet ","testbean list" + Converter.convertTestBeansToJson(testBeanArrayList));
        for (int i = 0; i < testBeanArrayList.size(); i++) {
            if (i > 0) {
                Log.w("> 0- check", "slotbeansd "+slotBeans.size());
                if (testBeanArrayList.get(i).getTYPE().equalsIgnoreCase("TEST")) {
                    for (int j = 0; j < slotBeans.size(); j++) {
                        StringBuilder stringBuilder = new StringBuilder();
                        Log.w("AAAVAIl > 1 ", "ID " + slotBeans.get(j).getAvailability_id()+"\n"+testBeanArrayList.get(i).getAvailability_id());

                        if (slotBeans.get(j).getAvailability_id() == testBeanArrayList.get(i).getAvailability_id()) {
                            Log.w("cate > 1T ", "name " + slotBeans.get(j).getCategoryname());
                            if (!slotBeans.get(j).getCategoryname().equalsIgnoreCase("")) {
                                stringBuilder.append(slotBeans.get(j).getCategoryname());
                            }else{

                                slotBeans.get(j).setCategoryname(testBeanArrayList.get(i).getSubcategoryName());
                            }
                            Log.w("CCCNN>1T ", "CCCNNN " + stringBuilder.toString());
                            if(stringBuilder.length() > 0){

                                // The duplicate check is a substring search, so a name already
                                // contained anywhere in the joined text is not appended again.
                                if(stringBuilder.indexOf(testBeanArrayList.get(i).getSubcategoryName()) == -1){
                                    Log.w("No duplicates > 1T ", "Append start " + slotBeans.get(j).getCategoryname());
                                    stringBuilder.append(",");
                                    stringBuilder.append(testBeanArrayList.get(i).getSubcategoryName());
                                }else{
                                    Log.w("Duplicates are >1TTT  ", "Removed " + slotBeans.get(j).getCategoryname());

                                }
                            }
                            Log.w("CCCNNNNNAA >1 ", "CCCNNNNNNAA " + stringBuilder.toString());

                            slotBeans.get(j).setCategoryname(stringBuilder.toString());
                            break;

                        } else {
                            // A new row is added only after the last existing row was compared
                            // without a match.
                            if (j == (slotBeans.size() - 1)) {
                                Log.w(">1 slotT ", "check sizez ");
                                SlotBean slotBean = new SlotBean();
                                slotBean.setCategoryname( testBeanArrayList.get(i).getSubcategoryName());
                                slotBean.setAvailability_id(testBeanArrayList.get(i).getAvailability_id());
                                if(testBeanArrayList.get(i).getSchedule_date() == null && testBeanArrayList.get(i).getSchedule_time() == null){

                                    slotBean.setSchedule_date("-");
                                    slotBean.setSchedule_time("-");
                                }else{
                                    slotBean.setSchedule_date(testBeanArrayList.get(i).getSchedule_date());
                                    slotBean.setSchedule_time(testBeanArrayList.get(i).getSchedule_time());
                                }
                                slotBeans.add(slotBean);

                            }

                        }
                    }
                } else {
                    // Package members are grouped by their own availability id but labelled with
                    // the package's subcategory name.
                    Log.w("package>1P ","lot "+testBeanArrayList.get(i).getTYPE()+"\n"+ testBeanArrayList.get(i).getPackageTests().size());
                    for(int j = 0 ; j <  testBeanArrayList.get(i).getPackageTests().size() ;j++){

                        for(int k = 0 ;k < slotBeans.size() ;k++){
                            StringBuilder stringBuilder = new StringBuilder();
                            if(slotBeans.get(k).getAvailability_id() ==testBeanArrayList.get(i).getPackageTests().get(j).getAvailability_id()){
                                Log.w("sub cate>1 ", "name " + slotBeans.get(k).getCategoryname());
                                if (!slotBeans.get(k).getCategoryname().equalsIgnoreCase("")) {
                                    stringBuilder.append(slotBeans.get(k).getCategoryname());
                                }else{

                                    slotBeans.get(k).setCategoryname(testBeanArrayList.get(i).getSubcategoryName());
                                }
                                Log.w("subCCCNN>1 ", "CCCNNN " + stringBuilder.toString());
                                if(stringBuilder.length() > 0){

                                    if(stringBuilder.indexOf(testBeanArrayList.get(i).getSubcategoryName()) == -1){
                                        Log.w("subNo duplicates>1 ", "Append start " + slotBeans.get(k).getCategoryname());
                                        stringBuilder.append(",");
                                        stringBuilder.append(testBeanArrayList.get(i).getSubcategoryName());
                                    }
                                }
                                slotBeans.get(k).setCategoryname(stringBuilder.toString());
                            }else
                            {
                                if(k == (slotBeans.size() - 1)){
                                    Log.w(">1 slot ", "check sizez ");
                                    SlotBean slotBean = new SlotBean();
                                    slotBean.setCategoryname( testBeanArrayList.get(i).getSubcategoryName());
                                    slotBean.setAvailability_id(testBeanArrayList.get(i).getPackageTests().get(j).getAvailability_id());
                                    if(testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date() == null &&
                                            testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time() ==null){
                                        slotBean.setSchedule_date("-");
                                        slotBean.setSchedule_time("-");
                                    }else {
                                        slotBean.setSchedule_date(testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date());
                                        slotBean.setSchedule_time(testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time());
                                    }
                                    slotBeans.add(slotBean);
                                }

                            }
                        }

                    }

                }

            } else {
                // The first item starts the rows: a single test gives one row, and a package gives
                // one row for its first member and merges the other members.
                if (testBeanArrayList.get(i).getTYPE().equalsIgnoreCase("TEST")) {
                    SlotBean slotBean = new SlotBean();
                    slotBean.setCategoryname( testBeanArrayList.get(i).getSubcategoryName());
                    slotBean.setAvailability_id(testBeanArrayList.get(i).getAvailability_id());
                    if(testBeanArrayList.get(i).getSchedule_date() == null && testBeanArrayList.get(i).getSchedule_time() == null){

                        slotBean.setSchedule_date("-");
                        slotBean.setSchedule_time("-");
                    }else{
                        slotBean.setSchedule_date(testBeanArrayList.get(i).getSchedule_date());
                        slotBean.setSchedule_time(testBeanArrayList.get(i).getSchedule_time());
                    }
                    slotBeans.add(slotBean);
                } else {
                    for(int j = 0 ; j < testBeanArrayList.get(i).getPackageTests().size() ;j++){
                            if(j ==0){
                                SlotBean slotBean = new SlotBean();
                                slotBean.setCategoryname( testBeanArrayList.get(i).getSubcategoryName());
                                slotBean.setAvailability_id(testBeanArrayList.get(i).getPackageTests().get(j).getAvailability_id());
                                if(testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date() == null && testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time() == null){

                                    slotBean.setSchedule_date("-");
                                    slotBean.setSchedule_time("-");
                                }else{
                                    slotBean.setSchedule_date(testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date());
                                    slotBean.setSchedule_time(testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time());
                                }
                                slotBeans.add(slotBean);
                            }else{

                                // For the remaining package tests merge into an existing slot or add a new one

                                for (int k = 0; k < slotBeans.size(); k++) {

                                    StringBuilder stringBuilder = new StringBuilder();
                                    Log.w("subAAAVAIl<1 ", "ID " + slotBeans.get(k).getAvailability_id()+"\n"+testBeanArrayList.get(i).getPackageTests().get(j).getAvailability_id());
                                    if (slotBeans.get(k).getAvailability_id() ==testBeanArrayList.get(i).getPackageTests().get(j).getAvailability_id()) {
                                        Log.w("subcate<1 ", "name " + slotBeans.get(k).getCategoryname());
                                        if (!slotBeans.get(k).getCategoryname().equalsIgnoreCase("")) {
                                            stringBuilder.append(slotBeans.get(k).getCategoryname());
                                        }else{

                                            slotBeans.get(k).setCategoryname(testBeanArrayList.get(i).getSubcategoryName());
                                        }
                                        Log.w("subCCCNN<1 ", "CCCNNN " + stringBuilder.toString());
                                        if(stringBuilder.length() > 0){

                                            if(stringBuilder.indexOf(testBeanArrayList.get(i).getSubcategoryName()) == -1){
                                                Log.w("subNo duplicates<1 ", "Append start " + slotBeans.get(k).getCategoryname());
                                                stringBuilder.append(",");
                                                stringBuilder.append(testBeanArrayList.get(i).getSubcategoryName());
                                            }
                                        }
                                        slotBeans.get(k).setCategoryname(stringBuilder.toString());
                                        break;

                                    } else {
                                        if (k == (slotBeans.size() - 1)) {
                                            Log.w("sub>1 slot<1 ", "check sizez ");
                                            SlotBean slotBean = new SlotBean();
                                            slotBean.setCategoryname(testBeanArrayList.get(i).getSubcategoryName());
                                            slotBean.setAvailability_id(testBeanArrayList.get(i).getPackageTests().get(j).getAvailability_id());
                                            if(testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date() == null && testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time() == null){

                                                slotBean.setSchedule_date("-");
                                                slotBean.setSchedule_time("-");
                                            }else{
                                                slotBean.setSchedule_date(testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date());
                                                slotBean.setSchedule_time(testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time());
                                            }
                                            slotBeans.add(slotBean);

                                        }

                                    }
                                }


                            }
                    }
                }
            }
        }
        Log.w("Chekc Slot ", "bean size " + Converter.convertslotBeansToJson(slotBeans) + "\n" + slotBeans.size());
        return slotBeans;
    }
    /**
     * Shows a message dialog that cannot be cancelled. Type 1 hides the accept button, leaving
     * only the button that closes it. Accept, when shown, ends the whole task with finishAffinity.
     */
    public void pendingTask(String taskName, String yes, String no,int type) {

        View view = getLayoutInflater().inflate(R.layout.pending_task, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(DescrpAct.this);
        builder.setView(view);
        dialogue = builder.show();


        TextView pendingTask = (TextView) view.findViewById(R.id.pending_task);
        Button accept = (Button) view.findViewById(R.id.accept);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);


        pendingTask.setText(taskName);
        accept.setText(yes);
        cancel.setText(no);
        cancel.setTextSize(14);
        if(type == 1){

            accept.setVisibility(View.GONE);
        }

        accept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogue.dismiss();
                dialogue.cancel();
                finishAffinity();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogue.dismiss();
                dialogue.cancel();
                // Closing also clears the category names collected while the first row had no
                // times.
                StaticValues.collectCategoryNameIfTimeSlotUnavailability = "";
            }
        });
        dialogue.show();
    }

    /**
     * sch_slot is stored with single quotes. Turning them into double quotes makes it parseable
     * JSON, for example [{'tc':'A1'}] becomes [{"tc":"A1"}]. A null argument throws.
     */
    public String interchangeSingleToDoubleQuotes(String schSLot){
        String s = schSLot.replaceAll("'","\"");
        Log.w("Formatted ", "new Sch slot " + s);
        return s;

    }
    /**
     * Reports whether the schedule time of row slotSize equals the timeslots text of any object in
     * the reply; an empty array or a parse error gives false.
     */
    public boolean checkSlotPresense(int slotSize,JSONArray jsonArray){
        boolean bSize = false;
        Log.i("PS ", "PS " + slotSize+" , "+slotBeans.get(slotSize).getSlotid()+" , "+slotBeans.get(slotSize).getSchedule_time());
        try{
            for(int i =0 ; i<jsonArray.length() ;i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if(slotBeans.get(slotSize).getSchedule_time().equalsIgnoreCase(jsonObject.getString("timeslots"))) {
                    Log.i("PSEQ ","PSEQ "+slotSize+" , "+slotBeans.get(slotSize).getSlotid()+" , "+slotBeans.get(slotSize).getSchedule_time() );
                    bSize = true;
                    break;
                }else {
                    bSize = false;
                }
            }

        }catch (JSONException e){
            Log.e("JSE ", "JSE " + e);

        }
        Log.i("PSSL ","PSSL "+bSize);
        return bSize;
    }
    /**
     * Public wrapper so other classes can open the shared progress dialog on this activity.
     */
    public void progressBarStart(){
                Util.ProgressBar(this);
    }

    /**
     * Joins the stored sch_slot entries with the tests to attach dates, times, slot ids and
     * amounts. Package members are matched by package code and common code, and tests and packages
     * by common code. Availability ids are collected in StaticValues without duplicates. Mode 1
     * makes testBeanArrayList the matched tests and packages and adds all matches to
     * completeTestBeanList. Mode 2 writes package members into a new bean and appends the existing
     * list instead.
     */
    public void fromSchSlotToTestBeanAlternate(String sch_slot,ArrayList<TestBean>individualList,ArrayList<TestBean> individualListPackage,int initialOrNot){
        Log.w("From SCHSLOt1-->> " , "TO TEST BEAN1 "+testBeanArrayList.size()+" , "+completeTestBeanList.size());
        ArrayList<TestBean> individualPackage = new ArrayList<TestBean>();
        TestBean testBean = new TestBean();
        ArrayList<TestBean> fullArrayList = new ArrayList<TestBean>();
        HashSet<Integer> uniqueId = new HashSet<Integer>();

        // The two Util validation calls run first, and the four lists below are then read from the
        // SchSlotAmt0, SchSlotProduct, TestBeanAmt0 and TestBeanProduct preferences.
        Util.schSlotValidation(activity,sch_slot);
        Util.completeTestBeanValidation(activity,testBeanArrayList);
        ArrayList<SchSlotBean> schSlotBeansAmt = Converter.convertJsonToSchSlotBeans(Util.retrieveFromSharedPrefrenceS(activity,"SchSlotAmt0"));
        ArrayList<SchSlotBean> schSlotBeansProduct = Converter.convertJsonToSchSlotBeans(Util.retrieveFromSharedPrefrenceS(activity,"SchSlotProduct"));

        ArrayList<TestBean> testBeansAmt = Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(activity,"TestBeanAmt0"));
        ArrayList<TestBean> testBeansProduct = Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(activity,"TestBeanProduct"));

        Log.e("Basic1-->> " , "Basic1-->> "+schSlotBeansAmt.size());

        Log.e("Basic2-->> " ,"Basic2-->> " + schSlotBeansProduct.size()+" \n "+Converter.convertSchSlotBeansToJson(schSlotBeansProduct));

        Log.e("Basic3-->> " ,"Basic3-->> " + testBeansAmt.size());

        Log.e("Basic4-->> " ,"Basic4-->> " + testBeansProduct.size()+"\n"+Converter.convertTestBeansToJson(testBeansProduct));


        // Package member rows take date, time and slot id from the first sch_slot entry with the
        // same package and test code, with amount forced to 0.
        for(int i=0 ; i<testBeansAmt.size() ; i++) {

            for (int j = 0; j < schSlotBeansAmt.size(); j++) {

                if(schSlotBeansAmt.get(j).getPc().equalsIgnoreCase(testBeansAmt.get(i).getPackage_code())
                        && schSlotBeansAmt.get(j).getTc().equalsIgnoreCase(testBeansAmt.get(i).getCommonCode())) {
                    if(initialOrNot ==2){

                        testBean.setSchedule_date(schSlotBeansAmt.get(j).getDate());
                        testBean.setSchedule_time(schSlotBeansAmt.get(j).getSn());
                        testBean.setSlotid(Integer.parseInt(schSlotBeansAmt.get(j).getSloid()));
                        testBean.setTestAmt("0");
                        testBean.setAvailability_id(Integer.parseInt(schSlotBeansAmt.get(j).getAc()));
                        testBean.setSubcategoryName(testBeansAmt.get(i).getSubcategoryName());
                        testBean.setSubcategoryCode(testBeansAmt.get(i).getSubcategoryCode());
                        testBean.setAvailExists(true);
                        testBean.setType("PackageTestType");
                        testBean.setTYPE("PackageTestType");
                        testBean.setTestType("PackageTestType");
                        testBean.setPackage_code(schSlotBeansAmt.get(j).getPc());
                        testBean.setTestCode(schSlotBeansAmt.get(j).getTc());

                        StaticValues.availIdForPackageTest.add( Integer.parseInt(schSlotBeansAmt.get(j).getAc()));

                        individualPackage.add(testBean);

                        completeTestBeanList.add(testBean);

                    }else{

                        testBeansAmt.get(i).setSchedule_date(schSlotBeansAmt.get(j).getDate());
                        testBeansAmt.get(i).setSchedule_time(schSlotBeansAmt.get(j).getSn());
                        testBeansAmt.get(i).setSlotid(Integer.parseInt(schSlotBeansAmt.get(j).getSloid()));
                        testBean.setSubcategoryName(testBeansAmt.get(i).getSubcategoryName());
                        testBean.setSubcategoryCode(testBeansAmt.get(i).getSubcategoryCode());
                        testBeansAmt.get(i).setAvailExists(true);
                        testBeansAmt.get(i).setTYPE("PackageTestType");
                        testBeansAmt.get(i).setType("PackageTestType");
                        testBeansAmt.get(i).setTestType("PackageTestType");
                        testBeansAmt.get(i).setPackage_code(schSlotBeansAmt.get(j).getPc());
                        testBeansAmt.get(i).setTestCode(schSlotBeansAmt.get(j).getTc());
                        testBeansAmt.get(i).setTestAmt("0");
                        individualPackage.add(testBeansAmt.get(i));

                        completeTestBeanList.add(testBeansAmt.get(i));

                        StaticValues.availIdForPackageTest.add( Integer.parseInt(schSlotBeansAmt.get(j).getAc()));
                    }
                    break;
                }

            }
        }
        Log.e("CT-->> " ,"CT-->> " + individualPackage.size());
        // Tests and packages match an entry by test code alone. A single test takes that entry's
        // date, time, slot and amount, while a package takes only the amount and has its schedule
        // cleared.
        for(int i=0 ; i<testBeansProduct.size() ; i++){

                for(int j = 0 ; j<schSlotBeansProduct.size() ; j++){

                    if(schSlotBeansProduct.get(j).getTc().equalsIgnoreCase(testBeansProduct.get(i).getCommonCode())) {
                        if(testBeansProduct.get(i).getTYPE().equalsIgnoreCase("TEST")){

                            testBeansProduct.get(i).setSchedule_date(schSlotBeansProduct.get(j).getDate());
                            testBeansProduct.get(i).setSchedule_time(schSlotBeansProduct.get(j).getSn());
                            testBeansProduct.get(i).setSlotid(Integer.parseInt(schSlotBeansProduct.get(j).getSloid()));
                            testBeansProduct.get(i).setAvailExists(true);
                            testBeansProduct.get(i).setTestAmt(schSlotBeansProduct.get(j).getAmt());

                            StaticValues.availIdForPackageTest.add( Integer.parseInt(schSlotBeansProduct.get(j).getAc()));
                            individualList.add(testBeansProduct.get(i));
                            fullArrayList.add(testBeansProduct.get(i));

                            if(initialOrNot !=2){
                                completeTestBeanList.add(testBeansProduct.get(i));
                            }


                        }else if(testBeansProduct.get(i).getTYPE().equalsIgnoreCase("PACKAGE")){

                            testBeansProduct.get(i).setSchedule_date("");
                            testBeansProduct.get(i).setSchedule_time("");
                            testBeansProduct.get(i).setSlotid(0);
                            testBeansProduct.get(i).setAvailExists(false);
                            testBeansProduct.get(i).setTestAmt(schSlotBeansProduct.get(j).getAmt());

                            individualListPackage.add(testBeansProduct.get(i));
                            fullArrayList.add(testBeansProduct.get(i));

                            if(initialOrNot !=2){
                                completeTestBeanList.add(testBeansProduct.get(i));
                            }

                        }
                        break;
                    }

                }

        }

        // Mode 2 appends the current shown list to the flattened list; mode 1 replaces the shown
        // list and lets Util place member tests under their packages.
        if (initialOrNot ==2) {

            Log.e("method check2 " ,"method check2 ");

            completeTestBeanList.addAll(testBeanArrayList);
        }else{
            testBeanArrayList.clear();
            testBeanArrayList = fullArrayList;

            Log.e("method check1 " ,"method check1 ");

            individualListPackage = Util.insertTestInAppropriatePackage(testBeansAmt, individualListPackage);
        }

        Log.w("From SCHSLOt11 " , "TO TEST BEAN11 "+Converter.convertTestBeansToJson(testBeanArrayList));
        Log.w("After clearance13 ", "before clearance 13 "+Converter.convertTestBeansToJson(individualListPackage));

        // Remove duplicate availability ids
        uniqueId.addAll(StaticValues.availIdForPackageTest);
        // Passing through a HashSet removes repeated availability ids but does not keep their
        // order.
        StaticValues.availIdForPackageTest.clear();
        StaticValues.availIdForPackageTest.addAll(uniqueId);
        Log.e("CCOO1-->> " ,"CCOO1-->> " + completeTestBeanList.size()+" , "+testBeanArrayList.size()+" , "+StaticValues.availIdForPackageTest.toString());


    }

}
