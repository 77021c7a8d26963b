/*
 * Shows tests and packages as list rows, each with a name, a rupee amount, a fasting marker, a
 * select icon and, for packages, a details icon. The shown list and the unfiltered source start as
 * the same caller-owned list. The filter swaps in a matching copy. The add button removes a row
 * from both lists and hands the remaining rows to the shared AmountConnect callback. The details
 * icon posts a package request through Util.sendRequest with the MainPageConnect given to the
 * constructor. Rows are drawn from testBeans rather than from ArrayAdapter's own storage.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.act.DescrpAct;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a custom adapter class for view test list
 * @see DescrpAct
 * it shows the test name and test amount of each test
 */
public class ViewTestAdapter extends ArrayAdapter<String> {
    /**
     * When true, the add button does nothing; rows are removed only when it is false.
     */
    boolean addClick;
    LinearLayout iicon;
    TestBean insertNewTest;
    /**
     * Each instance keeps its own list of the rows it shows.
     */
    protected ArrayList<TestBean> testBeans = new ArrayList<TestBean>();
    /**
     * Static, so every instance shares one callback and the adapter constructed last decides which
     * callback all of them use.
     */
    static AmountConnect amountConnect;
    MainPageConnect mainPageConnect;
    /**
     * Unfiltered source that filtering searches; once a filter has given testBeans a separate
     * list, the add button removes from this one as well.
     */
    private ArrayList<TestBean> testBeanShortArrayList;
    private LayoutInflater mInflater;
    ArrayList<TestBean> afterTest = new ArrayList<>();
    String sendtestdetails;
    private int value;
    int check = 0;
    static int direct = 0;
    ImageView imageView;
    String eachPackage[];
    String eachTest[];
    ImageView add, fasting;
    LinearLayout fastinglayout;
    HashMap<String, String> map = new HashMap<>();


