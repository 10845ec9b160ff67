package com.dorbevo.network.base.bean.entity;

/**
 * Holds a share message's account, nickname, device, share_id and share_status. It has setters but
 * no getters; share_id is a number, while share_status is text.
 */
public class MsgInfo {
    private String account;
    private String nickname;
    private String device;
    private int share_id;
    private String share_status;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setShare_id(int share_id) {
        this.share_id = share_id;
    }

    public void setShare_status(String share_status) {
        this.share_status = share_status;
    }
}
