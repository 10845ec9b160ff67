/*
 * Defence schedule that uses a start and an end minute instead of the inherited minutesOfDay,
 * which this class neither reads nor writes. It packs into five bytes: start high and low, end
 * high and low, then the repeat byte from repeatToByte. The same order is decoded by
 * parseBytesToTask and encoded by convertThisToBytes.
 */
package com.velravik.sdk.iotdevice.func.entity;

public class HubDefenceTimeTask extends AbstractTimeTask {
    public static final int BYTE_DATA_LENGTH = 2 + 2 + 1;
    protected int startMinutes;
    protected int endMinutes;

    /**获取开始任务的时间，以一天中的分钟为单位，比如15：05开始开启，则该值为905*/
    public int getStartMinutes() {
        return startMinutes;
    }

    /** 设置开始时间*/
    public void setStartMinutes(int startMinutes) {
        this.startMinutes = startMinutes;
    }

    /**获取结束任务的时间，以一天中的分钟为单位，比如15：24结束开启，则该值为924*/
    public int getEndMinutes() {
        return endMinutes;
    }
    /**设置结束时间*/
    public void setEndMinutes(int endMinutes) {
        this.endMinutes = endMinutes;
    }



    @Override
    public void parseBytesToTask(byte[] data) {
        if (data == null) {
            throw new NullPointerException("get null bytes");
        }

        // Any other length, including an empty array, is ignored and leaves every field as it was;
        // only null throws.
        if (data.length == BYTE_DATA_LENGTH) {
            handleByteStartTime(data[0], data[1]); // 解析第一和第二个字节，开始时间
            handleByteEndTime(data[2], data[3]); // 解析第三和第四个字节，结束时间
            handleByteRepeat(data[4]); // 解析第五个字节，包括是否启用以及星期
        }
    }


    private void handleByteEndTime(byte hour, byte minute) {
        int minutesOfDay = (hour << 8) & 0xFF00;
        minutesOfDay |= (minute) & 0x00FF;
        setEndMinutes(minutesOfDay);
    }

    protected void handleByteStartTime(byte hour, byte minute) {
        int minutesOfDay = (hour << 8) & 0xFF00;
        minutesOfDay |= (minute) & 0x00FF;
        setStartMinutes(minutesOfDay);
    }


    /**
     * 将本对象的属性转换成可以发送至云端的byte[]
     * @return 被转换的byte[]
     */
    @Override
    public byte[] convertThisToBytes() {
        // Each minute value is written big-endian in 16 bits, so 905 becomes 0x03, 0x89, and
        // anything above 65535 loses its upper bits.
        byte[] timeBytes = new byte[lengthOfData()];
        timeBytes[0] = (byte) ((startMinutes >> 8) & 0xFF); // 开始时间的高字节
        timeBytes[1] = (byte) (startMinutes & 0xFF); // 开始时间的低字节

        timeBytes[2] = (byte) ((endMinutes >> 8) & 0xFF); // 结束时间的高字节
        timeBytes[3] = (byte) (endMinutes & 0xFF); // 结束时间的低字节
        timeBytes[4] = repeatToByte(); // 对应任务的 星期
        return timeBytes;
    }

    @Override
    public int lengthOfData() {
        return BYTE_DATA_LENGTH;
    }

    /**复制一个对象*/
    public HubDefenceTimeTask copy() {
        // The new object gets the same weekdays list rather than a duplicate, so clearing it
        // through setExcuteOnce on one task empties the other's as well; minutesOfDay stays at
        // zero.
        HubDefenceTimeTask hubDefenceTimeTask = new HubDefenceTimeTask();
        hubDefenceTimeTask.setWeekdays(getWeekdays());
        hubDefenceTimeTask.setTaskEnable(isTaskEnable());
        hubDefenceTimeTask.setStartMinutes(getStartMinutes());
        hubDefenceTimeTask.setEndMinutes(getEndMinutes());
        return hubDefenceTimeTask;
    }

}
