package com.fenletix.analytics.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Data encapsulation required for reporting Bean entity classes
 */
public class AnalyticsDataModel {
    /**
     * One report: the event's own JSON plus the base and extra device beans.
     */
    public JSONObject event_info;
    public AnalyticsBaseModel base_info;
    public AnalyticsDeviceModel extra_info;
}
