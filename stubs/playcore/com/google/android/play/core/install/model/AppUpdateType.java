/*
 * Stand-in for Google Play Core (in-app updates), which no registry here serves. It always
 * answers that no update is available.
 */
package com.google.android.play.core.install.model;

public class AppUpdateType {

    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;
}
