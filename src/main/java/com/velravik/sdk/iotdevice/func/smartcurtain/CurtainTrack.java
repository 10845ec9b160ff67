/*
 * Holds the state of one curtain track: its number, a state code as an enum, and a numeric state
 * value. The curtain result classes build one of these from each group of three longs in a reply.
 * It is Serializable so it can be passed around whole.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain;

import java.io.Serializable;

public class CurtainTrack implements Serializable {

    private int trackNo; // 窗帘轨道号
    private int trackStateValue; // 轨道状态（打开值、关闭值、暂停值）
    private TrackState trackState; // 轨道状态

    public void setTrackNo(int trackNo) {
        this.trackNo = trackNo;
    }

    public int getTrackNo() {
        return trackNo;
    }

    public void setTrackStateValue(int trackStateValue) {
        this.trackStateValue = trackStateValue;
    }

    public int getTrackStateValue() {
        return trackStateValue;
    }

    public void setTrackState(TrackState trackState) {
        this.trackState = trackState;
    }

    public TrackState getTrackState() {
        return trackState;
    }

    @Override
    public String toString() {
        return "CurtainTrack{" +
                "trackNo=" + trackNo +
                ", trackStateValue=" + trackStateValue +
                ", trackState=" + trackState +
                '}';
    }

    /**
     * These codes, 0 to 3, are what travels in the second slot of each three-long track group.
     */
    public enum TrackState {

        DEPEND_ON_VALUE(0),
        OPEN(1),
        CLOSE(2),
        STOP(3);

        private int state;

        TrackState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * An unknown code, such as 9, returns null, unlike the magnet and ring enums, which fall
         * back to a default. A track parsed from such a value has a null trackState.
         */
        public static TrackState getTrackState(int state) {
            if (OPEN.state == state) {
                return OPEN;
            } else if (CLOSE.state == state) {
                return CLOSE;
            } else if (STOP.state == state) {
                return STOP;
            } else if (DEPEND_ON_VALUE.state == state) {
                return DEPEND_ON_VALUE;
            }
            return null;
        }
    }
}
