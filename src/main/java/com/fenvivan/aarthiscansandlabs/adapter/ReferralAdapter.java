/*
 * Shows CategoryList entries as selectable rows inside an AlertDialog and reports the tapped entry
 * back to the screen that opened the dialog. onBindViewHolder highlights the row whose id equals
 * StaticValues.referralText. A tap dismisses the dialog and then, depending on
 * activityRedirection, hands the entry to CreateNewScreenModified (1) or EditUserDetails (2).
 * getFilter narrows categoryLists to the entries whose description contains the query, ignoring
 * case. It searches tbList, which keeps the starting list, and then redraws every row.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.app.AlertDialog;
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

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ViewHolder> {

    /**
     * The list currently on screen. Filtering replaces it with a new list, while tbList keeps the
     * starting one.
     */
    private ArrayList<CategoryList> categoryLists;
    CategoryList categoryList;
    private Context context;
    private Activity activity;
    private Context mContext;
    private String positionofAppointmentList;
    int viewPosition,referralId, activityRedirection;
    String searchData;
    AlertDialog dialog;
    String corporate = "Corporate";


    ArrayList<CategoryList> tbList = new ArrayList<CategoryList>();


    /**
     * The activity must be an instance of the screen that matches activityRedirection, because the
     * click handler casts it to that type. tbList is set to the same list as categoryLists here,
     * so later filters keep searching the starting list even after categoryLists has been
     * replaced.
     */
    public  ReferralAdapter(Activity activity, ArrayList<CategoryList> categoryLists ,AlertDialog dialog,int activityRedirection, ArrayList<CategoryList>tbList) {
        this.activity = activity;
        this.categoryLists = categoryLists;
        this.dialog = dialog;
        this.activityRedirection = activityRedirection;
        this.tbList = categoryLists;
    }


    @NonNull
    @Override
    public ReferralAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.referraldropdowndesign, parent, false);
        categoryList = categoryLists.get(viewType);
        return new ReferralAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferralAdapter.ViewHolder holder, int position) {
        // The categoryList field is overwritten on each bind, so it only holds the last entry
        // bound.
        categoryList = categoryLists.get(position);
        holder.referraltext.setText(categoryList.getDescription());
        Log.w("REF TXT ", "REF TXT " + categoryList.getId()+" , "+StaticValues.referralText);
        // The matching row gets a light green background and a visible check icon. Every other row
        // is reset to white with the icon gone, which is needed because recycled holders keep the
        // previous row's look.
        if(categoryList.getId() == StaticValues.referralText){
            holder.referralLayout.setBackgroundResource(R.color.light_green);
            holder.referralcheck.setVisibility(View.VISIBLE);

        }else{
            holder.referralLayout.setBackgroundResource(R.color.white);
            holder.referralcheck.setVisibility(View.GONE);
        }
        Util.setTextViewTypeFaceR(new TextView[]{holder.referraltext}, activity);
    }

    @Override
    public int getItemCount() {
        return categoryLists.size();
    }

    /**
     * The holder is a non-static inner class so that its click listener can reach the adapter's
     * dialog, activity, categoryLists and activityRedirection.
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
                    // The dialog closes first, so it closes on every tap, including when
                    // activityRedirection is neither 1 nor 2.
                    dialog.dismiss();
                    Log.e("Activity3 ",  "activity3 "+ String.valueOf(activity));
                    // getLayoutPosition indexes the current categoryLists, which after filtering
                    // is the filtered list, so the entry passed on is the one shown in the tapped
                    // row.
                    Log.d("FIND ",  "CATEGORY "+categoryLists.get(getLayoutPosition()).getDescription() +"\n"+activityRedirection);
                    // A value of 1 routes the entry to the create screen and 2 to the edit screen.
                    // Any other value only dismisses the dialog.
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
                // Falls back to the on-screen list when tbList has not been set.
                if (tbList == null) {
                    tbList = categoryLists;
                }
                if (charSequence != null) {
                    if ((tbList != null) && (tbList.size() > 0)) {

                        for (CategoryList t : tbList) {
                            // The description and the query are both lowercased, so the query
                            // "lab" matches the description "City Lab Referral".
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
                // Replaces the displayed list with the filtered result and leaves tbList
                // untouched. It then passes the match count to Util.searchResult and redraws every
                // row with notifyDataSetChanged.
                categoryLists = (ArrayList<CategoryList>) filterResults.values;

                Util.searchResult(categoryLists.size());

                notifyDataSetChanged();
            }
        };
    }
}
