/*
 * Lazily created singleton wrapping PackModule in the same shape as the other service classes
 * here: it fetches a proxy per call, returns a single default BaseResponse when none is available,
 * and otherwise forwards. Only dredgeCloudOrder builds a request object, packing uuid, status and
 * piId into its body for the POST.
 */
package com.dorbevo.network.pack;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.DeviceCloudPackResult;
import com.dorbevo.network.base.bean.entity.DredgeOrderResult;
import com.dorbevo.network.base.bean.entity.OrdersResult;
import com.dorbevo.network.base.bean.entity.PackInfoResult;
import com.dorbevo.network.base.bean.request.DredgeCloudOrderRequest;
import com.dorbevo.network.base.core.DorbevoServiceManager;

import rx.Observable;

public class PackService {
    /**
     * volatile lets the unlocked null check in getService see an instance published by another
     * thread only after it is fully constructed.
     */
    private static volatile PackService mService;

    public static PackService getService() {
        if (null == mService) {
            synchronized (PackService.class) {
                if (null == mService) {
                    mService = new PackService();
                }
            }
        }
        return mService;
    }

    /**
     * Looked up on every call with no caching, so each request sees what DorbevoServiceManager
     * returns at that moment, including null.
     */
    private PackModule getModule() {
        return DorbevoServiceManager.getInstance().createV1(PackModule.class);
    }

    public Observable<BaseResponse<OrdersResult>> getOrderList(String uuid, int page, int rows) {
        PackModule packModule = getModule();
        if (null == packModule) {
            // Diamond inference gives BaseResponse<OrdersResult>; the emitted default response
            // reaches subscribers through onNext when no module exists.
            return Observable.just(new BaseResponse<>());
        }

        return packModule.getOrderList(uuid, page, rows);
    }

    public Observable<BaseResponse<DredgeOrderResult>> dredgeCloudOrder(String uuid, int status, int piId) {
        PackModule packModule = getModule();
        if (null == packModule) {
            return Observable.just(new BaseResponse<>());
        }

        // Arguments go into the request in the same order as this method's parameters: uuid,
        // status, then piId.
        DredgeCloudOrderRequest dredgeCloudOrderRequest = new DredgeCloudOrderRequest(uuid, status, piId);
        return packModule.dredgeCloudOrder(dredgeCloudOrderRequest.body);
    }

    public Observable<BaseResponse<PackInfoResult>> getPackInfo(String uuid) {
        PackModule packModule = getModule();
        if (null == packModule) {
            return Observable.just(new BaseResponse<>());
        }

        return packModule.getPackInfo(uuid);
    }

    public Observable<BaseResponse<DeviceCloudPackResult>> getDeviceCloudPack(String uuid) {
        PackModule packModule = getModule();
        if (null == packModule) {
            return Observable.just(new BaseResponse<>());
        }

        return packModule.getDeviceCloudPack(uuid);
    }

    public Observable<BaseResponse> cancelOrder(String uuid) {
        PackModule packModule = getModule();
        if (null == packModule) {
            return Observable.just(new BaseResponse());
        }

        return packModule.cancelOrder(uuid);
    }
}
