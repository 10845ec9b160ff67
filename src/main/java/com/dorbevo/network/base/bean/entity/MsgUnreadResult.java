/*
 * Reply payload of unread counts, filled by Gson and read only through getters. data stays null
 * when the reply leaves it out, so callers iterating it need a null check.
 */
package com.dorbevo.network.base.bean.entity;

import java.util.List;

/**
 * num: unread system messages; data: unread device messages per device uuid.
 */
public class MsgUnreadResult {
    private int num;
    private List<MsgUnreadItem> data;

    public int getNum() {
        return num;
    }

    public List<MsgUnreadItem> getData() {
        return data;
    }

    /**
     * One device's unread count, matched to the device by uuid.
     */
    public static class MsgUnreadItem {
        private String uuid;
        private int count;

        public String getUuid() {
            return uuid;
        }

        public int getCount() {
            return count;
        }
    }
}
