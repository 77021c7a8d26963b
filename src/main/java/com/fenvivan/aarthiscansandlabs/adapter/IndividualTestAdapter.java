/*
 * Lists the tests of a package in a RecyclerView, one row per PackageTest. Each row shows the test
 * name, with a fasting icon at its end when the fasting value contains Y or y.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.beans.PackageTest;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import java.util.ArrayList;

public class IndividualTestAdapter extends RecyclerView.Adapter<IndividualTestAdapter.ViewHolder> {
    ArrayList<PackageTest> packageTests = new ArrayList<>();
    /**
     * Scratch reference to the test being created or bound. It carries nothing between calls.
     */
    PackageTest packageTest;
    Activity activity;

    public IndividualTestAdapter(Activity activity, ArrayList<PackageTest> packageTests) {
        this.activity = activity;
        this.packageTests = packageTests;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.testdetailsadapter, parent, false);
        // viewType is 0 because getItemViewType is not overridden, so this reads the first test,
        // and onBindViewHolder overwrites it before use. RecyclerView creates holders only when
        // getItemCount is above zero, so index 0 exists here.
        packageTest = packageTests.get(viewType);
        return new IndividualTestAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final IndividualTestAdapter.ViewHolder holder, final int i) {
        Log.d("ONBIND ", "ONBIND " + i + " , " + packageTests.get(i).getTestName() + " , " + packageTests.get(i).getFasting());
        packageTest = packageTests.get(i);
        // A fasting value of "Y" or "yes" shows the icon on the right, while "N" or null clears
        // all drawables. The clearing branches are needed because a recycled holder may still
        // carry the icon from an earlier test.
        if (packageTest.getFasting() != null) {
            Log.e("TFAST1 ", "TFAST1 " + packageTest.getFasting().contains("Y"));
            if (packageTest.getFasting().contains("Y") || packageTest.getFasting().contains("y")) {
                holder.testdetailstext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fastingnew, 0);
                Log.e("TFAST2 ", "TFAST2 " + packageTest.getFasting().contains("Y") + " , " + packageTest.getFasting().contains("y"));
            } else {
                holder.testdetailstext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                Log.e("TFAST3 ", "TFAST3 " + packageTest.getFasting().contains("Y"));
            }
        } else {
            holder.testdetailstext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            Log.e("TFAST4 ", "TFAST4 " + packageTest.getFasting());
        }
        // Prefixing "" turns the name into a String, so a null name shows as the text null.
        holder.testdetailstext.setText("" + packageTest.getTestName());
        Util.setTextViewTypeFaceR(new TextView[]{holder.testdetailstext}, activity);
    }

    @Override
    public int getItemCount() {
        Log.d("Original ", "SIZE " + packageTests.size());
        return packageTests.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView testdetailstext;

        public ViewHolder(final View itemView) {
            super(itemView);
            testdetailstext = itemView.findViewById(R.id.testdetailstext);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

    }
}
