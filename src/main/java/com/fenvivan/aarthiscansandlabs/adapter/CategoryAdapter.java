/*
 * Shows category names as selectable RecyclerView rows. The name equal to
 * StaticValues.categoryName, ignoring case, gets a green background and a check. getFilter keeps
 * the full list in tbList and replaces only categories, which is the list the rows, the count and
 * the click handler all read. A tapped name goes either to a CityBranchSelection screen or, once
 * the constructor's dialog is closed, to a CreateNewScreenModified screen.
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

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    ArrayList<SlotBean> slotBeans = new ArrayList<>();
    MainPageConnect mainPageConnect;
    BottomSheetDialog bottomSheetDialog;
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
     * Names shown now. This is the same list object as tbList until the first filter result
     * replaces it.
     */
    ArrayList<String> categories = new ArrayList<>();
    /**
     * Search source. It keeps every category because publishResults reassigns categories instead
     * of changing this list.
     */
    ArrayList<String> tbList = new ArrayList<>();

    /**
     * The second list argument is unused. restroLists feeds both categories and tbList.
     */
    public CategoryAdapter(Activity activity, ArrayList<String> restroLists,
                           ArrayList<String> list, AlertDialog alertDialog) {
        this.activity = activity;
        this.categories = restroLists;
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
        holder.selectionText.setText(categories.get(position));
        Util.setTextViewTypeFaceR(new TextView[]{
                holder.selectionText
        }, activity);
        // Case is ignored, so a stored "blood test" highlights the row "Blood Test". Both branches
        // reset the background and the check, which recycled holders need.
        if (categories.get(position).equalsIgnoreCase(StaticValues.categoryName)) {
            holder.cityLayout.setBackgroundResource(R.color.light_green);
            holder.cityCheck.setVisibility(View.VISIBLE);
        } else {
            holder.cityLayout.setBackgroundResource(R.color.white);
            holder.cityCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (categories != null)
            return categories.size();
        else
            return 0;

    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<String> matchValues = new ArrayList<>();
                // If tbList is null, the rows currently shown become the search source.
                if (tbList == null) {
                    tbList = categories;
                }
                if (constraint != null) {
                    if (tbList != null && tbList.size() > 0) {
                        for (final String bs : tbList) {
                            // The query "ray" matches both "X-Ray" and "Ray Scan". An empty query
                            // keeps every category, and any duplicates in tbList stay duplicated
                            // in the result.
                            if (bs.toLowerCase().contains(constraint.toString().toLowerCase())) {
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
                // Runs on the UI thread. The matches become the shown list, their count is passed
                // to Util.searchResult, and the whole list redraws.
                categories = (ArrayList<String>) results.values;
                Util.searchResult(categories.size());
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
                    // CityBranchSelection (no dialog) shows the chosen category; otherwise the
                    // dialog is dismissed first, then the category at the layout position in the
                    // current filtered list is sent on.
                    if (activity instanceof CityBranchSelection) {
                        ((CityBranchSelection) activity).fromCategoryAdapter(activity, categories.get(getLayoutPosition()));
                        return;
                    }
                    // Reached only for activities other than CityBranchSelection. Such an activity
                    // is cast to CreateNewScreenModified and needs a non-null dialog.
                    dialog.dismiss();
                    // The layout position indexes the filtered categories, not the full list.
                    String s = categories.get(getLayoutPosition());
                    ((CreateNewScreenModified) activity).selectedCategoryFromAdapter(activity, s);

                }
            });

        }


    }


}
