/*
 * Describes one user a device is shared with: user id, userAcc, userLikeName, photo path, share
 * time and an isConfirm value.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

public class SharedUserInfo {
    /**
     * isConfirm is an int, not a boolean, so any number is stored; which values it may take is not
     * fixed here.
     */
    private int isConfirm;

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }
    private String photoPath;

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
    private long shareTime;

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
    private String userLikeName;

    public void setUserLikeName(String userLikeName) {
        this.userLikeName = userLikeName;
    }
    private String userAcc;

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }
}
