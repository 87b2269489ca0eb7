/*
 * Receives upload results for core events and wakes the remote core task through
 * AnalyticsCollection on success and failure alike; only success is logged, and the context, code
 * and result play no other part.
 */
package com.fenletix.analytics;

import android.content.Context;
import android.util.Log;

public class EventCoreResultManager {
    private static final String TAG = "AnalyticsSdk-" + "EventCoreResultManager";

    private static class SingletonHolder {
        private static final EventCoreResultManager INSTANCE = new EventCoreResultManager();
    }

    private EventCoreResultManager() {
    }

    public static EventCoreResultManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    public void reportSuccess(Context context, final int code, final String result) {
        Log.d(TAG, "reportSuccess code: " + code + "  result:" + result);
        AnalyticsCollection.awakeRemoteCoreTask();
    }

    public void reportFailed(final int code, final String result) {
        AnalyticsCollection.awakeRemoteCoreTask();
    }


}
