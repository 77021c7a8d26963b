package com.fenvivan.aarthiscansandlabs.act;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CreateNewScreenModified extends AppCompatActivity implements MainPageConnect, AmountConnect {

    ArrayAdapter<String> arrayAdapter;
    boolean checkDate;
    Button guestbutton;
    EditText mobileVerify;
    // schedule time slots offered in schduleTime
    static ArrayList<String> a;
    private AutoCompleteTextView schduleTime;
    public String date;


    /**
     * Highlights the first button and resets the other two, so exactly one of the three shows as
     * selected after each call.
     */
    private void changeBack(Button button, Button button1, Button button2) {
        button.setBackgroundResource(R.drawable.changerating);
        button1.setBackgroundResource(R.drawable.rating);
        button2.setBackgroundResource(R.drawable.rating);
        button.setTextColor(getResources().getColor(R.color.white));
        button1.setTextColor(getResources().getColor(R.color.brightblue));
        button2.setTextColor(getResources().getColor(R.color.brightblue));
    }

    /**
     * Only i == 1 and i == 2 change the label; any other value changes only the background and
     * text colour. With i == 1, enabling also locks the mobile field and the guest button.
     */
    private void buttonDrawableChange(Button button, boolean bln, int i) {
        if (bln) {
            button.setBackgroundResource(R.drawable.changerating);
            button.setTextColor(getResources().getColor(R.color.white));
            if (i == 1) {
                button.setText("Edit");
                this.mobileVerify.setEnabled(false);
                this.guestbutton.setEnabled(false);
            } else if (i == 2) {
                button.setText("Submit");
            }
        } else {
            button.setBackgroundResource(R.drawable.disablefield);
            button.setTextColor(getResources().getColor(R.color.white));
            if (i == 1) {
                button.setText("Verify");
            }
        }
    }

    private void updateDate(EditText editText, Calendar calendar , int i) {
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps the digits ASCII, so the text written here parses back on the next steps
        // and in the field.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(myFormat , Locale.getDefault());
        Log.w("Check the  ","Current date now "+simpleDateFormat.format(new Date()));
        if (i == 2) {
            Date currentdate = null;
            Date date1 = null;
            try {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                // Formatting and reparsing drops the time of day, leaving date1 at midnight of the
                // picked day. So even today compares as before the current time and gets the
                // filtered slots; only later days get the full list.
                date1 = simpleDateFormat1.parse(sdf.format(calendar.getTime()));
                currentdate = new Date(System.currentTimeMillis());
                Log.w("CHeck curretnt date ","NOW "+currentdate);
                Log.w("Get Date ","Compare "+date1.compareTo(currentdate));
            } catch (Exception e) {
                Log.w("Logger9 ","excep9 "+e);
            }
            // selected day lies before the current time: offer the filtered slots
            if (date1.compareTo(currentdate) == -1) {
                schduleTime.setText("");
                // checkDate records which slot list the adapter holds: true for the filtered list,
                // false for the full list a.
                checkDate = true;
                arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Util.filterTime(a));
                Log.w("csdsc" , "ccd");
                schduleTime.setAdapter(arrayAdapter);
                schduleTime.setCursorVisible(false);
            }else{
                checkDate =false;
                arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, a);
                Log.w("csdsc" , "ccd");
                schduleTime.setAdapter(arrayAdapter);
                schduleTime.setCursorVisible(false);
            }
        }
        // The field is written for every i; only i == 2 rebuilds the slot list.
        editText.setText(sdf.format(calendar.getTime()));
    }

}
