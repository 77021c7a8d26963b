/*
 * Holds one test or package entry together with its booking slot: test code, name, type and
 * amount, package and subcategory codes and names, a fasting value, and the availability id, slot
 * id, date, time and availability flag. Everything is set through a single fifteen-argument
 * constructor and can be changed later through setters. There is no no-argument constructor and no
 * validation.
 */
package com.fenvivan.aarthiscansandlabs.beans;

public class PackageTest {
    private String testCode, testType;
    /**
     * availability_id and slotid are primitives, so they always hold an int and the constructor
     * forces a value for each.
     */
    private int availability_id;
    private String testName;
    private String package_code;
    private int slotid;
    private String schedule_date, schedule_time;
    /**
     * Primitive boolean, read through isAvailExists rather than a get-prefixed getter.
     */
    private boolean availExists;
    /**
     * type and the later TYPE are two distinct fields, because Java names are case-sensitive.
     * getType/setType and getTYPE/setTYPE reach different values, and neither is derived from
     * testType.
     */
    private String testAmt, type;

    private String subcategoryName;

    private String subcategoryCode;

    private String TYPE;

    private String fasting;

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public int getAvailability_id() {
        return availability_id;
    }

    public void setAvailability_id(int availability_id) {
        this.availability_id = availability_id;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public int getSlotid() {
        return slotid;
    }

    public void setSlotid(int slotid) {
        this.slotid = slotid;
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

    public boolean isAvailExists() {
        return availExists;
    }

    public void setAvailExists(boolean availExists) {
        this.availExists = availExists;
    }

    public String getTestAmt() {
        return testAmt;
    }

    public void setTestAmt(String testAmt) {
        this.testAmt = testAmt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public String getSubcategoryCode() {
        return subcategoryCode;
    }

    public void setSubcategoryCode(String subcategoryCode) {
        this.subcategoryCode = subcategoryCode;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getFasting() {
        return fasting;
    }

    public void setFasting(String fasting) {
        this.fasting = fasting;
    }

    /**
     * Arguments run in field declaration order. The ints come third and sixth, the boolean ninth,
     * and the other twelve are Strings, so two swapped Strings, such as testCode and testType,
     * compile without complaint.
     */
    public PackageTest(String testCode, String testType, int availability_id, String testName, String package_code,
                       int slotid, String schedule_date, String schedule_time, boolean availExists, String testAmt,
                       String type, String subcategoryName, String subcategoryCode, String TYPE, String fasting) {
        this.testCode = testCode;
        this.testType = testType;
        this.availability_id = availability_id;
        this.testName = testName;
        this.package_code = package_code;
        this.slotid = slotid;
        this.schedule_date = schedule_date;
        this.schedule_time = schedule_time;
        this.availExists = availExists;
        this.testAmt = testAmt;
        this.type = type;
        this.subcategoryName = subcategoryName;
        this.subcategoryCode = subcategoryCode;
        this.TYPE = TYPE;
        this.fasting = fasting;
    }
}
