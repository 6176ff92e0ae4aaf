/*
 * Keeps the Activity given at construction and, when init is called, passes it to the
 * DYBAdComponent singleton with a callback whose only action is a success log line.
 */
package com.dorrivan.integrate.plugin;

import android.app.Activity;

import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.manager.DYBAdComponent;
import com.dorrivan.integrate.util.LogUtil;

/**
 * 启动渠道的广告组件
 */
public class PluginManager {
    private Activity activity;

    public PluginManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing here stops repeated calls, so each one hands the same Activity to the component
     * again.
     */
    public void init() {
        DYBAdComponent.getInstance().init(activity, new DybAdInitCallback() {
            @Override
            public void onSuccess() {
                LogUtil.i("ad plugin init success");
            }
        });
    }
}
