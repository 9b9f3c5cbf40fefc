/*
 * Scales sizes designed for a 320 px wide screen to the real width recorded at start.
 */
package com.alsavo.baseui.utils;

public class DDScreenUtils {

    /** The screen width in px, set at start. */
    public static int WIDTH;

    /** Scales a size given for a 320 px wide screen to this screen. */
    public static int to320(int value) {
        // Multiplying before dividing keeps precision, and the result is truncated: 7 on a 480 px
        // screen gives 3360 / 320 = 10.
        return value * WIDTH / 320;
    }
}
