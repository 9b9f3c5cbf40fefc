/*
 * Layout settings for a module's list, read from the config: the item style, the title style,
 * margins and paddings in 320-based px, and the shape of the index picture.
 */
package com.alsavo.commons.config;

import java.io.Serializable;

public class DDListConfig implements Serializable {

    public int style;

    public DDTextStyle title;

    public int marginLeft;

    public int marginRight;

    public int itemPaddingLeft;

    public int itemPaddingRight;

    public IndexPic indexPic;

    public int getStyle() {
        return style;
    }

    public static class IndexPic implements Serializable {

        /** Height over width. */
        public float whScale;

        public int leftTopRadius;
    }
}
