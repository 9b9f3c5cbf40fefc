/*
 * An image URL template. Every {width} and {height} is replaced, so "...?w={width}" with width 200
 * gives "...?w=200", and a URL without placeholders comes back unchanged.
 */
package com.alsavo.commons.bean;

import java.io.Serializable;

public class DDImage implements Serializable {

    /** May hold {width} and {height}, which are filled with the requested size. */
    public String url;

    public String getImageUrl(int width, int height) {
        return url.replace("{width}", String.valueOf(width)).replace("{height}", String.valueOf(height));
    }
}
