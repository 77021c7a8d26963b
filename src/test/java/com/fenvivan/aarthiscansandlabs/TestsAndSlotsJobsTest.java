package com.fenvivan.aarthiscansandlabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.act.PaymentAct;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.act.TestDetailsActivity;
import com.fenvivan.aarthiscansandlabs.act.TestTabLayout;
import com.fenvivan.aarthiscansandlabs.act.ViewTestList;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.fragment.PackageTab;
import com.fenvivan.aarthiscansandlabs.fragment.TestTab;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * Tests and packages of an order (TestTabLayout, TestTab, PackageTab), its cart (ViewTestList,
 * TestDetailsActivity) and its time slots (DescrpAct's bottom sheet, BottomAdapter,
 * Util.availabilityAlert), reached as the app does: logged in, tapping a pending order.
 */
public class TestsAndSlotsJobsTest extends AppTest {

    // ---- how a user gets around ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and taps the order's row on the dashboard. */
    private DescrpAct openOrder(int orderId) {
        return openOrder(loggedIn(TeamMainScreen.class), orderId);
    }

    private DescrpAct openOrder(TeamMainScreen main, int orderId) {
        ListView list = main.findViewById(R.id.listview);
        waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains("| " + orderId + " |")) {
                list.performItemClick(row, i, i);
                return next(DescrpAct.class);
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    private TestTabLayout addNewTest(DescrpAct order) {
        order.findViewById(R.id.add_new_test).performClick();
        TestTabLayout tabs = next(TestTabLayout.class);
        idle();
        return tabs;
    }

    /** The tab's view; choosing the tab rebuilds it, as the pager does. */
    private static View tab(TestTabLayout tabs, Class<? extends Fragment> type) {
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(type == TestTab.class ? 0 : 1).select();
        idle();
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void search(View tab, String text) {
        ((EditText) tab.findViewById(R.id.myedit)).setText(text);
        idle();
    }

    /** The list row showing that name (after any search). */
    private static View row(View tab, String name) {
        ListView list = tab.findViewById(R.id.listView1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(name)) return row;
        }
        throw new AssertionError("no row " + name + " in " + texts(tab));
    }

    private static int rows(View tab) {
        return ((ListView) tab.findViewById(R.id.listView1)).getAdapter().getCount();
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    private static String bottomBar(View tab) {
        return texts(tab.findViewById(R.id.bottom_layout));
    }

    private DescrpAct continueTo(View tab) {
        tab.findViewById(R.id.bottom_layout).performClick();
        return next(DescrpAct.class);
    }

    /** Laid-out rows of a recycler view (cart, slot sheet). */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View item(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no item " + text + " in " + texts(list));
    }

    private static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static int requests(String state, String code) throws Exception {
        return java.util.Collections.frequency(requestCodes(new JSONObject(state)), code);
    }

    /** The order handed to the payment screen, or null when the app did not go there. */
    private JSONObject paymentOrder() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(PaymentAct.class.getName())) {
                return new JSONObject(intent.getStringExtra("RESULT"));
            }
        }
        return null;
    }

    /** sch_slot rows (single-quoted JSON text) by test code. */
    private static JSONObject slotRow(JSONObject order, String code) throws Exception {
        JSONArray rows = new JSONArray(order.getString("sch_slot").replace('\'', '"'));
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("tc").equals(code)) return rows.getJSONObject(i);
        }
        throw new AssertionError("no sch_slot row for " + code + ": " + rows);
    }

    // ---- the jobs ----

    @Test
    public void addAndRemoveTestsUpdatesTheSelectionAndAmountThenReturnsToTheOrder() {
        DescrpAct order = openOrder(1002);   // Thyroid Profile 550 + Urine Routine 150
        assertTrue(texts(order).contains("Tests  | 2 |"));
        View tests = tab(addNewTest(order), TestTab.class);
        assertEquals("the catalogue's home-collection tests", 7, rows(tests));
        assertTrue(bottomBar(tests).contains("2 Test's selected | (₹700)"));

        search(tests, "LIPID");
        assertEquals(1, rows(tests));
        tap(row(tests, "Lipid Profile"), R.id.add);
        assertTrue(bottomBar(tests).contains("3 Test's selected | (₹1300)"));

        search(tests, "xyz");                 // no match: nothing to tap
        assertEquals(0, rows(tests));
        search(tests, "");
        tap(row(tests, "Urine Routine"), R.id.add);   // deselect
        assertTrue(bottomBar(tests).contains("2 Test's selected | (₹1150)"));

        order = continueTo(tests);
        assertEquals("viewlist", order.getIntent().getStringExtra("page"));
        assertTrue(texts(order).contains("Tests  | 2 |"));
        order.findViewById(R.id.staticviews).performClick();
        ViewTestList cart = next(ViewTestList.class);
        String items = texts(laidOut(cart.findViewById(R.id.recyclerviewtest)));
        assertTrue(items, items.contains("Thyroid Profile (T3, T4, TSH) | ₹550.00 | Lipid Profile | ₹600.00"));
        assertFalse(items.contains("Urine"));
    }

    @Test
    public void removingATestBesideAPackageGoesOnToPaymentWithThePackageAlone() throws Exception {
        DescrpAct order = openOrder(1003);   // Basic Health Package (T001-T003) + Thyroid Profile (T004)
        View tests = tab(addNewTest(order), TestTab.class);
        tap(row(tests, "Thyroid Profile"), R.id.add);   // deselect
        assertTrue(bottomBar(tests).contains("1 Test selected | (₹999)"));
        order = continueTo(tests);
        // 999 + home collection 150 + prandial 50; the disposal charge left with the thyroid test
        assertTrue(texts(order), texts(order).contains("Proceed for Collection (₹1199.00)"));

        order.findViewById(R.id.plus).performClick();
        order.findViewById(R.id.proceed_payment).performClick();
        idle();
        JSONObject paying = paymentOrder();
        assertNotNull("on to payment", paying);
        assertEquals("PKG01", paying.getString("newTests"));
        assertEquals("the package and its three tests", 4, new JSONArray(paying.getString("sch_slot").replace('\'', '"')).length());
        assertEquals("999", slotRow(paying, "PKG01").getString("amt"));
        for (String code : new String[]{"T001", "T002", "T003"}) {
            assertEquals("PKG01", slotRow(paying, code).getString("pc"));
            assertEquals("10:00 AM-11:00 AM", slotRow(paying, code).getString("sn"));
        }
    }

    @Test
    public void addingAPackageFetchesItsTestsAndItsInfoButtonOpensItsDetails() throws Exception {
        DescrpAct order = openOrder(1002);
        View packages = tab(addNewTest(order), PackageTab.class);
        assertTrue(texts(packages).contains("Basic Health Package (3 Tests) | ₹999.00 | Thyroid Care Package (2 Tests) | ₹750.00"));

        tap(row(packages, "Basic Health Package"), R.id.details);
        TestDetailsActivity details = next(TestDetailsActivity.class);
        assertTrue(texts(details).contains("Basic Health Package (₹999)"));
        assertTrue(texts(details).contains("Blood count, fasting blood sugar and lipid profile."));

        tap(row(packages, "Basic Health Package"), R.id.add);
        waitFor("the package's tests", () -> !StaticValues.progressDialog.isShowing());
        assertTrue(bottomBar(packages).contains("3 Test's selected | (₹1699)"));
        String state = backend("GET", "/stub/state");
        assertEquals("package contents", 1, requests(state, "70389"));
        assertEquals("tests of the package, by the empty request code", 1, requests(state, ""));

        order = continueTo(packages);
        assertTrue(texts(order).contains("Tests  | 3 |"));
        // the package's tests came with it: its category is offered for a time slot
        order.findViewById(R.id.link).performClick();
        idle();
        String sheet = texts(dialog());
        assertTrue(sheet, sheet.contains("Haematology,Biochemistry"));
        assertTrue(sheet, sheet.contains("NOT GIVEN"));
    }

    @Test
    public void theCartShowsItemsAndChargesRemovesItemsAndShowsPackageDetails() throws Exception {
        DescrpAct order = openOrder(1003);   // Basic Health Package 999 (prandial) + Thyroid Profile 550 (disposal)
        assertTrue(texts(order).contains("Proceed for Collection (₹1779.00)"));
        order.findViewById(R.id.staticviews).performClick();
        ViewTestList cart = next(ViewTestList.class);
        RecyclerView items = laidOut(cart.findViewById(R.id.recyclerviewtest));
        String shown = texts(cart);
        assertTrue(shown, shown.contains("Basic Health Package(3 TESTS) | ₹999.00"));
        assertTrue(shown, shown.contains("Thyroid Profile (T3, T4, TSH) | ₹550.00"));
        assertTrue(shown, shown.contains("Home collection charge | ₹150 | Post-prandial charge | ₹50 | Disposal charge | ₹30"));

        item(items, "Basic Health Package").findViewById(R.id.imageviewdetailRcV).performClick();
        TestDetailsActivity details = next(TestDetailsActivity.class);
        assertTrue(texts(details).contains("Basic Health Package (₹999)"));

        item(items, "Basic Health Package").findViewById(R.id.addRcV).performClick();
        idle();
        laidOut(items);
        assertFalse(texts(cart), texts(cart).contains("Basic Health Package"));

        cart.onBackPressed();
        order = next(DescrpAct.class);
        assertEquals("select", order.getIntent().getStringExtra("page"));
        assertTrue(texts(order).contains("Tests  | 1 |"));
        // 550 + home collection 150 + disposal 30; no prandial item is left
        assertTrue(texts(order), texts(order).contains("Proceed for Collection (₹730.00)"));
    }

    @Test
    public void aNewCategoryNeedsATimeSlotBeforeCollectionAndTheChoiceGoesIntoTheOrder() throws Exception {
        DescrpAct order = openOrder(1003);
        View tests = tab(addNewTest(order), TestTab.class);
        search(tests, "vitamin");
        tap(row(tests, "Vitamin D"), R.id.add);
        order = continueTo(tests);
        assertTrue(texts(order).contains("Proceed for Collection (₹2679.00)"));   // 1779 + 900

        order.findViewById(R.id.proceed_payment).performClick();   // mistake: no test tubes counted
        assertEquals("Select your test tubes", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.plus).performClick();
        order.findViewById(R.id.proceed_payment).performClick();
        idle();
        assertNull("no slot yet for Endocrinology: no payment", paymentOrder());
        Dialog sheet = dialog();
        RecyclerView slots = sheet.findViewById(R.id.recyclerview);
        assertTrue(texts(sheet), texts(item(slots, "Endocrinology")).contains("NOT GIVEN"));

        item(slots, "Endocrinology").performClick();
        idle();
        Dialog choose = dialog();
        assertTrue(texts(choose).contains("Please choose subcategory ENDOCRINOLOGY schedule date and time"));
        choose.findViewById(R.id.schdule_date).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the free slots", () -> choose.findViewById(R.id.timeLayout).getVisibility() == View.VISIBLE);
        assertEquals(1, requests(backend("GET", "/stub/state"), "50006"));

        AutoCompleteTextView time = choose.findViewById(R.id.schdule_time);
        assertEquals(2, time.getAdapter().getCount());
        time.setText("");                                             // mistake: no time
        choose.findViewById(R.id.finishButton).performClick();
        assertEquals("Please choose a timeslot", String.valueOf(time.getError()));
        assertTrue(choose.isShowing());
        time.setText("09:00 AM-11:00 AM");
        choose.findViewById(R.id.finishButton).performClick();
        idle();
        assertFalse(choose.isShowing());

        order.findViewById(R.id.proceed_payment).performClick();
        idle();
        JSONObject paying = paymentOrder();
        assertNotNull("all categories have a slot: on to payment", paying);
        JSONObject row = slotRow(paying, "T006");
        assertEquals(tomorrow.toString(), row.getString("date"));
        assertEquals("11", row.getString("sloid"));
        assertEquals("09:00 AM-11:00 AM", row.getString("sn"));
        assertEquals("10:00 AM-12:00 PM", slotRow(paying, "T004").getString("sn"));
    }

    // ---- the rules they rest on ----

    @Test
    public void testsInAChosenPackageAreSwappedOnlyWhenTheUserAgrees() throws Exception {
        DescrpAct order = openOrder(1003);   // Basic Health Package (T001-T003) + Thyroid Profile (T004)
        TestTabLayout tabs = addNewTest(order);
        View tests = tab(tabs, TestTab.class);
        tap(row(tests, "Complete Blood Count"), R.id.add);
        Dialog ask = dialog();
        assertTrue(texts(ask).contains("the test (Complete Blood Count) you selected is already exists in the package (Basic Health Package)"));
        ask.findViewById(R.id.cancel).performClick();   // Keep Package
        idle();
        assertTrue(bottomBar(tests).contains("2 Test's selected | (₹1549)"));

        tap(row(tests, "Urine Routine"), R.id.add);
        View packages = tab(tabs, PackageTab.class);
        tap(row(packages, "Thyroid Care Package"), R.id.add);
        ask = dialog();
        assertTrue(texts(ask), texts(ask).contains("contains the test (Thyroid Profile (T3, T4, TSH),Urine Routine)"));
        ask.findViewById(R.id.accept).performClick();   // Remove Test , Add Package
        waitFor("the package's tests", () -> !StaticValues.progressDialog.isShowing());
        assertTrue(bottomBar(packages).contains("2 Test's selected | (₹1749)"));

        order = continueTo(packages);
        // 999 + 750 + home collection 150 + prandial 50 + disposal 30 (thyroid package)
        assertTrue(texts(order), texts(order).contains("Proceed for Collection (₹1979.00)"));
        order.findViewById(R.id.plus).performClick();
        order.findViewById(R.id.proceed_payment).performClick();
        idle();
        JSONObject paying = paymentOrder();
        assertNotNull(paying);
        assertEquals("the tests replaced by the package are gone from the order's tests",
                "PKG01,PKG02", paying.getString("newTests"));
    }

    @Test
    public void chargesFollowTheItems() throws Exception {
        DescrpAct order = openOrder(1002);   // no prandial item; Thyroid Profile carries disposal
        order.findViewById(R.id.staticviews).performClick();
        ViewTestList cart = next(ViewTestList.class);
        assertTrue(texts(cart).contains("Home collection charge | ₹150 | Disposal charge | ₹30"));
        assertFalse(texts(cart).contains("Post-prandial"));
        cart.onBackPressed();

        order = next(DescrpAct.class);
        View tests = tab(addNewTest(order), TestTab.class);
        tap(row(tests, "Fasting Blood Sugar"), R.id.add);   // a prandial test
        order = continueTo(tests);
        order.findViewById(R.id.staticviews).performClick();
        cart = next(ViewTestList.class);
        assertTrue(texts(cart), texts(cart).contains("Home collection charge | ₹150 | Post-prandial charge | ₹50 | Disposal charge | ₹30"));
    }

    @Test
    public void onlyAnAvailability7SlotShowsOnTheOrderRowAndIsReopenedToReschedule() throws Exception {
        TeamMainScreen main = loggedIn(TeamMainScreen.class);
        DescrpAct order = openOrder(main, 1008);   // IV Hydration Drip (availability 7) + Complete Blood Count (3)
        LocalDate tomorrow = LocalDate.now().plusDays(1), later = tomorrow.plusDays(1);
        for (String row : PaymentJobsTest.rows(main).split("\n")) {   // the slot's date and time, else N/A
            if (row.contains("| 1008 |")) assertTrue(row, row.contains(tomorrow + " 06:00 AM-08:00 AM"));
            if (row.contains("| 1001 |")) assertTrue(row, row.contains("N/A"));
        }

        order.findViewById(R.id.link).performClick();
        idle();
        Dialog sheet = dialog();
        item(sheet.findViewById(R.id.recyclerview), "Haematology").performClick();   // has its slot
        idle();
        assertFalse(sheet.isShowing());
        assertSame("no date and time dialog", sheet, ShadowDialog.getLatestDialog());
        order.findViewById(R.id.navigate_layout).performClick();   // stores the slots as the tap left them
        order.findViewById(R.id.link).performClick();
        idle();
        sheet = dialog();
        item(sheet.findViewById(R.id.recyclerview), "Haematology").performClick();   // the same row again
        idle();
        assertFalse(sheet.isShowing());

        order.findViewById(R.id.link).performClick();
        idle();
        item(dialog().findViewById(R.id.recyclerview), "IV Therapy").performClick();   // has its slot too
        idle();
        Dialog choose = Util.dialogue;   // the date and time dialog, under the progress of its slot request
        assertTrue(texts(choose), texts(choose).contains("Please choose subcategory IV THERAPY schedule date and time"));
        waitFor("the slots of its stored date", () -> !StaticValues.progressDialog.isShowing());
        choose.findViewById(R.id.schdule_date).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitFor("the free slots", () -> !StaticValues.progressDialog.isShowing());
        ((AutoCompleteTextView) choose.findViewById(R.id.schdule_time)).setText("05:00 PM-07:00 PM");
        choose.findViewById(R.id.finishButton).performClick();
        idle();

        order.findViewById(R.id.link).performClick();
        idle();
        String row = texts(item(dialog().findViewById(R.id.recyclerview), "IV Therapy"));
        assertTrue(row, row.contains(later + " | Time:  | 05:00 PM-07:00 PM"));
    }
}
