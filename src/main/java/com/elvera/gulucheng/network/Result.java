/*
 * Generic reply holding a numeric code, a message and a payload of type T, with getters only;
 * ResponseHandler reads the code before anyone uses the data.
 */
package com.elvera.gulucheng.network;

/**
 * Envelope of every backend reply: {"code":200,"message":"...","data":...}.
 */
public class Result<T> {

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
