/*
 * Shows a full-screen message page without an action bar, with text from
 * StaticValues.serverMessage. When StaticValues.forceUpdateStatus is set, the main button becomes
 * "Update" and opens the store link; otherwise the button closes the app. The skip button sets
 * StaticValues.checkTest to 1 and opens LoginAct. Back closes every activity in the task and ends
 * the process.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

public class EmptyActivity extends AppCompatActivity {

    LinearLayout linearLayout;
    TextView textView;
    Button button, skip;
    ImageView imageView;
    ActionBar actionBar;

    Activity activity;

    @Override
    public void onPause() {
        super.onPause();
        Log.w("On pause ", "On pause ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emptyactivity);
        activity = this;
        Util.resumeClass(this);

        actionBar = getSupportActionBar();
        actionBar.hide();

        linearLayout = (LinearLayout) findViewById(R.id.emp_layout);
        textView = (TextView) findViewById(R.id.emp_text);
        button = (Button) findViewById(R.id.emp_button);
        imageView = (ImageView) findViewById(R.id.emp_image);
        skip = findViewById(R.id.skip);

        Util.setTextViewTypeFaceR(new TextView[]{textView}, activity);
        Util.setButtonTypeFaceB(new Button[]{button}, activity);

        // The button label is the only record of update mode. onClick tests for the text "Update",
        // so changing this string here changes which branch runs.
        if (StaticValues.forceUpdateStatus) {
            imageView.setBackgroundResource(R.mipmap.playstore);
            button.setText("Update");
        }
        textView.setText(StaticValues.serverMessage);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button.getText().toString().equalsIgnoreCase("Update")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StaticValues.app_playstore));
                    // If no app can handle the primary store URI, startActivity throws and the
                    // fallback URI is opened instead. In both cases the process is ended
                    // afterwards with System.exit.
                    try {
                        startActivity(intent);
                        finishAffinity();
                    } catch (Exception e) {
                        Log.e("onClick: ", "Update OnClick : " + e);
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StaticValues.app_playstore_error));
                        startActivity(intent);
                    }
                    System.exit(0);
                } else {
                    finishAffinity();
                    System.exit(0);
                }
            }
        });



        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before LoginAct opens, and finish removes this page so back from
                // login does not return here.
                StaticValues.checkTest=1;
                Intent intent = new Intent(getApplicationContext(), LoginAct.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Back ends the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
        System.exit(0);
    }
}
