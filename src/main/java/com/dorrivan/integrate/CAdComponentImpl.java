/*
 * Ad hook of DYBAdAdapter whose init keeps the given Activity in mActivity, the only state it
 * holds; the show methods take an Activity and a callback per ad kind.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.widget.Toast;

import com.dorrivan.integrate.adapter.DYBAdAdapter;
import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;

public class CAdComponentImpl extends DYBAdAdapter {
    /**
     * Null until init runs.
     */
    private Activity mActivity;
    private boolean isInited;

    public CAdComponentImpl(Activity activity) {
        super(activity);
    }

    private void showToast(Activity activity, final String resultMsg) {
        if(activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CAdComponentImpl.this.mActivity, resultMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @Override
    public void init(Activity activity, DybAdInitCallback callback) {
        // Overwrites any earlier value, so after repeated init calls mActivity holds the latest
        // activity.
        this.mActivity = activity;

    }

    @Override
    public void showVideoAd(Activity activity, DybVideoAdCallback callback) {

    }

    @Override
    public void showBannerAd(Activity activity, DybBannerAdCallback callback) {

    }

    @Override
    public void showInsertAd(Activity activity, DybInsertAdCallback callback) {

    }

}
