package com.fenvivan.aarthiscansandlabs.inter;

import com.fenvivan.aarthiscansandlabs.beans.TestBean;

import java.util.ArrayList;

/**
 * Told by the test and package lists when the selection changes: a count or flag, the selected
 * codes and the selected tests.
 */
public interface AmountConnect {

    void collectDatas(int total, String testCodes, ArrayList<TestBean> testBeans);
}
