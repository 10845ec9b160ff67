/*
 * Looks up device details for one or more device ids by running two platform queries side by side
 * and merging their answers. Both public methods turn their input into a list of ids on the IO
 * scheduler. They then zip an added/online-state query with a base-info query and pass both result
 * lists to getDeviceInfoListFromResult, which builds new DeviceInfoEntity objects keyed by id.
 * Only the id is read from the input entities, so none of their other fields carry over into the
 * results.
 */
package com.dorbevo.camera.scan.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class QueryDevModelImpl implements IQueryDevModel {

    private static final String TAG = QueryDevModelImpl.class.getSimpleName();

    @Override
    public Observable<List<DeviceInfoEntity>> obtainDeviceInfos(List<DeviceInfoEntity> devInfoList) {
        // subscribeOn(io) moves the just emission, the id mapping and the subscription to both
        // zipped queries onto an IO thread.
        return Observable.just(devInfoList)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<DeviceInfoEntity>, List<String>>() {
                    @Override
                    public List<String> call(List<DeviceInfoEntity> deviceInfoEntities) {
                        List<String> devIdList = new ArrayList<String>();
                        // A null input list gives an empty id list, and both queries are still
                        // issued with no ids.
                        if (deviceInfoEntities != null) {
                            for (DeviceInfoEntity deviceInfoEntity : deviceInfoEntities) {
                                devIdList.add(deviceInfoEntity.getDeviceId());
                            }
                        }
                        return devIdList;
                    }
                })
                .flatMap(new Func1<List<String>, Observable<List<DeviceInfoEntity>>>() {
                    @Override
                    public Observable<List<DeviceInfoEntity>> call(final List<String> devIdList) {
                        // zip waits for one result from each query and combines them. If either
                        // query fails, the combined Observable fails with that error. If either
                        // query completes without a value, nothing is emitted.
                        return Observable.zip(Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, devIdList, 1, 65535),
                                Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, devIdList),
                                new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, List<DeviceInfoEntity>>() {
                                    @Override
                                    public List<DeviceInfoEntity> call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4, DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                        // devIdList is captured from the map step, so the merge
                                        // can seed one entry for every requested id even when the
                                        // server omits some.
                                        return getDeviceInfoListFromResult(devIdList, deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(), deviceBaseInfoResultV4.getDeviceBaseInfoList());
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<DeviceInfoEntity> obtainDeviceInfo(final DeviceInfoEntity deviceInfo) {
        // Same two-query pipeline as obtainDeviceInfos, narrowed to a single device.
        return Observable.just(deviceInfo)
                .subscribeOn(Schedulers.io())
                .map(new Func1<DeviceInfoEntity, List<String>>() {
                    @Override
                    public List<String> call(DeviceInfoEntity deviceInfoEntity) {
                        List<String> devIdList = new ArrayList<String>();
                        // Exactly one id goes in, so the merged map built below holds exactly one
                        // entity.
                        devIdList.add(deviceInfoEntity.getDeviceId());
                        return devIdList;
                    }
                })
                .flatMap(new Func1<List<String>, Observable<DeviceInfoEntity>>() {
                    @Override
                    public Observable<DeviceInfoEntity> call(final List<String> devIdList) {
                        return Observable.zip(Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, devIdList, 1, 65535),
                                Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, devIdList),
                                new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, DeviceInfoEntity>() {
                                    @Override
                                    public DeviceInfoEntity call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4, DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                        // get(0) is therefore the entity for that id. Its state
                                        // and product fields stay unset if neither server list
                                        // mentions the id.
                                        return getDeviceInfoListFromResult(devIdList, deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(), deviceBaseInfoResultV4.getDeviceBaseInfoList()).get(0);
                                    }
                                });
                    }
                });
    }

    /**
     * Merges the two server lists into one entity per requested id. Seeding from devIdList first
     * means ids the server returns without being asked are ignored, and requested ids the server
     * omits come back with only their id set. Example: ids [A, B], an online list holding A and a
     * base list holding B and C give two entities: A with added state, owner and online type; B
     * with model, company, product type and photo. C is dropped.
     */
    private List<DeviceInfoEntity> getDeviceInfoListFromResult(List<String> devIdList,
                                                               List<DeviceAddedOnlineInfoV4> devAddedOnlineList,
                                                               List<DeviceBaseInfo> devBaseInfoList) {
        Map<String, DeviceInfoEntity> deviceInfoEntityMap = new HashMap<String, DeviceInfoEntity>();
        if (devIdList != null) {
            for (String devId : devIdList) {
                DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
                deviceInfoEntity.setDeviceId(devId);
                // A duplicate id replaces its earlier entry, so duplicates collapse into a single
                // entity.
                deviceInfoEntityMap.put(devId, deviceInfoEntity);
            }
        }

        for (DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4 : devAddedOnlineList) {
            DeviceInfoEntity devInfo = deviceInfoEntityMap.get(deviceAddedOnlineInfoV4.getDeviceId());
            // Entries not present in devIdList are skipped here and in the base-info loop below.
            if (devInfo != null) {
                devInfo.setAddedState(deviceAddedOnlineInfoV4.getAddedState());
                devInfo.setOwnerAccount(deviceAddedOnlineInfoV4.getOwnerName());
                devInfo.setOnlineType(deviceAddedOnlineInfoV4.getOnlineType());
            }
        }

        for (DeviceBaseInfo deviceBaseInfo : devBaseInfoList) {
            DeviceInfoEntity devInfo = deviceInfoEntityMap.get(deviceBaseInfo.getDeviceId());
            if (devInfo != null) {
                devInfo.setModel(deviceBaseInfo.getProductMode());
                devInfo.setCompany(deviceBaseInfo.getFactoryName());
                // Only the first entry of the product type list is kept.
                devInfo.setProductType(deviceBaseInfo.getProductTypes().get(0));
                devInfo.setPhotoUrl(deviceBaseInfo.getPhotoPath());
            }
        }

        // The order follows HashMap iteration, not the order of devIdList.
        List<DeviceInfoEntity> deviceInfoEntities = new ArrayList<DeviceInfoEntity>(deviceInfoEntityMap.values());
        return deviceInfoEntities;
    }
}
