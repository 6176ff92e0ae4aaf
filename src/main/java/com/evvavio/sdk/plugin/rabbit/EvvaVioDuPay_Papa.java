/*
 * Lazily created singleton that opens a pay page URL with an ACTION_VIEW intent from YHSDK's
 * current context, so the result returns to that activity's onActivityResult under the given
 * request code.
 */
package com.evvavio.sdk.plugin.rabbit;

import android.content.Intent;
import android.net.Uri;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;

/**
 * Page payment: the order's pay page is opened for a result.
 */
public class EvvaVioDuPay_Papa {

    private static EvvaVioDuPay_Papa instance;

    public static EvvaVioDuPay_Papa getInstance() {
        if (instance == null) {
            instance = new EvvaVioDuPay_Papa();
        }
        return instance;
    }

    /**
     * @param payInfo the pay page URL of the order
     */
    public void initPay(String payInfo, int requestCode) {
        YHLogger.getInstance().i("initPay:" + payInfo);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo));
        // A null payInfo throws in Uri.parse; if no activity handles the intent,
        // startActivityForResult throws ActivityNotFoundException.
        YHSDK.getInstance().getContext().startActivityForResult(intent, requestCode);
    }
}
