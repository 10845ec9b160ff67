package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.extend.LightColor;

/** 智能灯的任务实体类 */
public class SmartLightTimeTask extends AbstractTimeTask {
    public static final int BYTE_DATA_LENGTH = 2 + 6;

    private PowerStatus taskAction;
    private long brightness;
    private LightColor color;

    public long getBrightness() {
        return brightness;
    }

    public void setBrightness(long brightness) {
        this.brightness = brightness;
    }

    public LightColor getColor() {
        return color;
    }

    public void setColor(LightColor color) {
        this.color = color;
    }

    public PowerStatus getTaskAction() {
        return taskAction;
    }

    public void setTaskAction(PowerStatus taskAction) {
        this.taskAction = taskAction;
    }


    @Override
    public void parseBytesToTask(byte[] data) {
        if (data == null) {
            throw new NullPointerException("get null bytes");
        }

        // Input of any other length is ignored without an error.
        if (data.length == BYTE_DATA_LENGTH) {
            handleByteTime(data[0], data[1]); // 解析第一和第二个字节， 任务时间
            handleByteRepeat(data[2]); // 解析第三个字节，包括是否启用以及星期
            handleByteAction(data[3]); // 解析任务是开启还是关闭
            handleByteBrightness(data[4]); // 灯泡亮度
            handleByteColor(data[5], data[6], data[7]);
        }
    }

    private void handleByteColor(byte red, byte green, byte blue) {
        LightColor color = new LightColor(red & 0xFF, green & 0xFF, blue & 0xFF);
        setColor(color);
    }

    private void handleByteBrightness(byte b) {
        setBrightness(b & 0xFF);
    }

    private void handleByteAction(byte actionByte) {
        // Only bit 0 decides ON or OFF; the other bits of the action byte are ignored.
        if ((actionByte & 0x01) != 0) {
            setTaskAction(PowerStatus.ON);
        } else {
            setTaskAction(PowerStatus.OFF);
        }
    }


    /**
     * 将本对象的属性转换成可以发送至云端的 byte[]
     * @return 被转换的 byte[]
     */
    @Override
    public byte[] convertThisToBytes() {
        byte[] data = new byte[lengthOfData()];

        data[0] = (byte) ((minutesOfDay >> 8) & 0xFF); // 任务时间的高字节
        data[1] = (byte) (minutesOfDay & 0xFF); // 任务时间的低字节
        data[2] = repeatToByte(); // 对应任务的开启或 关闭, 是否是一次性任务， 并指定是周几
        // A null action is written as 0.
        data[3] = (byte) ((getTaskAction() != null) ? getTaskAction().intValue() : 0);
        // Brightness is written as its low byte.
        data[4] = (byte) (brightness & 0xFF); // 亮度
        // Each channel is written as its low byte. getColor must not be null here, or this
        // throws.
        data[5] = (byte) (getColor().getRed() & 0xFF); // 颜色 RGB 中的 R
        data[6] = (byte) (getColor().getGreen() & 0xFF); // 颜色 RGB 中的 G
        data[7] = (byte) (getColor().getBlue() & 0xFF); // 颜色RGB 中的 B
        return data;
    }

    @Override
    public int lengthOfData() {
        return BYTE_DATA_LENGTH;
    }
}
