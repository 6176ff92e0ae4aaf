/*
 * Queues Activity lifecycle events as Runnables until notifyActions replays them, in arrival
 * order, against SDKDYB's activity callback and then empties the queue. Each Runnable fetches the
 * listener when it runs, not when it is queued, so notifyActions must be called only after
 * getActivityCallback returns a listener.
 */
package com.dorrivan.integrate.util;

import android.os.Bundle;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.callback.IActivityListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道的生命周期回调设置之前到达的事件先排队，设置后按顺序补发
 */
public class LifecycleHelper {
    /**
     * Created lazily inside the synchronized getInstance, so threads racing on the first call
     * still share one instance.
     */
    private static LifecycleHelper instance;
    private final List<Runnable> actions = new ArrayList<>();

    private LifecycleHelper() {
    }

    public static synchronized LifecycleHelper getInstance() {
        if (instance == null) {
            instance = new LifecycleHelper();
        }
        return instance;
    }

    /**
     * Only onCreate, onStart, onResume, onPause and onStop are dispatched. Any other name is still
     * queued, and it is only logged when replayed.
     */
    public synchronized void addAction(final String action, final Bundle bundle) {
        actions.add(new Runnable() {
            @Override
            public void run() {
                IActivityListener listener = SDKDYB.getInstance().getActivityCallback();
                switch (action) {
                    case "onCreate":
                        listener.onCreate(bundle);
                        break;
                    case "onStart":
                        listener.onStart();
                        break;
                    case "onResume":
                        listener.onResume();
                        break;
                    case "onPause":
                        listener.onPause();
                        break;
                    case "onStop":
                        listener.onStop();
                        break;
                    default:
                        LogUtil.e("unknown lifecycle action " + action);
                        break;
                }
            }
        });
    }

    /**
     * Holds the same lock as addAction, so an event added from another thread during a replay
     * waits until the queue is cleared and then stays pending until the next call.
     */
    public synchronized void notifyActions() {
        for (Runnable action : actions) {
            action.run();
        }
        actions.clear();
    }
}
