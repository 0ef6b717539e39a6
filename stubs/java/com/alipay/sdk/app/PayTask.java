/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served by any registry): a billing stand-in. It
 * takes no payment and answers UNPAID: "resultStatus={6001};memo={...};result={}" (6001 is not a success status).
 * Only a test's own call of setAnswerPaidForTests(true) makes it answer paid (status 9000); nothing in the app or
 * the start calls it. The last order string is kept in lastOrderInfo for tests to read.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static volatile String lastOrderInfo;
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setAnswerPaidForTests(boolean paid) {
        answerPaid = paid;
    }

    public String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={paid by the test stand-in}";
        }
        return "resultStatus={6001};memo={not paid: billing stand-in};result={}";
    }
}
