/*
 * Shows an image full screen with an up button, decoding it from the shared StaticValues.byteArray
 * rather than from the extras. The "picture" extra only decides whether anything is shown. A
 * caller must therefore fill the shared array before starting this screen and pass a non-null
 * picture value.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;

public class ViewImageAct extends AppCompatActivity {
    ImageView expandedimage;
    byte[] b;
    String getString,from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        expandedimage = findViewById(R.id.expanded_imageview);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        Bundle extras = getIntent().getExtras();
        getString = extras.getString("picture");
        from = extras.getString("from");


        Log.e("FullImage0.01 ", "Activity0.01 "+getString);
        Log.e("From Activity ", "Activity0.01 "+from);

        // A missing "from" gives the Referral Form title, "main" gives Selfie Image, and any other
        // value keeps the default title.
        if (from == null){
            getSupportActionBar().setTitle("Referral Form");
        }else if (from.equalsIgnoreCase("main")){
            getSupportActionBar().setTitle("Selfie Image");
        }

       if (getString !=null) {
            // If the bytes do not decode, decodeByteArray returns null and the image view shows
            // nothing.
            Bitmap bmp = BitmapFactory.decodeByteArray(StaticValues.byteArray, 0, StaticValues.byteArray.length);
            expandedimage.setImageBitmap(bmp);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, the up button included, closes the screen with the slide-back animation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
