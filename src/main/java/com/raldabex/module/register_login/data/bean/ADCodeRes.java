package com.raldabex.module.register_login.data.bean;

/**
 * One entry of the AppstartIndex/GetAppStartPage reply (start-page ads). The app reads none of its
 * fields, so it declares none; the list is only passed on.
 */
public class ADCodeRes {
}
