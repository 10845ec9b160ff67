/*
 * Fetches an alarm snapshot for one device and alarm time from the cloud and feeds it to the
 * inherited decoder. run asks CloudService for message security tokens and builds a download URL
 * from the first token and its first attachment. download saves the response body under the disk
 * cache's "encrypted" folder. decrypt turns that file into a DecodedSnapInfo, writeBytesToFile
 * stores its snap data beside it as an .h264 file, and decode hands the data to the base class.
 * The token callback sets object and path before download reads them, so these steps must run in
 * that order.
 */
package com.dorbevo.camera.thumbnail.alarm;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.device.service.cmd.snap.DecodeSnap;
import com.velravik.sdk.device.service.cmd.snap.DecodedSnapInfo;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.service.CloudService;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Action1;

public class GetAlarmThumbTaskVer3 extends GetAlarmThumbTask{
    private OkHttpClient okHttpClient;
    private static final String TAG = "GetAlarmThumbTaskVer3";
    private String deviceId;
    private long alarmTime;
    /**
     * Both are set inside the token callback: path is the full download URL, and object is the
     * attachment name, which also serves as the file path relative to the encrypted cache folder.
     */
    private String path;
    private String object;

    public GetAlarmThumbTaskVer3(Context context, String taskId, long taskPriority, ThumbTaskProxy.Ver3Param ver3Param) {
        super(context, taskId, taskPriority);
        this.deviceId = ver3Param.deviceId;
        this.alarmTime = ver3Param.alarmTime;
    }

    @Override
    public void run() {
        super.run();
        // Stops here when the base run has already set bitmapObtained, so no cloud request is
        // made.
        if (bitmapObtained) {
            return;
        }

        okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);

        // The numeric arguments are passed as they stand. Only the first token and its first
        // attachment are used, and an empty or missing list leaves the task without a download.
        CloudService.getService().getMsgSecurityTokens(1004, deviceId, alarmTime, 1)
                .subscribe(new Action1<GetMsgSecurityTokensResult>() {
                    @Override
                    public void call(GetMsgSecurityTokensResult getMsgSecurityTokensResult) {
                        List<MsgSecurityToken> msgSecurityTokens = getMsgSecurityTokensResult.getMsgSecurityTokens();
                        if (msgSecurityTokens != null && msgSecurityTokens.size() > 0) {
                            MsgSecurityToken msgSecurityToken = msgSecurityTokens.get(0);
                            List<SignInfo> att_info = msgSecurityToken.getAtt_info();
                            if (att_info != null && att_info.size() > 0) {
                                SignInfo signInfo = att_info.get(0);
                                object = signInfo.getName();
                                // Parts are joined with no separators: prefix P, name a/b.jpg,
                                // suffix S and sign G give Pa/b.jpgSG, so any separators must
                                // already be in the prefix and suffix.
                                path = msgSecurityToken.getAtt_url_prefix() + signInfo.getName() + msgSecurityToken.getAtt_url_suffix() + signInfo.getSign();
                                File file = download();
                                // download returns null when it fails before the target file
                                // passes its path check, and then nothing is decrypted or decoded.
                                if (file != null && file.exists()) {
                                    DecodedSnapInfo decodedSnapInfo = decrypt(file.getAbsolutePath());
                                    // Writes to encrypted/<object>.h264, which is in the folder
                                    // that download just created for the attachment, so this call
                                    // must come after download.
                                    writeBytesToFile(decodedSnapInfo.snap_data, object);
                                    decode(decodedSnapInfo, decodedSnapInfo.snap_codec);
                                }

                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void writeBytesToFile(byte[] bytes, String fileName) {
        FileOutputStream out = null;
        File file = FileUtils.getDiskCacheDir(context, "encrypted" + File.separator + fileName + ".h264");
        try {
            try {
                // The canonical-path check rejects names whose ".." segments would land outside
                // the encrypted cache folder.
                if (!isInsideEncryptedDir(file)) {
                    failed("invalid file name:" + fileName);
                    return;
                }
                out = new FileOutputStream(file);
                out.write(bytes);
            } catch (IOException e) {
                failed("file not found or write error:" + e);
                return;
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Streams the response body to encrypted/<folder of object>/<last segment of object> and
     * returns that file. Every caught error goes through failed.
     */
    private File download() {
        Log.e(TAG, id + "->开始下载");

        File file = null;

        Response response = null;
        InputStream is = null;
        BufferedOutputStream os = null;
        try {
            Request request = new Request.Builder()
                    .url(path)
                    .build();
            response = okHttpClient.newCall(request).execute();

            if (!response.message().contains("OK") && !response.isSuccessful()) {
                response.close();
                response = null;
                // an unsuccessful response is reported through the failure path below
                throw new NullPointerException();
            }
            is = response.body().byteStream();
            // For object a/b/c.jpg, index is 3, the folder is a/b and the name is /c.jpg with its
            // slash kept. An object with no slash gives index -1, so substring throws and the
            // catch reports it.
            int index = object.lastIndexOf("/");
            String destFolderPath = object.substring(0, index);
            String destFileName = object.substring(index);
            File mediaStorageDir = FileUtils.getDiskCacheDir(context, "encrypted"
                    + File.separator + destFolderPath);
            File destFile = new File(mediaStorageDir, destFileName);
            if (!isInsideEncryptedDir(destFile)) {
                throw new IOException("invalid object name: " + object);
            }
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // file is assigned only after the path check, so a rejected name or an earlier error
            // returns null.
            file = destFile;
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Copies the body in 10 KB chunks until read returns -1.
            byte[] buffer = new byte[1024 * 10];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (Exception e) {
            failed("Other Error:" + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The response is closed after both streams, including on the failure path, so its
            // connection is released.
            if (response != null) {
                response.close();
            }
        }

        return file;
    }

    /**
     * True only when the canonical path lies strictly below the canonical encrypted folder.
     * Appending the separator stops the folder itself, or a sibling such as encryptedX, from
     * matching.
     */
    private boolean isInsideEncryptedDir(File file) throws IOException {
        String basePath = FileUtils.getDiskCacheDir(context, "encrypted").getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath + File.separator);
    }

    private DecodedSnapInfo decrypt(String srcFilePath) {
        DecodedSnapInfo snapInfo = new DecodedSnapInfo();
        DecodeSnap.danaclouddecodesnap(srcFilePath, snapInfo);
        return snapInfo;
    }

    private void decode(DecodedSnapInfo decodedSnapInfo, int videoType) {
        DorbevoLog.e(TAG, id + "->开始解码");
        int result;
        // Calls the base decode again with the same frame until it returns 0 or 1. Any other
        // result causes another attempt.
        do {
            result = decode(videoType, decodedSnapInfo.clock_realtime, decodedSnapInfo.is_key_frame, decodedSnapInfo.snap_data);
        } while (result != 0 && result != 1);
        DorbevoLog.e(TAG, id + "->停止解码" + " result = " + result);
    }
}
