/*
 * Opens TeamMainScreen for a result as soon as it starts, and meanwhile loads a map search for a
 * fixed address into a WebView, keeping a progress bar in place of the page until loading reaches
 * 100. It repeats the static location pattern of the other screens: accuracyCheck records a mode
 * and shows an alert on the last-created instance, onResume starts the timer for mode 2 or
 * redirects to settings, and a REQUEST_LOCATION result starts the timer whatever its outcome.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Used as the request code for TeamMainScreen; onActivityResult has no case for 1, so that
     * result is only logged.
     */
    int toggle = 1;
    WebView webLayout;
    String url,address;
    ProgressBar progressBar;LinearLayout webViewLayout;
    static int accuracyCheckInClass;
    static final int REQUEST_LOCATION = 199;
    /**
     * Static and set in onCreate, so accuracyCheck and redirectLocation act on the latest instance
     * and find null before any has been created.
     */
    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewlayout);
        Log.w("start ", "web view ");

        activity = this;
        Util.resumeClass(this);
        webViewLayout = (LinearLayout) findViewById(R.id.webViewLayout);
        webLayout = (WebView) findViewById(R.id.mapWeb);progressBar = (ProgressBar) findViewById(R.id.webprogress);
        startActivityForResult(new Intent(getApplicationContext(), TeamMainScreen.class), toggle);

        address = "12 Sample Street, Exampletown, Examplestate 000000";
        // The address is appended unencoded as the q parameter of the maps query URL.
        url = "http://maps.google.com/?q=" + address;
        webLayout.loadUrl(url);
        Log.w("Load string ","url "+url);
        webLayout.getSettings().setJavaScriptEnabled(true);
        webLayout.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webLayout.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                Log.w("Webview url ","WEB View "+url);
                // Every URL is loaded into this same WebView. Returning true for links under the
                // https maps prefix tells the WebView not to handle them itself, while false for
                // others lets it go on with the navigation too.
                if (url != null && url.startsWith("https://maps.google.com")) {
                    Log.w("URL ","ADDRESS "+url+"\n"+address);
                    webview.loadUrl(url);
                    return true;
                } else {
                    webview.loadUrl(url);
                    return false;
                }
            }
        });
        webLayout.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
                Log.w("dfvfvcv ","qwd23fw3 "+progress);
                // Any value below 100 hides the page and shows the bar, so a redirect or a new
                // navigation blanks the page again until it finishes.
                if (progress == 100) {
                    Log.w("progress bar ","stop ");
                    progressBar.setVisibility(View.GONE);
                    webLayout.setVisibility(View.VISIBLE);
                } else {
                    Log.w("progress bar ","start ");
                    progressBar.setVisibility(View.VISIBLE);
                    webLayout.setVisibility(View.GONE);
                }
            }
        });


    }
    public static void redirectLocation(){
        new LocationOnOff_Similar_To_Google_Maps().enableLoc(activity);
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.w("Accuracy check ", "in class "+accuracyCheckInClass);
        // With the default 0, every resume sends the user to settings until accuracyCheck sets 2.
        if(accuracyCheckInClass == 2){
            Log.w("Start timer for ","for accuracy "+accuracyCheckInClass);
            Util.startTimer(activity);
        }else {
            Util.redirectSettings(activity);
        }
    }
    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("another permission ", "another permission " + requestCode + "\n" + resultCode + "\n" + data);
        switch (requestCode) {
            // Both outcomes start the timer; the result of the TeamMainScreen request, code 1, is
            // not matched here.
            case REQUEST_LOCATION:
                if (resultCode == Activity.RESULT_OK) {
                    Log.w("LOACATION Result OK ", "" + resultCode);
                    Util.startTimer(activity);
                } else {
                    Log.w("LOACATION not OK ", "" + resultCode);
                    Util.startTimer(activity);
                }
                break;
        }
    }
    public static void accuracyCheck(int i) {
        Log.w("Inside ","Team main screen "+i);
        accuracyCheckInClass = i;
        Util.showLocationAlert(activity, "NammaLab", "Please set the location mode to HIGH ACCURACY ");
    }
}
