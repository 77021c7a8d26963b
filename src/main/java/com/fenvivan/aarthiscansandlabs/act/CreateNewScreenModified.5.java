package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.BranchData;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

// Order creation screen: amount totals, test and package list handling, dialogs for
// alerts and connectivity, and the request dispatch in checkOnline.
public class CreateNewScreenModified extends AppCompatActivity implements MainPageConnect, AmountConnect {

    private LinearLayout listLayout;

    private Button addTest;

    private EditText category;
    private Button complete, completeOrder;
    private TextView value;

    private ArrayList<TestBean> testBeanArrayList = new ArrayList<>();

    private MainPageConnect mainPageConnect;
    private int minteger = 0;
    private float sum = 0;
    private ArrayList<TestBean> tbTestType = new ArrayList<>();
    private ArrayList<TestBean> tbPackageType = new ArrayList<>();
    private StringBuilder appendTestCode = new StringBuilder();

    StringBuilder appendTPCode = new StringBuilder();
    private AlertDialog dialogue;
    public int slotSize;
    boolean isSetting = false;
    private int findData;
    int checkInternet;
    AlertDialog onlineDialogue;
    Button openSettings, tryAgain;
    TextView internetUnavailable, pleaseCheck;
    public String enco;

    public String slotDataFromJSON;
    int requestToggle = 1;
    String existingTestList = "ExistingTestList";
    String existingPackageList = "ExistingPackageList";
    String femaleCons = "Female";
    String addTestLayout = "+ Add Test";
    int i = 0;
    BranchData branchData;

    static Activity activity;

