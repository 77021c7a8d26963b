package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.ImageDetail;
import com.fenvivan.aarthiscansandlabs.beans.MemberBean;
import com.fenvivan.aarthiscansandlabs.beans.PackageTest;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.beans.TimeBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.commonfiles.Utility;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class CreateNewScreenModified extends AppCompatActivity implements MainPageConnect, AmountConnect {

    String femaleCons = "Female";
    LinearLayout testLayout, otpVerifyLayout;
    Button verifyButton;
    LinearLayout customerLayout, verifyMemberLayout;
    static int accuracyCheckInClass ;
    int checkCrtNumber;
    private ArrayList<TestBean> testBeanArrayList = new ArrayList< >();
    private Button male, female, others;
    ArrayAdapter < String > patientAdapter;
    ScrollView scrollView;
    private MainPageConnect mainPageConnect;
    boolean nonactive;

    private EditText customerName, emailID, dOB, age;
    private AutoCompleteTextView dropDownCustomerName;
    ArrayList < SlotBean > slotBeans = new ArrayList < > ();
    public boolean bottomSheetOpenOrNot;

    AlertDialog onlineDialogue;
    int checkInternet;
    static Activity activity;
    ArrayList < MemberBean > memberBeans = new ArrayList < > ();

    String regisId = "register_id";

    public String imagePath;
    ImageDetail imgDet;

    // 100 means "add a new image"; any other value is the index of the image to replace
    int replaceImage = 100;
    // number of activity results handled so far
    int i = 0;

    String encodedImage;
    public ArrayList < ImageDetail > imageDetails = new ArrayList < > ();
    public ArrayList < String > imageCapList;
    ImageView addIcon;
    public static TextView viewImage;
    public String enco;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.w("another permission ", "another permission ");

        // Request 99 is checked twice: here the online dialog is closed, and the else-if chain
        // below logs the extras as well.
        if (requestCode == 99) {
            Log.w("REQUEST_SETTINGS Else ", "" + resultCode);
            onlineDialogue.dismiss();
            onlineDialogue.cancel();
        }

        if(requestCode == 199)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                Log.w("LOACATION Result OK ", "" +resultCode);
            }
            else
                {
                    Log.w("LOACATION Else ", "" +resultCode);
                }
        }

        // Request 1 carries the camera thumbnail as the "data" bitmap extra; it is read only when
        // the result is OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bitmap image = (Bitmap) data.getExtras().get("data");

            Log.w("Find image ", "SIZE in kb/mb " + Utility.findImageSize(image));

            StaticValues.iiiMMM = image;
            Log.w("image ", "bitmap " + image.toString());

            int currentSize = imageDetails.size();

            Log.w("IIIMMMAAA ", "SSSIIIZZZEEE " + imageDetails.size());
            encodedImage = Base64.encodeToString(Utility.byteImage(image), Base64.NO_WRAP);
            viewImage.setVisibility(VISIBLE);
            Log.w("before url encode", "url encode " + encodedImage + "\n" + i);
            Log.w("check for ri ", "existence " + replaceImage);

            // A replaceImage of 100 means add a new image; any other value must be a valid index
            // into imageDetails, or get() throws.
            if (replaceImage == 100) {
                Log.w("New Image ", "New Image ");
                // New images get id and label from the list size plus one, so the first capture
                // becomes id 1, "Referral form 1", and the third becomes id 3, "Referral form 3".
                imgDet = new ImageDetail(currentSize + 1, "Referral form " + (currentSize + 1), encodedImage, "", "");
                Log.w("wedfwef ", "dsvds " + imgDet.getId() + "\n" + imgDet.getImage_name());
                imageDetails.add(imgDet);
            } else {
                Log.w("Replace ", "Image " + imageDetails.get(replaceImage).getId());
                imageDetails.get(replaceImage).setEncoImage(encodedImage);
            }

            // The label switches between singular and plural at one image; with zero images the
            // text is left unchanged.
            if (imageDetails.size() == 1) {
                viewImage.setText("Click here to View Image");
            } else if (imageDetails.size() > 1) {
                viewImage.setText("Click here to View Images");
            }

            Log.w("image cap list ", "image cap list " + imageCapList.toString());

            Util.storedIntoSharedPreference(getApplicationContext(), "EncImg", encodedImage);

            new JSONObject();
            try {

                // Base64 output can contain '+', '/' and '=', which would be misread in a
                // form-encoded body, so it is URL-encoded before sending.
                enco = URLEncoder.encode(encodedImage, "UTF-8");
                Log.w("ENCO ", "ENCO " + enco);

                // checkInternet is set to 10 before checkOnline runs, so it can tell which action
                // asked for the connectivity check.
                checkInternet = 10;
                insertImage(1, enco);
                checkOnline("", false, 0);
                Log.w("decode ", "url " + URLDecoder.decode(enco, "UTF-8"));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Log.w("encode image ", "encode image " + encodedImage);
        } else if (requestCode == 99) {
            // Extras are read only when data is not null, since a settings screen may return no
            // intent.
            Bundle extras = data != null ? data.getExtras() : null;
            Log.w("REQUEST_SETTINGS Else ", resultCode + "\n" + extras + "\n" + extras);

        } else if (requestCode == 102) {
            Log.w("RRCCC ", "RRRCCC " + requestCode + "\n" + imagePath + "\n" + activity);

            // RESULT_CANCELED is 0, so any other result code is treated as a finished pick from
            // the file at imagePath.
            if (resultCode != 0) {
                imageAlertDialog(activity, 1);
                Utility.formatSize(imagePath.length());
                Bitmap bitmap = Utility.recoverBitmapFromFile(imagePath);
                sendImageRequest(bitmap);
            }

        } else {
            Log.w("denied ", "denied ");
        }

        // This runs after every result, including denied or cancelled ones, so a pending
        // replacement never carries over to the next capture.
        replaceImage = 100;
        // Counts every result handled here, whatever its request code.
        i = i + 1;

    }

    /**
     * This runs statically against the shared activity field, which must already be set before the
     * location alert is shown.
     */
    public static void accuracyCheck(int checkAccuracy)
    {
        Log.w("Inside ", "Team main screen "+checkAccuracy);
        accuracyCheckInClass = checkAccuracy;
        String title = "NammaLab";
        String message = "Please set the location mode to HIGH ACCURACY ";

        Util.showLocationAlert(activity, title, message);
    }

    public static void redirectLocation() {

        // The static activity field is used because the caller has no instance to hand.
        new LocationOnOff_Similar_To_Google_Maps().enableLoc(activity);
    }


    /**
     * The modes are 1 (hide all), 2 (new patient entry), 3 (pick an existing patient) and 4
     * (existing patient with the form shown). checkCrtNumber records the mode, and any other value
     * changes nothing.
     */
    public void toggleLayoutVisibility(int check) {

        if (check == 1) {
            customerLayout.setVisibility(GONE);
            verifyMemberLayout.setVisibility(GONE);
            testLayout.setVisibility(GONE);
            addIcon.setVisibility(GONE);
            dropDownCustomerName.setText("");

            otpVerifyLayout.setVisibility(GONE);
            dropDownCustomerName.setVisibility(GONE);
            checkCrtNumber = check;

        } else if (check == 2) {
            Log.w("Scroll5 ","Imple5 "+check);
            Util.scrollViewDynamicChange(activity, scrollView);

            customerLayout.setVisibility(VISIBLE);
            customerName.setVisibility(VISIBLE);
            addIcon.setVisibility(GONE);
            dropDownCustomerName.setVisibility(GONE);
            verifyMemberLayout.setVisibility(VISIBLE);
            otpVerifyLayout.setVisibility(GONE);
            testLayout.setVisibility(VISIBLE);
            buttonDrawableChange(verifyButton, true, 1);

            checkCrtNumber = check;

        } else if (check == 3) {
            customerLayout.setVisibility(VISIBLE);
            Util.scrollViewDynamicChange(activity, scrollView);
            verifyMemberLayout.setVisibility(GONE);

            dropDownCustomerName.setHint("Select a patient name");
            addIcon.setVisibility(VISIBLE);
            testLayout.setVisibility(GONE);
            customerName.setVisibility(GONE);
            dropDownCustomerName.setVisibility(VISIBLE);


            otpVerifyLayout.setVisibility(GONE);
            checkCrtNumber = check;
            // The adapter is rebuilt from memberBeans each time mode 3 is entered, so the names
            // shown match the latest member fetch.
            setPatientAdapter();

        } else if (check == 4) {

            Util.scrollViewDynamicChange(activity, scrollView);

            customerLayout.setVisibility(VISIBLE);
            customerName.setVisibility(VISIBLE);
            dropDownCustomerName.setVisibility(VISIBLE);
            verifyMemberLayout.setVisibility(VISIBLE);
            testLayout.setVisibility(VISIBLE);
            // customerName is made visible a few lines above and hidden again here, so in mode 4
            // only the dropdown shows.
            customerName.setVisibility(GONE);
            addIcon.setVisibility(VISIBLE);
            otpVerifyLayout.setVisibility(GONE);
            buttonDrawableChange(verifyButton, true, 1);

            checkCrtNumber = check;
        }
    }

    public void setPatientAdapter() {
        Log.w("Patient Array ", "Patient Array " + getUserName().toString() + "\n" + memberBeans);
        patientAdapter = new ArrayAdapter < > (this, android.R.layout.simple_list_item_1, getUserName());
        dropDownCustomerName.setAdapter(patientAdapter);
        dropDownCustomerName.setCursorVisible(false);
    }

    /**
     * Names keep the order of memberBeans, so a position in the dropdown is also an index into
     * memberBeans.
     */
    public ArrayList<String> getUserName() {
        ArrayList < String > nameList = new ArrayList< >();
        for (int i = 0; i < memberBeans.size(); i++) {
            nameList.add(memberBeans.get(i).getPatient_name());
        }

        return nameList;
    }

    int uId;

    public void memberDetailsRequest() {
        JSONObject obj = new JSONObject();

        Log.w("uid ", "uid mem " + uId+ StaticValues.user_id);
        try {
            obj.put(regisId, StaticValues.user_id);
        } catch (JSONException je) {

            Log.w("Logger13 ", "excep13 " + je);
            StaticValues.progressDialog.dismiss();
        }

        Log.w("Mem,ber fetch ", "DATA " + obj.toString() + "\n" + memberBeans.size());

        // The list is cleared before the request goes out, so the response fills it from empty and
        // entries are not duplicated.
        memberBeans.clear();

        Log.w("Mem,ber size  ", "DATafter clear  " + memberBeans.size());

        Util.sendRequest(getApplicationContext(), StaticValues.addmember, obj.toString(), mainPageConnect);

    }

    public void technicianMemberDetailsRequest() {
        JSONObject obj = new JSONObject();

        try {
            obj.put(regisId, StaticValues.technicianId);
        } catch (JSONException je) {

            Log.w("Logger14 ", "excep14 " + je);
            StaticValues.progressDialog.dismiss();
        }

        Log.w("Mem,ber fetch ", "DATA " + obj.toString() + "\n" + memberBeans.size());

        memberBeans.clear();

        Log.w("Mem,ber size  ", "DATafter clear  " + memberBeans.size());

        Util.sendRequest(getApplicationContext(), StaticValues.addmember, obj.toString(), mainPageConnect);

    }


    /**
     * StaticValues.memberPosition must be a valid index into memberBeans. The fields are filled
     * from that member and then locked against editing.
     */
    public void setUiData() {
        Log.w("automatic data ", "set " + StaticValues.memberPosition + "\n" + memberBeans.get(StaticValues.memberPosition).getPatient_name());
        emailID.setText(memberBeans.get(StaticValues.memberPosition).getMailID());
        dOB.setText(memberBeans.get(StaticValues.memberPosition).getDob());
        age.setText(memberBeans.get(StaticValues.memberPosition).getAge());

        // The gender comparison ignores case: "Male" and "Female" select their buttons, and any
        // other value selects others.
        if (memberBeans.get(StaticValues.memberPosition).getGender().equalsIgnoreCase("Male")) {
            // nonactive is set before performClick, so the click handler can tell a programmatic
            // selection from a user tap.
            nonactive = true; male.performClick();

            female.setBackgroundResource(R.drawable.disablefield);
            female.setTextColor(getResources().getColor(R.color.white));

            others.setBackgroundResource(R.drawable.disablefield);
            others.setTextColor(getResources().getColor(R.color.white));
        } else if (memberBeans.get(StaticValues.memberPosition).getGender().equalsIgnoreCase(femaleCons)) {
            nonactive = true; female.performClick();

            male.setBackgroundResource(R.drawable.disablefield);
            male.setTextColor(getResources().getColor(R.color.white));

            others.setBackgroundResource(R.drawable.disablefield);
            others.setTextColor(getResources().getColor(R.color.white));
        } else {
            nonactive = true; others.performClick();

            male.setBackgroundResource(R.drawable.disablefield);
            male.setTextColor(getResources().getColor(R.color.white));

            female.setBackgroundResource(R.drawable.disablefield);
            female.setTextColor(getResources().getColor(R.color.white));
        }

        // Fields and gender buttons are disabled only after performClick, because a disabled
        // button ignores performClick.
        emailID.setEnabled(false);
        dOB.setEnabled(false);
        age.setEnabled(false);

        male.setEnabled(false);
        female.setEnabled(false);
        others.setEnabled(false);
    }

    public void keyboardRemove() {
        Log.w("get curr", "focus ");
    }

    /**
     * Only the first element of the response array is read. On a parse failure or an empty array,
     * user_id becomes 0.
     */
    public void getUserDetails(String responsesSer) {

        int resultUser = 0;
        Log.w("CompleteUserDetaiskl, ", "CompleteUserDetails " + responsesSer);
        try {

            JSONArray ja_data = new JSONArray(responsesSer);
            JSONObject jo_inside = ja_data.getJSONObject(0);
            resultUser = jo_inside.getInt("id");

        } catch (JSONException je) {

            Log.w("Logger15 ", "excep15 " + je);
        }

        Log.w("scds ", "r4 " + resultUser);

        StaticValues.user_id = resultUser;


        Log.w("Get user id ", "on user response " + StaticValues.user_id);

    }

    public void insertScheduleDateTime(int providerId, String date, String time, int slotid) {

        bottomSheetOpenOrNot = false;

        ArrayList < TestBean > tests = new ArrayList < > ();
        ArrayList < TestBean > packages = new ArrayList < > ();

        Log.w("Date ", "Time " + providerId + "\n" + date + "\n" + time + "\n" + bottomSheetOpenOrNot);

        Log.w("Date1 ", "Time1 " + bottomSheetOpenOrNot);

        for (int pp = 0; pp < testBeanArrayList.size(); pp++) {

            // A TEST matches on its own availability id. Any other type has its package tests
            // searched instead, and the whole package counts as available once one of its tests
            // matches.
            if(testBeanArrayList.get(pp).getTYPE().equalsIgnoreCase("TEST"))
            {
                if (testBeanArrayList.get(pp).getAvailability_id() == providerId)
                {
                    testBeanArrayList.get(pp).setSchedule_date(date);
                    testBeanArrayList.get(pp).setSchedule_time(time);
                    testBeanArrayList.get(pp).setSlotid(slotid);

                    testBeanArrayList.get(pp).setAvailExists(true);

                }
            }
            else {
                for (int n = 0; n < testBeanArrayList.get(pp).getPackageTests().size(); n++) {
                    if (testBeanArrayList.get(pp).getPackageTests().get(n).getAvailability_id() == providerId) {

                        testBeanArrayList.get(pp).getPackageTests().get(n).setSchedule_date(date);
                        testBeanArrayList.get(pp).getPackageTests().get(n).setSchedule_time(time);
                        testBeanArrayList.get(pp).getPackageTests().get(n).setSlotid(slotid);

                        testBeanArrayList.get(pp).getPackageTests().get(n).setAvailExists(true);

                        testBeanArrayList.get(pp).setAvailExists(true);
                    }
                }

            }
            Log.w("To Open1 ", "validate 1 " + bottomSheetOpenOrNot);
            // Items whose type is neither TEST nor PACKAGE are still updated, but they are left
            // out of both stored lists.
            if (testBeanArrayList.get(pp).getTYPE().equalsIgnoreCase("TEST")) {
                tests.add(testBeanArrayList.get(pp));
            } else if (testBeanArrayList.get(pp).getTYPE().equalsIgnoreCase("PACKAGE")) {
                packages.add(testBeanArrayList.get(pp));
            }
            // The bottom sheet is reopened if any item still has no availability after this pass,
            // so the user keeps picking until every item is scheduled.
            if (testBeanArrayList.get(pp).isAvailExists() != true) {

                Log.w("False ", "on method ");
                bottomSheetOpenOrNot = true;

            }
            Log.w("To Open2 ", "validate 2 " + bottomSheetOpenOrNot);

        }

        Log.w("Test Type ", "Convert " + Converter.convertTestBeansToJson(tests));
        Log.w("Package Type ", "Convert " + Converter.convertTestBeansToJson(packages));

        // Both lists are saved after every call, including when nothing matched, so the stored
        // copies always follow the in-memory flags.
        Util.storedIntoSharedPreference(getApplicationContext(), "ExistingPackageList", Converter.convertTestBeansToJson(packages));
        Util.storedIntoSharedPreference(getApplicationContext(), "ExistingTestList", Converter.convertTestBeansToJson(tests));

        Log.w("check sch ", "DA Ti " + Converter.convertTestBeansToJson(testBeanArrayList)+"\n"+bottomSheetOpenOrNot);


        if (bottomSheetOpenOrNot) {
            openBottomSheet(activity);
        }

    }

    public void insertScheduleDateTimess(Activity activity, int availabilityId, String date, String time, int slotId) {

        bottomSheetOpenOrNot = false;
        // The slots are reloaded from preferences each time and written back below, so the stored
        // copy is the one that lasts between calls.
        slotBeans = Converter.convertJsonToslotBeans(Util.retrieveFromSharedPrefrenceS(activity, "SlotBeanStore"));

        Log.w("Inside InsertSSCDATEAN ", "TIME "+slotBeans.size()+"\n"+Converter.convertslotBeansToJson(slotBeans));

        for (int slot = 0; slot < slotBeans.size(); slot++)
        {
            Log.w("CJHECK", "AVAI eXIS  "+slotBeans.get(slot).isAvailExists());

            if (slotBeans.get(slot).getAvailability_id() == availabilityId)
            {
                slotBeans.get(slot).setSchedule_date(date);
                slotBeans.get(slot).setSchedule_time(time);
                slotBeans.get(slot).setSlotid(slotId);

                slotBeans.get(slot).setAvailExists(true);

            }


            // This checks flags from earlier calls as well, so the sheet stays open until every
            // stored slot has a time.
            if (slotBeans.get(slot).isAvailExists() != true) {

                Log.w("CJHECK", "AVAI eXISFalse   "+slotBeans.get(slot).isAvailExists());

                bottomSheetOpenOrNot = true;

            }
        }

        Log.w("InsideInsertSSCDATEAN2 ", "TIME2 "+slotBeans.size()+"\n"+Converter.convertslotBeansToJson(slotBeans));

        Util.storedIntoSharedPreference(activity, "SlotBeanStore", Converter.convertslotBeansToJson(slotBeans));

        Log.w("InsideInsertSSCDATEAN3 ", "TIME3 "+Util.retrieveFromSharedPrefrenceS(activity, "SlotBeanStore"));


        if (bottomSheetOpenOrNot) {
            openBottomSheet(activity);
        }

    }


    /**
     * Returns the id of the first time slot whose label matches, ignoring case, or 0 when none
     * matches; callers must treat 0 as no slot.
     */
    public int filterTimeSlots(String time, SlotBean slot) {
        int slotId = 0;
        for (int i = 0; i < slot.getTimeBeans().size(); i++) {
            if (slot.getTimeBeans().get(i).getTimeslots().equalsIgnoreCase(time)) {
                slotId = slot.getTimeBeans().get(i).getSlot_id();
                break;
            }

        }
        return slotId;
    }


}
