/*
 * Contract for PlaybackPresenterImpl, which shows a loading dialog and forwards each request to
 * its control manager. The overloads differ in how time is given: either a year, month and day
 * triple, converted with DateTimeUtil.formatDate, or an already computed long, each with or
 * without a channel.
 */
package com.dorbevo.camera.device.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.dorbevo.camera.base.mvp.IBasePresenter;

import java.util.List;

public interface IPlaybackPresenter extends IBasePresenter
{
     void setData(String deviceId);
     void getSDState();
     void getSDRecordList(int year, int month, int day);

     void getSDRecordList(int year, int month, int day, int channel);

     void getSDRecordList(long time, int channel);
     void getSDPlayerInfo(long seekTime);
     void getCloudState();
     void getCloudStateList(List<Device> list);
     void getCloudRecordList(long time);
     void getCloudPlayerInfo(long seekTime);
     void handleSelectDate(int year, int month, int day);
     void getSDPlayerInfo(long seekTime, int channel);
     void getCloudRecordList(long time, int channel);
     void getCloudPlayerInfo(long seekTime, int channel);

     void getCloudPlayerInfoByPushMsg(PushMsg pushMsg);
}
