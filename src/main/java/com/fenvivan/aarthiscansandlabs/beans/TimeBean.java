/*
 * Pairs an integer slot id with its time-slot text. The only constructor takes both values, and
 * the setters can replace either one afterwards.
 */
package com.fenvivan.aarthiscansandlabs.beans;

public class TimeBean {
    public int getSlot_id() {
        return slot_id;
    }

    public void setSlot_id(int slot_id) {
        this.slot_id = slot_id;
    }

    public String getTimeslots() {
        return timeslots;
    }

    public void setTimeslots(String timeslots) {
        this.timeslots = timeslots;
    }

    public TimeBean(int slot_id, String timeslots) {

        this.slot_id = slot_id;
        this.timeslots = timeslots;
    }

    private int slot_id;
    private String timeslots;

}
