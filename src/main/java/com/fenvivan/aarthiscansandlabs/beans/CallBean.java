package com.fenvivan.aarthiscansandlabs.beans;

/**
 * A call-details record; only the converters name it.
 */
public class CallBean {
}
