/*
 * Generic response envelope with a numeric code, a message and a data payload of type T; it has
 * getters only.
 */
package com.gardetec.creditassistant.entity;

/**
 * 接口统一返回结果：code 0 成功，401 登录过期
 */
public class InvokeResult<T> {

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
