/*
 * Holds six String fields, VCD, TCD, TMG, RCD, RMG and SID, with a getter and setter for each. It
 * is Serializable, and JSONConverter reads and writes it with Gson, so its field names act as the
 * JSON keys.
 */
package com.fenvivan.aarthiscansandlabs.beans;

import com.fenvivan.aarthiscansandlabs.asynctask.Converter;

import java.io.Serializable;

public class ReqResponse extends Converter implements Serializable{
    /**
     * These fields have no access modifier. Gson reads and writes them by reflection, so renaming
     * one changes the JSON key it maps to.
     */
    String VCD,TCD,TMG,RCD,RMG,SID;

    /**
     * Gson uses this no-argument constructor when building an instance from JSON. Fields absent
     * from the input stay null.
     */
    public ReqResponse() {
    }

    public ReqResponse(String VCD, String TCD, String TMG, String RCD, String RMG, String SID) {
        this.VCD = VCD;
        this.TCD = TCD;
        this.TMG = TMG;
        this.RCD = RCD;
        this.RMG = RMG;
        this.SID = SID;
    }

    public String getVCD() {
        return VCD;
    }

    public void setVCD(String VCD) {
        this.VCD = VCD;
    }

    public String getTCD() {
        return TCD;
    }

    public void setTCD(String TCD) {
        this.TCD = TCD;
    }

    public String getTMG() {
        return TMG;
    }

    public void setTMG(String TMG) {
        this.TMG = TMG;
    }

    public String getRCD() {
        return RCD;
    }

    public void setRCD(String RCD) {
        this.RCD = RCD;
    }

    public String getRMG() {
        return RMG;
    }

    public void setRMG(String RMG) {
        this.RMG = RMG;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }
}
