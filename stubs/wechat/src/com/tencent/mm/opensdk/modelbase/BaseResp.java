// Stand-in for the WeChat SDK's response base class (errCode 0 = done).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
