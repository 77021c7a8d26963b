package com.fenvivan.aarthiscansandlabs.beans;

/**
 * A test-list record; only the converters name it.
 */
public class TestListBean {
}
