/*
 * Data holder for one merged-message summary, filled field by field in
 * GetMergedDevMsgAbstractResult; isSelected is a separate flag that callers toggle.
 */
package com.velravik.sdk.dynamic;

import java.util.Arrays;

public class DynamicAbstract {
    public String deviceId; // 设备id
    public String mergeId; // 合并id（第一条消息id）
    public int[] msgType; // 对应所有msg中的msgType
    public long mergeTime; // 合并消息的时间
    public int msgCount; // 合并消息数量
    public boolean hasAtt; // 是否有附件
    public String attPath; // 附件url
    public boolean hasRecord; // 是否有录像
    public String recordPath; // 录像url
    /**
     * GetMergedDevMsgAbstractResult fills this from the response's time_len value.
     */
    public long offset; // 录像开始时间
    public int chanNo; // 通道号

    /**
     * Never set from a response; it starts false and changes only through setSelected or direct
     * field writes.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * msgType is printed element by element with Arrays.toString, and isSelected is left out.
     */
    @Override
    public String toString() {
        return "DynamicAbstract{" +
                "deviceId='" + deviceId + '\'' +
                ", mergeId='" + mergeId + '\'' +
                ", msgType=" + Arrays.toString(msgType) +
                ", mergeTime=" + mergeTime +
                ", msgCount=" + msgCount +
                ", hasAtt=" + hasAtt +
                ", attPath='" + attPath + '\'' +
                ", hasRecord=" + hasRecord +
                ", recordPath='" + recordPath + '\'' +
                ", offset=" + offset +
                ", chanNo=" + chanNo +
                '}';
    }
}
