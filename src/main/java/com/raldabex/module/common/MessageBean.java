/*
 * Carries one pushed message with field names written in snake_case, matching the JSON keys that
 * Gson would bind by name. The payload is kept as an unparsed JsonElement, so this class does not
 * fix its structure.
 */
package com.raldabex.module.common;

import com.google.gson.JsonElement;

public class MessageBean {

    private String notification_id;
    private JsonElement interface_data;
    private String interface_type_id;

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getInterface_type_id() {
        return interface_type_id;
    }

    public void setInterface_type_id(String interface_type_id) {
        this.interface_type_id = interface_type_id;
    }

    public JsonElement getInterface_data() {
        return interface_data;
    }

    public void setInterface_data(JsonElement interface_data) {
        this.interface_data = interface_data;
    }

}
