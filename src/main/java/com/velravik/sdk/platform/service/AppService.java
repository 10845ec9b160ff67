/*
 * Offers an app update check as an RxJava Observable from one lazily created instance, using the
 * same steps as the account calls: a fresh PlatformApiRetrofit proxy for AppServiceInterface, an
 * AppUpdateCheckRequest built from the arguments, and a PlatformObservableWrapper whose get()
 * yields the typed result.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.AppServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;
import com.velravik.sdk.platform.result.app.AppUpdateCheckResult;

import rx.Observable;

public class AppService extends ModuleService {

    private static AppService sAppService;

    private AppService() {
        super();
    }

    /**
     * Unlocked null test first, then a second test under the class lock, so two threads that both
     * saw null do not each create an instance.
     */
    public static AppService getService() {
        if (sAppService == null) {
            synchronized (AppService.class) {
                if (sAppService == null) {
                    sAppService = new AppService();
                }
            }
        }
        return sAppService;
    }


    /**
     * All eight arguments go to AppUpdateCheckRequest in their given order; no local state is read
     * or changed.
     */
    public Observable<AppUpdateCheckResult> checkUpdate(int clientId, String appBundle, int versionCode, String channelName, int tag, int type , String device, String appName) {

        PlatformApiRetrofit<AppServiceInterface> retrofit = new PlatformApiRetrofit<>(AppServiceInterface.class);
        AppServiceInterface service = retrofit.getRxCallService();
        AppUpdateCheckRequest request = new AppUpdateCheckRequest(clientId,appBundle,versionCode,channelName,tag,type,device,appName);
        Observable<AppUpdateCheckResponse> responseObservable = service.checkUpdate(request);

        PlatformObservableWrapper<AppUpdateCheckResponse, AppUpdateCheckResult> wrapper = new PlatformObservableWrapper<AppUpdateCheckResponse, AppUpdateCheckResult>(responseObservable, request, true) {
        };
        return wrapper.get();
    }
}
