/*
 * Lists branches as RecyclerView rows. Each row shows the branch name and turns green with a check
 * when its id equals StaticValues.branchId. getFilter narrows the rows by a case-insensitive
 * substring of the name. It keeps the full list in tbList and swaps only branchData, so every
 * search starts from the complete set. A tapped row hands its BranchData either to a
 * CityBranchSelection screen or, after the dialog from the constructor is closed, to a
 * CreateNewScreenModified screen. Rows, count, filter and click handler all share branchData, so a
 * click always resolves against the list on screen.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.act.CityBranchSelection;
import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.beans.BranchData;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.MyViewHolder> {

    ArrayList<SlotBean> slotBeans = new ArrayList<>();
    MainPageConnect mainPageConnect;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Rows shown now. This starts as the constructor's list and is replaced by each filter result.
     */
    ArrayList<BranchData> branchData = new ArrayList<>();
    public Integer row_index = -1;
    int act;
    String filteredCharacters;
    Activity activity;
    View v;
    SlotBean slotBean;
    boolean selection;
    int viewToShow;
    AlertDialog alertDialog;
    Calendar calendar;
    AlertDialog dialog;
    /**
     * Source for searches. It starts as the same list object as branchData, and publishResults
     * assigns a new list to branchData rather than editing this one, so tbList keeps every branch.
     */
    ArrayList<BranchData> tbList = new ArrayList<>();
    /**
     * The second list argument is not stored: restroLists backs both the shown rows and the search
     * source. alertDialog is kept in dialog for the click handler.
     */
    public BranchAdapter(Activity activity, ArrayList<BranchData> restroLists,
                         ArrayList<BranchData> list, AlertDialog alertDialog) {
        this.activity = activity;
        this.branchData = restroLists;
        this.tbList = restroLists;
        this.dialog = alertDialog;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.citybranchcategorydropdown, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        /*
         * This method gets called automatically to set data on each item
         * */

        Log.d("On Bind ", "holder " + StaticValues.viewToShow);

        holder.selectionText.setText(branchData.get(position).getBranchName());
        Util.setTextViewTypeFaceR(new TextView[]{
                holder.selectionText
        }, activity);

        // Highlights the branch chosen in StaticValues. Both branches set the background and the
        // check, because holders are recycled and a row that once showed the check would otherwise
        // keep it when reused for another branch.
        if (branchData.get(position).getBranch_id() == StaticValues.branchId) {
            Log.e("Branch id2 ", "Branch id2 " + branchData.get(position).getBranch_id() + " , " + StaticValues.branchId);
            holder.cityLayout.setBackgroundResource(R.color.light_green);
            holder.cityCheck.setVisibility(View.VISIBLE);
        } else {
            holder.cityLayout.setBackgroundResource(R.color.white);
            holder.cityCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // With no list, the adapter reports zero rows.
        if (branchData != null)
            return branchData.size();
        else
            return 0;

    }

    public Filter getFilter() {
        // A new Filter is created on each call. All of them read tbList and write branchData on
        // this adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<BranchData> matchValues = new ArrayList<>();
                if (tbList == null) {
                    tbList = branchData;
                }
                if (constraint != null) {
                    if (tbList != null && tbList.size() > 0) {
                        for (final BranchData bs : tbList) {
                            // Both sides are lower-cased, so the query "ma" matches a branch named
                            // "Main Road", and a query matching no name yields an empty list. An
                            // empty query is contained in every name, so it returns all of tbList
                            // in its original order.
                            if (bs.getBranchName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                matchValues.add(bs);
                            }
                        }

                    }
                    filterResults.values = matchValues;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering. The result list becomes the shown
                // rows, its size goes to Util.searchResult, and every row is redrawn.
                branchData = (ArrayList<BranchData>) results.values;
                Util.searchResult(branchData.size());
                notifyDataSetChanged();
            }
        };
    }
    /* Create a class MyViewHolder which extends the RecyclerView View Holder
     * to cache the individual items in RecyclerView
     * */

    // inner class to hold a reference to each item of RecyclerView
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView selectionText;
        ImageView cityCheck;
        LinearLayout cityLayout;

        public MyViewHolder(final View itemView) {
            super(itemView);
            selectionText = itemView.findViewById(R.id.selectionText);
            cityCheck = itemView.findViewById(R.id.citycheck);
            cityLayout = itemView.findViewById(R.id.cityLayout);
            // Attach a click listener to the View in RecyclerView item
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CityBranchSelection (no dialog) takes the branch into its category step;
                    // otherwise the dialog set in the constructor is closed first.
                    if (activity instanceof CityBranchSelection) {
                        ((CityBranchSelection) activity).inflateCategoryView(activity, branchData.get(getLayoutPosition()));
                        return;
                    }
                    // Any activity other than CityBranchSelection is cast to
                    // CreateNewScreenModified below, so it must be one, and dialog must have been
                    // passed to the constructor.
                    dialog.dismiss();

                    // getLayoutPosition indexes the filtered list, so after a search, position 0
                    // is the first match rather than the first branch overall.
                    BranchData branchData1 = branchData.get(getLayoutPosition());
                    ((CreateNewScreenModified) activity).selectedBranchFromAdapter(activity, branchData1);

                }
            });

        }


    }


}
