/*
 * Describes one bookable slot: an availability id, a slot id, schedule date and time, a category
 * name, an availability flag and a list of TimeBean entries. The only constructor takes no
 * arguments, so values are placed through the setters.
 */
package com.fenvivan.aarthiscansandlabs.beans;

import java.util.ArrayList;

public class SlotBean {
    /**
     * Primitive int that reads 0 until set, like slotid below.
     */
    private int availability_id;
    private String schedule_date, schedule_time;
    private String categoryname;
    private int slotid;
    /**
     * Primitive flag that is false until setAvailExists(true) is called, and is read through
     * isAvailExists.
     */
    private boolean availExists;
    /**
     * The setter stores the given list itself and the getter returns that same list, so changes
     * made through either reference show on both sides. The field is null until setTimeBeans is
     * called.
     */
    private ArrayList<TimeBean> timeBeans;

    public int getAvailability_id() {
        return availability_id;
    }

    public void setAvailability_id(int availability_id) {
        this.availability_id = availability_id;
    }

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public String getSchedule_time() {
        return schedule_time;
    }

    public void setSchedule_time(String schedule_time) {
        this.schedule_time = schedule_time;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public int getSlotid() {
        return slotid;
    }

    public void setSlotid(int slotid) {
        this.slotid = slotid;
    }

    public boolean isAvailExists() {
        return availExists;
    }

    public void setAvailExists(boolean availExists) {
        this.availExists = availExists;
    }

    public ArrayList<TimeBean> getTimeBeans() {
        return timeBeans;
    }

    public void setTimeBeans(ArrayList<TimeBean> timeBeans) {
        this.timeBeans = timeBeans;
    }

    public SlotBean() {
        this.availability_id = availability_id;
        this.schedule_date = schedule_date;
        this.schedule_time = schedule_time;
        this.categoryname = categoryname;
        this.slotid = slotid;
        this.availExists = availExists;
        this.timeBeans = timeBeans;
    }


}
