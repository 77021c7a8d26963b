package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.act.TeamMainScreen;
import com.fenvivan.aarthiscansandlabs.adapter.ReferralAdapter;
import com.fenvivan.aarthiscansandlabs.adapter.ReferralAdapterModified;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.CategoryList;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    /**
     * These fields are shared by every caller, so they always point at the views of the most
     * recently built referral dialog. refershreferaladapter and searchResult read them and assume
     * a dialog has already set them.
     */
    public static AlertDialog dialogue = null;
    public static RecyclerView referralRecyclerViewModifies ;
    public static TextView referralnotext;
    public static LinearLayout referrallayout;
    public static ReferralAdapterModified referalAdapterModified ;



    public static void referralPendingTaskWithoutRequest(final Activity activity, AlertDialog dialog, String pageName, String button, ArrayList<CategoryList> referraldoctors, MainPageConnect mainPageConnect, String refrralview, int referralTextId) {
        Log.w("LOg out ", "main value " + button + "\n" + refrralview + " , " + referralTextId);
        showKeyboard(activity);
        // Only one referral dialog is tracked at a time, so any dialog still held in the shared
        // field is hidden before it is replaced.
        if (dialogue != null) {
            dialogue.hide();
        }
        Log.d("Dia1 ", "check1 " + dialogue);
        dialogue = dialog;
        Log.d("Dia create1 ", "new1 " + dialogue);
        Log.e("CHCK ", "INF DL " + null + "\n" + null);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.referraldialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setView(view);
        Log.d("Dia2 ", "check2 " + dialogue);
        // The dialog passed in is overwritten here; from this point every listener below works on
        // the dialog built from the inflated layout.
        dialogue = alertDialog.show();
        Log.d("Dia create2 ", "new2 " + dialogue);
        final JSONObject jsonObject = new JSONObject();
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        editText.requestFocus();
        editText.setText(refrralview.trim());
        referralnotext = (TextView) view.findViewById(R.id.referralnotext);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.referralrecycler);
        Button okButton = (Button) view.findViewById(R.id.referralok);
        referrallayout = (LinearLayout) view.findViewById(R.id.referrallayout);
        TextView errorText = (TextView) view.findViewById(R.id.errorText);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dialog", "dismissed" + activity);
                closeKeyboard(activity);
            }
        });
        okButton.setText(button);
        okButton.setVisibility(View.GONE);
        // The earlier false is overridden here, so the dialog closes when the user touches outside
        // it.
        dialogue.setCanceledOnTouchOutside(true);

        // This stays null when the doctor list is empty. Every later use of it is guarded by the
        // same size check.
        ReferralAdapter patientAdapter = null;
        Log.d("CL ", "CL " + referraldoctors.size() + " , " + editText.getText().toString() + " , " + editText.getText().toString().length());
        if (referraldoctors.size() == 0) {
            Log.d("CL0 ", "CL0 " + referraldoctors.size());
            referralnotext.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            Log.d("CLE ", "CLE " + referraldoctors.size());
            referralnotext.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.VISIBLE);
            ArrayList<CategoryList> selectedRefrrals = new ArrayList<>();
            Log.e("Referrer selected ", "data " + StaticValues.referralText);
            Log.e("Activity2 ", "activity2 " + activity + " , " + referralTextId);
            patientAdapter = new ReferralAdapter(activity, referraldoctors, dialogue, referralTextId, selectedRefrrals);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(patientAdapter);
            patientAdapter.notifyDataSetChanged();
        }
        final ReferralAdapter finalPatientAdapter = patientAdapter;

        // Touching the list hides the keyboard. Returning false lets the RecyclerView still handle
        // the touch, so scrolling and item taps keep working.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                return false;
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("before text ", "change " + editText.getText().toString());
                int lengthOfEdit = editText.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = charSequence.toString();
                Log.w("my string ", "get string " + str);
                Log.w("str", "lower case " + str);
                // The adapter exists only when the list was non-empty when the dialog was built.
                // The list is captured here, so this check matches the earlier one as long as the
                // list is not changed in between.
                if (referraldoctors.size() != 0) {
                    finalPatientAdapter.getFilter().filter(str);
                    finalPatientAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // search is sent after a delay of three seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Editable is live, so the length is read when the callback fires, not
                        // when the edit was made. If the text was cleared in the meantime, no
                        // request is sent.
                        if (editable.length() > 2) {
                            try {
                                // The trimmed text is wrapped in percent signs, so "abc" becomes
                                // "%abc%". The single jsonObject is reused, and each put
                                // overwrites the previous "description".
                                jsonObject.put("description", "%" + editable.toString().trim() + "%");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendRequest(activity, StaticValues.categoryList, jsonObject.toString(), mainPageConnect);
                        } else {
                            Log.w("less than 3", "no hit");
                        }
                    }
                }, 3000);
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                Log.w("key lis", "listener ");
                // Enter only hides the keyboard. Returning false lets the EditText still receive
                // the key.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    Log.e("event", "captured");
                    return false;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Log.e("Back event Trigered", "Back event");
                }
                // Every key is passed on, so Back keeps its default behaviour.
                return false;
            }
        });
        setTextViewTypeFaceB(new TextView[]{referralnotext}, activity);
        setTextViewTypeFaceR(new TextView[]{errorText}, activity);
        setEditTextTypeFaceR(new EditText[]{editText}, activity);
        setButtonTypeFaceB(new Button[]{okButton}, activity);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });

        // The dialog is already showing after alertDialog.show(); calling show again keeps it
        // visible after the listeners are attached.
        dialogue.show();
    }


    /**
     * This variant searches only after at least 3 characters are entered. It keeps the
     * RecyclerView and adapter in shared fields so that refershreferaladapter can fill them when
     * results arrive.
     */
    public static void referralPendingTaskWithoutRequestModified(final Activity activity, AlertDialog dialog, String pageName, String button, ArrayList<CategoryList> referraldoctors, MainPageConnect mainPageConnect, String refrralview, int referralTextId) {
        Log.w("LOg out ", "main value " + button + "\n" + refrralview + " , " + referralTextId);
        showKeyboard(activity);
        // The adapter is cleared first so that refershreferaladapter builds a fresh one for this
        // dialog's RecyclerView.
        referalAdapterModified = null;
        Log.d("Dia1 ", "check1 " + dialogue);
        dialogue = dialog;
        Log.d("Dia create1 ", "new1 " + dialogue);
        Log.e("CHCK ", "INF DL " + null + "\n" + null);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.referraldialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setView(view);
        Log.d("Dia2 ", "check2 " + dialogue);
        dialogue = alertDialog.show();
        Log.d("Dia create2 ", "new2 " + dialogue);
        final JSONObject jsonObject = new JSONObject();
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        editText.requestFocus();
        editText.setText(refrralview.trim());
        referralnotext = (TextView) view.findViewById(R.id.referralnotext);
        // This text is replaced in afterTextChanged, with a count of the characters still needed
        // or with "No data to show".
        referralnotext.setText("Please enter atleast 3 characters");
        referralRecyclerViewModifies = (RecyclerView) view.findViewById(R.id.referralrecycler);
        Button okButton = (Button) view.findViewById(R.id.referralok);
        referrallayout = (LinearLayout) view.findViewById(R.id.referrallayout);
        TextView errorText = (TextView) view.findViewById(R.id.errorText);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);
        dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("dialog", "dismissed" + activity);
                closeKeyboard(activity);
            }
        });
        okButton.setText(button);
        okButton.setVisibility(View.GONE);
        dialogue.setCanceledOnTouchOutside(true);

        Log.d("CL ", "CL " + referraldoctors.size() + " , " + editText.getText().toString() + " , " + editText.getText().toString().length());
        Log.d("CL0 ", "CL0 " + referraldoctors.size());
        if (referraldoctors.size() == 0) {
            referralnotext.setVisibility(View.VISIBLE);
            referralRecyclerViewModifies.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            Log.d("CLE ", "CLE " + referraldoctors.size());
            // Results are shown only when the prefilled text already has 3 or more characters.
            // Otherwise only the hint is visible.
            if (editText.getText().toString().length() < 3) {
                Log.d("CLE ", "inside if " );
                referralnotext.setVisibility(View.VISIBLE);
                referralRecyclerViewModifies.setVisibility(View.GONE);
                referrallayout.setVisibility(View.GONE);
            } else {
                Log.d("CLE ", "inside else " );
                referralnotext.setVisibility(View.GONE);
                referralRecyclerViewModifies.setVisibility(View.VISIBLE);
                referrallayout.setVisibility(View.VISIBLE);
                ArrayList<CategoryList> selectedRefrrals = new ArrayList<>();
                Log.e("Referrer selected ", "data " + StaticValues.referralText);
                Log.e("Activity2 ", "activity2 " + activity + " , " + referralTextId);
                refershreferaladapter(activity, referraldoctors, referralTextId, referraldoctors);
            }
        }
        // This is captured once. If the prefilled text was shorter than 3 characters it is null,
        // and adapters built later by refershreferaladapter are not seen through this reference.
        final ReferralAdapterModified finalPatientAdapter = referalAdapterModified;

        referralRecyclerViewModifies.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                return false;
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("before text ", "change " + editText.getText().toString());
                int lengthOfEdit = editText.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = charSequence.toString();
                Log.w("my string ", "get string " + str);
                Log.w("str", "lower case " + str);
                // Below 3 characters only the hint is shown. Filtering waits until the threshold
                // is reached.
                if (str.length() < 3) {
                    referralnotext.setVisibility(View.VISIBLE);
                } else {
                    if (referraldoctors.size() != 0) {
                        referralnotext.setVisibility(View.GONE);
                        if (finalPatientAdapter != null) {
                            finalPatientAdapter.getFilter().filter(str);
                            finalPatientAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // At exactly 3 characters a request is sent. When no doctors have been loaded yet,
                // a progress bar is shown first; refershreferaladapter dismisses it when the data
                // comes back.
                if (editable.length() == 3) {
                    referralnotext.setText("No data to show");
                    if (referraldoctors.size() == 0) {
                        referralnotext.setVisibility(View.GONE);
                        ProgressBar(activity);
                        try {
                            // The search term is wrapped in percent signs, for example "%abc%".
                            // The shared jsonObject keeps only the latest term.
                            jsonObject.put("description", "%" + editable.toString().trim() + "%");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendRequest(activity, StaticValues.categoryList, jsonObject.toString(), mainPageConnect);

                    } else {
                        referralnotext.setVisibility(View.GONE);
                        try {
                            jsonObject.put("description", "%" + editable.toString().trim() + "%");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendRequest(activity, StaticValues.categoryList, jsonObject.toString(), mainPageConnect);
                    }
                } else if (editable.length() < 3) {
                    int moreChar = editable.length();
                    referralnotext.setText("Please enter atleast " + (3 - moreChar) + " more characters");
                    referralnotext.setVisibility(View.VISIBLE);
                    referralRecyclerViewModifies.setVisibility(View.GONE);
                    referrallayout.setVisibility(View.GONE);
                    Log.w("less than 3", "no hit");
                } else {
                    referralnotext.setText("No data to show");
                    referralnotext.setVisibility(View.GONE);
                    try {
                        jsonObject.put("description", "%" + editable.toString().trim() + "%");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendRequest(activity, StaticValues.categoryList, jsonObject.toString(), mainPageConnect);
                }
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                Log.w("key lis", "listener ");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    Log.e("event", "captured");
                    return false;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Log.e("Back event Trigered", "Back event");
                }
                return false;
            }
        });
        setTextViewTypeFaceB(new TextView[]{referralnotext}, activity);
        setTextViewTypeFaceR(new TextView[]{errorText}, activity);
        setEditTextTypeFaceR(new EditText[]{editText}, activity);
        setButtonTypeFaceB(new Button[]{okButton}, activity);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogue.dismiss();
            }
        });

        dialogue.show();
    }


    /**
     * This refreshes the modified dialog with new results. It relies on the shared views set by
     * referralPendingTaskWithoutRequestModified and assumes StaticValues.progressDialog is not
     * null.
     */
    public static void refershreferaladapter(Activity activity, ArrayList<CategoryList> referraldoctors, int referralTextId, ArrayList<CategoryList> allValueMedicineLists) {

        if (referraldoctors.size() == 0) {
            // The progress dialog is dismissed on both paths, so an empty result also ends the
            // loading state.
            if (StaticValues.progressDialog.isShowing())
                StaticValues.progressDialog.dismiss();
            Log.d("CL0 ", "CL0 " + referraldoctors.size());
            referralnotext.setVisibility(View.VISIBLE);
            referralRecyclerViewModifies.setVisibility(View.GONE);
            referrallayout.setVisibility(View.GONE);
        } else {
            if (StaticValues.progressDialog.isShowing())
                StaticValues.progressDialog.dismiss();
            Log.d("CLE ", "CLE " + referraldoctors.size());
            referralnotext.setVisibility(View.GONE);
            referralRecyclerViewModifies.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.VISIBLE);
            // Both branches build a new adapter over the given list. The shared field then always
            // holds the adapter attached to the current RecyclerView.
            if (referalAdapterModified == null) {
                Log.w("referal Adapter", "if : ");
                Log.w("referalview Adapter", "!= null : " );
                if (referralRecyclerViewModifies != null) {
                    referalAdapterModified = new ReferralAdapterModified(activity, referraldoctors, referralTextId, referraldoctors);
                    referralRecyclerViewModifies.setHasFixedSize(true);
                    referralRecyclerViewModifies.setLayoutManager(new LinearLayoutManager(activity));
                    referralRecyclerViewModifies.setAdapter(referalAdapterModified);
                    referalAdapterModified.notifyDataSetChanged();
                }
            } else {
                Log.w("referal Adapter", "else : ");
                if (referralRecyclerViewModifies != null) {
                    referralnotext.setVisibility(View.GONE);
                    Log.w("referalview Adapter", "!= null : " );
                    referalAdapterModified = new ReferralAdapterModified(activity, referraldoctors, referralTextId, referraldoctors);
                    referralRecyclerViewModifies.setHasFixedSize(true);
                    referralRecyclerViewModifies.setLayoutManager(new LinearLayoutManager(activity));
                    referralRecyclerViewModifies.setAdapter(referalAdapterModified);
                    referalAdapterModified.notifyDataSetChanged();
                }
            }
        }
    }



    /**
     * This toggles the keyboard rather than setting it to a fixed state, so calling it while the
     * keyboard is already shown may hide it.
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly, so it may stay up
     * after showKeyboard's forced show.
     */
    public static void closeKeyboard(Activity activity) {
        Log.e("hide ", "implicitly ");
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /**
     * StaticValues.referralText ends up as the selected id only when the field has non-blank text
     * and a selection exists. In every other case it is set to 0.
     */
    public static void highlightReferralView(Activity activity, EditText editText, CategoryList selectedValue) {
        Log.e("HIGHLIGHT1 ", "VIEW 1 " + editText.getText().toString().trim() + " , " + editText.getText().toString().trim().length() + " , " + selectedValue);
        if (editText.getText().toString().trim().length() > 0) {
            Log.e("HIGHLIGHT2 ", "VIEW 2 " + editText.getText().toString().trim() + " , " + editText.getText().toString().trim().length() + " , " + selectedValue);
            if (selectedValue == null) {
                Log.e("HIGHLIGHT3 ", "VIEW 3 " + editText.getText().toString().trim() + " , " + editText.getText().toString().trim().length() + " , " + selectedValue);
                StaticValues.referralText = 0;
            } else {
                Log.e("HIGHLIGHT4 ", "VIEW 4 " + editText.getText().toString().trim() + " , " + editText.getText().toString().trim().length() + " , " + Converter.convertCategoryListToJson(selectedValue));
                StaticValues.referralText = selectedValue.getId();
            }
        } else {
            Log.e("HIGHLIGHT5 ", "VIEW 5 " + editText.getText().toString().trim() + " , " + editText.getText().toString().trim().length() + " , " + selectedValue);
            StaticValues.referralText = 0;
        }
    }

    /**
     * A size of 0 shows the no-data text and hides the list layout; any other size does the
     * reverse.
     */
    public static void searchResult(int size) {
        Log.w("userlist ", "if 0 " + size);
        if (size == 0) {
            referralnotext.setVisibility(View.VISIBLE);
            referrallayout.setVisibility(View.GONE);
        } else {
            referrallayout.setVisibility(View.VISIBLE);
            referralnotext.setVisibility(View.GONE);
        }
    }

    /**
     * This request sends an empty body.
     */
    public static void cityBranchHit(Activity activity,MainPageConnect mainPageConnect) {
        Log.e("CITY BRANCH HIT ", "METHOD " + activity);
        sendRequest(activity, StaticValues.healthCityOffer, "",mainPageConnect);
    }

    /**
     * A missing stored version is treated as "", so the first run always reports that a request is
     * needed. The comparison ignores case.
     */
    public static boolean validateCityBranchVersionBeforeHit(Activity activity) {
        String cityVersion = retrieveFromSharedPrefrenceS(activity, "versionCodeCOH");
        Log.d("validate citybranch  ", "hit before request " + cityVersion + " , " + StaticValues.versionCodeCOH);
        cityVersion = cityVersion == null ? "" : cityVersion;
        Log.d("City from local ", "check " + cityVersion);
        if (StaticValues.versionCodeCOH.equalsIgnoreCase(cityVersion)) {
            Log.d("Request not needed ", "AREEQUAL " + cityVersion);
            return true;
        } else {
            Log.d("Request needed ", "ARENOTEQUAL " + cityVersion);
            return false;
        }
    }

    /**
     * A response of "" or "0" is treated as an error: a toast is shown and the progress dialog is
     * dismissed, and nothing is stored.
     */
    public static void cityBranchResponse(Activity activity, String s, int checkHit) {
        Log.d("CB1 ", "RESPONSE1 " + s);
        String cityDetails = null;
        String branchDetails = "";
        if (!s.equalsIgnoreCase("") && !s.equalsIgnoreCase("0")) {
            String reqresult2 = Util.getReq2(s);
            Log.d("CB2 ", "RESPONSE2 " + reqresult2);
            try {
                JSONArray jsonArray = new JSONArray(reqresult2);
                Log.w("area name  2", "is 2 : " + jsonArray.toString());
                Log.w("area name  3", "is 3 : " + jsonArray.length());
                // Only the first element of the array is read.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                Log.w("dsvdsvs", "NO DATA " + jsonObject.toString());
                // When both keys are null, "branches" is stored as null and "CityDetails" keeps
                // its initial null.
                if (jsonObject.isNull("city_details") && jsonObject.isNull("branch_details")) {
                    Log.w("NO DATA ", "NO DATA " + jsonObject.toString());
                    branchDetails = null;
                } else {
                    if (jsonObject.has("city_details")) {
                        cityDetails = jsonObject.getString("city_details");
                        Log.w("CityTotal ", "list " + cityDetails);
                        Converter.convertJsonToCityBeans(cityDetails);
                    } else {
                        // When the key is missing, an empty string is stored instead of null.
                        cityDetails = "";
                    }
                    if (jsonObject.has("branch_details")) {
                        branchDetails = jsonObject.getString("branch_details");
                    }

                    Log.w("area name  3", "is : " + cityDetails);
                    Log.w("Branch_details ", "BRANCH_DETAILS " + branchDetails);
                }
            } catch (JSONException e) {
                // A parse failure still stores the version below, so
                // validateCityBranchVersionBeforeHit will report that no request is needed until
                // the version changes.
                branchDetails = null;
                e.printStackTrace();
            }
            storedIntoSharedPreference(activity, "CityDetails", cityDetails);
            storedIntoSharedPreference(activity, "branches", branchDetails);
            Log.e("STORE VERSION ", "CITY BRANCH " + StaticValues.versionCodeCOH);
            // The version is saved only after the city and branch data, so a stored version always
            // follows a processed response.
            storedIntoSharedPreference(activity, "versionCodeCOH", StaticValues.versionCodeCOH);
            // The branches are read back from storage, so what is converted is exactly what was
            // persisted.
            ArrayList branchDatas = Converter.convertJsonToBranchDatas(retrieveFromSharedPrefrenceS(activity, "branches"));
            Log.d("CITY DATA ", "CITY DATA " + retrieveFromSharedPrefrenceS(activity, "CityDetails"));
            Log.d("BRANCH DATA ", "BRANCH DATA " + Converter.convertBranchDatasToJson(branchDatas));
            // The cast requires the activity passed in to be a TeamMainScreen.
            Log.d("Redirecting to ", "Create class " );
            ((TeamMainScreen) activity).activityRedirection();
        } else {
            Toast.makeText(activity, "Some error occured", Toast.LENGTH_SHORT).show();
            StaticValues.progressDialog.dismiss();
        }
    }


}
