// Stand-in for the WeChat Open SDK (base of requests sent to WeChat).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
