/*
 * Fetches the opening bytes of one cloud recording and decodes them into a CloudIndexEntity.
 * getIndexOfCloudInfo creates a new CloudRecordDownloadHelper for the url, attaches a data
 * listener and an error callback, and then starts the download. The outcome goes to the callback
 * set through setOnCloudRecordIndexCallback. If no callback is set when data or an error arrives,
 * the result is dropped without notice.
 */
package com.velravik.sdk.cloud.player;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.download.CloudRecordDownloadHelper;
import com.velravik.sdk.cloud.entity.CloudIndexEntity;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;

import java.util.Arrays;
import java.util.UUID;

/**
 * 获取一条云录像的元数据
 */
public class CloudRecordIndexHelper {
    private OnCloudRecordIndexCallback onCloudRecordIndexCallback;

    private CloudRecordDownloadHelper mDownloadHelper;

    /**
     * Generated once per instance and passed to every helper this instance creates, so repeated
     * calls share the same id.
     */
    private volatile String uuid = UUID.randomUUID().toString();
    /**
     * Always file storage, because nothing in this class assigns it again.
     */
    private CloudRecordStorageType cloudType = CloudRecordStorageType.FILE_STORAGE;

    public void getIndexOfCloudInfo(String deviceId, String linkType, String url) {

        // Each call builds a new helper and stores it in the field, so the listener below can
        // detach itself from that same helper.
        mDownloadHelper = new CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(),
                "",
                0L, uuid,
                true,
                cloudType,
                0,
                url,
                false);

        mDownloadHelper.setOnDownloadDatasListener(new CloudRecordDownloadHelper.OnDownloadDatasListener() {
                                                       @Override
                                                       public void onDownloadDatasCallback(String uuid, String url,
                                                                                           int channelIndex, int format, byte[] data, int length,
                                                                                           boolean alarm, boolean cloud) {
                                                           // Fields are read at fixed byte offsets 0, 1, 2 and
                                                           // 4, plus 12 through 15, so the first chunk must
                                                           // begin with the file header. Fewer than five bytes
                                                           // makes data[4] throw an index exception.
                                                           CloudIndexEntity entity=new CloudIndexEntity();
                                                           entity.setFile_version(data[0]);
                                                           entity.setAudio_codec(DataCode.getDataCode(data[1]));
                                                           entity.setVideo_codec(DataCode.getDataCode(data[2]));
                                                           entity.setFile_level(data[4]);
                                                           // Bytes 12 to 15 are read little-endian; for
                                                           // example, {0x10, 0x0E, 0x00, 0x00} gives 0x0E10 =
                                                           // 3600.
                                                           int duration= byteArrayToInt(Arrays.copyOfRange(data,12,16));
                                                           entity.setDuration(duration);
                                                           // Removing the listener after the first chunk stops
                                                           // later chunks of the same download from being
                                                           // decoded again, so onCloudIndex fires at most once
                                                           // per helper.
                                                           mDownloadHelper.setOnDownloadDatasListener(null);
                                                           if(onCloudRecordIndexCallback!=null){
                                                               onCloudRecordIndexCallback.onCloudIndex(entity);
                                                           }
                                                       }
                                                   }


        );


        // Both onDownloadError and onDownFileNull reach the caller's failure callback.
        mDownloadHelper.setOnDownloadErrorCallback(new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
            @Override
            public void onDownloadError(Exception e) {
                if(onCloudRecordIndexCallback!=null){
                    onCloudRecordIndexCallback.onCloudIndexFailure();
                }
            }

            @Override
            public void onDownFileNull() {
                if(onCloudRecordIndexCallback!=null){
                    onCloudRecordIndexCallback.onCloudIndexFailure();
                }

            }
        });
        // Both listeners are registered before the download starts, so data or an error delivered
        // right after the start still finds them in place.
        mDownloadHelper.startDownload();
    }

    // little-endian 4 bytes to int
    private static int byteArrayToInt(byte[] b) {
        // Masking each byte with 0xFF stops sign extension: an unmasked byte 0x80 would widen to
        // -128 and set every high bit, wiping out the other bytes in the OR.
        return   b[0] & 0xFF |
                (b[1] & 0xFF) << 8 |
                (b[2] & 0xFF) << 16 |
                (b[3] & 0xFF) << 24;
    }
    public void setOnCloudRecordIndexCallback(OnCloudRecordIndexCallback onCloudRecordIndexCallback) {
        this.onCloudRecordIndexCallback = onCloudRecordIndexCallback;
    }

    /**
     * onCloudIndex receives the decoded header. onCloudIndexFailure carries no detail, so a
     * download error and a missing file look the same to the caller.
     */
    public interface OnCloudRecordIndexCallback {
        void onCloudIndex(CloudIndexEntity entity);

        void onCloudIndexFailure();


    }
}
