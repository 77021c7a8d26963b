/*
 * Backs a list of lab tests in which each row shows a test's name, rupee price and fasting marker,
 * plus a toggle that adds the test to or removes it from the current selection. A tap runs
 * doCheck, which unchecks a checked test through subtract; an unchecked test is either added at
 * once through addtion or, when packages are already stored under ExistingPackageList in shared
 * preferences, handed to pRestrict, which looks for the same test id in those packages and, on a
 * match, asks through chooseTest whether to drop them. addtion and subtract keep a running count
 * and a code string in StaticValues and the chosen tests in existingTestBeans, then report all
 * three to the AmountConnect callback. Most fields are static, so every instance shares the shown
 * list, the chosen list, the callback and oldact, and the latest constructor call decides their
 * values.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The string storage of ArrayAdapter is left empty; getCount and the row views read the static
 * testBeans list instead.
 */
public class TestAdapterHolder extends ArrayAdapter<String> {

    static StringBuilder sb;
    int check = 0;
    private LayoutInflater mInflater;
    private Context context;
    private int tab;
    /**
     * Tests picked so far; addtion appends to it, subtract removes entries by name, and the whole
     * list is passed to collectDatas after each change.
     */
    static ArrayList<TestBean> existingTestBeans = new ArrayList<>();
    /**
     * The list currently on screen; publishResults replaces it with the filtered result, so a
     * filter narrows it for every instance at once.
     */
    static ArrayList<TestBean> testBeans;


    /**
     * The two stored selections are refreshed from shared preferences on every tap before doCheck
     * reads them; oldact decides whether taps are handled at all and whether added tests get the
     * SELF code.
     */
    static String retrievePackageList,retrieveTestList,oldact;
    static String selectedPackageName,selectedTestId;
    String test_id;
    String testid;
    /**
     * Keeps the unfiltered list given to the constructor, so each filter pass starts from the full
     * set rather than from the previous result.
     */
    private ArrayList<TestBean> testBeanShortArrayList;
    /**
     * Set when the filter text is empty; publishResults then falls back to the full list if the
     * result is empty.
     */
    public boolean filterTestOnValueNull;

    HashMap<String, String> map = new HashMap<>();
    static AmountConnect amountConnect;

    static ArrayList<TestBean> packageType;

    /**
     * Assigning through this still writes the static fields, so constructing a second adapter
     * rebinds the callback, lists and oldact used by the first.
     */
    public TestAdapterHolder(Context context, AmountConnect amountConnect,ArrayList<TestBean> existingTestBeans, ArrayList<TestBean> list, String oldact, int tab, int resource) {
        super(context, resource);
        this.context = context;
        this.amountConnect = amountConnect;
        this.existingTestBeans= existingTestBeans;
        this.testBeans = list;
        this.testBeanShortArrayList = list;
        this.oldact = oldact;
        this.tab = tab;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
      return getCustomView(position,parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position,parent);

    }

    @Override
    public int getCount() {
        return testBeans.size();
    }

