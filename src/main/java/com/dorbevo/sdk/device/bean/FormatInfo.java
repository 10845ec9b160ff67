package com.dorbevo.sdk.device.bean;

//Number of 1 k data blocks in the current SD card, the number of remaining blocks that can be used, whether the formatting is successful, and the formatting progress
public class FormatInfo {
    /**
     * All sizes count 1 KB blocks, so 1048576 here means 1 GB.
     */
    int total;          //TF card size(Unit:KB)
    int free;           //TF card remaining space size(Unit:KB)
    /**
     * Only status 0x01 means the progress value is changing.
     */
    int formatStatus;   //formatting status:0x00-No format operation or format is completed, 0x01-formatting in progress, 0x02-formatting fails
    /**
     * Check for 0xFF (255) before showing this as a percentage.
     */
    int progress;       //formatting progress(Unit:%),0xFF means the values are invalid

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getFormatStatus() {
        return formatStatus;
    }

    public void setFormatStatus(int formatStatus) {
        this.formatStatus = formatStatus;
    }

    @Override
    public String toString() {
        return "[total:" + total +
                ", free:" + free +
                ", formatStatus: " + formatStatus +
                ", progress: " + progress +
                "]";
    }
}
