/*
 * Gives an empty body to every IU8SDKListener callback, so a listener can extend this class and
 * override only the events it handles while the rest do nothing.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

import org.json.JSONObject;

/**
 * Both onSwitchAccount overloads are no-ops here, the token form and the no-argument form alike.
 */
public class DefaultU8SDKListener implements IU8SDKListener
{

    @Override
    public void onLoginResult(String token)
    {

    }

    @Override
    public void onLogout()
    {

    }

    @Override
    public void onPayResult(PayResult result)
    {

    }

    @Override
    public void onResult(int code, String msg)
    {

    }

    @Override
    public void onInitResult(InitResult result)
    {

    }

    @Override
    public void onSwitchAccount(String token)
    {

    }

    @Override
    public void onAuthResult(UToken token)
    {

    }

    @Override
    public void onServerLog(String msg)
    {

    }

    @Override
    public void onSwitchAccount()
    {

    }

    @Override
    public void onSocialSucc(JSONObject dataJson)
    {

    }

    @Override
    public void onSocialFail(String error)
    {

    }

}
