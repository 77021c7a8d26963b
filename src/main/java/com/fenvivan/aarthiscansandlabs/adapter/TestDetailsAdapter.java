/*
 * Shows a list of plain strings, each in a freshly inflated testdetailsadapter row with the app's
 * font applied, for both the normal view and the dropdown. The row count comes from the list given
 * to the constructor, not from the ArrayAdapter's own storage.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import java.util.ArrayList;

public class TestDetailsAdapter extends ArrayAdapter<String>{


    ArrayList<String> test = new ArrayList<>();
    Activity context;
    TextView textView ,amount;
    LinearLayout testrelative;
    private LayoutInflater mInflater;

    public TestDetailsAdapter(@NonNull Activity activity, ArrayList<String> test) {
        // The superclass gets only the layout id and no items, which is why getCount is overridden
        // to report the size of test.
        super(activity,R.layout.testdetailsadapter);
        this.context=activity;
        this.test = test;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomview(position,parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomview(position,parent);
    }

    @Override
    public int getCount() {
        Log.w( "size","adapter "+test.size());
        return test.size();
    }

    /**
     * convertView is not reused, so every call inflates a new row. textView and testrelative are
     * overwritten each time and end up pointing at the most recently built row.
     */
    public View getCustomview(int position, ViewGroup parent) {
        View mySpinner = mInflater.inflate(R.layout.testdetailsadapter, parent, false);
        textView = (TextView) mySpinner.findViewById(R.id.testdetailstext);
        Util.setTextViewTypeFaceR(new TextView[]{textView},context);
        testrelative = (LinearLayout) mySpinner.findViewById(R.id.testdetailsrelative);
        textView.setText(test.get(position));
        return mySpinner;

    }
}
