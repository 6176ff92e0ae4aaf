// Stand-in for the phone billing service's owned products, data and signatures paired by index.
package com.huawei.hms.iap.entity;

import java.util.List;

public class OwnedPurchasesResult {

    private final List<String> inAppPurchaseDataList;
    private final List<String> inAppSignature;
    private final String continuationToken;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList, List<String> inAppSignature, String continuationToken) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
        this.inAppSignature = inAppSignature;
        this.continuationToken = continuationToken;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    @Override
    public String toString() {
        return "OwnedPurchasesResult{" + inAppPurchaseDataList.size() + " owned}";
    }
}
