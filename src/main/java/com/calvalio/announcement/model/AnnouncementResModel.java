/*
 * Fields are public and named as the answer's JSON keys: a request id, then data holding the
 * notices, each with a template_src describing its picture and links.
 */
package com.calvalio.announcement.model;

import java.util.List;

/**
 * An announcement request's answer: its id and its notices.
 */
public class AnnouncementResModel {
    public String request_id;
    public AnnouncementData data;

    /**
     * Not static, unlike the other nested classes, so an instance needs an enclosing
     * AnnouncementResModel.
     */
    public class AnnouncementData {
        public List<AnnouncementDetailData> notices;
    }

    public static class AnnouncementDetailData {
        public AnnouncementContentData template_src;
    }

    /**
     * A notice's picture and where a tap on it leads: redirect_view_by "1" the in-app web page,
     * "2" the browser, "3" another app, "0" nowhere; the without_bili pair is the fallback.
     */
    public static class AnnouncementContentData {
        public String pic_url;
        public String pic_redirect_url;
        public String redirect_view_by;
        public String pic_redirect_url_without_bili;
        public String redirect_view_by_without_bili;
    }
}
