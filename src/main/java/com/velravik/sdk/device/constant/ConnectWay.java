package com.velravik.sdk.device.constant;

/**
 * Which connection of a device a command uses.
 */
public enum ConnectWay {
    /**
     * CmdDeviceInfo stores the lower-case name, not the constant.
     */
    VIDEO("video"), AUDIO("audio"), CMD("cmd");

    private final String magicName;

    ConnectWay(String magicName) {
        this.magicName = magicName;
    }

    public String getMagicName() {
        return magicName;
    }
}
