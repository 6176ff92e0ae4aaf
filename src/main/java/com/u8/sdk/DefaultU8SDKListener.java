package com.u8.sdk;

import com.u8.sdk.verify.UToken;

import org.json.JSONObject;

/**
 * Every IU8SDKListener callback is left empty, so a subclass only needs to override the events it
 * handles; the rest are silently dropped.
 */
public class DefaultU8SDKListener implements IU8SDKListener
{

    @Override
    public void onLoginResult(String paramString)
    {

    }

    @Override
    public void onLogout()
    {

    }

    @Override
    public void onPayResult(PayResult paramPayResult)
    {

    }

    @Override
    public void onResult(int paramInt, String paramString)
    {

    }

    @Override
    public void onInitResult(InitResult paramInitResult)
    {

    }

    @Override
    public void onSwitchAccount(String paramString)
    {

    }

    @Override
    public void onAuthResult(UToken paramUToken)
    {

    }

    @Override
    public void onServerLog(String paramString)
    {

    }

    @Override
    public void onSwitchAccount()
    {

    }

    @Override
    public void onSocialSucc(JSONObject paramJSONObject)
    {

    }

    @Override
    public void onSocialFail(String paramString)
    {

    }

}
