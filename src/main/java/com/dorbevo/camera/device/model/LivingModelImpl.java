/*
 * Builds an in-memory roster of video devices from platform Device objects. setDevices turns each
 * Device into a SingleDevice or a MultiDevice, with the builder chosen by the VideoDataType fixed
 * at construction. Each built item is appended to an ordered list and also put into a map keyed by
 * device id. The getters hand out those same collections rather than copies, so items that
 * setDevices adds later show up through references obtained earlier.
 */
package com.dorbevo.camera.device.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.camera.device.bean.MultiDevice;
import com.dorbevo.camera.device.bean.SingleDevice;
import com.dorbevo.camera.device.bean.VideoDevice;
import com.dorbevo.camera.device.constant.VideoDataType;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class LivingModelImpl implements ILivingModel {

    /**
     * Order follows the list passed to setDevices, and repeated calls keep appending; this class
     * never removes entries.
     */
    LinkedList<VideoDevice> mDevices;
    /**
     * Keyed by device id. A repeated id replaces the earlier map value while mDevices keeps both
     * items, so the two collections can differ in size.
     */
    LinkedHashMap<String, VideoDevice> mDeviceLinkedHashMap;
    /**
     * Chooses which builder setDevices uses; it is set only in the constructor.
     */
    VideoDataType videoDataType;
    int mCurSelectScreen;

    public LivingModelImpl(VideoDataType type) {
        videoDataType = type;
        mDevices = new LinkedList<>();
        mDeviceLinkedHashMap = new LinkedHashMap<>();
    }

    @Override
    public LinkedList<VideoDevice> getDevices() {
        return mDevices;
    }

    @Override
    public LinkedHashMap<String, VideoDevice> getDeviceMap() {
        return mDeviceLinkedHashMap;
    }

    @Override
    public void setDevices(List<Device> devices) {
        // Observable.from with no scheduler emits synchronously on the calling thread, so both
        // collections are filled before setDevices returns; an empty list adds nothing, and the
        // completion and error callbacks do nothing.
        Observable.from(devices).subscribe(new Observer<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Device item) {
                // A VideoDataType value not named in any case matches no branch, so that device is
                // left out of both collections.
                switch (videoDataType) {
                    case RECORD:
                    case DISK:
                    case CLOUD:
                    case CLOUD_SINGLE:
                        // Playback types build a SingleDevice whose cur_chan comes from the
                        // device's channel count; for example, a Device reporting 4 channels
                        // yields cur_chan 4.
                        SingleDevice playSingleDev = new SingleDevice.Builder()
                                .setDevice_id(item.getDeviceId())
                                .setDeviceType(item.getProductTypes())
                                .setOnlineType(item.getOnlineType())
                                .setCur_chan(item.getChannelNum()).build();
                        mDevices.addLast(playSingleDev);
                        // The same instance goes into the list and the map, so both views share
                        // one object per device.
                        mDeviceLinkedHashMap.put(playSingleDev.getDevice_id(), playSingleDev);
                        break;
                    case ONLINE_IPC:
                    case DOORBELL:
                    case IPC_HUB:
                    case GARAGE:
                        // Live single-stream types build a SingleDevice from the same four fields
                        // as the playback group.
                        SingleDevice singleDevice = new SingleDevice.Builder()
                                .setDevice_id(item.getDeviceId())
                                .setDeviceType(item.getProductTypes())
                                .setOnlineType(item.getOnlineType())
                                .setCur_chan(item.getChannelNum()).build();
                        mDevices.addLast(singleDevice);
                        mDeviceLinkedHashMap.put(singleDevice.getDevice_id(), singleDevice);
                        break;
                    case ONLINE_NVR:
                        // Only ONLINE_NVR builds a MultiDevice, keeping the channel count as
                        // chanNum instead of as a single current channel.
                        MultiDevice multiDevice = new MultiDevice.Builder()
                                .setDevice_id(item.getDeviceId())
                                .setDeviceType(item.getProductTypes())
                                .setChanNum(item.getChannelNum())
                                .setOnlineType(item.getOnlineType()).build();
                        mDevices.addLast(multiDevice);
                        mDeviceLinkedHashMap.put(multiDevice.getDevice_id(), multiDevice);
                        break;
                }
            }
        });
    }

    @Override
    public void setCurSelectScreen(int selectScreen) {
        mCurSelectScreen = selectScreen;
    }

    public VideoDataType getDataType() {
        return videoDataType;
    }
}
