package com.elvera.gulucheng.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance. The pattern comes
     * from SimpleDateFormatThreadLocal.
     */
    private final static ThreadLocal<SimpleDateFormat> formatter = new SimpleDateFormatThreadLocal();
    
    public static boolean isSameYear(String date) {
        Date eventTime = parseDate(date);
        Date today = new Date();
        // Compares the first four characters of both formatted dates, so this is a year check only
        // if the pattern starts with a four-digit year. An unparseable date gives false.
        boolean isSame = eventTime != null && formatter.get().format(eventTime).substring(0, 4).equals(formatter.get().format(today).substring(0, 4));
        return isSame;
    }

    public static int daysUntil(String date) {
        Date eventTime = parseDate(date);
        Date today = new Date();
        int days = Integer.MAX_VALUE;
        if (eventTime != null) {
            long diff = eventTime.getTime() - today.getTime();
            // Integer division truncates toward zero: 1.5 days ahead gives 1, 1.5 days past gives
            // -1, and anything under a day either way gives 0. An unparseable date leaves
            // Integer.MAX_VALUE.
            days = new Long(diff / (1000 * 60 * 60 * 24)).intValue();
        }
        return days;
    }

    public static String timeAgo(long date) {
        long diff = new Date().getTime() - date;
        return formatTimeAgo(diff);
    }

    private static String formatTimeAgo(long duration) {
        String time;
        // Zero or negative durations, meaning timestamps at or after now, give an empty string.
        if (duration <= 0) time = "";
        else {
            long seconds = duration / 1000;
            if (seconds < 60) {
                // Anything under a minute shows as zero minutes. Hours never roll into days, so
                // 90000 seconds shows as 25 hours.
                time = "0分钟前";
            } else {
                long mins = seconds / 60;
                if (mins < 60) {
                    time = mins + "分钟前";
                } else {
                    long hours = mins / 60;
                    time = hours + "小时前";
                }
            }
        }
        return time;
    }

    /**
     * A new formatter is built on each call, in the default locale and time zone.
     */
    public static String formatDate(long date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return sdf.format(date);
    }

    public static Date parseDate(String date) {
        Date d = null;
        try {
            // Only ParseException is caught. Any other exception from parse still propagates to
            // the caller.
            d = formatter.get().parse(date);
        } catch (ParseException e) {
            // 解析失败时返回 null
        }
        return d;
    }


}
