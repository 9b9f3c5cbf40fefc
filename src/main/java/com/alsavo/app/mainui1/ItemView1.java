/*
 * Makes one tab view. It inflates m1_tab_item as a DDTextView, applies the module's navBar size
 * and colour, and shows the module's title; holder is the view that callers add and click.
 */
package com.alsavo.app.mainui1;

import android.content.Context;
import android.view.View;

import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.widget.DDTextView;
import com.alsavo.commons.config.DDModule;

/**
 * A tab: the module's title in its navBar style; the layout's background marks the selected tab.
 */
public class ItemView1 {

    public View holder;

    public ItemView1(Context context, DDModule module) {
        DDTextView title = (DDTextView) DDUIApplication.getView(context, R.layout.m1_tab_item);
        title.init(module.navBar);
        title.setValue(module.title);
        holder = title;
    }
}
