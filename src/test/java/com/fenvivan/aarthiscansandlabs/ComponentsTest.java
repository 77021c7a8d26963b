package com.fenvivan.aarthiscansandlabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.act.CityBranchSelection;
import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.act.LocationOnOff_Similar_To_Google_Maps;
import com.fenvivan.aarthiscansandlabs.act.NonUiClass;
import com.fenvivan.aarthiscansandlabs.act.PermissionClass;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.act.UpdateCode;
import com.fenvivan.aarthiscansandlabs.act.ViewList;
import com.fenvivan.aarthiscansandlabs.act.WebViewActivity;
import com.fenvivan.aarthiscansandlabs.alarmEvent.BootUpReceiver;
import com.fenvivan.aarthiscansandlabs.alarmEvent.LocationData;
import com.fenvivan.aarthiscansandlabs.alarmEvent.LocationTrack;
import com.fenvivan.aarthiscansandlabs.alarmEvent.SampleAlarmReceiver;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The screens and background parts that Android starts by their manifest entries alone. */
public class ComponentsTest extends AppTest {

    @Before
    public void showLogs() {
        ShadowLog.stream = System.out;
    }

    /** The dashboard opens an order as the technician taps it; returns the order screen. */
    private DescrpAct openOrder(int id) {
        TeamMainScreen dashboard = loggedIn(TeamMainScreen.class);
        List<TeamBean> shown = Converter.convertJsonToTeamBeans(Util.retrieveFromSharedPrefrenceS(app, "allteams"));
        int row = 0;
        while (shown.get(row).getId() != id) row++;
        ((ListView) dashboard.findViewById(R.id.listview)).performItemClick(null, row, row);
        return next(DescrpAct.class);
    }

    /** A row of a list on screen, once the screen has been drawn. */
    private static View row(RecyclerView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String shown(Activity screen) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return texts(screen);
    }


