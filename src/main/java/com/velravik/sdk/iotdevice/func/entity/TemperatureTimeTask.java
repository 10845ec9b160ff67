/*
 * Timer task for a temperature controller, packed as ten bytes: minute of day, repeat byte, on/off
 * action, mode, wind speed and two temperatures. Each temperature takes two bytes, a whole-degree
 * part and a tenths digit. parseBytesToTask and convertThisToBytes must keep these in the same
 * order.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.constant.device.PowerStatus;

public class TemperatureTimeTask extends AbstractTimeTask {
    private PowerStatus taskAction;
    private Mode mode;
    private WindSpeed speed;
    private float temperature1;
    private float temperature2;

    public float getTemperature2() {
        return temperature2;
    }

    public void setTemperature2(float temperature2) {
        this.temperature2 = temperature2;
    }

    public float getTemperature1() {
        return temperature1;
    }

    public void setTemperature1(float temperature1) {
        this.temperature1 = temperature1;
    }

    public WindSpeed getSpeed() {
        return speed;
    }

    public void setSpeed(WindSpeed speed) {
        this.speed = speed;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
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

        // The length comes from lengthOfData, which is fixed at 10; any other size, including
        // empty, leaves the fields as they were.
        if (data.length == lengthOfData()) {
            handleByteTime(data[0], data[1]); // 解析第一和第二个字节， 任务时间
            handleByteRepeat(data[2]); // 解析第三个字节，包括是否启用以及星期
            handleByteAction(data[3]); // 解析任务是开启还是关闭
            handleByteMode(data[4]); // 空调模式
            handleByteSpeed(data[5]); // 空调的风速
            handleByteTemperature1(data[6], data[7]); // 温度1，整数部分和小数部分
            handleByteTemperature2(data[8], data[9]); // 温度2，整数部分和小数部分
        }
    }

    private void handleByteTemperature2(byte high, byte low) {
        // Both bytes are read unsigned, and only the last decimal digit of the low byte counts, so
        // high 25 and low 13 give 25 + 0.3 = 25.3.
        int value = (low & 0xFF) % 10;
        setTemperature2((float) value / 10.0f + (high & 0xFF));

    }

    private void handleByteTemperature1(byte high, byte low) {
        // Uses the same decoding as temperature2, so high 22 and low 5 give 22.5.
        int value = (low & 0xFF) % 10;
        setTemperature1((float) value / 10.0f + (high & 0xFF));
    }




    private void handleByteSpeed(byte speed) {
        setSpeed(WindSpeed.getWindSpeed(speed & 0xFF));
    }

    private void handleByteMode(byte mode) {
        setMode(Mode.getMode(mode & 0xFF));
    }

    private void handleByteAction(byte actionByte) {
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
        int index = 0;

        data[index++] = (byte) ((minutesOfDay >> 8) & 0xFF); // 任务时间的高字节
        data[index++] = (byte) (minutesOfDay & 0xFF); // 任务时间的低字节
        data[index++] = repeatToByte(); // 对应任务的开启或 关闭, 是否是一次性任务， 并指定是周几

        // 空调动作，开 1，关 0
        int action = getTaskAction() == PowerStatus.ON ? 1 : 0;
        // Anything other than ON, including null, is written as 0.
        data[index++] = (byte) action;
        // mode
        data[index++] = (byte) (getMode() != null ? getMode() : Mode.AUTO).getValue();
        // A null mode or speed is written as the AUTO constant's value instead of failing.
        data[index++] = (byte) (getSpeed() != null ? getSpeed() : WindSpeed.AUTO).getValue();

        // 温度
        int r = (int) temperature1;
        // The fraction is truncated to one digit, so 25.5 gives bytes 25 and 5, which parse back
        // to 25.5, while a value such as 25.56 loses its second decimal and reads back as 25.5.
        int f = (int) ((temperature1 - r) * 10f);
        data[index++] = (byte)r;
        data[index++] = (byte)f;
        r = (int) temperature2;
        f = (int) ((temperature2 - r) * 10f);
        data[index++] = (byte)r;
        data[index++] = (byte)f;
        return data;
    }

    @Override
    public int lengthOfData() {
        // Two time bytes, repeat, action, mode, speed and two bytes for each temperature make 10.
        return 10;
    }
}