    /**
     * The caller's list is kept by reference as both the shown list and the unfiltered source, so
     * removals made here also change the caller's list.
     */
    public ViewTestAdapter(Context context1, AmountConnect amountConnect1, MainPageConnect mainPageConnect, ArrayList<TestBean> testBeanArrayList, int resource, boolean click) {
        // No items are given to ArrayAdapter itself, so its own storage stays empty and getCount
        // and getCustomView supply the rows from testBeans.
        super(context1, resource);
        this.context = context1;
        amountConnect = amountConnect1;
        this.mainPageConnect = mainPageConnect;
        testBeans = testBeanArrayList;
        this.testBeanShortArrayList = testBeanArrayList;
        addClick = click;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    private Context context;

    /**
     * Drop-down and normal rows share one layout; convertView is ignored, so a fresh row is
     * inflated on every call.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);

    }

    /**
     * Counts the shown list, which after filtering is the filtered copy rather than the source.
     */
    @Override
    public int getCount() {
        return testBeans.size();
    }

    /**
     * Builds the row for position, which both click listeners capture, so any change to the list
     * needs a notifyDataSetChanged to redraw rows with their current positions.
     */
    public View getCustomView(final int position, ViewGroup parent) {

        final View view = mInflater.inflate(R.layout.unselected_list_item, parent, false);
        final TextView testName = (TextView) view.findViewById(R.id.test_name);
        final TextView testAmt = (TextView) view.findViewById(R.id.test_amt);
        iicon = (LinearLayout) view.findViewById(R.id.iicon);
        imageView = (ImageView) view.findViewById(R.id.details);
        imageView.setVisibility(View.GONE);
        add = (ImageView) view.findViewById(R.id.add);
        fastinglayout= view.findViewById(R.id.fastinglayout);
        fasting= view.findViewById(R.id.fasting);
        Log.w("Integer value ", "INTEGER VALE " + value + "\n" + testBeans.get(position).getTestName());
        // With the activity's static flag at 1 the add button is hidden, so the row cannot be
        // removed from here.
        if (DescrpAct.flagforviewtes == 1) {
            add.setVisibility(View.GONE);
        }
        // Checked rows show the deselect icon and unchecked rows the select icon.
        if (testBeans.get(position).isChecked()) {
            add.setImageResource(R.mipmap.deselect);
        } else {
            add.setImageResource(R.mipmap.select);
        }
        Log.w("check for tab ", "AA " + value + "\n" + testBeans.get(position).getTestName());
        Log.e("TFAST ","TFAST "+testBeans.get(position).getFasting());
        // Any fasting value containing an upper- or lower-case Y, such as "Yes" or "y", shows the
        // fasting marker; null or any other value hides it.
        if(testBeans.get(position).getFasting()!=null) {
            if (testBeans.get(position).getFasting().contains("Y")||testBeans.get(position).getFasting().contains("y")) {
                fasting.setVisibility(View.VISIBLE);
            }else {
                fasting.setVisibility(View.GONE);
            }
        }else {
            fasting.setVisibility(View.GONE);
        }
        // Type TEST in any case shows the test name. Any other type is treated as a package and
        // labelled with its count of comma-separated codes, e.g. codes "T1,T2,T3" give "Name(3
        // TESTS)". It also gets the details icon.
        if (testBeans.get(position).getType().equalsIgnoreCase("TEST")) {
            Log.w("622 ewf ", "55151 3e3 " + testBeans.get(position).getTestName());
            testName.setText(testBeans.get(position).getTestName());
        } else {
            String testCodes[] = testBeans.get(position).getTestCode().split(",");
            testName.setText(testBeans.get(position).getPackage_name() + "(" + testCodes.length + " TESTS)");
            imageView.setVisibility(View.VISIBLE);
        }

        // The amount string must parse as a float or Float.parseFloat throws; whatever
        // Util.round2Decimal returns is shown after the rupee sign.
        testAmt.setText("\u20B9" + (Util.round2Decimal(Float.parseFloat(testBeans.get(position).getTestAmt()))));

        Util.setTextViewTypeFaceR(new TextView[]{testAmt, testName}, context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendtestdetails = com.fenvivan.aarthiscansandlabs.asynctask.Converter.convertTestBeanToJson(testBeans.get(position));
                Log.w("scsdc ", "dcsd " + sendtestdetails);
                // Package name and amount are left in StaticValues, where other code can read them
                // after this click returns.
                StaticValues.packageName = testBeans.get(position).getPackage_name();
                StaticValues.packageAmt = testBeans.get(position).getTestAmt();
                Log.w("bbbb ", "EEE " + StaticValues.packageName + "\n" + StaticValues.branchFortestList);
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("package_code", testBeans.get(position).getPackage_code());
                    // branch_id and dept_code go through Integer.parseInt, so both must be numeric
                    // text; the surrounding catch only handles JSONException.
                    jsonObject.put("branch_id", Integer.parseInt(StaticValues.branchFortestList));
                    jsonObject.put("dept_code",Integer.parseInt(testBeans.get(position).getSubcategoryCode()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity context.
                Util.ProgressBar((Activity) context);
                Util.sendRequest(context, StaticValues.testListForPackages, jsonObject.toString(), mainPageConnect);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("Add Click ", "Add click " + addClick);
                Log.w("Add Click ", "position clicked " + position);
                Log.w("Add Click ", "position data " + testBeans.get(position));
                Log.w("Add Click ", "position id " + testBeans.get(position).getTestid());
                Log.w("Add Click ", "position id " + testBeans.get(position).getTest_id());
                Log.w("Add Click ", "position id " + testBeans.get(position).getType());
                // Removal unchecks the bean and takes it out of the shown list. If a filter has
                // made the source a separate list, it is removed from the source too. The list is
                // then redrawn and the remaining shown rows are passed to AmountConnect.
                if (!addClick) {
                    Log.w("false ", "false " + addClick);
                    addition(position);
                    // remove(int) returns the removed bean so that same object can then be taken
                    // out of the source with remove(Object).
                    TestBean removed = testBeans.remove(position);
                    if (testBeanShortArrayList != null && testBeanShortArrayList != testBeans) {
                        testBeanShortArrayList.remove(removed);
                    }
                    notifyDataSetChanged();
                    // The callback receives testBeans itself, not a copy, so later changes made
                    // here are visible through it.
                    amountConnect.collectDatas(0, "0", testBeans);
                }
            }
        });

        return view;
    }

    @Override
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
        // testBeans is only swapped where the adapter is drawn.
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is replaced by the filtered copy; removals are also applied to
                // the unfiltered source.
                testBeans = (ArrayList<TestBean>) results.values;
                Log.d("TESTBEAN9 ", "SIZE " + testBeans.size());
                notifyDataSetChanged(); // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults(); // Holds the results of a filtering operation in values
                Log.d("TESTBEAN1 ", "Step2");
                ArrayList<TestBean> FilteredArrList = new ArrayList<TestBean>();
                Log.d("TESTBEAN2 ", "Step3");

                // The constructor already sets the source, so this only applies when null was
                // passed in.
                if (testBeanShortArrayList == null) {
                    testBeanShortArrayList = testBeans; // saves the original data
                }

                Log.d("TESTBEAN3 ", "Step4" + constraint.toString());

                if (constraint != null) {
                    Log.d("TESTBEAN4 ", "Step5" + constraint.toString());

                    if (testBeanShortArrayList != null && testBeanShortArrayList.size() > 0) {
                        Log.d("TESTBEAN5 ", "Step6" + testBeanShortArrayList.size());

                        for (TestBean g : testBeanShortArrayList) {
                            Log.d("TESTBEAN6 ", "Step 7 " + constraint.toString());
                            // Each name is upper-cased but the constraint is used as given, so
                            // "Blood Sugar" matches "SUGAR" but not "sugar", and an empty
                            // constraint matches every row.
                            if (g.getTestName().toUpperCase().contains(constraint.toString())) {
                                Log.d("TESTBEAN7 ", "INSIDE " + constraint.toString());
                                FilteredArrList.add(g);
                            }
                        }
                    }
                    Log.d("TESTBEAN8 ", "" + FilteredArrList.size());
                    // set the Filtered result to return
                    results.values = FilteredArrList;
                }

                return results;
            }
        };
        return filter;
    }

    /**
     * Only clears the checked flag; the add listener does the removal, and the cleared flag stays
     * on the bean object wherever else it is referenced.
     */
    private void addition(int position) {
        Log.e("again", "again " + testBeans.get(position).getTest_id() + "\n" + testBeans.get(position).getTestName());
        Log.w("add", "adap");
        Log.w("Add clicked ", "PACKAGE ID " + testBeans.get(position).getTest_id() + "\n" + testBeans.get(position).getTestName());
        testBeans.get(position).setChecked(false);
    }

}
