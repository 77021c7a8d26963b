package com.fenvivan.aarthiscansandlabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.act.PaymentAct;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.act.TestTabLayout;
import com.fenvivan.aarthiscansandlabs.asynctask.AppSignatureHelper;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.fragment.PackageTab;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

/** Creating an order from the dashboard's add button (CreateNewScreenModified), against the stand-in. */
public class CreateOrderJobsTest extends AppTest {

    // ---- the user's steps ----

    /** Dashboard (+) → the Add Customer screen. */
    private CreateNewScreenModified openCreate() {
        // an installed app is signed: give the package the certificate a device would report
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("308201a53082010ea003020102020450c3e5e2300d06092a864886f70d01010505003017")};
        TeamMainScreen main = loggedIn(TeamMainScreen.class);
        main.findViewById(R.id.create_new).performClick();
        return next(CreateNewScreenModified.class);
    }

    /** Mobile number → Verify → the OTP the stand-in sent → Submit. */
    private CreateNewScreenModified verified(String mobile) throws Exception {
        return verified(openCreate(), mobile);
    }

    private CreateNewScreenModified verified(CreateNewScreenModified create, String mobile) throws Exception {
        type(create, R.id.verifyNumber, mobile);
        create.findViewById(R.id.verifyButton).performClick();
        toast("OTP Success");
        type(create, R.id.otpEdittext, state().getJSONObject("otps").getString(mobile));
        create.findViewById(R.id.otpVerifyButton).performClick();
        return create;
    }

    /** The known customer's screen with his member dropdown filled. */
    private CreateNewScreenModified knownCustomer() throws Exception {
        CreateNewScreenModified create = verified("9876543210");
        AutoCompleteTextView members = create.findViewById(R.id.drop_down_customer_name);
        waitFor("the member dropdown", () -> members.isShown() && items(members).size() > 0);
        return create;
    }

    /** Picks a row of an AutoCompleteTextView's drop-down as a tap on it would. */
    private static void pick(AutoCompleteTextView view, int position) {
        view.showDropDown();
        idle();
        view.setListSelection(position);
        view.performCompletion();
        idle();
    }

    private static void fillAddress(Activity a, String street) {
        type(a, R.id.customer_door_no, "12");
        type(a, R.id.customer_street, street);
        type(a, R.id.customer_location, "Mylapore");
        type(a, R.id.customer_pincode, "600004");
        type(a, R.id.customer_landmark, "Near the tank");
    }

    /**
     * "+ Add Test" → tick the tests named on the Test tab and the packages named on the Packages
     * tab (whose tests the app fetches) → Continue; returns the form as rebuilt.
     */
    private CreateNewScreenModified addTests(CreateNewScreenModified create, String... names) {
        create.findViewById(R.id.add_test).performClick();
        TestTabLayout tabs = next(TestTabLayout.class);
        Fragment last = null;
        for (Fragment tab : tabs.getSupportFragmentManager().getFragments()) {
            ListView list = tab.getView().findViewById(R.id.listView1);
            for (String name : names) {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    View row = list.getAdapter().getView(i, null, list);
                    if (!texts(row).startsWith(name)) continue;
                    row.findViewById(R.id.add).performClick();
                    last = tab;
                    if (tab instanceof PackageTab) {
                        waitFor("the tests of " + name, () -> Util.retrieveFromSharedPrefrenceS(app, "ExistingPackageList")
                                .contains("\"checkExistenceOnPackageTest\":true"));
                    }
                }
            }
        }
        last.getView().findViewById(R.id.bottom_layout).performClick();
        return next(CreateNewScreenModified.class);
    }

    /** "Choose time slot" → each row of the sheet → tomorrow in the date picker → first slot → Done. */
    private static void chooseSlots(CreateNewScreenModified create) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        for (int row = 0; ; row++) {
            create.findViewById(R.id.link).performClick();
            idle();
            Dialog sheetDialog = dialogWith(R.id.recyclerview);
            RecyclerView sheet = sheetDialog.findViewById(R.id.recyclerview);
            if (row >= sheet.getAdapter().getItemCount()) {
                sheetDialog.dismiss();
                return;
            }
            sheet.getChildAt(row).performClick();
            idle();
            Dialog slotDialog = dialogWith(R.id.finishButton);
            slotDialog.findViewById(R.id.schdule_date).performClick();
            idle();
            DatePickerDialog picker = datePicker();
            picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Button done = slotDialog.findViewById(R.id.finishButton);
            waitFor("the slots", () -> done.isShown() && done.getText().toString().equals(create.getString(R.string.getSlotsLabelDone)));
            done.performClick();
            idle();
        }
    }

    /** Reference doctor → type a part of the name → tap the doctor found (11117). */
    private static void chooseDoctor(CreateNewScreenModified create, String part, String name) {
        create.findViewById(R.id.reference_doctor).performClick();
        idle();
        Dialog search = dialogWith(R.id.referralrecycler);
        ((EditText) search.findViewById(R.id.editText)).setText(part);
        RecyclerView found = search.findViewById(R.id.referralrecycler);
        waitFor("doctors found", () -> found.isShown() && texts(found).contains(name));
        for (int i = 0; i < found.getChildCount(); i++) {
            if (texts(found.getChildAt(i)).contains(name)) found.getChildAt(i).performClick();
        }
        idle();
    }

    /** A test (round trip through the test tab), slots, one tube and the doctor: what every order needs. */
    private CreateNewScreenModified completeTheOrder(CreateNewScreenModified create, String test) {
        fillAddress(create, "Temple Street");
        create = addTests(create, test);
        chooseSlots(create);
        create.findViewById(R.id.plus).performClick();
        chooseDoctor(create, "Sel", "Self");
        return create;
    }

    /** A guest's number → Guest → name, age and gender → an order of that test. */
    private CreateNewScreenModified guestOrder(String test) {
        CreateNewScreenModified create = openCreate();
        type(create, R.id.verifyNumber, "9000012345");
        create.findViewById(R.id.guestbutton).performClick();
        type(create, R.id.customer_name, "Ramesh Guest");
        type(create, R.id.customer_age, "45");
        create.findViewById(R.id.male).performClick();
        return completeTheOrder(create, test);
    }

    /** Snap referral form → the camera app writes its photo to the file the app created → OK. */
    private void snapReferralForm(CreateNewScreenModified create, int uploadsBefore) throws Exception {
        create.findViewById(R.id.camerapic).performClick();
        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        BufferedImage photo = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        photo.getGraphics().fillRect(100, 100, 200 + 40 * uploadsBefore, 150); // each form a different page
        ImageIO.write(photo, "jpg", new File(create.imagePath));
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor("the upload", () -> uploads() > uploadsBefore && "Uploaded Successfully".equals(dialogText()));
    }

    // ---- helpers ----

    /**
     * The showing dialog, latest first, that holds the view: the dashboard left behind may still
     * put up its own dialogs when its requests come back.
     */
    private static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog with " + org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId));
    }

    private static DatePickerDialog datePicker() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i) instanceof DatePickerDialog) return (DatePickerDialog) shown.get(i);
        }
        throw new AssertionError("no date picker");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int uploads() {
        try {
            JSONObject st = state();
            return st.has("uploads") ? st.getJSONArray("uploads").length() : 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String dialogText() {
        try {
            return ((TextView) dialogWith(R.id.imageStatus).findViewById(R.id.imageStatus)).getText().toString();
        } catch (AssertionError none) {
            return "";
        }
    }

    /** The last order the stand-in holds. */
    private static JSONObject lastOrder() throws Exception {
        JSONArray orders = state().getJSONArray("orders");
        return orders.getJSONObject(orders.length() - 1);
    }

    private static boolean imageServed(String fileName) {
        try {
            String id = Base64.encodeToString(fileName.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            return !backend("GET", "/NammaLab_MW/Displayimage?id=" + id).isEmpty();
        } catch (Exception notFound) {
            return false;
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    private static void toast(String expected) {
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<String> items(AutoCompleteTextView view) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) out.add(String.valueOf(adapter.getItem(i)));
        return out;
    }

    // ---- the jobs ----

    @Test
    public void knownCustomerIsVerifiedByOtpAndHisMembersFillTheDropdown() throws Exception {
        // a staff member's own number is not a customer
        CreateNewScreenModified create = verified("9000000012");
        toast("Staff");
        create.findViewById(R.id.verifyButtonEdit).performClick();
        type(create, R.id.otpEdittext, "");
        type(create, R.id.verifyNumber, "9876543210");
        create.findViewById(R.id.verifyButton).performClick();
        toast("OTP Success");
        assertTrue(create.findViewById(R.id.otpEdittext).isShown());
        JSONObject st = state();
        String otp = st.getJSONObject("otps").getString("9876543210");
        JSONArray sms = st.getJSONArray("sms");
        String hash = new AppSignatureHelper(create).getAppSignatures().get(0);
        assertEquals("Your OTP is " + otp + " " + hash, sms.getJSONObject(sms.length() - 1).getString("msg"));

        type(create, R.id.otpEdittext, otp.equals("0000") ? "1111" : "0000");
        create.findViewById(R.id.otpVerifyButton).performClick();
        toast("Please enter valid OTP");
        assertFalse(create.findViewById(R.id.drop_down_customer_name).isShown());

        type(create, R.id.otpEdittext, otp);
        create.findViewById(R.id.otpVerifyButton).performClick();
        AutoCompleteTextView members = create.findViewById(R.id.drop_down_customer_name);
        waitFor("the member dropdown", () -> members.isShown() && items(members).size() > 0);
        assertEquals(List.of("Priya Nair", "Arjun Nair", "Lakshmi Nair"), items(members));

        pick(members, 2);
        assertEquals("20/11/1959", ((EditText) create.findViewById(R.id.customer_dob)).getText().toString());
        assertEquals("66", ((EditText) create.findViewById(R.id.customer_age)).getText().toString());
        assertTrue(texts(create).contains("Lakshmi Nair"));
    }

    @Test
    public void newCustomerRegistersThenTheOrderGoesToPayment() throws Exception {
        // a guest started and left: the next visit starts a fresh order
        CreateNewScreenModified left = openCreate();
        type(left, R.id.verifyNumber, "9123456780");
        left.findViewById(R.id.guestbutton).performClick();
        left.onBackPressed();
        next(TeamMainScreen.class).findViewById(R.id.create_new).performClick();
        CreateNewScreenModified create = verified(next(CreateNewScreenModified.class), "9123456780");
        waitFor("the new-customer form", () -> create.findViewById(R.id.customer_name).isShown());
        type(create, R.id.customer_name, "Kavya Menon");
        type(create, R.id.customer_email, "kavya@");
        create.findViewById(R.id.customer_dob).performClick();
        idle();
        datePicker().updateDate(1990, Calendar.MARCH, 14);   // a slip, corrected to a later date
        datePicker().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        create.findViewById(R.id.customer_dob).performClick();
        idle();
        assertTrue("any day up to today can be picked", datePicker().getDatePicker().getMaxDate() > System.currentTimeMillis() - 60_000);
        datePicker().updateDate(1995, Calendar.MARCH, 14);
        datePicker().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        create.findViewById(R.id.female).performClick();
        fillAddress(create, "Temple Street");
        CreateNewScreenModified form = addTests(create, "Thyroid Profile", "Basic Health Package");
        assertTrue(texts(form).contains("2 Items Added(₹1549.00)"));
        chooseSlots(form);
        form.findViewById(R.id.plus).performClick();
        chooseDoctor(form, "Sel", "Self");

        form.findViewById(R.id.complete).performClick();
        assertEquals("Please enter valid email id", error(form, R.id.customer_email));

        type(form, R.id.customer_email, "priya.nair@mail.example");
        form.findViewById(R.id.complete).performClick();
        toast("Email id already Exists");

        type(form, R.id.customer_email, "kavya.menon@mail.example");
        form.findViewById(R.id.complete).performClick();
        PaymentAct payment = next(PaymentAct.class);
        assertEquals("crt", payment.getIntent().getStringExtra("page"));

        JSONObject customer = null;
        JSONArray customers = state().getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            if (customers.getJSONObject(i).getString("mobileNo").equals("9123456780")) customer = customers.getJSONObject(i);
        }
        assertNotNull("the customer is registered", customer);
        assertEquals("kavya.menon@mail.example", customer.getString("mailID"));
        JSONObject order = lastOrder();
        assertEquals("Kavya Menon", order.getString("name"));
        assertEquals(customer.getString("id"), order.getString("user_id"));
        assertEquals("Female", order.getString("gender"));
        assertEquals("14/03/1995", order.getString("dob"));
        assertEquals("0", order.getString("age"));
        assertEquals("T004,PKG01", order.getString("test"));
        assertEquals("1779.00", order.getString("order_amount")); // 550 + 999 + home 150 + prandial 50 + disposal 30
        String slots = order.getString("sch_slot");
        assertTrue(slots.contains("'tc':'T004','pc':'','sc':'12','amt':'550'") && slots.contains("'tc':'T003','pc':'PKG01'"));
        assertTrue(texts(payment).contains("₹1779.00"));
        assertEquals("assigned", order.getString("status"));
        assertEquals(String.valueOf(new JSONObject(payment.getIntent().getStringExtra("RESULT")).getInt("id")), order.getString("id"));
    }

    @Test
    public void guestIsRegisteredUnderTheTechnicianAndAnExistingNameIsRefused() throws Exception {
        for (int visit = 1; visit <= 2; visit++) {
            CreateNewScreenModified create = openCreate();
            type(create, R.id.verifyNumber, "9000012345");
            create.findViewById(R.id.guestbutton).performClick();
            assertTrue(create.findViewById(R.id.customer_name).isShown());
            type(create, R.id.customer_name, "Ramesh Guest");
            type(create, R.id.customer_age, "45");
            create.findViewById(R.id.male).performClick();
            CreateNewScreenModified form = completeTheOrder(create, "Fasting Blood Sugar");
            int orders = state().getJSONArray("orders").length();
            form.findViewById(R.id.completeOrder).performClick();
            if (visit == 1) {
                next(TeamMainScreen.class);
                JSONObject order = lastOrder();
                assertEquals(orders + 1, state().getJSONArray("orders").length());
                assertEquals("Ramesh Guest", order.getString("name"));
                assertEquals("9000012345", order.getString("phone_no"));
                JSONArray members = state().getJSONArray("members");
                JSONObject guest = members.getJSONObject(members.length() - 1);
                assertEquals("Ramesh Guest", guest.getString("patient_name"));
                assertEquals("11", guest.getString("register_id"));
                assertEquals("the order links the new guest", guest.getString("id"), order.getString("member_id"));
                assertEquals("320.00", order.getString("order_amount")); // 120 + home 150 + prandial 50
            } else {
                toast("Patient name already exist");
                assertEquals(orders, state().getJSONArray("orders").length());
            }
        }
    }

    @Test
    public void createAndProceedTakesCashAndTheNewOrderEndsCompleted() throws Exception {
        CreateNewScreenModified form = guestOrder("Thyroid Profile");
        form.findViewById(R.id.complete).performClick();   // Create & Proceed
        PaymentAct pay = next(PaymentAct.class);
        assertEquals("crt", pay.getIntent().getStringExtra("page"));
        // 550 + home collection 150 + disposal 30, as the order was created
        assertTrue(texts(pay), texts(pay).contains("Review charges | ₹730.00"));
        assertEquals("730.00", lastOrder().getString("order_amount"));

        pay.findViewById(R.id.linear_cash).performClick();
        assertEquals("Cash ₹730.00", ((TextView) pay.findViewById(R.id.amount)).getText().toString());
        pay.findViewById(R.id.submit).performClick();
        next(TeamMainScreen.class);
        JSONObject order = lastOrder();
        assertEquals("Ramesh Guest", order.getString("name"));
        assertEquals("completed", order.getString("status"));
        assertEquals("cash", order.getString("payment_type"));
        assertEquals("Success", order.getString("payment_status"));
        assertEquals("730.00", order.getString("cash_amt"));
        assertEquals("730.00", order.getString("order_amount"));
        assertTrue(order.getString("sch_slot").contains("'tc':'T004'") && order.getString("sch_slot").contains("'ts':'Completed'"));
        List<String> codes = requestCodes();
        List<String> completion = codes.subList(codes.indexOf("70122"), codes.size());
        assertTrue(completion.toString(), codes.indexOf("70126") < codes.indexOf("70122") && completion.contains("70544")
                && completion.indexOf("400066") < completion.indexOf("70545"));
    }

    @Test
    public void familyMemberIsAddedFromThePlusDialog() throws Exception {
        CreateNewScreenModified create = knownCustomer();
        create.findViewById(R.id.addIcon).performClick();
        idle();
        Dialog add = dialogWith(R.id.registersubmit);
        add.findViewById(R.id.registersubmit).performClick();
        toast("Please fill all the fields ");
        ((EditText) add.findViewById(R.id.patientName)).setText("M");
        add.findViewById(R.id.registersubmit).performClick();
        assertEquals("Please enter atleast 2 characters and more in this field",
                ((EditText) add.findViewById(R.id.patientName)).getError());
        ((EditText) add.findViewById(R.id.patientName)).setText("Arjun Nair");
        add.findViewById(R.id.registersubmit).performClick();
        toast("Please give either date of birth or enter age");
        ((EditText) add.findViewById(R.id.patientAge)).setText("40");
        add.findViewById(R.id.registersubmit).performClick();
        toast("Please select a gender ");
        add.findViewById(R.id.male).performClick();
        add.findViewById(R.id.registersubmit).performClick();
        toast("Patient name already exist");

        create.findViewById(R.id.addIcon).performClick();
        idle();
        add = dialogWith(R.id.registersubmit);
        ((EditText) add.findViewById(R.id.patientName)).setText("Meera Nair");
        ((EditText) add.findViewById(R.id.patientAge)).setText("8");
        add.findViewById(R.id.female).performClick();
        add.findViewById(R.id.registersubmit).performClick();
        toast("Added successfully");
        AutoCompleteTextView members = create.findViewById(R.id.drop_down_customer_name);
        waitFor("the new member in the dropdown", () -> items(members).contains("Meera Nair"));
        assertEquals(List.of("Priya Nair", "Arjun Nair", "Lakshmi Nair", "Meera Nair"), items(members));
        JSONArray stored = state().getJSONArray("members");
        JSONObject meera = stored.getJSONObject(stored.length() - 1);
        assertEquals("Meera Nair", meera.getString("patient_name"));
        assertEquals("301", meera.getString("register_id"));
        assertEquals("Female", meera.getString("gender"));
        assertEquals("9876543210", meera.getString("mobileNo"));
    }

    /** A camera app on the device, and the storage permissions the code asks for. */
    private void cameraInstalled() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
    }

    @Test
    public void orderWithReferralFormsIsCreatedAfterTheRemovedFormIsDeleted() throws Exception {
        cameraInstalled();
        CreateNewScreenModified create = knownCustomer();
        pick(create.findViewById(R.id.drop_down_customer_name), 1);
        fillAddress(create, "Temple Street");
        create = addTests(create, "Complete Blood Count");
        chooseSlots(create);
        create.findViewById(R.id.plus).performClick();
        create.findViewById(R.id.plus).performClick();
        chooseDoctor(create, "Kav", "Dr. Kavita Iyer");
        type(create, R.id.orderreference, "KI-204");

        create.findViewById(R.id.completeOrder).performClick();
        toast("Please snap atleast one referal form");

        snapReferralForm(create, 0);
        snapReferralForm(create, 1);
        JSONArray uploads = state().getJSONArray("uploads");
        String first = uploads.getJSONObject(0).getString("fileName");
        String second = uploads.getJSONObject(1).getString("fileName");
        dialogWith(R.id.imageStatus).dismiss();
        assertEquals("Click here to View Images", ((TextView) create.findViewById(R.id.viewImage)).getText().toString());

        // View images → the first form → Remove
        create.findViewById(R.id.viewImage).performClick();
        idle();
        ListView images = dialogWith(R.id.imagelistview).findViewById(R.id.imagelistview);
        int[] changes = {0};
        images.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        images.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("drawing the rows again signals no change of the list", 0, changes[0]);
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        idle();
        Button remove = dialogWith(R.id.finalImage).findViewById(R.id.accept);
        assertEquals("Remove", remove.getText().toString());
        remove.performClick();
        idle();
        create.findViewById(R.id.viewImage).performClick();
        idle();
        images = dialogWith(R.id.imagelistview).findViewById(R.id.imagelistview);
        assertEquals(1, images.getAdapter().getCount());
        dialogWith(R.id.imagelistview).dismiss();

        create.findViewById(R.id.completeOrder).performClick();
        next(TeamMainScreen.class);
        JSONObject order = lastOrder();
        assertEquals("Arjun Nair", order.getString("name"));
        assertEquals("401", order.getString("member_id"));
        assertEquals("assigned", order.getString("status"));
        assertEquals("2", order.getString("ref_doctor"));
        assertEquals("KI-204", order.getString("reference_id"));
        assertEquals("2", order.getString("no_tubes"));
        assertEquals("12Temple Street", order.getString("address"));
        assertEquals("600004", order.getString("place"));
        assertEquals(second, order.getString("referral_form"));
        assertEquals("500.00", order.getString("order_amount"));
        assertTrue(order.getString("sch_slot").contains("'tc':'T001'"));
        List<String> codes = requestCodes();
        assertTrue(codes.lastIndexOf("8007") > codes.lastIndexOf("70126"));
        assertFalse("the removed form is deleted", imageServed(first));
        assertTrue(imageServed(second));
    }

    @Test
    public void aReferralFormSnappedOfflineLeavesTheOfflineDialogOnly() throws Exception {
        cameraInstalled();
        CreateNewScreenModified create = knownCustomer();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        create.findViewById(R.id.camerapic).performClick();
        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", new File(create.imagePath));
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idle();
        assertNotNull(dialogWith(R.id.tryagain));
        assertFalse("no Uploading dialog waits for a reply that never comes", create.animationDialogue.isShowing());
    }

    @Test
    public void aFilledFormWithAShortPincodeIsNotSent() throws Exception {
        CreateNewScreenModified form = guestOrder("Urine Routine");
        type(form, R.id.customer_pincode, "6000");
        for (int button : new int[]{R.id.completeOrder, R.id.complete}) { // Create, then Create & Proceed
            ((EditText) form.findViewById(R.id.customer_pincode)).setError(null);
            form.findViewById(button).performClick();
            assertEquals("Please fill valid pincode", error(form, R.id.customer_pincode));
        }
        assertFalse("nothing was sent", requestCodes().contains("980017") || requestCodes().contains("70126"));
    }

    @Test
    public void emptyFieldsAreReportedOneAtATime() throws Exception {
        CreateNewScreenModified create = openCreate();
        type(create, R.id.verifyNumber, "9000054321");
        create.findViewById(R.id.guestbutton).performClick();
        create.findViewById(R.id.completeOrder).performClick();
        assertEquals("Please enter customer name", error(create, R.id.customer_name));

        type(create, R.id.customer_name, "Sunil Guest");
        create.findViewById(R.id.completeOrder).performClick();
        toast("Please give either date of birth or enter age");

        type(create, R.id.customer_age, "50");
        create.findViewById(R.id.completeOrder).performClick();
        toast("Please choose gender");

        create.findViewById(R.id.others).performClick();
        create.findViewById(R.id.completeOrder).performClick();
        assertEquals("Please fill doorNo field", error(create, R.id.customer_door_no));

        fillAddress(create, "Elm");
        create.findViewById(R.id.completeOrder).performClick();
        assertEquals("Please enter minimum 5 characters in streetName field", error(create, R.id.customer_street));

        type(create, R.id.customer_street, "Elm Street");
        type(create, R.id.customer_pincode, "6000");
        create.findViewById(R.id.completeOrder).performClick();
        assertEquals("Please fill valid pincode", error(create, R.id.customer_pincode));

        type(create, R.id.customer_pincode, "600004");
        create.findViewById(R.id.completeOrder).performClick();
        assertEquals("Please choose reference doctor", error(create, R.id.reference_doctor));

        chooseDoctor(create, "Sur", "Dr. Suresh Menon");
        assertTrue(create.findViewById(R.id.orderreference).isShown());
        create.findViewById(R.id.completeOrder).performClick();
        assertEquals("Please enter referrence ID", error(create, R.id.orderreference));

        type(create, R.id.orderreference, "SM-1");
        create.findViewById(R.id.completeOrder).performClick();
        toast("Atleast add one test");

        create = addTests(create, "Urine Routine");
        create.findViewById(R.id.completeOrder).performClick();
        toast("Please give test tubes");

        create.findViewById(R.id.plus).performClick();
        create.findViewById(R.id.completeOrder).performClick();
        idle();
        assertTrue("the slot sheet opens", texts(dialogWith(R.id.recyclerview).getWindow().getDecorView()).contains("NOT GIVEN"));
        assertFalse("nothing was sent", requestCodes().contains("980017") || requestCodes().contains("70126"));
    }
}
