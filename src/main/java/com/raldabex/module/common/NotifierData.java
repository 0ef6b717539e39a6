/*
 * Groups the text, title, id and launch Intent for one notification into a single object, exposed
 * as public fields and filled in one constructor call.
 */
package com.raldabex.module.common;

import android.content.Intent;

public class NotifierData {
    public String notifyText = null;
    public String contentTitle = null;
    public int notifyID = 0;
    public Intent launchIntent = null;

    public NotifierData(String notifyText, String contentTitle, int notifyID, Intent launchIntent) {
        this.notifyText = notifyText;
        this.contentTitle = contentTitle;
        this.notifyID = notifyID;
        this.launchIntent = launchIntent;
    }

}
