// Stand-in for the phone's sign-in service: the intent the game starts to sign in, and sign-out.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

public class HuaweiIdAuthService {

    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public Intent getSignInIntent() {
        return new Intent(HuaweiIdAuthManager.ACTION_SIGN_IN).putExtra("idToken", params.isIdToken());
    }

    public Task<Void> signOut() {
        Log.d(HuaweiIdAuthManager.TAG, "sign out");
        HuaweiIdAuthManager.forget();
        return Task.forResult(null);
    }
}
