/*
 * Bean for the agreement JSON, with getters and setters matching its snake_case keys: version,
 * popup, area, request URL, server version and the list of linked documents.
 */
package com.fenletix.confidentiality.agreement.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * The agreement as agreement.json and the server give it.
 */
public class Agreement {
    /**
     * Fields start empty rather than null, so getters on an agreement whose JSON omits a key still
     * return a value.
     */
    private String privacy_version = "";
    private String privacy_popup = "";
    private String privacy_area = "";
    private String privacy_request_url = "";
    private String server_version = "";
    /**
     * The list is mutable and returned as is, so changes made through the getter change this
     * agreement.
     */
    private List<PrivacyAgreement> privacy_agreement = new ArrayList<>();

    public String getPrivacy_version() {
        return privacy_version;
    }

    public void setPrivacy_version(String privacy_version) {
        this.privacy_version = privacy_version;
    }

    public String getPrivacy_popup() {
        return privacy_popup;
    }

    public void setPrivacy_popup(String privacy_popup) {
        this.privacy_popup = privacy_popup;
    }

    public String getPrivacy_area() {
        return privacy_area;
    }

    public void setPrivacy_area(String privacy_area) {
        this.privacy_area = privacy_area;
    }

    public String getPrivacy_request_url() {
        return privacy_request_url;
    }

    public void setPrivacy_request_url(String privacy_request_url) {
        this.privacy_request_url = privacy_request_url;
    }

    public String getServer_version() {
        return server_version;
    }

    public void setServer_version(String server_version) {
        this.server_version = server_version;
    }

    public List<PrivacyAgreement> getPrivacy_agreement() {
        return privacy_agreement;
    }

    public void setPrivacy_agreement(List<PrivacyAgreement> privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }

    /**
     * One linked document: its id (user_url, privacy_url, child_url, third_url) and its URL.
     */
    public static class PrivacyAgreement {
        /**
         * id and url start null, unlike the outer fields; the class is static, so entries need no
         * enclosing Agreement.
         */
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
