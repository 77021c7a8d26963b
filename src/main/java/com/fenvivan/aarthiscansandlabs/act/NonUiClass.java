/*
 * On creation, starts Google Maps turn-by-turn navigation to a fixed address for a result, shows a
 * toast and finishes itself at once. Back opens TeamMainScreen for a result. onActivityResult
 * reads an int "Position" extra only when the result is RESULT_OK with request code mapNumber.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class NonUiClass extends AppCompatActivity {
    TouchableWrapper mTouchView;
    /**
     * Request code used for both the maps intent and the TeamMainScreen launch, so results from
     * either one reach the same branch in onActivityResult.
     */
    int mapNumber = 1;
    static boolean mMapIsTouched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.w("non ui ", "class ");
        loadNavigationView(this, "12 Sample Street, Exampletown, Sample State 000000");

        Toast.makeText(this, "I'm alive", Toast.LENGTH_LONG).show();
        finish();

    }

    public void loadNavigationView(Activity activity, String address) {
        // The address is URI-encoded and sent as the q parameter of the google.navigation scheme.
        // setPackage limits the intent to the Google Maps app.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address));
        Log.w("Navigation ", "Navigation " + gmmIntentUri.toString());


        Log.w("URI NAVigation ", "NAVIGATE " + gmmIntentUri.toString());
        mTouchView = new TouchableWrapper(this);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        activity.startActivityForResult(mapIntent, mapNumber);
    }

    @Override
    public void onBackPressed() {
        Log.w("onBackPressed ", "bakc pressed ");
        startActivityForResult(new Intent(getApplicationContext(), TeamMainScreen.class), mapNumber);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("Result code ", "Result code " + requestCode + "\n" + resultCode + "\n" + data);
        if (resultCode == RESULT_OK) {

            if (requestCode == mapNumber) {

                // A value of -1 means no intent came back. An intent without a "Position" extra
                // yields the default 0, which counts as success. Example: RESULT_OK with null data
                // shows the failure toast.
                int position = -1;

                if (data != null) {
                    position = data.getIntExtra("Position", 0);
                }

                if (position != -1) {
                    Toast.makeText(this, "Handled the result successfully at position " + position, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Failed to get data from intent", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
