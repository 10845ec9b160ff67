/*
 * Loads a camera's recordings for one day, from its SD card or from cloud storage, clips each
 * recording to that day and hands the resulting CloudRecordInfo lists to the attached playback
 * view. getDeviceStorageState queries cloud subscription and SD-card status together and caches
 * the cloud retention days in mDeCache. When an SD card is found, it chains into
 * loadSDCardRecentDay. The SD-card load pages through the device 30 records at a time, keeping its
 * cursor and accumulated results in fields shared across pages. Work runs on the io scheduler and
 * results are delivered on the Android main thread, with view calls guarded by a null check on
 * mPlayerView.
 */
package com.dorbevo.camera.smart.velravik.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.dorbevo.camera.cloud.bean.CloudDetailState;
import com.dorbevo.camera.cloud.bean.CloudHelper;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.bean.AchieveType;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.camera.protocol.ProtocolHelper;
import com.dorbevo.camera.protocol.response.CRecentSDRecordsResponse;
import com.dorbevo.camera.protocol.response.CResponseImpl;
import com.dorbevo.camera.smart.velravik.view.IVelravikPlaybackPlayerView;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.common.bean.DataEffect;
import com.dorbevo.common.bean.DataEffectCache;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.sdk.device.DeviceCmdService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class VelravikPlaybackPlayerPresenter implements IVelravikPlaybackPlayerPresenter {
    private IVelravikPlaybackPlayerView mPlayerView;
    /**
     * Paging cursor in seconds: the start time sent as last_time for the next SD-card page. It is
     * reset to the day start, then advanced past the last record of each full page.
     */
    private long timestamp;
    /**
     * Day window in seconds used to clip SD-card records; endDayTime is exactly 86,400 seconds
     * after startDayTime.
     */
    private long startDayTime;
    private long endDayTime;
    /**
     * Records of the current SD-card page only; cleared at the start of every request, including
     * each retried page.
     */
    private ArrayList<RecordInfo> recordInfoList = new ArrayList<>();
    /**
     * Clipped records gathered across all pages of the current day; cleared only when a new day
     * load starts, so successive pages append to it.
     */
    private ArrayList<RecordInfo> mRecordInfos = new ArrayList<>();
    /**
     * Running SD-card load, kept so a new request can cancel it before the shared fields are
     * reset.
     */
    private Subscription mGetSdLsitTask = null;
    /**
     * Holds the cloud retention day count, written inside the zip function and read when storage
     * state is delivered.
     */
    private DataEffectCache mDeCache;
    private static final String DE_CLOUD_DAY_NUM = "DE_CLOUD_DAY_NUM";

    public VelravikPlaybackPlayerPresenter(IVelravikPlaybackPlayerView playerView) {
        mPlayerView = playerView;
        // Must run here because getDeviceStorageState dereferences mDeCache.
        setupDateEffect();
    }

    private DeviceCmdService getDeviceCmdService() {
        return DeviceCmdService.getInstance();
    }

    /**
     * Results arriving afterwards are dropped, since deliveries check mPlayerView for null first.
     */
    public void detachView() {
        mPlayerView = null;
    }

    @Override
    public void loadDeviceSdCardRecordList(String deviceId, long time) {
        getSdRecordList(deviceId, time);
    }

    /**
     * Stops an in-flight SD-card load so its pages cannot append to mRecordInfos after the next
     * load has cleared it.
     */
    private void cancelGetSdListTask() {
        if(mGetSdLsitTask != null && !mGetSdLsitTask.isUnsubscribed()) {
            mGetSdLsitTask.unsubscribe();
        }
    }

    /**
     * Expects time in seconds at the start of a day. The device is asked for records from that
     * point, and values become milliseconds only when handed to the view.
     */
    private void getSdRecordList(String deviceId, long time) {
        // Cancel before resetting the cursor and clearing mRecordInfos; otherwise the old chain
        // would keep writing into the new day's state.
        cancelGetSdListTask();
        timestamp = time;
        startDayTime = timestamp;
        endDayTime = startDayTime + 24 * 60 * 60;
        mRecordInfos.clear();

        // retryWhen re-subscribes to this whole chain, so the flatMap below runs once per page and
        // reads the timestamp field as it stands at that moment.
        mGetSdLsitTask = Observable.just(deviceId)
                .flatMap(new Func1<String, Observable<RecordListResponse>>() {
                    @Override
                    public Observable<RecordListResponse> call(String id) {
                        recordInfoList.clear();
                        // Page request: channel 1, up to 30 records, starting at the current
                        // cursor. The 30 has to agree with the full-page test below, or paging
                        // stops early or never continues.
                        RecordListRequest request = new RecordListRequest();
                        request.setCh_no(1);
                        request.setGet_num(30);
                        request.setGet_type(1);
                        request.setLast_time(timestamp);
                        return Velravik.get().getDeviceSdk().command().recordList(DorbevoDeviceHelper.getCmdDeviceInfo(id), request);
                    }
                }).subscribeOn(Schedulers.io())
                .flatMap(new Func1<RecordListResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(RecordListResponse result) {
                        // Copies the response list synchronously into recordInfoList, because
                        // Observable.from with no scheduler emits on the calling thread.
                        Observable.from(result.getRec_lists()).subscribe(new Action1<RecordInfo>() {
                            @Override
                            public void call(RecordInfo recordInfo) {
                                recordInfoList.add(recordInfo);
                            }
                        });
                        if(recordInfoList != null && recordInfoList.size() != 0) {
                            // A page counts as full and wholly inside the day when its last record
                            // starts and ends by endDayTime and it holds at least 30 records. Only
                            // then can more records for the day remain on the device.
                            if(recordInfoList.get(recordInfoList.size() - 1).getStart_time() < endDayTime
                                    && (recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength()) <= endDayTime
                                    && recordInfoList.size() >= 30) {
                                for(RecordInfo recordInfo : recordInfoList) {
                                    if(recordInfo.getLength() > 0) {
                                        // Trims a record that began before the day start. For
                                        // example, start = startDayTime - 600 with length 1800
                                        // becomes start = startDayTime with length 1200.
                                        if(recordInfo.getStart_time() < startDayTime) {
                                            recordInfo.setLength((int)(recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                            recordInfo.setStart_time(startDayTime);
                                            mRecordInfos.add(recordInfo);
                                        } else {
                                            mRecordInfos.add(recordInfo);
                                        }
                                    }
                                }
                                // The next cursor is one second past the end of the last record,
                                // so that record is not fetched again. For example, a last start
                                // of 5000 with length 60 gives 5061.
                                timestamp = recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() + 1;
                                if(timestamp < endDayTime) {
                                    // a full page that ends before the day is over: request the next page
                                    return Observable.error(new RepeatGetSdCardInfoException());
                                }
                            } else {
                                // Last page: a short page, or one whose last record runs past the
                                // day end. Each record that starts before endDayTime and has a
                                // positive length is clipped to the day window and kept.
                                for(int i = 0; i < recordInfoList.size(); i++) {
                                    if(recordInfoList.get(i).getStart_time() < endDayTime
                                            && recordInfoList.get(i).getLength() > 0) {
                                        RecordInfo recordInfo = recordInfoList.get(i);
                                        if(recordInfo.getStart_time() < startDayTime) {
                                            // Records that finish before the day start are
                                            // dropped.
                                            if((recordInfo.getStart_time() + recordInfo.getLength()) < startDayTime) {
                                                continue;
                                            } else if((recordInfo.getStart_time() + recordInfo.getLength()) < endDayTime) {
                                                recordInfo.setLength((int)(recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                                recordInfo.setStart_time(startDayTime);
                                            }  else {
                                                // A record covering the whole day is cut to exactly
                                                // 86,400 seconds starting at startDayTime.
                                                recordInfo.setLength((int)(endDayTime - startDayTime));
                                                recordInfo.setStart_time(startDayTime);
                                            }
                                        } else {
                                            // Records that start inside the day but run past its
                                            // end are shortened to finish at endDayTime.
                                            if((recordInfo.getStart_time() + recordInfo.getLength()) > endDayTime) {
                                                recordInfo.setLength((int)(endDayTime - recordInfo.getStart_time()));
                                            }
                                        }
                                        mRecordInfos.add(recordInfo);
                                    }
                                }
                            }
                        }

                        // Emitting true completes the chain; onCompleted then converts everything
                        // gathered in mRecordInfos.
                        return Observable.just(true);
                    }
                }).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> throwableObservable) {
                        return throwableObservable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                // The paging signal becomes a resubscription that requests the
                                // next page. Any other error passes through and ends the chain in
                                // onError.
                                if(throwable instanceof RepeatGetSdCardInfoException) {
                                    return Observable.just("");
                                } else {
                                    return Observable.error(throwable);
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        List<CloudRecordInfo> cloudRecords = new ArrayList<>();
                        for (RecordInfo recordInfo : CollectionUtil.safeFor(mRecordInfos)) {
                            // Converts seconds to milliseconds for the view; for example, a start
                            // of 3600 s becomes 3,600,000 ms.
                            cloudRecords.add(new CloudRecordInfo(deviceId, 1,
                                    recordInfo.getStart_time() * 1000L,
                                    recordInfo.getLength() * 1000L,
                                    RecordType.getType(recordInfo.getRecord_type())));
                        }
                        if (mPlayerView != null)
                            mPlayerView.onLoadDeviceSdCardRecordSuccess(cloudRecords);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A real failure shows an empty list rather than the pages gathered so
                        // far. The paging exception is excluded so it never reaches the view.
                        if (null != e && (!(e instanceof RepeatGetSdCardInfoException))) {
                            if (mPlayerView != null)
                                mPlayerView.onLoadDeviceSdCardRecordSuccess(new ArrayList<CloudRecordInfo>());
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {

                    }
                });
    }

    @Override
    public void loadDeviceCloudRecordList(String deviceId, long time) {
        // Cloud times are in milliseconds, unlike the SD-card path. Apart from deviceId and time,
        // the arguments are fixed values.
        Observable<GetCloudRecordListResult> observable = Velravik.get().getCloudService().getCloudRecordList(1, deviceId, 1, time, 1, 65535).subscribeOn(Schedulers.io());
        // Last second of the day: time + 86,399,000 ms.
        long endTime = time + 24 * 60 * 60 * 1000 - 1000;
        observable.flatMap(new Func1<GetCloudRecordListResult, Observable<List<CloudRecordInfo>>>() {
            @Override
            public Observable<List<CloudRecordInfo>> call(GetCloudRecordListResult getCloudRecordListResult) {
                List<CloudRecordInfo> recordInfoList = new ArrayList<>();
                List<CloudRecord> cloudRecordList = getCloudRecordListResult.getCloudRecordList();
                if(cloudRecordList == null) {
                    Observable.error(new Throwable());
                }
                for(CloudRecord cloudRecord : CollectionUtil.safeFor(cloudRecordList)) {
                    // Records that started before the day but reach into it are moved to start at
                    // time. One running past endTime becomes the whole window. Otherwise the early
                    // part is trimmed: for example, start time - 60,000 with length 120,000
                    // becomes start time with length 60,000.
                    if(cloudRecord.getStartTime() < time) {
                        if((cloudRecord.getStartTime() + cloudRecord.getLength()) >= time) {
                            if((cloudRecord.getStartTime() + cloudRecord.getLength()) > endTime) {
                                cloudRecord.setStartTime(time);
                                cloudRecord.setLength(endTime - time);
                            } else {
                                cloudRecord.setLength(cloudRecord.getLength() - (time - cloudRecord.getStartTime()));
                                cloudRecord.setStartTime(time);
                            }
                        }
                    } else {
                        // Records that start inside the day and run past endTime are cut to end at
                        // endTime.
                        if(cloudRecord.getStartTime() <= endTime && (cloudRecord.getStartTime() + cloudRecord.getLength() > endTime)) {
                            cloudRecord.setLength(endTime - cloudRecord.getStartTime());
                        }
                    }
                    // Record types with no RecordType mapping fall back to PLAN_RECORD.
                    CloudRecordInfo cloudRecordInfo = new CloudRecordInfo(deviceId,
                            1,
                            cloudRecord.getStartTime(),
                            cloudRecord.getLength(),
                            RecordType.getType(cloudRecord.getType().getNum()) != null ? RecordType.getType(cloudRecord.getType().getNum()) : RecordType.PLAN_RECORD);
                    recordInfoList.add(cloudRecordInfo);
                }
                return Observable.just(recordInfoList);
            }
        }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<CloudRecordInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure shows an empty cloud list.
                if(mPlayerView != null)
                    mPlayerView.onLoadDeviceCloudRecordSuccess(new ArrayList<CloudRecordInfo>());
            }

            @Override
            public void onNext(List<CloudRecordInfo> cloudRecordInfos) {
                if(mPlayerView != null) {
                    mPlayerView.onLoadDeviceCloudRecordSuccess(cloudRecordInfos);
                }
            }
        });
    }

    @Override
    public void getDeviceStorageState(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // Nothing is loaded or reported when the device is not in the local cache.
        if (device == null) return;

        List<Device> deviceList = new ArrayList<>();
        deviceList.add(device);
        // Each source maps its failure to null, so zip still receives both values and one failed
        // query does not cancel the other.
        Observable<List<DeviceCloudInfo>> observableCloud = CloudHelper.getCloudInoByDevList(deviceList, AchieveType.SERVER_FIRST)
                .onErrorReturn(new Func1<Throwable, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(Throwable throwable) {
                        return null;
                    }
                });
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        request.setChannelNo(1);
        Observable<GetSdcStatusResponse> observableSdCard = Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), request)
                .onErrorReturn(new Func1<Throwable, GetSdcStatusResponse>() {
                    @Override
                    public GetSdcStatusResponse call(Throwable throwable) {
                        return null;
                    }
                });

        Observable.zip(observableCloud, observableSdCard, new Func2<List<DeviceCloudInfo>, GetSdcStatusResponse, Map<Integer, DataEffect<Boolean>>>() {
            @Override
            public Map<Integer, DataEffect<Boolean>> call(List<DeviceCloudInfo> deviceCloudInfos, GetSdcStatusResponse getSdcStatusResponse) {
                // Key 0 holds SD-card state and key 1 holds cloud state. Each starts as false and
                // not effective, meaning unknown.
                Map<Integer, DataEffect<Boolean>> effectMap = new HashMap<>();
                DataEffect<Boolean> isDorbevoCloudOpen = new DataEffect<>();
                isDorbevoCloudOpen.setValue(false);
                isDorbevoCloudOpen.setEffective(false);
                DataEffect<Boolean> isSdCardOpen = new DataEffect<>();
                isSdCardOpen.setValue(false);
                isSdCardOpen.setEffective(false);
                effectMap.put(1, isDorbevoCloudOpen);
                effectMap.put(0, isSdCardOpen);

                if(CollectionUtil.isNotEmpty(deviceCloudInfos)) {
                    // Only the first cloud entry is read, matching the single device passed in.
                    // Open means NEAR_EXPIRE or OPENED_NORMAL, and in that case its cycle days are
                    // cached for onNext to deliver.
                    boolean isOpened = deviceCloudInfos.get(0).getCloudState() == CloudDetailState.NEAR_EXPIRE || deviceCloudInfos.get(0).getCloudState() == CloudDetailState.OPENED_NORMAL;
                    isDorbevoCloudOpen.setValue(isOpened);
                    if(isOpened) {
                        int cloudDay = deviceCloudInfos.get(0).getCloudInfo().getCycleDays();
                        updateCloudDayNumDe(cloudDay);
                    }
                }
                // A non-null list, even an empty one, means the cloud query succeeded, so the
                // cloud state counts as known.
                isDorbevoCloudOpen.setEffective(deviceCloudInfos != null);
                if(getSdcStatusResponse != null) {
                    // The card is taken as present when its size is non-zero, or when size and
                    // free differ; a response with both at zero reads as no card.
                    isSdCardOpen.setValue((getSdcStatusResponse.getSdSize() != getSdcStatusResponse.getSdFree() || getSdcStatusResponse.getSdSize() != 0));
                    isSdCardOpen.setEffective(true);
                }
                return effectMap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<Integer, DataEffect<Boolean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<Integer, DataEffect<Boolean>> map) {
                        // Missing entries read as false.
                        boolean isSdCardOpen = map != null && map.containsKey(0) ? map.get(0).getValue() : false;
                        boolean isDorbevoCloudOpen = map != null && map.containsKey(1) ? map.get(1).getValue() : false;
                        // Both states unknown means both queries failed. The failure callback
                        // fires, and the both-false state is still sent afterwards.
                        if(map.containsKey(0) && !map.get(0).isEffective() && map.containsKey(1) && !map.get(1).isEffective()) {
                            if(mPlayerView != null) {
                                mPlayerView.onGetDeviceStorageStateFailed(0);
                            }
                        }
                        if(mPlayerView != null) {
                            mPlayerView.notifyGetDeviceStorageState(isDorbevoCloudOpen, isSdCardOpen);
                            // Sends the cached cloud day count to the view. Only
                            // updateCloudDayNumDe writes that entry, and only when a query found
                            // the cloud open.
                            mDeCache.checkDataEffective(DE_CLOUD_DAY_NUM, new DataEffectCache.CheckDataCallback2<Integer>() {
                                @Override
                                public void onResult(DataEffect<Integer> integerDataEffect) {
                                    if(integerDataEffect != null) {
                                        mPlayerView.onLoadPlaybackDateSuccess(integerDataEffect.getValue());
                                    }
                                }
                            });
                            // Recent SD-card days are requested only when a card was detected.
                            if(isSdCardOpen) {
                                loadSDCardRecentDay(deviceId);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadSDCardRecentDay(String deviceId) {
        GetChannelNameRequest request = new GetChannelNameRequest();
        // Asks the device for the name of channel 20; the returned name string is what
        // ProtocolHelper parses below.
        request.setCh_no(20);
        Velravik.get().getDeviceSdk().command().getChannelName(DorbevoDeviceHelper.getCmdDeviceInfo(deviceId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetChannelNameResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetChannelNameResponse response) {
                        CResponseImpl responseImpl = ProtocolHelper.parse(response.getChan_name());
                        // Only a recent-records reply is forwarded; other replies and errors are
                        // ignored.
                        if(responseImpl != null && responseImpl instanceof CRecentSDRecordsResponse) {
                            if(mPlayerView != null) {
                                mPlayerView.onLoadSDCardRecentDaySuccess((List) responseImpl.getValue());
                            }
                        }
                    }
                });
    }

    /**
     * Creates the cache that updateCloudDayNumDe writes and getDeviceStorageState reads.
     */
    private void setupDateEffect() {
        mDeCache = new DataEffectCache();

        DataEffect<Integer> deCloudDayNum = new DataEffect<>();
        deCloudDayNum.setKey(DE_CLOUD_DAY_NUM);
        deCloudDayNum.setValue(7);
        deCloudDayNum.setEffective(false);
    }

    /**
     * Stores the day count as effective under DE_CLOUD_DAY_NUM. It is called from the zip
     * function, which runs on the io scheduler.
     */
    private void updateCloudDayNumDe(int dayNum) {
        DataEffect<Integer> cloudDayNum = new DataEffect<>();
        cloudDayNum.setKey(DE_CLOUD_DAY_NUM);
        cloudDayNum.setValue(dayNum);
        cloudDayNum.setEffective(true);
        mDeCache.put(cloudDayNum.getKey(), cloudDayNum);
    }

    /**
     * Control-flow signal, not a failure: thrown for each full page that ends before the day does,
     * and turned into a retry by retryWhen.
     */
    class RepeatGetSdCardInfoException extends Exception {

    }
}
