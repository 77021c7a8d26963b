/*
 * Carries one branch row: numeric branch and area ids, the branch and area names, and a
 * subcategory value with its name. Values come in through the six-argument constructor or the
 * setters, and nothing is checked or derived.
 */
package com.fenvivan.aarthiscansandlabs.beans;

public class BranchData {
    private String area_name, subcategoryName;
    /**
     * Primitive ids read 0 after the no-argument constructor, so 0 cannot be told apart from an id
     * that was never set.
     */
    private int branch_id;
    private String branchName;
    private int area_id;
    private String subcategory;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public int getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public BranchData() {
    }

    /**
     * Argument order differs from field declaration order: area_name, subcategoryName, branch_id,
     * branchName, area_id, subcategory, so the two int ids sit in the third and fifth positions.
     */
    public BranchData(String area_name, String subcategoryName, int branch_id, String branchName, int area_id, String subcategory) {
        this.area_name = area_name;
        this.subcategoryName = subcategoryName;
        this.branch_id = branch_id;
        this.branchName = branchName;
        this.area_id = area_id;
        this.subcategory = subcategory;
    }
}
