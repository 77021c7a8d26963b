package com.fenvivan.aarthiscansandlabs.act;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.CategoryList;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.commonfiles.Utility;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own MainPageConnect, so every Util.sendRequest made here delivers its reply to
 * connect. It is also the click listener for the slot images and titles.
 */
public class EditUserDetails extends AppCompatActivity implements MainPageConnect, View.OnClickListener {
    /**
     * Request code for the system Settings screen opened from the offline dialog. onActivityResult
     * dismisses that dialog when this code comes back.
     */
    public static final int reqSet = 99;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Shared by all instances because it is static. The upload paths only read its size for
     * logging; checkOnline builds its own local list of the same name.
     */
    public static ArrayList<String> images = new ArrayList<>();
    public Activity activity;
    /**
     * Absolute path of the file that createImageFile makes for the camera to write into. The
     * IMAGE_REQUEST branch of onActivityResult reads the photo back from it, so it must be set
     * before the camera is launched.
     */
    public String imagePath;
    public boolean mandatoryCheck;
    public int length;
    public AlertDialog dialogue;
    /**
     * Slot number from 1 to 5 of the last tapped photo slot. An upload reply handled in connect
     * stores its image in whichever slot this holds at that moment, so it links a tap to a reply
     * that arrives later.
     */
    public int toggleImage = 0;
    int i = 1;
    /**
     * Existing referral-form file names split from teamBean.getReferral_form() in onCreate. Only
     * indices 0 to 4 are mapped to slots.
     */
    public String[] arr;
    /**
     * Progress or success dialog from imageAlertDialog. Each call replaces it; connect and
     * checkOnline dismiss whichever dialog it holds.
     */
    public AlertDialog animationDialogue;
    /**
     * Used by dispatchTakePictureIntent and matched in onActivityResult. It shares the value 1
     * with REQUEST_ID_MULTIPLE_PERMISSIONS, but one is an activity-result code and the other a
     * permission-result code, so they are handled in different callbacks.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int reqLoc = 199;
    /**
     * Written by the static accuracyCheck and read in onResume. The value 2 starts the timer, and
     * every other value, including the initial 0, redirects to settings.
     */
    static int accuracyCheckInClass;
    static ArrayList<TestBean> testBeanArrayList = new ArrayList<>();
    /**
     * File names of existing photos the user removed. They are sent for deletion only after the
     * server accepts the update in connect.
     */
    public ArrayList<String> removedImageList = new ArrayList<>();
    /**
     * Static view references that each onCreate reassigns to the newest instance's views. The five
     * slots are addressed by position 1 to 5 throughout.
     */
    public static TextView firstImageTitle,secondImageTitle,thirdImageTitle,fourthImageTitle,fifthImageTitle;
    public static ImageView firstImageUrl,secondImageUrl,thirdImageUrl,fourthImageurl,fifthImageUrl;
    public static ImageView oneImageClose,twoImageClose,threeImageClose,fourImageClose,fiveImageClose;
    public static LinearLayout firstImgLayout,secondImgLayout,thirdImgLayout,fourthImgLayout,fifthImgLayout;
    public static LinearLayout firstImgClose,secondImgClose,thirdImgClose,fourthImgClose,fifthImgClose;
    public static int validateImage;
    /**
     * Latest instance, stored so that the static redirectLocation and accuracyCheck have an
     * activity to work with.
     */
    public static Activity findActivity;
    Button openSettings,tryAgain;
    TextView internetUnavailable,pleaseCheck;
    AlertDialog onlineDialogue;
    /**
     * Order being edited. onCreate replaces this placeholder with the object parsed from the
     * "TEAMBEANSTRINGS" extra, and its id is both the update target and the key that
     * fetchIndividualOrder searches for.
     */
    private TeamBean teamBean = new TeamBean();
    EditText editaddress;
    EditText editage;
    EditText editdob;
    TextView customerDobText;
    EditText editmailid;
    EditText editname;
    EditText desc_referral,desc_orderreference;
    /**
     * Backs the dd/MM/yy date listener declared further down. The date-of-birth field's own picker
     * uses myCalendar1.
     */
    final Calendar myCalendar = Calendar.getInstance();
    TextView staticdob;
    TextView staticmail;
    TextView staticname;
    TextView staticaddress;
    TextView staticgender;
    TextView staticreferral,staticorderreference;
    Button male;
    Button update;
    Button female;
    Button others;
    TextView or;
    /**
     * Id of the order last submitted by checkOnline(1). fetchIndividualOrder uses it to find the
     * refreshed order in the stored "team" list.
     */
    int orderID;
    ScrollView editScroll;
    private Calendar myCalendar1;
    private DatePickerDialog datePickerDialog1;
    Calendar myCalendar2;
    String testBeanString,teamBeanStrings;
    /**
     * 0 means no gender chosen, and 1, 2 and 3 are Male, Female and Others, as mapped by
     * genderSet. The gender buttons set it and checkOnline(1) sends it.
     */
    private int selectionGender = 0;
    AlertDialog referralDialog;
    ArrayList<CategoryList> categoryLists = new ArrayList<>();
    CategoryList categoryList = new CategoryList();
    int num;
    boolean isSetting = false;
    final int tap[] = {0};
    /**
     * Request code for the camera launch that writes to a file through loadCamera.
     * onActivityResult then reads the photo from imagePath.
     */
    public final int IMAGE_REQUEST = 102;
    /**
     * One flag per slot. A value of 1 means the slot shows an image, so a tap opens the viewer
     * instead of the camera; setImage sets it and removeExistingImage clears it.
     */
    int flag1 = 0,flag2 = 0,flag3 = 0,flag4 = 0,flag5 = 0;
    final int REQUEST_SETTINGS = 99;
    TextView unicode;
    LinearLayout orderreferencelayout;
    View orderreferenceview;
    int replaceImage = 100;
    /**
     * Payload of the most recent update request, rebuilt on each checkOnline(1) call.
     */
    JSONObject jsonObject;
    /**
     * Always this activity. It is passed to Util helpers so their replies arrive in connect.
     */
    private MainPageConnect mainPageConnect;
    String encodedImage = null;
    /**
     * Upload body in the form "image=data:image/png;base64,<data>". checkOnline(2) sends it only
     * when it is not null, so nothing is uploaded until a photo has been encoded.
     */
    String enco = null;
    /**
     * Runs on every return to the screen. When accuracyCheckInClass is 2, Util.startTimer runs;
     * otherwise Util.redirectSettings runs, and the same check repeats each time the activity
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.w("Accuracy check ","in class "+accuracyCheckInClass);
        if (accuracyCheckInClass == 2){
            Log.w("Start timer for ","for accuracy "+accuracyCheckInClass);
            Util.startTimer(activity);
        }else{
            Util.redirectSettings(activity);

        }

    }

    /**
     * Static entry point that needs findActivity to be set, so it depends on onCreate having run
     * at least once.
     */
    public static void redirectLocation()
    {
        new LocationOnOff_Similar_To_Google_Maps().enableLoc(findActivity);
    }

    /**
     * Records the result for onResume to act on and shows a location-mode alert on the latest
     * instance. The alert appears whatever result is passed in.
     */
    public static void accuracyCheck(int result){
        Log.w("Inside ","Team main screen "+result);
        accuracyCheckInClass = result;
        Util.showLocationAlert(findActivity, "NammaLab", "Please set the location mode to HIGH ACCURACY ");
    }

