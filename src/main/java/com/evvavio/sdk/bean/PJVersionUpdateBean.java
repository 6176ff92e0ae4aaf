/*
 * Result of an update check: int flags and text fields that callers read through getters and log
 * through getDescript.
 */
package com.evvavio.sdk.bean;

/**
 * 游戏更新检查的结果；无参构造表示没有拿到结果（state 0，不更新）
 */
public class PJVersionUpdateBean {

    /**
     * The no-argument constructor leaves every int at 0 and every string null, so isUpdate and
     * isForce then read as 0.
     */
    private int state;
    private int isUpdate;
    private String downloadUrl;
    private int isForce;
    private String updateLog;
    private String gameVersion;
    private String sdkVersion;

    public PJVersionUpdateBean() {
    }

    public PJVersionUpdateBean(int state, int isUpdate, String downloadUrl, int isForce, String updateLog,
                               String gameVersion, String sdkVersion) {
        this.state = state;
        this.isUpdate = isUpdate;
        this.downloadUrl = downloadUrl;
        this.isForce = isForce;
        this.updateLog = updateLog;
        this.gameVersion = gameVersion;
        this.sdkVersion = sdkVersion;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    /**
     * 结果的文字描述
     */
    public String getDescript() {
        // String concatenation prints null fields as the text "null"; after the no-argument
        // constructor this reads, for example, downloadUrl=null.
        return "state=" + state + ", isUpdate=" + isUpdate + ", isForce=" + isForce + ", gameVersion=" + gameVersion
                + ", sdkVersion=" + sdkVersion + ", downloadUrl=" + downloadUrl + ", updateLog=" + updateLog;
    }
}
