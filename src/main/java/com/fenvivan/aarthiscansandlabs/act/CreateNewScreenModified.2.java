package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.CategoryList;
import com.fenvivan.aarthiscansandlabs.beans.CityBean;
import com.fenvivan.aarthiscansandlabs.beans.ImageDetail;
import com.fenvivan.aarthiscansandlabs.beans.MemberBean;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import java.util.ArrayList;
import java.util.Calendar;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating a new order. It keeps the form state in fields and in StaticValues, so it
 * can go to TestTabLayout to pick tests and come back with the page extra "testpage" with the form
 * filled in again.
 */
public class CreateNewScreenModified extends AppCompatActivity implements MainPageConnect, AmountConnect {

    /**
     * Static reference to the current instance. It is set first in onCreate because the code below
     * passes it to Util and Converter before any view is used.
     */
    static Activity activity;
    static ArrayList<String> timeStrings;
    View amountUpView, amountDownView;
    public static TextView viewImage;
    boolean redirectFromOrderCreation;
    ImageView addIcon;
    String defaultCategory;
    TextView totalAmount;
    int checkInternet;
    public LinearLayout cameraPic;
    String ageNumber, dateOfBirth;
    private EditText dOB, age, orderreference, location, schduleDate;
    private EditText serialNum;
    private EditText customerName;
    private EditText referenceDoctor;
    EditText mobileVerify;
    private Button completeOrder;
    private AutoCompleteTextView dropDownCustomerName;
    private EditText streetName;
    EditText doorNo;
    TextView hcCharge;
    TextView link;
    private DatePickerDialog datePickerDialog1, datePickerDialog2;
    private EditText phoneNumber;
    private EditText emailID;
    private EditText pincode;
    private Button male, female, others;
    Button verifyButton, verifyButtonEdit;
    Button otpButton;
    private int selectionGender = 0;
    private AppCompatSpinner testType;
    private EditText branch;

    private EditText city;

    private EditText landmark;
    EditText otpverify;
    private Calendar myCalendar1;
    private Calendar myCalendar2;
    private Button addTest;
    private Button complete;
    private EditText category;
    private ArrayList<TestBean> testBeanArrayList = new ArrayList<>();
    private ArrayList<TestBean> completeTestBeanList = new ArrayList<>();
    private TeamBean teamBean = new TeamBean();
    private int minteger = 0;
    private LinearLayout minus;
    private LinearLayout plus;
    TextView disposal_amt;
    TextView prandialAmt;
    private AutoCompleteTextView schduleTime;
    private float sum = 0;
    JSONObject jsonObject;
    LinearLayout otpVerifyLayout;
    LinearLayout mobileVerifyLayout, mobileVerifyLayoutGuest;
    ArrayList<SlotBean> slotBeans = new ArrayList<>();
    StringBuilder appendTPCode = new StringBuilder();
    int checkCrtNumber;
    ArrayList<MemberBean> memberBeans = new ArrayList<>();
    /**
     * Chooses which payload the complete buttons send. 1 sends the order JSON directly. 2 sends a
     * user payload and parks the order JSON in StaticValues.createRequestJson. 3 sends a guest
     * (patient_name) payload and also parks the order JSON.
     */
    int requestToggle = 1;
    private MainPageConnect mainPageConnect;
    String retrieveUsername, testBeanString, packageTypeData, teamBeanString, testTypeData;
    String idValue;
    ScrollView scrollView;
    AlertDialog alertDialog;
    String mobileId = "member_id";
    String result = "RESULT";
    String existingTestList = "ExistingTestList";
    String existingPackageList = "ExistingPackageList";
    String femaleCons = "Female";
    String regisId = "register_id";
    String status = "status";

    String addTestLayout = "+ Add Test";
    String userNameKey = "userName";
    String mobileKey = "mobile";
    String genderKey = "gender";
    String mobileNumberKey = "mobilenumber";
    int replaceImage = 100;
    public ArrayList<ImageDetail> imageDetails = new ArrayList<>();
    int i = 0;
    public ArrayList<ImageDetail> removedImageDetails;
    Button guestbutton;
    boolean checkDate;
    boolean nonactive;
    ArrayList<CategoryList> categoryLists;
    CategoryList categoryList;
    ArrayList<CityBean> cityBeans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must stay above the shared-preference reads below, which pass activity as the
        // context.
        activity = CreateNewScreenModified.this;
        setContentView(R.layout.create_act);


