/*
 * Runs a session handshake with the server and keeps the results in static fields shared across
 * the app: two ciphers, the key bean and the session ID. Each initilize variant installs a new
 * default CookieManager, resets sessionID to "NEW", reinitialises both ciphers and starts
 * RetrieveHTTPSecureCheck. That task posts an encrypted handshake and, when the reply arrives,
 * takes a new key bean and session ID from it and reinitialises the ciphers again. In mode 1 it
 * then sends the location saved by storeDetails, so call storeDetails on the same instance before
 * initilize(1, context).
 */
package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvivan.aarthiscansandlabs.alarmEvent.LocationData;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.encryption.AESBean;
import com.fenvivan.aarthiscansandlabs.encryption.SecurityAES;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;

import org.json.JSONObject;

public class BackgroundProcess {

    /**
     * The REQ instance is used only for getEncryptData and the RES instance only for
     * getDecryptData. Both are updated in place through reInit and are never replaced.
     */
    public static SecurityAES securityAES_REQ = new SecurityAES(1);
    public static SecurityAES securityAES_RES = new SecurityAES(2);
    static AESBean aesSecureBean = new AESBean();
    public static String sessionID = "NEW";
    static CookieManager cookieManager = new CookieManager();
    JSONObject jsonObject;
    double latitude, longitude;

    public void initilize() {
        cookieManager = null;
        cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        // This declares a local bean, so the static aesSecureBean field is not touched here; only
        // the two ciphers receive the fresh bean.
        AESBean aesSecureBean = new AESBean();
        sessionID = "NEW";
        securityAES_REQ.reInit(1, aesSecureBean);
        securityAES_RES.reInit(2, aesSecureBean);

        new RetrieveHTTPSecureCheck().execute();

    }

    public void initilize(Context context) {
        cookieManager = null;
        cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        AESBean aesSecureBean = new AESBean();
        sessionID = "NEW";
        securityAES_REQ.reInit(1, aesSecureBean);
        securityAES_RES.reInit(2, aesSecureBean);

        new RetrieveHTTPSecureCheck(0, context).execute();

    }

    public void initilize(int mode, Context context) {
        cookieManager = null;
        cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        AESBean aesSecureBean = new AESBean();
        sessionID = "NEW";
        securityAES_REQ.reInit(1, aesSecureBean);
        securityAES_RES.reInit(2, aesSecureBean);
        Log.d("Value", "a" + mode);
        new RetrieveHTTPSecureCheck(mode, context).execute();

    }

    /**
     * Only stores the values. The task's onPostExecute reads them later, and only in mode 1.
     */
    public void storeDetails(JSONObject jsonObject, double latitude, double longitude) {
        this.latitude = latitude;
        this.jsonObject = jsonObject;
        this.longitude = longitude;

    }

    private class RetrieveHTTPSecureCheck extends AsyncTask<String, Void, String> {

        private Context context;

        // 1 sends the stored location once the session is established
        private int mode = 0;

        /**
         * Leaves mode at 0 and context null, so a task built this way never sends a location.
         */
        public RetrieveHTTPSecureCheck() {

        }

        public RetrieveHTTPSecureCheck(int mode, Context context) {
            Log.d("Value", "a" + mode);
            this.mode = mode;
            this.context = context;
        }


        protected String doInBackground(final String... strings) {

            try {
                Log.w("Trace Content Before SecurityUtils ", "Call Error");

                final HashMap<String, String> params = new HashMap<String, String>();

                try {
                    // Embeds the current sessionID, which initilize has just set to "NEW", before
                    // the message is encrypted.
                    String jsoncontent = "{\"VCD\":\"1.23\",\"TCD\":\"12001\",\"TMG\":\"10001\",\"RCD\":\"100\",\"RMG\":\"SUCCESS\",\"SID\":\"" + sessionID + "\"}";
                    Log.w("Trace Content Before SecurityUtils ", jsoncontent);

                    String data_normal = securityAES_REQ.getEncryptData(jsoncontent);
                    Log.w("Trace data_normal ", data_normal);
                    params.put("jsoncontent", data_normal);
                } catch (Exception ex) {
                    Log.w("Trace normal ", "Ex " + ex);
                }


                Log.w("Trace Call", StaticValues.serverURL);
                // sendPOST returns "" for any non-200 status. An I/O exception goes to the outer
                // catch instead, and the task returns null.
                String resultTMP = HTTPCall.sendPOST(StaticValues.serverURL, params);
                return resultTMP;
            } catch (Exception ex) {
                ex.fillInStackTrace();
                return null;
            }
        }

        protected void onPreExecute() {
        }

        public void onPostExecute(String result2) {

            try {

                // A null result from doInBackground makes trim throw. The catch at the end logs
                // it, leaving sessionID and the ciphers as initilize set them.
                String result = result2.trim();
                Log.w("--- Trace Response---", result);

                String strDecryp1 = securityAES_RES.getDecryptData(result);

                ReqResponse reqResponse = JSONConverter.convertJsonToReqResponse(strDecryp1);

                // The new key bean comes from the reply's TMG value and is then used to
                // reinitialise both ciphers, so later requests use the keys this reply delivered.
                aesSecureBean = (AESBean) aesSecureBean.getObject(reqResponse.getTMG());
                sessionID = reqResponse.getSID();
                Log.w("ssessionID111111111", sessionID);

                Log.w("SecureActivityappJson GetVcd", reqResponse.getVCD());
                Log.w("SecureActivityappJson GetRCD", reqResponse.getRCD());

                securityAES_REQ.reInit(1, aesSecureBean);
                securityAES_RES.reInit(2, aesSecureBean);
                Log.d("StaticValues.updateList", "Splash" + StaticValues.updateList);
                if (mode == 1)
                    LocationData.sendLocation(context, jsonObject, latitude, longitude);


            } catch (Exception e) {
                Log.d("StaticValues excep ", "Splash " + e);
            }
        }
    }
}
