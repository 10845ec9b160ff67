/*
 * Wraps a reflective device-command invocation in an RxJava Observable that emits the filled
 * response on success or an error otherwise. The public call and callImmediate methods choose the
 * scheduler and, when no response is given, derive one from the request class through
 * findResponse; _call checks arguments eagerly but does the work only when subscribed. Each
 * attempt builds a fresh command instance, invokes its call method, retries on codes 8009 and
 * 8020, then stores the code in response.code. Code 0 completes the stream; other codes emit the
 * response as the error, and code 2 also broadcasts a force-logout intent.
 */
package com.velravik.sdk.device.util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.StartVideo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 使用Rxjava进行的网络请求
 */
public class RxHelper<T extends BaseCmdResponse> {
    /**
     * Null arguments fail fast as an error Observable, before any subscription or thread switch.
     */
    private Observable<T> _call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request, final BaseCmdResponse response) {
        if (CheckUtil.checkNull(deviceInfo)) {
            return Observable.error(ExceptionUtil.getNullException(CmdDeviceInfo.class, "RxHelper.call"));
        }
        if (CheckUtil.checkNull(request)) {
            return Observable.error(ExceptionUtil.getNullException(BaseCmdRequest.class, "RxHelper.call"));
        }
        if (CheckUtil.checkNull(response)) {
            return Observable.error(ExceptionUtil.getNullException(BaseCmdResponse.class, "RxHelper.call"));
        }

        Log.e("dwj", "RxHelper.call" + " request = " + request + ", deviceId = " + deviceInfo.getDevice_id());

        return Observable
                .create(new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(final Subscriber<? super T> subscriber) {
                        // The request's own checkNull runs per subscription, on the subscribing
                        // thread, not when the Observable is built.
                        if (request.checkNull()) {
                            subscriber.onError(ExceptionUtil.getNullException(request.getClass(), "RxHelper.call request.checkNull is true"));
                            return;
                        }
                        // Stays 0 if every reflective step fails; such a failure is kept in
                        // error and delivered through onError.
                        Integer ret = 0;
                        Exception error = null;
                        LogTool.logCmd(cmdClass.getSimpleName() + " begin request:" + request + "; connect = " + deviceInfo.getConnectWay());
                        boolean needRetry = true;
                        //只要是startVideo命令就不要重试,否则重新拨号会一直失败
                        if (cmdClass.getSimpleName().equals(StartVideo.class.getSimpleName())) {
                            needRetry = false;
                        }
                        int retryTimes = 3;
                        // Each pass needs a public no-arg constructor and a public call method
                        // declared with the exact runtime classes of the three arguments; a method
                        // taking only their supertypes is not found.
                        do {
                            try {
                                // Cleared each pass so only the last attempt's failure is
                                // reported.
                                error = null;
                                BaseCmd cmdInstance = (BaseCmd) cmdClass.newInstance();
                                Method method = cmdClass.getMethod("call", deviceInfo.getClass(), request.getClass(), response.getClass());
                                Log.e("dwj", "RxHelper.call" + ".invoke before");
                                ret = (Integer) method.invoke(cmdInstance, deviceInfo, request, response);
                                Log.e("dwj", "RxHelper.call" + ".invoke end");
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                                error = e;
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                error = e;
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                                error = e;
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                                // InvocationTargetException wraps whatever the command itself
                                // throws, so command failures reach the subscriber as that
                                // wrapper.
                                error = e;
                            }
                            // 返回8009或8020时重试,最多调用3次
                            if (ret != 8009 && ret != 8020 || --retryTimes == 0) {
                                needRetry = false;
                            }
                        } while (needRetry);
                        // A reflective error wins over any code from an earlier pass, and
                        // response.code is left unset.
                        if (error != null) {
                            LogTool.logCmd(cmdClass.getSimpleName() + " fail " + error + ", deviceId = " + deviceInfo.getDevice_id());
                            subscriber.onError(error);
                            return;
                        }
                        // The code is written into the response before emission, so the same
                        // object carries it whether it arrives through onNext or onError.
                        response.code = ret;

                        LogTool.logCmd("response : " + response);

                        if (ret == 0) {
                            LogTool.logCmd(cmdClass.getSimpleName() + " succ " + response + ", deviceId = " + deviceInfo.getDevice_id());
                            // The cast to T is unchecked, so a mismatch between T and the
                            // response's actual class surfaces where the subscriber uses the
                            // value, not here.
                            subscriber.onNext((T) response);
                            subscriber.onCompleted();
                        } else {
                            // Code 2 sends a local force-logout broadcast before the error is
                            // emitted; this needs SdkManager's context to be set.
                            if (ret == 2) {
                                Intent intent = new Intent("com.velravik.video.force_logout");
                                LocalBroadcastManager.getInstance(SdkManager.get().getContext()).sendBroadcast(intent);
                            }
                            LogTool.logCmd(cmdClass.getSimpleName() + " fail " + response.getCode() + " ; " + response + ", deviceId = " + deviceInfo.getDevice_id());
                            // The response object itself is the Throwable, so subscribers read its
                            // code from the error.
                            subscriber.onError(response);
                        }
                        LogTool.logCmd("current thread id : " + Thread.currentThread().getId());
                    }
                });
    }

    /**
     * Runs the command on a new thread per subscription and fills the response the caller
     * supplies.
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request, final BaseCmdResponse response) {
        return _call(cmdClass, deviceInfo, request, response)
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * A null request throws NullPointerException here, at getClass, before _call's null check can
     * turn it into an error Observable.
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request) {
        return _call(cmdClass, deviceInfo, request, findResponse(request.getClass()))
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Same as the call above, but the work runs synchronously on the subscribing thread.
     */
    public Observable<T> callImmediate(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request) {
        return _call(cmdClass, deviceInfo, request, findResponse(request.getClass()))
                .subscribeOn(Schedulers.immediate());
    }

    private static BaseCmdResponse findResponse(Class<? extends BaseCmdRequest> cls_request) {
        //commandName为请求类名去掉Request后加上Response
        String commandName = cls_request.getSimpleName().substring(0, cls_request.getSimpleName().indexOf("Request")) + "Response";
        Class clz_response;

        try {
            clz_response = Class.forName("com.velravik.sdk.device.service.response." + commandName);
            if (clz_response != null) {
                try {
                    BaseCmdResponse response = (BaseCmdResponse) clz_response.newInstance();
                    return response;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // An unknown or non-instantiable response class falls back to a plain
                // BaseCmdResponse.
                return new BaseCmdResponse();
            }
        } catch (ClassNotFoundException ignored) {
        }
        return new BaseCmdResponse();
    }

}
