/*
 * Drives a selectable list of lab tests: each row shows a test's name and rupee amount, and an add
 * icon toggles whether the test is selected. A tap reads the stored package list from shared
 * preferences. It then either adds or removes the test directly, or first checks whether the test
 * already belongs to a stored package; if it does, a dialog lets the user drop that package and
 * add the test instead. Selections live in the static existingTestBeans list and the StaticValues
 * totals, and every change is pushed to the AmountConnect callback. A Filter narrows the shown
 * tests by case-insensitive name match.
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

public class TestAdapter extends ArrayAdapter<String> {
    /**
     * Static, so the static helpers below read the same rows the adapter draws. Filtering replaces
     * this reference with the filtered list.
     */
    static ArrayList<TestBean> testBeans;
    /**
     * Tests currently selected; addtion appends to it, subtract removes from it, and both hand it
     * to amountConnect.
     */
    static ArrayList<TestBean> existingTestBeans = new ArrayList<>();
    static ArrayList<TestBean> packageType;
    /**
     * Keeps the full unfiltered list, so every search runs against all tests rather than the
     * previous result.
     */
    private ArrayList<TestBean> testBeanShortArrayList;
    LinearLayout iicon;
    ImageView imageView, add;
    String test_id;
    String testid;
    /**
     * Shared between instances and the static methods. retrieveTestList and retrievePackageList
     * are refreshed from shared preferences on each tap; selectedTestId and selectedPackageName
     * are set by pRestrict.
     */
    static String selectedTestId, oldact, retrieveTestList, retrievePackageList, selectedPackageName;
    int check = 0;
    HashMap<String, String> map = new HashMap<>();
    static AmountConnect amountConnect;
    private LayoutInflater mInflater;
    private Context context;
    private int tab;
    /**
     * Writes the static fields through this, so the most recently built adapter decides what every
     * static method sees. testBeanShortArrayList starts as the same list object as testBeans.
     */
    public TestAdapter(Context context, AmountConnect amountConnect, ArrayList<TestBean> existingTestBeans,
                       ArrayList<TestBean> testBeans, String oldact, int tab, int layoutId) {
        // No items are given to ArrayAdapter; getCount and the row views are driven by testBeans
        // instead.
        super(context, layoutId);
        this.context = context;
        this.amountConnect = amountConnect;
        this.existingTestBeans = existingTestBeans;
        this.testBeans = testBeans;
        testBeanShortArrayList = testBeans;
        this.oldact = oldact;
        this.tab = tab;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public android.view.View getDropDownView(int position, android.view.View convertView, ViewGroup parent) {
        // Dropdown and normal rows share one builder, which ignores convertView and inflates a
        // fresh row on every call.
        return getCustomView(position, parent);
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }


    @Override
    public int getCount() {
        // Counts the current, possibly filtered, testBeans list.
        return testBeans.size();
    }

    public android.view.View getCustomView(int position, ViewGroup parent) {


        android.view.View view = mInflater.inflate(R.layout.unselected_list_item, parent, false);
        TextView testName = view.findViewById(R.id.test_name);
        TextView testAmt = view.findViewById(R.id.test_amt);
        iicon = view.findViewById(R.id.iicon);
        // The info icon and details image are hidden on every row; only the add icon stays
        // interactive.
        iicon.setVisibility(android.view.View.GONE);

        imageView = view.findViewById(R.id.details);
        add = view.findViewById(R.id.add);
        imageView.setVisibility(android.view.View.GONE);

        Log.w("Integer value ", "INTEGER VALE " + tab + "\n" + testBeans.get(position).getTestName());

        // The icon shows the row's checked state: deselect when the test is chosen, select when it
        // is not.
        if (testBeans.get(position).isChecked()) {
            add.setImageResource(R.mipmap.deselect);
        } else {
            add.setImageResource(R.mipmap.select);
        }
        Log.w("check for tab ", "AA " + tab + "\n" + testBeans.get(position).getTestName());
        // Text is filled only on tab 1 for beans whose type is TEST. Other rows keep the layout's
        // default text.
        if (tab == 1) {
            if (testBeans.get(position).getType().equalsIgnoreCase("TEST")) {
                Log.w("622 ewf ", "55151 3e3 " + testBeans.get(position).getTestName());
                Log.e("amount  ", testBeans.get(position).getTestAmt());
                testName.setText(testBeans.get(position).getTestName());
                // The amount must parse as a float, otherwise Float.parseFloat throws. The parsed
                // value is rounded by Util.round2Decimal and prefixed with the rupee sign.
                testAmt.setText("\u20B9" + Util.round2Decimal(Float.parseFloat(testBeans.get(position).getTestAmt())));
            }
        }
        Util.setTextViewTypeFaceR(new TextView[]{testAmt, testName}, context);

        add.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Log.w("111155 ", "215515 " + oldact);
                // When the screen was opened with oldact "cancel", taps do nothing and selections
                // cannot change.
                if (!oldact.equalsIgnoreCase("cancel")) {
                    Log.w("5555 ", "5555 " + oldact);
                    Log.w("onClick START LOADING ", "PROGRESS BAR ");
                    // Both stored lists are read again on each tap, so doCheck and pRestrict see
                    // the latest saved packages.
                    retrievePackageList = Util.retrieveFromSharedPrefrenceS(getContext(), "ExistingPackageList");
                    retrieveTestList = Util.retrieveFromSharedPrefrenceS(getContext(), "ExistingTestList");

                    Log.w("getType TLength ", "Tlength " + retrieveTestList.length());
                    Log.w("getType PLength ", "Tlength " + retrievePackageList.length());

                    Log.w("ee ", "efe " + position + "\n" + retrievePackageList);
                    if (tab == 1) {
                        Log.w("CHECK TAB ", "HERE " + tab);
                        Log.w("CHECK TAB 22 ", "HERE e " + retrievePackageList);
                        doCheck(position);
                    }
                    // Redraws the rows so the add icon matches the checked flag that doCheck just
                    // changed.
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }


    /**
     * Adds the test at position: bumps the count and the comma-joined code string, stores the bean
     * in existingTestBeans, then reports all three to amountConnect.
     */
    public static void addtion(int position) {

        Log.w("Static Values ", "BEF TOTAL NUMBERS " + StaticValues.totalNumbers + "\n"
                + testBeans.get(position).getTestName());
        Log.w("addition logic ", "before addition " + Converter.convertTestBeansToJson(existingTestBeans));
        Log.w("amount  ", testBeans.get(position).getTestAmt());

        StaticValues.totalNumbers = StaticValues.totalNumbers + 1;
        int totalNumbers = StaticValues.totalNumbers;
        Log.w("Static values ", "AFT Total numbers " + StaticValues.totalNumbers);
        Log.w("cv cvc  ", "csd dvdc " + StaticValues.totalTests);
        // Appends a comma and the test code; starting from "" with code B, the string becomes
        // ",B".
        StaticValues.totalTests = StaticValues.totalTests + "," + testBeans.get(position).getTestCode();
        String totalTests = StaticValues.totalTests;
        Log.w("TT TT ", "TTTT " + StaticValues.totalTests);

        // In "crt" mode the added bean's new test code is set to SELF before it is stored.
        if (oldact.equalsIgnoreCase("crt")) {
            testBeans.get(position).setNewTestCode("SELF");
            Log.d("POSITIOn", "" + testBeans.get(position).getNewTestCode());
        }
        Log.w("cdcdc ", "c   c " + Converter.convertTestBeanToJson(testBeans.get(position)));
        Log.w("dvdv ", "f  f " + existingTestBeans.size());

        // Stores the same bean object, so a later setChecked on the row also shows through this
        // list.
        existingTestBeans.add(testBeans.get(position));

        Log.w("addition logic ", "after  addition " + Converter.convertTestBeansToJson(existingTestBeans));
        amountConnect.collectDatas(totalNumbers, totalTests, existingTestBeans);

    }


    @Override
    public Filter getFilter() {
        // A new Filter is built on every call.
        return new Filter() {


            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Log.w("perform filtering ", "perform filter");

                FilterResults filterResults = new FilterResults();
                ArrayList<TestBean> tempList = new ArrayList<>();


                Log.w("tbsa ", "list " + testBeanShortArrayList + "\n" + constraint);
                // Falls back to the live list if the unfiltered copy has been cleared.
                if (testBeanShortArrayList == null) {
                    testBeanShortArrayList = testBeans;
                }
                // With a null constraint, results.values stays unset and publishResults assigns
                // that to testBeans.
                if (constraint != null) {
                    if (testBeanShortArrayList != null && testBeanShortArrayList.size() > 0) {
                        Log.w("ILTER ", "FILTER " + Converter.convertTestBeansToJson(testBeanShortArrayList));
                        for (TestBean tb : testBeanShortArrayList) {
                            Log.w("tb list ", "tb list " + tb.getTestName().toLowerCase() + "\n" + constraint.toString().toLowerCase());

                            // Substring match ignoring case: the query "sug" matches "Blood
                            // Sugar".
                            if (tb.getTestName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                Log.e("contain12202", "con111 " + tb.getTestName().toLowerCase());
                                tempList.add(tb);
                                Log.w("RESULTS ", "ON FILTERS " + Converter.convertTestBeansToJson(tempList));
                            }
                        }
                    }

                    filterResults.values = tempList;
                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint,
                                          FilterResults results) {
                // Replaces the static list with the matches; later getView and position lookups
                // index into this filtered list.
                testBeans = (ArrayList<TestBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    //method create alert dialogue for choosing between the package and the test
    public static void chooseTest(final Context context, String message, int testIndex,
                                  ArrayList<TestBean> packageType, final int position,
                                  int mainValue, String packageTestCode) {
        // Shows a dialog that cannot be dismissed by touching outside it or by pressing back.
        // Accept removes the package through Util.doSubtract and then selects the test. Cancel
        // only closes the dialog, so the test stays unchecked. The dialog is shown once by
        // builder.show() and show() is called again at the end.
        Log.w("cdsc626 ", "545451 " + position);
        //create layout view for alert dialogue
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final android.view.View alertView = inflater.inflate(R.layout.pending_task, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);


        builder.setView(alertView);
        Log.w("Inside Util ", "UTIL " + message + "\n");

        final android.app.AlertDialog dialogue = builder.show();
        TextView title = alertView.findViewById(R.id.title);
        TextView pendingTask = alertView.findViewById(R.id.pending_task);
        Button accept = alertView.findViewById(R.id.accept);
        Button cancel = alertView.findViewById(R.id.cancel);

        cancel.setVisibility(android.view.View.VISIBLE);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        pendingTask.setText(message);
        accept.setText("Remove Package , Add Test");
        cancel.setText("Keep Package");

        title.setVisibility(android.view.View.VISIBLE);
        cancel.setVisibility(android.view.View.VISIBLE);


        Log.w("alert 1 ", "alert1 " + packageType.size());
        accept.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {

                Log.w("alert accept ", "alert accept");
                //dismiss/cancel the alert dialogue
                dialogue.dismiss();
                dialogue.cancel();
                Log.w("alert dialog ", "dismiss ");

                // pRestrict always passes 1000, so this branch runs for its dialog.
                if (mainValue == 1000) {
                    Log.w("onClick START LOADING ", "PROGRESS BAR ");
                    // Uses the static selectedTestId that pRestrict stored just before it opened
                    // this dialog.
                    Util.doSubtract(context, packageType, "TEST", position, testIndex,
                            selectedTestId, "ExistingPackageList", packageTestCode);
                    // The bean is marked checked before addtion, so the row shows as selected once
                    // the list redraws.
                    testBeans.get(position).setChecked(true);
                    addtion(position);

                }


            }
        });

        // Keeping the package leaves the test unselected; none of the totals change.
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                Log.w("alert cancel ", "alert cancel ");
                dialogue.dismiss();
                dialogue.cancel();
                Log.w("Alert view dismiss ", "PRG BAR3 ");

            }
        });
        dialogue.show();
    }

    /**
     * Toggles the test at position. A checked test is unchecked and subtracted. An unchecked test
     * is added directly when no packages are stored; otherwise pRestrict decides whether it
     * clashes with a package.
     */
    public void doCheck(int position) {
        ArrayList<TestBean> testBeanArrayList = Converter.convertJsonToTestBeans(retrievePackageList);
        Log.w("rrreeettrr ", "ppp " + retrievePackageList);
        Log.w("Check for ", "boolean check " + testBeans.get(position).isChecked() + "\n" + tab);
        if (testBeans.get(position).isChecked()) { //if test is selected then , it will un-select
            Log.w("isChecked ", "make false ");
            testBeans.get(position).setChecked(false);
            subtract(position);
        } else {
            Log.w("not checked ", "make true ");
            // An empty stored string, or JSON that yields no beans, means no package can contain
            // this test.
            if (retrievePackageList.equalsIgnoreCase("") || testBeanArrayList.size() == 0) {
                Log.w("retrieve package", "No data " + retrievePackageList);
                //IF TEST IS NOT AVAILABLE IN THE TEST_LIST THEN
                //WE CAN SELECT THE TEST AND ADD TEST
                testBeans.get(position).setChecked(true);
                addtion(position);

            } else {
                Log.w("retrieve package ", "list here " + retrievePackageList);

                if (testBeanArrayList.size() != 0) {
                    Log.w("retrievePackageList ", "[] empty " + testBeanArrayList.size());
                    // tst_id is the row's test id as a string. The testid field is passed as
                    // test_id, which pRestrict only logs.
                    pRestrict(getContext(), retrievePackageList, testid, String.valueOf
                            (testBeans.get(position).getTest_id()), position);
                } else {

                    Log.w("retrieve package", "[] empty " + retrieveTestList);
                    //IF TEST IS NOT AVAILABLE IN THE TEST_LIST THEN
                    //WE CAN SELECT THE TEST AND ADD TEST
                    testBeans.get(position).setChecked(true);
                    addtion(position);
                }


            }
        }




        Log.w("Check for ", "after checking  " + testBeans.get(position).isChecked());
    }

    /**
     * Reverses addtion: lowers the count, drops the bean from existingTestBeans, removes its code
     * through Util.subtractCode, then reports the new state.
     */
    public void subtract(int position) {
        Log.w("Before subtract ", "check total Numbers " + StaticValues.totalNumbers + "\n" +
                "" + Converter.convertTestBeansToJson(existingTestBeans));
        Log.w("amount  ", testBeans.get(position).getTestAmt());
        StaticValues.totalNumbers = StaticValues.totalNumbers - 1;
        int totalNumbers = StaticValues.totalNumbers;
        Log.w("After subtract ", "chck total Numbers " + StaticValues.totalNumbers);
        Log.w("Static values ", "AFT Total numbers " + StaticValues.totalNumbers + "\n" + testBeans.get(position).getTestName());


        Log.w("BEFORE REMOVE 1", "BEFORE REMOVE 1 " + existingTestBeans.size() + "\n" + position);
        // Matches by test name ignoring case, not by object or id.
        for (int i = 0; i < existingTestBeans.size(); i++) {
            if (existingTestBeans.get(i).getTestName().equalsIgnoreCase(testBeans.get(position).getTestName())) {
                Log.w("FOR SUBTRACT ", "IF EQUAL THEN REMOVE " + existingTestBeans.get(i).getTestName() + "\n" +
                        testBeans.get(position).getTestName());
                existingTestBeans.remove(i);
            }
        }

        Util.subtractCode(testBeans.get(position).getTestCode(), position);


        Log.w("AFTER REMOVE 1", "CHECK POSITION 1 " + existingTestBeans.size() + "\n" +
                "" + Converter.convertTestBeansToJson(existingTestBeans));
        Log.w("selected positon 1", "of test beans 1 " + testBeans.get(position));
        Log.w("Subtract dismiss ", "PRG BAR ");

        // Reads StaticValues.totalTests again after Util.subtractCode, rather than from a local
        // copy taken earlier.
        amountConnect.collectDatas(totalNumbers, StaticValues.totalTests, existingTestBeans);

    }


    /**
     * Rebuilt on each pRestrict call; it collects the names of every package that contains the
     * test.
     */
    public static StringBuilder stringBuilder;

    /**
     * Scans the stored package JSON for packages whose comma-separated testid list contains
     * tst_id. On a match it asks the user through chooseTest; otherwise it selects and adds the
     * test straight away.
     */
    public static void pRestrict(final Context context, String pack, String test_id, String tst_id, int position) {
        // The same JSON is parsed into beans so that index i lines up with jsonArray index i for
        // package names.
        ArrayList<TestBean> testBeanArrayList = Converter.convertJsonToTestBeans(pack);
        Log.w("PRES ", "Size " + testBeanArrayList.size());
        stringBuilder = new StringBuilder();
        Log.w("METHOD GENERIC ", "METHOD GENERIC " + pack + "\n" + test_id + ",." + tst_id);

        String packageTestCode = "";
        // 1 when the test is already part of a stored package, 0 otherwise
        int dataIsAvailable = 0;
        try {

            JSONArray jsonArray = new JSONArray(pack);
            Log.w("PRES2  ", "Size " + jsonArray.length());

            int i = 0;
            for (i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The testid value is split on commas; "12,15,20" gives the entries 12, 15 and 20.
                String test_id_arr = jsonObject.getString("testid");
                // Overwritten on every iteration, so after the loop it holds the package_code of
                // the last object read.
                packageTestCode = jsonObject.getString("package_code");


                List<String> testId1 = Arrays.asList(test_id_arr.split(","));
                ArrayList<String> test_id_full = new ArrayList<>(testId1);
                Log.w("csd3f3v Test AD ", "sdv4t " + test_id_full.size() + "\n" + test_id_full + "\n" + test_id_full.get(0));


                // Exact string match on each entry: "5" does not match "15", and " 15" with a
                // space does not match "15".
                if (test_id_full.contains(tst_id)) {
                    dataIsAvailable = 1;
                    selectedTestId = tst_id;
                    selectedPackageName = testBeanArrayList.get(i).getPackage_name();

                    Log.w("Sele ", "Pa " + selectedPackageName);
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(selectedPackageName);

                    Log.w("check for checked ", "test_id " + test_id_full + ",./" + tst_id);

                    dataIsAvailable = 1;

                }
                Log.w("EACH PACKAGE TESTiD", "INDI TEST ID " + tst_id + "\n" + test_id_arr);

            }
            Log.w("AAA ", "TTT " + StaticValues.selectedTest);
            // Joins the matched package names, such as "Basic,Full", for use in the dialog
            // message.
            StaticValues.selectedTest = stringBuilder.toString();

            // The loop has finished, so i equals jsonArray.length() when it is passed to
            // chooseTest as testIndex.
            if (dataIsAvailable == 1) {
                Log.w("if data available ", "show popup  " + dataIsAvailable + "\n" + i);
                Log.w("Bef alertView dismiss ", "PRG BAR ");
                chooseTest(context, "It seems like the test (" + testBeans.get(position).getTestName() +
                        ") you selected is already exists in the package (" + StaticValues.selectedTest +
                        ") chosen", i, testBeanArrayList, position, 1000,packageTestCode);
            }
        } catch (JSONException e) {
            // If parsing fails before any match, dataIsAvailable stays 0 and the test is added
            // below.
            e.printStackTrace();
        }
        Log.w("CHECK FOR ", "TEST_ID PRESENCE " + dataIsAvailable);

        // No stored package contains this test, so it is checked and added without a prompt.
        if (dataIsAvailable == 0) {
            Log.w("INCASE INDI TEST_ID ", "NOT EQUAL " + dataIsAvailable);
            testBeans.get(position).setChecked(true);
            addtion(position);
        }
    }


}