        // Clears the shared flags at the start of every visit, so values left by an earlier screen
        // do not leak into this order.
        StaticValues.slotOnlyForView = false;
        StaticValues.technicianId = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "TechnicianId");
        Log.w("TechnicianId", "Technicina Icd " + StaticValues.technicianId);
        idValue = StaticValues.technicianId;

        // The branch used for the test list starts as the current branch. Later branch selections
        // can change one without changing the other.
        StaticValues.branchFortestList = StaticValues.branch;

        StaticValues.timeBeansCheck = false;
        Log.d("Referral ", "response "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "CategoryList"));
        categoryLists = Converter.convertJsonTocategoryLists(Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "CategoryList"));
        Log.e("Referral list ", "Arraylist " + Converter.convertcategoryListsToJson(categoryLists));

        Log.d("City Data ","City Data "+Util.retrieveFromSharedPrefrenceS(activity,"CityDetails"));
        cityBeans = Converter.convertJsonToCityBeans( Util.retrieveFromSharedPrefrenceS(activity,"CityDetails"));
        Log.d("City Data1 ","City Data1 "+Converter.convertCityBeansToJson(cityBeans));


        Log.w("SSSS ", "ID " + StaticValues.id + "\n" + idValue + " , " + StaticValues.selectedReferralCusid);
        Log.w("LP ", "LP " + Util.lP(CreateNewScreenModified.this));

        initTerms();
        customerName.requestFocus();

        // City, branch and category are shown and prefilled from StaticValues only when
        // initialRequestCheck is 2. In every other case all three are hidden.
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

        // Must run after the branch and category texts are set, because it styles addTest based on
        // those fields.
        Util.toggleAddTestButtonDesign(activity, branch, category, addTest);

        // A referral customer id turns on the order reference field. Both complete buttons then
        // require it, because they check its visibility and not this id.
        if(StaticValues.selectedReferralCusid!=0){
            orderreference.setVisibility(View.VISIBLE);
        }else{
            orderreference.setVisibility(View.GONE);
        }



        dropDownCustomerName.setVisibility(View.GONE);

        Log.w("INI Image Data ", "CHECK " + Util.retrieveFromSharedPrefrenceS(activity, "ImageData"));
        imageBeanFromUtil();
        String newImageDetails = Util.getValuesFromOldAct(getIntent());
        Log.w("Create New Screen ", "old act " + newImageDetails);

        // Any entry other than the return from the test page starts with layout 1 and the OTP row
        // hidden.
        if (!newImageDetails.equalsIgnoreCase("testpage")) {
            Log.w("Not TestPage  ", "old act " + newImageDetails);
            toggleLayoutVisibility(1);
            otpVerifyLayout.setVisibility(View.GONE);
        }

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

        // Reads the static timeStrings list, which must already be non-null when this screen is
        // created.
        Log.d("AfterClick2 ", "" +
                timeStrings.size());

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseInteger();
            }
        });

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
        // The "main" entry starts a new order. It clears every text field, the tube count and
        // StaticValues.totalNumbers.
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

            testBeanString = "";
        } else if (newImageDetails.equalsIgnoreCase("testpage")) {

            Log.w("Fields to ", "Show " + StaticValues.createOrderFieldsToggle);

            // Toggle 4 is the member drop-down layout. The member list and the chosen name are
            // restored before setUiData reads the selected member.
            if(StaticValues.createOrderFieldsToggle==4){

                Log.w("Total member list ","total member list "+memberBeans.size()+"\n"+Util.retrieveFromSharedPrefrenceS(activity,"TotalMemberList"));

                memberBeans = Converter.convertJsonTomemberBeans(Util.retrieveFromSharedPrefrenceS(activity,"TotalMemberList"));

                dropDownCustomerName.setText(StaticValues.userNameInDropDown);

                setPatientAdapter();
                setUiData();

            }

            mobileVerifyLayout.setVisibility(View.GONE);
            mobileVerifyLayoutGuest.setVisibility(View.GONE);

            // Restores the layout that was active when addTest was pressed. checkCrtNumber was
            // saved into createOrderFieldsToggle at that point.
            toggleLayoutVisibility(StaticValues.createOrderFieldsToggle);
            mobileVerify.setText(StaticValues.userNumberInCreate);

            testType.setVisibility(View.GONE);
            teamBeanString = getIntent().getStringExtra(result);
            Log.d("TEAMMIN", "" + teamBeanString);
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);


            Log.d("TEAMMIN", "order type" + teamBean.getOrder_type());
            Log.d("TEAMMIN", "user category" + teamBean.getUser_category());


            // A centre visit carries no home-collection, prandial or disposal charge. The shared
            // values are zeroed so that the total and the amount views agree.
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


            // A missing preference comes back as an empty string. Replacing it with "[]" gives the
            // converter a valid empty JSON array.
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
            // The "updatedTest" extra is absent when no test was chosen, so null is treated as an
            // empty list.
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


            // When all three extra charges are "0", the whole amount block is hidden, including
            // the total and its dividers.
            if(StaticValues.hc_charge.equalsIgnoreCase("0")&&StaticValues.prandial.equalsIgnoreCase("0")&&StaticValues.disposal.equalsIgnoreCase("0")){
                hcCharge.setVisibility(View.GONE);
                prandialAmt.setVisibility(View.GONE);
                disposal_amt.setVisibility(View.GONE);

                amountUpView.setVisibility(View.GONE);
                amountDownView.setVisibility(View.GONE);

                totalAmount.setVisibility(View.GONE);

            }

            // Merges the stored test list and the stored package list into one list. Slot
            // filtering and the sch_slot payload both use this merged list.
            completeTestBeanList = Util.testBeanConstruction(Converter.convertJsonToTestBeans(testTypeData), Converter.convertJsonToTestBeans(packageTypeData));
            Log.w("complete test Bean ", "AL11112222 " + completeTestBeanList.size() + "\n" + Converter.convertTestBeansToJson(completeTestBeanList));
            Log.d("TEAMMINwddd ", "GENDERddd " + teamBean.getGender() + "\n" + Converter.convertTestBeansToJson(testBeanArrayList));

            // Slot filter mode 1 is applied to the merged list, and the result is stored for slot
            // creation.
            StaticValues.crtSlotCreation = Util.availIdFilter(activity, completeTestBeanList, 1);


            Log.w("cfrt Slot Creation ", "CRATION " + StaticValues.crtSlotCreation);

            Log.w("INISLOTBEAN ", "SLOT BEA " + slotBeans);
            // Test data must be populated before calculateAmount so that the sum includes the
            // restored tests.
            populateTestPackageData();
            calculateAmount();

            // no_tubes was written by addTest as String.valueOf(minteger), so it parses back to
            // the same count. A non-numeric value throws NumberFormatException.
            minteger  = Integer.parseInt(teamBean.getNo_tubes());

            // performClick runs the gender listeners below, so selectionGender and the button
            // styling are restored together. A null or unknown gender leaves selectionGender at 0.
            if(teamBean.getGender()!=null) {
                if (teamBean.getGender().equalsIgnoreCase("Male")) {
                    male.performClick();
                } else if (teamBean.getGender().equalsIgnoreCase(femaleCons)) {
                    female.performClick();
                } else if (teamBean.getGender().equalsIgnoreCase("Others")) {
                    others.performClick();
                }
            }

            // addTest stores date + " - " + time. With both fields empty that gives exactly " - ",
            // which means no schedule was saved. Only the date part, testParts[0], is put back.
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

            // With no tests chosen, the button goes back to the "+ Add Test" label.
            if (testBeanArrayList.size() == 0) {
                addTest.setText(addTestLayout);
            }

            Log.d("UserCategroy", "" + teamBean.getUser_category());
        }
        // Shows the tube count after it may have been restored from teamBean above.
        display(minteger);


        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pincode is handed to the slot bottom sheet through StaticValues before it
                // opens.
                StaticValues.pincodeEntered = pincode.getText().toString();
                openBottomSheet(activity);
            }
        });

        // Copies the whole form into teamBean and StaticValues before leaving, so the "testpage"
        // branch of onCreate can rebuild it.
        addTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("REFERENCEON ", "ORDERS " + orderreference.getText().toString());

                teamBean.setRef_doctor(referenceDoctor.getText().toString());
                Log.w("Reference Doctor", referenceDoctor.getText().toString());
                teamBean.setSerial_no(serialNum.getText().toString());

                // The tube count is kept as a string. It is read back with Integer.parseInt on
                // return.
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
                // The phone number comes from the verified mobile field, not from phoneNumber.
                teamBean.setPhone_no(mobileVerify.getText().toString());
                teamBean.setGender(genderSet(selectionGender));
                // The date and time are joined with " - " (spaces on both sides). The "testpage"
                // branch splits on this form and tests for " - " as the empty value.
                teamBean.setSch_date(schduleDate.getText().toString() + " - " + schduleTime.getText().toString());
                teamBean.setUser_category(defaultCategory);
                teamBean.setReference_id(orderreference.getText().toString());
                teamBeanString = Converter.convertTeamBeanToJson(teamBean);
                Log.w("sdcds ","34tbg  "+testBeanArrayList.size()+"\n"+ timeStrings);
                String existing = Converter.convertTestBeansToJson(testBeanArrayList);
                Log.w("addTestclick  ","beforeCheck  "+existing);
                // Saves the current layout mode so that toggleLayoutVisibility can restore it on
                // return.
                StaticValues.createOrderFieldsToggle = checkCrtNumber;
                StaticValues.userNumberInCreate = mobileVerify.getText().toString();
                StaticValues.userNameInDropDown = dropDownCustomerName.getText().toString();

                Log.w("get member ","position "+StaticValues.memberPosition);
                Log.w("Beforestoring slotbean ","Storing "+Converter.convertslotBeansToJson(slotBeans));
                // Slots and snapped images survive the round trip through shared preferences.
                // Slots go under "SlotBeanStore", images under "ImageData".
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


        // The complete button validates the form and then sends one of three payloads, chosen by
        // requestToggle.
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.w("sum ", "sum " + sum+" , "+StaticValues.referrelId);
                Log.w("dob ", "dob " + dOB.getText().toString());

                Log.e("EMA1 ","REDDOC1 "+emailID.getText().toString().length()+"\n"+referenceDoctor.getText().toString().length());


                Log.e("EMA1.1 ","REDDOC1.1 "+!emailID.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")+"\n"+referenceDoctor.getText().toString().length());
                // Date of birth and age are read once here. The rule that at least one must be
                // given uses these copies.
                dateOfBirth = dOB.getText().toString();
                ageNumber = age.getText().toString();


                Log.e("ORDERREFERENCE ", "ORDER REFERENCE " + orderreference.getText().toString() + " , " + orderreference.getVisibility());


                StaticValues.name = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), userNameKey);
                Log.e("Modifier1 ", "tech Name1 " + idValue + "\n" + StaticValues.name);

                Log.w("Check customer name", "check name "+customerName.getVisibility()+"\n"+customerName.getText().toString() + "\n" + dropDownCustomerName.getText().toString()+"\n"+requestToggle);
                Log.w("guest1 ", "check " + StaticValues.guestButtonClicked + "\n" + StaticValues.createOrderButtonsAutoClick);


                Log.e("ONCOM1 ", "ONCOM1 " + StaticValues.hc_charge + " , " + StaticValues.prandial + " , " + StaticValues.disposal);
                Log.e("ONCOMFIN1 ", "ONCOMFIN1 " + StaticValues.hc_charge + " , " + StaticValues.prandial + " , " + StaticValues.disposal + " \n " + teamBean.getHc_charge() + " , " + teamBean.getPrandial());

                // When the free-text name field is hidden, a member was picked from the drop-down.
                // That name is copied into customerName and requestToggle is left unchanged.
                // Otherwise the mode comes from the flags: auto-click gives 1, guest gives 3, and
                // anything else gives 2.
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


                // The tube count and the user category are set on teamBean before the checks
                // below, which read them from teamBean.
                teamBean.setNo_tubes(String.valueOf(minteger));
                teamBean.setUser_category(StaticValues.nammaLab);

                Log.w("Combine both sche date","& sche timeA "+schduleDate.getText().toString().trim()+"-"+schduleTime.getText().toString().trim());
                Log.w("indi each sche date","& sche timeB "+schduleDate.getText().toString().trim()+"\n"+schduleTime.getText().toString().trim());


                Log.w("wfef ","ebrb "+schduleDate.length()+"\n"+schduleDate.getText().length());
                // Any missing required value sends control into the error chain. A missing slot
                // (constructJSON returning "") counts as missing.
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
                        (orderreference.getVisibility() == View.VISIBLE && orderreference.getText().toString().equalsIgnoreCase("")))
                {



                    // StaticValues.progressDialog must be non-null here, because it is dismissed
                    // without a check.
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



                     // Only the first failing rule in this order is reported. The error chain
                     // scrolls to the top for the field errors, but not for every message shown.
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

                    // When referalform is 1, at least one snapped referral image is needed before
                    // any payload is built.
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
                            // This stored schedule uses "-" with no spaces, unlike the " - "
                            // written by addTest. The sch_date sent in the order JSON is empty.
                            teamBean.setSch_date(schduleDate.getText().toString() + "-" + schduleTime.getText().toString());

                            teamBean.setNewTests(appendTPCode.toString());
                            teamBean.setOrder_type(mobileKey);
                            teamBean.setSerial_no(serialNum.getText().toString());
                            jsonObject = new JSONObject();

                            Log.w("Stat","guest ID "+StaticValues.guestId+"\n"+age.getText().toString());
                            try {

                                // Member id order of preference: the guest id first, then the
                                // selected member. A selected member id of 999 is sent as 0, and
                                // an empty member list also gives 0.
                                if (StaticValues.guestId != 0) {
                                    jsonObject.put(mobileId, StaticValues.guestId);
                                } else {
                                    if (!memberBeans.isEmpty() && memberBeans.size() != 0) {




                                        // StaticValues.memberPosition must be a valid index into
                                        // memberBeans. The drop-down item click sets it.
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
                                // The door number and the street are joined with no separator. For
                                // example, "12" and "Main St" become "12Main St".
                                jsonObject.put("address", doorNo.getText().toString() + streetName.getText().toString());
                                jsonObject.put("city",StaticValues.city);
                                jsonObject.put("branch", StaticValues.branch);
                                // The "place" key carries the pincode.
                                jsonObject.put("place", pincode.getText().toString());
                                jsonObject.put("landmark", landmark.getText().toString());
                                jsonObject.put("test", appendTPCode.toString());
                                jsonObject.put("sch_date", "");
                                // An empty age is sent as "0". The dob is still sent, and it may
                                // be the only one given.
                                if (age.getText().toString().equalsIgnoreCase("")) {
                                    jsonObject.put("age", "0");
                                } else {
                                    jsonObject.put("age", age.getText().toString());
                                }
                                jsonObject.put("dob", dOB.getText().toString());
                                jsonObject.put(genderKey, genderSet(selectionGender));

                                // The order amount is the running sum rounded to 2 decimals.
                                jsonObject.put("order_amount", Util.round2Decimal(sum));
                                jsonObject.put("assign_id", 0);
                                jsonObject.put("device_id", "");
                                jsonObject.put("sender", idValue);
                                jsonObject.put("modifier", idValue);
                                jsonObject.put("user_id", StaticValues.user_id);
                                jsonObject.put("assign_name", StaticValues.name);

                                jsonObject.put("order_type", mobileKey);
                                jsonObject.put("user_category", teamBean.getUser_category());

                                // For a centre visit, prandial and hc_charge are forced to "0".
                                // Otherwise each charge is sent only when its StaticValues flag is
                                // set, and "0" is sent in its place when it is not.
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

                                // The lead source is fixed at "11", matching the value addTest
                                // stores in teamBean.
                                jsonObject.put("lead_source", "11");
                                jsonObject.put("no_tubes", teamBean.getNo_tubes());
                                jsonObject.put("sub_category", calculateSubCategory());
                                // categoryList is dereferenced for logging, so it must be set
                                // before this point. The ref_doctor value sent is
                                // StaticValues.referrelId.
                                Log.e("CL ","CL "+categoryList.getId()+" , "+StaticValues.referrelId);
                                jsonObject.put("ref_doctor", StaticValues.referrelId);
                                jsonObject.put("serial_no", teamBean.getSerial_no());
                                jsonObject.put(status, "assigned");
                                // The slot JSON is built the same way as in the required check, so
                                // a non-empty slot here is guaranteed.
                                jsonObject.put("sch_slot", Util.constructJSON(completeTestBeanList, slotBeans, 1));
                                jsonObject.put("referralform", commonBuilder(imageDetails));
                                jsonObject.put("referenceid",orderreference.getText().toString());




                            } catch (JSONException e) {

                                Log.w("Logger2 ", "excep2 " + e);
                            }

                            Log.w("BEFORE CREATE ", "REQUEST " + jsonObject.toString() + "\n" + teamBean.getTest());
                            Log.w("Get Test Tubes ", "TEST TUBES " + teamBean.getNo_tubes().toString());
                            Log.w("a5a5a5a5 ", "a7a7a7a7a " + teamBean.getPayment_amt() + "\n" + requestToggle);

                            Log.w("AGE1 ", "AGE1 " + age.getText().toString());
                            // Mode 2 parks the full order JSON in StaticValues.createRequestJson
                            // and sends only the user details with checkOnline.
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
        // redirectFromOrderCreation, sends order_type as the literal "mobile" (the same text as
        // mobileKey), and registers guests against StaticValues.id instead of technicianId.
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
                        (orderreference.getVisibility() == View.VISIBLE && orderreference.getText().toString().equalsIgnoreCase(""))) {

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

                            // Set before any request is sent, so whatever handles the response can
                            // tell that it came from order creation.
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
                                    // The guest register_id here is StaticValues.id. The complete
                                    // button uses StaticValues.technicianId.
                                    jsonObject3.put(regisId, StaticValues.id);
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


        // Both calendars start at the current moment. The pickers use them as the upper or lower
        // limit.
        myCalendar1 = Calendar.getInstance();
        myCalendar2 = Calendar.getInstance();

        // DatePicker months are zero-based. Setting monthOfYear straight into Calendar.MONTH keeps
        // the two in step.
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

        final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar2.set(Calendar.YEAR, year);
                myCalendar2.set(Calendar.MONTH, monthOfYear);
                myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Mode 2 formats the schedule date. Mode 1 above formats the date of birth.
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
                // The date of birth cannot be later than the calendar's current value, which is
                // today until a date is picked.
                datePickerDialog1.getDatePicker().setMaxDate(myCalendar1.getTimeInMillis());
                datePickerDialog1.show();
            }
        });

        schduleDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The schedule date cannot be earlier than the calendar's current value.
                datePickerDialog2.getDatePicker().setMinDate(myCalendar2.getTimeInMillis());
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

        schduleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("AfterClick4 ", "Clicked" +
                        Util.filterTime(timeStrings).size());

                // A time slot can be chosen only after a date is set. When checkDate is set and no
                // slot is left after filtering, a dialog asks for a later date instead of showing
                // an empty list.
                if(schduleDate.length()!=0) {



                    if (checkDate) {
                        if (Util.filterTime(timeStrings).size() == 0) {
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


        mobileVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                Log.w("Before Text ", "Before Text " + mobileVerify.getText().toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Exactly 10 characters enable Verify and Guest. Any other length disables them
                // and hides the OTP row.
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

        otpverify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.w("Before Text otp ", "Before Text otp " + otpverify.getText().toString().length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The OTP button is enabled once the trimmed input has 4 or more characters.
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


        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("verify ", "button12 ");
                // The button label decides its action. "Verify" requests an OTP, and any other
                // label returns the form to layout 1 and unlocks the mobile field.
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

                        // checkInternet tells the response handling which request was sent: 1 is
                        // the OTP request and 2 is the OTP check.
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

                }
            }
        });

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

        // Guest mode skips OTP. It needs a 10-digit number and sets both requestToggle and
        // guestButtonClicked to 3-mode, which the complete buttons read.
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

        otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("dsvdsfvsdf ", "dvdfvdfvedv " + otpverify.getText().toString().trim().length());
                // An empty OTP sends nothing. Any non-empty OTP is sent, even when the button
                // looks disabled.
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

        dropDownCustomerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int memberPosition, long l) {
                Log.d("AfterClick5 ", "get item position " + memberPosition);
                // The chosen position is stored statically. setUiData and the member_id in the
                // payload both read it.
                StaticValues.memberPosition = memberPosition;
                dropDownCustomerName.showDropDown();

                setUiData();

            }
        });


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
                // Any text in the member field switches the form to layout 4.
                if (dropDownCustomerName.getText().toString().length() > 0) {
                    toggleLayoutVisibility(4);
                }
            }
        });


        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar = Calendar.getInstance();
                Calendar calendar1 = Calendar.getInstance();


                // Uses the first member's mobile number, mail and register id. This needs
                // memberBeans to be non-empty.
                Util.memberTask(activity, alertDialog, memberBeans.get(0).getMobileNo(), memberBeans.get(0).getMailID(), memberBeans.get(0).getRegister_id(), mainPageConnect, calendar, calendar1);


            }
        });

        cameraPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("camera on click ","camera on click ");
                // Resets replaceImage to 100, its initial value, before a new capture.
                replaceImage = 100;

                // No more than 5 referral images are taken. The sixth tap only shows a toast.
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
                // Branches depend on the city, so the branch list opens only after a city is
                // chosen.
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
}
