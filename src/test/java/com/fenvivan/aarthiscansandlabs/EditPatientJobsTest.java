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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.act.EditUserDetails;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.act.ViewImageAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.util.List;

/** Editing the patient's details and referral forms from an order's detail screen. */
public class EditPatientJobsTest extends AppTest {

    // ---- helpers shared with PaymentJobsTest ----

    /** Taps the dashboard's row of that patient's order and returns the detail screen it opens. */
    static DescrpAct tapOrder(AppTest test, TeamMainScreen main, String patient) {
        ListView list = main.findViewById(R.id.listview);
        waitFor("the order list", () -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(patient)) row = i;
        }
        assertTrue(patient + "'s order is listed", row >= 0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return test.next(DescrpAct.class);
    }

    /** Logs in as the technician and opens the pending order of that patient. */
    static DescrpAct openOrder(AppTest test, String patient) throws Exception {
        selfieTakenToday();
        return tapOrder(test, test.loggedIn(TeamMainScreen.class), patient);
    }

    static JSONObject order(JSONObject state, int id) throws Exception {
        JSONArray orders = state.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("id") == id) return orders.getJSONObject(i);
        }
        throw new AssertionError("no order " + id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- camera ----

    /** A camera app on the device, as ACTION_IMAGE_CAPTURE needs; the storage permissions the code asks for. */
    private void cameraInstalled() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Taps a referral-form slot; the camera app is started for a result. */
    private Intent tapSlot(EditUserDetails edit, int slot) {
        edit.findViewById(slot).performClick();
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(edit).getNextStartedActivityForResult()) != null) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) {
                assertNotNull("the photo goes to a file of the app", started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                return started.intent;
            }
        }
        throw new AssertionError("the camera was not started");
    }

    /** What the camera app does: writes the photo to the file it was given, then returns OK. */
    private void photoTaken(EditUserDetails edit, Intent shot, int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(edit.imagePath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(shot, Activity.RESULT_OK, null);
    }

    private static boolean shownByDisplayimage(String file) throws Exception {
        try {
            backend("GET", "/NammaLab_MW/Displayimage?id=" + Base64.encodeToString(file.getBytes(), Base64.NO_WRAP));
            return true;
        } catch (FileNotFoundException notThere) {
            return false;
        }
    }

    // ---- job 1: edit the patient's details ----

    @Test
    public void editsThePatientsDetailsAndTheDetailScreenShowsThem() throws Exception {
        DescrpAct desc = openOrder(this, "Suresh Babu");
        desc.findViewById(R.id.edituserdetails).performClick();
        EditUserDetails edit = next(EditUserDetails.class);
        assertTrue(texts(edit), texts(edit).contains("Suresh Babu") && texts(edit).contains("21/01/1964"));

        ((EditText) edit.findViewById(R.id.desc_name)).setText("Sunita Babu");
        ((EditText) edit.findViewById(R.id.desc_mail)).setText("sunita.babu@mail.example");
        edit.findViewById(R.id.customer_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1960, 2, 5);   // a slip, corrected to a later date
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.customer_dob).performClick();
        assertTrue("any day up to today can be picked", picker.getDatePicker().getMaxDate() > System.currentTimeMillis() - 60_000);
        picker.updateDate(1966, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) edit.findViewById(R.id.desc_dob)).setText("59");
        ((EditText) edit.findViewById(R.id.desc_address)).setText("9, Lake View Road, Koramangala");
        edit.findViewById(R.id.female).performClick();

        // referral doctor: searched on the server as the name is typed
        edit.findViewById(R.id.desc_referral).performClick();
        Dialog search = dialog();
        ((EditText) search.findViewById(R.id.editText)).setText("Kav");
        RecyclerView found = search.findViewById(R.id.referralrecycler);
        waitFor("the doctors found", () -> found.getAdapter() != null && found.getChildCount() > 0);
        assertEquals("Dr. Kavita Iyer | ", texts(found));
        found.getChildAt(0).performClick();
        assertEquals("Dr. Kavita Iyer", text(edit, R.id.desc_referral));

        edit.connect("<html>502 Bad Gateway</html>");   // a reply that does not decrypt is passed over
        edit.findViewById(R.id.update).performClick();
        DescrpAct after = next(DescrpAct.class);
        assertEquals("Sunita Babu", text(after, R.id.name));
        assertEquals("59", text(after, R.id.desc_dob));
        assertEquals("Female", text(after, R.id.gender));
        assertEquals("sunita.babu@mail.example", text(after, R.id.desc_mail));
        assertEquals("9, Lake View Road, Koramangala", text(after, R.id.address));
        assertEquals("Dr. Kavita Iyer", text(after, R.id.desc_referral));

        JSONObject state = state();
        JSONObject o = order(state, 1003);
        assertEquals("Sunita Babu", o.getString("name"));
        assertEquals("05/03/1966", o.getString("dob"));
        assertEquals("59", o.getString("age"));
        assertEquals("Female", o.getString("gender"));
        assertEquals("2", o.getString("ref_doctor"));
        assertEquals("processing", o.getString("status"));
        List<String> sent = requestCodes(state);
        assertTrue(sent.toString(), sent.contains("11117"));
        // after the update: the order list and the counters again
        List<String> afterUpdate = sent.subList(sent.indexOf("70212"), sent.size());
        assertTrue(afterUpdate.toString(), afterUpdate.contains("70124") && afterUpdate.contains("70130"));
    }

    @Test
    public void fieldChecksStopTheUpdateWithTheirMessages() throws Exception {
        DescrpAct desc = openOrder(this, "Suresh Babu");
        desc.findViewById(R.id.edituserdetails).performClick();
        EditUserDetails edit = next(EditUserDetails.class);
        EditText name = edit.findViewById(R.id.desc_name);
        EditText mail = edit.findViewById(R.id.desc_mail);
        EditText address = edit.findViewById(R.id.desc_address);

        name.setText("");
        edit.findViewById(R.id.update).performClick();
        assertEquals("Please fill name field", String.valueOf(name.getError()));

        name.setText("S");
        edit.findViewById(R.id.update).performClick();
        assertEquals("Please enter minimum 2 characters in name field", String.valueOf(name.getError()));

        name.setText("Suresh Babu");
        address.setText("");
        edit.findViewById(R.id.update).performClick();
        assertEquals("Please fill address field", String.valueOf(address.getError()));

        address.setText("7, Lake View Road, Koramangala");
        mail.setText("suresh.babu@mail");
        edit.findViewById(R.id.update).performClick();
        assertEquals("Please enter valid email id", String.valueOf(mail.getError()));

        // the doctor search waits for three characters
        edit.findViewById(R.id.desc_referral).performClick();
        Dialog search = dialog();
        ((EditText) search.findViewById(R.id.editText)).setText("Ka");
        assertEquals("Please enter atleast 1 more characters", ((TextView) search.findViewById(R.id.referralnotext)).getText().toString());

        List<String> sent = requestCodes();
        assertFalse(sent.toString(), sent.contains("70212") || sent.contains("11117"));
        assertEquals("Suresh Babu", order(state(), 1003).getString("name"));
    }

    // ---- job 2: referral-form photos ----

    @Test
    public void referralFormPhotosAreUploadedShownAndRemoved() throws Exception {
        cameraInstalled();
        DescrpAct desc = openOrder(this, "Suresh Babu");
        desc.findViewById(R.id.edituserdetails).performClick();
        EditUserDetails edit = next(EditUserDetails.class);

        // the camera closed without a photo: the slot stays empty, nothing is uploaded
        Intent shot = tapSlot(edit, R.id.firstImageUrl);
        shadowOf(edit).receiveResult(shot, Activity.RESULT_CANCELED, null);
        assertEquals("Add", text(edit, R.id.firstImageTitle));

        // a photo taken offline: only the offline dialog is left, and the slot stays empty
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        photoTaken(edit, tapSlot(edit, R.id.firstImageUrl), Color.GREEN);
        assertFalse("no Uploading dialog waits for a reply that never comes", edit.animationDialogue.isShowing());
        assertEquals("Add", text(edit, R.id.firstImageTitle));
        shadowOf(connectivity).setActiveNetworkInfo(online);

        shot = tapSlot(edit, R.id.firstImageUrl);
        photoTaken(edit, shot, Color.RED);
        waitFor("the first form uploaded and shown", () -> "Another snap".equals(text(edit, R.id.firstImageTitle)));
        shot = tapSlot(edit, R.id.secondImageTitle);
        photoTaken(edit, shot, Color.BLUE);
        waitFor("the second form uploaded and shown", () -> "Another snap".equals(text(edit, R.id.secondImageTitle)));
        JSONArray uploads = state().getJSONArray("uploads");
        assertEquals(3, uploads.length()); // the selfie, then the two forms
        String first = uploads.getJSONObject(1).getString("fileName");
        String second = uploads.getJSONObject(2).getString("fileName");

        // full screen
        edit.findViewById(R.id.firstImageUrl).performClick();
        ViewImageAct view = next(ViewImageAct.class);
        assertTrue(texts(view), texts(view).contains("Referral Form"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.expanded_imageview)).getDrawable()).getBitmap();
        assertEquals(512, shown.getWidth()); // the photo as the app scaled and uploaded it
        int pixel = shown.getPixel(10, 10);
        assertTrue("the red photo", Color.red(pixel) > 200 && Color.blue(pixel) < 60);

        // remove the first one, then update
        edit.findViewById(R.id.firstImgClose).performClick();
        Dialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Are you sure to remove this existing referral form?"));
        confirm.findViewById(R.id.accept).performClick();
        assertEquals("Add", text(edit, R.id.firstImageTitle));
        edit.findViewById(R.id.update).performClick();
        DescrpAct after = next(DescrpAct.class);

        assertEquals(second, order(state(), 1003).getString("referral_form"));
        waitFor("the removed form deleted", () -> {
            try {
                return !shownByDisplayimage(first);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(shownByDisplayimage(second));

        // the order's form comes back from Displayimage when the details are edited again
        after.findViewById(R.id.edituserdetails).performClick();
        EditUserDetails again = next(EditUserDetails.class);
        assertEquals("Another snap", text(again, R.id.firstImageTitle));
        assertEquals("Add", text(again, R.id.secondImageTitle));
        assertNotNull(((BitmapDrawable) ((ImageView) again.findViewById(R.id.firstImageUrl)).getDrawable()).getBitmap());
    }
}
