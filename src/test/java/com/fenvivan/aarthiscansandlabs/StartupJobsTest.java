package com.fenvivan.aarthiscansandlabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvivan.aarthiscansandlabs.act.EmptyActivity;
import com.fenvivan.aarthiscansandlabs.act.LoginAct;
import com.fenvivan.aarthiscansandlabs.act.SplashScreen;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.act.ViewImageAct;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/** Start-up, log in and the dashboard, from the launcher against the stand-in. */
@Config(qualifiers = "w411dp-h2000dp") // a tall phone, so the lists show all their rows
public class StartupJobsTest extends AppTest {

    private final String defaultServer = StaticValues.serverURL;

    @After
    public void restoreServer() {
        StaticValues.serverURL = defaultServer; // a static the switch-server job changes
    }

    // ---- helpers ----

    /** Starts the app as the launcher does. */
    private SplashScreen launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
    }

    /** The request codes the stand-in has answered since the reset, in order. */
    /** Runs the main looper for that long, letting background work go on. */
    private static void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The activities of this app started since the last look. */
    private List<String> startedActivities() {
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) out.add(i.getComponent().getShortClassName());
        }
        return out;
    }

    /**
     * Brings up each screen the app opens, as Android would, until one of that type is up and for
     * two seconds more, in which a screen opened twice would come too; the screens, in order.
     */
    private List<Activity> screensUntil(Class<? extends Activity> last) throws Exception {
        List<Activity> screens = new ArrayList<>();
        Runnable bringUp = () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                try {
                    Class<? extends Activity> type = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
                    screens.add(Robolectric.buildActivity(type, i).setup().get());
                } catch (ClassNotFoundException | NullPointerException notOurs) {
                    // another app's screen or the permission dialog
                }
            }
        };
        waitFor(last.getSimpleName(), () -> {
            bringUp.run();
            return screens.stream().anyMatch(last::isInstance);
        });
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; bringUp.run()) pass(100);
        return screens;
    }

    private static List<String> names(List<Activity> screens) {
        List<String> out = new ArrayList<>();
        for (Activity a : screens) out.add(a.getClass().getSimpleName());
        return out;
    }

    private static String shown() {
        return texts(dialog().getWindow().getDecorView());
    }

    private static void click(int id) {
        dialog().findViewById(id).performClick();
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    /** Runs a click that ends the process (System.exit), which the test JVM must survive. */
    private static boolean exits(Runnable click) {
        boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit");
            }
        });
        try {
            click.run();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(null);
        }
        return exited[0];
    }

    /** Types into the login form and presses Login. */
    private static void logIn(LoginAct login, String user, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.submit).performClick();
    }

    /** A camera app on the device. */
    private void cameraApp(Activity activity) throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The camera request the app made, with the FileProvider address the photo is to go to. */
    private static ShadowActivity.IntentForResult capture(Activity activity) {
        ShadowActivity.IntentForResult capture;
        do {
            capture = shadowOf(activity).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()));
        assertEquals("com.fenvivan.aarthiscansandlabs",
                ((android.net.Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        return capture;
    }

    /** Takes the day's selfie on the dashboard as a camera app would, and waits for the upload. */
    private void punchIn(TeamMainScreen main) throws Exception {
        cameraApp(main);
        main.findViewById(R.id.imageUploadButton).performClick();
        ShadowActivity.IntentForResult capture = capture(main);
        android.net.Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        assertTrue(photo.exists());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(shown().contains("Uploading ..."));
        waitFor("the dashboard after the upload", () -> visible(main, R.id.baseViewLinear));
    }

    // ---- 1. start ----

    @Test
    public void startRunsHandshakeAndVersionCheckThenLogin() throws Exception {
        int sessions = state().getInt("sessions");
        SplashScreen splash = launch();
        waitFor("the handshake", () -> !"NEW".equals(BackgroundProcess.sessionID));
        assertEquals(sessions + 1, state().getInt("sessions"));

        // the version check (45 = the app's) goes on to the login, once
        assertEquals(List.of("LoginAct"), names(screensUntil(LoginAct.class)));
        assertTrue(splash.isFinishing());
        assertTrue(texts(splash).contains("Checking for updates..."));
        assertEquals(List.of("70540"), requestCodes());
    }

    @Test
    public void refusedPermissionsAskAgainOrSendToSettings() throws Exception {
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE};
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        shadowOf(app).denyPermissions(asked);

        // refused once: the rationale, and OK asks again
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        SplashScreen splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(asked), Arrays.asList(request.requestedPermissions));
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        assertFalse("nothing covers the splash", startedActivities().contains(".act.LoginAct"));
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call & Location Permission required for this app", shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(splash).getLastRequestedPermission() != request);

        // allowed now: the start goes on to the version check and the login
        shadowOf(app).grantPermissions(asked);
        request = shadowOf(splash).getLastRequestedPermission();
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        next(LoginAct.class);
        assertTrue(splash.isFinishing());

        // refused for good ("don't ask again"): the settings dialog opens the app's details
        shadowOf(app).denyPermissions(asked);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        splash = launch();
        request = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Some permissions are not granted. Go to settings and enable permissions",
                shadowOf(settings).getMessage().toString());
        assertFalse(shadowOf(settings).isCancelable());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent details = shadowOf(splash).getNextStartedActivity();
        while (details != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(details.getAction())) {
            details = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(details);
        assertEquals("package:com.fenvivan.aarthiscansandlabs", details.getDataString());
    }

    @Test
    public void offlineStartShowsTryAgainUntilOnline() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = launch();
        waitFor("the offline dialog", () -> ShadowAlertDialog.getLatestDialog() != null);
        assertTrue(shown().contains("No internet connection"));
        assertTrue("nothing covers the splash", startedActivities().isEmpty());

        click(R.id.tryagain); // still offline: asked again
        android.app.Dialog first = dialog();
        waitFor("the offline dialog again", () -> ShadowAlertDialog.getLatestDialog() != first);
        assertTrue(shown().contains("Try Again"));
        assertTrue(requestCodes().isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(R.id.tryagain);
        next(LoginAct.class);
        assertTrue(splash.isFinishing());
        assertEquals(List.of("70540"), requestCodes());
    }

    @Test
    public void forcedUpdateShowsUpdateScreenWhoseSkipGoesToLogin() throws Exception {
        backend("POST", "/stub/version?code=46&force=true");
        Util.storedIntoSharedPreference(app, "usr", "tech1"); // a stored login waits behind the update
        Util.storedIntoSharedPreference(app, "psw", LoginAct.md5("tech1pass"));
        SplashScreen splash = launch();
        List<Activity> screens = screensUntil(EmptyActivity.class);
        assertEquals(List.of("EmptyActivity"), names(screens));
        assertTrue(splash.isFinishing());
        assertFalse(requestCodes().contains("90001"));
        Activity update = screens.get(0);
        assertTrue(texts(update), texts(update).contains(
                "This version of the app is no longer supported. Please update it to go on. | Update | Skip"));

        assertTrue(exits(() -> update.findViewById(R.id.emp_button).performClick()));
        assertEquals("market://details?id=com.fenvivan.aarthiscansandlabs", shadowOf(app).getNextStartedActivity().getDataString());

        update.findViewById(R.id.skip).performClick();
        next(LoginAct.class);
        assertTrue(update.isFinishing());
    }

    @Test
    public void optionalUpdateIsOfferedUntilSkippedForTheDay() throws Exception {
        backend("POST", "/stub/version?code=46&force=false");
        String offer = "New version is available on play store you may update or skip";
        launch();
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestDialog() != null
                && texts(dialog().getWindow().getDecorView()).contains(offer));
        assertTrue(exits(() -> click(R.id.accept)));
        assertEquals("market://details?id=com.fenvivan.aarthiscansandlabs", shadowOf(app).getNextStartedActivity().getDataString());

        launch(); // not skipped yet: offered again; Skip goes on to the login
        android.app.Dialog before = dialog();
        waitFor("the update offer again", () -> ShadowAlertDialog.getLatestDialog() != before
                && shown().contains(offer + " | Skip | Update"));
        click(R.id.cancel);
        next(LoginAct.class);
        assertEquals(new SimpleDateFormat("dd/MM/yy").format(new Date()), Util.retrieveFromSharedPrefrenceS(app, "skippedData"));

        SplashScreen third = launch(); // skipped today: straight on
        next(LoginAct.class);
        assertTrue(third.isFinishing());
        assertFalse(shown().contains(offer) && dialog().isShowing());
    }

    @Test
    public void expiredSessionAsksToCloseAndRestart() throws Exception {
        SplashScreen splash = launch();
        waitFor("the handshake", () -> !"NEW".equals(BackgroundProcess.sessionID));
        backend("POST", "/stub/expire");
        waitFor("the session dialog", () -> ShadowAlertDialog.getLatestDialog() != null
                && texts(dialog().getWindow().getDecorView()).contains("Session expired"));
        assertEquals("Session expired | Please close and restart the app | Close | ", shown());
        assertFalse(splash.isFinishing());
        assertTrue("nothing covers the splash", startedActivities().isEmpty());
        assertTrue(exits(() -> click(R.id.accept)));
    }

    // ---- 2. log in ----

    @Test
    public void loginSendsChainToDashboardAndStoredLoginComesBack() throws Exception {
        launch();
        LoginAct login = next(LoginAct.class);
        assertTrue(visible(login, R.id.linearlayouts));
        logIn(login, "tech1", "tech1pass");
        TeamMainScreen main = next(TeamMainScreen.class);
        waitFor("the catalogue", () -> !Util.retrieveFromSharedPrefrenceS(app, "BranchBeanData").isEmpty());
        assertEquals("tech1", Util.retrieveFromSharedPrefrenceS(app, "usr"));
        assertEquals("only the digest the login sends is kept", LoginAct.md5("tech1pass"), Util.retrieveFromSharedPrefrenceS(app, "psw"));
        List<String> codes = requestCodes();
        assertTrue(codes.contains("70362")); // the catalogue prefetch polls alongside the chain
        codes.removeAll(List.of("70540", "70362")); // as does the version check
        assertEquals(List.of("90001", "70382", "8003", "70130", "70124"), codes.subList(0, 5));
        assertTrue(Util.retrieveFromSharedPrefrenceS(app, "BranchBeanData").contains("Complete Blood Count"));
        waitFor("the selfie gate", () -> texts(main).contains("Take a selfie to start your day"));

        launch(); // the next start logs in with the stored login: once, to one dashboard
        List<Activity> screens = screensUntil(TeamMainScreen.class);
        assertEquals(List.of("LoginAct", "TeamMainScreen"), names(screens));
        assertFalse(visible(screens.get(0), R.id.linearlayouts));
        assertEquals(2, java.util.Collections.frequency(requestCodes(), "90001"));
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndNonTechnicians() throws Exception {
        launch();
        LoginAct login = next(LoginAct.class);
        logIn(login, "tech1", "");
        assertEquals("Please Enter Details", ShadowToast.getTextOfLatestToast());
        assertTrue(requestCodes().stream().noneMatch("90001"::equals));

        logIn(login, "tech1", "wrong");
        waitFor("the refusal", () -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Util.retrieveFromSharedPrefrenceS(app, "psw"));
        assertTrue(visible(login, R.id.linearlayouts));

        logIn(login, "desk1", "desk1pass");
        waitFor("the refusal", () -> "Username or password is incorrect ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Util.retrieveFromSharedPrefrenceS(app, "usr"));
        assertFalse(startedActivities().contains(".act.TeamMainScreen"));
    }

    // ---- 3. dashboard lists ----

    @Test
    public void dashboardTabsListTheirOrdersWithCountersAndSwipeRefreshes() throws Exception {
        TeamMainScreen main = loggedIn(TeamMainScreen.class);
        punchIn(main);
        String home = texts(main);
        assertTrue(home, home.contains("Good Day ,\nRavi Kumar"));
        assertTrue(home, home.contains("5 | Pending | 1 | Completed | 2 | Cancelled"));
        assertTrue(home, home.contains("Anita Rao") && home.contains("Vikram Shetty") && home.contains("Suresh Babu"));

        main.findViewById(R.id.completed_layout).performClick(); // today's completed only
        waitFor("the completed list", () -> texts(main).contains("Farah Khan"));
        assertTrue(texts(main).contains("1 | Completed")); // as the counter said

        main.findViewById(R.id.canceled_layout).performClick();
        waitFor("the cancelled list", () -> texts(main).contains("Rahul Jain"));
        assertTrue(texts(main).contains("Deepa Pillai") && !texts(main).contains("Anita Rao"));

        main.findViewById(R.id.completed_layout).performClick();
        waitFor("the completed list", () -> texts(main).contains("1 | Completed"));
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipRefreshLayoutMainScreen);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh(); // the user pulls down
        waitFor("the refreshed completed list", () -> texts(main).contains("2 | Completed"));
        assertFalse(swipe.isRefreshing());
    }

    // ---- 4. selfie punch-in ----

    @Test
    public void selfiePunchInGatesTheDashboardAndIsShownNextTime() throws Exception {
        TeamMainScreen main = loggedIn(TeamMainScreen.class);
        waitFor("the selfie check", () -> visible(main, R.id.imageUploadView));
        assertFalse(visible(main, R.id.baseViewLinear));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipRefreshLayoutMainScreen)).isEnabled());

        cameraApp(main); // the camera is left without a photo: nothing changes
        main.findViewById(R.id.imageUploadButton).performClick();
        shadowOf(main).receiveResult(capture(main).intent, Activity.RESULT_CANCELED, null);
        pass(4000);
        assertTrue(visible(main, R.id.imageUploadView));
        assertEquals(0, state().getJSONArray("uploads").length());

        punchIn(main);
        JSONObject state = state();
        String file = state.getJSONArray("uploads").getJSONObject(0).getString("fileName");
        assertEquals(file, state.getJSONArray("selfies").getJSONObject(0).getString("fileIn"));
        assertEquals("11", state.getJSONArray("selfies").getJSONObject(0).getString("user_id"));
        assertFalse(visible(main, R.id.imageUploadView));
        waitFor("the pending notice", () -> shown().contains("You have 5 pending order(s) to be completed"));

        TeamMainScreen later = loggedIn(TeamMainScreen.class); // today's selfie exists: downloaded
        waitFor("the selfie download", () -> later.selfieBitmap != null);
        assertTrue(visible(later, R.id.baseViewLinear));
        later.findViewById(R.id.dayImageView).performClick();
        assertTrue(shown().contains("Selfie Image"));
        dialog().findViewById(R.id.finalImage).performClick();
        ViewImageAct image = next(ViewImageAct.class);
        assertEquals("Selfie Image", image.getSupportActionBar().getTitle());
    }

    // ---- 5. ratings ----

    @Test
    public void ratingsListUnreadFeedbackAndOkayMarksItRead() throws Exception {
        TeamMainScreen main = loggedIn(TeamMainScreen.class);
        punchIn(main);
        waitFor("the pending notice", () -> shown().contains("pending order(s) to be completed"));
        click(R.id.accept);
        waitFor("the ratings", () -> shown().contains("Your Ratings"));
        String ratings = shown();
        assertTrue(ratings, ratings.contains("Very gentle and on time.") && ratings.contains("Came 15 minutes late."));
        assertFalse(ratings.contains("Already seen."));
        click(R.id.markReadButton);
        waitFor("the ratings marked read", () -> !state().optJSONArray("ratings").toString().contains("\"read\":false"));

        TeamMainScreen later = loggedIn(TeamMainScreen.class); // nothing unread: no ratings dialog
        waitFor("the pending notice", () -> shown().contains("pending order(s) to be completed"));
        android.app.Dialog notice = dialog();
        click(R.id.accept);
        waitFor("the ratings reply", () -> requestCodes().stream().filter("70530"::equals).count() == 2);
        pass(500);
        assertTrue(ShadowAlertDialog.getLatestDialog() == notice && !notice.isShowing());
    }

    // ---- 6. log out and exit ----

    @Test
    public void backAsksBeforeExitAndLogoutClearsTheLogin() throws Exception {
        TeamMainScreen main = loggedIn(TeamMainScreen.class);
        punchIn(main);
        main.onBackPressed();
        assertTrue(shown().contains("Oops! You need to complete 5 pending order(s) . Do you still want to give up? | No | Give up"));
        click(R.id.cancel);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(R.id.accept);
        assertTrue(main.isFinishing());

        TeamMainScreen again = loggedIn(TeamMainScreen.class);
        waitFor("the dashboard", () -> visible(again, R.id.baseViewLinear));
        again.findViewById(R.id.logout).performClick();
        assertTrue(shown().contains("Logout | Do you wish to Logout? | No | Logout"));
        click(R.id.accept);
        LoginAct login = next(LoginAct.class);
        assertTrue(again.isFinishing());
        assertEquals("", Util.retrieveFromSharedPrefrenceS(app, "usr"));
        assertTrue(visible(login, R.id.linearlayouts));
    }

    @Test
    public void backWithNoPendingOrdersAsksPlainly() throws Exception {
        TeamMainScreen main = loggedIn(TeamMainScreen.class);
        for (String order : new String[]{"1001", "1002", "1003", "1008", "1009"}) { // the orders are done elsewhere
            rejectedElsewhere(order);
        }
        punchIn(main);
        main.findViewById(R.id.refresh).performClick();
        waitFor("the refreshed pending list", () -> texts(main).contains("No orders"));
        main.findViewById(R.id.pending_layout).performClick();
        waitFor("the empty pending list", () -> texts(main).contains("0 | Pending") && texts(main).contains("No orders"));
        main.onBackPressed();
        assertTrue(shown().contains("Do you want to exit ? | No | yes"));
        click(R.id.accept);
        assertTrue(main.isFinishing());
    }

    // ---- 7. switch server ----

    @Test
    public void switchServerStoresUrlThatTheNextStartUses() throws Exception {
        TeamMainScreen main = loggedIn(TeamMainScreen.class);
        punchIn(main);
        main.findViewById(R.id.switchOver).performClick();
        assertEquals("Please enter url", ShadowToast.getTextOfLatestToast());

        ((EditText) main.findViewById(R.id.e111)).setText("https://api-server.example/NammaLab_MW/WebCall");
        main.findViewById(R.id.switchOver).performClick();
        assertTrue(main.isFinishing());
        Robolectric.buildActivity(SplashScreen.class, shadowOf(app).getNextStartedActivity()).setup();
        next(LoginAct.class);
        TeamMainScreen back = next(TeamMainScreen.class); // the stored (same) server still answers
        waitFor("the dashboard", () -> visible(back, R.id.baseViewLinear));

        ((EditText) back.findViewById(R.id.e111)).setText("https://api-server.example/Elsewhere/WebCall");
        back.findViewById(R.id.switchOver).performClick();
        int sessions = state().getInt("sessions");
        Robolectric.buildActivity(SplashScreen.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals("https://api-server.example/Elsewhere/WebCall", StaticValues.serverURL);
        int requests = requestCodes().size();
        pass(4000);
        assertEquals(sessions, state().getInt("sessions")); // no handshake reached the stand-in
        assertEquals(requests, requestCodes().size());
        assertEquals("NEW", BackgroundProcess.sessionID);
        assertTrue("no version reply: the splash stays", startedActivities().isEmpty());
    }
}
