/*
 * Builds a module's list screen. It reads the DDModule from the "module" argument, makes one
 * ItemView11 for each content entry in order, stacks their holders vertically and wraps the stack
 * in a ScrollView.
 */
package com.alsavo.app.listui11;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alsavo.baseui.activity.DDBaseSimpleFragment;
import com.alsavo.commons.config.DDModule;

/**
 * The module's items as a vertical scrolling list of ItemView11.
 */
public class ListFragment11 extends DDBaseSimpleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DDController.getModuleFragment sets this argument; without any arguments, getArguments()
        // is null and this line throws.
        DDModule module = (DDModule) getArguments().getSerializable("module");
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty contentList gives an empty scrolling page, and a null one throws.
        for (int i = 0; i < module.contentList.size(); i++) {
            ItemView11 item = new ItemView11(mContext, module, module.listConfig);
            item.setData(i, module.contentList.get(i));
            list.addView(item.holder);
        }
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.addView(list);
        return scrollView;
    }
}
