/*
 * Holds six int counters named COMPLETED, ADDED, REASSIGN, ASSIGNED, CANCEL and DAY_COMPLETED,
 * each with its own getter and setter. No method adds to or combines them, so each total is stored
 * exactly as it is set.
 */
package com.fenvivan.aarthiscansandlabs.beans;

public class CountBean {
    /**
     * Every counter starts at 0, so an object from the no-argument constructor reads as all zero
     * rather than unset.
     */
    private int COMPLETED = 0;
    private int ADDED = 0;
    private int REASSIGN = 0;
    private int ASSIGNED = 0;
    private int CANCEL = 0;
    private int DAY_COMPLETED = 0;

    public CountBean() {
    }

    /**
     * Arguments follow field order. Swapping two of the int arguments still compiles: passing (3,
     * 5, ...) stores COMPLETED = 3 and ADDED = 5.
     */
    public CountBean(int COMPLETED, int ADDED, int REASSIGN, int ASSIGNED, int CANCEL, int DAY_COMPLETED) {
        this.COMPLETED = COMPLETED;
        this.ADDED = ADDED;
        this.REASSIGN = REASSIGN;
        this.ASSIGNED = ASSIGNED;
        this.CANCEL = CANCEL;
        this.DAY_COMPLETED = DAY_COMPLETED;
    }

    public int getCOMPLETED() {
        return COMPLETED;
    }

    public void setCOMPLETED(int COMPLETED) {
        this.COMPLETED = COMPLETED;
    }

    public int getADDED() {
        return ADDED;
    }

    public void setADDED(int ADDED) {
        this.ADDED = ADDED;
    }

    public int getREASSIGN() {
        return REASSIGN;
    }

    public void setREASSIGN(int REASSIGN) {
        this.REASSIGN = REASSIGN;
    }

    public int getASSIGNED() {
        return ASSIGNED;
    }

    public void setASSIGNED(int ASSIGNED) {
        this.ASSIGNED = ASSIGNED;
    }

    public int getCANCEL() {
        return CANCEL;
    }

    public void setCANCEL(int CANCEL) {
        this.CANCEL = CANCEL;
    }

    public int getDAY_COMPLETED() {
        return DAY_COMPLETED;
    }

    public void setDAY_COMPLETED(int DAY_COMPLETED) {
        this.DAY_COMPLETED = DAY_COMPLETED;
    }
}
