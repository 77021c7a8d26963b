package com.fenvivan.aarthiscansandlabs;

import static com.fenvivan.aarthiscansandlabs.EditPatientJobsTest.openOrder;
import static com.fenvivan.aarthiscansandlabs.EditPatientJobsTest.order;
import static com.fenvivan.aarthiscansandlabs.EditPatientJobsTest.tapOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.act.PaymentAct;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.act.ViewTestList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Collecting the sample and taking payment from an order's detail screen. */
public class PaymentJobsTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    /** Counts the tubes with "+", then "Proceed for Collection". */
    private PaymentAct proceed(DescrpAct desc, int tubes) {
        for (int i = 0; i < tubes; i++) desc.findViewById(R.id.plus).performClick();
        desc.findViewById(R.id.proceed_payment).performClick();
        return next(PaymentAct.class);
    }

    /** The rows the dashboard's list shows, as texts. */
    static String rows(TeamMainScreen main) {
        ListView list = main.findViewById(R.id.listview);
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    /**
     * Waits for a new dialog holding that view (a progress dialog may come first, and the
     * dashboard behind may still put up its own).
     */
    private static Dialog nextDialog(Dialog before, int view, String what) {
        Dialog[] found = new Dialog[1];
        waitFor(what, () -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && shown.get(i) != before; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(view) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    // ---- job 1: cash, POS, POS + cash, tubes, complete ----

    @Test
    public void collectsCashAndTheCompletedOrderIsListedWithTheDeviceLocation() throws Exception {
        deviceAt(12.9352, 77.6245);
        DescrpAct desc = openOrder(this, "Suresh Babu");
        assertEquals("Proceed for Collection (\u20b91779.00)", text(desc, R.id.proceed_payment));
        PaymentAct pay = proceed(desc, 2);
        assertEquals("\u20b91779.00", text(pay, R.id.total_amount));

        pay.findViewById(R.id.linear_cash).performClick();
        assertEquals("Cash \u20b91779.00", text(pay, R.id.amount));
        pay.findViewById(R.id.submit).performClick();
        TeamMainScreen main = next(TeamMainScreen.class);
        main.findViewById(R.id.completed_layout).performClick();
        waitFor("the completed tab", () -> rows(main).contains("Suresh Babu"));
        String row = rows(main).split("\n")[0];
        assertTrue(row, row.contains("1003") && row.contains("Paid") && row.contains("1779.00"));

        JSONObject state = state();
        JSONObject o = order(state, 1003);
        assertEquals("completed", o.getString("status"));
        assertEquals("cash", o.getString("payment_type"));
        assertEquals("Success", o.getString("payment_status"));
        assertEquals("1779.00", o.getString("cash_amt"));
        assertEquals("0.00", o.getString("pos_amt"));
        assertEquals("2", o.getString("no_tubes"));
        List<String> sent = requestCodes(state);
        List<String> completion = sent.subList(sent.indexOf("70122"), sent.size());
        assertTrue(completion.toString(), completion.contains("70544"));
        assertTrue(completion.toString(), completion.indexOf("400066") < completion.indexOf("70545")
                && completion.indexOf("70545") < completion.lastIndexOf("70124") && completion.contains("70130"));
        assertEquals("1003", state.getJSONArray("webhooks").getJSONObject(0).getString("orderId"));
        assertEquals("GET", state.getJSONArray("webhooks").getJSONObject(0).getString("method"));
        JSONObject collection = state.getJSONArray("collections").getJSONObject(0);
        assertEquals(12.9352, collection.getDouble("lat"), 1e-6);
        assertEquals(77.6245, collection.getDouble("lng"), 1e-6);
        assertEquals("cash", collection.getString("payment_type"));
        assertEquals("1779.00", collection.getString("payment_amt"));
    }

    @Test
    public void aCreditOrderIsCollectedWithoutTakingMoney() throws Exception {
        selfieTakenToday();
        rejectedElsewhere("1003"); // no other order is in processing
        DescrpAct desc = tapOrder(this, loggedIn(TeamMainScreen.class), "Joseph Mathew");
        desc.findViewById(R.id.process).performClick();
        dialog().findViewById(R.id.accept).performClick();
        waitFor("the order in processing", () -> desc.findViewById(R.id.proceed_payment).isShown());
        assertEquals("Proceed for Collection", text(desc, R.id.proceed_payment));
        PaymentAct pay = proceed(desc, 1);
        assertEquals("paid", pay.getIntent().getStringExtra("page"));
        assertTrue(texts(pay), texts(pay).contains("Transaction completed | \u20b91350.00 | Done"));
        pay.findViewById(R.id.submit12).performClick();
        next(TeamMainScreen.class);
        JSONObject o = order(state(), 1009);
        assertEquals("completed", o.getString("status"));
        assertEquals("Credit", o.getString("payment_status"));
        assertEquals("0", o.getString("cash_amt"));
        assertEquals("0", o.getString("pos_amt"));
    }

    @Test
    public void tubesMethodAndSplitAmountAreCheckedBeforePosPlusCashIsSent() throws Exception {
        DescrpAct desc = openOrder(this, "Suresh Babu");
        desc.findViewById(R.id.proceed_payment).performClick();
        assertEquals("Select your test tubes", ShadowToast.getTextOfLatestToast());
        PaymentAct pay = proceed(desc, 1);

        pay.findViewById(R.id.submit).performClick();
        assertEquals("Please select payment method", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.linear_pos).performClick();
        assertEquals("POS \u20b91779.00", text(pay, R.id.amount));

        pay.findViewById(R.id.linear_poscash).performClick();
        Dialog amount = dialog();
        EditText cash = amount.findViewById(R.id.enter_value);
        amount.findViewById(R.id.done).performClick();
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        cash.setText("1779");
        amount.findViewById(R.id.done).performClick();
        assertEquals("Enter Valid Amount", ShadowToast.getTextOfLatestToast());
        assertEquals("", cash.getText().toString());
        amount.findViewById(R.id.close_icon).performClick();
        pay.findViewById(R.id.submit).performClick();
        assertEquals("Please select payment method", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.linear_poscash).performClick();
        amount = dialog();
        ((EditText) amount.findViewById(R.id.enter_value)).setText("779");
        amount.findViewById(R.id.done).performClick();
        assertFalse(amount.isShowing());
        assertEquals("Cash \u20b9779.00 | POS \u20b91000.00", text(pay, R.id.amount).replaceAll("\\s+", " ").trim());
        pay.findViewById(R.id.submit).performClick();
        next(TeamMainScreen.class);

        JSONObject state = state();
        JSONObject o = order(state, 1003);
        assertEquals("poscash", o.getString("payment_type"));
        assertEquals("779.00", o.getString("cash_amt"));
        assertEquals("1000.00", o.getString("pos_amt"));
        assertEquals("1779.00", o.getString("payment_amt"));
        assertEquals(1, requestCodes(state).stream().filter("70122"::equals).count());
        assertEquals("779.00", state.getJSONArray("collections").getJSONObject(0).getString("payment_amt"));
    }

    // ---- job 2: QR, payment link, payment status ----

    @Test
    public void qrImageAndPaymentLinkThenTheStatusReflectsThePayment() throws Exception {
        // Android creates the manifest's content providers when the app starts (Picasso's among them)
        ProviderInfo picasso = app.getPackageManager().resolveContentProvider("com.fenvivan.aarthiscansandlabs.com.squareup.picasso", 0);
        @SuppressWarnings("unchecked")
        Class<ContentProvider> providerClass = (Class<ContentProvider>) Class.forName(picasso.name);
        Robolectric.buildContentProvider(providerClass).create(picasso);

        DescrpAct desc = openOrder(this, "Suresh Babu");
        PaymentAct pay = proceed(desc, 1);
        pay.findViewById(R.id.linear_pos1).performClick();
        assertEquals(View.GONE, pay.findViewById(R.id.submit).getVisibility());

        Dialog before = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.qrButton1).performClick();
        Dialog qr = nextDialog(before, R.id.qrCode, "the QR dialog");
        waitFor("the QR image", () -> qr.findViewById(R.id.webprogress2).getVisibility() == View.GONE);
        BitmapDrawable image = (BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrCode)).getDrawable();
        assertEquals(64, image.getBitmap().getWidth()); // the stand-in's QR picture
        qr.findViewById(R.id.close_icon).performClick();

        pay.findViewById(R.id.qrButton2).performClick();
        Dialog status = nextDialog(qr, R.id.dialog_ok_button, "the payment status");
        assertEquals("Payment is in progress. Please check again shortly. | OK | ", texts(status.getWindow().getDecorView()));
        status.findViewById(R.id.dialog_ok_button).performClick();

        pay.findViewById(R.id.link_layout).performClick();
        pay.findViewById(R.id.sendPaymentLink).performClick();
        waitFor("the link sent", () -> "Payment Link send successfully".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject link = state().getJSONArray("paymentLinks").getJSONObject(0);
        assertEquals("1003", link.getString("order_id"));
        assertEquals("9876500004", link.getString("phone_no"));

        backend("POST", "/stub/pay?order=1003"); // the customer pays
        pay.findViewById(R.id.sendPaymentLink2).performClick();
        Dialog paid = nextDialog(status, R.id.dialog_ok_button, "the payment status");
        assertEquals("Payment received successfully. | OK | ", texts(paid.getWindow().getDecorView()));
        paid.findViewById(R.id.dialog_ok_button).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.submit).getVisibility());
        pay.findViewById(R.id.linear_cash).performClick(); // paid: cash can no longer be chosen
        assertEquals(View.GONE, pay.findViewById(R.id.amount).getVisibility());

        pay.findViewById(R.id.submit).performClick();
        next(TeamMainScreen.class);
        JSONObject state = state();
        assertEquals("completed", order(state, 1003).getString("status"));
        assertEquals("PAID", order(state, 1003).getString("payment_type"));
        assertEquals("PAID", state.getJSONArray("collections").getJSONObject(0).getString("payment_type"));
    }

    // ---- job 3: the "paid" and "refund" screens ----

    @Test
    public void orderPaidOnlineOnlyConfirmsThenTheNextOrderTakesCash() throws Exception {
        backend("POST", "/stub/pay?order=1003");
        DescrpAct desc = openOrder(this, "Suresh Babu");
        assertEquals("Proceed for Collection (\u20b90.00)", text(desc, R.id.proceed_payment));
        PaymentAct pay = proceed(desc, 1);
        assertTrue(texts(pay), texts(pay).contains("Transaction completed"));
        assertEquals("\u20b91779.00", text(pay, R.id.refund_amount));
        assertEquals("Done", text(pay, R.id.submit12));
        pay.findViewById(R.id.submit12).performClick();
        TeamMainScreen main = next(TeamMainScreen.class);
        JSONObject o = order(state(), 1003);
        assertEquals("completed", o.getString("status"));
        assertEquals("PAID", o.getString("payment_type"));
        assertEquals("0", o.getString("cash_amt"));

        // the next order, started and paid in cash
        DescrpAct second = tapOrder(this, main, "Vikram Shetty");
        second.findViewById(R.id.process).performClick();
        dialog().findViewById(R.id.accept).performClick();
        waitFor("processing", () -> second.findViewById(R.id.proceed_payment).getVisibility() == View.VISIBLE);
        pay = proceed(second, 1);
        pay.findViewById(R.id.linear_cash).performClick();
        pay.findViewById(R.id.submit).performClick();
        next(TeamMainScreen.class);
        o = order(state(), 1002);
        assertEquals("completed", o.getString("status"));
        assertEquals("cash", o.getString("payment_type"));
        assertEquals("0.00", o.getString("pos_amt"));
    }

    @Test
    public void refundWhenAPaidPackageIsDroppedAtTheDoor() throws Exception {
        backend("POST", "/stub/pay?order=1003");
        DescrpAct desc = openOrder(this, "Suresh Babu");
        desc.findViewById(R.id.staticviews).performClick();
        ViewTestList tests = next(ViewTestList.class);
        RecyclerView list = tests.findViewById(R.id.recyclerviewtest);
        waitFor("the tests", () -> list.getChildCount() == 2);
        View pack = texts(list.getChildAt(0)).contains("Basic Health Package") ? list.getChildAt(0) : list.getChildAt(1);
        pack.findViewById(R.id.addRcV).performClick();
        tests.onBackPressed();
        DescrpAct after = next(DescrpAct.class);
        assertEquals("Amount to be refunded : \u20b91049.00", text(after, R.id.desc_comments));

        PaymentAct pay = proceed(after, 1);
        assertTrue(texts(pay), texts(pay).contains("Refund"));
        assertEquals("\u20b91049.00", text(pay, R.id.refund_amount));
        pay.findViewById(R.id.submit12).performClick();
        next(TeamMainScreen.class);
        JSONObject o = order(state(), 1003);
        assertEquals("completed", o.getString("status"));
        assertEquals("Refund", o.getString("payment_status"));
        assertEquals("T004", o.getString("test"));
        assertEquals("730.00", o.getString("order_amount"));
        assertEquals("1779.00", o.getString("payment_amt"));
    }
}
