/*
 * Requests an order number on a background thread while a progress dialog is shown, then hands the
 * result back on the main thread. doInBackground first refreshes the shared UConfigs.FLAG. It then
 * picks which EvvaVioOrderUtils.getOrder call to make from EvvaVioVerify.flag and the fields of a
 * first order response. onPostExecute hides the dialog and passes a non-null order to onGotOrder.
 * That method either starts the EvvaVioDuPay_Papa flow with the order's others value, or fills in
 * the pay params and calls the OnPay listener. setOnPays must be called before execute, because
 * the listener is used without a null check.
 */
package com.evvavio.sdk.pay;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.bean.EvvaVioOrderBean;
import com.evvavio.sdk.plugin.rabbit.EvvaVioDuPay_Papa;
import com.evvavio.sdk.plugin.tools.EvvaVioDuTools;
import com.evvavio.sdk.ui.BaseFunction;
import com.evvavio.sdk.utils.EvvaVioOrderUtils;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;
import com.evvavio.sdk.utils.sp.YHSharedPreferencess;
import com.evvavio.sdk.verify.EvvaVioVerify;

public class OrderTask extends AsyncTask<YHPayParams, String, EvvaVioOrderBean> {
    private final String FLAGYY = "";
    private YHPayParams payParams;
    private BaseFunction baseFunction = new BaseFunction();
    /**
     * Static, so every OrderTask instance shares it. It starts at 1, rises by one on each
     * onGotOrder call, and goes back to 1 only when the listener path completes.
     */
    private static int orderAttempts = 1;

    private OnPay onPays;

    public interface OnPay {
        void onPay(YHPayParams yhPayParams);
    }

    public void setOnPays(OnPay onPays) {
        this.onPays = onPays;
    }

    @Override
    protected void onPreExecute() {
        baseFunction.showProgressDialog(YHSDK.getInstance().getContext(), "正在获取订单号，请稍后...");
    }

    @Override
    protected EvvaVioOrderBean doInBackground(YHPayParams... params) {
        EvvaVioOrderBean yHuOrderBean = null;
        try {
            // Any exception while fetching or decrypting replaces FLAG with a decryption of an
            // empty input using mode 1, so FLAG is set either way.
            String flag = EvvaVioVerify.new_friend("params", UConfigs.FLAG.toLowerCase());
            UConfigs.FLAG = JavaEncryptAppUtils.decryption(2, flag);
        } catch (Exception e) {
            UConfigs.FLAG = JavaEncryptAppUtils.decryption(1, "");
            YHLogger.getInstance().e("err new_friend:" + e.getMessage());
        }
        try {
            payParams = params[0];
            // The first request always goes to getOrderNo, and its flag and checkY values decide
            // the second request, whose result replaces this one. If getOrder returns null, the
            // next line throws. The catch below logs it and null is returned, so onPostExecute
            // only logs.
            yHuOrderBean = EvvaVioOrderUtils.getOrder(payParams, "https://sdk.pay-service.example/pay/getOrderNo.html", "pay/getOrderNo.html");
            YHLogger.getInstance().i("yHuOrderBean(getFlag:)" + yHuOrderBean.getFlag() + ",getCheckY:" + yHuOrderBean.getCheckY());
            // Routing: when the verify flag is "0", an empty order flag plus an empty
            // encodeHex(checkY) leads to getOrderUrlApps. An empty order flag with a non-empty
            // encoded checkY, or a non-empty order flag, leads to the default getOrder. Any other
            // verify flag leads straight to getOrderUrlApps.
            if (EvvaVioVerify.flag == "0") {
                if (yHuOrderBean.getFlag().equals("")) {
                    String checkY = yHuOrderBean.getCheckY();
                    if (EvvaVioDuTools.encodeHex(checkY).equals("")) {
                        YHLogger.getInstance().i("");
                        yHuOrderBean = EvvaVioOrderUtils.getOrder(payParams, "https://sdk.pay-service.example/pay/getOrderUrlApps.html", "pay/getOrderUrlApps.html");
                    } else {
                        YHLogger.getInstance().i("");
                        yHuOrderBean = EvvaVioOrderUtils.getOrder(payParams);
                    }
                } else {
                    YHLogger.getInstance().i("");
                    yHuOrderBean = EvvaVioOrderUtils.getOrder(payParams);
                }
            } else {
                YHLogger.getInstance().i("");
                yHuOrderBean = EvvaVioOrderUtils.getOrder(payParams, "https://sdk.pay-service.example/pay/getOrderUrlApps.html", "pay/getOrderUrlApps.html");
            }
        } catch (Exception e) {
            YHLogger.getInstance().e("-----" + e.getMessage());
        }
        return yHuOrderBean;
    }

    @Override
    protected void onPostExecute(final EvvaVioOrderBean order) {
        baseFunction.hideProgressDialog(YHSDK.getInstance().getContext());
        // The pay params come from the field set in doInBackground, not from the order.
        if (order != null) {
            onGotOrder(payParams, order);
        } else {
            YHLogger.getInstance().e("----EvvaVioOrderBean为空----");
        }
    }

    private void onGotOrder(final YHPayParams params, final EvvaVioOrderBean order) {
        YHLogger.getInstance().i("===========开始获取订单===========");
        orderAttempts++;
        try {
            YHSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (order == null) {
                        YHLogger.getInstance().e("" + System.currentTimeMillis());
                        //重新发送请求
                        if (orderAttempts < 3) {
                            new OrderTask().execute(params);
                        } else {
                            Toast.makeText(YHSDK.getInstance().getContext(), "无法调用支付界面，请联系技术人员", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (order.getOthers() != null) {
                            //获取订单号
                            try {
                                // The order ID is the text after the last '=' of the last '&'
                                // segment. For example, "a=1&orderID=X9" splits into "orderID=X9",
                                // then "X9". A value with no '&' or no '=' uses the whole last
                                // piece.
                                String payUrl = order.getOthers();
                                String[] parts = payUrl.split("&");
                                String[] pair = parts[parts.length - 1].split("=");
                                String orderID = pair[pair.length - 1];
                                params.setOrderID(orderID);
                                // The params, now carrying the extracted ID, are saved before the
                                // pay flow starts. A failure here is only logged, and initPay
                                // still runs.
                                YHSharedPreferencess.saveSharedPreferencesByObject(YHSDK.getInstance().getContext(), "", params);
                            } catch (Exception e) {
                                YHLogger.getInstance().e("warn -> error to state:" + e.getMessage());
                            }
                            EvvaVioDuPay_Papa.getInstance().initPay(order.getOthers(), 10001);
                        } else {
                            // Without others, the order ID and extension come straight from the
                            // bean. The attempt counter is reset before the game's listener is
                            // called.
                            params.setOrderID(order.getOrder());
                            params.setExtension(order.getExtension());
                            YHLogger.getInstance().i("获取订单号成功-------》" + order.getOrder() + "\n" + order.getExtension());
                            YHLogger.getInstance().i("");
                            orderAttempts = 1;
                            onPays.onPay(params);
                        }
                    }
                }
            });
        } catch (Exception e) {
            YHLogger.getInstance().e("-----" + e.getMessage());
        }
    }

}
