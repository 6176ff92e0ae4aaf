/*
 * Default IUser whose methods all do nothing, so a plugin subclass overrides only what it
 * implements and every other call is a silent no-op.
 */
package com.evvavio.sdk;

/**
 * IUser的默认实现，插件只需覆盖自己支持的方法
 */
public abstract class YHUserAdapter implements IUser {

    /**
     * Returns false for every name, so callers treat each method as unsupported until a subclass
     * overrides this to match its own overrides.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String customData) {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
    }

    @Override
    public void exit() {
    }

    @Override
    public void exitGameOnExit() {
    }

    @Override
    public void getRealNameInfo() {
    }
}
