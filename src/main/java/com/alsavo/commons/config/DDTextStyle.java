/*
 * A text size and colour pair that is serialized along with its module.
 */
package com.alsavo.commons.config;

import java.io.Serializable;

public class DDTextStyle implements Serializable {

    /** The size in px for a 320 px wide screen. */
    public int textSize;

    public DDColor textColor;
}
