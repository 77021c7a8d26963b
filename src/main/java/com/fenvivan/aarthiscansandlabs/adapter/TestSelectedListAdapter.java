/*
 * Shows the chosen tests and packages with a name and amount. A close icon appears only on entries
 * tagged "SELF" or "OLD". Tapping it removes the entry from the shared list, lowers
 * StaticValues.totalNumbers by one, reports the new count and list through amountConnect, and
 * redraws.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.AmountConnect;

import java.util.ArrayList;

public class TestSelectedListAdapter extends ArrayAdapter<String> {

    private Context context;
    private AmountConnect amountConnect;
    /**
     * This is the caller's own list object, so removing an entry here also changes it for the
     * caller.
     */
    private ArrayList<TestBean> testBeans;
    private LayoutInflater mInflater;

    public TestSelectedListAdapter(Context context, AmountConnect amountConnect, ArrayList<TestBean> testBeans, int selectedTests) {

        // selectedTests is passed as the layout resource; the items themselves come from testBeans
        // through getCount and getCustomView.
        super(context, selectedTests);
        this.context = context;
        this.amountConnect = amountConnect;
        this.testBeans = testBeans;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, parent);
    }

    @Override
    public int getCount() {

        return testBeans.size();
    }

    public View getCustomView(final int position, ViewGroup parent) {

        @SuppressLint("ViewHolder") View mySpinner = mInflater.inflate(R.layout.selected_list_item, parent, false);

        TextView names = (TextView) mySpinner.findViewById(R.id.test_name);

        TextView amt = (TextView) mySpinner.findViewById(R.id.test_amt);

        ImageView close = (ImageView) mySpinner.findViewById(R.id.close);


        // Tests show their test name and anything else shows its package name. The amount goes
        // through Float.valueOf, so "450" is shown as "450.0", and a non-numeric amount throws.
        if (testBeans.get(position).getType().equalsIgnoreCase("TEST")) {

            names.setText(testBeans.get(position).getTestName());
            amt.setText("" + Float.valueOf(testBeans.get(position).getTestAmt()));
        } else {
            names.setText(testBeans.get(position).getPackage_name());
            amt.setText("" + Float.valueOf(testBeans.get(position).getTestAmt()));
        }
        Log.d("NewTestCode", testBeans.get(position).getNewTestCode()+"");
        // A null code hides the icon. Any other value besides "SELF" or "OLD" leaves the icon as
        // the freshly inflated layout sets it.
        if (testBeans.get(position).getNewTestCode() != null) {

            if (testBeans.get(position).getNewTestCode().equalsIgnoreCase("SELF") || testBeans.get(position).getNewTestCode().equalsIgnoreCase("OLD"))
                {
                close.setVisibility(View.VISIBLE);
            }

        } else
            close.setVisibility(View.GONE);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("BEFORE SUBTRACTION ","STA.TOT " + StaticValues.totalNumbers);
                // The new count is passed explicitly, and the test-code string is sent as empty
                // rather than StaticValues.totalTests.
                int i = StaticValues.totalNumbers - 1;

                StaticValues.totalNumbers = i;

                Log.d("i value12 ","STAT.TOT " + i +"\n"+StaticValues.totalNumbers);

                // The position was captured when the row was built, and notifyDataSetChanged
                // rebuilds every row so later taps use the shifted positions.
                testBeans.remove(position);

                Log.e("removelist", String.valueOf(testBeans));

                amountConnect.collectDatas(i,"",testBeans);

                notifyDataSetChanged();
            }
        });

        Util.setTextViewTypeFaceR(new TextView[]{amt, names}, context);

        return mySpinner;
    }
}
