/*
 * One queued row, with its session, start time, core type and event text as public fields.
 */
package com.fenletix.analytics.model;

/**
 * One row of the local event queue: the serialized report and its core type.
 */
public class AnalyticsDBModel {
    public String sessionId;
    public long startTime;
    public String coreType;
    public String event;
}
