package com.fenvivan.aarthiscansandlabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvivan.aarthiscansandlabs.act.CancelAct;
import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.LocalDate;
import java.util.List;

/** Working an assigned order: open it, accept/reject/process, call, navigate, ask for location, cancel. */
public class OrderJobsTest extends AppTest {

    // ---- helpers ----

    /** One request through the app's own transport, as set-up done before the user opens the app. */
    private String send(String code, JSONObject data) throws Exception {
        String[] reply = new String[1];
        Util.sendRequest(app, code, data.toString(), response -> reply[0] = response);
        waitFor("reply to " + code, () -> reply[0] != null);
        return JSONConverter.convertJsonToReqResponse(
                BackgroundProcess.securityAES_RES.getDecryptData(reply[0])).getTMG();
    }

    private void session() {
        new BackgroundProcess().initilize();
        waitFor("the handshake", () -> !"NEW".equals(BackgroundProcess.sessionID));
    }

    /** The technician punched in today's selfie earlier, then opens the app: the dashboard's pending list. */
    private TeamMainScreen dashboard() throws Exception {
        selfieTakenToday();
        TeamMainScreen main = loggedIn(TeamMainScreen.class);
        waitFor("the pending list", () -> main.findViewById(R.id.baseViewLinear).getVisibility() == View.VISIBLE
                && ((ListView) main.findViewById(R.id.listview)).getAdapter() != null);
        return main;
    }

