// Stand-in for the phone game service's start: it always starts; the players here are adults, so the anti-addiction callback is kept and never called.
package com.huawei.hms.jos;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

public class JosAppsClient {

    /**
     * The params are ignored; the start always succeeds.
     */
    public Task<Void> init(AppParams params) {
        Log.d(HuaweiIdAuthManager.TAG, "game service started");
        return Task.forResult(null);
    }
}
