/*
 * Ties a shared user's account, alias and head icon to the list of device ids shared with them;
 * only the account and the device list can be read back.
 */
package com.velravik.sdk.platform.entity.v5;

import java.util.List;

public class DeviceSharedUserInfo {
    private String userAccount;
    private String userAlias;
    private String headIconUrl;
    private List<String> deviceIdList;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here.
     */
    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

}
