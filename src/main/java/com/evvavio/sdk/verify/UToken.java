/*
 * Mutable result of a user/verify login check, filled by EvvaVioVerify.auth. A fresh instance has
 * suc false, userID 0, both real-name ints 0 and every string null.
 */
package com.evvavio.sdk.verify;

/**
 * 渠道服务器登录验证（user/verify）的结果
 */
public class UToken {

    /**
     * auth sets this last, so false means the other fields may be partial or still defaults.
     */
    private boolean suc;
    /**
     * auth reads this with getInt, so a reply without it fails the whole verification.
     */
    private int userID;
    /**
     * The channel's own user ID, kept as text.
     */
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token;
    private String extension;
    private String others;
    /**
     * Both real-name ints come from optInt, so an absent value reads as 0.
     */
    private int realNameAuthStatus;
    private int openRealNameAuth;

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public int getRealNameAuthStatus() {
        return realNameAuthStatus;
    }

    public void setRealNameAuthStatus(int realNameAuthStatus) {
        this.realNameAuthStatus = realNameAuthStatus;
    }

    public int getOpenRealNameAuth() {
        return openRealNameAuth;
    }

    public void setOpenRealNameAuth(int openRealNameAuth) {
        this.openRealNameAuth = openRealNameAuth;
    }
}