    /**
     * Everything is built synchronously, including the blocking downloads of existing photos, so
     * the screen appears only after they finish or fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_details);
        Log.e("Edit User ","Details ");

        activity = this;
        findActivity = this;

        // permitAll lets getBitmapFromURL open network connections on the main thread, both here
        // and in connect. Under Android's default policy on recent versions, that network access
        // would throw.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Runs before the views are looked up. Util.resumeClass receives this activity.
        Util.resumeClass(EditUserDetails.this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Used here only for logging. The update payload takes its id from teamBean.
        String id = Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"id");
        mainPageConnect = this;

        Log.e("userid",""+id);
        staticname = (TextView)findViewById(R.id.staticname);
        staticmail = (TextView)findViewById(R.id.staticmail);
        staticdob = (TextView)findViewById(R.id.staticdob);
        staticaddress= (TextView)findViewById(R.id.staticaddres);
        staticgender= (TextView)findViewById(R.id.staticgender);
        editname = (EditText)findViewById(R.id.desc_name);
        editmailid = (EditText)findViewById(R.id.desc_mail);
        editage = (EditText)findViewById(R.id.desc_dob);
        editdob = (EditText)findViewById(R.id.customer_dob);
        customerDobText = (TextView)findViewById(R.id.customer_dob_text);
        editaddress = (EditText)findViewById(R.id.desc_address);
        update = (Button)findViewById(R.id.update);
        male = (Button)findViewById(R.id.male);
        female = (Button)findViewById(R.id.female);
        others = (Button)findViewById(R.id.others);
        or = (TextView)findViewById(R.id.or);
        editScroll = (ScrollView)findViewById(R.id.editScroll);
        staticreferral= (TextView)findViewById(R.id.staticreferral);
        desc_referral  = (EditText)findViewById(R.id.desc_referral);


        staticorderreference= (TextView)findViewById(R.id.staticorderreference);
        desc_orderreference  = (EditText)findViewById(R.id.desc_orderreference);
        orderreferencelayout = (LinearLayout)findViewById(R.id.orderreferencelayout);
        orderreferenceview  = findViewById(R.id.orderreferenceview);
        // Mode 1 is passed with no extra argument. selectedReferralFromAdapter makes the same call
        // after a referral is picked, so the order-reference row is set the same way in both
        // places.
        Util.orderreferrallayouttoggle(activity,1,orderreferencelayout,orderreferenceview,null);

        // Referral
        Log.d("Referral ", "response " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"CategoryList"));


        // Referral choices come from the cached "CategoryList" preference. A categoryList reply in
        // connect refreshes that cache, and the referral methods replace a null list with an empty
        // one.
        categoryLists =  Converter.convertJsonTocategoryLists(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"CategoryList"));

        Log.e("Referral list ","Arraylist "+Converter.convertcategoryListsToJson(categoryLists ));


        firstImgLayout = (LinearLayout)findViewById(R.id.firstImgLayout);
        secondImgLayout = (LinearLayout)findViewById(R.id.secondImageLayout);
        thirdImgLayout = (LinearLayout)findViewById(R.id.thirdImageLayout);
        fourthImgLayout = (LinearLayout)findViewById(R.id.fourthImageLayout);
        fifthImgLayout = (LinearLayout) findViewById(R.id.fifthImgLayout);


        firstImgClose = (LinearLayout) findViewById(R.id.firstImgClose);
        secondImgClose = (LinearLayout) findViewById(R.id.secondImgClose);
        thirdImgClose  = (LinearLayout) findViewById(R.id.thirdImgClose);
        fourthImgClose = (LinearLayout)findViewById(R.id.fourthImgClose);
        fifthImgClose  = (LinearLayout)findViewById(R.id.fifthImgClose);


        // These activity listeners are replaced for the five close areas further down, where each
        // area gets its own anonymous listener.
        firstImgClose.setOnClickListener(this);
        secondImgClose.setOnClickListener(this);
        thirdImgClose.setOnClickListener(this);
        fourthImgClose.setOnClickListener(this);
        fifthImgClose.setOnClickListener(this);


        firstImageTitle = findViewById(R.id.firstImageTitle);
        secondImageTitle = findViewById(R.id.secondImageTitle);
        thirdImageTitle = findViewById(R.id.thirdImageTitle);


        fourthImageTitle = findViewById(R.id.fourthImageTitle);
        fifthImageTitle = findViewById(R.id.fifthImageTitle);

        firstImageTitle.setOnClickListener(this);
        secondImageTitle.setOnClickListener(this);
        thirdImageTitle.setOnClickListener(this);
        fourthImageTitle.setOnClickListener(this);
        fifthImageTitle.setOnClickListener(this);


        oneImageClose = (ImageView)findViewById(R.id.oneImageClose);
        twoImageClose = (ImageView)findViewById(R.id.twoImageClose);
        threeImageClose = (ImageView)findViewById(R.id.threeImageClose);
        fourImageClose = (ImageView)findViewById(R.id.fourImageClose);
        fiveImageClose = (ImageView)findViewById(R.id.fiveImageClose);


        firstImageUrl = (ImageView)findViewById(R.id.firstImageUrl);
        secondImageUrl = (ImageView)findViewById(R.id.secondImageUrl);
        thirdImageUrl = (ImageView)findViewById(R.id.thirdImageUrl);


        fourthImageurl = (ImageView)findViewById(R.id.fourthImageUrl);
        fifthImageUrl = (ImageView)findViewById(R.id.fifthImageUrl);

        firstImageUrl.setOnClickListener(this);
        secondImageUrl.setOnClickListener(this);
        thirdImageUrl.setOnClickListener(this);
        fourthImageurl.setOnClickListener(this);
        fifthImageUrl.setOnClickListener(this);

        // Close icons start hidden; setImage shows an icon only when its slot gets an image.
        oneImageClose.setVisibility(View.GONE);
        twoImageClose.setVisibility(View.GONE);
        threeImageClose.setVisibility(View.GONE);
        fourImageClose.setVisibility(View.GONE);
        fiveImageClose.setVisibility(View.GONE);



        Log.w("First Image Url ","FIRSt image URl "+firstImageTitle.getText().toString());
        Log.w("Second Image Url ","Second image URl "+secondImageTitle.getText().toString());
        Log.w("third Image Url ","third image URl "+thirdImageTitle.getText().toString());
        Log.w("four Image Url ","four image URl "+fourthImageTitle.getText().toString());
        Log.w("five Image Url ","five image URl "+fifthImageTitle.getText().toString());

        // Replaces the listener set above. A tap asks for removal only when slot 1 holds a bitmap,
        // and the confirmation uses mode 16 with position 1.
        firstImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Tests the stored bitmap rather than the icon's visibility, so an empty slot
                // ignores the tap.
                if(StaticValues.firstImage != null)
                {
                    cameraTask(activity,dialogue,"Are you sure to remove this existing referral form?","Yes","No", 16, 1,"");
                }

            }
        });


        secondImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(StaticValues.secondImage != null)
                {
                    cameraTask(activity,dialogue,"Are you sure to remove this existing referral form?","Yes","No", 16, 2,"");
                }
            }
        });


        thirdImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(StaticValues.thirdImage != null)
                {
                    cameraTask(activity,dialogue,"Are you sure to remove this existing referral form?","Yes","No", 16, 3,"");
                }
            }
        });


        fourthImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StaticValues.fourthImage != null)
                {
                    cameraTask(activity,dialogue,"Are you sure to remove this existing referral form?","Yes","No", 16, 4,"");
                }
            }
        });


        fifthImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(StaticValues.fifthImage != null)
                {
                    cameraTask(activity,dialogue,"Are you sure to remove this existing referral form?","Yes","No", 16, 5,"");
                }

            }
        });

        ////////////////////// DROPDOWN Referral action

        desc_referral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onclick","onclick "+StaticValues.referralText);
                // Opens the referral picker with the cached category list. The picker reports its
                // choice through selectedReferralFromAdapter.
                referralAdapterRefreshModified();

            }
        });

        Util.setTextViewTypeFaceR(new TextView[]{firstImageTitle, secondImageTitle,thirdImageTitle,fourthImageTitle,fifthImageTitle}, this);
        Util.setTextViewTypeFaceB(new TextView[]{staticname, staticmail,staticdob,staticaddress,staticgender, customerDobText, or,staticreferral,staticorderreference}, getApplicationContext());
        Util.setTextViewTypeFaceR(new EditText[]{editname, editmailid, editaddress, editdob, editage,desc_referral,desc_orderreference}, getApplicationContext());
        Util.setButtonTypeFaceB(new Button[]{male, female, others}, getApplicationContext());

        // Both extras are JSON strings. The "RESULT" extra becomes the test list, and
        // "TEAMBEANSTRINGS" becomes the order whose fields fill the form.
        testBeanString = getIntent().getStringExtra("RESULT");
        teamBeanStrings = getIntent().getStringExtra("TEAMBEANSTRINGS");
        teamBean =  Converter.convertJsonToTeamBean(teamBeanStrings);
        testBeanArrayList = Converter.convertJsonToTestBeans(testBeanString);

        Log.w("TBs ","tbs " +teamBeanStrings);
        Log.w("TesBs ","tesbs " +testBeanString);

        Log.w("TB ","tb "+teamBean.toString());
        Log.w("dob ","dob "+teamBean.getDob());
        Log.w("age ","ge "+teamBean.getAge());
        Log.w("getAge ","teamBeam "+getAge(teamBean.getDob()));

        Log.d("Get 312322321 ", "name " + teamBean.getRef_name());
        // Shows the stored referral name and seeds StaticValues.referrelId, so an update sent
        // without a new pick keeps the order's current referral.
        desc_referral.setText(teamBean.getRef_name());
        StaticValues.referrelId = teamBean.getRef_doctor();


        // A blank stored age is worked out from the date of birth. getAge returns its input
        // unchanged when there is no "/", so a blank date of birth also leaves the age blank.
        if(teamBean.getAge().equalsIgnoreCase("")){
            editage.setText(getAge(teamBean.getDob()));
        }else{
            editage.setText(teamBean.getAge());
        }
        // Both branches put the stored date of birth into the field as it is.
        if(teamBean.getDob().equalsIgnoreCase("")){
            editdob.setText(teamBean.getDob());
        }else{
            editdob.setText(teamBean.getDob());
        }
        // Orders with a "Credit" payment status cannot change referral, because the field is
        // disabled and its tap listener never fires.
        if(teamBean.getPayment_status().equalsIgnoreCase("Credit")) {
            desc_referral.setEnabled(false);
        }

        Log.d("order reference ", "id " + teamBean.getReference_id());
        desc_orderreference.setText(teamBean.getReference_id());
        editname.setText(teamBean.getName());
        editmailid.setText(teamBean.getEmail_id());
        editaddress.setText(teamBean.getAddress());
        myCalendar1 = Calendar.getInstance();
        myCalendar2 = Calendar.getInstance();
        // Writes the chosen day into myCalendar1 and shows it as dd/MM/yyyy. getAge can later
        // split that format on "/".
        DatePickerDialog.OnDateSetListener dateSetListener =  new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar1.set(Calendar.YEAR, year);
                myCalendar1.set(Calendar.MONTH, monthOfYear);
                myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateDate(editdob, myCalendar1);
            }

        };
        // The picker opens on today's date because myCalendar1 was just created. After a pick, it
        // opens on the date the user last chose.
        datePickerDialog1 = new DatePickerDialog(this, dateSetListener, myCalendar1.get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                myCalendar1.get(Calendar.DAY_OF_MONTH));
        editdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The latest selectable date is today, so the date of birth can never be in the
                // future.
                datePickerDialog1.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog1.show();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateuserdetails();
            }
        });
        Log.w("GET GENDER ","GET GENDER "+teamBean.getGender());
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionGender = 1;
                Log.w("100","100 ");
                changeBack(male,female,others);
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionGender = 2;
                changeBack(female,male,others);
            }
        });
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionGender = 3;
                changeBack(others,female,male);
            }
        });

        // performClick runs the listeners above, so the stored gender sets both selectionGender
        // and the highlighted button. A null or unrecognised value leaves selectionGender at 0.
        if (teamBean.getGender() != null) {
            if (teamBean.getGender().equalsIgnoreCase("Male")) {
                male.performClick();
                Log.w("200 ","200 "+male.performClick());
            } else if (teamBean.getGender().equalsIgnoreCase("Female")) {
                female.performClick();
            } else if (teamBean.getGender().equalsIgnoreCase("Others")) {
                others.performClick();
            }
        }

        /////// IMAGE SET - EXISTING /////////

        Log.w("FIND TOKNE ","IMAGE "+teamBean.getReferral_form());
        // Splits the stored names on commas. For example, "a.png,b.png" gives two entries, a value
        // without a comma gives one entry, and null or "" gives none.
        if(teamBean.getReferral_form()!= null)
        {
            if(!teamBean.getReferral_form().equalsIgnoreCase(""))
            {
                if(teamBean.getReferral_form().contains(","))
                {
                    arr = teamBean.getReferral_form().split(",");
                }else{
                    arr = new String[]{teamBean.getReferral_form()};
                }
            }else{
                arr = new String[]{};
            }
        }else{
            arr = new String[]{};
        }
        Log.w("CHECK ARR LENGTH ","ARRAYLIST REFERRAL "+arr.length);

        // Only indices 0 to 4 fill slots; any later names are ignored. Slots beyond the list
        // length keep whatever StaticValues already held for them.
        for(int i = 0;i < arr.length;i++)
        {
            if (i == 0)
            {
                Log.w("IMG1 ","IMG 1 "+arr[i]);
                // The download URL is the image base URL, then the parameter, then the file name
                // Base64-encoded by imageBitmapConversion. The plain name is kept in the Png field
                // because it is what the update request sends.
                StaticValues.firstImage = getBitmapFromURL(StaticValues.imageParseUrl + StaticValues.imageParameter+imageBitmapConversion(arr[i]));
                StaticValues.firstImagePng = arr[i];
            }
            if (i == 1)
            {
                Log.w("IMG2 ","IMG 2 "+arr[i]);
                StaticValues.secondImage = getBitmapFromURL(StaticValues.imageParseUrl + StaticValues.imageParameter+imageBitmapConversion(arr[i]));
                StaticValues.secondImagePng = arr[i];
            }
            if (i == 2)
            {
                Log.w("IMG3","IMG 3 "+arr[i]);
                StaticValues.thirdImage = getBitmapFromURL(StaticValues.imageParseUrl + StaticValues.imageParameter+imageBitmapConversion(arr[i]));
                StaticValues.thirdImagePng = arr[i];
            }

            if (i == 3)
            {
                Log.w("IMG4 ","IMG 4 "+arr[i]);
                StaticValues.fourthImage = getBitmapFromURL(StaticValues.imageParseUrl + StaticValues.imageParameter+imageBitmapConversion(arr[i]));
                StaticValues.fourthImagePng = arr[i];
            }

            if (i == 4)
            {
                Log.w("IMG5 ","IMG 5 "+arr[i]);
                StaticValues.fifthImage = getBitmapFromURL(StaticValues.imageParseUrl + StaticValues.imageParameter+imageBitmapConversion(arr[i]));
                StaticValues.fifthImagePng = arr[i];
            }

        }

        Log.w("irst Image ","First Image "+StaticValues.firstImage+"\n"+StaticValues.fourthImage);



        // A failed download leaves the bitmap null, so that slot stays on the placeholder and its
        // flag stays 0.
        if(StaticValues.firstImage != null)
        {
            setImage(firstImageUrl,firstImageTitle,oneImageClose,1,1);
        }

        if(StaticValues.secondImage != null)
        {
            setImage(secondImageUrl,secondImageTitle,twoImageClose,2,1);
        }


        if(StaticValues.thirdImage != null)
        {
            setImage(thirdImageUrl,thirdImageTitle,threeImageClose,3,1);
        }

        if(StaticValues.fourthImage != null)
        {
            setImage(fourthImageurl,fourthImageTitle,fourImageClose,4,1);
        }

        if(StaticValues.fifthImage != null)
        {
            setImage(fifthImageUrl,fifthImageTitle,fiveImageClose,5,1);
        }

    }//onCreate

    /**
     * Formats myCalendar as dd/MM/yy, with a two-digit year, unlike the dd/MM/yyyy that updateDate
     * writes.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editdob.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Checks the form in a fixed order and stops at the first failure. Each failure scrolls to the
     * top so the message is visible, and only a form that passes every check reaches
     * checkOnline(1).
     */
    void updateuserdetails(){

        Log.w("dcsdv 32 ","cfdv324 "+teamBean.getId()+"\n"+editmailid.getText().toString());
        Log.w("edit dob ","getText "+editdob.getText().toString());
        String dob = editdob.getText().toString();
        String age = editage.getText().toString();
        Log.w("DOB ","AGE "+dob+"\n"+age);
        // This toast appears only when name, email, date of birth and address are all blank. If
        // any one of them is filled, the single-field checks below run instead.
        if (editname.getText().toString().equalsIgnoreCase("") && editmailid.getText().toString().equalsIgnoreCase("") && editdob.getText().toString().equalsIgnoreCase("") && editaddress.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this,"Enter the Details",Toast.LENGTH_SHORT).show();
            editScroll.setScrollY(0);
        }else if(editname.getText().toString().equalsIgnoreCase("")) {
            editname.setError("Please fill name field");
            editScroll.setScrollY(0);
        }else if(editname.getText().toString().length() < 2) {
            editname.setError("Please enter minimum 2 characters in name field");
            editScroll.setScrollY(0);
        }
        else if(dob.equalsIgnoreCase("") && age.equalsIgnoreCase("")){
            // Either a date of birth or an age is enough. checkOnline(1) sends "0" for a blank
            // age.
            Toast.makeText(getApplicationContext(),"Please give either date of birth or enter age",Toast.LENGTH_SHORT).show();
            editScroll.setScrollY(0);
        }
        else if(editaddress.getText().toString().equalsIgnoreCase("")) {
            editaddress.setError("Please fill address field");
            editScroll.setScrollY(0);
        }else if (!editmailid.getText().toString().equalsIgnoreCase("") && !editmailid.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")){
            editmailid.setError("Please enter valid email id");
            editScroll.setScrollY(0);
        }else {
            checkOnline(1);
        }
    }

    /**
     * Every menu item, including the home arrow enabled in onCreate, goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.w("pressed 5 ","Homed2");
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives every reply to requests sent with mainPageConnect and dispatches on the TCD code.
     * The first three checks are independent ifs; count, image upload and category list form one
     * else-if chain.
     */
    @Override
    public void connect(String responseStr) {
        responseStr = responseStr.trim();
        String encryptedData = "";
        // When decryption throws, encryptedData stays "". What the converter makes of that decides
        // whether dataArr is null and the reply is skipped.
        try {
            encryptedData = BackgroundProcess.securityAES_RES.getDecryptData(responseStr);
        } catch (Exception e) {
            Log.w("Exc","E "+e);
        }

        Log.w("--- Trace Response---", encryptedData);

        ReqResponse dataArr = JSONConverter.convertJsonToReqResponse(encryptedData);
        if (dataArr != null) {
            Log.w("REQUEST RESPONSE ","RESPONSE TCD "+dataArr.getTCD());
            // Update reply. A TMG of "0" means failure; any other value is treated as success and
            // stored as the new "count".
            if (dataArr.getTCD().equalsIgnoreCase(StaticValues.updateuser)) {
                Log.d("UPDATEDVALUES", "mail" + dataArr.getTMG());
                Log.w("advcfv23234543 ","ddsc2323 "+StaticValues.id);
                Util.clearCityBranchCategoryReferral(activity);
                // On success the server-side deletions, the pending-order refresh and the count
                // request are all sent. The count reply, handled below, is what leaves this
                // screen.
                if (!dataArr.getTMG().equalsIgnoreCase("0")) {

                    JSONObject jsonImgDelet = new JSONObject();
                    JSONObject jsonObject = new JSONObject();
                    JSONObject jsonObject2 = new JSONObject();


                    try {
                        // Deletion is requested only after the update succeeds, so photos removed
                        // on a screen left without saving are not sent for deletion from here. The
                        // names go out comma-joined with the stored "ImagePath" preference.
                        if(removedImageList != null)
                        {
                            if(removedImageList.size() > 0)
                            {
                                String imagePath = Util.retrieveFromSharedPrefrenceS(activity,"ImagePath");

                                jsonImgDelet.put("fileName", commonBuilder(removedImageList));
                                jsonImgDelet.put("path",imagePath );
                                Util.sendRequest(getApplicationContext(), StaticValues.image_del_request,jsonImgDelet.toString(), mainPageConnect);
                            }
                        }
                        jsonObject.put("id", StaticValues.id);
                        jsonObject2.put("id", StaticValues.id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Util.pendingOrderHit receives this activity as the reply target. The "team"
                    // list that fetchIndividualOrder later reads is written when a listReq or
                    // appointmentOrder reply arrives.
                    Util.pendingOrderHit(activity, mainPageConnect);
                    Util.sendRequest(getApplicationContext(), StaticValues.countReq, jsonObject.toString(), mainPageConnect);
                    Util.storedIntoSharedPreference(getApplicationContext(),"count",dataArr.getTMG());
                    // Clears the shared image slots after a successful save so the next screen
                    // starts fresh.
                    Utility.clearImagesOnBack();
                } else {
                    // Only the failure branch closes the progress dialog here. On success it stays
                    // open until the count reply arrives.
                    StaticValues.progressDialog.dismiss();
                    Toast.makeText(this,"Order update failed",Toast.LENGTH_SHORT).show();
                }
            }
            // Both this reply and the appointmentOrder reply overwrite the same "team" preference.
            if(dataArr.getTCD().equalsIgnoreCase(StaticValues.listReq)){
                Log.d("listRESPONSEs",""+dataArr.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(),"team",dataArr.getTMG());


            }
            if(dataArr.getTCD().equalsIgnoreCase(StaticValues.appointmentOrder)){
                Log.d("listRESPONSE1 ","Appoinment order "+dataArr.getTMG());
                Log.d("listRESPONSEs",""+dataArr.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(),"team",dataArr.getTMG());

            }
            // Last step of a save. The progress dialog closes, the edited order is looked up by
            // orderID in the stored "team" list, and DescrpAct opens with it while this activity
            // finishes.
            if(dataArr.getTCD().equalsIgnoreCase(StaticValues.countReq)){
                Log.d("listRESPONSEs",""+dataArr.getTMG());
                Util.storedIntoSharedPreference(getApplicationContext(),"count",dataArr.getTMG());
                StaticValues.progressDialog.dismiss();
                Log.w("FETC ","FETC "+fetchIndividualOrder());
                Intent request = new Intent(getApplicationContext(), DescrpAct.class);
                request.putExtra("page", "main");
                request.putExtra("RESULT", fetchIndividualOrder());
                // DescrpAct's static test list is emptied before the new activity starts.
                DescrpAct.testBeanArrayList.clear();
                startActivity(request);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            } else if(dataArr.getTCD().equalsIgnoreCase(StaticValues.image_request))
            {
                   Log.w("Image response ", "image response " + dataArr.getTMG());
                    // "Invalid authentication", "" and "0" are all failures. Any other TMG is the
                    // uploaded file's name.
                    if (dataArr.getTMG().equalsIgnoreCase("Invalid authentication")) {

                        Toast.makeText(getApplicationContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                        animationDialogue.dismiss();
                    } else if (dataArr.getTMG().equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                        animationDialogue.dismiss();
                    } else if (dataArr.getTMG().equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                        animationDialogue.dismiss();
                    } else {

                        Log.w("TI ", "TI " + toggleImage);
                        animationDialogue.dismiss();
                        // The Uploading dialog was just dismissed, and the success dialog replaces
                        // it, dismissing itself after 2.5 seconds.
                        imageAlertDialog(activity, 2);
                        // The returned name is re-downloaded through the same URL scheme onCreate
                        // uses and stored in the slot given by toggleImage. For example, with
                        // toggleImage 3 the third bitmap and name are replaced and flag3 becomes
                        // 1.
                        if (toggleImage == 1) {

                            StaticValues.firstImage = getBitmapFromURL(StaticValues.imageParseUrl + StaticValues.imageParameter + imageBitmapConversion(dataArr.getTMG()));
                            StaticValues.firstImagePng = dataArr.getTMG();

                            setImage(firstImageUrl,firstImageTitle,oneImageClose,toggleImage,1);


                        } else if (toggleImage == 2) {

                            StaticValues.secondImage = getBitmapFromURL(StaticValues.imageParseUrl + StaticValues.imageParameter + imageBitmapConversion(dataArr.getTMG()));
                            StaticValues.secondImagePng = dataArr.getTMG();
                            setImage(secondImageUrl,secondImageTitle,twoImageClose,toggleImage,1);

                        } else if (toggleImage == 3) {
                            StaticValues.thirdImage = getBitmapFromURL(StaticValues.imageParseUrl + StaticValues.imageParameter + imageBitmapConversion(dataArr.getTMG()));
                            StaticValues.thirdImagePng = dataArr.getTMG();
                            setImage(thirdImageUrl,thirdImageTitle,threeImageClose,toggleImage,1);
                        } else if (toggleImage == 4) {
                            StaticValues.fourthImage = getBitmapFromURL(StaticValues.imageParseUrl + StaticValues.imageParameter + imageBitmapConversion(dataArr.getTMG()));
                            StaticValues.fourthImagePng = dataArr.getTMG();
                            setImage(fourthImageurl,fourthImageTitle,fourImageClose,toggleImage,1);
                        } else if (toggleImage == 5) {
                            StaticValues.fifthImage = getBitmapFromURL(StaticValues.imageParseUrl + StaticValues.imageParameter + imageBitmapConversion(dataArr.getTMG()));
                            StaticValues.fifthImagePng = dataArr.getTMG();
                            setImage(fifthImageUrl,fifthImageTitle,fiveImageClose,toggleImage,1);
                        }
                    }
                }

            else if(dataArr.getTCD().equalsIgnoreCase(StaticValues.categoryList)){
                Log.w("inside category list","");
                // An empty category reply leaves the cached list unchanged.
                if(dataArr.getTMG().equalsIgnoreCase("")){
                    Log.w("Error","no Referal Data ");
                }
                else{
                     // Stores the unwrapped reply as the new cache and reloads categoryLists from
                     // it. The same list is then passed to the adapter refresh as both the full
                     // list and the updated list.
                     String categoryListJson = Util.getReplyData(dataArr.getTMG());
                     Util.storedIntoSharedPreference(getApplicationContext(),"CategoryList",categoryListJson);

                    categoryLists =  Converter.convertJsonTocategoryLists(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"CategoryList"));
                    ArrayList<CategoryList> tempCategoryList = categoryLists ;
                    ArrayList<CategoryList> updatedlist = tempCategoryList ;
                    Util.refershreferaladapter(activity, categoryLists,2,updatedlist);
                }
            }

        }

    }
    /**
     * Leaving without saving sends none of the collected removals. The shared slot images stay in
     * StaticValues.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.w("pressed ","backed1");
        activity.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }

    /**
     * Writes the date as dd/MM/yyyy, which is the day/month/year layout that getAge splits on "/".
     */
    private void updateDate(EditText inpuString,Calendar calender) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd/MM/yyyy", Locale.US);
        inpuString.setText(dateFormat.format(calender.getTime()));
    }

    /**
     * The pressed button gets the selected background with white text, and the other two are
     * reset, so exactly one gender button looks selected.
     */
    private void changeBack(Button pressedBtn,Button btn1,Button btn2){
        Log.w("3300 ","3300 ");
        pressedBtn.setBackgroundResource(R.drawable.changerating);
        btn1.setBackgroundResource(R.drawable.rating);
        btn2.setBackgroundResource(R.drawable.rating);
        pressedBtn.setTextColor(getResources().getColor(R.color.white));
        btn1.setTextColor(getResources().getColor(R.color.brightblue));
        btn2.setTextColor(getResources().getColor(R.color.brightblue));
    }

    /**
     * Turns a day/month/year string into whole years. Any input without "/" comes back unchanged,
     * so "" returns "".
     */
    private String getAge(String teamDob){
         String finalDob = teamDob;
         if (finalDob.contains("/")){
             String[] separatedDob = finalDob.split("/");
             String byear;
             String bmnth;
             String bday;
             // Index 0 is the day, 1 is the month and 2 is the year. The string must have three
             // numeric parts.
             bday = separatedDob[0];
             bmnth = separatedDob[1];
             byear = separatedDob[2];


             Calendar dob = Calendar.getInstance();
             Calendar today = Calendar.getInstance();

             // Calendar months are zero-based
             dob.set(Integer.parseInt(byear), Integer.parseInt(bmnth) - 1, Integer.parseInt(bday));

             // The year difference counts a birthday that has not come yet this year, so the next
             // step corrects it.
             int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

             // A birthday later in the year than today subtracts one. For example, if the birthday
             // falls on day 200 of the year, today is day 100 and the year difference is 30, the
             // age is 29.
             if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
                 age--;
             }

             Integer ageInt = new Integer(age);
             String ageS = ageInt.toString();
             finalDob =  ageS;
         }
        return finalDob;
    }

    /**
     * Argument 1 sends the form as an update; any other value uploads the encoded photo in enco.
     * Without a connection neither is sent and the offline dialog opens instead.
     */
    public void checkOnline(int a)
    {
        // The user has to trigger the action again after the connection returns. Neither button in
        // the offline dialog retries it.
        if(!Util.isOnline(this))
        {
            Log.w("Data is NOT present ","INTERNET NULL ");
            // Nothing is sent, so an image upload's "Uploading" dialog is closed.
            if (animationDialogue != null) animationDialogue.dismiss();

            View promptsView = getLayoutInflater().inflate(R.layout.internetcheck_layout, null);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setView(promptsView);

            onlineDialogue = alertDialog.show();

            openSettings = (Button)promptsView.findViewById(R.id.open_settings);
            tryAgain = (Button)promptsView.findViewById(R.id.tryagain);
            internetUnavailable = (TextView)promptsView.findViewById(R.id.internetUnavailable);
            pleaseCheck = (TextView)promptsView.findViewById(R.id.pleasecheck);

            onlineDialogue.setCanceledOnTouchOutside(true);
            onlineDialogue.setCancelable(true);

            Util.setTextViewTypeFaceB(new TextView[]{internetUnavailable,pleaseCheck},getApplicationContext());
            Util.setButtonTypeFaceB(new Button[]{openSettings,tryAgain},getApplicationContext());

            openSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();

                    // isSetting is set, and the reqSet result in onActivityResult dismisses the
                    // dialog again.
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

            // The dialog was already shown when alertDialog.show() returned it.
            onlineDialogue.show();

        }
        else
        {
            // Gathers the non-null file names in slot order, so gaps close up. For example, if
            // only slots 1 and 3 hold names, the request carries "n1,n3".
            if(a == 1)
            {
                ArrayList<String> images = new ArrayList<>();

                Log.w("ONE PNG ","ONE PNG "+StaticValues.firstImagePng);
                Log.w("TWO PNG ","TWO PNG "+StaticValues.secondImagePng);
                Log.w("THREE PNG ","THREE PNG "+StaticValues.thirdImagePng);
                Log.w("FOUR PNG","FOUR PNG "+StaticValues.fourthImagePng);
                Log.w("FIVE PNG","FIVE PNG "+StaticValues.fifthImagePng);

                if(StaticValues.firstImagePng != null)
                {
                    images.add(StaticValues.firstImagePng);
                }
                if(StaticValues.secondImagePng != null)
                {
                    images.add(StaticValues.secondImagePng);
                }
                if(StaticValues.thirdImagePng != null)
                {
                    images.add(StaticValues.thirdImagePng);
                }
                if(StaticValues.fourthImagePng != null)
                {
                    images.add(StaticValues.fourthImagePng);
                }
                if(StaticValues.fifthImagePng != null)
                {
                    images.add(StaticValues.fifthImagePng);
                }

                Log.w("FINAL IMAGES","FINAL IMAGES "+commonBuilder(images));


                String user_name = editname.getText().toString();
                String mailId = editmailid.getText().toString();
                String dob = editdob.getText().toString();
                String age = editage.getText().toString();
                String address = editaddress.getText().toString();

                 jsonObject = new JSONObject();
                try {
                    Log.e("userlogin", "" + user_name);
                    Log.e("passwordlogin", "" + mailId);
                    jsonObject.put("name", user_name);
                    jsonObject.put("email_id", mailId);
                    // A blank age is sent as "0", which is what lets a date of birth alone pass
                    // validation.
                    if (age.equalsIgnoreCase("")) {
                        jsonObject.put("age", "0");
                    } else {
                        jsonObject.put("age", age);
                    }
                    jsonObject.put("dob", dob);
                    jsonObject.put("address", address);
                    jsonObject.put("id", teamBean.getId());
                    // genderSet returns null when no gender was chosen, and org.json's put with a
                    // null value removes the key, so no "gender" field is sent.
                    jsonObject.put("gender", genderSet(selectionGender));
                    jsonObject.put("referralform", commonBuilder(images));
                    jsonObject.put("modifier", StaticValues.technicianId);
                    // Either the referral chosen in the picker or the one seeded from the order in
                    // onCreate.
                    jsonObject.put("ref_doctor", StaticValues.referrelId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.w("UPDATE USER DETAILS ", "UPDATE USER DETAILS " + jsonObject.toString());
                Log.d("SESSION", "" + BackgroundProcess.sessionID);
                // Saved so fetchIndividualOrder can find this order once the count reply arrives.
                orderID = teamBean.getId();
                Util.ProgressBar(EditUserDetails.this);
                Util.sendRequest(getApplicationContext(), StaticValues.updateuser, jsonObject.toString(), mainPageConnect);

            }
            else
            {
                JSONObject json = new JSONObject();

                // With no encoded photo yet, nothing is sent.
                if(enco !=null)
                {
                    Log.w("available ","available ");
                    try {
                        json.put("base64",enco);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Util.sendRequest(getApplicationContext(),StaticValues.image_request,json.toString(),mainPageConnect);

                }
            }
        }
    }

    /**
     * Handles the location, settings and camera results. The two camera paths differ:
     * REQUEST_IMAGE_CAPTURE reads a thumbnail bitmap from the result extras, while IMAGE_REQUEST
     * reads the full photo from the file at imagePath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.w("another permission ","another permission ");

        // The timer is started whether or not location was enabled.
        if (requestCode == reqLoc){
            if (resultCode == RESULT_OK) {
                Log.w("LOACATION Result OK ", "" + resultCode);
                Util.startTimer(activity);


            } else {
                Log.w("LOACATION not OK ", "" + resultCode);
                Util.startTimer(activity);

            }
        }

        // onlineDialogue is set only on the offline path of checkOnline, which is the only place a
        // reqSet result is started from this class.
        if(requestCode == reqSet)
        {
            Log.w("REQUEST_SETTINGS Else ",""+resultCode);
            onlineDialogue.dismiss();
            onlineDialogue.cancel();
        }

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK)
        {
            // Only the ACTION_IMAGE_CAPTURE launch without EXTRA_OUTPUT returns a bitmap under
            // "data".
            Bitmap imageBitmap = (Bitmap)data.getExtras().get("data");
            Log.w("image ","bitmap "+imageBitmap.toString());
            StaticValues.bitmap = imageBitmap;
            Log.w("BEFORE ","BEFORE "+images.size());
            Log.w("ToggleImage ","ToggleImage "+toggleImage);
            Log.w("AFTER ","AFTER "+images.size());
            encodedImage = Base64.encodeToString(byteImage(imageBitmap), Base64.DEFAULT);
            Log.w("before url encode","url encode "+encodedImage+"\n"+i);
            Log.w("check for ri ", "existence " + replaceImage);


            try {
                // URLEncoder.encode leaves "image" as it is. The Base64 data URI is appended
                // without URL encoding, and the upload is sent before the decode that follows,
                // which only feeds the log.
                enco = URLEncoder.encode("image","UTF-8")+"="+"data:image/png;base64,"+encodedImage;
                Log.w("ENCO ","ENCO "+enco);
                checkOnline(2);
                String de = URLDecoder.decode(enco,"UTF-8");
                Log.w("decode ","url "+de);


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Log.w("encode image ","encode image "+encodedImage);

        }

        else{
            if(requestCode == reqSet)
            {
                Log.w("REQUEST_SETTINGS Else ",""+resultCode);
            }

            else if(requestCode == IMAGE_REQUEST)
            {
                Log.w("RRCCC ","RRRCCC "+requestCode+"\n"+imagePath+"\n"+activity);
                // A result of 0 (RESULT_CANCELED) means the camera was closed without a photo, so
                // nothing is uploaded.
                if(resultCode != 0)
                {
                    imageAlertDialog(activity,1);
                    // The Uploading dialog is shown before the file is decoded and sent. It is
                    // closed by the upload reply in connect, or at once by checkOnline when
                    // offline.
                    Bitmap bitmap = Utility.recoverBitmapFromFile(imagePath);
                    sendImageRequest(bitmap);
                }
            }
            else{
                Log.w("denied ","denied ");
            }

        }
        // Runs after every result, whichever branch was taken.
        replaceImage = 100;
        i++;


    }


    /**
     * Searches the cached "team" JSON array for the object whose "id" equals orderID and returns
     * it re-serialised. If nothing matches, or the JSON cannot be parsed, the conversion receives
     * null.
     */
    public String fetchIndividualOrder(){

        String teamBeans = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "team");
        Log.w("order Data", "cc " + teamBeans);

        JSONArray dataArr = null;

        TeamBean team = null;
        try {
            // The stored value is unwrapped by Util.getReplyData before parsing. The search stops
            // at the first matching id.
            dataArr = new JSONArray(Util.getReplyData(teamBeans));
            for (int i = 0; i < dataArr.length(); i++) {
                JSONObject jsonObject = dataArr.getJSONObject(i);
                int id = jsonObject.getInt("id");
                Log.w("json object id ","json id "+id+"\n"+orderID);
                if (orderID == id) {

                    Log.w("equal ", "equal ");
                    team = Converter.convertJsonToTeamBean(jsonObject.toString());

                    break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("teamBean ","individual "+Converter.convertTeamBeanToJson(team));
        return Converter.convertTeamBeanToJson(team);

    }

    /**
     * Taps on a slot image open the viewer when the slot has an image and its flag is 1; otherwise
     * they start the camera. Title taps always start the camera, and close-area cases ask for
     * removal only while the close icon is visible.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

            case R.id.fifthImageUrl:

                toggleImage = 5;
                Log.w("5 perform click ","perform click "+firstImageUrl.getDrawable()+" , "+flag1);
                // Both conditions are needed: the placeholder also makes getDrawable non-null, so
                // flag5 is what separates a real photo from the upload icon.
                if(fifthImageUrl.getDrawable() != null && flag5 ==1)
                {
                    viewimageredirect(fifthImageUrl);
                }else{
                    checkCameraPermission(activity,toggleImage);
                }


                break;

            case R.id.fourthImageUrl:
                Log.w("4 perform click ","perform click "+firstImageUrl.getDrawable()+" , "+flag1);
                toggleImage = 4;
                if(fourthImageurl.getDrawable() != null && flag4 ==1)
                {
                    viewimageredirect(fourthImageurl);
                }else{
                    checkCameraPermission(activity,toggleImage);
                }

                break;


            case R.id.thirdImageUrl:

                Log.w("3 perform click ","perform click "+firstImageUrl.getDrawable()+" , "+flag1);
                toggleImage = 3;
                if(thirdImageUrl.getDrawable() != null && flag3 ==1)
                {
                    viewimageredirect(thirdImageUrl);
                }else{
                    checkCameraPermission(activity,toggleImage);
                }

                break;

            case R.id.secondImageUrl:

                Log.w("2 perform click ","perform click "+firstImageUrl.getDrawable()+" , "+flag1);
                toggleImage = 2;
                if(secondImageUrl.getDrawable() != null && flag2 ==1)
                {
                    viewimageredirect(secondImageUrl);
                }else{
                    checkCameraPermission(activity,toggleImage);
                }

                break;

            case R.id.firstImageUrl:

                Log.w("1 perform click ","perform click "+firstImageUrl.getDrawable()+" , "+flag1);

                toggleImage = 1;
                if(firstImageUrl.getDrawable() != null && flag1 ==1)
                {
                    viewimageredirect(firstImageUrl);
                }else{
                    checkCameraPermission(activity,toggleImage);
                }


                break;

            // A title tap replaces the photo in that slot, so "Another snap" retakes it.
            case R.id.fifthImageTitle:

                Log.w("5th button ","click ");
                toggleImage = 5;
                checkCameraPermission(activity,5);
                break;

            case R.id.fourthImageTitle:

                Log.w("4th button ","click ");
                toggleImage = 4;
                checkCameraPermission(activity,4);
                break;

            case R.id.thirdImageTitle:

                Log.w("3rd button ","click ");
                toggleImage = 3;
                checkCameraPermission(activity,3);
                break;

            case R.id.secondImageTitle:

                Log.w("2nd button ","click ");
                toggleImage = 2;
                checkCameraPermission(activity,2);
                break;

            case R.id.firstImageTitle:

                Log.w("1st button ","click ");
                toggleImage = 1;
                checkCameraPermission(activity,1);
                break;


            case R.id.fifthImgClose:

                Log.w("5th image ","click ");
                toggleImage = 5;
                // The removal prompt appears only when the close icon is visible, which setImage
                // ties to the slot holding an image.
                if(checkVisibility(fiveImageClose))
                {
                    Log.w("check","check");
                    cameraTask(activity,dialogue,"Are you sure to remove this existing referral form?,","Yes","No", 16, toggleImage,"");
                }

                break;


            case R.id.fourthImgClose:

                Log.w("4th image ","click ");
                toggleImage = 4;
                if(checkVisibility(fourImageClose))
                {
                    Log.w("check","check");
                    cameraTask(activity,dialogue,"Are you sure to remove this existing referral form?,","Yes","No", 16, toggleImage,"");
                }

                break;

            case R.id.thirdImgClose:

                Log.w("3rd image ","click ");
                toggleImage = 3;
                if(checkVisibility(threeImageClose))
                {
                    Log.w("check","check");
                    cameraTask(activity,dialogue,"Are you sure to remove this existing referral form?,","Yes","No", 16, toggleImage,"");
                }

                break;


            case R.id.secondImgClose:

                Log.w("2nd image ","click ");
                toggleImage = 2;
                if(checkVisibility(twoImageClose))
                {
                    Log.w("check","check");
                    cameraTask(activity,dialogue,"Are you sure to remove this existing referral form?,","Yes","No", 16, toggleImage,"");
                }

                break;

            case R.id.firstImgClose:

                toggleImage = 1;
                Log.w("1st image ","click ");
                if(checkVisibility(oneImageClose))
                {
                    Log.w("check","check");
                    cameraTask(activity,dialogue,"Are you sure to remove this existing referral form?,","Yes","No", 16, toggleImage,"");
                }


                break;



        }
    }

    /**
     * Compresses the bitmap to PNG and passes the bytes through StaticValues.byteArray. The
     * "picture" extra carries the array's toString text, not its contents.
     */
    public void imagePreviewRedirect(Bitmap bitmap){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Log.e("BYTEARRAY ","ByteArray "+byteArray.toString());
        String imageInSTring = byteArray.toString();
        StaticValues.byteArray = byteArray;
        Intent view1 = new Intent(this, ViewImageAct.class);
        view1.putExtra("picture",imageInSTring);
        view1.putExtra("from","main");
        startActivity(view1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Shows a non-cancelable confirmation dialog whose buttons depend on mainValue. Only mainValue
     * 16 acts on accept, removing the photo at pos; the error argument is not used here.
     */
    public void cameraTask(Activity a,AlertDialog dialogue,String title, String YesButton, String NoButton, int mainValue,int pos,String error) {

        Log.w("LOg out ","main value "+mainValue);
        // The dialogue argument is stored and then immediately replaced by the dialog shown below.
        this.dialogue = dialogue;
        View promptsView = a.getLayoutInflater().inflate(R.layout.snaplayout, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(a);
        alertDialog.setView(promptsView);

        this.dialogue = alertDialog.show();
        LinearLayout internet = promptsView.findViewById(R.id.internet);
        TextView name = promptsView.findViewById(R.id.title);
        TextView task = promptsView.findViewById(R.id.pending_task);

        Button accept = promptsView.findViewById(R.id.accept);
        Button cancel = promptsView.findViewById(R.id.cancel);

        LinearLayout imageLayout = (LinearLayout)promptsView.findViewById(R.id.imageLayout);

        ImageView finalImage = promptsView.findViewById(R.id.finalImage);

        LinearLayout close = promptsView.findViewById(R.id.close);

        this.dialogue.setCanceledOnTouchOutside(false);
        this.dialogue.setCancelable(false);


        task.setText(title);
        cancel.setText(NoButton);

        // Mode 10 shows a preview of StaticValues.bitmap with a Remove button, and tapping the
        // preview opens it full screen. Every other mode hides the preview and uses the supplied
        // yes text.
        if (mainValue == 10) {
            accept.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
            finalImage.setImageBitmap(StaticValues.bitmap);
            close.setVisibility(View.VISIBLE);
            accept.setText("Remove");
        }else{
            imageLayout.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            accept.setText(YesButton);
        }

        // Modes 3, 6 and 9 and anything from 500 up are message-only, with the accept button
        // hidden.
        if(mainValue == 3 || mainValue == 6 || mainValue == 9 || mainValue >= 500)
        {
            accept.setVisibility(View.GONE);
        }
        else if(mainValue == 10)
        {
            accept.setVisibility(View.VISIBLE);
        }
        else
        {
            accept.setVisibility(View.VISIBLE);
        }
        Util.setTextViewTypeFaceR(new TextView[]{name, task},a);
        Util.setButtonTypeFaceB(new Button[]{accept, cancel},a);
        finalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePreviewRedirect(StaticValues.bitmap);

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditUserDetails.this.dialogue.dismiss();

            }
        });

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Accept in any mode other than 16 leaves the dialog open; only cancel or the
                // close area dismisses it.
                if(mainValue == 16)
                {
                    EditUserDetails.this.dialogue.dismiss();
                    removeExistingImage(a,pos);
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditUserDetails.this.dialogue.dismiss();
                EditUserDetails.this.dialogue.cancel();

            }
        });
        this.dialogue.show();
    }

    /**
     * Records the slot's file name for server-side deletion, then clears both the bitmap and the
     * name so checkOnline leaves the slot out of the next update. The slot flag is reset here
     * because setImage in mode 2 does not touch it.
     */
    public void removeExistingImage(Activity a,int pos)
    {
        Log.w("About to remove ","position "+pos);
        Log.w("Check image","before removal "+images.size()+"\n"+images.toString());

        if(pos == 1)
        {
            flag1 = 0;
            // The name is queued before it is set to null. A slot that already had no name would
            // queue null.
            removedImageList.add(StaticValues.firstImagePng);
            StaticValues.firstImage = null;
            StaticValues.firstImagePng = null;
            setImage(firstImageUrl,firstImageTitle,oneImageClose,pos,2);
        }
        else if(pos == 2)
        {
            flag2= 0;
            removedImageList.add(StaticValues.secondImagePng);
            StaticValues.secondImage= null;
            StaticValues.secondImagePng = null;
            setImage(secondImageUrl,secondImageTitle,twoImageClose,pos,2);
        }
        else if(pos == 3)
        {
            flag3 = 0;
            removedImageList.add(StaticValues.thirdImagePng);
            StaticValues.thirdImage = null;
            StaticValues.thirdImagePng= null;
            setImage(thirdImageUrl,thirdImageTitle,threeImageClose,pos,2);
        }
        else if(pos == 4)
        {
            flag4 = 0;
            removedImageList.add(StaticValues.fourthImagePng);
            StaticValues.fourthImage = null;
            StaticValues.fourthImagePng = null;
            setImage(fourthImageurl,fourthImageTitle,fourImageClose,pos,2);
        }
        else if(pos == 5)
        {
            flag5 = 0;
            removedImageList.add(StaticValues.fifthImagePng);
            StaticValues.fifthImage = null;
            StaticValues.fifthImagePng = null;
            setImage(fifthImageUrl,fifthImageTitle,fiveImageClose,pos,2);
        }

    }


    /**
     * Mode 1 shows the stored bitmap for slot pos, sets that slot's flag to 1, changes the title
     * to "Another snap" and shows the close icon. Mode 2 restores the upload placeholder, the
     * "Add" title and a hidden close icon, leaving the flag to the caller.
     */
    public void setImage(ImageView imageView,TextView textView,ImageView imageView1,int pos,int flag)
    {
        Log.w("POSITION ","POSITION "+pos);
        // pos selects which StaticValues bitmap and flag are used. The views are passed in by the
        // caller and must belong to the same slot.
        if(flag == 1)
        {
            if (pos == 1)
            {
                flag1 = 1;
                imageView.setImageBitmap(StaticValues.firstImage);
                textView.setText("Another snap");
                imageView1.setVisibility(View.VISIBLE);
            }
            if (pos == 2)
            {
                flag2 = 1;
                imageView.setImageBitmap(StaticValues.secondImage);
                textView.setText("Another snap");
                imageView1.setVisibility(View.VISIBLE);
            }
            if (pos == 3)
            {
                flag3 = 1;
                imageView.setImageBitmap(StaticValues.thirdImage);
                textView.setText("Another snap");
                imageView1.setVisibility(View.VISIBLE);
            }
            if (pos == 4)
            {
                flag4 = 1;
                imageView.setImageBitmap(StaticValues.fourthImage);
                textView.setText("Another snap");
                imageView1.setVisibility(View.VISIBLE);
            }
            if (pos == 5)
            {
                flag5 = 1;
                imageView.setImageBitmap(StaticValues.fifthImage);
                textView.setText("Another snap");
                imageView1.setVisibility(View.VISIBLE);
            }
        }
        else if(flag == 2)
        {
            if (pos == 1)
            {
                imageView.setImageResource(R.mipmap.uploadimage);
                textView.setText("Add");
                imageView1.setVisibility(View.GONE);
            }
            if (pos == 2)
            {
                imageView.setImageResource(R.mipmap.uploadimage);
                textView.setText("Add");
                imageView1.setVisibility(View.GONE);
            }
            if (pos == 3)
            {
                imageView.setImageResource(R.mipmap.uploadimage);
                textView.setText("Add");
                imageView1.setVisibility(View.GONE);
            }
            if (pos == 4)
            {
                imageView.setImageResource(R.mipmap.uploadimage);
                textView.setText("Add");
                imageView1.setVisibility(View.GONE);
            }
            if (pos == 5)
            {
                imageView.setImageResource(R.mipmap.uploadimage);
                textView.setText("Add");
                imageView1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Blocking download on the calling thread, which here is always the main thread under the
     * relaxed StrictMode policy. It returns null on an IOException, and BitmapFactory also yields
     * null for data it cannot decode.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            Log.w("SRC ","SRC "+src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-encodes the file name's bytes with the DEFAULT flag, for use in the image download
     * URL.
     */
    public String imageBitmapConversion(String imgName)
    {
        Log.w("GET ","IMGNAME "+imgName);
        String base64 = Base64.encodeToString(imgName.getBytes(), Base64.DEFAULT);
        Log.w("ENC Image ","IMG ENC "+base64);
        return  base64;
    }

    /**
     * Joins the entries with commas, with no trailing comma. For example, ["a","b"] gives "a,b",
     * and an empty list gives an empty builder.
     */
    public static StringBuilder commonBuilder(ArrayList<String> arrayList){

        StringBuilder value = new StringBuilder();
        for (int i=0;i<arrayList.size();i++){
            if(value.length()>0 ){
                value.append(",");
            }
            value.append(arrayList.get(i));
        }
        return value;
    }


    /**
     * PNG is lossless, so the quality value 100 is ignored. The result is usually larger than the
     * JPEG the camera wrote.
     */
    public byte[] byteImage(Bitmap imageBitmap)
    {
        Log.w("byte beforePNG ","bytes : "+imageBitmap.getByteCount());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Log.w("byte afterPNG ","bytes : "+byteArray.length);
        return byteArray;
    }

    /**
     * Builds a JSON object whose "temp_token_image" field holds the comma-joined slot names and
     * whose other fields are 0, then logs it. Nothing in this method sends it.
     */
    public void toSendRequest()
    {
        ArrayList<String> images1 = new ArrayList<>();
        Log.w("ONE PNG ","ONE PNG "+StaticValues.firstImagePng);
        Log.w("TWO PNG ","TWO PNG "+StaticValues.secondImagePng);
        Log.w("THREE PNG ","THREE PNG "+StaticValues.thirdImagePng);
        Log.w("FOUR PNG","FOUR PNG "+StaticValues.fourthImagePng);
        Log.w("FIVE PNG","FIVE PNG "+StaticValues.fifthImagePng);

        if(StaticValues.firstImagePng != null)
        {
            images1.add(StaticValues.firstImagePng);
        }
        if(StaticValues.secondImagePng != null)
        {
            images1.add(StaticValues.secondImagePng);
        }
        if(StaticValues.thirdImagePng != null)
        {
            images1.add(StaticValues.thirdImagePng);
        }
        if(StaticValues.fourthImagePng != null)
        {
            images1.add(StaticValues.fourthImagePng);
        }
        if(StaticValues.fifthImagePng != null)
        {
            images1.add(StaticValues.fifthImagePng);
        }

        Log.w("FINAL IMAGES","FINAL IMAGES "+commonBuilder(images1));

        Log.w("ENCO ","ENCO "+enco);
        JSONObject json = new JSONObject();

        try {
            json.put("id",0);
            json.put("name",0);
            json.put("address",0);
            json.put("mobile_number",0);
            json.put("email",0);
            json.put("category",0);
            json.put("date_of_birth",0);
            json.put("branch",0);
            json.put("temp_token_image",commonBuilder(images1));
            json.put("referral_source",String.valueOf(0));




        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("Check json ","update query "+json.toString());
    }



    /**
     * Opens the camera when all three permissions are already held. Otherwise checkPermission has
     * just asked for the missing ones, and onRequestPermissionsResult opens the camera once they
     * are granted.
     */
    public void checkCameraPermission(Activity a,int pos)
    {

        Log.w("check ", "permission " + checkPermission(a));
        if (checkPermission(a)) {
            Log.w("yes ", "yes ");
            loadCamera(a, IMAGE_REQUEST);
        } else {
            Log.w("No ", "No");
        }
    }

    /**
     * Asks only for the permissions not yet granted and returns false in that case. The answer
     * arrives later in onRequestPermissionsResult under REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private boolean checkPermission(Activity a) {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readPermissionStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermissionStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (readPermissionStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writePermissionStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Asks for the camera permission alone with PERMISSION_REQUEST_CODE, which
     * onRequestPermissionsResult does not handle.
     */
    public static void requestPermission(Activity a) {
        Log.w("permission ", "Request ");
        ActivityCompat.requestPermissions(a, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }


    /**
     * Without EXTRA_OUTPUT the camera returns only a thumbnail bitmap in the result, which the
     * REQUEST_IMAGE_CAPTURE branch reads. Nothing is launched if no app handles the intent.
     */
    public static void dispatchTakePictureIntent(Activity a) {
        Log.w("snap ", "snap ");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(a.getPackageManager()) != null) {
            a.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * Close-icon visibility stands for "this slot holds an image", because setImage shows and
     * hides the icon together with the image.
     */
    public boolean checkVisibility(ImageView v)
    {
        int visibility = v.getVisibility();
        return visibility == View.VISIBLE;
    }

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);

            updateLabel();
        }
    };

    /**
     * The reverse of the gender button mapping. Any value other than 1, 2 or 3, including the
     * initial 0, gives null.
     */
    private String genderSet(int selectionGender){
        String gender = null;
        if (selectionGender == 1){
            gender = "Male";
        }else if (selectionGender == 2){
            gender = "Female";
        }else if (selectionGender == 3){
            gender = "Others";
        }
        return gender;
    }

    ///////// Referral

    public void referralAdapterRefresh (){

        Log.d("Referral initial ","check "+categoryLists );
        // A null list is replaced with an empty one so the picker still opens.
        if (categoryLists ==  null){
            categoryLists =   Converter.convertJsonTocategoryLists("[]");
        }
        Log.d("referral method ","refresh "+categoryLists.size());
        Log.d("referral method CL ","refreshCL "+Converter.convertcategoryListsToJson(categoryLists));


        Log.e("Activity1 ","activity1 "+ activity);
        // Opens the picker from the cached list without a new request. It differs from the
        // Modified variant only in the Util method it calls.
        Util.referralPendingTaskWithoutRequest(activity, referralDialog, "", "OK",categoryLists,mainPageConnect,"",2);
    }

    /**
     * Called with the picked referral. It shows the description and sets StaticValues.referrelId
     * to the referral's id as text, which checkOnline(1) sends as "ref_doctor".
     */
    public void selectedReferralFromAdapter(    Activity activity,CategoryList categoryList){
        Log.w("ACT1 ","ACT1 "+activity);
        Log.d("RN","RN "+Converter.convertCategoryListToJson(categoryList));
        desc_referral.setText( categoryList.getDescription());
        this.categoryList = categoryList;

        StaticValues.referrelId = String.valueOf(categoryList.getId());
        StaticValues.referralText = this.categoryList .getId();
        StaticValues.selectedReferralCusid = categoryList.getCusid();
        // A new referral clears the order reference and re-runs the layout toggle, so a reference
        // entered under the old referral does not carry over.
        desc_orderreference.setText("");
        Util.orderreferrallayouttoggle(activity,1,orderreferencelayout,orderreferenceview,null);
        Log.d("RN1 ","RN1 "+Converter.convertCategoryListToJson(this.categoryList));
        Log.d("RN2 ", "RN2 " + this.categoryList.getId() + " , " + StaticValues.referrelId);

    }


    public void referralAdapterRefreshModified (){

        Log.d("Referral initial ","check "+categoryLists );
        if (categoryLists ==  null){
            categoryLists =   Converter.convertJsonTocategoryLists("[]");
        }
        Log.d("referral method ","refresh "+categoryLists.size());
        Log.d("referral method CL ","refreshCL "+Converter.convertcategoryListsToJson(categoryLists));


        Log.e("Activity1 ","activity1 "+ activity);
        // Opens the modified picker with the cached list and reply target; the desc_referral tap
        // in onCreate uses this variant.
        Util.referralPendingTaskWithoutRequestModified(activity, referralDialog, "", "OK",categoryLists,mainPageConnect,"",2);
    }

    /**
     * Shows the drawable in a dialog, scaled to fit.
     */
    public void expandimageview(Drawable drawable){

        AlertDialog.Builder imageDialogue = new AlertDialog.Builder(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.expanded_image_layout, null);
        imageDialogue.setView(layout);
        ImageView expandedimage = (ImageView) layout.findViewById(R.id.expanded_image);
        expandedimage.setImageDrawable(drawable);
        imageDialogue.show();
        expandedimage.setScaleType(ImageView.ScaleType.FIT_CENTER);

    }

    public void viewimageredirect(ImageView imageView)
    {

        Log.e("image ","image "+imageView);
        // The cast needs the ImageView to hold a BitmapDrawable, which setImageBitmap produces;
        // onClick reaches here only when the slot flag is 1.
        Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Log.e("BYTEARRAY ","ByteArray "+byteArray.toString());
        // As in imagePreviewRedirect, the pixels travel through StaticValues.byteArray. The
        // "picture" extra is only the array's toString text, and no "from" extra is set.
        String imageInSTring = byteArray.toString();
        StaticValues.byteArray = byteArray;
        Intent view1 = new Intent(this, ViewImageAct.class);
        view1.putExtra("picture",imageInSTring);
        startActivity(view1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Request code for the three-permission request in checkPermission. onRequestPermissionsResult
     * opens the camera on this code.
     */
    public final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Creates the target file, then launches the camera with EXTRA_OUTPUT so the full photo is
     * written there and not returned in the result. If no camera app exists or the file cannot be
     * created, nothing is launched and no result arrives.
     */
    public void loadCamera(Activity activity, int requestCode) {
        Log.w("Load camera ", "Load camera " + activity.toString());
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            Log.w("aaaaa ", "AAAAA ");
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile(activity);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            Log.e("LLOOAADD CCAAMMEERRAA ", "photoFile----------> :" + photoFile);
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match the FileProvider declared in the app manifest,
                // or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(activity,
                        "com.fenvivan.aarthiscansandlabs",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                activity.startActivityForResult(takePictureIntent, requestCode);
            }

        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures folder and records its path in
     * imagePath for onActivityResult. createTempFile adds random characters after the timestamped
     * prefix, so names do not collide within the same second.
     */
    public File createImageFile(Context activity) throws IOException {
        // Create an image file name
        Log.w("CCREEAte image ", "file ");
        // The timestamp uses the device's default locale, and the name looks like
        // Referral_form<yyyyMMdd_HHmmss>_<random>.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "Referral_form" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Overwritten on every launch, so only the most recent camera file is read back.
        imagePath = image.getAbsolutePath();
        Log.w("IIINNNIII ", "PPAATTHH " + imagePath);

        Log.w("FILE Upload ", "File Upload "+image.length()+" , "+image.getTotalSpace());

        return image;
    }

    /**
     * Opens the camera when all three permissions end up granted. When any are refused and Android
     * allows a rationale, it explains why, and the user must tap the slot again to retry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.w("Check1", "Permission callback called-------");
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all three permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // The map starts with every permission granted, so ones that were already held and
                // left out of the request still count as granted.
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);


                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // Runs only when results are present; an empty array means the request was
                    // interrupted and nothing happens.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for all three permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {

                        Log.e("camera ", "camera,xternal storage permission granted");

                        loadCamera(activity, IMAGE_REQUEST);

                    } else {
                        Log.w("camera 1", "Some permissions are not granted ask again ");

                        // The rationale dialog's OK button does nothing, so the permission request
                        // is not repeated.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            showDialogOK("Make sure to grant camera and location permission inorder to snap a referral form",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Plain message dialog with one OK button that runs the given listener.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .create()
                .show();
    }

    /**
     * Status 1 shows the uploading animation and stays up until something dismisses
     * animationDialogue. Status 2 shows the success animation and dismisses itself after 2500 ms,
     * and neither can be cancelled by the user.
     */
    public void imageAlertDialog(Activity a,int status) {

        Log.w("Image Alert Dialog ", "ACTIVITY " + a.toString());
        View promptsView = a.getLayoutInflater().inflate(R.layout.alertdilayout, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(a, R.style.DialogSlideAnim);
        alertDialog.setView(promptsView);

        animationDialogue = alertDialog.show();

        LottieAnimationView animationView1 = promptsView.findViewById(R.id.animation_view_success);
        LottieAnimationView animationView2 = promptsView.findViewById(R.id.animation_view_sent);
        TextView status_txt = promptsView.findViewById(R.id.imageStatus);

        if (status == 1) {

            animationView1.setVisibility(View.VISIBLE);
            animationView2.setVisibility(View.GONE);
            status_txt.setText("Uploading ...");

        } else if (status == 2) {

            animationView1.setVisibility(View.GONE);
            animationView2.setVisibility(View.VISIBLE);
            status_txt.setText("Uploaded Successfully");

            // The delayed dismiss acts on whatever animationDialogue holds 2.5 seconds later,
            // which may be a newer dialog if another upload started in that time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDialogue.dismiss();

                }
            }, 2500);
        }


        LinearLayout internet = promptsView.findViewById(R.id.internet);
        TextView name = promptsView.findViewById(R.id.title);
        TextView task = promptsView.findViewById(R.id.pending_task);

        Button accept = promptsView.findViewById(R.id.accept);
        Button cancel = promptsView.findViewById(R.id.cancel);

        LinearLayout close = promptsView.findViewById(R.id.close);

        animationDialogue.setCanceledOnTouchOutside(false);
        animationDialogue.setCancelable(false);

        Util.setTextViewTypeFaceR(new TextView[]{status_txt}, a);

        animationDialogue.show();
        // The transparent window background is set after showing, so only the inflated layout is
        // visible.
        animationDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Encodes the photo read from the camera file into the upload body and sends it through
     * checkOnline(2). The bitmap is also stored in StaticValues.bitmap, which cameraTask's preview
     * mode displays.
     */
    public void sendImageRequest(Bitmap imageBitmap)
    {
        Log.w("image ","bitmap "+imageBitmap.toString());
        StaticValues.bitmap = imageBitmap;
        Log.w("BEFORE ","BEFORE "+images.size());
        Log.w("ToggleImage ","ToggleImage "+toggleImage);
        Log.w("AFTER ","AFTER "+images.size());
        encodedImage = Base64.encodeToString(byteImage(imageBitmap), Base64.DEFAULT);
        Log.w("before url encode","url encode "+encodedImage+"\n"+i);
        Log.w("check for ri ", "existence " + replaceImage);


        try {
            // Same body as the thumbnail path in onActivityResult: "image=" followed by a PNG data
            // URI whose Base64 text is not URL-encoded.
            enco = URLEncoder.encode("image","UTF-8")+"="+"data:image/png;base64,"+encodedImage;
            Log.w("ENCO ","ENCO "+enco);
            // Sending happens here when online; offline, checkOnline closes the Uploading dialog
            // and the photo is not retried.
            checkOnline(2);
            String de = URLDecoder.decode(enco,"UTF-8");
            Log.w("decode ","url "+de);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.w("encode image ","encode image "+encodedImage);
    }


}
