/*
 * Encrypts a JSON request on a background thread, posts it as the "jsoncontent" form field to
 * StaticValues.serverURL, and passes the trimmed response to a MainPageConnect callback on the UI
 * thread. doInBackground and onPostExecute share only the fields the constructor sets. The strings
 * passed to execute are never read.
 */
package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;

import java.util.HashMap;

public class HTTPLoader extends AsyncTask<String, Void, String> {
    private MainPageConnect mainPageConnect;
    public final Context context;
    private String json ;

    public HTTPLoader(Context context, String json,MainPageConnect mainPageConnect) {
        this.context = context;
        this.json = json;
        this.mainPageConnect = mainPageConnect;
    }

    /**
     * Without a callback, onPostExecute only logs and passes the response to no one.
     */
    public HTTPLoader(Context context, String json) {
        this.context = context;
        this.json = json;
        this.mainPageConnect = null;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        Log.e("mainpage","connect " + mainPageConnect);
        try {

            HashMap<String, String> postDataParams = new HashMap<String, String>();

            try {
                String jsonData = json;
                Log.w("RetrieveHTTPVersion Trace Content Before SecurityUtils ", jsonData);

                // If encryption throws, the exception is printed and sendPOST is still called,
                // with an empty map.
                String data_normal = BackgroundProcess.securityAES_REQ.getEncryptData(jsonData);
                Log.w("RetrieveHTTPVersion Trace data_normal ", data_normal);
                postDataParams.put("jsoncontent", data_normal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.w("Trace Call", StaticValues.serverURL);
            // Any exception from the call leaves result null; onPostExecute then throws on trim,
            // its outer catch prints it, and no callback runs.
            result = HTTPCall.sendPOST(StaticValues.serverURL, postDataParams);
        }catch (Exception e){
            e.fillInStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            String responseJson = result.trim();
            Log.w("--- Trace Response---", responseJson);

            try {
                String data_res = responseJson;
                String responseData = BackgroundProcess.securityAES_RES.getDecryptData(data_res);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.w("--- Trace ResponseUUUUUUUUUU---", responseJson);
            // Only a loader built with the three-argument constructor reaches the callback.
            if(mainPageConnect != null)
                mainPageConnect.connect(responseJson);
            else
                Log.d("Updating","Values");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void onProgressUpdate(Integer... values) {
    }

}
