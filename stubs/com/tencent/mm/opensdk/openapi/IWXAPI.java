// Stand-in for the WeChat OpenSDK (talks to the WeChat app, which is not here; not rebuilt).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** The app's link to WeChat. */
public interface IWXAPI {
    /** Sends a request to the WeChat app; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
