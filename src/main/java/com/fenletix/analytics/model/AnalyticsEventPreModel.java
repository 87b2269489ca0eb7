/*
 * Step id and name, with role id and name, on top of the game base fields; it does not extend the
 * role creation model.
 */
package com.fenletix.analytics.model;

/**
 * A pre-event or guide step, with the user and role it belongs to.
 */
public class AnalyticsEventPreModel extends AnalyticsEventGameBaseModel {
    public String $step_id;
    public String $step_name;
    public String $role_id;
    public String $role_name;
}
