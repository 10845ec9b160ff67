/*
 * Records which stream types are active for each device channel in a concurrent map. Each key
 * joins the device id, channel number and type name, and the value is the type itself. One channel
 * can therefore hold several active types at once. watch and unwatch add and remove entries, the
 * isPlaying queries look up a single type's key, and getCurrentStateType returns the first active
 * type in enum declaration order. clean drops everything.
 */
package com.velravik.sdk.device.helper;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class StateMonitor {

    private static StateMonitor mInstance;
    /**
     * Each value equals the type named in its key, because watch is the only writer.
     */
    private ConcurrentHashMap<String, Type> mStateMap;

    private StateMonitor() {
        mStateMap = new ConcurrentHashMap<String, Type>();
    }

    public static StateMonitor getInstance() {
        if (mInstance == null) {
            synchronized (StateMonitor.class) {
                if (mInstance == null) {
                    mInstance = new StateMonitor();
                }
            }
        }
        return mInstance;
    }

    public void watch(Type type, final String devId, final int channel) {
        if (mStateMap != null) {
            // Example: device "cam", channel 0 and LIVE_VIDEO give the key "cam0LIVE_VIDEO".
            // Watching the same triple again overwrites the entry.
            String key = devId + Integer.toString(channel) + type.name();
            Log.e("stateMap", "type = " + type + "add id = " + devId);
            mStateMap.put(key, type);
        }
    }

    public void unwatch(Type type, final String devId, final int channel) {
        if (mStateMap != null) {
            String key = devId + Integer.toString(channel) + type.name();
            Log.e("stateMap", "type = " + type + "remove id = " + devId);
            // remove returns null when the triple was not watched; in that case only the first log
            // line appears.
            Type type_result = mStateMap.remove(key);
            if (type_result != null) {
                Log.e("stateMap", "type = " + type + ",remove success!");
            }
        }
    }

    /**
     * True only after watch(LIVE_VIDEO) for this device and channel, and before a matching unwatch
     * or clean.
     */
    public boolean isPlayingLiveVideo(final String devId, final int channel) {
        if (mStateMap == null) {
            Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
            return false;
        }
        String key = devId + Integer.toString(channel) + Type.LIVE_VIDEO.name();
        Type state = mStateMap.get(key);
        if (state != null) {
            if (state == Type.LIVE_VIDEO) {
                Log.e("stateMap", "isPlayingLiveVideo true = " + devId);
                return true;
            } else {
                Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
                return false;
            }
        } else {
            Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
            return false;
        }
    }

    /**
     * True only while a LIVE_AUDIO entry exists for this device and channel.
     */
    public boolean isPlayingLiveAudio(final String devId, final int channel) {
        if (mStateMap == null) {
            Log.e("stateMap", "isPlayingLiveAudio false = " + devId);
            return false;
        }
        String key = devId + Integer.toString(channel) + Type.LIVE_AUDIO.name();
        Type state = mStateMap.get(key);
        if (state != null) {
            if (state == Type.LIVE_AUDIO) {
                Log.e("stateMap", "isPlayingLiveAudio true = " + devId);
                return true;
            } else {
                Log.e("stateMap", "isPlayingLiveAudio false = " + devId);
                return false;
            }
        } else {
            Log.e("stateMap", "isPlayingLiveAudio false = " + devId);
            return false;
        }
    }

    /**
     * True only while a LIVE_TALKBACK entry exists for this device and channel.
     */
    public boolean isPlayingLiveTalkback(final String devId, final int channel) {
        if (mStateMap == null) {
            Log.e("stateMap", "isPlayingLiveTalkback false = " + devId);
            return false;
        }
        String key = devId + Integer.toString(channel) + Type.LIVE_TALKBACK.name();
        Type state = mStateMap.get(key);
        if (state != null) {
            if (state == Type.LIVE_TALKBACK) {
                Log.e("stateMap", "isPlayingLiveTalkback true = " + devId);
                return true;
            } else {
                Log.e("stateMap", "isPlayingLiveTalkback false = " + devId);
                return false;
            }
        } else {
            Log.e("stateMap", "isPlayingLiveTalkback false = " + devId);
            return false;
        }
    }

    /**
     * Looks up the CLOUD_RECORD key, but logs with the isPlayingLiveVideo wording.
     */
    public boolean isPlayingCloudVideo(final String devId, final int channel) {
        if (mStateMap == null) {
            Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
            return false;
        }
        String key = devId + Integer.toString(channel) + Type.CLOUD_RECORD.name();
        Type state = mStateMap.get(key);
        if (state != null) {
            if (state == Type.CLOUD_RECORD) {
                Log.e("stateMap", "isPlayingLiveVideo true = " + devId);
                return true;
            } else {
                Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
                return false;
            }
        } else {
            Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
            return false;
        }
    }

    /**
     * Looks up the SD_RECORD key, and also logs with the isPlayingLiveVideo wording.
     */
    public boolean isPlayingSDRecordVideo(final String devId, final int channel) {
        if (mStateMap == null) {
            Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
            return false;
        }
        String key = devId + Integer.toString(channel) + Type.SD_RECORD.name();
        Type state = mStateMap.get(key);

        if (state != null) {
            if (state == Type.SD_RECORD) {
                Log.e("stateMap", "isPlayingLiveVideo true = " + devId);
                return true;
            } else {
                Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
                return false;
            }
        } else {
            Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
            return false;
        }
    }

    /**
     * Example: with SD_RECORD and LIVE_TALKBACK both watched, it returns SD_RECORD because that
     * constant is declared earlier. It returns null when nothing is watched for the channel.
     */
    public Type getCurrentStateType(final String devId, final int channel) {
        if (mStateMap != null) {
            // Each type is stored under its own key with a type suffix, so each type's key is
            // checked in turn.
            for (Type type : Type.values()) {
                String key = devId + Integer.toString(channel) + type.name();
                Type state = mStateMap.get(key);
                if (state != null) {
                    return state;
                }
            }
        }
        return null;
    }

    /**
     * Drops entries for every device and channel at once.
     */
    public void clean() {
        if (mStateMap != null) {
            mStateMap.clear();
        }
    }

    /**
     * The declaration order decides which type getCurrentStateType reports first, so reordering
     * these constants changes its result.
     */
    public enum Type {
        LIVE_VIDEO,
        LIVE_AUDIO,
        SD_RECORD,
        CLOUD_RECORD,
        LIVE_TALKBACK,
    }
}
