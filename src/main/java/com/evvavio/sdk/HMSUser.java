/*
 * Adapts the host's user interface to HMSSDK. Building it initializes the shared HMSSDK with
 * YHSDK's parameters. Each supported call runs the adapter's base method and then forwards to
 * HMSSDK, except getRealNameInfo, which forwards without calling super.
 */
package com.evvavio.sdk;

import android.app.Activity;

import com.evvavio.sdk.utils.Arrays;

public class HMSUser extends YHUserAdapter {
    /**
     * Names checked by isSupportMethod; a name outside this list is reported as unsupported.
     */
    private String[] supportedMethods = {"login", "switchLogin", "submitExtraData", "exit", "logout", "getRealName"};

    public HMSUser(Activity context) {

        // Init runs again on every construction, and HMSSDK takes its activity from YHSDK rather
        // than from this parameter.
        HMSSDK.getInstance().initSDK(YHSDK.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(this.supportedMethods, methodName);
    }

    @Override
    public void login() {
        super.login();
        HMSSDK.getInstance().login();
    }

    @Override
    public void switchLogin() {
        super.switchLogin();
        HMSSDK.getInstance().switchLogin();
    }

    @Override
    public void logout() {
        super.logout();
        HMSSDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        super.submitExtraData(extraData);
        HMSSDK.getInstance().submitExtraData(extraData);
    }

    @Override
    public void exit() {
        super.exit();
        HMSSDK.getInstance().exitSDK();
    }

    @Override
    public void getRealNameInfo() {
        HMSSDK.getInstance().getRealNameInfo();
    }


}
