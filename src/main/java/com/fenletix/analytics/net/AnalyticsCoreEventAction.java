/*
 * Posts core events and on failure fails over between hosts held by the AnalyticsManager
 * singleton. The retry count and the current report host both live in the manager, so they are
 * shared by every action instance. The action resends itself by calling doAction again. A success,
 * or a final failure, resets the count to 0 and restores the main host.
 */
package com.fenletix.analytics.net;

import android.util.Log;

import com.fenletix.analytics.AnalyticsCollection;
import com.fenletix.analytics.AnalyticsManager;
import com.fenletix.analytics.EventNetResultCallBack;

import java.util.List;

/**
 * Network Requests
 */

public class AnalyticsCoreEventAction extends AnalyticsBaseAction {
    /**
     * Passed unchanged to the HTTP helper on every post, including retries.
     */
    public boolean isCreate199Event = true;
    private int mRepeatCount = 0;

    public AnalyticsCoreEventAction() {
    }


    public AnalyticsCoreEventAction(String appId, List<String> sessions, EventNetResultCallBack callBack) {
        super(appId, sessions, callBack);
        // Takes whatever host the manager currently holds, which the failover below may have
        // switched to the second host.
        this.coreHost = AnalyticsManager.getInstance().getCoreReportHost();

    }


    @Override
    public void doAction(final String data) {
        // Runs before each post, so a retry through doAction cancels the remote core task again.
        AnalyticsCollection.cancelRemoteCoreTask();
        AnalyticsNewHttpHelper.getInstance().post( getType(), getUrl(), data,new EventNetResultCallBack() {
            @Override
            public void Success(int code, String data, List<String> successSession) {
                // The caller is notified first; the shared retry count and host are reset
                // afterwards.
                AnalyticsCoreEventAction.this.callBack.Success(code,data,successSession);
                AnalyticsManager.getInstance().setCoreRepeatCount(0);
                AnalyticsManager.getInstance().setCoreReportHost(AnalyticsManager.getInstance().mCoreHost);
            }

            @Override
            public void Failed(int code, String message) {
                // Retry on the main host, then on the second host, then report the failure
                if (AnalyticsManager.getInstance().getCoreRepeatCount() == 0) {
                    Log.d("GSAnalyticsSdk","request failed, first");

                    AnalyticsManager.getInstance().setCoreReportHost(AnalyticsManager.getInstance().mCoreHost);
                    AnalyticsManager.getInstance().setCoreRepeatCount(1);
                    // Refreshes this instance's coreHost so that getUrl builds the retry URL from
                    // the newly chosen host.
                    coreHost = AnalyticsManager.getInstance().getCoreReportHost();
                    AnalyticsCoreEventAction.this.doAction(data);
                } else if (AnalyticsManager.getInstance().getCoreRepeatCount() == 1) {
                    Log.d("GSAnalyticsSdk","request failed, second");

                    AnalyticsManager.getInstance().setCoreReportHost(AnalyticsManager.getInstance().mSecondCoreHost);
                    AnalyticsManager.getInstance().setCoreRepeatCount(2);
                    coreHost = AnalyticsManager.getInstance().getCoreReportHost();
                    AnalyticsCoreEventAction.this.doAction(data);

                }else if(AnalyticsManager.getInstance().getCoreRepeatCount() >= 2){
                    // Restores the main host and a zero count before reporting, so the next send
                    // starts from the first attempt.
                    AnalyticsManager.getInstance().setCoreReportHost(AnalyticsManager.getInstance().mCoreHost);
                    AnalyticsManager.getInstance().setCoreRepeatCount(0);
                    AnalyticsCoreEventAction.this.callBack.Failed(code,message);
                }
            }
        }, sessions,isCreate199Event);

    }

    /**
     * Any value other than "no_core" makes getUrl use coreHost.
     */
    @Override
    String getType(){
        return "core";
    }



}
