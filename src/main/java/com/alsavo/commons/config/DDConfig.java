/*
 * Holds the whole app configuration in static fields. load fills them once from assets/config.json
 * through Gson, and screens read menu, moduleList and componentConfigs directly.
 * getMainShowModuleList picks out the tab-bar modules, and getComponentConfig looks up a module's
 * component config by its id.
 */
package com.alsavo.commons.config;

import android.content.Context;

import com.alsavo.commons.v2.config.DDComponentConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's configuration, read from assets/config.json at start. */
public class DDConfig {

    public static DDMenu menu;

    public static List<DDModule> moduleList;

    /** Component configs by module id. */
    public static Map<String, DDComponentConfig> componentConfigs;

    public static void load(Context context) {
        // A missing or unreadable config.json becomes an IllegalStateException, so the fields are
        // never left half-loaded.
        try (Reader reader = new InputStreamReader(context.getAssets().open("config.json"), "UTF-8")) {
            Config config = new Gson().fromJson(reader, Config.class);
            menu = config.menu;
            moduleList = config.moduleList;
            // Until load runs, these fields are null and getComponentConfig throws.
            componentConfigs = config.componentConfigs;
        } catch (IOException e) {
            throw new IllegalStateException("config.json", e);
        }
    }

    /** The modules of list shown in the tab bar, in order; null for null. */
    public static List<DDModule> getMainShowModuleList(List<DDModule> list) {
        if (list == null) {
            return null;
        }
        // Each call returns a new list, but the modules in it are shared, so changes to one also
        // show in moduleList.
        List<DDModule> shown = new ArrayList<DDModule>();
        for (DDModule module : list) {
            if (module.isShow) {
                shown.add(module);
            }
        }
        return shown;
    }

    public static DDComponentConfig getComponentConfig(String moduleId) {
        // An id that is not in the map gives null.
        return componentConfigs.get(moduleId);
    }

    private static class Config {
        DDMenu menu;
        List<DDModule> moduleList;
        /**
         * The initializer keeps the map empty rather than null when the JSON has no
         * componentConfigs key.
         */
        Map<String, DDComponentConfig> componentConfigs = new HashMap<String, DDComponentConfig>();
    }
}