    @Test
    public void viewListShowsTheOrdersTestsAndHandsBackTheEdit() {
        DescrpAct order = openOrder(1003);
        String team = order.getIntent().getStringExtra("RESULT");
        ViewList list = Robolectric.buildActivity(ViewList.class,
                new Intent(app, ViewList.class).putExtra("TEAMBEANSTRINGS", team)).setup().get();
        String shown = texts(list);
        assertTrue(shown, shown.contains("Basic Health Package") && shown.contains("Thyroid Profile"));
        list.findViewById(R.id.proceed_payment).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void webViewActivityLoadsTheMapAndOpensTheDashboard() {
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        Intent dashboard = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TeamMainScreen.class.getName(), dashboard.getComponent().getClassName());
        WebView map = screen.findViewById(R.id.mapWeb);
        assertEquals("http://maps.google.com/?q=12 Sample Street, Exampletown, Examplestate 000000",
                shadowOf(map).getLastLoadedUrl());
        assertTrue(map.getSettings().getJavaScriptEnabled());
        shadowOf(map).getWebChromeClient().onProgressChanged(map, 40);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.webprogress).getVisibility());
        assertEquals(View.GONE, map.getVisibility());
        shadowOf(map).getWebChromeClient().onProgressChanged(map, 100);
        assertEquals(View.GONE, screen.findViewById(R.id.webprogress).getVisibility());
        assertEquals(View.VISIBLE, map.getVisibility());
    }

    @Test
    public void cityBranchSelectionPicksCityThenBranchThenCategory() throws Exception {
        loggedIn(TeamMainScreen.class); // a running app, as the picker's branch step expects
        // as Util.cityBranchResponse stores the city/branch reply
        Util.storedIntoSharedPreference(app, "CityDetails",
                "[{\"id\":1,\"area_name\":\"BENGALURU\"},{\"id\":3,\"area_name\":\"MYSURU\"}]");
        Util.storedIntoSharedPreference(app, "branches", "[{\"area_name\":\"BENGALURU\",\"branch_id\":2,"
                + "\"branchName\":\"JAYANAGAR\",\"area_id\":1,\"subcategoryName\":\"\",\"subcategory\":\"\"}]");
        CityBranchSelection picker = Robolectric.buildActivity(CityBranchSelection.class).setup().get();
        assertTrue(shown(picker), shown(picker).contains("BENGALURU | MYSURU"));
        assertEquals(View.GONE, picker.findViewById(R.id.branchLayout).getVisibility());

        row(picker.findViewById(R.id.cityList), 0).performClick();
        assertTrue(shown(picker), shown(picker).contains("Selected City : bengaluru"));
        assertTrue(shown(picker), shown(picker).contains("JAYANAGAR"));
        row(picker.findViewById(R.id.branchList), 0).performClick();
        assertTrue(shown(picker), shown(picker).contains("Selected Branch : jayanagar"));
        row(picker.findViewById(R.id.categoryList), 1).performClick();
        assertTrue(shown(picker), shown(picker).contains("Selected Category : cp_home_collection"));

        // a city the lab has no branch in
        row(picker.findViewById(R.id.cityList), 1).performClick();
        assertTrue(shown(picker), shown(picker).contains("Branch Not Available for the city mysuru"));
        assertEquals(View.GONE, picker.findViewById(R.id.categoryLayout).getVisibility());
    }

    @Test
    public void updateCodeOpensItsSlotBottomSheet() {
        UpdateCode screen = Robolectric.buildActivity(UpdateCode.class).setup().get();
        screen.findViewById(R.id.orderid).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView slots = sheet.findViewById(R.id.recyclerview);
        assertNotNull(slots.getLayoutManager());
        sheet.findViewById(R.id.closeDialog).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void nonUiClassStartsNavigationAndSaysItIsAlive() {
        NonUiClass screen = Robolectric.buildActivity(NonUiClass.class).setup().get();
        Intent navigation = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertEquals("google.navigation:q=12%20Sample%20Street%2C%20Exampletown%2C%20Sample%20State%20000000",
                navigation.getData().toString());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
        assertEquals("I'm alive", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locationOnOffAsksForHighAccuracyOnlyWhenGpsIsOff() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationOnOff_Similar_To_Google_Maps screen =
                Robolectric.buildActivity(LocationOnOff_Similar_To_Google_Maps.class).setup().get();
        assertEquals("Gps already enabled", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // GPS switched off: the screen stays and asks Play services for the location settings
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen = Robolectric.buildActivity(LocationOnOff_Similar_To_Google_Maps.class).setup().get();
        assertTrue(ShadowToast.showedToast("Gps not enabled"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void permissionClassAsksForLocationAndThenStartsTheSession() throws Exception {
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        BackgroundProcess.sessionID = "NEW"; // a fresh process
        PermissionClass screen = Robolectric.buildActivity(PermissionClass.class).setup().get();
        assertFalse(screen.checkAndRequestPermissions(screen));
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // the user says no: no session is started
        screen.onRequestPermissionsResult(PermissionClass.REQUEST_ID_MULTIPLE_PERMISSIONS,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("NEW", BackgroundProcess.sessionID);

        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(PermissionClass.REQUEST_ID_MULTIPLE_PERMISSIONS,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("the session handshake", () -> !"NEW".equals(BackgroundProcess.sessionID));
        assertTrue(screen.checkAndRequestPermissions(screen));
    }

    @Test
    public void bootCompletedIsForwardedToTheAlarmReceiver() {
        new SampleAlarmReceiver().setAlarm(app);
        ComponentName boot = new ComponentName(app, BootUpReceiver.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(boot));
        ShadowLog.clear();
        // Android hands a manifest receiver the broadcast addressed to it
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setComponent(boot));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Android delivers an addressed broadcast to that receiver only, and no implicit one to a
        // manifest receiver (API 26+)
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent forwarded = sent.get(sent.size() - 1);
        assertEquals("com.fenvivan.aarthiscansandlabs.alarmEvent.SampleAlarmReceiver", forwarded.getAction());
        assertEquals(SampleAlarmReceiver.class.getName(), forwarded.getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("onReceive").stream().anyMatch(l -> l.msg.equals("Context1")));
    }

    @Test
    public void setAlarmSchedulesLocationDataEveryHalfHour() {
        new SampleAlarmReceiver().setAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HALF_HOUR, alarm.getIntervalMs());
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        // Android 12+ refuses, for an app targeting 34, a PendingIntent without a mutability flag
        assertTrue((shadowOf(alarm.operation).getFlags()
                & (android.app.PendingIntent.FLAG_IMMUTABLE | android.app.PendingIntent.FLAG_MUTABLE)) != 0);
        assertEquals(LocationData.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootUpReceiver.class)));
    }

    /** The alarm goes off in a fresh process: Android starts the service its PendingIntent names. */
    private void alarmGoesOff() throws Exception {
        BackgroundProcess.sessionID = "NEW";
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.peekNextScheduledAlarm().operation.send();
        Robolectric.buildService(LocationData.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private int sessions() throws Exception {
        return new JSONObject(backend("GET", "/stub/state")).getInt("sessions");
    }

    @Test
    public void locationDataTakesAFixAndKeepsIt() throws Exception {
        deviceAt(12.9716, 77.5946);
        new SampleAlarmReceiver().setAlarm(app);
        int before = sessions();
        alarmGoesOff();
        waitFor("the fix to be kept", () -> "12.9716".equals(Util.retrieveLatituteFromSharedPrefrence(app)));
        assertEquals("77.5946", Util.retrieveLongituteFromSharedPrefrence(app));
        assertEquals(before + 1, sessions()); // it opened a session to hand the fix on

        // the device has not moved: nothing is handed on
        alarmGoesOff();
        long end = System.currentTimeMillis() + 1500;
        waitFor("a quiet moment", () -> System.currentTimeMillis() > end);
        assertEquals(before + 1, sessions());
        assertEquals("NEW", BackgroundProcess.sessionID);
    }

    @Test
    public void locationTrackTakesAFixAndBuildsItsUpdate() throws Exception {
        loggedIn(TeamMainScreen.class);
        deviceAt(12.9716, 77.5946);
        ShadowLog.clear();
        Robolectric.buildService(LocationTrack.class, new Intent(app, LocationTrack.class)).create().startCommand(0, 1);
        JSONObject update = new JSONObject(ShadowLog.getLogsForTag("json").get(0).msg.replace("object ", ""));
        assertEquals("12.9716,77.5946", update.getString("UPDATESource"));
        assertEquals("501", update.getString("userId")); // the technician's reference id
        assertEquals("-", update.getString("addressId"));
    }
}
