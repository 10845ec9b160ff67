/*
 * Describes a model that holds video devices in an ordered LinkedList and in a LinkedHashMap keyed
 * by string, fills them from platform Device objects, and keeps a selected screen index and a data
 * type.
 */
package com.dorbevo.camera.device.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.camera.base.mvp.IBaseModel;
import com.dorbevo.camera.device.bean.VideoDevice;
import com.dorbevo.camera.device.constant.VideoDataType;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public interface ILivingModel extends IBaseModel {

    LinkedList<VideoDevice> getDevices();

    LinkedHashMap<String, VideoDevice> getDeviceMap();

    void setDevices(List<Device> devices);

    void setCurSelectScreen(int index);

    VideoDataType getDataType();
}
