/*
 * Presents CategoryList entries as tappable rows for picking one entry and passes the tapped entry
 * back to the screen that started the picker. The dialog is not held here; a tap closes the shared
 * Util.dialogue. Binding highlights the row whose id equals StaticValues.referralText. A tap
 * routes the entry to CreateNewScreenModified or EditUserDetails depending on activityRedirection.
 * getFilter searches tbList, which keeps the starting list, by case-insensitive substring of the
 * description, swaps the on-screen list for the matches and redraws.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.act.EditUserDetails;
import com.fenvivan.aarthiscansandlabs.beans.CategoryList;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import java.util.ArrayList;

public class ReferralAdapterModified extends RecyclerView.Adapter<ReferralAdapterModified.ViewHolder> {

    /**
     * The list currently displayed. It is replaced by each filter result, while tbList stays on
     * the starting list.
     */
    private ArrayList<CategoryList> categoryLists;
    CategoryList categoryList;
    private Context context;
    private Activity activity;
    private Context mContext;
    private String positionofAppointmentList;
    int viewPosition,referralId, activityRedirection;
    String searchData;
    String corporate = "Corporate";


    ArrayList<CategoryList> tbList = new ArrayList<CategoryList>();


    /**
     * activityRedirection decides which screen type the click handler casts the activity to, so
     * the two must agree. tbList is set to the same list as categoryLists, so filters always
     * search the starting list.
     */
    public ReferralAdapterModified(Activity activity, ArrayList<CategoryList> categoryLists , int activityRedirection, ArrayList<CategoryList>tbList) {
        this.activity = activity;
        this.categoryLists = categoryLists;
        this.activityRedirection = activityRedirection;
        this.tbList = categoryLists;
    }


    @NonNull
    @Override
    public ReferralAdapterModified.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.referraldropdowndesign, parent, false);
        categoryList = categoryLists.get(viewType);
        return new ReferralAdapterModified.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferralAdapterModified.ViewHolder holder, int position) {
        // Each bind overwrites the categoryList field with the entry at this position.
        categoryList = categoryLists.get(position);
        holder.referraltext.setText(categoryList.getDescription());
        Log.w("REF TXT ", "REF TXT " + categoryList.getId()+" , "+StaticValues.referralText);
        // Only the row whose id equals StaticValues.referralText gets the green background and
        // check icon. The else branch resets both, because recycled holders would otherwise keep
        // an earlier highlight.
        if(categoryList.getId() == StaticValues.referralText){
            holder.referralLayout.setBackgroundResource(R.color.light_green);
            holder.referralcheck.setVisibility(View.VISIBLE);

        }else{
            holder.referralLayout.setBackgroundResource(R.color.white);
            holder.referralcheck.setVisibility(View.GONE);
        }
        // The regular typeface is reapplied on every bind.
        Util.setTextViewTypeFaceR(new TextView[]{holder.referraltext}, activity);
    }

    @Override
    public int getItemCount() {
        return categoryLists.size();
    }

    /**
     * The holder is declared non-static so that its click listener can read the adapter's
     * activity, categoryLists and activityRedirection.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView referraltext;

        ImageView referralcheck;
        LinearLayout referralLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            referraltext = itemView.findViewById(R.id.referraltext);
            referralcheck = itemView.findViewById(R.id.referralcheck);
            referralLayout = itemView.findViewById(R.id.referralLayout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog held in Util.dialogue before routing, so every tap closes
                    // it even when no screen is notified.
                    Util.dialogue.dismiss();
                    Log.e("Activity3 ",  "activity3 "+ String.valueOf(activity));
                    // getLayoutPosition refers to the current categoryLists, which is the filtered
                    // list once a search has run, so the tapped row and the entry passed on agree.
                    Log.d("FIND ",  "CATEGORY "+categoryLists.get(getLayoutPosition()).getDescription() +"\n"+activityRedirection);
                    // A value of 1 goes to the create screen and 2 to the edit screen. Any other
                    // value does nothing beyond closing the dialog.
                    if(activityRedirection == 1){
                        Log.d("SEND to1  ",  "CREATE Page ");
                        CreateNewScreenModified test = (CreateNewScreenModified) activity;
                        test.selectedReferralFromAdapter(activity,categoryLists.get(getLayoutPosition()));
                    }else if (activityRedirection == 2){
                        Log.d("SEND to2  ",  "EDIT Page ");
                        EditUserDetails test = (EditUserDetails) activity;
                        test.selectedReferralFromAdapter(activity,categoryLists.get(getLayoutPosition()));
                    }


                }});
        }

    }
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();

                ArrayList<CategoryList> tbFilteredList = new ArrayList<CategoryList>();
                // If tbList is null, the displayed list becomes the search source.
                if (tbList == null) {
                    tbList = categoryLists;
                }
                if (charSequence != null) {
                    if ((tbList != null) && (tbList.size() > 0)) {

                        for (CategoryList t : tbList) {
                            // The comparison is case-insensitive because both sides are
                            // lowercased, so "MRI" matches "mri scan".
                            if (t.getDescription().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                tbFilteredList.add(t);
                            }
                        }
                    }
                    results.values = tbFilteredList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The filtered result becomes the displayed list and tbList is left as it was.
                // Util.searchResult receives the number of matches, and notifyDataSetChanged
                // rebinds every visible row.
                categoryLists = (ArrayList<CategoryList>) filterResults.values;

                Util.searchResult(categoryLists.size());

                notifyDataSetChanged();
            }
        };
    }
}
