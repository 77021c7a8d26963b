/*
 * Shows the tests and packages of one order, lets the list adapter change them, and keeps totals,
 * saved preferences and the hc, prandial and disposal charge rows in step. onCreate reads the
 * order (TeamBean JSON) and its existing tests from intent extras on the "desc" or "cancel" path.
 * It then passes itself to ViewTestRecycleAdapter as both AmountConnect and MainPageConnect. Each
 * collectDatas call re-sums amounts, rebuilds the new-test code string and refreshes the JSON that
 * backButton returns to DescrpAct. The static activity and accuracyCheckInClass fields connect the
 * static location helpers with onResume.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.adapter.ViewTestRecycleAdapter;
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

public class ViewTestList extends AppCompatActivity implements AmountConnect,MainPageConnect {
    /**
     * Holds the list from the latest collectDatas call. It stays empty until the first callback,
     * so populateTestPackageData and sendActivity see no items before that.
     */
    ArrayList<TestBean> testBeans=new ArrayList<>();
    Button button;
    ListView listView;
    ViewTestRecycleAdapter viewTestAdapter;
    TextView hccharge,prandial,hcchargeViewTest_amount,prandial_amtViewTest_amount,noData,disposal_amtViewTest,disposal_amtViewTest_amount;
    LinearLayout extraChargeLayout,listviewlayout,nodataLayout,noDataLayout,recyclerLayout;
    View amountUpView;
    private String oldAct;
    private TeamBean teamBean=new TeamBean();
    /**
     * Parsed from the "existing" extra in onCreate. It stays empty when oldAct is neither "desc"
     * nor "cancel", and then the no-data layout is shown.
     */
    ArrayList<TestBean> existingTestBeans=new ArrayList<>();
    String packageList,teamBeanString,testBeanString,testList,fetchTest;
    /**
     * JSON that backButton sends to DescrpAct. Both start as the incoming extras and are replaced
     * in collectDatas after each change, so back navigation carries the edited order and list.
     */
    private String backTeamBeanString,backTestBeanString;
    /**
     * Set in onCreate so the static methods redirectLocation and accuracyCheck can reach a screen.
     * It points at the most recently created instance.
     */
    ActionBar actionBar;static Activity activity;
    AmountConnect amountConnect;
    MainPageConnect mainPageConnect;
    /**
     * Written only by accuracyCheck. As a static int it starts at 0, so onResume calls
     * redirectSettings until accuracyCheck has stored 2.
     */
    static int accuracyCheckInClass;

    /**
     * Set to "desc" only for a Completed order opened on the "desc" path. Nothing here resets it,
     * so the value stays for later instances in the same process.
     */
    public static String oldActivity="";
    /**
     * True only on the "cancel" path. It is handed to the adapter constructor in onCreate.
     */
    RecyclerView recyclerView;boolean addClick = false;
    /**
     * Shared by onCreate and backButton: result is the extra key for the order JSON, and cancel is
     * both an oldAct value and a "page" extra value.
     */
    String result="RESULT",cancel="cancel";

    @Override
    public void onResume(){
        super.onResume();
        Log.w("Accuracy check ","in class "+accuracyCheckInClass);
        if(accuracyCheckInClass==2){
            Log.w("Start timer for ","for accuracy "+accuracyCheckInClass);
            Util.startTimer(activity);
        }else{
            Util.redirectSettings(activity);
        }
    }

    /**
     * Sets the bar title, then lets Util configure the back arrow. Presses on that arrow arrive in
     * onOptionsItemSelected as android.R.id.home.
     */
    private void loadActionBar(){
        actionBar=getSupportActionBar();
        actionBar.setTitle("View Test/Package(s)");
        Util.actionBarSettingsBackButton(actionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartlist);
        // Assigned before Util.resumeClass and before any static helper or
        // hcPrandialImplementation call reads the static field.
        activity=ViewTestList.this;
        Util.resumeClass(activity);
        amountConnect=ViewTestList.this;
        mainPageConnect=ViewTestList.this;
        // Decides which intent extras are read below and which branch backButton takes when
        // leaving.
        oldAct=Util.getValuesFromOldAct(getIntent());
        Log.w("OLD ACTCARTUPD ","OD ACT "+oldAct);
        loadActionBar();
        // The "desc" and "cancel" branches read the same extras. Only "desc" checks for a
        // Completed status, and only "cancel" sets addClick.
        if(oldAct.equalsIgnoreCase("desc")){
            teamBeanString=getIntent().getStringExtra(result);
            Log.d("TEAMMIN123","desc "+teamBeanString);
            teamBean=Converter.convertJsonToTeamBean(teamBeanString);
            Log.w("ndkn23 ","vw465b "+teamBean.getNewTests());
            backTeamBeanString=teamBeanString;
            // A case-insensitive match, so "completed" also sets the static marker.
            if(teamBean.getStatus().equalsIgnoreCase("Completed")){
                oldActivity="desc";
            }
            // The TestCode preference is written only when getNewTests() is non-empty, so an empty
            // value never replaces an existing one from here.
            if(!TextUtils.isEmpty(teamBean.getNewTests())){
                Util.storedIntoSharedPreference(getApplicationContext(),"TestCode",teamBean.getNewTests());
            }

            // The "existing" extra carries the current test list as JSON. It is kept unchanged in
            // backTestBeanString until collectDatas replaces it.
            testBeanString=getIntent().getStringExtra("existing");
            Log.d("TEAMMIN11","existingff"+testBeanString);
            existingTestBeans=Converter.convertJsonToTestBeans(testBeanString);
            backTestBeanString=testBeanString;
            fetchTest=teamBean.getTest();
            Log.w("FETCH TEST AA","FETCH TESTSS "+fetchTest);
        }else if(oldAct.equalsIgnoreCase(cancel)){
            teamBeanString=getIntent().getStringExtra(result);
            Log.d("TEAMMIN","desc "+teamBeanString);
            teamBean=Converter.convertJsonToTeamBean(teamBeanString);
            Log.w("ndkn23 ","vw465b "+teamBean.getNewTests());
            backTeamBeanString=teamBeanString;
            Log.w("dwqdq","ewew "+teamBean.getNewTests());
            if(!TextUtils.isEmpty(teamBean.getNewTests())){
                Util.storedIntoSharedPreference(getApplicationContext(),"TestCode",teamBean.getNewTests());
            }

            testBeanString=getIntent().getStringExtra("existing");
            Log.d("TEAMMIN","existingas"+testBeanString);
            existingTestBeans=Converter.convertJsonToTestBeans(testBeanString);
            backTestBeanString=testBeanString;
            fetchTest=teamBean.getTest();
            Log.w("FETCH TEST ","FETCH TEST "+fetchTest);
            addClick=true;
        }
        Log.w("fdfdbfbfgb ","fbvfbgfbvbfvfv "+Converter.convertTestBeansToJson(existingTestBeans));
        Log.w("ini ","OA "+teamBean.getOrder_amount());
        Log.w("backteamstring ","before collect datas "+backTeamBeanString);
        hccharge=findViewById(R.id.hcchargeViewTest);
        prandial=findViewById(R.id.prandial_amtViewTest);
        recyclerView=findViewById(R.id.recyclerviewtest);
        button=findViewById(R.id.viewButton);
        noData=findViewById(R.id.noData);
        extraChargeLayout=findViewById(R.id.extraChargeLayout);
        hcchargeViewTest_amount=findViewById(R.id.hcchargeViewTest_amount);
        prandial_amtViewTest_amount=findViewById(R.id.prandial_amtViewTest_amount);
        amountUpView=findViewById(R.id.amountUpView);
        noDataLayout=findViewById(R.id.noDataLayout);
        listviewlayout=findViewById(R.id.listViewLayout);
        disposal_amtViewTest=findViewById(R.id.disposal_amtViewTest);
        disposal_amtViewTest_amount=findViewById(R.id.disposal_amtViewTest_amount);
        // noData gets the bold typeface helper; the charge labels and amounts get the regular one.
        TextView[] tvsb={noData};
        TextView[] tvs={prandial,hccharge,prandial_amtViewTest_amount,hcchargeViewTest_amount,disposal_amtViewTest,disposal_amtViewTest_amount};

        Util.setTextViewTypeFaceB(tvsb,getApplicationContext());
        Util.setTextViewTypeFaceR(tvs,getApplicationContext());
        // An empty list hides the list and every charge label, amount and divider. Otherwise the
        // list is shown and hcPrandialImplementation decides each charge row.
        if(existingTestBeans.size()==0){
            noDataLayout.setVisibility(View.VISIBLE);
            listviewlayout.setVisibility(View.GONE);
            hccharge.setVisibility(View.GONE);
            prandial.setVisibility(View.GONE);
            disposal_amtViewTest.setVisibility(View.GONE);
            disposal_amtViewTest_amount.setVisibility(View.GONE);
            hcchargeViewTest_amount.setVisibility(View.GONE);
            prandial_amtViewTest_amount.setVisibility(View.GONE);
            amountUpView.setVisibility(View.GONE);
            extraChargeLayout.setVisibility(View.GONE);
        }else{
            noDataLayout.setVisibility(View.GONE);
            listviewlayout.setVisibility(View.VISIBLE);
            // Passes the static activity, which was set to this screen at the top of onCreate.
            hcPrandialImplementation(activity,existingTestBeans);
        }
        Log.w("teambean ","hc charge "+teamBean.getHc_charge());
        Log.w("teambean ","prandial charge "+teamBean.getPrandial());
        Log.w("teambean ","disosal charge "+teamBean.getDamount());
        Log.e("asxsax ","ascac "+existingTestBeans.size()+" , "+Converter.convertTestBeansToJson(existingTestBeans));
        // The same instance goes in twice, once per callback interface. The adapter receives the
        // existingTestBeans list itself, together with addClick.
        viewTestAdapter=new ViewTestRecycleAdapter(this,amountConnect,mainPageConnect,existingTestBeans,R.layout.selected_list_item,addClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(viewTestAdapter);
        viewTestAdapter.notifyDataSetChanged();
        Log.w("678787 ","787877878 "+existingTestBeans.size());
    }



    @Override
    public void collectDatas(int pos,String oper,ArrayList<TestBean> tests) {
        Log.w("dscdsc ","dscdsc "+tests.size()+" , "+oper);
        // When the last item is gone, the same views as the empty case in onCreate are hidden, and
        // both hc and prandial amounts are reset to the rupee symbol followed by 0.
        if (tests.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            listviewlayout.setVisibility(View.GONE);
            hccharge.setVisibility(View.GONE);
            prandial.setVisibility(View.GONE);
            disposal_amtViewTest.setVisibility(View.GONE);
            disposal_amtViewTest_amount.setVisibility(View.GONE);
            hcchargeViewTest_amount.setVisibility(View.GONE);
            prandial_amtViewTest_amount.setVisibility(View.GONE);
            amountUpView.setVisibility(View.GONE);
            extraChargeLayout.setVisibility(View.GONE);
            hcchargeViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+"0");
            prandial_amtViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+"0");
        }
        // Must be set before populateTestPackageData runs, because that method reads this field
        // rather than the argument.
        this.testBeans = tests;
        backTestBeanString=Converter.convertTestBeansToJson(tests);
        // Sums getTestAmt as floats. For example, "250" and "100.5" give 350.5. A non-numeric
        // amount makes parseFloat throw NumberFormatException.
        float amt = 0;
        Log.w("cal test code ","c tc c "+populateTestPackageData().toString());
        StringBuilder sb = new StringBuilder();
        for(int i = 0;i < testBeans.size();i++) {
            Log.w("TTTT", "AAAMMTTT " + testBeans.get(i).getTestAmt());
            Log.e("GET GET ","GETGET "+testBeans.get(i).getPackage_name());
            if(testBeans.get(i).getPackageTests().size()!=0){
                for(int j=0;j<testBeans.get(i).getPackageTests().size();j++){
                    Log.e("GETGET ","GETGET "+j);
                }
            }
            amt = amt + Float.parseFloat(testBeans.get(i).getTestAmt());
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(testBeans.get(i).getTestCode());
        }
        Log.w("get sum ", "get sum " + amt);
        // Stored through String.valueOf(float), so a total of 350 becomes "350.0". An empty list
        // gives "0.0".
        teamBean.setOrder_amount(String.valueOf(amt));
        Log.w("Populate test ","package data "+populateTestPackageData().toString());
        // Replaces the new-test codes with the comma list built from the current items. An empty
        // list gives an empty string here.
        teamBean.setNewTests(populateTestPackageData().toString());
        // Re-serialised after the amount and codes change, so backButton and sendActivity send the
        // updated order.
        backTeamBeanString=Converter.convertTeamBeanToJson(teamBean);
        Log.w("backteamString ","collect Data "+backTeamBeanString);
        // Writes the TEST and PACKAGE subsets to preferences on every change, including empty
        // lists.
        splitDatas(testBeans);
        Log.e("BBEE ","SSIIZ "+testBeans.size());
        // Only a non-empty list redraws the charge rows; the empty case above has already hidden
        // them.
        if(testBeans.size()>0){
            hcPrandialImplementation(activity,testBeans);
        }
        // Keeps the full current list, not only the split subsets, under SelectedTest.
        Util.storedIntoSharedPreference(getApplicationContext(),"SelectedTest", Converter.convertTestBeansToJson(tests));
        Log.e("VISIBILITY ","TEXTLABleS "+extraChargeLayout.getVisibility()+" \n "+amountUpView.getVisibility()+hccharge.getVisibility()+" \n "+hccharge.getText().toString()+hcchargeViewTest_amount.getVisibility()+" \n "+hcchargeViewTest_amount.getText().toString()+prandial.getVisibility()+" \n "+prandial.getText().toString()+prandial_amtViewTest_amount.getVisibility()+" \n "+prandial_amtViewTest_amount.getText().toString());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backButton();
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed(){
        backButton();
        finish();
    }

    /**
     * On "desc", DescrpAct gets page "select" with both the order JSON and the updated test list.
     * On "cancel", it gets page "cancel" with the order JSON only.
     */
    public void backButton(){
        Log.w("fefdv ","dscsdc "+oldAct);
        if(oldAct.equalsIgnoreCase("desc")) {
            Intent i = new Intent(getApplicationContext(), DescrpAct.class);
            i.putExtra("page", "select");
            i.putExtra(result, backTeamBeanString);
            i.putExtra("updatedTest", backTestBeanString);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }else if(oldAct.equalsIgnoreCase(cancel)){
            Intent i = new Intent(getApplicationContext(), DescrpAct.class);
            i.putExtra("page", cancel);
            i.putExtra(result, backTeamBeanString);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    /**
     * Opens DescrpAct with page "viewlist", the current list and the order JSON, sliding in from
     * the right. Unlike backButton it does not finish this screen.
     */
    public void sendActivity(){
        Log.w("scsdcsddc ","dbgfgbg "+oldAct);
        Intent i=new Intent(getApplicationContext(), DescrpAct.class);
        i.putExtra("page","viewlist");
        i.putExtra("VIEWLIST", Converter.convertTestBeansToJson(testBeans));
        i.putExtra("TEAMBEANSTRINGS",backTeamBeanString);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    /**
     * Sorts items by a case-insensitive type match. For example, types TEST, package and OTHER
     * give one test and one package, and the OTHER item goes into neither stored list.
     */
    public void splitDatas(ArrayList<TestBean> tests){
        ArrayList<TestBean> TestList=new ArrayList<>();
        ArrayList<TestBean> PackageList=new ArrayList<>();
        for(int j=0;j<tests.size();j++) {
            if (tests.get(j).getType().equalsIgnoreCase("TEST")) {
                TestList.add(tests.get(j));
            }else if (tests.get(j).getType().equalsIgnoreCase("PACKAGE")){
                PackageList.add(tests.get(j));
            }
        }
        Log.w("0900 ","09090 "+TestList.size()+"\n"+PackageList.size());
        Util.storedIntoSharedPreference(getApplicationContext(),"ExistingTestList",Converter.convertTestBeansToJson(TestList));
        Util.storedIntoSharedPreference(getApplicationContext(),"ExistingPackageList",Converter.convertTestBeansToJson(PackageList));
    }

    /**
     * Builds the code list from the testBeans field: a TEST contributes getTestCode and a PACKAGE
     * contributes getPackage_code. Other types are skipped, so no empty entries appear. For
     * example, TEST T1, PACKAGE P9 and TEST T2 give "T1,P9,T2".
     */
    private StringBuilder populateTestPackageData() {
        Log.w("POPULATE TEST ","package list ");
        StringBuilder populateTestCode=new StringBuilder();
        Log.w("CONVERTER ","testBeans list pop "+Converter.convertTestBeansToJson(testBeans));
        if(testBeans.size()!=0) {
            Log.w("TESTBEAN s populate ","size here "+testBeans.size());
            for(int i=0;i<testBeans.size();i++){
                if(testBeans.get(i).getType().equalsIgnoreCase("TEST")) {
                    // A comma goes in only before the second and later codes, so there is never a
                    // leading or trailing comma.
                    if (populateTestCode.length() > 0) {
                        populateTestCode.append(",");
                    }
                    populateTestCode.append(testBeans.get(i).getTestCode());
                }else if(testBeans.get(i).getType().equalsIgnoreCase("PACKAGE")){
                    if (populateTestCode.length() > 0) {
                        populateTestCode.append(",");
                    }
                    populateTestCode.append(testBeans.get(i).getPackage_code());
                }
            }
        }
        Log.w("append test code ","append test code "+populateTestCode.toString());
        return populateTestCode;
    }


    /**
     * Static entry point that needs onCreate to have set activity; it passes that screen to
     * LocationOnOff_Similar_To_Google_Maps.enableLoc.
     */
    public static void redirectLocation() {
        new LocationOnOff_Similar_To_Google_Maps().enableLoc(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("another permission ", "another permission "+requestCode+"\n"+resultCode+"\n"+data);
        switch (requestCode) {
            case REQUEST_LOCATION:
                if(resultCode== RESULT_OK) {
                    Log.w("LOACATION Result OK ",""+resultCode);
                    Util.startTimer(activity);
                }else{
                    Log.w("LOACATION not OK ",""+resultCode);
                    Util.startTimer(activity);
                }
                break;

        }
    }
    /**
     * The request code compared against requestCode in onActivityResult.
     */
    static final int REQUEST_LOCATION = 199;

    /**
     * Stores the value before showing the alert, so the next onResume reads it to choose between
     * starting the timer and redirecting to settings.
     */
    public static void accuracyCheck(int classaccuracy){
        Log.w("Inside ","Team main screen "+classaccuracy);
        accuracyCheckInClass=classaccuracy;
        Util.showLocationAlert(activity,"NammaLab","Please set the location mode to HIGH ACCURACY ");
    }

    @Override
    public void connect(String result) {
        viewTestAdapter.notifyDataSetChanged();
        Log.w("connect","connect ");
        String tmp = result.trim();
        Log.w("connect res","result "+tmp);
        String str = "";
        // If decryption throws, a toast is shown, the shared progress dialog is dismissed, and str
        // stays empty for the parsing that follows.
        try {
            str = BackgroundProcess.securityAES_RES.getDecryptData(tmp);
            Log.w("connect data","data "+str);
        }catch(Exception e){
            Log.w("error", "no connection " + e);
            Toast.makeText(getApplicationContext(), "Connection Lost..Please try again", Toast.LENGTH_SHORT).show();
            StaticValues.progressDialog.dismiss();
        }
        Log.w("--- Trace Response---", str);

        ReqResponse reqResponse= JSONConverter.convertJsonToReqResponse(str);
        Log.w("111",": "+reqResponse+"\n"+reqResponse.getTCD()+"\n"+StaticValues.mobileverify+",,"+reqResponse.getTMG());
        // A package test-list reply either reports an error for an empty TMG or builds PackageTest
        // items and opens TestDetailsActivity.
        if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.testListForPackages)) {
            ArrayList<PackageTest> tests_array=new ArrayList<>();
            Log.w("Test List for ","current package "+reqResponse.getTMG());
            if (reqResponse.getTMG().equalsIgnoreCase("")) {
                StaticValues.progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Some error occured while processing test list for current package",Toast.LENGTH_SHORT).show();
            } else {
                StaticValues.progressDialog.dismiss();
                String test_msg = "";

                ArrayList<String> test_names = new ArrayList<>();
                // The payload is first passed through Util.getReplyData and then parsed as a JSON
                // array.
                str = Util.getReplyData(reqResponse.getTMG());

                //Test creation from json
                try {
                    JSONArray jsonArray = new JSONArray(str);
                    // An empty array adds one empty name but no PackageTest, so the details screen
                    // receives an empty test list.
                    if (jsonArray.length() == 0) {
                        test_msg = "";
                        test_names.add("");
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            test_msg = jsonObject.getString("testName");
                            test_names.add(test_msg);
                            String fastingval;
                            // Items without a "fasting" key default to "NO".
                            if (jsonObject.has("fasting")) {
                                fastingval = jsonObject.getString("fasting");
                            } else {
                                fastingval = "NO";
                            }
                            // Each item's code, type, availability id and name come from the JSON,
                            // and the package code from StaticValues. testType is passed in three
                            // positions.
                            PackageTest packageTest = new PackageTest(
                                    jsonObject.getString("testCode"),
                                    jsonObject.getString("testType"),
                                    jsonObject.getInt("availabilityid"),
                                    jsonObject.getString("testName"),
                                    StaticValues.packageCode,
                                    0,
                                    null,
                                    null,
                                    false,
                                    "0",
                                    jsonObject.getString("testType"),
                                    "",
                                    "",
                                    jsonObject.getString("testType"),
                                    fastingval
                            );
                            tests_array.add(packageTest);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //Display test in test details.
                Intent intent = new Intent(getApplicationContext(), TestDetailsActivity.class);
                intent.putExtra("TestDetails", StaticValues.packageName);
                intent.putExtra("TestList", Converter.convertpackageTestsToJson(tests_array));
                intent.putExtra("testAmt", StaticValues.packageAmt);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }

        } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.packageContentRequest)) {
            Log.e("Content HHV ", "response HH " + reqResponse.getTMG());
            Util.packageInformationNewResponse(activity,reqResponse.getTMG());
        }

    }

    /**
     * Sets the text and visibility of the hc, prandial and disposal rows from teamBean.
     * newtestadded comes from Util.checktestexist on the old and new test codes, and it stays
     * false when getNewTests is null.
     */
    public void hcPrandialImplementation(Activity activity,ArrayList<TestBean> tests){
        Log.e("IMP112 ","HCPC "+tests.size()+" , "+teamBean.getHc_charge()+" , "+teamBean.getPrandial()+" , "+teamBean.getHamount()+" , "+teamBean.getPamount());
        Boolean newtestadded=false;
        if (teamBean.getNewTests()!=null) {
            newtestadded= Util.checktestexist(teamBean.getTest(),teamBean.getNewTests());
        }
            // With StaticValues.ishccharge off, the hc label and amount are hidden and the amount
            // is set to 0. The extra-charge layout stays visible for the other rows.
            if (!StaticValues.ishccharge) {
                Log.e("FIRST Check ", "HC EXIS NO "+teamBean.getHc_charge());
                extraChargeLayout.setVisibility(View.VISIBLE);
                hccharge.setVisibility(View.GONE);
                hcchargeViewTest_amount.setVisibility(View.GONE);
                hcchargeViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+"0");
            } else {
                Log.e("HC EXIS ", "HC EXIS YS "+teamBean.getHc_charge());
                extraChargeLayout.setVisibility(View.VISIBLE);
                hccharge.setVisibility(View.VISIBLE);
                hcchargeViewTest_amount.setVisibility(View.VISIBLE);
                hccharge.setText(activity.getResources().getString(R.string.hc));
                // When newtestadded is true, an hc_charge of "0" shows getHamount instead. For
                // example, hc_charge "0" with hamount "50" displays the rupee symbol followed by
                // 50.
                if(newtestadded){
                    Log.e("HC EXIS ", "HC New test EXIS YS "+teamBean.getHc_charge());
                    if (teamBean.getHc_charge().equalsIgnoreCase("0")){
                        hcchargeViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+teamBean.getHamount());
                    }else{
                        hcchargeViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+teamBean.getHc_charge());
                    }
                }else{
                    // When newtestadded is false, an hc_charge of "0" hides the row. The text is
                    // still set, so it is ready if the row is shown again.
                    Log.e("HC EXIS ", "HC New test EXIS YS "+teamBean.getHc_charge());
                    if (teamBean.getHc_charge().equalsIgnoreCase("0")){
                        hcchargeViewTest_amount.setVisibility(View.GONE);
                        hccharge.setVisibility(View.GONE);
                    }
                    hcchargeViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+teamBean.getHc_charge());
                }
            }

        // Prandial follows the same pattern as hc, but it is gated by Util.prandialExistence on
        // the given list instead of a static flag.
        if (Util.prandialExistence(activity, tests)) {
            Log.e("PC EXIS ", "PR YES");
            Log.w("old test", "test :" + teamBean.getTest());
            Log.w("new test", "test :" + teamBean.getNewTests());
            Log.w("check test", "Exist :" + Util.checktestexist(teamBean.getTest(), teamBean.getNewTests()));
                extraChargeLayout.setVisibility(View.VISIBLE);
                prandial.setVisibility(View.VISIBLE);
                prandial_amtViewTest_amount.setVisibility(View.VISIBLE);
                prandial.setText(activity.getResources().getString(R.string.pc));
                if(newtestadded){
                    if (teamBean.getPrandial().equalsIgnoreCase("0")){
                        prandial_amtViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+teamBean.getPamount());
                    }else {
                        prandial_amtViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+teamBean.getPrandial());
                    }
                }else{
                    if (teamBean.getPrandial().equalsIgnoreCase("0")) {
                        prandial_amtViewTest_amount.setVisibility(View.GONE);
                        prandial.setVisibility(View.GONE);
                    }
                    prandial_amtViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+teamBean.getPrandial());
                }
        } else {
            Log.e("PC EXIS ", "PR NO");
            extraChargeLayout.setVisibility(View.VISIBLE);
            prandial_amtViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+"0");
        }

            // Disposal is gated by Util.disposalExistence and uses getDamount in every branch.
            if (Util.disposalExistence(activity, tests)) {
                Log.e("DIS EXIS ", "PR YES");
                Log.w("old test", "test :" + teamBean.getTest());
                Log.w("new test", "test :" + teamBean.getNewTests());
                Log.w("check test", "Exist :" + Util.checktestexist(teamBean.getTest(), teamBean.getNewTests()));
                extraChargeLayout.setVisibility(View.VISIBLE);
                disposal_amtViewTest.setVisibility(View.VISIBLE);
                disposal_amtViewTest_amount.setVisibility(View.VISIBLE);
                disposal_amtViewTest.setText(activity.getResources().getString(R.string.disposal));
                if(newtestadded){
                    if (teamBean.getDamount().equalsIgnoreCase("0")){
                        disposal_amtViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+teamBean.getDamount());
                    }else {
                        disposal_amtViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+teamBean.getDamount());
                    }
                }else{
                    if (teamBean.getDamount().equalsIgnoreCase("0")) {
                        disposal_amtViewTest_amount.setVisibility(View.GONE);
                        disposal_amtViewTest.setVisibility(View.GONE);
                    }
                    disposal_amtViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+teamBean.getDamount());
                }
            } else {
                Log.e("PC EXIS ", "PR NO");
                extraChargeLayout.setVisibility(View.VISIBLE);
                disposal_amtViewTest_amount.setText(activity.getResources().getString(R.string.rupeesSymbol)+"0");
            }

        // These checks run last, so they override the visibility chosen above. A row is hidden
        // whenever both of its amounts are "0", whatever newtestadded was.
        if(teamBean.getHamount().equalsIgnoreCase("0") && teamBean.getHc_charge().equalsIgnoreCase("0")) {
                hccharge.setVisibility(View.GONE);
                hcchargeViewTest_amount.setVisibility(View.GONE);
            }
        if(teamBean.getPamount().equalsIgnoreCase("0") && teamBean.getPrandial().equalsIgnoreCase("0")){
                prandial.setVisibility(View.GONE);
                prandial_amtViewTest_amount.setVisibility(View.GONE);
            }
        if(teamBean.getDamount().equalsIgnoreCase("0") && teamBean.getDamount().equalsIgnoreCase("0")) {
                disposal_amtViewTest.setVisibility(View.GONE);
                disposal_amtViewTest_amount.setVisibility(View.GONE);
            }
    }

}
