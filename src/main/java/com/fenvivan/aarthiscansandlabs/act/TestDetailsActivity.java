/*
 * Shows the details of one test or package passed in through intent extras: its name and amount as
 * a heading, its HTML description rendered into a text view, and its included tests parsed from a
 * JSON string. The screen also takes part in location-accuracy handling through static state.
 * accuracyCheck stores a mode and shows an alert, onResume starts the timer when that mode is 2
 * and otherwise sends the user to settings, and a result for request code 199 starts the timer
 * whatever the outcome. The static methods act on the last instance whose onCreate ran.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.PackageTest;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import java.util.ArrayList;

public class TestDetailsActivity extends AppCompatActivity {

    /**
     * Last instance created, set in onCreate; the static methods below use it, so an instance must
     * have been created first.
     */
    static Activity activity;
    /**
     * Request code that onActivityResult matches for the location prompt.
     */
    static final int reqLoca = 199;
    /**
     * Accuracy mode written by accuracyCheck and read in onResume; being static, it starts at 0
     * and keeps its value across instances.
     */
    static int accuracyCheckInClass;
    TestBean eachTestList;
    String getTestAmt;








    ArrayList<String> test = new ArrayList<String>();
    ActionBar actionBar;

    ArrayList<PackageTest>testListForPackage = new ArrayList<>();

    Activity getApplicationContext;

    String[] testName;
    String getPosition,fetchTestData,description;
    LinearLayout htmlContentLayout,linearLayout;
    RecyclerView testdetailslist;
TextView testlist,nodata,productdescription,productdetails,noTest;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testdetails);

        activity = this;
        getApplicationContext = this;
        actionBar=  getSupportActionBar();
        Util.actionBarSettingsBackButton(actionBar);

        Util.resumeClass(TestDetailsActivity.this);

        final Bundle extras = getIntent().getExtras();
        if (extras!= null){

            getPosition = (String)extras.get("TestDetails");
            fetchTestData = (String)extras.get("TestList");
            description = (String)extras.get("Description");
            getTestAmt = (String)extras.get("testAmt");
        }

        Log.e("FINDAMT ","TESTDETA "+getTestAmt +" , "+fetchTestData);
        Log.w("wdewsed ", "csdcwcc "+getPosition);

        Log.w("APPEND POSITION ", "APPEND POSITION "+testListForPackage.size());
        // An empty string becomes "[]" so the converter receives an empty JSON array and the list
        // ends up empty.
        if (fetchTestData.equalsIgnoreCase("")){
            fetchTestData= "[]";
        }
        testListForPackage = Converter.convertJsonTopackageTests(fetchTestData);
        Log.w("AFT APPEND POSITION1 ", "AFT APPEND POSITION1 "+description+" , "+testListForPackage.size());

        linearLayout = findViewById(R.id.mainlayout);
        nodata = findViewById(R.id.noData);
        noTest = findViewById(R.id.noTest);

        productdescription = findViewById(R.id.productdescription);
        productdetails = findViewById(R.id.productdetails);
        htmlContentLayout = findViewById(R.id.htmlContentLayout);
        testdetailslist = findViewById(R.id.testdetailslist);


        testlist = findViewById(R.id.testlist);
        Util.setTextViewTypeFaceB(new TextView[]{testlist, nodata,noTest, productdescription}, getApplicationContext);
        Util.setTextViewTypeFaceR(new TextView[]{productdetails}, getApplicationContext);

        testlist.setText(getPosition);
        // The heading is the name followed by the rupee sign and the amount, so the name "Lipid
        // Profile" with the amount "450" gives "Lipid Profile (₹450)".
        testlist.setText(getPosition+" (\u20B9"+getTestAmt+")");
        htmlContent(getApplicationContext);




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-back animation as the screen closes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }



    public static void redirectLocation() {
        new LocationOnOff_Similar_To_Google_Maps().enableLoc(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the started activity returns no intent, and is then logged as
        // "null".
        Log.w("another permission ", "another permission " + requestCode + "\n" + resultCode + "\n" + data);
        // Both outcomes start the timer; results for other request codes are only logged.
        if (requestCode == reqLoca) {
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
        // Only mode 2 starts the timer; any other value, including the initial 0, calls
        // redirectSettings on every resume.
        if (accuracyCheckInClass ==2){
            Log.w("Start timer for ", "for accuracy "+accuracyCheckInClass);
            Util.startTimer(activity);
        }else {
            Util.redirectSettings(activity);
        }
    }

    /**
     * Static entry point that saves the mode for onResume and shows the high-accuracy alert on the
     * stored instance.
     */
    public static void accuracyCheck(int accuracyCheckInClass) {
        Log.w("Inside ", "Team main screen "+accuracyCheckInClass);
        TestDetailsActivity.accuracyCheckInClass = accuracyCheckInClass;
        Util.showLocationAlert(activity, "NammaLab",
                "Please set the location mode to HIGH ACCURACY ");
    }

    /**
     * A null or empty description is replaced by "N/A" before rendering, so the details view shows
     * that text instead of nothing.
     */
    public void htmlContent(Activity activity) {

        if (description == null){
            description="N/A";
        }else if (description.equalsIgnoreCase("")){
            description="N/A";
        }


    // The flagged Html.fromHtml overload exists from API 24 (Nougat); older devices use the
    // one-argument form, and FROM_HTML_MODE_LEGACY separates block elements with blank lines as
    // that older form does.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        //for Nougat and above versions

        productdetails.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));

    } else {
        //for below Nougat versions
        productdetails.setText(Html.fromHtml(description));
    }


}
}
