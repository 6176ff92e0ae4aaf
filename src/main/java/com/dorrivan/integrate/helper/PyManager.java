/*
 * Asks the server which payment ways apply to an order: getPayWays posts the current user id, the
 * PayParams product id, money and order id, and the configured advChannel to api/payWays under
 * HttpUrl's base. The answer arrives on the HTTP worker thread and is turned into exactly one
 * Handler message, so the Handler's Looper decides which thread handles the result.
 */
package com.dorrivan.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询支付方式，结果交给Handler：what 0(arg1 1，obj为应答) 可用，1 应答不可用，2 网络失败
 */
public class PyManager {

    private static PyManager instance;

    private PyManager() {
    }

    public static PyManager getInstance() {
        if (instance == null) {
            instance = new PyManager();
        }
        return instance;
    }

    public void getPayWays(final Handler handler, PayParams params) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("productId", params.getProductId());
        map.put("money", params.getMoney());
        map.put("gameOrderId", params.getOrderId());
        map.put("channel", SDKDYB.getInstance().getSDKParams().getValue("advChannel"));
        HttpConnectionUtil.asyncConnect(HttpUrl.getInstance().getUrl() + "api/payWays", map, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String data, Object extData) {
                LogUtil.i("payWays complete:" + data);
                // Starts as what 1 so any unusable answer, including unparseable text or a missing
                // code, is still reported; e.g. {"code":200,"data":{}} becomes what 0 with the
                // JSON as obj, while {"code":200} alone stays 1.
                Message msg = handler.obtainMessage(1);
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.getInt("code") == 200 && json.optJSONObject("data") != null) {
                        msg.what = 0;
                        msg.arg1 = 1;
                        msg.obj = json;
                    }
                } catch (Exception e) {
                    LogUtil.e("payWays answer error:" + e);
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFault() {
                LogUtil.e("payWays fault");
                // Reached for network errors, timeouts and non-2xx statuses; the message carries
                // no obj.
                handler.sendEmptyMessage(2);
            }
        });
    }
}
