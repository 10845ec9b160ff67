/*
 * Looks up the constraints of one function class on one device, preferring the cached copy and
 * falling back to a server request.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class IotDeviceConstraintUtil {

    /**
     * concat subscribes to the server Observable only after the cached value is rejected, and
     * takeFirst passes on the first non-null map. If the cache already holds a map, it is emitted
     * without subscribing to the server request. If both values are null, the stream completes
     * without emitting.
     */
    public static Observable<HashMap<SupportControlCmd,IotDeviceConstraint>> getIotDeviceConstranintByFunc(final String deviceId, final Class<? extends BaseFunc> funcClz){
        return Observable.concat(Observable.just(DeviceCache.getInstance().getIotDeviceConstraint(deviceId,funcClz)),getIotDeviceConstranintFromServer(deviceId,funcClz)).takeFirst(new Func1<HashMap<SupportControlCmd,IotDeviceConstraint>, Boolean>() {
            @Override
            public Boolean call(HashMap<SupportControlCmd, IotDeviceConstraint> supportControlCmdIotDeviceConstraintHashMap) {
                if(supportControlCmdIotDeviceConstraintHashMap!=null){
                    return true;
                }
                return false;
            }
        });

    }

    private static Observable<HashMap<SupportControlCmd,IotDeviceConstraint>> getIotDeviceConstranintFromServer(final String deviceId, final Class<? extends BaseFunc> funcClz){
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        // The response object is not read. After the request emits, the map reads DeviceCache
        // again, so what is emitted is whatever the cache holds at that moment.
        return Velravik.get().getIotDeviceService().getDeviceCmd(1,deviceIds).map(new Func1<GetDeviceCmdResult, HashMap<SupportControlCmd,IotDeviceConstraint>>() {
            @Override
            public HashMap<SupportControlCmd, IotDeviceConstraint> call(GetDeviceCmdResult getDeviceCmdResult) {
                return DeviceCache.getInstance().getIotDeviceConstraint(deviceId,funcClz);
            }
        });
    }
}
