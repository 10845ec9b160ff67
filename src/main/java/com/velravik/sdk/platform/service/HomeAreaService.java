/*
 * Manages the areas inside a home through the platform API: list, rename, create and remove, each
 * returned as an RxJava Observable. One shared instance comes from getService. Each method builds
 * a new Retrofit proxy, wraps the proxy call and its request in a PlatformObservableWrapper
 * subclass and returns the result of get(). No state is kept between calls, so they can run in any
 * order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.HomeAreaServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.home.CreateHomeAreaRequest;
import com.velravik.sdk.platform.request.home.ListHomeAreaRequest;
import com.velravik.sdk.platform.request.home.RemoveHomeAreaRequest;
import com.velravik.sdk.platform.request.home.SetHomeAreaRequest;
import com.velravik.sdk.platform.response.home.CreateHomeAreaResponse;
import com.velravik.sdk.platform.response.home.ListHomeAreaResponse;
import com.velravik.sdk.platform.response.home.RemoveHomeAreaResponse;
import com.velravik.sdk.platform.response.home.SetHomeAreaResponse;
import com.velravik.sdk.platform.result.homearea.CreateHomeAreaResult;
import com.velravik.sdk.platform.result.homearea.ListHomeAreaResult;
import com.velravik.sdk.platform.result.homearea.RemoveHomeAreaResult;
import com.velravik.sdk.platform.result.homearea.SetHomeAreaResult;

import rx.Observable;

public class HomeAreaService extends ModuleService {
    private static final String TAG = "HomeTestService";
    /**
     * Lazily created shared instance; it stays null until the first getService call.
     */
    private static HomeAreaService familyAreaService;

    /**
     * The first call creates the instance under a lock on the class, and the second null check
     * inside the lock means two threads that both pass the outer check still create only one;
     * later calls return the same object without locking.
     */
    public static HomeAreaService getService() {
        if (familyAreaService == null) {
            synchronized (HomeAreaService.class) {
                if (familyAreaService == null) {
                    familyAreaService = new HomeAreaService();
                }
            }
        }

        return familyAreaService;
    }

    /**
     * 罗列指定家庭下的所有区域
     *
     * @param userId 指定获取哪一个用户的家庭区域
     * @param homeId 指定获取哪一个家庭下的区域
     */
    public Observable<ListHomeAreaResult> listHomeAreaV4(int userId, String homeId) {
        // A new proxy is built on every call; none is cached on the shared instance.
        PlatformApiRetrofit<HomeAreaServiceInterface> apiRetrofit = new PlatformApiRetrofit<>
                (HomeAreaServiceInterface.class);
        HomeAreaServiceInterface rxService = apiRetrofit.getRxCallService();
        ListHomeAreaRequest request = new ListHomeAreaRequest(userId, homeId);
        // The anonymous subclass keeps ListHomeAreaResponse and ListHomeAreaResult in its generic
        // superclass so they can be read by reflection at runtime.
        @SuppressWarnings("unchecked")
        Observable<ListHomeAreaResult> observable = new PlatformObservableWrapper<ListHomeAreaResponse,
                ListHomeAreaResult>(rxService.listHomeAreaV4(request), request, true) {
        }.get();

        return observable;
    }

    /**
     * 设置用户在某个家庭下, 某个区域的区域名
     *
     * @param userId   用户ID
     * @param homeId   家庭ID
     * @param areaId   区域ID
     * @param areaName 将要被修改为该名字
     */
    public Observable<SetHomeAreaResult> setHomeAreaV4(int userId, String homeId, String areaId, String areaName) {
        PlatformApiRetrofit<HomeAreaServiceInterface> apiRetrofit = new PlatformApiRetrofit<>
                (HomeAreaServiceInterface.class);
        HomeAreaServiceInterface rxService = apiRetrofit.getRxCallService();
        // areaId selects the area and areaName is the new name; both are passed unchanged, with no
        // empty check.
        SetHomeAreaRequest request = new SetHomeAreaRequest(userId, homeId, areaId, areaName);
        @SuppressWarnings("unchecked")
        Observable<SetHomeAreaResult> observable = new PlatformObservableWrapper<SetHomeAreaResponse,
                SetHomeAreaResult>(rxService.setHomeAreaV4(request), request, true) {
        }.get();

        return observable;
    }

    /**
     * 添加家庭下的新区域
     *
     * @param userId   用户ID
     * @param homeId   家庭ID
     * @param areaName 区域名
     */
    public Observable<CreateHomeAreaResult> createHomeAreaV4(int userId, String homeId, String areaName) {
        PlatformApiRetrofit<HomeAreaServiceInterface> apiRetrofit = new PlatformApiRetrofit<>
                (HomeAreaServiceInterface.class);
        HomeAreaServiceInterface rxService = apiRetrofit.getRxCallService();
        // No area id is sent; only the home and the name, which are passed as given.
        CreateHomeAreaRequest request = new CreateHomeAreaRequest(userId, homeId, areaName);
        @SuppressWarnings("unchecked")
        Observable<CreateHomeAreaResult> observable = new PlatformObservableWrapper<CreateHomeAreaResponse,
                CreateHomeAreaResult>(rxService.createHomeAreaV4(request), request, true) {
        }.get();

        return observable;
    }

    /**
     * 删除家庭中的区域
     */
    public Observable<RemoveHomeAreaResult> removeHomeAreaV4(int userId, String homeId, String areaId) {
        PlatformApiRetrofit<HomeAreaServiceInterface> apiRetrofit = new PlatformApiRetrofit<>
                (HomeAreaServiceInterface.class);
        HomeAreaServiceInterface rxService = apiRetrofit.getRxCallService();
        RemoveHomeAreaRequest request = new RemoveHomeAreaRequest(userId, homeId, areaId);
        @SuppressWarnings("unchecked")
        Observable<RemoveHomeAreaResult> observable = new PlatformObservableWrapper<RemoveHomeAreaResponse,
                RemoveHomeAreaResult>(rxService.removeHomeAreaV4(request), request, true) {
        }.get();

        return observable;
    }
}
