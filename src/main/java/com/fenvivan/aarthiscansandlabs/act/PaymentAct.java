/*
 * Runs the payment step for one order: the technician picks cash, POS, a cash and POS split, a QR
 * code or a payment link, or confirms a paid or refund order, and the choice is sent to the
 * server. onCreate reads the launch mode from the intent (oldAct: desc, crt, paid or refund),
 * rebuilds teamBean and testBeans from JSON extras, sets finalamount and records any earlier
 * payment in the old* fields. Each option's click listener shows its panel and sets selction, and
 * submit turns selction, cashmt, posamnt, teamBean and StaticValues into the completeReq body.
 * Every server reply comes back through connect(), which switches on the response code and chains
 * webhookUpdate, then collection history, then the list refresh before returning to
 * TeamMainScreen. The static payment_amount and orderAmount in StaticValues are read here and
 * reset to 0 once completeReq answers.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.fenvivan.aarthiscansandlabs.alarmEvent.GPSEvent;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MainPageConnect so that every Util.sendRequest made here, including the follow-up
 * requests started from connect(), reports back to this same activity.
 */
public class PaymentAct extends AppCompatActivity implements MainPageConnect {
    private LinearLayout pos, pos1;
    private LinearLayout posCash, link_layout;
    private LinearLayout posLinear, totalTestLayout;
    private LinearLayout posCashLinear, QRLinear;
    private LinearLayout cash, collectionLayout, prandialLayout;
    TextView staticPos, staticCash, staticPosCash;
    private TextView cashAmt, totalAmount, refundText;
    private LinearLayout cashLinear, checkLiner, link_Linear;
    private Button submit12;
    private ActionBar actionBar;
    LinearLayout hideShowLayout;
    private LinearLayout reviewLayout;
    private EditText enterValue;
    TextView reviewChanges;
    TextView totalTest, collectionTest, praTest;
    private TextView totalTestAmount, prandialAmt, collectionTestAmount;
    /**
     * Codes for the chosen payment option: 0 is nothing chosen, 1 POS, 2 cash, 3 cash and POS
     * split, 4 QR payment checked, 5 payment link checked, and 10 is the paid or refund review
     * mode set in onCreate. Submit and collectionHistoryRequest both branch on this value.
     */
    private int selction = 0;
    private AlertDialog dialogue;
    private LinearLayout refundLayout;
    private LinearLayout paymentLayout;
    private TextView refundAmount;
    LinearLayout startLayout;
    LocationManager manager;
    Button sendPaymentLink, sendPaymentLink2;
    JSONObject jsonObject;
    ImageView imageView;
    LinearLayout linear_pos1;
    TextView qrScan, linkText;
    private MainPageConnect mainPageConnect;
    Button openSettings, tryAgain;
    TextView internetUnavailable, pleaseCheck;
    AlertDialog onlineDialogue;
    String payment = "";
    /**
     * totalamt starts as the float extra "amount". The paid and refund modes then replace it.
     * finalamount is copied from totalamt by finalCalculation and is the amount that this visit
     * charges.
     */
    private float totalamt, finalamount;
    private TeamBean teamBean = new TeamBean();
    private ArrayList<TestBean> testBeans = new ArrayList<>();
    int num;
    String removeMinus;
    Button done, dialog_ok_button, qrButton1, qrButton2;
    ImageView closeIcon;
    /**
     * Sum of the amount already paid on the order and this visit's finalamount, worked out in the
     * submit handler.
     */
    private float finalAddedAmt;
    String teamBeanString, testBeanString;
    /**
     * Rupee amounts kept as numeric strings such as "0" or "250.0". Submit runs them through
     * Float.parseFloat, so they must never hold text that does not parse. The split dialog sets
     * them, and the submit branches merge them with earlier amounts.
     */
    private String cashmt = "0", posamnt = "0";
    private boolean isSetting = false;
    /**
     * Request code checked in onActivityResult. When a result arrives with it, the location timer
     * restarts whatever the result code was.
     */
    static final int reqLoc = 199;
    /**
     * Holds the most recently created instance so that the static redirectLocation and
     * accuracyCheck, and also onResume, have an Activity to pass to Util.
     */
    static Activity activity;
    /**
     * Request code used when the offline dialog opens system Settings. When that result returns,
     * onActivityResult closes the offline dialog.
     */
    public static final int reqSet = 99;
    /**
     * Intent extra keys and mode strings. "RESULT" holds the order JSON and "existing" holds the
     * test list JSON.
     */
    String refund = "refund", resultKey = "RESULT", existingKey = "existing", alert = "Alert";
    private String oldAct;
    /**
     * Written only by accuracyCheck. onResume starts the location timer when it equals 2 and
     * otherwise sends the user to settings, so it stays at its default of 0 until accuracyCheck
     * runs.
     */
    static int accuracyCheckInClass;
    Button submit;
    View divider1, divider2, divider3, divider4;
    /**
     * Payment recorded on the order before this visit: oldtype is 1 for pos, 2 for cash, 3 for
     * poscash and 4 for PAID, and oldcash and oldpos are its whole-rupee amounts. The submit
     * handler adds them to the new amounts when the mode is desc.
     */
    private int oldtype, oldcash, oldpos;
    private String oldpaymenttype = "", oldstatus = "";
    private String oldamount = "";
    TextView unicode;

    /**
     * Runs on every return to the screen, including after the location settings screen, so the
     * location mode is checked again each time the activity comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.w("Accuracy check ", "in class " + accuracyCheckInClass);
        if (accuracyCheckInClass == 2) {
            Log.w("Start timer for ", "for accuracy " + accuracyCheckInClass);
            Util.startTimer(activity);
        } else {
            Util.redirectSettings(activity);
        }
    }

    /**
     * Must run right after setContentView, because every findViewById here reads the inflated
     * paymentact_new layout. Later code uses these fields without checking for null.
     */
    private void initTerms() {
        mainPageConnect = this;
        pos = findViewById(R.id.pos);
        posCash = findViewById(R.id.poscash);
        posLinear = findViewById(R.id.linear_pos);
        totalAmount = findViewById(R.id.total_amount);
        posCashLinear = findViewById(R.id.linear_poscash);
        cash = findViewById(R.id.cash);
        staticPos = findViewById(R.id.staticpos);
        staticCash = findViewById(R.id.staticcash);
        staticPosCash = findViewById(R.id.staticposcash);
        cashLinear = findViewById(R.id.linear_cash);
        cashAmt = findViewById(R.id.amount);
        // Util.actionBarSettingsBackButton receives the support action bar so that the home arrow
        // reaches onOptionsItemSelected, which routes it through backButton.
        actionBar = getSupportActionBar();
        Util.actionBarSettingsBackButton(actionBar);
        actionBar.setTitle("Select Payment Method");
        hideShowLayout = findViewById(R.id.hideshow);
        reviewLayout = findViewById(R.id.review_layout);
        totalTestLayout = findViewById(R.id.total_layout);
        prandialLayout = findViewById(R.id.pra_layout);
        collectionLayout = findViewById(R.id.collection_layout);
        reviewChanges = findViewById(R.id.review);
        totalTest = findViewById(R.id.totaltestamount);
        totalTestAmount = findViewById(R.id.amt);
        praTest = findViewById(R.id.prandia);
        prandialAmt = findViewById(R.id.prandial_amt);
        collectionTest = findViewById(R.id.collet);
        collectionTestAmount = findViewById(R.id.colletion_amount);
        refundText = findViewById(R.id.refundText);
        refundAmount = findViewById(R.id.refund_amount);
        refundLayout = findViewById(R.id.amountlayout);
        paymentLayout = findViewById(R.id.paymentlayout);
        startLayout = findViewById(R.id.startLayout);
        imageView = findViewById(R.id.qrCode);
        linear_pos1 = findViewById(R.id.linear_pos1);
        qrScan = findViewById(R.id.qrScan);
        pos1 = findViewById(R.id.pos1);
        QRLinear = findViewById(R.id.QRLinear);
        qrButton1 = findViewById(R.id.qrButton1);
        qrButton2 = findViewById(R.id.qrButton2);
        // Every option panel starts hidden so that no payment method looks selected until its row
        // is tapped. Each row's listener then shows only its own panel.
        pos1.setVisibility(View.GONE);
        QRLinear.setVisibility(View.GONE);
        divider1 = findViewById(R.id.divder1);
        divider2 = findViewById(R.id.divder2);
        divider3 = findViewById(R.id.divder3);
        divider4 = findViewById(R.id.divder4);
        checkLiner = findViewById(R.id.checkLiner);
        link_Linear = findViewById(R.id.link_Linear);
        sendPaymentLink = findViewById(R.id.sendPaymentLink);
        sendPaymentLink2 = findViewById(R.id.sendPaymentLink2);
        checkLiner.setVisibility(View.GONE);
        link_Linear.setVisibility(View.GONE);
        linkText = findViewById(R.id.linkText);
        link_layout = findViewById(R.id.link_layout);
        pos.setVisibility(View.GONE);
        posCash.setVisibility(View.GONE);
        cash.setVisibility(View.GONE);
        cashAmt.setVisibility(View.GONE);
        // The review breakdown rows start hidden, and the review row's listener switches them on
        // and off.
        hideShowLayout.setVisibility(View.GONE);
        collectionLayout.setVisibility(View.GONE);
        prandialLayout.setVisibility(View.GONE);
        totalTestLayout.setVisibility(View.GONE);
        Util.setTextViewTypeFaceR(new TextView[]{reviewChanges, totalTest, totalTestAmount, praTest, prandialAmt, collectionTest, collectionTestAmount, cashAmt, staticPos, staticCash,
                staticPosCash, refundAmount, qrScan, linkText}, getApplicationContext());
        Util.setTextViewTypeFaceB(new TextView[]{totalAmount, refundText}, getApplicationContext());
    }

