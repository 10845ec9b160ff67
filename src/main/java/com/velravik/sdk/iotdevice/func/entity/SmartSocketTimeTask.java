/*
 * Timer task for a socket, packed as five bytes: the minute of day, the repeat byte, an on/off
 * action, and the outlet the task targets.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.platform.constant.device.PowerStatus;

public class SmartSocketTimeTask extends AbstractTimeTask {
    public static final int BYTE_DATA_LENGTH = 2 + 1 + 1 + 1;

    private PowerStatus taskAction;
    private int whichItem; // 如果是多路插座，指定哪个插口

    public PowerStatus getTaskAction() {
        return taskAction;
    }

    public void setTaskAction(PowerStatus taskAction) {
        this.taskAction = taskAction;
    }

    public int getWhichItem() {
        return whichItem;
    }

    public void setWhichItem(int whichItem) {
        this.whichItem = whichItem;
    }

    @Override
    public void parseBytesToTask(byte[] data) {
        if (data == null) {
            throw new NullPointerException("get null bytes");
        }

        // A length other than five leaves all fields unchanged and raises no error.
        if (data.length == BYTE_DATA_LENGTH) {
            handleByteTime(data[0], data[1]); // 解析第一和第二个字节， 任务时间
            handleByteRepeat(data[2]); // 解析第三个字节，包括是否启用以及星期
            handleByteAction(data[3]); // 解析任务是开启还是关闭
            handleByteWhichItem(data[4]); // 解析哪个插座
        }
    }

    private void handleByteWhichItem(byte b) {
        // The byte is sign-extended, so 0xFF is stored as -1; convertThisToBytes masks it back to
        // 0xFF, so the byte survives a round trip.
        setWhichItem(b);
    }

    private void handleByteAction(byte actionByte) {
        // Only bit 0 is read, so odd bytes mean ON and even ones mean OFF; for example, 0x02 gives
        // OFF.
        if ((actionByte & 0x01) != 0) {
            setTaskAction(PowerStatus.ON);
        } else {
            setTaskAction(PowerStatus.OFF);
        }
    }


    /**将本对象的属性转换成可以发送至云端的 byte[]*/
    @Override
    public byte[] convertThisToBytes() {
        byte[] data = new byte[lengthOfData()];

        data[0] = (byte) ((minutesOfDay >> 8) & 0xFF); // 任务时间的高字节
        data[1] = (byte) (minutesOfDay & 0xFF); // 任务时间的低字节
        data[2] = repeatToByte(); // 对应任务的开启或 关闭, 是否是一次性任务， 并指定是周几
        // A null action is sent as 0; otherwise the byte is the low 8 bits of
        // PowerStatus.intValue.
        data[3] = (byte) ((getTaskAction() != null) ? getTaskAction().intValue() : 0);
        data[4] = (byte) (whichItem & 0xFF);

        return data;
    }

    @Override
    public String toString() {
        return super.toString() + "\n" +
                "SmartSocketTimeTask{" +
                "taskAction=" + taskAction +
                ", whichItem=" + whichItem +
                '}';
    }

    @Override
    public int lengthOfData() {
        return BYTE_DATA_LENGTH;
    }
}
