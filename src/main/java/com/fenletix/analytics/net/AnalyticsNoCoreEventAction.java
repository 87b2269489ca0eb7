/*
 * Uploads non-core event data through AnalyticsNewHttpHelper and retries failures across report
 * hosts. The retry step is kept in AnalyticsManager's no-core repeat count, so every instance
 * shares it. At count 0 the host is set to mNoCoreHost and the upload is retried; at 1 it switches
 * to mSecondNoCoreHost and retries. At 2 or more it resets to mNoCoreHost and count 0, then
 * reports the failure. From a count of 0 this gives at most three attempts per doAction.
 */
package com.fenletix.analytics.net;

import android.util.Log;

import com.fenletix.analytics.AnalyticsCollection;
import com.fenletix.analytics.AnalyticsManager;
import com.fenletix.analytics.EventNetResultCallBack;

import java.util.List;

/**
 * desc   : Non core type action
 */

public class AnalyticsNoCoreEventAction extends AnalyticsBaseAction {

    public AnalyticsNoCoreEventAction() {
    }

    public AnalyticsNoCoreEventAction(String type, List<String> sessionList, EventNetResultCallBack callBack) {
        super(type, sessionList, callBack);
        // The host is taken from the manager when the action is built; each retry refreshes it
        // before calling doAction again.
        noCoreHost = AnalyticsManager.getInstance().getNonCoreReportHost();
    }

    @Override
    String getType() {
        return "no_core";
    }

    @Override
    public void doAction(final String data) {
        // Runs on every attempt, including retries, before the request is queued.
        AnalyticsCollection.cancelRemoteNoCoreTask();
        AnalyticsNewHttpHelper.getInstance().post(getType(), getUrl(), data, new EventNetResultCallBack() {
            @Override
            public void Success(int code, String message, List<String> collectionIdList) {
                // The caller is told first; then the count and host are reset so the next upload
                // starts from mNoCoreHost with a fresh retry budget.
                callBack.Success(code, message, collectionIdList);
                AnalyticsManager.getInstance().setNoCoreRepeatCount(0);
                AnalyticsManager.getInstance().setNonCoreReportHost(AnalyticsManager.getInstance().mNoCoreHost);
            }

            @Override
            public void Failed(int code, String message) {
                if (AnalyticsManager.getInstance().getNoCoreRepeatCount() == 0) {
                    Log.d("GSAnalyticsSdk", "request failed, noncore first");
                    AnalyticsManager.getInstance().setNonCoreReportHost(AnalyticsManager.getInstance().mNoCoreHost);
                    AnalyticsManager.getInstance().setNoCoreRepeatCount(1);
                    noCoreHost = AnalyticsManager.getInstance().getNonCoreReportHost();
                    // Retries with the same data and a new wrapper callback, so the next failure
                    // continues the chain from the updated count.
                    doAction(data);
                } else if (AnalyticsManager.getInstance().getNoCoreRepeatCount() == 1) {
                    AnalyticsManager.getInstance().setNonCoreReportHost(AnalyticsManager.getInstance().mSecondNoCoreHost);
                    AnalyticsManager.getInstance().setNoCoreRepeatCount(2);
                    noCoreHost = AnalyticsManager.getInstance().getNonCoreReportHost();
                    Log.d("GSAnalyticsSdk", "request failed, noncore second");
                    doAction(data);
                } else if (AnalyticsManager.getInstance().getNoCoreRepeatCount() >= 2) {
                    AnalyticsManager.getInstance().setNonCoreReportHost(AnalyticsManager.getInstance().mNoCoreHost);
                    AnalyticsManager.getInstance().setNoCoreRepeatCount(0);
                    callBack.Failed(code, message);
                }
            }
        }, sessions, isCreate199Event);
    }

    /**
     * is create 199 event，default 'true'
     */
    public boolean isCreate199Event = true;
}
