/*
 * Maps a module to its screen. Only uiType "list11" gets a ListFragment11, which receives the
 * module under the "module" argument; every other type gives null, which MoreFragment1 reports
 * with a toast.
 */
package com.alsavo.commons.control;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alsavo.app.listui11.ListFragment11;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.config.DDComponentConfig;

public class DDController {

    /** A new fragment for the module by its uiType; null for a type without a screen. */
    public static Fragment getModuleFragment(DDModule module, DDComponentConfig config) {
        // Calling equals on the literal keeps a null uiType from throwing.
        if (!"list11".equals(module.uiType)) {
            return null;
        }
        Fragment fragment = new ListFragment11();
        Bundle args = new Bundle();
        args.putSerializable("module", module);
        fragment.setArguments(args);
        return fragment;
    }
}
