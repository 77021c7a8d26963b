/*
 * Shows the package list tab of a test-booking screen and keeps the user's package selection, its
 * count and its rupee total in step with values stored in shared preferences. onCreateView loads
 * all packages from the "PackageList" preference and reads the calling screen's mode ("desc",
 * "crt" or "cancel") from the activity intent. It marks stored selections with checkBoolean and
 * hands the list to a PackageAdapterHolder. The adapter reports selection changes back through the
 * AmountConnect and MainPageConnect callbacks: collectDatas refreshes the bottom bar and saves the
 * selection, and connect handles decrypted server replies. The bottom bar merges stored tests and
 * packages through sendToDesc and opens the next screen.
 */
package com.fenvivan.aarthiscansandlabs.fragment;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.act.TestDetailsActivity;
import com.fenvivan.aarthiscansandlabs.adapter.PackageAdapterHolder;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.PackageTest;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageTab extends Fragment implements AmountConnect,MainPageConnect {
    /**
     * Written only by the static sendToDesc, which leaves the raw stored JSON for tests and
     * packages here, with an empty value replaced by "[]".
     */
    static String sendJsonTest;
    static String sendJsonPackage;
    View view;
    TextView packages;
    ListView lv1;
    /**
     * Static, so every instance writes to the views bound by the most recent onCreateView;
     * collectDatas relies on these being bound before it runs.
     */
    static TextView addtion, amountAddition;
    static LinearLayout bottomLayout;
    LinearLayout linearLayout;
    /**
     * Packages already chosen, parsed from the "ExistingPackageList" preference; the adapter
     * receives this list so it can show which rows are selected.
     */
    ArrayList<TestBean> existingTestBeans = new ArrayList<>();
    ArrayList<TestBean> testBeans = new ArrayList<>();
    PackageAdapterHolder testAddListAdapter;
    /**
     * Static full catalogue parsed from the "PackageList" preference on each onCreateView;
     * testBeans is set to this same object in every mode branch, so in-place changes to testBeans
     * also change this list.
     */
    static ArrayList<TestBean> wholePackage = new ArrayList<>();
    /**
     * Passed unchanged to the adapter as its maxSelect argument; nothing in this class reads it
     * otherwise.
     */
    int maxSelect = 2;
    private String testCodes;
    private String teamBeanString;
    private String testBeanString;
    private TeamBean teamBean = new TeamBean();
    private ArrayList<TestBean> tempTestBean = new ArrayList<>();
    ArrayList<TestBean> tempTestArray = new ArrayList<>();
    ArrayList<TestBean> tempexistArray = new ArrayList<>();
    /**
     * packageType holds stored packages and testType holds stored standalone tests
     * ("ExistingTestList"); both add to the totals shown in the bottom bar.
     */
    ArrayList<TestBean> packageType = new ArrayList<>();
    ArrayList<TestBean> testType = new ArrayList<>();

    AmountConnect amountConnect;
    MainPageConnect mainPageConnect;
    /**
     * visibility is set by setUserVisibleHint and read in onCreateView to decide whether to show
     * the short loading overlay; being static, it is shared by all instances.
     */
    static boolean check, visibility;
    static int bottomNumber;

    /**
     * Intent extra key for the serialized TeamBean, used both to read the incoming intent and to
     * write the outgoing one.
     */
    String result = "RESULT";
    /**
     * Preference key under which the selected packages are stored and read back as JSON.
     */
    String existingPackage = "ExistingPackageList";
    String cancel = "cancel";

    LinearLayout searchLayout;
    EditText editText;
    TextView noData, continuetextview;

    String backTeamBeanString,backTestBeanString;

    String testList;
    String retrievePackageList;
    String retrieveTestList;
    ArrayList<PackageTest> packageTests = new ArrayList<>();
    /**
     * Public and static, so test codes added by connect build up across responses and instances
     * until something else clears the list.
     */
    public static ArrayList<String> testcodestemp = new ArrayList<>();
    private String oldAct;

    @Override
    public void onResume() {
        super.onResume();

        // Reloads testCodes from the TeamBean each time the tab resumes, so a later collectDatas
        // or bottom-bar click starts from the team's current new-tests value.
        testCodes = teamBean.getNewTests();
        Log.w("pack onResume ", "pack onResume "+testCodes);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPauseP ", "PauseP ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.w("dedeedP ", "eececP "+isVisibleToUser+"\n"+testBeans+"\n"+testBeans.size());
        Log.w("dedeedP1 ", "eececP1 "+testBeans.size());
        // Becoming visible detaches and reattaches this fragment, which destroys and rebuilds its
        // view, so onCreateView runs again and re-reads every stored selection.
        if (isVisibleToUser) {
            Log.e("Visible package tab ", "Visible package tab "+isVisibleToUser);
            visibility = true;
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        } else {
            visibility = false;
            Log.e("Not Visible Pa tab ", "NOT VISIBLE TO USER "+isVisibleToUser);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Builds the whole tab: the mode branch picks the data, then stored selections are
        // applied, totals are computed, the adapter is attached and the continue handler is set
        // up.
        view = inflater.inflate(R.layout.add_test, container, false);
        Log.w("onCreate ", "onCreate ");

        lv1 = (ListView) view.findViewById(R.id.listView1);
        searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
        noData = (TextView) view.findViewById(R.id.nodata);
        continuetextview = (TextView)view.findViewById(R.id.continuetextView);
        editText = (EditText) view.findViewById(R.id.myedit);
        // Fonts are applied through Util; the same views are bound again further down, and the
        // later assignments are the ones that remain.
        Util.setEditTextTypeFaceB(new EditText[]{editText},getActivity());

        // The fragment passes itself to the adapter as both callbacks, so adapter events reach
        // collectDatas and connect in this class.
        amountConnect=this;
        mainPageConnect = this;

        testList = Util.retrieveFromSharedPrefrenceS(getContext(),"PackageList");
        Log.w("dsvsds 1 ", "sdvcdv 1 "+testList+"\n"+maxSelect);
        Log.w("getType PLength ", "Plength "+testList.length());
        // Every mode lists the full package catalogue from preferences; the branches below only
        // decide where the TeamBean and the existing selection come from.
        wholePackage = Converter.convertJsonToTestBeans(testList);
        Log.w("Initial test/package ", "list in Package Tab "+wholePackage.size());

        packages = (TextView) view.findViewById(R.id.packages);
        lv1 = (ListView) view.findViewById(R.id.listView1);
        addtion = (TextView) view.findViewById(R.id.select);
        amountAddition = (TextView) view.findViewById(R.id.totalTestAmtInTest);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        linearLayout = (LinearLayout)view.findViewById(R.id.testTabLinear);
        amountConnect=this;

        Util.setTextViewTypeFaceB(new TextView[]{packages,noData},getContext());
        Util.setTextViewTypeFaceR(new TextView[]{amountAddition,addtion,continuetextview},getContext());

        packages.setText("PACKAGE LISTS");
        // Takes a snapshot of the running total count before this tab changes it.
        StaticValues.backTotalNumbers = StaticValues.totalNumbers;
        oldAct = Util.getValuesFromOldAct(getActivity().getIntent());

        // "desc" also reads the existing selection from the "existing" extra, "crt" reads only the
        // TeamBean, and "cancel" reads nothing from the intent; string matching ignores case.
        if(oldAct.equalsIgnoreCase("desc"))
        {
            teamBeanString = getActivity().getIntent().getStringExtra(result);
            Log.d("TEAMMIN12 ", "desc " + teamBeanString);
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            backTeamBeanString = teamBeanString;
            Log.w("desc test tab ", "user category " + teamBean.getUser_category());

            testBeanString = getActivity().getIntent().getStringExtra("existing");
            Log.d("TEAMMIN", "existing" + testBeanString);
            existingTestBeans = Converter.convertJsonToTestBeans(testBeanString);
            backTestBeanString = testBeanString;
            testBeans = wholePackage;
            Log.w("Filtered creation desc ", "order package tab " + testBeans.size());
        }
        else if(oldAct.equalsIgnoreCase("crt"))
        {
            teamBeanString = getActivity().getIntent().getStringExtra(result);
            Log.d("TEAMMIN", "crt " + teamBeanString);
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            backTeamBeanString = teamBeanString;
            testBeans = wholePackage;
            Log.w("Filtered creation crt ", "order package tab " + testBeans.size());
            backTestBeanString = testBeanString;
        }
        else if(oldAct.equalsIgnoreCase(cancel))
        {
            testBeans = wholePackage;
        }

        Log.w("Final size ", "package type "+testBeans.size());
        // An empty catalogue hides the search box and list and shows the "No Packages Available"
        // message instead.
        if(testBeans.size() == 0)
        {
            searchLayout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noData.setText("No Packages Available");
            lv1.setVisibility(View.GONE);
        }
        else
        {
            searchLayout.setVisibility(View.VISIBLE);
            lv1.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }

        retrievePackageList = Util.retrieveFromSharedPrefrenceS(getContext(),existingPackage);
        retrieveTestList = Util.retrieveFromSharedPrefrenceS(getContext(),"ExistingTestList");
        Log.w("inside onCreate P ", "datas "+retrievePackageList);
        // An empty stored test list is replaced with "[]" so the converter always gets a JSON
        // array.
        if(retrieveTestList.equalsIgnoreCase(""))
        {
            retrieveTestList = "[]";
        }
        testType = Converter.convertJsonToTestBeans(retrieveTestList);
        Log.w("In packageTab ", "check test list "+testType.size());
        // When packages are stored, their checked state is applied here and then again below; with
        // nothing stored the key stays "[]", so the parse below produces an empty list.
        if(!retrievePackageList.equalsIgnoreCase(""))
        {
            packageType = Converter.convertJsonToTestBeans(retrievePackageList);
            existingTestBeans = packageType;
            checkBoolean(packageType,testBeans);
        }
        else
        {
            retrievePackageList = "[]";
        }

        // Re-parsed after the branch in every case, so existingTestBeans always ends up as a fresh
        // copy of the stored package list before the adapter receives it.
        packageType = Converter.convertJsonToTestBeans(retrievePackageList);
        existingTestBeans = packageType;
        Log.w("12345 P ", "67890 "+ Converter.convertTestBeansToJson(existingTestBeans));
        Log.w("09876 P ", "54321 "+ Converter.convertTestBeansToJson(testBeans));
        checkBoolean(existingTestBeans,testBeans);

        Log.w("CANCEL 27E88 ", "CANCEL 2637E "+testBeans.size() +"\n"+ Converter.convertTestBeansToJson(testBeans));
        // In cancel mode only the rows checkBoolean marked as checked are kept, so the tab shows
        // just the packages already chosen.
        if(oldAct.equalsIgnoreCase(cancel))
        {
            ArrayList<TestBean> temp = new ArrayList<TestBean>();

            for(int i=0;i<testBeans.size();i++)
            {
                if(testBeans.get(i).isChecked())
                {
                    temp.add(testBeans.get(i));
                    Log.w("///*** ", "///*** "+temp.size());
                }
            }
            // testBeans may still be the same object as the static wholePackage, so clear()
            // empties that list as well before testBeans is pointed at the filtered copy.
            testBeans.clear();
            testBeans = temp;
            Log.w("CANCEL 27E893E8 ", "CANCEL 2637377E "+testBeans.size());

            // When no chosen packages are left, the progress dialog from StaticValues is dismissed
            // and the empty view is shown; the message text is the one set earlier, if any.
            if(testBeans.size() == 0)
            {
                StaticValues.progressDialog.dismiss();
                searchLayout.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                lv1.setVisibility(View.GONE);
            }
            else
            {
                searchLayout.setVisibility(View.VISIBLE);
                lv1.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
            }
        }
        Log.w("ds44545 P ", "svsdv6666 P "+check+"\n"+bottomNumber);

        Log.w("2020 ", "2020"+visibility);
        // With stored packages and the tab visible, the layout is dimmed to 0.3 alpha and
        // disabled, then a Handler restores it and dismisses the dialog after 500 ms.
        if(existingTestBeans.size() > 0)
        {
            if(visibility)
            {
                Util.aProgressBar(getContext());
                Log.w("START LOADING ","PRGRESS BAR ");
                linearLayout.setAlpha(0.3f);
                linearLayout.setEnabled(false);
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run()
                    {
                        Log.w("zxcv","zxcv ");
                        StaticValues.progressDialog.dismiss();
                        Log.w("STOP LOADING ","PRGRESS BAR ");
                        linearLayout.setEnabled(true);
                        linearLayout.setAlpha(1.0f);
                    }
                }, 500);
            }

        }

        Log.w("+-+-+- ", "+-+-+- "+oldAct);
        String total="0";
        // The bottom bar is hidden in cancel mode; otherwise it appears whenever any package or
        // standalone test is stored, and total becomes the sum of both lists' amounts.
        if(oldAct.equalsIgnoreCase(cancel))
        {
            bottomLayout.setVisibility(View.GONE);
        }
        else if(existingTestBeans.size() > 0 || testType.size() != 0)
        {
            bottomLayout.setVisibility(View.VISIBLE);
            int k = 0;
            tempexistArray = existingTestBeans;
            // Iterate over the array and find the amount of each test
            for (int i= 0; i<tempexistArray.size();i++)
            {
                // Gets the test bean from the array list
                TestBean testBean = tempexistArray.get(i);
                Log.d("String testBean", "" + testBean);
                Log.d("String test array", "" + tempexistArray);

                // Gets the test amount as val string value
                String val = testBean.getTestAmt();
                Log.d("String amt", " val " + val);

                // Converts the val from string to int, and stores in k.
                k= k + Integer.parseInt(val);

                // val2 is the new string value of the k(int value).
                String val2 = String.valueOf(k);
                total = val2;
            }

            for (int i= 0; i<testType.size();i++)
            {
                // Gets the test bean from the array list
                TestBean testBean = testType.get(i);
                Log.d("String testBean1", "" + testBean);
                Log.d("String test array2", "" + testType);

                // Gets the test amount as val string value
                String val = testBean.getTestAmt();
                Log.d("String amt", " val3 " + val);

                // Converts the val from string to int, and stores in k.
                k = k + Integer.parseInt(val);

                // val3 is the new string value of the k(int value).
                String val3 = String.valueOf(k);
                total = val3;


            }
        }

        // The count includes stored packages and stored tests: two packages plus one test gives "3
        // Test's selected", while zero or one uses the singular form.
        int total_test_selection = existingTestBeans.size() + testType.size();
        if(total_test_selection>1)
        {
            addtion.setText(total_test_selection + " Test's selected");
        }
        else
        {
            addtion.setText(total_test_selection + " Test selected");
        }
        // Wraps the total in brackets after the rupee symbol resource, for example the symbol
        // followed by 2000 inside "(" and ")".
        String res = "(" + getActivity().getResources().getString(R.string.rupeesSymbol) + total +
                ")";
        amountAddition.setText(res);

        Log.w("INITIAL tot tests ", "INITIALLY "+ StaticValues.totalTests);
        Log.w("45252 ", "45252 "+Converter.convertTestBeansToJson(testBeans));

        // The adapter must be attached after checkBoolean has set checked flags and after
        // cancel-mode filtering, because it renders testBeans as it stands at this point.
        listset(testBeans, lv1);

        // Continue handler: it builds the next screen's intent from the stored selection and
        // closes this activity.
        bottomLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ArrayList<TestBean> temp = new ArrayList<TestBean>();

                Log.w("Befoore  continue ", "sasa "+Util.retrieveFromSharedPrefrenceS(getContext(),existingPackage));
                // The previous testCodes is saved under "testcode" before being replaced by
                // StaticValues.totalTests, so the preference keeps the earlier value and the
                // TeamBean gets the new one.
                Util.storedIntoSharedPreference(getContext(),"testcode",testCodes);
                testCodes = StaticValues.totalTests;
                Log.w("BeforePac ", "new test append "+testCodes +" , "+teamBean.getNewTests());
                teamBean.setNewTests(testCodes);
                teamBeanString = Converter.convertTeamBeanToJson(teamBean);

                // The JSON result is discarded; only the calls that put tempTestBean into extras
                // matter.
                Converter.convertTestBeansToJson(tempTestBean);

                Intent intent = null;
                // Both modes send the merged list from sendToDesc, stored tests first and then
                // packages; "desc" returns to DescrpAct with its list-view extras, and "crt" goes
                // to CreateNewScreenModified.
                if (oldAct.equalsIgnoreCase("desc"))
                {
                    temp.clear();
                    temp = sendToDesc(getActivity());
                    intent = new Intent(getContext(), DescrpAct.class);
                    intent.putExtra("page", "viewlist");
                    intent.putExtra("VIEWLIST", Converter.convertTestBeansToJson(temp));
                    intent.putExtra("TEAMBEANSTRINGS", teamBeanString);
                    Log.e("Package NewTestscheck ", "NEWTESTCHE2 " + teamBean.getNewTests());
                }
                else if(oldAct.equalsIgnoreCase("crt"))
                {
                    temp.clear();
                    temp = sendToDesc(getActivity());
                    intent = new Intent(getContext(), CreateNewScreenModified.class);
                    intent.putExtra("page","testpage");
                }

                // Every path adds the updated TeamBean JSON under the result key and the merged
                // selection under "updatedTest".
                intent.putExtra(result, teamBeanString);
                intent.putExtra("updatedTest", Converter.convertTestBeansToJson(temp));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The slide animation is set before finish() so it applies to this transition.
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * Wires the list, its adapter, search filtering and keyboard hiding; onCreateView calls it
     * once per view creation with the prepared testBeans.
     */
    private void listset(final ArrayList<TestBean> tests,ListView lists){

        Log.e("listset Package ", "method ");
        lists.setTextFilterEnabled(false);

        // The adapter receives the existing selection, the rows to show, the mode and the
        // selection limit, together with this fragment as both callback targets.
        PackageAdapterHolder testList = new PackageAdapterHolder(getContext(),amountConnect,existingTestBeans,tests,oldAct,maxSelect,mainPageConnect, R.layout.selected_list_item);
        testAddListAdapter = testList;
        lists.setAdapter(testList);
        testList.notifyDataSetChanged();

        lists.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping anywhere on a row forwards to the row's add icon, so row taps and icon
                // taps go through the same adapter click handler.
                ImageView imageView = (ImageView) view.findViewById(R.id.add);
                imageView.performClick();
            }
        });

        PackageAdapterHolder finalTestList = testList;
        lists.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so the list still scrolls; the
                // touch only closes the soft keyboard.
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.w("clear ", "clear ");
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count)
            {
                Log.w("s", "s "+s);
                    String str=s.toString();
                    Log.w("my string ", "get string "+str);
                    Log.w("str", "lower case "+str);
                    // Each keystroke passes the full text to the adapter's filter; an empty string
                    // is handed to the filter like any other value.
                    finalTestList.getFilter().filter(str);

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
                // Enter closes the keyboard; every branch returns false, so Enter and Back also
                // continue to the default key handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    Log.e("event", "captured");
                    return false;
                }
                else if((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK))
                {
                    Log.e("Back event Trigered", "Back event");
                    return false;
                }


                return false;
            }
        });

    }

    /**
     * Callback with the selection count, the test codes and the selected beans. It refreshes the
     * bottom bar count and total, then saves the selected beans as the stored package list.
     */
    @Override
    public void collectDatas(int totalNumbers,String testcodes,ArrayList<TestBean> tempTestBean1)
    {

        Log.w("COLLECT DATAS 2", "SIZE OF BEAN 2 "+ tempTestBean1.size());
        Log.w("TESTCODE", "TESTCODE "+testcodes+"\n"+StaticValues.packageAdapterAddClickCheck+"\n"+StaticValues.packageCode
                +"\n"+StaticValues.packageSubCategoryCode+"\n"+StaticValues.packageSubCategoryName);
        Log.w("COLLECT DATAS Package ", "COLLECT DATAS Package "+ Converter.convertTestBeansToJson(tempTestBean1)+"\n" + packageTests.size());
        // The stored standalone tests are read again on each callback so their amounts are
        // included in the total.
        retrieveTestList = Util.retrieveFromSharedPrefrenceS(getContext(),"ExistingTestList");
        Log.e("RRRRR ", "RRRRRR "+retrieveTestList);
        if(retrieveTestList.equalsIgnoreCase(""))
        {
            retrieveTestList = "[]";
        }
        testType = Converter.convertJsonToTestBeans(retrieveTestList);
        ArrayList<String> tempPass = new ArrayList<>();
        this.tempTestBean = tempTestBean1;
        this.testCodes = testcodes;
        Log.d("code",""+testcodes);
        Log.d("TOTAL VALUE",""+totalNumbers);

        // In cancel mode the bottom bar stays hidden and no totals are computed, but the selection
        // below is still saved.
        if(oldAct.equalsIgnoreCase(cancel))
        {
            bottomLayout.setVisibility(View.GONE);
        }
        else
        {
            String total="0";
            // Only a positive count adds amounts: selected beans at 400 and 600 plus a stored test
            // at 250 give "1250". With a count of zero, total stays "0" even when tests are
            // stored.
            if(totalNumbers > 0)
            {
                Log.w("Testing ","size of bean : "+String.valueOf(tempTestBean.size()));
                Log.w("Testing ","size of bean : "+tempTestBean);
                Log.w("Testing ","testcodes spilited  : "+tempPass);
                total = "0";

                String[] parts = testcodes.split(",");
                bottomLayout.setVisibility(View.VISIBLE);
                tempTestArray = tempTestBean;
                int k = 0;

                Log.e("ascassc ", "asx "+tempTestArray.size());
                // Iterate over the array and find the amount of each test
                for (int i= 0; i<tempTestArray.size();i++)
                {
                    // Gets the test bean from the array list
                    TestBean testBean = tempTestArray.get(i);

                    // Gets the test amount as val string value
                    String val = testBean.getTestAmt();

                    // Converts the val from string to int, and stores in k.
                    k= k + Integer.parseInt(val);

                    // val2 is the new string value of the k(int value).
                    String val2 = String.valueOf(k);
                    total = val2;
                }

                for (int i= 0; i<testType.size();i++)
                {
                    // Gets the test bean from the array list
                    TestBean testBean = testType.get(i);
                    Log.d("String testBean1", "" + testBean);
                    Log.d("String test array2", "" + testType);

                    // Gets the test amount as val string value
                    String val = testBean.getTestAmt();
                    Log.d("String amt", " val3 " + val);

                    // Converts the val from string to int, and stores in k.
                    k = k + Integer.parseInt(val);

                    // val3 is the new string value of the k(int value).
                    String val3 = String.valueOf(k);
                    total = val3;
                }

            }

            // A count of zero sets "0 Test selected" and a zero amount here; the lines after that
            // write the same texts again. The count shown is totalNumbers alone, so two selected
            // packages give "2 Test's selected".
            if(totalNumbers == 0)
            {
                addtion.setText(totalNumbers + " Test selected");
                String res = "(" + getActivity().getResources().getString(R.string.rupeesSymbol)+ "0)";
                amountAddition.setText(res);
            }
            if(totalNumbers>1)
            {
                addtion.setText(totalNumbers + " Test's selected");
            }
            else
            {
                addtion.setText(totalNumbers +" Test selected");
            }


            String res = "(" + getActivity().getResources().getString(R.string.rupeesSymbol) + total +")";
            amountAddition.setText(res);
        }
        Log.w("12121 ", "131313 "+tempTestBean.size());
        // Overwrites the stored package list with the beans from the callback; onCreateView and
        // sendToDesc read this key later. The read-back result below is not kept.
        Util.storedIntoSharedPreference(getContext(),existingPackage,Converter.convertTestBeansToJson(tempTestBean));
        String retreiveToListP = Util.retrieveFromSharedPrefrenceS(getContext(),existingPackage);
        Converter.convertJsonToTestBeans(retreiveToListP);
        Log.e("EEEEEEE ", "EEEEEEE "+ existingTestBeans.size());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            Log.d("BACK", "");

            // The home button is consumed here without other action; every other item goes to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);

    }



    /**
     * Copies state from stored selections onto catalogue rows. For each row it scans only
     * "PACKAGE" entries of existingList. An entry with a date or time and the same availability id
     * gives the row its date, time and slot and sets its availability flag. An entry with the same
     * package code gives the row its checked flag. If any package matched, the list is rebuilt in
     * place from the matched and unmatched rows using Util.filteredTestBean.
     */
    private void checkBoolean(ArrayList<TestBean> existingList, ArrayList<TestBean> testBeanArrayList) {
        Log.e("inside Package tab ", "check boolean ");
        Boolean exists = false;
        Boolean existsPacakge = false;
        ArrayList<TestBean> unchange = new ArrayList<>();
        ArrayList<TestBean> finalPacakge = new ArrayList<>();
        for (int i=0;i<testBeanArrayList.size();i++) {
                exists = false;
                for (int j = 0; j < existingList.size(); j++)
                {
                    if(existingList.get(j).getType().equalsIgnoreCase("PACKAGE")) {
                        // The schedule copy depends only on availability id, not package code, so
                        // a row can take a slot from a different stored package that shares its
                        // availability id.
                        if ((existingList.get(j).getSchedule_date() != null || existingList.get(j).getSchedule_time() != null)) {
                            if (existingList.get(j).getAvailability_id() == testBeanArrayList.get(i).getAvailability_id()) {
                                testBeanArrayList.get(i).setSchedule_date(existingList.get(j).getSchedule_date());
                                testBeanArrayList.get(i).setSchedule_time(existingList.get(j).getSchedule_time());
                                testBeanArrayList.get(i).setSlotid(existingList.get(j).getSlotid());
                                testBeanArrayList.get(i).setAvailExists(true);
                            }
                        }

                        // Package codes are compared ignoring case; a row matching two stored
                        // entries is added to finalPacakge twice.
                        if (existingList.get(j).getPackage_code().equalsIgnoreCase(testBeanArrayList.get(i).getPackage_code())) {
                            exists = true;
                            existsPacakge = true;
                            testBeanArrayList.get(i).setChecked(existingList.get(j).isChecked());
                            finalPacakge.add(testBeanArrayList.get(i));
                        }
                    }
                }
                // Rows with no matching package code are kept apart so they can be combined with
                // the matched rows below.
                if (!exists) {
                    unchange.add(testBeanArrayList.get(i));
                }
        }

        // If nothing matched, the list is left as it was apart from any schedule fields copied
        // above; clear and addAll work in place, so callers holding this list object see the
        // change.
        if(existsPacakge){
            testBeanArrayList.clear();
            testBeanArrayList.addAll(Util.filteredTestBean(finalPacakge, unchange));
        }

        Log.d("updateList","last"+existingList.size());
        Log.d("updateList","last"+testBeanArrayList.size());
    }

    /**
     * Static so callers can use it without an instance; it returns one new list with stored tests
     * first, then stored packages, and an empty stored value counts as no entries.
     */
    public static ArrayList<TestBean> sendToDesc(Activity activity)
    {
        ArrayList<TestBean> temp = new ArrayList<>();
        sendJsonTest = Util.retrieveFromSharedPrefrenceS(activity,"ExistingTestList");
        sendJsonPackage = Util.retrieveFromSharedPrefrenceS(activity,"ExistingPackageList");
        if(sendJsonTest.equalsIgnoreCase(""))
        {
            sendJsonTest = "[]";
        }
        if(sendJsonPackage.equalsIgnoreCase(""))
        {
            sendJsonPackage = "[]";
        }
        ArrayList<TestBean> testListArray = Converter.convertJsonToTestBeans(sendJsonTest);
        ArrayList<TestBean> packageListArray = Converter.convertJsonToTestBeans(sendJsonPackage);
        Log.w("1090900 " , "v1233 "+testListArray.size());
        Log.w("3e34 " , "cvfef2 "+packageListArray.size());
        temp.addAll(testListArray);

        temp.addAll(packageListArray);

        Log.w("11100 ", "1100000 "+temp.size()+"\n"+ Converter.convertTestBeansToJson(temp));
        return temp;
    }

    /**
     * MainPageConnect callback for an encrypted server reply. It decrypts the reply, parses a
     * ReqResponse and branches on its TCD code: package test lists or package content.
     */
    @Override
    public void connect(String result) {

        Log.w("connect","connect ");
        String dataa = "";
        String b = result.trim();
        Log.w("connect res","result "+b);

        try {
            // If decryption throws, a toast is shown and the dialog is dismissed, and dataa stays
            // empty.
            dataa = BackgroundProcess.securityAES_RES.getDecryptData(b);
            Log.w("connect data", "data " + dataa);
        }catch (Exception e){
            Log.w("error", "no connection "+e);
            Toast.makeText(getActivity(),"Connection Lost..Please try again",Toast.LENGTH_SHORT).show();
            StaticValues.progressDialog.dismiss();
        }
        Log.w("--- Trace Response---", dataa);
        ReqResponse resp = JSONConverter.convertJsonToReqResponse(dataa);
        Log.w("111",": "+resp+"\n"+resp.getTCD()+"\n"+StaticValues.mobileverify+",,"+resp.getTMG());

        // The package test list reply sets a StaticValues flag, and an empty TMG dismisses the
        // dialog and shows an error toast.
        if(resp.getTCD().equalsIgnoreCase(StaticValues.testListForPackages))
        {
            StaticValues.packageTestListHitResponse = true;
            ArrayList<PackageTest> result_list = new ArrayList<>();

            Log.w("Test List for ", "current package "+resp.getTMG());

            if(resp.getTMG().equalsIgnoreCase(""))
            {
                StaticValues.progressDialog.dismiss();
                Toast.makeText(getActivity(), "Some error occured while processing test list for current package",Toast.LENGTH_SHORT).show();
            }
            else
            {
                StaticValues.progressDialog.dismiss();

                ArrayList<String> testListName = new ArrayList<>();
                String testListString = Util.getReplyData(resp.getTMG());
                JSONArray jresult;
                try {
                    // An empty JSON array adds one empty name and no PackageTest, so the detail
                    // screen would receive an empty test list.
                    jresult = new JSONArray(testListString);

                    if(jresult.length() == 0)
                    {
                        testListName.add("");
                    }
                    else {
                        for (int i=0;i<jresult.length();i++) {
                            JSONObject jsonObject = jresult.getJSONObject(i);

                            String testname = jsonObject.getString("testName");
                            String dept_code = jsonObject.getString("deptCode");
                            String deptname = jsonObject.getString("deptName");

                            String preference = "NO";
                            // Fasting defaults to "NO" when the entry has no "fasting" field.
                            if(jsonObject.has("fasting"))
                            {
                                preference = jsonObject.getString("fasting");
                            }

                            // Each entry becomes a PackageTest tied to StaticValues.packageCode,
                            // with a zero amount, no schedule and unchecked state; "testType"
                            // fills three of the fields.
                            PackageTest package_test = new PackageTest(jsonObject.getString("testCode"),
                                    jsonObject.getString("testType"), jsonObject.getInt("availabilityid"),
                                    testname, StaticValues.packageCode, 0, null,
                                    null, false, "0",
                                    jsonObject.getString("testType"), deptname, dept_code, jsonObject.getString("testType"),
                                    preference);

                            result_list.add(package_test);
                            testListName.add(testname);

                            String testcode = jsonObject.getString("testCode");
                            int avail_id = jsonObject.getInt("availabilityid");
                            int id = jsonObject.getInt("id");
                            if (!(testcode == null)) {
                                // Each code is inserted into the static testcodestemp list at
                                // index i of this reply.
                                testcodestemp.add(i,jsonObject.getString("testCode"));
                            }

                            Log.w("TTCCCC ", "TTTCC "+testcode+"\n"+avail_id+"\n"+id+"\n"+testname+"\n"+StaticValues.packageCode);
                            // When tests should be attached to a stored package, each entry is
                            // also appended to packageTests, which
                            // insertTestArrayListInsidePackage uses and then clears.
                            if(StaticValues.checkTestListInsidePackageBean)
                            {
                                Log.w("Hoe many ", "times in this "+i);
                                packageTests.add(package_test);
                                Log.w("Pacjh ", "Tet "+ Converter.convertpackageTestsToJson(packageTests));
                            }
                        }
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

                Log.w("FINAL PACKAGE Test ", "FINAL PT "+ Converter.convertpackageTestsToJson(packageTests));

                Log.w("Final ", "Array List "+testListName.toString()+"\n"+StaticValues.checkTestListInsidePackageBean);
                // Without the attach flag the package's tests open in TestDetailsActivity with the
                // package name and amount from StaticValues; with it the tests are written into
                // the stored package instead.
                if(!StaticValues.checkTestListInsidePackageBean)
                {
                    Intent intent = new Intent(getActivity(), TestDetailsActivity.class);
                    intent.putExtra("TestDetails",StaticValues.packageName);
                    intent.putExtra("TestList",Converter.convertpackageTestsToJson(result_list));
                    intent.putExtra("testAmt",StaticValues.packageAmt);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); //animation left to right
                }
                else
                {
                    insertTestArrayListInsidePackage();

                }
            }
        }
        else if(resp.getTCD().equalsIgnoreCase(StaticValues.packageContentRequest))
        {
            Log.e("Content HH ","response HH " +resp.getTMG());
            Util.packageInformationNewResponse(getActivity(), resp.getTMG());
        }
    }

    /**
     * Attaches the collected packageTests to the first stored package whose code matches
     * StaticValues.packageCode, saves the list, and gives a fresh parsed copy to the adapter.
     */
    public void insertTestArrayListInsidePackage()
    {
        Log.w("Inside testRa", "Oacpkx "+Util.retrieveFromSharedPrefrenceS(getContext(),existingPackage));
        ArrayList<TestBean> testBeans = Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(getContext(),existingPackage));
        for(int i=0;i<testBeans.size();i++)
        {
            Log.e("Bef Add CHECK ", "CHECK "+testBeans.get(i).getPackageTests());
            // The break means only the first matching package is updated; with no match the list
            // is saved back as it was.
            if(testBeans.get(i).getPackage_code().equalsIgnoreCase(StaticValues.packageCode))
            {
                Log.w("True ", "T "+ Converter.convertpackageTestsToJson(packageTests));
                testBeans.get(i).setPackageTests(packageTests);
                testBeans.get(i).setCheckExistenceOnPackageTest(true);
                Log.w("sdvsdfs ", "cdscs "+Converter.convertTestBeansToJson(testBeans));
                break;
            }
            else
            {
                Log.e("Aft Add CHECK ", "Aft CHECK "+testBeans.get(i).getPackageTests());
            }
        }

        // Saving happens before packageTests.clear() below, so the stored JSON keeps the tests
        // even though the bean referred to the list that gets cleared.
        Util.storedIntoSharedPreference(getContext(),existingPackage,Converter.convertTestBeansToJson(testBeans));

        Log.w("Inside testRa2", "Oacpkx2 "+testBeans.size()+" \n "+Util.retrieveFromSharedPrefrenceS(getContext(),existingPackage));
        ArrayList<TestBean> refresh1stPageList = new ArrayList<>();
        refresh1stPageList = Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(getContext(),existingPackage));

        Log.e("EEEEEEEM ", "EEEEEEEM "+ existingTestBeans.size()+"\n"+Converter.convertTestBeansToJson(existingTestBeans));
        Log.e("EEEEEEEMCHECK ", "EEEEEEEMCHECK "+ refresh1stPageList.size()+"\n"+Converter.convertTestBeansToJson(refresh1stPageList));
        // The adapter receives a copy re-parsed from preferences, not the beans changed above.
        PackageAdapterHolder.updateExistingtestBeansWithPackageTests(refresh1stPageList);

        // Cleared so the next test list reply starts with an empty list instead of adding to this
        // package's tests.
        packageTests.clear();
    }
}
