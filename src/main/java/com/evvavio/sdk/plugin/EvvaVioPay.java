/*
 * Routes a game's payment in one of two ways. If the platform reports no pay support, a simulated
 * dialog handles it. Otherwise it goes through an OrderTask, whose callback hands params to the
 * pay plugin. init must run first so that payPlugin is set.
 */
package com.evvavio.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evvavio.sdk.IPay;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.pay.OrderTask;

/**
 * SDK支付支持类
 */
public class EvvaVioPay {

    private static EvvaVioPay instance;

    /**
     * Set by init from PluginFactory type 2; the order callback in pay dereferences it, so init
     * must come before a real payment.
     */
    private IPay payPlugin;

    /**
     * 初始化PayPlugin
     */
    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
    }

    static public EvvaVioPay getInstance() {
        if (instance == null) {
            instance = new EvvaVioPay();
        }
        return instance;
    }

    /**
     * A null plugin gives false for every function name instead of throwing.
     */
    public boolean isSupport(String func) {
        return (payPlugin == null) ? false : payPlugin.isSupportMethod(func);
    }

    /**
     * [调用支付方法] The order id is fetched first; the plugin pays with it.
     */
    public void pay(YHPayParams data) {
        YHLogger.getInstance().t("pay方法被CP调用");

        // Without platform pay support, a dialog stands in for the payment: confirming reports
        // code 10, cancelling code 11.
        if (!YHSDK.getInstance().isPaySupport("pay")) {
            YHLogger.getInstance().t("-----------模拟pay()-----------");
            // The dialog is built on YHSDK's current context, so that context must be an Activity
            // and this must run on the UI thread.
            AlertDialog.Builder builder = new AlertDialog.Builder(YHSDK.getInstance().getContext());
            builder.setTitle("支付");
            builder.setMessage("模拟支付：" + data.getProductName() + "，金额：" + data.getPrice());
            // Not cancelable, so the back key cannot close it without a result; each button
            // reports exactly one result and then dismisses.
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    YHSDK.getInstance().onResult(10, "模拟支付成功");
                    dialog.dismiss();
                }
            });
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    YHSDK.getInstance().onResult(11, "模拟支付取消");
                    dialog.dismiss();
                }
            });
            builder.show();
            return;
        }
        YHLogger.getInstance().i("-----------EvvaVioPay pay()-----------");
        // A new OrderTask for each payment. The plugin is called only from the onPay callback,
        // never directly here, so whatever OrderTask does before it calls back completes first.
        OrderTask orderTask = new OrderTask();
        orderTask.setOnPays(new OrderTask.OnPay() {
            @Override
            public void onPay(YHPayParams yhPayParams) {
                // Pays with the params OrderTask passes back, not with the data given to pay.
                payPlugin.pay(yhPayParams);
            }
        });
        orderTask.execute(data);
    }
}
