package com.fenvivan.aarthiscansandlabs.beans;

/**
 * A city of the city/branch picker.
 */
public class CityBean {

    int id;
    String area_name;

    public int getId() {
        return id;
    }

    public String getArea_name() {
        return area_name;
    }
}
