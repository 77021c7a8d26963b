/*
 * Sends a mail request as an HTTP POST off the main thread. The constructor stores a JSONObject;
 * doInBackground copies its recipient, cc, subject and content strings into a form map and posts
 * it to StaticValues.serverURLMail through HTTPCall.sendPOST. The response string then reaches
 * onPostExecute, which trims and logs it. The URLs passed to execute are ignored.
 */
package com.fenvivan.aarthiscansandlabs.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvivan.aarthiscansandlabs.commonfiles.HTTPCall;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *
 * Class performs calling HTTP Server
 */
public class CallHttpServer extends AsyncTask<String, Integer, String> {

    private JSONObject value = null;
    Context context = null;

    /**
     * Gets the variable reference via constructor injection.
     */
    public CallHttpServer(Context c, JSONObject json) {
        context = c;
        value = json;
    }

    /**
     * doInBackground() runs on a worker thread so no ANRs occur
     * then, it returns a String back to the UI/main thread.
     */
    @Override
    protected String doInBackground(String... urls) {
        String mailMessage = StaticValues.serverURLMail;
        try {
            HashMap<String, String> postDataParams = new HashMap<>();
            // A null JSON object or a missing key is only logged here, and the post still runs
            // with the fields put so far; an object without "cc" sends recipient alone, because
            // getString throws before subject and content are read.
            try {
                Log.d("JSONDATA", "OBJ" + mailMessage);
                Log.d("JSONDATA", "OBJ" + value.toString());
                postDataParams.put("recipient", value.getString("recipient"));
                postDataParams.put("cc", value.getString("cc"));
                postDataParams.put("subject", value.getString("subject"));
                postDataParams.put("content", value.getString("content"));
            } catch (Exception ex) {
                Log.w("Before call ", "Before Post " + ex);
            }
            Log.w("Before HTTP call ", "Before Send Post " + postDataParams.toString());
            String responseResult = HTTPCall.sendPOST(mailMessage, postDataParams);
            return responseResult;
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
        // Reached only when sendPOST throws, so onPostExecute then receives null.
        return null;
    }

    /**
     * onPostExecute() runs on the UI thread.
     */
    @Override
    protected void onPostExecute(String result) {
        // A null result makes trim throw; the catch logs it so the UI thread does not crash.
        try {
            String trimmed = result.trim();
            Log.d("Result", trimmed);
            Log.d("result1", "doinbackground2" + result);
            super.onPostExecute(trimmed);
        } catch (Exception e) {
            Log.d("result", "doinbackgund2" + e);
        }
    }

}
