/*
 * Binds a list of RatingsBean entries into rows of the ratings_adapter_layout for a RecyclerView.
 * onCreateViewHolder inflates a row, and ratingHolder looks up its child views once.
 * onBindViewHolder then fills those views from the entry at the given position. It sets the fonts,
 * the star value, the visibility of the feedback block and a green or red colour for each status.
 * The list passed to the constructor is stored by reference, so the rows show whatever that list
 * holds at bind time.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.beans.RatingsBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import java.util.ArrayList;

public class RatingRecyclerAdapter extends RecyclerView.Adapter<RatingRecyclerAdapter.ratingHolder> {

    private ArrayList<RatingsBean> ratingList;
    private Activity activity;
    /**
     * Hex colour string, parsed with Color.parseColor each time a status reads YES.
     */
    String greenColor = "#3cab2b";


    public RatingRecyclerAdapter(ArrayList<RatingsBean> ratingList, Activity activity) {
        this.ratingList = ratingList;
        this.activity = activity;
    }

    @Override
    public ratingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ratings_adapter_layout, parent, false);
        return new ratingHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ratingHolder holder, int position) {

        RatingsBean currentItem = ratingList.get(position);
        // The bold typeface is applied on every bind, not once per holder.
        Util.setTextViewTypeFaceB(new TextView[]{holder.safetyMeasure,holder.prickStatus,holder.orderId,holder.onTimeStatus,holder.ratingFeedback},activity);
        // The rating string must hold a number, because Float.parseFloat throws
        // NumberFormatException otherwise. The parsed value feeds both the star bar and the
        // threshold test below.
        Float feedback = Float.parseFloat(currentItem.gettRating());
        String safety = currentItem.getSafety();
        String prick = currentItem.getPrick();
        String onTime = currentItem.getOnTime();
        Log.w("TAG", "onBindViewHolder: "+currentItem.getOid() );
        String oId = String.valueOf(currentItem.getOid());
        holder.orderId.setText(oId);
        holder.safetyMeasure.setText(safety);
        holder.prickStatus.setText(prick);
        holder.onTimeStatus.setText(onTime);
        // Two leading tab characters indent the feedback text inside its view.
        holder.ratingFeedback.setText("\t\t"+currentItem.getFeedback());
        holder.ratingBar.setRating(feedback);
        holder.orderName.setText(currentItem.getPatientName());

        // A rating of 4 or more hides linearLayout, so 4.0 hides it and 3.5 shows it. Both
        // branches set visibility because a recycled holder keeps whatever state its previous row
        // left.
        if(feedback >= 4)
        {
            holder.linearLayout.setVisibility(View.GONE);
        }
        else
        {
            holder.linearLayout.setVisibility(View.VISIBLE);
        }
        // Each of the three statuses turns green only when it equals YES in any letter case, such
        // as "yes" or "Yes". Any other text turns red. Both colours are set explicitly so that a
        // reused row never keeps an old colour.
        if(safety.equalsIgnoreCase("YES"))
        {
            holder.safetyMeasure.setTextColor(Color.parseColor(greenColor));
        }
        else{
            holder.safetyMeasure.setTextColor(Color.RED);
        }
        if(prick.equalsIgnoreCase("YES"))
        {
            holder.prickStatus.setTextColor(Color.parseColor(greenColor));
        }
        else{
            holder.prickStatus.setTextColor(Color.RED);
        }
        if(onTime.equalsIgnoreCase("YES"))
        {
            holder.onTimeStatus.setTextColor(Color.parseColor(greenColor));
        }
        else{
            holder.onTimeStatus.setTextColor(Color.RED);
        }

    }

    @Override
    public int getItemCount() {
        return ratingList.size();
    }

    /**
     * The holder caches the row's view references once per inflated row, so binding does not
     * search the view tree again.
     */
    public static class ratingHolder extends RecyclerView.ViewHolder{

        RatingBar ratingBar;
        TextView orderId,orderName,safetyMeasure,prickStatus,onTimeStatus,ratingFeedback;
        Activity activity;
        LinearLayout linearLayout;

        public ratingHolder(@NonNull View itemView) {
            super(itemView);

            orderId = itemView.findViewById(R.id.ratingOrderId);
            orderName = itemView.findViewById(R.id.ratingOrderName);
            safetyMeasure = itemView.findViewById(R.id.ratingSafetyId);
            prickStatus = itemView.findViewById(R.id.ratingPrickId);
            onTimeStatus = itemView.findViewById(R.id.ratingOnTimeId);
            ratingFeedback = itemView.findViewById(R.id.ratingFeedbackId);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            orderName = itemView.findViewById(R.id.ratingOrderName);
            linearLayout = itemView.findViewById(R.id.ratingLayout);
        }
    }

}
