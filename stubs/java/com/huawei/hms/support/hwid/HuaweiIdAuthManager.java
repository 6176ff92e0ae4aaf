// Stand-in for the phone's sign-in manager: a returned sign-in result signs an account in until sign-out.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {

    public static final String TAG = "HMS-stand-in";
    public static final String ACTION_SIGN_IN = "com.huawei.hms.support.hwid.SIGN_IN";
    /** Status code of a sign-in that returned no result, or of a call that needs one. */
    public static final int NOT_SIGNED_IN = 2001;

    private static AuthHuaweiId signedIn;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(params);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        if (data == null) {
            return Task.forException(new ApiException(new Status(NOT_SIGNED_IN, "sign-in returned no result", null)));
        }
        signedIn = new AuthHuaweiId();
        Log.d(TAG, "signed in " + signedIn.getOpenId());
        return Task.forResult(signedIn);
    }

    public static AuthHuaweiId getSignedIn() {
        return signedIn;
    }

    public static void forget() {
        signedIn = null;
    }
}
