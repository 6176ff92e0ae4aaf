// Stand-in for the phone billing service's answer that billing can be used.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
