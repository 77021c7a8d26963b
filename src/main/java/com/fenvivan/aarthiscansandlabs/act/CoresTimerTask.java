/*
 * TimerTask that records whether run has executed at least once, which hasRunStarted then reports.
 */
package com.fenvivan.aarthiscansandlabs.act;

import java.util.TimerTask;

public class CoresTimerTask extends TimerTask {
    private boolean hasStarted = false;

    @Override
    public void run() {
        hasStarted = true;
        hasRunStarted();
    }

    public boolean hasRunStarted() {
        return hasStarted;
    }
}
