/*
 * Runs a three-step picker on one screen: a city grid, then the branches of the chosen city, then
 * a two-entry category list. City and branch JSON are read from shared preferences in onCreate,
 * turned into bean lists and kept in fields for later filtering. The global
 * StaticValues.viewToShow holds the current step (1, 2 or 3). inflateBranchView and
 * inflateCategoryView store the choice, set the step and then call setAdapter, which picks the
 * grid shape and adapter from that global alone. Each later step's section is revealed by making
 * its layout visible.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.adapter.BranchAdapter;
import com.fenvivan.aarthiscansandlabs.adapter.CategoryAdapter;
import com.fenvivan.aarthiscansandlabs.adapter.CityAdapter;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.BranchData;
import com.fenvivan.aarthiscansandlabs.beans.CityBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import java.util.ArrayList;

public class CityBranchSelection extends AppCompatActivity {

    RecyclerView cityList, branchList, categoryList;
    Activity activity;


    LinearLayout cityLayout, branchLayout, categoryLayout;
    NestedScrollView nestedScrollView;
    TextView cityText, branchText, categoryText;

    /**
     * Filled once in onCreate; filterBranch reads branchData but never changes it, so it always
     * holds every stored branch.
     */
    ArrayList<CityBean> cityBeans = new ArrayList<>();
    ArrayList<BranchData> branchData = new ArrayList<>();

    /**
     * The most recent city and branch picked; they start as empty beans and are replaced by
     * inflateBranchView and inflateCategoryView.
     */
    CityBean cityBean = new CityBean();
    BranchData indiBranchData = new BranchData();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citybranchshow);
        activity = this;
        // Resets the shared step to the city grid each time this screen is created, because
        // setAdapter decides what to load only from this global.
        StaticValues.viewToShow = 1;
        nestedScrollView = findViewById(R.id.nestedScrollView);


        cityLayout = findViewById(R.id.cityLayout);
        branchLayout = findViewById(R.id.branchLayout);
        categoryLayout = findViewById(R.id.categoryLayout);

        cityText = findViewById(R.id.cityText);
        branchText = findViewById(R.id.branchText);
        categoryText = findViewById(R.id.categoryText);


        cityList = findViewById(R.id.cityList);
        branchList = findViewById(R.id.branchList);
        categoryList = findViewById(R.id.categoryList);

        // Only the city section shows at first; the later steps unhide their own layouts inside
        // setAdapter.
        branchLayout.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);

        String cityDetails = Util.retrieveFromSharedPrefrenceS(activity, "CityDetails");
        String branches = Util.retrieveFromSharedPrefrenceS(activity, "branches");

        // A missing or empty stored value falls back to an empty JSON array, so the converters get
        // valid input and the lists start empty.
        if (cityDetails == null || cityDetails.equalsIgnoreCase(""))
            cityDetails = "[]";
        if (branches == null || branches.equalsIgnoreCase(""))
            branches = "[]";


        cityBeans = Converter.convertJsonToCityBeans(cityDetails);
        branchData = Converter.convertJsonToBranchDatas(branches);

        Log.d("Find CITYDATA ", "FIND CITYDATA " + Converter.convertCityBeansToJson(cityBeans) + " \n" + Converter.convertBranchDatasToJson(branchData));

        Util.setTextViewTypeFaceB(new TextView[]{cityText, branchText, categoryText}, getApplicationContext());

        setAdapter(activity, cityList);

    }

    /**
     * Prepares the given RecyclerView for the current step. Steps 1 and 2 use a horizontal grid
     * three rows deep, and step 3 uses a single horizontal row. Example: with viewToShow 2 it
     * shows the branch layout, dismisses the shared progress dialog and fills the list with
     * filterBranch(cityBean).
     */
    public void setAdapter(Activity activity, RecyclerView recyclerView) {
        Log.d("On Set ", "Adapter " + StaticValues.viewToShow);
        GridLayoutManager gridLayoutManager;

        if (StaticValues.viewToShow != 3)
            gridLayoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.HORIZONTAL, false);
        else
            gridLayoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (StaticValues.viewToShow == 1) {
            Log.d("Load city ", "Adapter1 ");
            recyclerView.setAdapter(new CityAdapter(activity, cityBeans, null, null));
        } else if (StaticValues.viewToShow == 2) {
            Log.d("Load branch ", "Adapter2 ");
            branchLayout.setVisibility(View.VISIBLE);

            // Expects StaticValues.progressDialog to have been created before the branch step is
            // reached; it is dismissed before the branch list is built.
            StaticValues.progressDialog.dismiss();

            recyclerView.setAdapter(new BranchAdapter(activity, filterBranch(cityBean), null, null));

        } else {
            categoryLayout.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new CategoryAdapter(activity, setCategories(), null, null));
        }


    }


    /**
     * Stores the chosen city, moves the step to 2, labels the city header and loads the branch
     * list. The step has to be set before setAdapter runs, since that value is what selects
     * BranchAdapter.
     */
    public void inflateBranchView(Activity activity, CityBean cityBean) {
        Log.d("Before next view ", "inflation " + StaticValues.viewToShow + " , " + Converter.convertCityBeanToJson(cityBean));

        this.cityBean = cityBean;
        StaticValues.viewToShow = 2;

        if (this.cityBean != null || !this.cityBean.getArea_name().equalsIgnoreCase("")) {
            cityText.setText("Selected City : " + this.cityBean.getArea_name().toLowerCase());
        }
        setAdapter(activity, branchList);
    }


    /**
     * Stores the chosen branch, moves the step to 3 and labels the branch header with the branch
     * name before loading the category list.
     */
    public void inflateCategoryView(Activity activity, BranchData indiBranchData) {
        Log.d("Before next view ", "inflation " + StaticValues.viewToShow + " , " + Converter.convertBranchDataToJson(indiBranchData));

        StaticValues.viewToShow = 3;
        this.indiBranchData = indiBranchData;
        if (this.indiBranchData != null || !this.indiBranchData.getArea_name().equalsIgnoreCase("")) {
            branchText.setText("Selected Branch : " + this.indiBranchData.getBranchName().toLowerCase());
        }
        setAdapter(activity, categoryList);

    }


    /**
     * Shows the chosen category in its header and rebuilds the category list. viewToShow is left
     * unchanged, so setAdapter stays on step 3.
     */
    public void fromCategoryAdapter(Activity activity, String categoryBean) {
        Log.d("Before next view ", "inflation " + StaticValues.viewToShow + " , " + categoryBean);

        if (categoryBean != null || categoryBean.equalsIgnoreCase(""))
            categoryText.setText("Selected Category : " +categoryBean.toLowerCase());

        setAdapter(activity, categoryList);

    }


    /**
     * Keeps the branches whose area id matches the city's id, in stored order. Example: for city
     * id 4 and stored branches with area ids 4, 7 and 4, the first and third are returned. An
     * empty result replaces the branch header with a not-available note and hides the category
     * section. The result is a new list.
     */
    public ArrayList<BranchData> filterBranch(CityBean cityBean) {
        Log.d("branch1 ", "filteration1 " + cityBean.getId() + "\n" + cityBean.getArea_name());

        ArrayList<BranchData> branchData = new ArrayList<>();

        for (int i = 0; i < this.branchData.size(); i++) {
            Log.d("Branch 2 ", "List 2 " + cityBean.getId());
            Log.d("Branch 3 ", "List 3 " + this.branchData.get(i).getArea_id());
            if (cityBean.getId() == this.branchData.get(i).getArea_id()) {
                Log.d("branch2 ", "filteration2 " + cityBean.getId() + " , " + cityBean.getArea_name() + " \n " + this.branchData.get(i).getArea_id() + " , " + this.branchData.get(i).getBranchName());
                branchData.add(this.branchData.get(i));
            }
        }

       Log.d("branch3 ", "filteration3 " + Converter.convertBranchDatasToJson(branchData));

        if(branchData.size()==0) {
            branchText.setText("Branch Not Available for the city " + cityBean.getArea_name().toLowerCase());
            categoryLayout.setVisibility(View.GONE);
        }

        return branchData;
    }


    /**
     * Fixed category codes handed to CategoryAdapter, in display order.
     */
    public ArrayList<String> setCategories(){

        ArrayList<String> category = new ArrayList<>();

        category.add("CP_CENTRE_VISIT");
        category.add("CP_HOME_COLLECTION");

        return category;
    }


}
