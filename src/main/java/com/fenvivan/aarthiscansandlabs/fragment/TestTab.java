/*
 * Shows a searchable list of lab tests that can be selected, with a bottom bar giving the selected
 * count and rupee total. onCreateView parses the full catalogue from the "TestList" preference and
 * reads saved selections from "ExistingTestList" and "ExistingPackageList". It marks those
 * selections with checkBoolean, then adds up their amounts. collectDatas is the AmountConnect
 * callback handed to the adapter: it recomputes the bar and saves the returned tests back to
 * "ExistingTestList". Tapping the bar merges saved tests and packages with sendToDesc and opens
 * the screen picked by the launching intent's tag. Static lists and views are shared across
 * instances, and collectDatas relies on onCreateView having bound the views and set oldAct first.
 */
package com.fenvivan.aarthiscansandlabs.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.adapter.TestAdapterHolder;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;

import java.util.ArrayList;

public class TestTab extends Fragment implements AmountConnect {
    TextView packages;
    LinearLayout linearLayout;

    Activity activity;
    /**
     * Shared selection list; onCreateView points it at the same list object as testType, so both
     * names see the same contents afterwards.
     */
    static ArrayList<TestBean> existingTestBeans = new ArrayList<>();
    ArrayList<TestBean> existingBeans = new ArrayList<>();
    int mode = 1;
    View view;
    /**
     * Rows shown in the ListView; it starts as the very same object as wholeTest, so edits made
     * through either name (including checkBoolean's in-place rebuild) affect both.
     */
    static ArrayList<TestBean> testBeans = new ArrayList<>();
    /**
     * Static so other code paths (collectDatas, later view rebuilds) write to the labels of the
     * most recently inflated view.
     */
    static TextView addtion, amount_Addition;
    String backTestBeanString;
    String backTeamBeanString;
    private String testBeanString;
    private String teamBeanString;
    private TeamBean teamBean = new TeamBean();
    AmountConnect amountConnect;
    ArrayList<TestBean> tempTestBean = new ArrayList<>();
    ArrayList<TestBean> tempTestArray = new ArrayList<>();
    ArrayList<TestBean> tempexistArray = new ArrayList<>();
    /**
     * Rebuilt from the "TestList" preference on every onCreateView, so it always reflects the
     * latest stored catalogue.
     */
    static ArrayList<TestBean> wholeTest = new ArrayList<>();
    String testList;
    static LinearLayout bottomLayout;
    /**
     * 0 until the first onCreateView finishes, then 1; the instance survives a detach/attach, so
     * only later rebuilds show the loading overlay.
     */
    int loaded = 0;
    String totalAmount = "0";
    String progressNo;
    EditText editText;
    /**
     * Intent extra key under which the team bean JSON is read on entry and sent on exit.
     */
    String result = "RESULT";
    /**
     * Preference key for the saved selected tests; read in onCreateView and written by
     * collectDatas.
     */
    String existingTest = "ExistingTestList";
    /**
     * oldAct value for the read-only mode that shows only already-checked tests and hides the
     * continue bar.
     */
    String cancel = "cancel";
    private String oldAct;
    String getTestType;
    String getPackageType;
    static ArrayList<TestBean> testType = new ArrayList<>();
    static ArrayList<TestBean> packageType = new ArrayList<>();
    TestAdapterHolder testAddListAdapter;

    /**
     * Preference key for the saved selected packages; its amounts are added to the totals
     * alongside tests.
     */
    String existingPackage = "ExistingPackageList";
    static boolean check;
    /**
     * Total shown in onCreateView's amount label; stays "0" in cancel mode or when nothing is
     * selected.
     */
    String amt = "0";
    private String testCodes;
    private String fastingAmt = "0";
    RecyclerView recyclerView;

