/*
 * Stand-in for the Weibo share SDK's multi message (com.sina.weibo.sdk.api, not served by any registry).
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
