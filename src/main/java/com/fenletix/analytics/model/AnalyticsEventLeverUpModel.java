/*
 * Level-up event: the user model's fields plus previous level, previous VIP level and $zhanli.
 */
package com.fenletix.analytics.model;

public class AnalyticsEventLeverUpModel extends AnalyticsEventUserModel {
    public String $pre_lev;
    public String $pre_vip_lev;
    public String $zhanli;
}
