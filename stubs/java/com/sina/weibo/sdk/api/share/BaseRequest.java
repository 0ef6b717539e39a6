/*
 * Stand-in for the Weibo share SDK's request base class (com.sina.weibo.sdk.api.share, not served by any registry).
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String transaction;
}
