package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import com.fenvivan.aarthiscansandlabs.act.TestDetailsActivity;
import com.fenvivan.aarthiscansandlabs.asynctask.AppSignatureHelper;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.SchSlotBean;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This file holds one section of a larger utility class. It contains helpers for
// visibility toggling, prandial and package checks, test and package list handling,
// shared-preference storage of order data, and schedule-slot merging.
// Members used from the rest of the class:
//   public static void storedIntoSharedPreference(Context context, String s, String s1)
//   public static String retrieveFromSharedPrefrenceS(Context context, String s)
//   public static void sendRequest(Context context, String s, String s1, MainPageConnect connect)
//   public static void ProgressBar(Activity activity)
//   public static String getReq2(String s)
public class Util {
    public static void orderreferrallayouttoggle(Activity activity, int siteId, LinearLayout linearLayout, View fstline, EditText receivedfrom) {
        // A referral customer id of 0 hides the referral views; site 1 uses the layout and its
        // divider line, every other site uses only the received-from field.
        if (StaticValues.selectedReferralCusid==0){
            if (siteId==1){
                linearLayout.setVisibility(View.GONE);
                fstline.setVisibility(View.GONE);
            }else{
                receivedfrom.setVisibility(View.GONE);
            }
        }else{
            if (siteId==1){
                linearLayout.setVisibility(View.VISIBLE);
                fstline.setVisibility(View.VISIBLE);
            }else{
                receivedfrom.setVisibility(View.VISIBLE);
            }
        }
    }
    /**It is used for prandial condition pass data json array*/
    public static Boolean setprandialAmtTest(String testBeans, ArrayList<String> testCodes){
        try {
            JSONArray jsonArray = new JSONArray(testBeans);
            for (int s=0;s<testCodes.size();s++){
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject testObject = jsonArray.getJSONObject(i);
                    if(testObject.get("testCode").equals(testCodes.get(s))) {
                        Log.w("Testing ","i : "+i);
                        Log.w("Testing ","prandial: : "+testObject.get("prandial"));
                        // The first requested code whose entry has prandial "YES" ends the search
                        // with true; codes are checked in the order of testCodes.
                        if (String.valueOf(testObject.get("prandial")).equalsIgnoreCase("YES")) {
                            Log.w("Testing ","i : "+i);
                            Log.w("Testing ","prandial : "+StaticValues.prandial);
                            return true;
                        } else {
                            // Every matching entry that is not "YES" resets the shared prandial
                            // value to "0", even if the method later returns true.
                            StaticValues.prandial="0";
                        }
                    }
                }

            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same search as setprandialAmtTest, but it leaves the shared prandial value unchanged.
     */
    public static Boolean setprandialAmtpackage(String testBeans, ArrayList<String> testCodes){
        try {
            JSONArray jsonArray = new JSONArray(testBeans);
            for (int s=0;s<testCodes.size();s++){
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject testObject = jsonArray.getJSONObject(i);
                    if(testObject.get("testCode").equals(testCodes.get(s))) {
                        Log.w("Testing ","i : "+i);
                        Log.w("Testing ","prandial: : "+testObject.get("prandial"));
                        if (String.valueOf(testObject.get("prandial")).equalsIgnoreCase("YES")) {
                            Log.w("Testing ","i : "+i);
                            Log.w("Testing ","prandial : "+StaticValues.prandial);
                            return true;
                        }
                    }
                }

            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return false;
    }
    public static Boolean removeDuplicateElements(ArrayList<String> ab) {
        if (ab.size()!=0 && ab.size()!=1){
            /* Initialize array */
            String newArr[] = new String[ab.size()];
            int j=0;
            /* Traverse through the first list */
            for (int i=0;i<ab.size()-1;i++)
            {
                /* If this element is not equal to the next
                   element then store that
                 */
                if (ab.get(i) != ab.get(i+1)) {
                    newArr[j++] = ab.get(i);
                }
            }
            /* Set the last element as whatever is in original
               list
             */
            newArr[j++] = ab.get(ab.size()-1) ;
            /* Change original list */
            for (int i = 0;i<j;i++)
            {
                ab.set(i,newArr[i]);
            }
            return true ;
        }
        // Lists with zero or one element are left untouched; the method returns true in every
        // case.
        return true;
    }
    /*Collects the stored package beans whose package code appears in the team bean's test list.*/
    public static ArrayList<TestBean> packageBeanConstructionForTestDetailsHit(Activity activity,TeamBean teamBean) {
        Log.e("FINDOUT1 ","OrderTest1 "+teamBean.getTest());
        String[] orderTest = removeComma(activity,teamBean.getTest());
        Log.e("FINDOUT2 ","OrderTest2 "+orderTest.length);
        ArrayList<TestBean> siriusTest = new ArrayList<>();
        ArrayList<TestBean> pickUpPackageTestBean = Converter.convertJsonToTestBeans(retrieveFromSharedPrefrenceS(activity, "PackageList"));
        for (int j = 0; j < orderTest.length; j++) {
            for (int p = 0; p < pickUpPackageTestBean.size(); p++) {
                if (orderTest[j].equalsIgnoreCase(pickUpPackageTestBean.get(p).getPackage_code())) {
                    siriusTest.add(pickUpPackageTestBean.get(p));
                }
            }
        }
        Log.e("FNDOUT3 ","ORDERTEST3 "+Converter.convertTestBeansToJson(siriusTest));
        return siriusTest;
    }
    public static void buildTestDetailsHitParameter(Activity activity, ArrayList<TestBean> pstTestBeans, MainPageConnect mainPageConnect){
        Log.w("Before testdetails ","HIT "+pstTestBeans.size());
        StringBuilder packageCodeString = new StringBuilder();
        StringBuilder dcodeNewSet = new StringBuilder();
        // With one bean the codes are written without a separator; with more, each value after the
        // first is preceded by a comma, e.g. "P1,P2".
        if(pstTestBeans.size()==1){
                int p=0;
                packageCodeString.append(pstTestBeans.get(p).getPackage_code());
                dcodeNewSet.append(pstTestBeans.get(p).getSubcategoryCode());
        }else {
            for (int p = 0; p < pstTestBeans.size(); p++) {
                if (packageCodeString.length() > 0) {
                    packageCodeString.append(",");
                }
                if (dcodeNewSet.length() > 0) {
                    dcodeNewSet.append(",");
                }
                Log.e("fil1 ", "fil1 ");
                packageCodeString.append(pstTestBeans.get(p).getPackage_code());
                Log.e("fil2 ", "fil2 ");
                dcodeNewSet.append(pstTestBeans.get(p).getSubcategoryCode());
            }
        }
        JSONObject sendablePackageTestHit = new JSONObject();
        try {
            // The builder is put as an object here while dcode is put as a string; both end up as
            // text in the request body.
            sendablePackageTestHit.put("pcode", packageCodeString);
            sendablePackageTestHit.put("dcode", dcodeNewSet.toString());
        } catch (JSONException je) {
            je.printStackTrace();
        }
        Log.e("JS ","OBJ "+sendablePackageTestHit.toString());
        // The progress bar is shown before the request is sent, so the response handler is
        // expected to dismiss it.
        Util.ProgressBar(activity);
        sendRequest(activity, StaticValues.packageTestDetailsHit,
                sendablePackageTestHit.toString(),
                mainPageConnect);
    }
    /*Remove comma between test code*/
    public static String[] removeComma(Activity activity, String s){
        String[] testCodeData ;
        // A string without a comma becomes a one-element array; an empty string gives one empty
        // code.
        if (s.contains(",")) {
            testCodeData = s.split(",");
        } else {
            testCodeData = new String[]{s};
        }
        return testCodeData;
    }

    public static ArrayList<TestBean> loadTestDetailsInPackage(Activity activity, JSONArray testJsonArray){
        ArrayList<TestBean> pickUpPackageTestBean = Converter.convertJsonToTestBeans(retrieveFromSharedPrefrenceS(activity, "PackageList"));
        Log.e("BeforeTestdetails ","in Package "+Converter.convertTestBeansToJson(pickUpPackageTestBean));
        Log.e("BeforeTestdetails1 ","in Package1 "+testJsonArray.length()+" , "+pickUpPackageTestBean.size());
        try {
            for (int i = 0; i < testJsonArray.length(); i++) {
                JSONObject object = testJsonArray.getJSONObject(i);
                String testCode = object.getString("testCode");
                String testDetails = object.getString("test_details");
                for (int r = 0; r < pickUpPackageTestBean.size(); r++) {
                    Log.e("Pack ", "Pack " + r);
                    // Only the first package with a matching code gets the details, because the
                    // loop breaks after it.
                    if (testCode.equalsIgnoreCase(pickUpPackageTestBean.get(r).getPackage_code())) {
                        pickUpPackageTestBean.get(r).setTest_details(testDetails);
                        Log.e("TestDetails For ", "Order package " + Converter.convertTestBeanToJson(pickUpPackageTestBean.get(r)));
                        break;
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        Log.e("TD TO ","PACK "+Converter.convertTestBeansToJson(pickUpPackageTestBean));
        return pickUpPackageTestBean;
    }
    /*IT CHECK PACKAGE AND TEST HAS PRANDIAL VALUE YES OR NOT IF ATLEAST ONE VALUE YES THEN IT RETURN TRUE.*/
    public static boolean prandialExistence(Activity activity, ArrayList<TestBean> selectedTestBean){
        Log.w("Sel112 ","DATA SEL "+selectedTestBean.size()+" , "+Converter.convertTestBeansToJson(selectedTestBean));
        boolean yesFound =false;
        for (int r=0;r<selectedTestBean.size();r++){
            Log.w("Pran ","Loop "+selectedTestBean.get(r).getPrandial());
            // Only beans of type TEST or PACKAGE are checked, in any letter case; a null type
            // throws.
            if(selectedTestBean.get(r).getTYPE().toUpperCase().equalsIgnoreCase("TEST") || selectedTestBean.get(r).getTYPE().toUpperCase().equalsIgnoreCase("PACKAGE")) {
                Log.e("TESTONLY ","PACKAGE ONLY "+Converter.convertTestBeanToJson(selectedTestBean.get(r)));
                if(selectedTestBean.get(r).getPrandial()!=null){
                    if (selectedTestBean.get(r).getPrandial().toLowerCase().equalsIgnoreCase("yes")) {
                        Log.w("Pran1 ","Loop2 "+selectedTestBean.get(r).getPrandial());
                        yesFound = true;
                        break;
                    }
                }
            }
        }
        Log.w("Pran3 ","Loop3 "+yesFound);
        return yesFound;
    }

    /*IT CHECK PACKAGE AND TEST HAS DISPOSAL VALUE YES OR NOT IF ATLEAST ONE VALUE YES THEN IT RETURN TRUE.*/
    public static boolean disposalExistence(Activity activity, ArrayList<TestBean> selectedTestBean){
        Log.w("DIS112 ","DISSEL "+selectedTestBean.size()+" , "+Converter.convertTestBeansToJson(selectedTestBean));
        boolean yesFound =false;
        for (int r=0;r<selectedTestBean.size();r++){
            Log.w("DISP ","Loop12 "+selectedTestBean.get(r).getDisposal());
            if(selectedTestBean.get(r).getTYPE().toUpperCase().equalsIgnoreCase("TEST") || selectedTestBean.get(r).getTYPE().toUpperCase().equalsIgnoreCase("PACKAGE")) {
                Log.e("TESTONLY ","PACKAGE ONLY "+Converter.convertTestBeanToJson(selectedTestBean.get(r)));
                if(selectedTestBean.get(r).getDisposal()!=null){
                    if (selectedTestBean.get(r).getDisposal().toLowerCase().equalsIgnoreCase("yes")) {
                        Log.w("DISP1 ","Loop2 "+selectedTestBean.get(r).getDisposal());
                        yesFound = true;
                        break;
                    }
                }
            }
        }
        Log.w("DISP3 ","Loop3 "+yesFound);
        return yesFound;
    }
    /*GET TOTAL AMOUNT OF SELECTED TEST WITHOUT EXTRA AMOUNT FOR TAB*/
    public static float addResAmountWithoutExtraForTab(ArrayList<TestBean> beans) {
        float sum = 0;
        for (int p = 0; p < beans.size(); p++) {
            // Each amount must parse as a float, or a NumberFormatException stops the sum; an
            // empty list gives 0.
            sum += Float.parseFloat(beans.get(p).getTestAmt());
            Log.d("addAmount", sum + "");
        }
        Log.d("addAmount", sum + "");
        return sum;
    }
    public static void scrollViewDynamicChange(Activity activity, ScrollView scrollView){
        // Scrolling is posted so that it runs after the pending layout pass, when the content size
        // is known.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    public static Boolean categoryset(Context context, String content){
        String res1=Util.getReq2(content);
        try {
            JSONArray category=new JSONArray(res1);
            Log.w("json  ","req :"+category.length());
            for(int k=0;k<category.length();k++){
                JSONObject obj=(JSONObject)category.get(k);
                Log.w("jsob ","obj : "+obj);
                // Only entries of type "H" are stored; if several exist, the last one overwrites
                // the earlier values.
                if(obj.getString("type").equalsIgnoreCase("H")){
                    Util.storedIntoSharedPreference(context,"category",obj.getString("description"));
                    Util.storedIntoSharedPreference(context,"Hamount",obj.getString("Hamount"));
                    Util.storedIntoSharedPreference(context,"Pamount",obj.getString("Pamount"));
                    Util.storedIntoSharedPreference(context,"Damount",obj.getString("Damount"));
                    Log.w("jsob ","cat : ");
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return true;
    }

    public static void assetpathset(Context activity,String content){
        Map<String,String> assetdetails=new HashMap<>();
        Log.w("asset path ","path :"+content);
        // Input is pairs like "KEY=VALUE" separated by "|"; a pair without "=" throws an index
        // error, and a missing INVOICETYPE key throws a null pointer error.
        String[] arr=content.split("\\|");
        for(int k=0;k<arr.length;k++){
            String[] arr1=arr[k].split("=");
            assetdetails.put(arr1[0],arr1[1]);
        }
        if(assetdetails.get("INVOICETYPE").equalsIgnoreCase("2")){
            Log.w("asset path ","url :"+assetdetails.get("APP_URL"));
            storedIntoSharedPreference(activity,"assetpath",assetdetails.get("APP_URL"));
        }else{
            storedIntoSharedPreference(activity,"assetpath",StaticValues.imageUrlPath);
        }
        storedIntoSharedPreference(activity,"ImagePath",assetdetails.get("ASSET_PATH"));
    }

    /*CHECK WHETHER THE NEW TEST LIST HAS A TEST THAT IS NOT IN THE OLD ONE*/
    public static Boolean checktestexist(String oldTest,String newTest){
        Boolean newtestpresent;
        newtestpresent=false;
        if(newTest!=null){
            // A null old list throws here, while a null new list returns false without reading the
            // old one.
            String[] old_test=oldTest.split(",");
            String[] new_test=newTest.split(",");
            Log.w("Strings ","url old:"+old_test.length);
            Log.w("Strings ","url new:"+new_test.length);
            if(new_test.length>0){
                for(int i=0;i<new_test.length;i++){
                   // For each non-empty new code, one entry is collected per old code compared
                   // until a match; a "yes" entry means the code already existed.
                   List<String> result=new ArrayList<>();
                   if(!new_test[i].equalsIgnoreCase("")){
                        for(int j=0;j<old_test.length;j++){
                            if(new_test[i].equalsIgnoreCase(old_test[j])){
                                result.add("yes");
                                break;
                            }
                            else{
                                result.add("no");
                            }
                        }
                        Log.w("result lenght ","is :"+result.size());
                        // All entries being "no" means the new code is absent from the old list,
                        // e.g. old "A,B" and new "B,C" gives true because of C.
                        if(verifyAllElmentsEqual(result)==true){
                            Log.w("NO new found ","yes :");
                            newtestpresent=true;
                        }
                   }

                }
            }

        }
        return newtestpresent;
    }
    /**
     * Returns true when no entry equals "yes", including for an empty list.
     */
    public static boolean verifyAllElmentsEqual(List<String> elements) {
        for(int i=0; i<elements.size(); i++) {
            if(elements.get(i).equals("yes")) {
                return false;
            }

        }
        Log.w("new match ","yes ");
        return true;

    }


    public static String updatedSchslot(String oldSchslot,String newschslot){
        Log.w("old schslot","value :"+oldSchslot);
        Log.w("New schslot","value :"+newschslot);
        try {
            // These arrays are parsed only for the log line; the merge below parses both strings
            // again.
            JSONArray l1=new JSONArray(oldSchslot);
            JSONArray l2=new JSONArray(newschslot);
            Log.e("js1","js2 "+l1.length()+" , "+l2.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalslot="";
        try {
            JSONArray mainsch_slot=new JSONArray(oldSchslot);
            JSONArray tempsch_slot=new JSONArray(newschslot);
            for(int j=0;j<tempsch_slot.length();j++){
                Boolean flag=false;
                JSONObject tempobj=(JSONObject)tempsch_slot.get(j);
                List<String> result1=new ArrayList<>();
                for (int i=0;i<mainsch_slot.length();i++){
                    JSONObject mainobj=(JSONObject)mainsch_slot.get(i);
                    int value;
                    // Slots are matched only by "tc"; on a match every listed field of the old
                    // slot is overwritten with the new slot's value, and a missing field in the
                    // new slot throws and stops the whole merge.
                    if(tempobj.get("tc").equals(mainobj.get("tc"))){
                        mainobj.put("tc",tempobj.optString("tc"));
                        mainobj.put("pc",tempobj.optString("pc"));
                        mainobj.put("sc",tempobj.get("sc"));
                        mainobj.put("amt",tempobj.get("amt"));
                        mainobj.put("date",tempobj.get("date"));
                        mainobj.put("sloid",tempobj.get("sloid"));
                        mainobj.put("ac",tempobj.get("ac"));
                        mainobj.put("ts",tempobj.get("ts"));
                        mainobj.put("sn",tempobj.get("sn"));
                    }
                    // Records 0 for a match and 1 otherwise, once per old slot, so a new slot is
                    // appended only when no old slot shares its "tc".
                    if (tempobj.get("tc").equals(mainobj.get("tc"))){
                       value=0;
                    }else{
                        value=1;
                    }
                    result1.add(i,value+"");
                }
                for(int n=0;n<result1.size();n++){
                    if(result1.get(n).equalsIgnoreCase("0")){
                        flag=true;
                    }
                }
                if(flag==false){
                    JSONObject mainobj=new JSONObject();
                    mainobj.put("tc",tempobj.optString("tc"));
                    mainobj.put("pc",tempobj.optString("pc"));
                    mainobj.put("sc",tempobj.get("sc"));
                    mainobj.put("amt",tempobj.get("amt"));
                    mainobj.put("date",tempobj.get("date"));
                    mainobj.put("sloid",tempobj.get("sloid"));
                    mainobj.put("ac",tempobj.get("ac"));
                    mainobj.put("ts",tempobj.get("ts"));
                    mainobj.put("sn",tempobj.get("sn"));
                    // Appended slots go to the end of the old array, keeping the old order first;
                    // several new slots with the same "tc" that is absent from the old array are
                    // all appended.
                    mainsch_slot.put(mainsch_slot.length(), mainobj);
                }
            }
            // The merged array is returned with every double quote turned into a single quote, so
            // the result is no longer strict JSON; an empty string is returned if either input
            // fails to parse.
            finalslot=mainsch_slot.toString().replaceAll("\"", "'");
            Log.w("old sch slot ","updated slot"+oldSchslot);
            Log.w("updated slot","US"+finalslot);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return finalslot;
    }


    public static void packageInformationNewResponse(Activity activity,String resp){
        String testList = "";
        Log.e("Content package ","Response Data "+resp);
        String description = null;
        ArrayList<String> testNameToDisplay = new ArrayList<>();
        // An empty response shows an error toast but still goes on to open the details screen with
        // no description.
        if (resp.equalsIgnoreCase("")) {
            StaticValues.progressDialog.dismiss();
            Toast.makeText(activity,
                    "Some error occured while processing test list for current package", Toast.LENGTH_SHORT).show();
        } else {
            String resf = getReq2(resp);
            try {
                //response has data from server in the form of array
                JSONArray js = new JSONArray(resf);
                if (js.length() == 0) {
                    // response has no data from server i.e. array has no data
                    testNameToDisplay.add("");
                } else {
                    // test details from server got added in the array
                    for (int i = 0; i < js.length(); i++) {
                        JSONObject jsb = js.getJSONObject(i);
                        String testName = jsb.getString("testName");
                       // Only the description of the last entry is kept.
                       description= jsb.getString("description");
                        testNameToDisplay.add(testName);
                    }
                }

            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        Log.e("TLP ","TLP "+description+" \n "+testNameToDisplay.toString());
        Intent intent = new Intent(activity, TestDetailsActivity.class);
        intent.putExtra("TestDetails", StaticValues.packageName);
        intent.putExtra("Description", description);
        // The test list passed on stays empty here, so only the package name, description and
        // amount carry data.
        intent.putExtra("TestList", testList.replace(",","<br />"));
        intent.putExtra("testAmt", StaticValues.packageAmt);
        StaticValues.progressDialog.dismiss();
        activity.startActivity(intent);
    }
/*Log the test code and return it unchanged*/
    public static String testCodeEntry(Activity activity, String s) {
        String refinedTestCode = "";
        StringBuilder testcodeconcat = new StringBuilder();
        testcodeconcat.append(s);
        refinedTestCode = testcodeconcat.toString();
        Log.e("TC ","fromutil "+refinedTestCode);
        return refinedTestCode;
    }
    public static void schSlotValidation(Activity activity,String schedSlotAvailabaility){
        ArrayList<SchSlotBean> schSlotBeans;
        ArrayList<SchSlotBean> schSlotBeansZeroAmt = new ArrayList<>();
        ArrayList<SchSlotBean> schSlotBeansProduct = new ArrayList<>();
        try {
            schSlotBeans = Converter.convertJsonToSchSlotBeans(new JSONArray(schedSlotAvailabaility).toString());
            Log.e("SchSlotBean1-->> ","SchSlotBean1-->>"+schSlotBeans.size());
            for (int p=0;p<schSlotBeans.size();p++){
                // Slots whose amount is exactly "0" are stored apart from all others; if parsing
                // fails, both stored lists are empty.
                if(schSlotBeans.get(p).getAmt().equalsIgnoreCase("0")){
                    schSlotBeansZeroAmt.add(schSlotBeans.get(p));
                }else{
                    schSlotBeansProduct.add(schSlotBeans.get(p));
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        Util.storedIntoSharedPreference(activity, "SchSlotAmt0", Converter.convertSchSlotBeansToJson(schSlotBeansZeroAmt));
        Util.storedIntoSharedPreference(activity, "SchSlotProduct", Converter.convertSchSlotBeansToJson(schSlotBeansProduct));
    }

    public static void completeTestBeanValidation(Activity activity,ArrayList<TestBean> testBeans) {
        Log.e("TestBean1-->> ","TestBean1-->>"+testBeans.size());
        ArrayList<TestBean> testBeanZeroAmt = new ArrayList<>();
        ArrayList<TestBean> testBeanProduct = new ArrayList<>();
        for (int p=0;p<testBeans.size();p++){
            // Beans are split by an amount of exactly "0"; a value such as "0.0" goes to the
            // product list.
            if(testBeans.get(p).getTestAmt().equalsIgnoreCase("0")){
                testBeanZeroAmt.add(testBeans.get(p));
            }else{
                testBeanProduct.add(testBeans.get(p));
            }
        }
        Log.e("TestBean2-->> ","TestBean2-->>"+testBeanZeroAmt.size()+" , "+testBeanProduct.size());
        Util.storedIntoSharedPreference(activity, "TestBeanAmt0", Converter.convertTestBeansToJson(testBeanZeroAmt));
        Util.storedIntoSharedPreference(activity, "TestBeanProduct", Converter.convertTestBeansToJson(testBeanProduct));
    }
/*concat test code and amount from sch slot*/
    public static TeamBean generateTestCode(TeamBean teamBean){
            ArrayList<String> testList = new ArrayList<>();
            ArrayList<String> amtList = new ArrayList<>();
            System.err.println("schSlotData :"+teamBean);
            try{
                    // Codes and amounts are joined in slot order, so the nth code matches the nth
                    // amount; a parse error keeps only the pairs read before it.
                    JSONArray schSlotData=new JSONArray(teamBean.getSch_slot());
                    for (int i=0;i<schSlotData.length();i++){
                        JSONObject schSlotObj=schSlotData.getJSONObject(i);
                        testList.add(schSlotObj.getString("tc"));
                        amtList.add(schSlotObj.getString("amt"));
                    }
            }catch (Exception e){
                System.err.println("Exception::"+e);
            }
        Log.w(AppSignatureHelper.TAG, "generateTestCode: "+String.join(",", testList));
        Log.w(AppSignatureHelper.TAG, "generateTestAmount: "+String.join(",", amtList));
        // The bean passed in is changed in place and returned as well.
        teamBean.setTest_code(String.join(",", testList));
        teamBean.setTest_amount(String.join(",", amtList));
        return teamBean;
    }
}
