/*
 * Sits between the role creation model and the custom, login and level-up models, which all
 * inherit its level fields.
 */
package com.fenletix.analytics.model;

/**
 * Adds the role's level and VIP level.
 */
public class AnalyticsEventUserModel extends AnalyticsEventCreateRoleModel {
    public String $user_lev;
    public String $vip_lev;
}
