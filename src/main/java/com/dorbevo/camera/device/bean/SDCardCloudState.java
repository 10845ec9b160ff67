package com.dorbevo.camera.device.bean;

/**
 * Mutable pair of flags saying whether cloud storage is switched on and whether an SD card is
 * present, given at construction and changeable through setters.
 */
public class SDCardCloudState {
    private boolean openCloud;//是否开启云存储
    private boolean haveSDCard;//是否有sd卡

    public SDCardCloudState(boolean openCloud, boolean haveSDCard) {
        this.openCloud = openCloud;
        this.haveSDCard = haveSDCard;
    }

    public boolean isOpenCloud() {
        return openCloud;
    }

    public void setOpenCloud(boolean openCloud) {
        this.openCloud = openCloud;
    }

    public boolean isHaveSDCard() {
        return haveSDCard;
    }

    public void setHaveSDCard(boolean haveSDCard) {
        this.haveSDCard = haveSDCard;
    }
}
