/*
 * Builds a table from pre-event step ids to step names once, by reading AnalyticsConstant's public
 * static EVENT_PRE_ constants through reflection, and then answers lookups from it. The single
 * instance is made during class initialisation, so a broken pair fails the first time the class is
 * touched.
 */
package com.gs.sdk.params;

import com.fenletix.analytics.AnalyticsConstant;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The names of the pre-events, from AnalyticsConstant's EVENT_PRE_*_ID and EVENT_PRE_*_NAME pairs.
 */
public class PreEventCN {
    private static final PreEventCN INSTANCE = new PreEventCN();
    private final Map<String, String> names = new HashMap<>();

    private PreEventCN() {
        try {
            for (Field field : AnalyticsConstant.class.getFields()) {
                String name = field.getName();
                // A field EVENT_PRE_X_ID pairs with EVENT_PRE_X_NAME: the last three characters,
                // "_ID", are cut off and "_NAME" is appended.
                if (Modifier.isStatic(field.getModifiers()) && name.startsWith("EVENT_PRE_") && name.endsWith("_ID")) {
                    Field nameField = AnalyticsConstant.class.getField(name.substring(0, name.length() - 3) + "_NAME");
                    // Both sides go through String.valueOf, so an int id 7 is stored under the key
                    // "7". When two ids have the same value, whichever field comes last wins.
                    names.put(String.valueOf(field.get(null)), String.valueOf(nameField.get(null)));
                }
            }
        } catch (Exception e) {
            // A missing _NAME partner (NoSuchFieldException) lands here, so the instance is never
            // made.
            throw new IllegalStateException("EVENT_PRE_ pairs do not match", e);
        }
    }

    public static PreEventCN getInstance() {
        return INSTANCE;
    }

    /**
     * The step name for a step id, or "" for an unknown id.
     */
    public String getStepName(String id) {
        String name = names.get(id);
        return name == null ? "" : name;
    }

    /**
     * Same lookup as getStepName.
     */
    public String getEventName(String id) {
        return getStepName(id);
    }
}
