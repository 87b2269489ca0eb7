/*
 * Keeps a static list of activities that callers add and remove under one lock. getMainActivity
 * returns the first live activity whose class name equals the name AgreementUtils gives.
 */
package com.fenletix.confidentiality.agreement;

import android.app.Activity;

import com.fenletix.confidentiality.agreement.utils.AgreementUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities of the app, so that the agreement gate can bring the game's main one back.
 */
public class ActivityManager {
    /**
     * Holds strong references: an activity stays here until removeActivity, and one added twice
     * needs two removes.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The live activity of the class that the main-view properties name, or null.
     */
    public static synchronized Activity getMainActivity() {
        String mainActivity = AgreementUtils.getInstance().getGameMainActivity();
        for (Activity activity : activities) {
            // Finishing activities are skipped; if AgreementUtils gives null, equals never matches
            // and the result is null.
            if (activity.getClass().getName().equals(mainActivity) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
