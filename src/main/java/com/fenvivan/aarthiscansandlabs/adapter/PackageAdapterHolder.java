/*
 * Backs a list of lab packages. Each row shows a package's name, test count, price and fasting
 * icon, plus a details icon that requests the package's contents and an add icon that toggles the
 * package into the shared selection. The constructor stores the context, callbacks, selected list
 * and current rows in static fields, so the static helpers addtion, sendTestHit and
 * updateExistingtestBeansWithPackageTests act on whichever instance was built last. Selecting runs
 * doCheck: a checked package is removed through subtract, while an unchecked one is compared with
 * the tests already saved in shared preferences (tRestrict, then chooseTest if needed) before
 * addtion records it. Running totals live in StaticValues and are reported through
 * AmountConnect.collectDatas.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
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
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageAdapterHolder extends ArrayAdapter<String> {

    public static ArrayList<TestBean> packageType;
    /**
     * Full, unfiltered row list. The filter always searches this list and falls back to it, while
     * testBeans may be replaced by a filtered subset.
     */
    private ArrayList<TestBean> testBeanShortArrayList;
    /**
     * Set by performFiltering to true when the last constraint was empty, which lets
     * publishResults restore the full list when the result has no rows.
     */
    public boolean filterTestOnValueNull;
    String[] eachPackage;
    String[] eachTest;
    TestBean packageList;
    String sendtestdetails;
    private LayoutInflater mInflater;
    int check = 0;
    String testid, test_id;
    private static Context context;
    static String oldact;
    /**
     * Packages currently selected. addtion appends to it, subtract removes from it, and each
     * change is passed to AmountConnect.collectDatas.
     */
    static ArrayList<TestBean> existingTestBeans = new ArrayList<>();
    /**
     * Rows being shown. Because it is static, the list set by the filter is what getCount, the row
     * views and the static helpers index by position.
     */
    static ArrayList<TestBean> testBeans;
    static int direct = 0;
    static AmountConnect amountConnect;
    private int viewType;
    /**
     * Filled from shared preferences on each add click, before doCheck runs.
     */
    static String retrievePackageList;
    static StringBuilder stringBuilder;
    /**
     * selectedTestName and selectedTestId are set by tRestrict; chooseTest passes selectedTestId
     * on to Util.doSubtract.
     */
    static String selectedTestName, retrieveTestList, selectedTestId;
    private static MainPageConnect mainPageConnect;

    /**
     * The ArrayAdapter's own String data stays empty, so row count and content come only from
     * testBeans. Assigning the static fields here means a later instance replaces the shared state
     * used by earlier ones. testBeanShortArrayList and testBeans start as the same list object.
     */
    public PackageAdapterHolder(Context context, AmountConnect amountConnect, ArrayList<TestBean> existingTestBeans,
                                ArrayList<TestBean> testBeans, String oldact, int type,
                                MainPageConnect mainPageConnect, int idres) {
        super(context, idres);
        this.context = context;
        this.amountConnect = amountConnect;
        this.existingTestBeans = existingTestBeans;
        this.testBeans = testBeans;
        this.testBeanShortArrayList = testBeans;
        this.oldact = oldact;
        viewType = type;
        this.mainPageConnect = mainPageConnect;
        mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }

    @Override
    public int getCount() {
        return testBeans.size();
    }


    /**
     * Builds one row from testBeans at position. The click listeners capture position, so after
     * filtering it indexes the filtered list, which matches the rows shown.
     */
    public View getCustomView(int position, ViewGroup parent) {

        // A new holder is made for every row and never stored as a tag, since rows are not reused.
        final ViewHolder holder = new ViewHolder();
        View v = mInflater.inflate(R.layout.unselected_list_item, parent, false);

        holder.testName = (TextView) v.findViewById(R.id.test_name);
        holder.testAmt = (TextView) v.findViewById(R.id.test_amt);
        holder.imageView = (ImageView) v.findViewById(R.id.details);
        holder.add = (ImageView) v.findViewById(R.id.add);
        holder.fastinglayout = (LinearLayout)v.findViewById(R.id.fastinglayout);
        holder.fasting = (ImageView) v.findViewById(R.id.fasting);

        Util.setTextViewTypeFaceR(new TextView[]{holder.testAmt, holder.testName}, context);


        // The add icon mirrors the bean's checked flag: the deselect image when selected, the
        // select image otherwise.
        if (testBeans.get(position).isChecked()) {
            holder.add.setImageResource(R.mipmap.deselect);
        } else {
            holder.add.setImageResource(R.mipmap.select);
        }

        // Name, price and fasting icon are set only for view type 2 and beans whose type is
        // PACKAGE in any case. Other rows keep the layout's defaults.
        if (viewType == 2) {
            if (testBeans.get(position).getType().equalsIgnoreCase("PACKAGE")) {

                if (testBeans.get(position).getFasting()!=null) {
                    Log.w("testBeans Fasting", String.valueOf(testBeans.get(position).getFasting()));
                    // Any 'Y' or 'y' in the fasting value shows the icon. A null value, or one
                    // without either letter, hides it.
                    if (testBeans.get(position).getFasting().contains("Y") || testBeans.get(position).getFasting().contains("y") ) {
                        holder.fasting.setVisibility(View.VISIBLE);
                    }else{
                        holder.fasting.setVisibility(View.GONE);
                    }
                }else{
                    holder.fasting.setVisibility(View.GONE);
                }

                // The test count is the number of comma-separated test codes, so "T1,T2,T3" gives
                // "(3 Tests)". An empty code string still splits into one element and shows "(1
                // Tests)".
                String[] testCodes = testBeans.get(position).getTestCode().split(",");
                holder.testName.setText(testBeans.get(position).getPackage_name() + " (" + testCodes.length + " Tests)");
                // The amount string must parse as a float, or parseFloat throws
                // NumberFormatException. The value is then rounded by Util.round2Decimal and
                // prefixed with the rupee sign.
                holder.testAmt.setText("₹" + Util.round2Decimal(Float.parseFloat(testBeans.get(position).getTestAmt())));
            }
        }

        // Details click: stores the package's name, price, code and subcategory in StaticValues,
        // then posts package_code and a numeric dept_code as packageContentRequest. The response
        // arrives through mainPageConnect.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendtestdetails = Converter.convertTestBeanToJson(testBeans.get(position));
                Log.w("SendTestDetals ", "SEndTestDetails " + sendtestdetails);
                StaticValues.packageName = testBeans.get(position).getPackage_name();
                StaticValues.packageAmt = testBeans.get(position).getTestAmt();
                Log.w("bbbb ", "EEE " + StaticValues.packageName + "\n" + StaticValues.branchFortestList);

                JSONObject packageRequest = new JSONObject();
                try {
                    packageRequest.put("package_code", testBeans.get(position).getPackage_code());
                    // The subcategory code must be an integer string; otherwise parseInt throws
                    // NumberFormatException, which this JSONException catch does not handle.
                    packageRequest.put("dept_code", Integer.parseInt(testBeans.get(position).getSubcategoryCode()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This cast requires the adapter to have been built with an Activity context.
                Util.ProgressBar((Activity) context);
                StaticValues.packageCode = testBeans.get(position).getPackage_code();
                StaticValues.packageSubCategoryCode = testBeans.get(position).getSubcategoryCode();
                StaticValues.packageSubCategoryName = testBeans.get(position).getSubcategoryName();
                // false marks this request as a package-content lookup, whereas sendTestHit sets
                // the flag to true.
                StaticValues.checkTestListInsidePackageBean = false;
                Util.sendRequest(context, StaticValues.packageContentRequest, packageRequest.toString(), mainPageConnect);
            }
        });

        holder.add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.w("111155 ", "215515 " + oldact);
                // The add click does nothing while oldact is "cancel" (in any case).
                if (!oldact.equalsIgnoreCase("cancel")) {
                    // Both stored lists are re-read on every click, so doCheck compares against
                    // the latest saved selection.
                    retrievePackageList = Util.retrieveFromSharedPrefrenceS(getContext(), "ExistingPackageList");
                    retrieveTestList = Util.retrieveFromSharedPrefrenceS(getContext(), "ExistingTestList");
                    // Only view type 2 rows toggle. notifyDataSetChanged then redraws the add icon
                    // from the updated checked flag.
                    if (viewType == 2) {
                        doCheck(position);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return v;

    }

    /**
     * Records the package at pos as selected; callers set its checked flag first. sendTestHit runs
     * first so the package's test list is requested if it is not loaded yet. Then totalNumbers is
     * incremented and ",<package code>" is appended to totalTests, so "T4" with package "P9"
     * becomes "T4,P9". The bean joins existingTestBeans, and the new count, code string and list
     * go to collectDatas.
     */
    public static void addtion(int pos) {

        Log.w("Static Values ", "BEF TOTAL NUMBERS " + StaticValues.totalNumbers + "\n" + testBeans.get(pos).getTestName());
        Log.w("Static Values123 ", "BEF TOTAL NUMBERS123 " + Converter.convertTestBeansToJson(existingTestBeans));

        sendTestHit(pos);

        int tests = ++StaticValues.totalNumbers;
        StaticValues.packageAdapterAddClickCheck = true;
        Log.w("Static values ", "AFT Total numbers " + StaticValues.totalNumbers);

        Log.w("cv cvc  ", "csd dvdc " + StaticValues.totalTests);

        StaticValues.totalTests = String.valueOf(StaticValues.totalTests + "," + testBeans.get(pos).getPackage_code());

        Log.w("PT TT ", "PTTT " + StaticValues.totalTests);

        // When oldact is "crt", the added bean is tagged with the new test code "SELF" before it
        // joins the selection.
        if (oldact.equalsIgnoreCase("crt")) {
            testBeans.get(pos).setNewTestCode("SELF");
            Log.d("POSITIOn", testBeans.get(pos) + "");
        }

        Log.w("cdcdc ", "c   c " + Converter.convertTestBeanToJson(testBeans.get(pos)));
        Log.w("dvdv ", "f  f " + existingTestBeans.size());

        existingTestBeans.add(testBeans.get(pos));

        amountConnect.collectDatas(tests, StaticValues.totalTests, existingTestBeans);

    }

    /**
     * Holds the views of a single row.
     */
    public class ViewHolder {
        TextView testName, testAmt;
        ImageView imageView, add,fasting;
        LinearLayout fastinglayout;
    }

    /**
     * Matches the constraint against each bean's test name as a case-insensitive substring, so
     * "lip" matches "Lipid Profile". Filtering reads testBeanShortArrayList, so every search
     * starts from the full list rather than from the last result.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Log.w("perform filtering ", "perform filter" + constraint.toString());
                FilterResults oReturn = new FilterResults();
                final ArrayList<TestBean> results = new ArrayList<TestBean>();

                // If the full list was never set, the current rows become the search source.
                if (testBeanShortArrayList == null) {
                    testBeanShortArrayList = testBeans;
                }

                if (constraint != null && !constraint.equals("")) {
                    filterTestOnValueNull = false;

                    if ( testBeanShortArrayList != null && testBeanShortArrayList.size() > 0) {
                        Log.w("ILTER1 ", "FILTERone " + testBeanShortArrayList.size());

                        for (final TestBean g : testBeanShortArrayList) {
                            if (g.getTestName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                results.add(g);
                            }
                        }
                    }
                    oReturn.values = results;
                } else {
                    // An empty constraint returns the whole list and raises filterTestOnValueNull.
                    oReturn.values = testBeanShortArrayList;
                    filterTestOnValueNull = true;
                }

                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                testBeans = (ArrayList<TestBean>) results.values;
                Log.w("RESTWO ", "RESTWO " + testBeans.size() + "\n" + filterTestOnValueNull);
                // Only an empty constraint triggers this fallback. A search with no matches leaves
                // zero rows.
                if (testBeans.size() == 0 && filterTestOnValueNull) {
                    testBeans = testBeanShortArrayList;
                }

                notifyDataSetChanged();
            }
        };
    }

    /**
     * Shows a dialog, closable only by its buttons, saying the package overlaps tests already
     * chosen. "Remove Test , Add Package" removes those tests through Util.doSubtract, then checks
     * the package and adds it. "Keep Test" only closes the dialog and leaves the package
     * unchecked. p is tRestrict's loop end index, test is the stored test list, and type is the
     * matched test code.
     */
    public void chooseTest(Context context, String valueStr, int p, ArrayList<TestBean> test, int position, int buttonState, String type) {

        Log.w("cdsc626 ", "545451 " + position);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View promptsView = li.inflate(R.layout.pending_task, null);
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        Log.w("Inside Util ", "UTIL " + valueStr + "\n" + p);

        final android.app.AlertDialog dialog = alertDialogBuilder.show();

        final TextView title = (TextView) promptsView.findViewById(R.id.title);
        final TextView text = (TextView) promptsView
                .findViewById(R.id.pending_task);

        final Button ok = (Button) promptsView.findViewById(R.id.accept);
        final Button cancel = (Button) promptsView.findViewById(R.id.cancel);
        cancel.setVisibility(View.VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        text.setText(valueStr);
        ok.setText("Remove Test , Add Package");
        cancel.setText("Keep Test");
        title.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);

        ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Log.w("alert accept ", "alert accept");
                dialog.dismiss();
                dialog.cancel();
                Log.w("alert dialog ", "dismiss ");
                // The removal and add run only for buttonState 1000, the value tRestrict passes.
                if (buttonState == 1000) {
                    Log.w("Accept to ", "add " + testBeans.get(position).getPackage_name() + "\n" + p);
                    Util.doSubtract(context, test, "PACKAGE", position, p, selectedTestId, "ExistingTestList", type);
                    // The checked flag is set before addtion so the redraw shows the deselect
                    // icon.
                    testBeans.get(position).setChecked(true);
                    Log.w("testBeans ", "position " + testBeans.get(position).isChecked());
                    addtion(position);
                    notifyDataSetChanged();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Log.w("alert cancel ", "alert cancel ");
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Toggles the package at position. A checked package is unchecked and removed through
     * subtract. An unchecked one goes to tRestrict when the stored test list is non-empty, so
     * overlaps can be caught; with no stored tests it is checked and added at once.
     */
    public void doCheck(final int position) {

        // Parses the saved test JSON. retrieveTestList must already have been read by the add
        // click.
        ArrayList<TestBean> tList = Converter.convertJsonToTestBeans(retrieveTestList);
        Log.w("Check for ", "boolean check " + testBeans.get(position).isChecked() + "\n" + viewType);
        if (testBeans.get(position).isChecked()) {
            Log.w("isChecked ", "make false ");
            testBeans.get(position).setChecked(false);
            subtract(position);
        } else {
            if (!retrieveTestList.equalsIgnoreCase("") && tList.size() != 0) {
                Log.w("retrieve package ", "list here " + retrievePackageList);
                if (tList.size() != 0) {
                    Log.w("retrievePackageList ", "[] not empty " + tList.size());
                    tRestrict(getContext(), retrieveTestList, test_id, String.valueOf(testBeans.get(position).getTestid()), position);
                } else {
                    Log.w("retrieve package", "[] empty " + retrieveTestList);
                    testBeans.get(position).setChecked(true);
                    addtion(position);
                }
            } else {
                Log.w("retrieve package", "No data " + retrieveTestList);
                testBeans.get(position).setChecked(true);
                addtion(position);
            }
        }
    }

    /**
     * Undoes addtion: decrements totalNumbers and clears the add-click flag. It then drops entries
     * from existingTestBeans whose package name matches case-insensitively, removes the package
     * code through Util.subtractCode, and reports the new state to collectDatas.
     */
    public void subtract(int position) {

        Log.w("Before subtract ", "check total Numbers " + StaticValues.totalNumbers + "\n" + Converter.convertTestBeansToJson(existingTestBeans));
        Log.w("Before subtract ", "check total Numbers " + StaticValues.totalTests + " , " + StaticValues.totalNumbers);
        int tests_new = --StaticValues.totalNumbers;
        StaticValues.packageAdapterAddClickCheck = false;
        Log.w("After subtract ", "chck total Numbers " + StaticValues.totalNumbers);

        Log.w("Static values ", "AFT Total numbers " + StaticValues.totalNumbers);
        Log.w("BEFORE REMOVE ", "BEFORE REMOVE " + existingTestBeans.size() + "\n" + position);

        for (int i = 0; i < existingTestBeans.size(); i++) {
            if (existingTestBeans.get(i).getPackage_name().equalsIgnoreCase(testBeans.get(position).getPackage_name())) {
                Log.w("FOR SUBTRACT ", "IF EQUAL THEN REMOVE " + existingTestBeans.get(i).getPackage_name() + "\n" + testBeans.get(position).getPackage_name());
                existingTestBeans.remove(i);
            }
        }

        Util.subtractCode(testBeans.get(position).getPackage_code(), position);
        Log.w("AFTER REMOVE ", "CHECK POSITION " + existingTestBeans.size());
        Log.w("selected positon", "of test beans " + testBeans.get(position));
        amountConnect.collectDatas(tests_new, StaticValues.totalTests, existingTestBeans);
    }

    /**
     * Compares the package's comma-separated test ids (the type argument) with the stored tests.
     * Each stored test whose id is in that list counts as a match and adds its name to a comma
     * list. For example, ids "11,12,13" with stored tests 12 "CBC" and 13 "ESR" give "CBC,ESR" in
     * StaticValues.selectedTest. A match opens chooseTest; with no match the package is checked
     * and added at once.
     */
    public void tRestrict(Context context, String retrieveTestList, String test_id, String type, int position) {

        ArrayList<TestBean> testBeansList = new ArrayList<>();
        testBeansList = Converter.convertJsonToTestBeans(retrieveTestList);
        Log.w("METHOD GENERIC ", "METHOD GENERIC " + retrieveTestList + "\n" + test_id + ",." + type);
        Log.w("d", "3232 " + testBeansList.size() + "\n" + type);

        // The split is wrapped in a new ArrayList because Arrays.asList returns a fixed-size view.
        // contains compares strings exactly, so ids with spaces after the commas will not match.
        List<String> items = Arrays.asList(type.split(","));
        ArrayList singletestlist = new ArrayList(items);
        boolean foundKey = false;
        stringBuilder = new StringBuilder();
        // This log reads the first stored test, so testBeansList must be non-empty, which doCheck
        // checks before calling.
        Log.w("csd3f3v ", "sdv4t " + singletestlist.size() + "\n" + singletestlist + "\n" + singletestlist.get(0) + "\n" + String.valueOf(testBeansList.get(0).getTest_id()));

        String SELECTED_TEST_CODE = null;
        // t ends at the list size and is passed on to the dialog
        int t = 0;
        for (; t < testBeansList.size(); t++) {
            Log.w("21332131 ", "213321 " + String.valueOf(testBeansList.get(t).getTest_id()));
            Log.w("2e3e2ed ", "2eedxwe " + testBeansList.get(t).getTest_id());
            Log.w("454t4tf5  ", "33efc " + testBeansList.get(t).getTest_id().contains(type));
            Log.w("654t4tf5  ", "67efc " + testBeansList.get(t).getTest_id().contentEquals(type));

            if (singletestlist.contains(String.valueOf(testBeansList.get(t).getTest_id()))) {
                foundKey = true;
                Log.w("Find the test_id ", "fro share pref " + testBeansList.get(t).getTest_id() + "\n" + type + "\n" + testBeansList.get(t).getTestName());
                // selectedTestId receives the package's whole id string, not the single matched
                // id.
                selectedTestId = type;
                // When several tests match, only the last matched test code is kept and passed on;
                // Util.doSubtract takes the code to drop from each test it removes.
                SELECTED_TEST_CODE = testBeansList.get(t).getTestCode();
                selectedTestName = testBeansList.get(t).getTestName();
                Log.w("Sele ", "Test " + selectedTestName);
                if (stringBuilder.length() > 0)
                    stringBuilder.append(",");
                stringBuilder.append(selectedTestName);
            }
        }
        Log.w("AAA ", "PPP " + StaticValues.selectedTest);
        // Overwritten on each call; it is empty when nothing matched.
        StaticValues.selectedTest = stringBuilder.toString();

        if (foundKey) {
            Log.w("if data available ", "show popup  " + foundKey + "\n" + t);
            chooseTest(context, "It seems like the selected package (" + testBeans.get(position).getPackage_name() + ") contains the test (" + StaticValues.selectedTest + ") that has been chosen already..", t, testBeansList, position, 1000, SELECTED_TEST_CODE);
        }

        Log.w("CHECK FOR ", "TEST_ID PRESENCE " + foundKey);
        if (!foundKey) {
            Log.w("INCASE INDI TEST_ID ", "NOT EQUAL " + foundKey);
            testBeans.get(position).setChecked(true);
            addtion(position);
        }
    }

    /**
     * Requests the package's test list only when its packageTests list is empty. It sends
     * package_code, branch_id and dept_code as testListForPackages and saves the package details
     * in StaticValues. packageTestListHitResponse is false while a request is sent, and true at
     * once when the tests are already present. It uses the static context, so it needs the
     * Activity context from the last constructor.
     */
    public static void sendTestHit(int position) {
        Log.w("send test hitv ", "send test hit " + position + "\n" + testBeans.get(position).getPackageTests().size());
        if (testBeans.get(position).getPackageTests().size() == 0) {
            JSONObject testsRequest = new JSONObject();
            try {
                testsRequest.put("package_code", testBeans.get(position).getPackage_code());
                // branchFortestList and the subcategory code must be integer strings, or parseInt
                // throws outside this catch.
                testsRequest.put("branch_id", Integer.parseInt(StaticValues.branchFortestList));
                testsRequest.put("dept_code", Integer.parseInt(testBeans.get(position).getSubcategoryCode()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Util.ProgressBar((Activity) context);
            StaticValues.packageCode = testBeans.get(position).getPackage_code();
            StaticValues.packageSubCategoryCode = testBeans.get(position).getSubcategoryCode();
            StaticValues.packageSubCategoryName = testBeans.get(position).getSubcategoryName();
            StaticValues.checkTestListInsidePackageBean = true;
            StaticValues.packageTestListHitResponse = false;
            Util.sendRequest(context, StaticValues.testListForPackages, testsRequest.toString(), mainPageConnect);
        } else {
            StaticValues.packageTestListHitResponse = true;
        }
    }

    /**
     * Replaces the shared selection with the given list object instead of merging into it. Later
     * addtion and subtract calls work on the new list.
     */
    public static void updateExistingtestBeansWithPackageTests(ArrayList<TestBean> existingListTest) {
        Log.i("CHECKON ", "PT To ADD " + Converter.convertTestBeansToJson(existingListTest));
        Log.i("BEFADDING PT ", "FOR PACKAGE " + Converter.convertTestBeansToJson(existingTestBeans) + "\n" + existingTestBeans.size());
        existingTestBeans = existingListTest;
        Log.i("AFTADDING PT ", "FOR PACKAGE1 " + Converter.convertTestBeansToJson(existingTestBeans) + "\n" + existingTestBeans.size());
    }
}
