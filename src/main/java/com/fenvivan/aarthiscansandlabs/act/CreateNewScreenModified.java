/*
 * Collects a customer, a patient and an order on one screen and sends them through
 * Util.sendRequest. Every reply returns to connect(), where its TCD code picks the branch. A
 * mobile number is checked by OTP or taken as a guest. The patient is then typed in or picked from
 * the account's members, tests come back from TestTabLayout as intent extras, and slots are chosen
 * in a bottom sheet. checkInternet and requestToggle decide in checkOnline which request goes out.
 * State is shared with other screens through StaticValues and through preferences such as
 * SlotBeanStore, ImageData, ExistingTestList and ExistingPackageList.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.adapter.ImageListAdapter;
import com.fenvivan.aarthiscansandlabs.beans.BranchData;
import com.fenvivan.aarthiscansandlabs.beans.CategoryList;
import com.fenvivan.aarthiscansandlabs.beans.CityBean;
import com.fenvivan.aarthiscansandlabs.beans.ImageDetail;
import com.fenvivan.aarthiscansandlabs.beans.MemberBean;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.beans.TimeBean;
import com.fenvivan.aarthiscansandlabs.beans.TubeBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Toast;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import org.json.JSONException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.Utility;
import android.content.Context;
import android.provider.Settings;
import android.view.MenuItem;
import android.graphics.Bitmap;
import android.util.Base64;
import com.fenvivan.aarthiscansandlabs.beans.PackageTest;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.fenvivan.aarthiscansandlabs.adapter.BottomAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.os.Environment;
import java.io.ByteArrayOutputStream;

/*
 * Screen that builds the add-customer form.
 */
public class CreateNewScreenModified extends AppCompatActivity implements MainPageConnect, AmountConnect {

    /**
     * Points to this activity once initTerms has run. Every Util.sendRequest call passes it along,
     * so each reply is delivered to connect() on this instance.
     */
    private MainPageConnect mainPageConnect;
    AlertDialog alertDialog, availDialog;
    GoogleApiClient googleApiClient;
    ActionBar actionBar;
    private Button complete;
    private Button completeOrder;
    private AutoCompleteTextView dropDownCustomerName;
    private EditText customerName, phoneNumber, emailID, streetName, location,
            pincode, landmark, dOB, age, referenceDoctor, serialNum, branch, category, schduleDate,
            city, orderreference;
    EditText doorNo, mobileVerify, otpverify;
    private AutoCompleteTextView schduleTime;
    private Button addTest;
    private Button male, female, others;
    private TextView value;
    private AppCompatSpinner testType;
    LinearLayout customerLayout, mobileVerifyLayoutGuest, mobileVerifyLayout, verifyMemberLayout, otpVerifyLayout,
            testLayout;
    ScrollView scrollView;
    TextView sex, addre, viewSelect, hcCharge, prandialAmt, disposal_amt, or, link, totalAmount, internetUnavailable, pleaseCheck,
            unicode;
    private LinearLayout plus, minus;
    /**
     * Holds the sch_slot text taken from the last order JSON sent as createReq. After a successful
     * create it is copied into teamBean before PaymentAct opens. It is reset to an empty string
     * after that hand-off, and also when a create fails.
     */
    public String slotDataFromJSON;
    ArrayAdapter<String> arrayAdapter, patientAdapter;
    ListView listView;
    /**
     * Index into slotBeans of the slot whose time list was last requested. checkOnline stores it
     * from timeSlotSize. The timeSlotDetails reply then uses it to place the returned times, or to
     * name the category when no times come back.
     */
    public int slotSize;

    /**
     * Static handle to the running instance, set first thing in onCreate. The static accuracyCheck
     * and redirectLocation rely on it, as do many Util calls. anotherSnap may replace it with the
     * activity it is given.
     */
    static Activity activity;
    /**
     * Value last passed to accuracyCheck. onResume starts the timer only when it is 2. Because the
     * field is static, the value carries over to later instances of this screen.
     */
    static int accuracyCheckInClass;
    static ArrayList<String> a;
    Float totaltestAmount = 0f;
    private Calendar myCalendar1;
    private DatePickerDialog datePickerDialog1;

    private Calendar myCalendar2;
    private DatePickerDialog datePickerDialog2;
    /**
     * 0 means no gender is chosen, which blocks both create buttons. The male, female and others
     * buttons set 1, 2 and 3, and genderSet turns these numbers into text.
     */
    private int selectionGender = 0;
    /**
     * Tests and packages picked for this order. The list is rebuilt from the updatedTest extra on
     * return from TestTabLayout, or replaced through collectDatas. Amounts, codes, sub-categories
     * and slot details are all read from it.
     */
    private ArrayList<TestBean> testBeanArrayList = new ArrayList<TestBean>();
    /**
     * Merged list built by Util.testBeanConstruction from the stored ExistingTestList and
     * ExistingPackageList. It supplies the availability ids in crtSlotCreation and the slot JSON
     * that is checked before an order is sent.
     */
    private ArrayList<TestBean> completeTestBeanList = new ArrayList<TestBean>();
    private TeamBean teamBean = new TeamBean();
    /**
     * Tube count shown in value. Plus and minus change it, and decreaseInteger stops at 0. A count
     * of 0 fails the create-button checks.
     */
    private int minteger = 0;
    /**
     * Order total in rupees. It is shown on both create buttons and sent as order_amount.
     * populateTestPackageData sets it to the fees plus the item amounts.
     */
    private float sum = 0F;
    /**
     * One entry per availability group that needs a date and time. The list is kept in the
     * SlotBeanStore preference so it survives the trip to TestTabLayout. setAdapter and
     * insertScheduleDateTimess reload it from there.
     */
    ArrayList<SlotBean> slotBeans = new ArrayList<SlotBean>();
    ArrayList<TubeBean> testTubeList = new ArrayList<TubeBean>();
    ArrayList<TubeBean> packageTubeList = new ArrayList<TubeBean>();
    private ArrayList<TestBean> tbTestType = new ArrayList<TestBean>();
    private ArrayList<TestBean> tbPackageType = new ArrayList<TestBean>();
    private StringBuilder appendTestCode = new StringBuilder();
    /**
     * Comma-joined test and package codes, for example "T1,P7", built by
     * populatePopulateTestPackageData and sent as the test field. An empty value means no item was
     * chosen, and both create buttons stop on it.
     */
    StringBuilder appendTPCode = new StringBuilder();
    boolean isSetting = false;
    int keyboardCheck = 0;
    /**
     * Patients under the verified mobile number, filled from the addmember reply or restored from
     * the TotalMemberList preference. StaticValues.memberPosition selects the current one. A
     * member_id of 999 is sent as 0.
     */
    ArrayList<MemberBean> memberBeans = new ArrayList<>();
    ArrayList<MemberBean> storeMemberBeans = new ArrayList<>();
    JSONObject jsonObject;
    private LinearLayout listLayout;
    /**
     * checkCrtNumber holds the last step passed to toggleLayoutVisibility; it is saved before the
     * test screen opens so the same step returns. checkInternet picks the request in checkOnline:
     * 1 number check, 2 OTP check, 9 back navigation, 10 image upload, 11 product list. Any other
     * value falls through to requestToggle.
     */
    int checkCrtNumber, checkInternet, uId, userType;
    /**
     * 1 sends the order itself as createReq, 2 first registers a new account with verifyRegister,
     * and 3 first registers a guest patient with memberRegisteration. The create buttons set it
     * when the name field is shown. The registration replies set it back to 1.
     */
    int requestToggle = 1;
    String timeResponse, dateOfBirth;
    ArrayList<TimeBean> timeBeans = null;
    /**
     * JSON key for the member id in the order request. The strings that follow are further JSON
     * keys and fixed texts reused across requests and labels.
     */
    String mobileId = "member_id";
    private int findData;
    JSONArray registerarray;
    JSONObject registerjson, userregisterjson;
    String result = "RESULT";
    String existingTestList = "ExistingTestList";
    String existingPackageList = "ExistingPackageList";
    String femaleCons = "Female";
    Button openSettings, tryAgain;
    Button verifyButton, verifyButtonEdit, guestbutton, otpButton;
    /**
     * Request code for the system settings screen opened from the offline dialog. When that screen
     * returns, onActivityResult closes the dialog.
     */
    public static final int REQUEST_SETTINGS = 99;
    private AlertDialog dialogue;
    /**
     * Auto search referral
     */
    AlertDialog onlineDialogue, referralDialog;
    public AlertDialog animationDialogue;
    String userRegDetails = "UserRegDetails";
    String randomString = "random_string";
    String regisId = "register_id";
    String status = "status";
    String addTestLayout = "+ Add Test";
    AmountConnect amountConnect;
    String userNameKey = "userName", mobileKey = "mobile", genderKey = "gender";
    String mobileNumberKey = "mobilenumber";
    /**
     * Button label prefixes that end in the rupee sign. Callers append the rounded amount and a
     * closing bracket, giving "Create (₹" + amount + ")".
     */
    String createProceed = "Create & Proceed (\u20b9", createAmt = "Create (\u20b9", added = " Added";
    public static TextView viewImage;
    int registerid;
    String packageTypeData, registeredUserName, retrieveUsername, completeUserDetails;
    String testBeanString, teamBeanString, testTypeData;
    String register;
    String idValue;
    public String date;
    View amountDownView, amountUpView;
    boolean dbErrorWhileRequest;
    /**
     * Camera
     */
    public TextView snapPic;
    public LinearLayout cameraPic;
    /**
     * REQUEST_IMAGE_CAPTURE expects the camera thumbnail in the result extras. IMAGE_REQUEST,
     * below, is the code loadCamera uses; with it, the full photo is written to the file at
     * imagePath instead.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    public Uri targetUri;
    ImageView addIcon;
    ImageDetail imgDet;
    Button addButton;
    /**
     * Absolute path of the file made by createImageFile. The IMAGE_REQUEST result reads the full
     * photo back from this path.
     */
    public String imagePath;
    int replaceImage = 100;
    Button imageButton;
    /**
     * Referral-form images of this order, at most 5, which the camera and add buttons check. Each
     * entry keeps its base64 data, the text that was uploaded, and the server's file name. The
     * list is saved under ImageData while the test screen is open.
     */
    public ArrayList<ImageDetail> imageDetails = new ArrayList<>();
    public ArrayList<ImageDetail> firstImage = new ArrayList<>();
    public static ArrayList<ImageDetail> getImageDetails;
    int i = 0;
    public final int IMAGE_REQUEST = 102;
    String mobileNumber;
    /**
     * encodedImage is the base64 of the newest capture and finds its entry in insertImage(1). enco
     * is the text actually uploaded; it finds the same entry again in insertImage(2) and
     * insertImage(3).
     */
    String encodedImage = null;
    public String enco = null;


    String defaultCategory;
    /**
     * Request code for the location-settings result, which onActivityResult only logs.
     */
    static final int reqLoc = 199;
    int otpResponse;

    public ArrayList<String> imageCapList = new ArrayList<>();
    /**
     * Comma-joined replies of all successful uploads; two uploads answered X and Y give "X,Y".
     */
    StringBuilder stringBuilder = new StringBuilder();
    /**
     * Images the user removed in the preview dialog. After a successful create, their server names
     * are sent in an image_del_request before the screen moves on.
     */
    public ArrayList<ImageDetail> removedImageDetails = new ArrayList<>();

    /**
     * Referral list from the CategoryList preference, refreshed by the categoryList reply.
     * cityBeans and branchDatas play the same role for the city and branch pickers.
     */
    ArrayList<CategoryList> categoryLists = new ArrayList<>();
    CategoryList categoryList = new CategoryList();
    String searchReferralData = "";
    /**
     * City adapter
     */
    ArrayList<CityBean> cityBeans = new ArrayList<>();
    CityBean cityBean = new CityBean();

    ArrayList<BranchData> branchDatas = new ArrayList<>();
    BranchData branchData = new BranchData();
    /**
     * Permission request code. It shares the value 1 with REQUEST_IMAGE_CAPTURE without clashing,
     * because permission results arrive in onRequestPermissionsResult and not in onActivityResult.
     */
    public final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    String ageNumber;
    String random_string;
    String passcode;
    public static Dialog imgDialog;
    /**
     * redirectFromOrderCreation is true when the create-only button started the request; a
     * successful create then refreshes pending orders instead of opening PaymentAct. checkDate is
     * true when the chosen schedule date is today, which filters the time list.
     */
    boolean redirectFromOrderCreation, nonactive, checkDate;
    /**
     * Set by both insertScheduleDateTime methods when any item or slot still lacks a date and
     * time. In that case the bottom sheet opens again.
     */
    public boolean bottomSheetOpenOrNot;
    public ImageListAdapter imageListAdapter;

