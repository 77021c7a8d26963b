/*
 * Supplies the tab fragments of a pager: position 0 builds a new TestTab and position 1 a new
 * PackageTab. The page count is whatever tabCount the constructor receives.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivan.aarthiscansandlabs.fragment.PackageTab;
import com.fenvivan.aarthiscansandlabs.fragment.TestTab;

public class Pager extends FragmentStatePagerAdapter {
    int tabCount;
    Context context;
    Bundle bundle = new Bundle();
    Bundle newbundle = new Bundle();
    int defcount = 1,defaultcount=2;
    //Constructor to the class
    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        //Initializing tab count
        this.tabCount= tabCount;
    }


    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {
        //Returning the current tabs
        switch (position) {
            case 0:
                TestTab tabtestfragment = new TestTab();
                return tabtestfragment;
            case 1:
                PackageTab tabpackagefragment = new PackageTab();
                return tabpackagefragment;
            // Positions other than 0 and 1 return null instead of a fragment.
            default:
                return null;
        }
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return tabCount;
    }

}
