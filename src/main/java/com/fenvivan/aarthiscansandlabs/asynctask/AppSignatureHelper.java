package com.fenvivan.aarthiscansandlabs.asynctask;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Works out the app's hash that Util.smsOtpRequest sends as "hashkey", so that the OTP text can end
 * with it and reach this app: for each certificate the app is signed with, SHA-256 over the package
 * name, a space and the certificate, of which the first 9 bytes are Base64-coded to 11 characters.
 */
public class AppSignatureHelper {

    public static final String TAG = "OtpAppHash";

    private final Context context;

    public AppSignatureHelper(Context context) {
        this.context = context;
    }

    /** One hash per signing certificate; none when the package or SHA-256 can't be had. */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> hashes = new ArrayList<>();
        String packageName = context.getPackageName();
        try {
            Signature[] certificates = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            for (Signature certificate : certificates) {
                byte[] digest = sha256.digest((packageName + " " + certificate.toCharsString())
                        .getBytes(StandardCharsets.UTF_8));
                String coded = Base64.encodeToString(Arrays.copyOf(digest, 9), Base64.NO_PADDING | Base64.NO_WRAP);
                hashes.add(coded.substring(0, 11));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Log.e(TAG, "no app hash for " + packageName, e);
        }
        return hashes;
    }
}
