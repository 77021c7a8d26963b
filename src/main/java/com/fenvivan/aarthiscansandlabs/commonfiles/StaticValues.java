/*
 * Holds app-wide state as public static fields that any code can read and overwrite directly, with
 * no accessors or locking. The isTesting flag chooses the test host or the production host for
 * each server URL. It is read only while the class initializes, so changing it later leaves the
 * URLs as they were. Alongside these sit numeric string constants named after requests, the
 * settings for two SMS gateways, order and package selections, and shared bitmaps and lists.
 */
package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public class StaticValues {
    /**
     * Nothing in this class assigns these, so each stays null until other code sets it.
     */
    public static String user_type,id,name,versionCodeCOH,versionCodeTest,testVersionCode,firstImagePng,fifthImagePng,
            fourthImagePng, thirdImagePng,  secondImagePng, buttonAlertText,technicianId,  findDate,  phoneNumber,referrelId,
            initialServerUrl,initialServerMailUrl, serverCode,serverMessage, createRequestJson,
            todayUpdate,pincodeEntered,selectedTest, branchFortestList, selectedTestCode, selectedPackage,selectedPackageCode,
            individualID, packageCode, packageName, packageSubCategoryName, categoryNameFromStringBuilder, userNameInDropDown, userNumberInCreate;

    public static Bitmap iiiMMM, secondImage, thirdImage, fourthImage, fifthImage, firstImage;
    public static byte[] byteArray ;
    /**
     * The ints start at 0 and the booleans below start false until set elsewhere.
     */
    public static int user_id, referralText, referalform, checkTest, memberPosition, packagePosition;
    public static float orderAmount;
    public static boolean timeBeansCheck, guestButtonClicked, updateList, slotOnlyForView, checkTimer, createOrderButtonsAutoClick,
            packageTestListHitResponse,checkTestListInsidePackageBean,packageAdapterAddClickCheck;;

    /**
     * Static initializers run in textual order, so this must stay above the ternaries that unbox
     * it. If it were declared below them it would still be null there and initialization would
     * throw. With false, every ternary picks the production host.
     */
    public static Boolean isTesting = false;
    public static String serverURL           = isTesting ? "https://test-server.example/NammaLab_MW/WebCall" : "https://api-server.example/NammaLab_MW/WebCall";
    /**
     * With isTesting false this gives the production host on port 8080, while serverURL uses no
     * explicit port.
     */
    public static String serverURLMail           = isTesting ? "https://test-server.example/NammaLab_MW/EmailSendingServlet" : "https://api-server.example:8080/NammaLab_MW/EmailSendingServlet";
    public static String getMethod = isTesting ? "https://test-server.example/webhook/triggerOrderHook/" : "https://api-server.example/webhook/triggerOrderHook/";
    public static HashMap<String, String> appData = new HashMap<>();
    /**
     * Fixed at class load as 45, or as 29 if isTesting is true.
     */
    public static int app_version = isTesting ? 29 : 45;
    /**
     * This is the only field in the class declared final, so no code can reassign it.
     */
    public final static String leadSource = "11";
    /**
     * Both image URLs resolve to the same address in each branch and end in "?", ready for a query
     * string.
     */
    public static String imageParseUrl = isTesting ? "https://test-server.example/NammaLab_MW/Displayimage?" : "https://api-server.example/NammaLab_MW/Displayimage?";
    public static String imageUrlPath = isTesting ? "https://test-server.example/NammaLab_MW/Displayimage?" :  "https://api-server.example/NammaLab_MW/Displayimage?";

    public static ProgressDialog progressDialog;

    public static int totalNumbers = 0;
    public static float payment_amount = 0;


    public static String packageAmt;
    public static String referralName, webHC ="ASL_WEB-HC", nammaLab = "";

    public static String app_playstore ="market://details?id=com.fenvivan.aarthiscansandlabs";
    /**
     * Names the same app id as the market URI above, but as an https address.
     */
    public static String app_playstore_error ="https://play.google.com/store/apps/details?id=com.fenvivan.aarthiscansandlabs";
    public static String description="mobile";
    public static String branchKeyName ="Branch";

    public static int toggleLocationRequest=0,backTotalNumbers=0 ;

    public static String city =null,branch =null;     public static boolean updatedTest=false;
    /**
     * Each code here is stored as a String rather than an int.
     */
    public static String totalTests =null,versionNumber="980052",versionCheckReq = "70540",loginreq="90001",listReq ="70124",listReqCompleted ="70301",
            listReqCancelled ="70300",testReq="70117",countReq="70130",createReq ="70126",completeReq="70122",
            deleteReq="70009",cancelReq ="70127",voiceCall ="40000",messgaeCall ="40001", webHookUpdate = "400066",
            mailDetails ="70132",messageDetails ="40003",callDetails ="40004",timeSlotDetails="50006",locationUpdate ="71008",listUpdate ="70108",updateuser ="70212";

    public static String testinsidePackage ="980022",testTubeList ="70202",fullList ="70205",categoryList ="11117",packageContentRequest ="70389";

    public static int orderId =0;

    public static String locationReq ="71017", updateReq ="71007";

    public static boolean checkLatLng = false;
    public static int checkAccuracy =0;
    /**
     * These two suffixes match the endings of serverURL and serverURLMail.
     */
    public static String webCall = "/WebCall",emailCall = "/EmailSendingServlet",smsOtp = "40002",mobileverify = "980037",validmobile = "980038",
                            userString = "980024",addmember ="980018",memberRegisteration = "980017",verifyRegister ="980016",fetchRegisterDetails ="980039",
                            categorycheck="70382";
    /**
     * testListForPackages starts as an empty string rather than null.
     */
    public static String assetpath="8003",testPack="70362",testListForPackages="";
    public static String slotTime="1114",healthCityOffer ="980051";
    public static String appointmentOrder = "70337",packageTestDetailsHit = "70364",DayActivityImageUpload = "70436",DayActivityImageDownload = "70437",image_request = "11112",
                         image_del_request = "8007",callInitiateApi="70527",ratings_request="70530",mark_as_read_api="70531",phoneNumberInsertApi = "70542",
                         completedRequest ="70544",collectionHistoryRequest="70545",showQRCode="8012",showPaymentStatus ="70546",
                         showPaymentLink = "8013";

    /**
     * These lists are created once and shared, so clearing or adding through any reference changes
     * what every reader sees.
     */
    public static ArrayList<Integer> availIdForPackageTest = new ArrayList<>();
    public static ArrayList<Integer> crtSlotCreation = new ArrayList<>();
    public static ArrayList<Integer> descSlotCreation = new ArrayList<>();
    public static ArrayList<String> categorySplit= new ArrayList<String>();
    public static int bottomNavigation0thPosition, viewToShow,branchId,cityId, guestId;

    public static Bitmap bitmap;
    public static String imageParameter="id=";
    public static String collectCategoryNameIfTimeSlotUnavailability = "";
    public static int createOrderFieldsToggle=0,initialRequestCheck;

    /**
     * These amounts are held as strings that start at "0".
     */
    public static String hc_charge="0", prandial = "0",disposal="0";
    public static String categoryName="", branchName="", cityName="";
    /**
     * These flags are initialized to false, so unboxing them is safe before anything assigns them.
     */
    public static Boolean isprandial = false, ishccharge = false, isDisposal = false;

    public static int orderID;

    public static String packageSubCategoryCode;

    public static int selectedReferralCusid;

    //Send SMS   **********************

    public static String authority = "pgapi.vispl.in";
    /**
     * These path pieces for the first SMS gateway are kept as separate strings, followed by its
     * login, sender and unicode settings.
     */
    public static String fe = "fe";
    public static String api = "api";
    public static String v1 = "v1";
    public static String send = "send";
    public static String userName = "SMS_USERNAME";
    public static String passWord = "SMS_PASSWORD";
    public static String from = "SENDER";
    public static String unicode = "false";

    /**
     * These are the host and settings for the second gateway; send_to and msg start as empty
     * strings until set elsewhere.
     */
    public static String authority1 = "enterprise.smsgupshup";
    public static String fe1 = "GatewayAPI";
    public static String rest = "rest";
    public static String newUserid = "GATEWAY_USER_ID";
    public static String newPassword = "GATEWAY_PASSWORD";
    public static String msg_type = "text";
    public static String method = "sendMessage";
    public static String v = "1.1";
    public static String send_to = "";
    public static String msg = "";

    /**
     * Unlike the lists above, this one is never created here and stays null until assigned.
     */
    public static ArrayList<String> timeArrayList;
    /**
     * This starts null, so unboxing it before it is assigned throws a NullPointerException.
     */
    public static Boolean forceUpdateStatus;
}
