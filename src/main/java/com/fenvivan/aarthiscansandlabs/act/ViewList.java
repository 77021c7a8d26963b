/*
 * Shows the tests picked on the description screen as a list, lets the list adapter report changes
 * back through AmountConnect, and hands the edited list back when payment is chosen. onCreate
 * copies DescrpAct's static list into testBeanArrayLists, so edits stay local until completed
 * writes the working list back to that static field and returns RESULT_OK. The static activity
 * reference and accuracyCheckInClass tie the location helpers to the most recently created
 * instance. onResume and onActivityResult either start the timer or send the user to settings,
 * depending on that state.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.adapter.TestSelectedListAdapter;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;

import java.util.ArrayList;

public class ViewList extends AppCompatActivity implements AmountConnect {
    private ListView listView;
    private TextView count;
    TestSelectedListAdapter testListAdapter;
    private AmountConnect amountConnect;
    private LinearLayout countBorder;
    ArrayList<TestBean> testBeanArrayLists = new ArrayList<>();
    private TeamBean teamBean = new TeamBean();
    Button proceedPayment;
    String teamBeanStrings;
    /**
     * Set only by accuracyCheck. A value of 2 makes onResume start the timer; any other value,
     * including the default 0, makes it redirect to settings.
     */
    static int accuracyCheckInClass;
    static final int REQUEST_LOCATION = 199;
    /**
     * Holds the last ViewList created, and the static helpers below act on it, so they need
     * onCreate to have run; before that it is null.
     */
    static Activity activity;
    /**
     * newArrayList becomes true once completed writes the list back, and, being static, it stays
     * true for later screens.
     */
    static Boolean unexpectedtoken = true, newArrayList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_list);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        Util.resumeClass(this);
        // Only the elements are copied into a separate list object, so adding or removing rows
        // here leaves DescrpAct's list as it was until completed.
        testBeanArrayLists.addAll(DescrpAct.testBeanArrayList);
        countBorder = (LinearLayout) findViewById(R.id.count_border);
        proceedPayment = (Button) findViewById(R.id.proceed_payment);
        Util.setButtonTypeFaceB(new Button[]{proceedPayment}, getApplicationContext());
        // Must be assigned before listUpdate, which hands it to the adapter as its AmountConnect.
        amountConnect = this;
        count = (TextView) findViewById(R.id.count);
        listView = (ListView) findViewById(R.id.listview);
        int countInt = Util.retrieveFromSharedPrefrenceInt(getApplicationContext(), "counts");
        teamBeanStrings = getIntent().getStringExtra("TEAMBEANSTRINGS");
        Log.w("ini ", "OA " + teamBean.getOrder_amount());
        Log.e("countupdated", "" + DescrpAct.testBeanArrayList);
        Log.e("countupdateds", "" + testBeanArrayLists);
        Log.e("listcounts", "list" + countInt);
        // The badge starts from the "counts" preference, not from the list size; collectDatas
        // later replaces it with the working list's size.
        count.setText(String.valueOf(countInt));
        Log.w("ABCD ", "ABCD " + Converter.convertTestBeansToJson(testBeanArrayLists));
        listUpdate();
        proceedPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completed();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void listUpdate() {
        // Builds a new adapter over the current working list each time it runs.
        testListAdapter = new TestSelectedListAdapter(getApplicationContext(), amountConnect, testBeanArrayLists, R.layout.main_list_item);
        listView.setAdapter(testListAdapter);
        testListAdapter.notifyDataSetChanged();
    }

    @Override
    public void collectDatas(int testAmount, String type, ArrayList<TestBean> cloneBeans) {
        // Replaces the working list with the list the caller passes, so completed returns that
        // list rather than the one copied in onCreate.
        testBeanArrayLists = cloneBeans;
        String json = Converter.convertTestBeansToJson(testBeanArrayLists);
        Log.w("EFGH ", "EFGH " + testBeanArrayLists.size() + "\n" + json + "\n" + testAmount);
        // Shows the size of the working list, so the badge matches the rows on screen.
        count.setText("" + testBeanArrayLists.size());
        // An empty list hides the whole badge instead of showing 0.
        if (testBeanArrayLists.size() == 0) {
            countBorder.setVisibility(View.GONE);
        } else {
            countBorder.setVisibility(View.VISIBLE);
        }
    }

    private void completed() {
        Log.e("viewlist","viewlistcclass");
        // Clearing first empties the old list object for anything else still holding it; the
        // static field then points at this screen's list itself, not a copy.
        DescrpAct.testBeanArrayList.clear();
        DescrpAct.testBeanArrayList = testBeanArrayLists;
        newArrayList = true;
        Log.w("Before update ","HERE "+DescrpAct.testBeanArrayList);
        // The result Intent carries no extras, so the list travels only through DescrpAct's static
        // field.
        setResult(Activity.RESULT_OK, new Intent());

        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    // Location is not ON alert
    public static void redirectLocation(){
        // Uses the static activity, so it acts on the latest ViewList whichever caller invokes it.
        new LocationOnOff_Similar_To_Google_Maps().enableLoc(activity);
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.w("Accuracy check ", "in class "+accuracyCheckInClass);
        if(accuracyCheckInClass == 2){
            Log.w("Start timer for ","for accuracy "+accuracyCheckInClass);
            Util.startTimer(activity);
        }else {
            Util.redirectSettings(activity);
        }
    }
    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("another permission ", "another permission " + requestCode + "\n" + resultCode + "\n" + data);
        switch (requestCode) {
            // Both outcomes start the timer and only the log differs; other request codes fall
            // through the switch untouched.
            case REQUEST_LOCATION:
                if (resultCode == Activity.RESULT_OK) {
                    Log.w("LOACATION Result OK ", "" + resultCode);
                    Util.startTimer(activity);
                } else {
                    Log.w("LOACATION not OK ", "" + resultCode);
                    Util.startTimer(activity);
                }
                break;
        }
    }

    public static void accuracyCheck(int i) {
        Log.w("Inside ","Team main screen "+i);
        // The mode is stored before the alert is shown, so the next onResume reads it.
        accuracyCheckInClass = i;
        Util.showLocationAlert(activity, "NammaLab", "Please set the location mode to HIGH ACCURACY ");
    }
}
