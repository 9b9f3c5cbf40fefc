/*
 * A TextView that takes its size and colour from a DDTextStyle and scales the size from the 320 px
 * design to the real screen.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDTextStyle;

public class DDTextView extends TextView {

    public DDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the style's size (for a 320 px screen) and colour. */
    public void init(DDTextStyle style) {
        // The size is set in raw px, so no density scaling is added on top: textSize 14 on a 480
        // px screen gives 21 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DDScreenUtils.to320(style.textSize));
        setTextColor(style.textColor.getColor());
    }

    public void setValue(String value) {
        setText(value);
    }
}
