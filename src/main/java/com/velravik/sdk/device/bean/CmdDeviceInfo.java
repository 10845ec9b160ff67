/*
 * Names the target device and how to reach it for a command. Setters turn enums into stored
 * values: ints for the device and live type, and a string for the connection way. This is the form
 * native_command receives.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;

/**
 * The device a command goes to and how to reach it.
 */
public class CmdDeviceInfo {
    String device_id;
    int device_type;
    int live_type;
    String device_name;
    String device_pass;
    String connectWay;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(DeviceType device_type) {
        // null stores 0; any other type stores its intVal.
        this.device_type = device_type == null ? 0 : device_type.intVal();
    }

    public void setLive_type(LiveType live_type) {
        this.live_type = live_type.intVal();
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_pass() {
        return device_pass;
    }

    public void setDevice_pass(String device_pass) {
        this.device_pass = device_pass;
    }

    public String getConnectWay() {
        return connectWay;
    }

    public void setConnectWay(ConnectWay connectWay) {
        // Stores the lower-case name, so ConnectWay.CMD becomes "cmd".
        this.connectWay = connectWay.getMagicName();
    }

    @Override
    public String toString() {
        // Prints only the id and the connection way; the name and password are left out.
        return "CmdDeviceInfo{device_id=" + device_id + ", connectWay=" + connectWay + '}';
    }
}
