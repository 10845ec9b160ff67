/*
 * Holds media state for a device treated as one channel, with a single field for each of video,
 * audio, talk and record. Every getter and setter ignores the channel number it is passed. The
 * nested Builder gathers the id, product types, channel counts and online type, plus four states
 * that start as IDLE. Its build method copies everything into a new instance, and the private
 * constructor makes Builder the only way to create one.
 */
package com.dorbevo.camera.device.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * 单通道设备实现类
 */
public class SingleDevice extends VideoDevice {
    /**
     * Private, so only the nested Builder can create instances.
     */
    private SingleDevice() {
    }

    private MediaState mVideoState;
    private MediaState mAudioState;
    private MediaState mTalkState;
    private MediaState mRecordState;

    @Override
    public MediaState getVideoState(int channelNo) {
        // channelNo is ignored, so every channel number yields the same state.
        return mVideoState;
    }

    @Override
    public MediaState getAudioState(int channelNo) {
        return mAudioState;
    }

    @Override
    public MediaState getTalkState(int channelNo) {
        return mTalkState;
    }

    @Override
    public MediaState getRecordState(int channelNo) {
        return mRecordState;
    }

    @Override
    public void setVideoState(int channelNo, MediaState state) {
        // Overwrites the one stored state whatever channelNo is given.
        mVideoState = state;
    }

    @Override
    public void setAudioState(int channelNo, MediaState state) {
        mAudioState = state;
    }

    @Override
    public void setTalkState(int channelNo, MediaState state) {
        mTalkState = state;
    }

    @Override
    public void setRecordState(int channelNo, MediaState state) {
        mRecordState = state;
    }

    public static class Builder {
        String device_id;
        List<ProductType> deviceType;
        int cur_chan;
        int total_chan;
        int aviliable_chan;
        OnlineType onlineType;

        /**
         * Builder has no setters for these four, so every built device starts with IDLE in all of
         * them.
         */
        private MediaState mVideoState = MediaState.IDLE;
        private MediaState mAudioState = MediaState.IDLE;
        private MediaState mTalkState = MediaState.IDLE;
        private MediaState mRecordState = MediaState.IDLE;

        public Builder setDevice_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setCur_chan(int cur_chan) {
            this.cur_chan = cur_chan;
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

        public SingleDevice build() {
            SingleDevice singleDevice = new SingleDevice();
            singleDevice.deviceType = deviceType;
            singleDevice.device_id = device_id;
            singleDevice.avilable_chan = aviliable_chan;
            // cur_chan is stored in chan_num, so getChan_num on a built SingleDevice returns the
            // value given to setCur_chan.
            singleDevice.chan_num = cur_chan;
            singleDevice.total_chan = total_chan;
            singleDevice.onlineType = onlineType;
            singleDevice.mRecordState = mRecordState;
            singleDevice.mVideoState = mVideoState;
            singleDevice.mAudioState = mAudioState;
            singleDevice.mTalkState = mTalkState;
            return singleDevice;
        }
    }
}
