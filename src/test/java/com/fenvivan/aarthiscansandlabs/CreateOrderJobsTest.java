package com.fenvivan.aarthiscansandlabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.asynctask.AppSignatureHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderJobsTest extends AppTest {

    private CreateNewScreenModified openCreate() {
        // an installed app is signed: give the package the signing certificate a device would report
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("308201a53082010ea003020102020450c3e5e2300d06092a864886f70d01010505003017")};
        TeamMainScreen main = loggedIn(TeamMainScreen.class);
        main.findViewById(R.id.create_new).performClick();
        return next(CreateNewScreenModified.class);
    }

    private static JSONObject state() throws Exception {
        return new JSONObject(backend("GET", "/stub/state"));
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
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

    @Test
    public void knownCustomerIsVerifiedByOtpAndHisMembersFillTheDropdown() throws Exception {
        CreateNewScreenModified create = openCreate();
        type(create, R.id.verifyNumber, "9876543210");
        create.findViewById(R.id.verifyButton).performClick();
        toast("OTP Success");
        JSONObject st = state();
        String otp = st.getJSONObject("otps").getString("9876543210");
        JSONArray sms = st.getJSONArray("sms");
        String hash = new AppSignatureHelper(create).getAppSignatures().get(0);
        System.out.println("SMS " + sms + " hash " + hash);
        assertTrue(sms.getJSONObject(sms.length() - 1).getString("msg").endsWith(" " + hash));

        type(create, R.id.otpEdittext, otp.equals("0000") ? "1111" : "0000");
        create.findViewById(R.id.otpVerifyButton).performClick();
        toast("Please enter valid OTP");

        type(create, R.id.otpEdittext, otp);
        create.findViewById(R.id.otpVerifyButton).performClick();
        AutoCompleteTextView members = create.findViewById(R.id.drop_down_customer_name);
        waitFor("the member dropdown", () -> members.isShown() && members.getAdapter() != null && members.getAdapter().getCount() > 0);
        assertEquals(List.of("Priya Nair", "Arjun Nair", "Lakshmi Nair"), items(members));
        System.out.println("TEXTS " + texts(create));
    }
}
