package com.prinonex.common.utils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date and time as stored in log data rows: "yyyy-MM-dd HH:mm:ss.SSS" in UTC, so a stored value
 * reads back to the same instant on any machine (no comma, rows are comma separated).
 */
public class DateConversionUtility {

    private static final DateTimeFormatter DATE_WITH_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    public static String convertDateWithTimeToString(Date date) {
        return DATE_WITH_TIME.format(LocalDateTime.ofInstant(date.toInstant(), ZoneOffset.UTC));
    }

    /**
     * The inverse of convertDateWithTimeToString; an unreadable text throws DateTimeParseException.
     */
    public static Date convertToDateWithTime(String dateWithTime) {
        Instant instant = LocalDateTime.parse(dateWithTime.trim(), DATE_WITH_TIME).toInstant(ZoneOffset.UTC);
        return Date.from(instant);
    }

    /**
     * Gives a stored (UTC) time stamp as the local time of the named time zone, in the same
     * format. An unknown zone name counts as GMT, as with TimeZone.getTimeZone.
     */
    public static String getLocalTimeFromLocalTimeStampUsingTimezone(String timeStamp, String timezone) {
        Instant instant = convertToDateWithTime(timeStamp).toInstant();
        return DATE_WITH_TIME.format(LocalDateTime.ofInstant(instant, TimeZone.getTimeZone(timezone).toZoneId()));
    }
}
