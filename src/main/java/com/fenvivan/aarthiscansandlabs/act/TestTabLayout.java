/*
 * Hosts a two-tab screen, Test and Packages, whose pages come from the Pager adapter inside a
 * ViewPager, with a search field in a custom action bar. onCreate loads the test and package lists
 * from shared preferences and reads the caller tag. For the callers "desc", "crt" and "cancel" it
 * decodes the team data and existing-test JSON from the extras while keeping the raw strings.
 * Leaving by back or home hands those raw strings to the caller's screen so it can rebuild its
 * state. Location-accuracy handling works through a static mode, a static instance and request
 * code 199.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.adapter.Pager;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class TestTabLayout extends AppCompatActivity {
    TabLayout tabLayout;
    EditText customSearch;
    private ActionBar actionBar;
    TeamBean teamBean = new TeamBean();
    /**
     * Tests already chosen, parsed from the "existing" extra in the desc case only.
     */
    ArrayList<TestBean> existingTestBeans = new ArrayList<>();
    /**
     * Accuracy mode set by accuracyCheck; only the value 2 lets onResume start the timer.
     */
    public static int accuracyCheckInClass;
    static Activity activity;
    String fetchTest;

    /**
     * Raw JSON strings from the extras, sent back unchanged by backButton.
     */
    private String oldAct,backTeamBeanString,backTestBeanString;
    /**
     * "RESULT" is the extras key for the team JSON; "cancel" is both a caller tag and the page
     * value sent back.
     */
    String result = "RESULT" , cancel = "cancel";

    String testBeanString;

    String testCode;

    static final int reqLoc = 199;

    String teamBeanString;

    ArrayList<TestBean> testTypeBeans = new ArrayList<>();
    ArrayList<TestBean> packageTypeBeans = new ArrayList<>();
    Activity getApplicationContext;



    Integer prgNo;
    /**
     * Set only through the static onActivityResult(EditText) overload.
     */
    static EditText editText2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablayout);
        activity = this;

        loadActionBar();

        // Both lists are read from the preference keys "TestList" and "PackageList".
        testTypeBeans = Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"TestList"));
        packageTypeBeans = Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"PackageList"));

        actionBar =  getSupportActionBar();
        Util.actionBarSettingsBackButton(actionBar);
        // Caller tag matched case-insensitively below; a value other than the three handled ones
        // leaves teamBean empty and fetchTest null, and backButton then starts no screen.
        oldAct = Util.getValuesFromOldAct(getIntent());

        Log.w("OLD ACT TEST ", "loooosssss "+oldAct);

        if (oldAct.equalsIgnoreCase("desc")){
            teamBeanString   = getIntent().getStringExtra(result);

            Log.d("TEAMMIN12 ", "desc "+teamBeanString);

            teamBean = Converter.convertJsonToTeamBean(teamBeanString);

            Log.w("ndkn23 ", "vw465b "+teamBean.getNewTests());

            backTeamBeanString = teamBeanString;
            // Falls back to 10 when the caller sent no "Progressno".
            prgNo = getIntent().getIntExtra("Progressno",10);

            Log.w("prgNo ", "prgNo "+prgNo);
            Log.w("dwqdq", "ewew "+teamBean.getNewTests());
            // The store runs only when getNewTests() is not empty, so an empty value is never written.
            if (!TextUtils.isEmpty(teamBean.getNewTests())){
                Util.storedIntoSharedPreference(getApplicationContext(),"TestCode",teamBean.getNewTests());
            }
            // The existing tests are parsed here, and the raw string is kept so back navigation
            // returns it as "updatedTest".
            testBeanString = getIntent().getStringExtra("existing");
            Log.d("TEAMMIN", "existing1213 "+testBeanString);
            existingTestBeans =Converter.convertJsonToTestBeans(testBeanString);
            backTestBeanString = testBeanString;

            fetchTest = teamBean.getTest();

            Log.w("FETCH TEST12  ", "FETCH TEST23 "+fetchTest);
        }else if (oldAct.equalsIgnoreCase("crt")){
            teamBeanString   = getIntent().getStringExtra(result);
            testBeanString = getIntent().getStringExtra("existing");

            Log.d("TEAMMIN", "crt "+teamBeanString);


            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            backTeamBeanString = teamBeanString;
            backTestBeanString = testBeanString;
            fetchTest = teamBean.getTest();

            Log.w("FETCH TEST ", "FETCH TEST "+fetchTest);
            Log.w("12121 6411", "223e2 fvdv "+backTestBeanString);
        }else if (oldAct.equalsIgnoreCase(cancel)){
            teamBeanString   = getIntent().getStringExtra(result);
            testBeanString = getIntent().getStringExtra("Existing");
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            backTeamBeanString = teamBeanString;
            fetchTest = teamBean.getTest();
        }


        tabLayout =  findViewById(R.id.tab_layout);
        // Tab positions 0 and 1 match the pager pages, and the Pager receives the tab count, 2.
        tabLayout.addTab(tabLayout.newTab().setText("Test"));
        tabLayout.addTab(tabLayout.newTab().setText("Packages"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = findViewById(R.id.pager);
        Pager adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        Log.w("before sdk", "");

        // Asks the parent not to intercept touches so enclosing scrolling views don't take the
        // swipe; returning false lets the ViewPager still handle the event.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.getParent().requestDisallowInterceptTouchEvent(true);

                return false;
            }
        });
        // Repeats the same request on every scroll step of a swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                viewPager.getParent().requestDisallowInterceptTouchEvent(true);
            }
        });
        // Swipes update the selected tab here, and the tab listener below moves the pager, keeping
        // both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Any progress dialog still showing is dismissed on a tab change;
                // StaticValues.progressDialog must already exist, since isShowing is called on it
                // directly.
                if (StaticValues.progressDialog.isShowing()) {
                    StaticValues.progressDialog.dismiss();
                }
                Log.w("123 pg ", "456 dismiss ");

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.w("789", "1012 ");

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
             Log.w("1014 ", "1018 ");
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // backButton starts the caller's screen before this one finishes.
                backButton();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        backButton();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Static overload that shares its name with the lifecycle callback but is not called by the
     * system; it only saves the given field in editText2.
     */
    public static void onActivityResult(EditText editText){
        Log.w("54452 ", "515 "+editText.getText());

        editText2 = editText;
    }


    /**
     * Routes back by caller tag. desc returns to DescrpAct with page "select" and crt to
     * CreateNewScreenModified with page "testpage", both with the team and test JSON. cancel
     * returns to DescrpAct with page "cancel" and the team JSON only.
     */
    private void backButton(){
        if (oldAct.equalsIgnoreCase("desc")){
            Log.w("dscsdd ", "svsvssdvsd "+backTestBeanString);
            Intent intent = new Intent(getApplicationContext(), DescrpAct.class);
            intent.putExtra("page", "select");
            intent.putExtra("RESULT", backTeamBeanString);
            intent.putExtra("updatedTest", backTestBeanString);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }else if (oldAct.equalsIgnoreCase("crt")){
            Log.w("dvsdfvfd  ", "qesdvsc3243rv "+oldAct+"\n"+backTestBeanString);
            Intent intent = new Intent(getApplicationContext(), CreateNewScreenModified.class);
            intent.putExtra("page", "testpage");
            intent.putExtra("RESULT", backTeamBeanString);
            intent.putExtra("updatedTest", backTestBeanString);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }else  if (oldAct.equalsIgnoreCase(cancel)){
            Intent intent = new Intent(getApplicationContext(), DescrpAct.class);
            intent.putExtra("page", cancel);
            intent.putExtra("RESULT", backTeamBeanString);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }




    /**
     * Replaces the standard title and home options with the custom layout and keeps a reference to
     * its search field.
     */
    private void  loadActionBar(){
        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.customactionbar);
        customSearch = (EditText)actionBar.getCustomView().findViewById(R.id.searchName);
    }

    /**
     * Uses the static instance, so it works only after onCreate has run.
     */
    public static void redirectLocation() {
        new LocationOnOff_Similar_To_Google_Maps().enableLoc(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("another permission ", "another permission " + requestCode + "\n" + resultCode + "\n" + data);
        // Either result restarts the timer; other request codes are only logged.
        if (requestCode == reqLoc) {
            if (resultCode == Activity.RESULT_OK) {
                Log.w("LOACATION Result OK ", resultCode + "");
                Util.startTimer(activity);
            } else {
                Log.w("LOACATION not OK ", resultCode + "");
                Util.startTimer(activity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("Accuracy check ", "in class "+accuracyCheckInClass);
        // Mode 2 starts the timer; the initial 0 or any other value redirects to settings on every
        // resume.
        if (accuracyCheckInClass ==2){
            Log.w("Start timer for ", "for accuracy "+accuracyCheckInClass);
            Util.startTimer(activity);
        }else {
            Util.redirectSettings(activity);
        }
    }

    /**
     * Stores the mode for onResume and shows the high-accuracy alert on the stored instance.
     */
    public static void accuracyCheck(int accuracyCheckInClass) {
        Log.w("Inside ", "Team main screen "+accuracyCheckInClass);
        TestTabLayout.accuracyCheckInClass = accuracyCheckInClass;
        Util.showLocationAlert(activity, "NammaLab",
                "Please set the location mode to HIGH ACCURACY ");
    }

}
