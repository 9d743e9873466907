package com.elvera.gulucheng.common.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance. Dates given as
     * text to the methods below use this pattern.
     */
    private final static ThreadLocal<SimpleDateFormat> formatter = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public static boolean isThisYear(String date) {
        Date eventTime = parseDate(date);
        Date today = new Date();
        // Compares the first four characters of both formatted dates, that is the year. An
        // unparseable date gives false.
        return eventTime != null && formatter.get().format(eventTime).substring(0, 4).equals(formatter.get().format(today).substring(0, 4));
    }

    public static int getDaysFromToday(String date) {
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

    public static int daysFromToday(String date) {
        return getDaysFromToday(date);
    }

    /**
     * How long ago the time was, e.g. "5分钟前" or "3小时前".
     */
    public static String formatTime(long date, Context context) {
        return formatTodayTime(date);
    }

    public static String formatTodayTime(long date) {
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
        return sdf.format(date);
    }

    public static String formatTime(long date, String format) {
        return formatDate(date, format);
    }

    public static String format(Long date, String format) {
        return formatDate(date, format);
    }

    /**
     * The day part (yyyy-MM-dd) of a date text; text that does not parse is returned unchanged.
     */
    public static String formatDate(String date) {
        Date d = parseDate(date);
        return d == null ? date : formatDate(d.getTime(), "yyyy-MM-dd");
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
