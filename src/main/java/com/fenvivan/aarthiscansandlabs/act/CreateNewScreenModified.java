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

/*
 * Screen that builds the add-customer form.
 */
public class CreateNewScreenModified extends AppCompatActivity implements MainPageConnect, AmountConnect {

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
    public String slotDataFromJSON;
    ArrayAdapter<String> arrayAdapter, patientAdapter;
    ListView listView;
    public int slotSize;

    static Activity activity;
    static int accuracyCheckInClass;
    static ArrayList<String> a;
    Float totaltestAmount = 0f;
    private Calendar myCalendar1;
    private DatePickerDialog datePickerDialog1;

    private Calendar myCalendar2;
    private DatePickerDialog datePickerDialog2;
    private int selectionGender = 0;
    private ArrayList<TestBean> testBeanArrayList = new ArrayList<TestBean>();
    private ArrayList<TestBean> completeTestBeanList = new ArrayList<TestBean>();
    private TeamBean teamBean = new TeamBean();
    private int minteger = 0;
    private float sum = 0F;
    ArrayList<SlotBean> slotBeans = new ArrayList<SlotBean>();
    ArrayList<TubeBean> testTubeList = new ArrayList<TubeBean>();
    ArrayList<TubeBean> packageTubeList = new ArrayList<TubeBean>();
    private ArrayList<TestBean> tbTestType = new ArrayList<TestBean>();
    private ArrayList<TestBean> tbPackageType = new ArrayList<TestBean>();
    private StringBuilder appendTestCode = new StringBuilder();
    StringBuilder appendTPCode = new StringBuilder();
    boolean isSetting = false;
    int keyboardCheck = 0;
    ArrayList<MemberBean> memberBeans = new ArrayList<>();
    ArrayList<MemberBean> storeMemberBeans = new ArrayList<>();
    JSONObject jsonObject;
    private LinearLayout listLayout;
    int checkCrtNumber, checkInternet, uId, userType;
    int requestToggle = 1;
    String timeResponse, dateOfBirth;
    ArrayList<TimeBean> timeBeans = null;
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
    public static final int REQUEST_SETTINGS = 99;
    private AlertDialog dialogue;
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
    static final int REQUEST_IMAGE_CAPTURE = 1;
    public Uri targetUri;
    ImageView addIcon;
    ImageDetail imgDet;
    Button addButton;
    public String imagePath;
    int replaceImage = 100;
    Button imageButton;
    public ArrayList<ImageDetail> imageDetails = new ArrayList<>();
    public ArrayList<ImageDetail> firstImage = new ArrayList<>();
    public static ArrayList<ImageDetail> getImageDetails;
    int i = 0;
    public final int IMAGE_REQUEST = 102;
    String mobileNumber;
    String encodedImage = null;
    public String enco = null;


    String defaultCategory;
    static final int reqLoc = 199;
    int otpResponse;

    public ArrayList<String> imageCapList = new ArrayList<>();
    StringBuilder stringBuilder = new StringBuilder();
    public ArrayList<ImageDetail> removedImageDetails = new ArrayList<>();

    ArrayList<CategoryList> categoryLists = new ArrayList<>();
    CategoryList categoryList = new CategoryList();
    String searchReferralData = "";
    ArrayList<CityBean> cityBeans = new ArrayList<>();
    CityBean cityBean = new CityBean();

    ArrayList<BranchData> branchDatas = new ArrayList<>();
    BranchData branchData = new BranchData();
    public final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    String ageNumber;
    String random_string;
    String passcode;
    public static Dialog imgDialog;
    boolean redirectFromOrderCreation, nonactive, checkDate;
    public boolean bottomSheetOpenOrNot;
    public ImageListAdapter imageListAdapter;

