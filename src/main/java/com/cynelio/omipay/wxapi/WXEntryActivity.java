/*
 * Receives WeChat SDK callbacks. Incoming requests are ignored. Each response is logged, and a
 * response that answers a mini-program launch is cast so the extra message the mini program passed
 * back can be read.
 */
package com.cynelio.omipay.wxapi;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.okgo.utils.OkLogger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 微信返回结果的回调
     */
    @Override
    public void onResp(BaseResp baseResp) {
        OkLogger.e(TAG, "===onResp=");
        int type = baseResp.getType();
        // The type check is what makes the cast below valid; every other response type falls
        // through untouched.
        if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData =launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
        }
    }
}