    /**
     * Each time the screen returns, accuracyCheckInClass decides the location step. 2 starts
     * Util's timer. Any other value, including the default 0, sends the user to the location
     * settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.w("RE", "RE " + requestToggle);
        Log.w("Accuracy check ", "in class " + accuracyCheckInClass);
        if (accuracyCheckInClass == 2) {
            Log.w("Start timer for ", "for accuracy " + accuracyCheckInClass);
            Util.startTimer(activity);
        } else {
            Util.redirectSettings(activity);
        }
    }

    @Override
    public void onPause() {
        Log.w("on pause1A ", "on pause1 ");
        super.onPause();

        Log.w("on pause1B ", "on pause ");
    }

    /**
     * Resets state that would otherwise leak into the next visit: the referral marker, the image
     * list and the SlotBeanStore preference. The preference is emptied so a new screen does not
     * load old slots.
     */
    @Override
    public void onDestroy() {
        Log.w("on Destroy1 ", "on destroy1  " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore"));
        StaticValues.referralText = 0;
        imageDetails.clear();
        i = 1;
        Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore", "");
        Log.w("on Destroy2 ", "on destroy2  " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore"));
        super.onDestroy();
    }

    /**
     * Binds every view, so it must run after setContentView, since findViewById finds nothing
     * before the layout is set. It also makes this instance the MainPageConnect and AmountConnect
     * callback.
     */
    private void initTerms() {

        actionBar = getSupportActionBar();

        Util.actionBarSettingsBackButton(actionBar);

        actionBar.setTitle("Add Customer");

        schduleTime = (AutoCompleteTextView) findViewById(R.id.schdule_time);
        listView = (ListView) findViewById(R.id.listview);
        viewSelect = (TextView) findViewById(R.id.view_select);
        hcCharge = (TextView) findViewById(R.id.hc_charge);
        prandialAmt = (TextView) findViewById(R.id.prandial_amt);
        disposal_amt = (TextView) findViewById(R.id.disposal_amt);
        addIcon = (ImageView) findViewById(R.id.addIcon);

        dropDownCustomerName = (AutoCompleteTextView) findViewById(R.id.drop_down_customer_name);
        customerLayout = (LinearLayout) findViewById(R.id.customerNameLayout);
        verifyMemberLayout = (LinearLayout) findViewById(R.id.verifyMemberLayout);

        testLayout = (LinearLayout) findViewById(R.id.testLayout);
        mobileVerifyLayout = (LinearLayout) findViewById(R.id.mobileVerifyLayout);
        mobileVerifyLayoutGuest = (LinearLayout) findViewById(R.id.mobileVerifyLayoutGuest);
        mobileVerify = (EditText) findViewById(R.id.verifyNumber);
        verifyButton = (Button) findViewById(R.id.verifyButton);
        verifyButtonEdit = (Button) findViewById(R.id.verifyButtonEdit);
        guestbutton = (Button) findViewById(R.id.guestbutton);
        otpVerifyLayout = (LinearLayout) findViewById(R.id.otpVerifyLayout);
        otpverify = (EditText) findViewById(R.id.otpEdittext);
        otpButton = (Button) findViewById(R.id.otpVerifyButton);
        link = (TextView) findViewById(R.id.link);

        customerName = (EditText) findViewById(R.id.customer_name);
        phoneNumber = (EditText) findViewById(R.id.customer_phnum);
        emailID = (EditText) findViewById(R.id.customer_email);

        doorNo = (EditText) findViewById(R.id.customer_door_no);
        streetName = (EditText) findViewById(R.id.customer_street);
        location = (EditText) findViewById(R.id.customer_location);
        pincode = (EditText) findViewById(R.id.customer_pincode);
        landmark = (EditText) findViewById(R.id.customer_landmark);

        dOB = (EditText) findViewById(R.id.customer_dob);
        or = (TextView) findViewById(R.id.or);
        age = (EditText) findViewById(R.id.customer_age);

        complete = (Button) findViewById(R.id.complete);
        completeOrder = (Button) findViewById(R.id.completeOrder);
        addTest = (Button) findViewById(R.id.add_test);

        schduleDate = (EditText) findViewById(R.id.schdule_date);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        sex = (TextView) findViewById(R.id.sex);
        addre = (TextView) findViewById(R.id.addre);
        male = (Button) findViewById(R.id.male);
        female = (Button) findViewById(R.id.female);
        others = (Button) findViewById(R.id.others);

        plus = (LinearLayout) findViewById(R.id.plus);
        minus = (LinearLayout) findViewById(R.id.minus);
        value = (TextView) findViewById(R.id.value);
        testType = (AppCompatSpinner) findViewById(R.id.test_type);
        serialNum = (EditText) findViewById(R.id.serial_num);
        referenceDoctor = (EditText) findViewById(R.id.reference_doctor);
        orderreference = (EditText) findViewById(R.id.orderreference);

        city = (EditText) findViewById(R.id.city);
        branch = (EditText) findViewById(R.id.branch);
        category = (EditText) findViewById(R.id.category);
        cameraPic = (LinearLayout) findViewById(R.id.camerapic);
        snapPic = (TextView) findViewById(R.id.snapText);
        viewImage = (TextView) findViewById(R.id.viewImage);

        amountUpView = findViewById(R.id.amountUpView);
        amountDownView = findViewById(R.id.amountDownView);
        totalAmount = (TextView) findViewById(R.id.totalAmount);


        // Util applies regular and bold typefaces to the groups of fields, buttons and labels
        // listed here. A view left out of these arrays keeps the layout's font.
        Util.setEditTextTypeFaceR(new EditText[]{customerName, doorNo, streetName, landmark, location,
                        pincode, emailID, referenceDoctor, schduleDate, phoneNumber, dOB, age, serialNum, mobileVerify, otpverify,
                        city, branch, category, orderreference},
                getApplicationContext());
        Util.setButtonTypeFaceB(new Button[]{complete, addTest, male, female, others, verifyButton, otpButton, completeOrder},
                getApplicationContext());
        Util.setTextViewTypeFaceR(new TextView[]{sex, addre, dropDownCustomerName, or, hcCharge,
                        prandialAmt, disposal_amt},
                getApplicationContext());
        Util.setTextViewTypeFaceB(new TextView[]{link, snapPic, viewImage, totalAmount}, getApplicationContext());

        // From here on, requests sent with mainPageConnect report back to connect() on this
        // instance.
        mainPageConnect = this;
        amountConnect = this;

        a = new ArrayList<>();
    }


    static ArrayList<String> timeStrings = new ArrayList<>();





    /**
     * Builds the screen in a fixed order: the static activity and shared values first, then
     * initTerms, then state restored according to the tag from the calling screen, and last the
     * listeners. "testpage" restores the form after the test picker. Any other tag shows only the
     * mobile step, and "main" also clears the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else because Util helpers and the static methods read this field.
        activity = CreateNewScreenModified.this;
        setContentView(R.layout.create_act);


        StaticValues.slotOnlyForView = false;
        // The technician id from preferences becomes the sender and modifier of the order, and the
        // register id for guest patients.
        StaticValues.technicianId = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "TechnicianId");
        Log.w("TechnicianId", "Technicina Icd " + StaticValues.technicianId);
        idValue = StaticValues.technicianId;

        // The branch chosen earlier is copied so the test list loads for that same branch.
        StaticValues.branchFortestList = StaticValues.branch;

        StaticValues.timeBeansCheck = false;
        Log.d("Referral ", "response "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "CategoryList"));
        // Referral and city lists come from preferences that earlier screens saved. The pickers
        // opened from referenceDoctor and city read these lists.
        categoryLists = Converter.convertJsonTocategoryLists(Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "CategoryList"));
        Log.e("Referral list ", "Arraylist " + Converter.convertcategoryListsToJson(categoryLists));

        Log.d("City Data ","City Data "+Util.retrieveFromSharedPrefrenceS(activity,"CityDetails"));
        cityBeans = Converter.convertJsonToCityBeans( Util.retrieveFromSharedPrefrenceS(activity,"CityDetails"));
        Log.d("City Data1 ","City Data1 "+Converter.convertCityBeansToJson(cityBeans));


        Log.w("SSSS ", "ID " + StaticValues.id + "\n" + idValue + " , " + StaticValues.selectedReferralCusid);
        Log.w("LP ", "LP " + Util.lP(CreateNewScreenModified.this));

        // initTerms must come before requestFocus and every later view access, because the view
        // fields stay null until it runs.
        initTerms();
        customerName.requestFocus();

        // When StaticValues.initialRequestCheck is 2, the city, branch and category fields show
        // the names already chosen. Otherwise all three stay hidden.
        if (StaticValues.initialRequestCheck == 2) {

                city.setText(StaticValues.cityName);
                branch.setText(StaticValues.branchName);
                category.setText(StaticValues.categoryName);
                city.setVisibility(View.VISIBLE);

                if(city.getText().toString().equalsIgnoreCase("")){
                    branch.setVisibility(View.VISIBLE);
                }else{
                    branch.setVisibility(View.VISIBLE);
                }

                category.setVisibility(View.VISIBLE);

        } else {
            city.setVisibility(View.GONE);
            branch.setVisibility(View.GONE);
            category.setVisibility(View.GONE);
        }

        // Lets Util style the add-test button according to whether branch and category are filled
        // in.
        Util.toggleAddTestButtonDesign(activity, branch, category, addTest);

        // The order reference field is shown only when the chosen referral carries a non-zero
        // cusid. The create buttons then require a value in it.
        if(StaticValues.selectedReferralCusid!=0){
            orderreference.setVisibility(View.VISIBLE);
        }else{
            orderreference.setVisibility(View.GONE);
        }



        dropDownCustomerName.setVisibility(View.GONE);

        Log.w("INI Image Data ", "CHECK " + Util.retrieveFromSharedPrefrenceS(activity, "ImageData"));
        // Images saved under ImageData when the user left for the test picker are loaded back and
        // renumbered.
        imageBeanFromUtil();
        // The calling screen's tag decides what follows; the branches below check for "main" and
        // "testpage".
        String newImageDetails = Util.getValuesFromOldAct(getIntent());
        Log.w("Create New Screen ", "old act " + newImageDetails);

        // Every entry except the return from the test picker starts at the mobile-number step,
        // with the OTP row hidden.
        if (!newImageDetails.equalsIgnoreCase("testpage")) {
            Log.w("Not TestPage  ", "old act " + newImageDetails);
            toggleLayoutVisibility(1);
            otpVerifyLayout.setVisibility(View.GONE);
        }

        // Written into teamBean when the test picker opens. The create buttons later overwrite the
        // category with a value from StaticValues.
        defaultCategory = "NammaLab";
        Log.w("cdc d ", "26984 " + newImageDetails);

        retrieveUsername = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "usr");
        Log.w("Fetch the ", "USERNAME " + retrieveUsername);

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                decreaseInteger();
            }
        });

        Log.d("AfterClick2 ", "" +
                timeStrings.size());

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseInteger();
            }
        });

        // Each gender button stores its number in selectionGender and highlights itself, while the
        // other two go back to the plain style. setUiData and the testpage restore call
        // performClick to reach the same state.
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.w("male clicked ", "male clicked " + nonactive);
                selectionGender = 1;
                Log.w("male chaneg ", "male cj=hange ");
                changeBack(male, female, others);
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("female clicked ", "female clicked " + nonactive);
                selectionGender = 2;
                Log.w("female chaneg ", "female cj=hange ");
                changeBack(female, male, others);
            }
        });
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("others clicked ", "others clicked " + nonactive);
                selectionGender = 3;
                Log.w("other chaneg ", "other cj=hange ");
                changeBack(others, female, male);
            }
        });
        // The "main" entry starts a new order. It clears every text field, the tube count,
        // StaticValues.totalNumbers and the guest flag of an earlier order.
        if (newImageDetails.equalsIgnoreCase("main")) {
            Log.w("MAIN ", "MAIN " + newImageDetails);
            minteger = 0;
            customerName.setText("");
            phoneNumber.setText("");
            emailID.setText("");
            doorNo.setText("");
            streetName.setText("");
            pincode.setText("");
            landmark.setText("");
            location.setText("");
            referenceDoctor.setText("");
            orderreference.setText("");
            StaticValues.totalNumbers = 0;
            StaticValues.guestButtonClicked = false;

            testBeanString = "";
        } else if (newImageDetails.equalsIgnoreCase("testpage")) {

            Log.w("Fields to ", "Show " + StaticValues.createOrderFieldsToggle);

            // Step 4 means a saved member was picked before leaving. The member list is reloaded
            // from TotalMemberList, and the member at StaticValues.memberPosition fills the form.
            if(StaticValues.createOrderFieldsToggle==4){

                Log.w("Total member list ","total member list "+memberBeans.size()+"\n"+Util.retrieveFromSharedPrefrenceS(activity,"TotalMemberList"));

                memberBeans = Converter.convertJsonTomemberBeans(Util.retrieveFromSharedPrefrenceS(activity,"TotalMemberList"));

                dropDownCustomerName.setText(StaticValues.userNameInDropDown);

                setPatientAdapter();
                setUiData();

            }

            mobileVerifyLayout.setVisibility(View.GONE);
            mobileVerifyLayoutGuest.setVisibility(View.GONE);

            // Restores the step saved in addTest. The mobile rows are hidden first, so a step that
            // does not touch them leaves them hidden.
            toggleLayoutVisibility(StaticValues.createOrderFieldsToggle);
            mobileVerify.setText(StaticValues.userNumberInCreate);

            testType.setVisibility(View.GONE);
            // The RESULT extra carries the teamBean JSON that addTest wrote, so the fields typed
            // before leaving come back from it.
            teamBeanString = getIntent().getStringExtra(result);
            Log.d("TEAMMIN", "" + teamBeanString);
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);


            Log.d("TEAMMIN", "order type" + teamBean.getOrder_type());
            Log.d("TEAMMIN", "user category" + teamBean.getUser_category());


            // A centre visit carries no fees, so all three are zeroed and their labels hidden.
            if (StaticValues.categoryName.equalsIgnoreCase("CP_CENTRE_VISIT")){
                StaticValues.prandial = "0";
                StaticValues.hc_charge = "0";
                StaticValues.disposal = "0";

                hcCharge.setVisibility(View.GONE);
                prandialAmt.setVisibility(View.GONE);
                disposal_amt.setVisibility(View.GONE);

            }




            testTypeData = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), existingTestList);
            packageTypeData = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), existingPackageList);


            // Empty preferences become "[]" so the converters below always receive a JSON array.
            if (testTypeData.equalsIgnoreCase("")) {
                testTypeData = "[]";
            }
            if (packageTypeData.equalsIgnoreCase("")) {
                packageTypeData = "[]";
            }
            Log.w("1.090 ", "1.211 " + testTypeData);
            Log.w("234.4 ", "658.4 " + packageTypeData);

            testBeanString = getIntent().getStringExtra("updatedTest");
            Log.d("TEAMMIN updated ", "updated json" + testBeanString);
            // Without an updatedTest extra, the order has no items.
            if (testBeanString == null) {
                testBeanString = "[]";
            }


            testBeanArrayList = Converter.convertJsonToTestBeans(testBeanString);

            if(testBeanArrayList.equals("[]")){
                hcCharge.setVisibility(View.GONE);
                prandialAmt.setVisibility(View.GONE);
                disposal_amt.setVisibility(View.GONE);

                amountUpView.setVisibility(View.GONE);
                amountDownView.setVisibility(View.GONE);

                totalAmount.setVisibility(View.GONE);
            }


            // When every fee is "0", the fee rows, the separators and the total are hidden.
            if(StaticValues.hc_charge.equalsIgnoreCase("0")&&StaticValues.prandial.equalsIgnoreCase("0")&&StaticValues.disposal.equalsIgnoreCase("0")){
                hcCharge.setVisibility(View.GONE);
                prandialAmt.setVisibility(View.GONE);
                disposal_amt.setVisibility(View.GONE);

                amountUpView.setVisibility(View.GONE);
                amountDownView.setVisibility(View.GONE);

                totalAmount.setVisibility(View.GONE);

            }

            // The merged stored lists give the availability ids for slot creation.
            // Util.availIdFilter in mode 1 builds StaticValues.crtSlotCreation from them.
            completeTestBeanList = Util.testBeanConstruction(Converter.convertJsonToTestBeans(testTypeData), Converter.convertJsonToTestBeans(packageTypeData));
            Log.w("complete test Bean ", "AL11112222 " + completeTestBeanList.size() + "\n" + Converter.convertTestBeansToJson(completeTestBeanList));
            Log.d("TEAMMINwddd ", "GENDERddd " + teamBean.getGender() + "\n" + Converter.convertTestBeansToJson(testBeanArrayList));

            StaticValues.crtSlotCreation = Util.availIdFilter(activity, completeTestBeanList, 1);


            Log.w("cfrt Slot Creation ", "CRATION " + StaticValues.crtSlotCreation);

            Log.w("INISLOTBEAN ", "SLOT BEA " + slotBeans);
            // populateTestPackageData resets and recomputes sum and fills appendTPCode.
            // calculateAmount runs after it, so its labels are the ones left on the buttons.
            populateTestPackageData();
            calculateAmount();

            // The tube count round-trips as text: addTest stores String.valueOf(minteger), so "3"
            // comes back as 3.
            minteger  = Integer.parseInt(teamBean.getNo_tubes());

            // performClick runs the gender listeners, so selectionGender and the button colours
            // are restored together.
            if(teamBean.getGender()!=null) {
                if (teamBean.getGender().equalsIgnoreCase("Male")) {
                    male.performClick();
                } else if (teamBean.getGender().equalsIgnoreCase(femaleCons)) {
                    female.performClick();
                } else if (teamBean.getGender().equalsIgnoreCase("Others")) {
                    others.performClick();
                }
            }

            // addTest stores the schedule as date + " - " + time, so " - " alone means nothing was
            // picked. Otherwise the first part returned by Util.splitStrings is written back as
            // the date.
            if(!teamBean.getSch_date().equalsIgnoreCase(" - ")) {
                Log.w("Sche Date ", "test page " + teamBean.getSch_date());
                String[] testParts = Util.splitStrings(teamBean.getSch_date());
                Log.w("SCH PArts ", "Parts " + testParts.length);
                schduleDate.setText(testParts[0]);
                Log.w("test parts ", testParts[0]);


                if (testParts.length == 2) {
                    Log.w("PPaarts 2 ", "parts 2");
                } else {
                    Log.w("PPaarts 3 ", "PPaarts 3 ");
                }
            }

            // Typed fields come back from teamBean. The mobile number instead goes into
            // mobileVerify from StaticValues.userNumberInCreate.
            customerName.setText(teamBean.getName());
            phoneNumber.setText(teamBean.getPhone_no());
            emailID.setText(teamBean.getEmail_id());
            doorNo.setText(teamBean.getDoorNo());
            streetName.setText(teamBean.getStreetName());
            pincode.setText(teamBean.getPincode());
            landmark.setText(teamBean.getLandmark());
            orderreference.setText(teamBean.getReference_id());
            location.setText(teamBean.getLocation());
            serialNum.setText(teamBean.getSerial_no());
            referenceDoctor.setText(teamBean.getRef_doctor());
            dOB.setText(teamBean.getDob());
            age.setText(teamBean.getAge());

            if (testBeanArrayList.size() == 0) {
                addTest.setText(addTestLayout);
            }

            Log.d("UserCategroy", "" + teamBean.getUser_category());
        }
        // Shows the tube count on either path; a fresh order shows 0.
        display(minteger);


        // The link opens the slot bottom sheet. The pincode is first stored in
        // StaticValues.pincodeEntered, as the create buttons also do before opening the sheet.
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticValues.pincodeEntered = pincode.getText().toString();
                openBottomSheet(activity);
            }
        });

        // Snapshots the whole form into teamBean and hands it to TestTabLayout along with the
        // current items, so that screen can send both back as the RESULT and updatedTest extras.
        // Slots and images go to preferences because teamBean does not hold them.
        addTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("REFERENCEON ", "ORDERS " + orderreference.getText().toString());

                teamBean.setRef_doctor(referenceDoctor.getText().toString());
                Log.w("Reference Doctor", referenceDoctor.getText().toString());
                teamBean.setSerial_no(serialNum.getText().toString());

                teamBean.setNo_tubes(String.valueOf(minteger));


                teamBean.setName(customerName.getText().toString());
                teamBean.setEmail_id(emailID.getText().toString());
                teamBean.setDoorNo(doorNo.getText().toString());
                teamBean.setStreetName(streetName.getText().toString());
                teamBean.setPincode(pincode.getText().toString());
                teamBean.setLandmark(landmark.getText().toString());
                teamBean.setLocation(location.getText().toString());
                teamBean.setDob(dOB.getText().toString());
                teamBean.setLead_source("11");
                teamBean.setAge(age.getText().toString());
                // The phone is taken from the verified mobile field, not from phoneNumber.
                teamBean.setPhone_no(mobileVerify.getText().toString());
                teamBean.setGender(genderSet(selectionGender));
                // Stored with " - " between date and time. The testpage restore looks for exactly
                // " - " to detect an empty schedule.
                teamBean.setSch_date(schduleDate.getText().toString() + " - " + schduleTime.getText().toString());
                teamBean.setUser_category(defaultCategory);
                teamBean.setReference_id(orderreference.getText().toString());
                teamBeanString = Converter.convertTeamBeanToJson(teamBean);
                Log.w("sdcds ","34tbg  "+testBeanArrayList.size()+"\n"+ timeStrings);
                String existing = Converter.convertTestBeansToJson(testBeanArrayList);
                Log.w("addTestclick  ","beforeCheck  "+existing);
                // The layout step, mobile number and chosen name are kept in StaticValues so the
                // return visit can rebuild the same step.
                StaticValues.createOrderFieldsToggle = checkCrtNumber;
                StaticValues.userNumberInCreate = mobileVerify.getText().toString();
                StaticValues.userNameInDropDown = dropDownCustomerName.getText().toString();

                Log.w("get member ","position "+StaticValues.memberPosition);
                Log.w("Beforestoring slotbean ","Storing "+Converter.convertslotBeansToJson(slotBeans));
                Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore", Converter.convertslotBeansToJson(slotBeans));
                Util.storedIntoSharedPreference(activity, "ImageData", Converter.convertimageDetailsToJson(imageDetails));

                Intent intent = new Intent(getApplicationContext(), TestTabLayout.class);
                intent.putExtra("page", "crt");
                intent.putExtra("existing", existing);
                intent.putExtra(result, teamBeanString);
                startActivity(intent);

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });


        // Validates the form, builds the order JSON and sends it, or first registers the customer
        // when requestToggle calls for it. After registration, the replies click this button again
        // with the auto-click flag set, and that second pass sends the order itself.
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.w("sum ", "sum " + sum+" , "+StaticValues.referrelId);
                Log.w("dob ", "dob " + dOB.getText().toString());

                Log.e("EMA1 ","REDDOC1 "+emailID.getText().toString().length()+"\n"+referenceDoctor.getText().toString().length());


                Log.e("EMA1.1 ","REDDOC1.1 "+!emailID.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")+"\n"+referenceDoctor.getText().toString().length());
                dateOfBirth = dOB.getText().toString();
                ageNumber = age.getText().toString();


                Log.e("ORDERREFERENCE ", "ORDER REFERENCE " + orderreference.getText().toString() + " , " + orderreference.getVisibility());


                StaticValues.name = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), userNameKey);
                Log.e("Modifier1 ", "tech Name1 " + idValue + "\n" + StaticValues.name);

                Log.w("Check customer name", "check name "+customerName.getVisibility()+"\n"+customerName.getText().toString() + "\n" + dropDownCustomerName.getText().toString()+"\n"+requestToggle);
                Log.w("guest1 ", "check " + StaticValues.guestButtonClicked + "\n" + StaticValues.createOrderButtonsAutoClick);


                Log.e("ONCOM1 ", "ONCOM1 " + StaticValues.hc_charge + " , " + StaticValues.prandial + " , " + StaticValues.disposal);
                Log.e("ONCOMFIN1 ", "ONCOMFIN1 " + StaticValues.hc_charge + " , " + StaticValues.prandial + " , " + StaticValues.disposal + " \n " + teamBean.getHc_charge() + " , " + teamBean.getPrandial());

                // A hidden name field means a saved member is in use, so the dropdown text becomes
                // the customer name. When the field is shown, the auto-click flag picks 1, the
                // guest flag picks 3, and otherwise 2 registers a new customer first.
                if (customerName.getVisibility() == View.GONE) {
                    Log.w("Drop down exiosts ", "exists1 ");
                    if(!dropDownCustomerName.getText().toString().equalsIgnoreCase("")) {
                        customerName.setText(dropDownCustomerName.getText().toString());
                    }
                } else {
                    Log.w("customer field ", "exists2 ");
                    if(StaticValues.createOrderButtonsAutoClick){
                        requestToggle = 1;

                    }else if(StaticValues.guestButtonClicked){
                        requestToggle = 3;
                    }else{
                        requestToggle = 2;
                    }
                }


                Log.w("after Check customer","after check name "+customerName.getText().toString() + "\n" + dropDownCustomerName.getText().toString()+"\n"+requestToggle);


                // Tubes and category are written into teamBean before validation, because the
                // checks below read teamBean rather than the widgets.
                teamBean.setNo_tubes(String.valueOf(minteger));
                teamBean.setUser_category(StaticValues.nammaLab);

                Log.w("Combine both sche date","& sche timeA "+schduleDate.getText().toString().trim()+"-"+schduleTime.getText().toString().trim());
                Log.w("indi each sche date","& sche timeB "+schduleDate.getText().toString().trim()+"\n"+schduleTime.getText().toString().trim());


                Log.w("wfef ","ebrb "+schduleDate.length()+"\n"+schduleDate.getText().length());
                // Any missing or malformed required value leads into this branch. The else-if
                // chain inside then reports only the first failing check, in form order. For
                // example, a 9-digit mobile number with everything else valid shows "Please enter
                // valid mobile number".
                if (customerName.getText().toString().equalsIgnoreCase("")
                        || mobileVerify.getText().toString().equalsIgnoreCase("")
                        || doorNo.getText().toString().equalsIgnoreCase("")
                        || streetName.getText().toString().equalsIgnoreCase("")
                        || pincode.getText().toString().equalsIgnoreCase("")
                        || landmark.getText().toString().equalsIgnoreCase("")
                        || location.getText().toString().equalsIgnoreCase("")
                        || Util.constructJSON(completeTestBeanList, slotBeans, 1).equalsIgnoreCase("")
                        ||
                        selectionGender == 0
                        || StaticValues.totalNumbers == 0
                        || appendTPCode.toString().equalsIgnoreCase("")
                        ||

                        teamBean.getUser_category().equalsIgnoreCase("")
                        || referenceDoctor.getText().toString().equalsIgnoreCase("")
                        || teamBean.getNo_tubes().equalsIgnoreCase("0")
                        ||
                        (orderreference.getVisibility() == View.VISIBLE && orderreference.getText().toString().equalsIgnoreCase(""))
                        || mobileVerify.getText().length() != 10
                        || (dateOfBirth.equalsIgnoreCase("") && ageNumber.equalsIgnoreCase(""))
                        || streetName.getText().toString().length() < 5
                        || location.getText().toString().length() < 2
                        || pincode.getText().toString().length() != 6
                        || landmark.getText().toString().length() < 2)
                {



                    // Closes the shared progress dialog so the form can be used while the error is
                    // shown.
                    StaticValues.progressDialog.dismiss();

                    Log.e("assac ","scdsc "+referenceDoctor.getText().toString().length());

                    Log.w("APP END TEST ", "DATA1 " + appendTPCode.toString());
                    Log.d("SelectedData 1 ", "" + customerName.getText().toString());
                    Log.d("SelectedData2 ", "Mobile Numberv " + mobileVerify.getText().toString());
                    Log.d("SelectedData3 ", "" + !Util.isEmailAddress(emailID, true));
                    Log.d("SelectedData4 ", "" + dOB.getText().toString());
                    Log.d("SelectedData5v ", "" + doorNo.getText().toString());
                    Log.d("SelectedData6 ", "" + streetName.getText().toString());
                    Log.d("SelectedData7 ", "" + pincode.getText().toString());
                    Log.d("SelectedData8 ", "" + landmark.getText().toString());
                    Log.d("SelectedData9 ", "" + location.getText().toString());

                    Log.d("SelectedData10 ", "" + schduleTime.getText().toString());
                    Log.d("SelectedData11 ", "" + schduleDate.getText().toString());

                    Log.d("SelectedData12 ", "" + selectionGender);

                    Log.d("SelectedData13 ", "" + StaticValues.totalNumbers);
                    Log.d("SelectedData14 ", "" + teamBean.getUser_category());
                    Log.d("SelectedData15 ", "" + teamBean.getNo_tubes());
                    Log.d("SelectedData16 ", "" + serialNum.getText().toString());
                    Log.d("SelectedData17 ", "" + orderreference.getVisibility()+" , "+orderreference.getText().toString());



                     // Each branch points at one field, using an inline error or a toast. Most
                     // branches scroll back to the top, where the personal fields are.
                     if (customerName.getText().toString().equalsIgnoreCase("")) {
                        customerName.setError("Please enter customer name");
                        scrollView.setScrollY(0);

                    } else if (mobileVerify.getText().toString().equalsIgnoreCase("")) {
                        mobileVerify.setError("Please enter mobile number");
                        scrollView.setScrollY(0);

                    } else if (mobileVerify.getText().length() != 10) {
                         mobileVerify.setError("Please enter valid mobile number");
                         scrollView.setScrollY(0);

                    } else if (dateOfBirth.equalsIgnoreCase("") && ageNumber.equalsIgnoreCase("")) {
                        scrollView.setScrollY(0);
                        Toast.makeText(getApplicationContext(), "Please give either date of birth or enter age", Toast.LENGTH_SHORT).show();

                    } else if (selectionGender == 0) {

                        Toast.makeText(getApplicationContext(), "Please choose gender", Toast.LENGTH_SHORT).show();
                        scrollView.setScrollY(0);

                    } else if (doorNo.getText().toString().equalsIgnoreCase("")) {
                        doorNo.setError("Please fill doorNo field");
                        scrollView.setScrollY(0);

                    } else if (streetName.getText().toString().equalsIgnoreCase("")) {
                        streetName.setError("Please fill streetName field");
                        scrollView.setScrollY(0);

                    } else if (streetName.getText().toString().length() < 5) {
                        scrollView.setScrollY(0);
                        streetName.setError("Please enter minimum 5 characters in streetName field");
                    }
                    else if (location.getText().toString().equalsIgnoreCase("")) {
                        scrollView.setScrollY(0);
                        location.setError("Please fill location field");
                    }
                    else if (location.getText().toString().length() < 2) {
                        scrollView.setScrollY(0);
                        location.setError("Please enter minimum 2 characters in location field");
                    }else if (pincode.getText().toString().equalsIgnoreCase("")) {
                        scrollView.setScrollY(0);
                        pincode.setError("Please fill pincode field");
                    } else if (pincode.getText().toString().length() !=6) {
                        scrollView.setScrollY(0);
                        pincode.setError("Please fill valid pincode");
                    } else if (landmark.getText().toString().equalsIgnoreCase("")) {
                        scrollView.setScrollY(0);
                        landmark.setError("Please fill landmark field");
                    }
                    else if (landmark.getText().toString().length() < 2) {
                        scrollView.setScrollY(0);
                        landmark.setError("Please enter minimum 2 characters in landmark field");
                    }


                    else if (teamBean.getUser_category().equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Please fill category", Toast.LENGTH_SHORT).show();

                    } else if (referenceDoctor.getText().toString().length() == 0) {
                        scrollView.setScrollY(0);
                        referenceDoctor.setError("Please choose reference Doctor");
                    } else if (orderreference.getVisibility() == View.VISIBLE && orderreference.getText().toString().equalsIgnoreCase("")) {
                        orderreference.setError("Please enter referrence ID");
                        Log.e("no reference ", "ID " + orderreference.getVisibility() + " , " + orderreference.getText().toString());
                    }
                    else if (appendTPCode.toString().equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Atleast add one test", Toast.LENGTH_SHORT).show();

                    }
                    else if (teamBean.getNo_tubes().equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Please give test tubes", Toast.LENGTH_SHORT).show();

                    } else if (Util.constructJSON(completeTestBeanList, slotBeans, 1).equalsIgnoreCase("")) {
                        StaticValues.pincodeEntered  = pincode.getText().toString();
                        openBottomSheet(activity);

                    }




                } else {

                    // A referral whose form flag is 1 needs at least one snapped referral form
                    // before the order can go.
                    if (StaticValues.referalform == 1 && imageDetails.size() == 0) {
                        Log.w("referal form", "1");
                        Log.w("referal image", "1" + StaticValues.referalform);

                        Toast.makeText(getApplicationContext(), "Please snap atleast one referal form", Toast.LENGTH_SHORT).show();

                    } else {

                        Log.e("emailId length 1 ","refer DOC length 1 "+emailID.getText().toString().length());

                        //EMAIL VALIDATION

                       if(emailID.getText().toString().length()!=0 && !emailID.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")){
                            emailID.setError("Please enter valid email id");
                            scrollView.setScrollY(0);

                        }
                        else if (referenceDoctor.getText().toString().length() != 0 && referenceDoctor.getText().toString().length() < 2) {
                            referenceDoctor.setError("Please choose reference Doctor");
                        }
                        else {  teamBean.setTest(appendTPCode.toString());
                            teamBean.setSch_date(schduleDate.getText().toString() + "-" + schduleTime.getText().toString());

                            teamBean.setNewTests(appendTPCode.toString());
                            teamBean.setOrder_type(mobileKey);
                            teamBean.setSerial_no(serialNum.getText().toString());
                            jsonObject = new JSONObject();

                            Log.w("Stat","guest ID "+StaticValues.guestId+"\n"+age.getText().toString());
                            try {

                                // A guest id from a guest registration takes priority. Otherwise
                                // the selected member's id is sent; a member id of 999 and an
                                // empty member list are both sent as 0.
                                if (StaticValues.guestId != 0) {
                                    jsonObject.put(mobileId, StaticValues.guestId);
                                } else {
                                    if (!memberBeans.isEmpty() && memberBeans.size() != 0) {




                                        if (memberBeans.get(StaticValues.memberPosition).getMember_id() == 999) {
                                            jsonObject.put(mobileId, 0);
                                        } else {
                                            jsonObject.put(mobileId, memberBeans.get(StaticValues.memberPosition).getMember_id());
                                        }
                                    } else {
                                        jsonObject.put(mobileId, 0);
                                    }
                                }
                                jsonObject.put("name", customerName.getText().toString());
                                jsonObject.put("phone_no", mobileVerify.getText().toString());
                                jsonObject.put("email_id", emailID.getText().toString());
                                // Door number and street are joined without a separator, so "12"
                                // and "Main Road" become "12Main Road".
                                jsonObject.put("address", doorNo.getText().toString() + streetName.getText().toString());
                                jsonObject.put("city",StaticValues.city);
                                jsonObject.put("branch", StaticValues.branch);
                                // The place field carries the pincode.
                                jsonObject.put("place", pincode.getText().toString());
                                jsonObject.put("landmark", landmark.getText().toString());
                                jsonObject.put("test", appendTPCode.toString());
                                jsonObject.put("sch_date", "");
                                // An empty age is sent as "0". The date of birth is sent as typed
                                // and may be empty, since validation needs only one of the two.
                                if (age.getText().toString().equalsIgnoreCase("")) {
                                    jsonObject.put("age", "0");
                                } else {
                                    jsonObject.put("age", age.getText().toString());
                                }
                                jsonObject.put("dob", dOB.getText().toString());
                                jsonObject.put(genderKey, genderSet(selectionGender));

                                // order_amount is the total from populateTestPackageData, fees
                                // included.
                                jsonObject.put("order_amount", Util.round2Decimal(sum));
                                jsonObject.put("assign_id", 0);
                                jsonObject.put("device_id", "");
                                jsonObject.put("sender", idValue);
                                jsonObject.put("modifier", idValue);
                                jsonObject.put("user_id", StaticValues.user_id);
                                jsonObject.put("assign_name", StaticValues.name);

                                jsonObject.put("order_type", mobileKey);
                                jsonObject.put("user_category", teamBean.getUser_category());

                                // A centre visit sends prandial and hc_charge as "0" and no
                                // disposal key. Otherwise each fee is sent only when
                                // setPrandialHCCharges set its flag, and as "0" when it did not.
                                if (StaticValues.categoryName.equalsIgnoreCase("CP_CENTRE_VISIT")){
                                    jsonObject.put("prandial", "0");
                                    jsonObject.put("hc_charge", "0");
                                }else {

                                    if (StaticValues.ishccharge) {
                                        jsonObject.put("hc_charge", StaticValues.hc_charge);

                                    } else {
                                        jsonObject.put("hc_charge", "0");
                                    }
                                    if (StaticValues.isprandial) {
                                        jsonObject.put("prandial", StaticValues.prandial);
                                    } else {
                                        jsonObject.put("prandial", "0");
                                    }
                                    if (StaticValues.isDisposal){
                                        jsonObject.put("disposal",StaticValues.disposal);
                                    } else {
                                        jsonObject.put("disposal", "0");
                                    }

                                }

                                jsonObject.put("lead_source", "11");
                                jsonObject.put("no_tubes", teamBean.getNo_tubes());
                                // The distinct sub-category codes of the chosen items,
                                // comma-joined.
                                jsonObject.put("sub_category", calculateSubCategory());
                                Log.e("CL ","CL "+categoryList.getId()+" , "+StaticValues.referrelId);
                                // ref_doctor carries the referral id chosen in the picker, not the
                                // name shown in the field.
                                jsonObject.put("ref_doctor", StaticValues.referrelId);
                                jsonObject.put("serial_no", teamBean.getSerial_no());
                                jsonObject.put(status, "assigned");
                                // The same slot JSON that passed validation above, so it is not
                                // empty here.
                                jsonObject.put("sch_slot", Util.constructJSON(completeTestBeanList, slotBeans, 1));
                                // Server names of the uploaded referral forms, comma-joined; empty
                                // when there are none.
                                jsonObject.put("referralform", commonBuilder(imageDetails));
                                jsonObject.put("referenceid",orderreference.getText().toString());




                            } catch (JSONException e) {

                                Log.w("Logger2 ", "excep2 " + e);
                            }

                            Log.w("BEFORE CREATE ", "REQUEST " + jsonObject.toString() + "\n" + teamBean.getTest());
                            Log.w("Get Test Tubes ", "TEST TUBES " + teamBean.getNo_tubes().toString());
                            Log.w("a5a5a5a5 ", "a7a7a7a7a " + teamBean.getPayment_amt() + "\n" + requestToggle);

                            Log.w("AGE1 ", "AGE1 " + age.getText().toString());
                            // New customer: the order JSON is parked in
                            // StaticValues.createRequestJson and only the registration body goes
                            // out. The verifyRegister reply then sets requestToggle to 1 and the
                            // auto-click flag, and clicks this button again, which sends the
                            // order.
                            if (requestToggle == 2) {

                                JSONObject jsonObject2 = new JSONObject();

                                try {
                                    jsonObject2.put(userNameKey, customerName.getText().toString());

                                    if (age.getText().toString().equalsIgnoreCase("")) {
                                        jsonObject2.put("age", "0");
                                    } else {
                                        jsonObject2.put("age", age.getText().toString());
                                    }
                                    jsonObject2.put("dob", dOB.getText().toString());
                                    jsonObject2.put(genderKey, genderSet(selectionGender));
                                    jsonObject2.put(mobileNumberKey, mobileVerify.getText().toString());
                                    jsonObject2.put("mailID", emailID.getText().toString());
                                } catch (JSONException e) {
                                    Log.w("Logger3 ", "excep3 " + e);
                                }

                                StaticValues.createRequestJson = jsonObject.toString();
                                checkOnline(jsonObject2.toString(), false, 0);

                            } else if (requestToggle == 3) {
                                JSONObject jsonObject3 = new JSONObject();
                                Log.w("AGE2 ", "AGE2 " + age.getText().toString());
                                try {
                                    jsonObject3.put("patient_name", customerName.getText().toString());

                                    if (age.getText().toString().equalsIgnoreCase("")) {
                                        jsonObject3.put("age", "0");
                                    } else {
                                        jsonObject3.put("age", age.getText().toString());
                                    }
                                    jsonObject3.put("dob", dOB.getText().toString());
                                    jsonObject3.put(genderKey, genderSet(selectionGender));
                                    jsonObject3.put(mobileNumberKey, mobileVerify.getText().toString());
                                    jsonObject3.put("email", emailID.getText().toString());
                                    jsonObject3.put(regisId, StaticValues.technicianId);
                                } catch (JSONException e) {
                                    Log.w("Logger4 ", "excep4 " + e);
                                }
                                StaticValues.createRequestJson = jsonObject.toString();
                                checkOnline(jsonObject3.toString(), false, 0);

                            } else {
                                Log.i("70126 call ", "70126 call ");
                                checkOnline(jsonObject.toString(), false, 0);
                            }
                        }


                    }


                }
            }
        });

        // The complete-order button mirrors the complete button. In addition, it sets
        // redirectFromOrderCreation and sends order_type as the literal "mobile" (the same text as
        // mobileKey).
        completeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Log.e("onClick: ",commonBuilder(removedImageDetails));
                Log.w("sum 12 ", "sum " + sum+" , "+StaticValues.referrelId);
                Log.w("dob ", "dob " + dOB.getText().toString());

                Log.e("EMA2 ","REDDOC2 "+emailID.getText().toString().length()+"\n"+referenceDoctor.getText().toString().length());

                Log.e("EMA2.2 ","REDDOC2.2 "+!emailID.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")+"\n"+referenceDoctor.getText().toString().length());

                Log.e("ORDERREFERENCE ", "ORDER REFERENCE " + orderreference.getText().toString() + " , " + orderreference.getVisibility());



                dateOfBirth = dOB.getText().toString();
                ageNumber = age.getText().toString();

                Log.w("DOB ", "AGE " + dateOfBirth + "\n" + age);

                StaticValues.name = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), userNameKey);
                Log.e("Modifier2 ", "tech Name2 " + idValue + "\n" + StaticValues.name);

                Log.w("Check customer name", "check name "+customerName.getVisibility()+"\n"+customerName.getText().toString() + "\n" + dropDownCustomerName.getText().toString()+"\n"+requestToggle);
                Log.w("guest2 ", "check " + StaticValues.guestButtonClicked + "\n" + StaticValues.createOrderButtonsAutoClick);


                Log.e("ONCOM2 ", "ONCOM2 " + StaticValues.hc_charge + " , " + StaticValues.prandial + " , " + StaticValues.disposal);
                Log.e("ONCOMFIN1 ", "ONCOMFIN1 " + StaticValues.hc_charge + " , " + StaticValues.prandial + " , " + StaticValues.disposal + " \n " + teamBean.getHc_charge() + " , " + teamBean.getPrandial());
                Log.w("MMM BBB ","MMMM Bb12 "+ Converter.convertmemberBeansToJson(memberBeans));
                if (customerName.getVisibility() == View.GONE) {
                    Log.w("Drop down exiosts ", "exists ");
                    if(!dropDownCustomerName.getText().toString().equalsIgnoreCase("")) {
                        customerName.setText(dropDownCustomerName.getText().toString());
                    }
                } else {
                    Log.w("customer field ", "exists ");
                    if(StaticValues.createOrderButtonsAutoClick){
                        requestToggle = 1;

                    }else if(StaticValues.guestButtonClicked){
                        requestToggle = 3;
                    }else{
                        requestToggle = 2;
                    }
                }




                Log.w("after Check customer","after check name "+customerName.getText().toString() + "\n" + dropDownCustomerName.getText().toString()+"\n"+requestToggle);
                teamBean.setNo_tubes(String.valueOf(minteger));
                teamBean.setUser_category(StaticValues.nammaLab);
                Log.w("Combine both sche date","& sche time "+schduleDate.getText().toString().trim()+"-"+schduleTime.getText().toString().trim());
                Log.w("indi each sche date","& sche time "+schduleDate.getText().toString().trim()+"\n"+schduleTime.getText().toString().trim());

                Log.w("wfef ","ebrb "+schduleDate.length()+"\n"+schduleDate.getText().length());
                if (customerName.getText().toString().equalsIgnoreCase("")
                        || mobileVerify.getText().toString().equalsIgnoreCase("")
                        || doorNo.getText().toString().equalsIgnoreCase("")
                        || streetName.getText().toString().equalsIgnoreCase("")
                        || pincode.getText().toString().equalsIgnoreCase("")
                        || landmark.getText().toString().equalsIgnoreCase("")
                        || location.getText().toString().equalsIgnoreCase("")
                        || Util.constructJSON(completeTestBeanList, slotBeans, 1).equalsIgnoreCase("")
                        ||
                        selectionGender == 0
                        || StaticValues.totalNumbers == 0
                        || appendTPCode.toString().equalsIgnoreCase("")
                        ||

                        teamBean.getUser_category().equalsIgnoreCase("")
                        || referenceDoctor.getText().toString().equalsIgnoreCase("")
                        || teamBean.getNo_tubes().equalsIgnoreCase("0")
                        ||
                        (orderreference.getVisibility() == View.VISIBLE && orderreference.getText().toString().equalsIgnoreCase(""))
                        || mobileVerify.getText().length() != 10
                        || (dateOfBirth.equalsIgnoreCase("") && ageNumber.equalsIgnoreCase(""))
                        || streetName.getText().toString().length() < 5
                        || location.getText().toString().length() < 2
                        || pincode.getText().toString().length() != 6
                        || landmark.getText().toString().length() < 2) {

                    StaticValues.progressDialog.dismiss();

                Log.w("APP END TEST ", "DATA2 " + appendTPCode.toString());



                    Log.e("assac2 ","scdsc2 "+referenceDoctor.getText().toString().length());


                    Log.d("SelectedData17 ", "" + customerName.getText().toString());
                    Log.d("SelectedData18 ", "Mobile Numberv " + mobileVerify.getText().toString());
                    Log.d("SelectedData19 ", "" + !Util.isEmailAddress(emailID, true));
                    Log.d("SelectedData20 ", "" + dOB.getText().toString());
                    Log.d("SelectedData21 ", "" + doorNo.getText().toString());
                    Log.d("SelectedData22 ", "" + streetName.getText().toString());
                    Log.d("SelectedData23 ", "" + pincode.getText().toString());
                    Log.d("SelectedData24 ", "" + landmark.getText().toString());
                    Log.d("SelectedData25 ", "" + location.getText().toString());

                    Log.d("SelectedData26 ", "" + schduleTime.getText().toString());
                    Log.d("SelectedData27 ", "" + schduleDate.getText().toString());

                    Log.d("SelectedData28 ", "" + selectionGender);

                    Log.d("SelectedData29 ", "" + StaticValues.totalNumbers);
                    Log.d("SelectedData30 ", "" + teamBean.getUser_category());
                    Log.d("SelectedData31 ", "" + teamBean.getNo_tubes());
                    Log.d("SelectedData32 ", "" + serialNum.getText().toString());
                    Log.d("SelectedData33 ","" + orderreference.getVisibility()+" , "+orderreference.getText().toString());
                    Log.d("SelectedData RF ","" + StaticValues.referalform);


                    if (customerName.getText().toString().equalsIgnoreCase("")) {
                        customerName.setError("Please enter customer name");
                        scrollView.setScrollY(0);

                    } else if (mobileVerify.getText().toString().equalsIgnoreCase("")) {
                        mobileVerify.setError("Please enter mobile number");
                        scrollView.setScrollY(0);

                    } else if (mobileVerify.getText().length() != 10) {
                        mobileVerify.setError("Please enter valid mobile number");
                        scrollView.setScrollY(0);

                    } else if (dateOfBirth.equalsIgnoreCase("") && ageNumber.equalsIgnoreCase("")) {

                        scrollView.setScrollY(0);

                        Toast.makeText(getApplicationContext(), "Please give either date of birth or enter age", Toast.LENGTH_SHORT).show();

                    } else if (selectionGender == 0) {

                        Toast.makeText(getApplicationContext(), "Please choose gender", Toast.LENGTH_SHORT).show();
                        scrollView.setScrollY(0);

                    } else if (doorNo.getText().toString().equalsIgnoreCase("")) {
                        doorNo.setError("Please fill doorNo field");
                        scrollView.setScrollY(0);

                    } else if (streetName.getText().toString().equalsIgnoreCase("")) {
                        streetName.setError("Please fill streetName field");
                        scrollView.setScrollY(0);

                    } else if (streetName.getText().toString().length() < 5) {
                        scrollView.setScrollY(0);

                        streetName.setError("Please enter minimum 5 characters in streetName field");
                    }
                    else if (location.getText().toString().equalsIgnoreCase("")) {
                        scrollView.setScrollY(0);

                        location.setError("Please fill location field");
                    }
                    else if (location.getText().toString().length() < 2) {
                        scrollView.setScrollY(0);

                        location.setError("Please enter minimum 2 characters in location field");
                    }else if (pincode.getText().toString().equalsIgnoreCase("")) {
                        scrollView.setScrollY(0);

                        pincode.setError("Please fill pincode field");
                    } else if (pincode.getText().toString().length() !=6) {
                        scrollView.setScrollY(0);

                        pincode.setError("Please fill valid pincode");
                    } else if (landmark.getText().toString().equalsIgnoreCase("")) {
                        scrollView.setScrollY(0);

                        landmark.setError("Please fill landmark field");
                    }else if (landmark.getText().toString().length() < 2) {
                        scrollView.setScrollY(0);

                        landmark.setError("Please enter minimum 2 characters in landmark field");
                    }


                    else if (teamBean.getUser_category().equalsIgnoreCase("")) {

                        Toast.makeText(getApplicationContext(), "Please fill category", Toast.LENGTH_SHORT).show();


                    } else if (referenceDoctor.getText().toString().length() == 0) {
                        scrollView.setScrollY(0);
                        referenceDoctor.setError("Please choose reference doctor");
                    } else if ( orderreference.getVisibility() == View.VISIBLE && orderreference.getText().toString().equalsIgnoreCase("")) {
                        orderreference.setError("Please enter referrence ID");
                        Log.e("no reference ", "ID " + orderreference.getVisibility() + " , " + orderreference.getText().toString());
                    }
                    else if (appendTPCode.toString().equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Atleast add one test", Toast.LENGTH_SHORT).show();


                    } else if (teamBean.getNo_tubes().equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Please give test tubes", Toast.LENGTH_SHORT).show();


                    } else if (Util.constructJSON(completeTestBeanList, slotBeans, 1).equalsIgnoreCase("")) {
                        StaticValues.pincodeEntered  = pincode.getText().toString();
                        openBottomSheet(activity);

                    }
                } else {
                    if (StaticValues.referalform == 1 && imageDetails.size() == 0) {
                        Log.w("referal form", "1");
                        Log.w("referal image", "1" + StaticValues.referalform);

                        Toast.makeText(getApplicationContext(), "Please snap atleast one referal form", Toast.LENGTH_SHORT).show();

                    } else {

                        Log.e("emailId length 2 ","refer DOC length 2 "+emailID.getText().toString().length());

                        if(emailID.getText().toString().length()!=0 && !emailID.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")){
                            emailID.setError("Please enter valid email id");
                            scrollView.setScrollY(0);

                        }
                        else if (referenceDoctor.getText().toString().length() != 0 && referenceDoctor.getText().toString().length() < 2) {
                            referenceDoctor.setError("Please choose reference Doctor");
                        }
                        else {
                            teamBean.setTest(appendTPCode.toString());
                            teamBean.setSch_date(schduleDate.getText().toString() + "-" + schduleTime.getText().toString());


                            teamBean.setNewTests(appendTPCode.toString());

                            teamBean.setOrder_type(mobileKey);
                            teamBean.setSerial_no(serialNum.getText().toString());

                            jsonObject = new JSONObject();
                            Log.w("Stat","guest ID "+StaticValues.guestId+"\n"+Converter.convertmemberBeansToJson(memberBeans)+"\n"+StaticValues.memberPosition);
                            Log.w("Stat2 ","guest ID 2 "+age.getText().toString());
                            try {

                                if (StaticValues.guestId != 0) {
                                    jsonObject.put(mobileId, StaticValues.guestId);
                                } else {
                                    if (!memberBeans.isEmpty() && memberBeans.size() != 0) {

                                        if (memberBeans.get(StaticValues.memberPosition).getMember_id() == 999) {
                                            jsonObject.put(mobileId, 0);
                                        } else {
                                            jsonObject.put(mobileId, memberBeans.get(StaticValues.memberPosition).getMember_id());
                                        }
                                    } else {
                                        jsonObject.put(mobileId, 0);
                                    }
                                }
                                jsonObject.put("name", customerName.getText().toString());
                                jsonObject.put("phone_no", mobileVerify.getText().toString());
                                jsonObject.put("email_id", emailID.getText().toString());
                                jsonObject.put("address", doorNo.getText().toString() + streetName.getText().toString());
                                jsonObject.put("city", StaticValues.city);
                                jsonObject.put("branch", StaticValues.branch);
                                jsonObject.put("place", pincode.getText().toString());
                                jsonObject.put("landmark", landmark.getText().toString());
                                jsonObject.put("test", appendTPCode.toString());
                                jsonObject.put("sch_date", "");
                                if (age.getText().toString().equalsIgnoreCase("")) {
                                    jsonObject.put("age", "0");
                                } else {
                                    jsonObject.put("age", age.getText().toString());
                                }
                                jsonObject.put("dob", dOB.getText().toString());
                                jsonObject.put(genderKey, genderSet(selectionGender));
                                jsonObject.put("order_amount", Util.round2Decimal(sum));
                                jsonObject.put("assign_id", 0);
                                jsonObject.put("device_id", "");
                                jsonObject.put("sender", idValue);
                                jsonObject.put("modifier", idValue);
                                jsonObject.put("user_id", StaticValues.user_id);
                                jsonObject.put("assign_name", StaticValues.name);
                                jsonObject.put("order_type", "mobile");
                                jsonObject.put("user_category", teamBean.getUser_category());

                                if (StaticValues.categoryName.equalsIgnoreCase("CP_CENTRE_VISIT")){
                                    jsonObject.put("prandial", "0");
                                    jsonObject.put("hc_charge", "0");
                                }else {

                                    if(StaticValues.ishccharge){
                                        jsonObject.put("hc_charge", StaticValues.hc_charge);

                                    }else{
                                        jsonObject.put("hc_charge","0");
                                    }
                                    if(StaticValues.isprandial){
                                        jsonObject.put("prandial", StaticValues.prandial);
                                    }else{
                                        jsonObject.put("prandial","0");
                                    }
                                    if(StaticValues.isDisposal){
                                        jsonObject.put("disposal",StaticValues.disposal);
                                    }else{
                                        jsonObject.put("disposal","0");
                                    }

                                }

                                jsonObject.put("lead_source", "11");
                                jsonObject.put("no_tubes", teamBean.getNo_tubes());
                                jsonObject.put("sub_category", calculateSubCategory());
                                Log.e("CL ","CL "+categoryList.getId()+" , "+StaticValues.referrelId);

                                jsonObject.put("ref_doctor", StaticValues.referrelId);
                                jsonObject.put("serial_no", teamBean.getSerial_no());
                                jsonObject.put(status, "assigned");
                                jsonObject.put("sch_slot", Util.constructJSON(completeTestBeanList, slotBeans, 1));
                                jsonObject.put("referralform", commonBuilder(imageDetails));
                                jsonObject.put("referenceid",orderreference.getText().toString());


                            } catch (JSONException e) {

                                Log.w("Logger5 ", "excep5 " + e);
                            }


                            Log.w("BEFORE CREATE ", "REQUEST " + jsonObject.toString() + "\n" + teamBean.getTest());
                            Log.w("Get Test Tubes ", "TEST TUBES " + teamBean.getNo_tubes().toString());
                            Log.w("a5a5a5a5 ", "a7a7a7a7a " + teamBean.getPayment_amt() + "\n" + requestToggle);

                            // Set just before sending so connect() can tell the two buttons apart.
                            // The create-failure and verifyRegister-failure replies set it back to
                            // false.
                            redirectFromOrderCreation = true;



                            if (requestToggle == 2) {
                                Log.w("AGE 2 ", "AGE 2 " + age.getText().toString());
                                JSONObject jsonObject2 = new JSONObject();
                                try {
                                    jsonObject2.put(userNameKey, customerName.getText().toString());
                                    if (age.getText().toString().equalsIgnoreCase("")) {
                                        jsonObject2.put("age", "0");
                                    } else {
                                        jsonObject2.put("age", age.getText().toString());
                                    }
                                    jsonObject2.put("dob", dOB.getText().toString());
                                    jsonObject2.put(genderKey, genderSet(selectionGender));
                                    jsonObject2.put(mobileNumberKey, mobileVerify.getText().toString());
                                    jsonObject2.put("mailID", emailID.getText().toString());
                                } catch (JSONException e) {
                                    Log.w("Logger6 ", "excep6 " + e);
                                }
                                StaticValues.createRequestJson = jsonObject.toString();
                                checkOnline(jsonObject2.toString(), false, 0);



                            } else if (requestToggle == 3) {
                                JSONObject jsonObject3 = new JSONObject();
                                Log.w("AGE 3 ", "AGE 3 " + age.getText().toString());
                                try {
                                    jsonObject3.put("patient_name", customerName.getText().toString());

                                    if (age.getText().toString().equalsIgnoreCase("")) {
                                        jsonObject3.put("age", "0");
                                    } else {
                                        jsonObject3.put("age", age.getText().toString());
                                    }

                                    jsonObject3.put("dob", dOB.getText().toString());
                                    jsonObject3.put(genderKey, genderSet(selectionGender));

                                    jsonObject3.put(mobileNumberKey, mobileVerify.getText().toString());
                                    jsonObject3.put("email", emailID.getText().toString());
                                    jsonObject3.put(regisId, StaticValues.technicianId);
                                } catch (JSONException e) {
                                    Log.w("Logger7 ", "excep7 " + e);
                                }
                                StaticValues.createRequestJson = jsonObject.toString();
                                checkOnline(jsonObject3.toString(), false, 0);


                            } else {
                                Log.i("70126 call!@ ", "70126 call!@ ");
                                checkOnline(jsonObject.toString(), false, 0);
                            }
                        }
                    }


                }
            }
        });


        // Both calendars start at the current moment, and each then holds its picker's last date.
        myCalendar1 = Calendar.getInstance();
        myCalendar2 = Calendar.getInstance();

        // DatePicker months start at 0, as Calendar months do, so monthOfYear goes into MONTH
        // unchanged. Mode 1 of updateDate only writes the date of birth.
        final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar1.set(Calendar.YEAR, year);
                myCalendar1.set(Calendar.MONTH, monthOfYear);
                myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDate(dOB, myCalendar1, 1);
            }

        };

        // Mode 2 of updateDate also rebuilds the time list for the chosen day.
        final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar2.set(Calendar.YEAR, year);
                myCalendar2.set(Calendar.MONTH, monthOfYear);
                myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDate(schduleDate, myCalendar2, 2);
            }

        };
        // date pickers for the date of birth and the schedule date
        datePickerDialog1 = new DatePickerDialog(
                CreateNewScreenModified.this, date1, myCalendar1
                .get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH), myCalendar1.get(Calendar.DAY_OF_MONTH));
        datePickerDialog2 = new DatePickerDialog(
                CreateNewScreenModified.this, date2, myCalendar2
                .get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH), myCalendar2.get(Calendar.DAY_OF_MONTH));

        dOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date of birth cannot be later than today.
                datePickerDialog1.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog1.show();
            }
        });

        schduleDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The schedule date cannot be earlier than today.
                datePickerDialog2.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog2.show();
            }
        });

        schduleTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("AfterClick3 ", "" + i);
                schduleTime.showDropDown();

            }
        });

        // Times are offered only once a date is set. For today, if Util.filterTime leaves no
        // entries in timeStrings, an alert asks for a later date instead of opening the list.
        schduleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("AfterClick4 ", "Clicked" +
                        Util.filterTime(timeStrings).size());

                if(schduleDate.length()!=0) {



                    if (checkDate) {
                        if (Util.filterTime(timeStrings).size() == 0) {
                            // Mode 1 of pendingTask leaves only the cancel button, so this alert
                            // just closes.
                            pendingTask("It looks like there are no time slots available for Today . Please choose the date from tomorrow..", "ok", "ok", 1);
                        } else {
                             schduleTime.showDropDown();
                        }
                    } else {
                        schduleTime.showDropDown();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "Please choose your convenient date to pick a time slot..",Toast.LENGTH_SHORT).show();
                }


            }
        });

        mobileVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("Mobile veriydy ","clicked ");
            }
        });


        // Exactly 10 characters enable the verify and guest buttons. Mode 3 changes colours only
        // and keeps the text. Any other length disables verify, resets its text to "Verify" and
        // hides the OTP row.
        mobileVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                Log.w("Before Text ", "Before Text " + mobileVerify.getText().toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mobileVerify.getText().toString().length() == 10) {
                    buttonDrawableChange(verifyButton, true, 3);
                    guestbutton.setTextColor(getResources().getColor(R.color.white));
                    guestbutton.setBackgroundResource(R.drawable.changerating);
                } else {
                    buttonDrawableChange(verifyButton, false, 1);
                    otpVerifyLayout.setVisibility(View.GONE);
                    guestbutton.setTextColor(getResources().getColor(R.color.white));
                    guestbutton.setBackgroundResource(R.drawable.disablefield);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.w("After Text ", "After Text " + mobileVerify.getText().toString());

            }
        });

        // An OTP longer than 3 characters after trimming lights the submit button. Disabling in
        // mode 2 leaves the text as it was.
        otpverify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.w("Before Text otp ", "Before Text otp " + otpverify.getText().toString().length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpverify.getText().toString().trim().length() > 3) {
                    buttonDrawableChange(otpButton, true, 2);
                } else {
                    buttonDrawableChange(otpButton, false, 2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.w("After Text otp ", "After Text otp " + otpverify.getText().toString().length());
            }
        });


        // While the text reads "Verify", a 10-digit number is sent with checkInternet 1 as a
        // mobileverify request. Any other text ("Edit", set by mode 1 of buttonDrawableChange)
        // returns to step 1. It also unlocks and clears the fields that setUiData filled and
        // locked, and resets the gender buttons.
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("verify ", "button12 ");
                if (verifyButton.getText().toString().equalsIgnoreCase("Verify")) {
                    if (mobileVerify.getText().toString().length() == 10) {

                        otpVerifyLayout.setVisibility(View.VISIBLE);

                        mobileVerifyLayoutGuest.setVisibility(View.GONE);
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put(mobileNumberKey, mobileVerify.getText().toString());
                        } catch (JSONException e) {
                            Log.w("Logger8 ", "excep8 " + e);
                        }

                        checkInternet = 1;
                        checkOnline(jsonObject2.toString(), false, 0);

                    } else if (mobileVerify.getText().toString().length() == 0) {
                        Log.w("Logger9 ", "excep9 ");

                    } else {
                        Log.w("Logger10 ", "excep10 ");

                    }
                } else {
                    toggleLayoutVisibility(1);
                    mobileVerify.setEnabled(true);
                    guestbutton.setEnabled(true);
                    emailID.setEnabled(true);
                    dOB.setEnabled(true);
                    age.setEnabled(true);
                    male.setEnabled(true);
                    female.setEnabled(true);
                    others.setEnabled(true);
                    emailID.setText("");
                    dOB.setText("");
                    age.setText("");
                    selectionGender = 0;
                    male.setBackgroundResource(R.drawable.rating);
                    female.setBackgroundResource(R.drawable.rating);
                    others.setBackgroundResource(R.drawable.rating);
                    male.setTextColor(getResources().getColor(R.color.brightblue));
                    female.setTextColor(getResources().getColor(R.color.brightblue));
                    others.setTextColor(getResources().getColor(R.color.brightblue));

                }
            }
        });

        // Brings back the verify button and the guest row so a different number can be checked.
        verifyButtonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobileVerifyLayoutGuest.setVisibility(View.VISIBLE);
                verifyButton.setVisibility(View.VISIBLE);
                verifyButton.setEnabled(true);
                verifyButtonEdit.setVisibility(View.GONE);
                otpVerifyLayout.setVisibility(View.GONE);
            }
        });

        // The guest path needs a full 10-digit number. It opens the new-customer form and sets
        // requestToggle to 3, so the create buttons register a guest patient first.
        guestbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("guest ", "button ");

                if (mobileVerify.getText().toString().length() == 10) {
                    Log.w("guest ", "button ");
                    otpverify.setText("");
                    toggleLayoutVisibility(2);
                    StaticValues.guestButtonClicked = true;
                    mobileVerifyLayout.setVisibility(View.GONE);
                    requestToggle = 3;
                    mobileVerifyLayoutGuest.setVisibility(View.GONE);
                }
            }
        });

        // Sends the number and OTP with checkInternet 2 as a validmobile request. An empty OTP
        // does nothing.
        otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("dsvdsfvsdf ", "dvdfvdfvedv " + otpverify.getText().toString().trim().length());
                if (otpverify.getText().toString().length() == 0) {
                    Log.w("dsvdsf ", "dvdffvedv " + otpverify.getText().toString().trim().length());
                } else {

                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject2.put(mobileNumberKey, mobileVerify.getText().toString());
                        jsonObject2.put("otp", otpverify.getText().toString());
                    } catch (JSONException e) {
                        Log.w("Logger17 ", "excep17 " + e);
                    }
                    Log.w("Valiod json ", "valid json " + jsonObject2.length());
                    checkInternet = 2;
                    Util.hideKeyboard(activity);
                    checkOnline(jsonObject2.toString(), false, 0);
                }
            }
        });

        // The position indexes memberBeans directly, since getUserName lists names in memberBeans
        // order. setUiData then fills and locks the fields from that member.
        dropDownCustomerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int memberPosition, long l) {
                Log.d("AfterClick5 ", "get item position " + memberPosition);
                StaticValues.memberPosition = memberPosition;
                dropDownCustomerName.showDropDown();

                setUiData();

            }
        });


        // When checkDate is set and there are no member names, an alert shows instead of an empty
        // list. In every other case the list simply opens.
        dropDownCustomerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("AfterClick6 ", "Clicked" +
                        getUserName().size());

                if (checkDate) {
                    if (getUserName().size() == 0) {
                        pendingTask("No Customers", "ok", "ok", 1);
                    } else {
                        dropDownCustomerName.showDropDown();
                    }
                } else {
                    dropDownCustomerName.showDropDown();
                }
            }
        });


        // Any text in the member box switches to step 4, which shows the form next to the
        // dropdown.
        dropDownCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.w("Before1 ", "Before2 " + dropDownCustomerName.getText().toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.w("On Text ", "onText " + dropDownCustomerName.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.w("After2 ", "After1 " + dropDownCustomerName.getText().toString());
                if (dropDownCustomerName.getText().toString().length() > 0) {
                    toggleLayoutVisibility(4);
                }
            }
        });


        // Adding a member uses the account's contact data from the first entry of memberBeans, so
        // that list must hold at least one member here.
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar = Calendar.getInstance();
                Calendar calendar1 = Calendar.getInstance();


                Util.memberTask(activity, alertDialog, memberBeans.get(0).getMobileNo(), memberBeans.get(0).getMailID(), memberBeans.get(0).getRegister_id(), mainPageConnect, calendar, calendar1);


            }
        });

        // replaceImage is set to 100 so the next capture is added as a new image. At 5 images the
        // camera is not opened.
        cameraPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("camera on click ","camera on click ");
                replaceImage = 100;

                if (imageDetails.size() == 5) {
                    Toast.makeText(getApplicationContext(), "Pictures limit is only 5", Toast.LENGTH_SHORT).show();
                }else{

                    checkCameraPermission(activity);
                }


            }
        });



        viewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImageDialog(CreateNewScreenModified.this);
            }
        });

        // Referral, city, branch and category each open a Util picker, and the choice comes back
        // through the matching selected...FromAdapter method. Branch needs a city first, because
        // branchAdapterRefresh reads the branches stored for the chosen city.
        referenceDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Ref doctor ","click ");
                referralAdapterRefreshModified();
            }
        });


        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("CITY ", "CLICK ");
                cityAdapterRefresh();
            }
        });

        branch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("BRANCH ", "CLICK1 " + city.getText().toString());
                if (city.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please select a city to show its relevant branches", Toast.LENGTH_SHORT).show();
                } else {
                    branchAdapterRefresh();
                }
            }
        });

        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Category ", "CLICK2 " + branch.getText().toString());
                categoryAdapterRefresh();
            }
        });
    }


    // schedule time slots offered in schduleTime


    private void changeBack(Button button, Button button1, Button button2) {
        // The first button gets the selected style with white text. The other two go back to the
        // plain style with blue text.
        button.setBackgroundResource(R.drawable.changerating);
        button1.setBackgroundResource(R.drawable.rating);
        button2.setBackgroundResource(R.drawable.rating);
        button.setTextColor(getResources().getColor(R.color.white));
        button1.setTextColor(getResources().getColor(R.color.brightblue));
        button2.setTextColor(getResources().getColor(R.color.brightblue));
    }

    private void buttonDrawableChange(Button button, boolean bln, int i) {
        // Mode 1 enabled turns the button into "Edit" and locks the mobile field and guest button.
        // Mode 2 enabled sets "Submit", and mode 3 changes colours only. On disable, only mode 1
        // changes the text, back to "Verify". The button's own enabled state is never changed
        // here.
        if (bln) {
            button.setBackgroundResource(R.drawable.changerating);
            button.setTextColor(getResources().getColor(R.color.white));
            if (i == 1) {
                button.setText("Edit");
                this.mobileVerify.setEnabled(false);
                this.guestbutton.setEnabled(false);
            } else if (i == 2) {
                button.setText("Submit");
            }
        } else {
            button.setBackgroundResource(R.drawable.disablefield);
            button.setTextColor(getResources().getColor(R.color.white));
            if (i == 1) {
                button.setText("Verify");
            }
        }
    }

    private void updateDate(EditText editText, Calendar calendar , int i) {
        // Writes the date as dd/MM/yyyy. In mode 2 it also parses that text back to the chosen day
        // at midnight and compares it with now. For today, midnight is earlier than now, so
        // checkDate becomes true and the list holds the Util.filterTime output. For tomorrow
        // compareTo gives 1 and the full list is used.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(myFormat , Locale.getDefault());
        Log.w("Check the  ","Current date now "+simpleDateFormat.format(new Date()));
        if (i == 2) {
            Date currentdate = null;
            Date date1 = null;
            try {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                date1 = simpleDateFormat1.parse(sdf.format(calendar.getTime()));
                currentdate = new Date(System.currentTimeMillis());
                Log.w("CHeck curretnt date ","NOW "+currentdate);
                Log.w("Get Date ","Compare "+date1.compareTo(currentdate));
            } catch (Exception e) {
                Log.w("Logger9 ","excep9 "+e);
            }
            // selected day lies before the current time: offer the filtered slots
            if (date1.compareTo(currentdate) == -1) {
                // The time box is cleared only when today is picked; a time chosen earlier stays
                // when a later day is picked.
                schduleTime.setText("");
                checkDate = true;
                arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Util.filterTime(a));
                Log.w("csdsc" , "ccd");
                schduleTime.setAdapter(arrayAdapter);
                schduleTime.setCursorVisible(false);
            }else{
                checkDate =false;
                arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, a);
                Log.w("csdsc" , "ccd");
                schduleTime.setAdapter(arrayAdapter);
                schduleTime.setCursorVisible(false);
            }
        }
        // The field receives the date in every mode, after the time list is rebuilt.
        editText.setText(sdf.format(calendar.getTime()));
    }








    /**
     * Receives every reply sent through mainPageConnect. The body is decrypted with
     * BackgroundProcess.securityAES_RES; if that fails, decryptedData stays empty. The JSON
     * becomes a ReqResponse whose TCD names the request and whose TMG holds the result. Each
     * branch below handles one TCD.
     */
    @Override
    public void connect(String resultP) {
        Log.d("RESULT 2 ", "" + resultP);
        resultP = resultP.trim();
        String decryptedData = "";

        Log.w("--- Trace Response---", resultP);

        try {
            decryptedData = BackgroundProcess.securityAES_RES
                    .getDecryptData(resultP);

        } catch (Exception exAES) {
            Log.w("Logger10 ", "excep10 " + exAES);
        }

        Log.w("--- Trace Response---", decryptedData);

        ReqResponse reqResponse = JSONConverter
                .convertJsonToReqResponse(decryptedData);


        Log.d("ResponseXmlDetails", "Create New Screen" + decryptedData);

        if (reqResponse != null) {

            if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.createReq)) {

                String requestValue = reqResponse.getTMG();
                Log.d("RESPONSE", "" + requestValue);
                Log.w("From ", "whicjh button " + redirectFromOrderCreation);

                // "0" means the order was not created. The button choice and the slot text are
                // cleared so the next attempt starts clean.
                if (requestValue.equalsIgnoreCase("0")) {

                    Toast.makeText(this, "Failure", Toast.LENGTH_SHORT).show();
                    redirectFromOrderCreation = false;
                    slotDataFromJSON = "";
                    StaticValues.progressDialog.dismiss();
                } else {


                    // Any other value is the new order id, which is stored in teamBean for
                    // PaymentAct.
                    int teamId = Integer.parseInt(requestValue);
                    teamBean.setId(teamId);
                    // When images were removed, they are deleted on the server first. The
                    // image_del_request reply then performs the reset and navigation below, so
                    // those steps run only once.
                    if (removedImageDetails.size() > 0) {
                        try {

                            String path = Util.retrieveFromSharedPrefrenceS(activity, "ImagePath");
                            JSONObject jsonObjectInfo = new JSONObject();
                            jsonObjectInfo.put("fileName", commonBuilder(removedImageDetails));
                            jsonObjectInfo.put("path", path);
                            Util.sendRequest(activity, StaticValues.image_del_request,
                                    jsonObjectInfo.toString(), mainPageConnect);

                        } catch (Exception e) {

                            Log.e("connect: ", "");
                        }
                    } else {
                        // Clears the per-order statics and preferences so the next order starts
                        // empty.
                        StaticValues.createOrderButtonsAutoClick = false;
                        StaticValues.user_id = 0;
                        StaticValues.guestId = 0;
                        StaticValues.buttonAlertText = "";
                        StaticValues.pincodeEntered = "";
                        StaticValues.referrelId = "";
                        StaticValues.referralText = 0;
                        Util.clearCityBranchCategoryReferral(activity);
                        Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore", "");
                        Util.storedIntoSharedPreference(activity, "ImageData", "[]");
                        String existingBeanJson = Converter.convertTestBeansToJson(testBeanArrayList);


                        // The complete button goes on to PaymentAct with the order, its items, and
                        // calculateTestAmount as the amount. The create-only button instead sets
                        // updateList and requests pending orders.
                        if (!redirectFromOrderCreation) {
                            Log.w("From 2 ", "whicjh button2  " + redirectFromOrderCreation);
                            StaticValues.progressDialog.dismiss();
                            Log.d("Before assig ", "sch_slot " + teamBean.getSch_slot());
                            teamBean.setSch_slot(slotDataFromJSON);
                            Log.d("After assig ", "sch_slot " + teamBean.getSch_slot());
                            Intent intent = new Intent(getApplicationContext(), PaymentAct.class);
                            String json = Converter.convertTeamBeanToJson(teamBean);
                            Log.d("TEAMBEAN", "" + json);
                            intent.putExtra("existing", existingBeanJson);
                            intent.putExtra("amount", calculateTestAmount());
                            intent.putExtra("page", "crt");
                            intent.putExtra("RESULT", json);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            slotDataFromJSON = "";
                        } else {
                            Log.w("From 3 ", "whicjh button 3 " + redirectFromOrderCreation);
                            StaticValues.updateList = true;
                            Util.pendingOrderHit(activity, mainPageConnect);
                        }


                    }
                }


            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.mobileverify)) {


                Log.w("1st Request ", "1st Req " + reqResponse.getTMG());
                StaticValues.progressDialog.dismiss();
                if (reqResponse.getTMG().equalsIgnoreCase("1")) {
                    otpVerifyLayout.setVisibility(View.VISIBLE);
                    buttonDrawableChange(verifyButtonEdit, true, 1);
                    verifyButtonEdit.setVisibility(View.VISIBLE);
                    guestbutton.setEnabled(true);
                    guestbutton.setBackgroundResource(R.drawable.changerating);
                    verifyButton.setEnabled(false);
                    verifyButton.setVisibility(View.GONE);
                    mobileVerify.setEnabled(true);
                    Log.w("cdccd ", "eed");
                    Util.smsOtpRequest(CreateNewScreenModified.this, mobileVerify.getText().toString(), mainPageConnect);
                } else {
                    Toast.makeText(getApplicationContext(), "Some error occured please try again later", Toast.LENGTH_SHORT).show();
                }
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.smsOtp)) {


                Log.w("Retrieve SMS ", "OTP " + reqResponse.getTMG());
                if (reqResponse.getTMG().equalsIgnoreCase("0")) {

                    Toast.makeText(getApplicationContext(), "OTP failed!!! Please try again...", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(), "OTP Success", Toast.LENGTH_SHORT).show();
                }
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.validmobile)) {

                Log.w("3rd Request ", "3rd Request " + reqResponse.getTMG());
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject = new JSONArray(reqResponse.getTMG()).getJSONObject(0);

                    otpResponse = jsonObject.getInt("otp_response");
                    userType = jsonObject.getInt("user_type");
                    uId = jsonObject.getInt("id");
                    if (userType == 0) {


                        Toast.makeText(getApplicationContext(), "Staff", Toast.LENGTH_SHORT).show();
                        StaticValues.progressDialog.dismiss();
                    } else if (otpResponse == 0) {


                        Toast.makeText(getApplicationContext(), "Please enter valid OTP", Toast.LENGTH_SHORT).show();
                        StaticValues.progressDialog.dismiss();
                    } else if (uId == 0) {

                        otpverify.setText("");
                        toggleLayoutVisibility(2);
                        requestToggle = 2;
                        Log.w("uId ", "UID " + requestToggle);
                        StaticValues.progressDialog.dismiss();
                        mobileVerifyLayout.setVisibility(View.GONE);


                    } else {

                        otpverify.setText("");

                        otpVerifyLayout.setVisibility(View.GONE);


                        // Login continues only when the reply includes random_string.
                        if (jsonObject.has(randomString)) {

                            random_string = jsonObject.getString(randomString);


                            JSONObject loginJson = new JSONObject();
                            loginJson.put(mobileNumberKey, mobileVerify.getText().toString());
                            loginJson.put(randomString, random_string);

                            Util.sendRequest(getApplicationContext(), StaticValues.userString, loginJson.toString(), mainPageConnect);
                        }
                    }


                } catch (JSONException jsonEx) {

                    Log.w("Logger12 ", "excep12 " + jsonEx);
                }

            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.userString)) {


                Log.w("USer String response ", "Response " + reqResponse.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(), userRegDetails, reqResponse.getTMG());
                completeUserDetails = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), userRegDetails);
                getUserDetails(completeUserDetails);
                memberDetailsRequest();
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.addmember)) {

                Log.w("Member Data ", "Member Data " + reqResponse.getTMG() + "\n" + requestToggle);
                Log.w("Com User ", "Details " + completeUserDetails);
                completeUserDetails = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), userRegDetails);
                StaticValues.progressDialog.dismiss();
                mobileVerifyLayout.setVisibility(View.GONE);

                // "0" and "-1" are errors, and memberBeans stays as empty as the request method
                // left it. The step switch further down runs either way.
                if (reqResponse.getTMG().equalsIgnoreCase("0") ||
                        reqResponse.getTMG().equalsIgnoreCase("-1")) {

                    Toast.makeText(getApplicationContext(), "OOPS Something went wrong...PLease try again",
                            Toast.LENGTH_SHORT).show();
                } else {

                    String reqs2 = Util.getReplyData(reqResponse.getTMG());
                    try {
                        JSONArray jsonArray = new JSONArray(reqs2);


                        // For a verified account, an empty array means only the account holder,
                        // which Util.onlyUser builds. Otherwise the reply is stored under
                        // FetchMember and expanded by Util.userMember.
                        if (requestToggle != 3) {
                            if (jsonArray.length() == 0) {
                                memberBeans = Util.onlyUser(this, completeUserDetails, memberBeans, storeMemberBeans);
                            } else {

                                Util.storedIntoSharedPreference(getApplicationContext(), "FetchMember", reqResponse.getTMG());
                                memberBeans = Util.userMember(this, completeUserDetails, reqResponse.getTMG(), memberBeans, storeMemberBeans);
                            }
                        } else {

                            // Guest flow: idValue and user_id both take the technician id. The
                            // loop leaves guestId at the id of the last entry, so entries with ids
                            // 5 then 9 give 9.
                            StaticValues.user_id = Integer.parseInt(idValue = StaticValues.technicianId);
                            Log.w("idValuje ", "idValue " + idValue + "\n" +
                                    StaticValues.user_id);
                            for (int j = 0; j < jsonArray.length(); j++) {

                                JSONObject jsonObj = jsonArray.getJSONObject(j);

                                StaticValues.guestId = jsonObj.getInt("id");
                            }

                        }

                    } catch (JSONException jsonEx) {


                        Log.w("Logger16 ", "excep16 " + jsonEx);
                    }


                }
                // The account flow shows step 3, the member dropdown. The guest flow resets
                // requestToggle to 1, sets the auto-click flag and clicks the button that started
                // the order, which now sends createReq.
                if (requestToggle != 3) {
                    toggleLayoutVisibility(3);
                } else {

                    requestToggle = 1;
                    StaticValues.createOrderButtonsAutoClick = true;
                    Log.w("New Register12 ", "REgister12 " + reqResponse.getTMG() + "\n" + mobileVerify.getText().toString() + "\n" +
                            redirectFromOrderCreation);
                    if (redirectFromOrderCreation) {
                        completeOrder.setPressed(true);
                        completeOrder.performClick();
                    } else {
                        complete.setPressed(true);
                        complete.performClick();
                    }

                }
                Log.w("fetch member details ", "MEMBER DETAILS " + reqResponse.getTMG());
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.memberRegisteration)) {


                Log.w("member TCD Response ", "Member Response " + reqResponse.getTCD() + "\n"
                        + reqResponse.getTMG());
                keyboardCheck = 1;

                if (reqResponse.getTMG().equalsIgnoreCase("0")) {

                    Toast.makeText(getApplicationContext(), "OOPS!!! Something went wrong...Please try again",
                            Toast.LENGTH_SHORT).show();
                    StaticValues.progressDialog.dismiss();
                } else if (reqResponse.getTMG().equalsIgnoreCase("-1")) {
                    Toast.makeText(getApplicationContext(), "Patient name already exist", Toast.LENGTH_SHORT).show();
                    StaticValues.progressDialog.dismiss();
                } else {
                    Log.w("Requs ", "Togg " + requestToggle);
                    if (requestToggle != 3) {
                        Toast.makeText(getApplicationContext(), "Added successfully",
                                Toast.LENGTH_SHORT).show();
                        Log.w("Requte ", "Togg != 3 " + requestToggle);
                        memberDetailsRequest();

                    } else {
                        Log.w("Requsted ", "Togg == 3 " + requestToggle);
                        technicianMemberDetailsRequest();
                    }

                }


            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.verifyRegister)) {

                Log.w("First request for ", "Register " + reqResponse.getTMG());
                if (reqResponse.getTMG().equalsIgnoreCase("-1")) {

                    Log.w("Duplicate entry ", "Mail " + reqResponse.getTMG());
                    Toast.makeText(getApplicationContext(), "Email id already Exists", Toast.LENGTH_SHORT).show();
                    StaticValues.progressDialog.dismiss();
                    redirectFromOrderCreation = false;
                } else if (reqResponse.getTMG().equalsIgnoreCase("0")) {


                    Toast.makeText(getApplicationContext(), "OOPS!!!..Something went wrong...Please try again", Toast.LENGTH_SHORT).show();
                    StaticValues.progressDialog.dismiss();
                    redirectFromOrderCreation = false;
                } else {
                    Log.w("New Register ", "REgister " + reqResponse.getTMG());
                    StaticValues.user_id = Integer.parseInt(reqResponse.getTMG());
                    requestToggle = 1;
                    StaticValues.createOrderButtonsAutoClick = true;
                    Log.w("New Register ", "REgister " + reqResponse.getTMG() + "\n" + mobileVerify.getText().toString() + "\n" +
                            redirectFromOrderCreation);
                    if (redirectFromOrderCreation) {
                        completeOrder.setPressed(true);
                        completeOrder.performClick();
                    } else {
                        complete.setPressed(true);
                        complete.performClick();
                    }
                }
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.listReq)) {


                Log.w("Payment success 2 ", "payment success 2 " + reqResponse.getTMG());

                Log.w("From 4 ", "whicjh button 4 " + redirectFromOrderCreation);
                Util.storedIntoSharedPreference(getApplicationContext(), existingPackageList, "");
                Util.storedIntoSharedPreference(getApplicationContext(), existingTestList, "");
                Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore", "");
                StaticValues.progressDialog.dismiss();
                StaticValues.updateList = true;
                Util.storedIntoSharedPreference(getApplicationContext(), "team", reqResponse.getTMG());
                Intent backIntent = new Intent(getApplicationContext(),
                        TeamMainScreen.class);
                startActivity(backIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.appointmentOrder)) {


                Log.d("listRESPONSE1 ", "Appoinment order " + reqResponse.getTMG());
//               Appointment order response

                Util.storedIntoSharedPreference(getApplicationContext(), existingPackageList, "");
                // Same steps as the listReq reply: stored items and slots cleared, team data
                // saved, TeamMainScreen opened and this screen finished.
                Util.storedIntoSharedPreference(getApplicationContext(), existingTestList, "");
                Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore", "");
                StaticValues.progressDialog.dismiss();
                StaticValues.updateList = true;
                Util.storedIntoSharedPreference(getApplicationContext(), "team", reqResponse.getTMG());
                Intent backIntent = new Intent(getApplicationContext(),
                        TeamMainScreen.class);
                startActivity(backIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.countReq)) {

                Log.w("Co ", "Cio " + reqResponse.getTMG());
                // Only stores the count text in preferences.
                Util.storedIntoSharedPreference(getApplicationContext(), "count", reqResponse.getTMG());
            } else if (reqResponse.getTCD()
                    .equalsIgnoreCase(StaticValues.fetchRegisterDetails)) {


                Log.w("TCD response ", "reqRequest " + reqResponse.getTCD() + "\n" + reqResponse.getTMG());

                // "0" and "-1" are errors, and an empty data array is also treated as already
                // registered. Each entry resets passcode: to "" when random_string is null, or,
                // with a non-null value, along with mobile, id, name and user_id. So the last
                // entry decides passcode.
                if (reqResponse.getTMG().equalsIgnoreCase("0")) {

                    Toast.makeText(activity, "OOPS!!! Something went wrong..Please try again", Toast.LENGTH_SHORT).show();
                    StaticValues.progressDialog.dismiss();
                } else if (reqResponse.getTMG().equalsIgnoreCase("-1")) {
                    Toast.makeText(activity, "Mobile number / Email already registered...", Toast.LENGTH_SHORT).show();
                    StaticValues.progressDialog.dismiss();
                } else {
                    String requestValue = reqResponse.getTMG();
                    try {

                        userregisterjson = new JSONObject(requestValue);

                        register = userregisterjson.getString("data");

                        registerarray = new JSONArray(register);


                        if (registerarray.length() == 0) {
                            Toast.makeText(activity, "Mobile number / Email already registered...", Toast.LENGTH_SHORT).show();
                            StaticValues.progressDialog.dismiss();
                        } else {
                            for (int i = 0; i < registerarray.length(); i++) {
                                registerjson = registerarray.getJSONObject(i);


                                if (registerjson.isNull(randomString)) {
                                    Log.w("NO JSON OBJECT", "NO PARAMETER " + registerjson.getString(randomString));
                                    passcode = "";


                                } else {
                                    Log.w("YES JSON OBJECT", "YES PARAMETER " + registerjson.getString(randomString));

                                    mobileNumber = registerjson.getString("mobileNo");
                                    passcode = registerjson.getString(randomString);
                                    registerid = registerjson.getInt("id");
                                    registeredUserName = registerjson.getString(userNameKey);
                                    StaticValues.user_id = registerid;
                                }
                            }
                            Log.w("9000 ", "9000 PASSCODE " + passcode);


                        }
                    } catch (JSONException jsonEx) {
                        Log.w("Logger", "excep " + jsonEx);
                        StaticValues.progressDialog.dismiss();
                    }
                }
            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.timeSlotDetails)) {

                // Fills the slot at slotSize. An empty reply sets dbErrorWhileRequest, warns the
                // user and leaves the slot with "-" and no times. An empty array does the same
                // after noting the category. Otherwise the first returned time becomes the slot's
                // default.
                Log.w("Time slot", "details " + reqResponse.getTMG() + "\n" + slotSize);

                new ArrayList<TimeBean>();

                StaticValues.progressDialog.dismiss();
                if (reqResponse.getTMG().equalsIgnoreCase("")) {
                    Log.e("response ", "as \"\" ");
                    dbErrorWhileRequest = true;
                    pendingTask("Some error occurred while fetching time slot records.Please try again later..", "ok", "ok", 1);
                    StaticValues.buttonAlertText = activity.getResources().getString(R.string.getSlotsLabel);
                    Util.setDateTimeIn0thPosition(activity,
                            slotSize, StaticValues.findDate,
                            "-", Converter.convertJsonTotimeBeans("[]"),
                            0, false);
                    Util.enableLayouts(activity, 1, slotSize);
                } else {
                    String reqs2 = Util.getReplyData(reqResponse.getTMG());
                    try {

                        JSONArray jsonArray = new JSONArray(reqs2);

                        if (jsonArray.length() == 0) {
                            Log.e("response ", "time as empty ");
                            // In the first bottom-navigation position, category names without
                            // times are collected for a single message. Two such categories A and
                            // B give "A , B". In any other position the user is alerted right
                            // away.
                            if (StaticValues.bottomNavigation0thPosition == 0) {
                                Log.e("CheckExistenceof2.1 ", "unavilable timeslots for category2.1 " + StaticValues.collectCategoryNameIfTimeSlotUnavailability);
                                if (!StaticValues.collectCategoryNameIfTimeSlotUnavailability.equalsIgnoreCase("")) {

                                    StaticValues.collectCategoryNameIfTimeSlotUnavailability = StaticValues.collectCategoryNameIfTimeSlotUnavailability + " , " + slotBeans.get(slotSize).getCategoryname();
                                    Log.e("CheckExistenceof2 ", "unavilable timeslots for category2 " + StaticValues.collectCategoryNameIfTimeSlotUnavailability);
                                } else {
                                    StaticValues.collectCategoryNameIfTimeSlotUnavailability = slotBeans.get(slotSize).getCategoryname();
                                    Log.e("CheckExistenceof3 ", "unavilable timeslots for category3 " + StaticValues.collectCategoryNameIfTimeSlotUnavailability);

                                }
                            } else {
                                pendingTask("It looks like there are no time slots available for the chosen date in Category (" + slotBeans.get(slotSize).getCategoryname() + ") . Please choose another date", "ok", "ok", 1);
                            }
                            StaticValues.buttonAlertText = activity.getResources().getString(R.string.getSlotsLabelDone);

                            Util.setDateTimeIn0thPosition(activity,
                                    slotSize, StaticValues.findDate,
                                    "-", Converter.convertJsonTotimeBeans("[]"),
                                    0, false);
                            Util.enableLayouts(activity, 1, slotSize);

                        } else {

                            timeBeans = Converter.convertJsonTotimeBeans(reqs2);

                            StaticValues.buttonAlertText = activity.getResources().getString(R.string.getSlotsLabelDone);
                            Util.setDateTimeIn0thPosition(activity,
                                    slotSize, StaticValues.findDate,
                                    timeBeans.get(0).getTimeslots(), timeBeans,
                                    timeBeans.get(0).getSlot_id(), true);

                            Util.enableLayouts(activity, 1, slotSize);

                        }

                    } catch (JSONException jsonEx) {


                        Log.w("Time slot ", "Exceop on time " + jsonEx);
                    }

                    Log.w("Time Beans ", "Bean " + Converter.converttimeBeansToJson(timeBeans));

                    // The raw reply is stored under TimeSlot. slot0thPositionCheck runs only while
                    // dbErrorWhileRequest is false.
                    Util.storedIntoSharedPreference(activity, "TimeSlot", reqs2);


                    Log.e("DBERROR Check ", "ERROR " + dbErrorWhileRequest);
                    if (!dbErrorWhileRequest) {
                        Log.e("DBERROR Check ", "true " + dbErrorWhileRequest);
                        Util.slot0thPositionCheck(activity, slotSize, slotBeans, 1);
                    } else {
                        Log.e("DBERROR Check ", "false " + dbErrorWhileRequest);
                    }
                    Log.w("Stat Time ", "Arry list " + StaticValues.timeArrayList);

                }

            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.image_request)) {

                Log.w("Image response ", "image response " + reqResponse.getTMG());
                StaticValues.progressDialog.dismiss();
                checkInternet = 0;

                // "Invalid authentication", "" and "0" are failures, and the last two also drop
                // the pending image through insertImage(3). Any other reply is the stored file's
                // name: it is appended to stringBuilder and written into the matching image by
                // insertImage(2).
                if (reqResponse.getTMG().equalsIgnoreCase("Invalid authentication")) {

                    Toast.makeText(getApplicationContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                    animationDialogue.dismiss();

                } else if (reqResponse.getTMG().equalsIgnoreCase("")) {

                    Toast.makeText(getApplicationContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                    insertImage(3, "");
                    animationDialogue.dismiss();

                } else {
                    if (reqResponse.getTMG().equalsIgnoreCase("0")) {

                        Toast.makeText(getApplicationContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                        insertImage(3, "");
                        animationDialogue.dismiss();

                    } else {
                        // The uploading dialog is closed before imageAlertDialog replaces
                        // animationDialogue with the success dialog.
                        animationDialogue.dismiss();
                        imageAlertDialog(activity, 2);
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(reqResponse.getTMG());
                        insertImage(2, reqResponse.getTMG());

                    }

                }


            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.testPack)) {

                Log.w("Testing", "entered if");

                Log.w("REq for testPack ", "RESponse " + reqResponse.getTMG());
                checkInternet = 0;

                // A non-empty reply is saved under "test" and split into test and package lists.
                // The add-test button is restyled in either case.
                if (reqResponse.getTMG().equalsIgnoreCase("")) {

                    Toast.makeText(activity, "OOPS!!! Some error occured while fetching " +
                            "the products..Please try again", Toast.LENGTH_SHORT).show();
                } else {

                    String reqs2 = Util.getReplyData(reqResponse.getTMG());

                    Util.storedIntoSharedPreference(getApplicationContext(), "test", reqs2);

                    // Split the stored products into test and package lists
                    Utility.seperateTestPackageList(getApplicationContext());
                }


                Util.toggleAddTestButtonDesign(activity, branch, category, addTest);

                StaticValues.progressDialog.dismiss();

            } else if (reqResponse.getTCD()
                    .equalsIgnoreCase(StaticValues.categoryList)) {
                Log.w("inside category list", "");
                // Saves and reloads the referral list, then refreshes the open picker through
                // Util.
                if (reqResponse.getTMG().equalsIgnoreCase("")) {

                    Log.w("Error", "no Referal Data ");
                } else {

                    String reqs2 = Util.getReplyData(reqResponse.getTMG());


                    Util.storedIntoSharedPreference(getApplicationContext(), "CategoryList", reqs2);
                    categoryLists = Converter.convertJsonTocategoryLists(Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "CategoryList"));
                    Util.refershreferaladapter(activity,categoryLists, 1, categoryLists);

                }


            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.image_del_request)) {
                // Runs the same reset and navigation as a create without removed images, but only
                // when the delete reply is not empty. An empty reply is only logged, and the
                // screen stays.
                if (reqResponse.getTMG().equalsIgnoreCase("")) {

                    Log.w("Error", "image not deleted ");
                } else {

                    StaticValues.createOrderButtonsAutoClick = false;
                    StaticValues.user_id = 0;
                    StaticValues.guestId = 0;
                    StaticValues.buttonAlertText = "";
                    StaticValues.pincodeEntered = "";
                    StaticValues.referrelId = "";
                    StaticValues.referralText = 0;
                    Util.clearCityBranchCategoryReferral(activity);
                    Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore", "");
                    Util.storedIntoSharedPreference(activity, "ImageData", "[]");
                    String existingBeanJson = Converter.convertTestBeansToJson(testBeanArrayList);


                    if (!redirectFromOrderCreation) {
                        Log.w("From 2 ", "whicjh button2  " + redirectFromOrderCreation);
                        StaticValues.progressDialog.dismiss();
                        Log.d("Before assig ", "sch_slot " + teamBean.getSch_slot());
                        teamBean.setSch_slot(slotDataFromJSON);
                        Log.d("After assig ", "sch_slot " + teamBean.getSch_slot());
                        Intent intent = new Intent(getApplicationContext(), PaymentAct.class);
                        String json = Converter.convertTeamBeanToJson(teamBean);
                        Log.d("TEAMBEAN", "" + json);
                        intent.putExtra("existing", existingBeanJson);
                        intent.putExtra("amount", calculateTestAmount());
                        intent.putExtra("page", "crt");
                        intent.putExtra("RESULT", json);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        slotDataFromJSON = "";
                    } else {
                        Log.w("From 3 ", "whicjh button 3 " + redirectFromOrderCreation);
                        StaticValues.updateList = true;
                        Util.pendingOrderHit(activity, mainPageConnect);
                    }

                }

            }

        }


    }


