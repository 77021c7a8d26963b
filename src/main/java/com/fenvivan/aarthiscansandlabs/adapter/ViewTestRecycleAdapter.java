/*
 * Binds tests and packages into RecyclerView rows with a name, a rupee amount, a fasting marker, a
 * select icon and, for packages, a details icon. The shown list is a static field, so every
 * instance shares it, and it is replaced whenever an adapter is constructed or a filter publishes.
 * The add button unchecks and removes a row, then passes the remaining list to the static
 * AmountConnect callback. The details icon posts the package and department codes to
 * StaticValues.packageContentRequest. Filtering searches the source kept in testBeanShortArrayList
 * and swaps testBeans for the matches.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.content.Context;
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
 * This Class creates a Recycler View Adapter for the view test list
 * and passes the remaining Test Beans back through AmountConnect
 */
public class ViewTestRecycleAdapter extends RecyclerView.Adapter<ViewTestRecycleAdapter.recviewholder> {


     /**
      * Static like testBeans, so the adapter constructed last decides which callback receives
      * every instance's removals.
      */
     static AmountConnect amountConnect;
     MainPageConnect mainPageConnect;
    private ArrayList<TestBean> testBeanShortArrayList;
     /**
      * Shown list; being static, a new adapter or a published filter result replaces it for all
      * instances alike.
      */
     protected static ArrayList<TestBean> testBeans = new ArrayList<TestBean>();
      ArrayList<TestBean> afterTest = new ArrayList<>();
     String sendtestdetails;
     private int value;
     int check = 0;
     static int direct = 0;
     String eachPackage[];
     String eachTest[];
     HashMap<String, String> map = new HashMap<>();
     boolean addClick;
    /**
     * Holds the count last returned by getItemCount; it is only read for the log in
     * onBindViewHolder.
     */
    int tbSize;
     LinearLayout iicon;
     TestBean insertNewTest;
     LinearLayout fastinglayout;


    /**
     * The caller's list becomes both the shown list and the filter source by reference, so
     * removals made before any filtering also change the caller's list.
     */
    public ViewTestRecycleAdapter(Context context1, AmountConnect amountConnect1, MainPageConnect mainPageConnect, ArrayList<TestBean> testBeanArrayList, int resource, boolean click) {
        this.context = context1;
        amountConnect = amountConnect1;
        this.mainPageConnect = mainPageConnect;
        testBeans = testBeanArrayList;
        this.testBeanShortArrayList = testBeanArrayList;
        this.addClick = click;

    }

    private Context context;


