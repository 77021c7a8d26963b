/*
 * Holds a branch name string paired with a second string of branch data; both are set through the
 * two-argument constructor or the setters, and both stay null after the no-argument constructor.
 */
package com.fenvivan.aarthiscansandlabs.beans;

public class BranchBean {
    private String branch, branchData;

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBranchData() {
        return branchData;
    }

    public void setBranchData(String branchData) {
        this.branchData = branchData;
    }

    public BranchBean() {
    }

    public BranchBean(String branch, String branchData) {
        this.branch = branch;
        this.branchData = branchData;
    }
}
