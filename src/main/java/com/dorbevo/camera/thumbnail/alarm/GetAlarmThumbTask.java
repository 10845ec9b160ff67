/*
 * Turns a stream of compressed video units into one thumbnail bitmap for an alarm entry, caches it
 * on disk and announces the outcome by local broadcast. Subclasses call run() first, which answers
 * from the disk cache and sets bitmapObtained. If nothing was cached, they then feed units one by
 * one into decode(). decode() creates the native decoder lazily and enforces a unit-count and
 * elapsed-time limit. On the first fully decoded frame it builds an ARGB bitmap, caches it and
 * releases the decoder and both native buffers. failed() and success() each broadcast a result and
 * call removeFinishedTaskId with the task id.
 */
package com.dorbevo.camera.thumbnail.alarm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velravik.cloud.utils.DensityConverter;
import com.velravik.video.jni.Decoder;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.thumbnail.BitmapLoader;
import com.dorbevo.camera.thumbnail.ThumbTask;
import com.dorbevo.camera.thumbnail.ThumbTaskManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class GetAlarmThumbTask extends ThumbTask {

    private static final String TAG = "GetAlarmThumbTask";

    public static final String ACTION_RESULT = "ACTION_RESULT";
    public static final String EXTRA_RESULT_ID = "EXTRA_RESULT_ID";
    public static final String EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE";
    public static final String EXTRA_RESULT_DATA = "EXTRA_RESULT_DATA";
    /**
     * Requested thumbnail size in pixels, converted once from dp when the class loads, using the
     * application context; every disk-cache lookup uses this size.
     */
    public static final int REQ_WIDTH = DensityConverter.dp2px(DorbevoApplication.mCtx, 287f);
    public static final int REQ_HEIGHT = DensityConverter.dp2px(DorbevoApplication.mCtx, 161.4f);

    /**
     * decode() returns all three codes, but only SUCCESS and FAILED are ever sent as
     * EXTRA_RESULT_CODE; GOON means the unit was accepted but no frame is finished yet.
     */
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int GOON = 2;

    /**
     * Limits for one task: at most 200 units through decode(), and at most 10 seconds counted from
     * the first unit.
     */
    private static final int MAX_DECODE_COUNT = 200;
    private static final int MAX_TIME_SPEND = 10;
    private static final int DEFAULT_BUFFER_SIZE = 100000;

    /**
     * Per-task decode state: the units seen so far, the wall-clock time of the first unit (0 until
     * then), and the input and output buffers, which are allocated by the current decoder.
     */
    private int frames = 0;
    private long time = 0;
    private ByteBuffer mPreDecodeByteBuffer = null;
    private ByteBuffer mDecodedByteBuffer = null;

    /**
     * Set by run(); subclasses read it right after super.run() and skip fetching video when the
     * cache already answered.
     */
    protected boolean bitmapObtained;
    protected final Context context;
    private BitmapLoader bitmapLoader;
    private Decoder decoder;

    protected GetAlarmThumbTask(Context context, String id, long uiToken) {
        super(id, uiToken);
        this.context = context;
        this.bitmapLoader = BitmapLoader.getInstance(context);
    }

    /**
     * Creates the decoder only on the first call, so codecType is taken from the first unit and
     * later units reuse the same decoder.
     */
    private void initDecoder(int codecType) {
        if (decoder == null) {
            decoder = new Decoder(context, codecType);
            decoder.setFormat(2);
        }
    }

    /**
     * Frees both buffers through the decoder before destroying it, since the decoder allocated
     * them; nulling each field makes a repeat call skip whatever is already released.
     */
    private void destroyDecoder() {
        if (mPreDecodeByteBuffer != null) {
            decoder.freeDecodeBuffer(mPreDecodeByteBuffer);
            mPreDecodeByteBuffer = null;
        }

        if (mDecodedByteBuffer != null) {
            decoder.freeDecodeBuffer(mDecodedByteBuffer);
            mDecodedByteBuffer = null;
        }

        if (decoder != null) {
            decoder.destroy();
            decoder = null;
        }
    }

    /**
     * Feeds one unit and returns SUCCESS, FAILED or GOON; on SUCCESS or FAILED the result is
     * already broadcast and the decoder released, so callers only stop their source.
     */
    protected int decode(int codecType, long timestamp, boolean isKeyFrame, byte[] nalUnit) {
        Log.e("dwj123", "decodeType = " + codecType + "; timeStamp = " + timestamp + "; isKey = " + isKeyFrame + ";id = " + id);

        initDecoder(codecType);

        // Counted before the check, so units 1 to 200 are decoded and the 201st fails.
        frames++;
        if (frames > MAX_DECODE_COUNT) {
            failed("解码帧数超过：" + MAX_DECODE_COUNT);
            Log.e("dwj123", "解码帧数超过 id = " + id);
            destroyDecoder();
            return FAILED;
        }

        // The timer starts at the first unit and is checked only when a later unit arrives; a unit
        // arriving 10,000 ms (1000 * 10) after the first fails.
        if (time == 0) {
            time = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - time >= 1000 * MAX_TIME_SPEND) { // 10秒内没能获取到拼接帧，那则判定失败
                failed("解码时间超过：" + MAX_TIME_SPEND + "秒");
                Log.e("dwj123", "解码时间超过 id = " + id);
                destroyDecoder();
                return FAILED;
            }
        }

        // Reuses or regrows the input buffer and writes the unit from position 0, so the decoder
        // reads exactly nalUnit.length bytes.
        mPreDecodeByteBuffer = checkAndAdjustBufferSize(mPreDecodeByteBuffer, nalUnit.length);
        mPreDecodeByteBuffer.put(nalUnit);
        Log.e("dwj123", "consumeNalUnitsFromDirectBuffer before");
        decoder.consumeNalUnitsFromDirectBuffer(
                mPreDecodeByteBuffer,
                nalUnit.length,
                timestamp,
                isKeyFrame
        );

        if (decoder.isFrameReady()) {
            Log.e("dwj123", "consumeNalUnitsFromDirectBuffer isFrameReady");
            // Get decoded byte size
            int outputByteSize = decoder.getOutputByteSize();
            int width = decoder.getWidth();
            int height = decoder.getHeight();

            // Waits for more data only when width is -1 and either the byte size or the height is
            // also -1.
            if ((outputByteSize == -1 || height == -1) && width == -1) {
                return GOON;
            }

            mDecodedByteBuffer = checkAndAdjustBufferSize(mDecodedByteBuffer, outputByteSize);
            // Decoding raw YUV data to direct buffer
            // before calling this function,we should check Decoder.isFrameReady()
            // if return value is Pts(Play timestamp),means succeed. or fail if return -1
            long ptsTimestimp = decoder.decodeFrameToDirectBuffer(
                    mDecodedByteBuffer,
                    0,
                    null,
                    0
            );

            if (ptsTimestimp != -1) { // 解码成功
                ((Buffer)mDecodedByteBuffer).position(0);

                // The buffer was rewound, so the copy starts at the first decoded byte; ARGB_8888
                // takes 4 bytes per pixel, so a 640x360 frame reads 921,600 bytes.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(mDecodedByteBuffer);
                successAndDiskCache(bitmap);

                destroyDecoder();

                return SUCCESS;
            }
        }

        // Reached when no frame is ready or decodeFrameToDirectBuffer returned -1; the caller
        // should supply the next unit.
        return GOON;
    }

    @Override
    public void run() {
        // Lowers this thread's priority, then tries the disk cache; a hit reports success without
        // any decoding.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Bitmap bitmap = bitmapLoader.getBitmapFromDiskCache(id, REQ_WIDTH, REQ_HEIGHT);
        if (bitmap != null) {
            success(bitmap);
            bitmapObtained = true;
        } else {
            bitmapObtained = false;
        }
    }

    protected void failed(String error) {
        Log.e(TAG, id + "->" + error);
        sendResult(FAILED, error);
        ThumbTaskManager.getInstance().removeFinishedTaskId(id);
    }

    /**
     * The bitmap is not put in the broadcast; listeners get only the id, SUCCESS and empty data.
     */
    private void success(Bitmap bitmap) {
        Log.e(TAG, id + "->" + "success");
        sendResult(SUCCESS, "");
        ThumbTaskManager.getInstance().removeFinishedTaskId(id);
    }

    /**
     * Success is reported only if the bitmap just written can be read back from the disk cache at
     * the requested size; otherwise this path broadcasts nothing.
     */
    private void successAndDiskCache(Bitmap bitmap) {
        bitmapLoader.putBitmapToDiskCache(id, bitmap);
        if (bitmapLoader.getBitmapFromDiskCache(id, REQ_WIDTH, REQ_HEIGHT) != null) {
            success(bitmap);
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process registered for
     * ACTION_RESULT see it; they tell tasks apart by EXTRA_RESULT_ID.
     */
    private void sendResult(int resultCode, String resultData) {
        Intent intent = new Intent(ACTION_RESULT);
        intent.putExtra(EXTRA_RESULT_ID, id);
        intent.putExtra(EXTRA_RESULT_CODE, resultCode);
        intent.putExtra(EXTRA_RESULT_DATA, resultData);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns a buffer of at least newSize bytes at position 0: it allocates when none exists,
     * frees and reallocates when the buffer is too small, and otherwise rewinds. For example, a
     * 4,096-byte buffer and a 6,000-byte unit give a new 6,000-byte buffer, which a following
     * 3,000-byte unit reuses.
     */
    private ByteBuffer checkAndAdjustBufferSize(ByteBuffer buf, int newSize) {
        if (buf == null) {
            buf = decoder.allocDecodeBuffer(newSize);
        } else if (buf.capacity() < newSize) {
            if (decoder != null) {
                decoder.freeDecodeBuffer(buf);
            }
            buf = decoder.allocDecodeBuffer(newSize);
        } else {
            ((Buffer)buf).rewind();
        }
        return buf;
    }
}
