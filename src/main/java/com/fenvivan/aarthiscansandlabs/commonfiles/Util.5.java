package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.app.Activity;
import android.util.Log;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.PackageTest;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    /**
     * Builds the booking payload from the selected tests and slots. Returns "" when slotBean is
     * empty, or when the scan stops early on an unusable slot. Otherwise it returns the list's
     * toString() with double quotes swapped for single quotes, so the caller gets a single-quoted,
     * JSON-like string rather than strict JSON.
     */
    public static  String constructJSON(ArrayList<TestBean> testBean,ArrayList<SlotBean> slotBean,int type){
        Log.w("UTIO CONSTRUCT JSON1 ","LEVEL 1 "+Converter.convertTestBeansToJson(testBean));
        Log.w("UTIO CONSTRUCT JSON2 ","LEVEL 2 "+Converter.convertslotBeansToJson(slotBean));
        Log.e("CCCOstr ","JJSOn "+testBean.size());
        ArrayList<JSONObject> objList= new ArrayList<>();
        ArrayList<String> objString= new ArrayList<>();
        ArrayList<TestBean> newTest= new ArrayList<>(testBean.size());

        // One JSONObject is reused for every entry, so each put overwrites the previous values.
        // objList ends up holding the same object many times. objString keeps a separate snapshot
        // per entry, which is why the returned text comes from objString and not objList.
        JSONObject jsonObject= new JSONObject();
        JSONArray arrayList= new JSONArray();
        int len=testBean.size();
        Log.w("UTIO CONSTRUCT JSON10 ","LEVEL 10 "+len);
        String result="";
        // With no slots at all, nothing is built and the method returns "".
        if(slotBean.size()!=0){
            String arrListStr="";

            boolean flag=false;

            int i=0;

            // i is declared outside the loop so the check after it can tell a full pass from a
            // break. A break leaves i below testBean.size().
            for ( i=0;i<testBean.size();i++) {
                Log.w("UTIO CONSTRUCT JSON3 ", "LEVEL 3 " + flag + "\n" + i + "\n" + testBean.get(i).getTYPE());
                Log.w("UTIO CONSTT JSON3.12 ", "LEVEL 3.12 " + testBean.get(i).getTestCode() + "\n" + testBean.get(i).getAvailability_id());

                // Once flag is set, the next iteration breaks out of the scan. No further tests
                // are processed, and result stays "".
                if(!flag) {
                    if (!testBean.get(i).getTYPE().equalsIgnoreCase("PACKAGE")) {
                        // Every slot is checked for each non-package test. An unusable slot sets
                        // flag even when its availability id does not match the test.
                        for (int j = 0; j < slotBean.size(); j++) {
                            Log.w("UTIO CONSTRUCT JSON4 ", "LEVEL 4 "  + flag + "\n" + i + "\n" + j);
                            Log.w("UTIO CONSTRUCT JSON5 ", "LEVEL 5 " +testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getAvailability_id());
                            Log.w("UTIO CONSTRUCT JSON105 ", "LEVEL 105 " +slotBean.get(j).getSchedule_date()+ "\n" +slotBean.get(j).getSchedule_time());
                            // Only a slot with both date and time null counts as missing. If just
                            // one of them is null, the equalsIgnoreCase calls in the next branch
                            // throw a NullPointerException.
                            if(slotBean.get(j).getSchedule_date()==null && slotBean.get(j).getSchedule_time()==null)
                            {
                                Log.w("UTIO CONSTRUCT JSON15 ", "LEVEL 15 " +testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getAvailability_id());
                                flag = true;
                            }else if (!slotBean.get(j).getSchedule_date().equalsIgnoreCase("") || !slotBean.get(j).getSchedule_time().equalsIgnoreCase("")) {
                                // "-" in either date or time marks the slot unusable and sets
                                // flag.
                                if (!slotBean.get(j).getSchedule_date().equalsIgnoreCase("-") && !slotBean.get(j).getSchedule_time().equalsIgnoreCase("-")) {
                                    // Availability ids are compared with ==. This is a value
                                    // comparison only if the getters return primitive ints.
                                    if (testBean.get(i).getAvailability_id() == slotBean.get(j).getAvailability_id()) {

                                        Log.w("UTIO CONSTRUCT JSON6(b) ", "LEVEL 6 " + testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getAvailability_id());

                                        // A "TEST" entry keeps its own amount and has an empty
                                        // package code.
                                        if (testBean.get(i).getTYPE().equalsIgnoreCase("TEST")) {
                                            Log.w("Inside test ", "imside test ");
                                            try
                                            {
                                                jsonObject.put("tc", testBean.get(i).getTestCode());
                                                jsonObject.put("pc", "");
                                                jsonObject.put("sc", testBean.get(i).getSubcategoryCode());

                                                jsonObject.put("amt", testBean.get(i).getTestAmt());
                                                jsonObject.put("date", slotBean.get(j).getSchedule_date());
                                                jsonObject.put("sloid",String.valueOf(slotBean.get(j).getSlotid()));
                                                jsonObject.put("ac",String.valueOf(testBean.get(i).getAvailability_id()));


                                                if(type==2){
                                                    jsonObject.put("ts","Completed");
                                                }
                                                else {
                                                    jsonObject.put("ts","");
                                                }
                                                jsonObject.put("sn", slotBean.get(j).getSchedule_time());

                                                objList.add(jsonObject);
                                                objString.add(jsonObject.toString());
                                                Log.w("sdcsd ", "sdcsd " + i + "\n" + objList.toString() + "\n" + objString.toString());

                                                Log.w("final tb test ", "final tb test " + i);


                                                // The collected list is serialised only when the
                                                // entry being processed belongs to the last test. If
                                                // the last test has no matching usable slot,
                                                // arrListStr stays "" even after a full scan.
                                                if (i == len - 1) {
                                                    Log.w("asd", "sd");
                                                    arrayList.put(objList);
                                                    arrListStr = objString.toString();

                                                    // Every double quote becomes a single quote,
                                                    // including any quotes inside field values.
                                                    arrListStr = arrListStr.replaceAll("\"", "'");
                                                    Log.w("OOBB ", "OOObb" + arrListStr.toString());
                                                }
                                            }catch (JSONException e){
                                                Log.w("JJJSon ", "EXccdc " + e);
                                            }
                                        } else if(!testBean.get(i).getTYPE().equalsIgnoreCase("PACKAGE")){
                                            Log.w("Inside so,epothe  ", "imside sefsecsc ");

                                            try {
                                                jsonObject.put("tc", testBean.get(i).getTestCode());
                                                jsonObject.put("pc", testBean.get(i).getPackage_code());
                                                jsonObject.put("sc", testBean.get(i).getSubcategoryCode());

                                                jsonObject.put("amt", "0");
                                                jsonObject.put("date", slotBean.get(j).getSchedule_date());
                                                jsonObject.put("sloid",String.valueOf(slotBean.get(j).getSlotid()));
                                                jsonObject.put("ac",String.valueOf(testBean.get(i).getAvailability_id()));


                                                if(type==2){
                                                    jsonObject.put("ts","Completed");
                                                }
                                                else {
                                                    jsonObject.put("ts","");
                                                }
                                                jsonObject.put("sn", slotBean.get(j).getSchedule_time());


                                                Log.w("put JSON ", "Sub Cate " + jsonObject.toString());

                                                objList.add(jsonObject);
                                                objString.add(jsonObject.toString());
                                                Log.w("GEBERAl aAARRa ", "LIST " + objString.toString());
                                                Log.w("final tb ads ", "final tb scd " + i);
                                                if (i == len - 1) {
                                                    Log.w("asd", "sd");
                                                    arrayList.put(objList);
                                                    arrListStr = objString.toString();

                                                    arrListStr = arrListStr.replaceAll("\"", "'");
                                                    Log.w("OOBB ", "OOObb" + arrListStr.toString());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Only the first matching usable slot is used for a test.
                                        // Slots after it are not checked, so they cannot set flag
                                        // for this test.
                                        break;
                                    }
                                }
                                else {

                                    Log.w("UTIO CONSTRUCT JSON25 ", "LEVEL 25 " + testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getSchedule_date());
                                    Log.w("UTIO CONSTRUCT JSON6(a) ", "LEVEL 6 " + testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getSchedule_time());
                                    flag = true;
                                }
                            }
                            else {
                                Log.w("UTIO CONSTRUCT JSON35 ", "LEVEL 35 " +testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getAvailability_id());
                                flag = true;
                            }
                        }
                    }
                    else {


                        // A package entry never consults the slots. It is sent with an empty date,
                        // time and availability code and a slot id of 0.
                        Log.w("Inside package ", "imside package ");

                        try {
                            jsonObject.put("tc", testBean.get(i).getPackage_code());
                            jsonObject.put("pc", "");
                            jsonObject.put("sc",testBean.get(i).getSubcategoryCode());


                            jsonObject.put("amt", testBean.get(i).getTestAmt());
                            jsonObject.put("date","");
                            jsonObject.put("sloid",0);
                            jsonObject.put("ac","");

                            if(type==2){
                                jsonObject.put("ts","Completed");
                            }
                            else {
                                jsonObject.put("ts","");
                            }
                            jsonObject.put("sn", "");

                            objList.add(jsonObject);
                            objString.add(jsonObject.toString());

                            Log.w("final package ads ", "final tb pckGE   " + i);
                            if (i == len - 1) {
                                Log.w("asd", "sd");
                                arrayList.put(objList);
                                arrListStr = objString.toString();

                                arrListStr = arrListStr.replaceAll("\"", "'");
                                Log.w("OOBB ", "OOObb" + arrListStr.toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.w("General AAAA ", "LLLSUT " + objString.toString());

                    }
                }
                else{

                    // a slot without usable date or time stops the scan; the result stays empty
                    break;

                }
                // Resetting result here keeps it "" unless the check after the loop assigns it.
                result="";
            }

            // only a scan over all tests returns the collected entries
            if (i >= testBean.size()) {
                result = arrListStr;
            }
        }

        Log.w("JOSN ","ARRAY 11132 "+objList.toString()+"\n"+result);
        return result;
    }




    /**
     * Rebuilds StaticValues.categorySplit so that index s holds the comma-joined subcategory names
     * for intAvailID.get(s), or "" when no test matches. slotBeanDescConstruction reads it by that
     * same index, so this must run first with the same intAvailID.
     */
    public  static void categoryNameConstruction(Activity activity, ArrayList<TestBean> selectedTestBeans, ArrayList<Integer> intAvailID, int type){
        ArrayList<TestBean> newTest= new ArrayList<>();


        StringBuilder builder = new StringBuilder();
        StaticValues.categorySplit.clear();
        for (int s = 0; s < intAvailID.size(); s++) {
            builder.setLength(0);
            for (int i = 0; i < selectedTestBeans.size(); i++) {

                if (selectedTestBeans.get(i).getAvailability_id()==(intAvailID.get(s))) {

                    if (builder.length() > 0) {
                        // The duplicate test is a substring search. A name that appears inside an
                        // already appended name, for example "Blood" after "Blood Sugar", is
                        // skipped.
                        if (builder.indexOf(selectedTestBeans.get(i).getSubcategoryName()) == -1) {
                            builder.append(",");
                            builder.append(selectedTestBeans.get(i).getSubcategoryName());
                        }
                    } else {
                        builder.append(selectedTestBeans.get(i).getSubcategoryName());
                    }

                }

            }
            // add(s, …) on a list cleared just before fills positions 0..n-1 in order.
            StaticValues.categorySplit.add(s, builder.toString());

        }
        Log.w("Stata ","Cate Split "+StaticValues.categorySplit.toString() + "\n" +StaticValues.categorySplit.size());
    }

    /**
     * Produces one SlotBean per availability id, taken from the first selected test with that id.
     * If that first test is a "PACKAGE", no slot is added for the id, even when a later test
     * shares it. The output can therefore be shorter than intAvailID and out of step with
     * categorySplit indexes.
     */
    public  static ArrayList<SlotBean> slotBeanDescConstruction(Activity activity, ArrayList<TestBean> selectedTestBeans, ArrayList<Integer> intAvailID, int type){

        Log.w("Imside slotBeanBc ","CateSplit "+StaticValues.categorySplit.toString());

        Log.e("ejjefj2134r ","fer443 "+selectedTestBeans.size()+"\n"+Converter.convertTestBeansToJson(selectedTestBeans));
        ArrayList<SlotBean> slotBean = new ArrayList<SlotBean>();

        SlotBean slotBean1 = null;
        for (int s = 0; s < intAvailID.size(); s++) {

            for (int i = 0; i < selectedTestBeans.size(); i++) {
                Log.e("ejjefj2134r ", "fer443 " + selectedTestBeans.get(i).getTYPE() + "\n" + selectedTestBeans.get(i).getAvailability_id());

                if (selectedTestBeans.get(i).getAvailability_id()==(intAvailID.get(s))) {

                // StaticValues.categorySplit.get(s) throws if categoryNameConstruction has not
                // filled at least s+1 entries.
                Log.w("Imside slotBeanBc2 ","CateSplit2 "+String.valueOf(intAvailID.get(s))+"\n"+StaticValues.categorySplit.get(s));

                    slotBean1 = new SlotBean();
                    slotBean1.setAvailability_id(intAvailID.get(s));
                    slotBean1.setSchedule_date(selectedTestBeans.get(i).getSchedule_date());
                    slotBean1.setSchedule_time(selectedTestBeans.get(i).getSchedule_time());
                    slotBean1.setCategoryname(StaticValues.categorySplit.get(s));
                    slotBean1.setAvailExists(true);
                    slotBean1.setSlotid(selectedTestBeans.get(i).getSlotid());
                    if(!selectedTestBeans.get(i).getTYPE().equalsIgnoreCase("PACKAGE"))
                    {
                        slotBean.add(slotBean1);
                    }
                    break;
                }

            }

        }

        Log.w("slslslssl ","CCCNNNNNNAA "+Converter.convertslotBeansToJson(slotBean));
        Log.w("Stata ","Cate Split "+StaticValues.categorySplit.toString() + "\n" +StaticValues.categorySplit.size());
        return slotBean;

    }


    /**
     * Log lines are length-limited, so the string is printed in 1000-character pieces. For a
     * length of 2500, the pieces are 0–1000, 1000–2000 and 2000–2500. At an exact multiple such as
     * 2000, the last pass logs an empty substring. A null jsonStr throws.
     */
    public static String logFile(String jsonStr)
    {
        Log.w("inside Logfile","Data "+";");
        final int chunkSize = 1000;
        for (int i = 0; i <= jsonStr.length()/chunkSize; i++) {
            int start = i * chunkSize;
            int end = (i+1) * chunkSize;
            end = end > jsonStr.length() ? jsonStr.length() : end;
            Log.v("arraylistvp2..", jsonStr.substring(start, end));
        }
        return jsonStr;
    }

    /**
     * Attaches to each package in pckTestBean the copies of testBeans whose package code matches.
     * The list is modified in place, and the same list is returned.
     */
    public static ArrayList<TestBean> insertTestInAppropriatePackage(ArrayList<TestBean> testBeans, ArrayList<TestBean> pckTestBean)
    {

        // full is the same list as pckTestBean, not a copy, so callers see their input list
        // changed.
        ArrayList<TestBean> full= pckTestBean;
        Log.e("T&P12333 ","T&P1233 "+testBeans.size()+" , "+pckTestBean.size());

        for(int j=0;j<pckTestBean.size();j++)
        {

            // A fresh list per package means packages never share PackageTest entries. A package
            // with no match keeps its earlier packageTests.
            ArrayList<PackageTest> packageTest= new ArrayList<>();
            for(int i=0;i<testBeans.size();i++)
            {
                // A null package code on a test throws.
                if(testBeans.get(i).getPackage_code().equalsIgnoreCase(pckTestBean.get(j).getPackage_code()))
                {
                    // These setters write back the values just read, so the bean does not change.
                    testBeans.get(i).setSubcategoryName(testBeans.get(i).getSubcategoryName());
                    testBeans.get(i).setSubcategoryCode(testBeans.get(i).getSubcategoryCode());
                    // Each test is copied through a JSON round trip rather than stored directly.
                    packageTest.add(Converter.convertJsonToPackageTest(Converter.convertTestBeanToJson(testBeans.get(i))));
                    full.get(j).setPackageTests(packageTest);

                }
            }

        }

        Log.e("FULL-->> ","Full-->> "+full.size());

        return full;
    }
    /**
     * Concatenates the two lists, packages first and then normal tests. Duplicates are kept, and
     * the inputs are not changed.
     */
    public static ArrayList<TestBean> filteredTestBean(ArrayList<TestBean> packageTestBean, ArrayList<TestBean> normalTestBeans) {
        ArrayList<TestBean> flitereTestBean=new ArrayList<>();
        Log.w("filteredFinalTestBean1 ","filteredFinalTestBean2 "+ Converter.convertTestBeansToJson(packageTestBean));
        Log.w("filteredFinalTestBean3 ","filteredFinalTestBean4 "+Converter.convertTestBeansToJson(normalTestBeans));

        flitereTestBean.addAll(packageTestBean);
        flitereTestBean.addAll(normalTestBeans);
        Log.w("filteredFinalTestBean5 ","filteredFinalTestBean6 "+Converter.convertTestBeansToJson(flitereTestBean));
        return flitereTestBean;
    }
    /**
     * Expands each package's test_details text into separate "PackageTest" beans. Each bean has an
     * amount of "0" and carries the package code.
     */
    public static ArrayList<TestBean> onlyPackageDataExtractTest(Activity activity, ArrayList<TestBean> pckTestBean)
    {
        ArrayList<TestBean> resultTest=new ArrayList<>();
        Log.w("Bef Extract TC ","Check size "+pckTestBean.size());
        TestBean tb=null;
        for(int j=0;j<pckTestBean.size();j++)
        {
            JSONArray jsonArray=null;
            try{
                // test_details is treated as comma-separated JSON objects without brackets, so it
                // is wrapped to parse as an array. A null value throws a NullPointerException,
                // which is not caught here.
                String jsonArrayStr="["+pckTestBean.get(j).getTest_details().trim()+"]";
                Log.w("JSON Array ","Attach "+jsonArrayStr);

                jsonArray = new JSONArray(jsonArrayStr);
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String testcode=jsonObject.getString("test_code");
                    String subCat=jsonObject.getString("sub_category");
                    String availability=jsonObject.getString("availability");
                    String subCatName=jsonObject.getString("sub_category_name");

                    tb= new TestBean();


                    tb.setTestCode(testcode);
                    // A non-numeric availability throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    tb.setAvailability_id(Integer.parseInt(availability));
                    tb.setSubcategoryCode(subCat);
                    tb.setSubcategoryName(subCatName);
                    tb.setTestAmt("0");
                    tb.setPackage_code(pckTestBean.get(j).getPackage_code());
                    tb.setType("PackageTest");
                    resultTest.add(tb);
                }
            }
            catch (JSONException e)
            {
                Log.d("FETCH ","JSON EXC "+e.toString());
            }
            Log.w("Combined final ","array list "+resultTest.size());

        }

        return resultTest;
    }



    /**
     * Like slotBeanDescConstruction, but it appends to the slot list stored in shared preferences
     * under "SlotBeanStore" instead of starting from empty. This method does not save the result
     * back.
     */
    public  static ArrayList<SlotBean> slotBeanDescConstructionDUMMY(Activity activity, ArrayList<TestBean> selectedTestBeans, ArrayList<Integer> intAvailID, int type){
        Log.w("Imside slotBeanBc ","CateSplit "+StaticValues.categorySplit.toString());

        Log.e("ejjefj2134r ","fer443 "+selectedTestBeans.size());
        ArrayList<SlotBean> arrayBean=new ArrayList<SlotBean>();
        String s=retrieveFromSharedPrefrenceS(activity,"SlotBeanStore");
        // A missing or empty stored value is treated as an empty list.
        if(s==null || s.equalsIgnoreCase(""))
        {
            s="[]";
        }
        ArrayList<SlotBean> storedBean=Converter.convertJsonToslotBeans(s);
        if(storedBean.size()==0)
        {
            // This loop has an empty body and does nothing.
            for(int i = 0; i< selectedTestBeans.size(); i++){

            }
        }

        SlotBean slotBean1 = null;
        for (int s1 = 0; s1 < intAvailID.size(); s1++) {

            for (int i = 0; i < selectedTestBeans.size(); i++) {
                Log.e("ejjefj2134r ", "fer443 " + selectedTestBeans.get(i).getTYPE() + "\n" + selectedTestBeans.get(i).getAvailability_id());

                if (selectedTestBeans.get(i).getAvailability_id()==(intAvailID.get(s1))) {


                    Log.w("Imside slotBeanBc2 ","CateSplit2 "+String.valueOf(intAvailID.get(s1))+"\n"+StaticValues.categorySplit.get(s1));

                    slotBean1 = new SlotBean();
                    slotBean1.setAvailability_id(intAvailID.get(s1));
                    slotBean1.setSchedule_date(selectedTestBeans.get(i).getSchedule_date());
                    slotBean1.setSchedule_time(selectedTestBeans.get(i).getSchedule_time());
                    slotBean1.setCategoryname(StaticValues.categorySplit.get(s1));
                    slotBean1.setAvailExists(true);
                    slotBean1.setSlotid(selectedTestBeans.get(i).getSlotid());
                    if(!selectedTestBeans.get(i).getTYPE().equalsIgnoreCase("PACKAGE"))
                    {
                        storedBean.add(slotBean1);
                    }
                    break;
                }

            }

        }

        Log.w("slslslssl ","CCCNNNNNNAA "+Converter.convertslotBeansToJson(storedBean));
        Log.w("Stata ","Cate Split "+StaticValues.categorySplit.toString() + "\n" +StaticValues.categorySplit.size());
        return storedBean;

    }

}
