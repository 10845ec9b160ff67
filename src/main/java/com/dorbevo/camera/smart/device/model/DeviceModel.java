/*
 * Marks each given device item with whether its cloud service is open, by asking the pack service
 * about every device id and combining the answers. Each item is changed in place and emitted
 * again, and the final list keeps the input order because zip passes results by position. A failed
 * lookup gives a closed cloud state instead of failing the whole batch.
 */
package com.dorbevo.camera.smart.device.model;

import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.smart.device.helper.DorbevoCloudHelper;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.PackInfoResult;
import com.dorbevo.network.pack.PackService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.FuncN;

public class DeviceModel implements IDeviceModel {

    @Override
    public Observable<List<ListDeviceItem>> getDevicesConfig(List<ListDeviceItem> deviceItems) {
        // One observable per device, in the same positions as deviceItems; the final zip relies on
        // that order.
        List<Observable<ListDeviceItem>> list = new ArrayList<>();
        for (ListDeviceItem item : CollectionUtil.safeFor(deviceItems)) {
            // a failed lookup yields null, which is handled below as a device without cloud service
            Observable<BaseResponse<PackInfoResult>> observable = PackService.getService().getPackInfo(item.getDeviceId()).onErrorReturn(new Func1<Throwable, BaseResponse<PackInfoResult>>() {
                @Override
                public BaseResponse<PackInfoResult> call(Throwable ex) {
                    return null;
                }
            });
            // Pairs the item with its response; Observable.just emits once, so each per-device
            // observable yields at most one item.
            list.add(Observable.zip(Observable.just(item), observable, new Func2<ListDeviceItem, BaseResponse<PackInfoResult>, ListDeviceItem>() {
                @Override
                public ListDeviceItem call(ListDeviceItem listDeviceItem, BaseResponse<PackInfoResult> packInfoResultBaseResponse) {
                    // Open only when the response exists, its code is SUCCESS and data is
                    // non-null; a success code with null data still marks the item closed.
                    if (packInfoResultBaseResponse != null
                            && packInfoResultBaseResponse.getCode() == StateCode.SUCCESS.code
                            && packInfoResultBaseResponse.getData() != null) {
                        listDeviceItem.setOpenCloud(DorbevoCloudHelper.isOpenCloud(packInfoResultBaseResponse.getData().getEnd_time()));
                        // Both branches pass the value just set to updateOpenCloudDe, so the two
                        // records never disagree.
                        listDeviceItem.updateOpenCloudDe(listDeviceItem.isOpenCloud());
                    } else {
                        listDeviceItem.setOpenCloud(false);
                        listDeviceItem.updateOpenCloudDe(listDeviceItem.isOpenCloud());
                    }
                    return listDeviceItem;
                }
            }));
        }

        // Emits one list once every per-device observable has emitted; in RxJava 1, zipping an
        // empty list completes without calling onNext.
        return Observable.zip(list, new FuncN<List<ListDeviceItem>>() {
            @Override
            public List<ListDeviceItem> call(Object... args) {
                List<ListDeviceItem> items = new ArrayList<>();
                if (args != null) {
                    for (int i = 0; i < args.length; i++) {
                        // args arrive in the order of list, so the result at position i is the
                        // item passed in at position i.
                        items.add((ListDeviceItem) args[i]);
                    }
                }
                return items;
            }
        });
    }
}
