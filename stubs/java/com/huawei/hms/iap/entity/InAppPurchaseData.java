// Stand-in for the phone billing service's purchase data, read from its JSON text ("purchaseState": 0 is paid).
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {

    public static final class PurchaseState {
        public static final int PURCHASED = 0;
    }

    private final int purchaseState;

    public InAppPurchaseData(String json) throws JSONException {
        // Only purchaseState is read; every other field is dropped.
        purchaseState = new JSONObject(json).optInt("purchaseState", -1);
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
