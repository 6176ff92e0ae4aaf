// Stand-in for the phone billing service: the checkout is an intent started for a result and answers unpaid
// (code 60000, nothing owned) unless a test's own call to setPaidPurchase gave a paid purchase; while that
// purchase stays owned (nothing consumes it), a further checkout answers "already owned" (60051).
package com.huawei.hms.iap;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import java.util.ArrayList;
import java.util.List;

public class IapClient {

    public static final String ACTION_CHECKOUT = "com.huawei.hms.iap.CHECKOUT";
    private static final int ORDER_STATE_CANCEL = 60000;
    private static final int ORDER_PRODUCT_OWNED = 60051;

    public static final class PriceType {
        public static final int IN_APP_CONSUMABLE = 0;
    }

    private static String paidData;
    private static String paidSignature;
    private static boolean paidNext;

    /** For tests only: the next checkout is paid with this data and signature, and it stays owned; (null, null) clears it. */
    public static void setPaidPurchase(String purchaseData, String signature) {
        paidData = purchaseData;
        paidSignature = signature;
        paidNext = purchaseData != null;
    }

    /**
     * Always ready here, unlike the real service, which fails when no account is signed in.
     */
    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.forResult(new IsEnvReadyResult());
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent checkout = new Intent(ACTION_CHECKOUT)
                .putExtra("productId", req.getProductId())
                .putExtra("priceType", req.getPriceType())
                .putExtra("developerPayload", req.getDeveloperPayload());
        Log.d(HuaweiIdAuthManager.TAG, "checkout for " + req.getProductId() + ", payload " + req.getDeveloperPayload());
        return Task.forResult(new PurchaseIntentResult(new Status(0, "success", checkout)));
    }

    /**
     * The intent is ignored; the result comes only from the state that setPaidPurchase set.
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (!paidNext) {
            return new PurchaseResultInfo(paidData != null ? ORDER_PRODUCT_OWNED : ORDER_STATE_CANCEL, null, null);
        }
        paidNext = false;
        return new PurchaseResultInfo(0, paidData, paidSignature);
    }

    /**
     * The request is ignored and there is no paging: at most one purchase and never a continuation
     * token.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        if (paidData != null) {
            data.add(paidData);
            signatures.add(paidSignature);
        }
        return Task.forResult(new OwnedPurchasesResult(data, signatures, null));
    }
}
