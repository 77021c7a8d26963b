/*
 * Binds a list of SlotBean slots into rows of a bottom sheet, coloring each row by whether a
 * schedule date and time are given and, for act 2, by availability id 7. Tapping a row, unless
 * StaticValues.slotOnlyForView is set, dismisses the sheet, rewrites the bean's date to
 * dd/MM/yyyy, records the row position in StaticValues, and may open Util.availabilityAlert. For
 * act 2 it can first set StaticValues.findDate and call Util.jsonRequestOnCategory. The adapter
 * keeps the caller's list by reference, and the shared field slotBean holds the row bound most
 * recently.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.MyViewHolder> {
    /**
     * The constructor replaces this with the caller's list itself, so the date rewrite done on
     * click changes beans the caller also holds.
     */
    ArrayList<SlotBean> slotBeans = new ArrayList<>();
    Activity activity;
    MainPageConnect mainPageConnect;
    View v;
    Calendar calendar;
    SlotBean slotBean;
    ColorStateList oldColors;
    AlertDialog alertDialog;
    BottomSheetDialog bottomSheetDialog;
    String filteredCharacters;
    /**
     * act selects the mode: 2 changes the colors, hides the edit icon and adds the request and
     * availability checks on click, and any other value takes the plain path.
     */
    int mOriginalBackground,act;


    /**
     * Keeps the dialog so a row click can dismiss it, and the MainPageConnect so it can pass it on
     * to the edit alert.
     */
    public BottomAdapter(Activity activity, ArrayList<SlotBean> slotBeanArrayList,
                         MainPageConnect mainPageConnect, BottomSheetDialog bottomSheetDialog, int act) {
        this.activity = activity;
        slotBeans = slotBeanArrayList;
        this.mainPageConnect = mainPageConnect;
        this.bottomSheetDialog = bottomSheetDialog;
        this.act = act;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sets a permit-all StrictMode policy on the thread creating holders, again for each new
        // holder.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Log.e("CCCCC ","CCCC "+slotBeans.size()+" , "+act);
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottomsheetadapter, null);
        MyViewHolder categoryRecycle = new MyViewHolder(v);
        return categoryRecycle;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Stored in a field, so after binding it refers to this row until the next bind.
        slotBean = slotBeans.get(position);
        // Captures the colors the view has when binding starts; act 2 rows whose availability id
        // is not 7 get these back.
        oldColors = holder.availableText.getTextColors();
        Log.e("ORBA ","ORBA "+oldColors);
        // A date counts as missing when it is null or "-", compared case-insensitively; the same
        // rule applies to the time and in the click handler.
        if (slotBean.getSchedule_date() != null && !slotBean.getSchedule_date().equalsIgnoreCase("-")) {
            holder.schValue.setText(slotBean.getSchedule_date().trim());
            Log.w("Test Holder", slotBean.getSchedule_date().trim());
            // For act 2 the #006400 color is used only when availability id is 7; every other act
            // uses it whenever a date is given.
            if (act == 2) {
                if (slotBean.getAvailability_id() == 7) {
                    holder.availableText.setTextColor(Color.parseColor("#006400"));
                }else {
                    holder.availableText.setTextColor(oldColors);
                }
            } else {
                holder.availableText.setTextColor(Color.parseColor("#006400"));
            }
            // The edit icon is hidden for act 2 and shown otherwise.
            if(act ==2){
                holder.image.setVisibility(View.GONE);
            }else {
                holder.image.setVisibility(View.VISIBLE);
            }
            holder.image.setBackgroundResource(R.drawable.ic_edit_bottom_sheet);
        } else {
            holder.schValue.setText("   NOT GIVEN");
            holder.availableText.setTextColor(Color.parseColor("#FF1713"));
            holder.image.setBackgroundResource(R.drawable.ic_edit_red);
        }
        // This block runs after the date block and sets the color and icon again, so the time
        // decides them: with a date but no time the row ends with #FF1713 and the red icon, and
        // with no date but a time it gets the date-present color rule and the normal icon.
        if (slotBean.getSchedule_time() != null && !slotBean.getSchedule_time().equalsIgnoreCase("-")) {
            Log.w("sch ", "time " + slotBean.getSchedule_time() + " , " + slotBean.getSchedule_time().length());
            holder.timeValue.setText(slotBean.getSchedule_time().trim());
            Log.w("Test Holder", slotBean.getSchedule_time().trim());
            Log.e("VAL2 ","VALIDat2 "+act+" , "+slotBean.getAvailability_id());
            if (act == 2) {
                if (slotBean.getAvailability_id() == 7) {
                    holder.availableText.setTextColor(Color.parseColor("#006400"));
                }else {
                    holder.availableText.setTextColor(oldColors);
                }
            } else {
                holder.availableText.setTextColor(Color.parseColor("#006400"));
            }
            holder.image.setBackgroundResource(R.drawable.ic_edit_bottom_sheet);
        } else {
            holder.timeValue.setText("   NOT GIVEN");
            Log.e("VAL1 ","VALIDat1 "+act+" , "+slotBean.getAvailability_id());
            holder.availableText.setTextColor(Color.parseColor("#FF1713"));
            holder.image.setBackgroundResource(R.drawable.ic_edit_red);
        }

        // A null category name throws here, before any truncation.
        Log.w("len che ","check "+slotBean.getCategoryname().length());
        filteredCharacters = slotBean.getCategoryname();
        Log.w("len che ","check "+filteredCharacters.length());
        // Names of 24 to 39 characters are split after the 22nd, so 30 characters become 22, a
        // line break, then 8. Names over 40 show 22, a line break, the next 18 and a run of dots,
        // and names up to 23 are shown whole.
        if(filteredCharacters.length()> 23 && filteredCharacters.length() < 40 ){
            Log.w("> 22","< 35");
            holder.availableText.setText(filteredCharacters.substring(0,22)+"\n"+filteredCharacters.substring(22,filteredCharacters.length()));
        }else if(filteredCharacters.length() > 40){
            Log.w("> 35","nolimit");
            holder.availableText.setText(filteredCharacters.substring(0,22)+"\n"+filteredCharacters.substring(22,40)+".....................");

        }
        else {
            Log.w("< 22","nolimit");
            holder.availableText.setText(filteredCharacters);
        }
        Util.setTextViewTypeFaceB(new TextView[]{holder.availableText, holder.editText}, activity);
        Util.setTextViewTypeFaceR(new TextView[]{holder.schText, holder.schValue, holder.timeText,
                holder.timeValue}, activity);

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return slotBeans != null ? slotBeans.size() : 0;
    }

    /**
     * Non-static so its click listener can reach the adapter's list, dialog, act and activity.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        protected LinearLayout progressLayout;
        protected TextView availableText;
        protected ImageView image, successerrorimage;
        protected TextView schText, schValue, timeText, timeValue, editText;
        protected CardView bottomsheetcard;

        public MyViewHolder(View itemView) {
            super(itemView);
            bottomsheetcard = itemView.findViewById(R.id.bottomsheetcard);
            availableText = (TextView) itemView.findViewById(R.id.availableText);
            schText = (TextView) itemView.findViewById(R.id.schText);
            schValue = (TextView) itemView.findViewById(R.id.schValue);
            timeText = (TextView) itemView.findViewById(R.id.timeText);
            timeValue = (TextView) itemView.findViewById(R.id.timeValue);
            editText = (TextView) itemView.findViewById(R.id.editText);
            image = (ImageView) itemView.findViewById(R.id.image);
            progressLayout = (LinearLayout) itemView.findViewById(R.id.progressLayout);
            successerrorimage = (ImageView) itemView.findViewById(R.id.successerrorimage);
            // Set once per holder, so the clicked row is read through getLayoutPosition at click
            // time rather than fixed at bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When slots are only for viewing, a click does nothing but log.
                    if(!StaticValues.slotOnlyForView) {
                        // Cleared on every editable click before anything else runs.
                        StaticValues.collectCategoryNameIfTimeSlotUnavailability = "";
                        // Taken from the list at the clicked position, not from the shared
                        // slotBean field.
                        SlotBean bean = slotBeans.get(getLayoutPosition());
                        Log.w("after layout ", "position set  " + Converter.convertSlotBeanToJson(slotBean));
                        Log.w("TVID ", "YV ID " + availableText.getText().toString());

                        Log.w("get Lay ", "get Adapt " + getLayoutPosition() + "\n" + getAdapterPosition());

                        Calendar instance = Calendar.getInstance();
                        // The sheet closes before any request or alert opens.
                        bottomSheetDialog.dismiss();
                        Log.w("sdsdvc ", " dfvdf " + bean.getSchedule_date());
                        if (bean.getSchedule_date() != null && !bean.getSchedule_date().equalsIgnoreCase("-")) {
                            // Changes the stored bean in place from yyyy-MM-dd to dd/MM/yyyy. A
                            // second click finds it converted already, and it is kept as it is.
                            bean.setSchedule_date(sch_dateFormatChange(bean.getSchedule_date()));
                        }
                        Log.w("Updatecd ", "Updated " + Converter.convertSlotBeanToJson(slotBean)+"\n"+act);
                        // act 2 first decides whether to request slots for the category, then
                        // whether editing is allowed; other modes open the edit alert at once.
                        if (act == 2) {
                            Log.w("if act == 2", "no dste Time " + slotBean.getSchedule_time() + ",," + bean.getSchedule_date());
                            StaticValues.bottomNavigation0thPosition = getLayoutPosition();
                            Log.e("updateOrderCheck DTTB ", "updateOrderCheck DTTB " +
                                    "" + bean.getSchedule_date() + " , " + bean.getSchedule_time()+" , "+bean.getTimeBeans());
                            // The final value is true only when date and time are both given and
                            // getTimeBeans is null, since the inner branches overwrite the true
                            // set at each outer level. With a date of 05/03/2020, a time given and
                            // no time beans it ends true; with time beans it ends false.
                            StaticValues.timeBeansCheck = false;
                            if (bean.getSchedule_date() != null && !bean.getSchedule_date().equalsIgnoreCase("-")) {
                                Log.e("updateOrderCheck 1S ", "updateOrderCheck 1S " + bean.getSchedule_date());
                                StaticValues.timeBeansCheck = true;
                                if (bean.getSchedule_time() != null && !bean.getSchedule_time().equalsIgnoreCase("-")) {
                                    Log.e("updateOrderCheck 2S ", "updateOrderCheck 2S " + bean.getSchedule_time());
                                    StaticValues.timeBeansCheck = true;
                                    if (bean.getTimeBeans() != null) {
                                        Log.e("updateOrderCheck 3S ", "updateOrderCheck 3S " + bean.getTimeBeans());
                                        StaticValues.timeBeansCheck = false;
                                    }else {
                                        StaticValues.timeBeansCheck = true;
                                        Log.e("updateOrderCheck 3F ", "updateOrderCheck 3F " + bean.getTimeBeans());
                                    }
                                }else {
                                    StaticValues.timeBeansCheck = false;
                                    Log.e("updateOrderCheck 2F ", "updateOrderCheck 2F " + bean.getSchedule_time());
                                }
                            }else {
                                StaticValues.timeBeansCheck = false;
                                Log.e("updateOrderCheck 1F ", "updateOrderCheck 1F " + bean.getSchedule_date());
                            }
                            Log.i("TimeSlot Call ", "Check if TBUNAVA " + StaticValues.timeBeansCheck);
                            if (StaticValues.timeBeansCheck) {// if category unavailable
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    // After the conversion above the date is dd/MM/yyyy, and here
                                    // it is turned back into yyyy-MM-dd for findDate. A date that
                                    // does not parse is passed on as it is.
                                    date = sdf.parse(bean.getSchedule_date());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                String newDate = date == null ? bean.getSchedule_date() : sdf1.format(date);
                                Log.w("New Date ", "New Date " + newDate);
                                // For 05/03/2020, findDate becomes 2020-03-05.
                                StaticValues.findDate = newDate;
                                Log.e("DATEPOSITIONCHECK ", "IF TBUNAVA " + StaticValues.findDate + " , " +
                                        getLayoutPosition() + " , " + bean.getSchedule_date());
                                // Mode 2 with this row's position and bean; it runs ahead of the
                                // availability check below, not in place of it.
                                Util.jsonRequestOnCategory(activity,
                                        2, getLayoutPosition(), bean);
                            }

                            Log.i("Alert call ", "From Bottom Layout ");
                            // Set again here, so the position is recorded whether or not the
                            // request ran.
                            StaticValues.bottomNavigation0thPosition = getLayoutPosition();
                            // Availability id 7 can always be edited. Any other id opens the alert
                            // only when date or time is missing, and otherwise the click ends with
                            // the sheet already closed.
                            if(bean.getAvailability_id() == 7){
                                Log.e("Timeslot Modificafor7 ","Allowed ");
                                Util.availabilityAlert(activity, alertDialog, mainPageConnect,
                                        instance, bean, act, getLayoutPosition()); // main alert for edit sch date & time
                            }else {
                                if (bean.getSchedule_date() == null || bean.getSchedule_date().equalsIgnoreCase("-")
                                        || bean.getSchedule_time() == null
                                        || bean.getSchedule_time().equalsIgnoreCase("-")) {
                                    Log.e("Category not7 ","No datetime ");
                                    Util.availabilityAlert(activity, alertDialog, mainPageConnect,
                                            instance, bean, act, getLayoutPosition()); // main alert for edit sch date & time
                                }
                                Log.e("Timeslot Modificafor!7 ","Not Allowed ");
                            }

                        } else {
                            Log.i("getLayout ", "position " + getLayoutPosition());
                            StaticValues.bottomNavigation0thPosition = getLayoutPosition();
                            // Outside act 2, every click opens the alert, whatever the date, time
                            // or availability.
                            Util.availabilityAlert(activity, alertDialog, mainPageConnect,
                                    instance, bean, act, getLayoutPosition()); // main alert for edit sch date & time
                        }
                    }else {
                        Log.e("OnlyFor ","VIEW ");
                    }
                }
            });

        }
    }
    /**
     * Converts yyyy-MM-dd to dd/MM/yyyy, for example 2020-03-05 to 05/03/2020. Input that cannot
     * be parsed, such as a date converted already, is returned as it is.
     */
    public String sch_dateFormatChange(String oldScharationDate) {
        Log.w("OLD Date ", "in adapter " + oldScharationDate);
        SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateOne = null;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
            // failing; 2020-13-05 becomes 05/01/2021.
            dateOne = oldFormat.parse(oldScharationDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return oldScharationDate;
        }
        String newDate = newFormat.format(dateOne);
        Log.w("New Date ", "New Date " + newDate);
        return newDate;
    }
}
