/*
 * Builds the "more" page as a vertical list with one ItemView1 row for each module whose isShow is
 * false. Tapping a row asks DDController for that module's fragment. If there is one, the rows are
 * cleared and the fragment is added into the same LinearLayout through the child fragment manager.
 * If there is none, a toast is shown and the rows stay. The list gets a generated id so that the
 * transaction has a container to target.
 */
package com.alsavo.app.mainui1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alsavo.baseui.activity.DDBaseSimpleFragment;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;

/**
 * The "more" tab's page: the modules not in the tab bar, each as its tab; a tapped one replaces
 * the list.
 */
public class MoreFragment1 extends DDBaseSimpleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setId(View.generateViewId());
        for (final DDModule module : DDConfig.moduleList) {
            if (module.isShow) {
                continue;
            }
            View row = new ItemView1(mContext, module).holder;
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Fragment fragment = DDController.getModuleFragment(module, DDConfig.getComponentConfig(module.id));
                    if (fragment == null) {
                        DDToast.showToast(mContext, "模块未配置");
                    } else {
                        list.removeAllViews();
                        getChildFragmentManager().beginTransaction().add(list.getId(), fragment).commit();
                    }
                }
            });
            // Each row is full width and 48 px tall on a 320 px screen, so a 480 px wide screen
            // gives 48 * 480 / 320 = 72 px.
            list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, DDScreenUtils.to320(48));
        }
        return list;
    }
}
