/*
 * Checks DateUtils: the relative time text in minutes or hours, whole days back from today, a date
 * with its time removed, and input that is not a date.
 */
package com.elvera.gulucheng.common;

import static org.junit.Assert.assertEquals;

import com.elvera.gulucheng.common.utils.DateUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The date rules behind the lists' "x minutes ago" texts and the splash screen's day check. */
public class DateUtilsTest {
    private final long now = System.currentTimeMillis();

    @Test
    public void timeAgoCountsMinutesThenHours() {
        // 30 seconds gives 0 minutes; 25 hours still counts in hours, with no switch to days; a
        // time in the future gives an empty text.
        assertEquals("0分钟前", DateUtils.formatTodayTime(now - 30_000));
        assertEquals("5分钟前", DateUtils.formatTodayTime(now - 5 * 60_000 - 1_000));
        assertEquals("25小时前", DateUtils.formatTodayTime(now - 25 * 3_600_000 - 1_000));
        assertEquals("", DateUtils.formatTodayTime(now + 60_000));
    }

    @Test
    public void daysFromTodayCountsWholeDaysBack() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(0, DateUtils.daysFromToday(f.format(new Date(now - 3_600_000))));
        // Two days and one hour back gives -2, so partial days are dropped and the past is
        // negative.
        assertEquals(-2, DateUtils.daysFromToday(f.format(new Date(now - 2 * 86_400_000L - 3_600_000))));
        assertEquals(Integer.MAX_VALUE, DateUtils.getDaysFromToday("昨天"));
        assertEquals("2024-03-05", DateUtils.formatDate("2024-03-05 10:20:30"));
    }
}
