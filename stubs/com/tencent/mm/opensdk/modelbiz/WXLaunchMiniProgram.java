// Stand-in for the WeChat OpenSDK (talks to the WeChat app, which is not here; not rebuilt).
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Opening a WeChat mini program. */
public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        /** The mini program's original id. */
        public String userName;
        /** 0 release, 1 test, 2 preview. */
        public int miniprogramType;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }

    public static class Resp extends BaseResp {
        /** What the mini program handed back to the app. */
        public String extMsg;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
