/*
 * Keeps the same roster state and building rules as LivingModelImpl under another class name.
 * setDevices maps each platform Device to a SingleDevice or a MultiDevice according to the
 * VideoDataType given at construction. Each result is appended to an ordered LinkedList and put
 * into a LinkedHashMap keyed by device id. The getters return these live collections, so a caller
 * holding them sees every later addition.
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

public class VideoPlayModelImpl implements ILivingModel {

    /**
     * Items are appended in the order of each list passed to setDevices and are never removed by
     * this class, so a second call adds to the first.
     */
    LinkedList<VideoDevice> mDevices;
    /**
     * Keyed by device id, so a device id seen twice keeps only its latest item here while the list
     * holds both.
     */
    LinkedHashMap<String, VideoDevice> mDeviceLinkedHashMap;
    /**
     * Fixed in the constructor; it selects which branch of the switch in setDevices runs for every
     * device.
     */
    VideoDataType videoDataType;
    int mCurSelectScreen;

    public VideoPlayModelImpl(VideoDataType type) {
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
        // With no scheduler, Observable.from delivers each Device synchronously before subscribe
        // returns, so the collections are complete when setDevices ends; the completion and error
        // callbacks take no action.
        Observable.from(devices).subscribe(new Observer<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Device device) {
                // Values of VideoDataType that no case names produce no item, so such devices
                // appear in neither collection.
                switch (videoDataType) {
                    case RECORD:
                    case DISK:
                    case CLOUD:
                    case CLOUD_SINGLE:
                        // For playback types the channel count becomes cur_chan; a Device with 1
                        // channel gives a SingleDevice with cur_chan 1.
                        SingleDevice playSingleDev = new SingleDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setOnlineType(device.getOnlineType())
                                .setCur_chan(device.getChannelNum()).build();
                        mDevices.addLast(playSingleDev);
                        // The list and the map receive the same object, so changes made through
                        // one view are seen in the other.
                        mDeviceLinkedHashMap.put(playSingleDev.getDevice_id(), playSingleDev);
                        break;
                    case ONLINE_IPC:
                    case DOORBELL:
                    case IPC_HUB:
                    case GARAGE:
                        // Live single-stream types fill the same four builder fields as the
                        // playback group above.
                        SingleDevice singleDevice = new SingleDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setOnlineType(device.getOnlineType())
                                .setCur_chan(device.getChannelNum()).build();
                        mDevices.addLast(singleDevice);
                        mDeviceLinkedHashMap.put(singleDevice.getDevice_id(), singleDevice);
                        break;
                    case ONLINE_NVR:
                        // ONLINE_NVR is the only case that yields a MultiDevice, storing the
                        // channel count as chanNum.
                        MultiDevice multiDevice = new MultiDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setChanNum(device.getChannelNum())
                                .setOnlineType(device.getOnlineType()).build();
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

    /**
     * This implements ILivingModel.getDataType even without the annotation, returning the type
     * passed to the constructor.
     */
    public VideoDataType getDataType() {
        return videoDataType;
    }
}
