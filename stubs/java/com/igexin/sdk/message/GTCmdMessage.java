/*
 * Stand-in for the Getui push SDK's command-result message (com.igexin.sdk.message, not served by any registry).
 * The app only names the type; the stand-in never sends one.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
