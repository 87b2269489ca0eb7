/*
 * Event id, start time and log id, which every event model inherits.
 */
package com.fenletix.analytics.model;

/**
 * The fields of every event.
 */
public class AnalyticsEventBaseModel {
    public String $event_id;
    public String $start_time;
    public String $log_id;
}
