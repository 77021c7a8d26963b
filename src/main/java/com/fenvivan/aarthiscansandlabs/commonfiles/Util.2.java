package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.fenvivan.aarthiscansandlabs.asynctask.CallHttpServer;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.MessageBean;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    public static void listResposne(final Context contexts, Activity activity, MainPageConnect connect) {

        Log.w("UTIL LISTVRES ", "LIST RES " + StaticValues.id);

        // The stored login response is parsed as a JSON array and each entry is handled in turn.
        String login = retrieveFromSharedPrefrenceS(contexts, "login");
        Log.w("Inside SharedPreference"," Login "+login);

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonArray = new JSONArray(login);

            for (int m = 0; m < jsonArray.length(); m++) {

                Log.d("Rotation", m + "");
                jsonObject = jsonArray.getJSONObject(m);
                Log.d("Rotation", jsonObject + "");

                String result = jsonObject.getString("result");

                // Only an entry whose result is "TRUE" triggers the count and pending order
                // requests; otherwise the result text is shown as a toast.
                if (result.equalsIgnoreCase("TRUE")) {


                    String usertype = jsonObject.getString("user_type");
                    // User type 6 and all other types send the same two requests in the same
                    // order.
                    if (usertype.equalsIgnoreCase("6")) {
                        Log.d("UserType6", jsonObject.getString("user_type") + "\n" + jsonObject.getString("id"));

                        JSONObject files = new JSONObject();
                        files.put("id", jsonObject.getString("id"));

                        JSONObject pendingOrderHit = new JSONObject();
                        JSONObject onGoingOrderHit = new JSONObject();
                        try {
                            pendingOrderHit.put("id", StaticValues.id);
                            onGoingOrderHit.put("id", StaticValues.id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // The count request is sent before the pending order request.
                        sendRequest(contexts, StaticValues.countReq, pendingOrderHit.toString(), connect);
                        Util.pendingOrderHit(activity, connect);

                    } else {
                        JSONObject files = new JSONObject();
                        files.put("id", jsonObject.getString("id"));

                        JSONObject pendingOrderHit = new JSONObject();
                        JSONObject onGoingOrderHit = new JSONObject();
                        try {
                            pendingOrderHit.put("id", StaticValues.id);
                            onGoingOrderHit.put("id", StaticValues.id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        sendRequest(contexts, StaticValues.countReq, pendingOrderHit.toString(), connect);

                        Util.pendingOrderHit(activity, connect);
                    }
                } else {

                    Toast.makeText(activity, "" + jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                }
            };


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public static void callMessage(Context contexts,MainPageConnect connect, String type, int mode, TeamBean teamBean) {

        Log.w("INITIALLA ", "CALL MESSAGE FIND " + teamBean.getId()+"\n"+teamBean.getTest());

        ArrayList<MessageBean> messageBeans = new ArrayList<>();
        String message = retrieveFromSharedPrefrenceS(contexts, "message");
        messageBeans = Converter.convertJsonToMessageBeans(message);

        // The stored message list holds the SMS gateway credentials, so its content is not logged.
        Log.w("Call Message mess ", "CALL MESSAGE mess");
        String mail = retrieveFromSharedPrefrenceS(contexts, "mailcc");
        Log.w("Call Message mail ", "CALL MESSAGE mail " + mail);

        String[] testS = null;

        // New tests, when set, take the place of the original test list for the message.
        if (teamBean.getNewTests()!=null)
        {
            testS = teamBean.getNewTests().split(",");
        }else
            {
        testS = teamBean.getTest().split(",");
        }

        Log.w("PARTS ", "PARTS " + testS.length+"\n"+testS[0]);

        // Each test code is mapped through appData, and the names are joined with commas, for
        // example codes "A,B" give "nameA,nameB".
        String LENGHT = StaticValues.appData.get(testS[0]);
        Log.d("MAILCONTECT T ", "lenght L " + LENGHT);
        Log.d("MAILCONTECT C ", "lengh L t");

        for (int j = 1; j < testS.length; j++) {
            StringBuilder stringBuilder = new StringBuilder().append(LENGHT + ",").append(StaticValues.appData.get(testS[j]));
            LENGHT = String.valueOf(stringBuilder);
            ;
        }

        Log.w("String builder ", "JJ " + LENGHT.toString());

        Log.w("54101451 ","26161 "+teamBean.getName()+"\n"+teamBean.getPayment_amt()+"\n"+teamBean.getId()
        +"\n"+LENGHT.toString()+"\n"+teamBean.getSch_date());



        String currentMessage = "";
        String datas = "";        String subject = "";

        if (type.equalsIgnoreCase("create")) {
            // The mail data is a pipe-separated record whose first field selects the template:
            // MOBILE001 for create, MOBILE002 for complete and MOBILE003 for cancel.
            datas = "MOBILE001"+"|"+teamBean.getName()+"|"+teamBean.getSch_date()+"|"+teamBean.getId()
                    +"|"+LENGHT+"|"+StaticValues.name+"|"+StaticValues.phoneNumber;

            // The message templates are read by position: index 0 for create, 1 for complete and 2
            // for cancel, so the stored list needs at least that many entries.
            currentMessage = messageBeans.get(0).getMessage().replace("[`order ID]", teamBean.getId() + "").replace("[Schedule Date]", teamBean.getSch_date());
            subject = "Example Diagnostics - Test order placement";
        }
        else if (type.equalsIgnoreCase("complete")) {
            datas = "MOBILE002"+"|"+teamBean.getName()+"|"+teamBean.getPayment_amt()
                    +"|"+teamBean.getId()+"|"+LENGHT;

            String messageOne =  messageBeans.get(1).getMessage();
            // With no amount, the placeholder is replaced with the null value as it stands.
            if (teamBean.getPayment_amt()==null)
            {
                currentMessage = messageOne.replace("[amount]",teamBean.getPayment_amt());
            }else
            {
                // When an amount is present it is shown with two decimals, for example "450"
                // becomes "450.00", and the same value replaces the plain amount in the mail data.
                currentMessage = messageOne.replace("[amount]", round2Decimal(Float.parseFloat(teamBean.getPayment_amt())));


                datas = "MOBILE002"+"|"+teamBean.getName()+"|"+round2Decimal(Float.parseFloat(teamBean.getPayment_amt()))
                        +"|"+teamBean.getId()+"|"+LENGHT;
            }

            subject = "Example Diagnostics - Test order completed";
        } else if (type.equalsIgnoreCase("cancel")) {

             datas = "MOBILE003"+"|"+teamBean.getName()+"|"+teamBean.getReason()+"|"+teamBean.getId()
                +"|"+LENGHT;

            String messageTwo = messageBeans.get(2).getMessage();


            Log.d("MAILCONTECTAA","COn"+"");
            Log.d("MAILCONTECTAV ","total:"+"");
            Log.d("MAILCONTECTAF ","lenght"+0);
            Log.d("VAlue","StringBuildere"+LENGHT);


            currentMessage = messageTwo.replace("[reason for cancellation]", teamBean.getReason());
            subject = "Example Diagnostics - Test order cancellation";
        } else {
        }

        Log.d("CURRENTMESSAGE",currentMessage+"");

        // Each placeholder replacement also turns the literal "%0a" into a newline.
        if (currentMessage.contains("[patient name]")) {
            currentMessage = currentMessage.replace("[patient name]", teamBean.getName()).replace("%0a", "\n");
        }
        if (currentMessage.contains("[TECHNICIAN]")) {
            currentMessage = currentMessage.replace("[TECHNICIAN]", StaticValues.name).replace("%0a", "\n");
        }
        if (currentMessage.contains("[TECHNICIANMOBILE]")) {
            currentMessage = currentMessage.replace("[TECHNICIANMOBILE]", StaticValues.phoneNumber).replace("%0a", "\n");
        }
        Log.w("Current message ", "[current message] " + currentMessage.toString());
        // Only data containing "{REPLACE}" is altered; the records built above do not contain it,
        // so they pass through unchanged.
        String mainData = datas.replace("{REPLACE}","<tr><td>5 HIAA -(HYDROXY INDOLE ACIETIC ACID) </td><td>1820</td></tr><tr><td>ACETYL CHOLINE RECEPTOR ANTIBODY(ACHR) </td><td>2800</td></tr><tr><td>Total Amount</td><td>4620</td></tr>");


        JSONObject myStuff = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        JSONObject files = new JSONObject();

        Log.w("Mail content ", "mail content " + mainData);

        try
        {

            // The gateway account, password and sender come from the first stored message entry,
            // whatever the message type.
            myStuff.put("username", messageBeans.get(0).getUsername());
            myStuff.put("password", messageBeans.get(0).getPassword());
            myStuff.put("to",teamBean.getPhone_no());
            myStuff.put("sender", messageBeans.get(0).getSender());
            // The SMS text is URL-encoded as UTF-8 before it goes into the JSON body.
            myStuff.put("message", URLEncoder.encode(currentMessage, "UTF-8"));


            jsonArray = new JSONArray(mail);
            jsonObject = jsonArray.getJSONObject(0);
            files.put("recipient", "" + teamBean.getEmail_id());
            // The CC list is the aggregated mailID column from the first row of the stored
            // "mailcc" array.
            files.put("cc", ""+jsonObject.getString("GROUP_CONCAT(mailID)"));



            files.put("subject", "" + subject);
            files.put("content", "" + mainData);


        }


        catch (JSONException | UnsupportedEncodingException e) {
            Log.d("Excep", "tion " + e);
        }

        String smsBody = myStuff.toString();

        Log.d("JSONDATA","OBJ"+files.toString());

        // The SMS body carries the gateway credentials, so only the recipient is logged.
        Log.w("DATAS FOR ", "SMS MOBILE " + teamBean.getPhone_no());
        // The mail is sent through CallHttpServer and the SMS through sendRequest, each with its
        // own payload.
        new CallHttpServer(contexts, files).execute();
        sendRequest(contexts,StaticValues.messgaeCall,smsBody,connect);


    }

    public static void requestModel(Activity activity,TeamBean teamBean, BackgroundProcess backgroundProcess,
                                    MainPageConnect connect,String sId,String status,String emptyString)
    {
        ProgressBar(activity);
        // The reason passed in is kept on the bean as well as sent in the request.
        teamBean.setReason(sId);
        JSONObject files = new JSONObject();

        try {
            files.put("id", StaticValues.individualID);
            files.put("reason", sId);
            files.put("status", status);
            files.put("flag", emptyString);
            files.put("modifier", StaticValues.technicianId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The background session is initialised when the session id is "NEW", before the delete
        // request is sent.
        if (BackgroundProcess.sessionID.equalsIgnoreCase("NEW")) {
            backgroundProcess.initilize();
        }

        Log.w("Before delete request ", "request " + files.toString());
        sendRequest(activity,StaticValues.deleteReq, files.toString(),connect);
    }

    public static void doSubtract(Context contexts,ArrayList<TestBean> filterTests, String testonly1, int testPos,
                                  int findPosition, String testid, String testonly2,String Testcode) {


        filterTests.size();
        Log.w("sdesd214214", "wvf25 " + Converter.convertTestBeansToJson(filterTests));

        // The selected test ids are given as one comma-separated string, for example "12,15" gives
        // ["12", "15"].
        java.util.List<String> SELECTEDT = Arrays.asList(testid.split(","));

        ArrayList<String> našDatum = new ArrayList<>(SELECTEDT);
        Log.w("csd3f3v UTIL ", "sdv4t " + našDatum.size()+"\n"+našDatum+"\n"+našDatum.get(0));

        Log.w("TEST ","UTIL TEST "+filterTests.size());

        Log.w("Find the selected test ", "test id " + testid);

        // Iterates over a copy so that matching beans can be removed from the original list.
        ArrayList<TestBean> filterTestTwo = new ArrayList<>(filterTests);
        for (TestBean testBean : filterTestTwo) {

            Log.w("before ","filter "+filterTests.size()+"\n"+testBean.getPackage_name());
            Log.w("dcsc32 ","vs5645 "+testBean.getTestName());


            // In "TEST" mode a bean matches when its own comma-separated ids include the whole
            // testid string; in "PACKAGE" mode it matches when its test id is one of the selected
            // ids.
            if (testonly1 == "TEST") {

                java.util.List<String> testIds = Arrays.asList(testBean.getTestid().split(","));
                ArrayList<String> ftTdidList = new ArrayList<>(testIds);
                Log.w("csd3f3v UTIL ft ", "sdv4t ft " + ftTdidList.size()+"\n"+ftTdidList+"\n"+ftTdidList.get(0));

                if (ftTdidList.contains(testid))
                {
                    Log.w("Util doSubtract ", "SCDCD6D " + testid+"\n"+ftTdidList);

                    filterTests.remove(testBean);
                    // The total is only decreased while it is above 0, so it never goes negative.
                    if (StaticValues.totalNumbers > 0) {
                        Log.w("Before number ", "Total Numbers " + StaticValues.totalNumbers);
                        StaticValues.totalNumbers -= 1;
                        Log.w("After Numbers ", "Tot num " + StaticValues.totalNumbers);
                    }

                    subtractCode(Testcode, testPos);

                }

            }

            else if (testonly1 == "PACKAGE") {
                Log.w("cdd2e  ", "njvbe3 " + testBean.getTest_id()+"\n"+testid+"\n"+testonly2);

                if (našDatum.contains(String.valueOf(testBean.getTest_id())))
                {
                    Log.w("Util doSubtract ", "SCDCD6D " + testid+"\n"+testBean.getTest_id());
                    filterTests.remove(testBean);
                    if (StaticValues.totalNumbers > 0) {
                        Log.w("Before number ", "Total Numbers " + StaticValues.totalNumbers);
                        StaticValues.totalNumbers -= 1;
                        Log.w("After Numbers ", "Tot num " + StaticValues.totalNumbers);
                    }

                    subtractCode(Testcode, testPos);

                }


            }


        }

        Log.w("shared preference key ", "SPK " + testonly2);
        // The filtered list is written back under the key given in testonly2 and then read again
        // from the same key.
        storedIntoSharedPreference(contexts, testonly2, Converter.convertTestBeansToJson(filterTests));

        String length = retrieveFromSharedPrefrenceS(contexts, testonly2);
        Log.w("getType TLength ", "Tlength " + length.length());

        Log.w("getType PLength ", "Plength " + length.length());


    }


    /**
     * Removes the code topLogic from the comma-separated StaticValues.totalTests and stores the
     * rest joined by commas, for example "A,B,C" without "B" gives "A,C".
     */
    public static void subtractCode(String topLogic, int removePos){
        Log.w("SELECTED TEST CODE ", "FOR SELECTED " + StaticValues.totalTests + " , " + topLogic);

        StringBuilder stringBuilder = new StringBuilder();
        String totalTests = StaticValues.totalTests;

        Log.w("SUBTRACT TEST CODE ", "BEFORE TEST OODE " + totalTests);

        java.util.List<String> totalTest = new ArrayList<>();
        String[] testCode;
        // A list with no comma is treated as a single code.
        if (totalTests.contains(","))
        {
            testCode = totalTests.split(",");
        }else
        {
            testCode = new String[]{totalTests};
        }

        for (int l = 0; l < testCode.length; l++) {
            String s = testCode[l];
            totalTest.add(s);
        }

        for (int k = 0; k < totalTest.size(); k++) {

            String tests = totalTest.get(k);
            // The match ignores case.
            if (topLogic.equalsIgnoreCase(tests)) {
                Log.w("test code", "For Subracting " + totalTest.get(k));
                totalTest.remove(k);

            }

        }

        for (int k = 0; k < totalTest.size(); k++) {

            // A comma is added only between entries, so no leading or trailing comma is written.
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(totalTest.get(k));
        }

        StaticValues.totalTests = stringBuilder.toString();

        Log.w("AFETR REMOVING ", "TEST CODE AFT " + StaticValues.totalTests);


    }

    public static void hideKeyboard(Activity activity) {
        Log.w("Hide Keyboard ","from activity "+activity.toString());
        View view = activity.getCurrentFocus();
        // Nothing is done when no view has focus.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public static ArrayList<TestBean> filerTestType(ArrayList<TestBean> contexts,String testType)
    {
        Log.w("before testtype ","filter size "+contexts.size()+"\n"+testType);
        ArrayList<TestBean> filterTests = new ArrayList<>();

        // Keeps tests whose test type matches the chosen lab and packages whose package type
        // matches it; any other testType returns an empty list.
        if (testType.equalsIgnoreCase(StaticValues.nammaLab))
        {
            Log.w("filter 1 ","filter 1 "+testType);
            for (int i = 0; i <contexts.size() ; i++) {
                if (contexts.get(i).getType().equalsIgnoreCase("TEST"))
                {
                    Log.w("inside testa ","ins ");
                    if (contexts.get(i).getTestType().equalsIgnoreCase(StaticValues.nammaLab))
                    {
                        Log.w("true","true TTest  ");
                        filterTests.add(contexts.get(i));
                    }
                } else
                {
                    Log.w("inside packageb ","pac ");

                    if (contexts.get(i).getPackage_type().equalsIgnoreCase(StaticValues.nammaLab))
                    {
                        Log.w("true","true Pbb ");
                        filterTests.add(contexts.get(i));
                    }
                }
                Log.w("final al test/package ","filter test/pacaa "+filterTests.size());
            }

        } else if (testType.equalsIgnoreCase(StaticValues.nammaLab)) {
            Log.w("filter 2 ","filter 2 "+testType);

            for (int i = 0; i <contexts.size() ; i++) {
                if (contexts.get(i).getType().equalsIgnoreCase("TEST"))
                {
                    Log.w("inside testAS ","ins ");

                    if (contexts.get(i).getTestType().equalsIgnoreCase(StaticValues.nammaLab))
                    {
                        Log.w("true","true T ");

                        filterTests.add(contexts.get(i));
                    }
                } else
                {
                    Log.w("inside package ","pac ");

                    if (contexts.get(i).getPackage_type().equalsIgnoreCase(StaticValues.nammaLab))
                    {
                        Log.w("true","true P ");
                        filterTests.add(contexts.get(i));
                    }
                }
                Log.w("final util test/pac ","filter test/pac "+filterTests.size());

            }
        }
        else if (testType.equalsIgnoreCase(StaticValues.webHC))
        {
            Log.w("filter 3 ","filter 3 "+testType);

            for (int i = 0; i <contexts.size() ; i++) {
                if (contexts.get(i).getType().equalsIgnoreCase("TEST"))
                {
                    Log.w("inside test ","ins ");

                    if (contexts.get(i).getTestType().equalsIgnoreCase(StaticValues.webHC))
                    {
                        Log.w("true","true T ");

                        filterTests.add(contexts.get(i));
                    }
                } else
                {
                    Log.w("inside package ","pac ");

                    if (contexts.get(i).getPackage_type().equalsIgnoreCase(StaticValues.webHC))
                    {
                        Log.w("true","true P ");
                        filterTests.add(contexts.get(i));
                    }
                }
                Log.w("final util test/pac ","filter test/pac "+filterTests.size());

            }
        }


        return filterTests;

    }

    public static void versionRequest(Activity activity, MainPageConnect connect)
    {
        JSONObject versionCode = new JSONObject();

        try {
            // The version check always asks for the "TECHNICIAN" version.
            versionCode.put("version_name", "TECHNICIAN");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.w("initial version" , "check "+versionCode.toString());

        sendRequest(activity,StaticValues.versionCheckReq,versionCode.toString(),connect);
    }

    // Keeps the time slots whose start time is later than the current time.
    public static ArrayList<String> filterTime(ArrayList<String> timeSlot)
    {
        ArrayList<String> station = new ArrayList<>();

        // The pattern reads twelve-hour times with a marker, so "09:30 AM" and "09:30 PM" parse to
        // different times of the same reference day.
        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
        Calendar now = Calendar.getInstance();
        String nows = "";

            Log.w("sdfsd ","dsfvcdfv "+now.get(Calendar.DAY_OF_MONTH));
            // AM_PM is 0 before noon and 1 after; HOUR runs from 0 to 11, so 12:05 in the
            // afternoon is formatted as "00:05 pm".
            if (now.get(Calendar.AM_PM)== 0) {
                Log.w("now.get hr ","get hr "+now.get(Calendar.HOUR)+":AM");
                Log.w("now.get min ","now.get hr "+now.get(Calendar.MINUTE)+":AM");

                // Both values are padded to two digits, so 9:05 in the morning becomes "09:05 AM".
                nows = String.format("%02d:%02d", now.get(Calendar.HOUR), now.get(Calendar.MINUTE))+" AM";
                Log.w("get in hh:MM ","hh:mm "+nows);

            }
            else{
                Log.w("now.get pm hr ","get pm hr "+now.get(Calendar.HOUR)+":PM");


                Log.w("now.get pm min ","get pm min  "+now.get(Calendar.MINUTE)+":PM");

                nows = String.format("%02d:%02d", now.get(Calendar.HOUR), now.get(Calendar.MINUTE))+" pm";
                Log.w("get in hh:MM ","hh:mm "+nows);
            }

        Date timeCodeBook = null;
        Date before = null;

        String beforeq = null;
        Log.w("Timeslot ", "TimeSlot " + timeSlot.toString());
        for (int i = 0; i <timeSlot.size() ; i++) {

            String breakLine = timeSlot.get(i);
            // Each slot is expected as "start-end"; only the part before the first hyphen is
            // compared, so "10:00 AM-11:00 AM" is judged by "10:00 AM".
            String[] parta = breakLine.split("-");
            Log.w("Fetch left time ","LT "+parta[0].trim());

            // The marker is stripped and appended again, which keeps the spacing between the time
            // and the marker as it was in the slot text.
            if (parta[0].contains("AM"))
            {
                String p = parta[0].replace("AM","");
                Log.w("qdqqasd AM ","scscsc 1 "+p+"\n"+beforeq);
                beforeq = p+"AM";

            }else if (parta[0].contains("am"))
            {
                String p = parta[0].replace("am","");
                beforeq = p+"am";
                Log.w("qdqqasd am ","scscsc 2 "+p+"\n"+beforeq);

            }else if (parta[0].contains("PM"))
            {
                String p = parta[0].replace("PM","");
                beforeq = p+"PM";
                Log.w("qdqqasd PM ","scscsc 3 "+p+"\n"+beforeq);

            }else if (parta[0].contains("pm"))
            {
                String p = parta[0].replace("pm","");
                beforeq = p+"pm";
                Log.w("qdqqasd pm ","scscsc 4 "+p+"\n"+beforeq);

            }

            try {
                 before = parseFormat.parse(beforeq);
                 // The current time is parsed again for every slot; both dates fall on the same
                 // reference day, so only the time of day is compared.
                 timeCodeBook = parseFormat.parse(nows);

            } catch (ParseException e) {
                Log.w("e","e "+e.toString());
            }

            Log.w("before filetr ","before filter "+before+"\n"+timeCodeBook);

           // A slot that starts at exactly the current minute is not kept, because after() is
           // strict.
           if(before.after(timeCodeBook))
           {
                   station.add(timeSlot.get(i));
           }
        }


        Log.w("aasxasxa ","scscasx "+station.toString());

    return station;
    }

    public static String paymentAmt(String payment_amt) {
        String amt = "";
        // An empty amount is returned as "0"; any other value is returned as given.
        if (payment_amt.equalsIgnoreCase(""))
        {
            amt = "0";
        }else
        {
            amt = payment_amt;
        }
        return amt;
    }

    public static String round2Decimal(float value)
    {
        // Uses the default locale, so 12.5 gives "12.50" where the decimal mark is a dot.
        return String.format("%.2f", value);
    }


    /**
     * Clears the stored ongoing order by writing 0 under "OnGoingOrder", which toggleRequest then
     * reads back as the order id.
     */
    public static  void    removeLocationTrack(Context context)
    {  Log.w("remove current ","location ");
        storedIntoSharedPreference(context, "OnGoingOrder", 0);
    }

    public static String toggleRequest(Context context,double latitude,double longitude)
    {
        // The order id comes from shared preferences, so after removeLocationTrack this request
        // carries orderId 0.
        int onGoingOrderId = retrieveFromSharedPrefrenceInt(context, "OnGoingOrder");
        Log.w("splash ","splash "+onGoingOrderId);

        JSONObject locationFirebaseJsonObj = new JSONObject();
        try {
            locationFirebaseJsonObj.put("orderId",onGoingOrderId );
            locationFirebaseJsonObj.put("userId", StaticValues.id);
            locationFirebaseJsonObj.put("addressId", "-");
            // Latitude and longitude are joined with a comma into one string, for example 12.97
            // and 80.22 give "12.97,80.22".
            locationFirebaseJsonObj.put("UPDATESource", latitude+ "," + longitude);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        return locationFirebaseJsonObj.toString();

    }

    public static String getCurrentActivity(Activity activity) {
        ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is read, and its top activity gives the class name.
        ActivityManager.RunningTaskInfo mRunningTask = mActivityManager.getRunningTasks(1).get(0);
        ComponentName ar = mRunningTask.topActivity;

        Log.w("CCCNNN ", "CCCNN " + mActivityManager.toString()+"\n"+ar.toString());
        String mClass = ar.getClassName();
        String[] split;

        // The class name is split on "act."; the part after it is returned, and "no" when the name
        // does not contain it.
        if (mClass.contains("act."))
        {
            split = mClass.split("act.");
            Log.w("nnnn", "nnn "+split.length);

        }else
        {
            split = new String[]{"no","no"};
        }



        Log.w("nnnn", "nnn "+split.length);

        Log.w("SSPPLLI ", "SSPPLLI " + split[1]);

        Log.w("MY class ", "MY class " + mClass);


        return split[1];
    }
    }
