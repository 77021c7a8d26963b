package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.IntentSender;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Holds static references to the views of the availability dialog that was shown last.
 * availabilityAlert fills them, and enableLayouts and updateDateForTimeSlots act on them later, so
 * those calls only work after a dialog has been shown.
 */
public class Util {

    public static LinearLayout finishLayoutToToggle;
    public static String finalDate;
    public static AlertDialog dialogue;
    public static LinearLayout linearLayout;
    public static AutoCompleteTextView setScheduleTime;
    public static Button button;

    /**
     * Writes the calendar's date into the field as dd/MM/yyyy and resets
     * StaticValues.timeBeansCheck to false. With change == 2 the selected date is only parsed and
     * compared with now for logging; nothing else depends on that result.
     */
    public static void updateDate(EditText date, Calendar calendar, int change) {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        Date currentTime = new Date();

        String new_currentTime = sdf1.format(currentTime);
        Log.w("Check the  ", "Current date now " + new_currentTime);

        if (change == 2) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                Date selectedDate = format.parse(sdf.format(calendar.getTime()));
                Date currentDate = new Date(System.currentTimeMillis());

                Log.w("CHeck curretnt date ", "NOW " + currentDate);
                Log.w("Get Date ", "Compare " + selectedDate.compareTo(currentDate));
            } catch (Exception ex) {
                Log.w("Log ", "e " + ex);
                ex.printStackTrace();
            }
        }
        // This reset happens on every call, before the text is set, whatever the value of change.
        StaticValues.timeBeansCheck = false;

        date.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Sets the chosen date, then immediately fetches slots for it by clicking the stored finish
     * button.
     */
    public static void updateDateForTimeSlots(Activity activity, EditText date, Calendar calendar, int change, Button button) {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        Date currentTime = new Date();

        String new_currentTime = sdf1.format(currentTime);
        Log.w("Check the  ", "Current date now " + new_currentTime);

        if (change == 2) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                Date selectedDate = format.parse(sdf.format(calendar.getTime()));
                Date currentDate = new Date(System.currentTimeMillis());

                Log.w("CHeck curretnt date ", "NOW " + currentDate);
                Log.w("Get Date ", "Compare " + selectedDate.compareTo(currentDate));
            } catch (Exception ex) {
                Log.w("Log ", "e " + ex);
                ex.printStackTrace();
            }
        }

        // The label has to be set back to getSlotsLabel before the click below. The finish
        // button's handler picks its branch from this label, so the click runs the fetch-slots
        // branch instead of the confirm branch.
        button.setText(activity.getResources().getString(R.string.getSlotsLabel));
        button.setVisibility(View.GONE);

        // Setting the text fires the date field's TextWatcher, which clears the chosen time and
        // hides the time layout before the new slots are requested.
        date.setText(sdf.format(calendar.getTime()));
        // clicks the dialog's stored finish button, not the parameter
        Util.button.performClick();
    }

    /**
     * Registers the listener on the manager created here, then asks Play for update info. The
     * full-screen update flow starts only when an update is available and the IMMEDIATE type is
     * allowed.
     */
    public static void checkAppUpdate(AppUpdateManager mAppUpdateManager, Activity activity, InstallStateUpdatedListener listener) {

        Log.w("Inside check ", "update ");

        // the passed-in manager is not used; a new one is created
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        Log.w("Inside check13 ", "update13 " + appUpdateManager.toString());

        appUpdateManager.registerListener(listener);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        Log.w("Inside ceck14 ", "update14 " + appUpdateInfoTask.toString());

        // Checks that an update is available and the platform allows an immediate update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            Log.w("Update ", "Check ");
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                Log.w("Inside check15 ", "update15 ");

                try {
                    // The result of the update flow comes back to the activity's onActivityResult
                    // with request code 1001.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1001);

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            } else {
                Log.w("No Update", "Available ");
            }
        });
    }

    /**
     * Shows the schedule dialog for one slot. The finish button works in two modes, chosen by its
     * label. With getSlotsLabel it validates the date and pincode and requests slots. With any
     * other label it validates the time and saves the date and time. When redirection is 1 the
     * activity must be a CreateNewScreenModified, otherwise a DescrpAct.
     */
    public static void availabilityAlert(Activity activity, AlertDialog dialogue, MainPageConnect mainPageConnect, Calendar calendar, SlotBean slotBeans, int redirection, int position) {

        Util.dialogue = dialogue;

        Log.w("PIN", "Entered " + StaticValues.pincodeEntered + "\n" + position);

        View view = activity.getLayoutInflater().inflate(R.layout.available_layout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // builder.show() replaces the dialog passed in, so the parameter is overwritten before any
        // use.
        Util.dialogue = builder.show();

        TextView select = Util.dialogue.findViewById(R.id.select);
        LinearLayout dateLayout = Util.dialogue.findViewById(R.id.dateLayout);

        LinearLayout timeLayout = Util.dialogue.findViewById(R.id.timeLayout);

        EditText schdule_date = Util.dialogue.findViewById(R.id.schdule_date);
        AutoCompleteTextView schdule_time = Util.dialogue.findViewById(R.id.schdule_time);

        LinearLayout twoButtons = Util.dialogue.findViewById(R.id.twoButtons);
        Button backButton = Util.dialogue.findViewById(R.id.backButton);
        Button nextButton = Util.dialogue.findViewById(R.id.nextButton);

        LinearLayout finishLayout = Util.dialogue.findViewById(R.id.finishLayout);
        Button finishButton = Util.dialogue.findViewById(R.id.finishButton);

        timeLayout.setVisibility(View.GONE);
        twoButtons.setVisibility(View.GONE);
        finishLayout.setVisibility(View.VISIBLE);
        finishButton.setVisibility(View.GONE);
        finishButton.setText(activity.getResources().getString(R.string.getSlotsLabel));

        select.setText("Please choose subcategory " + slotBeans.getCategoryname().toUpperCase() + " schedule date and time");


        linearLayout = timeLayout;
        setScheduleTime = schdule_time;
        button = finishButton;
        finishLayoutToToggle = finishLayout;

        // When timeBeansCheck is true, the activity is cast to DescrpAct whatever the redirection
        // is.
        if (StaticValues.timeBeansCheck) {
            ((DescrpAct) activity).progressBarStart();
        }


        // "-" marks a slot with no date or time yet and is treated the same as null: the field is
        // left empty.
        if (slotBeans.getSchedule_date() != null && !slotBeans.getSchedule_date().equalsIgnoreCase("-")) {
            schdule_date.setText(slotBeans.getSchedule_date());
        } else {
            schdule_date.setText("");
        }

        Log.d("Time ", "Time " + slotBeans.getSchedule_time());
        // When a time is already stored, the time row is shown and the button switches to the
        // "done" label, so the next click saves instead of fetching.
        if (slotBeans.getSchedule_time() != null && !slotBeans.getSchedule_time().equalsIgnoreCase("-")) {
            schdule_time.setText(slotBeans.getSchedule_time());
            timeLayout.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);

            finishButton.setText(activity.getResources().getString(R.string.getSlotsLabelDone));
            Log.d("Time2 ", "Time2 " + slotBeans.getSchedule_time());
        } else {
            schdule_time.setText("");
            finishButton.setVisibility(View.GONE);
            Log.d("Time1 ", "Time1 " + slotBeans.getSchedule_time());
        }

        setEditTextTypeFaceR(new EditText[]{schdule_date}, activity);
        setButtonTypeFaceB(new Button[]{backButton, nextButton, finishButton}, activity);
        setTextViewTypeFaceR(new AutoCompleteTextView[]{schdule_time}, activity);

        setTextViewTypeFaceB(new TextView[]{select}, activity);

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateForTimeSlots(activity, schdule_date, calendar, 1, finishButton);
            }

        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        //Opens the picker on the date already entered, if any
        schdule_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker cannot go before the calendar's current time. That calendar is also
                // moved by each date picked, so the minimum follows the last picked date.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

                if (!schdule_date.getText().toString().equalsIgnoreCase("") && schdule_date.getText().toString().contains("/")) {

                    //converts the date in EditText to date and set to android date picker
                    int arr[] = setDateInCalendar(schdule_date.getText().toString());

                    Log.e("GetCalendarDate ", "GetcalendarDate " + arr[0] + " , " + arr[1] + " , " + arr[2]);
                    // The field holds day/month/year. DatePicker months are zero-based, so the
                    // month is shifted down by one: 15/08 opens on month index 7.
                    datePickerDialog.getDatePicker().updateDate(arr[2], arr[1] - 1, arr[0]);

                }

                datePickerDialog.show();
            }
        });

        schdule_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.w("on text ", "changed ");
                // Any change to the date clears the chosen time and hides the time row, so a time
                // from one date is never kept for another.
                schdule_time.setText("");

                timeLayout.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String newDateStr = "";

                if (finishButton.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.getSlotsLabel))) {
                    {
                        Log.i("FB GS ", "FB GS " + finishButton.getText().toString());
                        if (schdule_date.getText().toString().equalsIgnoreCase("")) {
                            schdule_date.setError("Please choose your convenient date");

                        } else {

                            // Without a pincode the dialog closes and the activity, cast to
                            // CreateNewScreenModified, asks for one. This holds even when
                            // redirection is 2.
                            if (StaticValues.pincodeEntered == null || StaticValues.pincodeEntered.equalsIgnoreCase("")) {
                                Toast.makeText(activity, "Please enter pincode to get your location", Toast.LENGTH_SHORT).show();
                                Util.dialogue.dismiss();

                                ((CreateNewScreenModified) activity).pincodeValidation();
                            } else {
                                // Converts the dd/MM/yyyy field into the yyyy-MM-dd form stored in
                                // finalDate, for example "09/11/2023" becomes "2023-11-09".
                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = format.parse(schdule_date.getText().toString());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                newDateStr = formatter.format(date);

                                Log.w("New Date ", "New Date " + newDateStr);

                                finalDate = newDateStr;
                                StaticValues.findDate = finalDate;

                                // The progress bar is shown here only for redirection 2.
                                if (redirection == 2) {
                                    Log.e("PG ", "PG " + redirection);
                                    ProgressBar(activity);
                                }
                                jsonRequestOnCategory(activity, redirection, position, slotBeans);

                            }
                        }
                    }

                } else {
                    Log.i("FB F ", "FB F " + finishButton.getText().toString());
                    if (schdule_time.getText().toString().equalsIgnoreCase("")) {
                        schdule_time.setError("Please choose a timeslot");
                    } else {
                        Log.e("11222A ", "111222B " + retrieveFromSharedPrefrenceS(activity, "SlotBeanStore"));
                        Log.e("1111333A ", "1111333B " + retrieveFromSharedPrefrenceS(activity.getApplicationContext(), "SlotBeanStore"));

                        ArrayList<SlotBean> slotBeanList = new ArrayList<>();
                        // position indexes the slot list stored as JSON under "SlotBeanStore". It
                        // must fall within that list.
                        slotBeanList = Converter.convertJsonToslotBeans(retrieveFromSharedPrefrenceS(activity.getApplicationContext(), "SlotBeanStore"));

                        SlotBean bean = slotBeanList.get(position);

                        //selected date convertion and storing in final date
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            date = format.parse(schdule_date.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        newDateStr = formatter.format(date);

                        Log.w("New Date ", "New Date " + newDateStr);

                        finalDate = newDateStr;

                        int timeId;
                        if (redirection == 1) {
                            timeId = ((CreateNewScreenModified) activity).filterTimeSlots(schdule_time.getText().toString(), bean);
                        } else {
                            timeId = ((DescrpAct) activity).filterTimeSlots(schdule_time.getText().toString(), bean);
                        }


                        Log.w("sscsdvc  ", "dvvdv  " + timeId + "\n" + schdule_time.getText().toString());

                        if (redirection == 1) {
                            ((CreateNewScreenModified) activity).insertScheduleDateTimess(activity, slotBeans.getAvailability_id(), finalDate, schdule_time.getText().toString(), timeId);
                        } else {
                            ((DescrpAct) activity).insertScheduleDateTimess(activity, slotBeans.getAvailability_id(), finalDate, schdule_time.getText().toString(), timeId);
                        }

                        // The dialog closes only after the chosen time has been handed to the
                        // activity.
                        Util.dialogue.dismiss();

                    }
                }
            }
        });

        schdule_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("AfterClick3 ", "" + position);

                schdule_time.showDropDown();

            }

        });

        // Tapping the time field builds its adapter for this slot's position and redirection.
        schdule_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setAdapterForTimeOnClick(activity, position, redirection);

            }
        });
    }

    /*Collects the availability ids of the given tests and removes the duplicates; the result is not kept.*/
    public static void filterAvailabilityFromSelectedTest(ArrayList<TestBean> testBeans) {

        Log.w("STB ", "STB " + testBeans.size());
        int scheduleArrayLength = testBeans.size();
        Set<Integer> availabilityIdSet = new HashSet<Integer>();

        ArrayList<Integer> availid = new ArrayList<>();
        for (int index = 0; index < scheduleArrayLength; index++) {
            availid.add(testBeans.get(index).getAvailability_id());
        }
        availabilityIdSet.addAll(availid);
        availid.clear();
        availid.addAll(availabilityIdSet);
    }

    /**
     * Shows the time row and relabels the shared finish button. The time adapter is set only when
     * position matches StaticValues.bottomNavigation0thPosition.
     */
    public static void enableLayouts(Activity activity, int testId, int position) {

        Log.w("enable ", "layout ");
        linearLayout.setVisibility(View.VISIBLE);
        button.setText(StaticValues.buttonAlertText);

        Log.w("Linear ", "layout " + StaticValues.bottomNavigation0thPosition + " , " + linearLayout.getVisibility() + " , " + position + " , " + testId);


        if (StaticValues.bottomNavigation0thPosition == position) {
            Log.i("TimeAdapterset  ", "for the currentplace " + StaticValues.bottomNavigation0thPosition + " , " + position);
            setAdapterForTime(activity, position, testId);
        }
    }


    /**
     * Returns one list in this order: the plain tests, then the package beans themselves, then the
     * tests nested inside every package. With two tests and one package holding three tests, the
     * result has six entries.
     */
    public static ArrayList<TestBean> testBeanConstruction(ArrayList<TestBean> testBeans, ArrayList<TestBean> pTestBeans) {

        Log.w("TB!@@# ", "TB!@@# " + testBeans.size());
        Log.w("TB!@@#12 ", "TB!@@#12 " + pTestBeans.size());

        ArrayList<TestBean> testList = new ArrayList<>();

        ArrayList<TestBean> packageList = new ArrayList<>();

        ArrayList<TestBean> testpackage = new ArrayList<>();

        String packageListInString;

        if (testBeans.size() != 0) {
            testList.addAll(testBeans);
            testpackage.addAll(testList);
        }

        for (int i = 0; i < pTestBeans.size(); i++) {
            Log.w("PAC ", "PAC " + pTestBeans.get(i).getPackage_name() + " , " + pTestBeans.get(i).getAvailability_id() + "\n" + i);
            packageListInString = Converter.convertpackageTestsToJson(pTestBeans.get(i).getPackageTests());
            Log.e("PTD ", "PTD " + packageListInString + "\n" + Converter.convertJsonToTestBeans(packageListInString));
            packageList.addAll(Converter.convertJsonToTestBeans(packageListInString));
            Log.d("PL ", "PL " + Converter.convertTestBeansToJson(packageList));
            testpackage.add(pTestBeans.get(i));
            Log.d("PL1 ", "PL1 " + testpackage.size());
        }

        Log.w("package list ", "package list " + Converter.convertTestBeansToJson(packageList));


        if (packageList.size() != 0) {

            testpackage.addAll(packageList);
            Log.d("Final completeList ", "CLL " + Converter.convertTestBeansToJson(testpackage));

            Log.d("Final completeList1 ", "CLL1 " + testpackage.size());

        }

        return testpackage;
    }

    /**
     * Collects availability ids and subcategory names from the non-PACKAGE beans only. The names
     * are stored comma-separated in StaticValues.categoryNameFromStringBuilder.
     */
    public static ArrayList<Integer> availIdFilter(Activity activity, ArrayList<TestBean> testBeans, int position) {

        //filter the avail id's and category names

        StringBuilder categoryNames = new StringBuilder();
        ArrayList<Integer> availId = new ArrayList<>();

        Log.e("Comple test ", "full size " + testBeans.size());
        getReq2(retrieveFromSharedPrefrenceS(activity.getBaseContext(), "team"));
        retrieveFromSharedPrefrenceS(activity.getBaseContext(), "test");


        Set<Integer> availabilityIdSet = new HashSet<Integer>();

        try {

            for (int a = 0; a < testBeans.size(); a++) {

                if (!testBeans.get(a).getType().equalsIgnoreCase("PACKAGE")) {
                    if (categoryNames.length() > 0) {

                        // The duplicate check is a substring search, so a name found inside an
                        // earlier one is not added. After "CT Scan", a later "Scan" is skipped.
                        if (categoryNames.indexOf(testBeans.get(a).getSubcategoryName()) != -1) {

                        } else {
                            categoryNames.append(",");
                            categoryNames.append(testBeans.get(a).getSubcategoryName());
                        }
                    } else {
                        categoryNames.append(testBeans.get(a).getSubcategoryName());
                    }

                    if (!testBeans.get(a).getType().equalsIgnoreCase("PACKAGE")) {
                        availId.add(testBeans.get(a).getAvailability_id());
                        Log.w("Avail ID for PAckage  ", "Result : " + testBeans.get(a).getAvailability_id());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.w("BEFORE AVAIL ID2  ", "FILETER2 " + "\n" + categoryNames.toString());

        StaticValues.categoryNameFromStringBuilder = categoryNames.toString();


        Log.w("BEFORE AVAIL ID5  ", "FILETER5 " + availId.toString());

        // Duplicate ids are removed through a HashSet, so the returned order is the set's
        // iteration order, not the order of the input.
        availabilityIdSet.addAll(availId);
        availId.clear();
        availId.addAll(availabilityIdSet);

        categoryNameConstruction(activity, testBeans, availId, position);

        return availId;
    }


    /**
     * Builds one row per id in StaticValues.crtSlotCreation, then overlays the saved slot with the
     * same availability id. StaticValues.categorySplit is read by the same index and must have at
     * least as many entries.
     */
    public static ArrayList<SlotBean> bottomSheetDataToLoad(ArrayList<SlotBean> finalDateSlot) {

        Log.w("SloTBBBB before ", "after " + Converter.convertslotBeansToJson(finalDateSlot));
        Log.w("UTIL BOTTOM SHEET1 ", "CREATION1 " + finalDateSlot + "\n" + StaticValues.crtSlotCreation);
        int b = finalDateSlot.size();
        StaticValues.crtSlotCreation.size();

        ArrayList<SlotBean> ll = new ArrayList<>();


        for (int i = 0; i < StaticValues.crtSlotCreation.size(); i++) {

            Log.w("UTIL BOTTOM SHEET1.1 ", "CREATION1.1 " + i + "\n" + StaticValues.crtSlotCreation.get(i));


            // A new row means not scheduled yet: "-" for date and time, slot id 0, and no
            // availability.
            SlotBean bb = new SlotBean();
            bb.setAvailability_id(StaticValues.crtSlotCreation.get(i));
            bb.setSchedule_date("-");
            bb.setSchedule_time("-");
            bb.setCategoryname(StaticValues.categorySplit.get(i));
            bb.setAvailExists(false);
            bb.setSlotid(0);

            ll.add(i, bb);

            Log.w("SloTBBBB FINA2L ", "FFI2NAL " + Converter.convertslotBeansToJson(ll));
        }


        // A saved slot whose id has no row is dropped. For crtSlotCreation [5, 7] and one saved
        // slot with id 7, the result is [the new row for 5, the saved values for 7].
        if (b != 0) {
            for (int k = 0; k < b; k++) {

                Log.w("SloTBBBB FINAL3 ", "FFI2NAL3 " + finalDateSlot.get(k).getAvailability_id() + "\n" + k);

                for (int j = 0; j < ll.size(); j++) {

                    Log.w("SloTBBBB FINAL4 ", "FFI2NAL4 " + ll.get(j).getAvailability_id() + "\n" + j);

                    Log.w("SloTBBBB FINAL5 ", "FFI2NAL5 " + ll.get(j).getAvailability_id() + "\n" + finalDateSlot.get(k).getAvailability_id());

                    Log.w("SloTBBBB FINAL5.1.1 ", "FFI2NAL5.1.1 " + ll.get(j).getTimeBeans() + "\n" + finalDateSlot.get(k).getTimeBeans());

                    if (finalDateSlot.get(k).getAvailability_id() == ll.get(j).getAvailability_id()) {

                        Log.w("SloTBBBB FINAL6 ", "FFI2NAL6 " + ll.get(j).getAvailability_id() + "\n" + finalDateSlot.get(k).getAvailability_id());
                        ll.get(j).setSchedule_date(finalDateSlot.get(k).getSchedule_date());
                        ll.get(j).setSchedule_time(finalDateSlot.get(k).getSchedule_time());
                        ll.get(j).setSlotid(finalDateSlot.get(k).getSlotid());
                        ll.get(j).setCategoryname(finalDateSlot.get(k).getCategoryname());
                        ll.get(j).setAvailExists(finalDateSlot.get(k).isAvailExists());
                        ll.get(j).setTimeBeans(finalDateSlot.get(k).getTimeBeans());

                        Log.w("SloTBBBB FINAL7 ", "FFI2NAL7 " + Converter.convertSlotBeanToJson(ll.get(j)));

                        // Only the first row with a matching id takes the saved values.
                        break;
                    }
                }
            }
        }

        Log.w("SloTBBBB FINAL8 ", "FFINAL8 " + Converter.convertslotBeansToJson(finalDateSlot) + "\n" + b);
        Log.w("SloTBBBB FINAL9 ", "FFINAL9 " + Converter.convertslotBeansToJson(ll) + "\n" + ll.size());
        return ll;
    }

}
