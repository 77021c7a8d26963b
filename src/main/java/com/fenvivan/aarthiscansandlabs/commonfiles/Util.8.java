package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.adapter.BranchAdapter;
import com.fenvivan.aarthiscansandlabs.adapter.CategoryAdapter;
import com.fenvivan.aarthiscansandlabs.adapter.CityAdapter;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.BranchData;
import com.fenvivan.aarthiscansandlabs.beans.CategoryList;
import com.fenvivan.aarthiscansandlabs.beans.CityBean;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared by screens. The dialog builders keep the last shown picker dialog and two
 * of its views in static fields, so only one picker is tracked at a time.
 */
public class Util {

    /**
     * Assigned by every dialog builder below. It points at the layout of the most recently built
     * picker dialog.
     */
    public static LinearLayout referrallayout;
    /**
     * Every builder overwrites this with the dialog it shows, and passes it to the adapter. The
     * previous value is not dismissed here.
     */
    public static AlertDialog dialogue;
    public static TextView referralnotext;

    //############################## Common method for Showing a dialog with an editText for all required methods
    public static void cityBuild(final Activity activity, AlertDialog alert, String str,
                                  final ArrayList<CityBean> display_city, final String get_tag) {

        Log.w("LOg out ", "main value " + str + "\n" + get_tag);
        showKeyboard(activity);
        Log.d("Dia1 ", "check1 " + dialogue);
        // The alert argument is stored only briefly. The builder.show() call below replaces it, so
        // the dialog that appears is always a new one.
        dialogue = alert;
        Log.d("Dia create1 ", "new1 " + dialogue);
        final CityAdapter patientAdapter = null;
        Log.e("CHCK ", "INF DL " + patientAdapter + "\n" + patientAdapter);
        View dialoglayout = activity.getLayoutInflater().inflate(R.layout.referraldialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialoglayout);
        Log.d("Dia2 ", "check2 " + dialogue);
        // builder.show() creates and displays the dialog right away. The field now refers to this
        // dialog, and the adapter below receives it.
        dialogue = builder.show();

        Log.d("Dia create2 ", "new2 " + dialogue);
        final EditText input = dialoglayout.findViewById(R.id.editText);
        input.requestFocus();
        // Setting the text happens before the TextWatcher is added, so this initial value does not
        // run the filter.
        input.setText(get_tag.trim());
        referralnotext = dialoglayout.findViewById(R.id.referralnotext);
        RecyclerView referralrecycler = dialoglayout.findViewById(R.id.referralrecycler);
        Button referralok = dialoglayout.findViewById(R.id.referralok);
        referrallayout = dialoglayout.findViewById(R.id.referrallayout);
        TextView errorText = dialoglayout.findViewById(R.id.errorText);
        // Cancelable(false) blocks back-press dismissal. Outside touches are switched back on
        // further down, so in the end only a tap outside, or a dismiss call, closes the dialog.
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        // Any dismissal hides the soft keyboard that was opened for the search field.
        dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dialog", "dismissed" + activity);
                closeKeyboard(activity);
            }
        });
        referralok.setText(str);
        // The OK button is hidden, so the dialog normally closes through the adapter, which holds
        // the dialog reference, or through an outside tap.
        referralok.setVisibility(View.GONE);
        // This overrides the false set above. Tapping outside does close the dialog.
        dialogue.setCanceledOnTouchOutside(true);

        CityAdapter Patientadapter = null;
        Log.d("CL ", "CL " + display_city.size() + " , " + input.getText().toString() + " , " + input.getText().toString().length());
        // On an empty list no adapter is created, so Patientadapter stays null in this case.
        if (display_city.size() == 0) {
            Log.d("CL0 ", "CL0 " + display_city.size());
            referralnotext.setVisibility(View.VISIBLE);
            referralrecycler.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            Log.d("CLE ", "CLE " + display_city.size());
            referralnotext.setVisibility(View.GONE);
            referralrecycler.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.VISIBLE);
            Log.e("Referrer selected ", "data " + StaticValues.referralText);
            Log.e("Activity2 ", "activity2 " + activity);

            ArrayList<CityBean> rv_city = new ArrayList<>();
            // rv_city starts empty. The adapter receives both lists and the shown dialog, so it
            // can dismiss the dialog after a selection.
            Patientadapter = new CityAdapter(activity, display_city, rv_city, dialogue);
            referralrecycler.setHasFixedSize(true);
            referralrecycler.setLayoutManager(new LinearLayoutManager(activity));
            referralrecycler.setAdapter(Patientadapter);
            Patientadapter.notifyDataSetChanged();
        }
        referralrecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the keyboard. Returning false still lets the
                // RecyclerView scroll and handle clicks.
                InputMethodManager inputManager = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                return false;
            }
        });
        setTextViewTypeFaceB(new TextView[]{referralnotext}, activity);
        setTextViewTypeFaceR(new TextView[]{errorText}, activity);
        setEditTextTypeFaceR(new EditText[]{input}, activity);
        setButtonTypeFaceB(new Button[]{referralok}, activity);
        // A final copy is needed so the anonymous TextWatcher can use the adapter. It is null when
        // display_city is empty.
        final CityAdapter patientAdapter1 = Patientadapter;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("before text ", "change " + input.getText().toString());
                String ch = input.getText().toString();
                int len = ch.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                String temp = charSequence.toString();
                Log.w("my string ", "get string " + temp);
                String text = temp;
                Log.w("str", "lower case " + text);
                // This size check is what keeps the null adapter from being used when the list is
                // empty. Keep it if the adapter setup changes.
                if (display_city.size() != 0) {
                    // Each keystroke filters the full list with the raw text. No case folding or
                    // trimming happens here.
                    patientAdapter1.getFilter().filter(text);
                    patientAdapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //event handle for soft keyboard done button
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int code, KeyEvent evt) {
                Log.w("key lis", "listener ");
                // Enter only hides the keyboard. Returning false lets the EditText still handle
                // the key as usual.
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //Hiding the keyboard
                    {
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        Log.e("event", "captured");
                        return false;
                    }
                }
                // Back is only logged. Returning false leaves it to the dialog, which is not
                // cancelable by back.
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Log.e("Back event Trigered", "Back event");
                }
                return false;
            }
        });
        referralok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });

        // The dialog is already showing after builder.show(), so this call leaves it visible.
        dialogue.show();
    }


    public static void branchBuild(final Activity activity, AlertDialog alert, String str,
                                  final ArrayList<BranchData> display_city, final String get_tag) {

        Log.w("LOg out ", "main value " + str + "\n" + get_tag);
        showKeyboard(activity);
        Log.d("Dia1 ", "check1 " + dialogue);
        dialogue = alert;
        Log.d("Dia create1 ", "new1 " + dialogue);
        final BranchAdapter patientAdapter = null;
        Log.e("CHCK ", "INF DL " + patientAdapter + "\n" + patientAdapter);
        View dialoglayout = activity.getLayoutInflater().inflate(R.layout.referraldialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialoglayout);
        Log.d("Dia2 ", "check2 " + dialogue);
        dialogue = builder.show();

        Log.d("Dia create2 ", "new2 " + dialogue);
        final EditText input = dialoglayout.findViewById(R.id.editText);
        input.requestFocus();
        input.setText(get_tag.trim());
        referralnotext = dialoglayout.findViewById(R.id.referralnotext);
        RecyclerView referralrecycler = dialoglayout.findViewById(R.id.referralrecycler);
        Button referralok = dialoglayout.findViewById(R.id.referralok);
        referrallayout = dialoglayout.findViewById(R.id.referrallayout);
        TextView errorText = dialoglayout.findViewById(R.id.errorText);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dialog", "dismissed" + activity);
                closeKeyboard(activity);
            }
        });
        referralok.setText(str);
        referralok.setVisibility(View.GONE);
        dialogue.setCanceledOnTouchOutside(true);

        BranchAdapter Patientadapter = null;
        Log.d("CL ", "CL " + display_city.size() + " , " + input.getText().toString() + " , " + input.getText().toString().length());
        if (display_city.size() == 0) {
            Log.d("CL0 ", "CL0 " + display_city.size());
            referralnotext.setVisibility(View.VISIBLE);
            referralrecycler.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            Log.d("CLE ", "CLE " + display_city.size());
            referralnotext.setVisibility(View.GONE);
            referralrecycler.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.VISIBLE);
            Log.e("Referrer selected ", "data " + StaticValues.referralText);
            Log.e("Activity2 ", "activity2 " + activity);

            ArrayList<BranchData> rv_city = new ArrayList<>();
            Patientadapter = new BranchAdapter(activity, display_city, rv_city, dialogue);
            referralrecycler.setHasFixedSize(true);
            referralrecycler.setLayoutManager(new LinearLayoutManager(activity));
            referralrecycler.setAdapter(Patientadapter);
            Patientadapter.notifyDataSetChanged();
        }
        referralrecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                return false;
            }
        });
        setTextViewTypeFaceB(new TextView[]{referralnotext}, activity);
        setTextViewTypeFaceR(new TextView[]{errorText}, activity);
        setEditTextTypeFaceR(new EditText[]{input}, activity);
        setButtonTypeFaceB(new Button[]{referralok}, activity);
        final BranchAdapter patientAdapter1 = Patientadapter;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("before text ", "change " + input.getText().toString());
                String ch = input.getText().toString();
                int len = ch.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                String temp = charSequence.toString();
                Log.w("my string ", "get string " + temp);
                String text = temp;
                Log.w("str", "lower case " + text);
                // Guards against the null adapter when no branches were passed in.
                if (display_city.size() != 0) {
                    patientAdapter1.getFilter().filter(text);
                    patientAdapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //event handle for soft keyboard done button
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int code, KeyEvent evt) {
                Log.w("key lis", "listener ");
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //Hiding the keyboard
                    {
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        Log.e("event", "captured");
                        return false;
                    }
                }
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Log.e("Back event Trigered", "Back event");
                }
                return false;
            }
        });
        referralok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });

        dialogue.show();
    }


    public static void categoryBuild(final Activity activity, AlertDialog alert, String str,
                                   final ArrayList<String> display_city, final String get_tag) {

        Log.w("LOg out ", "main value " + str + "\n" + get_tag);
        showKeyboard(activity);
        Log.d("Dia1 ", "check1 " + dialogue);
        dialogue = alert;
        Log.d("Dia create1 ", "new1 " + dialogue);
        final CategoryAdapter patientAdapter = null;
        Log.e("CHCK ", "INF DL " + patientAdapter + "\n" + patientAdapter);
        View dialoglayout = activity.getLayoutInflater().inflate(R.layout.referraldialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialoglayout);
        Log.d("Dia2 ", "check2 " + dialogue);
        dialogue = builder.show();

        Log.d("Dia create2 ", "new2 " + dialogue);
        final EditText input = dialoglayout.findViewById(R.id.editText);
        input.requestFocus();
        input.setText(get_tag.trim());
        referralnotext = dialoglayout.findViewById(R.id.referralnotext);
        RecyclerView referralrecycler = dialoglayout.findViewById(R.id.referralrecycler);
        Button referralok = dialoglayout.findViewById(R.id.referralok);
        referrallayout = dialoglayout.findViewById(R.id.referrallayout);
        TextView errorText = dialoglayout.findViewById(R.id.errorText);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dialog", "dismissed" + activity);
                closeKeyboard(activity);
            }
        });
        referralok.setText(str);
        referralok.setVisibility(View.GONE);
        dialogue.setCanceledOnTouchOutside(true);

        CategoryAdapter Patientadapter = null;
        Log.d("CL ", "CL " + display_city.size() + " , " + input.getText().toString() + " , " + input.getText().toString().length());
        if (display_city.size() == 0) {
            Log.d("CL0 ", "CL0 " + display_city.size());
            referralnotext.setVisibility(View.VISIBLE);
            referralrecycler.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            Log.d("CLE ", "CLE " + display_city.size());
            referralnotext.setVisibility(View.GONE);
            referralrecycler.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.VISIBLE);
            Log.e("Referrer selected ", "data " + StaticValues.referralText);
            Log.e("Activity2 ", "activity2 " + activity);

            ArrayList<String> rv_city = new ArrayList<>();
            Patientadapter = new CategoryAdapter(activity, display_city, rv_city, dialogue);
            referralrecycler.setHasFixedSize(true);
            referralrecycler.setLayoutManager(new LinearLayoutManager(activity));
            referralrecycler.setAdapter(Patientadapter);
            Patientadapter.notifyDataSetChanged();
        }
        referralrecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                return false;
            }
        });
        setTextViewTypeFaceB(new TextView[]{referralnotext}, activity);
        setTextViewTypeFaceR(new TextView[]{errorText}, activity);
        setEditTextTypeFaceR(new EditText[]{input}, activity);
        setButtonTypeFaceB(new Button[]{referralok}, activity);
        final CategoryAdapter patientAdapter1 = Patientadapter;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("before text ", "change " + input.getText().toString());
                String ch = input.getText().toString();
                int len = ch.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                String temp = charSequence.toString();
                Log.w("my string ", "get string " + temp);
                String text = temp;
                Log.w("str", "lower case " + text);
                // Guards against the null adapter when the category list is empty.
                if (display_city.size() != 0) {
                    patientAdapter1.getFilter().filter(text);
                    patientAdapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //event handle for soft keyboard done button
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int code, KeyEvent evt) {
                Log.w("key lis", "listener ");
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //Hiding the keyboard
                    {
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        Log.e("event", "captured");
                        return false;
                    }
                }
                if (evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Log.e("Back event Trigered", "Back event");
                }
                return false;
            }
        });
        referralok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });

        dialogue.show();
    }

    //################## city and branch filter method

    public static ArrayList<BranchData> filterBranch(Activity c) {
        Log.d("branch1 ", "filteration1 " + StaticValues.cityId);
        ArrayList<BranchData> man = new ArrayList<>();
        ArrayList<BranchData> eadapterlist3 = Converter.convertJsonToBranchDatas(retrieveFromSharedPrefrenceS(c, "branches"));
        for (int i = 0; i < eadapterlist3.size(); i++) {
            Log.d("Branch 2 ", "List 2 " + StaticValues.cityId);
            Log.d("Branch 3 ", "List 3 " + eadapterlist3.get(i).getArea_id());
            // This comparison uses ==, so it compares values only while both sides are primitive
            // numbers.
            if (StaticValues.cityId == eadapterlist3.get(i).getArea_id()) {
                Log.d("branch2 ", "filteration2 " + StaticValues.cityId + " , " + eadapterlist3.get(i).getArea_id() + " , " + eadapterlist3.get(i).getBranchName());
                man.add(eadapterlist3.get(i));
            }
        }
        Log.d("branch3 ", "filteration3 " + Converter.convertBranchDatasToJson(man));
        return man;
    }

    /**
     * These are the two fixed category codes offered in the category picker. They appear in the
     * order shown.
     */
    public static ArrayList<String> setCategories() {
        ArrayList<String> temp = new ArrayList<>();
        temp.add("CP_CENTRE_VISIT");
        temp.add("CP_HOME_COLLECTION");
        return temp;
    }

    /**
     * Sends the branch and category as the test-package request. If the put calls throw, the
     * exception is only printed, and the request is still sent with whatever keys were added.
     */
    public static void productHit(Activity c, MainPageConnect mpc, int branch, String category) {
        JSONObject pro_hit = new JSONObject();
        try {
            pro_hit.put("branch_idd", branch);
            pro_hit.put("categoryid", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(c, StaticValues.testPack, pro_hit.toString(), mpc);
    }

    ///////################# Add Test Button Enable and disable design

    public static void toggleAddTestButtonDesign(Activity c, EditText testpackageEdit, EditText testprofileEdit, Button btnAddTest) {
        Log.d("check usertype ", "mode " + StaticValues.initialRequestCheck + " , "
                + testpackageEdit.getText().toString() + " , " + testprofileEdit.getText().toString());
        if (StaticValues.initialRequestCheck == 2) {
            Log.d("Usertype not 6 ", "STAFF mode " + StaticValues.initialRequestCheck + " , "
                    + testpackageEdit.getText().toString() + " , " + testprofileEdit.getText().toString());
            btnAddTest.setTextColor(c.getResources().getColor(R.color.white));
            if (testpackageEdit.getText().toString().length() > 0 &&
                    testprofileEdit.getText().toString().length() > 0) {
                Log.d("Product ", "enabled " + StaticValues.initialRequestCheck + " , "
                        + testpackageEdit.getText().toString() + " , " + testprofileEdit.getText().toString());
                btnAddTest.setBackgroundResource(R.drawable.changerating);
                btnAddTest.setEnabled(true);
            } else {
                Log.d("Product ", "disabled " + StaticValues.initialRequestCheck + " , "
                        + testpackageEdit.getText().toString() + " , " + testprofileEdit.getText().toString());
                btnAddTest.setBackgroundResource(R.drawable.disablefield);
                btnAddTest.setEnabled(false);
            }
        } else {
            btnAddTest.setTextColor(c.getResources().getColor(R.color.white));
            btnAddTest.setBackgroundResource(R.drawable.changerating);
            btnAddTest.setEnabled(true);
            Log.d("Usertype 6 ", "Technician mode " + StaticValues.initialRequestCheck + " , "
                    + testpackageEdit.getText().toString() + " , " + testprofileEdit.getText().toString());
        }
    }

    /**
     * Resets the whole city, branch, category and referral selection to zero or empty values. It
     * stores an empty JSON array, so later reads of "IndividualBranch" parse as an empty list.
     */
    public static void clearCityBranchCategoryReferral(Activity c) {
        StaticValues.cityName = "";
        StaticValues.branchName = "";
        StaticValues.categoryName = "";
        StaticValues.cityId = 0;
        StaticValues.branchId = 0;
        StaticValues.referralText = 0;
        StaticValues.referralName = "";
        StaticValues.selectedReferralCusid = 0;
        storedIntoSharedPreference(c, "IndividualBranch", "[]");
    }

    //######### PENDING ORDERS COMMON HIT METHOD
    public static String pendingOrdersHitBuildJSON(Activity c) {
        Log.d("Pending hit ", "common method ");

        JSONObject per_hit = new JSONObject();
        try {
            if (StaticValues.initialRequestCheck == 1) {
                per_hit.put("id", StaticValues.id);
            } else if (StaticValues.initialRequestCheck == 2) {
                per_hit.put("id", StaticValues.technicianId);
            }
        } catch (JSONException e) {
            Log.e("70124 ", "hit exception " + e);
        }
        Log.e("Final ", "pending order hit " + per_hit.toString());

        return per_hit.toString();
    }

    /**
     * Mode 1 and mode 2 go to different endpoints with the same body builder. For any other mode,
     * no request is sent.
     */
    public static void pendingOrderHit(Activity c, MainPageConnect mpc) {

        if (StaticValues.initialRequestCheck == 1) {
            sendRequest(c, StaticValues.listReq, pendingOrdersHitBuildJSON(c), mpc);
        } else if (StaticValues.initialRequestCheck == 2) {
            sendRequest(c, StaticValues.appointmentOrder, pendingOrdersHitBuildJSON(c), mpc);
        }
    }

    //////############## fetch referral name from category list in sharedpreferences
    public static String fetchReferralData(Activity c, int id) {
        String temp = "";
        int cusid = 0;
        ArrayList<CategoryList> eadapterList3 = Converter.convertJsonTocategoryLists(retrieveFromSharedPrefrenceS(c, "CategoryList"));
        Log.d("Summary page ", "category population " + Converter.convertcategoryListsToJson(eadapterList3));
        // The null check comes after the log call above, which already passes this list to the
        // converter.
        if (eadapterList3 != null) {
            for (int l = 0; l < eadapterList3.size(); l++) {
                if (eadapterList3.get(l).getId() == id) {
                    temp = eadapterList3.get(l).getDescription();
                    cusid = eadapterList3.get(l).getCusid();
                    Log.e("STOP!!! ", "on referral " + temp);
                    break;
                }
            }
        }

        Log.e("Final " , "referral Name " + temp);
        StaticValues.referralName = temp;
        StaticValues.selectedReferralCusid = cusid;
        return temp;
    }
}
