package com.tortebex.bean;

/**
 * Envelope of every server answer: code 200 is success, msg the server's message, data the
 * payload.
 */
public class BaseInfo<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
