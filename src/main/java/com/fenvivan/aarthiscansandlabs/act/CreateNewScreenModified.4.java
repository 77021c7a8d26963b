package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.CategoryList;
import com.fenvivan.aarthiscansandlabs.beans.ImageDetail;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.MemberBean;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that builds a new order: it verifies a mobile number with OTP, fetches or registers
 * members, loads time slots, uploads images and submits the order. All server replies arrive
 * through connect() and are routed on the reply's TCD code.
 */
public class CreateNewScreenModified extends AppCompatActivity implements MainPageConnect, AmountConnect {


    /**
     * Static, so every instance shares the one most recently assigned Activity; the connect()
     * branches pass it to Util and use it for toasts.
     */
    static Activity activity;
    /**
     * Slot string copied into teamBean's sch_slot just before opening PaymentAct, and reset to ""
     * after navigation or on failure, so the next order does not reuse it.
     */
    public String slotDataFromJSON;
    /**
     * Index into slotBeans of the category whose time slots were requested last; the
     * timeSlotDetails branch reads slotBeans.get(slotSize), so it must be a valid index when that
     * reply arrives.
     */
    public int slotSize;
    public AlertDialog animationDialogue;
    /**
     * Images taken off the order. When this list is not empty, a created order first sends an
     * image delete request, and navigation waits for that reply.
     */
    public ArrayList<ImageDetail> removedImageDetails;
    int checkInternet;
    LinearLayout mobileVerifyLayout, otpVerifyLayout;
    EditText mobileVerify, otpverify;
    Button verifyButton, verifyButtonEdit;
    private Button complete;
    int uId,otpResponse,userType;
    private Button addTest,completeOrder;
    private EditText branch;
    private EditText category;
    JSONObject jsonObject;
    int registerid;
    String idValue, register;
    JSONArray registerarray;
    boolean dbErrorWhileRequest;
    Button guestbutton;
    String completeUserDetails, registeredUserName, mobileNumber, passcode, random_string;
    JSONObject userregisterjson, registerjson;
    StringBuilder stringBuilder;
    /**
     * True when the flow began from the completeOrder button and false for the complete button. It
     * picks which button is clicked again after registration and where a created order goes next.
     */
    boolean redirectFromOrderCreation;
    CategoryList categoryList;
    ArrayList<CategoryList> categoryLists;
    private ArrayList<TestBean> testBeanArrayList = new ArrayList<>();
    private TeamBean teamBean = new TeamBean();
    private MainPageConnect mainPageConnect;
    ArrayList<SlotBean> slotBeans = new ArrayList<>();
    int keyboardCheck = 0;
    ArrayList<MemberBean> memberBeans = new ArrayList<>();
    ArrayList<MemberBean> storeMemberBeans = new ArrayList<>();
    /**
     * Mode of the member flow. The shown code sets it to 2 for a number with no account and resets
     * it to 1 after registration. A value of 3 sends member replies down the technician or guest
     * path.
     */
    int requestToggle = 1;
    ArrayList<TimeBean> timeBeans = null;


    String existingTestList = "ExistingTestList";
    String existingPackageList = "ExistingPackageList";
    String userRegDetails = "UserRegDetails";
    String randomString = "random_string";
    String mobileNumberKey = "mobilenumber";
    String userNameKey = "userName";
    int i = 0;


