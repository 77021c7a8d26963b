package com.fenvivan.aarthiscansandlabs.beans;

/**
 * A logged-in user's record; the screens only hold it.
 */
public class LoginBean {
}
