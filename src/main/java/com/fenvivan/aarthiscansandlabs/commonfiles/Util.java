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

public class Util {


    public static ReferralAdapterModified referalAdapterModified;
    public static RecyclerView referralRecyclerViewModifies;
    public static TextView pleaseCheck,internetUnavailable,referralnotext;
    public static LinearLayout referrallayout,finishLayoutToToggle,linearLayout;
    public static Button button,openSettings,tryAgain;
    public static AutoCompleteTextView setScheduleTime;
    public static TimerTask timerTask;
    public static CoresTimerTask coresTimerTask;
    public static AlertDialog dialogue,onlineDialogue;    public static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"+"[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    public static PermissionClass permissionClass = new PermissionClass();
    public final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private static final String EMAIL_MSG = "Invalid email";
    private static Pattern pattern;
    private static Matcher matcher;
    public static boolean clearCurrentService ;
    private static Cipher cipher;
    private static SecretKeySpec keyspec;
    private static IvParameterSpec ivspec;

    public static Handler handler = new Handler();
    public static String finalDate;
    public static Timer timer;
    public static int selectionGender = 0;

    public void initChannels(Context context)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Channel description");
        notificationManager.createNotificationChannel(channel);
    }

    public static void storedIntoSharedPreference(Context context, String fTagName, String fVariable)
	{
		SharedPreferences.Editor preferenceEditor
		= PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferenceEditor.putString(fTagName, fVariable);
		preferenceEditor.apply();
	}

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
		return prefs.getString(fTagName, "");
	}

	/**
	 * Function to store the integer value
	 * in the shared preference
	 */
	public static void storedIntoSharedPreference(Context context, String fTagName, int fVariable)
	{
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
		return prefs.getInt(fTagName, 0);
	}


	public static boolean isEmailAddress(EditText editText, boolean required)
	{
		return isValid(editText, EMAIL_REGEX, EMAIL_MSG, required);
	}

	/**
	 * Checks the edit text against the regex and sets the error message on mismatch
	 */
	public static boolean isValid(EditText editText, String regex,
			String errMsg, boolean required) {

		String text = editText.getText().toString().trim();

		// text required and editText is blank, so return false
		if (required && !hasText(editText))
			return false;

		// pattern doesn't match so returning false
		if (required && !Pattern.matches(regex, text))
		{
			editText.setError(errMsg);
			return false;
		}

		return true;



	}

	public static boolean hasText(EditText editText)
	{

		String text = editText.getText().toString().trim();

		// length 0 means there is no text
		if (text.length() == 0)
		{
			return false;
		}

		return true;
	}

    public static byte[] doDecryption(String fPlainString)
	{
		byte[] fCipherArray = null;
		try {

			// Default decryption when the empty string is passed
			if (fPlainString == null || fPlainString.length() == 0)
			{
				cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
			}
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
		if (str.length() < 2) {
			return null;
		}
		else {
			int len = str.length() / 2;
			byte[] buffer = new byte[len];
			for (int i=0; i<len; i++) {
				buffer[i] = (byte) Integer.parseInt(
						str.substring(i*2,i*2+2),16);
			}
			return buffer;
		}
	}

    public static void showRetryDialog(final Context context) {

		try {
			Log.d("Utils Not ", "Online");
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setTitle("Message");
			alertDialog.setCancelable(true);
			alertDialog.setMessage("ServerBusy,Please Try Again.......");
			alertDialog.show();
		}


		catch (Exception e) {
			e.printStackTrace();
		}
	}

    public static void sendRequest(Context mContext, String mAppCode, String mData, MainPageConnect fCallBack) {
        Log.d("Step1", "Entered3333333333333333333");
        Log.w("appcode", mAppCode);
        Log.w("data", mData);
        Log.w("ApiConfig :",
                Converter.convertRequestResponseBeanToJson(new ReqResponse("12.01",
                        mAppCode, mData, "100","SUCCESS",
                        BackgroundProcess.sessionID)));
        HTTPLoader mHttpLoader = new HTTPLoader(mContext,
                Converter.convertRequestResponseBeanToJson(new ReqResponse("12.01",
                        mAppCode, mData, "100","SUCCESS",
                        BackgroundProcess.sessionID)),fCallBack);
                mHttpLoader.execute();
    }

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
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);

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
                    Log.e("GET API", "Exception occurred", e);


                }
            }
        });
    }


    public static void ProgressBar(Activity context) {
        StaticValues.progressDialog = new ProgressDialog(context, R.style.MyTheme);
        StaticValues.progressDialog.setCancelable(false);
        StaticValues.progressDialog.getWindow().setGravity(Gravity.CENTER);
        StaticValues.progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        Drawable progressDrawable = new ProgressBar(context).getIndeterminateDrawable().mutate();
        progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.prgColor),
                PorterDuff.Mode.SRC_IN);
        StaticValues.progressDialog.setIndeterminateDrawable(progressDrawable);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable progressDrawable1 = new ProgressBar(context).getIndeterminateDrawable().mutate();
            progressDrawable1.setColorFilter(ContextCompat.getColor(context, R.color.brightblue),
                    PorterDuff.Mode.SRC_IN);
            StaticValues.progressDialog.setIndeterminateDrawable(progressDrawable1);
        }
        StaticValues.progressDialog.show();
        Log.i("progress ", "starts ");
    }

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

    public static String getIMEINumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager.getDeviceId() != null && !telephonyManager.getDeviceId().equals("")){
            return telephonyManager.getDeviceId();
        }else{
            return getMacAddress(context);
        }
    }

    public static String getMacAddress(Context context) {
        WifiManager wimanager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        String macAddress = wimanager.getConnectionInfo().getMacAddress();
        return macAddress;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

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

    public static String doEncryption(String fPlainString)
    {
        byte[] fCipherArray = null;
        String cipherString = "";
        try {
            ivspec = new IvParameterSpec("0123456789abcdef".getBytes());
            keyspec = new SecretKeySpec("KEY_PLACEHOLDER1".getBytes(), "AES");

            if (fPlainString == null || fPlainString.length() == 0)
            {
                cipher = Cipher.getInstance("AES/CBC/NoPadding");
            }
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            fCipherArray = cipher.doFinal(padString(fPlainString).getBytes());
        } catch (Exception e) {
            Log.w("EWEXX ", "ption v " + e);
        }
        cipherString = bytesToHex(fCipherArray);
        return cipherString;
    }

    private static String padString(String source) {
        char paddingChar = ' ';
        int size = 16;
        int x = source.length() % size;
        int padLength = size - x;

        for (int i = 0; i < padLength; i++) {
            source += paddingChar;
        }

        return source;
    }

    public static String bytesToHex(byte[] buf) {

        if (buf == null)
            return null;

        String strHex = "";

        try {
            for (int i = 0; i < buf.length; i++) {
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


    public static Typeface returnNunitoBoldFont(Context context){
        Typeface tF = Typeface.createFromAsset(context.getAssets(),"fonts/nunitobold.ttf");
        return tF;
    }

    public static Typeface returnNunitoRegularFont(Context context){
        Typeface tF = Typeface.createFromAsset(context.getAssets(),"fonts/nunitoregular.ttf");
        return tF;
    }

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

    public static void exitPressed(final Activity activity,String message,String positive,String negative){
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

        if (mActionBar != null) {
            mActionBar.show();
            mActionBar.setIcon(R.mipmap.ic_launcher);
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
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                    | ActionBar.DISPLAY_HOME_AS_UP
                    | ActionBar.DISPLAY_SHOW_TITLE);
        }
    }


    public static void storedLatitudeIntoSharedPreference(Context context, String fVariable)
    {
        SharedPreferences.Editor preferenceEditor
                = PreferenceManager.getDefaultSharedPreferences(context).edit();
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
        preferenceEditor.putString("longitute", fVariable);
        preferenceEditor.apply();
    }


    public static String retrieveLongituteFromSharedPrefrence(Context context)
    {
        SharedPreferences prefs
                = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("longitute", "");
    }

    public static void sendLocationBackgroundProcess(Context mContext, String mData) {
        HTTPLoader mHttpLoader = new HTTPLoader(mContext,
                Converter.convertRequestResponseBeanToJson(new ReqResponse("1.23",
                        StaticValues.locationUpdate, mData, "100","SUCCESS",
                        BackgroundProcess.sessionID)));
        mHttpLoader.execute();
    }

    public static String[] splitStrings(String fGiveString){
        String fSplitString[] = fGiveString.split("-");
        return  fSplitString;

    }

    public static boolean compareDates(String fDateString){

        String fSplitString[] = splitStrings(fDateString);
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(currentTime);
        Log.d("SplitString", "Part"+formattedDate);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");

        Date newDate1 = null,newDate2 = null;
        try {
            newDate1 = sdf1.parse(fSplitString[0]);
            newDate2 = sdf2.parse(formattedDate);
        } catch (ParseException e) {
            Log.w("print","exc "+e);
        }

        Log.w("Date1", ""+sdf1.format(newDate1) );
        Log.w("Date2", ""+sdf2.format(newDate2));

        try{
            if (newDate2.before(newDate1)){
                Log.w("Date1 is", "after Date2 "+sdf1.format(newDate1));
                return false;}
            if (newDate1.before(newDate2)){
                Log.w("Date1 n is", "before Date2 "+sdf1.format(newDate1));
                return true;}
            if (newDate1.equals(newDate2)){
                Log.w("Date1 now is", "== Date2 "+sdf1.format(newDate1));}
        }catch(Exception e){

        }
        return  false;
    }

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

    public static String getReq2(String fData){
        String fActualData = null;
        Log.i("testing","inside getreq2");
        try {
            JSONObject jObject = new JSONObject(fData);
            Log.i("getReq2 ",jObject.getString("data"));
            fActualData = jObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fActualData;
    }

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

}
