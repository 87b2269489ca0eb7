/*
 * Adds user id, user type and platform id to the event base fields.
 */
package com.fenletix.analytics.model;

public class AnalyticsEventGameBaseModel extends AnalyticsEventBaseModel {
    public String $user_id;
    public String $user_type;

    public String $platform_id;
}
