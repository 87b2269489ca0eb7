/*
 * Extends only the base fields, with no role or game fields; its int and long fields serialize as
 * JSON numbers, not strings.
 */
package com.fenletix.analytics.model;

/**
 * The 199 event: the outcome of one upload.
 */
public class AnalyticsEventResultModel extends AnalyticsEventBaseModel {
    public String $app_id;
    public String $os_type;
    public String $report_network;
    public String $request_device;
    public int $queue_remain_count;
    public String $request_location;
    public String $request_os_version;
    public int $request_event_cnt;
    public String $request_time;
    public int $response_status;
    public long $response_time;
    public String $response_msg;
    public int $response_took;
    public String $request_id;
}
