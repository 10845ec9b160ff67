/*
 * Pairs page metadata with one page of BindDevice entries. Both fields start null, and the setters
 * store the given references as they are.
 */
package com.dorbevo.network.base.bean.entity;

import java.util.List;

public class BindDeviceResult {
    private PageInfo page_info;
    private List<BindDevice> data;

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public List<BindDevice> getData() {
        return data;
    }

    public void setData(List<BindDevice> data) {
        this.data = data;
    }
}
