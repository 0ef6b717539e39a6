/*
 * Stand-in for the Getui push SDK's pass-through message (com.igexin.sdk.message, not served by any registry):
 * carries the payload that PushManager.deliverPayload is handed.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
