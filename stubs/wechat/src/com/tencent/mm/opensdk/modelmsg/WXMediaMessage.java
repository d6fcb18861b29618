// Stand-in for the WeChat SDK's shared message: a web page with title, description and thumbnail.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
