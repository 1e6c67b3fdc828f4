/*
 * Schedules a token refresh four minutes after a refresh broadcast, skipping broadcasts that
 * arrive while one is already pending. The delayed handler message posts the token from SPUtils as
 * JSON and, on success, sends the received intent again with its action changed; an error response
 * is only logged.
 */
package com.cynelio.omipay.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenReceiver extends BroadcastReceiver {
    private String TAG="RefreshTokenReceiver";
/**
 * Static so every receiver instance shares it, letting a later onReceive check whether an earlier
 * message is still queued.
 */
private static Handler handler;
    @Override
    public void onReceive(final Context context, final Intent intent) {
        OkLogger.e(TAG,"接收到刷新token广播===");
        // Message 0 still queued means a refresh is pending, so this broadcast is dropped; once it
        // has fired, the next broadcast schedules another.
        if(handler!=null&&handler.hasMessages(0)){
            OkLogger.e("======该广播已存在=======");
            return;
        }
        // The handler binds to the looper of the thread calling onReceive.
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                //重新获取token
                String token = (String) SPUtils.get(context, "token", "");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", token);
                    OkLogger.e(TAG,"==获取到本地的token==" + "==刷新token请求====");
                    PostRequest<String> request = OkGo.<String>post("https://api.payment.example/merchant/refresh_token")
                            .tag(context);
                    request.upJson(jsonObject).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            OkLogger.e("====omipayon刷新token" + "Success==" + response.body());
                            //重新发送广播
                            intent.setAction("com.example.omipay");
                            // The original intent goes out again, extras included, under the new
                            // action.
                            context.sendBroadcast(intent);

                        }

                        @Override
                        public void onError(Response<String> response) {
                            OkLogger.e("====onError刷新token结果====" + response.body());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // 240000 ms is four minutes; what=0 is the value hasMessages checks.
        handler.sendEmptyMessageDelayed(0,240000);
    }
}
