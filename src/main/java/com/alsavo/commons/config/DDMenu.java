/*
 * Tab-bar settings read from the config, some given as strings and some as ints; the "more" entry
 * is configured as a module of its own.
 */
package com.alsavo.commons.config;

public class DDMenu {

    public String tabHeight;

    /** Positive raises the spot tabs above the bar, negative lowers them. */
    public String spotOffset;

    public int dividerSpace;

    /** Each tab's width when the bar is not split. */
    public int layoutWidth;

    public DDColor dividerBg;

    public DDColor bg;

    public boolean isSplit;

    public boolean isCenterHorizotal;

    public DDModule more;

    public DDTextStyle navBar;
}
