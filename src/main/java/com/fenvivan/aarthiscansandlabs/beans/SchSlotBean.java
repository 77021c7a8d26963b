package com.fenvivan.aarthiscansandlabs.beans;

/**
 * One entry of an order's sch_slot: test/package code, category, amount, date,
 * slot id, availability id, slot status and slot text.
 */
public class SchSlotBean {

    String tc;
    String pc;
    String sc;
    String amt;
    String date;
    String sloid;
    String ac;
    String ts;
    String sn;

    public String getTc() {
        return tc;
    }

    public String getPc() {
        return pc;
    }

    public String getAmt() {
        return amt;
    }

    public String getDate() {
        return date;
    }

    public String getSloid() {
        return sloid;
    }

    public String getAc() {
        return ac;
    }

    public String getSn() {
        return sn;
    }
}
