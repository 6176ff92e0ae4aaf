/*
 * Lists the Activity events a plugin can receive, named after the matching Activity methods.
 * onCreate takes no Bundle, and onKeyDown is the only event that returns a result.
 */
package com.evvavio.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * YHSDK转发给插件的Activity生命周期事件
 */
public interface IActivityCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent newIntent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
