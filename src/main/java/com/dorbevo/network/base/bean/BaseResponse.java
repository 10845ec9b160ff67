package com.dorbevo.network.base.bean;

/**
 * Envelope of every reply of the Dorbevo server: code (see StateCode), msg and the payload in data.
 * A default instance has code 0, which is no StateCode, so callers read it as a failure.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    /**
     * Null whenever the reply carries no data, including the default instance; check code first.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
