/*
 * Fetches frames of a cloud recording tied to a push message, decodes the first ready picture,
 * saves it as a PNG named by the push id and broadcasts an update. run starts the fetch, arms a
 * 30-second timeout on its own handler thread, then blocks on a latch while frames arrive through
 * onObtainFrameDatasCallback into handlerData. Each way out (saved frame, too many unusable
 * frames, fetch failure, timeout, a foreign request id) goes through release, which frees the
 * decoder, stops playback, drops the task from its manager and opens the latch so run can return.
 */
package com.velravik.video.thumb.task.obtainCloudRecordPicture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.player.CloudRecordObtainFramesUtil;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.Decoder;
import com.velravik.video.thumb.task.AbstractObtainFrameTask;
import com.velravik.video.thumb.task.ThumbFileUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public class ObtainCloudRecordPictureTask  extends AbstractObtainFrameTask<ObtainCloudRecordPictureTask> implements OnCloudRecordObtainFramesListener {

    public static final String ACTION_UPDATE_RECORD_THUMB = "com.velravik.video.ACTION_UPDATE_RECORD_THUMB";
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String TAG = "ObtainCloudRecordPictureTask";
    /*解码图片*/
    private Decoder mDecoder;
    private Context mContext;
    /**
     * 请求序列号
     */
    private String mRequestId;
    private long mTimeStamp = -1l;
    private int mOffset = -1;
    private boolean mIsRunning = false;
    /**
     * Counts frames that gave no picture; once it passes MAX_TOLERATE_TRASH_DATA_TIMES (100) the
     * task gives up.
     */
    private int mTrashDataTimes =0;
    //----------------不够数据--------------
    private final static int MAX_TOLERATE_TRASH_DATA_TIME = 30 * 1000;
    private final static int MAX_TOLERATE_TRASH_DATA_TIMES =100;
    private static final int MSG_TOLERATE_TRASH_DATA_TIME = 1;
    /**
     * Started in run only when playback begins; a Java thread can be started once, so each
     * instance can arm its timeout only once.
     */
    private HandlerThread mTimeOutHandlerThread = new HandlerThread("timeOut");
    private Handler mTimeOutHandler = null;
    private CloudRecordPlayback mRecordPlayback;
    /**
     * Count of one: run waits on it and release counts it down, which keeps the pool thread
     * occupied until the task ends.
     */
    private CountDownLatch mReleaseLatch = new CountDownLatch(1);

    private CloudRecordObtainFramesUtil mObtainPicUtil;
    private CloudRecordStorageType mMode;
    private String mAccount;
    private String mDeviceId;
    private int mChannel;

    private PushMsg mMsg;

    /**
     * Set on the first frame so the decoder is built once, using the format of that first frame.
     */
    private boolean mIsInitDecode = false;

    public ObtainCloudRecordPictureTask(Context context, CloudRecordStorageType mode, String account, String devId, int channel, PushMsg pushMsg) {

        // The push id becomes the tag, so tasks for the same message are equal in the manager and
        // the thumbnail file is named after it.
        String id = pushMsg.getPushId();
        setTag(id);
        mMode = mode;
        mMsg = pushMsg;
        mAccount = account;
        mDeviceId = devId;
        mChannel  = channel;
        mTrashDataTimes=0;
        mObtainPicUtil = new CloudRecordObtainFramesUtil();
        mContext = context;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        mIsRunning = true;
        // Ends at once when a thumbnail named by this tag already exists for the account.
        if (!checkWhetherSaveRecordPic(mAccount, getTag(), false)) {
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        }
        if (mObtainPicUtil == null) {
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        }
        // Any mode other than FILE_STORAGE is passed on as STREAM_STORAGE.
        mRecordPlayback = mObtainPicUtil
                .obtainRecordPictureByTimeStampFromPushMsg(getTag()
                        , mMode == CloudRecordStorageType.FILE_STORAGE
                                ? CloudRecordStorageType.FILE_STORAGE : CloudRecordStorageType.STREAM_STORAGE
                        , mDeviceId, mChannel, mMsg, this);
        // Without playback no frames will come, so release now; its latch countdown lets the wait
        // below return.
        if (mRecordPlayback == null) {
            release();
            mIsRunning = false;
        }else{
            mTimeOutHandlerThread.start();
            // If no frame ends the task within 30 s, this handler stops playback and releases the
            // task.
            mTimeOutHandler = new Handler(mTimeOutHandlerThread.getLooper()){
                @Override
                public void handleMessage(Message msg) {
                   if (msg.what == MSG_TOLERATE_TRASH_DATA_TIME){
                       if (mRecordPlayback != null){
                           mRecordPlayback.stop();
                       }
                        release();
                   }
                }
            };
            mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME,MAX_TOLERATE_TRASH_DATA_TIME);
        }
        //----------阻塞线程任务，等到执行完毕再释放-----------------
        if (mReleaseLatch != null) {
            try {
                mReleaseLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private  void initDecodeIfNotExist(int format){
        if (mIsInitDecode) return;
        //1.-----------解码的初始化-----------
        mDecoder = new Decoder(mContext, format);
        mDecoder.setFormat(2);
        mIsInitDecode = true;
    }

    /**
     * 执行线程中移除
     */
    @Override
    public void release() {

        // Cleanup runs on AsyncTask's shared background executor, so release returns at once
        // wherever it is called from; it can run more than once, and each step checks state before
        // acting.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Locks the task as handlerData does, so the decoder is not destroyed in the
                // middle of decoding a frame.
                synchronized (ObtainCloudRecordPictureTask.this) {
                    if (mDecoder != null) {
                        mDecoder.destroy();
                        mDecoder = null;
                    }
                }

                if (mRecordPlayback != null) {
                    mRecordPlayback.stop();
                }

                // Removal compares tags, which frees the slot for a later task with the same push
                // id.
                getTaskManager().taskExecuteOver(ObtainCloudRecordPictureTask.this);
                if (mReleaseLatch != null && mReleaseLatch.getCount() > 0) {
                    mReleaseLatch.countDown();
                }
                if (mTimeOutHandler != null){
                    mTimeOutHandler.removeMessages(MSG_TOLERATE_TRASH_DATA_TIME);
                }
                if (mTimeOutHandlerThread != null){
                    mTimeOutHandlerThread.quit();
                }
            }
        });
    }

    @Override
    public void notifyToUpdate(String tag) {
        // The broadcast carries this task's tag, not the tag argument.
        if (null == mContext) return;
        Intent intent = new Intent(ACTION_UPDATE_RECORD_THUMB);
        intent.putExtra(EXTRA_MSG_ID, getTag());
        mContext.sendBroadcast(intent);
    }

    @Override
    public boolean isRunning() {
        return  mIsRunning;
    }

    @Override
    public synchronized boolean handlerData(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
        initDecodeIfNotExist(format);
        // Frames of any other format are skipped but count toward the limit, so the 101st such
        // frame ends the task.
        if (format != 1) {
            mTrashDataTimes++;
            if (mTrashDataTimes > MAX_TOLERATE_TRASH_DATA_TIMES){
                release();
                mIsRunning = false;
                return  true;
            }
            return false;
        }
        boolean ret = false;
        if (null != mDecoder) {
            //-----------解码和保存文件---------------
            ByteBuffer nalUnitsBuffer = ByteBuffer.allocateDirect(data.length);
            nalUnitsBuffer.put(data);
            mDecoder.consumeNalUnitsFromDirectBuffer(nalUnitsBuffer,
                    data.length, timeStamp, isKeyFrame);

            if (mDecoder.isFrameReady()) {
                mTrashDataTimes=0;
                String mFileName = getTag();

                int decodedDataSize = mDecoder.getOutputByteSize();
                int width_ = mDecoder.getWidth();
                int height_ =  mDecoder.getHeight();

                // A -1 from any of these means no usable output, so nothing is saved, though the
                // task still ends below.
                if (decodedDataSize != -1 && height_ != -1 && width_ != -1) {
                    ByteBuffer mFrame = ByteBuffer.allocateDirect(decodedDataSize);
                    if (mDecoder.decodeFrameToDirectBuffer(mFrame) != -1) {
                        // Rewinds so copyPixelsFromBuffer reads from the start; for ARGB_8888 the
                        // buffer must hold width*height*4 bytes, e.g. 640x360 needs 921,600.
                        mFrame.position(0);
                        // 4.----------保存文件-----------
                        Bitmap mStreamListenBitmap = Bitmap.createBitmap(width_, height_, Bitmap.Config.ARGB_8888);
                        mStreamListenBitmap.copyPixelsFromBuffer(mFrame);
                        //保存到文件中--------------------
                        if (mStreamListenBitmap != null) {
                            ThumbFileUtil.saveRecordThumb(mContext, mAccount, mFileName, mStreamListenBitmap);
                            notifyToUpdate(mFileName);
                        }

                        // 释放缓冲
                        nalUnitsBuffer.clear();
                        mFrame.clear();
                        if (mStreamListenBitmap != null){
                            mStreamListenBitmap.recycle();
                        }
                    }
                }
                // After the first ready frame the task ends whether or not a file was written.
                ret = true;
                release();
                mIsRunning = false;
            } else {
                // Frames that give no picture yet count toward the same limit as wrong-format
                // frames.
                mTrashDataTimes++;
                if (mTrashDataTimes > MAX_TOLERATE_TRASH_DATA_TIMES ){
                    release();
                    mIsRunning = false;
                    ret = true;
                }
            }
        } else {
            release();
            mIsRunning = false;
            ret = true;
        }
        return  ret;
    }

    //目标缩略图不存在时需要保存
    private boolean checkWhetherSaveRecordPic(String account, String dateStr, boolean isShareMode) {

        // A save is needed when the tag is empty or no thumbnail file exists yet under mAccount.
        return  TextUtils.isEmpty(dateStr) ||  ThumbFileUtil.getRecordThumbPath(mContext, dateStr, mAccount) == null ;
    }

    @Override
    public void onObtainFailed(String requestId) {
        release();
        mIsRunning = false;
    }

    @Override
    public boolean onObtainFrameDatasCallback(String requestId, CloudPlayback.RecordFrameData frameData) {
        boolean isHandleIFrameData = false;
        mRequestId = requestId;
        // A callback for another request id ends this task at once and reports it as handled.
        if (!requestId.equals(getTag())) {
            release();
            mIsRunning = false;
            return  true;
        }
        if (frameData != null) {
            isHandleIFrameData = handlerData(frameData.channel, frameData.format, frameData.timeStamp, frameData.isKeyFrame, frameData.data);
        }
        return isHandleIFrameData;
    }

    public enum  CloudRecordMode {
        STREAM(0), FILE(1);
        int mode = -1;
        CloudRecordMode(int mode) {
            this.mode = mode;
        }

        public int getMode(){
            return  mode;
        }
    };
}
