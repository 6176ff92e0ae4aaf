// Stand-in for the phone's app-update service: the installed version is always the newest.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {

    /** Status of a check that found no newer version. */
    public static final int NO_UPGRADE = 3;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        // Reports no newer version at once, never asking the store.
        callBack.onUpdateInfo(new Intent().putExtra("status", NO_UPGRADE).putExtra("failreason", "no update"));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.d(HuaweiIdAuthManager.TAG, "update dialog for " + info);
    }
}
