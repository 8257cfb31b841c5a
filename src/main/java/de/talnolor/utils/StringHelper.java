/*
 * Splits and joins strings with a literal separator, building on regex split and String.join.
 */
package de.talnolor.utils;

import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class StringHelper {

    /**
     * Splits the text at each occurrence of the separator, taken literally.
     */
    public static String[] split(String text, String separator) {
        // Quoting makes "." match only a dot, and String.split drops trailing empty parts, so
        // "a.b.." gives [a, b].
        return text.split(Pattern.quote(separator));
    }

    /**
     * Joins the parts, the separator between each two.
     */
    public static String join(String[] parts, String separator) {
        return String.join(separator, parts);
    }
}
