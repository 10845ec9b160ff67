/*
 * Downloads cloud recording objects over HTTP with OkHttp and streams each received chunk, with
 * the recording's codec bytes, to a data listener, optionally chaining on to the next sequentially
 * numbered object. startDownload runs the whole chain on one background worker, which creates the
 * client and resolves the first object's URL and size, either from the sign info and download path
 * or from a message token request, then calls downloading. downloading reads the object's usable
 * range and tail info, fetches bytes from mOffset to the range end, checks completion and then
 * loads the next object, retries, or ends with invokeDownloadOver's one-byte marker. mObjectName,
 * mTotalSize, mOffset and mDownloadedIndex carry progress between these steps, while stopDownload,
 * pause, resume and the timeout handler reach the worker through volatile flags and mPauseLock.
 */
package com.velravik.sdk.cloud.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.cloud.cache.DeviceCloudEncodeCache;
import com.velravik.sdk.cloud.entity.CloudDownloadInfo;
import com.velravik.sdk.cloud.entity.CloudEncodeInfo;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 云录像下载辅助类。
 */

public class CloudRecordDownloadHelper {

    private static final String TAG = "nel-cloud";

    private static final String HOST_PROTOCOL = "http://";
    private static final int DEFAULT_CONNECTION_TIME_OUT = 20 * 1000;
    private static final int DEFAULT_MAX_CONCURRENT_REQ = 5;
    private static final int DEFAULT_MAX_ERROR_RETRY_TIMES = 5;
    private static final int DEFAULT_SOCKET_TIME_OUT = 20 * 1000;

    /**
     * Size of the tail info appended to a file-storage object; calculateUsableRange excludes it
     * from the range to download, and queryObjectUsableRange reads it for codecs and start offset.
     */
    private static final int FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE = 2048;

    /**
     * retryDownload compares with <=, so the counter values 0 through 3 each allow a retry: four
     * retries in total before the download is ended.
     */
    private static final int MAX_RETRY_DOWNLOAD_TIMES = 3;
    /**
     * In catch-picture mode checkObjectDownloadOver treats 2097152 bytes received for the current
     * object as complete, even if the usable range is not finished.
     */
    private static final int DEFAULT_CATCH_PICTURE_SIZE = 2 * 1024 * 1024;//2M
    /**
     * Delay in milliseconds for the catch-picture timeout message; when it fires,
     * mContinueDownloading is cleared and the read loop stops after its next chunk.
     */
    private static final int MAX_CATCH_PIC_TOLERATE_TIME = 30 * 1000;

    /**
     * 实际下载文件的总大小
     */
    private int mTotalDownloadSize = 0;

    /**
     * Play info of the cloud record
     */
    private SignInfo mSignInfo;
    /**
     * URL used as the object name by getCloudRecordPlayInfo when type is 1.
     */
    private String mDownloadPath;


    /**
     * Set to true by preJudgeFileIsContinuity when the next object's number is not the previous
     * one plus one; stopDownload and reStartDownload set it back to false.
     */
    private boolean isNotContinueFile;          //用于标识下载过程中,断点拼接是否断开

    /**
     * behavior
     */

    boolean isStopped;
    /**
     * Holds resolved info for upcoming objects, bounded at 20 entries, so put blocks while it is
     * full; filled by the token request callbacks and putData, drained by poll.
     */
    private LinkedBlockingQueue<CloudDownloadInfo> mDownloadInfoBlockQueue;

    /**
     * Listeners
     */
    private OnDownloadDatasListener mDownloadDatasListener;
    private OnDownloadErrorCallback mDownloadErrorCallback;
    /**
     * Told the object name each time an object passes the second completion check in downloading,
     * before the next one is fetched.
     */
    private OnDownloadStateListener mDownloadStateListener;

    /**
     * Resource
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Taken from byte 2 of the object's tail info or from the per-device cache, and passed with
     * every data callback.
     */
    private int mVideoCodec;
    /**
     * Taken from byte 1 of the tail info or from the cache; the signed byte is widened to int, so
     * values above 127 arrive negative.
     */
    private int mAudioCodec;

    /***
     * Use for gain download information in the process of download.
     */
    private String mObjectName, mLastObjectName;
    /**
     * Full length in bytes of the current object, including any file-storage tail; both the usable
     * range and the tail request are derived from it.
     */
    private long mTotalSize;
    /**
     * Recomputed by each queryObjectUsableRange call; its end is the inclusive last byte index the
     * download must reach.
     */
    private Range mUsableRange;
    /**
     * Inclusive index of the last byte received for the current object; -1 means none yet.
     */
    private long mDownloadedIndex = -1L;
    private boolean mAutoDownloadNext = false;
    /**
     * Volatile because stopDownload and the main-thread timeout handler clear it while the worker
     * thread reads it between chunks.
     */
    private volatile boolean mContinueDownloading = true;
    private boolean mIsCatchPic = false;

