/*
 * Holds data that Gson reads from JSON: the strings toPage, backUrl, refreshUrl and type, a
 * navigation flag and an animation name that both have defaults, and a nested ParamsBean of extra
 * values. Each field is a plain getter and setter pair with no checks, so callers must handle null
 * themselves.
 */
package com.belvalin.android.module.entity;

import com.google.gson.annotations.SerializedName;

public class ForwardBean {

    private String backUrl;
    private String type;
    /**
     * Null when the JSON has no params object, so a getParams() result needs a null check before
     * its title or coordinates are read.
     */
    private ParamsBean params;
    private String toPage;
    private String refreshUrl;
    /**
     * Starts true, so when Gson builds this object through the implicit no-argument constructor
     * and the JSON has no hasNavigation key, the flag stays true; only an explicit false turns it
     * off.
     */
    private boolean hasNavigation = true;
    /**
     * Defaults to push in the same way, but a JSON null replaces it, so getAnimate() can still
     * return null.
     */
    private String animate = "push";

    public String getAnimate() {
        return animate;
    }

    public void setAnimate(String animate) {
        this.animate = animate;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getRefreshUrl() {
        return refreshUrl;
    }

    public void setRefreshUrl(String refreshUrl) {
        this.refreshUrl = refreshUrl;
    }

    public String getToPage() {
        return toPage;
    }

    public void setToPage(String toPage) {
        this.toPage = toPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isHasNavigation() {
        return hasNavigation;
    }

    public void setHasNavigation(boolean hasNavigation) {
        this.hasNavigation = hasNavigation;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing ForwardBean instance.
     */
    public static class ParamsBean {

        private String title;
        private String identifyNum;
        private String type;
        private String labelId;
        /**
         * These are primitive doubles, so a missing latitude or longitude key leaves 0.0, which
         * cannot be told apart from a real zero coordinate.
         */
        private double latitude;
        private double longitude;
        private String docId;
        private String docName;
        private String hosName;
        /**
         * Gson fills this field from the JSON key logout_type; a key spelled logoutType would be
         * ignored and the field would stay null.
         */
        @SerializedName("logout_type")
        private String logoutType;
        private String deviceType;
        private String from;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIdentifyNum() {
            return identifyNum;
        }

        public void setIdentifyNum(String identifyNum) {
            this.identifyNum = identifyNum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getDocName() {
            return docName;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public String getHosName() {
            return hosName;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public String getLogoutType() {
            return logoutType;
        }

        public void setLogoutType(String logoutType) {
            this.logoutType = logoutType;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }
}