// Order creation screen: amount totals, test and package list handling, dialogs for
// alerts and connectivity, and the request dispatch in checkOnline.










    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            StaticValues.updateList = true;
            backButton(getApplicationContext());
        }
        return true;
    }

    private String genderSet(int position) {
        // Returns null for 0 or any value outside 1 to 3.
        String genderValue = null;
        if (position == 1) {
            genderValue = "Male";
        } else if (position == 2) {
            genderValue = femaleCons;
        } else if (position == 3) {
            genderValue = "Others";
        }
        return genderValue;
    }

    private float calculateTestAmount(){
        // Item amounts plus each fee whose flag is set. For example, items of 200 and 300 with
        // only the home collection flag set and hc_charge "50" give 550.
        float amount = 0;

        for (int i = 0; i < testBeanArrayList.size(); i++) {
            float tb = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());
            amount = amount + tb;
            Log.d("addAmount12 ", "" + amount);
        }

        Log.d("addAmount2 ", "" + amount);

        if (StaticValues.ishccharge) {
            amount = amount + Float.parseFloat(StaticValues.hc_charge);
        }

        if (StaticValues.isprandial) {
            amount = amount + Float.parseFloat(StaticValues.prandial);
        }

        if (StaticValues.isDisposal) {
            amount = amount + Float.parseFloat(StaticValues.disposal);
        }
        return amount;
    }

    /**
     * Back goes through backButton, which asks for the team list, instead of simply closing the
     * screen.
     */
    @Override
    public void onBackPressed() {
        StaticValues.updateList = true;
        backButton(getApplicationContext());
    }

    @Override
    public void collectDatas(int outValue, String gender, ArrayList<TestBean> tbValue) {
        // AmountConnect callback with a new item list. With no items both labels are reset;
        // otherwise both buttons show addResAmount rounded by Util.round2Decimal.
        testBeanArrayList = tbValue;
        if (testBeanArrayList.size() == 0) {
            listLayout.setVisibility(View.GONE);
            complete.setText("Create & Proceed");
            completeOrder.setText("Create");
        } else {
            String amountValue = Util.round2Decimal(addResAmount());
            completeOrder.setText(createAmt + amountValue + ")");
            complete.setText(createProceed + amountValue + ")");
        }
    }


    private float addResAmount() {
        // Item amounts plus the fees whose flags are set, except for a centre visit, which gets no
        // fees. For example, items of 150 and 250 with only the prandial flag set and prandial
        // "40" give 440.
        float amount = 0;

        for (int i = 0; i < testBeanArrayList.size(); i++) {
            float tb = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());
            amount = amount + tb;
            Log.d("addAmount", "" + amount);
        }

        Log.d("addAmount", "" + amount);

        // Centre visits carry no home collection, prandial or disposal charges
        if (!StaticValues.categoryName.equalsIgnoreCase("CP_CENTRE_VISIT")) {

            if (StaticValues.ishccharge) {
                amount = amount + Float.parseFloat(StaticValues.hc_charge);
            }

            if (StaticValues.isprandial) {
                amount = amount + Float.parseFloat(StaticValues.prandial);
            }

            if (StaticValues.isDisposal) {
                amount = amount + Float.parseFloat(StaticValues.disposal);
            }
        }

        return amount;

    }

    private float addResAmountWithoutExtra() {
        // Item amounts only. This is used for the add-test label and, with the fees added, for the
        // total.
        float amount = 0;

        for (int i = 0; i < testBeanArrayList.size(); i++) {
            float tb = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());
            amount = amount + tb;
            Log.d("addAmount", "" + amount);
        }

        Log.d("addAmount", "" + amount);

        return amount;

    }

    public void increaseInteger() {
        minteger = minteger + 1;
        display(minteger);
    }

    public void decreaseInteger() {
        // The count stops at 0.
        if (minteger > 0) {
            minteger = minteger - 1;
        }
        display(minteger);
    }

    public void display(int number) {
        value.setText("" + number);
    }

    private void calculateAmount() {
        // Sums tbTestType and tbPackageType into sum and joins their codes into appendTestCode.
        // findData 2 zeroes sum and stops the test loop; findData 1 does the same for the package
        // loop. Both create labels are then rewritten from sum.
        for (int i = 0; i < tbTestType.size(); i++) {
            if (findData == 2) {
                sum = 0;
                break;
            } else {
                sum = sum + Float.parseFloat(tbTestType.get(i).getTestAmt());
                if (appendTestCode.length() > 0) {
                    appendTestCode.append(",");
                }

                appendTestCode.append(tbTestType.get(i).getTestCode());
            }
        }

        for (int i = 0; i < tbPackageType.size(); i++) {
            if (findData == 1) {
                sum = 0;
                break;
            } else {
                sum = sum + Float.parseFloat(tbPackageType.get(i).getTestAmt());

                if (appendTestCode.length() > 0) {
                    appendTestCode.append(",");
                }

                appendTestCode.append(tbPackageType.get(i).getPackage_code());
            }
        }

        Log.w("FIND THE SUM ", "of shared pref data " + sum + "\n" + appendTestCode);
        complete.setText(createProceed + Util.round2Decimal(sum) + ")");
        completeOrder.setText(createAmt + Util.round2Decimal(sum) + ")");
    }

    public void backButton(Context context) {
        // checkInternet 9 makes checkOnline call Util.listResposne. When offline, the connection
        // dialog shows and the screen stays.
        Log.w("back button ", "clicked ");
        checkInternet = 9;
        checkOnline("", false, 0);

    }

    private String calculateSubCategory() {
        // A code is added only when it does not already appear in the built text, so codes X, Y, X
        // give "X,Y". An empty item list gives "".
        StringBuilder subcategoryCode = new StringBuilder();
        for (int i = 0; i < testBeanArrayList.size(); i++) {


            if (subcategoryCode.length() > 0) {
                Log.w("Check for ", "-1 " + subcategoryCode.toString());
                if (subcategoryCode.indexOf(testBeanArrayList.get(i).getSubcategoryCode()) == -1) {
                    Log.w("No duplicates ", "Append start " + testBeanArrayList.get(i).getSubcategoryCode());
                    subcategoryCode.append(",");
                    subcategoryCode.append(testBeanArrayList.get(i).getSubcategoryCode());
                } else {
                    Log.w("Duplicates are ", "Removed " + testBeanArrayList.get(i).getSubcategoryCode() + "\n" +
                            subcategoryCode.toString());
                }

            } else {

                subcategoryCode.append(testBeanArrayList.get(i).getSubcategoryCode());
                Log.w("After append ", "Sub Code " + subcategoryCode.toString());
            }

        }
        Log.w("scsc ", "fewfewf " + subcategoryCode.toString());
        return subcategoryCode.toString();
    }

    private void populateTestPackageData(){
        // Recomputes totals and labels from testBeanArrayList. TEST and PACKAGE items are split,
        // their codes appended to appendTPCode, and both lists stored back in preferences. The
        // final sum is the fees from setPrandialHCCharges (none for a centre visit) plus
        // addResAmountWithoutExtra. For example, items of 300 and 200, home collection "100", a
        // prandial item with "50" and no disposal item give 650.
        Log.w("POPULATE TEST ", "package list ");
        ArrayList<TestBean> tbTest = new ArrayList<>();
        ArrayList<TestBean> tbPac = new ArrayList<>();
        float amount = 0;
        sum = 0;

        if (!StaticValues.categoryName.equalsIgnoreCase("CP_CENTRE_VISIT")) {
            if (StaticValues.ishccharge) {
                sum = sum + Float.parseFloat(StaticValues.hc_charge);
            }

            if (StaticValues.isprandial) {
                sum = sum + Float.parseFloat(StaticValues.prandial);
            }

            if (StaticValues.isDisposal) {
                sum = sum + Float.parseFloat(StaticValues.disposal);
            }
        }

        Log.w("CONVERTER ", "testBeans list pop " + Converter.convertTestBeansToJson(testBeanArrayList));
        Log.w("Before ", "Clearance " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), existingTestList));
        if (testBeanArrayList.size() != 0) {
            Log.w("TESTBEAN s populate ", "size here " + testBeanArrayList.size());
            for (int i = 0; i < testBeanArrayList.size(); i++) {
                float tb = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());
                sum = sum + tb;


                if (testBeanArrayList.get(i).getType().equalsIgnoreCase("TEST")) {
                    tbTest.add(testBeanArrayList.get(i));



                    if (appendTPCode.length() > 0) {
                        appendTPCode.append(",");
                    }

                    appendTPCode.append(testBeanArrayList.get(i).getTestCode());
                } else if (testBeanArrayList.get(i).getType().equalsIgnoreCase("PACKAGE")) {
                    tbPac.add(testBeanArrayList.get(i));

                    if (appendTPCode.length() > 0) {
                        appendTPCode.append(",");
                    }

                    appendTPCode.append(testBeanArrayList.get(i).getPackage_code());

                }

            }
            Log.w("AAAPpp ", "TTPP " + appendTPCode.toString());
            Util.storedIntoSharedPreference(getApplicationContext(), existingTestList, Converter.convertTestBeansToJson(tbTest));
            Util.storedIntoSharedPreference(getApplicationContext(), existingPackageList, Converter.convertTestBeansToJson(tbPac));

        } else {

            Log.w("TESTBEAN n populate ", "size here " + testBeanArrayList.size());
            complete.setText("Create & Proceed");
            completeOrder.setText("Create");
            addTest.setText(addTestLayout);

            Util.storedIntoSharedPreference(getApplicationContext(), existingTestList, "");
            Util.storedIntoSharedPreference(getApplicationContext(), existingPackageList, "");
        }

        Log.w("After ", "Clearance " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), existingTestList));

        Log.w("after populate method ", "sum & test " + sum + ",." + testBeanArrayList.size());

        // This count feeds the create-button check that at least one item exists.
        StaticValues.totalNumbers = testBeanArrayList.size();
        // The label is the count, " Item" or " Items", " Added" and the item amount. One item of
        // 250 gives "1 Item Added(" + rupee symbol + 250 rounded + ")".
        if (testBeanArrayList.size() > 1) {
            addTest.setText(testBeanArrayList.size() + " Items" + added + "(" + activity.getResources().getString(R.string.rupeesSymbol) + Util.round2Decimal(addResAmountWithoutExtra()) + ")");
        } else {
            addTest.setText(testBeanArrayList.size() + " Item" + added + "(" + activity.getResources().getString(R.string.rupeesSymbol) + Util.round2Decimal(addResAmountWithoutExtra()) + ")");
        }

        // Fee rows show only for a non-centre order that has items. setPrandialHCCharges may then
        // hide single rows, and it sets the fee flags used in the request.
        if (testBeanArrayList.size() > 0) {
            if (StaticValues.categoryName.equalsIgnoreCase("CP_CENTRE_VISIT")) {
                link.setVisibility(View.VISIBLE);
                amountUpView.setVisibility(View.GONE);
                amountDownView.setVisibility(View.GONE);
                totalAmount.setVisibility(View.GONE);
                hcCharge.setVisibility(View.GONE);
                prandialAmt.setVisibility(View.GONE);
                disposal_amt.setVisibility(View.GONE);

            } else {
                link.setVisibility(View.VISIBLE);
                amountUpView.setVisibility(View.VISIBLE);
                amountDownView.setVisibility(View.VISIBLE);
                totalAmount.setVisibility(View.VISIBLE);
                hcCharge.setVisibility(View.VISIBLE);
                prandialAmt.setVisibility(View.VISIBLE);
                disposal_amt.setVisibility(View.VISIBLE);

                amount = setPrandialHCCharges(activity);
            }

        } else {
            link.setVisibility(View.GONE);
            amountUpView.setVisibility(View.GONE);
            amountDownView.setVisibility(View.GONE);
            totalAmount.setVisibility(View.GONE);
            hcCharge.setVisibility(View.GONE);
            prandialAmt.setVisibility(View.GONE);
            disposal_amt.setVisibility(View.GONE);
        }

        amount = amount + addResAmountWithoutExtra();
        sum = amount;
        complete.setText(createProceed + Util.round2Decimal(sum) + ")");
        completeOrder.setText(createAmt + Util.round2Decimal(sum) + ")");

        Log.e("Consolidated ", "Sum " + amount + " , " + sum);

        totalAmount.setText("Total = " + activity.getResources().getString(R.string.rupeesSymbol) + Util.round2Decimal(amount));
    }

    public void pendingTask(String msg, String yes, String no, int completeButton) {
        // Shows a blocking alert with the message; completeButton 1 hides the accept button.
        // Accept closes the whole task with finishAffinity. Cancel only closes the alert and
        // clears the collected category names.
        final View textEntryView = getLayoutInflater().inflate(R.layout.alertmessage, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(CreateNewScreenModified.this);
        alert.setView(textEntryView);
        dialogue = alert.show();

        TextView pending = textEntryView.findViewById(R.id.pending_task);
        TextView title = textEntryView.findViewById(R.id.title);
        Button accept = textEntryView.findViewById(R.id.accept);
        Button cancel = textEntryView.findViewById(R.id.cancel);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);


        pending.setText(msg);
        title.setText("Alert");

        accept.setText(yes);
        cancel.setText(no);
        cancel.setTextSize(14);
        Util.setTextViewTypeFaceB(new TextView[]{title}, getApplicationContext());
        Util.setTextViewTypeFaceR(new TextView[]{pending}, getApplicationContext());
        Util.setButtonTypeFaceR(new Button[]{accept, cancel}, getApplicationContext());

        if (completeButton == 1) {
            accept.setVisibility(View.GONE);
        }

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

                StaticValues.collectCategoryNameIfTimeSlotUnavailability = "";
            }
        });

        dialogue.show();
    }

    public void checkOnline(String response, boolean isTimeSlot, int timeSlotSize) {
        // Sends the request chosen by isTimeSlot, checkInternet and requestToggle. When offline it
        // shows the connection dialog instead, and nothing is sent. The shared progress bar shows
        // for every request except the image upload, which has its own dialog.
        if (!Util.isOnline(CreateNewScreenModified.this)) {
            Log.w("Data is NOT present ", "INTERNET NULL ");
            // Nothing is sent, so an image upload's "Uploading" dialog is closed.
            if (animationDialogue != null) animationDialogue.dismiss();
            final View textEntryView = getLayoutInflater().inflate(R.layout.internetcheck_layout, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(CreateNewScreenModified.this);
            alert.setView(textEntryView);
            onlineDialogue = alert.show();

            openSettings = textEntryView.findViewById(R.id.open_settings);
            tryAgain = textEntryView.findViewById(R.id.tryagain);

            internetUnavailable = textEntryView.findViewById(R.id.internetUnavailable);
            pleaseCheck = textEntryView.findViewById(R.id.pleasecheck);

            onlineDialogue.setCanceledOnTouchOutside(true);
            onlineDialogue.setCancelable(true);

            Util.setTextViewTypeFaceB(new TextView[]{internetUnavailable, pleaseCheck}, getApplicationContext());
            Util.setButtonTypeFaceB(new Button[]{openSettings, tryAgain}, getApplicationContext());

            openSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onlineDialogue.dismiss();

                    onlineDialogue.cancel();
                    // Settings open for a result so that onActivityResult can close this dialog;
                    // isSetting records that settings were opened.
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), REQUEST_SETTINGS);
                    isSetting = true;
                }
            });

            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Try again only closes the dialog, so the user must press the original button
                    // again to resend.
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();

                }
            });

            onlineDialogue.show();

        } else {
            Log.w("comp[lete ", "json " + response+ "\n" + checkInternet + "\n" + requestToggle);
            if (checkInternet != 10) {
                Util.ProgressBar(CreateNewScreenModified.this);
            }

            // Time-slot requests bypass checkInternet, and slotSize records which slot the reply
            // belongs to.
            if (isTimeSlot) {
                slotSize = timeSlotSize;
                Log.i("FINDDATE ", "FINDDATE " + StaticValues.findDate);
                Util.sendRequest(activity, StaticValues.timeSlotDetails, response, mainPageConnect);
            } else {

                if (checkInternet == 1) {
                    Util.sendRequest(getApplicationContext(), StaticValues.mobileverify, response, mainPageConnect);
                } else if (checkInternet == 2) {
                    Util.sendRequest(getApplicationContext(), StaticValues.validmobile, response, mainPageConnect);
                }  else if (checkInternet == 9) {
                    Log.w("Check Interet 9", "ON 9 " + checkInternet);
                    Util.listResposne(getApplicationContext(), activity, mainPageConnect);
                } else if (checkInternet == 10) {
                    JSONObject object = new JSONObject();
                    // The upload goes out only when enco holds data.
                    if (enco != null) {

                        Log.w("available ", "available " + checkInternet);
                        try {
                            object.put("base64", enco);
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        Util.sendRequest(getApplicationContext(), StaticValues.image_request, object.toString(), mainPageConnect);
                    }
                } else if (checkInternet == 11) {
                    // Products are fetched for the chosen branch id and the category text.
                    Util.productHit(activity, mainPageConnect, branchData.getBranch_id(), category.getText().toString());
                } else {
                    if (requestToggle == 2) {
                        Util.sendRequest(getApplicationContext(), StaticValues.verifyRegister, response, mainPageConnect);
                    } else if (requestToggle == 3) {
                        Util.sendRequest(activity, StaticValues.memberRegisteration, response, mainPageConnect);
                    } else {
                        Util.sendRequest(getApplicationContext(), StaticValues.createReq, response, mainPageConnect);
                        // The sch_slot part of the outgoing order is kept so it can go into
                        // teamBean when the create reply arrives.
                        slotDataFromJSON = Util.fetchSch_slotFromJSONObject(response);
                        Log.i("extracted ", slotDataFromJSON + "");
                    }
                }
            }
        }
    }








    // 100 means "add a new image"; any other value is the index of the image to replace
    // number of activity results handled so far


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the settings, location and camera results. Every result ends by resetting
        // replaceImage to 100 and counting up i.
        super.onActivityResult(requestCode, resultCode, data);

        Log.w("another permission ", "another permission ");

        // REQUEST_SETTINGS is checked twice: here the online dialog is closed, and the else-if chain
        // below logs the extras as well.
        if (requestCode == REQUEST_SETTINGS) {
            Log.w("REQUEST_SETTINGS Else ", "" + resultCode);
            onlineDialogue.dismiss();
            onlineDialogue.cancel();
        }

        if(requestCode == reqLoc)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                Log.w("LOACATION Result OK ", "" +resultCode);
            }
            else
                {
                    Log.w("LOACATION Else ", "" +resultCode);
                }
        }

        // REQUEST_IMAGE_CAPTURE carries the camera thumbnail as the "data" bitmap extra; it is read only when
        // the result is OK.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // The thumbnail is base64-encoded without line breaks, then URL-encoded into enco.
            // Before checkInternet 10 sends the upload, insertImage(1) stores enco on the entry
            // whose data equals encodedImage.
            Bitmap image = (Bitmap) data.getExtras().get("data");

            Log.w("Find image ", "SIZE in kb/mb " + Utility.findImageSize(image));

            StaticValues.iiiMMM = image;
            Log.w("image ", "bitmap " + image.toString());

            int currentSize = imageDetails.size();

            Log.w("IIIMMMAAA ", "SSSIIIZZZEEE " + imageDetails.size());
            encodedImage = Base64.encodeToString(Utility.byteImage(image), Base64.NO_WRAP);
            viewImage.setVisibility(VISIBLE);
            Log.w("before url encode", "url encode " + encodedImage + "\n" + i);
            Log.w("check for ri ", "existence " + replaceImage);

            // A new image takes its id and name from the current count, so a third image gets id 3
            // and "Referral form 3". Otherwise the entry at index replaceImage receives the new
            // data.
            if (replaceImage == 100) {
                Log.w("New Image ", "New Image ");
                imgDet = new ImageDetail(currentSize + 1, "Referral form " + (currentSize + 1), encodedImage, "", "");
                Log.w("wedfwef ", "dsvds " + imgDet.getId() + "\n" + imgDet.getImage_name());
                imageDetails.add(imgDet);
            } else {
                Log.w("Replace ", "Image " + imageDetails.get(replaceImage).getId());
                imageDetails.get(replaceImage).setEncoImage(encodedImage);
            }

            if (imageDetails.size() == 1) {
                viewImage.setText("Click here to View Image");
            } else if (imageDetails.size() > 1) {
                viewImage.setText("Click here to View Images");
            }

            Log.w("image cap list ", "image cap list " + imageCapList.toString());

            Util.storedIntoSharedPreference(getApplicationContext(), "EncImg", encodedImage);

            new JSONObject();
            try {

                enco = URLEncoder.encode(encodedImage, "UTF-8");
                Log.w("ENCO ", "ENCO " + enco);

                checkInternet = 10;
                insertImage(1, enco);
                checkOnline("", false, 0);
                Log.w("decode ", "url " + URLDecoder.decode(enco, "UTF-8"));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Log.w("encode image ", "encode image " + encodedImage);
        } else if (requestCode == REQUEST_SETTINGS) {
            Bundle extras = data != null ? data.getExtras() : null;
            Log.w("REQUEST_SETTINGS Else ", resultCode + "\n" + extras + "\n" + extras);

        } else if (requestCode == IMAGE_REQUEST) {
            // A result code other than 0 (RESULT_CANCELED) means a photo was taken. The uploading
            // dialog shows, the full photo is read from imagePath, and sendImageRequest sends it.
            Log.w("RRCCC ", "RRRCCC " + requestCode + "\n" + imagePath + "\n" + activity);

            if (resultCode != 0) {
                imageAlertDialog(activity, 1);
                Utility.formatSize(imagePath.length());
                Bitmap bitmap = Utility.recoverBitmapFromFile(imagePath);
                sendImageRequest(bitmap);
            }

        } else {
            Log.w("denied ", "denied ");
        }

        replaceImage = 100;
        i = i + 1;

    }

    /**
     * Stores the accuracy value for onResume and shows the location alert on the static activity;
     * it can be called without an instance.
     */
    public static void accuracyCheck(int checkAccuracy)
    {
        Log.w("Inside ", "Team main screen "+checkAccuracy);
        accuracyCheckInClass = checkAccuracy;
        String title = "NammaLab";
        String message = "Please set the location mode to HIGH ACCURACY ";

        Util.showLocationAlert(activity, title, message);
    }

    /**
     * Asks for location to be enabled through LocationOnOff_Similar_To_Google_Maps, using the
     * static activity.
     */
    public static void redirectLocation() {

        new LocationOnOff_Similar_To_Google_Maps().enableLoc(activity);
    }


    /**
     * Switches the form between steps and records the step in checkCrtNumber. 1 shows only the
     * mobile step and 2 the new-customer form with a typed name. 3 shows the member dropdown
     * without the form, and 4 the dropdown with the form. Other values change nothing.
     */
    public void toggleLayoutVisibility(int check) {

        if (check == 1) {
            customerLayout.setVisibility(GONE);
            verifyMemberLayout.setVisibility(GONE);
            testLayout.setVisibility(GONE);
            addIcon.setVisibility(GONE);
            dropDownCustomerName.setText("");

            otpVerifyLayout.setVisibility(GONE);
            dropDownCustomerName.setVisibility(GONE);
            checkCrtNumber = check;

        } else if (check == 2) {
            Log.w("Scroll5 ","Imple5 "+check);
            Util.scrollViewDynamicChange(activity, scrollView);

            customerLayout.setVisibility(VISIBLE);
            customerName.setVisibility(VISIBLE);
            addIcon.setVisibility(GONE);
            dropDownCustomerName.setVisibility(GONE);
            verifyMemberLayout.setVisibility(VISIBLE);
            otpVerifyLayout.setVisibility(GONE);
            testLayout.setVisibility(VISIBLE);
            // Mode 1 of buttonDrawableChange turns verify into "Edit" and locks the number.
            buttonDrawableChange(verifyButton, true, 1);

            checkCrtNumber = check;

        } else if (check == 3) {
            customerLayout.setVisibility(VISIBLE);
            Util.scrollViewDynamicChange(activity, scrollView);
            verifyMemberLayout.setVisibility(GONE);

            dropDownCustomerName.setHint("Select a patient name");
            addIcon.setVisibility(VISIBLE);
            testLayout.setVisibility(GONE);
            // With the name field hidden, the create buttons take the name from the dropdown.
            customerName.setVisibility(GONE);
            dropDownCustomerName.setVisibility(VISIBLE);


            otpVerifyLayout.setVisibility(GONE);
            checkCrtNumber = check;
            setPatientAdapter();

        } else if (check == 4) {

            Util.scrollViewDynamicChange(activity, scrollView);

            customerLayout.setVisibility(VISIBLE);
            customerName.setVisibility(VISIBLE);
            dropDownCustomerName.setVisibility(VISIBLE);
            verifyMemberLayout.setVisibility(VISIBLE);
            testLayout.setVisibility(VISIBLE);
            customerName.setVisibility(GONE);
            addIcon.setVisibility(VISIBLE);
            otpVerifyLayout.setVisibility(GONE);
            buttonDrawableChange(verifyButton, true, 1);

            checkCrtNumber = check;
        }
    }

    /**
     * The dropdown lists patient names in memberBeans order, so a picked position indexes
     * memberBeans.
     */
    public void setPatientAdapter() {
        Log.w("Patient Array ", "Patient Array " + getUserName().toString() + "\n" + memberBeans);
        patientAdapter = new ArrayAdapter < > (this, android.R.layout.simple_list_item_1, getUserName());
        dropDownCustomerName.setAdapter(patientAdapter);
        dropDownCustomerName.setCursorVisible(false);
    }

    public ArrayList<String> getUserName() {
        ArrayList < String > nameList = new ArrayList< >();
        for (int i = 0; i < memberBeans.size(); i++) {
            nameList.add(memberBeans.get(i).getPatient_name());
        }

        return nameList;
    }


    /**
     * Asks for the account's members, with register_id set to StaticValues.user_id. memberBeans is
     * emptied first so the addmember reply rebuilds it from scratch.
     */
    public void memberDetailsRequest() {
        JSONObject obj = new JSONObject();

        Log.w("uid ", "uid mem " + uId+ StaticValues.user_id);
        try {
            obj.put(regisId, StaticValues.user_id);
        } catch (JSONException je) {

            Log.w("Logger13 ", "excep13 " + je);
            StaticValues.progressDialog.dismiss();
        }

        Log.w("Mem,ber fetch ", "DATA " + obj.toString() + "\n" + memberBeans.size());

        memberBeans.clear();

        Log.w("Mem,ber size  ", "DATafter clear  " + memberBeans.size());

        Util.sendRequest(getApplicationContext(), StaticValues.addmember, obj.toString(), mainPageConnect);

    }

    /**
     * The same request with the technician id as register_id. The guest flow uses it, and its
     * addmember reply supplies the guest id.
     */
    public void technicianMemberDetailsRequest() {
        JSONObject obj = new JSONObject();

        try {
            obj.put(regisId, StaticValues.technicianId);
        } catch (JSONException je) {

            Log.w("Logger14 ", "excep14 " + je);
            StaticValues.progressDialog.dismiss();
        }

        Log.w("Mem,ber fetch ", "DATA " + obj.toString() + "\n" + memberBeans.size());

        memberBeans.clear();

        Log.w("Mem,ber size  ", "DATafter clear  " + memberBeans.size());

        Util.sendRequest(getApplicationContext(), StaticValues.addmember, obj.toString(), mainPageConnect);

    }


    /**
     * Fills email, birth date, age and gender from the member at StaticValues.memberPosition, then
     * locks those fields. The gender button is clicked first so its listener sets selectionGender;
     * only after that are the other two greyed out.
     */
    public void setUiData() {
        Log.w("automatic data ", "set " + StaticValues.memberPosition + "\n" + memberBeans.get(StaticValues.memberPosition).getPatient_name());
        emailID.setText(memberBeans.get(StaticValues.memberPosition).getMailID());
        dOB.setText(memberBeans.get(StaticValues.memberPosition).getDob());
        age.setText(memberBeans.get(StaticValues.memberPosition).getAge());

        if (memberBeans.get(StaticValues.memberPosition).getGender().equalsIgnoreCase("Male")) {
            nonactive = true; male.performClick();

            female.setBackgroundResource(R.drawable.disablefield);
            female.setTextColor(getResources().getColor(R.color.white));

            others.setBackgroundResource(R.drawable.disablefield);
            others.setTextColor(getResources().getColor(R.color.white));
        } else if (memberBeans.get(StaticValues.memberPosition).getGender().equalsIgnoreCase(femaleCons)) {
            nonactive = true; female.performClick();

            male.setBackgroundResource(R.drawable.disablefield);
            male.setTextColor(getResources().getColor(R.color.white));

            others.setBackgroundResource(R.drawable.disablefield);
            others.setTextColor(getResources().getColor(R.color.white));
        } else {
            nonactive = true; others.performClick();

            male.setBackgroundResource(R.drawable.disablefield);
            male.setTextColor(getResources().getColor(R.color.white));

            female.setBackgroundResource(R.drawable.disablefield);
            female.setTextColor(getResources().getColor(R.color.white));
        }

        emailID.setEnabled(false);
        dOB.setEnabled(false);
        age.setEnabled(false);

        male.setEnabled(false);
        female.setEnabled(false);
        others.setEnabled(false);
    }

    public void keyboardRemove() {
        Log.w("get curr", "focus ");
    }

    /**
     * Takes the id of the first object in the account array as StaticValues.user_id. A parse error
     * leaves it at 0.
     */
    public void getUserDetails(String responsesSer) {

        int resultUser = 0;
        Log.w("CompleteUserDetaiskl, ", "CompleteUserDetails " + responsesSer);
        try {

            JSONArray ja_data = new JSONArray(responsesSer);
            JSONObject jo_inside = ja_data.getJSONObject(0);
            resultUser = jo_inside.getInt("id");

        } catch (JSONException je) {

            Log.w("Logger15 ", "excep15 " + je);
        }

        Log.w("scds ", "r4 " + resultUser);

        StaticValues.user_id = resultUser;


        Log.w("Get user id ", "on user response " + StaticValues.user_id);

    }

    /**
     * Bottom-sheet callback for one availability group. Every test, and every test inside a
     * package, whose availability id equals providerId gets the date, time and slot id and is
     * marked scheduled. A package is marked as soon as one of its tests matches. The split lists
     * go back to preferences, and if any item is still unscheduled the sheet opens again.
     */
    public void insertScheduleDateTime(int providerId, String date, String time, int slotid) {

        bottomSheetOpenOrNot = false;

        ArrayList < TestBean > tests = new ArrayList < > ();
        ArrayList < TestBean > packages = new ArrayList < > ();

        Log.w("Date ", "Time " + providerId + "\n" + date + "\n" + time + "\n" + bottomSheetOpenOrNot);

        Log.w("Date1 ", "Time1 " + bottomSheetOpenOrNot);

        for (int pp = 0; pp < testBeanArrayList.size(); pp++) {

            if(testBeanArrayList.get(pp).getTYPE().equalsIgnoreCase("TEST"))
            {
                if (testBeanArrayList.get(pp).getAvailability_id() == providerId)
                {
                    testBeanArrayList.get(pp).setSchedule_date(date);
                    testBeanArrayList.get(pp).setSchedule_time(time);
                    testBeanArrayList.get(pp).setSlotid(slotid);

                    testBeanArrayList.get(pp).setAvailExists(true);

                }
            }
            else {
                for (int n = 0; n < testBeanArrayList.get(pp).getPackageTests().size(); n++) {
                    if (testBeanArrayList.get(pp).getPackageTests().get(n).getAvailability_id() == providerId) {

                        testBeanArrayList.get(pp).getPackageTests().get(n).setSchedule_date(date);
                        testBeanArrayList.get(pp).getPackageTests().get(n).setSchedule_time(time);
                        testBeanArrayList.get(pp).getPackageTests().get(n).setSlotid(slotid);

                        testBeanArrayList.get(pp).getPackageTests().get(n).setAvailExists(true);

                        testBeanArrayList.get(pp).setAvailExists(true);
                    }
                }

            }
            Log.w("To Open1 ", "validate 1 " + bottomSheetOpenOrNot);
            if (testBeanArrayList.get(pp).getTYPE().equalsIgnoreCase("TEST")) {
                tests.add(testBeanArrayList.get(pp));
            } else if (testBeanArrayList.get(pp).getTYPE().equalsIgnoreCase("PACKAGE")) {
                packages.add(testBeanArrayList.get(pp));
            }
            if (testBeanArrayList.get(pp).isAvailExists() != true) {

                Log.w("False ", "on method ");
                bottomSheetOpenOrNot = true;

            }
            Log.w("To Open2 ", "validate 2 " + bottomSheetOpenOrNot);

        }

        Log.w("Test Type ", "Convert " + Converter.convertTestBeansToJson(tests));
        Log.w("Package Type ", "Convert " + Converter.convertTestBeansToJson(packages));

        // These literal keys match existingPackageList and existingTestList, so the testpage
        // restore reads these lists.
        Util.storedIntoSharedPreference(getApplicationContext(), "ExistingPackageList", Converter.convertTestBeansToJson(packages));
        Util.storedIntoSharedPreference(getApplicationContext(), "ExistingTestList", Converter.convertTestBeansToJson(tests));

        Log.w("check sch ", "DA Ti " + Converter.convertTestBeansToJson(testBeanArrayList)+"\n"+bottomSheetOpenOrNot);


        if (bottomSheetOpenOrNot) {
            openBottomSheet(activity);
        }

    }

    /**
     * The same scheduling step applied to slotBeans instead of items. The list is reloaded from
     * SlotBeanStore first and saved back afterwards, so the sheet and this screen share one copy.
     */
    public void insertScheduleDateTimess(Activity activity, int availabilityId, String date, String time, int slotId) {

        bottomSheetOpenOrNot = false;
        slotBeans = Converter.convertJsonToslotBeans(Util.retrieveFromSharedPrefrenceS(activity, "SlotBeanStore"));

        Log.w("Inside InsertSSCDATEAN ", "TIME "+slotBeans.size()+"\n"+Converter.convertslotBeansToJson(slotBeans));

        for (int slot = 0; slot < slotBeans.size(); slot++)
        {
            Log.w("CJHECK", "AVAI eXIS  "+slotBeans.get(slot).isAvailExists());

            if (slotBeans.get(slot).getAvailability_id() == availabilityId)
            {
                slotBeans.get(slot).setSchedule_date(date);
                slotBeans.get(slot).setSchedule_time(time);
                slotBeans.get(slot).setSlotid(slotId);

                slotBeans.get(slot).setAvailExists(true);

            }


            if (slotBeans.get(slot).isAvailExists() != true) {

                Log.w("CJHECK", "AVAI eXISFalse   "+slotBeans.get(slot).isAvailExists());

                bottomSheetOpenOrNot = true;

            }
        }

        Log.w("InsideInsertSSCDATEAN2 ", "TIME2 "+slotBeans.size()+"\n"+Converter.convertslotBeansToJson(slotBeans));

        Util.storedIntoSharedPreference(activity, "SlotBeanStore", Converter.convertslotBeansToJson(slotBeans));

        Log.w("InsideInsertSSCDATEAN3 ", "TIME3 "+Util.retrieveFromSharedPrefrenceS(activity, "SlotBeanStore"));


        if (bottomSheetOpenOrNot) {
            openBottomSheet(activity);
        }

    }


    /**
     * Returns the slot id of the first time label that matches time, ignoring case, or 0 when none
     * matches.
     */
    public int filterTimeSlots(String time, SlotBean slot) {
        int slotId = 0;
        for (int i = 0; i < slot.getTimeBeans().size(); i++) {
            if (slot.getTimeBeans().get(i).getTimeslots().equalsIgnoreCase(time)) {
                slotId = slot.getTimeBeans().get(i).getSlot_id();
                break;
            }

        }
        return slotId;
    }













    /**
     * Builds the sch_slot text from testBeanArrayList. There is one object per test, and for a
     * package one row for the package itself (its amount, no date) plus one row per package test
     * with amt "0". Keys are tc, pc, sc, amt, date, sloid, ac, ts and sn. The text is finished
     * only at the last item, with double quotes swapped for single ones. An empty list or an
     * unscheduled item yields "".
     */
    public String constructJSON() {

        JSONArray maincategory = new JSONArray();

        ArrayList<JSONObject> sampleList = new ArrayList<>();
        ArrayList<String> convertedString = new ArrayList<>();

        JSONObject subCategory = new JSONObject();

        String finalJSONResult = null;
        // Set once a package test without a schedule is found; the loop stops on the next pass
        boolean packageJson = false;

        if (testBeanArrayList.size() == 0) {
            finalJSONResult = "";

        }
        for (int i = 0; i < testBeanArrayList.size(); i++) {

            Log.w("CHECK ", "check " + packageJson);
            if (packageJson) {
                break;
            }

            Log.w("AAAedfsd  ", "Sdsdsdc " + testBeanArrayList.get(i).getSchedule_date()+"\n"+ testBeanArrayList.get(i).getSchedule_time());

            if (!testBeanArrayList.get(i).getTYPE().equalsIgnoreCase("TEST")) {
                String listSubCategory = Converter.convertTestBeanToJson(testBeanArrayList.get(i));
                Log.w("Package Test ", "Check " + listSubCategory);
                try {

                    subCategory.put("tc", testBeanArrayList.get(i).getPackage_code());
                    subCategory.put("pc", "");
                    subCategory.put("sc", testBeanArrayList.get(i).getSubcategoryCode());
                    subCategory.put("amt", testBeanArrayList.get(i).getTestAmt());
                    subCategory.put("date", "");
                    subCategory.put("sloid", 0);
                    subCategory.put("ac", String.valueOf(testBeanArrayList.get(i).getAvailability_id()));
                    subCategory.put("ts", "");
                    subCategory.put("sn", "");
                    // The same subCategory object is reused for every row. convertedString keeps
                    // its text at each step, so each row keeps its own values there.
                    sampleList.add(subCategory);
                    convertedString.add(subCategory.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.w("General AAAA ", "LLLSUT " + convertedString.toString());

                for (int j = 0; j < testBeanArrayList.get(i).getPackageTests().size(); j++) {
                    if (testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date() == null && testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time() == null) {
                            packageJson = true;
                            finalJSONResult = "";

                          break;

                    } else {

                            try {
                                subCategory.put("tc", testBeanArrayList.get(i).getPackageTests().get(j).getTestCode());
                                subCategory.put("pc", testBeanArrayList.get(i).getPackage_code());
                                subCategory.put("sc", testBeanArrayList.get(i).getSubcategoryCode());
                                subCategory.put("amt", "0");
                                subCategory.put("date", testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date());
                                subCategory.put("sloid", String.valueOf(testBeanArrayList.get(i).getPackageTests().get(j).getSlotid()));
                                subCategory.put("ac", String.valueOf(testBeanArrayList.get(i).getPackageTests().get(j).getAvailability_id()));
                                subCategory.put("ts", "");
                                subCategory.put("sn", testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time());

                                Log.w("put JSON ", "Sub Cate " + subCategory.toString());
                                sampleList.add(subCategory);
                                convertedString.add(subCategory.toString());
                                Log.w("GEBERAl aAARRa ", "LIST " + convertedString.toString());

                                if (i == testBeanArrayList.size() - 1) {
                                    Log.w("asd", "sd");
                                    maincategory.put(sampleList);
                                    finalJSONResult = convertedString.toString();
                                    finalJSONResult = finalJSONResult.replaceAll("\"", "'");
                                    Log.w("OOBB ", "OOObb" + finalJSONResult.toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                }
            }
            else{


                if (testBeanArrayList.get(i).getSchedule_date() == null && testBeanArrayList.get(i).getSchedule_time() == null) {
                    finalJSONResult = "";

                    break;


                } else {

                    try {
                        subCategory.put("tc", testBeanArrayList.get(i).getTestCode());
                        subCategory.put("pc", "");
                        subCategory.put("sc", testBeanArrayList.get(i).getSubcategoryCode());
                        subCategory.put("amt", testBeanArrayList.get(i).getTestAmt());
                        subCategory.put("date", testBeanArrayList.get(i).getSchedule_date());
                        subCategory.put("sloid", String.valueOf(testBeanArrayList.get(i).getSlotid()));
                        subCategory.put("ac", String.valueOf(testBeanArrayList.get(i).getAvailability_id()));
                        subCategory.put("ts", "");
                        subCategory.put("sn", testBeanArrayList.get(i).getSchedule_time());

                        sampleList.add(subCategory);
                        convertedString.add(subCategory.toString());
                        Log.w("sdcsd ", "sdcsd " + i + "\n" + sampleList.toString() + "\n" + convertedString.toString());


                        if (i == testBeanArrayList.size() - 1) {
                            Log.w("asd", "sd");
                            maincategory.put(sampleList);
                            finalJSONResult = convertedString.toString();
                            finalJSONResult = finalJSONResult.replaceAll("\"", "'");
                            Log.w("OOBB ", "OOObb" + finalJSONResult.toString());

                        }
                    } catch (JSONException e) {
                        Log.w("JJJSon ", "EXccdc " + e);
                    }
                }
            }

        }
        Log.w("JOSN ", "ARRAY 11132 " + sampleList.toString() + "\n" + finalJSONResult);

        return finalJSONResult;

    }



    /**
     * Loads slotBeans from SlotBeanStore, treating null or empty as no slots.
     * Util.bottomSheetDataToLoad prepares them, the result is saved back, and the slots are shown
     * in a one-row horizontal grid through BottomAdapter.
     */
    public void setAdapter(int i, View v, BottomSheetDialog bottomSheetDialog) {
        RecyclerView recyclerView = v.findViewById(R.id.recyclerview);

        Log.w("SlotBean in adapetr ", "INITIAL " + Converter.convertslotBeansToJson(slotBeans));

        Log.w("CHECK SLOTBEAN ", "PRESENE " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore"));

        if (Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore") == null) {
            slotBeans = Converter.convertJsonToslotBeans("[]");
        } else if (Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore").equalsIgnoreCase("")) {
            slotBeans = Converter.convertJsonToslotBeans("[]");
        } else {
            slotBeans = Converter.convertJsonToslotBeans(Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore"));
        }

        slotBeans = Util.bottomSheetDataToLoad(slotBeans);



        Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore", Converter.convertslotBeansToJson(slotBeans));


        Log.w("SlotBean in adapetr2 ", "INITIAL2 " + Converter.convertslotBeansToJson(slotBeans));
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new BottomAdapter(activity, slotBeans, mainPageConnect, bottomSheetDialog, 1));


    }

    /**
     * Inflates and shows the slot sheet. The adapter is attached after show and reads the slots
     * from preferences.
     */
    public void openBottomSheet(Activity activity) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.bottomsheet,
                (LinearLayout) findViewById(R.id.bottomsheetContainer)
        );
        bottomSheetView.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bottomSheetDialog.dismiss();

            }
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
        setAdapter(1, bottomSheetView, bottomSheetDialog);
    }

    /**
     * Returns a new empty list on each call. setAdapter prepares its data through
     * Util.bottomSheetDataToLoad instead.
     */
    public ArrayList<SlotBean> bottomSheetDataToLoad() {
        ArrayList<SlotBean> slotBeans = new ArrayList<>();

        return slotBeans;

    }


    /**
     * Adds every availability id from completeTestBeanList to StaticValues.crtSlotCreation, then
     * keeps one copy of each by passing them through a HashSet. Ids 3, 1, 3 leave 1 and 3, in the
     * set's order.
     */
    public void availIdFilter() {
        Log.w("BEFORE AVAIL ID  ", "FILETER " + completeTestBeanList.size() + "\n" + Converter.convertTestBeansToJson(completeTestBeanList));
        Set<Integer> intset = new HashSet<>();
        for (int i = 0; i < completeTestBeanList.size(); i++) {

            Log.w("BEFORE AVAIL ID1  ", "FILETER1 " + completeTestBeanList.get(i).getAvailability_id() + "\n" + completeTestBeanList.get(i).getTestCode());
            StaticValues.crtSlotCreation.add(completeTestBeanList.get(i).getAvailability_id());

        }
        Log.w("BEFORE AVAIL ID2  ", "FILETER2 " + StaticValues.crtSlotCreation);

        // Drop duplicate availability ids
        intset.addAll(StaticValues.crtSlotCreation);
        StaticValues.crtSlotCreation.clear();
        StaticValues.crtSlotCreation.addAll(intset);
        Log.w("BEFORE AVAIL ID3  ", "FILETER3 " + StaticValues.crtSlotCreation);
    }


    /**
     * Marks the pincode field with an error and scrolls up to it.
     */
    public void pincodeValidation() {
        pincode.setError("Please enter pincode to get your location");
        scrollView.setScrollY(0);

    }


    /**
     * Opens the camera with IMAGE_REQUEST when every permission is already held. Otherwise a
     * request goes out, and onRequestPermissionsResult opens the camera once all are granted.
     */
    public void checkCameraPermission(Activity activity) {

        if (checkAndRequestPermissions()) {

            // carry on the normal flow, as the case of  permissions  granted.
            Log.w("yes ", "yes ");
            loadCamera(activity, IMAGE_REQUEST);
        } else {
            Log.w("No ", "No");
        }

    }


    /**
     * Collects the camera, read-storage and write-storage permissions not yet granted and requests
     * them in one call. Returns true only when none were missing.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);

            return false;
        }
        return true;


    }

    /**
     * Permissions granted earlier are not part of the request, so the map starts with all three
     * marked granted, and the results overwrite only those that were asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.w("Check1", "Permission callback called-------");
        // REQUEST_ID_MULTIPLE_PERMISSIONS matches the request sent from checkAndRequestPermissions.
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {

            Map<String, Integer> perms = new HashMap<>();
            // Initialize the map with the three permissions
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            // Fill with actual results from user
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for all three permissions
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("camera ", "camera,xternal storage permission granted");

                    // Uses the static activity and the same result code, IMAGE_REQUEST, as
                    // checkCameraPermission.
                    loadCamera(activity, IMAGE_REQUEST);
                } else {
                    Log.w("camera 1", "Some permissions are not granted ask again ");
                    // Explain why the permissions are needed when the system allows a rationale
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        showDialogOK("Make sure to grant camera and location permission inorder to snap a referral form",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * A plain message dialog whose OK button is bound to okListener.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .create()
                .show();
    }




    /**
     * Full-photo upload path. The bitmap is base64-encoded with Base64.DEFAULT and either added or
     * placed at replaceImage. It is sent as "image=data:image/png;base64," + data, which is also
     * stored under base64Img. Before checkInternet 10 sends it, insertImage(1) tags the entry with
     * that text.
     */
    public void sendImageRequest(Bitmap image) {


        int sizeImage = imageDetails.size();

        Log.w("IIIMMMAAA ", "SSSIIIZZZEEE " + imageDetails.size());


        encodedImage = Base64.encodeToString(Utility.byteImage(image), Base64.DEFAULT);


        viewImage.setVisibility(View.VISIBLE);


        // 100 means a new image is added instead of replacing an existing one
        if (replaceImage != 100) {
            imageDetails.get(replaceImage).setEncoImage(encodedImage);
        } else {
            Log.w("New Image ", "New Image ");
            imgDet = new ImageDetail(sizeImage + 1, "Referral form  " + (sizeImage + 1), encodedImage, "", "");
            imageDetails.add(imgDet);
        }


        if (imageDetails.size() == 1) {
            viewImage.setText("Click here to View Image");
        } else if (imageDetails.size() > 1) {
            viewImage.setText("Click here to View Images");


        }


        Log.w("image cap list ", "image cap list " + imageCapList.toString());


        Util.storedIntoSharedPreference(getApplicationContext(), "EncImg", encodedImage);


        try {
            String encodedKey = URLEncoder.encode("image", "UTF-8");
            enco = encodedKey + "=data:image/png;base64," + encodedImage;
            Log.w("EEECCCOOO", "EEECCCCOO " + enco);

            Util.storedIntoSharedPreference(getApplicationContext(), "base64Img", enco);

            checkInternet = 10;
            insertImage(1, enco);

            checkOnline("", false, 0);

            String url = URLDecoder.decode(enco, "UTF-8");


            Log.w("decode ", "url " + url);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * Links images to their upload state. k 1 stores reqImage on the entry whose data equals
     * encodedImage. k 2 stores reqImage as the server name on the entry whose upload text equals
     * enco, and k 3 removes that entry. Once any image exists, the snap label reads "Add referral
     * form".
     */
    public void insertImage(int k, String reqImage) {

        Log.w("3333", "3333 " + imageDetails.size());

        if (imageDetails.size() > 0) {
            snapPic.setText("Add referral form");
        }

        if (k == 1) {

            for (int i = 0; i < imageDetails.size(); i++) {
                if (imageDetails.get(i).getEncoImage().equalsIgnoreCase(encodedImage)) {
                    Log.w("true ", "true for 1 " + i);

                    imageDetails.get(i).setRequestImage(reqImage);
                    Log.w("RI ", "RI " + imageDetails.get(i).getRequestImage());
                }
            }
        } else if (k == 2) {

            for (int i = 0; i < imageDetails.size(); i++) {
                if (imageDetails.get(i).getRequestImage().equalsIgnoreCase(enco)) {
                    Log.w("true ", "true for 2 " + i);

                    imageDetails.get(i).setImageformat(reqImage);

                    Log.w("IF ", "IF " + imageDetails.get(i).getImageformat());
                }
            }
        } else if (k == 3) {

            for (int i = 0; i < imageDetails.size(); i++) {
                if (imageDetails.get(i).getRequestImage().equalsIgnoreCase(enco)) {
                    Log.w("true ", "true for 2 " + i);

                    Log.w("IF ", "IF " + imageDetails.get(i).getImageformat());

                    imageDetails.remove(i);
                }
            }
        }
    }



    /**
     * Shows the upload dialog in animationDialogue: k 1 shows the uploading animation, k 2 the
     * success animation, which closes after 2500 ms. The user cannot cancel it.
     */
    public void imageAlertDialog(Activity activity, int k) {

        Log.w("Image Alert Dialog ", "ACTIVITY " + activity.toString());

        LottieAnimationView lottieAnimationView1, lottieAnimationView2;
        TextView text;

        View imageAlertLayout = activity.getLayoutInflater().inflate(R.layout.alertdilayout, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity, R.style.DialogSlideAnim);

        alert.setView(imageAlertLayout);
        animationDialogue = alert.show();


        lottieAnimationView1 = (LottieAnimationView) imageAlertLayout.findViewById(R.id.animation_view_success);
        lottieAnimationView2 = (LottieAnimationView) imageAlertLayout.findViewById(R.id.animation_view_sent);

        text = (TextView) imageAlertLayout.findViewById(R.id.imageStatus);


        if (k == 1) {

            lottieAnimationView1.setVisibility(View.VISIBLE);
            lottieAnimationView2.setVisibility(View.GONE);
            text.setText("Uploading ...");

        } else if (k == 2) {
            lottieAnimationView1.setVisibility(View.GONE);
            lottieAnimationView2.setVisibility(View.VISIBLE);
            text.setText("Uploaded Successfully");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    animationDialogue.dismiss();

                }
            }, 2500);
        }


        LinearLayout internet = imageAlertLayout.findViewById(R.id.internet);
        TextView title = imageAlertLayout.findViewById(R.id.title);
        TextView pending_task = imageAlertLayout.findViewById(R.id.pending_task);
        Button accept = imageAlertLayout.findViewById(R.id.accept);
        Button cancel = imageAlertLayout.findViewById(R.id.cancel);
        LinearLayout linearLayoutCancel = imageAlertLayout.findViewById(R.id.close);


        animationDialogue.setCanceledOnTouchOutside(false);
        animationDialogue.setCancelable(false);

        Util.setTextViewTypeFaceR(
                new TextView[]{text}, activity);

        animationDialogue.show();
        animationDialogue.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

    }


    /**
     * Starts the camera only when an app can take the photo and the file was created. The photo is
     * written to that file through FileProvider, and the result returns to act with the given code
     * as its request code.
     */
    public void loadCamera(Activity act, int resultCode) {

        Log.w("Load camera ", "Load camera " + act.toString());


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(act.getPackageManager()) != null) {

            Log.w("aaaaa ", "AAAAA ");
            // Create the File where the photo should go
            File photoFile = null;

            try {
                photoFile = createImageFile(act);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            Log.e("LLOOAADD CCAAMMEERRAA ", "photoFile----------> :" + photoFile);

            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(act,
                        "com.fenvivan.aarthiscansandlabs",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                act.startActivityForResult(intent, resultCode);
            }
        }
    }






    /**
     * Creates an empty .jpg in the app's external pictures folder, named "Referral_form" +
     * yyyyMMdd_HHmmss + "_" plus the digits createTempFile adds. Its path is recorded in imagePath
     * for the camera result.
     */
    public File createImageFile(Context mcontext) throws IOException {
        // Create an image file name
        Log.w("CCREEAte image ","file ");
        String imageFileName = "Referral_form" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = mcontext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        imagePath = image.getAbsolutePath();
        Log.w("IIINNNIII ","PPAATTHH "+imagePath);
        long length = image.length();
        long length1 = image.getTotalSpace();
        Log.w("FILE Upload ", "File Upload "+ length +" , "+ length1 );
        return image;
    }

    /**
     * Lists the images in a dialog. Tapping one opens its preview, with its position as the index
     * to replace. The add button only closes the list, and shows the limit message at 5.
     */
    public void setImageDialog(Activity activity) {
        Log.w("dialog","dialog");
        imgDialog = new Dialog(activity);
        imgDialog.setContentView(R.layout.imagelist);
        imgDialog.setCanceledOnTouchOutside(false);
        Button imagebucancel = imgDialog.findViewById(R.id.imageCancelButton);
        TextView listtext = imgDialog.findViewById(R.id.listimagestext);
        addButton = imgDialog.findViewById(R.id.addButton);
        LinearLayout linearLayout = imgDialog.findViewById(R.id.close);
        imgDialog.show();
        Util.setTextViewTypeFaceB(new TextView[] {listtext},CreateNewScreenModified.activity);
        Util.setButtonTypeFaceB(new Button[]{imagebucancel},CreateNewScreenModified.activity);
        ListView imageList = imgDialog.findViewById(R.id.imagelistview);
        imageListAdapter = new ImageListAdapter(activity, R.layout.imageadapter, imageDetails);
        imageList.setAdapter(imageListAdapter);
        imagebucancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgDialog.dismiss();
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDialog.dismiss();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgDialog.dismiss();
                if (imageDetails.size() == 5) {
                    Toast.makeText(getApplicationContext(), "Pictures limit is only 5", Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.w("iiiii ","iiiiii "+position);
                openImage(CreateNewScreenModified.activity, imageDetails.get(position).getEncoImage(),position);
                imgDialog.dismiss();
            }

        });
    }

    /**
     * Sets replaceImage to the position so a new capture replaces this image. The image is decoded
     * into StaticValues.bitmap, and the preview opens in mode 10 with a JSON snapshot of
     * imageDetails.
     */
    public void openImage(Activity activity, String encoImage,int replaceImage){
        this.replaceImage = replaceImage;
        String s = Converter.convertimageDetailsToJson(imageDetails);
        StaticValues.bitmap  = Utility.encodeImage(encoImage);
        cameraTask(activity,alertDialog,"Captured Image","ok", "Another Snap",10,replaceImage,s);
    }

    /**
     * When b is true, the given activity becomes the static one and the camera flow starts again.
     */
    public void anotherSnap(Activity activity, boolean b) {
        if (b) {
            CreateNewScreenModified.activity = activity;
            checkCameraPermission(activity);
        }

    }
    /**
     * Compresses the bitmap to PNG at quality 100 and hands the bytes over through
     * StaticValues.byteArray. The picture extra carries only the array's toString text.
     */
    public void imagePreviewRedirect(Bitmap imgbtp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        imgbtp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Log.e("BYTEARRAY ","ByteArray "+byteArray.toString());
        String baString = byteArray.toString();
        StaticValues.byteArray = byteArray;

        Intent intent = new Intent(this, ViewImageAct.class);
        intent.putExtra("picture", baString);
        intent.putExtra("from", "main");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    /**
     * Mode 10 is the image preview, with "Remove" and the another-snap button; modes 3, 6, 9 and
     * 500 or more hide the accept button. In mode 10, Remove moves the image at removedPosition
     * from the JSON snapshot to removedImageDetails, saves the rest under ImageData and reloads
     * the list, which renumbers it. The cancel button retakes the photo, which replaces the
     * previewed image because replaceImage still holds its position.
     */
    public void cameraTask(Activity activity, AlertDialog alertDialog, String s, String okay, String another, int i, int removedPosition, String s1) {
        Log.w("LOg out ","main value "+i);
        this.dialogue = alertDialog;
        View promptsView = activity.getLayoutInflater().inflate(R.layout.snaplayout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(promptsView);
        dialogue = alertDialogBuilder.show();
        LinearLayout internet_not_available_text = promptsView.findViewById(R.id.internet);
        TextView title = promptsView.findViewById(R.id.title);
        TextView pending = promptsView.findViewById(R.id.pending_task);
        Button accept = promptsView.findViewById(R.id.accept);
        Button cancel = promptsView.findViewById(R.id.cancel);
        LinearLayout imagelayout = promptsView.findViewById(R.id.imageLayout);
        ImageView finalImage = promptsView.findViewById(R.id.finalImage);
        LinearLayout close = promptsView.findViewById(R.id.close);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        pending.setText(s);
        cancel.setText(another);
        if (i == 10) {
            accept.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            imagelayout.setVisibility(View.VISIBLE);
            finalImage.setImageBitmap(StaticValues.bitmap);
            close.setVisibility(View.VISIBLE);
            accept.setText("Remove");
        } else {
            imagelayout.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            accept.setText(okay);
        }
        finalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePreviewRedirect(StaticValues.bitmap);
            }
        });
        if (i == 3 || i == 6 || i == 9 || i >= 500) {
            accept.setVisibility(View.GONE);
        } else if (i == 10) {
            accept.setVisibility(View.VISIBLE);
        } else {
            accept.setVisibility(View.VISIBLE);
        }
        Util.setTextViewTypeFaceR(new TextView[]{title, pending}, activity);
        Util.setButtonTypeFaceB(new Button[]{accept, cancel}, activity);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (i == 10) {
                    getImageDetails = new ArrayList<>();
                    getImageDetails = Converter.convertJsonToimageDetails(s1);
                    removedImageDetails.add(getImageDetails.get(removedPosition));
                    getImageDetails.remove(removedPosition);
                    Util.storedIntoSharedPreference(activity, "ImageData", Converter.convertimageDetailsToJson(getImageDetails));
                    Log.w("After image ", "position removal " + Converter.convertimageDetailsToJson(getImageDetails));
                    dialogue.dismiss();
                    imageBeanFromUtil();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogue.dismiss();
                dialogue.cancel();
                if (i == 10) {
                    anotherSnap(activity, true);
                }

            }
        });
        dialogue.show();

    }
    /**
     * Comma-joins the server names of the images. Two images named X and Y give "X,Y"; an empty
     * list gives "".
     */
    public static String commonBuilder(ArrayList<ImageDetail>imagePath){
        StringBuilder imageIds = new StringBuilder();
        for (int i = 0; i < imagePath.size(); i++) {
            ImageDetail imageDetail = imagePath.get(i);
            if (imageIds.length() > 0) {
                imageIds.append(",");
            }
            imageIds.append(imageDetail.getImageformat());
        }
        String imageId = imageIds.toString();
        Log.w("FINAL IMAGES ","SEND "+imageId);
        return imageId;
    }
    /**
     * Replaces imageDetails with the list saved under ImageData, renumbered by rearrangeImage. The
     * view link shows only while images remain.
     */
    public void imageBeanFromUtil() {
        Log.w("BEFORE COM111 BINE ","BEF COMB "+imageDetails.size());
        imageDetails.clear();
        Log.w("BEFORE COMBINE ","BEF COMB "+imageDetails.size());
        ArrayList<ImageDetail> imageDetails1 = new ArrayList<>();
        String imagetoBString = Util.retrieveFromSharedPrefrenceS(activity,"ImageData");
        imageDetails1 = Converter.convertJsonToimageDetails(imagetoBString);

        imageDetails1 = rearrangeImage(imageDetails1);
        Log.w("AFT COMBINE ","AFTE COMB "+imageDetails.size());
        if (imageDetails.size() != 0) {
            viewImage.setVisibility(View.VISIBLE);
        } else {
            viewImage.setVisibility(View.GONE);
        }

    }

    /**
     * Numbers the images from 1 and names them "Referral form " + " " + number, so the second is
     * "Referral form  2" with two spaces. The list then becomes the screen's imageDetails.
     */
    public ArrayList<ImageDetail> rearrangeImage(ArrayList<ImageDetail> imageDetails) {
        String name = "Referral form ";
        for (int i = 0; i < imageDetails.size(); i++) {
            imageDetails.get(i).setId(i + 1);
            imageDetails.get(i).setImage_name(name + " " + (i + 1));
        }
        this.imageDetails = imageDetails;
        return imageDetails;
    }
    /**
     * Opens the referral picker on the list already in memory, or on an empty one if there is
     * none. The choice arrives in selectedReferralFromAdapter.
     */
    public void referralAdapterRefreshModified() {
        Log.d("Referral initial ", "check " + categoryLists);
            if (categoryLists == null) {
                categoryLists = Converter.convertJsonTocategoryLists("[]");
            }

        Log.d("referral method ", "refresh " + categoryLists.size());
        Log.d("referral method CL ", "refreshCL " + Converter.convertcategoryListsToJson(categoryLists));
        searchReferralData = "";
        Log.e("Activity1 ", "activity1 " + activity);
        Util.referralPendingTaskWithoutRequestModified(activity, referralDialog, "", "OK", categoryLists, mainPageConnect, searchReferralData,1);
    }
    /**
     * The same picker, but the list is reloaded from the CategoryList preference first.
     */
    public void referralAdapterRefresh() {
        Log.d("Referral initial ", "check " + categoryLists);
        if (categoryLists == null) {
            categoryLists = Converter.convertJsonTocategoryLists("[]");
        } else {
            categoryLists = Converter.convertJsonTocategoryLists(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"CategoryList"));
        }
        Log.d("referral method ", "refresh " + categoryLists.size());
        Log.d("referral method CL ", "refreshCL " + Converter.convertcategoryListsToJson(categoryLists));
        searchReferralData = "";
        Log.e("Activity1 ", "activity1 " + activity);
        Util.referralPendingTaskWithoutRequest(activity, referralDialog, "", "OK", categoryLists, mainPageConnect, searchReferralData,1);
    }

    /**
     * Fills the reference doctor with the chosen referral. Its id is kept for ref_doctor, its
     * cusid for the order reference field, and its form flag for the referral-form check.
     */
    public void selectedReferralFromAdapter(Activity activity, CategoryList categoryList) {
        Log.w("ACT1 ", "ACT1 " + activity);
        Log.d("RN", "RN " + Converter.convertCategoryListToJson(categoryList));
        referenceDoctor.setText(categoryList.getDescription());
        referenceDoctor.setError(null);
        this.categoryList = categoryList;
        StaticValues.referrelId = String.valueOf(categoryList.getId());
        StaticValues.referralText = this.categoryList.getId();
        StaticValues.selectedReferralCusid = this.categoryList.getCusid();
        Log.d("rf", "rf " + this.categoryList.getForm());
        StaticValues.referalform = this.categoryList.getForm();
        Util.orderreferrallayouttoggle(activity, 2, null, null, orderreference);
        Log.d("RN1 ", "RN1 " + Converter.convertCategoryListToJson(this.categoryList));
        Log.d("RN2 ", "RN2 " + categoryList.getId() + " , " + StaticValues.referrelId);
        Log.d("RF ", "RF " + StaticValues.referalform);
    }

    /**
     * Opens the city picker; the choice arrives in selectedCityFromAdapter.
     */
    public void cityAdapterRefresh() {
        Log.d("Referral initial ", "check " + cityBeans);
        if (cityBeans == null) {
            cityBeans = Converter.convertJsonToCityBeans("[]");
        }
        Log.d("city method ", "refresh " + cityBeans.size());
        Log.d("city method CL ", "refreshCITY " + Converter.convertCityBeansToJson(cityBeans));
        Util.cityBuild(activity, referralDialog, "", cityBeans, "");
    }

    /**
     * A new city clears the branch and stores the city's id and name. Its branches are saved under
     * IndividualBranch for the branch picker.
     */
    public void selectedCityFromAdapter(Activity activity, CityBean cityBean) {
        Log.w("ACT1 ", "ACT1 " + activity);
        Log.d("RN", "RN " + Converter.convertCityBeanToJson(cityBean));
        branch.setText("");
        branch.setVisibility(View.VISIBLE);
        city.setText(cityBean.getArea_name());
        this.cityBean = cityBean;
        StaticValues.cityId = cityBean.getId();
        StaticValues.cityName = this.cityBean.getArea_name();
        StaticValues.city = String.valueOf(StaticValues.cityId);
        if (city.getText().toString().length() > 0) {
            branchDatas = Util.filterBranch(activity);
        } else {
            branchDatas = Converter.convertJsonToBranchDatas("[]");
        }
        Util.storedIntoSharedPreference(activity, "IndividualBranch", Converter.convertBranchDatasToJson(branchDatas));
        Log.d("CN1 ", "CN1 " + Converter.convertCityBeanToJson(this.cityBean));
        Log.d("CN2 ", "CN2 " + this.cityBean.getId() + " , " + StaticValues.cityId);
        Log.d("RETRIEVE BRANCH ", "For currentCITY " + Util.retrieveFromSharedPrefrenceS(activity, "IndividualBranch"));
    }
    /**
     * Opens the branch picker on the branches saved for the current city.
     */
    public void branchAdapterRefresh() {
        Log.d("RETRIEVE BRANCH1 ", "For currentCITY1 " + Util.retrieveFromSharedPrefrenceS(activity, "IndividualBranch"));
        branchDatas = Converter.convertJsonToBranchDatas(Util.retrieveFromSharedPrefrenceS(activity, "IndividualBranch"));
        Log.d("city method ", "refresh " + branchDatas.size());
        Log.d("city method CL ", "refreshCITY " + Converter.convertCityBeansToJson(cityBeans));
        Util.branchBuild(activity, referralDialog, "", branchDatas, "");
    }

    /**
     * Stores the branch id and name and shows the category field. When a category is already set,
     * the product list is fetched with checkInternet 11.
     */
    public void selectedBranchFromAdapter(Activity activity, BranchData branchData) {
        Log.w("ACT1 ", "ACT1zzzzzzzzzzzzzzzzzzzzzzzzz " + activity);
        Log.d("RN", "RN " + Converter.convertBranchDataToJson(branchData));
        branch.setText(branchData.getBranchName());
        this.branchData = branchData;
        category.setVisibility(View.VISIBLE);
        StaticValues.branchId = this.branchData.getBranch_id();
        StaticValues.branch = String.valueOf(StaticValues.branchId);
        Log.d("BN1 ", "BN1 " + Converter.convertBranchDataToJson(this.branchData));
        Log.d("BN2 ", "BN2 " + branchData.getBranch_id() + " , " + StaticValues.branchId
                + "\n" + category.getText().toString() + " , " + branch.getText().toString());
        StaticValues.branchName = this.branchData.getBranchName();
        if (category.getText().toString().length() > 0 && branch.getText().toString().length() > 0) {
            Log.d("Product hit R1 ", "From branch1 ");
            checkInternet = 11;
            checkOnline("", false, 0);
        } else {
            Log.d("Product hit NR1 ", "From branch2 ");
        }
    }

    /**
     * Opens the category picker with the choices from Util.setCategories.
     */
    public void categoryAdapterRefresh() {
        Log.d("Referral initial ", "check " + cityBeans);
        Log.d("cate method ", "refresh " + branchDatas.size());
        Log.d("cate method CL ", "refreshCITY " + Converter.convertBranchDatasToJson(branchDatas));
        Util.categoryBuild(activity, referralDialog, "", Util.setCategories(), "");
    }

    /**
     * Stores the category name. When a branch is already set, the product list is fetched with
     * checkInternet 11.
     */
    public void selectedCategoryFromAdapter(Activity activity, String category) {
        Log.w("ACT1 ", "ACT1 " + activity);
        Log.d("RN", "RN " + category);
        this.category.setText(category);
        StaticValues.categoryName = category;
        Log.d("CAN1 ", "CAN1 " + category);
        Log.d("CAN2 ", "CAN2 " + category + " , " + StaticValues.categoryName);
        if (branch.getText().toString().length() > 0 && this.category.getText().toString().length() > 0) {
            Log.d("Product hit R1 ", "From category1 ");
            checkInternet = 11;
            checkOnline("", false, 0);
        } else {
            Log.d("Product hit NR1 ", "From category2 ");
        }
    }

    /**
     * Shows the fee rows, hides those whose value is "0", and returns the fees to add to the item
     * total. The home collection fee is always counted and flagged. Prandial and disposal count
     * only when Util finds items that need them. For example, hc "100", prandial "50" needed and
     * disposal "20" not needed give 150.
     */
    public float setPrandialHCCharges(Activity activity) {
        float amt;
        hcCharge.setVisibility(View.VISIBLE);
        if(StaticValues.hc_charge.equalsIgnoreCase("0")) {
            Log.w("hidden", "hchcarge");
            hcCharge.setVisibility(View.GONE);
        }
       if(StaticValues.prandial.equalsIgnoreCase("0")) {
           Log.w("hidden", "prandial");
           prandialAmt.setVisibility(View.GONE);
       }
        if(StaticValues.disposal.equalsIgnoreCase("0")) {
            Log.w("hidden", "prandial");
            disposal_amt.setVisibility(View.GONE);
        }
        hcCharge.setText("Home Collection Fee = ₹" + StaticValues.hc_charge);
        StaticValues.ishccharge = true;
        if (Util.prandialExistence(activity, testBeanArrayList )) {
            Log.w("No hidden", "showall");
            prandialAmt.setText("Prandial Fee = ₹" + StaticValues.prandial);
            StaticValues.isprandial = true;
            float hc_charge = Float.parseFloat(StaticValues.hc_charge);
            float prandial = Float.parseFloat(StaticValues.prandial);
            amt = hc_charge + prandial;
        } else {
            prandialAmt.setVisibility(View.GONE);
            prandialAmt.setText("Prandial Fee = ₹0");
            StaticValues.isprandial = false;
            Log.w("hidden", "prandial");
            amt = Float.parseFloat(StaticValues.hc_charge);
        }
        // The disposal fee is added to the home collection (and prandial) fees counted above.
        if (Util.disposalExistence(activity, testBeanArrayList )) {

            Log.w("DIS No hidden", "DISshowall");
            disposal_amt.setVisibility(View.VISIBLE);
            disposal_amt.setText("Disposal Fee = ₹" + StaticValues.disposal);
            StaticValues.isDisposal = true;

            float disposal = Float.parseFloat(StaticValues.disposal);

            amt = amt + disposal;

        } else {
            disposal_amt.setVisibility(View.GONE);
            disposal_amt.setText("Disposal Fee = ₹0");
            StaticValues.isDisposal = false;
            Log.w("hidden", "disposal");
        }
        return amt;
    }
    /**
     * Sets teamBean's hc_charge to "YES" when the fee is non-null, non-empty and not "0", and to
     * "NO" otherwise.
     */
    public void yesNoFinder() {
        int i = StaticValues.hc_charge != null && !StaticValues.hc_charge.equalsIgnoreCase("") && !StaticValues.hc_charge.equalsIgnoreCase("0")
                ? 1 : 0;
        String yes_no = null;
        if (i == 1) {
            yes_no = "YES";
        } else {
            yes_no = "NO";
        }
        teamBean.setHc_charge(yes_no);
        int j = StaticValues.prandial != null && !StaticValues.prandial.equalsIgnoreCase("") && !StaticValues.prandial.equalsIgnoreCase("0")
               ? 1 : 0;

    }

    public void pictureUploadImplementatio() {
    }


}
