/*
 * Holds the verify_code value parsed from a sendVerifyCode reply, with a plain getter and setter.
 */
package com.raldabex.module.register_login.data.bean;

public class MsgCodeRes {

    String verify_code;

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
