/*
 * Wraps an AlertDialog.Builder so callers chain setMsg and setPositiveButtons and then call shows.
 */
package com.evvavio.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A notice dialog built in steps: message, positive button, then shows().
 */
public class GameToast {

    private AlertDialog.Builder builder;

    public GameToast(Activity context) {
        builder = new AlertDialog.Builder(context);
    }

    public GameToast setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public GameToast setPositiveButtons(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton("确定", listener);
        return this;
    }

    public void shows() {
        // AlertDialog.Builder.show creates a new dialog each time, so calling shows twice displays
        // two dialogs.
        builder.show();
    }
}
