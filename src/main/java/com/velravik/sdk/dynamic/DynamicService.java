/*
 * Static entry points for the merged device message calls. Each single call builds a request
 * object and gets an Rx service for DynamicInterface from a new PlatformApiRetrofit. It sends the
 * request and wraps the response observable, together with the request, in a
 * PlatformObservableWrapper. That wrapper's get() returns an observable of the matching result
 * type. getMultiMergedDevMsgAbstract runs one summary query per device and zips the answers into a
 * single list. The calls share no state.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.FuncN;

public class DynamicService {
    /**
     * 查询合并消息摘要
     *
     * @param endTime 查询的最后合并消息时间
     */
    public static Observable<GetMergedDevMsgAbstractResult> getMergedDevMsgAbstract(int requestId, String deviceId, int msgTypeMask, long endTime, int totalNum) {
        // A new Retrofit-backed service instance is created on every call.
        DynamicInterface service = new PlatformApiRetrofit<>(DynamicInterface.class).getRxCallService();
        GetMergedDevMsgAbstractRequest request = new GetMergedDevMsgAbstractRequest(requestId, deviceId, msgTypeMask, endTime, totalNum);
        Observable<GetMergedDevMsgAbstractResponse> responseObservable = service.getMergedDevMsgAbstract(request);
        // The trailing {} makes an anonymous subclass, so the response and result type arguments
        // are recorded in its generic superclass declaration.
        PlatformObservableWrapper<GetMergedDevMsgAbstractResponse, GetMergedDevMsgAbstractResult> observableWrapper = new PlatformObservableWrapper<GetMergedDevMsgAbstractResponse, GetMergedDevMsgAbstractResult>(responseObservable, request, true) {
        };
        return observableWrapper.get();
    }

    /**
     * 查询多设备合并消息摘要
     */
    public static Observable<List<GetMergedDevMsgAbstractResult>> getMultiMergedDevMsgAbstract(int requestId, List<String> deviceIds, int msgTypeMask, long endTime, int totalNum) {
        // Every device query uses the same requestId, mask, endTime and totalNum, and the queries
        // are built in deviceIds order.
        List<Observable<GetMergedDevMsgAbstractResult>> observableList = new ArrayList<>(deviceIds.size());
        for (String deviceId : deviceIds) {
            observableList.add(getMergedDevMsgAbstract(requestId, deviceId, msgTypeMask, endTime, totalNum));
        }

        // zip emits only after every per-device observable has emitted. It passes their items in
        // array order, so list index i holds the result for deviceIds index i. An error from any
        // one query ends the zipped observable with that error.
        return Observable.zip(observableList.toArray(new Observable[deviceIds.size()]), new FuncN<List<GetMergedDevMsgAbstractResult>>() {
            @Override
            public List<GetMergedDevMsgAbstractResult> call(Object... objects) {
                List<GetMergedDevMsgAbstractResult> list = new ArrayList<>();
                // If no items are delivered, the guard leaves the returned list empty instead of
                // failing.
                if (objects != null && objects.length > 0) {
                    for (Object o : objects) {
                        list.add((GetMergedDevMsgAbstractResult) o);
                    }
                }
                return list;
            }
        });
    }

    /**
     * 查询合并消息详情
     */
    public static Observable<GetMergedDevMsgResult> getMergedDevMsg(int requestId, String mergeId) {
        // Fetches every message of the merged group named by mergeId, mapped to DynamicMessage
        // objects in GetMergedDevMsgResult.
        DynamicInterface service = new PlatformApiRetrofit<>(DynamicInterface.class).getRxCallService();
        GetMergedDevMsgRequest request = new GetMergedDevMsgRequest(requestId, mergeId);
        Observable<GetMergedDevMsgResponse> responseObservable = service.getMergedDevMsg(request);
        PlatformObservableWrapper<GetMergedDevMsgResponse, GetMergedDevMsgResult> observableWrapper = new PlatformObservableWrapper<GetMergedDevMsgResponse, GetMergedDevMsgResult>(responseObservable, request, true) {
        };
        return observableWrapper.get();
    }

    /**
     * 删除合并消息
     */
    public static Observable<DeleteMergedDevMsgAbstractResult> deleteMergedDeviceMsg(List<MergedDevMsgModel> list) {
        // No requestId is passed in; DeleteMergedDevMsgAbstractRequest sets the id itself.
        DynamicInterface service = new PlatformApiRetrofit<>(DynamicInterface.class).getRxCallService();
        DeleteMergedDevMsgAbstractRequest request = new DeleteMergedDevMsgAbstractRequest(list);
        Observable<DeleteMergedDevMsgAbstractResponse> responseObservable = service.deleteMergedDeviceMsg(request);
        PlatformObservableWrapper<DeleteMergedDevMsgAbstractResponse, DeleteMergedDevMsgAbstractResult> observableWrapper = new PlatformObservableWrapper<DeleteMergedDevMsgAbstractResponse, DeleteMergedDevMsgAbstractResult>(responseObservable, request, true) {
        };
        return observableWrapper.get();
    }

    /**
     * 删除单个信息
     */
    public static Observable<DeleteDeviceMsgResult> deleteDeviceMsg(int requestId, String deviceId, String mergeId, List<Long> msgIdList) {
        DynamicInterface service = new PlatformApiRetrofit<>(DynamicInterface.class).getRxCallService();
        // msgIdList goes into the request body as its create_times field.
        DeleteDeviceMsgRequest request = new DeleteDeviceMsgRequest(requestId, deviceId, mergeId, msgIdList);
        Observable<DeleteDeviceMsgResponse> responseObservable = service.deleteDeviceMsg(request);
        PlatformObservableWrapper<DeleteDeviceMsgResponse, DeleteDeviceMsgResult> observableWrapper = new PlatformObservableWrapper<DeleteDeviceMsgResponse, DeleteDeviceMsgResult>(responseObservable, request, true) {
        };
        return observableWrapper.get();
    }
}
