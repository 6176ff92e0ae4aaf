// Stand-in for the phone game service's anti-addiction callback: called when a minor's play time is over.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
