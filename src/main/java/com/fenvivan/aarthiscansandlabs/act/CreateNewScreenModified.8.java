package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.adapter.ImageListAdapter;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.BranchData;
import com.fenvivan.aarthiscansandlabs.beans.CategoryList;
import com.fenvivan.aarthiscansandlabs.beans.CityBean;
import com.fenvivan.aarthiscansandlabs.beans.ImageDetail;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.commonfiles.Utility;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreateNewScreenModified extends AppCompatActivity implements MainPageConnect, AmountConnect {

    public static Dialog imgDialog;
    public static TextView viewImage;
    static Activity activity;
    private AlertDialog dialogue;
    public static ArrayList<ImageDetail> getImageDetails;

    Button addButton;
    TextView prandialAmt, hcCharge, disposal_amt;
    private ArrayList<TestBean> testBeanArrayList = new ArrayList<>();
    private TeamBean teamBean = new TeamBean();
    public String imagePath;
    AlertDialog alertDialog;
    int replaceImage = 100;
    public ImageListAdapter imageListAdapter;
    public ArrayList<ImageDetail> imageDetails = new ArrayList<>();
    int i = 0;
    public ArrayList<ImageDetail> removedImageDetails;
    /**
     * Auto search referral
     */
    AlertDialog referralDialog;
    private EditText orderreference, referenceDoctor, branch, category, city;
    ArrayList<CategoryList> categoryLists;
    CategoryList categoryList;
    String searchReferralData;
    private MainPageConnect mainPageConnect;
    /**
     * City adapter
     */
    ArrayList<CityBean> cityBeans;
    CityBean cityBean;
    ArrayList<BranchData> branchDatas;
    BranchData branchData;
    int checkInternet;

    public File createImageFile(Context mcontext) throws IOException {
        // Create an image file name
        Log.w("CCREEAte image ","file ");
        // Timestamp to the second plus createTempFile's random suffix keeps file names unique even
        // for two captures in the same second.
        String imageFileName = "Referral_form" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = mcontext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // The path is kept so the captured photo can be found after the camera returns; the file
        // starts empty, so the lengths logged below are zero.
        imagePath = image.getAbsolutePath();
        Log.w("IIINNNIII ","PPAATTHH "+imagePath);
        long length = image.length();
        long length1 = image.getTotalSpace();
        Log.w("FILE Upload ", "File Upload "+ length +" , "+ length1 );
        return image;
    }

    public void setImageDialog(Activity activity) {
        Log.w("dialog","dialog");
        imgDialog = new Dialog(activity);
        imgDialog.setContentView(R.layout.imagelist);
        imgDialog.setCanceledOnTouchOutside(false);
        Button imagebucancel = imgDialog.findViewById(R.id.imageCancelButton);
        TextView listtext = imgDialog.findViewById(R.id.listimagestext);
        addButton = imgDialog.findViewById(R.id.addButton);
        LinearLayout linearLayout = imgDialog.findViewById(R.id.close);
        imgDialog.show();
        Util.setTextViewTypeFaceB(new TextView[] {listtext},CreateNewScreenModified.activity);
        Util.setButtonTypeFaceB(new Button[]{imagebucancel},CreateNewScreenModified.activity);
        ListView imageList = imgDialog.findViewById(R.id.imagelistview);
        imageListAdapter = new ImageListAdapter(activity, R.layout.imageadapter, imageDetails);
        imageList.setAdapter(imageListAdapter);
        imagebucancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgDialog.dismiss();
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDialog.dismiss();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgDialog.dismiss();
                // The add button only closes the dialog; once five images exist it also shows the
                // limit message.
                if (imageDetails.size() == 5) {
                    Toast.makeText(getApplicationContext(), "Pictures limit is only 5", Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.w("iiiii ","iiiiii "+position);
                // Uses the static activity, which anotherSnap sets, not the activity passed to
                // setImageDialog.
                openImage(CreateNewScreenModified.activity, imageDetails.get(position).getEncoImage(),position);
                imgDialog.dismiss();
            }

        });
    }

    /**
     * The tapped position is kept in replaceImage and passed on as the index to remove if the user
     * presses Remove.
     */
    public void openImage(Activity activity, String encoImage,int replaceImage){
        this.replaceImage = replaceImage;
        // The list is serialised now so that the dialog works on a fixed copy of what was on
        // screen when it opened.
        String s = Converter.convertimageDetailsToJson(imageDetails);
        // The dialog and the full preview both read the decoded bitmap from StaticValues rather
        // than from a parameter.
        StaticValues.bitmap  = Utility.encodeImage(encoImage);
        cameraTask(activity,alertDialog,"Captured Image","ok", "Another Snap",10,replaceImage,s);
    }

    public void anotherSnap(Activity activity, boolean b) {
        if (b) {
            CreateNewScreenModified.activity = activity;
            checkCameraPermission(activity);
        }

    }
    public void imagePreviewRedirect(Bitmap imgbtp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG ignores the quality argument, so 100 only matters if the format changes.
        imgbtp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Log.e("BYTEARRAY ","ByteArray "+byteArray.toString());
        // This is the array's identity string, not its content; the bytes themselves reach the
        // preview through StaticValues.byteArray.
        String baString = byteArray.toString();
        StaticValues.byteArray = byteArray;

        Intent intent = new Intent(this, ViewImageAct.class);
        intent.putExtra("picture", baString);
        intent.putExtra("from", "main");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    public void cameraTask(Activity activity, AlertDialog alertDialog, String s, String okay, String another, int i, int removedPosition, String s1) {
        Log.w("LOg out ","main value "+i);
        this.dialogue = alertDialog;
        View promptsView = activity.getLayoutInflater().inflate(R.layout.snaplayout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(promptsView);
        dialogue = alertDialogBuilder.show();
        LinearLayout internet_not_available_text = promptsView.findViewById(R.id.internet);
        TextView title = promptsView.findViewById(R.id.title);
        TextView pending = promptsView.findViewById(R.id.pending_task);
        Button accept = promptsView.findViewById(R.id.accept);
        Button cancel = promptsView.findViewById(R.id.cancel);
        LinearLayout imagelayout = promptsView.findViewById(R.id.imageLayout);
        ImageView finalImage = promptsView.findViewById(R.id.finalImage);
        LinearLayout close = promptsView.findViewById(R.id.close);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        pending.setText(s);
        cancel.setText(another);
        if (i == 10) {
            accept.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            imagelayout.setVisibility(View.VISIBLE);
            finalImage.setImageBitmap(StaticValues.bitmap);
            close.setVisibility(View.VISIBLE);
            accept.setText("Remove");
        } else {
            imagelayout.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            accept.setText(okay);
        }
        finalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePreviewRedirect(StaticValues.bitmap);
            }
        });
        // Codes 3, 6, 9 and anything from 500 up hide the accept button, so those dialogs only
        // offer the cancel action.
        if (i == 3 || i == 6 || i == 9 || i >= 500) {
            accept.setVisibility(View.GONE);
        } else if (i == 10) {
            accept.setVisibility(View.VISIBLE);
        } else {
            accept.setVisibility(View.VISIBLE);
        }
        Util.setTextViewTypeFaceR(new TextView[]{title, pending}, activity);
        Util.setButtonTypeFaceB(new Button[]{accept, cancel}, activity);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Code 10 marks the preview dialog opened from openImage; only then does Remove
                // act on the stored image list, and no other code gives this button a handler.
                if (i == 10) {
                    getImageDetails = new ArrayList<>();
                    // The list is rebuilt from the JSON snapshot taken when the preview opened, so
                    // the removal applies to that snapshot rather than to the live imageDetails
                    // list.
                    getImageDetails = Converter.convertJsonToimageDetails(s1);
                    // removedImageDetails must be assigned before this runs; no code in this class
                    // creates it, so it stays null here unless set elsewhere.
                    removedImageDetails.add(getImageDetails.get(removedPosition));
                    // removedPosition is the row index the user tapped in the image list; it must
                    // lie inside the snapshot or get and remove throw.
                    getImageDetails.remove(removedPosition);
                    // Writing the shortened list to the "ImageData" preference before
                    // imageBeanFromUtil runs matters, because that method reloads the list from
                    // the preference.
                    Util.storedIntoSharedPreference(activity, "ImageData", Converter.convertimageDetailsToJson(getImageDetails));
                    Log.w("After image ", "position removal " + Converter.convertimageDetailsToJson(getImageDetails));
                    dialogue.dismiss();
                    imageBeanFromUtil();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogue.dismiss();
                dialogue.cancel();
                // For the preview dialog the cancel button is labelled "Another Snap" and starts a
                // new capture after closing.
                if (i == 10) {
                    anotherSnap(activity, true);
                }

            }
        });
        dialogue.show();

    }
    /**
     * Joins each image's format value with commas and no trailing comma, e.g. three images give
     * "a,b,c"; an empty list gives "".
     */
    public static String commonBuilder(ArrayList<ImageDetail>imagePath){
        StringBuilder imageIds = new StringBuilder();
        for (int i = 0; i < imagePath.size(); i++) {
            ImageDetail imageDetail = imagePath.get(i);
            if (imageIds.length() > 0) {
                imageIds.append(",");
            }
            imageIds.append(imageDetail.getImageformat());
        }
        String imageId = imageIds.toString();
        Log.w("FINAL IMAGES ","SEND "+imageId);
        return imageId;
    }
    public void imageBeanFromUtil() {
        Log.w("BEFORE COM111 BINE ","BEF COMB "+imageDetails.size());
        imageDetails.clear();
        Log.w("BEFORE COMBINE ","BEF COMB "+imageDetails.size());
        ArrayList<ImageDetail> imageDetails1 = new ArrayList<>();
        String imagetoBString = Util.retrieveFromSharedPrefrenceS(activity,"ImageData");
        imageDetails1 = Converter.convertJsonToimageDetails(imagetoBString);

        // rearrangeImage also assigns this.imageDetails, so the visibility check below sees the
        // reloaded list even though it was cleared above.
        imageDetails1 = rearrangeImage(imageDetails1);
        Log.w("AFT COMBINE ","AFTE COMB "+imageDetails.size());
        // The view-image link only shows while at least one stored image remains.
        if (imageDetails.size() != 0) {
            viewImage.setVisibility(View.VISIBLE);
        } else {
            viewImage.setVisibility(View.GONE);
        }

    }

    /**
     * Renumbers ids from 1 and renames each image in order, so after a removal the names stay
     * without gaps, e.g. three images become "Referral form  1" to "Referral form  3" (two spaces,
     * because name already ends in a space).
     */
    public ArrayList<ImageDetail> rearrangeImage(ArrayList<ImageDetail> imageDetails) {
        String name = "Referral form ";
        for (int i = 0; i < imageDetails.size(); i++) {
            imageDetails.get(i).setId(i + 1);
            imageDetails.get(i).setImage_name(name + " " + (i + 1));
        }
        this.imageDetails = imageDetails;
        return imageDetails;
    }
    public void referralAdapterRefreshModified() {
        Log.d("Referral initial ", "check " + categoryLists);
            // Only fills in an empty list when none exists yet; an existing list is passed on
            // unchanged.
            if (categoryLists == null) {
                categoryLists = Converter.convertJsonTocategoryLists("[]");
            }

        Log.d("referral method ", "refresh " + categoryLists.size());
        Log.d("referral method CL ", "refreshCL " + Converter.convertcategoryListsToJson(categoryLists));
        searchReferralData = "";
        Log.e("Activity1 ", "activity1 " + activity);
        Util.referralPendingTaskWithoutRequestModified(activity, referralDialog, "", "OK", categoryLists, mainPageConnect, searchReferralData,1);
    }
    public void referralAdapterRefresh() {
        Log.d("Referral initial ", "check " + categoryLists);
        // When no list exists yet an empty one is used; otherwise it is reloaded from the
        // "CategoryList" preference, replacing what is in memory.
        if (categoryLists == null) {
            categoryLists = Converter.convertJsonTocategoryLists("[]");
        } else {
            categoryLists = Converter.convertJsonTocategoryLists(Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"CategoryList"));
        }
        Log.d("referral method ", "refresh " + categoryLists.size());
        Log.d("referral method CL ", "refreshCL " + Converter.convertcategoryListsToJson(categoryLists));
        searchReferralData = "";
        Log.e("Activity1 ", "activity1 " + activity);
        Util.referralPendingTaskWithoutRequest(activity, referralDialog, "", "OK", categoryLists, mainPageConnect, searchReferralData,1);
    }

    public void selectedReferralFromAdapter(Activity activity, CategoryList categoryList) {
        Log.w("ACT1 ", "ACT1 " + activity);
        Log.d("RN", "RN " + Converter.convertCategoryListToJson(categoryList));
        referenceDoctor.setText(categoryList.getDescription());
        referenceDoctor.setError(null);
        this.categoryList = categoryList;
        StaticValues.referrelId = String.valueOf(categoryList.getId());
        StaticValues.referralText = this.categoryList.getId();
        StaticValues.selectedReferralCusid = this.categoryList.getCusid();
        Log.d("rf", "rf " + this.categoryList.getForm());
        StaticValues.referalform = this.categoryList.getForm();
        Util.orderreferrallayouttoggle(activity, 2, null, null, orderreference);
        Log.d("RN1 ", "RN1 " + Converter.convertCategoryListToJson(this.categoryList));
        Log.d("RN2 ", "RN2 " + categoryList.getId() + " , " + StaticValues.referrelId);
        Log.d("RF ", "RF " + StaticValues.referalform);
    }

    public void cityAdapterRefresh() {
        Log.d("Referral initial ", "check " + cityBeans);
        if (cityBeans == null) {
            cityBeans = Converter.convertJsonToCityBeans("[]");
        }
        Log.d("city method ", "refresh " + cityBeans.size());
        Log.d("city method CL ", "refreshCITY " + Converter.convertCityBeansToJson(cityBeans));
        Util.cityBuild(activity, referralDialog, "", cityBeans, "");
    }

    public void selectedCityFromAdapter(Activity activity, CityBean cityBean) {
        Log.w("ACT1 ", "ACT1 " + activity);
        Log.d("RN", "RN " + Converter.convertCityBeanToJson(cityBean));
        // A new city clears the chosen branch, since branches are filtered by city.
        branch.setText("");
        branch.setVisibility(View.VISIBLE);
        city.setText(cityBean.getArea_name());
        this.cityBean = cityBean;
        StaticValues.cityId = cityBean.getId();
        StaticValues.cityName = this.cityBean.getArea_name();
        StaticValues.city = String.valueOf(StaticValues.cityId);
        // city was set just above, so this is empty only when the area name is empty; then an
        // empty branch list is stored.
        if (city.getText().toString().length() > 0) {
            branchDatas = Util.filterBranch(activity);
        } else {
            branchDatas = Converter.convertJsonToBranchDatas("[]");
        }
        // The filtered branches go through the "IndividualBranch" preference, which is what
        // branchAdapterRefresh reads back.
        Util.storedIntoSharedPreference(activity, "IndividualBranch", Converter.convertBranchDatasToJson(branchDatas));
        Log.d("CN1 ", "CN1 " + Converter.convertCityBeanToJson(this.cityBean));
        Log.d("CN2 ", "CN2 " + this.cityBean.getId() + " , " + StaticValues.cityId);
        Log.d("RETRIEVE BRANCH ", "For currentCITY " + Util.retrieveFromSharedPrefrenceS(activity, "IndividualBranch"));
    }
    public void branchAdapterRefresh() {
        Log.d("RETRIEVE BRANCH1 ", "For currentCITY1 " + Util.retrieveFromSharedPrefrenceS(activity, "IndividualBranch"));
        branchDatas = Converter.convertJsonToBranchDatas(Util.retrieveFromSharedPrefrenceS(activity, "IndividualBranch"));
        Log.d("city method ", "refresh " + branchDatas.size());
        Log.d("city method CL ", "refreshCITY " + Converter.convertCityBeansToJson(cityBeans));
        Util.branchBuild(activity, referralDialog, "", branchDatas, "");
    }

    public void selectedBranchFromAdapter(Activity activity, BranchData branchData) {
        Log.w("ACT1 ", "ACT1zzzzzzzzzzzzzzzzzzzzzzzzz " + activity);
        Log.d("RN", "RN " + Converter.convertBranchDataToJson(branchData));
        branch.setText(branchData.getBranchName());
        this.branchData = branchData;
        category.setVisibility(View.VISIBLE);
        StaticValues.branchId = this.branchData.getBranch_id();
        StaticValues.branch = String.valueOf(StaticValues.branchId);
        Log.d("BN1 ", "BN1 " + Converter.convertBranchDataToJson(this.branchData));
        Log.d("BN2 ", "BN2 " + branchData.getBranch_id() + " , " + StaticValues.branchId
                + "\n" + category.getText().toString() + " , " + branch.getText().toString());
        StaticValues.branchName = this.branchData.getBranchName();
        // Products are only looked up once both branch and category are filled;
        // selectedCategoryFromAdapter runs the same check, so either order of choosing triggers
        // it.
        if (category.getText().toString().length() > 0 && branch.getText().toString().length() > 0) {
            Log.d("Product hit R1 ", "From branch1 ");
            // Code 11 records why the online check runs, so it is set before checkOnline.
            checkInternet = 11;
            checkOnline("", false, 0);
        } else {
            Log.d("Product hit NR1 ", "From branch2 ");
        }
    }

    public void categoryAdapterRefresh() {
        Log.d("Referral initial ", "check " + cityBeans);
        // branchDatas must already be loaded by a city choice, or this throws on null.
        Log.d("cate method ", "refresh " + branchDatas.size());
        Log.d("cate method CL ", "refreshCITY " + Converter.convertBranchDatasToJson(branchDatas));
        Util.categoryBuild(activity, referralDialog, "", Util.setCategories(), "");
    }

    public void selectedCategoryFromAdapter(Activity activity, String category) {
        Log.w("ACT1 ", "ACT1 " + activity);
        Log.d("RN", "RN " + category);
        this.category.setText(category);
        StaticValues.categoryName = category;
        Log.d("CAN1 ", "CAN1 " + category);
        Log.d("CAN2 ", "CAN2 " + category + " , " + StaticValues.categoryName);
        if (branch.getText().toString().length() > 0 && this.category.getText().toString().length() > 0) {
            Log.d("Product hit R1 ", "From category1 ");
            checkInternet = 11;
            checkOnline("", false, 0);
        } else {
            Log.d("Product hit NR1 ", "From category2 ");
        }
    }

    public float setPrandialHCCharges(Activity activity) {
        float amt;
        hcCharge.setVisibility(View.VISIBLE);
        // A fee of "0" hides its line; the text is still set below.
        if(StaticValues.hc_charge.equalsIgnoreCase("0")) {
            Log.w("hidden", "hchcarge");
            hcCharge.setVisibility(View.GONE);
        }
       if(StaticValues.prandial.equalsIgnoreCase("0")) {
           Log.w("hidden", "prandial");
           prandialAmt.setVisibility(View.GONE);
       }
        if(StaticValues.disposal.equalsIgnoreCase("0")) {
            Log.w("hidden", "prandial");
            disposal_amt.setVisibility(View.GONE);
        }
        hcCharge.setText("Home Collection Fee = ₹" + StaticValues.hc_charge);
        StaticValues.ishccharge = true;
        // The total is home collection plus prandial only when a prandial test exists in
        // testBeanArrayList.
        if (Util.prandialExistence(activity, testBeanArrayList )) {
            Log.w("No hidden", "showall");
            prandialAmt.setText("Prandial Fee = ₹" + StaticValues.prandial);
            StaticValues.isprandial = true;
            // Each fee string must parse as a number, or parseFloat throws.
            float hc_charge = Float.parseFloat(StaticValues.hc_charge);
            float prandial = Float.parseFloat(StaticValues.prandial);
            amt = hc_charge + prandial;
        } else {
            prandialAmt.setVisibility(View.GONE);
            prandialAmt.setText("Prandial Fee = ₹0");
            StaticValues.isprandial = false;
            Log.w("hidden", "prandial");
            amt = Float.parseFloat(StaticValues.hc_charge);
        }
        // This branch overwrites amt from the prandial step. With disposal, all three fees are
        // summed even when no prandial test exists, e.g. 100 + 50 + 20 gives 170. Without disposal
        // the total falls back to the home collection fee alone, dropping any prandial fee.
        if (Util.disposalExistence(activity, testBeanArrayList )) {

            Log.w("DIS No hidden", "DISshowall");
            disposal_amt.setVisibility(View.VISIBLE);
            disposal_amt.setText("Disposal Fee = ₹" + StaticValues.disposal);
            StaticValues.isDisposal = true;

            float hc_charge = Float.parseFloat(StaticValues.hc_charge);
            float prandial = Float.parseFloat(StaticValues.prandial);
            float disposal = Float.parseFloat(StaticValues.disposal);

            amt = hc_charge + prandial+ disposal;

        } else {
            disposal_amt.setVisibility(View.GONE);
            disposal_amt.setText("Disposal Fee = ₹0");
            StaticValues.isDisposal = false;
            Log.w("hidden", "disposal");
            amt = Float.parseFloat(StaticValues.hc_charge);
        }
        return amt;
    }
    public void yesNoFinder() {
        // Null, empty and "0" all count as no home collection charge.
        int i = StaticValues.hc_charge != null && !StaticValues.hc_charge.equalsIgnoreCase("") && !StaticValues.hc_charge.equalsIgnoreCase("0")
                ? 1 : 0;
        String yes_no = null;
        if (i == 1) {
            yes_no = "YES";
        } else {
            yes_no = "NO";
        }
        teamBean.setHc_charge(yes_no);
        int j = StaticValues.prandial != null && !StaticValues.prandial.equalsIgnoreCase("") && !StaticValues.prandial.equalsIgnoreCase("0")
               ? 1 : 0;

    }

    public void pictureUploadImplementatio() {
    }


}
