package com.dorbevo.camera.message.bean;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.dorbevo.R;

/**
 * Alarm groups of a device message, each with the string shown as its ticker.
 */
public enum WarningMessageType {
    MOTION(R.string.warning_motion),
    SOUND(R.string.warning_sound),
    HUMAN(R.string.warning_human),
    SMOKE(R.string.warning_smoke),
    DOOR(R.string.warning_door),
    OTHER(R.string.warning_other);

    private final int rInt;

    WarningMessageType(int rInt) {
        this.rInt = rInt;
    }

    public int getRInt() {
        return rInt;
    }

    /** A message without a type, or of a type no group names, is OTHER. */
    public static WarningMessageType getWarningMessageType(PushMsg pushMsg) {
        PushMsgType type = pushMsg == null ? null : pushMsg.getMsgType();
        if (type == PushMsgType.MOTION) {
            return MOTION;
        } else if (type == PushMsgType.SOUND || type == PushMsgType.VOICEDET_BABYCRY) {
            return SOUND;
        } else if (type == PushMsgType.HUMAN_DETECTG || type == PushMsgType.HUMAM_INDUCTION) {
            return HUMAN;
        } else if (type == PushMsgType.SMOKE_DETECTOR) {
            return SMOKE;
        } else if (type == PushMsgType.DOOR_MAGNETIC_OPEN || type == PushMsgType.DOOR_MAGNETIC_CLOSE) {
            return DOOR;
        }
        return OTHER;
    }
}
