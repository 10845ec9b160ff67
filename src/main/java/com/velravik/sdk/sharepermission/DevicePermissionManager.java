/*
 * Builds the permission lists shown for a shared device by combining per-device permissions, taken
 * from the cached Device or, if that is null, after a cloud query, with the product's permission
 * list from ProductPermissionManager. getSharedToOtherPermission narrows the product list to the
 * device's features through filterProductPermission and then copies each matching device status
 * onto it; getSharedToMeDevPermission returns only the device's given permissions;
 * isSupportSharePermission reports whether a product list can be obtained. All three look the
 * device up in DeviceCache first and stop early when it is missing.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public class DevicePermissionManager {
    private List<DevSharePermission> devPermissionsList;


    private static volatile DevicePermissionManager instance;

    /**
     * Created on the first call and reused by later calls.
     */
    public synchronized static DevicePermissionManager getInstance() {
        if (null == instance) {
            synchronized (DevicePermissionManager.class) {
                if (null == instance) {
                    instance = new DevicePermissionManager();
                }
            }
        }
        return instance;
    }

    private DevicePermissionManager() {

    }

    /**
     * 获得设备所分享信息,会考虑子账号权限
     */
    public Observable<List<DevSharePermission>> getSharedToOtherPermission(final String accountId, final String deviceId) {
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            // A device missing from the cache yields one null list, not an error.
            return Observable.just(null);
        }
        if (device.getProductTypes() == null || device.getProductTypes().isEmpty()) {
            // Without a product type there is no product list to merge, so an empty list is
            // emitted.
            return Observable.just((List<DevSharePermission>) new ArrayList<DevSharePermission>());
        }
        List<String> ids = new ArrayList<String>();
        ids.add(deviceId);

        // The response itself is discarded: after the cloud call emits, the list is read again
        // from the same Device object.
        Observable<List<DevSharePermission>> cloudResultObservable = Velravik.get().
                getDeviceInfoService().getSharedToOthersDevPermission(1, ids).flatMap(new Func1<GetSharedPermissionResult, Observable<List<DevSharePermission>>>() {
                    @Override
                    public Observable<List<DevSharePermission>> call(GetSharedPermissionResult response) {
                        return Observable.just(device.getShareToOtherPermission(accountId));
                    }
                });

        // Observable.just evaluates its argument now, so this is the cached value at the moment
        // the method is called, not at subscription.
        Observable<List<DevSharePermission>> cacheResultObservable = Observable.just(device.getShareToOtherPermission(accountId));
        // 先取缓存的，再取cloud的，都取不到时用空列表
        Observable<List<DevSharePermission>> deviceLocalPermissionObservable =
                Observable.concat(cacheResultObservable, cloudResultObservable)
                .firstOrDefault(new ArrayList<DevSharePermission>(), new Func1<List<DevSharePermission>, Boolean>() {
                    // concat subscribes to the cloud observable only after the cached value is
                    // rejected, so a non-null cached list, even an empty one, means the cloud
                    // observable is never subscribed; if both are null the empty default list is
                    // emitted, and a cloud error is passed on.
                    @Override
                    public Boolean call(List<DevSharePermission> devSharePermissions) {
                        return devSharePermissions != null;
                    }
                });

        // zip product permission
        Observable<List<DevSharePermission>> productPermissionsObservable
                = ProductPermissionManager.getInstance().getProductPermissions(device.getProductTypes().get(0))
                .flatMap(new Func1<List<DevSharePermission>, Observable<List<DevSharePermission>>>() {
                    // Only the first product type is used; its list is then narrowed to what the
                    // device supports.
                    @Override
                    public Observable<List<DevSharePermission>> call(List<DevSharePermission> devSharePermissions) {
                        return filterProductPermission(deviceId, devSharePermissions);
                    }
                });


        // zip waits for one list from each side and emits one merged list; if either side fails
        // the whole result fails.
        return Observable.zip(deviceLocalPermissionObservable, productPermissionsObservable, new Func2<List<DevSharePermission>, List<DevSharePermission>, List<DevSharePermission>>() {
            @Override
            public List<DevSharePermission> call(List<DevSharePermission> devSharePermissions, List<DevSharePermission> productPermissions) {
                // props current status to DeviceProductPermissions.
                List<DevSharePermission> permissions = new ArrayList<DevSharePermission>();
                permissions.addAll(productPermissions);
                // With no device permissions, every product entry keeps the status it came with.
                if (devSharePermissions != null && devSharePermissions.size() > 0) {
                    for (DevSharePermission permission : permissions) {
                        boolean isFind = false;
                        for (DevSharePermission devPermission : devSharePermissions) {
                            // Entries are matched by permission_value only; the first device entry
                            // with that value wins.
                            if (permission.getPermissionValue() == devPermission.getPermissionValue()) {
                                isFind = true;
                                permission.setStatus(devPermission.getStatus());
                                permission.setUpdateTime(devPermission.getUpdateTime());
                                break;
                            }
                        }
                        // 设备权限中未找到的已开启权限重置为关闭
                        if (!isFind && permission.getType() != 2 && permission.getStatus() == 1) { // type == 2是特殊权限类型
                            // Example: product entries 1 (type 1, status 1), 2 (type 2, status 1)
                            // and 3 (type 0, status 0) against a device list holding only 3 with
                            // status 1 end as 1 off, 2 still on, and 3 on with the device's update
                            // time.
                            permission.setStatus(0);
                        }
                    }
                }
                return permissions;
            }
        });
    }

    /**
     * 获取「被分享」的设备权限
     */

    public Observable<List<DevSharePermission>> getSharedToMeDevPermission(final String deviceId) {
        // Unlike getSharedToOtherPermission, no product list is consulted; the device's given
        // permissions are returned as they are.
        final Device dev = DeviceCache.getInstance().getDevice(deviceId);
        if (dev == null) {
            return Observable.just(null);
        }
        List<String> idsList = new ArrayList<String>();
        idsList.add(deviceId);
        // The cached list is read now; the cloud observable is subscribed only if it is null, and
        // then the same Device is read again. takeFirst emits nothing and just completes when both
        // lists are null, unlike the empty default used above.
        return Observable.concat(Observable.just(dev.getGivenPermissions())
                , Velravik.get().getDeviceInfoService().getOtherSharedToMeDevPermission(1, idsList)
                        .flatMap(new Func1<GetSharedPermissionResult, Observable<List<DevSharePermission>>>() {
                            @Override
                            public Observable<List<DevSharePermission>> call(GetSharedPermissionResult response) {
                                return Observable.just(dev.getGivenPermissions());
                            }
                        })).takeFirst(new Func1<List<DevSharePermission>, Boolean>() {
            @Override
            public Boolean call(List<DevSharePermission> devSharePermissions) {
                return devSharePermissions != null;
            }
        });
    }

    /**
     * 判断是否是支持权限设置的设备
     */
    public Observable<Boolean> isSupportSharePermission(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return Observable.just(false);
        }

        List<ProductType> productTypes = device.getProductTypes();
        if (productTypes == null || productTypes.size() <= 0) {
            return Observable.just(false);
        }
        ProductType productType = productTypes.get(0);
        // Support means only that a product permission list can be fetched for the first product
        // type: a non-null list, even an empty one, gives true, while null or any error gives
        // false.
        return ProductPermissionManager.getInstance()
                .getProductPermissions(productType)
                .flatMap(new Func1<List<DevSharePermission>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<DevSharePermission> permissions) {
                        if (permissions != null) {
                            return Observable.just(true);
                        } else {
                            return Observable.just(false);
                        }
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        return Observable.just(false);
                    }
                });
    }

    /**
     * Runs at subscription time and re-reads the device from DeviceCache then, so it reflects the
     * cache at that moment.
     */
    private Observable<List<DevSharePermission>> filterProductPermission(final String deviceId, final List<DevSharePermission> devSharePermissions) {
        return Observable.create(new Observable.OnSubscribe<List<DevSharePermission>>() {
            @Override
            public void call(Subscriber<? super List<DevSharePermission>> subscriber) {
                Device device = DeviceCache.getInstance().getDevice(deviceId);
                List<DevSharePermission> finalPermissions = new ArrayList<DevSharePermission>();
                // A null list or a device no longer in the cache gives an empty list, not an
                // error.
                if (devSharePermissions == null || device == null) {
                    subscriber.onNext(finalPermissions);
                    subscriber.onCompleted();
                    return;
                }

                boolean isSupportSpeaker = DeviceFeatureHelper.isSupportSpeaker(device);
                boolean isSupportCloud = DeviceFeatureHelper.isSupportCloud(device);
                boolean isSupportSd = DeviceFeatureHelper.isSupportSD(device);

                // Removal goes through the iterator because removing from the list directly while
                // iterating would throw ConcurrentModificationException; removed entries are
                // dropped, not copied.
                Iterator<DevSharePermission> itr = devSharePermissions.iterator();
                while (itr.hasNext()) {
                    DevSharePermission permission = itr.next();
                    if (permission.getPermissionValue() == SharePermission.LIVE_TALK.getValue()
                            && !isSupportSpeaker) {
                        itr.remove();
                        continue;
                    }
                    if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()
                            && !isSupportSd) {
                        itr.remove();
                        continue;
                    }
                    if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()
                            && !isSupportCloud) {
                        itr.remove();
                        continue;
                    }
                    // Kept entries are copied with getNewObj so the later status changes in the
                    // merge do not reach the objects held by the product list.
                    finalPermissions.add(permission.getNewObj());
                }

                subscriber.onNext(finalPermissions);
                subscriber.onCompleted();
            }
        });
    }
}