    /**
     * Passed unchanged as the first argument of every data callback.
     */
    private String mUuid;
    private String mDeviceId;
    private Context mContext;
    /**
     * Monitor the read loop waits on while paused; resume notifies it.
     */
    private Object mPauseLock;
    private CloudRecordStorageType mCloudType;
    /**
     * Counts retries across nested retryDownload calls; reset only when an object completes or the
     * limit is passed.
     */
    private int mRetryDownloadTimes;
    /**
     * Time sent with the message token request in handleAlarmShortVideoData.
     */
    private long mAlarmTime;
    /**
     * Byte position where the next ranged request starts; it advances with every chunk so a retry
     * resumes where reading stopped, and -1 means it is taken from the object's tail info.
     */
    private long mOffset;


    /**
     * Volatile so a pause set from another thread is seen by the read loop at its next chunk.
     */
    private volatile boolean isPausing;

    private boolean misFirstFile;

    /**
     * 1 resolves the first object from sign info and chains by eight-digit object numbers; other
     * values use the message video token path.
     */
    private int type = 1;
    private int channel = 1;

    public static UserCloudToken testUserCloudToken;//账号云服务相关

    public CloudRecordDownloadHelper(Context context, String devId, long totalSize,
                                     String audioUuid, boolean isCatchPic, CloudRecordStorageType type, int offset, String objectName, boolean autoDownloadNext) {
        // This constructor takes the object name directly, leaves type at 1 and mSignInfo unset,
        // and sets mContinueDownloading explicitly; the other constructors rely on the field
        // initializer for that.
        mPauseLock = new Object();
        // Init variables
        mRetryDownloadTimes = 0;
        isPausing = false;
        // Init variables ~
        this.mObjectName = objectName;
        this.mOffset = offset;
        this.mAutoDownloadNext = autoDownloadNext;
        this.mCloudType = type;
        this.mIsCatchPic = isCatchPic;
        this.mUuid = audioUuid;
        this.mDeviceId = devId;
        this.mTotalSize = totalSize;
        // Capacity 20 bounds how many upcoming objects can be queued before put blocks.
        mDownloadInfoBlockQueue = new LinkedBlockingQueue<CloudDownloadInfo>(20);
        setContinueDownloading(true);
    }

    private void setFirstFile(boolean misFirstFile) {
        this.misFirstFile = misFirstFile;
    }

    private boolean isIsFirstFile() {
        return misFirstFile;
    }

    /**
     * When true, startDownload calls initTestOssClient instead of initOkHttpClient.
     */
    static boolean tested;

    public static void setTest(boolean test) {
        tested = test;
    }

    /**
     * 告警短视频和云录像的构造函数
     */
    public CloudRecordDownloadHelper(Context context, String devId, long totalSize,
                                     String audioUuid, boolean isCatchPic, CloudRecordStorageType type, int offset, long alarmTime, boolean autoDownloadNext, int type1) {
        // Takes no object name; initOkHttpClient resolves it later, from handleAlarmShortVideoData
        // when type1 is not 1.
        mPauseLock = new Object();
        this.mContext = context;
        // Init variables
        mRetryDownloadTimes = 0;
        isPausing = false;
        // Init variables ~
        this.mAlarmTime = alarmTime;
        this.mOffset = offset;
        this.mAutoDownloadNext = autoDownloadNext;
        this.mCloudType = type;
        this.mIsCatchPic = isCatchPic;
        this.mUuid = audioUuid;
        this.mDeviceId = devId;
        this.mTotalSize = totalSize;
        mDownloadInfoBlockQueue = new LinkedBlockingQueue<CloudDownloadInfo>(20);
        this.type = type1;//1 为 点播
        // A type1 of 0 marks the helper as starting at its first file.
        if (type1 == 0) {
            setFirstFile(true);
        }
    }

    /**
     * 告警短视频和云录像的构造函数
     */
    public CloudRecordDownloadHelper(Context context, String devId, long totalSize,
                                     String audioUuid, boolean isCatchPic, CloudRecordStorageType type, int offset, long alarmTime, boolean autoDownloadNext, int channel, int type1, SignInfo signInfo, String downloadPath) {
        // Adds the channel, sign info and download path that getCloudRecordPlayInfo needs when
        // type1 is 1.
        mPauseLock = new Object();
        this.mContext = context;
        // Init variables
        mRetryDownloadTimes = 0;
        isPausing = false;
        // Init variables ~
        this.mAlarmTime = alarmTime;
        this.mOffset = offset;
        this.mAutoDownloadNext = autoDownloadNext;
        this.mCloudType = type;
        this.mIsCatchPic = isCatchPic;
        this.mUuid = audioUuid;
        this.mDeviceId = devId;
        this.mTotalSize = totalSize;
        mDownloadInfoBlockQueue = new LinkedBlockingQueue<CloudDownloadInfo>(20);
        this.type = type1;//1 为 点播
        this.channel = channel;
        if (type1 == 0) {
            setFirstFile(true);
        }
        this.mSignInfo = signInfo;
        this.mDownloadPath = downloadPath;
    }

