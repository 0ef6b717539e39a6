/*
 * Unchecked exception that carries a server error message or a decryption failure notice to RxJava
 * subscribers.
 */
package com.raldabex.core.modelcore;

/**
 * Api异常
 */
public class ApiException extends RuntimeException {
    public ApiException(String msg){
        super(msg);
    }
}
