/*
 * Holds a system message's content, set through its only setter.
 */
package com.dorbevo.network.base.bean.entity;

public class MsgSysInfo {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