    /**
     * Order of steps matters: the views are bound first, the beans are parsed next,
     * finalCalculation uses totalamt before the paid or refund branch changes it, and the
     * listeners are attached last so they read the finished teamBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentact_new);
        // Kept for the static helpers and onResume. Without it, redirectLocation and accuracyCheck
        // would pass a null or stale Activity to Util.
        PaymentAct.activity = this;
        initTerms();
        Util.resumeClass(PaymentAct.this);
        // The mode string chooses which button is submit, what the title and amount show, and how
        // the submit body is built. All comparisons ignore case.
        oldAct = Util.getValuesFromOldAct(getIntent());
        Log.w("payment ", "old act " + oldAct);
        Bundle extras = getIntent().getExtras();
        // With no extras, totalamt is 0, so the cash and POS labels and the total all show zero.
        if (extras == null) {
            totalamt = 0;
        } else {
            totalamt = extras.getFloat("amount");
            totalamt = extras.getFloat("amount");
        }
        // The paid and refund modes reuse the submit12 button inside the refund layout, and every
        // other mode uses the submit button in the payment layout. Later code only ever refers to
        // the one chosen here.
        if (oldAct.equalsIgnoreCase("paid")) {
            submit = findViewById(R.id.submit12);
        } else if (oldAct.equalsIgnoreCase(refund)) {
            submit = findViewById(R.id.submit12);
        } else {
            submit = findViewById(R.id.submit);
        }
        Util.setButtonTypeFaceB(new Button[]{submit}, getApplicationContext());
        // Each of the four known modes parses the same two extras. Any other mode keeps the empty
        // TeamBean and the empty list built at field declaration, and later getters on that empty
        // bean may return null.
        if (oldAct.equalsIgnoreCase("desc")) {
            teamBeanString = getIntent().getStringExtra(resultKey);
            Log.d("TEAMMIN1", teamBeanString + "");
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            testBeanString = getIntent().getStringExtra(existingKey);
            Log.d("TEAMMIN2", "existing1 " + testBeanString);
            testBeans = Converter.convertJsonToTestBeans(testBeanString);
        } else if (oldAct.equalsIgnoreCase("crt")) {
            Log.w("crt ", "crt " + oldAct + "\n" + teamBean.getPayment_amt());
            teamBeanString = getIntent().getStringExtra(resultKey);
            Log.d("TEAMMIN3", teamBeanString + "");
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            testBeanString = getIntent().getStringExtra(existingKey);
            Log.d("TEAMMIN4 ", "existing2 " + testBeanString);
            testBeans = Converter.convertJsonToTestBeans(testBeanString);
        } else if (oldAct.equalsIgnoreCase("paid")) {
            Log.e("Under pIAD ", "Paid " + oldAct);
            teamBeanString = getIntent().getStringExtra(resultKey);
            Log.d("TEAMMIN1 ", teamBeanString + "");
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            testBeanString = getIntent().getStringExtra(existingKey);
            Log.d("TEAMMIN12 ", "existingm " + testBeanString);
            testBeans = Converter.convertJsonToTestBeans(testBeanString);
        } else if (oldAct.equalsIgnoreCase(refund)) {
            Log.e("Under REfund ", "Refund " + oldAct);
            teamBeanString = getIntent().getStringExtra(resultKey);
            Log.d("TEAMMINCC ", teamBeanString + "");
            teamBean = Converter.convertJsonToTeamBean(teamBeanString);
            testBeanString = getIntent().getStringExtra(existingKey);
            Log.d("TEAMMINDD ", "existing10 " + testBeanString);
            testBeans = Converter.convertJsonToTestBeans(testBeanString);
        }
        Log.w("cewedf ", "ergrtgfv " + teamBean.getTest());
        Log.w("gedf ", "tgfv " + teamBean.getNewTests());

        Log.w("Check ", "total amtaa " + teamBean.getOrder_amount() + "\n" + teamBean.getPayment_amt());
        // Runs while totalamt still holds the extra "amount", so finalamount stays equal to that
        // value even when the paid branch below changes totalamt to the order amount.
        finalCalculation();
        // The paid mode hides the payment options, shows the amount as finished, and sets selction
        // to 10 so that submit sends the bean's own payment type without asking for a method.
        if (oldAct.equalsIgnoreCase("paid")) {
            Log.w("paid old act ", "paid old act " + oldAct);
            refundLayout.setVisibility(View.VISIBLE);
            paymentLayout.setVisibility(View.GONE);
            actionBar.setTitle("Transaction completed");
            refundText.setText("Transaction completed");
            // Shows the full order amount, for example "1200" as ₹1200.00, in place of the extra
            // that was passed in.
            totalamt = Float.parseFloat(teamBean.getOrder_amount());
            submit.setText("Done");
            selction = 10;
        } else if (oldAct.equalsIgnoreCase(refund)) {
            Log.w("total -1 ", "-1 " + totalamt);
            refundLayout.setVisibility(View.VISIBLE);
            paymentLayout.setVisibility(View.GONE);
            // Expects a negative extra, so the first character is the minus sign. For example,
            // -250.0 becomes "-250.0", then "250.0" once the first character is dropped, then
            // 250.0.
            removeMinus = String.valueOf(totalamt);
            totalamt = Float.parseFloat(removeMinus.substring(1));
            Log.w("total amounta  ", "total amountv " + totalamt);
            submit.setText("Done");
            actionBar.setTitle("Refund");
            selction = 10;
        } else {
            paymentLayout.setVisibility(View.VISIBLE);
            refundLayout.setVisibility(View.GONE);
        }
        // Both labels show totalamt, so in paid or refund mode they show the replaced value and
        // not finalamount.
        refundAmount.setText("\u20b9" + Util.round2Decimal(totalamt));
        totalTestAmount.setText("\u20b9" + Util.round2Decimal(totalamt));
        Log.e("TP NewTestscheck4 ", "NEWTESTCHE5 " + teamBean.getNewTests());
        Log.w("teamBean", "tb " + StaticValues.payment_amount + "\n" + teamBean.getPayment_amt());
        // A non-empty payment_amt on the order becomes the static amount already paid. When it is
        // empty, the value left from earlier stays, and that value is 0 after connect has handled
        // completeReq.
        if (teamBean.getPayment_amt() != null && !teamBean.getPayment_amt().equalsIgnoreCase("")) {
            StaticValues.payment_amount = Float.parseFloat(teamBean.getPayment_amt());
        }
        Log.w("payment amount ", "for an order " + StaticValues.payment_amount);
        int amount = 0;

        // The block below runs only when the order already has a payment type, which means an
        // earlier payment exists whose amounts have to be read.
        if (teamBean.getPayment_type() != null && !teamBean.getPayment_type().equalsIgnoreCase("")) {
            Log.e("Before amt CASh  ", "FILTER " + teamBean.getCash_amt());
            if (teamBean.getCash_amt() != null) {
                // Amounts with a decimal part are cut down to whole rupees, for example "150.75"
                // becomes 150.75, then (int) 150, then "150". The Integer.parseInt calls below
                // would throw NumberFormatException on "150.75".
                if (teamBean.getCash_amt().contains(".")) {
                    Log.e("Before amt COnta dot  ", "FILTER1 " + teamBean.getCash_amt());
                    double dou = Double.parseDouble(teamBean.getCash_amt());
                    amount = (int) dou;
                    Log.e("Before amt array  ", "FILTER2 " + amount);
                    teamBean.setCash_amt(String.valueOf(amount));
                }
            } else {
                teamBean.setCash_amt(String.valueOf(0));
            }
            Log.e("Before amt POS  ", "FILTER " + teamBean.getPos_amt());
            // pos_amt is read without a null check here, unlike cash_amt above, so an order with a
            // payment type is expected to carry a POS amount.
            if (teamBean.getPos_amt().contains(".")) {

                double dou1 = Double.parseDouble(teamBean.getPos_amt());
                // convert double to int
                amount = (int) dou1;
                Log.e("Before amt array2  ", "FILTER3 " + amount);
                teamBean.setPos_amt(String.valueOf(amount));
            }
            Log.e("AFTER DecimalPT ", "FILTER " + teamBean.getCash_amt() + " , " + teamBean.getPos_amt());

            // The && operators bind tighter than ||, so the test reads as Success, or else Refund
            // together with a positive StaticValues.orderAmount and a mode other than paid. A
            // Success order is read even in paid mode.
            if (teamBean.getPayment_status().equalsIgnoreCase("Success") ||
                    teamBean.getPayment_status().equalsIgnoreCase("Refund") && StaticValues.orderAmount > 0 && !oldAct.equalsIgnoreCase("Paid")) {
                Log.w("Team Bean ", "older posAmt " + teamBean.getPayment_type());
                oldstatus = teamBean.getPayment_status();
                // Turns the stored type into the oldtype code and saves the earlier amounts. The
                // submit handler uses them to decide whether the new payment adds to the same kind
                // of payment or turns into a poscash mix.
                if (teamBean.getPayment_type().equalsIgnoreCase("")) {
                    Log.w("Team Bean ", "older posAmt " + oldpaymenttype);
                    oldtype = 0;
                    oldpaymenttype = "";
                } else if (teamBean.getPayment_type().equalsIgnoreCase("pos")) {
                    oldtype = 1;
                    oldpaymenttype = "pos";
                    Log.w("Team Bean ", "older posAmt " + oldpaymenttype);
                    oldpos = Integer.parseInt(teamBean.getPos_amt());
                    oldamount = teamBean.getPayment_amt();
                } else if (teamBean.getPayment_type().equalsIgnoreCase("cash")) {
                    oldtype = 2;
                    oldpaymenttype = "cash";
                    if (teamBean.getCash_amt() != null) {
                        oldcash = Integer.parseInt(teamBean.getCash_amt());
                    } else {
                        oldcash = 0;
                    }
                    oldamount = teamBean.getPayment_amt();
                } else if (teamBean.getPayment_type().equalsIgnoreCase("PAID")) {
                    oldtype = 4;
                    oldpaymenttype = "PAID";
                    Log.w("Team Bean ", "older posAmt " + oldpaymenttype);
                    if (teamBean.getCash_amt() != null) {
                        oldcash = Integer.parseInt(teamBean.getCash_amt());
                    } else {
                        oldcash = 0;
                    }
                } else if (teamBean.getPayment_type().equalsIgnoreCase("PAID")) {
                    oldtype = 5;
                    oldpaymenttype = "PAID";
                    Log.w("Team Bean ", "older posAmt " + oldpaymenttype);
                    if (teamBean.getCash_amt() != null) {
                        oldcash = Integer.parseInt(teamBean.getCash_amt());
                    } else {
                        oldcash = 0;
                    }
                } else if (teamBean.getPayment_type().equalsIgnoreCase("poscash")) {
                    oldtype = 3;
                    oldpaymenttype = "poscash";
                    Log.w("Team Bean ", "older posAmt " + oldpaymenttype);
                    Log.w("Team Bean ", "older cashamt " + teamBean.getCash_amt());
                    if (teamBean.getCash_amt() != null) {
                        oldcash = Integer.parseInt(teamBean.getCash_amt());
                    } else {
                        oldcash = 0;
                    }
                    oldpos = Integer.parseInt(teamBean.getPos_amt());
                    oldpos = Integer.parseInt(teamBean.getPos_amt());
                    oldamount = teamBean.getPayment_amt();
                }
            }
            Log.w("Team Bean ", "older payty " + oldpaymenttype);
            Log.w("Team Bean ", "older oldty " + oldtype);
            Log.w("Team Bean ", "older posAmt " + oldpos);
            Log.w("Team Bean ", "older cashAmt " + oldcash);
        }
        // Each of the three breakdown rows flips between shown and hidden on its own, so a row
        // shown some other way would flip the opposite way from the rest.
        reviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (totalTestLayout.getVisibility() == View.GONE) {
                    totalTestLayout.setVisibility(View.VISIBLE);
                } else {
                    totalTestLayout.setVisibility(View.GONE);
                }
                if (prandialLayout.getVisibility() == View.GONE) {
                    prandialLayout.setVisibility(View.VISIBLE);
                } else {
                    prandialLayout.setVisibility(View.GONE);
                }
                if (collectionLayout.getVisibility() == View.GONE) {
                    collectionLayout.setVisibility(View.VISIBLE);
                } else {
                    collectionLayout.setVisibility(View.GONE);
                }
            }
        });
        // When the gateway has reported Success, the tap only hides the split panel. Otherwise it
        // shows that panel, hides every other option, sets selction to 3, and opens the dialog
        // that divides finalamount between cash and POS.
        posCashLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teamBean.getButton_PaymentStatus().equalsIgnoreCase("Success")) {
                    posCash.setVisibility(View.GONE);
                } else {
                    posCash.setVisibility(View.VISIBLE);
                    pos.setVisibility(View.GONE);
                    cash.setVisibility(View.GONE);
                    QRLinear.setVisibility(View.GONE);
                    pos1.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);
                    checkLiner.setVisibility(View.GONE);
                    link_Linear.setVisibility(View.GONE);
                    selction = 3;
                    layouts();
                }
            }
        });
        // The QR row shows the QR buttons and hides submit without setting selction. Submit stays
        // hidden until okLayout shows it again after the status check reports Success.
        linear_pos1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (teamBean.getButton_PaymentStatus().equalsIgnoreCase("Success")) {
                    pos1.setVisibility(View.GONE);
                    QRLinear.setVisibility(View.GONE);
                } else {
                    pos1.setVisibility(View.VISIBLE);
                    pos.setVisibility(View.GONE);
                    cash.setVisibility(View.GONE);
                    posCash.setVisibility(View.GONE);
                    submit.setVisibility(View.GONE);
                    QRLinear.setVisibility(View.VISIBLE);
                    checkLiner.setVisibility(View.GONE);
                    link_Linear.setVisibility(View.GONE);
                }
            }
        });
        // The payment-link row works like the QR row: it shows the send and check buttons and
        // hides submit until okLayout brings it back.
        link_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (teamBean.getButton_PaymentStatus().equalsIgnoreCase("Success")) {
                    checkLiner.setVisibility(View.GONE);
                    link_Linear.setVisibility(View.GONE);
                } else {
                    checkLiner.setVisibility(View.VISIBLE);
                    link_Linear.setVisibility(View.VISIBLE);
                    pos1.setVisibility(View.GONE);
                    pos.setVisibility(View.GONE);
                    cash.setVisibility(View.GONE);
                    posCash.setVisibility(View.GONE);
                    submit.setVisibility(View.GONE);
                    QRLinear.setVisibility(View.GONE);
                }
            }
        });
        // Asks the server to send a payment link for this order id. The progress dialog shown here
        // is dismissed in the showPaymentLink branch of connect.
        sendPaymentLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.ProgressBar(PaymentAct.this);
                JSONObject jsonObject = new JSONObject();
                Log.d("getData", "getOrderID" + teamBean.getId());
                try {
                    jsonObject.put("order_id", teamBean.getId());
                    Util.sendRequest(getApplicationContext(), StaticValues.showPaymentLink, jsonObject.toString(), mainPageConnect);
                } catch (JSONException e) {
                    StaticValues.progressDialog.dismiss();
                    // The JSONException is rethrown unchecked after the dialog is closed, so a
                    // failure here ends in a crash and not a message.
                    throw new RuntimeException(e);
                }
            }
        });
        // Checks the status of the link payment. selction is set to 5 so that a later submit
        // records the payment type "PAID".
        sendPaymentLink2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses StaticValues.progressDialog before any request, so this handler
                // depends on a progress dialog already having been created earlier, for example by
                // sendPaymentLink.
                StaticValues.progressDialog.dismiss();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("order_id", teamBean.getId());
                    Util.sendRequest(getApplicationContext(), StaticValues.showPaymentStatus, jsonObject.toString(), mainPageConnect);
                    selction = 5;
                } catch (JSONException e) {
                    StaticValues.progressDialog.dismiss();
                    throw new RuntimeException(e);
                }
            }
        });
        // Asks for a QR code for this order. The showQRCode branch of connect passes the reply to
        // QRModel and then dismisses the progress dialog.
        qrButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.ProgressBar(PaymentAct.this);
                JSONObject jsonObject = new JSONObject();
                Log.d("getData", "getOrderID" + teamBean.getId());
                try {
                    jsonObject.put("order_id", teamBean.getId());
                    Util.sendRequest(getApplicationContext(), StaticValues.showQRCode, jsonObject.toString(), mainPageConnect);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Checks the status of the QR payment and sets selction to 4. The showPaymentStatus reply
        // then marks the button status Success and shows okLayout.
        qrButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("order_id", teamBean.getId());
                    Util.sendRequest(getApplicationContext(), StaticValues.showPaymentStatus, jsonObject.toString(), mainPageConnect);
                    selction = 4;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Cash takes the whole of finalamount, shown for example as "Cash ₹850.00". selction 2
        // makes submit put that amount into cashmt.
        cashLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teamBean.getButton_PaymentStatus().equalsIgnoreCase("Success")) {
                    cash.setVisibility(View.GONE);
                    cashAmt.setVisibility(View.GONE);
                } else {
                    posCash.setVisibility(View.GONE);
                    pos.setVisibility(View.GONE);
                    cash.setVisibility(View.VISIBLE);
                    cashAmt.setText(Html.fromHtml("Cash " + "\u20b9" + Util.round2Decimal(finalamount)));
                    cashAmt.setVisibility(View.VISIBLE);
                    QRLinear.setVisibility(View.GONE);
                    pos1.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);
                    selction = 2;
                }
            }
        });
        // POS takes the whole of finalamount. selction 1 makes submit put that amount into
        // posamnt.
        posLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teamBean.getButton_PaymentStatus().equalsIgnoreCase("Success")) {
                    pos.setVisibility(View.GONE);
                    cashAmt.setVisibility(View.GONE);
                } else {
                    posCash.setVisibility(View.GONE);
                    selction = 1;
                    pos.setVisibility(View.VISIBLE);
                    cash.setVisibility(View.GONE);
                    cashAmt.setText(Html.fromHtml("POS " + "\u20b9" + Util.round2Decimal(finalamount)));
                    cashAmt.setVisibility(View.VISIBLE);
                    pos1.setVisibility(View.GONE);
                    QRLinear.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);
                }

            }
        });
        // Builds the completeReq body from the chosen option. Nothing is sent while selction is 0.
        // Both checkOnline and completedRequest run from here.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("FIND SCHSLOT ", "SCH SLOTssssssssss " + teamBean.getSch_slot());
                Log.w("submit request  ", "chek teamBean status " + teamBean.getStatus() + "\n" + selction);
                Log.w("total amount ", "total amt " + totalamt + "\n" + teamBean.getOrder_amount());
                Log.w("total amount ", "total amt " + finalamount + "\n" + StaticValues.orderAmount + "\n" + teamBean.getPayment_amt());
                Log.w("round 2 decimal ", "2 decimal " + Util.round2Decimal(finalamount));
                // For desc orders with no recorded payment, the order amount becomes this visit's
                // amount. crt orders below always take finalamount as the order amount.
                if (oldAct.equalsIgnoreCase("desc")) {
                    Log.w("DESC PAGE  ", "PAYMENT STATUS " + finalamount + "\n" + teamBean.getOrder_amount() + "\n" + teamBean.getPayment_amt());
                    if (teamBean.getPayment_amt() == null) {
                        teamBean.setOrder_amount(finalamount + "");
                    }
                }
                Log.w("Team Beanax ", "INDESC " + teamBean.getPayment_amt() + "\n" + teamBean.getOrder_amount());
                if (oldAct.equalsIgnoreCase("crt")) {
                    teamBean.setOrder_amount(String.valueOf(finalamount));
                }
                Log.d("OLD type", "payamt" + teamBean.getPayment_amt());
                Log.d("OLD type", "type" + teamBean.getPayment_type());
                Log.d("OLD type", "status" + teamBean.getPayment_status());
                Log.d("OLD type", "pos" + teamBean.getPos_amt());
                Log.d("OLD type", "cash" + teamBean.getCash_amt());
                Log.d("OLD type", "orderamt" + teamBean.getOrder_amount());
                Log.d("OLD type", "posamnt" + posamnt);
                Log.d("OLD type", "cashamt" + cashmt);
                Log.d("OLD type", "final amount" + finalamount);

                // Any non-zero code passes, including 10 in paid or refund mode. None of the
                // payment mappings below match 10, so payment stays "" and the bean's own type is
                // sent instead.
                if (selction != 0) {
                    Log.w("Team Bean ", "iniside select");
                    payment = "";
                    // Merging with an earlier payment happens only for desc orders that already
                    // had a payment type. Other cases fall to the plain mapping at the end.
                    if (oldAct.equalsIgnoreCase("desc") && !oldpaymenttype.equalsIgnoreCase("")) {
                        Log.w("Team Bean ", "iniside seuc");
                        // First maps the current selction to a payment type. Cash clears the POS
                        // amount and POS clears the cash amount before the old and new types are
                        // compared.
                        if (selction == 2) {
                            posamnt = "0";
                            Log.w("Team Bean ", "iniside csh");
                            payment = "cash";
                        } else if (selction == 1) {
                            payment = "pos";
                            cashmt = "0";
                            Log.w("Team Bean ", "iniside pos");
                        } else if (selction == 3) {
                            payment = "poscash";
                            Log.w("Team Bean ", "iniside poscash");
                        } else if (selction == 4) {
                            payment = "PAID";
                            Log.w("Team Bean ", "iniside inside QR");
                        }  else if (selction == 5) {
                            payment = "PAID";
                            Log.w("Team Bean ", "iniside inside QR");
                        }
                        // When the new type matches the old one, the new amount adds to the old.
                        // For example, old cash 300 plus a new cash finalamount of 200 gives
                        // cashmt "500.0" and posamnt "0".
                        if (oldpaymenttype.equalsIgnoreCase(payment)) {
                            if (selction == 1 && oldtype == 1) {
                                payment = "pos";
                                cashmt = "0";
                                posamnt = "0";
                                Log.w("Team Bean ", "iniside oldposcash1");
                                posamnt = String.valueOf(Float.parseFloat(String.valueOf(finalamount)) + Float.valueOf(oldpos));
                            } else if (selction == 2 && oldtype == 2) {
                                payment = "cash";
                                cashmt = "0";
                                posamnt = "0";
                                Log.w("Team Bean ", "iniside old   cash2");
                                cashmt = String.valueOf(Float.parseFloat(String.valueOf(finalamount)) + Float.valueOf(oldcash));
                            } else if (selction == 3 && oldtype == 3) {
                                payment = "poscash";
                                Log.w("Team Bean ", "iniside oldposcash3");
                                cashmt = String.valueOf((Float.parseFloat(cashmt)) + Float.valueOf(oldcash));
                                posamnt = String.valueOf((Float.parseFloat(posamnt)) + Float.valueOf(oldpos));
                            } else if (selction == 4 && oldtype == 4) {
                                payment = "PAID";
                                Log.w("Team Bean ", "iniside oldposcash3");
                                cashmt = String.valueOf((Float.parseFloat(cashmt)) + Float.valueOf(oldcash));
                                posamnt = String.valueOf((Float.parseFloat(posamnt)) + Float.valueOf(oldpos));
                            }
                        } else {
                            // Earlier POS and new cash: for example, oldpos 400 with finalamount
                            // 200 gives cash "200.0" and POS "400.0".
                            if (oldtype == 1 && selction == 2) {
                                payment = "poscash";
                                cashmt = "0";
                                posamnt = "0";
                                Log.w("Team Bean ", "iniside old   pos4");
                                cashmt = String.valueOf(Float.valueOf(finalamount));
                                posamnt = String.valueOf(Float.valueOf(oldpos));
                            } else if (oldtype == 1 && selction == 3) {
                                payment = "poscash";
                                Log.w("Team Bean ", "iniside old   pos5");
                                cashmt = String.valueOf(Float.valueOf(cashmt));
                                posamnt = String.valueOf(Float.valueOf(posamnt) + Float.valueOf(oldpos));
                            } else if (oldtype == 2 && selction == 3) {
                                payment = "poscash";
                                Log.w("Team Bean ", "iniside old   pos4");
                                cashmt = String.valueOf(Float.valueOf(cashmt) + Float.valueOf(oldcash));
                                posamnt = String.valueOf(Float.valueOf(posamnt));
                            } else if (oldtype == 2 && selction == 1) {
                                payment = "poscash";
                                cashmt = "0";
                                posamnt = "0";
                                Log.w("Team Bean ", "iniside old   pos5");
                                cashmt = String.valueOf(Float.valueOf(oldcash));
                                posamnt = String.valueOf(Float.valueOf(finalamount));
                            } else if (oldtype == 3 && selction == 1) {
                                payment = "poscash";
                                cashmt = "0";
                                posamnt = "0";
                                Log.w("Team Bean ", "iniside old   pos6");
                                cashmt = String.valueOf(Float.valueOf(oldcash));
                                posamnt = String.valueOf(Float.valueOf(finalamount) + Float.valueOf(oldpos));
                            } else if (oldtype == 3 && selction == 2) {
                                payment = "poscash";
                                cashmt = "0";
                                posamnt = "0";
                                Log.w("Team Bean ", "iniside old   pos7");
                                cashmt = String.valueOf(Float.valueOf(finalamount) + Float.valueOf(oldcash));
                                posamnt = String.valueOf(Float.valueOf(oldpos));
                            } else if (oldtype == 4 && selction == 1) {
                                payment = "poscash";
                                cashmt = "0";
                                posamnt = "0";
                                Log.w("Team Bean ", "iniside old   pos6");
                                cashmt = String.valueOf(Float.valueOf(oldcash));
                                posamnt = String.valueOf(Float.valueOf(finalamount) + Float.valueOf(oldpos));
                            } else if (oldtype == 4 && selction == 2) {
                                payment = "poscash";
                                cashmt = "0";
                                posamnt = "0";
                                Log.w("Team Bean ", "iniside old   pos7");
                                cashmt = String.valueOf(Float.valueOf(finalamount) + Float.valueOf(oldcash));
                                posamnt = String.valueOf(Float.valueOf(oldpos));
                            } else if (oldtype == 4 && selction == 3) {
                                payment = "poscash";
                                Log.w("Team Bean ", "iniside old   pos4");
                                cashmt = String.valueOf(Float.valueOf(cashmt) + Float.valueOf(oldcash));
                                posamnt = String.valueOf(Float.valueOf(posamnt));
                            } else if (oldtype == 5 && selction == 1) {
                                payment = "poscash";
                                cashmt = "0";
                                posamnt = "0";
                                Log.w("Team Bean ", "iniside old   pos6");
                                cashmt = String.valueOf(Float.valueOf(oldcash));
                                posamnt = String.valueOf(Float.valueOf(finalamount) + Float.valueOf(oldpos));
                            } else if (oldtype == 5 && selction == 2) {
                                payment = "poscash";
                                cashmt = "0";
                                posamnt = "0";
                                Log.w("Team Bean ", "iniside old   pos7");
                                cashmt = String.valueOf(Float.valueOf(finalamount) + Float.valueOf(oldcash));
                                posamnt = String.valueOf(Float.valueOf(oldpos));
                            } else if (oldtype == 5 && selction == 3) {
                                payment = "poscash";
                                Log.w("Team Bean ", "iniside old   pos4");
                                cashmt = String.valueOf(Float.valueOf(cashmt) + Float.valueOf(oldcash));
                                posamnt = String.valueOf(Float.valueOf(posamnt));
                            }
                        }
                    } else {
                        // With no earlier payment to merge, cash and POS each take the whole of
                        // finalamount. A split keeps the dialog's values, and the QR and link
                        // codes leave both amounts as they stood.
                        if (selction == 2) {
                            payment = "cash";
                            cashmt = "0";
                            posamnt = "0";
                            cashmt = String.valueOf(finalamount);
                        } else if (selction == 1) {
                            payment = "pos";
                            posamnt = "0";
                            cashmt = "0";
                            posamnt = String.valueOf(finalamount);
                        } else if (selction == 3) {
                            payment = "poscash";
                        } else if (selction == 4) {
                            payment = "PAID";
                        } else if (selction == 5) {
                            payment = "PAID";
                        }
                    }

                    Log.w("Team Bean ", "New posAmt " + posamnt);
                    Log.w("Team Bean ", "New cashAmt " + cashmt);
                    Log.w("Team Bean ", "New payment " + payment);
                    Log.w("Team Bean ", "New status " + oldstatus);
                    Log.w("Team Bean ", "New status " + oldtype);
                    Log.d("NEW TEST", teamBean.getNewTests() + "");
                    Log.d("TEST", teamBean.getTest() + "\n" + finalamount);

                    // For example, 500 already paid plus 250 now gives 750. This sum is written
                    // into the bean only when the order has no payment status.
                    finalAddedAmt = StaticValues.payment_amount + finalamount;
                    Log.w("final added amt ", "final added amt " + finalAddedAmt + "\n" + teamBean.getPayment_status());
                    if (teamBean.getPayment_status() != null) {
                        Log.w("Team Bean ", "Amt ");
                    } else {
                        teamBean.setPayment_amt("" + finalAddedAmt);
                    }
                    Log.w("Team Bean ", "Amt " + teamBean.getPayment_amt());
                    jsonObject = new JSONObject();
                    try {
                        // Mode 10 sends the payment type already on the order, because no option
                        // was chosen on this screen.
                        if (selction != 10) {
                            Log.w("10 !", "10 !");
                            jsonObject.put("payment_type", payment);
                        } else {
                            Log.w("10 ", "10 ");
                            jsonObject.put("payment_type", teamBean.getPayment_type());
                        }
                        jsonObject.put("description", StaticValues.description);
                        jsonObject.put("id", teamBean.getId());
                        jsonObject.put("no_tubes", teamBean.getNo_tubes());
                        jsonObject.put("serial_no", teamBean.getSerial_no());
                        jsonObject.put("modifier", StaticValues.technicianId);
                        Log.w("Ref_id","value: "+StaticValues.id);
                        // ref_id is sent as an empty string when StaticValues.id is null, so the
                        // key is always present.
                        if(StaticValues.id == null){
                            jsonObject.put("ref_id","");
                        }else {
                            jsonObject.put("ref_id",StaticValues.id);
                        }

                        Log.e("LOG Error ", "Oldact check " + oldAct);
                        // A refund sends the amounts stored on the order, each rounded by
                        // Util.round2Decimal, with the status Refund. None of the amounts entered
                        // on this screen are used.
                        if (oldAct.equalsIgnoreCase(refund)) {
                            Log.i("Refund ", "Refund " + oldAct);
                            jsonObject.put("payment_status", "Refund");
                            jsonObject.put("payment_amt", Util.round2Decimal(Float.parseFloat(teamBean.getPayment_amt())));
                            jsonObject.put("order_amount", Util.round2Decimal(Float.parseFloat(teamBean.getOrder_amount())));
                            jsonObject.put("pos_amt", Util.round2Decimal(Float.parseFloat(teamBean.getPos_amt())));
                            if (teamBean.getCash_amt().equalsIgnoreCase(null)) {
                                jsonObject.put("cash_amt", "0");
                            } else {
                                jsonObject.put("cash_amt", Util.round2Decimal(Float.parseFloat(teamBean.getCash_amt())));
                            }
                        } else {
                            Log.i("No Refund ", "No Refund " + oldAct);
                            // In other modes payment_amt is the amount paid before plus this
                            // amount. The status is Success unless the order is already marked
                            // Credit, in which case Credit is kept.
                            jsonObject.put("payment_amt", Util.round2Decimal(StaticValues.payment_amount + finalamount));
                            jsonObject.put("payment_status", "Success");
                            jsonObject.put("order_amount", Util.round2Decimal(Float.parseFloat(teamBean.getOrder_amount())));
                            if (teamBean.getPayment_status() != null) {
                                if (teamBean.getPayment_status().equalsIgnoreCase("Credit")) {
                                    jsonObject.put("payment_status", "Credit");
                                } else {
                                    jsonObject.put("payment_status", "Success");
                                }
                            }
                            // Paid mode sends zero cash and POS amounts. Every other mode sends
                            // the cashmt and posamnt strings built above.
                            if (oldAct.equalsIgnoreCase("paid")) {
                                Log.i("PAID ", "PAID CHECK " + oldAct + "  pos Amount , " + teamBean.getCash_amt() + " , POs Ammount ," + teamBean.getPos_amt());
                                jsonObject.put("pos_amt", 0);
                                jsonObject.put("cash_amt", 0);
                            } else {
                                Log.i("NOT PAID ", "NOT PAID CHECK " + oldAct);
                                jsonObject.put("pos_amt", Util.round2Decimal(Float.parseFloat(posamnt)));
                                jsonObject.put("cash_amt", Util.round2Decimal(Float.parseFloat(cashmt)));
                            }
                        }
                        jsonObject.put("flag", "D");
                        jsonObject.put("sch_slot", teamBean.getSch_slot());
                        // Centre visits send zero for all three extra charges. crt orders take
                        // each charge from the StaticValues flags and amounts.
                        if (StaticValues.categoryName.equalsIgnoreCase("CP_CENTRE_VISIT")) {
                            jsonObject.put("disposal", "0");
                            jsonObject.put("prandial", "0");
                            jsonObject.put("hc_charge", "0");
                        } else {
                            if (oldAct.equalsIgnoreCase("crt")) {
                                if (StaticValues.ishccharge) {
                                    jsonObject.put("hc_charge", StaticValues.hc_charge);
                                } else {
                                    jsonObject.put("hc_charge", "0");
                                }
                                if (StaticValues.isprandial) {
                                    jsonObject.put("prandial", StaticValues.prandial);
                                } else {
                                    jsonObject.put("prandial", "0");
                                }
                                if (StaticValues.isDisposal) {
                                    jsonObject.put("disposal", StaticValues.disposal);
                                } else {
                                    jsonObject.put("disposal", "0");
                                }
                            } else {
                                // When the home-collection flag is on, newly added tests that
                                // Util.checktestexist matches against the existing tests replace a
                                // stored charge of "0" with getHamount. All other cases send the
                                // bean's hc_charge.
                                if (StaticValues.ishccharge) {
                                    if (teamBean.getNewTests() != null && Util.checktestexist(teamBean.getTest(), teamBean.getNewTests())) {
                                        if (teamBean.getHc_charge().equalsIgnoreCase("0")) {
                                            jsonObject.put("hc_charge", teamBean.getHamount());
                                        } else {
                                            jsonObject.put("hc_charge", teamBean.getHc_charge());
                                        }
                                    } else {
                                        jsonObject.put("hc_charge", teamBean.getHc_charge());
                                    }
                                } else {
                                    jsonObject.put("hc_charge", "0");
                                }
                                // The prandial charge follows the same rule as the home-collection
                                // charge, with getPamount used in place of a stored "0".
                                if (StaticValues.isprandial) {
                                    if (teamBean.getNewTests() != null) {
                                        if (Util.checktestexist(teamBean.getTest(), teamBean.getNewTests())) {
                                            if (teamBean.getPrandial().equalsIgnoreCase("0")) {
                                                jsonObject.put("prandial", teamBean.getPamount());
                                            } else {
                                                jsonObject.put("prandial", teamBean.getPrandial());
                                            }
                                        } else {
                                            jsonObject.put("prandial", teamBean.getPrandial());
                                        }
                                    } else {
                                        jsonObject.put("prandial", teamBean.getPrandial());
                                    }
                                } else {
                                    jsonObject.put("prandial", "0");
                                }
                                // When the disposal flag is on, every path sends the bean's
                                // getDamount value. When it is off, "0" is sent.
                                if (StaticValues.isDisposal) {
                                    if (teamBean.getNewTests() != null && Util.checktestexist(teamBean.getTest(), teamBean.getNewTests())) {
                                        if (teamBean.getDamount().equalsIgnoreCase("0")) {
                                            jsonObject.put("disposal", teamBean.getDamount());
                                        } else {
                                            jsonObject.put("disposal", teamBean.getDamount());
                                        }
                                    } else {
                                        jsonObject.put("disposal", teamBean.getDamount());
                                    }
                                } else {
                                    jsonObject.put("disposal", "0");
                                }
                            }
                        }
                        Log.w("qeq ", "322e3 " + teamBean.getNewTests());
                        Log.w(".NEWaRRAYLIST ", "VIEW LIST " + ViewList.newArrayList);
                        // Newly added tests take the place of the original list once removeComma
                        // has dropped one leading comma, for example ",T1,T2" becomes "T1,T2".
                        if (teamBean.getNewTests() != null) {
                            Log.w("1019109 ", "0191010 " + removeComma(teamBean.getNewTests()));
                            jsonObject.put("test", removeComma(teamBean.getNewTests()));
                        } else {
                            jsonObject.put("test", teamBean.getTest());
                        }
                    } catch (JSONException e) {
                        Log.e("Payment exception ", "Error " + e);
                    }
                    Log.w("ssseee ", "ssseee " + selction);
                    Log.w("JSON OBJECT ", "13121Q " + teamBean.getPayment_amt() + "\n" + jsonObject.toString());
                    Util.logFile(jsonObject.toString());
                    // num 1 tells checkOnline to send this body as completeReq. completedRequest
                    // runs right after it whether or not the device was online.
                    num = 1;
                    checkOnline(num);
                    completedRequest();
                } else {
                    Toast.makeText(PaymentAct.this, "Please select payment method", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends only the order id to the completedRequest endpoint, and its reply also comes back
     * through connect.
     */
    private void completedRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", teamBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Util.sendRequest(getApplicationContext(), StaticValues.completedRequest, jsonObject.toString(), mainPageConnect);
    }

    /**
     * Started from connect after the webhook update reply. It reports the collection with the
     * technician's id, name and position.
     */
    private void collectionHistoryRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Refreshes latitude and longitude first. When no location is available they keep
            // their earlier values, which are 0.0 on first use.
            getLatLong();
            jsonObject.put("id", teamBean.getId());
            jsonObject.put("payment_status", "SUCCESS");
            jsonObject.put("tech_id", StaticValues.technicianId);
            jsonObject.put("no_tubes",teamBean.getNo_tubes());
            jsonObject.put("tech_name", StaticValues.name);
            // Cash or POS reports the amount paid before plus finalamount, and a split reports
            // only the cash part. For example, cashmt "300" gives 300.00, and any other code gives
            // 0.
            if (selction == 2) {
                jsonObject.put("payment_amt", Util.round2Decimal(StaticValues.payment_amount + finalamount));
            } else if (selction == 1) {
                jsonObject.put("payment_amt", Util.round2Decimal(StaticValues.payment_amount + finalamount));
            } else if (selction == 3) {
                jsonObject.put("payment_amt", Util.round2Decimal(Float.parseFloat(cashmt)));
            } else {
                Log.w("complete70545Payment ", "complete70545Payment ");
                jsonObject.put("payment_amt", 0);
            }
            if (selction != 10) {
                Log.w("10tytyty!", "10 !" + payment);
                jsonObject.put("payment_type", payment);
            } else {
                Log.w("10tytytyElse !", "10 !" + teamBean.getPayment_type());
                jsonObject.put("payment_type", teamBean.getPayment_type());
            }
            jsonObject.put("lng",longitude);
            jsonObject.put("lat",latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Util.sendRequest(getApplicationContext(), StaticValues.collectionHistoryRequest, jsonObject.toString(), mainPageConnect);
    }


    /**
     * Creates a new GPSEvent each time and copies the coordinates only when getLocation returns a
     * location.
     */
    private void getLatLong() {
        gpsTracker = new GPSEvent(PaymentAct.this);
        location = gpsTracker.getLocation();

        Log.d("getLatLong", "Location : " + location);

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.d("latitude", longitude + "");
            Log.d("longitude", latitude + "");
        }
    }

    GPSEvent gpsTracker;
    Location location;
    private double latitude;
    private double longitude;

    /**
     * Expects a reply shaped like {"qrObject":{"image_url":...}}. A missing key throws
     * JSONException, which connect catches and turns into a "not available" message.
     */
    private void QRModel(JSONObject jsonObject) throws JSONException {
        JSONObject qrObject = jsonObject.getJSONObject("qrObject");
        String data = qrObject.getString("image_url");
        View layoutview = getLayoutInflater().inflate(R.layout.qrimage, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentAct.this);
        builder.setView(layoutview);
        // builder.show() builds and opens the dialog at once. The dialog can be closed with back
        // but not by tapping outside it.
        dialogue = builder.show();
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(true);
        closeIcon = layoutview.findViewById(R.id.close_icon);
        // imageView now points at the dialog's image and no longer at the layout's qrCode view.
        imageView = layoutview.findViewById(R.id.qrCode);
        final ProgressBar loadingIndicator = layoutview.findViewById(R.id.webprogress2);
        loadingIndicator.setVisibility(View.VISIBLE);
        if (imageView != null) {
            // Picasso loads the image without blocking. The spinner is hidden whether the load
            // works or fails, so a failed load leaves an empty image.
            Picasso.get().load(data).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    loadingIndicator.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    loadingIndicator.setVisibility(View.GONE);
                }
            });
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the QR dialog clears selction, so submit asks for a method again
                    // until a status check sets 4.
                    selction = 0;
                    dialogue.dismiss();
                }
            });
        }

    }

    /**
     * Shown when the gateway reports Success. Its OK button shows submit again so the technician
     * can finish the order.
     */
    private void okLayout(String alertfor) {
        View layoutview = getLayoutInflater().inflate(R.layout.oklayout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentAct.this);
        builder.setView(layoutview);
        dialogue = builder.show();
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(true);
        dialog_ok_button = layoutview.findViewById(R.id.dialog_ok_button);
        dialog_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit.setVisibility(View.VISIBLE);
                dialogue.dismiss();
            }
        });
        dialogue.show();
    }

    /**
     * Shown when a status check finds the payment not yet successful. OK only closes the dialog
     * and leaves submit hidden.
     */
    private void okInprogressLayout(String alertfor) {
        View layoutview = getLayoutInflater().inflate(R.layout.inprogress, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentAct.this);
        builder.setView(layoutview);
        dialogue = builder.show();
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(true);
        dialog_ok_button = layoutview.findViewById(R.id.dialog_ok_button);
        dialog_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });
        dialogue.show();
    }

    /**
     * Opens the split dialog. The amount entered is the cash part and the rest of finalamount
     * becomes the POS part.
     */
    private void layouts() {
        View layoutview = getLayoutInflater().inflate(R.layout.enter_amount, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentAct.this);
        builder.setView(layoutview);
        dialogue = builder.show();
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(true);
        closeIcon = layoutview.findViewById(R.id.close_icon);
        enterValue = layoutview.findViewById(R.id.enter_value);
        done = layoutview.findViewById(R.id.done);
        // Closing without a valid amount hides the split panel and clears selction, so submit will
        // ask for a method again.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posCash.setVisibility(View.GONE);
                selction = 0;
                dialogue.dismiss();
            }
        });
        Util.setTextViewTypeFaceR(new EditText[]{enterValue}, getApplicationContext());
        Util.setButtonTypeFaceB(new Button[]{done}, getApplicationContext());
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("Enter vale ","getT "+enterValue.getText().toString());
                // For example, finalamount 1000 and 300 entered give POS 700, so cashmt is "300"
                // and posamnt is "700.0". Entering 1000 or more gives a POS part of 0 or less,
                // which is rejected and clears the field.
                if (!enterValue.getText().toString().equalsIgnoreCase("")) {
                    float amount = Float.parseFloat(enterValue.getText().toString());
                    float pos = finalamount - amount;
                    if (pos > 0) {
                        cashmt = "" + enterValue.getText().toString();
                        posamnt = "" + pos;
                        cashAmt.setText(Html.fromHtml("Cash " + "\u20b9" + "<b>" + Util.round2Decimal(Float.parseFloat(enterValue.getText().toString())) + " </b>"
                                + "|" + "</b>" + " POS " + "\u20b9" + "<b>" + Util.round2Decimal(pos) + "</b>"));
                        cashAmt.setVisibility(View.VISIBLE);
                        dialogue.dismiss();
                    } else {
                        enterValue.setText("");
                        Toast.makeText(PaymentAct.this, "Enter Valid Amount", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PaymentAct.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogue.show();
    }

    /**
     * Single callback for every request made here. It decrypts the reply, reads the code TCD and
     * the message TMG, and chooses a branch by comparing TCD with the endpoint constants.
     */
    @Override
    public void connect(String result) {
        Log.d("RESULT", "" + result);
        result = result.trim();
        Log.w("--- Trace Response---", result);
        String resultString = "";
        // If decryption throws, resultString stays "" and is still passed to the converter.
        try {
            resultString = (BackgroundProcess.securityAES_RES.getDecryptData(result));
        } catch (Exception e) {
            Log.w("Excep ", "E " + e);
        }
        Log.w("--- Trace Response---", resultString);
        Log.d("ResponseXmlDetails", "PaymentPage" + resultString);
        ReqResponse reqResponse = JSONConverter.convertJsonToReqResponse(resultString);
        // The completeReq reply clears both static amounts so that the next order starts from 0.
        // TMG "1" moves on to the webhook update, and TMG "0" returns to the main screen.
        if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.completeReq)) {
            Log.d("payment tmg value11111 ", "TMG VALUE11111111111 " + reqResponse.getTMG());
            Log.d("payment tmg value ", "TMG VALUE " + reqResponse.getTMG());
            StaticValues.orderAmount = 0;
            StaticValues.payment_amount = 0;
            if (reqResponse.getTMG().equalsIgnoreCase("1")) {
                Log.w("FFIINNDD OOLLDD ", "AACCTT " + oldAct);
                // Only desc orders stop location tracking once the payment has been accepted.
                if (oldAct.equalsIgnoreCase("desc")) {
                    Util.removeLocationTrack(getApplicationContext());
                }
                Log.w("Payment success ", "payment success " + reqResponse.getTMG() + "\n" + oldAct);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("UPDATE_TYPE", "ORDER");
                    jsonObject.put("id",String.valueOf(teamBean.getId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Util.sendRequest(PaymentAct.this, StaticValues.webHookUpdate, jsonObject.toString(), mainPageConnect);
            } else if (reqResponse.getTMG().equalsIgnoreCase("0")) {
                StaticValues.progressDialog.dismiss();
                Toast.makeText(PaymentAct.this, "Request Not Completed", Toast.LENGTH_SHORT).show();
                StaticValues.updateList = true;
                Intent intent = new Intent(getApplicationContext(), TeamMainScreen.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                finish();
            }
        } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.listReq)) {
            Log.w("Payment success 2 ", "payment success 2 " + reqResponse.getTMG());
            Util.storedIntoSharedPreference(getApplicationContext(), "ExistingPackageList", "");
            Util.storedIntoSharedPreference(getApplicationContext(), "ExistingTestList", "");
            StaticValues.progressDialog.dismiss();
            StaticValues.updateList = true;
            Util.storedIntoSharedPreference(getApplicationContext(), "team", reqResponse.getTMG());
            Intent intent = new Intent(getApplicationContext(), TeamMainScreen.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
            finish();
        } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.appointmentOrder)) {
            Log.w("Payment success 2 ", "payment success 2 " + reqResponse.getTMG());
            Util.storedIntoSharedPreference(getApplicationContext(), "ExistingPackageList", "");
            Util.storedIntoSharedPreference(getApplicationContext(), "ExistingTestList", "");
            StaticValues.progressDialog.dismiss();
            StaticValues.updateList = true;
            Util.storedIntoSharedPreference(getApplicationContext(), "team", reqResponse.getTMG());
            Intent intent = new Intent(getApplicationContext(), TeamMainScreen.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
            finish();
        } else if (reqResponse.getTCD().equalsIgnoreCase(StaticValues.countReq)) {
            Log.w("Co ", "Cio " + reqResponse.getTMG());
            Util.storedIntoSharedPreference(getApplicationContext(), "count", reqResponse.getTMG());
        } else if(reqResponse.getTCD().equalsIgnoreCase(StaticValues.webHookUpdate)){
            Log.d("WebhookUpdate ", "resonsesssssss: "+reqResponse.getTMG());
            Util.sendGetRequest(StaticValues.getMethod,String.valueOf(teamBean.getId()),PaymentAct.this,mainPageConnect);
            collectionHistoryRequest();
        }else if(reqResponse.getTCD().equalsIgnoreCase(StaticValues.collectionHistoryRequest)){
            Util.listResposne(getApplicationContext(), this, mainPageConnect);
        } else if(reqResponse.getTCD().equalsIgnoreCase(StaticValues.showPaymentStatus)){
            try {
                JSONObject jsonObject = new JSONObject(reqResponse.getTMG());
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                StaticValues.progressDialog.dismiss();
                if(jsonArray.length() > 0){
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject singleObject = jsonArray.getJSONObject(i);
                        String payment_status = singleObject.getString("payment_status");
                        Log.d("TAG", "payment_status: "+payment_status);
                        if("Success".equalsIgnoreCase(payment_status)){
                            teamBean.setButton_PaymentStatus("Success");
                            okLayout("success");
                        }else {
                            okInprogressLayout("Inprogress");
                        }
                    }
                }else {
                    StaticValues.progressDialog.dismiss();
                    Toast.makeText(PaymentAct.this, "Please try after sometime ", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                StaticValues.progressDialog.dismiss();
                Toast.makeText(PaymentAct.this, "Please try after sometime ", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if(reqResponse.getTCD().equalsIgnoreCase(StaticValues.showQRCode)){
            Log.d("showQRCode", "responseShowQRCode" + reqResponse.getTMG());
            try {
                JSONObject jsonObject = new JSONObject(reqResponse.getTMG());
                QRModel(jsonObject);
                StaticValues.progressDialog.dismiss();
            } catch (JSONException e) {
                StaticValues.progressDialog.dismiss();
                Toast.makeText(PaymentAct.this, "This payment method is not available,please try after sometime ", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }else if(reqResponse.getTCD().equalsIgnoreCase(StaticValues.showPaymentLink)){
            try {
                StaticValues.progressDialog.dismiss();
                Toast.makeText(PaymentAct.this, "Payment Link send successfully", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                StaticValues.progressDialog.dismiss();
                Toast.makeText(PaymentAct.this, "This payment method is not available, Try with another payment method ", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Works out finalamount from the payment status. Refund, partial and Due keep totalamt, and
     * any other status, or none, adds StaticValues.orderAmount. For example, 500 plus 200 gives
     * 700.
     */
    private void calculation() {
        Log.w("PAYMNT CALCULATION ", "CALC " + testBeans.size() + "\n" + teamBean.getPayment_type() + "\n" + teamBean.getPayment_status());
        Log.w("pkj ", "429 " + totalamt + "//" + StaticValues.orderAmount);
        if (teamBean.getPayment_status() !=null && teamBean.getPayment_type() != null && teamBean.getPayment_status().contains("Refund")) {
            Log.w("33 ", "33");
            finalamount = totalamt;
        } else if (teamBean.getPayment_status() != null) {
            Log.w("33.55 ", "33.55 ");
            if (teamBean.getPayment_status().equalsIgnoreCase("partial") || teamBean.getPayment_status().equalsIgnoreCase("Due") || teamBean.getPayment_status().equalsIgnoreCase("Partial") || teamBean.getPayment_status().equalsIgnoreCase("Due")) {
                Log.w("33.55 A) ", "33.55 A) ");
                finalamount = totalamt;
            } else {
                Log.w("33.55 B) ", "33.55 B) ");
                finalamount = totalamt + StaticValues.orderAmount;
            }
        } else {
            Log.w("44 ", "44");
            finalamount = totalamt + StaticValues.orderAmount;
        }
        Log.w("Final Payment ", "Final Amount " + finalamount);
        int amount = 0;
        // Every test is marked SELF just before the check, so the check always passes. The
        // collection charge is 100 when there is at least one test and 0 when there are none.
        for (int i = 0; i < testBeans.size(); i++) {
            testBeans.get(i).setNewTestCode("SELF");
            Log.w("PAYMENT NEW TEST ", "CODE " + testBeans.get(i).getNewTestCode());
            if (testBeans.get(i).getNewTestCode().equalsIgnoreCase("SELF")) {
                Log.d("TEAMMINAS ", "SELF" + testBeans.get(i));
                amount = 100;
            }
        }
        Log.d("TEAMMIN12", "ordertyp12 " + teamBean.getOrder_type());
        // WEB orders add 200, so WEB with tests shows ₹300 and WEB without tests shows ₹200.
        if (teamBean.getOrder_type() != null && teamBean.getOrder_type().equalsIgnoreCase("WEB")) {
            Log.d("TEAMMIN123 ", "ordertyp123 " + amount);
            amount = amount + 200;
            Log.d("TEAMMIN34v ", "ordertypAs " + amount);
        }
        collectionTestAmount.setText("\u20b9" + amount);
        totalAmount.setText("\u20b9" + Util.round2Decimal(finalamount));
    }

    /**
     * The home arrow is routed through the same online check as back. True is returned for every
     * item, so no other menu handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                backButton();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        backButton();
    }

    /**
     * num 2 makes checkOnline set updateList and run Util.pendingOrderHit. The screen does not
     * simply finish on back.
     */
    private void backButton() {
        Log.w("sdcdsc ", "wecvfwc " + teamBean.getPayment_amt());
        num = 2;
        checkOnline(num);
    }

    /**
     * When offline, shows a dialog offering Settings or Try again, and neither choice repeats the
     * request. When online, num 1 sends the submit body as completeReq and num 2 refreshes pending
     * orders.
     */
    public void checkOnline(int num) {
        if (!Util.isOnline(PaymentAct.this)) {
            Log.w("Data is NOT present ", "INTERNET NULL ");
            View onlinelayout = getLayoutInflater().inflate(R.layout.internetcheck_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(PaymentAct.this);
            builder.setView(onlinelayout);
            onlineDialogue = builder.show();
            openSettings = onlinelayout.findViewById(R.id.open_settings);
            tryAgain = onlinelayout.findViewById(R.id.tryagain);
            internetUnavailable = onlinelayout.findViewById(R.id.internetUnavailable);
            pleaseCheck = onlinelayout.findViewById(R.id.pleasecheck);
            onlineDialogue.setCanceledOnTouchOutside(true);
            onlineDialogue.setCancelable(true);
            Util.setTextViewTypeFaceB(new TextView[]{internetUnavailable, pleaseCheck}, getApplicationContext());
            Util.setButtonTypeFaceB(new Button[]{openSettings, tryAgain}, getApplicationContext());
            openSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();
                    // Opened with reqSet so that onActivityResult closes the offline dialog on
                    // return. isSetting records that Settings was opened.
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), reqSet);
                    isSetting = true;
                }
            });
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();
                }
            });
            onlineDialogue.show();
        } else {
            Log.w("check online ", "online true ");
            Log.w("check number ", "number " + num);
            if (num == 1) {
                // Reads the jsonObject field, so num 1 is valid only after the submit handler has
                // built that field.
                Log.w("num = 1 ", "num = 1 " + jsonObject.toString());
                Util.ProgressBar(PaymentAct.this);
                Util.sendRequest(getApplicationContext(), StaticValues.completeReq, jsonObject.toString(), mainPageConnect);
            } else if (num == 2) {
                StaticValues.updateList = true;
                Util.ProgressBar(PaymentAct.this);
                Util.pendingOrderHit(activity, mainPageConnect);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("another permission ", "another permission ");
        // The timer restarts for any result from the location request, whether it was allowed or
        // not.
        if (requestCode == reqLoc) {
            if (resultCode == RESULT_OK) {
                Log.w("LOACATION Result OK ", "" + resultCode);
                Util.startTimer(activity);
            } else {
                Log.w("LOACATION not OK ", "" + resultCode);
                Util.startTimer(activity);
            }
        }
        // Reads onlineDialogue, which was set when checkOnline opened Settings with this same
        // request code.
        if (requestCode == reqSet) {
            Log.w("REQUEST_SETTINGS Else ", "" + resultCode);
            onlineDialogue.dismiss();
            onlineDialogue.cancel();
        }
    }

    /**
     * Drops one leading comma only: ",A,B" becomes "A,B", while ",,A" becomes ",A" and "A,B" stays
     * as it is. Null or empty input returns "".
     */
    public String removeComma(String test) {
        Log.w("test ", "comma " + test);
        if (test == null || test.equalsIgnoreCase("")) {
            test = "";
        } else if (test.substring(0, 1).equalsIgnoreCase(",")) {
            Log.w("remove ", "remove ");
            test = test.substring(1);
        } else {
            Log.w("dont remove ", "dont remove ");
        }
        Log.w("Final filtered ", "test " + test);
        return test;
    }

    /**
     * Static so other classes can call it. It acts on the last PaymentAct that ran onCreate.
     */
    public static void redirectLocation() {
        LocationOnOff_Similar_To_Google_Maps locationOnOff = new LocationOnOff_Similar_To_Google_Maps();
        locationOnOff.enableLoc(activity);
    }

    /**
     * Stores the accuracy state read by onResume, where 2 starts the timer, then shows the
     * high-accuracy location alert on the stored activity.
     */
    public static void accuracyCheck(int num) {
        Log.w("Inside ", "Team main screen " + num);
        accuracyCheckInClass = num;
        Util.showLocationAlert(activity, "NammaLab", "Please set the location mode to HIGH ACCURACY ");
    }

    /**
     * Called from onCreate. It sets finalamount directly to totalamt, so an extra of 850 gives
     * 850, with no status-based adjustment or addition of StaticValues.orderAmount.
     */
    private void finalCalculation() {
        Log.w("PAYMNT CALCULATION ", "CALC " + testBeans.size() + "\n" + teamBean.getPayment_type() + "\n" + teamBean.getPayment_status());
        Log.w("pkj ", "429 " + totalamt + "//" + StaticValues.orderAmount);
        Log.w("Beforwe final ", "calc " + teamBean.getOrder_amount() + "\n" + teamBean.getPayment_amt());
        Log.w("44 ", "44");
        finalamount = totalamt ;

        Log.w("Final Payment ", "Final Amount " + finalamount);
        int amount = 0;
        // As in calculation, each test is marked SELF and then checked, so the collection charge
        // is 100 when any test exists, plus 200 for WEB orders. For example, a WEB order with no
        // tests shows ₹200.
        for (int i = 0; i < testBeans.size(); i++) {
            testBeans.get(i).setNewTestCode("SELF");
            Log.w("PAYMENT NEW TEST ", "CODE " + testBeans.get(i).getNewTestCode());
            if (testBeans.get(i).getNewTestCode().equalsIgnoreCase("SELF")) {
                Log.d("TEAMMINASCC ", "SELF" + testBeans.get(i));
                amount = 100;
            }
        }
        Log.d("TEAMMINqww ", "ordertyp66 " + teamBean.getOrder_type());
        if (teamBean.getOrder_type() != null && teamBean.getOrder_type().equalsIgnoreCase("WEB")) {
            Log.d("TEAMMINsdd ", "ordertyp1234 " + amount);
            amount = amount + 200;
            Log.d("TEAMMIN", "ordertypAX " + amount);
        }
        collectionTestAmount.setText("\u20b9" + amount);
        totalAmount.setText("\u20b9" + Util.round2Decimal(finalamount));
    }
}
