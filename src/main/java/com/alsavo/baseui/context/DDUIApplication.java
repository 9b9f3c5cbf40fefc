/*
 * Initialises app-wide state when the application is created: it records the screen width used for
 * 320-based scaling and loads the configuration. getView inflates a layout with no parent.
 */
package com.alsavo.baseui.context;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDConfig;

public class DDUIApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, WIDTH is 0 and to320 returns 0 for every size.
        DDScreenUtils.WIDTH = getResources().getDisplayMetrics().widthPixels;
        DDConfig.load(this);
    }

    public static View getView(Context context, int layoutId) {
        // Without a parent, the root's layout_* attributes are dropped, so callers set layout
        // params themselves.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
