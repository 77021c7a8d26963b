package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.act.CreateNewScreenModified;
import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.beans.TimeBean;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util 
{
	public static Button button;
	public static AutoCompleteTextView setScheduleTime;

	/**
	 * Merges the tests into one slot per availability id, joining subcategory names with commas.
	 * For example, tests (5,"Blood"), (5,"Urine") and (7,"Xray") on an empty store give
	 * [5:"Blood,Urine", 7:"Xray"]. It reads from "SlotBeanStore" but writes the result to
	 * "SlotData".
	 */
	public static ArrayList<SlotBean> descBottomSheetDataToLoad(final Activity activity, ArrayList<TestBean> testBeans) {

		Log.w("bottom sheet ", "testbean list"+Converter.convertTestBeansToJson(testBeans));
		String slotString = retrieveFromSharedPrefrenceS(activity, "SlotBeanStore");
		Log.e("slotdata ", "slot data "+slotString);
		// A missing or empty stored value is treated as an empty list, so the converter always
		// gets a JSON array.
		if (slotString == null || slotString.equalsIgnoreCase("")){
			slotString = "[]";
		}
		ArrayList<SlotBean> slotBeans = Converter.convertJsonToslotBeans(slotString);
		Log.e("slotdata1 ", "slot data1 "+slotBeans.size());

		for (int i=0;i < testBeans.size();i++){

			// The first test is always appended as a new slot, even when a stored slot already has
			// its availability id. Later tests are merged into the first slot that matches.
			if (i>0){
				Log.w("> 0- check", "slotbeansd "+slotBeans.size());

				for (int j=0;j < slotBeans.size();j++) {
					StringBuilder multipleCategories = new StringBuilder();
					if (slotBeans.get(j).getAvailability_id() == (testBeans.get(i).getAvailability_id())) {

						// merging category with ,
						if (!slotBeans.get(j).getCategoryname().equalsIgnoreCase("")) {
							multipleCategories.append(slotBeans.get(j).getCategoryname());
						} else {
							slotBeans.get(j).setCategoryname(testBeans.get(i).getSubcategoryName());
						}

						Log.w("CCCNN ", "CCCNNN " + multipleCategories.toString());
						if (multipleCategories.length() > 0) {
							// This is a substring test, so a name already contained in the joined
							// list is not added a second time.
							if (multipleCategories.indexOf(testBeans.get(i).getSubcategoryName()) == -1) {
								multipleCategories.append(",");
								multipleCategories.append(testBeans.get(i).getSubcategoryName());
							}
						}
						slotBeans.get(j).setCategoryname(multipleCategories.toString());
						break;
					} else {
						// A new slot is added only after every existing slot has failed to match.
						// The list grows during the loop, so the next pass reaches the new slot,
						// finds the matching id and breaks.
						if (j == slotBeans.size()-1) {
							SlotBean slotBean = new SlotBean();
							slotBean.setCategoryname(testBeans.get(i).getSubcategoryName());
							slotBean.setAvailability_id(testBeans.get(i).getAvailability_id());
							// The date and time become "" only when both are null. If only one is
							// null, both values are copied as they are.
							if (testBeans.get(i).getSchedule_date() == null && testBeans.get(i).getSchedule_time() == null) {
								slotBean.setSchedule_date("");
								slotBean.setSchedule_time("");
							} else {
								slotBean.setSchedule_date(testBeans.get(i).getSchedule_date());
								slotBean.setSchedule_time(testBeans.get(i).getSchedule_time());
							}

							slotBeans.add(slotBean);
						}
					}
				}
			}else {


				SlotBean slotBean = new SlotBean();
				slotBean.setCategoryname(testBeans.get(i).getSubcategoryName());
				slotBean.setAvailability_id(testBeans.get(i).getAvailability_id());
				if (testBeans.get(i).getSchedule_date() == null && testBeans.get(i).getSchedule_time() == null){
					slotBean.setSchedule_date("");
					slotBean.setSchedule_time("");
				}else {
					slotBean.setSchedule_date(testBeans.get(i).getSchedule_date());
					slotBean.setSchedule_time(testBeans.get(i).getSchedule_time());
				}
				slotBeans.add(slotBean);

			}
		}

		storedIntoSharedPreference(activity, "SlotData", Converter.convertslotBeansToJson(slotBeans));
		Log.w("Chekc Slot ", "bean size "+Converter.convertslotBeansToJson(slotBeans)+"\n"+slotBeans.size());

		return slotBeans;
	}

	/**
	 * Reads "sch_slot", a JSON array written with single quotes, and marks every entry with
	 * "ts":"Completed". It returns the array in single-quote form again. If the outer parse fails
	 * it returns ""; if the array parse fails it returns the double-quoted text.
	 */
	public static String fetchSch_slotFromJSONObject(String packageDetailsBeanJSON) {

		String initialJSONStr = "", sch_slot_Str = "", finalSch_slotJSONStr = "";
		try {
			JSONObject jsonObject = new JSONObject(packageDetailsBeanJSON);
			initialJSONStr = jsonObject.getString("sch_slot");
			sch_slot_Str = utilInterchangeSingleToDoubleQuotes(initialJSONStr);
			finalSch_slotJSONStr = sch_slot_Str;
			Log.d("extract ", "slot data "+ sch_slot_Str);
			JSONArray sch_slot_ja = new JSONArray(sch_slot_Str);

			for (int i=0;i<sch_slot_ja.length();i++){
				JSONObject sch_slot_jo = new JSONObject();
				// getJSONObject returns the element held in the array, so the put below changes
				// sch_slot_ja itself.
				sch_slot_jo = sch_slot_ja.getJSONObject(i);
				sch_slot_jo.put("ts","Completed");
			}
			Log.e("FFINAL ", "JSON AR "+sch_slot_ja.toString());

			finalSch_slotJSONStr = sch_slot_ja.toString();

			finalSch_slotJSONStr = finalSch_slotJSONStr.replaceAll("\"","'");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return finalSch_slotJSONStr;
	}

	public static String utilInterchangeSingleToDoubleQuotes(String sch_slot_Str) {
		return sch_slot_Str.replaceAll("'","\"");
	}

	/**
	 * Keeps only the slots whose start time is strictly later than the current time of day. For
	 * example, "10.30 AM - 11.00 AM" is kept at 09.15 AM and dropped at 10.30 AM.
	 */
	public static ArrayList<String> filterTimeSlot(ArrayList<String> arrayList_ts)
	{
		ArrayList<String> resultArrayList_ts = new ArrayList<>();
		Date dateCurrentHrMin = null;
		Date dateTimeSlot = null;
		String regex = "\\-";
		String[] arr_strTokens = null;
		String leftTimeSlot = null;
		String hhmmCurrent = null;
		String timeSlot = null;
		// Both values are parsed without a date, so they fall on the same base day and after()
		// compares only the clock time. The AM/PM text follows the default locale.
		SimpleDateFormat sdfCurrent = new SimpleDateFormat("hh.mm a");
		Calendar now = Calendar.getInstance();

		Log.w("sdfsd ", "dsfvcdfv "+now.get(Calendar.DATE));

		if (now.get(Calendar.AM_PM) == Calendar.AM) {
			Log.w("now.get hr ", "get hr " + now.get(Calendar.HOUR) + ":" + "AM");
			Log.w("now.get min ", "now.get hr " + now.get(Calendar.MINUTE) + ":" + "AM");
			// Calendar.HOUR runs from 0 to 11, so 12:30 PM is written as "00.30 PM". The lenient
			// parse still reads it as 12:30 PM.
			hhmmCurrent = String.format("%02d.%02d", now.get(Calendar.HOUR), now.get(Calendar.MINUTE)) +" AM";
			Log.w("get in hh:MM ", "hh:mm "+hhmmCurrent);
		}else {
			Log.w("now.get pm hr ", "get pm hr " + now.get(Calendar.HOUR) + ":" + "PM");
			Log.w("now.get pm min ", "get pm min  " + now.get(Calendar.MINUTE) + ":" + "PM");
			hhmmCurrent = String.format("%02d.%02d", now.get(Calendar.HOUR), now.get(Calendar.MINUTE)) +" PM";
			Log.w("get in hh:MM ", "hh:mm "+hhmmCurrent);
		}

		Log.w("Timeslot ", "TimeSlot " + arrayList_ts.toString());
		for (int i = 0; i < arrayList_ts.size(); i++) {
			// Only the part before the first '-' (the start of the range) is compared.
			arr_strTokens = arrayList_ts.get(i).split(regex);
			Log.w("Fetch left time ", "LT " + arr_strTokens[0].trim());
			leftTimeSlot = arr_strTokens[0];

			// The AM/PM marker is moved to the end of the start time so the "hh.mm a" pattern can
			// parse it.
			if (leftTimeSlot.contains("AM")) {

				String T = leftTimeSlot.replace("AM", "");
				timeSlot = T + "AM";

				Log.w("qdqqasd AM ", "scscsc 1 " + T + "\n" + timeSlot);

			}else if (leftTimeSlot.contains("am")) {

				String T = leftTimeSlot.replace("am", "");
				timeSlot = T + "am";

				Log.w("qdqqasd am ", "scscsc 2 " + T + "\n" + timeSlot);

			}else if (leftTimeSlot.contains("PM")) {

				String T = leftTimeSlot.replace("PM", "");
				timeSlot = T + "PM";

				Log.w("qdqqasd PM ", "scscsc 3 " + T + "\n" + timeSlot);

			}else if (leftTimeSlot.contains("pm")) {

				String T = leftTimeSlot.replace("pm", "");
				timeSlot = T + "pm";

				Log.w("qdqqasd pm ", "scscsc 4 " + T + "\n" + timeSlot);

			}
			try {
				Log.w("SFD ", "SDF "+sdfCurrent.toString()+"\n"+hhmmCurrent);
				String time = sdfCurrent.format(new Date()).toString();
				System.out.println("Current time in AM/PM: " + time);

				dateTimeSlot =  sdfCurrent.parse(timeSlot);
				dateCurrentHrMin =  sdfCurrent.parse(hhmmCurrent);

			} catch (ParseException e) {
				Log.w("e", "e "+e.toString());
			}

			Log.w("before filetr ", "before filter "+dateTimeSlot+"\n"+dateCurrentHrMin);
			if (dateTimeSlot.after(dateCurrentHrMin)) {
				resultArrayList_ts.add(arrayList_ts.get(i));
			}
		}


		Log.w("aasxasxa ", "scscasx " + resultArrayList_ts.toString());
		return resultArrayList_ts;
	}

	/**
	 * This method only logs. It expects StaticValues.findDate in yyyy-MM-dd form.
	 */
	public static void compareDatesToCheckToday() {

		SimpleDateFormat sdfSource = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateNow = null, findDate = null;
		String formattedFindDate = null;


        String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

		Log.w("Cur ", "DT "+currentDate);


		Log.i("Before compare dates ","check current Date "+StaticValues.findDate);

		try {

			findDate = sdf.parse(StaticValues.findDate);
			formattedFindDate = sdfSource.format(findDate);

			// Formatting today as dd/MM/yyyy and parsing it back drops the time of day, so
			// compareTo returns 0 on the same calendar day.
			dateNow = sdfSource.parse(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Log.i("to compare ","dates " +new Date()+"\n"+ findDate + "\n" +formattedFindDate+"\n"+ formattedFindDate);

		 Log.e("to compare ", "dates " + dateNow.compareTo(findDate));
		 Log.i("to compare2 ", "dates2 " + (dateNow.compareTo(findDate) == 0 ? 1 : 2));

	}

	/**
	 * Splits a date on "/" into three ints in the order given. For example, "25/12/2020" gives
	 * [25, 12, 2020]. Fewer than three parts or non-numeric parts throw.
	 */
	public static int[] setDateInCalendar(String toSetDate) {
		String dateStr = toSetDate;
		String dateStrArr[] = dateStr.split("/");

		int dateStrInt[] = new int[3];

		dateStrInt[0]= Integer.parseInt(dateStrArr[0]);
		dateStrInt[1]= Integer.parseInt(dateStrArr[1]);
		dateStrInt[2]= Integer.parseInt(dateStrArr[2]);

		return dateStrInt;
	}

	/**
	 * The activity must be a CreateNewScreenModified when activityType is 1 and a DescrpAct
	 * otherwise, or the cast throws.
	 */
	public static void jsonRequestOnCategory(Activity activity, int activityType, int slotPosition, SlotBean slotBean) {

		Log.e("JSON Request ","oncategory"+activityType+"\n"+slotPosition+"\n"+slotBean.getAvailability_id()+"\n"+StaticValues.findDate);

		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("availabilityid", slotBean.getAvailability_id());
			jsonObject.put("schdate", StaticValues.findDate);
			// These are the literal text "null", not JSON null.
			jsonObject.put("docid", "null");
			jsonObject.put("gender", "null");
			jsonObject.put("pincode",StaticValues.pincodeEntered);
			// A non-numeric branch throws NumberFormatException, which the JSONException handler
			// does not catch.
			jsonObject.put("branchid",Integer.parseInt(StaticValues.branch));

		}catch(JSONException je){
			je.printStackTrace();
		}
		Log.w("Activity ", "Redirection "+activityType);
		if (activityType == 1){
			// Create Modified
			Log.w("Activity1 ", "Redirection1 "+activityType);
			((CreateNewScreenModified) activity).checkOnline(jsonObject.toString(),true,slotPosition);
		}else{
			// Desc Activity
			Log.w("Activity2 ", "Redirection2 "+activityType);
			((DescrpAct) activity).checkOnline(10,jsonObject.toString(), slotPosition);
		}

		Log.i("JSONREQUEST ","INSTRING "+jsonObject.toString());
	}

	/**
	 * Advances to the next slot and requests time slots for it. Slots that already have both a
	 * date and a time are skipped by recursing, so the recursion depth is at most the number of
	 * slots. Util.button must be set before this is called, because the first log reads it.
	 */
	public static void slot0thPositionCheck(Activity activity, int slotPosition, ArrayList<SlotBean> slotBeans, int activityType) {

		Log.e("From 0th position ","slot size "+slotBeans.size()+"\n"+slotPosition+"\n"+activityType+"\n"+button.getVisibility());

		// Nothing happens unless the bottom navigation is at position 0.
		if (StaticValues.bottomNavigation0thPosition == 0) {

			slotPosition++;
			Log.i("INS slot ","size " +slotPosition +" , "+slotBeans.size());
			if ((slotPosition) != slotBeans.size()){
				Log.i("INS slot1 ","size1 " +slotPosition +" , "+slotBeans.size());

				SlotBean toSetDateTime_forColor =  slotBeans.get(slotPosition);
				if (multipleRequestRestrictionCheckOnSlotAvailability(slotBeans,slotPosition,activityType)){

					jsonRequestOnCategory(activity, activityType, slotPosition, toSetDateTime_forColor);

				}else slot0thPositionCheck(activity, slotPosition, slotBeans, activityType);
			}else{

				// Past the last slot, a message is shown only if some category names were
				// collected as unavailable.
				if (!StaticValues.collectCategoryNameIfTimeSlotUnavailability.equalsIgnoreCase("")) {
					Log.e("CheckExistenceof4 ","unavilable timeslots for category4 " + StaticValues.collectCategoryNameIfTimeSlotUnavailability);
					if (activityType == 1) {    // Modified create
						((CreateNewScreenModified) activity).pendingTask("It looks like there are no time slots available for the chosen date in Category (" + StaticValues.collectCategoryNameIfTimeSlotUnavailability + ") . Please choose another date", "ok", "ok", 1);
						return;
					} else if (activityType == 2) {
						((DescrpAct) activity).pendingTask("It looks like there are no time slots available for the chosen date in Category (" + StaticValues.collectCategoryNameIfTimeSlotUnavailability + ") . Please choose another date", "ok", "ok", 1);
						return;
					}
				}
			}

		}
	}

	/**
	 * Read-modify-write of "SlotBeanStore". slotPosition must be a valid index in the stored list.
	 */
	public static void setDateTimeIn0thPosition(Activity activity, int slotPosition, String schedule_date, String schedule_time, ArrayList<TimeBean> timeBeans, int slotId, boolean availExists) {

		Log.i("DATETIME 0th ", "POSI CHECK "+slotPosition+" , "+ schedule_date+" , "+schedule_time+" , "+timeBeans.size()+" , "+slotId);
		String slotString = retrieveFromSharedPrefrenceS(activity,"SlotBeanStore");
		ArrayList<SlotBean> slotBeans = Converter.convertJsonToslotBeans(slotString);

		slotBeans.get(slotPosition).setSchedule_date(schedule_date);
		slotBeans.get(slotPosition).setSchedule_time(schedule_time);
		slotBeans.get(slotPosition).setTimeBeans(timeBeans);
		slotBeans.get(slotPosition).setSlotid(slotId);
		slotBeans.get(slotPosition).setAvailExists(availExists);


		storedIntoSharedPreference(activity,"SlotBeanStore", Converter.convertslotBeansToJson(slotBeans));

		Log.w("Slotdatetime 0th  ", "position trigger "+Converter.convertslotBeansToJson(slotBeans));

		Log.e("11222 ", "111222 "+retrieveFromSharedPrefrenceS(activity,"SlotBeanStore"));
		Log.e("1111333 ", "1111333 "+retrieveFromSharedPrefrenceS(activity.getApplicationContext(),"SlotBeanStore"));
	}

	/**
	 * Util.setScheduleTime and Util.button must be assigned by the current screen before this is
	 * called.
	 */
	public static void setAdapterForTime(Activity activity, int slotPosition, int triggerState) {

    	AutoCompleteTextView setScheduleTime = Util.setScheduleTime;

		String slotString = retrieveFromSharedPrefrenceS(activity,"SlotBeanStore");
		ArrayList<SlotBean> slotBeans = Converter.convertJsonToslotBeans(slotString);

		Log.i("Schtime adapter ","Check "+ setScheduleTime.getText().toString()+" , "+slotPosition+" \n"+Converter.convertslotBeansToJson(slotBeans));


		ArrayAdapter timeAdapter = new ArrayAdapter(activity,android.R.layout.simple_list_item_1,buildTimeSlotsForAdapter(Converter.converttimeBeansToJson(slotBeans.get(slotPosition).getTimeBeans())));

		// A null or "-" schedule time leaves the field text unchanged.
		if ((slotBeans.get(slotPosition).getSchedule_time() == null||slotBeans.get(slotPosition).getSchedule_time().equalsIgnoreCase("-")) ){

		}else {

			Log.i("Schtime no ", "Check " + setScheduleTime.getText().toString() + " , " + slotPosition + " \n" + Converter.convertslotBeansToJson(slotBeans)+"\n"+StaticValues.timeBeansCheck);

			// When timeBeansCheck is false, the field is prefilled with the first available slot.
			if (StaticValues.timeBeansCheck == true){
				Log.e("NEEDed ", "NEEDed ");
			}else {
				Log.e("NONEED ", "NONEED ");
				// setting helping label as first slot
				setScheduleTime.setText((String) timeAdapter.getItem(0));}
		}

		setScheduleTime.setAdapter(timeAdapter);

		Log.d("AfterClick4 ", "Clicked " + setScheduleTime.getText().toString()+" , "+slotPosition+" \n"+Converter.convertslotBeansToJson(slotBeans));

		if ((slotBeans.get(slotPosition).getTimeBeans().size()) == 0) {

			Log.e("finishbtn vis1 ","che1 "+slotBeans.get(slotPosition).getTimeBeans().size());

			Log.e("visiCheck BEF1  ","visiCheck BEF1 "+Util.button.getVisibility()+"\n"+ setScheduleTime.getText().toString().length());

			// With no time slots, the done button is shown only when the field already holds text
			// longer than 5 characters, such as a previously chosen time.
			if (setScheduleTime.getText().toString().length() > 5) {

				Util.button.setVisibility(View.VISIBLE);
				Util.button.setText(activity.getResources().getString(R.string.getSlotsLabelDone));

			} else Util.button.setVisibility(View.GONE);

			Log.e("visiCheck AFT1  ","visiCheck AFT1 "+Util.button.getVisibility());

		}else {

			Log.e("finishbtn vis2 ","che2 "+slotBeans.get(slotPosition).getTimeBeans().size());

			Log.e("visiCheck BEF2  ","visiCheck BEF2 "+Util.button.getVisibility());
			Util.button.setText(activity.getResources().getString(R.string.getSlotsLabelDone));
			Util.button.setVisibility(View.VISIBLE);

			Log.e("visiCheck BEF2  ","visiCheck BEF2 "+Util.button.getVisibility());

		}


	}

	/**
	 * A triggerState of 1 expects a CreateNewScreenModified and 2 expects a DescrpAct. Other
	 * values show nothing when the list is empty.
	 */
	public static void setAdapterForTimeOnClick(Activity activity, int slotPosition, int triggerState) {

		AutoCompleteTextView setScheduleTime = Util.setScheduleTime;

		String slotString = retrieveFromSharedPrefrenceS(activity,"SlotBeanStore");
		ArrayList<SlotBean> slotBeans = Converter.convertJsonToslotBeans(slotString);

		Log.i("Schtime adapter ","Check "+ setScheduleTime.getText().toString()+" , "+slotPosition+" \n"+Converter.convertslotBeansToJson(slotBeans));

		setScheduleTime.setAdapter(new ArrayAdapter<String>(activity,android.R.layout.simple_list_item_1,buildTimeSlotsForAdapter(Converter.converttimeBeansToJson(slotBeans.get(slotPosition).getTimeBeans()))));


		Log.d("AfterClick4 ", "Clicked " + setScheduleTime.getText().toString()+" , "+slotPosition+" \n"+Converter.convertslotBeansToJson(slotBeans));

		if ((slotBeans.get(slotPosition).getTimeBeans().size()) == 0) {

			if (triggerState == 1) {    // Modified create
				((CreateNewScreenModified) activity).pendingTask("It looks like there are no time slots available for the chosen date in Category (" + slotBeans.get(slotPosition).getCategoryname()+ "). Please choose the another date", "ok", "ok", 1);
			}else if (triggerState == 2) {
				((DescrpAct) activity).pendingTask("It looks like there are no time slots available for the chosen date (" + slotBeans.get(slotPosition).getCategoryname() + "). Please choose the another date", "ok", "ok", 1);
			}

		} else  	setScheduleTime.showDropDown();

	}

	/**
	 * Collects the "timeslots" string of each object. On a JSON error it returns the entries
	 * gathered up to that point.
	 */
	public static ArrayList<String> buildTimeSlotsForAdapter(String jsonString) {

		Log.w("inside buildtiimeslots ", "adapetr ");

		ArrayList<String> arrayList_finalTS = new ArrayList<>();
		JSONArray jsonArrayOfTimeSlots = null;
		JSONObject jsonObjOFTimeSlotsAR = null;
		try {

			jsonArrayOfTimeSlots = new JSONArray(jsonString);
			for (int i=0;i<jsonArrayOfTimeSlots.length();i++){
				jsonObjOFTimeSlotsAR = jsonArrayOfTimeSlots.getJSONObject(i);
				arrayList_finalTS.add(jsonObjOFTimeSlotsAR.getString("timeslots"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.w("inside buildtimeslots1 ", "adapetr2 "+arrayList_finalTS.toString());
		return arrayList_finalTS;
	}

    /**
     * Returns true when the slot still lacks a date or a time (null, "" or "-"), meaning a request
     * should be sent. It returns false once both are filled, which stops repeated requests for a
     * slot that is already set.
     */
    public static boolean multipleRequestRestrictionCheckOnSlotAvailability(ArrayList<SlotBean> slotBeans, int positionToSetDate, int triggerState) {

	    boolean triggerRequest = true;

		Log.e("MRRCSA1 ","MRRCSA1 "+slotBeans.size()+" , "+positionToSetDate+"\n"+slotBeans.get(positionToSetDate).getSchedule_date()+" , "+slotBeans.get(positionToSetDate).getSchedule_time()+" , "+slotBeans.get(positionToSetDate).getTimeBeans());
	    if((slotBeans.get(positionToSetDate).getSchedule_date()) == null || slotBeans.get(positionToSetDate).getSchedule_date().equalsIgnoreCase("") || slotBeans.get(positionToSetDate).getSchedule_date().equalsIgnoreCase("-") ){
	    	Log.e("MRRCSA2 ","MRRCSA2 "+slotBeans.size()+" , "+positionToSetDate+"\n"+slotBeans.get(positionToSetDate).getSchedule_date()+" , "+slotBeans.get(positionToSetDate).getSchedule_time()+" , "+slotBeans.get(positionToSetDate).getTimeBeans());
			Log.e("MRRCSA2.1 ", "MRRCSA2.1 " + triggerRequest);
			// allow

	    }else if((slotBeans.get(positionToSetDate).getSchedule_time())  == null || slotBeans.get(positionToSetDate).getSchedule_time().equalsIgnoreCase("") || slotBeans.get(positionToSetDate).getSchedule_time().equalsIgnoreCase("-")) {
			Log.e("MRRCSA3 ", "MRRCSA3 " + slotBeans.size() + " , " + positionToSetDate + "\n" + slotBeans.get(positionToSetDate).getSchedule_date() + " , " + slotBeans.get(positionToSetDate).getSchedule_time() + " , " + slotBeans.get(positionToSetDate).getTimeBeans());
			Log.e("MRRCSA3.1 ", "MRRCSA3.1 "  + triggerRequest);
			// allow

		}else {
			triggerRequest = false;
			Log.e("MRRCSA5 ","MRRCSA5 "+slotBeans.size()+" , "+positionToSetDate+"\n"+slotBeans.get(positionToSetDate).getSchedule_date()+" , "+slotBeans.get(positionToSetDate).getSchedule_time()+" , "+slotBeans.get(positionToSetDate).getTimeBeans());
			// disallow
			Log.e("MRRCSA5.1 ", "MRRCSA5.1 " + triggerRequest);

		}

    	return triggerRequest;
	}

	public static void RunAnimation(Activity activity,TextView textViewTobeAnimated) {
		Animation a = AnimationUtils.loadAnimation(activity, R.anim.textanimation);
		// The animation is reset and the old one cleared so that it replays from the start on
		// every call.
		a.reset();
		textViewTobeAnimated.clearAnimation();
		textViewTobeAnimated.startAnimation(a);
	}
}
