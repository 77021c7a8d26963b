/*
 * Carries one row of test or package data together with a tube name, as ten String fields, each
 * with a getter and setter. The only constructor requires all ten values, so there is no empty
 * instance to fill in later. Every getter returns its field exactly as stored.
 */
package com.fenvivan.aarthiscansandlabs.beans;

public class TubeBean {

    private String testAmt;

    /**
     * Unlike TestBean.getTestAmt, this returns an empty or null amount unchanged; no "0" is
     * substituted here.
     */
    public String getTestAmt() {
        return testAmt;
    }

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public void setTestAmt(String testAmt) {
        this.testAmt = testAmt;
    }

    public String getTube_name() {
        return tube_name;
    }

    public void setTube_name(String tube_name) {
        this.tube_name = tube_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getPackage_amount() {
        return package_amount;
    }

    public void setPackage_amount(String package_amount) {
        this.package_amount = package_amount;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    private String tube_name;
    private String type;
    private String test_id;
    private String testName;
    private String package_amount;
    private String package_name;
    private String package_id;
    private String testCode;

    /**
     * Arguments are matched by position, and testCode and package_code come last even though
     * package_code is declared after the constructor. Swapping two adjacent Strings at a call site
     * still compiles and silently stores the values in the wrong fields.
     */
    public TubeBean(String testAmt, String tube_name, String type, String test_id, String testName, String package_amount, String package_name, String package_id, String testCode, String package_code) {
        this.testAmt = testAmt;
        this.tube_name = tube_name;
        this.type = type;
        this.test_id = test_id;
        this.testName = testName;
        this.package_amount = package_amount;
        this.package_name = package_name;
        this.package_id = package_id;
        this.testCode=testCode;
        this.package_code=package_code;
    }

    private String package_code;
}
