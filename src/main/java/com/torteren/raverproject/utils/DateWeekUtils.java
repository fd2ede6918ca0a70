package com.torteren.raverproject.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The coming week's days. */
public class DateWeekUtils {
    /** Today and the six days after it, each as "周X MM-dd". */
    public static List<String> get7week() {
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        List<String> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            days.add(names[day.get(Calendar.DAY_OF_WEEK) - 1] + " " + new SimpleDateFormat("MM-dd", Locale.CHINA).format(day.getTime()));
        }
        return days;
    }
}
