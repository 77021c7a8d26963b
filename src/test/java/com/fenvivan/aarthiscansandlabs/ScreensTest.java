package com.fenvivan.aarthiscansandlabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;

import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.PackageTest;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Every Activity of the manifest opens with the extras its callers pass. */
public class ScreensTest extends AppTest {

    private static final String ACT = "com.fenvivan.aarthiscansandlabs.act.";

    @org.junit.Before
    public void showLogs() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOfTheManifestOpensWithItsCallersExtras() throws Exception {
        TeamMainScreen dashboard = loggedIn(TeamMainScreen.class);
        Map<String, Intent> screens = new LinkedHashMap<>();
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            screens.put(info.name, new Intent().setClassName(app, info.name));
        }
        List<String> failures = new ArrayList<>();
        // The dashboard's own callers prepare what these screens read: the create button ...
        dashboard.findViewById(R.id.create_new).performClick();
        screens.put(ACT + "CreateNewScreenModified", started(CreateNewScreenModified.class));
        // ... and a tap on the processing order (package PKG01 + T004) in the pending list.
        List<TeamBean> pending = Converter.convertJsonToTeamBeans(Util.retrieveFromSharedPrefrenceS(app, "allteams"));
        int row = 0;
        while (pending.get(row).getId() != 1003) row++;
        ListView list = dashboard.findViewById(R.id.listview);
        list.performItemClick(null, row, row);
        Intent order = started(DescrpAct.class);
        String team = order.getStringExtra("RESULT");
        // DescrpAct first: the order's tests it builds are what its buttons pass on as "existing".
        start(ACT + "DescrpAct", order, failures);
        screens.remove(ACT + "DescrpAct");
        java.lang.reflect.Field tests = DescrpAct.class.getDeclaredField("testBeanArrayList");
        tests.setAccessible(true);
        String existing = Converter.convertTestBeansToJson((ArrayList<TestBean>) tests.get(null));

        screens.get(ACT + "CancelAct").putExtra("RESULT", team);
        screens.get(ACT + "PaymentAct").putExtra("amount",
                Float.parseFloat(Converter.convertJsonToTeamBean(team).getOrder_amount())).putExtra("page", "desc")
                .putExtra("existing", existing).putExtra("RESULT", team);
        screens.get(ACT + "EditUserDetails").putExtra("TEAMBEANSTRINGS", team).putExtra("RESULT", existing);
        screens.get(ACT + "TestTabLayout").putExtra("page", "desc").putExtra("existing", existing)
                .putExtra("RESULT", team);
        screens.get(ACT + "ViewTestList").putExtra("page", "desc").putExtra("existing", existing)
                .putExtra("RESULT", team);
        ArrayList<PackageTest> contents = new ArrayList<>();
        for (TestBean test : Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(app, "TestList"))) {
            if ("T001,T002,T003".contains(test.getTestCode())) {
                contents.add(new PackageTest(test.getTestCode(), test.getTestType(), test.getAvailability_id(),
                        test.getTestName(), "PKG01", 0, null, null, false, "0", test.getTestType(), "", "",
                        test.getTestType(), test.getFasting()));
            }
        }
        screens.get(ACT + "TestDetailsActivity").putExtra("TestDetails", "Basic Health Package")
                .putExtra("TestList", Converter.convertpackageTestsToJson(contents)).putExtra("testAmt", "999");
        // The selfie preview: the caller keeps the PNG bytes in StaticValues.byteArray.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        StaticValues.byteArray = png.toByteArray();
        screens.get(ACT + "ViewImageAct").putExtra("picture", StaticValues.byteArray.toString())
                .putExtra("from", "main");

        for (Map.Entry<String, Intent> screen : screens.entrySet()) {
            start(screen.getKey(), screen.getValue(), failures);
        }
        assertEquals("screens that failed to open", "", String.join("\n", failures));
    }

    /** The intent the app started for that screen (as next() does, without bringing it up). */
    private Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Brings the screen up as Android would, then lets its start-up requests answer. */
    @SuppressWarnings("unchecked")
    private void start(String name, Intent intent, List<String> failures) {
        try {
            Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            StringBuilder causes = new StringBuilder(name + ": " + t);
            for (Throwable c = t.getCause(); c != null; c = c.getCause()) causes.append(" <- ").append(c);
            failures.add(causes.toString());
            // what this screen left queued must not be blamed on the next one
            for (int i = 0; i < 50; i++) {
                try {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                    break;
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
