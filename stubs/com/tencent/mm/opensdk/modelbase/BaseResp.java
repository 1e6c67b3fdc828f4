// Stand-in for the WeChat OpenSDK (talks to the WeChat app, which is not here; not rebuilt).
package com.tencent.mm.opensdk.modelbase;

/** A response from the WeChat app. */
public abstract class BaseResp {
    public abstract int getType();
}
