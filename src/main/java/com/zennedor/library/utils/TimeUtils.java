package com.zennedor.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times (epoch milliseconds or dates) with a SimpleDateFormat pattern in the device's zone.
 */
public class TimeUtils {

    public static String getFormatTime(long millis, String pattern) {
        return getFormatTime(new Date(millis), pattern);
    }

    public static String getFormatTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
