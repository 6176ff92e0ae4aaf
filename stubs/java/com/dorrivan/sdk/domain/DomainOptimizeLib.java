// Stand-in for the domain-picking library: tries each comma-separated URL on a worker thread and hands the first
// that answers over HTTP (else the first) to the listener on the main thread.
package com.dorrivan.sdk.domain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DomainOptimizeLib {

    private static final int TIMEOUT_MS = 3000;

    private final String[] urls;
    private final int tries;

    public DomainOptimizeLib(String urls, int tries) {
        this.urls = urls.split(",");
        this.tries = tries;
    }

    public void request(Context context, final DomainOptListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String chosen = pick();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOptDomain(chosen);
                    }
                });
            }
        }).start();
    }

    private String pick() {
        for (String url : urls) {
            for (int i = 0; i < tries; i++) {
                if (answers(url.trim())) {
                    return url.trim();
                }
            }
        }
        Log.d("DomainOptimizeLib", "no domain answered, using " + urls[0].trim());
        return urls[0].trim();
    }

    private static boolean answers(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.getResponseCode();
            return true;
        } catch (IOException | RuntimeException e) {
            Log.d("DomainOptimizeLib", url + " did not answer: " + e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
