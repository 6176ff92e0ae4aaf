/*
 * Login, account, role-data, exit and real-name calls that a user plugin implements.
 * isSupportMethod lets a caller test a method name first.
 */
package com.evvavio.sdk;

/**
 * 用户插件接口，EvvaVioUser把用户相关的调用交给它
 */
public interface IUser {

    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(String customData);

    void switchLogin();

    void showAccountCenter();

    void logout();

    void submitExtraData(UserExtraData extraData);

    void exit();

    void exitGameOnExit();

    void getRealNameInfo();
}
