// Stand-in for the WeChat SDK's sign-in request and its answer (type 1).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    /**
     * Unlike the WeChat SDK's SendAuth.Req, which reports its own type and checks its arguments
     * before it is sent, this stub only holds scope and state.
     */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public static final int TYPE = 1;
        public String code;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
