// Stand-in for the builder of the phone's sign-in request parameters.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {

    private boolean idToken;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        idToken = params.isIdToken();
    }

    public HuaweiIdAuthParamsHelper setIdToken() {
        idToken = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(idToken);
    }
}
