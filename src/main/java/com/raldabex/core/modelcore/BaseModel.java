package com.raldabex.core.modelcore;

/**
 * The backend's answer envelope: {code, message, data}; code 0 is success.
 */
public class BaseModel<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