    /**
     * Handles every server reply for this screen. The raw reply is AES decrypted, parsed into a
     * ReqResponse, and dispatched on getTCD(). If decryption throws, decryptedData stays "" and is
     * still handed to the converter, so a null reqResponse makes the whole method do nothing.
     */
    @Override
    public void connect(String resultP) {
        Log.d("RESULT 2 ", "" + resultP);
        // Trimmed before decrypting, since surrounding whitespace would spoil the cipher text.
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

            // Order creation reply. TMG "0" means failure; any other value must be an integer team
            // id, or parseInt throws.
            if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.createReq)) {

                String requestValue = reqResponse.getTMG();
                Log.d("RESPONSE", "" + requestValue);
                Log.w("From ", "whicjh button " + redirectFromOrderCreation);

                if (requestValue.equalsIgnoreCase("0")) {

                    Toast.makeText(this, "Failure", Toast.LENGTH_SHORT).show();
                    // Resets the flow so a failed create does not leave the completeOrder path or
                    // a stale slot behind.
                    redirectFromOrderCreation = false;
                    slotDataFromJSON = "";
                    StaticValues.progressDialog.dismiss();
                } else {


                    // Throws NumberFormatException on a non-numeric TMG, and that exception is not
                    // caught here.
                    int teamId = Integer.parseInt(requestValue);
                    teamBean.setId(teamId);
                    // Deleting removed images comes first. The state reset and navigation then
                    // happen in the image_del_request branch, which repeats the else block below.
                    if (removedImageDetails.size() > 0) {
                        try {

                            String path = Util.retrieveFromSharedPrefrenceS(activity, "ImagePath");
                            JSONObject jsonObjectInfo = new JSONObject();
                            // commonBuilder joins the removed image file names into one value for
                            // the delete request.
                            jsonObjectInfo.put("fileName", commonBuilder(removedImageDetails));
                            jsonObjectInfo.put("path", path);
                            Util.sendRequest(activity, StaticValues.image_del_request,
                                    jsonObjectInfo.toString(), mainPageConnect);

                        } catch (Exception e) {

                            Log.e("connect: ", "");
                        }
                    } else {
                        // Clears the shared order state in StaticValues and the stored slots and
                        // images, so the next order starts empty. This block is repeated in the
                        // image_del_request branch; keep the two copies alike.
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
                        // Serialized before any branch, because both PaymentAct and the extras
                        // need the current test list.
                        String existingBeanJson = Converter.convertTestBeansToJson(testBeanArrayList);


                        if (!redirectFromOrderCreation) {
                            Log.w("From 2 ", "whicjh button2  " + redirectFromOrderCreation);
                            StaticValues.progressDialog.dismiss();
                            Log.d("Before assig ", "sch_slot " + teamBean.getSch_slot());
                            // The slot is set on teamBean only here, right before it is
                            // serialized, so the payment screen gets the slot picked for this
                            // order.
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
                            // The order came from the completeOrder path, so no payment screen
                            // opens; instead the pending order list is refreshed, and its reply
                            // arrives as listReq or appointmentOrder.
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
                    // The mobile field stays editable, so the SMS request below reads its current
                    // text, which the user may have changed.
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

                    // Throws JSONException on an empty array or missing keys; the catch only logs
                    // it, so the progress dialog stays open.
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


                        // Login needs the random_string the server returns. Without it nothing is
                        // sent and the flow stops with no message.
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

                if (reqResponse.getTMG().equalsIgnoreCase("0") ||
                        reqResponse.getTMG().equalsIgnoreCase("-1")) {

                    Toast.makeText(getApplicationContext(), "OOPS Something went wrong...PLease try again",
                            Toast.LENGTH_SHORT).show();
                } else {

                    String reqs2 = Util.getReq2(reqResponse.getTMG());
                    try {
                        JSONArray jsonArray = new JSONArray(reqs2);


                        if (requestToggle != 3) {
                            if (jsonArray.length() == 0) {
                                // An empty member list still builds a list that holds only the
                                // account user.
                                memberBeans = Util.onlyUser(this, completeUserDetails, memberBeans, storeMemberBeans);
                            } else {

                                Util.storedIntoSharedPreference(getApplicationContext(), "FetchMember", reqResponse.getTMG());
                                memberBeans = Util.userMember(this, completeUserDetails, reqResponse.getTMG(), memberBeans, storeMemberBeans);
                            }
                        } else {

                            // Technician mode: the user id comes from the technician id, and the
                            // guest id is taken from the response. Because the loop overwrites it
                            // each time, the last element wins.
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
                // Runs even after an error reply. In mode 3 the order button is clicked again to
                // continue the order automatically.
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
                // Marks that a member add reply has arrived.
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
                    // A non-numeric TMG that is neither "-1" nor "0" throws here, and nothing
                    // catches it.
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
                Util.storedIntoSharedPreference(getApplicationContext(), "count", reqResponse.getTMG());
            } else if (reqResponse.getTCD()
                    .equalsIgnoreCase(StaticValues.fetchRegisterDetails)) {


                Log.w("TCD response ", "reqRequest " + reqResponse.getTCD() + "\n" + reqResponse.getTMG());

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


                                // isNull is true both for a missing key and for JSON null.
                                // getString on the next line then throws for a missing key, and
                                // the catch logs it and dismisses the dialog.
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

                Log.w("Time slot", "details " + reqResponse.getTMG() + "\n" + slotSize);

                new ArrayList<TimeBean>();

                StaticValues.progressDialog.dismiss();
                if (reqResponse.getTMG().equalsIgnoreCase("")) {
                    Log.e("response ", "as \"\" ");
                    // This flag is never set back to false in connect(), so after one error later
                    // replies also skip slot0thPositionCheck.
                    dbErrorWhileRequest = true;
                    pendingTask("Some error occurred while fetching time slot records.Please try again later..", "ok", "ok", 1);
                    StaticValues.buttonAlertText = activity.getResources().getString(R.string.getSlotsLabel);
                    Util.setDateTimeIn0thPosition(activity,
                            slotSize, StaticValues.findDate,
                            "-", Converter.convertJsonTotimeBeans("[]"),
                            0, false);
                    Util.enableLayouts(activity, 1, slotSize);
                } else {
                    String reqs2 = Util.getReq2(reqResponse.getTMG());
                    try {

                        JSONArray jsonArray = new JSONArray(reqs2);

                        if (jsonArray.length() == 0) {
                            Log.e("response ", "time as empty ");
                            // On bottom navigation position 0 the names of categories with no
                            // slots are joined with " , " instead of showing an alert. For
                            // example, "Scan" and then "Lab" give "Scan , Lab".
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

                            // A non-empty array: the first time bean supplies the default slot
                            // text and slot id.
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

                    // The raw array is stored even if parsing failed, and timeBeans may still hold
                    // null or a value from an earlier call.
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

                if (reqResponse.getTMG().equalsIgnoreCase("Invalid authentication")) {

                    Toast.makeText(getApplicationContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                    // An "Invalid authentication" reply only closes the dialog; insertImage is not
                    // called.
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
                        animationDialogue.dismiss();
                        imageAlertDialog(activity, 2);
                        // Adds a separator only between names. For example, with a stored "a.jpg",
                        // a new "b.jpg" gives "a.jpg,b.jpg".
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

                if (reqResponse.getTMG().equalsIgnoreCase("")) {

                    Toast.makeText(activity, "OOPS!!! Some error occured while fetching " +
                            "the products..Please try again", Toast.LENGTH_SHORT).show();
                } else {

                    String reqs2 = Util.getReq2(reqResponse.getTMG());

                    Util.storedIntoSharedPreference(getApplicationContext(), "test", reqs2);

                    // Split the stored products into test and package lists
                    Utility.seperateTestPackageList(getApplicationContext());
                }


                Util.toggleAddTestButtonDesign(activity, branch, category, addTest);

                StaticValues.progressDialog.dismiss();

            } else if (reqResponse.getTCD()
                    .equalsIgnoreCase(StaticValues.categoryList)) {
                Log.w("inside category list", "");
                if (reqResponse.getTMG().equalsIgnoreCase("")) {

                    Log.w("Error", "no Referal Data ");
                } else {

                    String reqs2 = Util.getReq2(reqResponse.getTMG());


                    Util.storedIntoSharedPreference(getApplicationContext(), "CategoryList", reqs2);
                    categoryLists = Converter.convertJsonTocategoryLists(Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "CategoryList"));
                    Util.refershreferaladapter(activity,categoryLists, 1, categoryLists);

                }


            } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.image_del_request)) {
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

}
