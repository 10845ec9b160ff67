/*
 * Loads playback data for one device and hands it to an IPlaybackPlayerView: SD card recordings
 * come from DeviceCmdService callbacks, and the cloud file list and package info come from Rx
 * network calls that run on the io scheduler and deliver on the Android main thread. Storage state
 * is resolved as a chain. getDeviceStorageState asks the pack service whether cloud storage is
 * open, then getDeviceSdCardState reads the card's format info, and a card that is found triggers
 * loadSDCardRecentDay. The only shared state is the view reference, and every call to the view is
 * guarded by a null check, so results that arrive after detachView are dropped.
 */
package com.dorbevo.camera.smart.player.presenter;

import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.camera.smart.device.helper.DorbevoCloudHelper;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.player.view.IPlaybackPlayerView;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.PackInfoResult;
import com.dorbevo.network.base.bean.entity.aws.AwsFileInfo;
import com.dorbevo.network.base.bean.entity.aws.AwsFileListResult;
import com.dorbevo.network.cloud.CloudService;
import com.dorbevo.network.pack.PackService;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.listener.OnDeviceFormatInfoListener;
import com.dorbevo.sdk.listener.OnGetSDCardRecDayListener;
import com.dorbevo.sdk.listener.OnGetSdcardRecordListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaybackPlayerPresenter implements IPlaybackPlayerPresenter {
    /**
     * Set by the constructor and cleared by detachView, and read by each callback when it fires
     * rather than captured when the request starts.
     */
    private IPlaybackPlayerView mPlayerView;

    public PlaybackPlayerPresenter(IPlaybackPlayerView view) {
        this.mPlayerView = view;
    }

    private DeviceCmdService getDeviceCmdService() {
        return DeviceCmdService.getInstance();
    }

    @Override
    public void detachView() {
        mPlayerView = null;
    }

    @Override
    public void loadDeviceSdCardRecordList(final String deviceId, final long start) {
        // start is in seconds. Fragments beginning before it are skipped, and the kept times are
        // converted to milliseconds; start 1000 with a fragment at 1200 lasting 30 gives 1200000
        // ms and 30000 ms. Errcode -1 reports an empty list. Any other non-zero code, or errcode 0
        // with a null array, reports nothing.
        getDeviceCmdService().getSDcardRecordList(deviceId, start, new OnGetSdcardRecordListener() {
            @Override
            public void onGetSdcardRecordInfo(int errcode, RecordFragment[] recordFragment) {
                List<CloudRecordInfo> recordList = new ArrayList<>();
                if(errcode == 0 && recordFragment != null) {
                    for (RecordFragment record : recordFragment) {
                        if(record.getStart() < start) {
                            continue;
                        }
                        // Every SD card fragment is reported as a plan recording, since the device
                        // data carries no alert marker.
                        recordList.add(new CloudRecordInfo(deviceId, 1, record.getStart() * 1000L, record.getLen() * 1000L, RecordType.PLAN_RECORD, true));
                    }
                    if(mPlayerView != null) {
                        mPlayerView.onLoadDeviceSdCardRecordSuccess(recordList);
                    }
                } else if(errcode == -1) {
                    if(mPlayerView != null) {
                        mPlayerView.onLoadDeviceSdCardRecordSuccess(new ArrayList<>());
                    }
                }
            }
        });
    }

    @Override
    public void loadDeviceCloudRecordList(final String deviceId, final long start) {
        GlobalPrefs preferences = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        // The day is chosen by formatting start, converted from seconds to milliseconds, as a UTC
        // yyyyMMdd string.
        CloudService.getService().getFileList(deviceId, preferences.getUid(), DateTimeUtil.getUtcTimeString(start * 1000, "yyyyMMdd"), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<AwsFileListResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            // A failed request still reports success, with empty lists, file type
                            // "mp3" and storage 7, so the screen can render an empty timeline.
                            mPlayerView.onLoadDeviceCloudRecordSuccess(new ArrayList<>(), new ArrayList<>(), "mp3", 7);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<AwsFileListResult> response) {
                        List<CloudRecordInfo> recordList = new ArrayList<>();
                        List<RecordFragment> recordFragmentList = new ArrayList<>();
                        // These defaults stay when the response is not a success or has no data:
                        // the file type is empty here, unlike the "mp3" used on error.
                        String filetype = "";

                        int storage = 7;
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null && response.getData().getFileinfo() != null) {
                            for(AwsFileInfo file : CollectionUtil.safeFor(response.getData().getFileinfo())) {
                                if(file == null) {
                                    continue;
                                }

                                // Cloud offsets are relative to start: start 5000 with s 60 and l
                                // 20 gives 5060000 ms and 20000 ms. An event object with either
                                // field other than -1 marks an alert recording.
                                recordList.add(new CloudRecordInfo(deviceId, 1, (start + file.getS()) * 1000, file.getL() * 1000,
                                        (file.getE() != null && (file.getE().getM() != -1 || file.getE().getS() != -1)) ? RecordType.ALERT_RECORD : RecordType.PLAN_RECORD,
                                        true));

                                // A parallel fragment keeps the raw offset and length in seconds,
                                // and is appended in the same loop, so index i of both lists
                                // describes the same file.
                                RecordFragment record = new RecordFragment();
                                record.setStart(file.getS());
                                record.setLen(file.getL());
                                recordFragmentList.add(record);
                            }
                            // A null file type becomes an empty string, so the view never receives
                            // null.
                            filetype = response.getData().getFiletype() != null ? response.getData().getFiletype() : "";
                            storage = response.getData().getStorage();
                        }

                        if (mPlayerView != null) {
                            mPlayerView.onLoadDeviceCloudRecordSuccess(recordList, recordFragmentList, filetype, storage);
                        }
                    }
                });
    }

    @Override
    public void getDeviceStorageState(String deviceId) {
        PackService.getService().getPackInfo(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<PackInfoResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mPlayerView != null) {
                            // Without package info the SD card is still checked, with cloud
                            // treated as closed and success false. If that check also fails,
                            // onGetDeviceStorageStateFailed is reported.
                            getDeviceSdCardState(deviceId, false, false);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<PackInfoResult> response) {
                        boolean openCloud = false;
                        if(response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            // The helper derives whether cloud is open from the package end time,
                            // and the package's file_time is passed to the view as the playback
                            // day value.
                            openCloud = DorbevoCloudHelper.isOpenCloud(response.getData().getEnd_time());
                            if(mPlayerView != null) {
                                mPlayerView.onLoadPlaybackDateSuccess(response.getData().getFile_time());
                            }
                        }
                        // Runs even for an unsuccessful response, but with success true, so a
                        // later SD card failure does not report a storage failure.
                        getDeviceSdCardState(deviceId, openCloud, true);
                    }
                });
    }

    @Override
    public void loadSDCardRecentDay(final String deviceId) {
        getDeviceCmdService().getSDcardRecDay(deviceId, new OnGetSDCardRecDayListener() {
            @Override
            public void onResult(int errcode, int[] days) {
                // Non-zero error codes are ignored, and the view gets no callback.
                if(errcode == 0) {
                    if (mPlayerView != null) {
                        mPlayerView.onLoadSDCardRecentDaySuccess(days);
                    }
                }
            }
        });
    }

    /**
     * success tells whether the package request itself completed. Only when it did not does an SD
     * card failure also call onGetDeviceStorageStateFailed.
     */
    private void getDeviceSdCardState(String deviceId, boolean openCloud, boolean success) {
        getDeviceCmdService().getFormatInfo(deviceId, new OnDeviceFormatInfoListener() {
            @Override
            public void onDeviceFormatInfo(int errcode, FormatInfo formatInfo) {
                boolean isSdCardExist = false;
                if(errcode == 0 && mPlayerView != null && formatInfo != null) {
                    DorbevoLog.d("-->> LivePlayerPresenter getDeviceSdCardState free=" + formatInfo.getFree()
                            + " total=" + formatInfo.getTotal()
                            + " status=" + formatInfo.getFormatStatus()
                            + " progress=" + formatInfo.getProgress());

                    // A card counts as present when the helper's status is not 2 and free and
                    // total are not both zero; free 0 with total 0 means no card.
                    isSdCardExist = DorbevoDeviceHelper.compateSdStatus(formatInfo.getFormatStatus()) != 2 && (formatInfo.getFree() != formatInfo.getTotal() || formatInfo.getTotal() != 0);
                    mPlayerView.notifyGetDeviceStorageState(openCloud, isSdCardExist);
                    if (isSdCardExist) {
                        // Recent recording days are fetched only once a card is known to exist.
                        loadSDCardRecentDay(deviceId);
                    }
                } else if(mPlayerView != null) {
                    // Reached on a device error or null format info, and the card is reported
                    // absent while the cloud flag is kept.
                    mPlayerView.notifyGetDeviceStorageState(openCloud, false);
                    if(!success) {
                        mPlayerView.onGetDeviceStorageStateFailed(0);
                    }
                }
            }
        });
    }
}
