package com.dorbevo.camera.message.model;

import android.content.Context;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.velravik.sdk.platform.service.PushStatusService;
import com.dorbevo.camera.base.DorbevoApplication;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Push switch from the platform; the cache is the app's internal and external cache folders.
 */
public class AppSettingModelImpl implements IAppSettingModel {

    @Override
    public Observable<GetMsgPushStatusResult> getMsgPushStatus() {
        return PushStatusService.getInstance().getMsgPushStatus(26);
    }

    @Override
    public Observable<SetMsgPushStatusResult> setMsgPushStatus(PushStatus pushStatus) {
        return PushStatusService.getInstance().setMsgPushStatus(27, pushStatus);
    }

    @Override
    public Observable<String> getCacheSize() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                Context context = DorbevoApplication.get();
                return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> clearCache() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Context context = DorbevoApplication.get();
                Glide.get(context).clearDiskCache();
                return delete(context.getCacheDir()) & delete(context.getExternalCacheDir());
            }
        }).subscribeOn(Schedulers.io());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds and keeps the folder itself. */
    private static boolean delete(File dir) {
        boolean ok = true;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    ok &= delete(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }
}
