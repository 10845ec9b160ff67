package com.velravik.player.listener;

/**
 * Non-negative values are normal lifecycle steps from IDLE to END. Negative values are failures or
 * lost connections.
 */
public enum MediaState {

    /**
     * The media status, should correspond to the callback method inside the listener.
     *
     * <p>@see OnMediaStateChangedListener</p>
     */
    IDLE(0),

    /**
     * Play Record Talk states
     */
    STARTING(1),
    STARTED(2),
    RUNNING(3),
    PAUSE(4),
    STOPPING(5),
    STOPPED(6),
    END(7),

    /** Inner Error */
    START_FAIL(-1),
    STOP_FAIL(-2),
    TIME_OUT(-3),
    DIS_CONNECTED(-4),
    OTHER_ERROR(-5),

    OFFLINE(-6),

    AUDIO_DIS_CONNECTED(-7),

    TALK_DIS_CONNECTED(-8);

    /**
     * Set from the constructor argument, readable inside the package only.
     */
    int mValue;

    MediaState(int value) {
        mValue = value;
    }
}
