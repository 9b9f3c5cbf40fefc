/*
 * Provides an int parse that turns any unparseable string, null included, into 0.
 */
package com.alsavo.base.utils;

public class DDUtil {

    /** The number, or 0 when value is null or not a number. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
