/*
 * Static helpers for preference storage, server requests, progress and search dialogs, location
 * checks, a periodic timer, and the assembly of test, package and schedule-slot data. Most server
 * calls go through sendRequest, which wraps a payload in a ReqResponse envelope carrying the
 * session id and passes it to HTTPLoader with the caller's MainPageConnect callback. State is
 * shared through static fields, StaticValues and preference keys such as SlotBeanStore, so later
 * calls read what earlier ones stored. availabilityAlert and the search-dialog builders must run
 * before the helpers that reuse their stored views, and doEncryption must run before doDecryption,
 * which reuses its cipher.
 */
package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.act.CoresTimerTask;
import com.fenvivan.aarthiscansandlabs.act.PermissionClass;
import com.fenvivan.aarthiscansandlabs.adapter.ReferralAdapterModified;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.fenvivan.aarthiscansandlabs.asynctask.CallHttpServer;
import com.fenvivan.aarthiscansandlabs.beans.MessageBean;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.ImageView;
import com.fenvivan.aarthiscansandlabs.act.CancelAct;
import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.act.EditUserDetails;
import com.fenvivan.aarthiscansandlabs.act.LocationOnOff_Similar_To_Google_Maps;
import com.fenvivan.aarthiscansandlabs.act.PaymentAct;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.act.TestDetailsActivity;
import com.fenvivan.aarthiscansandlabs.act.TestTabLayout;
import com.fenvivan.aarthiscansandlabs.act.ViewList;
import com.fenvivan.aarthiscansandlabs.act.ViewTestList;
import com.fenvivan.aarthiscansandlabs.act.WebViewActivity;
import com.fenvivan.aarthiscansandlabs.alarmEvent.GPSEvent;
import com.fenvivan.aarthiscansandlabs.asynctask.AppSignatureHelper;
import com.fenvivan.aarthiscansandlabs.beans.MemberBean;
import android.content.IntentSender;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import com.fenvivan.aarthiscansandlabs.beans.PackageTest;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import com.fenvivan.aarthiscansandlabs.beans.TimeBean;
import android.view.KeyEvent;
import android.view.MotionEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fenvivan.aarthiscansandlabs.adapter.ReferralAdapter;
import com.fenvivan.aarthiscansandlabs.beans.CategoryList;
import com.fenvivan.aarthiscansandlabs.adapter.BranchAdapter;
import com.fenvivan.aarthiscansandlabs.adapter.CategoryAdapter;
import com.fenvivan.aarthiscansandlabs.adapter.CityAdapter;
import com.fenvivan.aarthiscansandlabs.beans.BranchData;
import com.fenvivan.aarthiscansandlabs.beans.CityBean;
import android.widget.ScrollView;
import com.fenvivan.aarthiscansandlabs.beans.SchSlotBean;
import java.util.HashMap;
import java.util.Map;

public class Util {


