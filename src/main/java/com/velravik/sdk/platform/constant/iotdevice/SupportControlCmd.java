/*
 * Maps each supported IoT command to its type and platform command id, and turns a received
 * type/id pair back into its constant. The 31 type-1 constants carry ids 100001 to 100031, and the
 * 22 type-2 constants carry ids 200001 to 200022. So each id's leading digit equals its type.
 */
package com.velravik.sdk.platform.constant.iotdevice;

/**
 * IoT commands the SDK knows: type 1 controls or sets, type 2 obtains; the id is the platform's
 * cmd_id.
 */
public enum SupportControlCmd {
    /**
     * Ids follow declaration order, starting at 100001. A new constant needs an id not yet taken
     * within its type; otherwise the lookup returns whichever matching constant is declared first.
     */
    CONTROL_ALERT_MODE(1, "100001"),
    CONTROL_AUTOMODE_TEMPERATURE(1, "100002"),
    CONTROL_CURTAIN_STATE(1, "100003"),
    CONTROL_DENFENCE_TIME(1, "100004"),
    CONTROL_LOCK_SWITCH(1, "100005"),
    CONTROL_MAKE_PAIR(1, "100006"),
    CONTROL_MODE_SELECTION(1, "100007"),
    CONTROL_MOTOR_INIT(1, "100008"),
    CONTROL_NIGHT_MODE(1, "100009"),
    CONTROL_NIGHT_MODE_FREQUENCY(1, "100010"),
    CONTROL_NIGHT_MODE_TIME(1, "100011"),
    CONTROL_ON_OFF(1, "100012"),
    CONTROL_SCENE_MODE(1, "100013"),
    CONTROL_SENSOR_DOOR_BELL(1, "100014"),
    CONTROL_SMARTSOCKET_DEFINITE_TIME(1, "100015"),
    CONTROL_SMARTSWITCH_DEFINITE_TIME(1, "100016"),
    CONTROL_SMART_LIGHT_BRIGHTNESS(1, "100017"),
    CONTROL_SMART_LIGHT_COLORS(1, "100018"),
    CONTROL_SMART_LIGHT_COLOR_THEME(1, "100019"),
    CONTROL_SMART_LIGHT_DEFINITE_TIME(1, "100020"),
    CONTROL_SMART_LIGHT_SWITCH(1, "100021"),
    CONTROL_SWITCH_STATE(1, "100022"),
    CONTROL_TEMPERATURE(1, "100023"),
    CONTROL_TEMPERATURE_CONTROLLER_SWITCH(1, "100024"),
    CONTROL_TEMPERATURE_DEFINITE_TIME(1, "100025"),
    CONTROL_TEMPERATURE_UNIT(1, "100026"),
    CONTROL_WIND_SPEED(1, "100027"),
    DELETE_SUB_DEVICE(1, "100028"),
    SET_DEVICE_TIME(1, "100029"),
    SET_DEVICE_TIME_ZONE(1, "100030"),
    SET_TIME_SEASON(1, "100031"),
    /**
     * Obtain commands restart at 200001, so the same trailing digits recur under both types, as in
     * 100001 and 200001.
     */
    OBTAIN_ALERT_MODE(2, "200001"),
    OBTAIN_AUTOMODE_TEMPERATURE(2, "200002"),
    OBTAIN_CURTAIN_STATE(2, "200003"),
    OBTAIN_INDOOR_TEMPERATURE(2, "200004"),
    OBTAIN_LOCK_STATE(2, "200005"),
    OBTAIN_MAGNET_STATE(2, "200006"),
    OBTAIN_MAKE_PAIR_STATE(2, "200007"),
    OBTAIN_MODE_SELECTION(2, "200008"),
    OBTAIN_NIGHT_MODE(2, "200009"),
    OBTAIN_NIGHT_MODE_FREQUENCY(2, "200010"),
    OBTAIN_NIGHT_MODE_TIME(2, "200011"),
    OBTAIN_SCENE_MODE(2, "200012"),
    OBTAIN_SENSER_AIR_QUALITY(2, "200013"),
    OBTAIN_SENSER_HUMIDITY(2, "200014"),
    OBTAIN_SENSER_TEMPERATURE(2, "200015"),
    OBTAIN_SENSOR_DOOR_BELL(2, "200016"),
    OBTAIN_SN(2, "200017"),
    OBTAIN_SWITCH_STATE(2, "200018"),
    OBTAIN_TEMPERATURE(2, "200019"),
    OBTAIN_TEMPERATURE_CONTROLLER_SWITCH(2, "200020"),
    OBTAIN_TEMPERATURE_UNIT(2, "200021"),
    OBTAIN_WIND_SPEED(2, "200022");

    /**
     * Read only inside getSupportControlCmd; no getter exposes it.
     */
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
        // Scans all 53 constants in order and returns the first whose type and id both match. For
        // example, (1, "100012") gives CONTROL_ON_OFF, while (2, "100012") gives null because the
        // type differs. A null cmd matches nothing, since equals is called on the constant's own
        // id, so it also returns null.
        for (SupportControlCmd supportControlCmd : values()) {
            if (supportControlCmd.type == type && supportControlCmd.cmd.equals(cmd)) {
                return supportControlCmd;
            }
        }
        return null;
    }
}
