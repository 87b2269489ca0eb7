/*
 * Uses Class.forName to report whether a named class can be loaded, and answers false for null or
 * a missing class.
 */
package com.gs.sdk.wrapper;

/**
 * Tells whether a module's wrapper class is present.
 */
public class GSWrapper {
    private static final GSWrapper INSTANCE = new GSWrapper();

    public static GSWrapper getInstance() {
        return INSTANCE;
    }

    public boolean isClassFound(String className) {
        if (className == null) {
            return false;
        }
        try {
            // Only ClassNotFoundException is caught, so errors raised while loading or
            // initializing the class propagate.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
