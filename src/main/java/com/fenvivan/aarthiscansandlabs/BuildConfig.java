package com.fenvivan.aarthiscansandlabs;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.fenvivan.aarthiscansandlabs";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 69;
    public static final String VERSION_NAME = "3.5.2";
}
