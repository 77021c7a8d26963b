/*
 * Static helpers for an Android app. They size a ListView to its rows and turn a JSON catalogue
 * kept in shared preferences into filtered test and package lists, then index those lists into
 * StaticValues.appData. They also capture photos through the camera and shrink the photos, read or
 * encode image bytes, clear the shared static image slots, and format byte counts. The catalogue
 * methods talk to each other only through the preference keys "test", "TestList" and "PackageList"
 * and through the static map. Both separating methods write the two list keys first and then call
 * doMapping, which reads them back. compressImage calls calculateInSampleSize between its
 * bounds-only decode and its full decode.
 */
package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

    public Utility() {
    }

    /**
     * Inflates every adapter row without recycling, measures it, and sets the list's own height to
     * the sum of the rows plus one divider between each pair. For example, three 100 px rows with
     * a 2 px divider give 300 + 2 × 2 = 304. A list with no adapter is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Rows are measured no wider than the list's current width, and their height is
        // unspecified, so each row reports its natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        // Setting new layout params alone does not resize the list until the next layout pass,
        // which requestLayout asks for.
        listView.requestLayout();
    }

    /**
     * Builds lookup entries in the static StaticValues.appData map from the stored "TestList" and
     * "PackageList" JSON. Tests are keyed by test code and packages by package code. Each value is
     * the name, a colon, then the amount passed through Util.round2Decimal. Keys are never removed
     * here, so codes from earlier calls stay in the map.
     */
    public static void doMapping(Context mContext) {

        Util.retrieveFromSharedPrefrenceS(mContext, "TestList");

        Util.retrieveFromSharedPrefrenceS(mContext, "PackageList");

        ArrayList<TestBean> testList =
                Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(mContext, "TestList"));


        ArrayList<TestBean> packageList =
                Converter.convertJsonToTestBeans(Util.retrieveFromSharedPrefrenceS(mContext, "PackageList"));

        Log.w("DO MAPPING ", "DO MAPPING "+testList.size()+"\n"+packageList.size());

        for(int ii=0;ii<testList.size();ii++){

            // Float.parseFloat throws on an amount that is null or not numeric, and nothing here
            // catches it, so one bad amount stops the mapping partway.
            StaticValues.appData.put(testList.get(ii).getTestCode(), testList.get(ii).getTestName()+":"
                    +Util.round2Decimal(Float.parseFloat(testList.get(ii).getTestAmt())));
        }


        // Packages are put after tests, so a package code equal to a test code overwrites that
        // test's entry.
        for(int ij=0;ij<packageList.size();ij++){

            StaticValues.appData.put(packageList.get(ij).getPackage_code(), packageList.get(ij).getPackage_name()+":"
                    +Util.round2Decimal(Float.parseFloat(packageList.get(ij).getTestAmt())));
        }

        Log.w("Processed TabViews:", StaticValues.appData.size() + "\n" + StaticValues.appData);
    }

    /**
     * Expects "test" to hold a JSON array whose element 0 has the tests and element 1 the
     * packages, each as a JSON string under "data". Unparseable JSON, fewer than two elements or a
     * missing "data" field raises JSONException. The exception is only printed, so neither list
     * key is written and doMapping is not called.
     */
    public static void seperateTestList(Context mContext){

        ArrayList<TestBean> test_list = new ArrayList<>();

        ArrayList<TestBean> package_list = new ArrayList<>();

        String test_list_json = null;

        test_list_json = Util.retrieveFromSharedPrefrenceS(mContext, "test");

        try {

            JSONArray jsonArray = new JSONArray(test_list_json);
            Log.w("", (String) null + "\n" + jsonArray.length());

            JSONObject jsonObject = jsonArray.getJSONObject(0);

            JSONObject jsonObject1 = jsonArray.getJSONObject(1);

            String str1 = jsonObject.getString("data");
            String str2 = jsonObject1.getString("data");



            Log.w("dwdw ", "scsc "+str1+"\n"+str2);


            ArrayList<TestBean> test_array = Converter.convertJsonToTestBeans(str1);

            ArrayList<TestBean> package_array = Converter.convertJsonToTestBeans(str2);

            Log.w("21e12 fdvdvI ", "ewfaw213 INT " + test_array.size());
            Log.w("21e12 fdvdvII ", "ewfaw213 INT " + package_array.size());

            // Takes from the head until the list is empty, so kept items stay in their original
            // order.
            while(test_array.size()>0){

                // Zero-priced entries are dropped; "0" and "0.00" both parse to 0 and are skipped.
                if(Float.parseFloat(test_array.get(0).getTestAmt())!=0){

                    test_list.add(test_array.get(0));
                }
                test_array.remove(0);
            }

            Log.w("sadsdc ", "34gve OUT " + test_list.size());

            Log.w("21e12 fdvdv", "ewfaw213 INP " + package_array.size());

            while(package_array.size()>0){

                if(Float.parseFloat(package_array.get(0).getTestAmt())!=0){

                    package_list.add(package_array.get(0));
                }
                package_array.remove(0);
            }

            Log.w("sadsdc Af ", "34gvewe OUP " + test_list.size());

            Log.w("sadsdc A ", "34gveawd OUP " + package_list.size());

            Util.storedIntoSharedPreference(mContext,
                    "TestList", Converter.convertTestBeansToJson(test_list));

            Util.storedIntoSharedPreference(mContext,
                    "PackageList", Converter.convertTestBeansToJson(package_list));

            Log.w("1234522 ", "123454444 "+Util.retrieveFromSharedPrefrenceS(mContext, "TestList"));
            Log.w("1234543 B ", "12345f B "+Util.retrieveFromSharedPrefrenceS(mContext,
                    "PackageList"));

           // Runs only after both lists have been stored, because doMapping reads them back from
           // preferences.
           doMapping(mContext);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "test" as one flat JSON array of records. Each record is routed by its TYPE field into
     * the test list or the package list, and records whose testAmt parses to zero are dropped. The
     * lists are stored and doMapping runs even when parsing fails: a JSONException from any record
     * stops the loop, and the items collected so far are still saved.
     */
    public static void seperateTestPackageList(Context mContext){

        ArrayList<TestBean> test_list = new ArrayList<>();

        ArrayList<TestBean> package_list = new ArrayList<>();


        String test_list_json = Util.retrieveFromSharedPrefrenceS(mContext, "test");

        Log.w("FEtch ", "JSON Array "+test_list_json);

        try {

            JSONArray jsonArray = new JSONArray(test_list_json);

            Log.w("split json ", ""+jsonArray.length());

            for(int ff=0;ff<jsonArray.length();ff++){

                JSONObject jsonObject = jsonArray.getJSONObject(ff);

                // Every getString and getInt here throws JSONException when the field is missing,
                // so every record must carry all of these fields or the loop stops.
                String InsAmtNull = jsonObject.getString("testAmt");


                String _deptName = jsonObject.getString("deptName");

                // The local names cross over: _deptCode holds the record's testCode, and
                // _PackageCode holds its deptCode.
                String _deptCode = jsonObject.getString("testCode");
                String _TestName = jsonObject.getString("testName");

                String _PackageCode = jsonObject.getString("deptCode");

                String _TYPE = jsonObject.getString("TYPE");


                // The value is not kept, but the call still requires an integer availability_id
                // and throws without one.
                jsonObject.getInt("availability_id");

                // TYPE is compared ignoring case. Records of any other type, and PACKAGE records
                // without test_code, are skipped silently.
                if(_TYPE.equalsIgnoreCase("TEST")){

                    if(Float.parseFloat(InsAmtNull)!=0){

                        TestBean testBean = Converter.convertJsonToTestBean(jsonObject.toString());

                        testBean.setType(testBean.getTYPE());

                        testBean.setPackage_type(testBean.getTestType());

                        testBean.setSubcategoryName(_deptName);

                        testBean.setSubcategoryCode(_PackageCode);
                        // For tests, the record's testCode is copied into both the common code and
                        // the test id.
                        testBean.setCommonCode(_deptCode);
                        testBean.setTest_id(_deptCode);

                        test_list.add(testBean);
                    }

                }else if(_TYPE.equalsIgnoreCase("PACKAGE") && jsonObject.has("test_code")){

                    String test_code = jsonObject.getString("test_code");

                    if(Float.parseFloat(InsAmtNull)!=0){

                        TestBean testBean = Converter.convertJsonToTestBean(jsonObject.toString());

                        testBean.setType(testBean.getTYPE());

                        testBean.setPackage_type(testBean.getTestType());

                        testBean.setSubcategoryName(_deptName);

                        // For packages, the record's testCode becomes the package code, while
                        // test_code becomes the bean's test code and test id. doMapping later keys
                        // packages by this package code.
                        testBean.setPackage_code(_deptCode);

                        testBean.setTestCode(test_code);

                        testBean.setTestName(_TestName);

                        testBean.setPackage_name(_TestName);



                        testBean.setSubcategoryCode(_PackageCode);
                        testBean.setCommonCode(testBean.getPackage_code());
                        testBean.setTestid(test_code);

                        package_list.add(testBean);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.w("After filter 2 ", "tyep2 "+Converter.convertTestBeansToJson(test_list));
        Log.w("After filter 3 ", "tyep "+Converter.convertTestBeansToJson(package_list));
        // This is outside the try, so whatever was collected before a parse error is still saved.
        Util.storedIntoSharedPreference(mContext,
                "TestList", Converter.convertTestBeansToJson(test_list));

        Util.storedIntoSharedPreference(mContext,
                "PackageList", Converter.convertTestBeansToJson(package_list));

        doMapping(mContext);
    }


    /**
     * Fits the image at the path within 612×816 while keeping its aspect ratio. It decodes a
     * power-of-two subsample, draws that onto a canvas of the target size, rotates by the EXIF
     * orientation, and finally rescales to a width of 512.
     */
    public static Bitmap compressImage(String PathG) {
        Log.w("IMRU ", "IIMMJU "+PathG);
        String filePath = PathG;
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        // Examples: 4000×3000 gives a ratio of 1.33, above 0.75, so the scale is 612/4000 and the
        // target is 612×459. 2000×4000 gives 0.5, below 0.75, so the scale is 816/4000 and the
        // target is 408×816. 3000×4000 equals 0.75 exactly and becomes 612×816.
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the full decode, outWidth and outHeight describe the subsampled bitmap, so these
        // ratios stretch it to the target size. For 4000×3000 with a sample of 4, that is 612/1000
        // by 459/750.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // The scale pivots on the canvas centre and the bitmap is drawn centred on that same
        // point, so after scaling it covers the whole target.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly

        ExifInterface exif;

        try {
            exif = new ExifInterface(filePath);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();

            // Orientations 6, 3 and 8 are the EXIF codes for turning the image 90°, 180° and 270°
            // clockwise. Other values, including the mirrored ones, leave the matrix as identity.
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }

            // With an identity matrix this only copies the bitmap. If the EXIF read fails, the
            // unrotated bitmap is kept.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Example: 612×459 scales by 512/612 to 512×384, and the 90°-rotated 459×612 scales by
        // 512/459 to 512×682.
        double fScale = 512d / scaledBitmap.getWidth();

        int fHeight = (int) (scaledBitmap.getHeight() * fScale);

        return Bitmap.createScaledBitmap(scaledBitmap, 512, fHeight, true);
    }

    /**
     * Returns 1 when the image already fits the request. Otherwise it doubles while half the
     * sampled size still meets both requested sides. Example: 4000×3000 for 612×459 has halves of
     * 2000×1500; 1500/4 = 375 is below 459, so the loop stops at 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both height and width larger than the requested height and width.

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }



    /**
     * Starts the camera capture activity, which writes the photo into a fresh file from
     * createImageFile shared through FileProvider. The result arrives in the activity's
     * onActivityResult under requestCode. If no camera app resolves or the file cannot be created,
     * the method returns without doing anything.
     */
    public static void loadCamera(Activity activity, int requestCode, String patName) {

        Log.w("Load camera ", "Load camera "+activity.toString());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
         if (intent.resolveActivity(activity.getPackageManager()) != null) {

                Log.w("aaaaa ", "AAAAA ");
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = Utility.createImageFile(activity, patName);
                } catch (IOException e) {
                }
                Log.e("LLOOAADD CCAAMMEERRAA ", "photoFile----------> :"+photoFile);
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority string must match a FileProvider declared in the app manifest,
                    // and the file must lie in one of its configured paths, or getUriForFile
                    // throws.
                    Uri photoURI = FileProvider.getUriForFile(activity,
                            "com.fenvivan.aarthiscansandlabs",
                            photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);


                    activity.startActivityForResult(intent, requestCode);
                }
            }


    }

    /**
     * Creates an empty, uniquely named JPEG file: "Referral_form", a timestamp to the second, "_",
     * then a random part added by createTempFile. It goes in the app's external Pictures folder,
     * and the logged length is 0 because nothing has been written yet.
     */
    public static File createImageFile(Context context, String patName) throws IOException {

        // Create an image file name
        Log.w("CCREEAte image ", "file ");
        File image = null;

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String imageFileName = "Referral_form" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // When getExternalFilesDir returns null, createTempFile falls back to the system temporary
        // directory.
        image = File.createTempFile(imageFileName, ".jpg", storageDir);

        Log.w("IIINNNIII ", "PPAATTHH "+image.getAbsolutePath());
        Log.w("FILE Upload ", "File Upload "+image.length());
        return image;
    }

    /**
     * Measures the length in bytes of a quality-100 JPEG encoding, not the bitmap's in-memory
     * size. Width and height are only logged.
     */
    public static Long findImageSize(Bitmap bmp) {
        long imgSize = 0;
        long imgWidth = bmp.getWidth();
        long imgHeight = bmp.getHeight();
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, blob);
        byte[] bytes = blob.toByteArray();
        imgSize = bytes.length;
        Log.w("HHEEII ", "WWIIDD "+imgWidth+"\n"+imgHeight);
        return imgSize;
    }

    public static byte[] byteImage(Bitmap bmp) {
        Log.w("byte before ", "bytes : " + bmp.getByteCount());
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the bytes match the bitmap's
        // pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, blob);
        Log.w("byte inBitmapAftPNG ", "BitmapAfter : " + bmp.getByteCount());
        byte[] bytes = blob.toByteArray();
        Log.w("byte afterPNG ", "bytes : " + bytes.length);
        return bytes;
    }

    /**
     * Base64-decodes the string and decodes the bytes as an image. It returns null when the bytes
     * are not a supported image, and Base64.decode throws on malformed input.
     */
    public static Bitmap encodeImage(String pathofBackgroundImage) {
        byte[] imageAsBytes = Base64.decode(pathofBackgroundImage, Base64.NO_WRAP);

        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    /**
     * Nulls the shared static image slots so the next screen starts empty and the old bitmaps are
     * no longer referenced from here.
     */
    public static void clearImagesOnBack(){

        StaticValues.firstImage = null;
        StaticValues.secondImage = null;
        StaticValues.thirdImage = null;
        StaticValues.fourthImage = null;
        StaticValues.fifthImage = null;
        StaticValues.bitmap = null;
        StaticValues.firstImagePng = null;
        StaticValues.secondImagePng = null;
        StaticValues.thirdImagePng = null;
        StaticValues.fourthImagePng = null;
        StaticValues.fifthImagePng = null;
    }

    /**
     * Decodes the whole file without subsampling or EXIF rotation, then scales it to 512 wide with
     * the same aspect. For example, 1024×768 becomes 512×384.
     */
    public static Bitmap recoverBitmapFromFile(String PathofImage) {

        Log.e("IMGPath ","ImgPath "+PathofImage);

        Bitmap sBmp = null;

        Bitmap  bmp = BitmapFactory.decodeFile(PathofImage);

        Log.e("IMGPath123 ","ImgPath123 "+bmp.getByteCount());

        double fScale = 512d / bmp.getWidth();

        int fHeight = (int) (bmp.getHeight() * fScale);

        sBmp = Bitmap.createScaledBitmap(bmp, 512, fHeight, true);

        Log.e("IMGPath123456 ","ImgPath123456 "+sBmp.getByteCount());

        return sBmp;
    }

    /**
     * Divides by 1024 once or twice. Under 1024 the number has no suffix, one division gives the "
     * KB" suffix, and two give " MB". For example, 5,000,000 becomes 4882, then 4, giving "4
     * MB".
     */
    public static String formatSize(long length) {

        Log.e("Initial ","Length "+length);

        String suffix = null;

        if (length >= 1024) {

            length /= 1024;

            if (length >= 1024) {
                length /= 1024;

                suffix = " MB";

            }
            else {


                // Sufffix set to KB
                suffix = " KB";
            }
        }

        Log.e("Siz ","Suff "+length+" , "+suffix);

        StringBuilder resultBuffer = new StringBuilder(Long.toString(length));
        // Inserts a comma every three digits counting from the right. For example, 1000 bytes
        // (still under 1024, so no suffix) becomes "1,000". Division truncates, so 1,572,864 bytes
        // becomes 1536, then 1, giving "1 MB".
        int commaOffset = resultBuffer.length() - 3;

        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }
        if (suffix != null) resultBuffer.append(suffix);

        Log.e("RBB ","RBB "+resultBuffer);

        return resultBuffer.toString();
    }


}