    private JSONObject order(int id) throws Exception {
        JSONArray orders = state().getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("id") == id) return orders.getJSONObject(i);
        }
        throw new AssertionError("no order " + id);
    }

    /** The request codes the stand-in received, in order (of those named, when some are). */
    private List<String> codes(String... only) throws Exception {
        List<String> out = requestCodes();
        if (only.length > 0) out.retainAll(List.of(only));
        return out;
    }

    private static String log(String kind) {
        return state().optJSONArray(kind).toString();
    }

    private static int position(TeamMainScreen main, int orderId) {
        ListView list = main.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.project_id)).getText().toString().equals("" + orderId)) return i;
        }
        return -1;
    }

    /** The dashboard row of an order, as the list draws it. */
    private static View row(TeamMainScreen main, int orderId) {
        ListView list = main.findViewById(R.id.listview);
        int p = position(main, orderId);
        assertTrue("row of order " + orderId, p >= 0);
        return list.getAdapter().getView(p, null, list);
    }

    private static void tap(TeamMainScreen main, int orderId) {
        ListView list = main.findViewById(R.id.listview);
        list.performItemClick(row(main, orderId), position(main, orderId), 0);
    }

    /** Waits for the app to start an activity with that action and returns its intent. */
    private Intent started(String action) {
        Intent[] found = new Intent[1];
        waitFor(action, () -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The options menu of the screen's action bar. */
    private static Menu menu(DescrpAct descr) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((androidx.appcompat.widget.Toolbar) descr.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private static void confirm(String question) {
        Dialog dialog = dialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(question));
        dialog.findViewById(R.id.accept).performClick();
    }

    // ---- jobs ----

    @Test
    public void openOrderFetchesCatalogueAndPackagesThenDetailEditableOrReadOnly() throws Exception {
        // The desk assigned a centre-visit order: its branch catalogue is not cached at login.
        session();
        String today = LocalDate.now().toString();
        int centre = Integer.parseInt(send("70126", new JSONObject().put("name", "Nisha Menon")
                .put("phone_no", "9876500009").put("address", "5, Park Road").put("place", "560011").put("city", "1")
                .put("branch", "2").put("test", "T001").put("user_category", "CP_CENTRE_VISIT").put("modifier", "11")
                .put("order_type", "web").put("status", "assigned").put("sch_slot", "[{'tc':'T001','pc':'','sc':'10',"
                        + "'amt':'300','date':'" + today + "','sloid':'8','ac':'5','ts':'','sn':'09:00 AM-01:00 PM'}]")));
        TeamMainScreen main = dashboard();

        String[] fetches = {"70362", "70364"};
        int before = codes(fetches).size();
        tap(main, centre);
        DescrpAct descr = next(DescrpAct.class);
        assertEquals(List.of("70362"), codes(fetches).subList(before, codes(fetches).size()));
        String shown = texts(descr);
        assertTrue(shown, shown.contains("Nisha Menon") && shown.contains("Accept") && shown.contains("Reject"));

        // An order with a package: its package details first; processing, so collection is offered.
        before = codes(fetches).size();
        tap(main, 1003);
        descr = next(DescrpAct.class);
        assertEquals(List.of("70364"), codes(fetches).subList(before, codes(fetches).size()));
        shown = texts(descr);
        assertTrue(shown, shown.contains("Suresh Babu") && shown.contains("Proceed for Collection")
                && shown.contains("Edit User Details"));

        // A completed order opens read-only.
        main.findViewById(R.id.completed_layout).performClick();
        waitFor("the completed list", () -> position(main, 1004) >= 0);
        tap(main, 1004);
        shown = texts(next(DescrpAct.class));
        assertTrue(shown, shown.contains("Farah Khan"));
        assertFalse(shown, shown.contains("Accept") || shown.contains("Proceed for Collection")
                || shown.contains("Edit User Details"));
    }

    @Test
    public void acceptRejectAndStartProcessingOneOrderAtATime() throws Exception {
        TeamMainScreen main = dashboard();

        tap(main, 1001);
        DescrpAct descr = next(DescrpAct.class);
        descr.findViewById(R.id.accept).performClick();
        confirm("Are you sure want to take responsibility for this order?");
        waitFor("the order webhook", () -> log("webhooks").contains("\"1001\""));
        JSONObject o = order(1001);
        assertEquals("accepted", o.getString("status"));
        assertEquals("N", o.getString("flag"));
        assertEquals("11", o.getString("modifier"));
        assertTrue(log("orderUpdates").contains("\"UPDATE_TYPE\":\"ORDER\",\"id\":\"1001\""));
        assertEquals(View.VISIBLE, descr.findViewById(R.id.process).getVisibility());
        assertEquals(View.GONE, descr.findViewById(R.id.accrej).getVisibility());

        // 1003 is being processed: a second one is refused, nothing is sent.
        int before = codes("70009").size();
        descr.findViewById(R.id.process).performClick();
        assertEquals("Another order is already being processed. Please complete it first.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(before, codes("70009").size());

        // Reject 1002: the lists refresh and the dashboard comes back without it.
        tap(main, 1002);
        descr = next(DescrpAct.class);
        descr.findViewById(R.id.reject).performClick();
        confirm("Do you really want to reject this order?");
        TeamMainScreen again = next(TeamMainScreen.class);
        assertEquals("rejected", order(1002).getString("status"));
        assertEquals("R", order(1002).getString("flag"));
        assertTrue(log("webhooks").contains("\"1002\""));
        List<String> sent = codes("70009", "400066", "70130", "70124");
        assertEquals(List.of("70009", "400066", "70130", "70124"), sent.subList(sent.size() - 4, sent.size()));
        assertEquals(-1, position(again, 1002));
        assertEquals("4", ((TextView) again.findViewById(R.id.pending)).getText().toString());
    }

    @Test
    public void startProcessingOnceNoOtherOrderIsProcessing() throws Exception {
        TeamMainScreen main = dashboard();
        // The technician cancels the order in processing (1003) first.
        tap(main, 1003);
        DescrpAct descr = next(DescrpAct.class);
        assertTrue(menu(descr).performIdentifierAction(R.id.cancel, 0));
        CancelAct cancel = next(CancelAct.class);
        cancel.findViewById(R.id.linear_door).performClick();
        cancel.findViewById(R.id.cancel).performClick();
        main = next(TeamMainScreen.class);
        assertEquals("doorclosed", order(1003).getString("reason"));

        tap(main, 1002);
        descr = next(DescrpAct.class);
        assertFalse(menu(descr).findItem(R.id.cancel).isVisible());
        descr.findViewById(R.id.process).performClick();
        confirm("Are you sure want to process the order?");
        waitFor("the order webhook", () -> log("webhooks").contains("\"1002\""));
        assertEquals("processing", order(1002).getString("status"));
        assertEquals("P", order(1002).getString("flag"));
        assertEquals(View.VISIBLE, descr.findViewById(R.id.proceed_payment).getVisibility());
        assertTrue(menu(descr).findItem(R.id.cancel).isVisible());
    }

    @Test
    public void callTheCustomerFromTheRowAndFromTheDetail() throws Exception {
        TeamMainScreen main = dashboard();

        // One number: the row's phone icon calls at once.
        row(main, 1002).findViewById(R.id.imagecall).performClick();
        assertEquals("tel:+915550100100", started(Intent.ACTION_DIAL).getDataString());
        String calls = log("calls");
        assertTrue(calls, calls.contains("\"techid\":\"11\",\"orderid\":1002,\"name\":\"Vikram Shetty\"")
                && calls.contains("\"phone\":\"9876500003\""));
        assertTrue(calls, calls.contains("\"customerNumber\":\"9876500003\",\"techNumber\":\"9000000011\",\"orderId\":1002"));

        // Two numbers: the row offers primary or secondary.
        row(main, 1001).findViewById(R.id.imagecall).performClick();
        dialog().findViewById(R.id.primary).performClick();
        started(Intent.ACTION_DIAL);
        assertTrue(log("calls").contains("\"customerNumber\":\"9876500001\""));

        // The detail screen's call layout, secondary number.
        tap(main, 1001);
        DescrpAct descr = next(DescrpAct.class);
        descr.findViewById(R.id.call_layout).performClick();
        Dialog chooser = dialog();
        assertTrue(texts(chooser.getWindow().getDecorView()).contains("Secondary Number"));
        chooser.findViewById(R.id.secondary).performClick();
        assertEquals("tel:+910000000000", started(Intent.ACTION_DIAL).getDataString());
        assertTrue(log("calls").contains("\"customerNumber\":\"9876500002\""));

        // One number: the detail screen offers the primary alone.
        tap(main, 1002);
        descr = next(DescrpAct.class);
        descr.findViewById(R.id.call_layout).performClick();
        Dialog single = dialog();
        assertTrue(single.isShowing() && !single.findViewById(R.id.secondary).isShown());
        single.findViewById(R.id.primary).performClick();
        started(Intent.ACTION_DIAL);
        waitFor("the second call to 9876500003", () -> log("calls").split("\"customerNumber\":\"9876500003\"").length == 3);

        // A cancelled order's phone icon calls nobody.
        main.findViewById(R.id.canceled_layout).performClick();
        waitFor("the cancelled list", () -> position(main, 1005) >= 0);
        int before = state().getJSONArray("calls").length();
        View icon = row(main, 1005).findViewById(R.id.imagecall);
        icon.performClick();
        assertEquals(before, state().getJSONArray("calls").length());
        assertFalse(icon.isEnabled());
    }

    @Test
    public void navigateToTheCustomer() throws Exception {
        // Google Maps is installed.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, filter);
        TeamMainScreen main = dashboard();

        row(main, 1001).findViewById(R.id.imagelocation).performClick();
        Intent intent = started(Intent.ACTION_VIEW);
        assertEquals("geo:0,0?q=12%2C%204th%20Cross%2C%20Jayanagar%20560011%201", intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());

        row(main, 1003).findViewById(R.id.imagelocation).performClick();
        assertEquals("google.navigation:q=7%2C%20Lake%20View%20Road%2C%20Koramangala%20560034%201",
                started(Intent.ACTION_VIEW).getDataString());

        // Directions to where the patient shared their location.
        row(main, 1001).findViewById(R.id.locDirection).performClick();
        assertEquals("http://maps.google.com/maps?q=loc:12.9250,77.5938", started(Intent.ACTION_VIEW).getDataString());
        // Not shared yet: the user is told so, and no map opens.
        row(main, 1002).findViewById(R.id.locDirection).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Patient is not yet shared their location"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        tap(main, 1001);
        DescrpAct descr = next(DescrpAct.class);
        descr.findViewById(R.id.navigate_layout).performClick();
        assertEquals("geo:0,0?q=12%2C%204th%20Cross%2C%20Jayanagar%20560011%201", started(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void askThePatientToShareTheirLocationBySms() throws Exception {
        TeamMainScreen main = dashboard();

        row(main, 1001).findViewById(R.id.imageNavigation).performClick();
        waitFor("the SMS", () -> "Sms Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sms = state().getJSONArray("sms").getJSONObject(0);
        assertEquals("9876500001", sms.getString("send_to"));
        assertTrue(sms.getString("msg"), sms.getString("msg")
                .contains("share your current location using the link below.\n\nhttps://diagnostics.example/appointments?getlocation=MTAwMQ=="));

        // The gateway cannot be reached: the user is told to try again.
        ProxySelector saved = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            row(main, 1002).findViewById(R.id.imageNavigation).performClick();
            waitFor("the failure", () -> "Sms Sent UnSuccessFul, Please Try Again later."
                    .equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ProxySelector.setDefault(saved);
        }
        assertEquals(1, state().getJSONArray("sms").length());
    }

    @Test
    public void cancelAnOrderWithAReason() throws Exception {
        TeamMainScreen main = dashboard();
        // Only an order being processed offers cancelling.
        tap(main, 1001);
        assertFalse(menu(next(DescrpAct.class)).findItem(R.id.cancel).isVisible());

        tap(main, 1003);
        DescrpAct descr = next(DescrpAct.class);
        Menu menu = menu(descr);
        assertTrue(menu.findItem(R.id.cancel).isVisible() && menu.findItem(R.id.cancel).isEnabled());
        assertTrue(menu.performIdentifierAction(R.id.cancel, 0));
        CancelAct cancel = next(CancelAct.class);

        String[] flow = {"70009", "70127", "400066", "70130", "70124"};
        int before = codes(flow).size();
        cancel.findViewById(R.id.cancel).performClick();
        assertEquals("Please select respective option", ShadowToast.getTextOfLatestToast());
        cancel.findViewById(R.id.linear_others).performClick();
        cancel.findViewById(R.id.cancel).performClick();
        assertEquals("Please enter the reason!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, codes(flow).size());

        ((EditText) cancel.findViewById(R.id.comments)).setText("Patient travelling today");
        cancel.findViewById(R.id.cancel).performClick();
        TeamMainScreen again = next(TeamMainScreen.class);
        assertEquals(List.of(flow), codes(flow).subList(before, codes(flow).size()));
        JSONObject o = order(1003);
        assertEquals("cancelled", o.getString("status"));
        assertEquals("C", o.getString("flag"));
        assertEquals("Patient travelling today", o.getString("reason"));
        String note = log("cancelNotes");
        assertTrue(note, note.contains("\"orderId\":\"1003\",\"userId\":\"501\",\"notify\":\"CANCEL\","
                + "\"descabout\":\"Patient travelling today\""));
        assertTrue(log("webhooks").contains("\"1003\""));
        assertEquals(-1, position(again, 1003));
        assertEquals("4", ((TextView) again.findViewById(R.id.pending)).getText().toString());
    }
}
