package com.velravik.sdk.platform.constant.iotdevice;

/**
 * IoT commands the SDK knows: type 1 controls or sets, type 2 obtains; the id is the platform's
 * cmd_id.
 */
public enum SupportControlCmd {
    CONTROL_ON_OFF(1, "100001"),
    CONTROL_SMART_LIGHT_SWITCH(1, "100002"),
    CONTROL_SMART_LIGHT_BRIGHTNESS(1, "100003"),
    CONTROL_SMART_LIGHT_COLORS(1, "100004"),
    CONTROL_SMART_LIGHT_COLOR_THEME(1, "100005"),
    CONTROL_SMART_LIGHT_DEFINITE_TIME(1, "100006"),
    CONTROL_SMARTSWITCH_DEFINITE_TIME(1, "100007"),
    CONTROL_SMARTSOCKET_DEFINITE_TIME(1, "100008"),
    CONTROL_TEMPERATURE_DEFINITE_TIME(1, "100009"),
    CONTROL_SWITCH_STATE(1, "100010"),
    CONTROL_CURTAIN_STATE(1, "100011"),
    CONTROL_MOTOR_INIT(1, "100012"),
    CONTROL_LOCK_SWITCH(1, "100013"),
    CONTROL_ALERT_MODE(1, "100014"),
    CONTROL_DENFENCE_TIME(1, "100015"),
    CONTROL_NIGHT_MODE(1, "100016"),
    CONTROL_NIGHT_MODE_TIME(1, "100017"),
    CONTROL_SENSOR_DOOR_BELL(1, "100018"),
    CONTROL_MAKE_PAIR(1, "100019"),
    DELETE_SUB_DEVICE(1, "100020"),
    SET_DEVICE_TIME(1, "100021"),
    SET_DEVICE_TIME_ZONE(1, "100022"),
    SET_TIME_SEASON(1, "100023"),
    OBTAIN_SN(2, "200001"),
    OBTAIN_SWITCH_STATE(2, "200002"),
    OBTAIN_CURTAIN_STATE(2, "200003"),
    OBTAIN_LOCK_STATE(2, "200004"),
    OBTAIN_MAGNET_STATE(2, "200005"),
    OBTAIN_ALERT_MODE(2, "200006"),
    OBTAIN_NIGHT_MODE(2, "200007"),
    OBTAIN_NIGHT_MODE_TIME(2, "200008"),
    OBTAIN_SENSOR_DOOR_BELL(2, "200009"),
    OBTAIN_MAKE_PAIR_STATE(2, "200010"),
    OBTAIN_SENSER_AIR_QUALITY(2, "200011");

    private int type;
    private String cmd;

    SupportControlCmd(int type, String cmd) {
        this.type = type;
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Unknown type/id pairs give null.
     */
    public static SupportControlCmd getSupportControlCmd(int type, String cmd) {
        for (SupportControlCmd supportControlCmd : values()) {
            if (supportControlCmd.type == type && supportControlCmd.cmd.equals(cmd)) {
                return supportControlCmd;
            }
        }
        return null;
    }
}
