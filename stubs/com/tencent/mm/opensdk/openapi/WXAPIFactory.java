// Stand-in for the WeChat OpenSDK (talks to the WeChat app, which is not here; not rebuilt).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Makes the IWXAPI; with no WeChat app installed here, every request fails to send. */
public class WXAPIFactory {
    private static final String TAG = "WXAPIFactory";

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                Log.w(TAG, "WeChat is not installed; request type " + req.getType() + " for " + appId + " not sent");
                return false;
            }
        };
    }
}
