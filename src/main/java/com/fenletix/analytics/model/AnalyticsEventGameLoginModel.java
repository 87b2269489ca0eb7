/*
 * Game login event: the user model's fields plus $zhanli, three gold fields and $club_id.
 */
package com.fenletix.analytics.model;

public class AnalyticsEventGameLoginModel extends AnalyticsEventUserModel {
    public String $zhanli;
    public String $gold1;
    public String $gold2;
    public String $gold3;
    public String $club_id;
}
