/*
 * A flat copy of the user, role, server and club fields; it extends no event model and has no
 * event id or time.
 */
package com.fenletix.analytics.model;

/**
 * The user and role fields of the latest events, which later events may leave out.
 */
public class AnalyticsKeepModel {
    public String $user_id;
    public String $platform_id;
    public String $user_type;
    public String $role_id;
    public String $role_name;
    public String $server_zone;
    public String $server;
    public String $realserver;
    public String $user_lev;
    public String $vip_lev;
    public String $club_id;
}
