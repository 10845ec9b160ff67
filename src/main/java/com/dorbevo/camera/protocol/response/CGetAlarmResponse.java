package com.dorbevo.camera.protocol.response;

/**
 * The alarm-audio setting; the value holds its bytes (enabled, type, interval, volume).
 */
public class CGetAlarmResponse extends CResponseImpl {
    private final int alarmState;
    private final int talkState;

    /**
     * The byte array itself is stored, not a copy. The two states are kept beside it.
     */
    public CGetAlarmResponse(byte[] value, int alarmState, int talkState) {
        super(value);
        this.alarmState = alarmState;
        this.talkState = talkState;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public int getTalkState() {
        return talkState;
    }
}
