/*
 * Turns a Date into a Chinese label relative to now, checking the smallest unit first and using
 * the default time zone for calendar days.
 */
package com.elbetix.sxtn.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A date told the way people say it: "刚刚", "5分钟前", "3小时前", "昨天 14:20", "4天前", then the
     * plain date ("05-12" this year, "2023-05-12" before).
     */
    public static String getSpellingText(Date date) {
        if (date == null) {
            return "";
        }
        // A future date gives a negative diff and so falls into 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Minutes are rounded down: 119 s gives 1分钟前.
            return diff / MINUTE + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Hours apply only within the same calendar day: 23:00 seen at 01:00 is under a day old
        // but falls through to 昨天 23:00.
        if (diff < DAY && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / HOUR + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        // Yesterday is matched by year and day of year, so on 1 January it is 31 December of the
        // year before.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (diff < 7 * DAY) {
            // Only dates from before yesterday get here, with whole days rounded down: 84 hours
            // gives 3天前.
            return diff / DAY + "天前";
        }
        String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