    /**
     * Inflates a new row on every call and ignores any recycled view, so a fresh ViewHolder is
     * filled each time and never stored on the view.
     */
    public View getCustomView(final int position, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        Log.e("IIINNII ","TOT "+StaticValues.totalTests+" , "+ StaticValues.totalNumbers);
        View convertView = mInflater.inflate(R.layout.unselected_list_item, parent, false);

        holder.testName = (TextView) convertView.findViewById(R.id.test_name);
        holder.testAmt = (TextView) convertView.findViewById(R.id.test_amt);
        holder.iicon = (LinearLayout) convertView.findViewById(R.id.iicon);
        holder.iicon.setVisibility(View.GONE);
        holder.imageView = (ImageView) convertView.findViewById(R.id.details);
        holder.add = (ImageView) convertView.findViewById(R.id.add);
        holder.imageView.setVisibility(View.GONE);
        holder.fastinglayout = (LinearLayout) convertView.findViewById(R.id.fastinglayout);
        holder.fasting = (ImageView) convertView.findViewById(R.id.fasting);

        Util.setTextViewTypeFaceR(new TextView[]{holder.testAmt, holder.testName}, context);

        //Set Checked check
        if (testBeans.get(position).isChecked()) {
                // The deselect icon marks a test that is already checked, offering removal; an
                // unchecked test shows the select icon.
                holder.add.setImageResource(R.mipmap.deselect);
        } else {
            holder.add.setImageResource(R.mipmap.select);
        }

        // The fasting marker appears when the fasting value contains a Y in either case, so "Y" or
        // "yes" shows it and null or "N" hides it.
        if (testBeans.get(position).getFasting() != null) {
            if (testBeans.get(position).getFasting().contains("Y") || testBeans.get(position).getFasting().contains("y")) {
                holder.fasting.setVisibility(View.VISIBLE);
            } else {
                holder.fasting.setVisibility(View.GONE);
            }
        } else {
            holder.fasting.setVisibility(View.GONE);
        }

        // Name and price are filled only on tab 1 for items whose type is TEST; other rows keep
        // whatever the layout defines. The price, e.g. "350", is parsed, rounded by
        // Util.round2Decimal and prefixed with the rupee sign.
        if (tab == 1 && testBeans.get(position).getType().equalsIgnoreCase("TEST")) {
            holder.testName.setText(testBeans.get(position).getTestName());
            holder.testAmt.setText("\u20B9" + Util.round2Decimal(Float.parseFloat(testBeans.get(position).getTestAmt())) + "");
        }

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("111155 ","215515 "+oldact);
                // When oldact is "cancel", taps do nothing; otherwise both stored selections are
                // re-read so doCheck sees the latest packages.
                if (!oldact.equalsIgnoreCase("cancel")) {
                    Log.w("5555 ", "5555 "+ oldact);

                        Log.w("onClick START LOADING ", "PROGRESS BAR ");
                    retrievePackageList = Util.retrieveFromSharedPrefrenceS(getContext(), "ExistingPackageList");
                    retrieveTestList = Util.retrieveFromSharedPrefrenceS(getContext(), "ExistingTestList");

                    Log.w("getType TLength ","Tlength "+ retrieveTestList.length());
                    Log.w("getType PLength ","Tlength "+ retrievePackageList.length());

                    Log.w("ee ","efe "+ position+"\n"+retrievePackageList);
                    // Only tab 1 toggles selections; notifyDataSetChanged redraws the rows so the
                    // select or deselect icon follows the new checked state.
                    if (tab == 1) {
                        Log.w("CHECK TAB ", "HERE "+tab);
                        Log.w("CHECK TAB 22 ", "HERE e "+retrievePackageList);
                        doCheck(position);
                        notifyDataSetChanged();
                    }

                }
            }
        });

        return convertView;
    }

    /**
     * Needs retrievePackageList to have been loaded by the click handler first. With no stored
     * packages the test is checked and added directly; otherwise pRestrict decides whether a
     * package overlaps.
     */
    public void doCheck(final int position) {

        ArrayList<TestBean> beanArrayList1 = Converter.convertJsonToTestBeans(retrievePackageList);


        if (testBeans.get(position).isChecked()) {
            testBeans.get(position).setChecked(false);
            subtract(position);
        } else {
            if (retrievePackageList.equalsIgnoreCase("") || beanArrayList1.size() == 0) {
                Log.w("retrieve package", "No data " + retrievePackageList);
                testBeans.get(position).setChecked(true);
                addtion(position);
            } else {
                if (beanArrayList1.size() != 0) {
                    Log.w("retrievePackageList ", "[] empty " + beanArrayList1.size());
                    // The test id is passed as its string form, because pRestrict compares it with
                    // the comma-separated strings in each package.
                    pRestrict(context, retrievePackageList, testid, String.valueOf((testBeans.get(position).getTest_id())), position);
                } else {
                    Log.w("retrieve package", "[] empty " + retrieveTestList);
                    testBeans.get(position).setChecked(true);
                    addtion(position);
                }
            }
        }


        Log.w("Check for ", "after checking  " + testBeans.get(position).isChecked());
    }

    /**
     * Each call counts one more test and appends its code to the comma-separated total, then adds
     * the bean itself to the chosen list.
     */
    public static void addtion(int position) {
        Log.w("Static Values ", "BEF TOTAL NUMBERS " + StaticValues.totalTests + " , " + StaticValues.totalNumbers+"\n"+testBeans.get(position).getTestName());
        Log.w("addition logic ", "before addition " + Converter.convertTestBeansToJson(existingTestBeans));
        StaticValues.totalNumbers = StaticValues.totalNumbers + 1;

        Log.w("Static values ","AFT Total numbers "+ StaticValues.totalNumbers);
        Log.w("cv cvc  ","csd dvdc "+StaticValues.totalTests);
        // If totalTests is "A1" and the code is "B2", the result is "A1,B2"; starting from an
        // empty string gives ",B2".
        StaticValues.totalTests = StaticValues.totalTests+","+testBeans.get(position).getTestCode();


        Log.w("TT TT ", "TTTT "+StaticValues.totalTests);
        // Under oldact "crt", added tests are tagged with the new test code SELF before being
        // stored.
        if(oldact.equalsIgnoreCase("crt")){
            testBeans.get(position).setNewTestCode("SELF");
            Log.d("POSITIOn",""+testBeans.get(position).getNewTestCode());
        }
        Log.w("cdcdc ","c   c "+ Converter.convertTestBeanToJson(testBeans.get(position)));
        Log.w("dvdv ","f  f "+ existingTestBeans.size()+"\n"+Converter.convertTestBeansToJson(existingTestBeans));

        existingTestBeans.add(testBeans.get(position));
        Log.w("addition logic ","after  addition "+ Converter.convertTestBeansToJson(existingTestBeans));
        amountConnect.collectDatas(StaticValues.totalNumbers, StaticValues.totalTests, existingTestBeans);
    }

    /**
     * Reverses addtion: the count drops by one, chosen entries whose name matches ignoring case
     * are taken out, Util.subtractCode receives the test code and position, and the updated totals
     * go back through collectDatas.
     */
    public void subtract(int position) {
        Log.w("Before subtract ", "check total Numbers " + StaticValues.totalNumbers+"\n"+Converter.convertTestBeansToJson(existingTestBeans));
        StaticValues.totalNumbers = StaticValues.totalNumbers - 1;
        Log.w("After subtract ","chck total Numbers "+ StaticValues.totalNumbers);
        Log.w("Static values ","AFT Total numbers "+ StaticValues.totalNumbers+"\n"+testBeans.get(position).getTestName());
        /*To remove if and only if that value is available*/
        Log.w("BEFORE REMOVE 1","BEFORE REMOVE 1 "+existingTestBeans.size()+"\n"+position );
                for (int i = 0; i < existingTestBeans.size(); i++) {
                    if (existingTestBeans.get(i).getTestName().equalsIgnoreCase(testBeans.get(position).getTestName())) {
                        Log.w("FOR SUBTRACT ","IF EQUAL THEN REMOVE "+ existingTestBeans.get(i).getTestName()+"\n"+testBeans.get(position).getTestName());
                        existingTestBeans.remove(i);
                    }
                }
        Util.subtractCode(testBeans.get(position).getTestCode(),position);
        Log.w("AFTER REMOVE 1","CHECK POSITION 1 "+existingTestBeans.size()+"\n"+Converter.convertTestBeansToJson(existingTestBeans));
        Log.w("selected positon 1", "of test beans 1 " + String.valueOf(testBeans.get(position)));
        Log.w("Subtract dismiss ", "PRG BAR ");
        amountConnect.collectDatas(StaticValues.totalNumbers, StaticValues.totalTests, existingTestBeans);
    }

    @Override
    public Filter getFilter() {
        // Matching is a case-insensitive substring test on the test name; for example "sug" keeps
        // "Blood Sugar Fasting". An empty or null constraint returns the full list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Log.w("perform filtering ", "perform filter" + constraint.toString());
                FilterResults results = new FilterResults();
                ArrayList<TestBean> lstLstShort = new ArrayList<>();
                // If no unfiltered copy exists yet, the current list becomes the source for
                // filtering.
                if (testBeanShortArrayList == null) {
                    testBeanShortArrayList = testBeans;
                }
                if (constraint != null && !constraint.equals("")) {
                    filterTestOnValueNull = false;
                    if (testBeanShortArrayList != null && testBeanShortArrayList.size() > 0) {
                        for (TestBean g : testBeanShortArrayList) {
                            Log.w("tb list ","tb list "+ g.getTestName().toLowerCase()+"\n"+constraint.toString().toLowerCase());
                            if (g.getTestName().toLowerCase()
                                    .contains(constraint.toString().toLowerCase()))
                                lstLstShort.add(g);

                        }
                    }
                    results.values = lstLstShort;


                } else {
                    results.values = testBeanShortArrayList;
                    filterTestOnValueNull = true;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The result list becomes the shown list; with an empty filter text and an empty
                // result, the full list is restored.
                testBeans = (ArrayList<TestBean>) results.values;
                if (testBeans.size() == 0 && filterTestOnValueNull)
                    testBeans = testBeanShortArrayList;
                notifyDataSetChanged();
            }
        };
    }


    // Looks for the selected test in the already chosen packages and asks the user before adding it
    public void pRestrict(final Context context, String retrievePackageList, String testid, final String id, final int position) {
        // The same JSON is read twice, as beans for the package names and as a JSONArray for the
        // raw testid and package_code fields, so index j must point to the same package in both.
        final ArrayList<TestBean> beanArrayList = Converter.convertJsonToTestBeans(retrievePackageList);
        Log.w("PRES ", "Size " + beanArrayList.size());
        boolean isAvailable = false;
        sb = new StringBuilder();
        Log.w("METHOD GENERIC ", "METHOD GENERIC " + retrievePackageList + "\n" + testid + ",." + id);
        int j = 0;
        try {

            JSONArray array = new JSONArray(retrievePackageList);

            Log.w("PRES2  ", "Size " + array.length());
            isAvailable = false;
            JSONObject jsonObject = null;
            String testIds = "",package_code=null;
            for (j = 0; j < array.length(); j++) {

                jsonObject = array.getJSONObject(j);

                // A missing testid or package_code key throws JSONException, which is caught
                // below; if that happens after a match, no dialog is shown and the test is not
                // added.
                testIds = jsonObject.getString("testid");
                package_code = jsonObject.getString("package_code");

                // Ids must match exactly after splitting on commas: with testid "12,15", id "15"
                // matches, but with "12, 15" the entry is " 15" and does not.
                List<String> items = Arrays.asList(testIds.split(","));
                ArrayList<String> testid_list = new ArrayList<String>(items);

                Log.w("csd3f3v Test AD ", "sdv4t " + testid_list.size() + "\n" + testid_list + "\n" + testid_list.get(0));

                if (testid_list.contains(id)) {
                    isAvailable = true;
                    selectedTestId = id;
                    // Every matching package name is collected; packages A holding "12,15" and B
                    // holding "15,20" give "A,B" for id "15".
                    selectedPackageName = beanArrayList.get(j).getPackage_name();
                    Log.w("Sele ", "Pa " + selectedPackageName);

                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(selectedPackageName);
                    Log.w("check for checked ", "test_id " + testid_list + ",./" + id);
                }
                Log.w("EACH PACKAGE TESTiD", "INDI TEST ID " + id + "\n" + testIds);
            }
            Log.w("AAA ","TTT "+StaticValues.selectedTest);
            // Stored even when empty, so a later check reads no packages rather than names left
            // over from an earlier search.
            StaticValues.selectedTest = sb.toString();
            if (isAvailable) {
                Log.w("if data available ", "show popup  " + isAvailable + "\n" + j);

                Log.w("Bef alertView dismiss ", "PRG BAR ");
                // When the loop ends, j equals array.length() and package_code belongs to the last
                // package, not necessarily to the one that matched. Both values are passed on as
                // they are; Util.doSubtract takes the code to drop from each package it removes.
                chooseTest(context, "It seems like the test (" + testBeans.get(position).getTestName() + ") you selected is already exists in the package (" + StaticValues.selectedTest + ") chosen", j, beanArrayList, position, 1000,package_code);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("CHECK FOR ", "TEST_ID PRESENCE " + isAvailable);

        // With no overlapping package, the test is checked and added just as when no packages are
        // stored.
        if (!isAvailable) {
            Log.w("INCASE INDI TEST_ID ", "NOT EQUAL " + isAvailable);
            testBeans.get(position).setChecked(true);
            addtion(position);
        }
    }

    /**
     * The packageType parameter hides the static field of the same name; the package beans come
     * from pRestrict, and mainValue 1000 is the value pRestrict passes to allow the accept action.
     */
    public void chooseTest(final Context context, String s, final int packageIndex, final ArrayList<TestBean> packageType, final int position, final int mainValue,final String packageTestCode) {

        Log.w("cdsc626 ", "545451 " + position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.pending_task, null);


        AlertDialog.Builder alertView = new AlertDialog.Builder(context);
        alertView.setView(dialogView);
        Log.w("Inside Util ", "UTIL " + s + "\n");
        final AlertDialog dialogue = alertView.show();
        TextView title = (TextView) dialogView.findViewById(R.id.title);

        TextView pending_task = (TextView) dialogView.findViewById(R.id.pending_task);

        Button accept = (Button) dialogView.findViewById(R.id.accept);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        cancel.setVisibility(View.VISIBLE);
        // The dialog cannot be dismissed by touching outside or pressing back, so the user must
        // pick one of the two buttons.
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);

        pending_task.setText(s);
        accept.setText("Remove Package , Add Test");
        cancel.setText("Keep Package");
        title.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        Log.w("alert 1 ","alert1 "+ packageType.size() );
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("alert accept ","alert accept");
                dialogue.dismiss();
                dialogue.cancel();
                Log.w("alert dialog ","dismiss ");
                // Accepting hands the package list, test position, package index, selected test
                // id, preference key and package code to Util.doSubtract, then checks the test and
                // adds it to the totals.
                if (mainValue == 1000) {

                    Log.w("onClick START LOADING ", "PROGRESS BAR ");
                    Util.doSubtract(context, packageType,"TEST",position,packageIndex,selectedTestId,"ExistingPackageList",packageTestCode);
                    testBeans.get(position).setChecked(true);
                    Log.w("testBeans ","position "+ testBeans.get(position).isChecked());
                    addtion(position);
                    notifyDataSetChanged();
                }

            }
        });


        // Keeping the package closes the dialog and leaves the test unchecked, so totals and the
        // chosen list stay unchanged.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("alert cancel ","alert cancel ");
                dialogue.dismiss();
                dialogue.cancel();
                Log.w("Alert view dismiss ", "PRG BAR3 ");
            }
        });
        dialogue.show();
    }

    /**
     * Holds the views of one row; getCustomView creates a new holder per call rather than reusing
     * one through a view tag.
     */
    public class ViewHolder {
        TextView testName, testAmt;
        LinearLayout iicon,fastinglayout;
        ImageView imageView;
        ImageView add, fasting;
    }
}
