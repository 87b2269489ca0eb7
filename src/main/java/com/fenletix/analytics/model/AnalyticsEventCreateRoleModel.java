/*
 * Adds role id and name, server zone, server and realserver to the game base fields.
 */
package com.fenletix.analytics.model;

/**
 * Adds the role and its server.
 */
public class AnalyticsEventCreateRoleModel extends AnalyticsEventGameBaseModel {
    public String $role_id;
    public String $role_name;
    public String $server_zone;
    public String $server;
    public String $realserver;
}
