/*
 * Fills fields marked @InjectByName by reflection. Each field's name is looked up as a view id in
 * the app's package, and the matching view under root is assigned to the field.
 */
package com.alsavo.baseui.utils;

import android.view.View;

import java.lang.reflect.Field;

public class Injection {

    /** Sets the target class's @InjectByName fields to the views in root with their names as ids. */
    public static void init(Object target, View root) {
        inject(target, target.getClass(), root);
    }

    /** Like init, for the superclasses' fields too. */
    public static void init2(Object target, View root) {
        // Walks from the runtime class up to, but not including, Object, so private fields
        // declared in base classes such as DDComponentBase are filled too.
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            inject(target, c, root);
        }
    }

    private static void inject(Object target, Class<?> c, View root) {
        for (Field field : c.getDeclaredFields()) {
            if (field.isAnnotationPresent(InjectByName.class)) {
                // getIdentifier returns 0 for a name that has no id, and findViewById returns null
                // for a view that is not under root; in that case the field is set to null.
                int id = root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName());
                // Needed because the annotated fields are protected or private.
                field.setAccessible(true);
                try {
                    field.set(target, root.findViewById(id));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
