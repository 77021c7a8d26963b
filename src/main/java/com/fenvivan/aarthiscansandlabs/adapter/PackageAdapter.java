/*
 * Renders the beans in the static testBeans list as rows with a select toggle and a details
 * button, and keeps a running selection count, a comma-joined code string and a list of selected
 * beans that are reported through AmountConnect after every add or remove. A toggle tap on the
 * packages tab runs doCheck, which either deselects through subtract or calls tRestrict. tRestrict
 * compares the package's id with tests already stored in shared preferences. A match opens
 * chooseTest, whose accept path removes the test through Util and then adds the package with
 * addtion; with no match, addtion runs at once. A details tap posts the package code and branch id
 * to the package test-list endpoint, with MainPageConnect receiving the reply. Most state is
 * static, so the static methods act on the lists, listener and oldact given to the last adapter
 * constructed.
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

/**
 * Rows and the count come from testBeans rather than from the adapter's own String item store.
 */
public class PackageAdapter extends ArrayAdapter<String> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Keeps the list passed to the constructor as the source the filter searches, while testBeans
     * is swapped for each filter result, so every search starts again from the full set.
     */
    private ArrayList<TestBean> testBeanShortArrayList;

    /**
     * Static, so all instances and the static methods addtion, chooseTest and tRestrict share it;
     * each constructor overwrites it.
     */
    static ArrayList<TestBean> testBeans;
    TestBean insertNewTest, packageList;
    String test_id;
    String sendtestdetails;
    ImageView imageView;
    int check = 0;
    String testid;
    static String oldact;
    String[] eachTest;
    static ImageView add;

    /**
     * The constructor replaces this empty list with the caller's list, so addtion and subtract
     * change the caller's list directly.
     */
    static ArrayList<TestBean> existingTestBeans = new ArrayList<>();
    String[] eachPackage;
    int tab;
    public static AmountConnect amountConnect;
    /**
     * Rebuilt on each tRestrict call to join the names of stored tests that match.
     */
    static StringBuilder stringBuilder;

    /**
     * Set by tRestrict on a match; chooseTest's accept handler later reads selectedTestId.
     */
    static String selectedTestName, selectedTestId;

    static int direct = 0;

    MainPageConnect mainPageConnect;

    /**
     * Refreshed from shared preferences on every add tap, before doCheck and tRestrict parse
     * retrieveTestList.
     */
    static String retrievePackageList;
    static String retrieveTestList;

    public static ArrayList<TestBean> packageType;

    /**
     * The context must be an Activity, because the details click casts it for Util.ProgressBar.
     */
    public PackageAdapter(Context context, AmountConnect amountConnect, ArrayList<TestBean> existingTestBeans, ArrayList<TestBean> testBeans, String oldact, int tab, MainPageConnect mainPageConnect, int resource) {

        super(context, resource);
        this.context = context;
        this.amountConnect = amountConnect;
        this.existingTestBeans = existingTestBeans;
        this.testBeans = testBeans;
        this.testBeanShortArrayList = testBeans;
        this.oldact = oldact;
        this.tab = tab;
        this.mainPageConnect = mainPageConnect;
        mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown and normal rows both inflate a fresh row through getCustomView, without reusing
        // convertView.
        return getCustomView(position, parent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);


    }

    @Override
    public int getCount() {
        // After a filter runs this is the size of the filtered list, so positions index into that
        // list.
        return testBeans.size();
    }

    public View getCustomView(final int position, ViewGroup parent) {

        final View row;
        row = mInflater.inflate(R.layout.unselected_list_item, parent, false);
        TextView test_name = (TextView) row.findViewById(R.id.test_name);
        TextView test_amt = (TextView) row.findViewById(R.id.test_amt);
        imageView = (ImageView) row.findViewById(R.id.details);
        add = (ImageView) row.findViewById(R.id.add);

        Log.w("Integer value ","INTEGER VALE "+tab+"\n"+testBeans.get(position).getTestName());
        // A checked bean shows the deselect icon and an unchecked one shows the select icon.
        if (testBeans.get(position).isChecked()){

            add.setImageResource(R.mipmap.deselect);

        }
        else {
            add.setImageResource(R.mipmap.select);
        }

        Log.w("check for tab ","AA "+tab);

        // Name and price are only filled for PACKAGE beans on tab 2; other rows keep the layout
        // defaults.
        if (tab==2&&testBeans.get(position).getType().equalsIgnoreCase("PACKAGE")){
            test_name.setText(testBeans.get(position).getPackage_name());

            // Prefixes the rupee sign to the rounded price, so an amount of "1500" is parsed to
            // 1500.0 before rounding; a non-numeric amount makes parseFloat throw.
            test_amt
                    .setText("\u20b9"+ Util.round2Decimal(Float.
                            parseFloat(testBeans.get(position).getTestAmt())));
        }

        Util.setTextViewTypeFaceR(new TextView[]{test_amt, test_name}, context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendtestdetails=Converter.convertTestBeanToJson(testBeans.get(position));
                Log.w("SendTestDetaks ","SEndTestDetails "+sendtestdetails);

                // Records which package is being opened in shared static state, for whatever
                // handles the response.
                StaticValues.packageName=testBeans.get(position).getPackage_name();

                Log.w("bbbb ","EEE "+StaticValues.packageName+"\n"+StaticValues.branchFortestList);

                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("package_code",testBeans.get(position).getPackage_code());
                    // branch_id is sent as an integer; parseInt throws NumberFormatException on a
                    // non-numeric branch, and the JSONException handler does not catch it.
                    jsonObject.put("branch_id",Integer.parseInt(StaticValues.branchFortestList));

                }
                catch (JSONException e){
                    e.printStackTrace();
                }

                // The progress indicator is shown before the request, and the reply is delivered
                // to mainPageConnect.
                Util.ProgressBar((Activity) context);

                Util.sendRequest(context, StaticValues.testListForPackages, jsonObject.toString(),mainPageConnect);
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.w("111155 ","215515 "+oldact);

                // Taps are ignored when oldact is "cancel" in any letter case.
                if (!oldact.equalsIgnoreCase("cancel")) {


                    // Both preference strings are stored in statics so that doCheck and tRestrict
                    // can use them after this handler returns.
                    retrievePackageList = Util.retrieveFromSharedPrefrenceS(getContext(), "ExistingPackageList");

                    retrieveTestList = Util.retrieveFromSharedPrefrenceS(getContext(), "ExistingTestList");

                    Log.w("getType TLength ","Tlength "+retrieveTestList.length());
                    Log.w("getType PLength ","Tlength "+retrievePackageList.length());

                    Log.w("ee ","efe "+position+"\n"+retrieveTestList);

                    //if clicked packages
                    if (tab == 2) {

                        Log.w("CHECK TAB ","HERE "+tab);

                        Log.w("CHECK TAB 22 ","HERE e "+retrievePackageList);

                        // Only the packages tab runs the toggle logic.
                        doCheck(position);

                    }


                }



            }
        });
        notifyDataSetChanged();
        return row;
    }
    /**
     * Toggles the bean at position: a checked bean is removed, and an unchecked one is added
     * either directly or after a conflict check against the stored tests.
     */
    public void doCheck(int position){

        ArrayList<TestBean> fulltest = Converter.convertJsonToTestBeans(retrieveTestList);

        Log.w("Check for ","boolean check "+testBeans.get(position).isChecked()+"\n"+tab);
        // Deselecting clears the flag first, then subtract updates the totals and the selected
        // list.
        if (testBeans.get(position).isChecked()) {


            Log.w("isChecked ","make false ");
            testBeans.get(position).setChecked(false);
            subtract(position);
        }

        else if (!retrieveTestList.equalsIgnoreCase("")&&fulltest.size()!=0){

            Log.w("retrieve package ","list here "+retrievePackageList);
            if (fulltest.size()!=0) {
                Log.w("retrievePackageList ","[] not empty "+fulltest.size());

                // Passes the bean's own id, as a string, as the id to look for among the stored
                // tests.
                tRestrict(getContext(), retrieveTestList, test_id, String.valueOf(testBeans.get(position).getTestid()),position);
            }else {
                Log.w("retrieve package","[] empty "+retrieveTestList);
                testBeans.get(position).setChecked(true);
                addtion(position);

            }
        } else {
            // With no stored tests there is nothing to conflict with, so the package is added
            // directly.
            Log.w("retrieve package","No data "+retrieveTestList);
            testBeans.get(position).setChecked(true);
            addtion(position);
        }



    }
    /**
     * Static so that chooseTest and tRestrict can call it; it reads position from the static
     * testBeans list.
     */
    public static void addtion(int position){

        Log.w("Static Values ","BEF TOTAL NUMBERS "+StaticValues.totalNumbers+"\n"+testBeans.get(position).getTestName());
        // Each added package counts as one selection.
        StaticValues.totalNumbers = StaticValues.totalNumbers + 1;

        Log.w("Static values ","AFT Total numbers "+StaticValues.totalNumbers);


        Log.w("cv cvc  ","csd dvdc "+StaticValues.totalTests);

        // Appends the package code after a comma, so "A" with code "P7" becomes "A,P7", and an
        // empty string becomes ",P7".
        StaticValues.totalTests = StaticValues.totalTests + "," + testBeans.get(position).getPackage_code();

        Log.w("PT TT ","PTTT "+StaticValues.totalTests);



        // When oldact is "crt" the bean is tagged with the new test code "SELF" before it is
        // stored.
        if (oldact.equalsIgnoreCase("crt")){
            testBeans.get(position).setNewTestCode("SELF");
            Log.d("POSITIOn", String.valueOf(testBeans.get(position)));
        }

        Log.w("cdcdc ","c   c "+Converter.convertTestBeanToJson(testBeans.get(position)));

        Log.w("dvdv ","f  f "+existingTestBeans.size());


        // Adds the bean object itself, so later changes to it, such as its checked flag, show in
        // the selected list.
        existingTestBeans.add(testBeans.get(position));

        // Reports the updated count, code string and selected list to the listener.
        amountConnect.collectDatas(StaticValues.totalNumbers, StaticValues.totalTests, existingTestBeans);

    }


    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                ArrayList<TestBean> tempList = new ArrayList<TestBean>();

                //constraint is the text to filter package names against,
                //testBeanShortArrayList is the data set filtered from
                if (testBeanShortArrayList == null) {
                    // Falls back to the current rows if the constructor was given no list.
                    testBeanShortArrayList = testBeans;
                }

                // Only a non-null constraint produces a result list.
                if (constraint != null) {
                    if (testBeanShortArrayList != null && testBeanShortArrayList.size() > 0) {

                        Log.w("ILTER ","FILTER "+Converter.convertTestBeansToJson(testBeanShortArrayList));

                        for (TestBean g : testBeanShortArrayList) {

                            // Case-insensitive substring match on the package name, so "scan"
                            // matches "Full Body Scan".
                            if (g.getPackage_name().toLowerCase().contains(constraint.toString().toLowerCase())) {

                                Log.e("contain12202", "con111 " + g.getPackage_name().toLowerCase());

                                tempList.add(g);

                                Log.w("RESULTS ","ON FILTERS "+Converter.convertTestBeansToJson(tempList));

                            }
                        }
                    }
                    //publishResults can only take FilterResults objects
                    filterResults.values = tempList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // Replaces the static list shared by all instances, and later positions passed to
                // addtion and subtract index into this filtered list.
                testBeans = (ArrayList<TestBean>) results.values;
                notifyDataSetChanged();
            }
        };

    }
    /**
     * Shows a modal dialog offering to drop already-chosen tests and add the package instead; only
     * a mainValue of 1000, the value tRestrict passes, acts on accept.
     */
    public static void chooseTest(final Context context, final String message, final int count, final ArrayList<TestBean> testType, final int position, final int mainValue, final String typeTestCode) {

        Log.w("cdsc626 ","545451 "+position);
        // pass null as the parent view because its going in the dialog layout
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogLayout = inflater.inflate(R.layout.pending_task, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);

        builder.setView(dialogLayout);

        Log.w("Inside Util ","UTIL "+message+"\n"+count);

        final AlertDialog dialogue = builder.show();

        TextView title = (TextView) dialogLayout.findViewById(R.id.title);
        TextView pending_task = (TextView) dialogLayout.findViewById(R.id.pending_task);
        Button accept = (Button) dialogLayout.findViewById(R.id.accept);
        Button cancel = (Button) dialogLayout.findViewById(R.id.cancel);
        cancel.setVisibility(View.VISIBLE);
        // Neither an outside touch nor the back key closes it, so the user must pick a button.
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        pending_task.setText(message);


        accept.setText("Remove Test , Add Package");
        cancel.setText("Keep Test");

        title.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);


        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("alert accept ","alert accept");

                dialogue.dismiss();
                dialogue.cancel();
                Log.w("alert dialog ","dismiss ");


                if (mainValue == 1000) {
                       Log.w("Accept to ","add "+testBeans.get(position).getPackage_name()+"\n"+count);

                    // Removes the conflicting test through Util using the selectedTestId left by
                    // tRestrict, then marks and adds the package.
                    Util.doSubtract(context, testType, "PACKAGE", position, count, selectedTestId,"ExistingTestList",typeTestCode);

                    testBeans.get(position).setChecked(true);
                    addtion(position);
                }
            }
        });

        // Keep Test only closes the dialog, so the package stays unchecked.
        cancel.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("alert cancel ","alert cancel ");
                dialogue.dismiss();
                dialogue.cancel();

            }
        }));

        dialogue.show();
    }


    /**
     * Undoes addtion for the bean at removeTest: decrements the count, drops the matching beans
     * and reports totals.
     */
    public void subtract(int removeTest){

        Log.w("Before subtract ","check total Numbers "+StaticValues.totalNumbers+"\n"+Converter.convertTestBeansToJson(existingTestBeans));

        Log.w("Before subtract ","check total Numbers "+StaticValues.totalNumbers);
        //subtract the number of selected tests
        StaticValues.totalNumbers = StaticValues.totalNumbers - 1;

        Log.w("After subtract ","chck total Numbers "+StaticValues.totalNumbers);

        Log.w("Static values ","AFT Total numbers "+StaticValues.totalNumbers);


        //removing from the list
        Log.w("BEFORE REMOVE ","BEFORE REMOVE "+existingTestBeans.size()+"\n"+removeTest);

        // Matches on package name, ignoring case, rather than on package code.
        for (int j=0;j<existingTestBeans.size();j++){
            if (existingTestBeans.get(j).getPackage_name().equalsIgnoreCase(testBeans.get(removeTest).getPackage_name())){

                Log.w("FOR SUBTRACT ","IF EQUAL THEN REMOVE "+existingTestBeans.get(j).getPackage_name()+"\n"+testBeans.get(removeTest).getPackage_name());
                existingTestBeans.remove(j);
            }
        }
        // The totalTests string is not edited here; Util.subtractCode receives the package code
        // and position before the totals are reported.
        Util.subtractCode(testBeans.get(removeTest).getPackage_code(),removeTest);

        Log.w("AFTER REMOVE ","CHECK POSITION "+existingTestBeans.size());

        Log.w("selected positon","of test beans "+ String.valueOf(testBeans.get(removeTest)));

        amountConnect.collectDatas(StaticValues.totalNumbers, StaticValues.totalTests, existingTestBeans);
    }

    /**
     * Looks for the selected id among the stored tests and either opens the conflict dialog or
     * adds the package directly.
     */
    public static void tRestrict(Context context, String retrievedJosn, String selected_tid, String selected_idall, int position) {

        ArrayList<TestBean> storedTests;

        storedTests = Converter.convertJsonToTestBeans(retrievedJosn);

        Log.w("METHOD GENERIC ", "METHOD GENERIC " + retrievedJosn + "\n" + selected_tid+",."+selected_idall);

        Log.w("d","3232 "+storedTests.size()+"\n"+selected_idall);

        int testInList = 0;
        int j;

        // Splits the id string on commas, so "12" gives ["12"] and "12,15" gives ["12","15"], then
        // copies it into a modifiable list.
        List<String> selected_id = Arrays.asList(selected_idall.split(","));
        ArrayList<String> selected_idlist = new ArrayList<>(selected_id);

       stringBuilder=new StringBuilder();

        // Reads element 0 of storedTests, so at least one stored test is required; doCheck only
        // calls this when the parsed list is non-empty.
        Log.w("csd3f3v ","sdv4t "+selected_idlist.size()+"\n"+selected_idlist+"\n"+selected_idlist.get(0)+"\n"+
                storedTests.get(0).getTest_id());

        for (j = 0; j < storedTests.size(); j++) {


            Log.w("21332131 ","213321 "+storedTests.get(j).getTest_id());
            Log.w("2e3e2ed ", "2eedxwe " + storedTests.get(j).getTest_id());

            Log.w("454t4tf5  ", "33efc " + storedTests.get(j).getTest_id().contains(selected_idall));
            Log.w("654t4tf5  ", "67efc " + storedTests.get(j).getTest_id().contentEquals(selected_idall));


            // Compares each stored test's id, as a string, with the selected ids: ids ["12"]
            // against stored ids 9 and 12 match only the second.
            if ((selected_idlist.contains(String.valueOf(storedTests.get(j).getTest_id())))){

                Log.w("Find the test_id ","fro share pref "+storedTests.get(j).getTest_id()+"\n"+selected_idall+"\n"+storedTests.get(j).getTestName());
                testInList = 1;

                selectedTestId = selected_idall;
                // selected_tid and selectedTestName end up holding the values of the last match.
                selected_tid = storedTests.get(j).getTestCode();
                selectedTestName = storedTests.get(j).getTestName();

                Log.w("Sele ","Test "+selectedTestName);

                // A comma goes only between names, so "A" followed by "B" gives "A,B".
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(selectedTestName);
            }



        }
        Log.w("AAA ","PPP "+StaticValues.selectedTest);

        // Holds the joined names for the dialog message, or an empty string if nothing matched.
        StaticValues.selectedTest=stringBuilder.toString();


        // The count passed is j, which after the loop equals storedTests.size(), such as 3 for
        // three stored tests, rather than the index of a match.
        if (testInList == 1) {
            Log.w("if data available ","show popup  "+testInList+"\n"+j);
            chooseTest(context, "It seems like the selected package (" + testBeans.get(position).getPackage_name()+
                    ") contains the test (" +StaticValues.selectedTest+") that has been chosen already..", j,
                    storedTests,position, 1000, selected_tid);

        }

        Log.w("CHECK FOR ","TEST_ID PRESENCE "+testInList);
        // With no conflicting stored test, the package is checked and added straight away.
        if (testInList == 0) {
            Log.w("INCASE INDI TEST_ID ", "NOT EQUAL "+testInList);
            testBeans.get(position).setChecked(true);
            addtion(position);
        }
    }
}
