package com.fenvivan.aarthiscansandlabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.fenvivan.aarthiscansandlabs.act.LoginAct;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The program's start (README, "Start"; run by `mvn -B verify -Pstart` only): launches the app from
 * the manifest's launcher activity against the stand-in backend, allows the permissions it asks
 * for, runs the main looper with time advancing, brings up each activity the app starts, and prints
 * each screen that comes to the front with its texts, and the dialogs and toasts it shows. With
 * -Dstart.user and -Dstart.password it types them into the login screen and presses Login. It stops
 * once nothing has happened for a while (at the login screen, or on the dashboard after a login),
 * or after two minutes.
 */
public class StartApp extends AppTest {

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user", ""), password = System.getProperty("start.password", "");
        shadowOf(app).denyPermissions(PERMISSIONS);
        bringUp(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long end = System.currentTimeMillis() + 120_000, quiet = System.currentTimeMillis();
        boolean typed = false;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (step()) {
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet > 4000) {
                Activity front = front();
                if (!typed && !user.isEmpty() && front instanceof LoginAct) {
                    ((EditText) front.findViewById(R.id.username)).setText(user);
                    ((EditText) front.findViewById(R.id.password)).setText(password);
                    System.out.println("   (types " + user + " and a password, presses Login)");
                    front.findViewById(R.id.submit).performClick();
                    typed = true;
                    quiet = System.currentTimeMillis();
                } else if (user.isEmpty() || typed || front instanceof TeamMainScreen) {
                    break;
                }
            }
        }
        Activity front = front();
        System.out.println("== stopped; in front: " + (front == null ? "nothing"
                : front.getClass().getSimpleName() + "\n   " + texts(front)));
    }

    /** Handles what happened since the last look; true if anything did. */
    private boolean step() {
        boolean news = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            bringUp(intent);
            news = true;
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
            ShadowActivity.PermissionsRequest ask = shadowOf(c.get()).getLastRequestedPermission();
            if (ask != null && !seen.contains(ask)) {
                seen.add(ask);
                System.out.println("   asks for " + Arrays.toString(ask.requestedPermissions) + ": allowed");
                shadowOf(app).grantPermissions(ask.requestedPermissions);
                int[] granted = new int[ask.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                c.get().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
                news = true;
            }
            if (c.get().isFinishing()) {
                boolean wasFront = c.get() == front();
                started.remove(c);
                c.pause().stop().destroy();
                if (wasFront && front() != null) {
                    started.get(started.size() - 1).restart().resume();
                    System.out.println("== back to " + front().getClass().getSimpleName() + "\n   " + texts(front()));
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && !seen.contains(dialog)) {
            seen.add(dialog);
            String text = texts(dialog.getWindow().getDecorView());
            if (!text.isEmpty()) System.out.println("   dialog: " + text);
            news = true;
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !seen.contains(ShadowToast.getLatestToast())) {
            seen.add(ShadowToast.getLatestToast());
            System.out.println("   toast: " + toast);
            news = true;
        }
        return news;
    }

    /** Brings up an activity the app started as Android would, or names the other app it opens. */
    @SuppressWarnings("unchecked")
    private void bringUp(Intent intent) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the system's permission dialog: answered in step()
        }
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("== opens another app: " + intent);
            return;
        }
        Activity below = front();
        if (below != null) started.get(started.size() - 1).pause();
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        if (below != null) started.get(started.size() - 1).stop();
        started.add(c);
        System.out.println("== " + type.getSimpleName() + "\n   " + texts(c.get()));
    }

    private Activity front() {
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }
}
