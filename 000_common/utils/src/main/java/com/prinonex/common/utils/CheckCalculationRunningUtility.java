package com.prinonex.common.utils;

/**
 * Tells whether a calculation is running, so that actions that read or replace project data can
 * refuse to start meanwhile. A calculation announces itself on the progress display with the
 * process type "Calculation" and ends with its finish().
 */
public class CheckCalculationRunningUtility {

    public static final String CALCULATION = "Calculation";

    public static boolean checkUtility() {
        return CALCULATION.equalsIgnoreCase(PrinonexProgressPanel.getInstance().getProcessType());
    }
}
