/*
 * Keeps media states per channel for a device with several channels, using four maps keyed by
 * channel number, one each for video, audio, talk and record. Each getter reads its map and each
 * setter writes it. The nested Builder collects the id, product types, channel counts and online
 * type. Its build method copies them into the fields inherited from VideoDevice and seeds channels
 * 1 through chan_num with IDLE in all four maps. A channel outside that range reads as null until
 * a setter stores a value for it.
 */
package com.dorbevo.camera.device.bean;

import android.support.v4.util.ArrayMap;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;
import java.util.Map;

/**
 * 多通道设备实现类
 */
public class MultiDevice extends VideoDevice {
    /**
     * Package-private, so code outside this package gets instances only through Builder.
     */
    MultiDevice() {
    }



    /**
     * Keys are channel numbers; build fills keys 1 to chan_num, and setters may add more.
     */
    private Map<Integer, MediaState> mVideoStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mAudioStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mTalkStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mRecordStateMap = new ArrayMap<>();



    @Override
    public MediaState getVideoState(int channel) {
        // The int is boxed to an Integer key, and null comes back for a channel that build never
        // seeded and no setter has stored.
        return mVideoStateMap.get(channel);
    }

    @Override
    public MediaState getAudioState(int channel) {
        return mAudioStateMap.get(channel);
    }

    @Override
    public MediaState getTalkState(int channel) {
        return mTalkStateMap.get(channel);
    }

    @Override
    public MediaState getRecordState(int channel) {
        return mRecordStateMap.get(channel);
    }

    @Override
    public void setVideoState(int channelNo, MediaState state) {
        // No range check: a channel number beyond chan_num simply becomes a new key.
        mVideoStateMap.put(channelNo, state);
    }

    @Override
    public void setAudioState(int channelNo, MediaState state) {
        mAudioStateMap.put(channelNo, state);
    }

    @Override
    public void setTalkState(int channelNo, MediaState state) {
        mTalkStateMap.put(channelNo, state);
    }

    @Override
    public void setRecordState(int channelNo, MediaState state) {
        mRecordStateMap.put(channelNo, state);
    }

    public static class Builder {
        String device_id;
        List<ProductType> deviceType;
        int chan_num;
        int total_chan;
        int aviliable_chan;
        OnlineType onlineType;

        public Builder setDevice_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setChanNum(int chan_num) {
            this.chan_num = chan_num;
            return this;
        }

        public Builder setTotal_chan(int total_chan) {
            this.total_chan = total_chan;
            return this;
        }

        public Builder setAviliable_chan(int aviliable_chan) {
            this.aviliable_chan = aviliable_chan;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            this.onlineType = onlineType;
            return this;
        }

        /**
         * Fields come from the builder as they stand, so any value never set stays at its default
         * of null or 0.
         */
        public MultiDevice build() {
            MultiDevice multiDevice = new MultiDevice();
            multiDevice.deviceType = deviceType;
            multiDevice.device_id = device_id;
            multiDevice.avilable_chan = aviliable_chan;
            multiDevice.chan_num = chan_num;
            multiDevice.total_chan = total_chan;
            multiDevice.onlineType = onlineType;
            // The count starts at 1 and includes chan_num, so chan_num 4 seeds keys 1, 2, 3 and 4,
            // while chan_num 0 or less leaves all four maps empty.
            for (Integer i = 1; i <= chan_num; i++) {
                multiDevice.mRecordStateMap.put(i, MediaState.IDLE);
                multiDevice.mVideoStateMap.put(i, MediaState.IDLE);
                multiDevice.mAudioStateMap.put(i, MediaState.IDLE);
                multiDevice.mTalkStateMap.put(i, MediaState.IDLE);
            }
            return multiDevice;
        }
    }
}
