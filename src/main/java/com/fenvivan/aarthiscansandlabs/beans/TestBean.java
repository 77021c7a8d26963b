/*
 * Holds one catalogue entry for a test or package as plain mutable fields, each with a getter and
 * setter, plus time-slot fields and a list of PackageTest items. A bean is filled either by the
 * no-argument constructor followed by setters, or by the long constructor, which sets every field
 * except hccharge and prandial. The only getter with logic is getTestAmt, which turns an empty
 * amount into "0" and keeps that change. Nothing is checked on the way in. String fields stay null
 * and int and boolean fields stay 0 and false until set, except packageTests, which starts as an
 * empty list.
 */
package com.fenvivan.aarthiscansandlabs.beans;

import android.util.Log;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

public class TestBean implements Filterable {


    public String getPrandial() {
        return prandial;
    }

    public void setPrandial(String prandial) {
        this.prandial = prandial;
    }

    public String getHccharge() {
        return hccharge;
    }

    public void setHccharge(String hccharge) {
        this.hccharge = hccharge;
    }

    /**
     * The long constructor leaves these two out, so they stay null unless setHccharge or
     * setPrandial is called after construction.
     */
    private String hccharge;
    private String prandial;

    private String categoryName;


    /**
     * Each name here is an independent value with its own accessors. test_id here and testid on
     * the next line are separate fields, and setting one leaves the other unchanged.
     */
    private String testAmt, test_id, testCode, type, testName, updatedDate;
    private String subcategoryName, categoryCode, subcategoryCode, testid;
    /**
     * Kept apart from testCode, selectedTestCode and commonCode; the bean never copies one code
     * into another.
     */
    private String newTestCode;

    /**
     * Distinct from the lowercase type field above: getTYPE/setTYPE and getType/setType read and
     * write different values.
     */
    private String TYPE;

    private String selectedTest;
    private String selectedTestCode;
    private String selectedPackage;
    private String selectedPackageCode;

    //package
    private String package_name;
    private String package_code;
    /**
     * checked, availExists and checkExistenceOnPackageTest are plain flags that default to false;
     * the bean never sets any of them on its own.
     */
    private boolean checked;

    //Time slot availability
    private int availability_id;
    /**
     * Slot values are stored exactly as given. schedule_date and schedule_time are text, and
     * availability_id and slotid read 0 until set.
     */
    private String schedule_date;
    private String schedule_time;
    private int slotid;
    private boolean availExists;

    private String testType;

    private String package_type;

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getNewTestCode() {
        return newTestCode;
    }

    public void setNewTestCode(String newTestCode) {
        this.newTestCode = newTestCode;
    }

    public String getTestid() {
        return testid;
    }

