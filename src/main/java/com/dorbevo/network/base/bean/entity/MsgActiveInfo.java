/*
 * A message with an id, text, a status code and a url. It has a getter and a setter for each
 * field, so it can be filled by hand or by Gson and then read back.
 */
package com.dorbevo.network.base.bean.entity;

public class MsgActiveInfo {
    private int id;
    private String msg;
    private int status;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
