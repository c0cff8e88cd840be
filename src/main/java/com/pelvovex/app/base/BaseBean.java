package com.pelvovex.app.base;

/**
 * The server's reply: state "200" means success and data holds the payload; any other state comes
 * with a message in msg.
 */
public class BaseBean<T> {

    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