    public TestTab() {
        // Required empty public constructor
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        Log.w("dedeedT ", "eececT " + isFragmentVisible_ + "\n" + testBeans +"\n" + testBeans.size());
        Log.w("dedeedT1 ", "eececT1 " + testBeans.size());
        if (isFragmentVisible_) {
            Log.e("Visible test tab ", "Visible test tab  ");
            // Re-attach to rebuild the view with the latest selection
            getFragmentManager().beginTransaction().detach(TestTab.this).attach(TestTab.this).commit();
        } else {
            Log.e("Not visible test tab ", "Not visible test tab  ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("onResume ", "onResume ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPauseT ", "PauseT ");
    }

    ListView lv1;
    TextView noData;
    LinearLayout searchLayout;
    TextView continuetextview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before any findViewById below, and every later step assumes
        // these widgets are bound.
        view = inflater.inflate(R.layout.add_test, container, false);
        Log.w("onCreate ", "onCreate " + StaticValues.totalNumbers);
        lv1 = (ListView) view.findViewById(R.id.listView1);
        Log.w("dwa", "wc " + activity);
        searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
        noData = (TextView) view.findViewById(R.id.nodata);
        continuetextview = (TextView) view.findViewById(R.id.continuetextView);
        editText = (EditText) view.findViewById(R.id.myedit);
        EditText[] editTexts = {editText};
        Util.setEditTextTypeFaceB(editTexts, getActivity());
        Log.w("Stat", "Numvbers " + StaticValues.totalNumbers);
        // The adapter receives this fragment through amountConnect, so selection changes come back
        // into collectDatas.
        amountConnect = this;
        testList = Util.retrieveFromSharedPrefrenceS(getContext(), "TestList");
        Log.w("dsvsds for test ", "sdvcdv for test " + testList + "\n" + mode + "\n" + testBeans.size());
        Log.w("testing", "Log : " + testList + "\n" + mode + "\n" + testBeans);
        // Full catalogue parsed from preferences; each oldAct branch below shows this same list
        // object rather than a copy.
        wholeTest = Converter.convertJsonToTestBeans(testList);
        Log.w("tester", "Log : " + testList + "\n" + mode + "\n" + wholeTest);
        Log.w("Initial test/package ", "list in Test Tab " + wholeTest.size());
        packages = (TextView) view.findViewById(R.id.packages);
        addtion = (TextView) view.findViewById(R.id.select);
        amount_Addition = (TextView) view.findViewById(R.id.totalTestAmtInTest);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        linearLayout = (LinearLayout) view.findViewById(R.id.testTabLinear);
        amountConnect = this;
        TextView[] textViews = {packages, noData};
        TextView[] amoAdd_SelecufCheck = {amount_Addition, addtion, continuetextview};
        Util.setTextViewTypeFaceB(textViews, getContext());
        Util.setTextViewTypeFaceR(amoAdd_SelecufCheck, getContext());
        StaticValues.backTotalNumbers = StaticValues.totalNumbers;
        // The launching screen's tag picks the mode: "desc", "crt" or cancel; for any other value
        // testBeans keeps whatever the static field last held.
        oldAct = Util.getValuesFromOldAct(getActivity().getIntent());
        Log.w("OLD ACT TEST ", "TEST TAB " + oldAct);
        if (oldAct.equalsIgnoreCase("desc")) {
            // Desc mode: the team bean comes from the RESULT extra, and the raw strings are kept
            // in the back* fields.
            teamBeanString = getActivity().getIntent().getStringExtra(result);
            Log.d("TEAMMIN12 ", "desc " + teamBeanString);
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            backTeamBeanString = teamBeanString;
            Log.w("desc test tab ", "user category " + teamBean.getUser_category());
            testBeanString = getActivity().getIntent().getStringExtra("existing");
            Log.d("TEAMMIN", "existing" + testBeanString);
            existingTestBeans = Converter.convertJsonToTestBeans(testBeanString);
            backTestBeanString = testBeanString;
            Log.w("Whole ", "test " + Converter.convertTestBeansToJson(wholeTest));
            testBeans = wholeTest;
            Log.w("Filtered creation desc ", "order test tab " + testBeans.size());
        } else if (oldAct.equalsIgnoreCase("crt")) {
            // Crt mode also reads the team bean from RESULT, plus the ProgressNo extra.
            teamBeanString = getActivity().getIntent().getStringExtra(result);
            Log.d("TEAMMIN", "crt " + teamBeanString);
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            backTeamBeanString = teamBeanString;
            progressNo = getActivity().getIntent().getStringExtra("ProgressNo");
            Log.w("progress No ", "Progress no " + progressNo);
            Log.w("Whole ", "crt " + Converter.convertTestBeansToJson(wholeTest));
            testBeans = wholeTest;
            Log.w("Filtered creation crt ", "order test tab " + testBeans.size());
            backTestBeanString = testBeanString;
        } else if (oldAct.equalsIgnoreCase(cancel)) {
            testBeans = wholeTest;
        }
        Log.w("Final size ", "test type " + testBeans.size());
        // With an empty list, the search box and list are hidden and a "No Test Available" message
        // is shown instead.
        if (testBeans.size() == 0) {
            searchLayout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noData.setText("No Test Available");
            lv1.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
            lv1.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
        // Saved selections come from preferences; an empty string is replaced by "[]" so the
        // converter always gets a JSON array.
        getTestType = Util.retrieveFromSharedPrefrenceS(getContext(), existingTest);
        getPackageType = Util.retrieveFromSharedPrefrenceS(getContext(), existingPackage);
        Log.w("113131rgrgr ", "vsv244345 " + getTestType + "\n" + StaticValues.totalNumbers);
        // Same empty-to-"[]" guard for the saved packages.
        if (getPackageType.equalsIgnoreCase("")) {
            getPackageType = "[]";
        }
        packageType = Converter.convertJsonToTestBeans(getPackageType);
        Log.w("In TestTab ", "check package list " + testType.size());
        Log.w("get Type ", "if not null " + getTestType);
        Log.w("getType TLength ", "Tlength " + getTestType.length());
        if (getTestType.equalsIgnoreCase("")) {
            getTestType = "[]";
        }
        testType = Converter.convertJsonToTestBeans(getTestType);
        // From here existingTestBeans and testType are one list; it is also what the adapter
        // receives as the existing selection.
        existingTestBeans = testType;
        Log.w("12345", "67890 " + Converter.convertTestBeansToJson(existingBeans));
        Log.w("09876", "54321 " + Converter.convertTestBeansToJson(testBeans));
        Log.w("B Ch 27E88 ", "CANCEL 2637E " + Converter.convertTestBeansToJson(existingTestBeans));
        // Copies saved checked state and schedule details onto the displayed beans and may reorder
        // testBeans in place.
        checkBoolean(existingTestBeans, testBeans);
        Log.w("CANCEL 27E88 ", "CANCEL 2637E " + testBeans.size() + "\n" + Converter.convertTestBeansToJson(testBeans));
        // Cancel mode keeps only checked rows. clear() empties the old list object, which is also
        // wholeTest, before testBeans is pointed at the filtered copy.
        if (oldAct.equalsIgnoreCase(cancel)) {
            ArrayList<TestBean> testBeans1 = new ArrayList<>();
            for (int p = 0; p < testBeans.size(); p++) {
                if (testBeans.get(p).isChecked()) {
                    testBeans1.add(testBeans.get(p));
                }
            }
            testBeans.clear();
            testBeans = testBeans1;
            Log.w("CANCEL 27E893E8 ", "CANCEL 2637377E " + testBeans.size());
            if (testBeans.size() == 0) {
                // The progress dialog is dismissed here only when nothing checked remains.
                StaticValues.progressDialog.dismiss();
                searchLayout.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                lv1.setVisibility(View.GONE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
                lv1.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
            }
        }
        // Only on rebuilds (loaded is already 1), when tests are already selected and
        // PackageTab.visibility is false, the layout is dimmed to 0.3 alpha and disabled.
        if (loaded > 0) {
            Log.w("2020 ", "2020" + PackageTab.visibility);
            if (existingTestBeans.size() > 0 && !PackageTab.visibility) {
                Util.aProgressBar(getContext());
                Log.w("START LOADING ", "PRGRESS BAR ");
                linearLayout.setAlpha(0.3f);
                linearLayout.setEnabled(false);
                // After 500 ms the overlay is removed: the layout is re-enabled, full alpha is
                // restored and the dialog is dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.w("zxcv", "zxcv ");
                        linearLayout.setEnabled(true);
                        linearLayout.setAlpha(1f);
                        StaticValues.progressDialog.dismiss();
                        Log.w("STOP LOADING ", "PRGRESS BAR ");
                    }
                }, 500L);
            }
        }
        Log.w("+-+-+- ", "+-+-+- " + oldAct);
        // In cancel mode the continue bar is hidden and amt stays "0".
        if (oldAct.equalsIgnoreCase(cancel)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            // Adds up the saved test amounts, then the package amounts, into one running total.
            // Example: tests "150" and "200" plus a package "500" give amt "850". A non-integer
            // amount such as "150.00" makes Integer.parseInt throw NumberFormatException.
            if (existingTestBeans.size() > 0 || packageType.size() != 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                int amt1;
                int amountVal = 0;
                tempexistArray = existingTestBeans;
                for (int i = 0; i < tempexistArray.size(); i++) {
                    TestBean testBean = tempexistArray.get(i);
                    Log.d("String testBean0 ", "" + testBean);
                    Log.d("String test array0 ", "" + tempexistArray);
                    Log.d("String amt", " val0  " + testBean.getTestAmt());
                    amt1 = Integer.parseInt(testBean.getTestAmt());
                    amountVal += amt1;
                    amt = String.valueOf(amountVal);
                }

                for (int i = 0; i < packageType.size(); i++) {
                    TestBean testBean = packageType.get(i);
                    Log.d("String testBean1 ", "" + testBean);
                    Log.d("String test array2 ", "" + packageType);
                    Log.d("String amt3 ", " val " + testBean.getTestAmt());
                    amt1 = Integer.parseInt(testBean.getTestAmt());
                    amountVal += amt1;
                    amt = String.valueOf(amountVal);
                }
            }
        }
        Log.w("get the size ", "of existing " + existingTestBeans.size());
        // The count covers saved tests plus packages. For example, 2 gives "2 Test's selected",
        // while 1 or 0 use the singular "Test selected".
        int sel = existingTestBeans.size() + packageType.size();
        if (sel > 1) {
            addtion.setText(sel + " Test's selected");
        } else {
            addtion.setText(sel + " Test selected");
        }
        Log.w("checking existing data", String.valueOf(existingTestBeans));
        // Shown as "(" + the rupeesSymbol string resource + total + ")", for example the symbol
        // followed by 850 in brackets.
        amount_Addition.setText("(" + getActivity().getResources().getString(R.string.rupeesSymbol) + amt + ")");
        Log.w("INITIAL TOTAL TEST ", "INITIALLY TOTAL TEST NU " + StaticValues.totalTests);
        Log.w("EXISTING TEST BEANS ", "BEAN SIZE " + existingTestBeans.size() + "\n" + Converter.convertTestBeansToJson(testBeans));

        // Binds the adapter and the search, touch and key listeners only after the selection state
        // above is final.
        listset(testBeans, lv1);
        // Continue: saves the current code string, updates the team bean, sends the merged
        // selection to the next screen and closes this activity.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                ArrayList<TestBean> list = new ArrayList<>();
                String testBeanStg = Util.retrieveFromSharedPrefrenceS(getContext(), existingPackage);
                String testBeanSt = Util.retrieveFromSharedPrefrenceS(getContext(), "testcode");
                Log.w("Befoore  continue ", "sasa " + testBeanStg + " \n " + testBeanSt);
                Log.w("Befoore 1 continue1  ", "sasa1 " + testBeanSt);
                // The test codes come from StaticValues.totalTests. They are stored under
                // "testcode" and set as the team bean's new tests before the bean is serialised,
                // so the extra carries them.
                testCodes = StaticValues.totalTests;
                Util.storedIntoSharedPreference(getContext(), "testcode", testCodes);
                Log.w("Before ", "new test append " + testCodes + " , " + teamBean.getNewTests());
                teamBean.setNewTests(testCodes);
                Log.w("After new test ", "append " + teamBean.getNewTests());
                teamBeanString = Converter.convertTeamBeanToJson(teamBean);
                // Only the desc and crt modes build an intent; desc opens DescrpAct with the list
                // under VIEWLIST, crt opens CreateNewScreenModified with page "testpage".
                if (oldAct.equalsIgnoreCase("desc")) {
                    list.clear();
                    list = sendToDesc(getActivity());
                    intent = new Intent(getContext(), DescrpAct.class);
                    intent.putExtra("page", "viewlist");
                    intent.putExtra("VIEWLIST", Converter.convertTestBeansToJson(list));
                    intent.putExtra("TEAMBEANSTRINGS", teamBeanString);
                    Log.e("Test NewTestscheck ", "NEWTESTCHE1 " + teamBean.getNewTests());
                } else if (oldAct.equalsIgnoreCase("crt")) {
                    list.clear();
                    list = sendToDesc(getActivity());
                    intent = new Intent(getContext(), CreateNewScreenModified.class);
                    intent.putExtra("page", "testpage");
                } else intent = null;
                Log.w("scs ", "dd " + oldAct);
                // Both targets receive the updated team bean under RESULT and the merged
                // tests-plus-packages list under "updatedTest".
                intent.putExtra(result, teamBeanString);
                intent.putExtra("updatedTest", Converter.convertTestBeansToJson(list));
                Log.e("testBeanStg", "" + testBeanStg);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Finishing the activity after the slide transition means Back from the next
                // screen does not return to this list.
                getActivity().finish();
            }
        });
        loaded = 1;
        return view;
    }

    /**
     * Builds the adapter from the shown rows, the saved selection, the mode and the row layout,
     * and wires the search box to its filter.
     */
    public void listset(ArrayList<TestBean> onReceivedTestBean, ListView lv) {
        Log.e("listset TAB ", "method ");
        lv.setTextFilterEnabled(false);
        testAddListAdapter = new TestAdapterHolder(getContext(), amountConnect, existingTestBeans, onReceivedTestBean, oldAct, mode, R.layout.selected_list_item);
        lv.setAdapter(testAddListAdapter);
        testAddListAdapter.notifyDataSetChanged();
        // Tapping anywhere on a row triggers the row's add ImageView click, so the whole row
        // toggles like the button.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView imageView = (ImageView) view.findViewById(R.id.add);
                imageView.performClick();
            }
        });
        // Held in a local variable so the anonymous TextWatcher below can capture it.
        TestAdapterHolder finalTestList = testAddListAdapter;
        // Any touch on the list hides the soft keyboard; returning false lets scrolling and item
        // clicks carry on as normal.
        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.w("clear ", "clear ");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.w("s", "s " + s);
                String currentText = s.toString();
                Log.w("my string12 ", "get string21 " + currentText);
                Log.w("str", "lower case " + currentText);
                // Each keystroke re-filters the adapter with the full current text; Android's
                // Filter does the filtering asynchronously and publishes the results afterwards.
                finalTestList.getFilter().filter(currentText);
                finalTestList.notifyDataSetChanged();
            }


            @Override
            public void afterTextChanged(Editable s) {
                Log.w("key lis", "listener ");
            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.w("key lis", "listener ");

                // Enter on key-down hides the keyboard; returning false in every case leaves the
                // event to its default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        Log.e("event", "captured");
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        Log.e("Back event Trigered", "Back event");
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void collectDatas(int total, final String testCodes, final ArrayList<TestBean> returnedTestBean) {
        StaticValues.progressDialog.dismiss();
        Log.w("Bean", "Bean " + returnedTestBean);
        Log.w("TESTCODE", "TESTCODE " + testCodes);
        Log.w("COLLECT DATAS 1", "SIZE OF BEAN " + returnedTestBean.size());
        Log.w("COLLECT DATAS Test ", "COLLECT DATAS " + Converter.convertTestBeansToJson(returnedTestBean));
        this.testCodes = testCodes;
        Log.d("code", "" + testCodes);
        Log.d("TOTAL VALUE", "" + total);
        // Packages are re-read from preferences on each call, so the amount always includes the
        // currently saved packages.
        getPackageType = Util.retrieveFromSharedPrefrenceS(getContext(), existingPackage);
        Log.w("113131rgrgr ", "vsv244345 " + getTestType + "\n" + StaticValues.totalNumbers);
        if (getPackageType.equalsIgnoreCase("")) {
            getPackageType = "[]";
        }
        packageType = Converter.convertJsonToTestBeans(getPackageType);
        ArrayList<String> nTests = new ArrayList<>();
        // Aliases the caller's list; the same object is later serialised into preferences.
        tempTestBean = returnedTestBean;

        if (oldAct.equalsIgnoreCase(cancel)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            // The label uses the passed total, while the amount is summed from the test list and
            // the saved packages. Example: total 3 with tests "100", "250" and package "400" shows
            // "3 Test's selected" and a total of 750.
            if (total > 0) {
                Log.e("ascassc ", "asx " + tempTestBean.size());
                int testsize = tempTestBean.size();
                int amountVal = 0;
                int amt1;
                String testval = "0";
                String testCode1;
                for (int i = 0; i < tempTestBean.size(); i++) {
                    TestBean testBean = tempTestBean.get(i);
                    amt1 = Integer.parseInt(testBean.getTestAmt());
                    amountVal += amt1;
                    testval = String.valueOf(amountVal);
                    testCode1 = testBean.getTestCode();
                    Log.w("testcode ", "equals :" + testCode1);
                    // Tests without a code are left out of nTests but still counted in the amount.
                    if (testCode1 != null) {
                        nTests.add(testCode1);
                    }
                }

                for (int i = 0; i < packageType.size(); i++) {
                    TestBean testBean = packageType.get(i);
                    Log.d("String testBean1 ", "" + testBean);
                    Log.d("String test array2 ", "" + packageType);
                    Log.d("String amt3 ", " val " + testBean.getTestAmt());
                    amt1 = Integer.parseInt(testBean.getTestAmt());
                    amountVal += amt1;
                    testval = String.valueOf(amountVal);
                }

                bottomLayout.setVisibility(View.VISIBLE);
                Log.w("before", "temptestbean");
                if (total > 1) {
                    addtion.setText(total + " Test's selected");
                } else {
                    addtion.setText(total + " Test selected");
                }
                amount_Addition.setText("(" + getActivity().getResources().getString(R.string.rupeesSymbol) + testval + ")");
                Log.w("after", "temptestbean");
            }
            // A total of zero resets the label and amount to 0 whatever the lists contain.
            if (total == 0) {
                addtion.setText(total + " Test selected");
                amount_Addition.setText("(" + getActivity().getResources().getString(R.string.rupeesSymbol) + "0)");
            }
            Log.w("s d scd", "1511 " + tempTestBean.size() + "\n" + Converter.convertTestBeansToJson(tempTestBean));
            // Saving here is what lets the next onCreateView and sendToDesc see the new selection;
            // in cancel mode nothing is saved.
            Util.storedIntoSharedPreference(getContext(), existingTest, Converter.convertTestBeansToJson(tempTestBean));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Log.d("BACK", "");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For each displayed bean, scans the saved entries of type "TEST" (case-insensitive). Matching
     * test codes copy the checked flag and put the bean in the old group; beans that match nothing
     * go to the new group. The list is rebuilt in place so every alias of it sees the result.
     */
    public static void checkBoolean(ArrayList<TestBean> testType, ArrayList<TestBean> testBeans){
        Log.e("inside Test tab ", "check boolean ");
        ArrayList<TestBean> newTestArray = new ArrayList<>();
        ArrayList<TestBean> oldTestArray = new ArrayList<>();
        boolean anyMatched = false;

        for (int i = 0; i < testBeans.size(); i++) {
            boolean matched = false;
            for (int k = 0; k < testType.size(); k++) {
                if (testType.get(k).getType().equalsIgnoreCase("TEST")) {
                    // Schedule date, time and slot id are copied only when the saved entry has a
                    // date or time and its availability id equals the bean's; the bean is then
                    // flagged as having an existing availability.
                    if (testType.get(k).getSchedule_date() != null || testType.get(k).getSchedule_time() != null) {
                        if (testType.get(k).getAvailability_id() == testBeans.get(i).getAvailability_id()) {
                            testBeans.get(i).setSchedule_date(testType.get(k).getSchedule_date());
                            testBeans.get(i).setSchedule_time(testType.get(k).getSchedule_time());
                            testBeans.get(i).setSlotid(testType.get(k).getSlotid());
                            testBeans.get(i).setAvailExists(true);
                            Log.e("true ", "true ");
                        }
                    }
                    // A null saved code never matches. A bean that matches two saved entries is
                    // added to oldTestArray twice.
                    if (testType.get(k).getTestCode() != null && testType.get(k).getTestCode().equalsIgnoreCase(testBeans.get(i).getTestCode())) {
                        testBeans.get(i).setChecked(testType.get(k).isChecked());
                        oldTestArray.add(testBeans.get(i));

                        anyMatched = true;
                        matched = true;
                    }
                }
            }
            if (!matched) {
                newTestArray.add(testBeans.get(i));
            }
        }

        // If nothing matched, the list keeps its original order and contents; otherwise it is
        // replaced by Util.filteredTestBean's merge of the matched and unmatched groups.
        if (anyMatched) {
            testBeans.clear();
            testBeans.addAll(Util.filteredTestBean(oldTestArray, newTestArray));
        }
        Log.d("updateList", "last" + testType.size());
        Log.d("updateList", "last" + testBeans.size());
        Log.w("6561 ", "84844 " + Converter.convertTestBeansToJson(testBeans));
    }

    /**
     * Last raw JSON read by sendToDesc, kept in static fields between calls.
     */
    static String sendJsonTest;
    static String sendJsonPackage;
    /**
     * Returns the saved tests followed by the saved packages; a missing or empty preference counts
     * as "[]", giving no entries. Example: 2 tests and 1 package give a list of 3 with the package
     * last.
     */
    public static  ArrayList<TestBean> sendToDesc(Activity activity){
        ArrayList<TestBean> coverList = new ArrayList<>();
        sendJsonTest = Util.retrieveFromSharedPrefrenceS(activity, "ExistingTestList");
        sendJsonPackage = Util.retrieveFromSharedPrefrenceS(activity, "ExistingPackageList");

        if (sendJsonTest.equalsIgnoreCase("")) {
            sendJsonTest = "[]";
        }
        if (sendJsonPackage.equalsIgnoreCase("")) {
            sendJsonPackage = "[]";
        }
        ArrayList<TestBean> singleTestBeans = Converter.convertJsonToTestBeans(sendJsonTest);
        ArrayList<TestBean> packageTestBeans = Converter.convertJsonToTestBeans(sendJsonPackage);
        Log.w("1090900 ", "v1233 " + sendJsonTest +"\n" + singleTestBeans.size());
        Log.w("3e34 ", "cvfef2 " + packageTestBeans.size());
        coverList.addAll(singleTestBeans);
        coverList.addAll(packageTestBeans);
        Log.w("11100 ", "1100000 " + coverList.size() + "\n" + Converter.convertTestBeansToJson(coverList));
        return coverList;
    }
}
