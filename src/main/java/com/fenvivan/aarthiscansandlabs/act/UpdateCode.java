/*
 * Opens a bottom sheet when the order id text is tapped and sets up a horizontally scrolling list
 * inside it. openBottomSheet inflates the sheet, wires its close button and shows it. It then
 * calls setAdapter, which builds sample slot entries and configures the sheet's RecyclerView.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class UpdateCode extends AppCompatActivity {
    TextView orderid;
    /**
     * Kept so the click listener and setAdapter can reach this activity.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.actionbartext);
        activity = this;
        orderid= findViewById(R.id.orderid);
        orderid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBottomSheet(activity);
            }
        });
    }

    /**
     * Looks up the RecyclerView inside the given sheet view, so it must receive the inflated sheet
     * layout.
     */
    public void setAdapter(int id, View contentView) {
        ArrayList<SlotBean> arrayList = new ArrayList<>();
        SlotBean slotBean = new SlotBean();
        slotBean.setAvailability_id(1);
        slotBean.setSchedule_date("2020-06-01");
        slotBean.setSchedule_time("10:00AM-11:00AM");
        slotBean.setCategoryname("MRI Scan,CT Study");
        arrayList.add(slotBean);

        slotBean.setAvailability_id(2);
        slotBean.setSchedule_date("2020-06-02");
        slotBean.setSchedule_time("12:00AM-1:00PM");
        slotBean.setCategoryname(" Lab test");
        arrayList.add(slotBean);

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        // A span count of 1 with horizontal orientation lays items out in a single row that
        // scrolls sideways.
        GridLayoutManager mLayout1 = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
        // Fixed size lets the RecyclerView skip re-measuring itself when item contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayout1);
    }

    public void openBottomSheet(Activity activity){
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
        View newView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.bottomsheet, (LinearLayout)findViewById(R.id.bottomsheetContainer));
        // The close control dismisses the sheet captured as final above.
        newView.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(newView);
        bottomSheetDialog.show();
        // Runs after show, on the same inflated view, so the list is set up inside the visible
        // sheet.
        setAdapter(1,newView);

    }

}
