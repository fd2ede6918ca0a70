package com.torteren.raverproject.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the lists show them. */
public class DateUtil {
    /** A millisecond timestamp as "yyyy-MM-dd HH:mm". */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(stamp));
    }
}
