/*
 * Builds rows for a list of ImageDetail entries, each showing the image name in the layout passed
 * to the constructor. The same row serves both the closed view and the drop-down. The superclass
 * is given no items, so getCount and getCustomView read imageDetails directly.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.beans.ImageDetail;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import java.util.ArrayList;

public class ImageListAdapter
        extends ArrayAdapter<ImageDetail> {

    private LayoutInflater mLayoutInflater;
    private Activity activity;
    private int mViewResourceId;
    ArrayList<ImageDetail> imageDetails = new ArrayList<>();

    String categoryNamePosition;
    /**
     * These fields hold the views of the row built last; each getCustomView call overwrites them.
     */
    TextView imageText;
    ImageView removeImage;
    int selectedIndex, num;
    RadioButton radioEnquiry;

    public ImageListAdapter(Activity context, int textViewResourceId, ArrayList<ImageDetail> imageDetailsList) {
        // No objects are passed to ArrayAdapter, so its own list stays empty and getCount is
        // overridden to report imageDetails instead.
        super(context, textViewResourceId);
        this.activity = context;
        this.imageDetails = imageDetailsList;
        mLayoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        return getCustomView(position, convertView, parent);

    }


    @Override
    public int getCount() {
        Log.w("INSIDE GETCOUT ", "SIZE BEAN " + imageDetails.size());
        Log.d("INSIDE GETCOUT ", "SIZE BEAN ");
        // The result equals the list size, so an empty list gives zero rows.
        if (imageDetails.size() != 0) {
            return imageDetails.size();
        } else {
            return 0;
        }

    }


    public View getCustomView(final int position, View convertView, ViewGroup parent) {


        // A new row is inflated from mViewResourceId on every call instead of reusing convertView.
        convertView = mLayoutInflater.inflate(mViewResourceId, null);
        imageText = convertView.findViewById(R.id.imageNames);
        removeImage = convertView.findViewById(R.id.removeimage);
        // The position indexes imageDetails, and the label is that entry's image name.
        imageText.setText(imageDetails.get(position).getImage_name());
        Util.setTextViewTypeFaceR(new TextView[]{imageText}, activity);

        return convertView;
    }
}
