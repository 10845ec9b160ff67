/*
 * Holds an order message's user id, device, order_id and pack_name. It has setters only, with no
 * getters.
 */
package com.dorbevo.network.base.bean.entity;

public class MsgOrderInfo {
    private int uid;
    private String device;
    private String order_id;
    private String pack_name;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }
}
