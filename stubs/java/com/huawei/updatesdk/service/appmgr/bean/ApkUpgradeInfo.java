// Stand-in for the phone update service's description of a newer version (the update stand-in never offers one).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
