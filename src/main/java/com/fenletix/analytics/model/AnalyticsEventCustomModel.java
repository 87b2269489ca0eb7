/*
 * Custom event: the user model's fields plus $event_name and $params.
 */
package com.fenletix.analytics.model;

public class AnalyticsEventCustomModel extends AnalyticsEventUserModel {
    public String $event_name;
    public String $params;
}