    @Override
    public void onResume() {
        super.onResume();
        Log.w("RE", "RE " + requestToggle);
        Log.w("Accuracy check ", "in class " + accuracyCheckInClass);
        // Only an accuracyCheckInClass value of exactly 2 starts the timer; every other value,
        // including the static default 0, sends the user to settings on each resume.
        if (accuracyCheckInClass == 2) {
            Log.w("Start timer for ", "for accuracy " + accuracyCheckInClass);
            // Util.startTimer and Util.redirectSettings receive the static activity field, not
            // this, so they act on whatever was last stored there and may get null if nothing was
            // ever assigned.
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

    @Override
    public void onDestroy() {
        // The stored "SlotBeanStore" value is logged before and after it is reset, so the log
        // shows what this screen left behind.
        Log.w("on Destroy1 ", "on destroy1  " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore"));
        // StaticValues.referralText is static and outlives this activity, so it is reset to 0 here
        // so the next screen does not start with this one's referral state.
        StaticValues.referralText = 0;
        // imageDetails is cleared on destroy, but the static getImageDetails list and the static
        // viewImage view are left untouched.
        imageDetails.clear();
        // i is set to 1 here, not back to its initial 0.
        i = 1;
        // "SlotBeanStore" is overwritten with an empty string, so any later read of that
        // preference gets "" rather than this screen's slot data.
        Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore", "");
        Log.w("on Destroy2 ", "on destroy2  " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore"));
        // super.onDestroy() runs last so that getApplicationContext() is still available for the
        // preference calls above.
        super.onDestroy();
    }

    /**
     * Binds every view, applies the fonts and sets the self-references; the views must be found
     * here before any font helper or listener uses them.
     */
    private void initTerms() {

        actionBar = getSupportActionBar();

        // The back-button settings are applied before the title, and both use the bar returned
        // above, which can be null if the activity theme has no action bar.
        Util.actionBarSettingsBackButton(actionBar);

        actionBar.setTitle("Add Customer");

        // Every findViewById below returns null when the layout has no view with that id, so the
        // casts succeed and the failure only shows on first use.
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
        // viewImage is a static field, so it holds a reference to this activity's view hierarchy
        // after the activity is destroyed, until another instance overwrites it.
        viewImage = (TextView) findViewById(R.id.viewImage);

        // amountUpView and amountDownView are kept as plain Views, so any View type in the layout
        // can take these ids.
        amountUpView = findViewById(R.id.amountUpView);
        amountDownView = findViewById(R.id.amountDownView);
        totalAmount = (TextView) findViewById(R.id.totalAmount);


        // Each array below must list views already found above; any null entry reaches the Util
        // helper unchanged.
        Util.setEditTextTypeFaceR(new EditText[]{customerName, doorNo, streetName, landmark, location,
                        pincode, emailID, referenceDoctor, schduleDate, phoneNumber, dOB, age, serialNum, mobileVerify, otpverify,
                        city, branch, category, orderreference},
                getApplicationContext());
        // completeOrder is among the bold buttons while verifyButtonEdit and guestbutton are not,
        // so those two keep the layout font.
        Util.setButtonTypeFaceB(new Button[]{complete, addTest, male, female, others, verifyButton, otpButton, completeOrder},
                getApplicationContext());
        // dropDownCustomerName is an AutoCompleteTextView, which is a TextView subclass, so it can
        // go in the TextView array.
        Util.setTextViewTypeFaceR(new TextView[]{sex, addre, dropDownCustomerName, or, hcCharge,
                        prandialAmt, disposal_amt},
                getApplicationContext());
        // The bold TextView set (link, snapPic, viewImage, totalAmount) is separate from the
        // regular-weight set above, so each view gets only one typeface.
        Util.setTextViewTypeFaceB(new TextView[]{link, snapPic, viewImage, totalAmount}, getApplicationContext());

        // These fields point at this activity through its two interfaces, so code that takes a
        // MainPageConnect or AmountConnect can call back into it.
        mainPageConnect = this;
        amountConnect = this;

        // a is static, so creating a new list here discards any list left by an earlier instance
        // of this screen.
        a = new ArrayList<>();
    }
}
