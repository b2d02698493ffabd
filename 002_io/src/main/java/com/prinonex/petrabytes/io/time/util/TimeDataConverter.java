/*
 * Static helpers for converting timestamp strings between time zones; the UTC-to-local method
 * passes both arguments straight to DateConversionUtility.
 */
package com.prinonex.petrabytes.io.time.util;

import com.prinonex.common.utils.DateConversionUtility;

public class TimeDataConverter {

    public static String convertLocalTimeToUTC() {
        return "";
    }

    public static String convertUTCTimeToLocal(String originalTimeStamp, String timezone) {
        return DateConversionUtility.getLocalTimeFromLocalTimeStampUsingTimezone(originalTimeStamp, timezone);
    }
}
