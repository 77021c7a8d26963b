/*
 * Shows a list of lab tests, each with a select/deselect icon, and keeps the user's chosen tests
 * in step with the packages already chosen. A tap on a tab-1 row goes through doCheck. A checked
 * test is unchecked and handed to subtract. An unchecked test is added directly by addtion when no
 * packages are stored. Otherwise pRestrict looks for the test's id inside each stored package, and
 * on a match chooseTest asks whether to drop that package. Most state is static and shared across
 * instances, so the static methods act on whatever the most recent constructor set. Each add or
 * remove updates the counters in StaticValues and the existingTestBeans list, then reports them
 * through amountConnect.collectDatas.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

public class TestAdapterViewHolder extends RecyclerView.Adapter<TestAdapterViewHolder.MyViewHolder> {
    int check = 0;
    View v;
    String testid, test_id;
    HashMap<String, String> map = new HashMap<>();
    /**
     * This is the list currently on screen; the filter replaces it with matches, and every
     * position passed to the click handlers and static methods indexes into it.
     */
    static ArrayList<TestBean> testBeans;
    /**
     * Set by pRestrict when a package contains the tapped test, then passed to Util.doSubtract if
     * the user accepts removing the package.
     */
    static String selectedTestId;
    static AmountConnect amountConnect;
    /**
     * Holds the full list for searching; it starts as the same list object as testBeans and is not
     * replaced by filtering.
     */
    private ArrayList<TestBean> testBeanShortArrayList;
    /**
     * Tests chosen so far: addtion appends to it, subtract removes from it, and the whole list is
     * sent to collectDatas after each change.
     */
    static ArrayList<TestBean> existingTestBeans = new ArrayList<>();
    private int tabType;
    private LayoutInflater mInflater;
    private Context context;
    static StringBuilder stringBuilder;
    static String selectedPackageName;
    /**
     * "cancel" disables toggling in the click handler, and "crt" makes addtion tag each added test
     * with new test code "SELF".
     */
    static String oldact;
    /**
     * Raw JSON strings read from shared preferences on every tap and then read by doCheck, so each
     * check sees the currently stored selections.
     */
    static String retrievePackageList, retrieveTestList;
    static ArrayList<TestBean> packageType;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        protected TextView testName, testAmt;
        protected LinearLayout iicon;
        protected ImageView add, imageView;

        public MyViewHolder(View itemView) {
            super(itemView);

            testName = itemView.findViewById(R.id.test_name);
            testAmt = itemView.findViewById(R.id.test_amt);


            iicon = itemView.findViewById(R.id.iicon);
            iicon.setVisibility(View.GONE);
            imageView = itemView.findViewById(R.id.details);
            imageView.setVisibility(View.GONE);
            add = itemView.findViewById(R.id.add);
        }
    }

    /**
     * The constructor writes the static fields, so a newer adapter replaces the lists and callback
     * used by every static method; beans1 serves as both the displayed list and the full search
     * list.
     */
    public TestAdapterViewHolder(Context context, AmountConnect amountConnect, ArrayList<TestBean> beans, ArrayList<TestBean> beans1, String oldact, int tabType, int oldPosition) {
        this.context = context;
        this.amountConnect = amountConnect;
        existingTestBeans = beans;
        testBeans = beans1;
        testBeanShortArrayList = beans1;
        this.oldact = oldact;
        this.tabType = tabType;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public TestAdapterViewHolder.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.unselected_list_item, null);
        return new MyViewHolder(v);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The icon reflects the checked flag: a checked test shows the deselect image, so tapping
        // it removes the test.
        if (testBeans.get(position).isChecked())

        {
            holder.add.setImageResource(R.mipmap.deselect);
        } else {
            holder.add.setImageResource(R.mipmap.select);
        }

        Log.w("check for tab ", "AA " + tabType + "\n" + testBeans.get(position).getTestName());

        // Name and amount are only set for tab-1 rows of type TEST. The amount must parse as a
        // float; for example "450" becomes "₹" followed by Util.round2Decimal(450.0f).
        if (tabType == 1 && testBeans.get(position).getType().equalsIgnoreCase("TEST")) {
            Log.w("622 ewf ", "55151 3e3 " + testBeans.get(position).getTestName());

            holder.testName.setText(testBeans.get(position).getTestName());
            holder.testAmt.setText("₹" + Util.round2Decimal(Float.parseFloat(testBeans.get(position).getTestAmt())));

        }

        Util.setTextViewTypeFaceR(new TextView[]{holder.testAmt, holder.testName}, context);

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("111155 ", "215515 " + oldact);


                // Taps do nothing when oldact is "cancel". Otherwise both stored lists are re-read
                // so that doCheck and pRestrict see the latest saved packages.
                if (!oldact.equalsIgnoreCase("cancel")) {

                    Log.w("5555 ", "5555 " + oldact);
                    Log.w("onClick START LOADING ", "PROGRESS BAR ");

                    retrievePackageList = Util.retrieveFromSharedPrefrenceS(context, "ExistingPackageList");
                    retrieveTestList = Util.retrieveFromSharedPrefrenceS(context, "ExistingTestList");

                    Log.w("getType TLength ", "Tlength " + retrieveTestList.length());

                    Log.w("getType PLength ", "Tlength " + retrievePackageList.length());

                    Log.w("ee ", "efe " + position + "\n" + retrievePackageList);
                    // Only tab 1 toggles selection; on other tabs the tap just reads and logs the
                    // stored lists.
                    if (tabType == 1) {
                        Log.w("CHECK TAB ", "HERE " + tabType);
                        Log.w("CHECK TAB 22 ", "HERE e " + retrievePackageList);
                        doCheck(position);
                    }
                }
            }


        });
    }

    @Override
    public int getItemCount() {
        // Returns zero when no list is set.
        return testBeans != null ? testBeans.size() : 0;

    }

    /**
     * Counts one more test and appends its code after a comma. For example, totalTests "A1" plus
     * code "B2" gives "A1,B2". The test is then added to existingTestBeans, with no duplicate
     * check, and the new totals are reported. Callers set the checked flag before calling.
     */
    public static void addtion(int position) {
        Log.w("Static Values ", "BEF TOTAL NUMBERS " + StaticValues.totalNumbers + "\n" + testBeans.get(position).getTestName());
        Log.w("addition logic ", "before addition " + Converter.convertTestBeansToJson(existingTestBeans));
        Log.e("amount  ", testBeans.get(position).getTestAmt());

        StaticValues.totalNumbers = StaticValues.totalNumbers + 1;

        Log.w("Static values ", "AFT Total numbers " + StaticValues.totalNumbers);
        Log.w("cv cvc  ", "csd dvdc " + StaticValues.totalTests);

        StaticValues.totalTests = StaticValues.totalTests + "," + testBeans.get(position).getTestCode();
        Log.w("TT TT ", "TTTT " + StaticValues.totalTests);

        // When coming from "crt", the added test is tagged "SELF", which lets
        // TestSelectedListAdapter show its close icon.
        if (oldact.equalsIgnoreCase("crt")) {
            testBeans.get(position).setNewTestCode("SELF");
            Log.d("POSITIOn", testBeans.get(position).getNewTestCode() + "");
        }
        Log.w("cdcdc ", "c   c " + Converter.convertTestBeanToJson(testBeans.get(position)));
        Log.w("dvdv ", "f  f " + existingTestBeans.size());

        existingTestBeans.add(testBeans.get(position));
        Log.w("addition logic ", "after  addition " + Converter.convertTestBeansToJson(existingTestBeans));
        amountConnect.collectDatas(StaticValues.totalNumbers, StaticValues.totalTests, existingTestBeans);

    }

    /**
     * Searches run against the full list on the filter's worker thread, and the result is applied
     * on the UI thread. Matching is a case-insensitive substring test on the test name, so "thy"
     * matches "Thyroid Profile" and an empty query matches every test.
     */
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Log.w("perform filtering ", "perform filter");

                FilterResults results = new FilterResults();
                final ArrayList<TestBean> filteredList = new ArrayList<>();

                // the full list is kept for searching; matches replace the displayed list
                Log.w("tbsa ", "list " + testBeanShortArrayList + "\n" + constraint);

                // If no full list was ever supplied, the list on screen is used as the search
                // source.
                if (testBeanShortArrayList == null) {
                    testBeanShortArrayList = testBeans;
                }
                if (constraint != null) {


                    // search for the typed value in test list
                    if (testBeanShortArrayList != null && testBeanShortArrayList.size() > 0) {


                        Log.w("ILTER ", "FILTER " + Converter.convertTestBeansToJson(testBeanShortArrayList));

                        for (final TestBean g : testBeanShortArrayList) {
                            Log.w("tb list ", "tb list " + g.getTestName().toLowerCase() + "\n" + constraint.toString().toLowerCase());


                            if (g.getTestName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                Log.e("contain12202", "con111 " + g.getTestName().toLowerCase());
                                filteredList.add(g);
                                Log.w("RESULTS ", "ON FILTERS " + Converter.convertTestBeansToJson(filteredList));
                            }

                        }
                    }
                    // if nothing matches, the filtered list stays empty

                    results.values = filteredList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Only the displayed list is swapped; testBeanShortArrayList keeps every test, so
                // a later, wider query can bring back rows an earlier one hid.
                testBeans = (ArrayList<TestBean>) results.values;
                notifyDataSetChanged();

            }
        };
    }

    /**
     * Shows a dialog that can't be dismissed by tapping outside it, asking whether to drop the
     * package that already holds the tapped test. Accept with mainValue 1000 removes the package
     * through Util.doSubtract, then checks and adds the test. Keep Package only closes the dialog
     * and leaves the test unchecked. Position indexes the static testBeans.
     */
    public static void chooseTest(Context context, String pendingTask, int packageIndex, ArrayList<TestBean> packageType, int position, int mainValue, String packageTestCode) {
        Log.w("cdsc626 ", "545451 " + position);

        @SuppressLint({"WrongConstant", "ServiceCast"}) LayoutInflater li1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View promptsView = li1.inflate(R.layout.pending_task, null);
        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(context);
        alertDialogBuilder1.setView(promptsView);
        Log.w("Inside Util ", "UTIL " + pendingTask + "\n");
        final AlertDialog alertView1 = alertDialogBuilder1.show();
        TextView title = promptsView.findViewById(R.id.title);
        TextView pendingTasks = promptsView.findViewById(R.id.pending_task);
        Button accept = promptsView.findViewById(R.id.accept);
        Button cancel = promptsView.findViewById(R.id.cancel);
        cancel.setVisibility(View.VISIBLE);
        // Only the two buttons can close the dialog, so the user must choose one.
        alertView1.setCanceledOnTouchOutside(false);
        alertView1.setCancelable(false);

        pendingTasks.setText(pendingTask);
        accept.setText("Remove Package , Add Test");
        cancel.setText("Keep Package");
        title.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);


        Log.w("alert 1 ", "alert1 " + packageType.size());


        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("alert accept ", "alert accept");
                alertView1.dismiss();
                alertView1.cancel();
                Log.w("alert dialog ", "dismiss ");

                // Only the code 1000 triggers the swap; pRestrict always passes 1000.
                if (mainValue == 1000) {
                    Log.w("onClick START LOADING ", "PROGRESS BAR ");
                    Util.doSubtract(context, packageType, "TEST", position, packageIndex, selectedTestId, "ExistingPackageList", packageTestCode);
                    testBeans.get(position).setChecked(true);
                    addtion(position);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("alert cancel ", "alert cancel ");
                alertView1.dismiss();
                alertView1.cancel();
                Log.w("Alert view dismiss ", "PRG BAR3 ");
            }
        });
        alertView1.show();
    }

    /**
     * Toggles one row. A checked row is unchecked and removed through subtract. An unchecked row
     * is added straight away when the stored package JSON is empty or parses to no packages;
     * otherwise pRestrict decides whether a package already covers it. Changes to the checked flag
     * show once the list is rebound, for example after notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void doCheck(int position) {

        ArrayList<TestBean> checkPackageLists = Converter.convertJsonToTestBeans(retrievePackageList);

        Log.w("rrreeettrr ", "ppp " + retrievePackageList);


        Log.w("Check for ", "boolean check " + testBeans.get(position).isChecked() + "\n" + tabType);

        if (testBeans.get(position).isChecked()) {
            Log.w("isChecked ", "make false ");
            testBeans.get(position).setChecked(false);
            subtract(position);
        } else {
            Log.w("not checked ", "make true ");

            if (retrievePackageList.equalsIgnoreCase("") || checkPackageLists.size() == 0) {

                Log.w("retrieve package", "No data " + retrievePackageList);
                testBeans.get(position).setChecked(true);
                addtion(position);

            } else {
                Log.w("retrieve package ", "list here " + retrievePackageList);

                if (checkPackageLists.size() != 0) {
                    Log.w("retrievePackageList ", "[] empty " + checkPackageLists.size());
                    // The test id is compared as a string, and the testid field goes in as setTag,
                    // which pRestrict only writes to the log.
                    pRestrict(context, retrievePackageList, testid, String.valueOf(testBeans.get(position).getTest_id()), position);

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
     * Decrements the total count and removes every chosen test whose name matches the tapped one,
     * ignoring case. It then passes the test code and position to Util.subtractCode and reports
     * the new totals. The tests string is read from StaticValues after Util.subtractCode runs.
     */
    public void subtract(int position) {
        Log.w("Before subtract ", "check total Numbers " + StaticValues.totalNumbers + "\n" + Converter.convertTestBeansToJson(existingTestBeans));
        StaticValues.totalNumbers = StaticValues.totalNumbers - 1;
        Log.w("After subtract ", "chck total Numbers " + StaticValues.totalNumbers);

        Log.w("Static values ", "AFT Total numbers " + StaticValues.totalNumbers + "\n" + testBeans.get(position).getTestName());
        Log.w("BEFORE REMOVE 1", "BEFORE REMOVE 1 " + existingTestBeans.size() + "\n" + position);

        for (int i = 0; i < existingTestBeans.size(); i++) {
            if (existingTestBeans.get(i).getTestName().equalsIgnoreCase(testBeans.get(position).getTestName())) {
                Log.w("FOR SUBTRACT ", "IF EQUAL THEN REMOVE " + existingTestBeans.get(i).getTestName() + "\n" + testBeans.get(position).getTestName());
                existingTestBeans.remove(i);

            }
        }

        Util.subtractCode(testBeans.get(position).getTestCode(), position);

        Log.w("AFTER REMOVE 1", "CHECK POSITION 1 " + existingTestBeans.size() + "\n" + Converter.convertTestBeansToJson(existingTestBeans));
        Log.w("selected positon 1", "of test beans 1 " + testBeans.get(position));

        Log.w("Subtract dismiss ", "PRG BAR ");

        amountConnect.collectDatas(StaticValues.totalNumbers, StaticValues.totalTests, existingTestBeans);
    }


    /**
     * Walks the stored package JSON array, where each object has a comma-separated "testid" and a
     * "package_code". Each package whose id list contains the selected id exactly adds its name to
     * a comma-joined list. For example, packages "Basic" with "12,15,20" and "Full" with "15,30"
     * both match id "15" and give "Basic,Full"; "150" would not match "15". Any match opens
     * chooseTest, and no match adds the test directly.
     */
    public static void  pRestrict(Context context, String retrievePackageList, String setTag, String selectedTestId1, int position)  {

        ArrayList<TestBean> checkPackageLists = Converter.convertJsonToTestBeans(retrievePackageList);

        int checkint = 0;

        Log.w("PRES ", "Size " + checkPackageLists.size());
        int ij = 0;
        String packageCode = null;
        // Reset on every call so package names from an earlier tap don't carry over.
        stringBuilder = new StringBuilder();
        Log.w("METHOD GENERIC ", "METHOD GENERIC " + retrievePackageList + "\n" + setTag + ",." + selectedTestId1);
        try {

            JSONArray jsonArray = new JSONArray(retrievePackageList);

            Log.w("PRES2  ", "Size " + jsonArray.length());

            for (ij = 0; ij < jsonArray.length(); ij++) {

                JSONObject jb = jsonArray.getJSONObject(ij);
                String testId = jb.getString("testid");
                packageCode = jb.getString("package_code");
                List<String> testIds = Arrays.asList(testId.split(","));
                ArrayList<String> test_id = new ArrayList<>(testIds);


                Log.w("csd3f3v Test AD ", "sdv4t " + test_id.size() + "\n" + test_id + "\n" + test_id.get(0));


                if (test_id.contains(selectedTestId1)) {

                    selectedTestId = selectedTestId1;
                    // The name comes from the list parsed from the same JSON, so index ij in the
                    // array and in checkPackageLists refer to the same package.
                    selectedPackageName = checkPackageLists.get(ij).getPackage_name();


                    Log.w("Sele ", "Pa " + selectedPackageName);


                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }

                    stringBuilder.append(selectedPackageName);

                    Log.w("check for checked ", "test_id " + test_id + ",./" + selectedTestId1);

                    checkint = 1;
                }
                Log.w("EACH PACKAGE TESTiD", "INDI TEST ID " + selectedTestId1 + "\n" + testId);
            }

            Log.w("AAA ", "TTT " + StaticValues.selectedTest);


            // Overwritten on every call with the joined names; it is empty when no package
            // matched.
            StaticValues.selectedTest = stringBuilder.toString();

            if (checkint == 1) {

                Log.w("if data available ", "show popup  " + checkint + "\n" + ij);
                Log.w("Bef alertView dismiss ", "PRG BAR ");

                chooseTest(context, "It seems like the test (" + testBeans.get(position).getTestName() + ") you selected is already exists in the package (" + StaticValues.selectedTest + ") chosen", ij, checkPackageLists, position, 1000, packageCode);

            }

        } catch (JSONException e) {
            // On a parse error the stack trace is printed. If no match had been found by then,
            // checkint is still 0 and the test is added below as if no package held it.
            e.printStackTrace();
        }
        Log.w("CHECK FOR ", "TEST_ID PRESENCE " + checkint);

        if (checkint == 0) {
            Log.w("INCASE INDI TEST_ID ", "NOT EQUAL " + checkint);

            testBeans.get(position).setChecked(true);
            addtion(position);
        }
    }

}
