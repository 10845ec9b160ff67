/*
 * Integer codes shared across the SDK, in independent groups: connection states, result codes,
 * connection types, play types, general states, camera models, frame types and player messages.
 * Values repeat between groups, so a number means something only within its own group; for example
 * 3 is CONN_STATE_CONNECTED, PLAY_TYPE_DORBEVO_PLAYBACK_CLOUD and STATE_ON at once.
 */
package com.dorbevo.sdk.base;

public class Constant {

    /**
     * Connection states run 0 to 3 in the order disconnecting, disconnected, connecting,
     * connected.
     */
    public static final int CONN_STATE_DISCONNECTING = 0;
    public static final int CONN_STATE_DISCONNECTED = 1;
    public static final int CONN_STATE_CONNECTING = 2;
    public static final int CONN_STATE_CONNECTED = 3;


    /**
     * Result codes: ERROR is negative and OK is zero, while SUPPORT and NOT_SUPPORT answer
     * capability checks.
     */
    public static final int ERROR = -1;
    public static final int OK = 0;
    public static final int SUPPORT = 5;
    public static final int NOT_SUPPORT = 6;


    /**
     * camera connect type
     */
    public static final int CONN_TYPE_DORBEVO = 1;
    /**
     * Connection types are 1 and 2, matching the two name prefixes used by the play types and
     * model types below.
     */
    public static final int CONN_TYPE_VELRAVIK = 2;

    /**
     * camera play type
     */
    public static final int PLAY_TYPE_DORBEVO_LIVE = 1;
    /**
     * Play types run 1 to 4, with PLAY_TYPE_OTHER covering anything that is not live, SD card or
     * cloud playback.
     */
    public static final int PLAY_TYPE_DORBEVO_PLAYBACK_SDCARD = 2;
    public static final int PLAY_TYPE_DORBEVO_PLAYBACK_CLOUD = 3;
    public static final int PLAY_TYPE_OTHER = 4;

    /**
     * General states 1 to 4, separate from the connection states above.
     */
    public static final int STATE_ING = 1;
    public static final int STATE_IDLE = 2;
    public static final int STATE_ON = 3;
    public static final int STATE_OFF = 4;


    /**
     * Model types 1 to 4 carry one name prefix and 5 to 8 the other, with the same four model
     * names in the same order.
     */
    public static final int MODEL_TYPE_DORBEVO_IPC007_720P = 1;
    public static final int MODEL_TYPE_DORBEVO_IPC007_1080P = 2;
    public static final int MODEL_TYPE_DORBEVO_IPC100 = 3;
    public static final int MODEL_TYPE_DORBEVO_IPC200 = 4;
    public static final int MODEL_TYPE_VELRAVIK_IPC007_720P = 5;
    public static final int MODEL_TYPE_VELRAVIK_IPC007_1080P = 6;
    public static final int MODEL_TYPE_VELRAVIK_IPC100 = 7;
    public static final int MODEL_TYPE_VELRAVIK_IPC200 = 8;

    /**
     * Frame types run consecutively from 0x03 to 0x09; 0x03 marks an invalid frame, the next two
     * are video codecs and the rest are audio encodings.
     */
    public static final int FRAME_TYPE_INVALID         = 0x03;
    public static final int FRAME_TYPE_H264            = 0x04;
    public static final int FRAME_TYPE_HEVC            = 0x05;
    public static final int FRAME_TYPE_PCM             = 0x06;
    public static final int FRAME_TYPE_AAC             = 0x07;
    public static final int FRAME_TYPE_ALAW            = 0x08;
    public static final int FRAME_TYPE_ULAW            = 0x09;

    /**
     * Message codes; the flush and client init messages sit apart from the player block below.
     */
    public static final int FP_MSG_FLUSH    = 0x63;

    public static final int FP_MSG_P2P_CLIENT_INIT_FAILED       = 0x65;
    public static final int FP_MSG_P2P_CLIENT_INIT_SUCCESS      = 0x66;


    /**
     * Player messages run without gaps from 0x1f5 to 0x206, grouped as start, snapshot, recording,
     * talking, sound and stream statistics.
     */
    public static final int FP_MSG_PLAYER_START_FAILED          = 0x1f5;
    public static final int FP_MSG_PLAYER_START_FRAME           = 0x1f6;
    public static final int FP_MSG_PLAYER_STOP_FRAME            = 0x1f7;
    public static final int FP_MSG_PLAYER_SNAP_SHOT_SUCCESS     = 0x1f8;
    public static final int FP_MSG_PLAYER_SNAP_SHOT_FAILED      = 0x1f9;
    public static final int FP_MSG_PLAYER_RECORD_START_SUCCESS  = 0x1fA;
    public static final int FP_MSG_PLAYER_RECORD_START_FAILED   = 0x1fB;
    public static final int FP_MSG_PLAYER_RECORD_STOP_SUCCESS   = 0x1fC;
    public static final int FP_MSG_PLAYER_RECORD_STOP_FAILED    = 0x1fD;
    public static final int FP_MSG_PLAYER_RECORD_TIMER          = 0x1fE;

    /**
     * Talking start and stop follow directly after the record timer code.
     */
    public static final int FP_MSG_PLAYER_START_TALKING         = 0x1ff;
    public static final int FP_MSG_PLAYER_STOP_TALKING          = 0x200;

    public static final int FP_MSG_PLAYER_START_SOUND           = 0x201;
    public static final int FP_MSG_PLAYER_STOP_SOUND            = 0x202;

    /**
     * FPS and bitrate codes report stream statistics, followed by the buffering start and stop
     * codes.
     */
    public static final int FP_MSG_PLAYER_FPS                   = 0x203;
    public static final int FP_MSG_PLAYER_BITRATE               = 0x204;
    public static final int FP_MSG_PLAYER_BUFFERING_START       = 0x205;
    public static final int FP_MSG_PLAYER_BUFFERING_STOP        = 0x206;


}
