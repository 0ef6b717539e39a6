/*
 * Stand-in for the Weibo share SDK's Utility (com.sina.weibo.sdk.utils, not served by any registry).
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A fresh unique id (32 hex characters). */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