    /**
     * Start downloading
     */
    public void startDownload() {
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): startDownload");

        // Each call creates a new single-thread executor; every later step, including blocking
        // HTTP calls, latch waits and retry sleeps, runs on that one worker.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                if (tested) {
                    initTestOssClient();
                } else
                    initOkHttpClient();

            }
        });
    }

    /**
     * Let the download thread stop immediately
     */
    public void stopDownload() {
        // The flags are cleared first, then the queue, and resume runs last so a loop parked in
        // pause wakes, sees mContinueDownloading false and returns.
        setNotContinueFile(false);
        setContinueDownloading(false);
        isStopped = true;
        mDownloadInfoBlockQueue.clear();
        resume();
    }

    /**
     * 重新下载，当用于跳转时间，之间的短文件已经播放
     */
    public void reStartDownload() {
        // Runs downloading synchronously on the calling thread, starting again from the current
        // mObjectName and mOffset.
        setNotContinueFile(false);
        mLastObjectName = null;
        setFirstFile(true);
        downloading();
    }


    /**
     * Recursive driver: each chained object and each retry adds a nested call, so the stack grows
     * by one frame per object or retry until invokeDownloadOver ends the chain. Both range queries
     * must succeed around the ranged download; the second one recomputes mUsableRange before the
     * completion check.
     */
    private void downloading() {

        if (queryObjectUsableRange()) {

            // Downloads from mOffset, which the preceding query may have just read from the tail
            // when it was -1, up to the inclusive usable end.
            if (downloadObjectWithRange(new Range(mOffset, mUsableRange.getEnd()))) {

                if (queryObjectUsableRange()) {

                    LogUtil.e("dwj-cloud-speedup", "确认检查下载单个文件大小完成");

                    if (checkObjectDownloadOver()) {

                        LogUtil.e("dwj-cloud-speedup", "确认下载单个文件完成");

                        // Resets offset, index, retry count and byte total to zero before the next
                        // object is chosen.
                        clearDownloadCacheWhenOver();

                        if (this.mDownloadStateListener != null) {
                            this.mDownloadStateListener.onDownloadSuccess(mObjectName);
                        }

                        // 继续下载吗？
                        if (mAutoDownloadNext) {
                            LogUtil.e("dwj-cloud-speedup", "确认下载单个文件完成,继续下载");
                            // Saved before the next object is chosen so preJudgeFileIsContinuity
                            // can compare the two numbers.
                            mLastObjectName = mObjectName;
                            CloudDownloadInfo asyncTaskDownloadInfo = gainNextObject();
                            if (asyncTaskDownloadInfo != null) {

                                mObjectName = asyncTaskDownloadInfo.getDownLoadUrl();
                                mTotalSize = asyncTaskDownloadInfo.getTotalSize();
                                LogUtil.e("dwj-cloud-speedup", "继续播放,获取next播放信息,objectName = " + mObjectName + "; totalsize = " + mTotalSize + ";offset = " + mOffset);

                                if (mObjectName != null) {
                                    if (isContinueDownloading()) {
                                        // For type 1 a gap does not stop playback: a continuous
                                        // next object starts at byte 0, while a gap sets mOffset
                                        // to -1 so queryObjectUsableRange reads the start offset
                                        // from the new object's tail info.
                                        if (type == 1) {
                                            if (preJudgeFileIsContinuity()) {
                                                mOffset = 0;
                                            } else {
                                                mOffset = -1;
                                            }
                                            downloading();
                                        } else {
                                            // For other types only a continuous next object is
                                            // downloaded; a gap ends the download.
                                            if (preJudgeFileIsContinuity()) {
                                                downloading();
                                            } else {
                                                invokeDownloadOver();
                                            }
                                        }
                                    } else {
                                        invokeDownloadOver();
                                    }

                                } else {
                                    invokeDownloadOver();
                                }

                            } else {
                                LogUtil.e("dwj-cloud-speedup", "cloudinfo未null,结束下载");
                                invokeDownloadOver();
                            }

                        } else {
                            LogUtil.e("dwj-cloud-speedup", "确认下载单个文件完成,不继续下载,下载结束");
                            invokeDownloadOver();
                        }

                    } else {
                        LogUtil.e("dwj-cloud-speedup", "确认下载单个文件失败");
                        if (isContinueDownloading()) {
                            LogUtil.e("dwj-cloud-speedup", "确认下载单个文件失败,继续下载");
                            // Re-downloads from mOffset, which has already advanced past the
                            // received bytes; for example, with a usable end of 9999 and bytes 0
                            // to 5999 received, the next request asks for bytes=6000-9999.
                            downloading();
                        } else {
                            LogUtil.e("dwj-cloud-speedup", "确认下载单个文件失败,下载结束");
                            invokeDownloadOver();
                        }

                    }

                } else {

                    LogUtil.e("dwj-cloud-speedup", "确认检查下载单个文件大小失败");
                    invokeDownloadOver();
                }

            } else {

                LogUtil.e("dwj-cloud-speedup", "重试下载1");
                // Reached when the ranged download returns false: an I/O error, an unsuccessful
                // response, an incomplete body, or a stop.
                retryDownload();
            }

        } else {
            LogUtil.e("dwj-cloud-speedup", "重试下载2");
            // Reached when there is no client or object name, the usable range is null, or the
            // tail request fails.
            retryDownload();
        }
    }

    public boolean isNotContinueFile() {
        return isNotContinueFile;
    }

    private void setNotContinueFile(boolean isNotContinueFile) {
        this.isNotContinueFile = isNotContinueFile;
    }

    /**
     * Compares eight decimal digits taken right after the last '/' of the previous name with the
     * same positions in the current name, so both names must have the same prefix length and
     * digits there, or parseInt throws. For example, ".../00000041..." followed by
     * ".../00000042..." is continuous, while a following 00000043 is a gap and sets the flag. An
     * empty previous name with a non-empty current name counts as continuous.
     */
    private boolean preJudgeFileIsContinuity() {

        if (TextUtils.isEmpty(mLastObjectName)) {

            if (!TextUtils.isEmpty(mObjectName)) {
                return true;
            }

        }

        String prefixString = mLastObjectName.substring(0, mLastObjectName.lastIndexOf("/") + 1);
        String postfixString = mLastObjectName.substring(prefixString.length(), prefixString.length() + 8);

        String mCurrentfixString = "";
        if (!TextUtils.isEmpty(mObjectName)) {
            mCurrentfixString = mObjectName.substring(prefixString.length(), prefixString.length() + 8);
        }

        if (TextUtils.isEmpty(mCurrentfixString)) {
            invokeDownloadOver();
            return false;
        } else {

            if (Integer.parseInt(postfixString) + 1 != Integer.parseInt(mCurrentfixString)) {

                setNotContinueFile(true);
                return false;
            } else {

                return true;
            }
        }

    }

    /**
     * @param deviceId  设备id
     * @param alarmTime 需要点播的时间
     * @param chan_no   通道号
     * @description 获取云录像播放信息。
     */
    private void getCloudRecordPlayInfo(String deviceId, long alarmTime, int chan_no) {

        // Builds the object info from mSignInfo's size and mDownloadPath without a network call;
        // with no sign info it reports an error and leaves mObjectName unchanged.
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 准备获取播放信息");

        if (mSignInfo == null) {
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback
                        .onDownloadError(new Exception("获取消息视频失败"));
            }
            return;
        }
        CloudDownloadInfo cloudDownloadInfo = new CloudDownloadInfo();
        cloudDownloadInfo.setTotalTime(mSignInfo.getTime_len());
        cloudDownloadInfo.setTotalSize(mSignInfo.getSize());
        cloudDownloadInfo.setDownLoadUrl(mDownloadPath);
        mObjectName = cloudDownloadInfo.getDownLoadUrl();
        mTotalSize = cloudDownloadInfo.getTotalSize();
    }

    /**
     * @description 处理告警的短视频播放信息。
     */
    private void handleAlarmShortVideoData() {
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 准备获取告警短视频播放信息");
        // The worker blocks on this latch until the token chain reaches completion or error, so
        // the queue is filled before it is polled below.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        CloudService.getService()
                .getMsgSecurityTokens(10032, mDeviceId, mAlarmTime, 2)
                .flatMap(new Func1<GetMsgSecurityTokensResult, Observable<MsgSecurityToken>>() {
                             @Override
                             public Observable<MsgSecurityToken> call(GetMsgSecurityTokensResult getVideoSecurityTokensResult) {
                                 List<SignInfo> signInfos = getVideoSecurityTokensResult
                                         .getMsgSecurityTokens().get(0).getSign_info();
                                 // Only the first token's sign list decides this error: the list
                                 // must be non-empty and its first entry's ret_code must be 0.
                                 if (signInfos == null || signInfos.size() == 0 || signInfos.get(0).getRet_code() != 0) {
                                     return Observable.error(new Throwable("获取消息视频列表为空"));
                                 } else {
                                     return Observable.from(getVideoSecurityTokensResult.getMsgSecurityTokens());
                                 }
                             }
                         }
                )
                .subscribe(new Action1<MsgSecurityToken>() {
                    @Override
                    public void call(MsgSecurityToken msgSecurityToken) {
                        // Each token's offset becomes the start byte for the ranged download.
                        mOffset = msgSecurityToken.getOffset();

                        Observable.from(msgSecurityToken.getSign_info())
                                .filter(new Func1<SignInfo, Boolean>() {
                                    @Override
                                    public Boolean call(SignInfo signInfo) {
                                        return signInfo.getRet_code() == 0;
                                    }
                                })
                                .flatMap(new Func1<SignInfo, Observable<CloudDownloadInfo>>() {
                                    @Override
                                    public Observable<CloudDownloadInfo> call(SignInfo signInfo) {
                                        CloudDownloadInfo cloudDownloadInfo = new CloudDownloadInfo();
                                        cloudDownloadInfo.setTotalTime(signInfo
                                                .getTime_len());
                                        cloudDownloadInfo.setTotalSize(signInfo.getSize());
                                        // The download URL is the token's prefix, the sign entry's
                                        // name, the token's suffix and the entry's sign,
                                        // concatenated in that order.
                                        cloudDownloadInfo.setDownLoadUrl(msgSecurityToken.getUrl_prefix()
                                                + signInfo.getName()
                                                + msgSecurityToken
                                                .getUrl_suffix() + signInfo.getSign());
                                        return Observable.just(cloudDownloadInfo);
                                    }
                                }).subscribe(new Subscriber<CloudDownloadInfo>() {
                            @Override
                            public void onCompleted() {
                                // Reports that no sign entry passed the ret_code filter, since
                                // nothing was queued.
                                if (mDownloadErrorCallback != null && mDownloadInfoBlockQueue.isEmpty()) {
                                    mDownloadErrorCallback.onDownFileNull();
                                }
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onError(Throwable e) {
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onNext(CloudDownloadInfo cloudDownloadInfo) {
                                try {
                                    // Blocks the emitting thread if 20 entries are already queued.
                                    mDownloadInfoBlockQueue.put(cloudDownloadInfo);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        countDownLatch.countDown();
                        if (mDownloadErrorCallback != null) {
                            mDownloadErrorCallback.onDownloadError(new Exception(throwable.getMessage()));
                        }
                    }
                });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 获取告警短视频成功,准备下载");
        // The head entry becomes the current object; if nothing was queued, mObjectName keeps its
        // earlier value and the range query in downloading fails into retryDownload.
        CloudDownloadInfo asyncTaskDownloadInfo = mDownloadInfoBlockQueue.poll();
        if (asyncTaskDownloadInfo != null) {
            mObjectName = asyncTaskDownloadInfo.getDownLoadUrl();
            mTotalSize = asyncTaskDownloadInfo.getTotalSize();
        }
    }

    public void setOnDownloadDatasListener(OnDownloadDatasListener downloadDatasListener) {
        mDownloadDatasListener = downloadDatasListener;
    }

    public void setOnDownloadErrorCallback(OnDownloadErrorCallback downloadErrorCallback) {
        this.mDownloadErrorCallback = downloadErrorCallback;
    }

    public void setOnDownloadStateListener(OnDownloadStateListener downloadStateListener) {
        this.mDownloadStateListener = downloadStateListener;
    }

    /**
     * Using for normal downloading
     */
    private void initOkHttpClient() {

        // Prevent repeat init client.
        if (mOkHttpClient == null) {
            // Created once per helper and reused by later requests and restarts.
            mOkHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
        }

        // If the download task has been stopped by someone.
        isStopped = false;

        // Type 1 takes its URL and size from the sign info; other types ask the message token
        // service and may queue several objects.
        if (type == 1) {
            getCloudRecordPlayInfo(mDeviceId, mAlarmTime, channel);//点播使用
        } else {
            handleAlarmShortVideoData();//消息视频使用
        }


        // Starts the recursive chain on the worker thread; it returns only after the download has
        // ended.
        downloading();
    }

    private void initTestOssClient() {
    }

    public static void setTestUserCloudToken(UserCloudToken token) {
        testUserCloudToken = token;
    }

    /**
     * Returns false without a client or object name. The usable range comes from mTotalSize; when
     * the device's codecs are cached and mOffset is known, no request is made. Otherwise the bytes
     * after the usable end are fetched: a file-storage object of 10000 bytes has usable range
     * 0-7951, and the request asks for bytes=7952-9999, the 2048-byte tail.
     */
    private boolean queryObjectUsableRange() {

        if (mOkHttpClient != null && !TextUtils.isEmpty(mObjectName)) {

            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 准备下载解析index");

            mUsableRange = calculateUsableRange();

            if (mUsableRange == null) {
                return false;
            }

            // If have encode info and offset has been calculated,return true
            CloudEncodeInfo encodeInfo = DeviceCloudEncodeCache.getInstance()
                    .getEncodeInfo(mDeviceId);

            if (encodeInfo != null && mOffset != -1) {
                mAudioCodec = encodeInfo.getAudioCodec();
                mVideoCodec = encodeInfo.getVideoCodec();
                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 已经解析过音视频编码信息,使用缓存内容");
            } else {

                // Query encode info
                Range range = new Range(mUsableRange.getEnd(), mTotalSize);
                Request request = new Request.Builder()
                        .url(mObjectName)
                        .addHeader("RANGE", "bytes=" + (range.getBegin() + 1) + "-" + (range.getEnd() - 1))
                        .build();
                try {

                    Response response = mOkHttpClient.newCall(request).execute();

                    if (response.isSuccessful()) {

                        // Set response data into buffer
                        byte[] data = response.body().bytes();
                        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 下载index成功,准备解析，totalsize = " + mTotalSize + ",range = " + range + ";bytesize = " + data.length);

                        // Get codecs
                        mAudioCodec = data[1];
                        mVideoCodec = data[2];
                        // Only an unknown offset is replaced: bytes 24 to 27 of the tail hold the
                        // start offset.
                        if(mOffset == -1){
                            mOffset = bytesToInt(data,24);
                        }
                        // Save encode info
                        CloudEncodeInfo newEncodeInfo = new CloudEncodeInfo();
                        newEncodeInfo.setDevId(mDeviceId);
                        newEncodeInfo.setAudioCodec(mAudioCodec);
                        newEncodeInfo.setVideoCodec(mVideoCodec);
                        // Caching per device lets later objects skip the tail request unless their
                        // offset is -1.
                        DeviceCloudEncodeCache.getInstance().updateEncodeInfo(mDeviceId, newEncodeInfo);

                        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. audiocodec = " + mAudioCodec + "; videocodec = " + mVideoCodec, "moffset = " + mOffset);

                    } else {

                        Log.e(TAG, "CloudRecordDownloadHelper(" + this + "): queryObjectUsableRange errorcode = " + response.code());
                        // A non-success status closes the response and fails the query, which
                        // leads downloading into retryDownload.
                        response.close();
                        return false;
                    }

                } catch (IOException e) {
                    Log.e(TAG, "CloudRecordDownloadHelper(" + this + "): " + e.getMessage());
                    e.printStackTrace();
                    return false;
                }

                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..解析index成功");
            }

            if (mUsableRange != null) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Reads four bytes little-endian, with the byte at startPosition least significant; for
     * example 0x10 0x27 0x00 0x00 gives 10000. The array must hold startPosition + 3, or an index
     * exception is thrown.
     */
    private static int bytesToInt(byte[] bytes, int startPosition) {
        int b3 = (0xFF & bytes[startPosition]);
        int b2 = (0xFF & bytes[startPosition + 1]);
        int b1 = (0xFF & bytes[startPosition + 2]);
        int b0 = (0xFF & bytes[startPosition + 3]);
        return (b3 | (b2 << 8) | (b1 << 16) | (b0 << 24));
    }

    /**
     * Calculate usable object's range.
     * For file storage the appended tail info of <tt>FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE</tt> bytes is excluded,
     * otherwise the range is <tt>bytes=0-(object_length - 1)</tt>.
     **/
    private Range calculateUsableRange() {

        Range range;

        // A file-storage object shorter than its 2048-byte tail yields null, which makes
        // queryObjectUsableRange fail; for 10000 bytes the result is 0-7951, and other storage
        // types keep 0 to mTotalSize - 1.
        if (mCloudType == CloudRecordStorageType.FILE_STORAGE) {
            if (mTotalSize < FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE) {
                return null;
            }
            range = new Range(0, mTotalSize - FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE - 1);
        } else {
            range = new Range(0, mTotalSize - 1);
        }

        return range;
    }

    private boolean isContinueDownloading() {
        return mContinueDownloading;
    }

    private void setContinueDownloading(boolean isContinueDownloading) {
        mContinueDownloading = isContinueDownloading;
    }

    /**
     * 检查文件是否完整下载（返回true表示下载完毕）：
     * 1 已下载的位置达到可用range的末尾；
     * 2 抓拍时，当前下载的总量达到2MB也视为下载完毕。判断条件 totalDownloadedSize >= DEFAULT_CATCH_PICTURE_SIZE
     */
    private boolean checkObjectDownloadOver() {

        // mDownloadedIndex is compared with the inclusive end: with a usable range of 0-7951 the
        // object counts as done once index 7951 is received. mTotalDownloadSize adds up across
        // retries of one object until clearDownloadCacheWhenOver resets it.
        if (mUsableRange == null) {
            return false;
        } else {

            if (mIsCatchPic) {
                return mDownloadedIndex >= mUsableRange.getEnd() || mTotalDownloadSize >= DEFAULT_CATCH_PICTURE_SIZE;
            } else {
                return mDownloadedIndex >= mUsableRange.getEnd();
            }

        }
    }

    /**
     * For type 1 with an empty queue, asks the token service for the object numbered one above the
     * current one and blocks on a latch until the reply is handled; an already queued entry is
     * used without a request. Other types only poll what handleAlarmShortVideoData queued, so null
     * here ends the chain.
     */
    private CloudDownloadInfo gainNextObject() {


        if (type == 1) {
            String prefixString = mObjectName.substring(0, mObjectName.lastIndexOf("/") + 1);
            String postfixString = mObjectName.substring(prefixString.length(), prefixString.length() + 8);

            int target = Integer.parseInt(postfixString) + 1;
            StringBuilder builder = new StringBuilder();

            // Zero-pads the number to eight digits; for example 41 + 1 becomes "00000042", and the
            // padding yields eight characters only for targets below 10000.
            if (target < 10) {
                builder.append("0000000").append(target);
            } else if (target < 100) {
                builder.append("000000").append(target);
            } else if (target < 1000) {
                builder.append("00000").append(target);
            } else {
                builder.append("0000").append(target);
            }

            String objectname = builder.toString();

            if (mDownloadInfoBlockQueue.isEmpty()) {
                ArrayList<String> items = new ArrayList<>();
                items.add(objectname);

                GetCloudSecurityTokensRequest.Request request = new
                        GetCloudSecurityTokensRequest.Request();

                request.setChan_no(channel);
                request.setDevice_id(mDeviceId);

                // The request prefix starts at the device id inside the current path, so the path
                // must contain it, or substring(-1) throws.
                int start = prefixString.indexOf(mDeviceId);
                request.setPrefix(prefixString.substring(start));
                request.setItems(items);
                final CountDownLatch countDownLatch = new CountDownLatch(1);

                CloudService.getService()
                        .getCloudSecurityTokens(101, request)
                        .flatMap(new Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>>() {
                            @Override
                            public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult getCloudSecurityTokensResult) {
                                return Observable.from(getCloudSecurityTokensResult.getCloudSecurityTokens());
                            }
                        }).flatMap(new Func1<CloudSecurityToken, Observable<CloudDownloadInfo>>() {
                    @Override
                    public Observable<CloudDownloadInfo> call(CloudSecurityToken cloudSecurityToken) {
                        SignInfo signInfo = cloudSecurityToken.getSign_info().get(0);
                        // A nonzero ret_code on the first sign entry ends the stream with an
                        // error, which only releases the latch, so nothing is queued and the chain
                        // ends.
                        if (signInfo.getRet_code() != 0) {
                            return Observable.error(new Exception("播放结束"));
                        } else {
                            CloudDownloadInfo info = new CloudDownloadInfo();
                            info.setTotalTime(signInfo.getTime_len());
                            info.setTotalSize(signInfo.getSize());
                            info.setDownLoadUrl(cloudSecurityToken.getUrl_prefix() +
                                    signInfo.getName() +
                                    cloudSecurityToken.getUrl_suffix() +
                                    signInfo.getSign());
                            return Observable.just(info);
                        }
                    }
                }).subscribe(new Subscriber<CloudDownloadInfo>() {
                    @Override
                    public void onCompleted() {
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onNext(CloudDownloadInfo cloudDownloadInfo) {
                        putData(cloudDownloadInfo);
                    }
                });
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


        }

        if (type == 0) {
            return mDownloadInfoBlockQueue.poll();
        }


        return mDownloadInfoBlockQueue.poll();
    }

    /**
     * Ignores entries already queued (by equals) and any entry after stopDownload; put blocks
     * while 20 entries are waiting.
     */
    public void putData(CloudDownloadInfo cloudDownloadInfo) {
        try {
            if (!mDownloadInfoBlockQueue.contains(cloudDownloadInfo) && !isStopped) {
                mDownloadInfoBlockQueue.put(cloudDownloadInfo);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void invokeDownloadOver() {
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): invokeDownloadOver");

        // Removes a pending catch-picture timeout so it cannot fire after the download has ended.
        if (mTolerateTimeHandler != null) {
            mTolerateTimeHandler.removeMessages(MSG_CATCH_PIC_TIME_OUT);
        }

        if (mDownloadDatasListener != null) {
            // End marker: a single zero byte with downloadDone true carries no recording data.
            byte[] downloadedData = new byte[1];
            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, downloadedData,
                    downloadedData.length, false, true);
        }
    }

    /**
     * Streams the range in 16 KiB reads and hands each chunk to the data listener as it arrives.
     * It returns true only when the completion check passes after the stream ends; a stop, an HTTP
     * failure, an I/O error or an incomplete body all return false.
     */
    private boolean downloadObjectWithRange(Range range) {

        InputStream inputStream = null;

        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..开始下载录像,range = " + range.toString());
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): range :" + range);

        if (TextUtils.isEmpty(mObjectName)) {
            LogUtil.e("dwj-cloud-speedup", "CloudRecordDownloadHelper(" + this + "): downloading false mObjectName empty");
            return false;
        } else {
            LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): downloading file = " + mObjectName);
        }

        if (range == null) {
            // A null range falls back to Range(0, -1).
            range = new Range(0, -1);
        }


        Request request = new Request.Builder()
                .url(mObjectName)
                .addHeader("RANGE", "bytes=" + range.getBegin() + "-" + range.getEnd())
                .build();

        if (mIsCatchPic) {
            // In catch-picture mode each call schedules a fresh timeout; only invokeDownloadOver
            // removes it.
            mTolerateTimeHandler.sendEmptyMessageDelayed(MSG_CATCH_PIC_TIME_OUT, MAX_CATCH_PIC_TOLERATE_TIME);
        }

        // Starts one below the first requested byte, so after n bytes the index is begin + n - 1;
        // for example begin 6000 and 4000 bytes read give 9999.
        mDownloadedIndex = range.getBegin() - 1;

        try {

            Response response = mOkHttpClient.newCall(request).execute();

            if (response.isSuccessful()) {

                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..开始下载录像,response code = " + response.code());

                inputStream = response.body().byteStream();

                byte[] buff = new byte[16 * 1024];
                int read;
                while ((read = inputStream.read(buff)) != -1) {

                    // Pausing is checked between chunks; the thread waits here until resume or
                    // stopDownload notifies the lock.
                    synchronized (mPauseLock) {
                        while (isPausing()) {
                            LogUtil.e(TAG, "downloading inputStream pause");
                            try {
                                mPauseLock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    mDownloadedIndex += read;
                    // Advancing the offset with each chunk lets a retry or re-download resume
                    // after the last received byte.
                    mOffset += read;

                    mTotalDownloadSize += read;
                    if (checkObjectDownloadOver()) {
                        if (mDownloadDatasListener != null) {
                            // For the chunk that completes the object, the isNotNormalEnd flag is
                            // true only for file-storage objects.
                            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buff,
                                    read, this.mCloudType == CloudRecordStorageType.FILE_STORAGE, false);
                        }

                    } else {

                        if (mDownloadDatasListener != null) {
                            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buff,
                                    read, false, false);
                        }
                    }

                    // Checked after the chunk is delivered, so one chunk can still reach the
                    // listener after a stop.
                    if (!isContinueDownloading()) {
                        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. false");
                        return false;
                    }

                }

                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功");

            } else {

                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载http失败,response code = " + response.code());
                // An unsuccessful status falls through to the completion check, which leaves the
                // result to what has already been received.
                response.close();
            }

            if (checkObjectDownloadOver()) {
                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功,下载完整");
                return true;
            } else {
                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功,下载不完整");
                return false;
            }

        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功,下载失败,msg = " + e.getMessage());
            LogUtil.e(TAG, "downloading false = " + e.getMessage());
            // The error is reported and false is returned, so downloading also retries.
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback.onDownloadError(e);
            }

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                    inputStream = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Gives two lowercase hex digits for each of the first length bytes, for example {0x0A, 0xFF}
     * gives "0aff"; null or empty input returns null, and a length beyond the array throws.
     */
    public static String bytesToHexString(byte[] bytes, int length) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Retry download mechanism,e.g, if it's failure will retry download few times.
     */
    private void retryDownload() {

        // Sleeps 500 ms on the worker and calls downloading again; when the counter has passed the
        // limit, or downloading was stopped, the chain ends with invokeDownloadOver instead.
        if (isContinueDownloading()) {

            // If the times exceed max limit ,return failure.
            if (mRetryDownloadTimes <= MAX_RETRY_DOWNLOAD_TIMES) {

                try {
                    // Sleep before download
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                mRetryDownloadTimes += 1;
                downloading();

            } else {
                // Giving up resets the counter and clears mContinueDownloading.
                mRetryDownloadTimes = 0;
                setContinueDownloading(false);
                invokeDownloadOver();
            }

        } else {
            invokeDownloadOver();
        }


    }

    private void clearDownloadCacheWhenOver() {
        // Resets per-object progress once an object is confirmed complete; mOffset returns to 0,
        // and type 1 may then set it to -1.
        mRetryDownloadTimes = 0;
        mOffset = 0;
        mDownloadedIndex = -1;
        this.mTotalDownloadSize = 0;
    }

    public interface OnDownloadDatasListener {
        /**
         * isNotNormalEnd is true only on the completing chunk of a file-storage object;
         * downloadDone is true only for invokeDownloadOver's one-byte end marker.
         */
        void onDownloadDatasCallback(String uuid, String object, int videoCodec, int audioCodec, byte[] datas, int length, boolean isNotNormalEnd, boolean downloadDone);
    }

    public interface OnDownloadErrorCallback {
        void onDownloadError(Exception error);

        /**
         * Sent by handleAlarmShortVideoData when no sign entry passed the filter.
         */
        void onDownFileNull();
    }


    public interface OnDownloadStateListener {
        void onDownloadSuccess(String object);
    }

    public void pause() {
        // Takes effect at the next chunk boundary of the read loop; no notification is needed to
        // pause.
        isPausing = true;
    }

    public void resume() {
        // The flag is cleared before notifyAll so the woken loop sees false when it rechecks and
        // leaves its wait.
        isPausing = false;
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    private boolean isPausing() {
        return isPausing;
    }


    private static final int MSG_CATCH_PIC_TIME_OUT = 1;

    /**
     * Runs on the main looper; its only message clears mContinueDownloading, which the worker sees
     * through the volatile field and stops after the current chunk.
     */
    Handler mTolerateTimeHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CATCH_PIC_TIME_OUT) {
                setContinueDownloading(false);
            }
        }

    };
}
