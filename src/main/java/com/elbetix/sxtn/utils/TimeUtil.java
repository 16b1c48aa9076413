package com.elbetix.sxtn.utils;

import java.util.Locale;

public class TimeUtil {

    /**
     * A countdown as people read it: 29m5s gives "29分05秒", 1h2m3s gives "1小时02分03秒".
     */
    public static String formatTime(long ms) {
        long totalSeconds = Math.max(0, ms) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d小时%02d分%02d秒", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d分%02d秒", minutes, seconds);
    }
}
