// Stand-in for the phone game service's floating button: nothing is drawn, showing and hiding are logged.
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

public class BuoyClient {

    public void showFloatWindow() {
        Log.d(HuaweiIdAuthManager.TAG, "float window shown");
    }

    public void hideFloatWindow() {
        Log.d(HuaweiIdAuthManager.TAG, "float window hidden");
    }
}
