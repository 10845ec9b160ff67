/*
 * Gets an alarm thumbnail by asking the cloud service for a signed record location for one device,
 * channel and time, then playing that record so its raw video units reach decode(). run() first
 * checks the disk cache through super.run(), then builds the token request and maps each usable
 * token to a CloudRecordPlayInfo. Once playback starts, the thread delivering the item waits on a
 * one-shot latch. The receiver and the frame listener stop playback and then release that latch
 * after a result or a failure. The latch and mPlayback are used once, so an instance serves a
 * single run.
 */
package com.dorbevo.camera.thumbnail.alarm;

import android.content.Context;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.CloudPlayback;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class GetAlarmThumbTaskVer1 extends GetAlarmThumbTask {

    private static final String TAG = "GetAlarmThumbTaskVer1";
    /**
     * Callbacks built by initCallback() before playback starts.
     */
    private CloudRecordPlayback.RawLiveVideoReceiver mRawLiveVideoReceiver;
    private OnCloudRecordObtainFramesListener mOnCloudRecordObtainFramesListener;
    private CloudRecordPlayback mPlayback = new CloudRecordPlayback();
    /**
     * Count of 1: the first countDown releases the waiting thread, and later calls have no effect.
     */
    private CountDownLatch mCountDownLatch = new CountDownLatch(1);

    /**
     * Identify the record to fetch; timestamp is sent as the request's current time.
     */
    private final String deviceId;
    private final long timestamp;
    private final int chanNo;

    public GetAlarmThumbTaskVer1(Context context, String id, long uiToken, ThumbTaskProxy.Ver1Param ver1Param) {
        super(context, id, uiToken);
        timestamp = ver1Param.timestamp;
        deviceId = ver1Param.deviceId;
        chanNo = ver1Param.chanNo;
    }

    @Override
    public void run() {
        super.run();

        if (bitmapObtained) {
            return;
        }

        initCallback();

        // Asks for one token for this device and channel at the alarm time.
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(1);
        request.setCur_time(timestamp);
        request.setChan_no(chanNo);
        request.setDevice_id(deviceId);

        CloudService.getService().getCloudSecurityTokens(1001, request)
                .flatMap(new Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>>() {
                    @Override
                    public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult getCloudSecurityTokensResult) {
                        // Only the first token's first SignInfo is checked: a null or empty list,
                        // or a non-zero ret code, becomes an error that goes to the failure
                        // handler below.
                        List<SignInfo> signInfos = getCloudSecurityTokensResult.getCloudSecurityTokens().get(0).getSign_info();
                        if (null == signInfos || signInfos.size() == 0 || signInfos.get(0).getRet_code() != 0) {
                            return Observable.error(new Throwable("获取消息视频列表为空"));
                        }
                        // Emits every token in the result, and each one is mapped and played in
                        // turn.
                        return Observable.from(getCloudSecurityTokensResult.getCloudSecurityTokens());
                    }
                })
                .map(new Func1<CloudSecurityToken, CloudRecordPlayInfo>() {
                    @Override
                    public CloudRecordPlayInfo call(CloudSecurityToken cloudSecurityToken) {
                        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
                        // The playable path is url prefix + sign-info name + url suffix +
                        // signature, using the token's first SignInfo; offset and start time come
                        // from the token, and size comes from the SignInfo.
                        SignInfo signInfo = cloudSecurityToken.getSign_info().get(0);
                        cloudRecordPlayInfo.setPath(cloudSecurityToken.getUrl_prefix() + signInfo.getName() + cloudSecurityToken.getUrl_suffix() + signInfo.getSign());
                        cloudRecordPlayInfo.setOffset(cloudSecurityToken.getOffset());
                        cloudRecordPlayInfo.setStartTime(cloudSecurityToken.getCur_time());
                        cloudRecordPlayInfo.setSize(signInfo.getSize());
                        cloudRecordPlayInfo.setType(1);
                        cloudRecordPlayInfo.setChannel(chanNo);
                        cloudRecordPlayInfo.setSignInfo(signInfo);
                        return cloudRecordPlayInfo;
                    }
                })
                .subscribe(new Action1<CloudRecordPlayInfo>() {
                    @Override
                    public void call(CloudRecordPlayInfo cloudRecordPlayInfo) {
                        // The id is the device id, an underscore and the start time, so cam01 and
                        // 5000 give cam01_5000.
                        cloudRecordPlayInfo.setId(deviceId + "_" + cloudRecordPlayInfo.getStartTime());

                        LogUtil.e("dwj-cloud-speedup", "获取云录像播放信息并签名成功,准备进入下载器");

                        // If playback cannot start, the failure is reported and the latch released
                        // here; otherwise this thread blocks until a callback counts the latch
                        // down.
                        if (!mPlayback.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE
                                , cloudRecordPlayInfo, mRawLiveVideoReceiver, mOnCloudRecordObtainFramesListener)) {
                            failed("播放视频失败");
                            stopCloudRecord();
                            mCountDownLatch.countDown();
                        } else {
                            try {
                                mCountDownLatch.await();
                            } catch (InterruptedException e) {
                                // An interruption is reported as a failure and playback is
                                // stopped, while the latch stays held.
                                failed(e.getMessage());
                                stopCloudRecord();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request and validation errors end here; no playback was started, so only
                        // the failure is reported.
                        failed("查询设备云录像记录信息失败:" + throwable.getMessage());
                    }
                });
    }

    private void initCallback() {
        mOnCloudRecordObtainFramesListener = new OnCloudRecordObtainFramesListener() {
            @Override
            public boolean onObtainFrameDatasCallback(String pts, CloudPlayback.RecordFrameData recordFrameData) {
                return false;
            }

            @Override
            public void onObtainFailed(String error) {
                // Reports the failure, stops playback and releases the waiting thread.
                failed("OnCloudRecordObtainFramesListener#onObtainFailed()");
                stopCloudRecord();
                mCountDownLatch.countDown();
            }
        };

        mRawLiveVideoReceiver = new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int bufferId, int decodeType, long timestamp, boolean isKeyFrame, byte[] nalUnit) {
                // 1 = H264, 4 = H265
                if (decodeType != 1 && decodeType != 4) {
                    failed("Not H264 or H265：" + decodeType);
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                    return;
                }

                // Any result other than GOON (SUCCESS or FAILED) is final: decode() already
                // broadcast it, so only playback is stopped and the latch released.
                int result = decode(decodeType, timestamp, isKeyFrame, nalUnit);
                if (result != GOON) {
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }
            }

            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {
                // A count above zero means no result has been reported yet, so the end of the
                // stream becomes a failure; after a success or failure this does nothing.
                if (mCountDownLatch.getCount() > 0) {
                    failed("RawLiveVideoReceiver#onReceiveEnd()");
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }
            }
        };
    }

    /**
     * Nulling mPlayback means repeated calls from several callbacks stop playback only once.
     */
    private void stopCloudRecord() {
        if (mPlayback != null) {
            mPlayback.stop();
            mPlayback = null;
        }
    }
}
