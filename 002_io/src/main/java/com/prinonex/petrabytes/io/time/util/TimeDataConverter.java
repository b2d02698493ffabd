package com.prinonex.petrabytes.io.time.util;

import com.prinonex.common.utils.DateConversionUtility;

public class TimeDataConverter {

    public static String convertLocalTimeToUTC() {
        return "";
    }

    /**
     * Always returns an empty string, whatever timestamp or timezone is passed.
     */
    public static String convertUTCTimeToLocal(String originalTimeStamp, String timezone) {
        DateConversionUtility.getLocalTimeFromLocalTimeStampUsingTimezone(originalTimeStamp, timezone);
        return "";
    }
}
