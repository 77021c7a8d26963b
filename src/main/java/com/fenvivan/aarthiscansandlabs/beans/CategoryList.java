package com.fenvivan.aarthiscansandlabs.beans;

/**
 * A referral doctor from the referral search reply; form 1 means a referral-form
 * image is required.
 */
public class CategoryList {

    int id;
    String description;
    int cusid;
    int form;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getCusid() {
        return cusid;
    }

    public int getForm() {
        return form;
    }
}
