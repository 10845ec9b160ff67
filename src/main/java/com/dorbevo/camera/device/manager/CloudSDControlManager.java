/*
 * Fetches recording timelines and playback targets for one camera from two sources, the device's
 * SD card and the cloud, and reports each result through the inherited onCallbackListener. setId
 * must run first, because every request reads the inherited id and device that it sets. SD
 * timelines are paged from the device 30 records at a time, with times in seconds, and clipped to
 * a one-day window. Cloud timelines are fetched after a device-server lookup, with times in
 * milliseconds. Both kinds go into the shared cloudAndSDRecordList. For playback, SD requests
 * build a record locally. Cloud requests turn a security token into a signed URL, and push
 * messages can supply the record directly.
 */
package com.dorbevo.camera.device.manager;

import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.dorbevo.camera.cloud.bean.CloudHelper;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.bean.AchieveType;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.camera.device.constant.VideoDataType;
import com.dorbevo.camera.device.model.VideoPlayModelImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CloudSDControlManager extends ControlManager {

    /**
     * Playback entries for the cloud path; cleared before each token request or push-message
     * build, so it holds only the latest target.
     */
    private List<CloudRecordPlayInfo> cloudRecordPlayInfoList = new ArrayList<>();
    /**
     * Start of the SD day window in seconds, set from the millisecond start passed to
     * getSDRecordList; e.g. start 1_000_000_000 ms gives 1_000_000.
     */
    private long startDayTime;
    /**
     * End of the SD day window, 86_400 seconds after startDayTime (1_086_400 in the example
     * above); records are cut so nothing reaches past it.
     */
    private long endDayTime;
    /**
     * Timeline accumulator shared by the SD and cloud list requests; cleared at the start of each
     * list request, appended to by every SD page or cloud record, then handed to
     * onRecordListCallback.
     */
    private ArrayList<CloudRecordInfo> cloudAndSDRecordList = new ArrayList<>();
    /**
     * Last cloud playback target built; the error path of the token request passes it to the
     * callback as well, so it may still hold an earlier result or be null.
     */
    private CloudRecordDevice cloudRecordDevice;
    /**
     * Records of the SD page currently being processed; cleared before each page request.
     */
    private ArrayList<RecordInfo> recordInfoList = new ArrayList<>();
    /**
     * Set as soon as a device-server lookup starts; getCloudRecordPlayInfo checks it to skip the
     * lookup later, and nothing shown clears it.
     */
    private boolean isHasGetDeviceServers;
    /**
     * Reused cursor: seconds while paging SD records, but the raw millisecond start in
     * getDeviceService.
     */
    private long timestamp;

    /**
     * Builds the play model for the given data type; the device list is filled later by setId.
     */
    public CloudSDControlManager(VideoDataType videoDataType) {
        super();
        this.videoDataType = videoDataType;
        this.videoPlayModel = new VideoPlayModelImpl(videoDataType);
    }

    /**
     * Looks up the cached device for the id and wraps it as the model's only device, so the
     * current video device is that same device.
     */
    @Override
    public void setId(String deviceId) {
        super.setId(deviceId);
        this.device = DeviceCache.getInstance().getDevice(deviceId);
        List<Device> devices = new ArrayList<>();
        devices.add(device);
        videoPlayModel.setDevices(devices);
        setCurrentVideoDevice(videoPlayModel.getDevices().get(0));
    }

    @Override
    public void getCloudState() {
        // Queries cloud service state from the server only; a null result is dropped, and a
        // failure produces no callback.
        CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo deviceCloudInfo) {
                        if(deviceCloudInfo != null) {
                            if(onCallbackListener != null) {
                                onCallbackListener.onCloudStateCallback(deviceCloudInfo);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("","");
                    }
                });
    }

    @Override
    public void getCloudStateByList(List<Device> devices) {
        // Batch variant: uses AchieveType.DEFAULT and forwards the whole list in one callback;
        // errors are ignored.
        super.getCloudStateByList(devices);
        CloudHelper.getCloudInoByDevList(devices, AchieveType.DEFAULT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override public void call(List<DeviceCloudInfo> list) {
                        if (list != null) {
                            if (onCallbackListener != null) {
                                onCallbackListener.onCloudStateListCallback(list);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void getSdState() {
        super.getSdState();
        // Base-info query always targets channel 1; the response is forwarded unchanged, with no
        // callback on failure.
        GetBaseInfoRequest baseInfoRequest = new GetBaseInfoRequest();
        baseInfoRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command()
                .getBaseInfo(getCmdDeviceInfo(), baseInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBaseInfoResponse>() {
                    @Override
                    public void call(GetBaseInfoResponse baseInfoResponse) {
                        if(onCallbackListener != null) {
                            onCallbackListener.onSDStateCallback(baseInfoResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void getSDRecordList(long start, int timeLen) {
        // start is in milliseconds, and the second argument is used as the channel number (the log
        // prints it as channel). The day window is computed once here, so later pages clip against
        // the same window.
        super.getSDRecordList(start, timeLen);
        Log.d("channel","channel : " + timeLen);
        cloudAndSDRecordList.clear();
        timestamp = start / 1000;
        startDayTime = timestamp;
        endDayTime = startDayTime + (24 * 3600);
        getSdRecordList(start, timeLen);
    }

    @Override
    public void getSDRecordList(long startSeconds) {
        super.getSDRecordList(startSeconds);
        // Single-argument form pages SD records on channel 1.
        getSDRecordList(startSeconds, 1);
    }

    /**
     * Requests one page of up to 30 records from the device, with last_time set to the page start
     * in seconds. Each page may issue the request for the next page, and all pages append to
     * cloudAndSDRecordList.
     */
    private void getSdRecordList(long start, int channel) {
        recordInfoList.clear();
        timestamp = start / 1000;
        RecordListRequest recordListRequest = new RecordListRequest();
        recordListRequest.setCh_no(channel);
        recordListRequest.setGet_num(30);
        recordListRequest.setGet_type(1);
        recordListRequest.setLast_time(timestamp);
        Velravik.get().getDeviceSdk().command()
                .recordList(getCmdDeviceInfo(), recordListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<RecordListResponse, Observable<RecordInfo>>() {
                    @Override
                    public Observable<RecordInfo> call(RecordListResponse recordListResponse) {
                        // Copies the response records into recordInfoList synchronously; the list
                        // is read immediately below.
                        Observable.from(recordListResponse.getRec_lists())
                                .subscribe(new Action1<RecordInfo>() {
                                    @Override
                                    public void call(RecordInfo recordInfo) {
                                        recordInfoList.add(recordInfo);
                                    }
                                });
                        if(recordInfoList == null||recordInfoList.size() == 0) {
                            return null;
                        }
                        //最后一个录像未超出当天且已取满30条，继续取后续录像列表
                        if(recordInfoList.get(recordInfoList.size() - 1).getStart_time() < endDayTime
                                &&(recordInfoList.get(recordInfoList.size() - 1).getStart_time()+recordInfoList.get(recordInfoList.size() - 1).getLength()) <= endDayTime
                                &&recordInfoList.size()>=30){
                            // Full-page branch: every record of positive length is kept. One
                            // starting before the window is cut at its front, e.g. start 999_900,
                            // length 200 with startDayTime 1_000_000 becomes start 1_000_000,
                            // length 100. Values are stored in milliseconds on channel 1.
                            for(RecordInfo recordInfo : recordInfoList) {
                                if(recordInfo.getLength() > 0) {
                                    if(recordInfo.getStart_time() < startDayTime) {
                                        recordInfo.setLength((int)(recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                        recordInfo.setStart_time(startDayTime);
                                        cloudAndSDRecordList.add(new CloudRecordInfo(id, 1, recordInfo.getStart_time() * 1000, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type())));
                                    } else {
                                        cloudAndSDRecordList.add(new CloudRecordInfo(id, 1, recordInfo.getStart_time() * 1000, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type())));
                                    }
                                }

                            }
                            // Next page starts one second after the last record ends, e.g. start
                            // 1_050_000 and length 60 gives 1_050_061, so that record is not
                            // fetched twice.
                            timestamp = recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() + 1;
                            if (timestamp < endDayTime){
                                // Converted back to milliseconds, because getSdRecordList divides
                                // its start by 1000.
                                getSdRecordList(timestamp * 1000, channel);
                                return Observable.error(new Throwable());
                            } else {
                                return null;
                            }

                        }else {
                            //recordInfoList 中的 最后一个时间超出了一天的范围（时间是排序过的）
                            for (int i=0;i<recordInfoList.size();i++){
                                if(recordInfoList.get(i).getStart_time() < endDayTime && recordInfoList.get(i).getLength() > 0){
                                    RecordInfo recordInfo = recordInfoList.get(i);
                                    if(recordInfo.getStart_time() < startDayTime) {
                                        // Record ends before the window opens, so none of it falls
                                        // in this day.
                                        if(recordInfo.getStart_time() + recordInfo.getLength() < startDayTime) {
                                            continue;
                                        } else {
                                            // Starts before the window and ends inside it, so its
                                            // front is trimmed to startDayTime.
                                            if(recordInfo.getStart_time() + recordInfo.getLength() < endDayTime) {
                                                recordInfo.setLength((int)(recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                                recordInfo.setStart_time(startDayTime);
                                            } else {
                                                // Starts before the window and ends at or after its
                                                // end, so it is made to cover the full 86_400-second
                                                // day.
                                                recordInfo.setLength(24 * 3600);
                                                recordInfo.setStart_time(startDayTime);
                                            }
                                        }
                                    } else {
                                        // Starts inside the window but runs past its end, so it is
                                        // cut at endDayTime; e.g. start endDayTime-100, length 300
                                        // becomes length 100.
                                        if(recordInfo.getStart_time() + recordInfo.getLength() > endDayTime) {
                                            recordInfo.setLength((int)(endDayTime - recordInfo.getStart_time()));
                                        }
                                    }
                                    cloudAndSDRecordList.add(new CloudRecordInfo(id, 1, recordInfo.getStart_time() * 1000, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type())));
                                }
                            }
                        }
                        return null;
                    }
                }).subscribe(new Subscriber<RecordInfo>() {
                    @Override
                    public void onCompleted() {
                        // Reports the accumulated timeline tagged as DISK data.
                        if(onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(cloudAndSDRecordList, VideoDataType.DISK);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only logged; no list callback is made on this path.
                        LogUtil.e(throwable.getMessage());
                    }

                    @Override
                    public void onNext(RecordInfo recordInfo) {

                    }
                });
    }


    @Override
    public void getSDRecordPlayInfo(long start, int timeLen) {
        // No device call is made: a single SdRecord is built and handed straight to the listener,
        // and only when a listener is set. start is in ms and is stored in seconds. The id is the
        // device id followed directly by those seconds, e.g. start 5_000 gives id + "5". The
        // second argument becomes the channel.
        super.getSDRecordPlayInfo(start, timeLen);
        if(onCallbackListener != null) {
            SdRecord sdRecord = new SdRecord();
            sdRecord.setChannelNum(timeLen);
            sdRecord.setId(id + (start / 1000));
            sdRecord.setStartTime(start / 1000);
            List<SdRecord> sdRecordList = new ArrayList<>();
            sdRecordList.add(sdRecord);
            SdRecordDevice sdRecordDevice = new SdRecordDevice(device, sdRecordList);
            onCallbackListener.onSDRecordStartCallback(sdRecordDevice);
            Log.d("SdRecord","getSdRecordInfo: startTime = " + sdRecord.getStartTime());
        }
    }

    @Override
    public void getSDRecordPlayInfo(long startSeconds) {
        super.getSDRecordPlayInfo(startSeconds);
        // Single-argument form plays from channel 1.
        getSDRecordPlayInfo(startSeconds,1);
    }

    @Override
    public void getCloudRecordList(long start, int timeLen) {
        // Clears the shared accumulator, then looks up device servers first; the cloud list is
        // fetched only after that lookup finishes.
        super.getCloudRecordList(start, timeLen);
        cloudAndSDRecordList.clear();
        getDeviceService(start, true, timeLen);
    }

    @Override
    public void getCloudRecordList(long start) {
        // Passes currentVideoDevice.getChan_num() as the channel argument.
        getCloudRecordList(start, currentVideoDevice.getChan_num());
    }

    /**
     * start is in milliseconds, and the window end is 86_400_000 ms later. The lookup's result is
     * ignored: completion and error both continue to the same next step, so a failed lookup does
     * not block the list or playback request.
     */
    private void getDeviceService(long start, boolean isGetCloudRecord, int channel) {
        isHasGetDeviceServers = true;
        this.timestamp = start;
        long end    = start + 24 * 60 * 60 * 1000;
        Velravik.get()
                .getCloudService()
                .getDeviceServers(2, Arrays.asList(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDeviceServersResult>() {
                    @Override public void onCompleted() {
                        if (isGetCloudRecord) {
                            getCloudRecordList(start, start, end, channel);
                        } else {
                            getCloudRecordPlayInfoAfter(start, channel);
                        }
                    }
                    @Override public void onError(Throwable e) {
                        if (isGetCloudRecord) {
                            getCloudRecordList(start, start, end, channel);
                        } else {
                            getCloudRecordPlayInfoAfter(start, channel);
                        }
                    }
                    @Override public void onNext(GetDeviceServersResult getDeviceServersResult) {}
                });
    }

    /**
     * Fetches the cloud record list for the channel from timestamp (the parameter, not the field),
     * with fixed request arguments 1 and 65535. Each record is clipped to the millisecond window
     * [start, end] and appended to cloudAndSDRecordList.
     */
    private void getCloudRecordList(long timestamp, final long start, final long end, final int channel) {
        Velravik.get().getCloudService()
                .getCloudRecordList(1, id, channel, timestamp, 1, 65535)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudRecordListResult, Observable<CloudRecord>>() {
                    @Override public Observable<CloudRecord> call(GetCloudRecordListResult getCloudRecordListResult) {
                        List<CloudRecord> cloudRecordList = getCloudRecordListResult.getCloudRecordList();
                        if (cloudRecordList == null) {
                            Observable.error(new Throwable());
                        }
                        return Observable.from(cloudRecordList);
                    }
                })
                .subscribe(new Subscriber<CloudRecord>() {
                    @Override
                    public void onCompleted() {
                        if(onCallbackListener != null) {
                            // Reports the accumulated timeline tagged as CLOUD data once all
                            // records are processed.
                            onCallbackListener.onRecordListCallback(cloudAndSDRecordList, VideoDataType.CLOUD);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(onCallbackListener != null) {
                            // On error the listener still gets the list gathered so far, possibly
                            // empty since it was cleared at the start of the request.
                            onCallbackListener.onRecordListCallback(cloudAndSDRecordList, VideoDataType.CLOUD);
                        }
                    }

                    @Override
                    public void onNext(CloudRecord cloudRecord) {
                        // Clipping: a record starting before start and reaching it has its front
                        // trimmed, e.g. start 0, record at -1_000 with length 5_000 becomes start
                        // 0, length 4_000. If it also passes end, it covers the whole day from
                        // start. A record starting inside the window that runs past end is cut at
                        // end.
                        CloudRecordInfo cloudRecordInfo = new CloudRecordInfo();
                        if(cloudRecord.getStartTime() < start) {
                            if(cloudRecord.getStartTime() + cloudRecord.getLength() >= start) { //lengh包含了之前
                                if(cloudRecord.getStartTime() + cloudRecord.getLength() > end) { //lengh包含了之后
                                    cloudRecord.setStartTime(start);
                                    cloudRecord.setLength(24 * 60 * 60 * 1000);
                                } else {
                                    cloudRecord.setLength(cloudRecord.getLength() - (start - cloudRecord.getStartTime()));
                                    cloudRecord.setStartTime(start);
                                }
                            }
                        } else {
                            if(cloudRecord.getStartTime() <= end) {
                                if(cloudRecord.getStartTime() + cloudRecord.getLength() > end) {
                                    cloudRecord.setLength(end - cloudRecord.getStartTime());
                                }
                            }
                        }
                        cloudRecordInfo.setStartTime(cloudRecord.getStartTime());
                        cloudRecordInfo.setTimeLen(cloudRecord.getLength());
                        // PLAN cloud records map to PLAN_RECORD; every other type is treated as an
                        // alert record.
                        cloudRecordInfo.setRecordType(cloudRecord.getType() == CloudRecordType.PLAN ? RecordType.PLAN_RECORD : RecordType.ALERT_RECORD);
                        cloudAndSDRecordList.add(cloudRecordInfo);
                    }
                });
    }

    private void getCloudRecordPlayInfoAfter(long start, int channel) {
        // Asks for one security token at cur_time start on the given channel, for the inherited
        // id.
        cloudRecordPlayInfoList.clear();
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(1);
        request.setCur_time(start);
        request.setChan_no(channel);
        request.setDevice_id(id);
        CloudService.getService().getCloudSecurityTokens(1001, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>>() {
                    @Override
                    public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult getCloudSecurityTokensResult) {
                        // Proceeds only when the first token's first sign info has ret_code 0;
                        // otherwise the chain fails with a message saying the message video list
                        // is empty, and the failure goes to onError.
                        List<SignInfo> signInfoList = getCloudSecurityTokensResult.getCloudSecurityTokens().get(0).getSign_info();
                        if (signInfoList != null && signInfoList.size() != 0 && signInfoList.get(0).getRet_code() == 0) {
                            return Observable.from(getCloudSecurityTokensResult.getCloudSecurityTokens());
                        }
                        return Observable.error(new Throwable("获取消息视频列表为空"));
                    }
                })
                .map(new Func1<CloudSecurityToken, CloudRecordPlayInfo>() {
                    @Override
                    public CloudRecordPlayInfo call(CloudSecurityToken cloudSecurityToken) {
                        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
                        if(cloudSecurityToken != null) {
                            if(cloudSecurityToken.getSign_info() != null && cloudSecurityToken.getSign_info().size() > 0) {
                                SignInfo signInfo = cloudSecurityToken.getSign_info().get(0);
                                // Builds the playable URL by plain concatenation: prefix, object
                                // name, suffix, then signature.
                                String url = cloudSecurityToken.getUrl_prefix() + signInfo.getName() + cloudSecurityToken.getUrl_suffix()
                                        + signInfo.getSign();
                                cloudRecordPlayInfo.setPath(url);
                                cloudRecordPlayInfo.setOffset(cloudSecurityToken.getOffset());
                                cloudRecordPlayInfo.setStartTime(cloudSecurityToken.getCur_time());
                                cloudRecordPlayInfo.setSize(signInfo.getSize());
                                // Type 1 marks token-based cloud playback; entries built from push
                                // messages use type 0.
                                cloudRecordPlayInfo.setType(1);
                                cloudRecordPlayInfo.setChannel(channel);
                                cloudRecordPlayInfo.setSignInfo(signInfo);
                            }
                        }

                        return cloudRecordPlayInfo;
                    }
                })
                .subscribe(new Subscriber<CloudRecordPlayInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(onCallbackListener != null) {
                            // Error code defaults to 1 unless the platform error supplies its own.
                            // The callback reports the previously stored cloudRecordDevice.
                            int errorCode = 1;
                            if (throwable != null) {
                                if (throwable instanceof PlatformApiError) {
                                    errorCode = ((PlatformApiError) throwable).getPlatformErrorCode();
                                }
                            }
                            onCallbackListener.onCloudRecordStartCallback(true, errorCode, cloudRecordDevice);
                        }
                        Log.d("","");
                    }

                    @Override
                    public void onNext(CloudRecordPlayInfo cloudRecordPlayInfo) {
                        // Id joins the device id and start time with an underscore, matching the
                        // push-message form. Each token replaces cloudRecordDevice with a
                        // single-entry target stamped with the requested start, and success is
                        // reported with code 0.
                        cloudRecordPlayInfo.setId(id + "_" + cloudRecordPlayInfo.getStartTime());
                        cloudRecordPlayInfoList.add(cloudRecordPlayInfo);
                        cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), Arrays.asList(cloudRecordPlayInfo));
                        cloudRecordDevice.setTimestamp(start);
                        if(onCallbackListener != null) {
                            onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
                        }
                    }
                });
    }

    @Override
    public void getCloudRecordPlayInfo(long start, int timeLen) {
        super.getCloudRecordPlayInfo(start, timeLen);
        // After any earlier server lookup the token request is made directly; otherwise the lookup
        // runs first, and its completion or error leads to the token request.
        if(isHasGetDeviceServers) {
            getCloudRecordPlayInfoAfter(start, timeLen);
        } else {
            getDeviceService(start, false, timeLen);
        }
    }

    @Override
    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
        super.getCloudRecordPlayInfoByPushMsg(pushMsg);
        if(pushMsg.getRecordPath().contains("https://")) {
            pushMsg.setRecordPath(pushMsg.getRecordPath().substring("https://".length(), pushMsg.getRecordPath().length()));
        }
        // When the message links straight to a record, the playback target is built locally with
        // no network request. Otherwise playback is looked up by the message's creation time and
        // channel.
        if (CloudRecordPlayback.isMsgLinkToRecord(pushMsg)) {
            cloudRecordPlayInfoList.clear();
            cloudRecordPlayInfoList.add(pushMsg2CloudRecordPlayInfo(pushMsg));
            cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), cloudRecordPlayInfoList);
            if(onCallbackListener != null) {
                onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
            }
        } else {
            getCloudRecordPlayInfo(pushMsg.getCreateTime(), pushMsg.getChannel());
        }
    }

    /**
     * The port-stripped local copy of the path is used only for the "clips" test. Clip paths get
     * an offset of the recorded length, or 16 when that length is 0, and a fixed time length of
     * 8000.
     */
    @NonNull private CloudRecordPlayInfo pushMsg2CloudRecordPlayInfo(PushMsg pushMsg) {
        String recordPath = pushMsg.getRecordPath();
        if (recordPath.contains(":8080")) {
            recordPath = recordPath.replace(":8080", "");
        }
        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
        if(recordPath.contains("clips")) {
            if(pushMsg.getRecordTimeLen() == 0) {
                cloudRecordPlayInfo.setOffset(16);
            } else {
                cloudRecordPlayInfo.setOffset(pushMsg.getRecordTimeLen());
            }
            cloudRecordPlayInfo.setStartTime(System.currentTimeMillis());
            cloudRecordPlayInfo.setTimeLen(8000);
        } else {
            cloudRecordPlayInfo.setOffset(pushMsg.getRecordTimeLen());
        }
        // Whichever branch ran, the start time ends up as the message's creation time.
        cloudRecordPlayInfo.setStartTime(pushMsg.getCreateTime());

        cloudRecordPlayInfo.setType(0);
        // Id uses the message's device id and creation time, joined by an underscore like the
        // token path.
        cloudRecordPlayInfo.setId(pushMsg.getDeviceId() + "_" + pushMsg.getCreateTime());
        cloudRecordPlayInfo.setChannel(pushMsg.getChannel());
        return cloudRecordPlayInfo;
    }

    @Override
    public void getCloudRecordPlayInfo(long start) {
        // Single-argument form plays cloud records from channel 1.
        getCloudRecordPlayInfo(start, 1);
    }


    /**
     * Builds the command target from the inherited id as an IPC device with normal live type; each
     * call returns a new object, so callers never share one.
     */
    @NonNull private CmdDeviceInfo getCmdDeviceInfo() {
        CmdDeviceInfo device = new CmdDeviceInfo();
        device.setDevice_id(id);
        device.setDevice_type(DeviceType.IPC);
        device.setLive_type(LiveType.NORMAL);
        device.setDevice_name("admin");
        device.setDevice_pass("admin");
        return device;
    }
}
