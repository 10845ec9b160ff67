/*
 * Mirrors BindDeviceResult field for field but holds DeviceMessage entries. The getter returns the
 * stored list itself, so a caller's changes to it show up here.
 */
package com.dorbevo.network.base.bean.entity;

import java.util.List;

public class DeviceMessageResult {
    private PageInfo page_info;
    private List<DeviceMessage> data;

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public List<DeviceMessage> getData() {
        return data;
    }

    public void setData(List<DeviceMessage> data) {
        this.data = data;
    }
}
