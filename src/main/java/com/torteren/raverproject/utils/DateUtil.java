package com.torteren.raverproject.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Dates as the lists show them. */
public class DateUtil {
    /** A millisecond timestamp as "yyyy-MM-dd HH:mm". */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(stamp));
    }

    /** "yyyy-MM-dd" as {year, month, day}. */
    public static List<Integer> getDateForString(String date) {
        List<Integer> parts = new ArrayList<>();
        for (String part : date.split("-")) parts.add(Integer.parseInt(part.trim()));
        return parts;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
