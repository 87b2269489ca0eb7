/*
 * Receives upload results for no-core events and wakes the remote no-core task through
 * AnalyticsCollection. It also adjusts the value AnalyticsManager holds as current time: a success
 * resets it to 15000, and a failure doubles it while it is below 120000.
 */
package com.fenletix.analytics;

import android.content.Context;
import android.util.Log;

public class EventNoCoreResultManager {
    private static final String TAG = "AnalyticsSdk-" + "EventNoCoreResultManager";

    private static class SingletonHolder {
        private static final EventNoCoreResultManager INSTANCE = new EventNoCoreResultManager();
    }

    private EventNoCoreResultManager() {
    }

    public static EventNoCoreResultManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void reportSuccess(Context context, final int code, final String result) {
        Log.d(TAG, "reportSuccess code: " + code + "  result:" + result);
        AnalyticsManager.getInstance().setCurrentTime(15*1000);
        AnalyticsCollection.awakeRemoteNoCoreTask();
    }

    public void reportFailed(final int code, final String result) {
        AnalyticsCollection.awakeRemoteNoCoreTask();
        int startTime = AnalyticsManager.getInstance().getCurrentTime();
        // Starting from 15000, repeated failures give 30000, 60000 and then 120000, after which
        // the value stops doubling.
        if(startTime<120*1000){
            AnalyticsManager.getInstance().setCurrentTime(startTime*2);
        }
    }


}
