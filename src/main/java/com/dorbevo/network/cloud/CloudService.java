/*
 * Singleton front for CloudModule, built like BrainService. Each method asks DorbevoServiceManager
 * for a REST v2 module and either forwards its arguments unchanged or, with no module, returns a
 * placeholder. The Observable methods fall back to one empty BaseResponse that emits and
 * completes. The upload method instead builds a request body from a local file and hands back a
 * Retrofit Call that the caller must run; its fallback is a Call that does nothing.
 */
package com.dorbevo.network.cloud;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.aws.AwsFileListResult;
import com.dorbevo.network.base.bean.entity.aws.AwsFilePreSign;
import com.dorbevo.network.base.bean.entity.aws.AwsTokenResult;
import com.dorbevo.network.base.core.DorbevoServiceManager;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public class CloudService {
    /**
     * volatile so threads reading the field outside the lock see a fully built instance.
     */
    private static volatile CloudService mService;

    /**
     * Double-checked locking; the inner null test keeps two threads that both passed the outer one
     * from each making an instance.
     */
    public static CloudService getService() {
        if (mService == null) {
            synchronized (CloudService.class) {
                if (mService == null) {
                    mService = new CloudService();
                }
            }
        }
        return mService;
    }

    /**
     * Fetched on every call, not cached, so each request uses the module the manager returns at
     * that moment.
     */
    private CloudModule getModule() {
        return DorbevoServiceManager.getInstance().createRestV2(CloudModule.class);
    }

    public Observable<BaseResponse<AwsTokenResult>> getAwsToken(String deviceId, String userId) {
        CloudModule module = getModule();
        if (module == null) {
            // Emits this single empty response and completes, so subscribers get no onError when
            // no module exists.
            return Observable.just(new BaseResponse<AwsTokenResult>());
        }
        return module.getAwsToken(deviceId, userId);
    }

    public Observable<BaseResponse<AwsFileListResult>> getFileList(String deviceId, String userId, String fileDate, int bindType) {
        CloudModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<AwsFileListResult>());
        }
        return module.getFileList(deviceId, userId, fileDate, bindType);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getUploadFilePresignUrl(String deviceId, String userId, String userName, long startTime, String fileType, int fileSize, int expiration) {
        CloudModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<AwsFilePreSign>());
        }
        return module.getUploadFilePresignUrl(deviceId, userId, userName, startTime, fileType, fileSize, expiration);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getDownloadFilePresignUrl(String deviceId, String userId, long startTime, String fileType, int expiration, int bindType) {
        CloudModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<AwsFilePreSign>());
        }
        return module.getDownloadFilePresignUrl(deviceId, userId, startTime, fileType, expiration, bindType);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getPhotoUploadPresignUrl(String userId, String userName, String fileName, int fileSize) {
        CloudModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<AwsFilePreSign>());
        }
        return module.getPhotoUploadPresignUrl(userId, userName, fileName, fileSize);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getPhotoDownloadPresignUrl(String userId, String fileName) {
        CloudModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<AwsFilePreSign>());
        }
        return module.getPhotoDownloadPresignUrl(userId, fileName);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getPackPresignUrl(String deviceId, String type, String product, String version, String packageName) {
        CloudModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<AwsFilePreSign>());
        }
        return module.getPackPresignUrl(deviceId, type, product, version, packageName);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getFeedbackUploadPresignUrl(String userId, String userName, String fileName, int fileSize) {
        CloudModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<AwsFilePreSign>());
        }
        return module.getFeedbackUploadPresignUrl(userId, userName, fileName, fileSize);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getLogUploadPresignUrl(String userId, String userName, String fileName, int fileSize) {
        CloudModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse<AwsFilePreSign>());
        }
        return module.getLogUploadPresignUrl(userId, userName, fileName, fileSize);
    }

    /**
     * Returns the Call without running it. The caller chooses execute() for a blocking PUT or
     * enqueue() for an async one, and the file is read only when the body is written.
     */
    public Call<ResponseBody> upLoadFileToCloud(String url, String contentType, String tagging, File uploadFile) {
        CloudModule module = getModule();
        if (module == null) {
            // Placeholder Call used when no module exists; it never touches the network and never
            // reports back.
            return new Call<ResponseBody>() {
                @Override
                public Response<ResponseBody> execute() throws IOException {
                    // A caller of execute() gets null here, not a Response, and must check for it
                    // before reading the status.
                    return null;
                }

                // The callback is never invoked, neither onResponse nor onFailure.
                @Override
                public void enqueue(Callback<ResponseBody> callback) {

                }

                @Override
                public boolean isExecuted() {
                    return false;
                }

                // cancel() has no effect, and isCanceled() below stays false after it.
                @Override
                public void cancel() {

                }

                @Override
                public boolean isCanceled() {
                    return false;
                }

                // clone() gives null rather than a fresh Call.
                @Override
                public Call<ResponseBody> clone() {
                    return null;
                }

                @Override
                public Request request() {
                    return null;
                }

                @Override
                public okio.Timeout timeout() {
                    // Timeout.NONE sets no deadline.
                    return okio.Timeout.NONE;
                }
            };
        }
        // MediaType.parse returns null for a string it cannot read, which gives a body with no
        // media type; the Content-Type header passed below is still sent as given.
        RequestBody requestFile = RequestBody.create(MediaType.parse(contentType), uploadFile);
        // contentType goes both into the body above and into the explicit header, and tagging is
        // passed through unchanged.
        return module.upLoadFileToCloud(url, contentType, tagging, requestFile);
    }
}