    /**
     * Adapter of the modified referral dialog's list. referralPendingTaskWithoutRequestModified
     * sets it to null each time that dialog opens, and refershreferaladapter replaces it with a
     * fresh adapter whenever results arrive.
     */
    public static ReferralAdapterModified referalAdapterModified;
    /**
     * List view of the modified referral dialog, assigned when that dialog is built.
     * refershreferaladapter checks it for null before attaching an adapter.
     */
    public static RecyclerView referralRecyclerViewModifies;
    /**
     * Text views of the most recent dialog built here: pleaseCheck and internetUnavailable come
     * from showLocationAlert, and referralnotext comes from whichever search dialog opened last.
     * searchResult toggles that last one.
     */
    public static TextView pleaseCheck,internetUnavailable,referralnotext;
    /**
     * referrallayout belongs to the last search dialog. finishLayoutToToggle and linearLayout are
     * the finish and time sections kept by availabilityAlert, and enableLayouts later makes
     * linearLayout visible.
     */
    public static LinearLayout referrallayout,finishLayoutToToggle,linearLayout;
    /**
     * button is the finish button of the last slot dialog, kept by availabilityAlert so that
     * enableLayouts, setAdapterForTime and updateDateForTimeSlots can relabel, show or click it.
     * openSettings and tryAgain come from showLocationAlert.
     */
    public static Button button,openSettings,tryAgain;
    /**
     * Time field of the last slot dialog. setAdapterForTime and setAdapterForTimeOnClick attach
     * their adapters to it, so both must run after availabilityAlert.
     */
    public static AutoCompleteTextView setScheduleTime;
    /**
     * Built afresh by initializeTimerTask each time startTimer runs, because a TimerTask instance
     * can be scheduled only once.
     */
    public static TimerTask timerTask;
    public static CoresTimerTask coresTimerTask;
    public static AlertDialog dialogue,onlineDialogue;    public static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"+"[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * One PermissionClass instance shared by all callers.
     */
    public static PermissionClass permissionClass = new PermissionClass();
    /**
     * An instance field, unlike the rest of the class, so it can be read only through a Util
     * object.
     */
    public final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private static final String EMAIL_MSG = "Invalid email";
    private static Pattern pattern;
    private static Matcher matcher;
    /**
     * Set to true by LoginActTimer when the timer and GPS updates are stopped.
     */
    public static boolean clearCurrentService ;
    /**
     * cipher, keyspec and ivspec are created by doEncryption and reused by doDecryption, so a
     * decryption works only after at least one encryption in the same process.
     */
    private static Cipher cipher;
    private static SecretKeySpec keyspec;
    private static IvParameterSpec ivspec;

    /**
     * new Handler() binds to the looper of the thread that first loads Util; the timer task posts
     * its main-thread work here.
     */
    public static Handler handler = new Handler();
    /**
     * The chosen schedule date in yyyy-MM-dd form, set by the finish button of availabilityAlert.
     */
    public static String finalDate;
/**
 * All Purpose Utility functions like Timer function both start and stop, location settings and also we have location open activity from here
 */
    public static Timer timer;
    /**
     * Gender picked in memberTask: 0 for none, 1 for male, 2 for female, 3 for others. The field
     * is static and memberTask does not reset it.
     */
    public static int selectionGender = 0;

    /**
     * Notification channels exist only from Android 8.0 (API 26), so older versions return before
     * any NotificationManager call. Code that posts notifications must use the channel id
     * "default". Creating a channel whose id already exists only updates its name and description,
     * so repeated calls add no second channel.
     */
    public void initChannels(Context context)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Default importance lets notifications on this channel make a sound and show everywhere,
        // but not pop up over other apps.
        NotificationChannel channel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Channel description");
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a
     * retrieve right after this call already sees the new value. Passing null as the value removes
     * the key.
     */
    public static void storedIntoSharedPreference(Context context, String fTagName, String fVariable)
	{
		SharedPreferences.Editor preferenceEditor
		= PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferenceEditor.putString(fTagName, fVariable);
		preferenceEditor.apply();
	}

	/**
	 * Wipes every key in the default preferences, including login, message templates and stored
	 * slots. commit() writes synchronously, so the file is already empty when this returns.
	 */
	public static void clear(Context context) {
		SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferenceEditor.clear();
        preferenceEditor.commit();
	}

	/**
	 * Function to retrieve the String
	 * from Shared preference and
	 * if not found return an empty string
	 */
	public static String retrieveFromSharedPrefrenceS(Context context, String fTagName)
	{
		SharedPreferences prefs
		= PreferenceManager.getDefaultSharedPreferences(context);
		// Returns "" when the key is missing. getString throws ClassCastException if the key was
		// stored with the int overload.
		return prefs.getString(fTagName, "");
	}

	/**
	 * Function to store the integer value
	 * in the shared preference
	 */
	public static void storedIntoSharedPreference(Context context, String fTagName, int fVariable)
	{
		// Shares one preference file with the string overload; an int stored under a key that
		// another caller reads as a string makes that read throw ClassCastException.
		SharedPreferences.Editor preferenceEditor
		= PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferenceEditor.putInt(fTagName, fVariable);
		preferenceEditor.apply();
	}

	/**
	 * Function to retrieve the Integer
	 * from Shared preference and
	 * if not found return 0
	 */
	public static int retrieveFromSharedPrefrenceInt(Context context, String fTagName)
	{
		SharedPreferences prefs
		= PreferenceManager.getDefaultSharedPreferences(context);
		// 0 also stands for "absent", so a stored 0 and a missing key look the same, as with
		// OnGoingOrder after removeLocationTrack.
		return prefs.getInt(fTagName, 0);
	}


	public static boolean isEmailAddress(EditText editText, boolean required)
	{
		// Delegates with the fixed message "Invalid email". When required is false, the text is
		// accepted without any match.
		return isValid(editText, EMAIL_REGEX, EMAIL_MSG, required);
	}

	/**
	 * Checks the edit text against the regex and sets the error message on mismatch
	 */
	public static boolean isValid(EditText editText, String regex,
			String errMsg, boolean required) {

		// The text is trimmed first, so leading or trailing spaces around an otherwise valid
		// address still match.
		String text = editText.getText().toString().trim();

		// text required and editText is blank, so return false
		if (required && !hasText(editText))
			return false;

		// pattern doesn't match so returning false
		if (required && !Pattern.matches(regex, text))
		{
			// Pattern.matches compiles the regex on every call and must match the whole text, not
			// just a part of it.
			editText.setError(errMsg);
			return false;
		}

		// Reached for every optional field whatever its content, and for required fields that
		// match. A blank required field returns false earlier without setting any error text.
		return true;



	}

	public static boolean hasText(EditText editText)
	{

		// Because of the trim, text made only of spaces or tabs counts as empty.
		String text = editText.getText().toString().trim();

		// length 0 means there is no text
		if (text.length() == 0)
		{
			return false;
		}

		return true;
	}

    /**
     * Despite the parameter name, the input is hex text such as doEncryption returns. hexToBytes
     * turns it into bytes and the shared cipher decrypts them. Any failure is logged and null is
     * returned. The plaintext still ends with the spaces that padString added.
     */
    public static byte[] doDecryption(String fPlainString)
	{
		byte[] fCipherArray = null;
		try {

			// Decryption mode is set before any non-empty input is decrypted
			if (fPlainString != null && fPlainString.length() != 0)
			{
				cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
			}
			// hexToBytes returns null for null or one-character input; that null goes straight to
			// doFinal, and the failure is caught below.
			fCipherArray = cipher.doFinal(hexToBytes(fPlainString));

		} catch (Exception e) {
			Log.e("[decrypt] ", e.toString());
		}
		return fCipherArray;
	}

    public static byte[] hexToBytes(String str)
	{
		if (str == null) {
			return null;
		}
		// Two hex characters make one byte, so an odd final character is ignored: "0aff1" yields
		// two bytes. Input shorter than two characters gives null.
		if (str.length() < 2) {
			return null;
		}
		else {
			int len = str.length() / 2;
			byte[] buffer = new byte[len];
			for (int i=0; i<len; i++) {
				// parseInt reads each pair in base 16, and the cast keeps the low 8 bits: "0a"
				// becomes 10, and "ff" becomes 255 and then -1. A pair that is not hex throws
				// NumberFormatException.
				buffer[i] = (byte) Integer.parseInt(
						str.substring(i*2,i*2+2),16);
			}
			return buffer;
		}
	}

    public static void showRetryDialog(final Context context) {

		try {
			Log.d("Utils Not ", "Online");
			// No reference is kept and the dialog has no buttons, so it closes only when the user
			// cancels it with back or an outside tap.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setTitle("Message");
			alertDialog.setCancelable(true);
			alertDialog.setMessage("ServerBusy,Please Try Again.......");
			alertDialog.show();
		}


		catch (Exception e) {
			// Errors from building or showing, such as a context that can no longer host windows,
			// are printed rather than thrown.
			e.printStackTrace();
		}
	}

    /**
     * Wraps mData in a ReqResponse envelope with version "12.01", mAppCode as the operation code,
     * fixed status values and the current BackgroundProcess.sessionID. The envelope is converted
     * to JSON and handed to an HTTPLoader that reports to fCallBack. Callers choose the operation
     * through mAppCode, mostly a StaticValues request code.
     */
    public static void sendRequest(Context mContext, String mAppCode, String mData, MainPageConnect fCallBack) {
        Log.d("Step1", "Entered3333333333333333333");
        Log.w("appcode", mAppCode);
        // The session id is read at call time, which is why requestModel initialises the
        // background process first while the id is still "NEW".
        HTTPLoader mHttpLoader = new HTTPLoader(mContext,
                Converter.convertRequestResponseBeanToJson(new ReqResponse("12.01",
                        mAppCode, mData, "100","SUCCESS",
                        BackgroundProcess.sessionID)),fCallBack);
                // The loader is started at once; the result reaches the caller only through
                // fCallBack.
                mHttpLoader.execute();
    }

    /**
     * Sends a GET to ip + endPoint on AsyncTask's shared serial executor. The outcome is only
     * logged, and nothing is reported back to the caller.
     */
    public static void sendGetRequest(String ip, String endPoint, Context con, MainPageConnect connection) {
        // Method to send the GET request to the endpoint
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Construct the URL with the IP address and endpoint
                    Log.e("GET API","rrrrrrrrrrrrrrrrrrrrrrrrsss " + endPoint);
                    URL url = new URL(ip + endPoint);
                    Log.e("GET API","rrrrrrrrrrrrrrrrrrrrrrrr " + url);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Connecting and reading each have a 10-second limit. Going past either throws
                    // SocketTimeoutException, which lands in the catch block.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);

                    // getResponseCode sends the request and waits for the status line. Only 200
                    // counts as success, so 201 or 204 are logged as failures.
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) { // Success
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(connection.getInputStream()));
                        while (in.readLine() != null) {
                            // The response body is read and discarded
                        }
                        in.close();
                        connection.disconnect();
                        Log.e("GET API", "GET request with response code: " + responseCode);
                    } else {
                        // GET request failed
                        Log.e("GET API", "GET request failed with response code: " + responseCode);
                    }
                } catch (Exception e) {
                    // Any exception, including timeouts and name-resolution errors, is logged with
                    // its stack trace and swallowed.
                    Log.e("GET API", "Exception occurred", e);


                }
            }
        });
    }


    /**
     * Replaces the shared progress spinner. A spinner still showing is dismissed, then a new
     * non-cancelable one is created in StaticValues.progressDialog and shown. Callers close it
     * later through StaticValues.progressDialog.
     */
    public static void ProgressBar(Activity context) {
        // Dismissing first keeps at most one tracked spinner on screen. Without it, the old
        // spinner would stay visible with no reference left to dismiss it.
        if (StaticValues.progressDialog != null && StaticValues.progressDialog.isShowing()) {
            StaticValues.progressDialog.dismiss();
        }
        StaticValues.progressDialog = new ProgressDialog(context, R.style.MyTheme);
        // Not cancelable, so back presses cannot remove it; only code that dismisses
        // StaticValues.progressDialog closes it.
        StaticValues.progressDialog.setCancelable(false);
        StaticValues.progressDialog.getWindow().setGravity(Gravity.CENTER);
        StaticValues.progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // mutate() gives this drawable its own state, so tinting it does not recolour other
        // ProgressBars that share the same cached drawable.
        Drawable progressDrawable = new ProgressBar(context).getIndeterminateDrawable().mutate();
        progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.prgColor),
                PorterDuff.Mode.SRC_IN);
        StaticValues.progressDialog.setIndeterminateDrawable(progressDrawable);
        // Below Lollipop (API 21) the tint is redone in brightblue, replacing the prgColor
        // drawable set just above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable progressDrawable1 = new ProgressBar(context).getIndeterminateDrawable().mutate();
            progressDrawable1.setColorFilter(ContextCompat.getColor(context, R.color.brightblue),
                    PorterDuff.Mode.SRC_IN);
            StaticValues.progressDialog.setIndeterminateDrawable(progressDrawable1);
        }
        StaticValues.progressDialog.show();
        Log.i("progress ", "starts ");
    }

    /**
     * Same spinner as ProgressBar, but it does not dismiss a spinner already stored, and it tints
     * with brightblue on every API level.
     */
    public static void aProgressBar(Context context) {
        StaticValues.progressDialog = new ProgressDialog(context, R.style.MyTheme);
        StaticValues.progressDialog.setCancelable(false);
        StaticValues.progressDialog.getWindow().setGravity(Gravity.CENTER);
        StaticValues.progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        Drawable progressDrawable = new ProgressBar(context).getIndeterminateDrawable().mutate();
        progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.brightblue),
                PorterDuff.Mode.SRC_IN);
        StaticValues.progressDialog.setIndeterminateDrawable(progressDrawable);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable progressDrawable1 = new ProgressBar(context).getIndeterminateDrawable().mutate();
            progressDrawable1.setColorFilter(ContextCompat.getColor(context, R.color.brightblue),
                    PorterDuff.Mode.SRC_IN);
            StaticValues.progressDialog.setIndeterminateDrawable(progressDrawable1);
        }
        StaticValues.progressDialog.show();
    }

    /**
     * Like ProgressBar, except that from Lollipop on the theme's default drawable is kept
     * untinted; only older versions get the brightblue tint.
     */
    public static void newProgressBar(Context context) {
        if(StaticValues.progressDialog != null && StaticValues.progressDialog.isShowing()){
            StaticValues.progressDialog.dismiss();
        }

        StaticValues.progressDialog = new ProgressDialog(context, R.style.MyTheme);
        StaticValues.progressDialog.setCancelable(false);
        StaticValues.progressDialog.getWindow().setGravity(Gravity.CENTER);
        StaticValues.progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable progressDrawable = new ProgressBar(context).getIndeterminateDrawable().mutate();
            progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.brightblue),
                    PorterDuff.Mode.SRC_IN);
            StaticValues.progressDialog.setIndeterminateDrawable(progressDrawable);
        }
        StaticValues.progressDialog.show();
    }

    /**
     * Returns the telephony device id, or the Wi-Fi MAC address when that id is null or empty.
     * getDeviceId needs the phone-state permission and is queried up to three times here.
     */
    public static String getIMEINumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager.getDeviceId() != null && !telephonyManager.getDeviceId().equals("")){
            return telephonyManager.getDeviceId();
        }else{
            return getMacAddress(context);
        }
    }

    /**
     * Reads the MAC from the current Wi-Fi connection info; the value is whatever the platform
     * chooses to expose to apps.
     */
    public static String getMacAddress(Context context) {
        WifiManager wimanager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        String macAddress = wimanager.getConnectionInfo().getMacAddress();
        return macAddress;
    }

    /**
     * True only when an active network exists and reports itself connected; a network that is
     * still connecting counts as offline.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the whole body line by line and adds "\n" after each line, so a body with lines "a"
     * and "b" comes back as "a\nb\n". On an exception the text read so far, possibly "", is
     * returned.
     */
    private static String getUrlContents(String theUrl)
    {
        StringBuilder content = new StringBuilder();

        try
        {
            URL url = new URL(theUrl);
            URLConnection urlConnection = url.openConnection();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null)
            {
                content.append(line + "\n");
            }
            bufferedReader.close();
        }
        catch(Exception e)
        {
            Log.w("Ec ", "Exc "+e);
            e.printStackTrace();
        }

        return content.toString();
    }

    /**
     * Encrypts with AES in CBC mode without padding, after padString has extended the text with
     * spaces to a multiple of 16, and returns the ciphertext as lowercase hex. It also leaves the
     * key, IV and cipher in the static fields that doDecryption relies on. On failure the
     * exception is logged and null is returned, because bytesToHex maps a null array to null.
     */
    public static String doEncryption(String fPlainString)
    {
        byte[] fCipherArray = null;
        String cipherString = "";
        try {
            // The IV and key specs are rebuilt on every call and stored in the static fields,
            // replacing whatever was there.
            ivspec = new IvParameterSpec("0123456789abcdef".getBytes());
            keyspec = new SecretKeySpec("KEY_PLACEHOLDER1".getBytes(), "AES");

            // The Cipher object is created once and kept. init below resets it to encrypt mode on
            // each call, which also discards any decrypt mode set by doDecryption.
            if (cipher == null)
            {
                cipher = Cipher.getInstance("AES/CBC/NoPadding");
            }
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            // NoPadding requires the input length to be a multiple of the 16-byte block, which is
            // why padString runs first. getBytes uses the platform default charset.
            fCipherArray = cipher.doFinal(padString(fPlainString).getBytes());
        } catch (Exception e) {
            Log.w("EWEXX ", "ption v " + e);
        }
        cipherString = bytesToHex(fCipherArray);
        return cipherString;
    }

    /**
     * Always appends between 1 and 16 spaces to reach the next multiple of 16 characters. A
     * 20-character string gets 12 spaces (32 in total), and a 16-character string gets a full 16
     * more (32), never zero.
     */
    private static String padString(String source) {
        char paddingChar = ' ';
        int size = 16;
        int x = source.length() % size;
        int padLength = size - x;

        for (int i = 0; i < padLength; i++) {
            // Each concatenation builds a new String; this happens at most 16 times.
            source += paddingChar;
        }

        return source;
    }

    /**
     * Turns each byte into two lowercase hex digits: -1 becomes "ff" and 10 becomes "0a". A null
     * array gives null and an empty one gives "".
     */
    public static String bytesToHex(byte[] buf) {

        if (buf == null)
            return null;

        String strHex = "";

        try {
            for (int i = 0; i < buf.length; i++) {
                // & 0xFF maps the signed byte to 0-255. Values under 16 get a leading 0, so every
                // byte takes exactly two characters and hexToBytes can split the text in pairs.
                if ((buf[i] & 0xFF) < 16)
                    strHex += "0" + java.lang.Integer.toHexString(buf[i] & 0xFF);
                else
                    strHex += java.lang.Integer.toHexString(buf[i] & 0xFF);
            }
        }
        catch (Exception e)
        {
            Log.w("exc ", "tion "+e);
        }

        return strHex;
    }


    /**
     * Loads the bold font file from assets on every call. The array setters below call it once per
     * view, so each view gets its own Typeface object.
     */
    public static Typeface returnNunitoBoldFont(Context context){
        Typeface tF = Typeface.createFromAsset(context.getAssets(),"fonts/nunitobold.ttf");
        return tF;
    }

    /**
     * Regular-weight counterpart of returnNunitoBoldFont, also reloaded from assets on every call.
     */
    public static Typeface returnNunitoRegularFont(Context context){
        Typeface tF = Typeface.createFromAsset(context.getAssets(),"fonts/nunitoregular.ttf");
        return tF;
    }

    /**
     * Applies the regular font to each view in order. Any exception, such as a null entry, is
     * printed and the remaining views keep their old font. Arrays of subclasses such as
     * AutoCompleteTextView can be passed because Java arrays are covariant.
     */
    public static void setTextViewTypeFaceR(TextView[] fViewList,Context context){
        try {
            for (int i = 0; i < fViewList.length; i++) {
                fViewList[i].setTypeface(returnNunitoRegularFont(context));
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike setTextViewTypeFaceR, this setter and the other EditText, Button and CheckBox setters
     * have no catch, so a null entry throws to the caller.
     */
    public static void setEditTextTypeFaceR(EditText[] fViewList,Context context){
        for (int i = 0; i < fViewList.length; i++) {
            fViewList[i].setTypeface(returnNunitoRegularFont(context));
        }
    }

    public static void setButtonTypeFaceR(Button[] fViewList,Context context){
        for (int i = 0; i < fViewList.length; i++) {
            fViewList[i].setTypeface(returnNunitoRegularFont(context));
        }
    }

    public static void setCheckBoxTypeFaceR(CheckBox[] fViewList,Context context){
        for (int i = 0; i < fViewList.length; i++) {
            fViewList[i].setTypeface(returnNunitoRegularFont(context));
        }
    }

    /**
     * Bold counterpart of setTextViewTypeFaceR, with the same behaviour of stopping at the first
     * exception and printing it.
     */
    public static void setTextViewTypeFaceB(TextView[] fViewList,Context context){
        try {
            for (int i = 0; i < fViewList.length; i++) {
                fViewList[i].setTypeface(returnNunitoBoldFont(context));
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void setEditTextTypeFaceB(EditText[] fViewList,Context context){
        for(int i = 0;i<fViewList.length;i++){
            fViewList[i].setTypeface(returnNunitoBoldFont(context));
        }
    }

    public static void setButtonTypeFaceB(Button[] fViewList,Context context){
        for(int i = 0;i<fViewList.length;i++){
            fViewList[i].setTypeface(returnNunitoBoldFont(context));
        }
    }

    /**
     * Shows a two-button confirmation. The positive button calls finishAffinity, which closes this
     * activity and every activity below it in the task with the same affinity. The negative button
     * only dismisses the dialog.
     */
    public static void exitPressed(final Activity activity,String message,String positive,String negative){
        // THEME_HOLO_LIGHT gives the dialog the Holo light look regardless of the app theme.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity,AlertDialog.THEME_HOLO_LIGHT);
        //Setting message for dialog frame
        alertDialogBuilder.setMessage(message);
        //Setting positive button for dialog frame
        alertDialogBuilder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                activity.finishAffinity();
            }
        });
        alertDialogBuilder.setNegativeButton(negative,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        //Showing the alert dialog box
        alert.show();
    }
    // Shows the action bar with the launcher icon, home and title.
    public static void actionBarSettings(ActionBar mActionBar){

        // A null action bar, as in a theme without one, is skipped.
        if (mActionBar != null) {
            mActionBar.show();
            mActionBar.setIcon(R.mipmap.ic_launcher);
            // setDisplayOptions replaces the whole flag set, so any flag not listed here, such as
            // home-as-up, is switched off.
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                    | ActionBar.DISPLAY_SHOW_TITLE);
        }
    }

    public static void actionBarSettingsBackButton(ActionBar mActionBar){
        if (mActionBar != null) {
            mActionBar.show();
            mActionBar.setDisplayShowTitleEnabled(true);
            // showing the back button in action bar
            mActionBar.setDisplayHomeAsUpEnabled(true);
            // This mask overrides the two calls above in one step. It keeps title, home and the up
            // arrow on and clears every other display option.
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                    | ActionBar.DISPLAY_HOME_AS_UP
                    | ActionBar.DISPLAY_SHOW_TITLE);
        }
    }


    public static void storedLatitudeIntoSharedPreference(Context context, String fVariable)
    {
        SharedPreferences.Editor preferenceEditor
                = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Stored as text, so the caller chooses the number format.
        // retrieveLatituteFromSharedPrefrence returns "" until a value has been stored.
        preferenceEditor.putString("latitude", fVariable);
        preferenceEditor.apply();
    }


    public static String retrieveLatituteFromSharedPrefrence(Context context)
    {
        SharedPreferences prefs
                = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("latitude", "");
    }

    public static void storedLongituteIntoSharedPreference(Context context, String fVariable)
    {
        SharedPreferences.Editor preferenceEditor
                = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The key spelling must match the one in retrieveLongituteFromSharedPrefrence, or reads
        // return "".
        preferenceEditor.putString("longitute", fVariable);
        preferenceEditor.apply();
    }


    public static String retrieveLongituteFromSharedPrefrence(Context context)
    {
        SharedPreferences prefs
                = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("longitute", "");
    }

    /**
     * Sends a location update through HTTPLoader with version "1.23" and the fixed code
     * StaticValues.locationUpdate. Unlike sendRequest, it gives the loader no callback.
     */
    public static void sendLocationBackgroundProcess(Context mContext, String mData) {
        HTTPLoader mHttpLoader = new HTTPLoader(mContext,
                Converter.convertRequestResponseBeanToJson(new ReqResponse("1.23",
                        StaticValues.locationUpdate, mData, "100","SUCCESS",
                        BackgroundProcess.sessionID)));
        mHttpLoader.execute();
    }

    public static String[] splitStrings(String fGiveString){
        // split drops trailing empty pieces, so "a-b-" yields ["a","b"], and a string without "-"
        // yields one element.
        String fSplitString[] = fGiveString.split("-");
        return  fSplitString;

    }

    /**
     * Takes the part of fDateString before the first "-" as dd/MM/yyyy and compares it with
     * today's date. It returns true when that date is before today, and false when it is today or
     * later. Any exception inside the comparison block also gives false.
     */
    public static boolean compareDates(String fDateString){

        String fSplitString[] = splitStrings(fDateString);
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        // Formatting today as dd-MMM-yyyy and parsing it back drops the time, so today is compared
        // at midnight, the same as the parsed input.
        String formattedDate = df.format(currentTime);
        Log.d("SplitString", "Part"+formattedDate);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");

        Date newDate1 = null,newDate2 = null;
        try {
            // Only the first piece is parsed, so text after the first "-", such as a time, is
            // ignored. The date itself must therefore use slashes.
            newDate1 = sdf1.parse(fSplitString[0]);
            newDate2 = sdf2.parse(formattedDate);
        } catch (ParseException e) {
            Log.w("print","exc "+e);
        }

        Log.w("Date1", ""+sdf1.format(newDate1) );
        Log.w("Date2", ""+sdf2.format(newDate2));

        try{
            // newDate2 before newDate1 means the input date lies in the future, so the answer is
            // false.
            if (newDate2.before(newDate1)){
                Log.w("Date1 is", "after Date2 "+sdf1.format(newDate1));
                return false;}
            if (newDate1.before(newDate2)){
                Log.w("Date1 n is", "before Date2 "+sdf1.format(newDate1));
                return true;}
            // Equal dates fall through to false after logging.
            if (newDate1.equals(newDate2)){
                Log.w("Date1 now is", "== Date2 "+sdf1.format(newDate1));}
        }catch(Exception e){

        }
        return  false;
    }

    /**
     * Returns the "page" extra, or null when the intent carries no extras or no such key.
     */
    public static String getValuesFromOldAct(Intent intent) {
        String postId = null;
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        } else {
            postId = extras.getString("page");
            return postId;
        }
    }

    /**
     * Returns the "data" member of a JSON reply as text, or null when the text is not JSON or has
     * no such member. Android's getString also converts non-string values, so an array under
     * "data" comes back as its JSON text, which callers then parse with new JSONArray.
     */
    public static String getReplyData(String fData){
        String fActualData = null;
        Log.i("testing","inside getreq2");
        try {
            JSONObject jObject = new JSONObject(fData);
            Log.i("getReplyData ",jObject.getString("data"));
            fActualData = jObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fActualData;
    }

    /**
     * Trims the raw reply and decrypts it with BackgroundProcess.securityAES_RES. If decryption
     * throws, the exception is logged and "" is returned.
     */
    public static String collectResponse(String fData){
        String fFinal = "";
        Log.d("RESULT", "" + fData);
        String filteredResult = fData.trim();
        Log.w("--- Trace Response---",filteredResult);
        try{
            fFinal = BackgroundProcess.securityAES_RES.getDecryptData(filteredResult);
        }
        catch(Exception e)
        {
            Log.w("--- Trace Exc---","EXC "+e);}
        Log.w("--- Trace Response---",fFinal);
        Log.d("ResponseXmlDetails", "LoginPage"+fFinal);
        return fFinal;

    }



    /**
     * Reads the login reply stored under "login". For each entry whose result is TRUE, it asks the
     * server for counts through StaticValues.countReq and then for pending orders through
     * pendingOrderHit, both for StaticValues.id. An entry with another result shows that text in a
     * toast. Stored text that is not a JSON array is caught, and nothing is sent.
     */
    public static void listResposne(final Context contexts, Activity activity, MainPageConnect connect) {

        Log.w("UTIL LISTVRES ", "LIST RES " + StaticValues.id);

        String login = retrieveFromSharedPrefrenceS(contexts, "login");
        Log.w("Inside SharedPreference"," Login "+login);

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonArray = new JSONArray(login);

            for (int m = 0; m < jsonArray.length(); m++) {

                Log.d("Rotation", m + "");
                jsonObject = jsonArray.getJSONObject(m);
                Log.d("Rotation", jsonObject + "");

                String result = jsonObject.getString("result");

                if (result.equalsIgnoreCase("TRUE")) {


                    String usertype = jsonObject.getString("user_type");
                    // User type 6 and all other types take identical steps here. The id sent comes
                    // from StaticValues.id, not from the stored entry.
                    if (usertype.equalsIgnoreCase("6")) {
                        Log.d("UserType6", jsonObject.getString("user_type") + "\n" + jsonObject.getString("id"));

                        JSONObject files = new JSONObject();
                        files.put("id", jsonObject.getString("id"));

                        JSONObject pendingOrderHit = new JSONObject();
                        JSONObject onGoingOrderHit = new JSONObject();
                        try {
                            pendingOrderHit.put("id", StaticValues.id);
                            onGoingOrderHit.put("id", StaticValues.id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // Both requests are sent for every TRUE entry, so a login array with two
                        // such entries sends each request twice.
                        sendRequest(contexts, StaticValues.countReq, pendingOrderHit.toString(), connect);
                        Util.pendingOrderHit(activity, connect);

                    } else {
                        JSONObject files = new JSONObject();
                        files.put("id", jsonObject.getString("id"));

                        JSONObject pendingOrderHit = new JSONObject();
                        JSONObject onGoingOrderHit = new JSONObject();
                        try {
                            pendingOrderHit.put("id", StaticValues.id);
                            onGoingOrderHit.put("id", StaticValues.id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        sendRequest(contexts, StaticValues.countReq, pendingOrderHit.toString(), connect);

                        Util.pendingOrderHit(activity, connect);
                    }
                } else {

                    Toast.makeText(activity, "" + jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                }
            };


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds and sends the SMS and e-mail for an order event. type "create", "complete" or
     * "cancel" picks message template 0, 1 or 2 from the stored "message" list, and template 0
     * also supplies the SMS gateway login and sender. The mail goes through CallHttpServer and the
     * SMS through sendRequest with StaticValues.messgaeCall. Any other type sends both with an
     * empty message and subject.
     */
    public static void callMessage(Context contexts,MainPageConnect connect, String type, int mode, TeamBean teamBean) {

        Log.w("INITIALLA ", "CALL MESSAGE FIND " + teamBean.getId()+"\n"+teamBean.getTest());

        ArrayList<MessageBean> messageBeans = new ArrayList<>();
        String message = retrieveFromSharedPrefrenceS(contexts, "message");
        // The stored list needs at least three entries for the cancel path, since templates are
        // read by fixed index.
        messageBeans = Converter.convertJsonToMessageBeans(message);

        // The stored message list holds the SMS gateway credentials, so its content is not logged.
        Log.w("Call Message mess ", "CALL MESSAGE mess");
        String mail = retrieveFromSharedPrefrenceS(contexts, "mailcc");
        Log.w("Call Message mail ", "CALL MESSAGE mail " + mail);

        String[] testS = null;

        // newTests takes priority over test when present; either one is a comma-separated list of
        // test codes.
        if (teamBean.getNewTests()!=null)
        {
            testS = teamBean.getNewTests().split(",");
        }else
            {
        testS = teamBean.getTest().split(",");
        }

        Log.w("PARTS ", "PARTS " + testS.length+"\n"+testS[0]);

        // Each code is mapped to a display name through StaticValues.appData; a code missing from
        // the map contributes the text "null".
        String LENGHT = StaticValues.appData.get(testS[0]);
        Log.d("MAILCONTECT T ", "lenght L " + LENGHT);
        Log.d("MAILCONTECT C ", "lengh L t");

        // Joins the names with commas: codes "T1,T2" mapped to "CBC" and "LFT" give "CBC,LFT". A
        // single code leaves the first name alone.
        for (int j = 1; j < testS.length; j++) {
            StringBuilder stringBuilder = new StringBuilder().append(LENGHT + ",").append(StaticValues.appData.get(testS[j]));
            LENGHT = String.valueOf(stringBuilder);
            ;
        }

        Log.w("String builder ", "JJ " + LENGHT.toString());

        Log.w("54101451 ","26161 "+teamBean.getName()+"\n"+teamBean.getPayment_amt()+"\n"+teamBean.getId()
        +"\n"+LENGHT.toString()+"\n"+teamBean.getSch_date());



        String currentMessage = "";
        String datas = "";        String subject = "";

        if (type.equalsIgnoreCase("create")) {
            // Pipe-separated mail content led by the template code MOBILE001. The fields are
            // patient name, schedule date, order id, test names, technician name and phone.
            datas = "MOBILE001"+"|"+teamBean.getName()+"|"+teamBean.getSch_date()+"|"+teamBean.getId()
                    +"|"+LENGHT+"|"+StaticValues.name+"|"+StaticValues.phoneNumber;

            // The order id and schedule date replace their placeholders in template 0. replace()
            // changes every occurrence and leaves the text unchanged when a placeholder is absent.
            currentMessage = messageBeans.get(0).getMessage().replace("[`order ID]", teamBean.getId() + "").replace("[Schedule Date]", teamBean.getSch_date());
            subject = "Example Diagnostics - Test order placement";
        }
        else if (type.equalsIgnoreCase("complete")) {
            datas = "MOBILE002"+"|"+teamBean.getName()+"|"+teamBean.getPayment_amt()
                    +"|"+teamBean.getId()+"|"+LENGHT;

            String messageOne =  messageBeans.get(1).getMessage();
            // With no amount, the placeholder is replaced with the text "null".
            if (teamBean.getPayment_amt()==null)
            {
                currentMessage = messageOne.replace("[amount]",String.valueOf(teamBean.getPayment_amt()));
            }else
            {
                // The amount string is parsed and rounded to two decimals, so "1500" becomes
                // "1500.00". Text that is not a number throws NumberFormatException out of this
                // method.
                currentMessage = messageOne.replace("[amount]", round2Decimal(Float.parseFloat(teamBean.getPayment_amt())));


                // The mail content is rebuilt with the rounded amount, replacing the unrounded
                // version set above.
                datas = "MOBILE002"+"|"+teamBean.getName()+"|"+round2Decimal(Float.parseFloat(teamBean.getPayment_amt()))
                        +"|"+teamBean.getId()+"|"+LENGHT;
            }

            subject = "Example Diagnostics - Test order completed";
        } else if (type.equalsIgnoreCase("cancel")) {

             datas = "MOBILE003"+"|"+teamBean.getName()+"|"+teamBean.getReason()+"|"+teamBean.getId()
                +"|"+LENGHT;

            String messageTwo = messageBeans.get(2).getMessage();


            Log.d("MAILCONTECTAA","COn"+"");
            Log.d("MAILCONTECTAV ","total:"+"");
            Log.d("MAILCONTECTAF ","lenght"+0);
            Log.d("VAlue","StringBuildere"+LENGHT);


            // A null reason makes replace throw, since String.replace rejects a null replacement.
            currentMessage = messageTwo.replace("[reason for cancellation]", teamBean.getReason());
            subject = "Example Diagnostics - Test order cancellation";
        } else {
        }

        Log.d("CURRENTMESSAGE",currentMessage+"");

        // These placeholders are filled for every type. The "%0a" sequences become real newlines
        // only when at least one of these placeholders is present.
        if (currentMessage.contains("[patient name]")) {
            currentMessage = currentMessage.replace("[patient name]", teamBean.getName()).replace("%0a", "\n");
        }
        if (currentMessage.contains("[TECHNICIAN]")) {
            currentMessage = currentMessage.replace("[TECHNICIAN]", StaticValues.name).replace("%0a", "\n");
        }
        if (currentMessage.contains("[TECHNICIANMOBILE]")) {
            currentMessage = currentMessage.replace("[TECHNICIANMOBILE]", StaticValues.phoneNumber).replace("%0a", "\n");
        }
        Log.w("Current message ", "[current message] " + currentMessage.toString());
        String mainData = datas.replace("{REPLACE}","<tr><td>5 HIAA -(HYDROXY INDOLE ACIETIC ACID) </td><td>1820</td></tr><tr><td>ACETYL CHOLINE RECEPTOR ANTIBODY(ACHR) </td><td>2800</td></tr><tr><td>Total Amount</td><td>4620</td></tr>");


        JSONObject myStuff = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        JSONObject files = new JSONObject();

        Log.w("Mail content ", "mail content " + mainData);

        try
        {

            // The SMS body carries the gateway username, password, recipient phone and sender from
            // template 0. The message is URL-encoded as UTF-8, so spaces become "+" and newlines
            // "%0A".
            myStuff.put("username", messageBeans.get(0).getUsername());
            myStuff.put("password", messageBeans.get(0).getPassword());
            myStuff.put("to",teamBean.getPhone_no());
            myStuff.put("sender", messageBeans.get(0).getSender());
            myStuff.put("message", URLEncoder.encode(currentMessage, "UTF-8"));


            // The cc list is the text of the "GROUP_CONCAT(mailID)" member of the first object
            // stored under "mailcc". If this parse fails, the SMS fields above are already set,
            // but the mail object stays without recipient, cc, subject and content.
            jsonArray = new JSONArray(mail);
            jsonObject = jsonArray.getJSONObject(0);
            files.put("recipient", "" + teamBean.getEmail_id());
            files.put("cc", ""+jsonObject.getString("GROUP_CONCAT(mailID)"));



            files.put("subject", "" + subject);
            files.put("content", "" + mainData);


        }


        catch (JSONException | UnsupportedEncodingException e) {
            Log.d("Excep", "tion " + e);
        }

        String smsBody = myStuff.toString();

        Log.d("JSONDATA","OBJ"+files.toString());

        // The SMS body carries the gateway credentials, so only the recipient is logged.
        Log.w("DATAS FOR ", "SMS MOBILE " + teamBean.getPhone_no());
        // The mail task is started before the SMS request is sent.
        new CallHttpServer(contexts, files).execute();
        sendRequest(contexts,StaticValues.messgaeCall,smsBody,connect);


    }

    /**
     * Shows the spinner, records sId on the team bean as its reason, and sends
     * StaticValues.deleteReq. The payload holds the order id from StaticValues.individualID, the
     * reason, status, flag and modifier. The spinner is left showing here.
     */
    public static void requestModel(Activity activity,TeamBean teamBean, BackgroundProcess backgroundProcess,
                                    MainPageConnect connect,String sId,String status,String emptyString)
    {
        ProgressBar(activity);
        teamBean.setReason(sId);
        JSONObject files = new JSONObject();

        try {
            files.put("id", StaticValues.individualID);
            files.put("reason", sId);
            files.put("status", status);
            files.put("flag", emptyString);
            files.put("modifier", StaticValues.technicianId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The literal "NEW" session id triggers initilize() before sendRequest copies
        // BackgroundProcess.sessionID into the envelope.
        if (BackgroundProcess.sessionID.equalsIgnoreCase("NEW")) {
            backgroundProcess.initilize();
        }

        Log.w("Before delete request ", "request " + files.toString());
        sendRequest(activity,StaticValues.deleteReq, files.toString(),connect);
    }

    /**
     * Removes from filterTests the beans that match testid and lowers StaticValues.totalNumbers
     * once per removal, never below zero. It also strips each removed bean's code from
     * StaticValues.totalTests and stores the remaining list as JSON under the preference key
     * testonly2. testonly1 selects how beans match: "TEST" or "PACKAGE".
     */
    public static void doSubtract(Context contexts,ArrayList<TestBean> filterTests, String testonly1, int testPos,
                                  int findPosition, String testid, String testonly2,String Testcode) {


        filterTests.size();
        Log.w("sdesd214214", "wvf25 " + Converter.convertTestBeansToJson(filterTests));

        // testid may hold several comma-separated ids; they are copied into a mutable list for the
        // PACKAGE match.
        java.util.List<String> selectedIds = Arrays.asList(testid.split(","));

        ArrayList<String> selectedTestIds = new ArrayList<>(selectedIds);
        Log.w("csd3f3v UTIL ", "sdv4t " + selectedTestIds.size()+"\n"+selectedTestIds+"\n"+selectedTestIds.get(0));

        Log.w("TEST ","UTIL TEST "+filterTests.size());

        Log.w("Find the selected test ", "test id " + testid);

        // Iterates over a copy so that matching beans can be removed from the original list.
        ArrayList<TestBean> filterTestTwo = new ArrayList<>(filterTests);
        for (TestBean testBean : filterTestTwo) {

            Log.w("before ","filter "+filterTests.size()+"\n"+testBean.getPackage_name());
            Log.w("dcsc32 ","vs5645 "+testBean.getTestName());


            if (testonly1 == "TEST") {

                // In TEST mode, the bean's own comma-separated id list must contain testid as one
                // whole item. testid "12" matches a bean with "10,12,15", while testid "12,15"
                // matches none.
                java.util.List<String> testIds = Arrays.asList(testBean.getTestid().split(","));
                ArrayList<String> packageTestIds = new ArrayList<>(testIds);
                Log.w("csd3f3v UTIL ft ", "sdv4t ft " + packageTestIds.size()+"\n"+packageTestIds+"\n"+packageTestIds.get(0));

                if (packageTestIds.contains(testid))
                {
                    Log.w("Util doSubtract ", "SCDCD6D " + testid+"\n"+packageTestIds);

                    filterTests.remove(testBean);
                    // The guard keeps the counter at zero or above even if more beans match than
                    // were counted.
                    if (StaticValues.totalNumbers > 0) {
                        Log.w("Before number ", "Total Numbers " + StaticValues.totalNumbers);
                        StaticValues.totalNumbers -= 1;
                        Log.w("After Numbers ", "Tot num " + StaticValues.totalNumbers);
                    }

                    // For a TEST match, the bean's package code is what gets removed from the code
                    // list.
                    subtractCode(testBean.getPackage_code(), testPos);

                }

            }

            else if (testonly1 == "PACKAGE") {
                Log.w("cdd2e  ", "njvbe3 " + testBean.getTest_id()+"\n"+testid+"\n"+testonly2);

                // In PACKAGE mode, each bean's single test id is looked up in the selected list,
                // so testid "12,15" removes the beans with test id 12 and 15.
                if (selectedTestIds.contains(String.valueOf(testBean.getTest_id())))
                {
                    Log.w("Util doSubtract ", "SCDCD6D " + testid+"\n"+testBean.getTest_id());
                    filterTests.remove(testBean);
                    if (StaticValues.totalNumbers > 0) {
                        Log.w("Before number ", "Total Numbers " + StaticValues.totalNumbers);
                        StaticValues.totalNumbers -= 1;
                        Log.w("After Numbers ", "Tot num " + StaticValues.totalNumbers);
                    }

                    // Here the bean's own test code is removed from the code list.
                    subtractCode(testBean.getTestCode(), testPos);

                }


            }


        }

        Log.w("shared preference key ", "SPK " + testonly2);
        // The caller's list is changed in place and also saved, so the preference and the list
        // agree afterwards.
        storedIntoSharedPreference(contexts, testonly2, Converter.convertTestBeansToJson(filterTests));

        String length = retrieveFromSharedPrefrenceS(contexts, testonly2);
        Log.w("getType TLength ", "Tlength " + length.length());

        Log.w("getType PLength ", "Plength " + length.length());


    }


    /**
     * Removes the entries equal to topLogic, ignoring case, from the comma-separated
     * StaticValues.totalTests and writes the rest back joined by commas. For example, "A,B,C"
     * minus "b" gives "A,C".
     */
    public static void subtractCode(String topLogic, int removePos){
        Log.w("SELECTED TEST CODE ", "FOR SELECTED " + StaticValues.totalTests + " , " + topLogic);

        StringBuilder stringBuilder = new StringBuilder();
        String totalTests = StaticValues.totalTests;

        Log.w("SUBTRACT TEST CODE ", "BEFORE TEST OODE " + totalTests);

        java.util.List<String> totalTest = new ArrayList<>();
        String[] testCode;
        // A value without commas becomes a one-element list, so an empty totalTests gives [""] and
        // ends as "".
        if (totalTests.contains(","))
        {
            testCode = totalTests.split(",");
        }else
        {
            testCode = new String[]{totalTests};
        }

        for (int l = 0; l < testCode.length; l++) {
            String s = testCode[l];
            totalTest.add(s);
        }

        for (int k = 0; k < totalTest.size(); k++) {

            String tests = totalTest.get(k);
            if (topLogic.equalsIgnoreCase(tests)) {
                Log.w("test code", "For Subracting " + totalTest.get(k));
                totalTest.remove(k);

            }

        }

        // Rebuilds the text with a comma only between entries, so no leading or trailing comma
        // appears.
        for (int k = 0; k < totalTest.size(); k++) {

            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(totalTest.get(k));
        }

        StaticValues.totalTests = stringBuilder.toString();

        Log.w("AFETR REMOVING ", "TEST CODE AFT " + StaticValues.totalTests);


    }

    /**
     * Hides the soft keyboard using the window token of the focused view. With no focused view
     * there is no token, and nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        Log.w("Hide Keyboard ","from activity "+activity.toString());
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Returns the beans whose lab type equals testType, ignoring case. Beans of type TEST are
     * judged by getTestType, and all others by getPackage_type. Only StaticValues.nammaLab and
     * StaticValues.webHC are handled; any other testType gives an empty list. The input list is
     * not changed.
     */
    public static ArrayList<TestBean> filerTestType(ArrayList<TestBean> contexts,String testType)
    {
        Log.w("before testtype ","filter size "+contexts.size()+"\n"+testType);
        ArrayList<TestBean> filterTests = new ArrayList<>();

        if (testType.equalsIgnoreCase(StaticValues.nammaLab))
        {
            Log.w("filter 1 ","filter 1 "+testType);
            for (int i = 0; i <contexts.size() ; i++) {
                if (contexts.get(i).getType().equalsIgnoreCase("TEST"))
                {
                    Log.w("inside testa ","ins ");
                    if (contexts.get(i).getTestType().equalsIgnoreCase(StaticValues.nammaLab))
                    {
                        Log.w("true","true TTest  ");
                        filterTests.add(contexts.get(i));
                    }
                } else
                {
                    Log.w("inside packageb ","pac ");

                    if (contexts.get(i).getPackage_type().equalsIgnoreCase(StaticValues.nammaLab))
                    {
                        Log.w("true","true Pbb ");
                        filterTests.add(contexts.get(i));
                    }
                }
                Log.w("final al test/package ","filter test/pacaa "+filterTests.size());
            }

        } else if (testType.equalsIgnoreCase(StaticValues.nammaLab)) {
            Log.w("filter 2 ","filter 2 "+testType);

            for (int i = 0; i <contexts.size() ; i++) {
                if (contexts.get(i).getType().equalsIgnoreCase("TEST"))
                {
                    Log.w("inside testAS ","ins ");

                    if (contexts.get(i).getTestType().equalsIgnoreCase(StaticValues.nammaLab))
                    {
                        Log.w("true","true T ");

                        filterTests.add(contexts.get(i));
                    }
                } else
                {
                    Log.w("inside package ","pac ");

                    if (contexts.get(i).getPackage_type().equalsIgnoreCase(StaticValues.nammaLab))
                    {
                        Log.w("true","true P ");
                        filterTests.add(contexts.get(i));
                    }
                }
                Log.w("final util test/pac ","filter test/pac "+filterTests.size());

            }
        }
        else if (testType.equalsIgnoreCase(StaticValues.webHC))
        {
            Log.w("filter 3 ","filter 3 "+testType);

            for (int i = 0; i <contexts.size() ; i++) {
                if (contexts.get(i).getType().equalsIgnoreCase("TEST"))
                {
                    Log.w("inside test ","ins ");

                    if (contexts.get(i).getTestType().equalsIgnoreCase(StaticValues.webHC))
                    {
                        Log.w("true","true T ");

                        filterTests.add(contexts.get(i));
                    }
                } else
                {
                    Log.w("inside package ","pac ");

                    if (contexts.get(i).getPackage_type().equalsIgnoreCase(StaticValues.webHC))
                    {
                        Log.w("true","true P ");
                        filterTests.add(contexts.get(i));
                    }
                }
                Log.w("final util test/pac ","filter test/pac "+filterTests.size());

            }
        }


        return filterTests;

    }

    /**
     * Sends StaticValues.versionCheckReq with the fixed version_name "TECHNICIAN"; the answer
     * arrives through connect.
     */
    public static void versionRequest(Activity activity, MainPageConnect connect)
    {
        JSONObject versionCode = new JSONObject();

        try {
            versionCode.put("version_name", "TECHNICIAN");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.w("initial version" , "check "+versionCode.toString());

        sendRequest(activity,StaticValues.versionCheckReq,versionCode.toString(),connect);
    }

    // Keeps the time slots whose start time is later than the current time.
    public static ArrayList<String> filterTime(ArrayList<String> timeSlot)
    {
        // The current time is rebuilt as "hh:mm AM" or "hh:mm pm" text, and each slot's start is
        // normalised, so both sides parse with the same pattern.
        ArrayList<String> station = new ArrayList<>();

        // hh is the 12-hour field. The current time and each slot start parse to times on the same
        // epoch day, so after() compares only the time of day.
        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
        Calendar now = Calendar.getInstance();
        String nows = "";

            Log.w("sdfsd ","dsfvcdfv "+now.get(Calendar.DAY_OF_MONTH));
            if (now.get(Calendar.AM_PM)== 0) {
                Log.w("now.get hr ","get hr "+now.get(Calendar.HOUR)+":AM");
                Log.w("now.get min ","now.get hr "+now.get(Calendar.MINUTE)+":AM");

                // Calendar.HOUR runs from 0 to 11, so 3:07 PM becomes "03:07 pm" and 12:30 PM
                // becomes "00:30 pm".
                nows = String.format("%02d:%02d", now.get(Calendar.HOUR), now.get(Calendar.MINUTE))+" AM";
                Log.w("get in hh:MM ","hh:mm "+nows);

            }
            else{
                Log.w("now.get pm hr ","get pm hr "+now.get(Calendar.HOUR)+":PM");


                Log.w("now.get pm min ","get pm min  "+now.get(Calendar.MINUTE)+":PM");

                nows = String.format("%02d:%02d", now.get(Calendar.HOUR), now.get(Calendar.MINUTE))+" pm";
                Log.w("get in hh:MM ","hh:mm "+nows);
            }

        Date timeCodeBook = null;
        Date before = null;

        String beforeq = null;
        Log.w("Timeslot ", "TimeSlot " + timeSlot.toString());
        for (int i = 0; i <timeSlot.size() ; i++) {

            String breakLine = timeSlot.get(i);
            // Only the start of each slot, the part before the first "-", is compared: "10:00 AM -
            // 11:00 AM" contributes "10:00 AM ".
            String[] parta = breakLine.split("-");
            Log.w("Fetch left time ","LT "+parta[0].trim());

            // Each branch removes the marker and appends it again at the very end, keeping its
            // case. Text that followed it moves in front of it, so "10:00 AM " becomes "10:00
            // AM".
            if (parta[0].contains("AM"))
            {
                String p = parta[0].replace("AM","");
                Log.w("qdqqasd AM ","scscsc 1 "+p+"\n"+beforeq);
                beforeq = p+"AM";

            }else if (parta[0].contains("am"))
            {
                String p = parta[0].replace("am","");
                beforeq = p+"am";
                Log.w("qdqqasd am ","scscsc 2 "+p+"\n"+beforeq);

            }else if (parta[0].contains("PM"))
            {
                String p = parta[0].replace("PM","");
                beforeq = p+"PM";
                Log.w("qdqqasd PM ","scscsc 3 "+p+"\n"+beforeq);

            }else if (parta[0].contains("pm"))
            {
                String p = parta[0].replace("pm","");
                beforeq = p+"pm";
                Log.w("qdqqasd pm ","scscsc 4 "+p+"\n"+beforeq);

            }

            try {
                 before = parseFormat.parse(beforeq);
                 timeCodeBook = parseFormat.parse(nows);

            } catch (ParseException e) {
                Log.w("e","e "+e.toString());
            }

            Log.w("before filetr ","before filter "+before+"\n"+timeCodeBook);

           // Only slots starting strictly later than now are kept; a slot starting in the current
           // minute is dropped.
           if(before.after(timeCodeBook))
           {
                   station.add(timeSlot.get(i));
           }
        }


        Log.w("aasxasxa ","scscasx "+station.toString());

    return station;
    }

    public static String paymentAmt(String payment_amt) {
        String amt = "";
        // An empty amount becomes "0"; anything else, including text that is not a number, is
        // returned unchanged.
        if (payment_amt.equalsIgnoreCase(""))
        {
            amt = "0";
        }else
        {
            amt = payment_amt;
        }
        return amt;
    }

    public static String round2Decimal(float value)
    {
        // Rounds to two decimals in the default locale, so 12.5f gives "12.50", and the decimal
        // separator follows the device language.
        return String.format("%.2f", value);
    }


    public static  void    removeLocationTrack(Context context)
    {  Log.w("remove current ","location ");
        // Writes 0 rather than removing the key. toggleRequest then reports order id 0, the same
        // as when nothing was stored.
        storedIntoSharedPreference(context, "OnGoingOrder", 0);
    }

    public static String toggleRequest(Context context,double latitude,double longitude)
    {
        // 0 when no ongoing order is stored or when removeLocationTrack has cleared it.
        int onGoingOrderId = retrieveFromSharedPrefrenceInt(context, "OnGoingOrder");
        Log.w("splash ","splash "+onGoingOrderId);

        JSONObject locationFirebaseJsonObj = new JSONObject();
        try {
            locationFirebaseJsonObj.put("orderId",onGoingOrderId );
            locationFirebaseJsonObj.put("userId", StaticValues.id);
            locationFirebaseJsonObj.put("addressId", "-");
            // Latitude and longitude are joined as "lat,lng" using Java's default double text:
            // 12.97 and 77.59 give "12.97,77.59".
            locationFirebaseJsonObj.put("UPDATESource", latitude+ "," + longitude);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        // Returns only the JSON text; nothing is sent here.
        return locationFirebaseJsonObj.toString();

    }

    /**
     * Returns the simple name of the top activity in the caller's most recent task, taken from its
     * class name after "act.". It returns "no" when the name has no "act.". getRunningTasks is
     * deprecated and, on newer Android, reports only the app's own tasks.
     */
    public static String getCurrentActivity(Activity activity) {
        ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo mRunningTask = mActivityManager.getRunningTasks(1).get(0);
        ComponentName ar = mRunningTask.topActivity;

        Log.w("CCCNNN ", "CCCNN " + mActivityManager.toString()+"\n"+ar.toString());
        String mClass = ar.getClassName();
        String[] split;

        if (mClass.contains("act."))
        {
            // split takes a regular expression, so the dot matches any character. The piece after
            // the first match is returned: "x.act.ViewList" gives "ViewList".
            split = mClass.split("act.");
            Log.w("nnnn", "nnn "+split.length);

        }else
        {
            // The "no" fallback equals none of the names allClasses checks, so allClasses
            // dispatches nothing for it.
            split = new String[]{"no","no"};
        }



        Log.w("nnnn", "nnn "+split.length);

        Log.w("SSPPLLI ", "SSPPLLI " + split[1]);

        Log.w("MY class ", "MY class " + mClass);


        return split[1];
    }



    /**
     * Show Location Alert when location service or location permission not enabled
     *
     * @param activity
     * @param gps_internet status text
     * @param please_turn  message text
     */


    public static void showLocationAlert(final Activity activity, String gps_internet, String please_turn) {


        Log.w("Activtiy ", "util " + activity);

        // Inflates internetcheck_layout, shows it at once, and keeps the dialog and its views in
        // static fields. The dialog cannot be cancelled by back press or an outside tap.
        LayoutInflater inflater = activity.getLayoutInflater();

        View dialoglayout = inflater.inflate(R.layout.internetcheck_layout, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setView(dialoglayout);
        onlineDialogue = alertDialog.show();


        openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
        tryAgain = (Button) dialoglayout.findViewById(R.id.tryagain);
        internetUnavailable = (TextView) dialoglayout.findViewById(R.id.internetUnavailable);
        pleaseCheck = (TextView) dialoglayout.findViewById(R.id.pleasecheck);


        onlineDialogue.setCanceledOnTouchOutside(false);
        onlineDialogue.setCancelable(false);

        // The settings button is hidden, so the second button, relabelled "Ok", is the only way
        // out.
        openSettings.setVisibility(View.GONE);

        tryAgain.setText("Ok");

        internetUnavailable.setText(gps_internet);
        pleaseCheck.setText(please_turn);

        setTextViewTypeFaceB(new TextView[]{internetUnavailable, pleaseCheck}, activity);
        setButtonTypeFaceB(new Button[]{openSettings, tryAgain}, activity);


        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onlineDialogue.dismiss();
                onlineDialogue.cancel();
                Log.w("WWWWWWW ", "WWWWW " + pleaseCheck.getText().toString());
                // The message text decides the target. redirectSettings passes exactly "Please
                // turn on location", which leads to the app's own settings page through
                // locationSettingsEnable; any other text opens the system location settings.
                if (pleaseCheck.getText().toString().equalsIgnoreCase("Please turn on location")) {

                    Log.w("111112222 ", "2222211111 ");

                    locationSettingsEnable(activity);
                } else {
                    Log.w("334444  ", "3334444 ");
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                }


            }
        });
        onlineDialogue.show();
    }


    /**
     * Check if the GPS provider is enabled
     *
     * @param context
     * @return true when GPS is enabled
     */
    public static boolean locationServiceCheck(Activity context) {

        // Checks only the GPS provider, so a device set to network-only location counts as off.
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = service
                .isProviderEnabled(LocationManager.GPS_PROVIDER);


        if (!enabled) {
            Log.w("not enabled ", "not enabled ");

            return false;
        } else {
            return true;
        }
    }


    /**
     * Check if location mode is set to high accuracy
     *
     * @param context
     * @return true when location mode is high accuracy
     */
    public static boolean locationPermission(Activity context) {
        int locationMode = 0;

        Log.w("LLL ", "PPP " + getLocationMode(context));
        locationMode = getLocationMode(context);
        // Only high-accuracy mode passes; battery-saving, device-only and off all return false.
        if (locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
            Log.w("Outside ", "get location mode ");

            return true;

        } else {
            Log.w("Inside ", "get location mode ");
            return false;

        }


    }

    public static int getLocationMode(Activity context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing setting reads as 0, the value of LOCATION_MODE_OFF.
            return 0;
        }
    }


    public static boolean lP(Activity context){
        int permission=ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        Log.w("Permission location ","1111 "+permission);
        // 0 is PackageManager.PERMISSION_GRANTED. Only fine location counts, so a coarse-only
        // grant returns false.
        if(permission==0){
            Log.w("Permission true ","Permission true");
            return true;
        }else {

            return false;
        }
    }


    /**
     * Schedule Timer
     */
    public static void startTimer(Activity context) {
        // A new Timer and task are created on every call, and a timer stored earlier is not
        // cancelled here. resumeClass therefore checks StaticValues.checkTimer before calling.
        coresTimerTask = new CoresTimerTask();
        timer = new Timer();
        initializeTimerTask(context);
        // schedule with a period uses fixed-delay execution: the first run comes after 20 s, then
        // each run 20 s after the previous one ends, on the Timer's background thread.
        timer.schedule(timerTask, 20000, 20000);
        Log.w("TTT", "TTT " + timer.toString());
    }


    /**
     * Trigger after every 20 seconds the following thread method should run base on time schedule
     */
    public static void initializeTimerTask(final Activity context) {
        // Marks the timer as running before it is even scheduled; timerDisable and
        // redirectSettings set the flag back to false.
        StaticValues.checkTimer = true;
        timerTask = new TimerTask() {
            public void run() {
                Log.w("run timer util ", "run timer ");

                // The Timer thread cannot touch views, so work meant for the main thread is posted
                // through handler.
                handler.post(new Runnable() {
                    public void run() {
                        // nothing is done on the main thread
                    }
                });
            }
        };
    }


    public static boolean timerToggle() {

        // Mirrors StaticValues.checkTimer: true once initializeTimerTask has run, until
        // timerDisable or redirectSettings clears it.
        if (StaticValues.checkTimer) {

            return true;
        } else {

            return false;
        }

    }


    public static void shsHH(final Activity context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);

        builder.setTitle("To proceed further, Please turn On your Location");


        // The only button, labelled OK, opens LocationOnOff_Similar_To_Google_Maps. Since the
        // dialog is not cancelable, pressing it is the only way to close the dialog.
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                Intent intent = new Intent(context, LocationOnOff_Similar_To_Google_Maps.class);
                context.startActivity(intent);


            }
        });
        builder.setCancelable(false);
        builder.show();
    }


    public static void resumeClass(final Activity context) {
        // Starts the timer only when StaticValues.checkTimer says none is running, which keeps a
        // second Timer thread from being added beside the first.
        if (!timerToggle()) {
            Log.w("Timer needs to ", "be started ");
            startTimer(context);
        } else {
            Log.w("Timer already ", "started ");
        }
    }


    public static boolean LoginActTimer(Activity context) {
        Log.w("clear timer12 ", "clear timer1 ");
        // timer must have been created by startTimer before this is called.
        // StaticValues.checkTimer is left unchanged here.
        timer.cancel();
        clearCurrentService = true;
        new GPSEvent(context).stopUsingGPS();
        return true;
    }


    /**
     * Stop Timer
     */
    public static boolean stopTimer() {

        Log.w("clear timer22 ", "clear timer3 " + timer);
        // Cancels the current Timer without clearing StaticValues.checkTimer; timerDisable does
        // both. timer must already exist.
        timer.cancel();
        return true;
    }


    /**
     * Try to turn on gps through the settings widget when it is off
     */
    public static void turnGPSOn(Activity context) {
        // LOCATION_PROVIDERS_ALLOWED is a comma-separated list of enabled providers. When it lacks
        // "gps", a broadcast is sent to the system settings widget provider.
        String provider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (!provider.contains("gps")) { //if gps is disabled
            final Intent poke = new Intent();
            poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
            poke.setData(Uri.parse("3"));
            context.sendBroadcast(poke);
        }
    }


    /**
     * Forwards a location event to the static handler of the activity currently on top. type 1
     * calls redirectLocation, type 2 calls accuracyCheck(2), and other types do nothing. Both
     * "CreateNewScreen" and "CreateNewScreenModified" go to CreateNewScreenModified, and an
     * activity not listed gets nothing.
     */
    public static void allClasses(Activity context, int type) {

        // getCurrentActivity is asked again for each name tested, so the top activity may be
        // looked up as many as twelve times.
        if (getCurrentActivity(context).equalsIgnoreCase("TeamMainScreen")) {

            if (type == 1) {
                TeamMainScreen.redirectLocation();

            } else if (type == 2) {
                TeamMainScreen.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("CancelAct")) {

            if (type == 1) {
                CancelAct.redirectLocation();

            } else if (type == 2) {
                CancelAct.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("CreateNewScreen")) {

            if (type == 1) {
                CreateNewScreenModified.redirectLocation();

            } else if (type == 2) {
                CreateNewScreenModified.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("CreateNewScreenModified")) {

            if (type == 1) {
                CreateNewScreenModified.redirectLocation();

            } else if (type == 2) {
                CreateNewScreenModified.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("DescrpAct")) {

            if (type == 1) {
                DescrpAct.redirectLocation();

            } else if (type == 2) {
                DescrpAct.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("EditUserDetails")) {

            if (type == 1) {
                EditUserDetails.redirectLocation();

            } else if (type == 2) {
                EditUserDetails.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("PaymentAct")) {

            if (type == 1) {
                PaymentAct.redirectLocation();

            } else if (type == 2) {
                PaymentAct.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("TestDetailsActivity")) {

            if (type == 1) {
                TestDetailsActivity.redirectLocation();

            } else if (type == 2) {
                TestDetailsActivity.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("TestTabLayout")) {

            if (type == 1) {
                TestTabLayout.redirectLocation();

            } else if (type == 2) {
                TestTabLayout.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("ViewList")) {

            if (type == 1) {
                ViewList.redirectLocation();

            } else if (type == 2) {
                ViewList.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("ViewTestList")) {

            if (type == 1) {
                ViewTestList.redirectLocation();

            } else if (type == 2) {
                ViewTestList.accuracyCheck(type);

            }


        } else if (getCurrentActivity(context).equalsIgnoreCase("WebViewActivity")) {

            if (type == 1) {
                WebViewActivity.redirectLocation();

            } else if (type == 2) {
                WebViewActivity.accuracyCheck(type);

            }
        }
    }

    /**
     * Open Location alert dialogue when the fine location permission is not granted
     *
     * @param context
     */
    public static void redirectSettings(Activity context) {


        // Before the alert, the timer is cancelled and flagged off, so resumeClass can start a new
        // one later. The alert text routes its button to the app's settings page.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // timer is still null if startTimer never ran, hence the check.
            if (timer != null) {
                timer.cancel();
                StaticValues.checkTimer = false;
            }


            Util.showLocationAlert(context, "HealthDesk", "Please turn on location");
            Log.w("Check location self ", "Location selfA ");

        } else {
            Log.w("dont  location  ", "Location self ");
        }
    }

    /**
     * Opens this app's details page in system settings, where permissions are changed. It then
     * finishes every activity in the task with this affinity, so the app's screens are closed
     * while the user is in settings.
     */
    public static void locationSettingsEnable(Activity context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
        context.finishAffinity();
        Log.w("Check location self ", "Location self ");

    }


    public static void timerDisable() {
        // Cancels the timer if one exists and clears the running flag, so the next resumeClass
        // starts a new one.
        if (timer != null) {
            timer.cancel();
            StaticValues.checkTimer = false;
        }

    }


    /**
     * method to request otp sms
     *
     * @param mContext
     */
    public static void smsOtpRequest(Activity mContext, String mobileNumber, final MainPageConnect mainPageConnectListener) {


        // Requests an OTP SMS for mobileNumber. getAppSignatures returns a list whose toString
        // gives "[hash]" or "[h1, h2]". The brackets are stripped below to leave "hash" or "h1,
        // h2".
        AppSignatureHelper appSignature = new AppSignatureHelper(mContext);
        appSignature.getAppSignatures();
        Log.w("App signature class ", "Signature " + appSignature.getAppSignatures());
        String signature = appSignature.getAppSignatures().toString().replace("[", "");
        Log.w("Remove [ ", "in hash " + signature);
        signature = signature.replace("]", "");
        Log.w("Remove ", "Hash key " + signature);


        JSONObject json = new JSONObject();

        try {
            // The payload holds mobilenumber, type "MOBOTP" and hashkey; it is sent under
            // StaticValues.smsOtp, and the reply goes to mainPageConnectListener.
            json.put("mobilenumber", mobileNumber);
            json.put("type", "MOBOTP");
            json.put("hashkey", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("Full JSON ", "String " + json.toString());
        sendRequest(mContext, StaticValues.smsOtp, json.toString(), mainPageConnectListener);

    }

    /**
     * Turns the first member in the response into the account-holder entry and puts it at index 0
     * of testList. It stores the whole list as JSON under TotalMemberList and returns testList
     * itself.
     */
    public static ArrayList<MemberBean> onlyUser(Activity context, String response, ArrayList<MemberBean> memberBeans, ArrayList<MemberBean> testList) {

        ArrayList<MemberBean> beanArrayList = Converter.convertJsonTomemberBeans(response);


        // register_id and user_id take the original id, and patient_name takes the user name. The
        // response list must not be empty.
        beanArrayList.get(0).setRegister_id(beanArrayList.get(0).getId());
        beanArrayList.get(0).setUser_id(beanArrayList.get(0).getId());
        beanArrayList.get(0).setPatient_name(beanArrayList.get(0).getUserName());
        beanArrayList.get(0).setStatus(1);
        beanArrayList.get(0).setMember_id(beanArrayList.get(0).getId());
        // member_id is first copied from id and then overwritten with 999, and id itself becomes
        // 999. The original id survives only in register_id and user_id.
        beanArrayList.get(0).setMember_id(999);
        beanArrayList.get(0).setId(999);


        Log.w("scd ", "dsvdv " + Converter.convertmemberBeansToJson(beanArrayList));

        // Inserting at 0 shifts any existing entries right, so calling this twice on the same list
        // puts two holder entries in it.
        testList.add(0,beanArrayList.get(0));
        String arrayToJson = Converter.convertmemberBeansToJson(testList);
        Log.w("memberBeans -->> ", "json" + arrayToJson);
        Log.w("StoreMemberBeans ", "size " + testList.size());

        storedIntoSharedPreference(context, "TotalMemberList", arrayToJson);
        Log.w("user dimMem ", "UTIL " + arrayToJson);


        return testList;
    }

    public static ArrayList<MemberBean> userMember(Activity context, String response, String members, ArrayList<MemberBean> memberBeans, ArrayList<MemberBean> beanList) {
        Log.w("USER ", "RESU " + response);
        Log.w("MSVV ", "MMCC " + memberBeans.size());


        // onlyUser places the holder at index 0 of beanList before the members are added.
        beanList = onlyUser(context, response, memberBeans, beanList);

        String values = "";
        String arrayToJson = null;
        try {
            JSONObject data = new JSONObject(members);
            values = data.getString("data");
            JSONArray jsonArray = new JSONArray(values);
            ArrayList<MemberBean> beanArrayList = Converter.convertJsonTomemberBeans(jsonArray.toString());

            Log.w("StoreMemberBean 2", "size 2 " + beanList.size());

            // members go right after the user entry at index 0
            for (int i = 0; i < beanArrayList.size(); i++) {
                // Inserting at i + 1 keeps the response order: holder, members 1 to n, then the
                // entries that were already in beanList.
                beanList.add(i + 1, beanArrayList.get(i));
            }

            Log.w("Guest Id ", "Guest id " + StaticValues.guestId);

            Log.w("StoreMemberBean 3", "size 3 " + beanList.size());
            arrayToJson = Converter.convertmemberBeansToJson(beanList);
            Log.w("Array -->> ", "JSON " + arrayToJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If parsing failed, arrayToJson is still null, and putString with null removes
        // TotalMemberList, discarding the list onlyUser just stored.
        storedIntoSharedPreference(context, "TotalMemberList", arrayToJson);
        Log.w("Util UserMem ", "UTIL " + arrayToJson);

        return beanList;
    }



    /**
     * Shows the add-member dialog. Once name, gender and either date of birth or age pass
     * validation, it sends StaticValues.memberRegisteration with the mobile number, e-mail and
     * registerId. The close icon casts context to CreateNewScreenModified, so the dialog must be
     * opened from that activity.
     */
    public static void memberTask(final Activity context, AlertDialog getDialogue, String mobileNumber, String mailId, final int registerId, final MainPageConnect mainPageConnectListener, Calendar myDobCalendar, Calendar myTodayCalendar) {

        // The caller's dialog is stored first but replaced by the new dialog a few lines later;
        // the listeners dismiss the new one through this field.
        dialogue = getDialogue;
        Log.w("Util fetch ", "noMaId " + mobileNumber + "\n" + mailId + "\n" + registerId);


        LayoutInflater inflater = context.getLayoutInflater();

        final View dialoglayout = inflater.inflate(R.layout.memberupdatelayout, null);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        builder.setView(dialoglayout);


        dialogue = builder.show();


        final EditText patientNameText = (EditText) dialoglayout.findViewById(R.id.patientName);
        final EditText patientDobText = (EditText) dialoglayout.findViewById(R.id.customer_dob);
        final TextView or = (TextView) dialoglayout.findViewById(R.id.or);
        final EditText patientAge = (EditText) dialoglayout.findViewById(R.id.patientAge);
        final Button male = (Button) dialoglayout.findViewById(R.id.male);
        final Button female = (Button) dialoglayout.findViewById(R.id.female);
        final Button others = (Button) dialoglayout.findViewById(R.id.others);
        Button submit = (Button) dialogue.findViewById(R.id.registersubmit);
        final ImageView memberClose = (ImageView) dialogue.findViewById(R.id.memberClose);
        TextView gender = (TextView) dialogue.findViewById(R.id.patientgender);
        TextView header = (TextView) dialogue.findViewById(R.id.memberHeading);
        TextView mobnumber = (TextView) dialogue.findViewById(R.id.patientNumber);
        TextView mailID = (TextView) dialogue.findViewById(R.id.patientMail);


        setEditTextTypeFaceR(new EditText[]{patientNameText, patientAge, patientDobText}, context);
        setButtonTypeFaceB(new Button[]{submit, male, female, others}, context);
        setTextViewTypeFaceR(new TextView[]{gender, mobnumber, mailID, or}, context);
        setTextViewTypeFaceB(new TextView[]{header}, context);

        // Each gender button records its number in selectionGender and highlights itself through
        // changeBack, which resets the other two.
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectionGender = 1;
                changeBack(context, male, female, others);
            }
        });


        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectionGender = 2;
                changeBack(context, female, male, others);
            }
        });


        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectionGender = 3;
                changeBack(context, others, female, male);
            }
        });


        memberClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogue.dismiss();
                Log.w("act ", "act " + context);

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(patientNameText.getWindowToken(), 0);

                ((CreateNewScreenModified)context).keyboardRemove();
            }
        });

        // create an OnDateSetListener
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myDobCalendar.set(Calendar.YEAR, year);
                myDobCalendar.set(Calendar.MONTH, monthOfYear);
                myDobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Passing change 1 only formats the date into the field; updateDate also clears
                // StaticValues.timeBeansCheck.
                updateDate(patientDobText, myDobCalendar, 1);
            }
        };


        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener,
                myDobCalendar.get(Calendar.YEAR), myDobCalendar.get(Calendar.MONTH),
                myDobCalendar.get(Calendar.DAY_OF_MONTH));


        patientDobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The latest allowed date is read from myDobCalendar on every tap, and each pick
                // moves that calendar.
                datePickerDialog.getDatePicker().setMaxDate(myDobCalendar.getTimeInMillis());

                datePickerDialog.show();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String patientdob = patientDobText.getText().toString();
                String age = patientAge.getText().toString();


                Log.w("Gender choosed ", "gender cjhossed  " + selectionGender);

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(patientNameText.getWindowToken(), 0);


                // Checks run in order and stop at the first failure. The combined toast appears
                // only when name, age and gender are all missing, even if a date of birth was
                // picked.
                if (patientNameText.getText().toString().equalsIgnoreCase("") && patientAge.getText().toString().equalsIgnoreCase("") && selectionGender == 0) {
                    Toast.makeText(context, "Please fill all the fields ", Toast.LENGTH_SHORT).show();
                } else if (patientNameText.getText().toString().equalsIgnoreCase("")) {
                    patientNameText.setError("Please enter patient name");

                } else if (patientNameText.getText().toString().length() < 2) {
                    patientNameText.setError("Please enter atleast 2 characters and more in this field");
                } else if (patientdob.equalsIgnoreCase("") && age.equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please give either date of birth or enter age", Toast.LENGTH_SHORT).show();
                } else if (selectionGender == 0) {
                    Toast.makeText(context, "Please select a gender ", Toast.LENGTH_SHORT).show();

                } else {


                    Log.w("age member ", "age member " + patientAge.getText().toString());
                    String genText = null;
                    if (selectionGender == 1) {
                        genText = male.getText().toString();
                    } else if (selectionGender == 2) {
                        genText = female.getText().toString();
                    } else if (selectionGender == 3) {
                        genText = others.getText().toString();
                    }

                    JSONObject values = new JSONObject();
                    try {

                        values.put("patient_name", patientNameText.getText().toString());
                        // An empty age is sent as "0", and the date-of-birth text is sent as it
                        // stands, possibly empty.
                        if (patientAge.getText().toString().equalsIgnoreCase("")) {
                            values.put("age", "0");
                        } else {
                            values.put("age", patientAge.getText().toString());
                        }

                        values.put("dob", patientdob);
                        values.put("gender", genText);
                        values.put("mobilenumber", mobileNumber);
                        values.put("email", mailId);
                        values.put("register_id", registerId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The spinner is shown and the request sent before the dialog is dismissed;
                    // the reply goes to mainPageConnectListener.
                    ProgressBar(context);

                    sendRequest(context, StaticValues.memberRegisteration, values.toString(), mainPageConnectListener);

                    dialogue.dismiss();


                }
            }
        });

        dialogue.show();
    }


    /**
     * Highlight the selected gender button and reset the other two
     */
    private static void changeBack(Activity context, Button selected, Button other, Button another) {
        selected.setBackgroundResource(R.drawable.changerating);
        other.setBackgroundResource(R.drawable.rating);
        another.setBackgroundResource(R.drawable.rating);
        selected.setTextColor(context.getResources().getColor(R.color.white));
        other.setTextColor(context.getResources().getColor(R.color.brightblue));
        another.setTextColor(context.getResources().getColor(R.color.brightblue));
    }





    /**
     * Writes the calendar's date into the field as dd/MM/yyyy with US digits and clears
     * StaticValues.timeBeansCheck. The change == 2 block only parses and logs, so every change
     * value sets the same text.
     */
    public static void updateDate(EditText date, Calendar calendar, int change) {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        Date currentTime = new Date();

        String new_currentTime = sdf1.format(currentTime);
        Log.w("Check the  ", "Current date now " + new_currentTime);

        if (change == 2) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                Date selectedDate = format.parse(sdf.format(calendar.getTime()));
                Date currentDate = new Date(System.currentTimeMillis());

                Log.w("CHeck curretnt date ", "NOW " + currentDate);
                Log.w("Get Date ", "Compare " + selectedDate.compareTo(currentDate));
            } catch (Exception ex) {
                Log.w("Log ", "e " + ex);
                ex.printStackTrace();
            }
        }
        // Clearing the flag lets setAdapterForTime prefill the first time slot, and keeps
        // availabilityAlert from starting DescrpAct's progress bar.
        StaticValues.timeBeansCheck = false;

        date.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Writes the picked date into the slot dialog, resets the passed button to the get-slots label
     * and hides it, then clicks Util.button.
     */
    public static void updateDateForTimeSlots(Activity activity, EditText date, Calendar calendar, int change, Button button) {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        Date currentTime = new Date();

        String new_currentTime = sdf1.format(currentTime);
        Log.w("Check the  ", "Current date now " + new_currentTime);

        if (change == 2) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                Date selectedDate = format.parse(sdf.format(calendar.getTime()));
                Date currentDate = new Date(System.currentTimeMillis());

                Log.w("CHeck curretnt date ", "NOW " + currentDate);
                Log.w("Get Date ", "Compare " + selectedDate.compareTo(currentDate));
            } catch (Exception ex) {
                Log.w("Log ", "e " + ex);
                ex.printStackTrace();
            }
        }

        // Relabelling to getSlotsLabel before the click is what sends the finish listener of
        // availabilityAlert down its request-slots branch.
        button.setText(activity.getResources().getString(R.string.getSlotsLabel));
        // The button stays hidden until slots arrive; performClick below still runs its listener
        // while it is GONE.
        button.setVisibility(View.GONE);

        // Setting the text fires the dialog's TextWatcher, which clears the time field and hides
        // the time section before the new slots arrive.
        date.setText(sdf.format(calendar.getTime()));
        // clicks the dialog's stored finish button, not the parameter
        Util.button.performClick();
    }

    /**
     * Looks up update info through a fresh Play Core manager. If the success callback finds an
     * immediate update possible, it starts the full-screen update flow, whose outcome returns to
     * the activity's onActivityResult with request code 1001. No failure listener is added, so a
     * failed lookup has no effect here.
     */
    public static void checkAppUpdate(AppUpdateManager mAppUpdateManager, Activity activity, InstallStateUpdatedListener listener) {

        Log.w("Inside check ", "update ");

        // the passed-in manager is not used; a new one is created
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        Log.w("Inside check13 ", "update13 " + appUpdateManager.toString());

        // The listener is attached to this new manager, so it hears only about installs started
        // through it.
        appUpdateManager.registerListener(listener);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        Log.w("Inside ceck14 ", "update14 " + appUpdateInfoTask.toString());

        // Checks that an update is available and the platform allows an immediate update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            Log.w("Update ", "Check ");
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                Log.w("Inside check15 ", "update15 ");

                try {
                    // SendIntentException means the update screen could not be launched; it is
                    // printed, and the app carries on with the installed version.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1001);

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            } else {
                Log.w("No Update", "Available ");
            }
        });
    }

    /**
     * Shows the date and time picker dialog for one schedule slot and wires its two-stage finish
     * button. Labelled get-slots, it requests time slots for the chosen date; labelled done, it
     * saves the chosen time. The dialog and its views go into static fields so enableLayouts,
     * setAdapterForTime and updateDateForTimeSlots can work on them. redirection 1 means
     * CreateNewScreenModified and anything else means DescrpAct; the activity is cast to that
     * class.
     */
    public static void availabilityAlert(Activity activity, AlertDialog dialogue, MainPageConnect mainPageConnect, Calendar calendar, SlotBean slotBeans, int redirection, int position) {

        Util.dialogue = dialogue;

        Log.w("PIN", "Entered " + StaticValues.pincodeEntered + "\n" + position);

        View view = activity.getLayoutInflater().inflate(R.layout.available_layout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        Util.dialogue = builder.show();

        TextView select = Util.dialogue.findViewById(R.id.select);
        LinearLayout dateLayout = Util.dialogue.findViewById(R.id.dateLayout);

        LinearLayout timeLayout = Util.dialogue.findViewById(R.id.timeLayout);

        EditText schdule_date = Util.dialogue.findViewById(R.id.schdule_date);
        AutoCompleteTextView schdule_time = Util.dialogue.findViewById(R.id.schdule_time);

        LinearLayout twoButtons = Util.dialogue.findViewById(R.id.twoButtons);
        Button backButton = Util.dialogue.findViewById(R.id.backButton);
        Button nextButton = Util.dialogue.findViewById(R.id.nextButton);

        LinearLayout finishLayout = Util.dialogue.findViewById(R.id.finishLayout);
        Button finishButton = Util.dialogue.findViewById(R.id.finishButton);

        // Initial state: the time and back/next sections are hidden, and the finish section is
        // shown with its button hidden and labelled for getting slots.
        timeLayout.setVisibility(View.GONE);
        twoButtons.setVisibility(View.GONE);
        finishLayout.setVisibility(View.VISIBLE);
        finishButton.setVisibility(View.GONE);
        finishButton.setText(activity.getResources().getString(R.string.getSlotsLabel));

        select.setText("Please choose subcategory " + slotBeans.getCategoryname().toUpperCase() + " schedule date and time");


        // Later helpers use these static copies, so opening another slot dialog points them at the
        // new views.
        linearLayout = timeLayout;
        setScheduleTime = schdule_time;
        button = finishButton;
        finishLayoutToToggle = finishLayout;

        // When StaticValues.timeBeansCheck is set, the activity must be DescrpAct, whose progress
        // bar is started.
        if (StaticValues.timeBeansCheck) {
            ((DescrpAct) activity).progressBarStart();
        }


        // "-" and null both mean that no date has been chosen yet, and they leave the field empty.
        if (slotBeans.getSchedule_date() != null && !slotBeans.getSchedule_date().equalsIgnoreCase("-")) {
            schdule_date.setText(slotBeans.getSchedule_date());
        } else {
            schdule_date.setText("");
        }

        Log.d("Time ", "Time " + slotBeans.getSchedule_time());
        // A slot that already has a time opens with the time section shown and a done button, so
        // the user can confirm without fetching slots again.
        if (slotBeans.getSchedule_time() != null && !slotBeans.getSchedule_time().equalsIgnoreCase("-")) {
            schdule_time.setText(slotBeans.getSchedule_time());
            timeLayout.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);

            finishButton.setText(activity.getResources().getString(R.string.getSlotsLabelDone));
            Log.d("Time2 ", "Time2 " + slotBeans.getSchedule_time());
        } else {
            schdule_time.setText("");
            finishButton.setVisibility(View.GONE);
            Log.d("Time1 ", "Time1 " + slotBeans.getSchedule_time());
        }

        setEditTextTypeFaceR(new EditText[]{schdule_date}, activity);
        setButtonTypeFaceB(new Button[]{backButton, nextButton, finishButton}, activity);
        setTextViewTypeFaceR(new AutoCompleteTextView[]{schdule_time}, activity);

        setTextViewTypeFaceB(new TextView[]{select}, activity);

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateForTimeSlots(activity, schdule_date, calendar, 1, finishButton);
            }

        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        //Opens the picker on the date already entered, if any
        schdule_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The earliest selectable day is the calendar's current value, which the date
                // listener moves to each picked date.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

                // setDateInCalendar returns {day, month, year} with a 1-based month, while the
                // picker counts months from 0, hence arr[1] - 1. Text without "/" is not parsed.
                if (!schdule_date.getText().toString().equalsIgnoreCase("") && schdule_date.getText().toString().contains("/")) {

                    //converts the date in EditText to date and set to android date picker
                    int arr[] = setDateInCalendar(schdule_date.getText().toString());

                    Log.e("GetCalendarDate ", "GetcalendarDate " + arr[0] + " , " + arr[1] + " , " + arr[2]);
                    datePickerDialog.getDatePicker().updateDate(arr[2], arr[1] - 1, arr[0]);

                }

                datePickerDialog.show();
            }
        });

        schdule_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.w("on text ", "changed ");
                // Any date change invalidates the chosen time, so the time is cleared and its
                // section hidden until new slots load.
                schdule_time.setText("");

                timeLayout.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String newDateStr = "";

                // The button's current label selects the stage; updateDateForTimeSlots,
                // enableLayouts and setAdapterForTime rewrite it.
                if (finishButton.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.getSlotsLabel))) {
                    {
                        Log.i("FB GS ", "FB GS " + finishButton.getText().toString());
                        if (schdule_date.getText().toString().equalsIgnoreCase("")) {
                            schdule_date.setError("Please choose your convenient date");

                        } else {

                            // Without a pincode the slot search cannot run, so the dialog closes
                            // and CreateNewScreenModified.pincodeValidation takes over; this cast
                            // requires that activity.
                            if (StaticValues.pincodeEntered == null || StaticValues.pincodeEntered.equalsIgnoreCase("")) {
                                Toast.makeText(activity, "Please enter pincode to get your location", Toast.LENGTH_SHORT).show();
                                Util.dialogue.dismiss();

                                ((CreateNewScreenModified) activity).pincodeValidation();
                            } else {
                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = format.parse(schdule_date.getText().toString());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // dd/MM/yyyy text becomes yyyy-MM-dd, the form that
                                // jsonRequestOnCategory sends as schdate through
                                // StaticValues.findDate.
                                newDateStr = formatter.format(date);

                                Log.w("New Date ", "New Date " + newDateStr);

                                finalDate = newDateStr;
                                StaticValues.findDate = finalDate;

                                // Only the DescrpAct path shows the shared spinner here before the
                                // request.
                                if (redirection == 2) {
                                    Log.e("PG ", "PG " + redirection);
                                    ProgressBar(activity);
                                }
                                jsonRequestOnCategory(activity, redirection, position, slotBeans);

                            }
                        }
                    }

                } else {
                    Log.i("FB F ", "FB F " + finishButton.getText().toString());
                    if (schdule_time.getText().toString().equalsIgnoreCase("")) {
                        schdule_time.setError("Please choose a timeslot");
                    } else {
                        Log.e("11222A ", "111222B " + retrieveFromSharedPrefrenceS(activity, "SlotBeanStore"));
                        Log.e("1111333A ", "1111333B " + retrieveFromSharedPrefrenceS(activity.getApplicationContext(), "SlotBeanStore"));

                        ArrayList<SlotBean> slotBeanList = new ArrayList<>();
                        // The slot list is reloaded from SlotBeanStore, so
                        // setDateTimeIn0thPosition must already have stored this position's slot.
                        slotBeanList = Converter.convertJsonToslotBeans(retrieveFromSharedPrefrenceS(activity.getApplicationContext(), "SlotBeanStore"));

                        SlotBean bean = slotBeanList.get(position);

                        //selected date convertion and storing in final date
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            date = format.parse(schdule_date.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        newDateStr = formatter.format(date);

                        Log.w("New Date ", "New Date " + newDateStr);

                        finalDate = newDateStr;

                        int timeId;
                        // The activity maps the chosen time text to a slot id using the bean's
                        // stored time list.
                        if (redirection == 1) {
                            timeId = ((CreateNewScreenModified) activity).filterTimeSlots(schdule_time.getText().toString(), bean);
                        } else {
                            timeId = ((DescrpAct) activity).filterTimeSlots(schdule_time.getText().toString(), bean);
                        }


                        Log.w("sscsdvc  ", "dvvdv  " + timeId + "\n" + schdule_time.getText().toString());

                        // The saved date is finalDate in yyyy-MM-dd form, and the availability id
                        // comes from the slot passed in, not from the reloaded one.
                        if (redirection == 1) {
                            ((CreateNewScreenModified) activity).insertScheduleDateTimess(activity, slotBeans.getAvailability_id(), finalDate, schdule_time.getText().toString(), timeId);
                        } else {
                            ((DescrpAct) activity).insertScheduleDateTimess(activity, slotBeans.getAvailability_id(), finalDate, schdule_time.getText().toString(), timeId);
                        }

                        Util.dialogue.dismiss();

                    }
                }
            }
        });

        schdule_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("AfterClick3 ", "" + position);

                // Picking an item reopens the drop-down instead of closing it.
                schdule_time.showDropDown();

            }

        });

        schdule_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the time field rebuilds its list from SlotBeanStore, or reports that no
                // slots exist.
                setAdapterForTimeOnClick(activity, position, redirection);

            }
        });
    }

    /*Collects the availability ids of the given tests and removes the duplicates; the result is not kept.*/
    public static void filterAvailabilityFromSelectedTest(ArrayList<TestBean> testBeans) {

        Log.w("STB ", "STB " + testBeans.size());
        int scheduleArrayLength = testBeans.size();
        Set<Integer> availabilityIdSet = new HashSet<Integer>();

        ArrayList<Integer> availid = new ArrayList<>();
        for (int index = 0; index < scheduleArrayLength; index++) {
            availid.add(testBeans.get(index).getAvailability_id());
        }
        // The HashSet drops duplicate ids and does not keep their order: [5,5,7] becomes two ids
        // in the set's iteration order.
        availabilityIdSet.addAll(availid);
        availid.clear();
        availid.addAll(availabilityIdSet);
    }

    /**
     * Shows the time section of the current slot dialog and relabels its finish button with
     * StaticValues.buttonAlertText. The time list is filled only when position equals
     * StaticValues.bottomNavigation0thPosition. testId is passed on as setAdapterForTime's
     * triggerState.
     */
    public static void enableLayouts(Activity activity, int testId, int position) {

        Log.w("enable ", "layout ");
        linearLayout.setVisibility(View.VISIBLE);
        button.setText(StaticValues.buttonAlertText);

        Log.w("Linear ", "layout " + StaticValues.bottomNavigation0thPosition + " , " + linearLayout.getVisibility() + " , " + position + " , " + testId);


        if (StaticValues.bottomNavigation0thPosition == position) {
            Log.i("TimeAdapterset  ", "for the currentplace " + StaticValues.bottomNavigation0thPosition + " , " + position);
            setAdapterForTime(activity, position, testId);
        }
    }


    /**
     * Builds one flat list: all tests first, then each package bean, then every test inside all
     * the packages. With tests [T1,T2] and a package P1 holding a and b, the result is
     * [T1,T2,P1,a,b].
     */
    public static ArrayList<TestBean> testBeanConstruction(ArrayList<TestBean> testBeans, ArrayList<TestBean> pTestBeans) {

        Log.w("TB!@@# ", "TB!@@# " + testBeans.size());
        Log.w("TB!@@#12 ", "TB!@@#12 " + pTestBeans.size());

        ArrayList<TestBean> testList = new ArrayList<>();

        ArrayList<TestBean> packageList = new ArrayList<>();

        ArrayList<TestBean> testpackage = new ArrayList<>();

        String packageListInString;

        if (testBeans.size() != 0) {
            testList.addAll(testBeans);
            testpackage.addAll(testList);
        }

        for (int i = 0; i < pTestBeans.size(); i++) {
            Log.w("PAC ", "PAC " + pTestBeans.get(i).getPackage_name() + " , " + pTestBeans.get(i).getAvailability_id() + "\n" + i);
            // Inner tests are converted from PackageTest to TestBean by a JSON round trip through
            // Converter.
            packageListInString = Converter.convertpackageTestsToJson(pTestBeans.get(i).getPackageTests());
            Log.e("PTD ", "PTD " + packageListInString + "\n" + Converter.convertJsonToTestBeans(packageListInString));
            packageList.addAll(Converter.convertJsonToTestBeans(packageListInString));
            Log.d("PL ", "PL " + Converter.convertTestBeansToJson(packageList));
            testpackage.add(pTestBeans.get(i));
            Log.d("PL1 ", "PL1 " + testpackage.size());
        }

        Log.w("package list ", "package list " + Converter.convertTestBeansToJson(packageList));


        if (packageList.size() != 0) {

            testpackage.addAll(packageList);
            Log.d("Final completeList ", "CLL " + Converter.convertTestBeansToJson(testpackage));

            Log.d("Final completeList1 ", "CLL1 " + testpackage.size());

        }

        return testpackage;
    }

    /**
     * For beans that are not PACKAGE, collects their distinct availability ids and a comma list of
     * their subcategory names, and stores the names in StaticValues.categoryNameFromStringBuilder.
     * It then fills StaticValues.categorySplit through categoryNameConstruction in the same order
     * as the returned ids.
     */
    public static ArrayList<Integer> availIdFilter(Activity activity, ArrayList<TestBean> testBeans, int position) {

        //filter the avail id's and category names

        StringBuilder categoryNames = new StringBuilder();
        ArrayList<Integer> availId = new ArrayList<>();

        Log.e("Comple test ", "full size " + testBeans.size());
        getReplyData(retrieveFromSharedPrefrenceS(activity.getBaseContext(), "team"));
        retrieveFromSharedPrefrenceS(activity.getBaseContext(), "test");


        Set<Integer> availabilityIdSet = new HashSet<Integer>();

        try {

            for (int a = 0; a < testBeans.size(); a++) {

                if (!testBeans.get(a).getType().equalsIgnoreCase("PACKAGE")) {
                    if (categoryNames.length() > 0) {

                        if (categoryNames.indexOf(testBeans.get(a).getSubcategoryName()) != -1) {

                        } else {
                            categoryNames.append(",");
                            categoryNames.append(testBeans.get(a).getSubcategoryName());
                        }
                    } else {
                        categoryNames.append(testBeans.get(a).getSubcategoryName());
                    }

                    if (!testBeans.get(a).getType().equalsIgnoreCase("PACKAGE")) {
                        availId.add(testBeans.get(a).getAvailability_id());
                        Log.w("Avail ID for PAckage  ", "Result : " + testBeans.get(a).getAvailability_id());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.w("BEFORE AVAIL ID2  ", "FILETER2 " + "\n" + categoryNames.toString());

        StaticValues.categoryNameFromStringBuilder = categoryNames.toString();


        Log.w("BEFORE AVAIL ID5  ", "FILETER5 " + availId.toString());

        // The HashSet removes duplicate ids, which then follow the set's iteration order;
        // categorySplit matches that order because it is built after this step.
        availabilityIdSet.addAll(availId);
        availId.clear();
        availId.addAll(availabilityIdSet);

        categoryNameConstruction(activity, testBeans, availId, position);

        return availId;
    }


    /**
     * Returns one slot per id in StaticValues.crtSlotCreation, in that order, named with
     * categorySplit[i]. Ids that also appear in finalDateSlot take that slot's date, time, slot
     * id, name, availability flag and time list. The others keep the "-" placeholders, slot id 0
     * and availExists false. Slots in finalDateSlot whose ids are not in the list are dropped.
     */
    public static ArrayList<SlotBean> bottomSheetDataToLoad(ArrayList<SlotBean> finalDateSlot) {

        Log.w("SloTBBBB before ", "after " + Converter.convertslotBeansToJson(finalDateSlot));
        Log.w("UTIL BOTTOM SHEET1 ", "CREATION1 " + finalDateSlot + "\n" + StaticValues.crtSlotCreation);
        int b = finalDateSlot.size();
        StaticValues.crtSlotCreation.size();

        ArrayList<SlotBean> ll = new ArrayList<>();


        for (int i = 0; i < StaticValues.crtSlotCreation.size(); i++) {

            Log.w("UTIL BOTTOM SHEET1.1 ", "CREATION1.1 " + i + "\n" + StaticValues.crtSlotCreation.get(i));


            SlotBean bb = new SlotBean();
            bb.setAvailability_id(StaticValues.crtSlotCreation.get(i));
            bb.setSchedule_date("-");
            bb.setSchedule_time("-");
            // crtSlotCreation and categorySplit are read by the same index, so both must have the
            // same order, and categorySplit must be at least as long.
            bb.setCategoryname(StaticValues.categorySplit.get(i));
            bb.setAvailExists(false);
            bb.setSlotid(0);

            ll.add(i, bb);

            Log.w("SloTBBBB FINA2L ", "FFI2NAL " + Converter.convertslotBeansToJson(ll));
        }


        if (b != 0) {
            for (int k = 0; k < b; k++) {

                Log.w("SloTBBBB FINAL3 ", "FFI2NAL3 " + finalDateSlot.get(k).getAvailability_id() + "\n" + k);

                for (int j = 0; j < ll.size(); j++) {

                    Log.w("SloTBBBB FINAL4 ", "FFI2NAL4 " + ll.get(j).getAvailability_id() + "\n" + j);

                    Log.w("SloTBBBB FINAL5 ", "FFI2NAL5 " + ll.get(j).getAvailability_id() + "\n" + finalDateSlot.get(k).getAvailability_id());

                    Log.w("SloTBBBB FINAL5.1.1 ", "FFI2NAL5.1.1 " + ll.get(j).getTimeBeans() + "\n" + finalDateSlot.get(k).getTimeBeans());

                    if (finalDateSlot.get(k).getAvailability_id() == ll.get(j).getAvailability_id()) {

                        Log.w("SloTBBBB FINAL6 ", "FFI2NAL6 " + ll.get(j).getAvailability_id() + "\n" + finalDateSlot.get(k).getAvailability_id());
                        ll.get(j).setSchedule_date(finalDateSlot.get(k).getSchedule_date());
                        ll.get(j).setSchedule_time(finalDateSlot.get(k).getSchedule_time());
                        ll.get(j).setSlotid(finalDateSlot.get(k).getSlotid());
                        ll.get(j).setCategoryname(finalDateSlot.get(k).getCategoryname());
                        ll.get(j).setAvailExists(finalDateSlot.get(k).isAvailExists());
                        ll.get(j).setTimeBeans(finalDateSlot.get(k).getTimeBeans());

                        Log.w("SloTBBBB FINAL7 ", "FFI2NAL7 " + Converter.convertSlotBeanToJson(ll.get(j)));

                        // Only the first placeholder with a matching id is filled.
                        break;
                    }
                }
            }
        }

        Log.w("SloTBBBB FINAL8 ", "FFINAL8 " + Converter.convertslotBeansToJson(finalDateSlot) + "\n" + b);
        Log.w("SloTBBBB FINAL9 ", "FFINAL9 " + Converter.convertslotBeansToJson(ll) + "\n" + ll.size());
        return ll;
    }



    /**
     * Builds the single-quoted JSON array text of order lines from the selected beans. A TEST bean
     * takes date, slot id, time and availability from the slot with the same availability id;
     * other non-package beans do the same but with amount "0" and their package code. A PACKAGE
     * bean gets an undated line under its package code. type 2 marks every line "Completed", and
     * an empty slot list returns "".
     */
    public static  String constructJSON(ArrayList<TestBean> testBean,ArrayList<SlotBean> slotBean,int type){
        Log.w("UTIO CONSTRUCT JSON1 ","LEVEL 1 "+Converter.convertTestBeansToJson(testBean));
        Log.w("UTIO CONSTRUCT JSON2 ","LEVEL 2 "+Converter.convertslotBeansToJson(slotBean));
        Log.e("CCCOstr ","JJSOn "+testBean.size());
        ArrayList<JSONObject> objList= new ArrayList<>();
        ArrayList<String> objString= new ArrayList<>();
        ArrayList<TestBean> newTest= new ArrayList<>(testBean.size());

        // One JSONObject is refilled for every line, so objList holds the same object many times.
        // objString keeps a text snapshot of each line, and the output is built from those
        // snapshots.
        JSONObject jsonObject= new JSONObject();
        JSONArray arrayList= new JSONArray();
        int len=testBean.size();
        Log.w("UTIO CONSTRUCT JSON10 ","LEVEL 10 "+len);
        String result="";
        if(slotBean.size()!=0){
            String arrListStr="";

            boolean flag=false;

            int i=0;

            for ( i=0;i<testBean.size();i++) {
                Log.w("UTIO CONSTRUCT JSON3 ", "LEVEL 3 " + flag + "\n" + i + "\n" + testBean.get(i).getTYPE());
                Log.w("UTIO CONSTT JSON3.12 ", "LEVEL 3.12 " + testBean.get(i).getTestCode() + "\n" + testBean.get(i).getAvailability_id());

                if(!flag) {
                    if (!testBean.get(i).getTYPE().equalsIgnoreCase("PACKAGE")) {
                        for (int j = 0; j < slotBean.size(); j++) {
                            Log.w("UTIO CONSTRUCT JSON4 ", "LEVEL 4 "  + flag + "\n" + i + "\n" + j);
                            Log.w("UTIO CONSTRUCT JSON5 ", "LEVEL 5 " +testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getAvailability_id());
                            Log.w("UTIO CONSTRUCT JSON105 ", "LEVEL 105 " +slotBean.get(j).getSchedule_date()+ "\n" +slotBean.get(j).getSchedule_time());
                            // A slot whose date and time are both null, both empty, or either set
                            // to "-" sets flag. The current bean still finishes its slot loop, and
                            // the scan stops at the next bean.
                            if(slotBean.get(j).getSchedule_date()==null && slotBean.get(j).getSchedule_time()==null)
                            {
                                Log.w("UTIO CONSTRUCT JSON15 ", "LEVEL 15 " +testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getAvailability_id());
                                flag = true;
                            }else if (!slotBean.get(j).getSchedule_date().equalsIgnoreCase("") || !slotBean.get(j).getSchedule_time().equalsIgnoreCase("")) {
                                if (!slotBean.get(j).getSchedule_date().equalsIgnoreCase("-") && !slotBean.get(j).getSchedule_time().equalsIgnoreCase("-")) {
                                    // Slot and bean are linked only by availability id. The first
                                    // usable slot with the same id is used, and the slot loop
                                    // stops.
                                    if (testBean.get(i).getAvailability_id() == slotBean.get(j).getAvailability_id()) {

                                        Log.w("UTIO CONSTRUCT JSON6(b) ", "LEVEL 6 " + testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getAvailability_id());

                                        if (testBean.get(i).getTYPE().equalsIgnoreCase("TEST")) {
                                            Log.w("Inside test ", "imside test ");
                                            try
                                            {
                                                jsonObject.put("tc", testBean.get(i).getTestCode());
                                                jsonObject.put("pc", "");
                                                jsonObject.put("sc", testBean.get(i).getSubcategoryCode());

                                                jsonObject.put("amt", testBean.get(i).getTestAmt());
                                                jsonObject.put("date", slotBean.get(j).getSchedule_date());
                                                jsonObject.put("sloid",String.valueOf(slotBean.get(j).getSlotid()));
                                                jsonObject.put("ac",String.valueOf(testBean.get(i).getAvailability_id()));


                                                // type 2 marks the line "Completed"; other types
                                                // leave ts empty.
                                                if(type==2){
                                                    jsonObject.put("ts","Completed");
                                                }
                                                else {
                                                    jsonObject.put("ts","");
                                                }
                                                jsonObject.put("sn", slotBean.get(j).getSchedule_time());

                                                objList.add(jsonObject);
                                                objString.add(jsonObject.toString());
                                                Log.w("sdcsd ", "sdcsd " + i + "\n" + objList.toString() + "\n" + objString.toString());

                                                Log.w("final tb test ", "final tb test " + i);


                                                // The output text is captured only while handling
                                                // the last bean, so it holds all the lines only if
                                                // that bean added one.
                                                if (i == len - 1) {
                                                    Log.w("asd", "sd");
                                                    arrayList.put(objList);
                                                    arrListStr = objString.toString();

                                                    // ArrayList's toString joins the snapshots as "[a,
                                                    // b]", and double quotes become single quotes:
                                                    // [{"tc":"T1"}] turns into [{'tc':'T1'}].
                                                    arrListStr = arrListStr.replaceAll("\"", "'");
                                                    Log.w("OOBB ", "OOObb" + arrListStr.toString());
                                                }
                                            }catch (JSONException e){
                                                Log.w("JJJSon ", "EXccdc " + e);
                                            }
                                        } else if(!testBean.get(i).getTYPE().equalsIgnoreCase("PACKAGE")){
                                            // Reached for non-package beans of another type, such
                                            // as the "PackageTest" beans made by
                                            // onlyPackageDataExtractTest. These lines carry amount
                                            // "0" and their package code in pc.
                                            Log.w("Inside so,epothe  ", "imside sefsecsc ");

                                            try {
                                                jsonObject.put("tc", testBean.get(i).getTestCode());
                                                jsonObject.put("pc", testBean.get(i).getPackage_code());
                                                jsonObject.put("sc", testBean.get(i).getSubcategoryCode());

                                                jsonObject.put("amt", "0");
                                                jsonObject.put("date", slotBean.get(j).getSchedule_date());
                                                jsonObject.put("sloid",String.valueOf(slotBean.get(j).getSlotid()));
                                                jsonObject.put("ac",String.valueOf(testBean.get(i).getAvailability_id()));


                                                if(type==2){
                                                    jsonObject.put("ts","Completed");
                                                }
                                                else {
                                                    jsonObject.put("ts","");
                                                }
                                                jsonObject.put("sn", slotBean.get(j).getSchedule_time());


                                                Log.w("put JSON ", "Sub Cate " + jsonObject.toString());

                                                objList.add(jsonObject);
                                                objString.add(jsonObject.toString());
                                                Log.w("GEBERAl aAARRa ", "LIST " + objString.toString());
                                                Log.w("final tb ads ", "final tb scd " + i);
                                                if (i == len - 1) {
                                                    Log.w("asd", "sd");
                                                    arrayList.put(objList);
                                                    arrListStr = objString.toString();

                                                    arrListStr = arrListStr.replaceAll("\"", "'");
                                                    Log.w("OOBB ", "OOObb" + arrListStr.toString());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                    }
                                }
                                else {

                                    Log.w("UTIO CONSTRUCT JSON25 ", "LEVEL 25 " + testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getSchedule_date());
                                    Log.w("UTIO CONSTRUCT JSON6(a) ", "LEVEL 6 " + testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getSchedule_time());
                                    flag = true;
                                }
                            }
                            else {
                                Log.w("UTIO CONSTRUCT JSON35 ", "LEVEL 35 " +testBean.get(i).getAvailability_id() + "\n" + slotBean.get(j).getAvailability_id());
                                flag = true;
                            }
                        }
                    }
                    else {


                        Log.w("Inside package ", "imside package ");

                        try {
                            // A package line has no schedule: empty date, availability and time,
                            // and slot id 0 stored as a number rather than as text.
                            jsonObject.put("tc", testBean.get(i).getPackage_code());
                            jsonObject.put("pc", "");
                            jsonObject.put("sc",testBean.get(i).getSubcategoryCode());


                            jsonObject.put("amt", testBean.get(i).getTestAmt());
                            jsonObject.put("date","");
                            jsonObject.put("sloid",0);
                            jsonObject.put("ac","");

                            if(type==2){
                                jsonObject.put("ts","Completed");
                            }
                            else {
                                jsonObject.put("ts","");
                            }
                            jsonObject.put("sn", "");

                            objList.add(jsonObject);
                            objString.add(jsonObject.toString());

                            Log.w("final package ads ", "final tb pckGE   " + i);
                            if (i == len - 1) {
                                Log.w("asd", "sd");
                                arrayList.put(objList);
                                arrListStr = objString.toString();

                                arrListStr = arrListStr.replaceAll("\"", "'");
                                Log.w("OOBB ", "OOObb" + arrListStr.toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.w("General AAAA ", "LLLSUT " + objString.toString());

                    }
                }
                else{

                    // a slot without usable date or time stops the scan; the result stays empty
                    break;

                }
                result="";
            }

            // only a scan over all tests returns the collected entries
            if (i >= testBean.size()) {
                result = arrListStr;
            }
        }

        Log.w("JOSN ","ARRAY 11132 "+objList.toString()+"\n"+result);
        return result;
    }




    /**
     * Rebuilds StaticValues.categorySplit so that entry s lists, comma-joined and without repeats,
     * the subcategory names of every bean whose availability id equals intAvailID[s]. Beans
     * (5,"Blood"), (5,"Urine") and (7,"Xray") with ids [5,7] give ["Blood,Urine","Xray"].
     */
    public  static void categoryNameConstruction(Activity activity, ArrayList<TestBean> selectedTestBeans, ArrayList<Integer> intAvailID, int type){
        ArrayList<TestBean> newTest= new ArrayList<>();


        StringBuilder builder = new StringBuilder();
        StaticValues.categorySplit.clear();
        for (int s = 0; s < intAvailID.size(); s++) {
            // The builder is reused for every id, so it is emptied before each one.
            builder.setLength(0);
            for (int i = 0; i < selectedTestBeans.size(); i++) {

                if (selectedTestBeans.get(i).getAvailability_id()==(intAvailID.get(s))) {

                    if (builder.length() > 0) {
                        if (builder.indexOf(selectedTestBeans.get(i).getSubcategoryName()) == -1) {
                            builder.append(",");
                            builder.append(selectedTestBeans.get(i).getSubcategoryName());
                        }
                    } else {
                        builder.append(selectedTestBeans.get(i).getSubcategoryName());
                    }

                }

            }
            StaticValues.categorySplit.add(s, builder.toString());

        }
        Log.w("Stata ","Cate Split "+StaticValues.categorySplit.toString() + "\n" +StaticValues.categorySplit.size());
    }

    /**
     * Builds one SlotBean per id in intAvailID from the first bean with that id. It copies that
     * bean's date, time and slot id, names the slot with categorySplit[s] and marks availExists
     * true. If that first bean is a PACKAGE, no slot is made for the id, because the search stops
     * there either way.
     */
    public  static ArrayList<SlotBean> slotBeanDescConstruction(Activity activity, ArrayList<TestBean> selectedTestBeans, ArrayList<Integer> intAvailID, int type){

        Log.w("Imside slotBeanBc ","CateSplit "+StaticValues.categorySplit.toString());

        Log.e("ejjefj2134r ","fer443 "+selectedTestBeans.size()+"\n"+Converter.convertTestBeansToJson(selectedTestBeans));
        ArrayList<SlotBean> slotBean = new ArrayList<SlotBean>();

        SlotBean slotBean1 = null;
        for (int s = 0; s < intAvailID.size(); s++) {

            for (int i = 0; i < selectedTestBeans.size(); i++) {
                Log.e("ejjefj2134r ", "fer443 " + selectedTestBeans.get(i).getTYPE() + "\n" + selectedTestBeans.get(i).getAvailability_id());

                if (selectedTestBeans.get(i).getAvailability_id()==(intAvailID.get(s))) {

                // categorySplit must have been built for the same id list; otherwise get(s) reads
                // a name for a different id or throws.
                Log.w("Imside slotBeanBc2 ","CateSplit2 "+String.valueOf(intAvailID.get(s))+"\n"+StaticValues.categorySplit.get(s));

                    slotBean1 = new SlotBean();
                    slotBean1.setAvailability_id(intAvailID.get(s));
                    slotBean1.setSchedule_date(selectedTestBeans.get(i).getSchedule_date());
                    slotBean1.setSchedule_time(selectedTestBeans.get(i).getSchedule_time());
                    slotBean1.setCategoryname(StaticValues.categorySplit.get(s));
                    slotBean1.setAvailExists(true);
                    slotBean1.setSlotid(selectedTestBeans.get(i).getSlotid());
                    if(!selectedTestBeans.get(i).getTYPE().equalsIgnoreCase("PACKAGE"))
                    {
                        slotBean.add(slotBean1);
                    }
                    break;
                }

            }

        }

        Log.w("slslslssl ","CCCNNNNNNAA "+Converter.convertslotBeansToJson(slotBean));
        Log.w("Stata ","Cate Split "+StaticValues.categorySplit.toString() + "\n" +StaticValues.categorySplit.size());
        return slotBean;

    }


    /**
     * Logs jsonStr in 1000-character pieces so long text is not cut by Logcat's per-message limit,
     * then returns it unchanged. 2500 characters give the pieces [0,1000), [1000,2000) and
     * [2000,2500). A length that is a multiple of 1000 ends with one empty piece.
     */
    public static String logFile(String jsonStr)
    {
        Log.w("inside Logfile","Data "+";");
        final int chunkSize = 1000;
        for (int i = 0; i <= jsonStr.length()/chunkSize; i++) {
            int start = i * chunkSize;
            int end = (i+1) * chunkSize;
            end = end > jsonStr.length() ? jsonStr.length() : end;
            Log.v("arraylistvp2..", jsonStr.substring(start, end));
        }
        return jsonStr;
    }

    /**
     * Attaches to each package the tests whose package code matches it, converted to PackageTest
     * through JSON. full is the same list object as pckTestBean, so the caller's list is changed
     * in place. A package with no matching tests keeps whatever test list it had.
     */
    public static ArrayList<TestBean> insertTestInAppropriatePackage(ArrayList<TestBean> testBeans, ArrayList<TestBean> pckTestBean)
    {

        ArrayList<TestBean> full= pckTestBean;
        Log.e("T&P12333 ","T&P1233 "+testBeans.size()+" , "+pckTestBean.size());

        for(int j=0;j<pckTestBean.size();j++)
        {

            ArrayList<PackageTest> packageTest= new ArrayList<>();
            for(int i=0;i<testBeans.size();i++)
            {
                if(testBeans.get(i).getPackage_code().equalsIgnoreCase(pckTestBean.get(j).getPackage_code()))
                {
                    testBeans.get(i).setSubcategoryName(testBeans.get(i).getSubcategoryName());
                    testBeans.get(i).setSubcategoryCode(testBeans.get(i).getSubcategoryCode());
                    packageTest.add(Converter.convertJsonToPackageTest(Converter.convertTestBeanToJson(testBeans.get(i))));
                    // The same growing list is set again after each match; its final value holds
                    // all matches for this package.
                    full.get(j).setPackageTests(packageTest);

                }
            }

        }

        Log.e("FULL-->> ","Full-->> "+full.size());

        return full;
    }
    /**
     * Returns a new list with all package beans first, then all normal beans; neither input is
     * changed.
     */
    public static ArrayList<TestBean> filteredTestBean(ArrayList<TestBean> packageTestBean, ArrayList<TestBean> normalTestBeans) {
        ArrayList<TestBean> flitereTestBean=new ArrayList<>();
        Log.w("filteredFinalTestBean1 ","filteredFinalTestBean2 "+ Converter.convertTestBeansToJson(packageTestBean));
        Log.w("filteredFinalTestBean3 ","filteredFinalTestBean4 "+Converter.convertTestBeansToJson(normalTestBeans));

        flitereTestBean.addAll(packageTestBean);
        flitereTestBean.addAll(normalTestBeans);
        Log.w("filteredFinalTestBean5 ","filteredFinalTestBean6 "+Converter.convertTestBeansToJson(flitereTestBean));
        return flitereTestBean;
    }
    /**
     * Expands each package's test_details text, a comma-separated series of JSON objects without
     * brackets, into TestBeans of type "PackageTest" with amount "0" and the package's code. A
     * JSON error stops that package's expansion but keeps the entries already added, and the next
     * package is still processed.
     */
    public static ArrayList<TestBean> onlyPackageDataExtractTest(Activity activity, ArrayList<TestBean> pckTestBean)
    {
        ArrayList<TestBean> resultTest=new ArrayList<>();
        Log.w("Bef Extract TC ","Check size "+pckTestBean.size());
        TestBean tb=null;
        for(int j=0;j<pckTestBean.size();j++)
        {
            JSONArray jsonArray=null;
            try{
                // Wrapping the text in brackets turns {…},{…} into a JSON array that can be
                // parsed.
                String jsonArrayStr="["+pckTestBean.get(j).getTest_details().trim()+"]";
                Log.w("JSON Array ","Attach "+jsonArrayStr);

                jsonArray = new JSONArray(jsonArrayStr);
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String testcode=jsonObject.getString("test_code");
                    String subCat=jsonObject.getString("sub_category");
                    String availability=jsonObject.getString("availability");
                    String subCatName=jsonObject.getString("sub_category_name");

                    tb= new TestBean();


                    tb.setTestCode(testcode);
                    // availability must be numeric text. Otherwise Integer.parseInt throws
                    // NumberFormatException, which the JSONException handler does not catch.
                    tb.setAvailability_id(Integer.parseInt(availability));
                    tb.setSubcategoryCode(subCat);
                    tb.setSubcategoryName(subCatName);
                    tb.setTestAmt("0");
                    tb.setPackage_code(pckTestBean.get(j).getPackage_code());
                    tb.setType("PackageTest");
                    resultTest.add(tb);
                }
            }
            catch (JSONException e)
            {
                Log.d("FETCH ","JSON EXC "+e.toString());
            }
            Log.w("Combined final ","array list "+resultTest.size());

        }

        return resultTest;
    }



    /**
     * Like slotBeanDescConstruction, but the new slots are appended to the list stored under
     * SlotBeanStore, or to an empty list when nothing is stored. The combined list is returned and
     * not saved back.
     */
    public  static ArrayList<SlotBean> slotBeanDescConstructionDUMMY(Activity activity, ArrayList<TestBean> selectedTestBeans, ArrayList<Integer> intAvailID, int type){
        Log.w("Imside slotBeanBc ","CateSplit "+StaticValues.categorySplit.toString());

        Log.e("ejjefj2134r ","fer443 "+selectedTestBeans.size());
        ArrayList<SlotBean> arrayBean=new ArrayList<SlotBean>();
        String s=retrieveFromSharedPrefrenceS(activity,"SlotBeanStore");
        // "[]" gives Converter a valid empty array when nothing has been stored.
        if(s==null || s.equalsIgnoreCase(""))
        {
            s="[]";
        }
        ArrayList<SlotBean> storedBean=Converter.convertJsonToslotBeans(s);
        if(storedBean.size()==0)
        {
            for(int i = 0; i< selectedTestBeans.size(); i++){

            }
        }

        SlotBean slotBean1 = null;
        for (int s1 = 0; s1 < intAvailID.size(); s1++) {

            for (int i = 0; i < selectedTestBeans.size(); i++) {
                Log.e("ejjefj2134r ", "fer443 " + selectedTestBeans.get(i).getTYPE() + "\n" + selectedTestBeans.get(i).getAvailability_id());

                if (selectedTestBeans.get(i).getAvailability_id()==(intAvailID.get(s1))) {


                    Log.w("Imside slotBeanBc2 ","CateSplit2 "+String.valueOf(intAvailID.get(s1))+"\n"+StaticValues.categorySplit.get(s1));

                    slotBean1 = new SlotBean();
                    slotBean1.setAvailability_id(intAvailID.get(s1));
                    slotBean1.setSchedule_date(selectedTestBeans.get(i).getSchedule_date());
                    slotBean1.setSchedule_time(selectedTestBeans.get(i).getSchedule_time());
                    slotBean1.setCategoryname(StaticValues.categorySplit.get(s1));
                    slotBean1.setAvailExists(true);
                    slotBean1.setSlotid(selectedTestBeans.get(i).getSlotid());
                    if(!selectedTestBeans.get(i).getTYPE().equalsIgnoreCase("PACKAGE"))
                    {
                        storedBean.add(slotBean1);
                    }
                    break;
                }

            }

        }

        Log.w("slslslssl ","CCCNNNNNNAA "+Converter.convertslotBeansToJson(storedBean));
        Log.w("Stata ","Cate Split "+StaticValues.categorySplit.toString() + "\n" +StaticValues.categorySplit.size());
        return storedBean;

    }



	/**
	 * Merges the tests into slots keyed by availability id, starting from the list under
	 * SlotBeanStore, and saves the result under SlotData, a different key. The first test always
	 * adds a new slot. Each later test either adds its subcategory to the slot with the same id
	 * or, if none matches, adds a new slot. From an empty store, tests (5,"Blood"), (5,"Urine")
	 * and (7,"Xray") give (5,"Blood,Urine") and (7,"Xray").
	 */
	public static ArrayList<SlotBean> descBottomSheetDataToLoad(final Activity activity, ArrayList<TestBean> testBeans) {

		Log.w("bottom sheet ", "testbean list"+Converter.convertTestBeansToJson(testBeans));
		String slotString = retrieveFromSharedPrefrenceS(activity, "SlotBeanStore");
		Log.e("slotdata ", "slot data "+slotString);
		if (slotString == null || slotString.equalsIgnoreCase("")){
			slotString = "[]";
		}
		ArrayList<SlotBean> slotBeans = Converter.convertJsonToslotBeans(slotString);
		Log.e("slotdata1 ", "slot data1 "+slotBeans.size());

		for (int i=0;i < testBeans.size();i++){

			if (i>0){
				Log.w("> 0- check", "slotbeansd "+slotBeans.size());

				for (int j=0;j < slotBeans.size();j++) {
					StringBuilder multipleCategories = new StringBuilder();
					if (slotBeans.get(j).getAvailability_id() == (testBeans.get(i).getAvailability_id())) {

						// merging category with ,
						if (!slotBeans.get(j).getCategoryname().equalsIgnoreCase("")) {
							multipleCategories.append(slotBeans.get(j).getCategoryname());
						} else {
							slotBeans.get(j).setCategoryname(testBeans.get(i).getSubcategoryName());
						}

						Log.w("CCCNN ", "CCCNNN " + multipleCategories.toString());
						if (multipleCategories.length() > 0) {
							// The name is appended only if it is not already a substring of the
							// slot's list.
							if (multipleCategories.indexOf(testBeans.get(i).getSubcategoryName()) == -1) {
								multipleCategories.append(",");
								multipleCategories.append(testBeans.get(i).getSubcategoryName());
							}
						}
						slotBeans.get(j).setCategoryname(multipleCategories.toString());
						break;
					} else {
						// A new slot is added only after the last stored slot has also failed to
						// match.
						if (j == slotBeans.size()-1) {
							SlotBean slotBean = new SlotBean();
							slotBean.setCategoryname(testBeans.get(i).getSubcategoryName());
							slotBean.setAvailability_id(testBeans.get(i).getAvailability_id());
							// When both date and time are null they become empty strings; if only
							// one is null, both are copied as they are.
							if (testBeans.get(i).getSchedule_date() == null && testBeans.get(i).getSchedule_time() == null) {
								slotBean.setSchedule_date("");
								slotBean.setSchedule_time("");
							} else {
								slotBean.setSchedule_date(testBeans.get(i).getSchedule_date());
								slotBean.setSchedule_time(testBeans.get(i).getSchedule_time());
							}

							slotBeans.add(slotBean);
						}
					}
				}
			}else {


				SlotBean slotBean = new SlotBean();
				slotBean.setCategoryname(testBeans.get(i).getSubcategoryName());
				slotBean.setAvailability_id(testBeans.get(i).getAvailability_id());
				if (testBeans.get(i).getSchedule_date() == null && testBeans.get(i).getSchedule_time() == null){
					slotBean.setSchedule_date("");
					slotBean.setSchedule_time("");
				}else {
					slotBean.setSchedule_date(testBeans.get(i).getSchedule_date());
					slotBean.setSchedule_time(testBeans.get(i).getSchedule_time());
				}
				slotBeans.add(slotBean);

			}
		}

		storedIntoSharedPreference(activity, "SlotData", Converter.convertslotBeansToJson(slotBeans));
		Log.w("Chekc Slot ", "bean size "+Converter.convertslotBeansToJson(slotBeans)+"\n"+slotBeans.size());

		return slotBeans;
	}

	/**
	 * Reads the single-quoted JSON text under "sch_slot", marks every entry with ts "Completed",
	 * and returns it re-encoded with single quotes. On a JSON error it returns what was reached:
	 * "" when the outer object fails, or the double-quoted but unmarked text when the array fails.
	 */
	public static String fetchSch_slotFromJSONObject(String packageDetailsBeanJSON) {

		String initialJSONStr = "", sch_slot_Str = "", finalSch_slotJSONStr = "";
		try {
			JSONObject jsonObject = new JSONObject(packageDetailsBeanJSON);
			initialJSONStr = jsonObject.getString("sch_slot");
			sch_slot_Str = utilInterchangeSingleToDoubleQuotes(initialJSONStr);
			finalSch_slotJSONStr = sch_slot_Str;
			Log.d("extract ", "slot data "+ sch_slot_Str);
			JSONArray sch_slot_ja = new JSONArray(sch_slot_Str);

			for (int i=0;i<sch_slot_ja.length();i++){
				JSONObject sch_slot_jo = new JSONObject();
				sch_slot_jo = sch_slot_ja.getJSONObject(i);
				// getJSONObject returns the element stored in the array, so this put changes the
				// array itself.
				sch_slot_jo.put("ts","Completed");
			}
			Log.e("FFINAL ", "JSON AR "+sch_slot_ja.toString());

			finalSch_slotJSONStr = sch_slot_ja.toString();

			// The text goes back to single quotes, the form that the order payloads in this class
			// use.
			finalSch_slotJSONStr = finalSch_slotJSONStr.replaceAll("\"","'");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return finalSch_slotJSONStr;
	}

	/**
	 * Swaps every single quote for a double quote, including any inside a value.
	 */
	public static String utilInterchangeSingleToDoubleQuotes(String sch_slot_Str) {
		return sch_slot_Str.replaceAll("'","\"");
	}

	/**
	 * Keeps the slots whose start time, the text before the first "-", is later than now. The
	 * format uses a dot, so slots must read like "09.30 AM - 10.30 AM". Both times parse onto the
	 * same epoch day, so only the time of day counts.
	 */
	public static ArrayList<String> filterTimeSlot(ArrayList<String> arrayList_ts)
	{
		ArrayList<String> resultArrayList_ts = new ArrayList<>();
		Date dateCurrentHrMin = null;
		Date dateTimeSlot = null;
		String regex = "\\-";
		String[] arr_strTokens = null;
		String leftTimeSlot = null;
		String hhmmCurrent = null;
		String timeSlot = null;
		SimpleDateFormat sdfCurrent = new SimpleDateFormat("hh.mm a");
		Calendar now = Calendar.getInstance();

		Log.w("sdfsd ", "dsfvcdfv "+now.get(Calendar.DATE));

		if (now.get(Calendar.AM_PM) == Calendar.AM) {
			Log.w("now.get hr ", "get hr " + now.get(Calendar.HOUR) + ":" + "AM");
			Log.w("now.get min ", "now.get hr " + now.get(Calendar.MINUTE) + ":" + "AM");
			// Calendar.HOUR runs from 0 to 11, so 3:07 PM is written "03.07 PM" and 12:05 PM is
			// written "00.05 PM".
			hhmmCurrent = String.format("%02d.%02d", now.get(Calendar.HOUR), now.get(Calendar.MINUTE)) +" AM";
			Log.w("get in hh:MM ", "hh:mm "+hhmmCurrent);
		}else {
			Log.w("now.get pm hr ", "get pm hr " + now.get(Calendar.HOUR) + ":" + "PM");
			Log.w("now.get pm min ", "get pm min  " + now.get(Calendar.MINUTE) + ":" + "PM");
			hhmmCurrent = String.format("%02d.%02d", now.get(Calendar.HOUR), now.get(Calendar.MINUTE)) +" PM";
			Log.w("get in hh:MM ", "hh:mm "+hhmmCurrent);
		}

		Log.w("Timeslot ", "TimeSlot " + arrayList_ts.toString());
		for (int i = 0; i < arrayList_ts.size(); i++) {
			arr_strTokens = arrayList_ts.get(i).split(regex);
			Log.w("Fetch left time ", "LT " + arr_strTokens[0].trim());
			leftTimeSlot = arr_strTokens[0];

			// The marker is moved to the end of the start text, as in filterTime: "09.30 AM "
			// becomes "09.30  AM".
			if (leftTimeSlot.contains("AM")) {

				String T = leftTimeSlot.replace("AM", "");
				timeSlot = T + "AM";

				Log.w("qdqqasd AM ", "scscsc 1 " + T + "\n" + timeSlot);

			}else if (leftTimeSlot.contains("am")) {

				String T = leftTimeSlot.replace("am", "");
				timeSlot = T + "am";

				Log.w("qdqqasd am ", "scscsc 2 " + T + "\n" + timeSlot);

			}else if (leftTimeSlot.contains("PM")) {

				String T = leftTimeSlot.replace("PM", "");
				timeSlot = T + "PM";

				Log.w("qdqqasd PM ", "scscsc 3 " + T + "\n" + timeSlot);

			}else if (leftTimeSlot.contains("pm")) {

				String T = leftTimeSlot.replace("pm", "");
				timeSlot = T + "pm";

				Log.w("qdqqasd pm ", "scscsc 4 " + T + "\n" + timeSlot);

			}
			try {
				Log.w("SFD ", "SDF "+sdfCurrent.toString()+"\n"+hhmmCurrent);
				String time = sdfCurrent.format(new Date()).toString();
				System.out.println("Current time in AM/PM: " + time);

				dateTimeSlot =  sdfCurrent.parse(timeSlot);
				dateCurrentHrMin =  sdfCurrent.parse(hhmmCurrent);

			} catch (ParseException e) {
				Log.w("e", "e "+e.toString());
			}

			Log.w("before filetr ", "before filter "+dateTimeSlot+"\n"+dateCurrentHrMin);
			// Only strictly later slots are kept; a slot starting in the current minute is
			// dropped.
			if (dateTimeSlot.after(dateCurrentHrMin)) {
				resultArrayList_ts.add(arrayList_ts.get(i));
			}
		}


		Log.w("aasxasxa ", "scscasx " + resultArrayList_ts.toString());
		return resultArrayList_ts;
	}

	/**
	 * Compares StaticValues.findDate, stored as yyyy-MM-dd, with today at midnight and only logs
	 * the outcome: 1 when they are the same day, 2 otherwise. Nothing is returned or stored.
	 */
	public static void compareDatesToCheckToday() {

		SimpleDateFormat sdfSource = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateNow = null, findDate = null;
		String formattedFindDate = null;


        String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

		Log.w("Cur ", "DT "+currentDate);


		Log.i("Before compare dates ","check current Date "+StaticValues.findDate);

		try {

			// Parsing yyyy-MM-dd and then reformatting gives the dd/MM/yyyy form used for logging.
			findDate = sdf.parse(StaticValues.findDate);
			formattedFindDate = sdfSource.format(findDate);

			dateNow = sdfSource.parse(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Log.i("to compare ","dates " +new Date()+"\n"+ findDate + "\n" +formattedFindDate+"\n"+ formattedFindDate);

		 Log.e("to compare ", "dates " + dateNow.compareTo(findDate));
		 Log.i("to compare2 ", "dates2 " + (dateNow.compareTo(findDate) == 0 ? 1 : 2));

	}

	/**
	 * Splits day/month/year text on "/" into {day, month, year}, keeping the month 1-based as
	 * written. A part that is not a number throws NumberFormatException, fewer than three parts
	 * throw ArrayIndexOutOfBoundsException, and extra parts are ignored.
	 */
	public static int[] setDateInCalendar(String toSetDate) {
		String dateStr = toSetDate;
		String dateStrArr[] = dateStr.split("/");

		int dateStrInt[] = new int[3];

		dateStrInt[0]= Integer.parseInt(dateStrArr[0]);
		dateStrInt[1]= Integer.parseInt(dateStrArr[1]);
		dateStrInt[2]= Integer.parseInt(dateStrArr[2]);

		return dateStrInt;
	}

	/**
	 * Builds the slot-search request for one slot and hands it to the activity:
	 * CreateNewScreenModified.checkOnline for activityType 1, and DescrpAct.checkOnline for
	 * anything else. The payload carries the availability id, StaticValues.findDate, the pincode
	 * and the branch id, with docid and gender sent as the text "null".
	 */
	public static void jsonRequestOnCategory(Activity activity, int activityType, int slotPosition, SlotBean slotBean) {

		Log.e("JSON Request ","oncategory"+activityType+"\n"+slotPosition+"\n"+slotBean.getAvailability_id()+"\n"+StaticValues.findDate);

		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("availabilityid", slotBean.getAvailability_id());
			jsonObject.put("schdate", StaticValues.findDate);
			jsonObject.put("docid", "null");
			jsonObject.put("gender", "null");
			jsonObject.put("pincode",StaticValues.pincodeEntered);
			// StaticValues.branch must hold digits. Otherwise Integer.parseInt throws
			// NumberFormatException, which the JSONException handler does not catch.
			jsonObject.put("branchid",Integer.parseInt(StaticValues.branch));

		}catch(JSONException je){
			je.printStackTrace();
		}
		Log.w("Activity ", "Redirection "+activityType);
		if (activityType == 1){
			// Create Modified
			Log.w("Activity1 ", "Redirection1 "+activityType);
			((CreateNewScreenModified) activity).checkOnline(jsonObject.toString(),true,slotPosition);
		}else{
			// Desc Activity
			Log.w("Activity2 ", "Redirection2 "+activityType);
			((DescrpAct) activity).checkOnline(10,jsonObject.toString(), slotPosition);
		}

		Log.i("JSONREQUEST ","INSTRING "+jsonObject.toString());
	}

	/**
	 * Moves to the next slot that still lacks a date or time and requests slots for it, skipping
	 * by recursion any slot that has both. It runs only while
	 * StaticValues.bottomNavigation0thPosition is 0. With slots s0, s1 (date and time set) and s2
	 * (no date), a call with position 0 skips s1 and requests s2. Past the last slot, any
	 * collected unavailable categories are reported through the activity's pendingTask.
	 */
	public static void slot0thPositionCheck(Activity activity, int slotPosition, ArrayList<SlotBean> slotBeans, int activityType) {

		Log.e("From 0th position ","slot size "+slotBeans.size()+"\n"+slotPosition+"\n"+activityType+"\n"+button.getVisibility());

		if (StaticValues.bottomNavigation0thPosition == 0) {

			// The slot just handled is skipped, and the search starts at the one after it.
			slotPosition++;
			Log.i("INS slot ","size " +slotPosition +" , "+slotBeans.size());
			if ((slotPosition) != slotBeans.size()){
				Log.i("INS slot1 ","size1 " +slotPosition +" , "+slotBeans.size());

				SlotBean toSetDateTime_forColor =  slotBeans.get(slotPosition);
				if (multipleRequestRestrictionCheckOnSlotAvailability(slotBeans,slotPosition,activityType)){

					jsonRequestOnCategory(activity, activityType, slotPosition, toSetDateTime_forColor);

				}else slot0thPositionCheck(activity, slotPosition, slotBeans, activityType);
			}else{

				// StaticValues.collectCategoryNameIfTimeSlotUnavailability holds the names of
				// categories that had no slots; an empty value ends the search quietly.
				if (!StaticValues.collectCategoryNameIfTimeSlotUnavailability.equalsIgnoreCase("")) {
					Log.e("CheckExistenceof4 ","unavilable timeslots for category4 " + StaticValues.collectCategoryNameIfTimeSlotUnavailability);
					if (activityType == 1) {    // Modified create
						((CreateNewScreenModified) activity).pendingTask("It looks like there are no time slots available for the chosen date in Category (" + StaticValues.collectCategoryNameIfTimeSlotUnavailability + ") . Please choose another date", "ok", "ok", 1);
						return;
					} else if (activityType == 2) {
						((DescrpAct) activity).pendingTask("It looks like there are no time slots available for the chosen date in Category (" + StaticValues.collectCategoryNameIfTimeSlotUnavailability + ") . Please choose another date", "ok", "ok", 1);
						return;
					}
				}
			}

		}
	}

	/**
	 * Writes the chosen date, time, time list, slot id and availability flag into the slot at
	 * slotPosition of the SlotBeanStore list, then saves the list back. The stored list must
	 * already contain that position.
	 */
	public static void setDateTimeIn0thPosition(Activity activity, int slotPosition, String schedule_date, String schedule_time, ArrayList<TimeBean> timeBeans, int slotId, boolean availExists) {

		Log.i("DATETIME 0th ", "POSI CHECK "+slotPosition+" , "+ schedule_date+" , "+schedule_time+" , "+timeBeans.size()+" , "+slotId);
		String slotString = retrieveFromSharedPrefrenceS(activity,"SlotBeanStore");
		ArrayList<SlotBean> slotBeans = Converter.convertJsonToslotBeans(slotString);

		slotBeans.get(slotPosition).setSchedule_date(schedule_date);
		slotBeans.get(slotPosition).setSchedule_time(schedule_time);
		slotBeans.get(slotPosition).setTimeBeans(timeBeans);
		slotBeans.get(slotPosition).setSlotid(slotId);
		slotBeans.get(slotPosition).setAvailExists(availExists);


		storedIntoSharedPreference(activity,"SlotBeanStore", Converter.convertslotBeansToJson(slotBeans));

		Log.w("Slotdatetime 0th  ", "position trigger "+Converter.convertslotBeansToJson(slotBeans));

		Log.e("11222 ", "111222 "+retrieveFromSharedPrefrenceS(activity,"SlotBeanStore"));
		Log.e("1111333 ", "1111333 "+retrieveFromSharedPrefrenceS(activity.getApplicationContext(),"SlotBeanStore"));
	}

	/**
	 * Fills the slot dialog's time field with the stored time list of the slot at slotPosition and
	 * sets the finish button. It uses Util.setScheduleTime and Util.button, so availabilityAlert
	 * must have run first.
	 */
	public static void setAdapterForTime(Activity activity, int slotPosition, int triggerState) {

    	AutoCompleteTextView setScheduleTime = Util.setScheduleTime;

		String slotString = retrieveFromSharedPrefrenceS(activity,"SlotBeanStore");
		ArrayList<SlotBean> slotBeans = Converter.convertJsonToslotBeans(slotString);

		Log.i("Schtime adapter ","Check "+ setScheduleTime.getText().toString()+" , "+slotPosition+" \n"+Converter.convertslotBeansToJson(slotBeans));


		// The time texts come from the slot's TimeBean list, turned into JSON and then back into
		// the "timeslots" strings.
		ArrayAdapter timeAdapter = new ArrayAdapter(activity,android.R.layout.simple_list_item_1,buildTimeSlotsForAdapter(Converter.converttimeBeansToJson(slotBeans.get(slotPosition).getTimeBeans())));

		// When a time is stored, the field gets the first offered slot unless
		// StaticValues.timeBeansCheck is set; updateDate clears that flag.
		if ((slotBeans.get(slotPosition).getSchedule_time() == null||slotBeans.get(slotPosition).getSchedule_time().equalsIgnoreCase("-")) ){

		}else {

			Log.i("Schtime no ", "Check " + setScheduleTime.getText().toString() + " , " + slotPosition + " \n" + Converter.convertslotBeansToJson(slotBeans)+"\n"+StaticValues.timeBeansCheck);

			if (StaticValues.timeBeansCheck == true){
				Log.e("NEEDed ", "NEEDed ");
			}else {
				Log.e("NONEED ", "NONEED ");
				// setting helping label as first slot
				setScheduleTime.setText((String) timeAdapter.getItem(0));}
		}

		setScheduleTime.setAdapter(timeAdapter);

		Log.d("AfterClick4 ", "Clicked " + setScheduleTime.getText().toString()+" , "+slotPosition+" \n"+Converter.convertslotBeansToJson(slotBeans));

		// With an empty time list, the done button shows only if the field already holds more than
		// five characters, such as a carried-over "10:00 AM"; otherwise it is hidden. When times
		// are available it always shows as done.
		if ((slotBeans.get(slotPosition).getTimeBeans().size()) == 0) {

			Log.e("finishbtn vis1 ","che1 "+slotBeans.get(slotPosition).getTimeBeans().size());

			Log.e("visiCheck BEF1  ","visiCheck BEF1 "+Util.button.getVisibility()+"\n"+ setScheduleTime.getText().toString().length());

			if (setScheduleTime.getText().toString().length() > 5) {

				Util.button.setVisibility(View.VISIBLE);
				Util.button.setText(activity.getResources().getString(R.string.getSlotsLabelDone));

			} else Util.button.setVisibility(View.GONE);

			Log.e("visiCheck AFT1  ","visiCheck AFT1 "+Util.button.getVisibility());

		}else {

			Log.e("finishbtn vis2 ","che2 "+slotBeans.get(slotPosition).getTimeBeans().size());

			Log.e("visiCheck BEF2  ","visiCheck BEF2 "+Util.button.getVisibility());
			Util.button.setText(activity.getResources().getString(R.string.getSlotsLabelDone));
			Util.button.setVisibility(View.VISIBLE);

			Log.e("visiCheck BEF2  ","visiCheck BEF2 "+Util.button.getVisibility());

		}


	}

	public static void setAdapterForTimeOnClick(Activity activity, int slotPosition, int triggerState) {

		AutoCompleteTextView setScheduleTime = Util.setScheduleTime;

		String slotString = retrieveFromSharedPrefrenceS(activity,"SlotBeanStore");
		ArrayList<SlotBean> slotBeans = Converter.convertJsonToslotBeans(slotString);

		Log.i("Schtime adapter ","Check "+ setScheduleTime.getText().toString()+" , "+slotPosition+" \n"+Converter.convertslotBeansToJson(slotBeans));

		setScheduleTime.setAdapter(new ArrayAdapter<String>(activity,android.R.layout.simple_list_item_1,buildTimeSlotsForAdapter(Converter.converttimeBeansToJson(slotBeans.get(slotPosition).getTimeBeans()))));


		Log.d("AfterClick4 ", "Clicked " + setScheduleTime.getText().toString()+" , "+slotPosition+" \n"+Converter.convertslotBeansToJson(slotBeans));

		if ((slotBeans.get(slotPosition).getTimeBeans().size()) == 0) {

			if (triggerState == 1) {    // Modified create
				((CreateNewScreenModified) activity).pendingTask("It looks like there are no time slots available for the chosen date in Category (" + slotBeans.get(slotPosition).getCategoryname()+ "). Please choose the another date", "ok", "ok", 1);
			}else if (triggerState == 2) {
				((DescrpAct) activity).pendingTask("It looks like there are no time slots available for the chosen date (" + slotBeans.get(slotPosition).getCategoryname() + "). Please choose the another date", "ok", "ok", 1);
			}

		} else  	setScheduleTime.showDropDown();

	}

	public static ArrayList<String> buildTimeSlotsForAdapter(String jsonString) {

		Log.w("inside buildtiimeslots ", "adapetr ");

		ArrayList<String> arrayList_finalTS = new ArrayList<>();
		JSONArray jsonArrayOfTimeSlots = null;
		JSONObject jsonObjOFTimeSlotsAR = null;
		try {

			jsonArrayOfTimeSlots = new JSONArray(jsonString);
			for (int i=0;i<jsonArrayOfTimeSlots.length();i++){
				jsonObjOFTimeSlotsAR = jsonArrayOfTimeSlots.getJSONObject(i);
				arrayList_finalTS.add(jsonObjOFTimeSlotsAR.getString("timeslots"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.w("inside buildtimeslots1 ", "adapetr2 "+arrayList_finalTS.toString());
		return arrayList_finalTS;
	}

    public static boolean multipleRequestRestrictionCheckOnSlotAvailability(ArrayList<SlotBean> slotBeans, int positionToSetDate, int triggerState) {

	    boolean triggerRequest = true;

		Log.e("MRRCSA1 ","MRRCSA1 "+slotBeans.size()+" , "+positionToSetDate+"\n"+slotBeans.get(positionToSetDate).getSchedule_date()+" , "+slotBeans.get(positionToSetDate).getSchedule_time()+" , "+slotBeans.get(positionToSetDate).getTimeBeans());
	    if((slotBeans.get(positionToSetDate).getSchedule_date()) == null || slotBeans.get(positionToSetDate).getSchedule_date().equalsIgnoreCase("") || slotBeans.get(positionToSetDate).getSchedule_date().equalsIgnoreCase("-") ){
	    	Log.e("MRRCSA2 ","MRRCSA2 "+slotBeans.size()+" , "+positionToSetDate+"\n"+slotBeans.get(positionToSetDate).getSchedule_date()+" , "+slotBeans.get(positionToSetDate).getSchedule_time()+" , "+slotBeans.get(positionToSetDate).getTimeBeans());
			Log.e("MRRCSA2.1 ", "MRRCSA2.1 " + triggerRequest);
			// allow

	    }else if((slotBeans.get(positionToSetDate).getSchedule_time())  == null || slotBeans.get(positionToSetDate).getSchedule_time().equalsIgnoreCase("") || slotBeans.get(positionToSetDate).getSchedule_time().equalsIgnoreCase("-")) {
			Log.e("MRRCSA3 ", "MRRCSA3 " + slotBeans.size() + " , " + positionToSetDate + "\n" + slotBeans.get(positionToSetDate).getSchedule_date() + " , " + slotBeans.get(positionToSetDate).getSchedule_time() + " , " + slotBeans.get(positionToSetDate).getTimeBeans());
			Log.e("MRRCSA3.1 ", "MRRCSA3.1 "  + triggerRequest);
			// allow

		}else {
			triggerRequest = false;
			Log.e("MRRCSA5 ","MRRCSA5 "+slotBeans.size()+" , "+positionToSetDate+"\n"+slotBeans.get(positionToSetDate).getSchedule_date()+" , "+slotBeans.get(positionToSetDate).getSchedule_time()+" , "+slotBeans.get(positionToSetDate).getTimeBeans());
			// disallow
			Log.e("MRRCSA5.1 ", "MRRCSA5.1 " + triggerRequest);

		}

    	return triggerRequest;
	}

	public static void RunAnimation(Activity activity,TextView textViewTobeAnimated) {
		Animation a = AnimationUtils.loadAnimation(activity, R.anim.textanimation);
		a.reset();
		textViewTobeAnimated.clearAnimation();
		textViewTobeAnimated.startAnimation(a);
	}





    public static void referralPendingTaskWithoutRequest(final Activity activity, AlertDialog dialog, String pageName, String button, ArrayList<CategoryList> referraldoctors, MainPageConnect mainPageConnect, String refrralview, int referralTextId) {
        Log.w("LOg out ", "main value " + button + "\n" + refrralview + " , " + referralTextId);
        showKeyboard(activity);
        if (dialogue != null) {
            dialogue.hide();
        }
        Log.d("Dia1 ", "check1 " + dialogue);
        dialogue = dialog;
        Log.d("Dia create1 ", "new1 " + dialogue);
        Log.e("CHCK ", "INF DL " + null + "\n" + null);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.referraldialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setView(view);
        Log.d("Dia2 ", "check2 " + dialogue);
        dialogue = alertDialog.show();
        Log.d("Dia create2 ", "new2 " + dialogue);
        final JSONObject jsonObject = new JSONObject();
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        editText.requestFocus();
        editText.setText(refrralview.trim());
        referralnotext = (TextView) view.findViewById(R.id.referralnotext);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.referralrecycler);
        Button okButton = (Button) view.findViewById(R.id.referralok);
        referrallayout = (LinearLayout) view.findViewById(R.id.referrallayout);
        TextView errorText = (TextView) view.findViewById(R.id.errorText);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dialog", "dismissed" + activity);
                closeKeyboard(activity);
            }
        });
        okButton.setText(button);
        okButton.setVisibility(View.GONE);
        dialogue.setCanceledOnTouchOutside(true);

        ReferralAdapter patientAdapter = null;
        Log.d("CL ", "CL " + referraldoctors.size() + " , " + editText.getText().toString() + " , " + editText.getText().toString().length());
        if (referraldoctors.size() == 0) {
            Log.d("CL0 ", "CL0 " + referraldoctors.size());
            referralnotext.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            Log.d("CLE ", "CLE " + referraldoctors.size());
            referralnotext.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.VISIBLE);
            ArrayList<CategoryList> selectedRefrrals = new ArrayList<>();
            Log.e("Referrer selected ", "data " + StaticValues.referralText);
            Log.e("Activity2 ", "activity2 " + activity + " , " + referralTextId);
            patientAdapter = new ReferralAdapter(activity, referraldoctors, dialogue, referralTextId, selectedRefrrals);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(patientAdapter);
            patientAdapter.notifyDataSetChanged();
        }
        final ReferralAdapter finalPatientAdapter = patientAdapter;

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                return false;
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("before text ", "change " + editText.getText().toString());
                int lengthOfEdit = editText.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = charSequence.toString();
                Log.w("my string ", "get string " + str);
                Log.w("str", "lower case " + str);
                if (referraldoctors.size() != 0) {
                    finalPatientAdapter.getFilter().filter(str);
                    finalPatientAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // search is sent after a delay of three seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (editable.length() > 2) {
                            try {
                                jsonObject.put("description", "%" + editable.toString().trim() + "%");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendRequest(activity, StaticValues.categoryList, jsonObject.toString(), mainPageConnect);
                        } else {
                            Log.w("less than 3", "no hit");
                        }
                    }
                }, 3000);
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                Log.w("key lis", "listener ");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    Log.e("event", "captured");
                    return false;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Log.e("Back event Trigered", "Back event");
                }
                return false;
            }
        });
        setTextViewTypeFaceB(new TextView[]{referralnotext}, activity);
        setTextViewTypeFaceR(new TextView[]{errorText}, activity);
        setEditTextTypeFaceR(new EditText[]{editText}, activity);
        setButtonTypeFaceB(new Button[]{okButton}, activity);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });

        dialogue.show();
    }


    public static void referralPendingTaskWithoutRequestModified(final Activity activity, AlertDialog dialog, String pageName, String button, ArrayList<CategoryList> referraldoctors, MainPageConnect mainPageConnect, String refrralview, int referralTextId) {
        Log.w("LOg out ", "main value " + button + "\n" + refrralview + " , " + referralTextId);
        showKeyboard(activity);
        referalAdapterModified = null;
        Log.d("Dia1 ", "check1 " + dialogue);
        dialogue = dialog;
        Log.d("Dia create1 ", "new1 " + dialogue);
        Log.e("CHCK ", "INF DL " + null + "\n" + null);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.referraldialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setView(view);
        Log.d("Dia2 ", "check2 " + dialogue);
        dialogue = alertDialog.show();
        Log.d("Dia create2 ", "new2 " + dialogue);
        final JSONObject jsonObject = new JSONObject();
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        editText.requestFocus();
        editText.setText(refrralview.trim());
        referralnotext = (TextView) view.findViewById(R.id.referralnotext);
        referralnotext.setText("Please enter atleast 3 characters");
        referralRecyclerViewModifies = (RecyclerView) view.findViewById(R.id.referralrecycler);
        Button okButton = (Button) view.findViewById(R.id.referralok);
        referrallayout = (LinearLayout) view.findViewById(R.id.referrallayout);
        TextView errorText = (TextView) view.findViewById(R.id.errorText);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dialog", "dismissed" + activity);
                closeKeyboard(activity);
            }
        });
        okButton.setText(button);
        okButton.setVisibility(View.GONE);
        dialogue.setCanceledOnTouchOutside(true);

        Log.d("CL ", "CL " + referraldoctors.size() + " , " + editText.getText().toString() + " , " + editText.getText().toString().length());
        Log.d("CL0 ", "CL0 " + referraldoctors.size());
        if (referraldoctors.size() == 0) {
            referralnotext.setVisibility(View.VISIBLE);
            referralRecyclerViewModifies.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            Log.d("CLE ", "CLE " + referraldoctors.size());
            if (editText.getText().toString().length() < 3) {
                Log.d("CLE ", "inside if " );
                referralnotext.setVisibility(View.VISIBLE);
                referralRecyclerViewModifies.setVisibility(View.GONE);
                referrallayout.setVisibility(View.GONE);
            } else {
                Log.d("CLE ", "inside else " );
                referralnotext.setVisibility(View.GONE);
                referralRecyclerViewModifies.setVisibility(View.VISIBLE);
                referrallayout.setVisibility(View.VISIBLE);
                ArrayList<CategoryList> selectedRefrrals = new ArrayList<>();
                Log.e("Referrer selected ", "data " + StaticValues.referralText);
                Log.e("Activity2 ", "activity2 " + activity + " , " + referralTextId);
                refershreferaladapter(activity, referraldoctors, referralTextId, referraldoctors);
            }
        }
        final ReferralAdapterModified finalPatientAdapter = referalAdapterModified;

        referralRecyclerViewModifies.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                return false;
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("before text ", "change " + editText.getText().toString());
                int lengthOfEdit = editText.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = charSequence.toString();
                Log.w("my string ", "get string " + str);
                Log.w("str", "lower case " + str);
                if (str.length() < 3) {
                    referralnotext.setVisibility(View.VISIBLE);
                } else {
                    if (referraldoctors.size() != 0) {
                        referralnotext.setVisibility(View.GONE);
                        if (finalPatientAdapter != null) {
                            finalPatientAdapter.getFilter().filter(str);
                            finalPatientAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (editable.length() == 3) {
                    referralnotext.setText("No data to show");
                    if (referraldoctors.size() == 0) {
                        referralnotext.setVisibility(View.GONE);
                        ProgressBar(activity);
                        try {
                            jsonObject.put("description", "%" + editable.toString().trim() + "%");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendRequest(activity, StaticValues.categoryList, jsonObject.toString(), mainPageConnect);

                    } else {
                        referralnotext.setVisibility(View.GONE);
                        try {
                            jsonObject.put("description", "%" + editable.toString().trim() + "%");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendRequest(activity, StaticValues.categoryList, jsonObject.toString(), mainPageConnect);
                    }
                } else if (editable.length() < 3) {
                    int moreChar = editable.length();
                    referralnotext.setText("Please enter atleast " + (3 - moreChar) + " more characters");
                    referralnotext.setVisibility(View.VISIBLE);
                    referralRecyclerViewModifies.setVisibility(View.GONE);
                    referrallayout.setVisibility(View.GONE);
                    Log.w("less than 3", "no hit");
                } else {
                    referralnotext.setText("No data to show");
                    referralnotext.setVisibility(View.GONE);
                    try {
                        jsonObject.put("description", "%" + editable.toString().trim() + "%");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendRequest(activity, StaticValues.categoryList, jsonObject.toString(), mainPageConnect);
                }
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                Log.w("key lis", "listener ");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    Log.e("event", "captured");
                    return false;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Log.e("Back event Trigered", "Back event");
                }
                return false;
            }
        });
        setTextViewTypeFaceB(new TextView[]{referralnotext}, activity);
        setTextViewTypeFaceR(new TextView[]{errorText}, activity);
        setEditTextTypeFaceR(new EditText[]{editText}, activity);
        setButtonTypeFaceB(new Button[]{okButton}, activity);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });

        dialogue.show();
    }


    public static void refershreferaladapter(Activity activity, ArrayList<CategoryList> referraldoctors, int referralTextId, ArrayList<CategoryList> allValueMedicineLists) {

        if (referraldoctors.size() == 0) {
            if (StaticValues.progressDialog.isShowing())
                StaticValues.progressDialog.dismiss();
            Log.d("CL0 ", "CL0 " + referraldoctors.size());
            referralnotext.setVisibility(View.VISIBLE);
            referralRecyclerViewModifies.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            if (StaticValues.progressDialog.isShowing())
                StaticValues.progressDialog.dismiss();
            Log.d("CLE ", "CLE " + referraldoctors.size());
            referralnotext.setVisibility(View.GONE);
            referralRecyclerViewModifies.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.VISIBLE);
            if (referalAdapterModified == null) {
                Log.w("referal Adapter", "if : ");
                Log.w("referalview Adapter", "!= null : " );
                if (referralRecyclerViewModifies != null) {
                    referalAdapterModified = new ReferralAdapterModified(activity, referraldoctors, referralTextId, referraldoctors);
                    referralRecyclerViewModifies.setHasFixedSize(true);
                    referralRecyclerViewModifies.setLayoutManager(new LinearLayoutManager(activity));
                    referralRecyclerViewModifies.setAdapter(referalAdapterModified);
                    referalAdapterModified.notifyDataSetChanged();
                }
            } else {
                Log.w("referal Adapter", "else : ");
                if (referralRecyclerViewModifies != null) {
                    referralnotext.setVisibility(View.GONE);
                    Log.w("referalview Adapter", "!= null : " );
                    referalAdapterModified = new ReferralAdapterModified(activity, referraldoctors, referralTextId, referraldoctors);
                    referralRecyclerViewModifies.setHasFixedSize(true);
                    referralRecyclerViewModifies.setLayoutManager(new LinearLayoutManager(activity));
                    referralRecyclerViewModifies.setAdapter(referalAdapterModified);
                    referalAdapterModified.notifyDataSetChanged();
                }
            }
        }
    }



    public static void showKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void closeKeyboard(Activity activity) {
        Log.e("hide ", "implicitly ");
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    public static void highlightReferralView(Activity activity, EditText editText, CategoryList selectedValue) {
        Log.e("HIGHLIGHT1 ", "VIEW 1 " + editText.getText().toString().trim() + " , " + editText.getText().toString().trim().length() + " , " + selectedValue);
        if (editText.getText().toString().trim().length() > 0) {
            Log.e("HIGHLIGHT2 ", "VIEW 2 " + editText.getText().toString().trim() + " , " + editText.getText().toString().trim().length() + " , " + selectedValue);
            if (selectedValue == null) {
                Log.e("HIGHLIGHT3 ", "VIEW 3 " + editText.getText().toString().trim() + " , " + editText.getText().toString().trim().length() + " , " + selectedValue);
                StaticValues.referralText = 0;
            } else {
                Log.e("HIGHLIGHT4 ", "VIEW 4 " + editText.getText().toString().trim() + " , " + editText.getText().toString().trim().length() + " , " + Converter.convertCategoryListToJson(selectedValue));
                StaticValues.referralText = selectedValue.getId();
            }
        } else {
            Log.e("HIGHLIGHT5 ", "VIEW 5 " + editText.getText().toString().trim() + " , " + editText.getText().toString().trim().length() + " , " + selectedValue);
            StaticValues.referralText = 0;
        }
    }

    public static void searchResult(int size) {
        Log.w("userlist ", "if 0 " + size);
        if (size == 0) {
            referralnotext.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.GONE);
        } else {
            referrallayout.setVisibility(View.VISIBLE);
            referralnotext.setVisibility(View.GONE);
        }
    }

    public static void cityBranchHit(Activity activity,MainPageConnect mainPageConnect) {
        Log.e("CITY BRANCH HIT ", "METHOD " + activity);
        sendRequest(activity, StaticValues.healthCityOffer, "",mainPageConnect);
    }

    public static boolean validateCityBranchVersionBeforeHit(Activity activity) {
        String cityVersion = retrieveFromSharedPrefrenceS(activity, "versionCodeCOH");
        Log.d("validate citybranch  ", "hit before request " + cityVersion + " , " + StaticValues.versionCodeCOH);
        cityVersion = cityVersion == null ? "" : cityVersion;
        Log.d("City from local ", "check " + cityVersion);
        if (StaticValues.versionCodeCOH.equalsIgnoreCase(cityVersion)) {
            Log.d("Request not needed ", "AREEQUAL " + cityVersion);
            return true;
        } else {
            Log.d("Request needed ", "ARENOTEQUAL " + cityVersion);
            return false;
        }
    }

    public static void cityBranchResponse(Activity activity, String s, int checkHit) {
        Log.d("CB1 ", "RESPONSE1 " + s);
        String cityDetails = null;
        String branchDetails = "";
        if (!s.equalsIgnoreCase("") && !s.equalsIgnoreCase("0")) {
            String reqresult2 = Util.getReplyData(s);
            Log.d("CB2 ", "RESPONSE2 " + reqresult2);
            try {
                JSONArray jsonArray = new JSONArray(reqresult2);
                Log.w("area name  2", "is 2 : " + jsonArray.toString());
                Log.w("area name  3", "is 3 : " + jsonArray.length());
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                Log.w("dsvdsvs", "NO DATA " + jsonObject.toString());
                if (jsonObject.isNull("city_details") && jsonObject.isNull("branch_details")) {
                    Log.w("NO DATA ", "NO DATA " + jsonObject.toString());
                    branchDetails = null;
                } else {
                    if (jsonObject.has("city_details")) {
                        cityDetails = jsonObject.getString("city_details");
                        Log.w("CityTotal ", "list " + cityDetails);
                        Converter.convertJsonToCityBeans(cityDetails);
                    } else {
                        cityDetails = "";
                    }
                    if (jsonObject.has("branch_details")) {
                        branchDetails = jsonObject.getString("branch_details");
                    }

                    Log.w("area name  3", "is : " + cityDetails);
                    Log.w("Branch_details ", "BRANCH_DETAILS " + branchDetails);
                }
            } catch (JSONException e) {
                branchDetails = null;
                e.printStackTrace();
            }
            storedIntoSharedPreference(activity, "CityDetails", cityDetails);
            storedIntoSharedPreference(activity, "branches", branchDetails);
            Log.e("STORE VERSION ", "CITY BRANCH " + StaticValues.versionCodeCOH);
            storedIntoSharedPreference(activity, "versionCodeCOH", StaticValues.versionCodeCOH);
            ArrayList branchDatas = Converter.convertJsonToBranchDatas(retrieveFromSharedPrefrenceS(activity, "branches"));
            Log.d("CITY DATA ", "CITY DATA " + retrieveFromSharedPrefrenceS(activity, "CityDetails"));
            Log.d("BRANCH DATA ", "BRANCH DATA " + Converter.convertBranchDatasToJson(branchDatas));
            Log.d("Redirecting to ", "Create class " );
            ((TeamMainScreen) activity).activityRedirection();
        } else {
            Toast.makeText(activity, "Some error occured", Toast.LENGTH_SHORT).show();
            StaticValues.progressDialog.dismiss();
        }
    }





    //############################## Common method for Showing a dialog with an editText for all required methods
    public static void cityBuild(final Activity activity, AlertDialog alert, String str,
                                  final ArrayList<CityBean> display_city, final String get_tag) {

        Log.w("LOg out ", "main value " + str + "\n" + get_tag);
        showKeyboard(activity);
        Log.d("Dia1 ", "check1 " + dialogue);
        dialogue = alert;
        Log.d("Dia create1 ", "new1 " + dialogue);
        final CityAdapter patientAdapter = null;
        Log.e("CHCK ", "INF DL " + patientAdapter + "\n" + patientAdapter);
        View dialoglayout = activity.getLayoutInflater().inflate(R.layout.referraldialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialoglayout);
        Log.d("Dia2 ", "check2 " + dialogue);
        dialogue = builder.show();

        Log.d("Dia create2 ", "new2 " + dialogue);
        final EditText input = dialoglayout.findViewById(R.id.editText);
        input.requestFocus();
        input.setText(get_tag.trim());
        referralnotext = dialoglayout.findViewById(R.id.referralnotext);
        RecyclerView referralrecycler = dialoglayout.findViewById(R.id.referralrecycler);
        Button referralok = dialoglayout.findViewById(R.id.referralok);
        referrallayout = dialoglayout.findViewById(R.id.referrallayout);
        TextView errorText = dialoglayout.findViewById(R.id.errorText);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dialog", "dismissed" + activity);
                closeKeyboard(activity);
            }
        });
        referralok.setText(str);
        referralok.setVisibility(View.GONE);
        dialogue.setCanceledOnTouchOutside(true);

        CityAdapter Patientadapter = null;
        Log.d("CL ", "CL " + display_city.size() + " , " + input.getText().toString() + " , " + input.getText().toString().length());
        if (display_city.size() == 0) {
            Log.d("CL0 ", "CL0 " + display_city.size());
            referralnotext.setVisibility(View.VISIBLE);
            referralrecycler.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            Log.d("CLE ", "CLE " + display_city.size());
            referralnotext.setVisibility(View.GONE);
            referralrecycler.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.VISIBLE);
            Log.e("Referrer selected ", "data " + StaticValues.referralText);
            Log.e("Activity2 ", "activity2 " + activity);

            ArrayList<CityBean> rv_city = new ArrayList<>();
            Patientadapter = new CityAdapter(activity, display_city, rv_city, dialogue);
            referralrecycler.setHasFixedSize(true);
            referralrecycler.setLayoutManager(new LinearLayoutManager(activity));
            referralrecycler.setAdapter(Patientadapter);
            Patientadapter.notifyDataSetChanged();
        }
        referralrecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                return false;
            }
        });
        setTextViewTypeFaceB(new TextView[]{referralnotext}, activity);
        setTextViewTypeFaceR(new TextView[]{errorText}, activity);
        setEditTextTypeFaceR(new EditText[]{input}, activity);
        setButtonTypeFaceB(new Button[]{referralok}, activity);
        final CityAdapter patientAdapter1 = Patientadapter;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("before text ", "change " + input.getText().toString());
                String ch = input.getText().toString();
                int len = ch.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                String temp = charSequence.toString();
                Log.w("my string ", "get string " + temp);
                String text = temp;
                Log.w("str", "lower case " + text);
                if (display_city.size() != 0) {
                    patientAdapter1.getFilter().filter(text);
                    patientAdapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //event handle for soft keyboard done button
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int code, KeyEvent evt) {
                Log.w("key lis", "listener ");
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //Hiding the keyboard
                    {
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        Log.e("event", "captured");
                        return false;
                    }
                }
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Log.e("Back event Trigered", "Back event");
                }
                return false;
            }
        });
        referralok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });

        dialogue.show();
    }


    public static void branchBuild(final Activity activity, AlertDialog alert, String str,
                                  final ArrayList<BranchData> display_city, final String get_tag) {

        Log.w("LOg out ", "main value " + str + "\n" + get_tag);
        showKeyboard(activity);
        Log.d("Dia1 ", "check1 " + dialogue);
        dialogue = alert;
        Log.d("Dia create1 ", "new1 " + dialogue);
        final BranchAdapter patientAdapter = null;
        Log.e("CHCK ", "INF DL " + patientAdapter + "\n" + patientAdapter);
        View dialoglayout = activity.getLayoutInflater().inflate(R.layout.referraldialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialoglayout);
        Log.d("Dia2 ", "check2 " + dialogue);
        dialogue = builder.show();

        Log.d("Dia create2 ", "new2 " + dialogue);
        final EditText input = dialoglayout.findViewById(R.id.editText);
        input.requestFocus();
        input.setText(get_tag.trim());
        referralnotext = dialoglayout.findViewById(R.id.referralnotext);
        RecyclerView referralrecycler = dialoglayout.findViewById(R.id.referralrecycler);
        Button referralok = dialoglayout.findViewById(R.id.referralok);
        referrallayout = dialoglayout.findViewById(R.id.referrallayout);
        TextView errorText = dialoglayout.findViewById(R.id.errorText);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dialog", "dismissed" + activity);
                closeKeyboard(activity);
            }
        });
        referralok.setText(str);
        referralok.setVisibility(View.GONE);
        dialogue.setCanceledOnTouchOutside(true);

        BranchAdapter Patientadapter = null;
        Log.d("CL ", "CL " + display_city.size() + " , " + input.getText().toString() + " , " + input.getText().toString().length());
        if (display_city.size() == 0) {
            Log.d("CL0 ", "CL0 " + display_city.size());
            referralnotext.setVisibility(View.VISIBLE);
            referralrecycler.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            Log.d("CLE ", "CLE " + display_city.size());
            referralnotext.setVisibility(View.GONE);
            referralrecycler.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.VISIBLE);
            Log.e("Referrer selected ", "data " + StaticValues.referralText);
            Log.e("Activity2 ", "activity2 " + activity);

            ArrayList<BranchData> rv_city = new ArrayList<>();
            Patientadapter = new BranchAdapter(activity, display_city, rv_city, dialogue);
            referralrecycler.setHasFixedSize(true);
            referralrecycler.setLayoutManager(new LinearLayoutManager(activity));
            referralrecycler.setAdapter(Patientadapter);
            Patientadapter.notifyDataSetChanged();
        }
        referralrecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                return false;
            }
        });
        setTextViewTypeFaceB(new TextView[]{referralnotext}, activity);
        setTextViewTypeFaceR(new TextView[]{errorText}, activity);
        setEditTextTypeFaceR(new EditText[]{input}, activity);
        setButtonTypeFaceB(new Button[]{referralok}, activity);
        final BranchAdapter patientAdapter1 = Patientadapter;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("before text ", "change " + input.getText().toString());
                String ch = input.getText().toString();
                int len = ch.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                String temp = charSequence.toString();
                Log.w("my string ", "get string " + temp);
                String text = temp;
                Log.w("str", "lower case " + text);
                if (display_city.size() != 0) {
                    patientAdapter1.getFilter().filter(text);
                    patientAdapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //event handle for soft keyboard done button
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int code, KeyEvent evt) {
                Log.w("key lis", "listener ");
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //Hiding the keyboard
                    {
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        Log.e("event", "captured");
                        return false;
                    }
                }
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Log.e("Back event Trigered", "Back event");
                }
                return false;
            }
        });
        referralok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });

        dialogue.show();
    }


    public static void categoryBuild(final Activity activity, AlertDialog alert, String str,
                                   final ArrayList<String> display_city, final String get_tag) {

        Log.w("LOg out ", "main value " + str + "\n" + get_tag);
        showKeyboard(activity);
        Log.d("Dia1 ", "check1 " + dialogue);
        dialogue = alert;
        Log.d("Dia create1 ", "new1 " + dialogue);
        final CategoryAdapter patientAdapter = null;
        Log.e("CHCK ", "INF DL " + patientAdapter + "\n" + patientAdapter);
        View dialoglayout = activity.getLayoutInflater().inflate(R.layout.referraldialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialoglayout);
        Log.d("Dia2 ", "check2 " + dialogue);
        dialogue = builder.show();

        Log.d("Dia create2 ", "new2 " + dialogue);
        final EditText input = dialoglayout.findViewById(R.id.editText);
        input.requestFocus();
        input.setText(get_tag.trim());
        referralnotext = dialoglayout.findViewById(R.id.referralnotext);
        RecyclerView referralrecycler = dialoglayout.findViewById(R.id.referralrecycler);
        Button referralok = dialoglayout.findViewById(R.id.referralok);
        referrallayout = dialoglayout.findViewById(R.id.referrallayout);
        TextView errorText = dialoglayout.findViewById(R.id.errorText);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dialog", "dismissed" + activity);
                closeKeyboard(activity);
            }
        });
        referralok.setText(str);
        referralok.setVisibility(View.GONE);
        dialogue.setCanceledOnTouchOutside(true);

        CategoryAdapter Patientadapter = null;
        Log.d("CL ", "CL " + display_city.size() + " , " + input.getText().toString() + " , " + input.getText().toString().length());
        if (display_city.size() == 0) {
            Log.d("CL0 ", "CL0 " + display_city.size());
            referralnotext.setVisibility(View.VISIBLE);
            referralrecycler.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            Log.d("CLE ", "CLE " + display_city.size());
            referralnotext.setVisibility(View.GONE);
            referralrecycler.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.VISIBLE);
            Log.e("Referrer selected ", "data " + StaticValues.referralText);
            Log.e("Activity2 ", "activity2 " + activity);

            ArrayList<String> rv_city = new ArrayList<>();
            Patientadapter = new CategoryAdapter(activity, display_city, rv_city, dialogue);
            referralrecycler.setHasFixedSize(true);
            referralrecycler.setLayoutManager(new LinearLayoutManager(activity));
            referralrecycler.setAdapter(Patientadapter);
            Patientadapter.notifyDataSetChanged();
        }
        referralrecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                return false;
            }
        });
        setTextViewTypeFaceB(new TextView[]{referralnotext}, activity);
        setTextViewTypeFaceR(new TextView[]{errorText}, activity);
        setEditTextTypeFaceR(new EditText[]{input}, activity);
        setButtonTypeFaceB(new Button[]{referralok}, activity);
        final CategoryAdapter patientAdapter1 = Patientadapter;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("before text ", "change " + input.getText().toString());
                String ch = input.getText().toString();
                int len = ch.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                String temp = charSequence.toString();
                Log.w("my string ", "get string " + temp);
                String text = temp;
                Log.w("str", "lower case " + text);
                if (display_city.size() != 0) {
                    patientAdapter1.getFilter().filter(text);
                    patientAdapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //event handle for soft keyboard done button
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int code, KeyEvent evt) {
                Log.w("key lis", "listener ");
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //Hiding the keyboard
                    {
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        Log.e("event", "captured");
                        return false;
                    }
                }
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Log.e("Back event Trigered", "Back event");
                }
                return false;
            }
        });
        referralok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });

        dialogue.show();
    }

    //################## city and branch filter method

    public static ArrayList<BranchData> filterBranch(Activity c) {
        Log.d("branch1 ", "filteration1 " + StaticValues.cityId);
        ArrayList<BranchData> man = new ArrayList<>();
        ArrayList<BranchData> eadapterlist3 = Converter.convertJsonToBranchDatas(retrieveFromSharedPrefrenceS(c, "branches"));
        for (int i = 0; i < eadapterlist3.size(); i++) {
            Log.d("Branch 2 ", "List 2 " + StaticValues.cityId);
            Log.d("Branch 3 ", "List 3 " + eadapterlist3.get(i).getArea_id());
            if (StaticValues.cityId == eadapterlist3.get(i).getArea_id()) {
                Log.d("branch2 ", "filteration2 " + StaticValues.cityId + " , " + eadapterlist3.get(i).getArea_id() + " , " + eadapterlist3.get(i).getBranchName());
                man.add(eadapterlist3.get(i));
            }
        }
        Log.d("branch3 ", "filteration3 " + Converter.convertBranchDatasToJson(man));
        return man;
    }

    public static ArrayList<String> setCategories() {
        ArrayList<String> temp = new ArrayList<>();
        temp.add("CP_CENTRE_VISIT");
        temp.add("CP_HOME_COLLECTION");
        return temp;
    }

    public static void productHit(Activity c, MainPageConnect mpc, int branch, String category) {
        JSONObject pro_hit = new JSONObject();
        try {
            pro_hit.put("branch_idd", branch);
            pro_hit.put("categoryid", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(c, StaticValues.testPack, pro_hit.toString(), mpc);
    }

    ///////################# Add Test Button Enable and disable design

    public static void toggleAddTestButtonDesign(Activity c, EditText testpackageEdit, EditText testprofileEdit, Button btnAddTest) {
        Log.d("check usertype ", "mode " + StaticValues.initialRequestCheck + " , "
                + testpackageEdit.getText().toString() + " , " + testprofileEdit.getText().toString());
        if (StaticValues.initialRequestCheck == 2) {
            Log.d("Usertype not 6 ", "STAFF mode " + StaticValues.initialRequestCheck + " , "
                    + testpackageEdit.getText().toString() + " , " + testprofileEdit.getText().toString());
            btnAddTest.setTextColor(c.getResources().getColor(R.color.white));
            if (testpackageEdit.getText().toString().length() > 0 &&
                    testprofileEdit.getText().toString().length() > 0) {
                Log.d("Product ", "enabled " + StaticValues.initialRequestCheck + " , "
                        + testpackageEdit.getText().toString() + " , " + testprofileEdit.getText().toString());
                btnAddTest.setBackgroundResource(R.drawable.changerating);
                btnAddTest.setEnabled(true);
            } else {
                Log.d("Product ", "disabled " + StaticValues.initialRequestCheck + " , "
                        + testpackageEdit.getText().toString() + " , " + testprofileEdit.getText().toString());
                btnAddTest.setBackgroundResource(R.drawable.disablefield);
                btnAddTest.setEnabled(false);
            }
        } else {
            btnAddTest.setTextColor(c.getResources().getColor(R.color.white));
            btnAddTest.setBackgroundResource(R.drawable.changerating);
            btnAddTest.setEnabled(true);
            Log.d("Usertype 6 ", "Technician mode " + StaticValues.initialRequestCheck + " , "
                    + testpackageEdit.getText().toString() + " , " + testprofileEdit.getText().toString());
        }
    }

    public static void clearCityBranchCategoryReferral(Activity c) {
        StaticValues.cityName = "";
        StaticValues.branchName = "";
        StaticValues.categoryName = "";
        StaticValues.cityId = 0;
        StaticValues.branchId = 0;
        StaticValues.referralText = 0;
        StaticValues.referralName = "";
        StaticValues.selectedReferralCusid = 0;
        storedIntoSharedPreference(c, "IndividualBranch", "[]");
    }

    //######### PENDING ORDERS COMMON HIT METHOD
    public static String pendingOrdersHitBuildJSON(Activity c) {
        Log.d("Pending hit ", "common method ");

        JSONObject per_hit = new JSONObject();
        try {
            if (StaticValues.initialRequestCheck == 1) {
                per_hit.put("id", StaticValues.id);
            } else if (StaticValues.initialRequestCheck == 2) {
                per_hit.put("id", StaticValues.technicianId);
            }
        } catch (JSONException e) {
            Log.e("70124 ", "hit exception " + e);
        }
        Log.e("Final ", "pending order hit " + per_hit.toString());

        return per_hit.toString();
    }

    public static void pendingOrderHit(Activity c, MainPageConnect mpc) {

        if (StaticValues.initialRequestCheck == 1) {
            sendRequest(c, StaticValues.listReq, pendingOrdersHitBuildJSON(c), mpc);
        } else if (StaticValues.initialRequestCheck == 2) {
            sendRequest(c, StaticValues.appointmentOrder, pendingOrdersHitBuildJSON(c), mpc);
        }
    }

    //////############## fetch referral name from category list in sharedpreferences
    public static String fetchReferralData(Activity c, int id) {
        String temp = "";
        int cusid = 0;
        ArrayList<CategoryList> eadapterList3 = Converter.convertJsonTocategoryLists(retrieveFromSharedPrefrenceS(c, "CategoryList"));
        Log.d("Summary page ", "category population " + Converter.convertcategoryListsToJson(eadapterList3));
        if (eadapterList3 != null) {
            for (int l = 0; l < eadapterList3.size(); l++) {
                if (eadapterList3.get(l).getId() == id) {
                    temp = eadapterList3.get(l).getDescription();
                    cusid = eadapterList3.get(l).getCusid();
                    Log.e("STOP!!! ", "on referral " + temp);
                    break;
                }
            }
        }

        Log.e("Final " , "referral Name " + temp);
        StaticValues.referralName = temp;
        StaticValues.selectedReferralCusid = cusid;
        return temp;
    }

// This file holds one section of a larger utility class. It contains helpers for
// visibility toggling, prandial and package checks, test and package list handling,
// shared-preference storage of order data, and schedule-slot merging.
// Members used from the rest of the class:
//   public static void storedIntoSharedPreference(Context context, String s, String s1)
//   public static String retrieveFromSharedPrefrenceS(Context context, String s)
//   public static void sendRequest(Context context, String s, String s1, MainPageConnect connect)
//   public static void ProgressBar(Activity activity)
//   public static String getReplyData(String s)
    public static void orderreferrallayouttoggle(Activity activity, int siteId, LinearLayout linearLayout, View fstline, EditText receivedfrom) {
        if (StaticValues.selectedReferralCusid==0){
            if (siteId==1){
                linearLayout.setVisibility(View.GONE);
                fstline.setVisibility(View.GONE);
            }else{
                receivedfrom.setVisibility(View.GONE);
            }
        }else{
            if (siteId==1){
                linearLayout.setVisibility(View.VISIBLE);
                fstline.setVisibility(View.VISIBLE);
            }else{
                receivedfrom.setVisibility(View.VISIBLE);
            }
        }
    }
    /**It is used for prandial condition pass data json array*/
    public static Boolean setprandialAmtTest(String testBeans, ArrayList<String> testCodes){
        try {
            JSONArray jsonArray = new JSONArray(testBeans);
            for (int s=0;s<testCodes.size();s++){
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject testObject = jsonArray.getJSONObject(i);
                    if(testObject.get("testCode").equals(testCodes.get(s))) {
                        Log.w("Testing ","i : "+i);
                        Log.w("Testing ","prandial: : "+testObject.get("prandial"));
                        if (String.valueOf(testObject.get("prandial")).equalsIgnoreCase("YES")) {
                            Log.w("Testing ","i : "+i);
                            Log.w("Testing ","prandial : "+StaticValues.prandial);
                            return true;
                        } else {
                            StaticValues.prandial="0";
                        }
                    }
                }

            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return false;
    }

    public static Boolean setprandialAmtpackage(String testBeans, ArrayList<String> testCodes){
        try {
            JSONArray jsonArray = new JSONArray(testBeans);
            for (int s=0;s<testCodes.size();s++){
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject testObject = jsonArray.getJSONObject(i);
                    if(testObject.get("testCode").equals(testCodes.get(s))) {
                        Log.w("Testing ","i : "+i);
                        Log.w("Testing ","prandial: : "+testObject.get("prandial"));
                        if (String.valueOf(testObject.get("prandial")).equalsIgnoreCase("YES")) {
                            Log.w("Testing ","i : "+i);
                            Log.w("Testing ","prandial : "+StaticValues.prandial);
                            return true;
                        }
                    }
                }

            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return false;
    }
    public static Boolean removeDuplicateElements(ArrayList<String> ab) {
        if (ab.size()!=0 && ab.size()!=1){
            /* Initialize array */
            String newArr[] = new String[ab.size()];
            int j=0;
            /* Traverse through the first list */
            for (int i=0;i<ab.size()-1;i++)
            {
                /* If this element is not equal to the next
                   element then store that
                 */
                if (!ab.get(i).equals(ab.get(i+1))) {
                    newArr[j++] = ab.get(i);
                }
            }
            /* Set the last element as whatever is in original
               list
             */
            newArr[j++] = ab.get(ab.size()-1) ;
            /* Change original list */
            for (int i = 0;i<j;i++)
            {
                ab.set(i,newArr[i]);
            }
            while (ab.size() > j) {
                ab.remove(ab.size() - 1);
            }
            return true ;
        }
        return true;
    }
    /*Collects the stored package beans whose package code appears in the team bean's test list.*/
    public static ArrayList<TestBean> packageBeanConstructionForTestDetailsHit(Activity activity,TeamBean teamBean) {
        Log.e("FINDOUT1 ","OrderTest1 "+teamBean.getTest());
        String[] orderTest = removeComma(activity,teamBean.getTest());
        Log.e("FINDOUT2 ","OrderTest2 "+orderTest.length);
        ArrayList<TestBean> siriusTest = new ArrayList<>();
        ArrayList<TestBean> pickUpPackageTestBean = Converter.convertJsonToTestBeans(retrieveFromSharedPrefrenceS(activity, "PackageList"));
        for (int j = 0; j < orderTest.length; j++) {
            for (int p = 0; p < pickUpPackageTestBean.size(); p++) {
                if (orderTest[j].equalsIgnoreCase(pickUpPackageTestBean.get(p).getPackage_code())) {
                    siriusTest.add(pickUpPackageTestBean.get(p));
                }
            }
        }
        Log.e("FNDOUT3 ","ORDERTEST3 "+Converter.convertTestBeansToJson(siriusTest));
        return siriusTest;
    }
    public static void buildTestDetailsHitParameter(Activity activity, ArrayList<TestBean> pstTestBeans, MainPageConnect mainPageConnect){
        Log.w("Before testdetails ","HIT "+pstTestBeans.size());
        StringBuilder packageCodeString = new StringBuilder();
        StringBuilder dcodeNewSet = new StringBuilder();
        if(pstTestBeans.size()==1){
                int p=0;
                packageCodeString.append(pstTestBeans.get(p).getPackage_code());
                dcodeNewSet.append(pstTestBeans.get(p).getSubcategoryCode());
        }else {
            for (int p = 0; p < pstTestBeans.size(); p++) {
                if (packageCodeString.length() > 0) {
                    packageCodeString.append(",");
                }
                if (dcodeNewSet.length() > 0) {
                    dcodeNewSet.append(",");
                }
                Log.e("fil1 ", "fil1 ");
                packageCodeString.append(pstTestBeans.get(p).getPackage_code());
                Log.e("fil2 ", "fil2 ");
                dcodeNewSet.append(pstTestBeans.get(p).getSubcategoryCode());
            }
        }
        JSONObject sendablePackageTestHit = new JSONObject();
        try {
            sendablePackageTestHit.put("pcode", packageCodeString);
            sendablePackageTestHit.put("dcode", dcodeNewSet.toString());
        } catch (JSONException je) {
            je.printStackTrace();
        }
        Log.e("JS ","OBJ "+sendablePackageTestHit.toString());
        Util.ProgressBar(activity);
        sendRequest(activity, StaticValues.packageTestDetailsHit,
                sendablePackageTestHit.toString(),
                mainPageConnect);
    }
    /*Remove comma between test code*/
    public static String[] removeComma(Activity activity, String s){
        String[] testCodeData ;
        if (s.contains(",")) {
            testCodeData = s.split(",");
        } else {
            testCodeData = new String[]{s};
        }
        return testCodeData;
    }

    public static ArrayList<TestBean> loadTestDetailsInPackage(Activity activity, JSONArray testJsonArray){
        ArrayList<TestBean> pickUpPackageTestBean = Converter.convertJsonToTestBeans(retrieveFromSharedPrefrenceS(activity, "PackageList"));
        Log.e("BeforeTestdetails ","in Package "+Converter.convertTestBeansToJson(pickUpPackageTestBean));
        Log.e("BeforeTestdetails1 ","in Package1 "+testJsonArray.length()+" , "+pickUpPackageTestBean.size());
        try {
            for (int i = 0; i < testJsonArray.length(); i++) {
                JSONObject object = testJsonArray.getJSONObject(i);
                String testCode = object.getString("testCode");
                String testDetails = object.getString("test_details");
                for (int r = 0; r < pickUpPackageTestBean.size(); r++) {
                    Log.e("Pack ", "Pack " + r);
                    if (testCode.equalsIgnoreCase(pickUpPackageTestBean.get(r).getPackage_code())) {
                        pickUpPackageTestBean.get(r).setTest_details(testDetails);
                        Log.e("TestDetails For ", "Order package " + Converter.convertTestBeanToJson(pickUpPackageTestBean.get(r)));
                        break;
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        Log.e("TD TO ","PACK "+Converter.convertTestBeansToJson(pickUpPackageTestBean));
        return pickUpPackageTestBean;
    }
    /*IT CHECK PACKAGE AND TEST HAS PRANDIAL VALUE YES OR NOT IF ATLEAST ONE VALUE YES THEN IT RETURN TRUE.*/
    public static boolean prandialExistence(Activity activity, ArrayList<TestBean> selectedTestBean){
        Log.w("Sel112 ","DATA SEL "+selectedTestBean.size()+" , "+Converter.convertTestBeansToJson(selectedTestBean));
        boolean yesFound =false;
        for (int r=0;r<selectedTestBean.size();r++){
            Log.w("Pran ","Loop "+selectedTestBean.get(r).getPrandial());
            if(selectedTestBean.get(r).getTYPE().toUpperCase().equalsIgnoreCase("TEST") || selectedTestBean.get(r).getTYPE().toUpperCase().equalsIgnoreCase("PACKAGE")) {
                Log.e("TESTONLY ","PACKAGE ONLY "+Converter.convertTestBeanToJson(selectedTestBean.get(r)));
                if(selectedTestBean.get(r).getPrandial()!=null){
                    if (selectedTestBean.get(r).getPrandial().toLowerCase().equalsIgnoreCase("yes")) {
                        Log.w("Pran1 ","Loop2 "+selectedTestBean.get(r).getPrandial());
                        yesFound = true;
                        break;
                    }
                }
            }
        }
        Log.w("Pran3 ","Loop3 "+yesFound);
        return yesFound;
    }

    /*IT CHECK PACKAGE AND TEST HAS DISPOSAL VALUE YES OR NOT IF ATLEAST ONE VALUE YES THEN IT RETURN TRUE.*/
    public static boolean disposalExistence(Activity activity, ArrayList<TestBean> selectedTestBean){
        Log.w("DIS112 ","DISSEL "+selectedTestBean.size()+" , "+Converter.convertTestBeansToJson(selectedTestBean));
        boolean yesFound =false;
        for (int r=0;r<selectedTestBean.size();r++){
            Log.w("DISP ","Loop12 "+selectedTestBean.get(r).getDisposal());
            if(selectedTestBean.get(r).getTYPE().toUpperCase().equalsIgnoreCase("TEST") || selectedTestBean.get(r).getTYPE().toUpperCase().equalsIgnoreCase("PACKAGE")) {
                Log.e("TESTONLY ","PACKAGE ONLY "+Converter.convertTestBeanToJson(selectedTestBean.get(r)));
                if(selectedTestBean.get(r).getDisposal()!=null){
                    if (selectedTestBean.get(r).getDisposal().toLowerCase().equalsIgnoreCase("yes")) {
                        Log.w("DISP1 ","Loop2 "+selectedTestBean.get(r).getDisposal());
                        yesFound = true;
                        break;
                    }
                }
            }
        }
        Log.w("DISP3 ","Loop3 "+yesFound);
        return yesFound;
    }
    /*GET TOTAL AMOUNT OF SELECTED TEST WITHOUT EXTRA AMOUNT FOR TAB*/
    public static float addResAmountWithoutExtraForTab(ArrayList<TestBean> beans) {
        float sum = 0;
        for (int p = 0; p < beans.size(); p++) {
            sum += Float.parseFloat(beans.get(p).getTestAmt());
            Log.d("addAmount", sum + "");
        }
        Log.d("addAmount", sum + "");
        return sum;
    }
    public static void scrollViewDynamicChange(Activity activity, ScrollView scrollView){
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    public static Boolean categoryset(Context context, String content){
        String res1=Util.getReplyData(content);
        try {
            JSONArray category=new JSONArray(res1);
            Log.w("json  ","req :"+category.length());
            for(int k=0;k<category.length();k++){
                JSONObject obj=(JSONObject)category.get(k);
                Log.w("jsob ","obj : "+obj);
                if(obj.getString("type").equalsIgnoreCase("H")){
                    Util.storedIntoSharedPreference(context,"category",obj.getString("description"));
                    Util.storedIntoSharedPreference(context,"Hamount",obj.getString("Hamount"));
                    Util.storedIntoSharedPreference(context,"Pamount",obj.getString("Pamount"));
                    Util.storedIntoSharedPreference(context,"Damount",obj.getString("Damount"));
                    Log.w("jsob ","cat : ");
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return true;
    }

    public static void assetpathset(Context activity,String content){
        Map<String,String> assetdetails=new HashMap<>();
        Log.w("asset path ","path :"+content);
        String[] arr=content.split("\\|");
        for(int k=0;k<arr.length;k++){
            String[] arr1=arr[k].split("=");
            assetdetails.put(arr1[0],arr1[1]);
        }
        if(assetdetails.get("INVOICETYPE").equalsIgnoreCase("2")){
            Log.w("asset path ","url :"+assetdetails.get("APP_URL"));
            storedIntoSharedPreference(activity,"assetpath",assetdetails.get("APP_URL"));
        }else{
            storedIntoSharedPreference(activity,"assetpath",StaticValues.imageUrlPath);
        }
        storedIntoSharedPreference(activity,"ImagePath",assetdetails.get("ASSET_PATH"));
    }

    /*CHECK WHETHER THE NEW TEST LIST HAS A TEST THAT IS NOT IN THE OLD ONE*/
    public static Boolean checktestexist(String oldTest,String newTest){
        Boolean newtestpresent;
        newtestpresent=false;
        if(newTest!=null){
            String[] old_test=oldTest.split(",");
            String[] new_test=newTest.split(",");
            Log.w("Strings ","url old:"+old_test.length);
            Log.w("Strings ","url new:"+new_test.length);
            if(new_test.length>0){
                for(int i=0;i<new_test.length;i++){
                   List<String> result=new ArrayList<>();
                   if(!new_test[i].equalsIgnoreCase("")){
                        for(int j=0;j<old_test.length;j++){
                            if(new_test[i].equalsIgnoreCase(old_test[j])){
                                result.add("yes");
                                break;
                            }
                            else{
                                result.add("no");
                            }
                        }
                        Log.w("result lenght ","is :"+result.size());
                        if(verifyAllElmentsEqual(result)==true){
                            Log.w("NO new found ","yes :");
                            newtestpresent=true;
                        }
                   }

                }
            }

        }
        return newtestpresent;
    }
    public static boolean verifyAllElmentsEqual(List<String> elements) {
        for(int i=0; i<elements.size(); i++) {
            if(elements.get(i).equals("yes")) {
                return false;
            }

        }
        Log.w("new match ","yes ");
        return true;

    }


    public static String updatedSchslot(String oldSchslot,String newschslot){
        Log.w("old schslot","value :"+oldSchslot);
        Log.w("New schslot","value :"+newschslot);
        try {
            JSONArray l1=new JSONArray(oldSchslot);
            JSONArray l2=new JSONArray(newschslot);
            Log.e("js1","js2 "+l1.length()+" , "+l2.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalslot="";
        try {
            JSONArray mainsch_slot=new JSONArray(oldSchslot);
            JSONArray tempsch_slot=new JSONArray(newschslot);
            for(int j=0;j<tempsch_slot.length();j++){
                Boolean flag=false;
                JSONObject tempobj=(JSONObject)tempsch_slot.get(j);
                List<String> result1=new ArrayList<>();
                for (int i=0;i<mainsch_slot.length();i++){
                    JSONObject mainobj=(JSONObject)mainsch_slot.get(i);
                    int value;
                    if(tempobj.get("tc").equals(mainobj.get("tc"))){
                        mainobj.put("tc",tempobj.optString("tc"));
                        mainobj.put("pc",tempobj.optString("pc"));
                        mainobj.put("sc",tempobj.get("sc"));
                        mainobj.put("amt",tempobj.get("amt"));
                        mainobj.put("date",tempobj.get("date"));
                        mainobj.put("sloid",tempobj.get("sloid"));
                        mainobj.put("ac",tempobj.get("ac"));
                        mainobj.put("ts",tempobj.get("ts"));
                        mainobj.put("sn",tempobj.get("sn"));
                    }
                    if (tempobj.get("tc").equals(mainobj.get("tc"))){
                       value=0;
                    }else{
                        value=1;
                    }
                    result1.add(i,value+"");
                }
                for(int n=0;n<result1.size();n++){
                    if(result1.get(n).equalsIgnoreCase("0")){
                        flag=true;
                    }
                }
                if(flag==false){
                    JSONObject mainobj=new JSONObject();
                    mainobj.put("tc",tempobj.optString("tc"));
                    mainobj.put("pc",tempobj.optString("pc"));
                    mainobj.put("sc",tempobj.get("sc"));
                    mainobj.put("amt",tempobj.get("amt"));
                    mainobj.put("date",tempobj.get("date"));
                    mainobj.put("sloid",tempobj.get("sloid"));
                    mainobj.put("ac",tempobj.get("ac"));
                    mainobj.put("ts",tempobj.get("ts"));
                    mainobj.put("sn",tempobj.get("sn"));
                    mainsch_slot.put(mainsch_slot.length(), mainobj);
                }
            }
            finalslot=mainsch_slot.toString().replaceAll("\"", "'");
            Log.w("old sch slot ","updated slot"+oldSchslot);
            Log.w("updated slot","US"+finalslot);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return finalslot;
    }


    public static void packageInformationNewResponse(Activity activity,String resp){
        String testList = "";
        Log.e("Content package ","Response Data "+resp);
        String description = null;
        ArrayList<String> testNameToDisplay = new ArrayList<>();
        if (resp.equalsIgnoreCase("")) {
            StaticValues.progressDialog.dismiss();
            Toast.makeText(activity,
                    "Some error occured while processing test list for current package", Toast.LENGTH_SHORT).show();
        } else {
            String resf = getReplyData(resp);
            try {
                //response has data from server in the form of array
                JSONArray js = new JSONArray(resf);
                if (js.length() == 0) {
                    // response has no data from server i.e. array has no data
                    testNameToDisplay.add("");
                } else {
                    // test details from server got added in the array
                    for (int i = 0; i < js.length(); i++) {
                        JSONObject jsb = js.getJSONObject(i);
                        String testName = jsb.getString("testName");
                       description= jsb.getString("description");
                        testNameToDisplay.add(testName);
                    }
                }

            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        Log.e("TLP ","TLP "+description+" \n "+testNameToDisplay.toString());
        Intent intent = new Intent(activity, TestDetailsActivity.class);
        intent.putExtra("TestDetails", StaticValues.packageName);
        intent.putExtra("Description", description);
        intent.putExtra("TestList", testList.replace(",","<br />"));
        intent.putExtra("testAmt", StaticValues.packageAmt);
        StaticValues.progressDialog.dismiss();
        activity.startActivity(intent);
    }
/*Log the test code and return it unchanged*/
    public static String testCodeEntry(Activity activity, String s) {
        String refinedTestCode = "";
        StringBuilder testcodeconcat = new StringBuilder();
        testcodeconcat.append(s);
        refinedTestCode = testcodeconcat.toString();
        Log.e("TC ","fromutil "+refinedTestCode);
        return refinedTestCode;
    }
    public static void schSlotValidation(Activity activity,String schedSlotAvailabaility){
        ArrayList<SchSlotBean> schSlotBeans;
        ArrayList<SchSlotBean> schSlotBeansZeroAmt = new ArrayList<>();
        ArrayList<SchSlotBean> schSlotBeansProduct = new ArrayList<>();
        try {
            schSlotBeans = Converter.convertJsonToSchSlotBeans(new JSONArray(schedSlotAvailabaility).toString());
            Log.e("SchSlotBean1-->> ","SchSlotBean1-->>"+schSlotBeans.size());
            for (int p=0;p<schSlotBeans.size();p++){
                if(schSlotBeans.get(p).getAmt().equalsIgnoreCase("0")){
                    schSlotBeansZeroAmt.add(schSlotBeans.get(p));
                }else{
                    schSlotBeansProduct.add(schSlotBeans.get(p));
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        Util.storedIntoSharedPreference(activity, "SchSlotAmt0", Converter.convertSchSlotBeansToJson(schSlotBeansZeroAmt));
        Util.storedIntoSharedPreference(activity, "SchSlotProduct", Converter.convertSchSlotBeansToJson(schSlotBeansProduct));
    }

    public static void completeTestBeanValidation(Activity activity,ArrayList<TestBean> testBeans) {
        Log.e("TestBean1-->> ","TestBean1-->>"+testBeans.size());
        ArrayList<TestBean> testBeanZeroAmt = new ArrayList<>();
        ArrayList<TestBean> testBeanProduct = new ArrayList<>();
        for (int p=0;p<testBeans.size();p++){
            if(testBeans.get(p).getTestAmt().equalsIgnoreCase("0")){
                testBeanZeroAmt.add(testBeans.get(p));
            }else{
                testBeanProduct.add(testBeans.get(p));
            }
        }
        Log.e("TestBean2-->> ","TestBean2-->>"+testBeanZeroAmt.size()+" , "+testBeanProduct.size());
        Util.storedIntoSharedPreference(activity, "TestBeanAmt0", Converter.convertTestBeansToJson(testBeanZeroAmt));
        Util.storedIntoSharedPreference(activity, "TestBeanProduct", Converter.convertTestBeansToJson(testBeanProduct));
    }
/*concat test code and amount from sch slot*/
    public static TeamBean generateTestCode(TeamBean teamBean){
            ArrayList<String> testList = new ArrayList<>();
            ArrayList<String> amtList = new ArrayList<>();
            System.err.println("schSlotData :"+teamBean);
            try{
                    JSONArray schSlotData=new JSONArray(teamBean.getSch_slot());
                    for (int i=0;i<schSlotData.length();i++){
                        JSONObject schSlotObj=schSlotData.getJSONObject(i);
                        testList.add(schSlotObj.getString("tc"));
                        amtList.add(schSlotObj.getString("amt"));
                    }
            }catch (Exception e){
                System.err.println("Exception::"+e);
            }
        Log.w(AppSignatureHelper.TAG, "generateTestCode: "+String.join(",", testList));
        Log.w(AppSignatureHelper.TAG, "generateTestAmount: "+String.join(",", amtList));
        teamBean.setTest_code(String.join(",", testList));
        teamBean.setTest_amount(String.join(",", amtList));
        return teamBean;
    }
}
