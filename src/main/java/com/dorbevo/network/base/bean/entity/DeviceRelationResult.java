package com.dorbevo.network.base.bean.entity;

import java.util.List;

/**
 * One page of the accounts a device is bound to (owner and those it is shared with); the field
 * names follow the server's JSON keys.
 */
public class DeviceRelationResult {
    /**
     * Compare current_page with total_page to tell whether more pages remain.
     */
    private PageInfo page_info;
    /**
     * Null when the reply has no data key; CollectionUtil.safeFor allows iterating it anyway.
     */
    private List<Relation> data;

    public PageInfo getPage_info() {
        return page_info;
    }

    public List<Relation> getData() {
        return data;
    }

    public static class Relation {
        private int id;
        private String account;
        /**
         * 1 for the owner, else the device is shared with this account.
         */
        private int bind_type;

        public int getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public int getBind_type() {
            return bind_type;
        }
    }
}
