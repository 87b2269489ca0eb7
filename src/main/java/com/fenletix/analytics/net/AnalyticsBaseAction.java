/*
 * Base for report requests, holding the app id, session list, result callback and two candidate
 * hosts. Subclasses supply getType, and getUrl uses it to choose between the core and non-core
 * host. doAction does nothing here and is meant to be overridden by senders.
 */
package com.fenletix.analytics.net;

import com.fenletix.analytics.EventNetResultCallBack;

import java.util.List;

/**
 * Network Requests
 */
public  abstract class AnalyticsBaseAction {

    protected String appId;
    protected List<String> sessions;
    protected EventNetResultCallBack callBack;
    protected  String coreHost;
    protected  String noCoreHost;


    public AnalyticsBaseAction() {
    }

    public AnalyticsBaseAction(String appId, List<String> sessions, EventNetResultCallBack callBack) {
        this.appId = appId;
        this.sessions = sessions;
        this.callBack=callBack;

    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSessions(List<String> sessions) {
        this.sessions = sessions;
    }

    public void setCallBack(EventNetResultCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCoreHost(String coreHost) {
        this.coreHost = coreHost;
    }

    public void setNoCoreHost(String noCoreHost) {
        this.noCoreHost = noCoreHost;
    }

    /**
     * Subclass tag that getUrl compares against "no_core" to pick the host.
     */
    abstract String getType();

    /**
     * Builds host + "/android/" + appId. Only the type "no_core" selects noCoreHost; any other
     * type uses coreHost.
     */
    protected String getUrl()
    {
        String requestReportUrl = coreHost;
        if (getType().equals("no_core"))
        {
            requestReportUrl = noCoreHost;
        }
        if(!requestReportUrl.contains("https")&&!requestReportUrl.contains("http")){
            return  "https://"+requestReportUrl+ "/android/" + appId;
        }
        return requestReportUrl + "/android/" + appId;

    }
    public void doAction(String data) {

    }

}
