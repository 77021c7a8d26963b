/*
 * Holds one rating entry: its id, an oid, a techId, the patient name, a creation date string,
 * free-text feedback and several String-valued scores (aRating, tRating, onTime, prick, safety).
 * Only the implicit no-argument constructor exists, so every field is filled through setters, and
 * the ints start at 0 while the Strings start null.
 */
package com.fenvivan.aarthiscansandlabs.beans;

public class RatingsBean {

    private String aRating;
    private String createdDt;
    private String feedback;
    /**
     * id, oid and techId are primitive ints that read 0 until set, so 0 is indistinguishable from
     * a missing value.
     */
    private int id;
    private int oid;
    private String onTime;
    private String patientName;
    private String prick;
    private String safety;
    private String tRating;
    private int techId;

    public String getPrick() {
        return prick;
    }

    public void setPrick(String prick) {
        this.prick = prick;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getCreatedDt() {
        return createdDt;
    }

    public void setCreatedDt(String createdDt) {
        this.createdDt = createdDt;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public String getSafety() {
        return safety;
    }

    public void setSafety(String safety) {
        this.safety = safety;
    }

    /**
     * For a field whose second letter is uppercase, the accessor keeps the first letter lowercase
     * (getaRating, not getARating). This is the form JavaBeans introspection maps back to a
     * property named aRating.
     */
    public String getaRating() {
        return aRating;
    }

    public void setaRating(String aRating) {
        this.aRating = aRating;
    }

    /**
     * Follows the same lowercase-first naming as getaRating, here for tRating.
     */
    public String gettRating() {
        return tRating;
    }

    public void settRating(String tRating) {
        this.tRating = tRating;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getTechId() {
        return techId;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