    public void setTestid(String testid) {
        this.testid = testid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public boolean isAvailExists() {
        return availExists;
    }

    public void setAvailExists(boolean availExists) {
        this.availExists = availExists;
    }

    /**
     * Returns the stored amount, except that an empty string is logged and overwritten with "0".
     * So the first call on "" logs and returns "0", and later calls return "0" without logging. A
     * value such as " " or "12.50" passes through unchanged. testAmt must already be set, because
     * the check calls a method on it, and the no-argument constructor leaves it null.
     */
    public String getTestAmt() {
        if(testAmt.equalsIgnoreCase("")) {
            Log.w("3243 ", "bean " + testAmt);
            testAmt = "0";
        }
        return testAmt;
    }

    public void setTestAmt(String testAmt) {
        this.testAmt = testAmt;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getSubcategoryCode() {
        return subcategoryCode;
    }

    public void setSubcategoryCode(String subcategoryCode) {
        this.subcategoryCode = subcategoryCode;
    }

    public String getSelectedTest() {
        return selectedTest;
    }

    public void setSelectedTest(String selectedTest) {
        this.selectedTest = selectedTest;
    }

    public String getSelectedTestCode() {
        return selectedTestCode;
    }

    public void setSelectedTestCode(String selectedTestCode) {
        this.selectedTestCode = selectedTestCode;
    }

    public String getSelectedPackage() {
        return selectedPackage;
    }

    public void setSelectedPackage(String selectedPackage) {
        this.selectedPackage = selectedPackage;
    }

    public String getSelectedPackageCode() {
        return selectedPackageCode;
    }

    public void setSelectedPackageCode(String selectedPackageCode) {
        this.selectedPackageCode = selectedPackageCode;
    }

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

    public int getSlotid() {
        return slotid;
    }

    public void setSlotid(int slotid) {
        this.slotid = slotid;
    }

    /**
     * Returns the list itself, so adding or removing items through the returned reference changes
     * this bean's contents.
     */
    public ArrayList<PackageTest> getPackageTests() {
        return packageTests;
    }

    /**
     * Stores the reference rather than copying the items. A null passed here, or to the long
     * constructor, replaces the default empty list.
     */
    public void setPackageTests(ArrayList<PackageTest> packageTests) {
        this.packageTests = packageTests;
    }

    /**
     * Starts as an empty list, so on a bean built with the no-argument constructor getPackageTests
     * returns an empty list rather than null.
     */
    private ArrayList<PackageTest> packageTests = new ArrayList<PackageTest>();

    public String getCommonCode() {
        return commonCode;
    }

    public void setCommonCode(String commonCode) {
        this.commonCode = commonCode;
    }

    private String commonCode;
    private boolean checkExistenceOnPackageTest;

    public boolean isCheckExistenceOnPackageTest() {
        return checkExistenceOnPackageTest;
    }

    public void setCheckExistenceOnPackageTest(boolean checkExistenceOnPackageTest) {
        this.checkExistenceOnPackageTest = checkExistenceOnPackageTest;
    }

    /**
     * Leaves every field at its default; callers fill the bean through setters.
     */
    public TestBean() {
    }

    /**
     * Parameter order does not follow field declaration order. For example, testType and
     * package_type sit between checked and TYPE, and test_details, fasting and disposal come last.
     * packageTests is stored by reference.
     */
    public TestBean(String categoryName, String testAmt, String test_id, String testCode, String type, String testName, String updatedDate, String subcategoryName, String categoryCode, String subcategoryCode, String testid, String newTestCode, String package_name, String package_code, boolean checked, String testType, String package_type, String TYPE, String selectedTest, String selectedTestCode, String selectedPackage, String selectedPackageCode, int availability_id, String schedule_date, String schedule_time, int slotid, boolean availExists, ArrayList<PackageTest> packageTests, String commonCode, boolean checkExistenceOnPackageTest, String test_details, String fasting, String disposal) {
        this.categoryName = categoryName;
        this.testAmt = testAmt;
        this.test_id = test_id;
        this.testCode = testCode;
        this.type = type;
        this.testName = testName;
        this.updatedDate = updatedDate;
        this.subcategoryName = subcategoryName;
        this.categoryCode = categoryCode;
        this.subcategoryCode = subcategoryCode;
        this.testid = testid;
        this.newTestCode = newTestCode;
        this.package_name = package_name;
        this.package_code = package_code;
        this.checked = checked;
        this.testType = testType;
        this.package_type = package_type;
        this.TYPE = TYPE;
        this.selectedTest = selectedTest;
        this.selectedTestCode = selectedTestCode;
        this.selectedPackage = selectedPackage;
        this.selectedPackageCode = selectedPackageCode;
        this.availability_id = availability_id;
        this.schedule_date = schedule_date;
        this.schedule_time = schedule_time;
        this.slotid = slotid;
        this.availExists = availExists;
        this.packageTests = packageTests;
        this.commonCode = commonCode;
        this.checkExistenceOnPackageTest = checkExistenceOnPackageTest;
        this.test_details = test_details;
        this.fasting = fasting;
        this.disposal = disposal;
    }

    public String getTest_details() {
        return test_details;
    }

    public void setTest_details(String test_details) {
        this.test_details = test_details;
    }

    public String getFasting() {
        return fasting;
    }

    public void setFasting(String fasting) {
        this.fasting = fasting;
    }

    /**
     * test_details, fasting and disposal are set only through their setters or through the last
     * three constructor arguments.
     */
    private String test_details;
    private String fasting;

    public String getDisposal() {
        return disposal;
    }

    public void setDisposal(String disposal) {
        this.disposal = disposal;
    }

    private String disposal;

    @Override
    public Filter getFilter() {
        return null;
    }
}
