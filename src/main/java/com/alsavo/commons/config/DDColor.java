/*
 * A colour kept as a string from the config and parsed again with Color.parseColor each time it is
 * read.
 */
package com.alsavo.commons.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class DDColor implements Serializable {

    /** The colour as "#RRGGBB" or "#AARRGGBB". */
    public String color;

    public int getColor() {
        // parseColor throws IllegalArgumentException for a string it cannot read; a null color
        // throws too.
        return Color.parseColor(color);
    }

    public Drawable getDrawable(Context context) {
        return new ColorDrawable(getColor());
    }
}
