package com.fenvivan.aarthiscansandlabs.act;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.adapter.BottomAdapter;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.ImageDetail;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.commonfiles.Utility;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that gathers tests and referral-form images. It builds the booking payload, fills the
 * slot bottom sheet and runs the camera permission and capture flow. It implements both callback
 * interfaces so adapters can call back into it.
 */
public class CreateNewScreenModified extends AppCompatActivity implements MainPageConnect, AmountConnect {

    /**
     * Static, so the callbacks and loadCamera can reach the activity outside its own instance
     * methods. It must be assigned before openBottomSheet or a permission result uses it.
     */
    static Activity activity;

    int checkInternet;
    ImageDetail imgDet;
    String encodedImage;

    public static TextView viewImage;

    public String enco;

    private MainPageConnect mainPageConnect;
    private EditText pincode;
    ScrollView scrollView;

    private ArrayList<TestBean> testBeanArrayList = new ArrayList<>();
    private ArrayList<TestBean> completeTestBeanList = new ArrayList<>();

    ArrayList<SlotBean> slotBeans = new ArrayList<>();

    public ArrayList<ImageDetail> imageDetails = new ArrayList<>();
    public ArrayList<String> imageCapList;


    /**
     * Builds the booking payload from testBeanArrayList as a list of single-quoted JSON objects.
     * It returns "" when the list is empty or when any test, or any test inside a package, has
     * neither a schedule date nor a time. That lets the caller treat "" as "not ready to submit".
     */
    public String constructJSON() {

        JSONArray maincategory = new JSONArray();

        ArrayList<JSONObject> sampleList = new ArrayList<>();
        ArrayList<String> convertedString = new ArrayList<>();

        JSONObject subCategory = new JSONObject();

        String finalJSONResult = null;
        // Set once a package test without a schedule is found; the loop stops on the next pass
        boolean packageJson = false;

        // An empty list never enters the loop, so this is what makes the result "" rather than
        // null.
        if (testBeanArrayList.size() == 0) {
            finalJSONResult = "";

        }
        // The joined string is only assigned on the last index. Any break before that leaves the
        // result at "".
        for (int i = 0; i < testBeanArrayList.size(); i++) {

            Log.w("CHECK ", "check " + packageJson);
            // The inner package loop can only stop itself, so this check is what ends the outer
            // loop after an unscheduled package test is found.
            if (packageJson) {
                break;
            }

            Log.w("AAAedfsd  ", "Sdsdsdc " + testBeanArrayList.get(i).getSchedule_date()+"\n"+ testBeanArrayList.get(i).getSchedule_time());

            // Anything whose type is not "TEST", in any letter case, is handled as a package. The
            // package row is written first, followed by one row per test inside it.
            if (!testBeanArrayList.get(i).getTYPE().equalsIgnoreCase("TEST")) {
                String listSubCategory = Converter.convertTestBeanToJson(testBeanArrayList.get(i));
                Log.w("Package Test ", "Check " + listSubCategory);
                try {

                    // The package row carries the package code as "tc" and the full amount. It has
                    // no date, slot or time, because those live on the tests inside it.
                    subCategory.put("tc", testBeanArrayList.get(i).getPackage_code());
                    subCategory.put("pc", "");
                    subCategory.put("sc", testBeanArrayList.get(i).getSubcategoryCode());
                    subCategory.put("amt", testBeanArrayList.get(i).getTestAmt());
                    subCategory.put("date", "");
                    subCategory.put("sloid", 0);
                    subCategory.put("ac", String.valueOf(testBeanArrayList.get(i).getAvailability_id()));
                    subCategory.put("ts", "");
                    subCategory.put("sn", "");
                    sampleList.add(subCategory);
                    convertedString.add(subCategory.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.w("General AAAA ", "LLLSUT " + convertedString.toString());

                for (int j = 0; j < testBeanArrayList.get(i).getPackageTests().size(); j++) {
                    // A test inside a package counts as unscheduled only when both date and time
                    // are null. If just one of them is set, a row is still written.
                    if (testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date() == null && testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time() == null) {
                            packageJson = true;
                            finalJSONResult = "";

                          break;

                    } else {

                            try {
                                subCategory.put("tc", testBeanArrayList.get(i).getPackageTests().get(j).getTestCode());
                                subCategory.put("pc", testBeanArrayList.get(i).getPackage_code());
                                subCategory.put("sc", testBeanArrayList.get(i).getSubcategoryCode());
                                // Tests inside a package carry amount "0", so the package price is
                                // counted only once, on the package row.
                                subCategory.put("amt", "0");
                                subCategory.put("date", testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_date());
                                subCategory.put("sloid", String.valueOf(testBeanArrayList.get(i).getPackageTests().get(j).getSlotid()));
                                subCategory.put("ac", String.valueOf(testBeanArrayList.get(i).getPackageTests().get(j).getAvailability_id()));
                                subCategory.put("ts", "");
                                subCategory.put("sn", testBeanArrayList.get(i).getPackageTests().get(j).getSchedule_time());

                                Log.w("put JSON ", "Sub Cate " + subCategory.toString());
                                sampleList.add(subCategory);
                                convertedString.add(subCategory.toString());
                                Log.w("GEBERAl aAARRa ", "LIST " + convertedString.toString());

                                // The final string is produced only while handling the last bean.
                                // Its rows come from every earlier pass as well, since
                                // convertedString is never cleared.
                                if (i == testBeanArrayList.size() - 1) {
                                    Log.w("asd", "sd");
                                    maincategory.put(sampleList);
                                    // ArrayList.toString joins the rows as "[row1, row2]". For
                                    // example, two rows give "[{'tc':'A1',...}, {'tc':'B2',...}]"
                                    // once the quotes are swapped.
                                    finalJSONResult = convertedString.toString();
                                    // Every double quote becomes a single quote, including any
                                    // that appear inside values. Whoever reads the payload must
                                    // accept that form.
                                    finalJSONResult = finalJSONResult.replaceAll("\"", "'");
                                    Log.w("OOBB ", "OOObb" + finalJSONResult.toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                }
            }
            else{


                // A plain test with neither date nor time stops the whole build and makes the
                // result "".
                if (testBeanArrayList.get(i).getSchedule_date() == null && testBeanArrayList.get(i).getSchedule_time() == null) {
                    finalJSONResult = "";

                    break;


                } else {

                    try {
                        subCategory.put("tc", testBeanArrayList.get(i).getTestCode());
                        subCategory.put("pc", "");
                        subCategory.put("sc", testBeanArrayList.get(i).getSubcategoryCode());
                        subCategory.put("amt", testBeanArrayList.get(i).getTestAmt());
                        subCategory.put("date", testBeanArrayList.get(i).getSchedule_date());
                        subCategory.put("sloid", String.valueOf(testBeanArrayList.get(i).getSlotid()));
                        subCategory.put("ac", String.valueOf(testBeanArrayList.get(i).getAvailability_id()));
                        subCategory.put("ts", "");
                        subCategory.put("sn", testBeanArrayList.get(i).getSchedule_time());

                        sampleList.add(subCategory);
                        convertedString.add(subCategory.toString());
                        Log.w("sdcsd ", "sdcsd " + i + "\n" + sampleList.toString() + "\n" + convertedString.toString());


                        if (i == testBeanArrayList.size() - 1) {
                            Log.w("asd", "sd");
                            maincategory.put(sampleList);
                            finalJSONResult = convertedString.toString();
                            finalJSONResult = finalJSONResult.replaceAll("\"", "'");
                            Log.w("OOBB ", "OOObb" + finalJSONResult.toString());

                        }
                    } catch (JSONException e) {
                        Log.w("JJJSon ", "EXccdc " + e);
                    }
                }
            }

        }
        Log.w("JOSN ", "ARRAY 11132 " + sampleList.toString() + "\n" + finalJSONResult);

        return finalJSONResult;

    }


    int i = 0;

    /**
     * Reloads the saved slots, passes them through Util.bottomSheetDataToLoad and writes the
     * result back before the adapter shows it. The store therefore always matches what the sheet
     * displays. The parameter i is not read.
     */
    public void setAdapter(int i, View v, BottomSheetDialog bottomSheetDialog) {
        RecyclerView recyclerView = v.findViewById(R.id.recyclerview);

        Log.w("SlotBean in adapetr ", "INITIAL " + Converter.convertslotBeansToJson(slotBeans));

        Log.w("CHECK SLOTBEAN ", "PRESENE " + Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore"));

        // A missing value and an empty one are both read as an empty slot list, so the converter
        // always gets valid JSON.
        if (Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore") == null) {
            slotBeans = Converter.convertJsonToslotBeans("[]");
        } else if (Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore").equalsIgnoreCase("")) {
            slotBeans = Converter.convertJsonToslotBeans("[]");
        } else {
            slotBeans = Converter.convertJsonToslotBeans(Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "SlotBeanStore"));
        }

        slotBeans = Util.bottomSheetDataToLoad(slotBeans);



        // Writing back here keeps later openings starting from the processed list.
        Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore", Converter.convertslotBeansToJson(slotBeans));


        Log.w("SlotBean in adapetr2 ", "INITIAL2 " + Converter.convertslotBeansToJson(slotBeans));
        // One row, scrolling horizontally, so the slots show as a single strip.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The activity field is used as the context, so it must be set before the sheet opens.
        recyclerView.setAdapter(new BottomAdapter(activity, slotBeans, mainPageConnect, bottomSheetDialog, 1));


    }

    /**
     * The adapter is attached after show(). The sheet appears first and its list is filled
     * straight after.
     */
    public void openBottomSheet(Activity activity) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.bottomsheet,
                (LinearLayout) findViewById(R.id.bottomsheetContainer)
        );
        bottomSheetView.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bottomSheetDialog.dismiss();

            }
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
        setAdapter(1, bottomSheetView, bottomSheetDialog);
    }

    public ArrayList<SlotBean> bottomSheetDataToLoad() {
        ArrayList<SlotBean> slotBeans = new ArrayList<>();

        return slotBeans;

    }


    /**
     * Copies every availability id from completeTestBeanList into the shared crtSlotCreation list,
     * then reduces it to distinct values. Ids already in that list before the call take part in
     * the de-duplication too. The HashSet does not keep the original order.
     */
    public void availIdFilter() {
        Log.w("BEFORE AVAIL ID  ", "FILETER " + completeTestBeanList.size() + "\n" + Converter.convertTestBeansToJson(completeTestBeanList));
        Set<Integer> intset = new HashSet<>();
        for (int i = 0; i < completeTestBeanList.size(); i++) {

            Log.w("BEFORE AVAIL ID1  ", "FILETER1 " + completeTestBeanList.get(i).getAvailability_id() + "\n" + completeTestBeanList.get(i).getTestCode());
            StaticValues.crtSlotCreation.add(completeTestBeanList.get(i).getAvailability_id());

        }
        Log.w("BEFORE AVAIL ID2  ", "FILETER2 " + StaticValues.crtSlotCreation);

        // Drop duplicate availability ids
        intset.addAll(StaticValues.crtSlotCreation);
        StaticValues.crtSlotCreation.clear();
        StaticValues.crtSlotCreation.addAll(intset);
        Log.w("BEFORE AVAIL ID3  ", "FILETER3 " + StaticValues.crtSlotCreation);
    }


    /**
     * Scrolling to the top brings the pincode field and its error into view.
     */
    public void pincodeValidation() {
        pincode.setError("Please enter pincode to get your location");
        scrollView.setScrollY(0);

    }


    /**
     * Opens the camera at once only when every permission is already held. Otherwise the request
     * is shown, and onRequestPermissionsResult opens the camera if the user grants it.
     */
    public void checkCameraPermission(Activity activity) {

        if (checkAndRequestPermissions()) {

            // carry on the normal flow, as the case of  permissions  granted.
            Log.w("yes ", "yes ");
            loadCamera(activity, 102);
        } else {
            Log.w("No ", "No");
        }

    }


    /**
     * Asks only for the permissions still missing, using request code 1. It returns true only when
     * camera, read storage and write storage are all granted.
     */
    private boolean checkAndRequestPermissions() {
        int permissionCAMERA0 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int Storage0 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int Storage01 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCAMERA0 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (Storage0 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Storage01 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);

            return false;
        }
        return true;


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.w("Check1", "Permission callback called-------");
        // Code 1 matches the request sent from checkAndRequestPermissions.
        if (requestCode == 1) {

            Map<String, Integer> perms = new HashMap<>();
            // Initialize the map with the three permissions
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            // Fill with actual results from user
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for all three permissions
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("camera ", "camera,xternal storage permission granted");

                    // Uses the static activity and the same result code, 102, as
                    // checkCameraPermission.
                    loadCamera(activity, 102);
                } else {
                    Log.w("camera 1", "Some permissions are not granted ask again ");
                    // Explain why the permissions are needed when the system allows a rationale
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        showDialogOK("Make sure to grant camera and location permission inorder to snap a referral form",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                });
                    }
                }
            }
        }
    }

    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .create()
                .show();
    }


    /**
     * An index into imageDetails when replacing an existing image. The value 100 means a new image
     * is added.
     */
    int replaceImage = 100;


    /**
     * Encodes the captured bitmap as Base64 and stores it as a new or replaced ImageDetail. It
     * then builds the "image=data:image/png;base64,..." request body and records it on the
     * matching detail.
     */
    public void sendImageRequest(Bitmap image) {


        int sizeImage = imageDetails.size();

        Log.w("IIIMMMAAA ", "SSSIIIZZZEEE " + imageDetails.size());


        encodedImage = Base64.encodeToString(Utility.byteImage(image), Base64.DEFAULT);


        viewImage.setVisibility(View.VISIBLE);


        // 100 means a new image is added instead of replacing an existing one
        if (replaceImage != 100) {
            imageDetails.get(replaceImage).setEncoImage(encodedImage);
        } else {
            Log.w("New Image ", "New Image ");
            // Ids and labels count from 1. For example, with two images already stored, the new
            // one gets id 3 and the label "Referral form  3".
            imgDet = new ImageDetail(sizeImage + 1, "Referral form  " + (sizeImage + 1), encodedImage, "", "");
            imageDetails.add(imgDet);
        }


        if (imageDetails.size() == 1) {
            viewImage.setText("Click here to View Image");
        } else if (imageDetails.size() > 1) {
            viewImage.setText("Click here to View Images");


        }


        Log.w("image cap list ", "image cap list " + imageCapList.toString());


        // Only the latest image is kept in preferences, because each capture overwrites "EncImg"
        // and "base64Img".
        Util.storedIntoSharedPreference(getApplicationContext(), "EncImg", encodedImage);


        try {
            String encodedKey = URLEncoder.encode("image", "UTF-8");
            enco = encodedKey + "=data:image/png;base64," + encodedImage;
            Log.w("EEECCCOOO", "EEECCCCOO " + enco);

            Util.storedIntoSharedPreference(getApplicationContext(), "base64Img", enco);

            checkInternet = 10;
            // This has to run after encodedImage is set, because insertImage finds the detail by
            // comparing against it.
            insertImage(1, enco);

            checkOnline("", false, 0);

            String url = URLDecoder.decode(enco, "UTF-8");


            Log.w("decode ", "url " + url);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public TextView snapPic;

    /**
     * k selects the action. 1 attaches reqImage as the request body to the detail whose image
     * equals encodedImage. 2 sets the image format on the detail whose request body equals enco. 3
     * removes that detail.
     */
    public void insertImage(int k, String reqImage) {

        Log.w("3333", "3333 " + imageDetails.size());

        if (imageDetails.size() > 0) {
            snapPic.setText("Add referral form");
        }

        if (k == 1) {

            for (int i = 0; i < imageDetails.size(); i++) {
                if (imageDetails.get(i).getEncoImage().equalsIgnoreCase(encodedImage)) {
                    Log.w("true ", "true for 1 " + i);

                    imageDetails.get(i).setRequestImage(reqImage);
                    Log.w("RI ", "RI " + imageDetails.get(i).getRequestImage());
                }
            }
        } else if (k == 2) {

            for (int i = 0; i < imageDetails.size(); i++) {
                if (imageDetails.get(i).getRequestImage().equalsIgnoreCase(enco)) {
                    Log.w("true ", "true for 2 " + i);

                    imageDetails.get(i).setImageformat(reqImage);

                    Log.w("IF ", "IF " + imageDetails.get(i).getImageformat());
                }
            }
        } else if (k == 3) {

            for (int i = 0; i < imageDetails.size(); i++) {
                if (imageDetails.get(i).getRequestImage().equalsIgnoreCase(enco)) {
                    Log.w("true ", "true for 2 " + i);

                    Log.w("IF ", "IF " + imageDetails.get(i).getImageformat());

                    imageDetails.remove(i);
                }
            }
        }
    }


    public AlertDialog animationDialogue;

    /**
     * k is 1 for the uploading animation and 2 for the success animation. The success dialog
     * closes itself after 2500 ms. The dialog cannot be dismissed by the user.
     */
    public void imageAlertDialog(Activity activity, int k) {

        Log.w("Image Alert Dialog ", "ACTIVITY " + activity.toString());

        LottieAnimationView lottieAnimationView1, lottieAnimationView2;
        TextView text;

        View imageAlertLayout = activity.getLayoutInflater().inflate(R.layout.alertdilayout, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity, R.style.DialogSlideAnim);

        alert.setView(imageAlertLayout);
        animationDialogue = alert.show();


        lottieAnimationView1 = (LottieAnimationView) imageAlertLayout.findViewById(R.id.animation_view_success);
        lottieAnimationView2 = (LottieAnimationView) imageAlertLayout.findViewById(R.id.animation_view_sent);

        text = (TextView) imageAlertLayout.findViewById(R.id.imageStatus);


        if (k == 1) {

            lottieAnimationView1.setVisibility(View.VISIBLE);
            lottieAnimationView2.setVisibility(View.GONE);
            text.setText("Uploading ...");

        } else if (k == 2) {
            lottieAnimationView1.setVisibility(View.GONE);
            lottieAnimationView2.setVisibility(View.VISIBLE);
            text.setText("Uploaded Successfully");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    animationDialogue.dismiss();

                }
            }, 2500);
        }


        LinearLayout internet = imageAlertLayout.findViewById(R.id.internet);
        TextView title = imageAlertLayout.findViewById(R.id.title);
        TextView pending_task = imageAlertLayout.findViewById(R.id.pending_task);
        Button accept = imageAlertLayout.findViewById(R.id.accept);
        Button cancel = imageAlertLayout.findViewById(R.id.cancel);
        LinearLayout linearLayoutCancel = imageAlertLayout.findViewById(R.id.close);


        animationDialogue.setCanceledOnTouchOutside(false);
        animationDialogue.setCancelable(false);

        Util.setTextViewTypeFaceR(
                new TextView[]{text}, activity);

        animationDialogue.show();
        animationDialogue.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

    }


    /**
     * Capture goes nowhere unless a camera app exists and the target file can be created. In
     * either failure case nothing is started.
     */
    public void loadCamera(Activity act, int resultCode) {

        Log.w("Load camera ", "Load camera " + act.toString());


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(act.getPackageManager()) != null) {

            Log.w("aaaaa ", "AAAAA ");
            // Create the File where the photo should go
            File photoFile = null;

            try {
                photoFile = createImageFile(act);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            Log.e("LLOOAADD CCAAMMEERRAA ", "photoFile----------> :" + photoFile);

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws.
                Uri photoURI = FileProvider.getUriForFile(act,
                        "com.fenvivan.aarthiscansandlabs",
                        photoFile);
                // With EXTRA_OUTPUT the full-size photo is written to the file, not returned in
                // the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                act.startActivityForResult(intent, resultCode);
            }
        }
    }


}
