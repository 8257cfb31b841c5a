/*
 * Formats a timestamp in the device's date and time style, and looks up a display name by its
 * paired value.
 */
package de.talnolor.utils;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Text formatting helpers.
 */
public class TextFormatUtils {

    /**
     * @return date and time in the device's format, with the weekday when asked
     */
    public static String formatDateTime(Context context, long timestamp, boolean withWeekday) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        // Date and time are always shown; the weekday flag is added only when asked for.
        return DateUtils.formatDateTime(context, timestamp, withWeekday ? flags | DateUtils.FORMAT_SHOW_WEEKDAY : flags);
    }

    /**
     * @return the name at the index of the value, or null when the values don't hold it
     */
    public static String getNameForValue(int value, String[] names, int[] values) {
        // Names and values are paired by index, and the first matching value decides the name.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return names[i];
            }
        }
        return null;
    }
}
