/*
 * Pairs a session string with an event string, both empty by default.
 */
package com.fenletix.analytics.model;

/**
 * 结果数据外层
 */
public class AnalyticsResultWrapperModel {
    public String session = "";
    public String event = "";
}
