/*
 * Holds the schedule part shared by device timer tasks (a weekday list, a minute of day and an
 * enable flag), plus the byte helpers that subclasses use to move it to and from a packed byte[].
 * A subclass's parseBytesToTask passes its bytes to handleByteTime and handleByteRepeat. Its
 * convertThisToBytes writes the time itself and calls repeatToByte, so both directions must keep
 * the same bit layout.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTimeTask implements Serializable{

    protected List<Weekday> weekdays = new ArrayList<>();
    /** 任务执行时间， 一天中的第几分钟 */
    protected int minutesOfDay;
    protected boolean taskEnable;


    public List<Weekday> getWeekdays() {
        return weekdays;
    }

    /**
     * 本方法不对 weekdays 进行 null 指针检查， 需要使用者自己检查是否为 null.
     */
    public void setWeekdays(List<Weekday> weekdays) {
        this.weekdays = weekdays;
    }

    public int getMinutesOfDay() {
        return minutesOfDay;
    }

    public void setMinutesOfDay(int minutesOfDay) {
        this.minutesOfDay = minutesOfDay;
    }

    public boolean isExcuteOnce() {
        return Weekday.isOnce(weekdays);
    }


    /**
     * Only true has an effect, and it empties the current list in place, so any other object
     * holding the same list sees it emptied too; false leaves weekdays unchanged.
     */
    public void setExcuteOnce(boolean excuteOnce) {
        if (excuteOnce) {
            // 一次性任务的weekdays为空
            if (weekdays != null) {
                weekdays.clear();
            }
        }
    }

    public boolean isTaskEnable() {
        return taskEnable;
    }

    public void setTaskEnable(boolean taskEnable) {
        this.taskEnable = taskEnable;
    }


    /* 字节转换相关操作 */

    /**
     * 将存储数据包中的任务的byte[]转换成任务的实体类
     * @param data 存储数据包中的任务的byte[]， size 必须与 {@link #lengthOfData()} 一致才会进行解析
     */
    public abstract void parseBytesToTask(byte[] data);

    /**
     * 返回存储数据包中的任务需要占用的字节数.
     * @return 存储数据包中的任务需要占用的字节数.
     */
    public abstract int lengthOfData();

    /**
     * 将本对象的 属性 转换成可以发送至云端的 byte[]
     * @return 被转换属性值的 byte[]
     */
    public abstract byte[] convertThisToBytes();


    /**
     * 处理星期重复， 解析重复字节，包括是否启用以及星期
     * @param repeatByte 重复的字节
     */
    protected void handleByteRepeat(byte repeatByte) {
        // Bit 0 is the enable flag, and bits 1 to 7 are tested in turn; bit i adds
        // Weekday.getWeekday(i) when that is non-null, so a byte of 0x07 enables the task and adds
        // the days for i=1 and i=2.
        boolean enable;
        enable = (repeatByte & 0x01) != 0; // 第一位，是否启用
        setTaskEnable(enable);
        List<Weekday> weekdays = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            Weekday weekday = Weekday.getWeekday(i); // 解析执行日期
            if (weekday != null) {
                if ((repeatByte & (0x01 << i)) != 0) {
                    weekdays.add(weekday);
                }
            }
        }
        setWeekdays(weekdays);
    }


    /**将任务时间的高字节和低字节转换成一天中的分钟数
     * @param hourOfDay 高字节
     * @param minuteOfHour 低字节
     */
    protected void handleByteTime(byte hourOfDay, byte minuteOfHour){
        // The two bytes form a big-endian minute count, not an hour and a minute, and the masks
        // undo sign extension: 0x03 and 0x89 give 0x0389 = 905, which is 15:05.
        int hourMinutes = (hourOfDay << 8) & 0xFF00;
        int minutes = minuteOfHour & 0xFF;
        setMinutesOfDay(hourMinutes | minutes);
    }



    /**
     * 将是否启用和重复的星期转换成一个byte
     */
    protected byte repeatToByte(){
        byte repeatByte = 0x00;
        if (isTaskEnable()) {
            repeatByte = 0x01;
        }
        if (isExcuteOnce()) {
            // 一次性的
        } else {
            // Each weekday sets the bit numbered by its getDayValue, which must match the index
            // handleByteRepeat tests, or the days shift on a round trip.
            for(Weekday weekday : weekdays){
                repeatByte |= 0x01 << weekday.getDayValue();
            }
        }
        return repeatByte;
    }


    @Override
    public String toString() {
        return "AbstractTimeTask{" +
                "weekdays=" + weekdays +
                ", minutesOfDay=" + minutesOfDay +
                ", taskEnable=" + taskEnable +
                '}';
    }
}
