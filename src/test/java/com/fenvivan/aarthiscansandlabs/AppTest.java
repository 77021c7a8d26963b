package com.fenvivan.aarthiscansandlabs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivan.aarthiscansandlabs.act.LoginAct;
import com.fenvivan.aarthiscansandlabs.act.SplashScreen;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in backend (started by the build for the test
 * run): resets the backend's state and grants what a user would allow before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    protected Application app;

    @Before
    public void resetBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        backend("POST", "/stub/reset");
        // FileProvider keeps its roots in a static cache, but each Robolectric test has new folders
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Calls the stand-in backend's own test endpoint and returns its body. */
    public static String backend(String method, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api-server.example" + path).openConnection();
        connection.setRequestMethod(method);
        for (int tries = 0; ; tries++) {
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            } catch (java.net.ConnectException e) {
                // the build starts the server just before the tests
                if (tries > 100) throw e;
                Thread.sleep(200);
                connection = (HttpURLConnection) new URL("https://api-server.example" + path).openConnection();
                connection.setRequestMethod(method);
            }
        }
    }

    /** The stand-in's state (orders, uploads, requests, ...) as its test endpoint reports it. */
    public static JSONObject state() {
        try {
            return new JSONObject(backend("GET", "/stub/state"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request codes the stand-in received, in order. */
    public static List<String> requestCodes(JSONObject state) {
        JSONArray log = state.optJSONArray("requests");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < log.length(); i++) out.add(log.optJSONObject(i).optString("TCD"));
        return out;
    }

    public static List<String> requestCodes() {
        return requestCodes(state());
    }

    /** The device's position, as its GPS reports it. */
    public void deviceAt(double latitude, double longitude) {
        LocationManager manager =
                (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Today's selfie punch-in, made earlier through the app's own transport (the dashboard hides
     * the orders until there is one).
     */
    public static void selfieTakenToday() throws Exception {
        new BackgroundProcess().initilize();
        waitFor("the handshake", () -> !"NEW".equals(BackgroundProcess.sessionID));
        String[] reply = new String[1];
        Util.sendRequest(RuntimeEnvironment.getApplication(), StaticValues.image_request,
                "{\"base64\":\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==\"}",
                r -> reply[0] = r);
        waitFor("the selfie upload", () -> reply[0] != null);
        String file = JSONConverter.convertJsonToReqResponse(
                BackgroundProcess.securityAES_RES.getDecryptData(reply[0])).getTMG();
        reply[0] = null;
        Util.sendRequest(RuntimeEnvironment.getApplication(), StaticValues.DayActivityImageUpload,
                new JSONObject().put("user_id", "11").put("user_type", "6").put("branch_id", "2")
                        .put("punch_in_file", file).toString(), r -> reply[0] = r);
        waitFor("the punch-in", () -> reply[0] != null);
    }

    /** An order rejected on another device, sent through the app's own transport after a handshake. */
    public static void rejectedElsewhere(String orderId) throws Exception {
        String[] reply = new String[1];
        Util.sendRequest(RuntimeEnvironment.getApplication(), StaticValues.deleteReq, new JSONObject().put("id", orderId)
                .put("reason", "").put("status", "rejected").put("flag", "R").put("modifier", "11").toString(), r -> reply[0] = r);
        waitFor("the status change", () -> reply[0] != null);
    }

    /** Runs the main looper, letting background requests finish, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts an activity of that class, and brings it up as Android would. */
    public <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Starts the app from its launcher with stored credentials and returns the dashboard. */
    public <T extends Activity> T loggedIn(Class<T> dashboard) {
        Util.storedIntoSharedPreference(app, "usr", "tech1");
        Util.storedIntoSharedPreference(app, "psw", LoginAct.md5("tech1pass"));
        Robolectric.buildActivity(SplashScreen.class).setup();
        next(LoginAct.class);
        return next(dashboard);
    }

    /** The texts a person sees on a view tree: labels, buttons, field contents and hints. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = ((EditText) view).getHint();
            }
            if (text.length() > 0) out.append(text).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The dialog in front, as the user sees it. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return dialog;
    }
}
