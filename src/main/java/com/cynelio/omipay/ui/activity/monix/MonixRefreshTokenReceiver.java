/*
 * On each accepted broadcast, waits 300000 ms (five minutes) and then posts the stored
 * "token_MONIX" to a token renewal endpoint. On success it sends the received intent again with
 * action "com.cynelio.monix". A static Handler holds the delayed message 0. A broadcast that
 * arrives while that message is still queued is dropped, so repeated broadcasts do not stack
 * further requests.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.utils.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 刷新token的广播接收器
 */
public class MonixRefreshTokenReceiver extends BroadcastReceiver {
    /**
     * Each broadcast schedules one token-renewal request after a delay. When that request
     * succeeds, the received intent is sent again under action "com.cynelio.monix".
     */
    private String TAG = "MonixRefreshTokenReceiver";
    /**
     * Static so that the pending-message check works across receiver instances. Each accepted
     * broadcast replaces it with a new Handler.
     */
    private static Handler handler;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        OkLogger.e(TAG, "Monix接收到刷新token广播===");
        // Message 0 still queued means a renewal is already waiting, so this broadcast is ignored.
        if (handler != null) {
            if (handler.hasMessages(0)) {
                OkLogger.e("======该广播已存在=======");
                return;
            }
        }
        // Without a Looper argument the Handler binds to the thread running onReceive, and the
        // callback later runs on that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                //1.获取本地存储的
                String token_MONIX = (String) SPUtils.get(context, "token_MONIX", "");
                Map<String, String> paramsms = new HashMap<String, String>();
                paramsms.put("token", token_MONIX);
                String json = new Gson().toJson(paramsms);
                OkLogger.e(TAG, "==Monix刷新token请求==");
                OkHttpUtils.get()
                        .post("https://g.payapp.example/payapp/api/GroupUser/ProLongToken", json, new RawResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, String response) {
                                OkLogger.e("====Monix刷新tokenonSuccess结果====" + response);
                                // Any onSuccess re-sends the same intent object with its action
                                // changed. The response body is not checked.
                                intent.setAction("com.cynelio.monix");
                                context.sendBroadcast(intent);
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                // Failures are only logged, and no new attempt is scheduled.
                                OkLogger.e("====onError刷新token结果====" + error_msg);
                            }
                        });
                // Returning false lets Handler.handleMessage also run, and this Handler does not
                // override it.
                return false;
            }
        });
        handler.sendEmptyMessageDelayed(0, 300000);
    }
}