    TextView disposal_amt, prandialAmt, hcCharge;
    TextView link, totalAmount;
    View amountUpView, amountDownView;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            StaticValues.updateList = true;
            backButton(getApplicationContext());
        }
        return true;
    }

    private String genderSet(int position) {
        String genderValue = null;
        if (position == 1) {
            genderValue = "Male";
        } else if (position == 2) {
            genderValue = femaleCons;
        } else if (position == 3) {
            genderValue = "Others";
        }
        return genderValue;
    }

    private float calculateTestAmount(){
        float amount = 0;

        for (int i = 0; i < testBeanArrayList.size(); i++) {
            float tb = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());
            amount = amount + tb;
            Log.d("addAmount12 ", "" + amount);
        }

        Log.d("addAmount2 ", "" + amount);

        if (StaticValues.ishccharge) {
            amount = amount + Float.parseFloat(StaticValues.hc_charge);
        }

        if (StaticValues.isprandial) {
            amount = amount + Float.parseFloat(StaticValues.prandial);
        }

        if (StaticValues.isDisposal) {
            amount = amount + Float.parseFloat(StaticValues.disposal);
        }
        return amount;
    }

    @Override
    public void onBackPressed() {
        StaticValues.updateList = true;
        backButton(getApplicationContext());
    }

    @Override
    public void collectDatas(int outValue, String gender, ArrayList<TestBean> tbValue) {
        testBeanArrayList = tbValue;
        if (testBeanArrayList.size() == 0) {
            listLayout.setVisibility(View.GONE);
            complete.setText("Create & Proceed");
            completeOrder.setText("Create");
        } else {
            String amountValue = Util.round2Decimal(addResAmount());
            completeOrder.setText(createAmt + amountValue + ")");
            complete.setText(createProceed + amountValue + ")");
        }
    }

    String createProceed = "Create & Proceed (₹";
    String createAmt = "Create (₹";
    String added = " Added";

    private float addResAmount() {
        float amount = 0;

        for (int i = 0; i < testBeanArrayList.size(); i++) {
            float tb = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());
            amount = amount + tb;
            Log.d("addAmount", "" + amount);
        }

        Log.d("addAmount", "" + amount);

        // Centre visits carry no home collection, prandial or disposal charges
        if (!StaticValues.categoryName.equalsIgnoreCase("CP_CENTRE_VISIT")) {

            if (StaticValues.ishccharge) {
                amount = amount + Float.parseFloat(StaticValues.hc_charge);
            }

            if (StaticValues.isprandial) {
                amount = amount + Float.parseFloat(StaticValues.prandial);
            }

            if (StaticValues.isDisposal) {
                amount = amount + Float.parseFloat(StaticValues.disposal);
            }
        }

        return amount;

    }

    private float addResAmountWithoutExtra() {
        float amount = 0;

        for (int i = 0; i < testBeanArrayList.size(); i++) {
            float tb = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());
            amount = amount + tb;
            Log.d("addAmount", "" + amount);
        }

        Log.d("addAmount", "" + amount);

        return amount;

    }

    public void increaseInteger() {
        minteger = minteger + 1;
        display(minteger);
    }

    public void decreaseInteger() {
        if (minteger > 0) {
            minteger = minteger - 1;
        }
        display(minteger);
    }

    public void display(int number) {
        value.setText("" + number);
    }

    private void calculateAmount() {
        for (int i = 0; i < tbTestType.size(); i++) {
            if (findData == 2) {
                sum = 0;
                break;
            } else {
                sum = sum + Float.parseFloat(tbTestType.get(i).getTestAmt());
                if (appendTestCode.length() > 0) {
                    appendTestCode.append(",");
                }

                appendTestCode.append(tbTestType.get(i).getTestCode());
            }
        }

        for (int i = 0; i < tbPackageType.size(); i++) {
            if (findData == 1) {
                sum = 0;
                break;
            } else {
                sum = sum + Float.parseFloat(tbPackageType.get(i).getTestAmt());

                if (appendTestCode.length() > 0) {
                    appendTestCode.append(",");
                }

                appendTestCode.append(tbPackageType.get(i).getPackage_code());
            }
        }

        Log.w("FIND THE SUM ", "of shared pref data " + sum + "\n" + appendTestCode);
        complete.setText(createProceed + Util.round2Decimal(sum) + ")");
        completeOrder.setText(createAmt + Util.round2Decimal(sum) + ")");
    }

    public void backButton(Context context) {
        Log.w("back button ", "clicked ");
        checkInternet = 9;
        checkOnline("", false, 0);

    }

    private String calculateSubCategory() {
        StringBuilder subcategoryCode = new StringBuilder();
        for (int i = 0; i < testBeanArrayList.size(); i++) {


            if (subcategoryCode.length() > 0) {
                Log.w("Check for ", "-1 " + subcategoryCode.toString());
                if (subcategoryCode.indexOf(testBeanArrayList.get(i).getSubcategoryCode()) == -1) {
                    Log.w("No duplicates ", "Append start " + testBeanArrayList.get(i).getSubcategoryCode());
                    subcategoryCode.append(",");
                    subcategoryCode.append(testBeanArrayList.get(i).getSubcategoryCode());
                } else {
                    Log.w("Duplicates are ", "Removed " + testBeanArrayList.get(i).getSubcategoryCode() + "\n" +
                            subcategoryCode.toString());
                }

            } else {

                subcategoryCode.append(testBeanArrayList.get(i).getSubcategoryCode());
                Log.w("After append ", "Sub Code " + subcategoryCode.toString());
            }

        }
        Log.w("scsc ", "fewfewf " + subcategoryCode.toString());
        return subcategoryCode.toString();
    }

    private void populateTestPackageData(){
        Log.w("POPULATE TEST ", "package list ");
        ArrayList<TestBean> tbTest = new ArrayList<>();
        ArrayList<TestBean> tbPac = new ArrayList<>();
        float amount = 0;
        sum = 0;

        if (!StaticValues.categoryName.equalsIgnoreCase("CP_CENTRE_VISIT")) {
            if (StaticValues.ishccharge) {
                sum = sum + Float.parseFloat(StaticValues.hc_charge);
            }

            if (StaticValues.isprandial) {
                sum = sum + Float.parseFloat(StaticValues.prandial);
            }

            if (StaticValues.isDisposal) {
                sum = sum + Float.parseFloat(StaticValues.disposal);
            }
        }

        Log.w("CONVERTER ", "testBeans list pop " + Converter.convertTestBeansToJson(testBeanArrayList));
        Log.w("Before ", "Clearance " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), existingTestList));
        if (testBeanArrayList.size() != 0) {
            Log.w("TESTBEAN s populate ", "size here " + testBeanArrayList.size());
            for (int i = 0; i < testBeanArrayList.size(); i++) {
                float tb = Float.parseFloat(testBeanArrayList.get(i).getTestAmt());
                sum = sum + tb;


                if (testBeanArrayList.get(i).getType().equalsIgnoreCase("TEST")) {
                    tbTest.add(testBeanArrayList.get(i));



                    if (appendTPCode.length() > 0) {
                        appendTPCode.append(",");
                    }

                    appendTPCode.append(testBeanArrayList.get(i).getTestCode());
                } else if (testBeanArrayList.get(i).getType().equalsIgnoreCase("PACKAGE")) {
                    tbPac.add(testBeanArrayList.get(i));

                    if (appendTPCode.length() > 0) {
                        appendTPCode.append(",");
                    }

                    appendTPCode.append(testBeanArrayList.get(i).getPackage_code());

                }

            }
            Log.w("AAAPpp ", "TTPP " + appendTPCode.toString());
            Util.storedIntoSharedPreference(getApplicationContext(), existingTestList, Converter.convertTestBeansToJson(tbTest));
            Util.storedIntoSharedPreference(getApplicationContext(), existingPackageList, Converter.convertTestBeansToJson(tbPac));

        } else {

            Log.w("TESTBEAN n populate ", "size here " + testBeanArrayList.size());
            complete.setText("Create & Proceed");
            completeOrder.setText("Create");
            addTest.setText(addTestLayout);

            Util.storedIntoSharedPreference(getApplicationContext(), existingTestList, "");
            Util.storedIntoSharedPreference(getApplicationContext(), existingPackageList, "");
        }

        Log.w("After ", "Clearance " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), existingTestList));

        Log.w("after populate method ", "sum & test " + sum + ",." + testBeanArrayList.size());

        StaticValues.totalNumbers = testBeanArrayList.size();
        if (testBeanArrayList.size() > 1) {
            addTest.setText(testBeanArrayList.size() + " Items" + added + "(" + activity.getResources().getString(R.string.rupeesSymbol) + Util.round2Decimal(addResAmountWithoutExtra()) + ")");
        } else {
            addTest.setText(testBeanArrayList.size() + " Item" + added + "(" + activity.getResources().getString(R.string.rupeesSymbol) + Util.round2Decimal(addResAmountWithoutExtra()) + ")");
        }

        if (testBeanArrayList.size() > 0) {
            if (StaticValues.categoryName.equalsIgnoreCase("CP_CENTRE_VISIT")) {
                link.setVisibility(View.VISIBLE);
                amountUpView.setVisibility(View.GONE);
                amountDownView.setVisibility(View.GONE);
                totalAmount.setVisibility(View.GONE);
                hcCharge.setVisibility(View.GONE);
                prandialAmt.setVisibility(View.GONE);
                disposal_amt.setVisibility(View.GONE);

            } else {
                link.setVisibility(View.VISIBLE);
                amountUpView.setVisibility(View.VISIBLE);
                amountDownView.setVisibility(View.VISIBLE);
                totalAmount.setVisibility(View.VISIBLE);
                hcCharge.setVisibility(View.VISIBLE);
                prandialAmt.setVisibility(View.VISIBLE);
                disposal_amt.setVisibility(View.VISIBLE);

                amount = setPrandialHCCharges(activity);
            }

        } else {
            link.setVisibility(View.GONE);
            amountUpView.setVisibility(View.GONE);
            amountDownView.setVisibility(View.GONE);
            totalAmount.setVisibility(View.GONE);
            hcCharge.setVisibility(View.GONE);
            prandialAmt.setVisibility(View.GONE);
            disposal_amt.setVisibility(View.GONE);
        }

        amount = amount + addResAmountWithoutExtra();
        sum = amount;
        complete.setText(createProceed + Util.round2Decimal(sum) + ")");
        completeOrder.setText(createAmt + Util.round2Decimal(sum) + ")");

        Log.e("Consolidated ", "Sum " + amount + " , " + sum);

        totalAmount.setText("Total = " + activity.getResources().getString(R.string.rupeesSymbol) + Util.round2Decimal(amount));
    }

    public void pendingTask(String msg, String yes, String no, int completeButton) {
        final View textEntryView = getLayoutInflater().inflate(R.layout.alertmessage, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(CreateNewScreenModified.this);
        alert.setView(textEntryView);
        dialogue = alert.show();

        TextView pending = textEntryView.findViewById(R.id.pending_task);
        TextView title = textEntryView.findViewById(R.id.title);
        Button accept = textEntryView.findViewById(R.id.accept);
        Button cancel = textEntryView.findViewById(R.id.cancel);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);


        pending.setText(msg);
        title.setText("Alert");

        accept.setText(yes);
        cancel.setText(no);
        cancel.setTextSize(14);
        Util.setTextViewTypeFaceB(new TextView[]{title}, getApplicationContext());
        Util.setTextViewTypeFaceR(new TextView[]{pending}, getApplicationContext());
        Util.setButtonTypeFaceR(new Button[]{accept, cancel}, getApplicationContext());

        if (completeButton == 1) {
            accept.setVisibility(View.GONE);
        }

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
                dialogue.cancel();

                finishAffinity();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();

                dialogue.cancel();

                StaticValues.collectCategoryNameIfTimeSlotUnavailability = "";
            }
        });

        dialogue.show();
    }

    public void checkOnline(String response, boolean isTimeSlot, int timeSlotSize) {
        if (!Util.isOnline(CreateNewScreenModified.this)) {
            Log.w("Data is NOT present ", "INTERNET NULL ");
            final View textEntryView = getLayoutInflater().inflate(R.layout.internetcheck_layout, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(CreateNewScreenModified.this);
            alert.setView(textEntryView);
            onlineDialogue = alert.show();

            openSettings = textEntryView.findViewById(R.id.open_settings);
            tryAgain = textEntryView.findViewById(R.id.tryagain);

            internetUnavailable = textEntryView.findViewById(R.id.internetUnavailable);
            pleaseCheck = textEntryView.findViewById(R.id.pleasecheck);

            onlineDialogue.setCanceledOnTouchOutside(true);
            onlineDialogue.setCancelable(true);

            Util.setTextViewTypeFaceB(new TextView[]{internetUnavailable, pleaseCheck}, getApplicationContext());
            Util.setButtonTypeFaceB(new Button[]{openSettings, tryAgain}, getApplicationContext());

            openSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onlineDialogue.dismiss();

                    onlineDialogue.cancel();
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 99);
                    isSetting = true;
                }
            });

            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();

                }
            });

            onlineDialogue.show();

        } else {
            Log.w("comp[lete ", "json " + response+ "\n" + checkInternet + "\n" + requestToggle);
            if (checkInternet != 10) {
                Util.ProgressBar(CreateNewScreenModified.this);
            }

            if (isTimeSlot) {
                slotSize = timeSlotSize;
                Log.i("FINDDATE ", "FINDDATE " + StaticValues.findDate);
                Util.sendRequest(activity, StaticValues.timeSlotDetails, response, mainPageConnect);
            } else {

                if (checkInternet == 1) {
                    Util.sendRequest(getApplicationContext(), StaticValues.mobileverify, response, mainPageConnect);
                } else if (checkInternet == 2) {
                    Util.sendRequest(getApplicationContext(), StaticValues.validmobile, response, mainPageConnect);
                }  else if (checkInternet == 9) {
                    Log.w("Check Interet 9", "ON 9 " + checkInternet);
                    Util.listResposne(getApplicationContext(), activity, mainPageConnect);
                } else if (checkInternet == 10) {
                    JSONObject object = new JSONObject();
                    if (enco != null) {

                        Log.w("available ", "available " + checkInternet);
                        try {
                            object.put("base64", enco);
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        Util.sendRequest(getApplicationContext(), StaticValues.image_request, object.toString(), mainPageConnect);
                    }
                } else if (checkInternet == 11) {
                    Util.productHit(activity, mainPageConnect, branchData.getBranch_id(), category.getText().toString());
                } else {
                    if (requestToggle == 2) {
                        Util.sendRequest(getApplicationContext(), StaticValues.verifyRegister, response, mainPageConnect);
                    } else if (requestToggle == 3) {
                        Util.sendRequest(activity, StaticValues.memberRegisteration, response, mainPageConnect);
                    } else {
                        Util.sendRequest(getApplicationContext(), StaticValues.createReq, response, mainPageConnect);
                        slotDataFromJSON = Util.fetchSch_slotFromJSONObject(response);
                        Log.i("extracted ", slotDataFromJSON + "");
                    }
                }
            }
        }
    }

}