    @Override
    public recviewholder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Each holder looks up its views once, and onBindViewHolder then only updates them.
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewlistadapterrecycle, parent, false);
        recviewholder recviewholder = new recviewholder(vi);
        return recviewholder;
    }

    /**
     * Binds the row at position, which the click listeners capture, so after a removal
     * notifyDataSetChanged is needed to rebind rows with their new positions.
     */
    @Override
    public void onBindViewHolder(recviewholder holder, final int position) {
        Log.w("Integer value ", "INTEGER VALE " + value + "\n" + testBeans.get(position).getTestName());
        if (testBeans.get(position).isChecked()) {
            holder.add.setImageResource(R.mipmap.deselect);
        } else {
            holder.add.setImageResource(R.mipmap.select);
        }
        Log.w("check for flag ", "flag completed " + DescrpAct.flagforviewtes);
        // With the activity's static flag at 1 the add button is hidden.
        if (DescrpAct.flagforviewtes == 1) {
            holder.add.setVisibility(View.GONE);
        }
        Log.w("check for tab ", "AA " + value + "\n" + testBeans.get(position).getTestName());
        Log.e("TFAST ", "TFAST " + testBeans.get(position).getFasting());
        // A fasting value containing Y or y, such as "Yes", shows the marker; null or anything
        // else hides it, which also resets a recycled holder.
        if (testBeans.get(position).getFasting() != null) {
            if (testBeans.get(position).getFasting().contains("Y") || testBeans.get(position).getFasting().contains("y")) {
                holder.fasting.setVisibility(View.VISIBLE);
            } else {
                holder.fasting.setVisibility(View.GONE);
            }
        } else {
            holder.fasting.setVisibility(View.GONE);
        }
        // Type TEST in any case shows the test name. Other types are packages labelled with their
        // count of comma-separated codes, e.g. "T1,T2" gives "Name(2 TESTS)".
        if (testBeans.get(position).getType().equalsIgnoreCase("TEST")) {
            Log.w("622 ewf ", "55151 3e3 " + testBeans.get(position).getTestName());
            holder.testName.setText(testBeans.get(position).getTestName());
            holder.imageView.setVisibility(View.GONE);
        } else {
            String testCodes[] = testBeans.get(position).getTestCode().split(",");
            holder.testName.setText(testBeans.get(position).getPackage_name() + "(" + testCodes.length + " TESTS)");
            // The details icon is made visible for packages and hidden for tests.
            holder.imageView.setVisibility(View.VISIBLE);
        }
        // The amount must be parseable by Float.parseFloat or binding throws; the result of
        // Util.round2Decimal follows the rupee sign.
        holder.testAmt.setText("\u20B9" + (Util.round2Decimal(Float.parseFloat(testBeans.get(position).getTestAmt()))));
        Util.setTextViewTypeFaceR(new TextView[]{holder.testAmt, holder.testName}, context);

        Log.e("TB12 ", "SIZE12 " + this.tbSize);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendtestdetails = Converter.convertTestBeanToJson(testBeans.get(position));
                Log.w("scsdc ", "dcsd " + sendtestdetails);

                // Name and amount are left in StaticValues for code that runs after this click.
                StaticValues.packageName = testBeans.get(position).getPackage_name();
                StaticValues.packageAmt = testBeans.get(position).getTestAmt();
                Log.w("bbbb ", "EEE " + StaticValues.packageName + "\n" + StaticValues.branchFortestList);

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("package_code", testBeans.get(position).getPackage_code());
                    // Unlike the list adapter's request, no branch_id is sent. dept_code must be
                    // numeric text, since Integer.parseInt is outside what the catch handles.
                    jsonObject.put("dept_code",Integer.parseInt(testBeans.get(position).getSubcategoryCode()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The cast requires this adapter to be built with an Activity context.
                Util.ProgressBar((Activity) context);
                Log.e("JOSB ","Str "+ jsonObject.toString());
                Util.sendRequest(context, StaticValues.packageContentRequest, jsonObject.toString(), mainPageConnect);
            }
        });
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rows are removed only when addClick is false. Only the static shown list loses
                // the row, so once a filter has replaced it, the source list still holds the row.
                if (!addClick) {
                    Log.w("false123 ", "false " + addClick);
                    addition(position);
                    testBeans.remove(position);
                    notifyDataSetChanged();
                    // The static list itself is passed, so the callback sees later changes made to
                    // it here.
                    amountConnect.collectDatas(0, "0", testBeans);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        Log.e("TB ", "SIZE " + testBeans.size());
        // tbSize is refreshed on every count query, so the bind log shows the latest size.
        this.tbSize=testBeans.size();
        return testBeans != null ? testBeans.size() : 0;
    }


    public Filter getFilter(){
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A full refresh is requested so the RecyclerView shows the filtered rows.
                testBeans = (ArrayList<TestBean>) results.values;
                Log.d("TESTBEAN9 ", "SIZE " + testBeans.size());
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults(); // Holds the results of a filtering operation in values
                Log.d("TESTBEAN1 ", "Step2");
                ArrayList<TestBean> FilteredArrList = new ArrayList<TestBean>();
                Log.d("TESTBEAN2 ", "Step3");

                // The constructor sets the source, so this only fills it when null was passed in.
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
                            // The name is upper-cased but the constraint is not, so "Urine
                            // Culture" matches "URINE" but not "urine", and an empty constraint
                            // matches every row.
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
     * Only clears the checked flag; the add listener does the removal.
     */
    private void addition(int position) {
        testBeans.get(position).setChecked(false);
    }

    /**
     * Holder for one inflated row, with view ids taken from the viewlistadapterrecycle layout.
     */
    public static class recviewholder extends RecyclerView.ViewHolder {
        public TextView testName, testAmt;
        public ImageView imageView, add, fasting;
        public View amountUpViewAdapter;

        public recviewholder(View view) {
            super(view);
            testName = view.findViewById(R.id.viewtest_nameRcV);
            testAmt = view.findViewById(R.id.viewtest_amtRcV);
            imageView = view.findViewById(R.id.imageviewdetailRcV);
            add = view.findViewById(R.id.addRcV);
            fasting = view.findViewById(R.id.fastingRcV);

        }
    }


}
