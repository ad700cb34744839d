package com.telvilor.jztq.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" time, or 0 when there is none
     * to read.
     */
    public static long getDate(String time) {
        if (StringUtils.isEmpty(time)) return 0;
        // The longer pattern goes first: "yyyy-MM-dd" would also read a full time and drop its
        // clock part.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                // A new SimpleDateFormat for each call, since one instance may not be shared
                // between threads; the time is read in the device's zone.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /**
     * Today's day of the month.
     */
    public static int getToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * This month as "yyyy-MM".
     */
    public static String getYearMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /**
     * A remaining time as "d天HH:mm:ss", or "HH:mm:ss" under a day.
     */
    public static String checkTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        // E.g. 90061000 ms is 1 day and 3661 s, so "1天01:01:01"; negative millis give "00:00:00".
        String clock = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + clock : clock;
    }
}
