/*
 * A plain data holder for the role information passed to IUser.submitExtraData. Fields start at 0
 * or null and are set one at a time, and toString prints each field on its own line.
 */
package com.evvavio.sdk;

/**
 * 角色数据，dataType: 1选择服务器 2创建角色 3进入游戏 4角色升级 5退出游戏
 */
public class UserExtraData {

    /**
     * The setter accepts any int without checking it against the codes listed above.
     */
    private int dataType;
    /**
     * Held as a number, unlike roleID, so a server id that arrives as text must be parsed by the
     * caller.
     */
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Held as text, so a level like 12 is stored as the string 12.
     */
    private String roleLevel;
    /**
     * Starts at 0 when never set.
     */
    private int moneyNum;
    private String roleGameName;
    private String extraDate;
    private String others;
    private String gameName;
    /**
     * No conversion happens here, so the unit is whatever the caller sets. Unset values stay 0.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getRoleGameName() {
        return roleGameName;
    }

    public void setRoleGameName(String roleGameName) {
        this.roleGameName = roleGameName;
    }

    public String getExtraDate() {
        return extraDate;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    @Override
    public String toString() {
        // Joins the fields with newlines in declaration order. Null strings print as the word null
        // and unset numbers as 0.
        return "dataType=" + dataType + "\nserverID=" + serverID + "\nserverName=" + serverName
                + "\nroleID=" + roleID + "\nroleName=" + roleName + "\nroleLevel=" + roleLevel
                + "\nmoneyNum=" + moneyNum + "\nroleGameName=" + roleGameName + "\nextraDate=" + extraDate
                + "\nothers=" + others + "\ngameName=" + gameName + "\nroleCreateTime=" + roleCreateTime
                + "\nroleLevelUpTime=" + roleLevelUpTime;
    }
}
