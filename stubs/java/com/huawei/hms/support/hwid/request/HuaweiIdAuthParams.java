// Stand-in for the phone's sign-in request parameters: whether an ID token is asked for.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {

    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(false);

    private final boolean idToken;

    HuaweiIdAuthParams(boolean idToken) {
        this.idToken = idToken;
    }

    public boolean isIdToken() {
        return idToken;
    }
}
