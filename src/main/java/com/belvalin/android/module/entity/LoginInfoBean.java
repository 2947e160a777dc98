/*
 * Getter-only holder of login data: username, password, two flags held as strings, a cover image
 * URL and the int dysj.
 */
package com.belvalin.android.module.entity;

/**
 * The login page's gotoHome data.
 */
public class LoginInfoBean {
    private String username;
    private String password;
    /**
     * Kept as a String rather than a boolean, as is isAutoLogin, so callers compare text.
     */
    private String isSavePass;
    private String isAutoLogin;
    private String coverUrl;
    /**
     * A primitive, so an absent value reads as 0.
     */
    private int dysj;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getIsSavePass() {
        return isSavePass;
    }

    public String getIsAutoLogin() {
        return isAutoLogin;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDysj() {
        return dysj;
    }
}
