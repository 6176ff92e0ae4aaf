/*
 * Shows a non-cancellable update dialog whose single button first downloads the new package
 * through UpdateApkIntentService and then installs it. startFragment builds the dialog and a
 * Handler on the main looper, and passes that Handler to the service, so progress, size and
 * completion messages change the dialog on the UI thread. The button's tag is the state the steps
 * share: null means nothing has been downloaded yet, and a path means the next click installs
 * instead of downloading again.
 */
package com.dorrivan.integrate.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.dorrivan.integrate.util.LogUtil;

import java.io.File;

/**
 * 强制更新对话框：下载新版本并提供安装
 */
public class UpdateDlgFragment {

    public static void startFragment(final Activity activity, final String url, final String content) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("发现新版本")
                .setMessage(content).setCancelable(false)
                .setPositiveButton("立即更新", null).create();
        dialog.show();
        // getButton returns the button only once show() has built the views, and replacing its
        // click listener below keeps the dialog open when the button is pressed.
        final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // arg1 is printed with an M after it, with no unit conversion, so arg1 12 shows
                // 12M.
                if (msg.what == 1001) {
                    dialog.setMessage("安装包大小：" + msg.arg1 + "M");
                } else if (msg.what == 1000) {
                    String path = (String) msg.obj;
                    if (TextUtils.isEmpty(path)) {
                        dialog.setMessage("下载失败，请重试");
                        button.setText("重新下载");
                        button.setEnabled(true);
                    } else {
                        dialog.setMessage("下载完成");
                        button.setText("安装");
                        button.setEnabled(true);
                        button.setTag(path);
                        install(activity, path);
                    }
                } else if (msg.what >= 0 && msg.what <= 100) {
                    button.setText("下载中 " + msg.what + "%");
                }
            }
        };
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored path means the download already finished, so later clicks only retry
                // the install.
                if (button.getTag() != null) {
                    install(activity, (String) button.getTag());
                    return;
                }
                // Disabling the button keeps a second download from starting until a 1000 message
                // re-enables it.
                button.setEnabled(false);
                button.setText("下载中 0%");
                UpdateApkIntentService.startService(activity, url, handler);
            }
        });
    }

    /**
     * Opens the file with the package-archive MIME type in a new task. Any exception thrown while
     * starting the activity is logged and swallowed, and the button stays enabled so the user can
     * retry.
     */
    private static void install(Activity activity, String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("install apk error:" + e);
        }
    }
}
