/*
 * Presents CityBean entries as RecyclerView rows labelled by area name, marking the one whose id
 * equals StaticValues.cityId with a green background and a check. getFilter matches a
 * case-insensitive substring of the area name against tbList, the list kept from the constructor,
 * and swaps only cityBeans. Counting, binding and clicks therefore all follow the filtered list. A
 * tapped city goes to a CityBranchSelection screen, or else the constructor's dialog is closed and
 * the city is passed to a CreateNewScreenModified screen.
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
import com.fenvivan.aarthiscansandlabs.beans.CityBean;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyViewHolder> {

    ArrayList<SlotBean> slotBeans = new ArrayList<>();
    /**
     * Cities shown now. This starts as the constructor's list and is replaced by each filter
     * result.
     */
    ArrayList<CityBean> cityBeans = new ArrayList<>();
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
     * Full city list used as the search source. It is the same object cityBeans started as, and it
     * stays whole because filtering assigns a new list to cityBeans.
     */
    ArrayList<CityBean> tbList = new ArrayList<>();

    /**
     * The second list argument is not kept. restroLists serves as both the shown and the source
     * list.
     */
    public CityAdapter(Activity activity, ArrayList<CityBean> restroLists,
                       ArrayList<CityBean> list, AlertDialog alertDialog) {
        this.activity = activity;
        this.cityBeans = restroLists;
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

        Log.d("On Bind ", "holder " + StaticValues.viewToShow+"\n"+cityBeans.get(position).getArea_name());
        // The area name is the row label. The log line after it reads the label back from the
        // view.
        holder.selectionText.setText(cityBeans.get(position).getArea_name());
        Log.d("Get text ", "get text " + holder.selectionText.getText().toString());
        Util.setTextViewTypeFaceR(new TextView[]{
                holder.selectionText
        }, activity);

        // Marks the city chosen in StaticValues. The else branch clears the colour and the check,
        // so a recycled holder never shows a stale mark.
        if (cityBeans.get(position).getId() == StaticValues.cityId) {
            Log.e("city id2 ", "city id2 " + cityBeans.get(position).getId() + " , " + StaticValues.cityId);
            holder.cityLayout.setBackgroundResource(R.color.light_green);
            holder.cityCheck.setVisibility(View.VISIBLE);
        } else {
            holder.cityLayout.setBackgroundResource(R.color.white);
            holder.cityCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null list, zero rows.
        if (cityBeans != null)
            return cityBeans.size();
        else
            return 0;

    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<CityBean> matchValues = new ArrayList<>();
                // A null source falls back to the rows on screen.
                if (tbList == null) {
                    tbList = cityBeans;
                }
                if (constraint != null) {
                    if (tbList != null && tbList.size() > 0) {
                        for (final CityBean bs : tbList) {
                            // Lower-casing both sides makes "CHEN" and "chen" find the same areas.
                            // An empty query keeps all of tbList, and a query matching nothing
                            // leaves an empty list.
                            if (bs.getArea_name().toLowerCase().contains(constraint.toString().toLowerCase())) {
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
                // Runs on the UI thread. The matches replace cityBeans, their count goes to
                // Util.searchResult, and all rows redraw.
                cityBeans = (ArrayList<CityBean>) results.values;
                Util.searchResult(cityBeans.size());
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
                    // CityBranchSelection shows the list on its own screen, with no dialog, and
                    // takes the city into its branch step. Otherwise the dialog from the
                    // constructor is closed and the CityBean at the layout position handed over.
                    if (activity instanceof CityBranchSelection) {
                        ((CityBranchSelection) activity).inflateBranchView(activity, cityBeans.get(getLayoutPosition()));
                        return;
                    }
                    // Only non-CityBranchSelection activities reach here. They are cast to
                    // CreateNewScreenModified, so they must be that type, and dialog must be
                    // non-null.
                    dialog.dismiss();
                    // Uses the layout position in the filtered cityBeans, so after a search, index
                    // 0 is the first match.
                    CityBean branchData1 = cityBeans.get(getLayoutPosition());
                    ((CreateNewScreenModified) activity).selectedCityFromAdapter(activity, branchData1);

                }
            });

        }


    }


}
