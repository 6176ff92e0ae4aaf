// Stand-in for the phone's signed-in account: an id made at sign-in, a name derived from it and the sign-in time.
package com.huawei.hms.support.hwid.result;

import java.util.UUID;

public class AuthHuaweiId {

    private final String openId = UUID.randomUUID().toString();
    private final long signInTime = System.currentTimeMillis();

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return "Player-" + openId.substring(0, 8);
    }

    public long getSignInTime() {
        return signInTime;
    }
}
