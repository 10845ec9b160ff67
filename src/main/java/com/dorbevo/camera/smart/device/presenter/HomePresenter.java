/*
 * Loads the home screen's camera list from two sources, fills the shared DeviceListCache and
 * DeviceInfoCache, and sends results to an IDorbevoHomeView; it also runs single device, report
 * and message requests. refreshDevices zips the platform-0 list with the first page of the paged
 * platform-1 list, and loadMoreDevice fetches later platform-1 pages using the mNextPage counter,
 * which only the paged source advances. Each source writes to the cache and the view by itself and
 * turns its own error into a null item plus a false entry in mRefreshDevicesResult, so one failing
 * source does not cancel the other. The remaining methods each issue one request and pass the
 * answer to the view only while it is attached. detachView clears the view and cancels the two
 * list subscriptions.
 */
package com.dorbevo.camera.smart.device.presenter;

import android.text.TextUtils;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.dorbevo.camera.account.model.PlatformUpgradeModel;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.device.model.DeviceListModelImpl;
import com.dorbevo.camera.device.model.IDevicesListModel;
import com.dorbevo.camera.smart.cache.DeviceListCache;
import com.dorbevo.camera.smart.db.dao.VelravikDevReportService;
import com.dorbevo.camera.smart.db.entity.VelravikDevReportEntity;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.device.model.DeviceModel;
import com.dorbevo.camera.smart.device.model.IDeviceModel;
import com.dorbevo.camera.smart.device.view.IDorbevoHomeView;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.common.base.GlobalData;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.account.AccountService;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.BindDeviceResult;
import com.dorbevo.network.base.bean.entity.DeviceOnlineResult;
import com.dorbevo.network.base.bean.entity.DeviceStatusResult;
import com.dorbevo.network.base.bean.entity.MsgActiveInfo;
import com.dorbevo.network.base.bean.entity.UserInfoResult;
import com.dorbevo.network.base.utils.RxUtil;
import com.dorbevo.network.device.DeviceService;
import com.dorbevo.network.message.MessageService;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.listener.OnActionResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class HomePresenter implements IHomePresenter {
    /**
     * Receives every result. detachView sets it to null, so each callback checks it before use.
     */
    private IDorbevoHomeView mDorbevoHomeView;
    /**
     * Supplies the platform-0 device list and its config, and is used only by
     * getDanaDevicesObservable.
     */
    private IDevicesListModel mDevicesListModel;
    /**
     * Fetches config for platform-1 devices in getDorbevoDevicesObservable. An empty page skips
     * it.
     */
    private IDeviceModel mDeviceModel;
    /**
     * Page size passed to getBindDevices by both refresh and load-more.
     */
    public static final int PAGE_MAX_DEVICE_NUM = 100;
    /**
     * Shared by refreshDevices and loadMoreDevice. A refresh or any page-1 response resets it to
     * 1, and only an accepted page in getDorbevoDevicesObservable advances it.
     */
    private int mNextPage = 1;//分页获取设备列表的下一页
    /**
     * Kept so stopRefreshTask can cancel it; each refresh replaces it.
     */
    private Subscription mRefreshTask = null;//刷新设备列表任务
    private Subscription mLoadMoreTask = null;//加载更多设备列表任务
    /**
     * A load-more failure also writes key 1 as false here, and that value stays until the next
     * refresh clears the map.
     */
    private Map<Integer, Boolean> mRefreshDevicesResult = new HashMap<>();//刷新设备列表任务结果

    /**
     * Sends the firmware-version reports and the log upload.
     */
    private PlatformUpgradeModel mPlatformUpgradeModel;
    /**
     * One-shot guard for getUserInfo. It is cleared before the first upload request, so each
     * presenter tries at most one upload.
     */
    private boolean mIsUploadCrashLog = true;

    /**
     * Each presenter builds its own model instances. Only the singleton caches and preferences are
     * shared with other code.
     */
    public HomePresenter(IDorbevoHomeView mDorbevoHomeView) {
        this.mDorbevoHomeView = mDorbevoHomeView;
        mDevicesListModel = new DeviceListModelImpl();
        mDeviceModel = new DeviceModel();
        mPlatformUpgradeModel = new PlatformUpgradeModel();
    }

    @Override
    public void detachView() {
        // Cancels only the refresh and load-more subscriptions. Other requests keep running, and
        // their callbacks find a null view and skip reporting.
        stopRefreshTask();
        stopLoadMoreTask();
        if (null != mDorbevoHomeView) {
            mDorbevoHomeView = null;
        }
    }

    /**
     * Builds the platform-0 load without subscribing: loadDevices on io, then filtering and
     * caching on the main thread, then the config fetch back on io. It emits one list, or null
     * after any failure, which also marks key 0 as false.
     */
    public Observable<List<ListDeviceItem>> getDanaDevicesObservable(String account) {
        return mDevicesListModel.loadDevices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Device>, Observable<List<ListDeviceItem>>>() {
                    @Override
                    public Observable<List<ListDeviceItem>> call(List<Device> termBeen) {
                        List<ListDeviceItem> listDanaDevices = new ArrayList<>();
                        for (Device Device : termBeen) {
                            // Only IPC devices with at least one product type are kept. All other
                            // devices are left out of both the cache and the view.
                            if (Device.getProductTypes() != null && !Device.getProductTypes().isEmpty() && Device.getDeviceType() == DeviceType.IPC) {
                                ListDeviceItem listDanaDevice = new ListDeviceItem(Device, true, true, false);
                                listDanaDevices.add(listDanaDevice);
                            }
                        }
                        // Clears the platform-0 ids before adding the new ones, so devices that
                        // are no longer returned drop out of the id cache.
                        DeviceListCache.getInstance().clearCacheDeviceIdsByPlatform(0);
                        DeviceListCache.getInstance().addCacheDeviceIds(DorbevoDeviceHelper.getListDeviceItemIds(listDanaDevices));
                        DeviceListCache.getInstance().addDevices(listDanaDevices);
                        //刷新device列表的结果
                        if (null != mDorbevoHomeView) {
                            // The view gets the list before configs are fetched. The configured
                            // list later reaches only the cache.
                            mDorbevoHomeView.onLoadDeviceSuccess(listDanaDevices);
                        }
                        return Observable.just(listDanaDevices);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<ListDeviceItem>, Observable<List<ListDeviceItem>>>() {
                    @Override
                    public Observable<List<ListDeviceItem>> call(List<ListDeviceItem> listDanaDevices) {
                        // Runs on an io thread because of the observeOn above, after the
                        // main-thread cache writes have finished.
                        DeviceListCache.getInstance().compareDevcieListCache(account, 0);
                        // The configured list from this call replaces the basic list for the next
                        // step.
                        return mDevicesListModel.getDevicesConfigObservable(listDanaDevices);
                    }
                })
                .flatMap(new Func1<List<ListDeviceItem>, Observable<List<ListDeviceItem>>>() {
                    @Override
                    public Observable<List<ListDeviceItem>> call(List<ListDeviceItem> devices) {
                        // Adds the configured items to the cache a second time, after the basic
                        // items were added earlier on the main thread.
                        DeviceListCache.getInstance().addDevices(devices);
                        return Observable.just(devices);
                    }
                })
                .onErrorReturn(new Func1<Throwable, List<ListDeviceItem>>() {
                    @Override
                    public List<ListDeviceItem> call(Throwable throwable) {
                        //获取dana设备列表任务失败
                        if (null != mRefreshDevicesResult) {
                            // The failure is only recorded here; refreshDevices passes the map to
                            // the view once both sources have emitted.
                            mRefreshDevicesResult.put(0, false);
                        }

                        // Emitting null instead of an error keeps the zip in refreshDevices
                        // running, so the platform-1 source can still finish and fill the cache.
                        return null;
                    }
                });
    }

    /**
     * Fetches one page of Dorbevo devices. A result for page 1 restarts paging and clears the cached
     * ids for platform 1, so a refresh replaces the old list instead of adding to it. Each
     * accepted page advances mNextPage by one. For example, with total_page 3, pages 1, 2 and 3
     * leave mNextPage at 4, and any later load-more returns an empty list.
     */
    public Observable<List<ListDeviceItem>> getDorbevoDevicesObservable(int nextPage, int pageMaxNum, String account) {
        // nextPage is sent as given. Whether the result is accepted depends on mNextPage at the
        // time the response arrives.
        return DeviceService.getService().getBindDevices(nextPage, pageMaxNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<BaseResponse<BindDeviceResult>, Observable<List<ListDeviceItem>>>() {
                    @Override
                    public Observable<List<ListDeviceItem>> call(BaseResponse<BindDeviceResult> bindDeviceResultBaseResponse) {
                        List<ListDeviceItem> listDorbevoDevices = new ArrayList<>();
                        // A null response, a non-success code, or missing data or page info leaves
                        // the list empty. In that case the cache, the view and mNextPage are
                        // untouched.
                        if (bindDeviceResultBaseResponse != null && bindDeviceResultBaseResponse.getCode() == StateCode.SUCCESS.code && bindDeviceResultBaseResponse.getData() != null && bindDeviceResultBaseResponse.getData().getPage_info() != null) {
                            int curPage = bindDeviceResultBaseResponse.getData().getPage_info().getCurrent_page() == 0 ? 0 : bindDeviceResultBaseResponse.getData().getPage_info().getCurrent_page();
                            int totalPage = bindDeviceResultBaseResponse.getData().getPage_info().getTotal_page() == 0 ? 0 : bindDeviceResultBaseResponse.getData().getPage_info().getTotal_page();
                            if (curPage == 1) {
                                //是第一页的数据
                                mNextPage = 1;
                                DeviceListCache.getInstance().clearCacheDeviceIdsByPlatform(1);
                            }
                            // mNextPage is compared with totalPage, not with curPage. For example,
                            // an account with no devices that reports total_page 0 gets an empty
                            // list here, and the view is not notified.
                            if (curPage == 0 || totalPage == 0 || mNextPage > totalPage) {
                                return Observable.just(listDorbevoDevices);
                            }
                            // The page is counted before it is cached, so a failure later in the
                            // chain still moves paging forward.
                            mNextPage++;

                            // The ids are added before the items, so the id cache already holds
                            // this page when the view is told.
                            DeviceListCache.getInstance().addCacheDeviceIds(DorbevoDeviceHelper.getDorbevoDeviceIds(bindDeviceResultBaseResponse.getData().getData()));
                            listDorbevoDevices.addAll(DorbevoDeviceHelper.convertDorbevoDevice(bindDeviceResultBaseResponse.getData().getData()));
                            DeviceListCache.getInstance().addDevices(listDorbevoDevices);
                            //刷新device列表的结果
                            if (null != mDorbevoHomeView) {
                                // The view receives only this page's items, not the whole list
                                // built so far.
                                mDorbevoHomeView.onLoadDeviceSuccess(listDorbevoDevices);
                            }
                        }
                        return Observable.just(listDorbevoDevices);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<ListDeviceItem>, Observable<List<ListDeviceItem>>>() {
                    @Override
                    public Observable<List<ListDeviceItem>> call(List<ListDeviceItem> listDorbevoDevices) {
                        // Uses platform key 1, as the page-1 clear above does, and runs on io
                        // after the observeOn.
                        DeviceListCache.getInstance().compareDevcieListCache(account, 1);

                        // An empty page, whether past the last page or from a failed response,
                        // skips the config fetch and passes the empty list on.
                        if (listDorbevoDevices.size() > 0) {
                            return mDeviceModel.getDevicesConfig(listDorbevoDevices);
                        } else {
                            return Observable.just(listDorbevoDevices);
                        }
                    }
                })
                .flatMap(new Func1<List<ListDeviceItem>, Observable<List<ListDeviceItem>>>() {
                    @Override
                    public Observable<List<ListDeviceItem>> call(List<ListDeviceItem> devices) {
                        DeviceListCache.getInstance().addDevices(devices);
                        return Observable.just(devices);
                    }
                })
                .onErrorReturn(new Func1<Throwable, List<ListDeviceItem>>() {
                    @Override
                    public List<ListDeviceItem> call(Throwable throwable) {
                        //获取nooie设备列表任务失败
                        if (null != mRefreshDevicesResult) {
                            // A load-more error also lands here. loadMoreDevice does not report
                            // it, but the flag stays set until the next refresh.
                            mRefreshDevicesResult.put(1, false);
                        }

                        // Emits null instead of failing, for the same reason as the platform-0
                        // source. Refresh and load-more both see a null item.
                        return null;
                    }
                });
    }

    /**
     * Does nothing when no refresh has started, or when it has already finished or been cancelled.
     */
    public void stopRefreshTask() {
        if (null != mRefreshTask && !mRefreshTask.isUnsubscribed()) {
            mRefreshTask.unsubscribe();
        }
    }

    /**
     * Does nothing when no load-more has started, or when it has already finished or been
     * cancelled.
     */
    public void stopLoadMoreTask() {
        if (null != mLoadMoreTask && !mLoadMoreTask.isUnsubscribed()) {
            mLoadMoreTask.unsubscribe();
        }
    }

    /**
     * Starts a full refresh from both platforms. Keys 0 (Dana) and 1 (Dorbevo) start as true and are
     * only set to false by the sources' error handlers. The view receives the map to tell which
     * platform failed.
     */
    @Override
    public void refreshDevices() {
        //开始刷新device列表的结果
        mRefreshDevicesResult.clear();
        mRefreshDevicesResult.put(0, true);
        mRefreshDevicesResult.put(1, true);

        // Each refresh restarts paging at page 1 before the first page is requested.
        mNextPage = 1;
        if (mNextPage == 1) {
            // Clears all cached device info before reloading, so entries of removed devices do not
            // survive the refresh.
            DeviceInfoCache.getInstance().clearCacheMap();
        }

        // Cancels earlier refresh and load-more tasks, so their late responses cannot advance
        // mNextPage or write the cache after this refresh starts.
        stopRefreshTask();
        stopLoadMoreTask();
        // The account from preferences is passed to both sources, which use it when comparing the
        // cached list.
        String account = GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account();

        // both sources fill the cache themselves; the zip only waits until both have finished
        mRefreshTask =
                Observable.zip(getDanaDevicesObservable(account), getDorbevoDevicesObservable(mNextPage, PAGE_MAX_DEVICE_NUM, account), new Func2<List<ListDeviceItem>, List<ListDeviceItem>, List<ListDeviceItem>>() {
                    @Override
                    public List<ListDeviceItem> call(List<ListDeviceItem> danaDevices, List<ListDeviceItem> dorbevoDevices) {
                        // onNext ignores its argument, so returning null is enough to signal that
                        // both sources are done.
                        return null;
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<ListDeviceItem>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Source errors are already turned into null items, so this runs
                                // only for failures outside those handlers.
                                if (null != mDorbevoHomeView) {
                                    mDorbevoHomeView.onLoadDeviceFailed(mRefreshDevicesResult);
                                }
                            }

                            @Override
                            public void onNext(List<ListDeviceItem> devices) {
                                if (null != mDorbevoHomeView) {
                                    // Runs on success too. The view reads the map entries to see
                                    // which platform failed, if any; two true values mean both
                                    // loaded.
                                    mDorbevoHomeView.onLoadDeviceSuccessEnd();
                                    mDorbevoHomeView.onLoadDeviceFailed(mRefreshDevicesResult);
                                }

                                // Persists the cache to the database only after both sources have
                                // finished writing to it.
                                DeviceListCache.getInstance().updateDevicesInDb();
                            }
                        });
    }

    @Override
    public void loadMoreDevice() {
        String account = GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account();

        // Uses the current mNextPage, which is the page after the last accepted one. Each call
        // replaces mLoadMoreTask, so stopLoadMoreTask cancels only the latest call.
        mLoadMoreTask = getDorbevoDevicesObservable(mNextPage, PAGE_MAX_DEVICE_NUM, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ListDeviceItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<ListDeviceItem> devices) {
                        // Also reached for an empty list past the last page and for a null item
                        // after a failure, so the view ends its loading state in every case.
                        if (null != mDorbevoHomeView) {
                            mDorbevoHomeView.onLoadDeviceSuccessEnd();
                        }

                        // Persists the cache even when this page added nothing.
                        DeviceListCache.getInstance().updateDevicesInDb();
                    }
                });
    }

    @Override
    public void loadDeviceOnlineState(String deviceId) {
        // The view gets success with the data only for the SUCCESS code. Any other code reports
        // the server's message, and a null response produces no callback.
        RxUtil.wrapperObservable(DeviceService.getService().getDeviceOnline(deviceId))
                .subscribe(new Observer<BaseResponse<DeviceOnlineResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyGetDeviceOnlineStatusFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<DeviceOnlineResult> deviceOnlineResultBaseResponse) {
                        if (deviceOnlineResultBaseResponse != null && deviceOnlineResultBaseResponse.getCode() == StateCode.SUCCESS.code && null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyGetDeviceOnlineStatusSuccess(deviceId, deviceOnlineResultBaseResponse.getData());
                        } else if (deviceOnlineResultBaseResponse != null && null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyGetDeviceOnlineStatusFailed(deviceOnlineResultBaseResponse.getMsg());
                        }
                    }
                });
    }

    @Override
    public void removeDevice(String deviceId) {
        // Success is reported only for the SUCCESS code, with the given deviceId. Other codes
        // report the server's message, and a null response produces no callback.
        RxUtil.wrapperObservable(DeviceService.getService().deleteDevice(deviceId))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyRemoveDeviceFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse deleteDeviceBaseResponse) {
                        if (deleteDeviceBaseResponse != null && deleteDeviceBaseResponse.getCode() == StateCode.SUCCESS.code && null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyRemoveDeviceSuccess(deviceId);
                        } else if (deleteDeviceBaseResponse != null && null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyRemoveDeviceFailed(deleteDeviceBaseResponse.getMsg());
                        }
                    }
                });
    }

    @Override
    public void updateDeviceOpenStatus(final String deviceId, final int status) {
        // Reads the current status first and sends the sleep command only when the server does not
        // already report the requested status.
        DeviceService.getService().getDeviceStatus(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<DeviceStatusResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyUpdateDeviceOpenStatusFailed(deviceId, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<DeviceStatusResult> response) {
                        // Starts as true, so a failed request or missing data also leads to
                        // sending the command.
                        boolean isUnknownStatus = true;
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            // For example, with status 1 and a server open_status of 1, success is
                            // reported without sending any command.
                            if (response.getData().getOpen_status() == status) {
                                isUnknownStatus = false;
                            }
                        }

                        if (isUnknownStatus) {
                            // A status of 1 sends setSleep(false) and any other value sends true.
                            // For example, status 0 with a server value of 1 sends setSleep(true).
                            DeviceCmdService.getInstance().setSleep(deviceId, (1 != status), new OnActionResultListener() {
                                @Override
                                public void onResult(int result) {
                                    // A result of 0 counts as success. Any other result reports
                                    // failure with an empty message.
                                    if (result == 0 && null != mDorbevoHomeView) {
                                        mDorbevoHomeView.notifyUpdateDeviceOpenStatusSuccess(deviceId, status);
                                    } else if (null != mDorbevoHomeView) {
                                        mDorbevoHomeView.notifyUpdateDeviceOpenStatusFailed(deviceId, "");
                                    }
                                }
                            });
                        } else if (null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyUpdateDeviceOpenStatusSuccess(deviceId, status);
                        }
                    }
                });
    }

    @Override
    public void getDeviceOpenStatus(String deviceId) {
        // Success passes the server data for the SUCCESS code. Other codes report the server's
        // message, and a null response produces no callback.
        RxUtil.wrapperObservable(DeviceService.getService().getDeviceStatus(deviceId))
                .subscribe(new Observer<BaseResponse<DeviceStatusResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyGetDeviceOpenStatusFailed(deviceId, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<DeviceStatusResult> response) {
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyGetDeviceOpenStatusSuccess(deviceId, response.getData());
                        } else if (response != null && null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyGetDeviceOpenStatusFailed(deviceId, response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void reportDanaDevices() {
        // Works only on cached device info for platform 0. Nothing is sent when that list is
        // empty.
        List<DeviceInfo> deviceInfoList = DeviceInfoCache.getInstance().getAllDeviceInfoByPlatform(0);
        if (CollectionUtil.isEmpty(deviceInfoList)) return;

        // Maps device ids to the version codes saved by earlier successful reports from this
        // method.
        Map<String, String> updateInfoMap = GlobalPrefs.getPreferences(DorbevoApplication.mCtx).getDanaUpdateInfos();

        final List<DeviceInfo> saveDevices = new ArrayList<>();
        for (Iterator<DeviceInfo> iterator = deviceInfoList.iterator(); iterator.hasNext(); ) {
            DeviceInfo deviceInfo = iterator.next();
            // A device whose id already has a saved entry is dropped, so it is not reported again.
            boolean isUpdateInfoSaved = deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getDeviceId()) && updateInfoMap != null
                    && updateInfoMap.containsKey(deviceInfo.getDeviceId()) && updateInfoMap.containsKey(deviceInfo.getDeviceId());
            // Removing through the iterator leaves deviceInfoList holding exactly the devices
            // added to saveDevices, so the list sent and the list checked afterward match.
            if (isUpdateInfoSaved || TextUtils.isEmpty(deviceInfo.getModel()) || TextUtils.isEmpty(deviceInfo.getVersionCode()) || !isVersionEnable(deviceInfo.getModel(), deviceInfo.getVersionCode()) || !DorbevoDeviceHelper.isMyDanaDevice(deviceInfo.getDevice())) {
                iterator.remove();
            } else if (deviceInfo != null) {
                saveDevices.add(deviceInfo);
            }
        }

        // Sends nothing when every device was filtered out.
        if (CollectionUtil.isNotEmpty(deviceInfoList)) {
            mPlatformUpgradeModel.reportDevices(deviceInfoList, new Observer<List<BaseResponse>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<BaseResponse> baseResponseList) {
                    GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
                    List<String> devIds = new ArrayList<>();

                    for (BaseResponse response : CollectionUtil.safeFor(baseResponseList)) {
                        // A successful response carries the device id in its message field. Only
                        // those ids are counted as reported.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && !TextUtils.isEmpty(response.getMsg())) {
                            devIds.add(response.getMsg());
                        }
                    }

                    for (DeviceInfo deviceInfo : CollectionUtil.safeFor(saveDevices)) {
                        if (devIds.contains(deviceInfo.getDeviceId())) {
                            // Saving the version code adds the id to the map read above, so later
                            // calls skip this device.
                            globalPrefs.saveDanaUpdateInfo(deviceInfo.getDeviceId(), deviceInfo.getVersionCode());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void reportDanaDevices(final String uid, List<DeviceInfo> deviceInfos) {
        final List<DeviceInfo> danaDeviceInfoList = DeviceInfoCache.getInstance().getAllDeviceInfoByPlatform(0);
        DorbevoLog.d("-->> HomePresenter reportDanaDevices all dana devices=" + danaDeviceInfoList.size());
        for (DeviceInfo deviceInfo : CollectionUtil.safeFor(danaDeviceInfoList)) {
            DorbevoLog.d("-->> HomePresenter reportDanaDevices all dana device id=" + deviceInfo.getDeviceId());
        }
        // Logs the current contents of the report store before filtering.
        VelravikDevReportService.getInstance().log();
        if (CollectionUtil.isEmpty(danaDeviceInfoList)) return;

        // Observable.just is subscribed on io, so the flatMap body, including the report-store
        // read, runs on an io thread.
        Observable.just(danaDeviceInfoList)
                .flatMap(new Func1<List<DeviceInfo>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<DeviceInfo> list) {
                        // Type-1 entries for this uid list the devices already recorded as
                        // reported; their uuid values are device ids.
                        List<VelravikDevReportEntity> devReportEntityList = VelravikDevReportService.getInstance().getVelravikDevReports(uid, 1);
                        List<String> uuids = new ArrayList<>();
                        for (VelravikDevReportEntity entity : CollectionUtil.safeFor(devReportEntityList)) {
                            uuids.add(entity.getUuid());
                        }

                        List<DeviceInfo> devices = new ArrayList<>();

                        for (DeviceInfo deviceInfo : list) {
                            if (deviceInfo != null) {
                                DorbevoLog.d("-->> HomePresenter reportDanaDevices pre report dana device deviceId="
                                        + deviceInfo.getDeviceId() + " model=" + deviceInfo.getModel() + " version=" + deviceInfo.getVersionCode() + " cloudTime=" + deviceInfo.getCloudTime());
                            }

                            boolean isReport = deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getDeviceId()) && uuids.contains(deviceInfo.getDeviceId());
                            boolean isOwner = DorbevoDeviceHelper.isMyDanaDevice(deviceInfo.getDevice());
                            DorbevoLog.d("-->> HomePresenter reportDanaDevices dana isReport=" + isReport + " isOwner=" + isOwner
                                    + " isVersionEnable=" + isVersionEnable(deviceInfo.getModel(), deviceInfo.getVersionCode()));
                            // All of these must hold: not yet recorded, owned by the user, a
                            // non-empty model and version, and a build number above the limit in
                            // isVersionEnable.
                            if (!isReport && isOwner &&
                                    deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getModel()) && !TextUtils.isEmpty(deviceInfo.getVersionCode()) && isVersionEnable(deviceInfo.getModel(), deviceInfo.getVersionCode())
                            ) {
                                DorbevoLog.d("-->> HomePresenter reportDanaDevices dana update device deviceId=" + deviceInfo.getDeviceId() + " version=" + deviceInfo.getVersionCode());

                                devices.add(deviceInfo);
                            }
                        }

                        if (CollectionUtil.isEmpty(devices)) {
                            // false means no request was sent.
                            return Observable.just(false);
                        }

                        // zip pairs the sent list with the response list, so the callback can
                        // match success ids back to the devices.
                        return Observable.zip(Observable.just(devices), mPlatformUpgradeModel.getDeviceReportObservable(devices), new Func2<List<DeviceInfo>, List<BaseResponse>, Boolean>() {

                            @Override
                            public Boolean call(List<DeviceInfo> deviceInfos, List<BaseResponse> baseResponseList) {
                                List<String> devIds = new ArrayList<>();
                                for (BaseResponse response : CollectionUtil.safeFor(baseResponseList)) {
                                    if (response != null) {
                                        DorbevoLog.d("-->> HomePresenter reportDanaDevices deviceId=" + response.getMsg() + " code=" + response.getCode());
                                    }
                                    // As in the other report method, the device id comes back in
                                    // the message of a successful response.
                                    if (response != null && response.getCode() == StateCode.SUCCESS.code && !TextUtils.isEmpty(response.getMsg())) {
                                        devIds.add(response.getMsg());
                                    }
                                }

                                for (DeviceInfo deviceInfo : CollectionUtil.safeFor(deviceInfos)) {
                                    if (deviceInfo != null) {
                                        DorbevoLog.d("-->> HomePresenter reportDanaDevices reported dana device deviceId="
                                                + deviceInfo.getDeviceId() + " model=" + deviceInfo.getModel() + " version=" + deviceInfo.getVersionCode() + " cloudTime=" + deviceInfo.getCloudTime());
                                    }
                                    // With cloud enabled, a device is recorded only once cloudTime
                                    // is non-zero. For example, a successful ack with cloudTime 0
                                    // is not recorded, and the device is sent again on the next
                                    // call.
                                    boolean isCloudReady = true;
                                    if (deviceInfo.isOpenCloud()) {
                                        isCloudReady = deviceInfo.getCloudTime() != 0;
                                    }
                                    if (devIds.contains(deviceInfo.getDeviceId()) && isCloudReady) {
                                        DorbevoLog.d("-->> HomePresenter reportDanaDevices report success dana device "
                                                + " deviceId=" + deviceInfo.getDeviceId() + " version=" + deviceInfo.getVersionCode());
                                        // Recording the id removes this device from future calls
                                        // for the same uid.
                                        VelravikDevReportService.getInstance().addVelravikDevReport(deviceInfo.getDeviceId(), uid, 1);
                                    }
                                }

                                return true;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    /**
     * Takes the number after the last dot. For example, "3.0.40" gives 40, which IPC_100 accepts
     * (above 39); other models need more than 37, so "3.0.38" passes for them but not for IPC_100.
     * A version with no dot is parsed whole, and a non-numeric tail throws, giving false.
     */
    private boolean isVersionEnable(String model, String version) {
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(version)) return false;
        boolean temp = false;
        try {
            // the build number is the last dot-separated part of the version
            int versionNum = Integer.valueOf(version.substring(version.lastIndexOf(".") + 1));
            if (IpcType.getIpcType(model) == IpcType.IPC_100) {
                temp = versionNum > 39;
            } else if (versionNum > 37) {
                temp = true;
            }
        } catch (Exception e) {
            temp = false;
        }
        return temp;
    }

    @Override
    public void getDeviceModel(final String deviceId) {
        final IDorbevoHomeView userView = mDorbevoHomeView;

        final List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, deviceIds)
                .flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfoResultV4>>() {
                    @Override
                    public Observable<DeviceBaseInfoResultV4> call(final DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                        return FirmwaveChecker.checkFirmwave(
                                DorbevoApplication.get(),
                                GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account(),
                                deviceIds,
                                UpgradeTypeUtil.getUpgradeType(deviceId)).flatMap(new Func1<List<DevFirmwaveInfo>, Observable<DeviceBaseInfoResultV4>>() {
                            @Override
                            public Observable<DeviceBaseInfoResultV4> call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                                // If the checker returns no entries, facPhone keeps the value from
                                // the base-info response.
                                if (devFirmwaveInfos != null && devFirmwaveInfos.size() > 0) {
                                    DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(0);
                                    // A missing current firmware info writes an empty version
                                    // string.
                                    String version = devFirmwaveInfo != null && devFirmwaveInfo.getCurrentFirmwaveInfo() != null ? devFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion() : "";
                                    if (deviceBaseInfoResultV4 != null && CollectionUtil.isNotEmpty(deviceBaseInfoResultV4.getDeviceBaseInfoList())) {
                                        deviceBaseInfoResultV4.getDeviceBaseInfoList().get(0).setFacPhone(version);
                                    }
                                }
                                return Observable.just(deviceBaseInfoResultV4);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceBaseInfoResultV4>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including one in the firmware check, reports an empty model
                        // and version.
                        if (null != mDorbevoHomeView) {
                            mDorbevoHomeView.notifyOnLoadDanaDeviceModel(deviceId, "", "");
                        }
                    }

                    @Override
                    public void onNext(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                        if (null != mDorbevoHomeView) {
                            // Only the first entry is read; an empty or null list gives empty
                            // strings.
                            String model = deviceBaseInfoResultV4 != null && deviceBaseInfoResultV4.getDeviceBaseInfoList() != null && deviceBaseInfoResultV4.getDeviceBaseInfoList().size() > 0 ? deviceBaseInfoResultV4.getDeviceBaseInfoList().get(0).getProductMode() : "";
                            String version = deviceBaseInfoResultV4 != null && deviceBaseInfoResultV4.getDeviceBaseInfoList() != null && deviceBaseInfoResultV4.getDeviceBaseInfoList().size() > 0 ? deviceBaseInfoResultV4.getDeviceBaseInfoList().get(0).getFacPhone() : "";
                            mDorbevoHomeView.notifyOnLoadDanaDeviceModel(deviceId, model, version);
                        }
                    }
                });
    }

    @Override
    public void getUserInfo(String uid, String account) {
        // An upload is tried only once, and only when a log file name is set.
        if (mIsUploadCrashLog) {
            if (!TextUtils.isEmpty(GlobalData.getInstance().getLogFileName())) {
                // Cleared before the request, so a failed response or one that skips the upload
                // does not lead to another attempt.
                mIsUploadCrashLog = false;
                // In RxJava 1, delay without a scheduler runs later steps on the computation
                // scheduler, so the flatMap runs there rather than on io.
                AccountService.getService().getUserInfo()
                        .delay(5000, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<BaseResponse<UserInfoResult>, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(BaseResponse<UserInfoResult> userInfoResultBaseResponse) {
                                if (userInfoResultBaseResponse != null && userInfoResultBaseResponse.getCode() == StateCode.SUCCESS.code && userInfoResultBaseResponse.getData() != null) {
                                    // An isdebug value of 0 skips the upload and emits false.
                                    if (userInfoResultBaseResponse.getData().getIsdebug() == 0) {
                                        return Observable.just(false);
                                    }
                                    return mPlatformUpgradeModel.reportDorbevoLog(uid, account);
                                } else {
                                    return Observable.just(false);
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                            }
                        });
            }
        }
    }

    @Override
    public void getLastActiveMsg() {
        MessageService.getService().getLastActiveMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<MsgActiveInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mDorbevoHomeView) {
                            // Errors report the string "ERROR" with null data.
                            mDorbevoHomeView.onGetLastActiveMsgResult("ERROR", null);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<MsgActiveInfo> msgActiveInfoBaseResponse) {
                        // Unlike the other lookups, a null response or a non-success code also
                        // reports "ERROR" here.
                        if (msgActiveInfoBaseResponse != null && msgActiveInfoBaseResponse.getCode() == StateCode.SUCCESS.code && null != mDorbevoHomeView) {
                            mDorbevoHomeView.onGetLastActiveMsgResult("SUCCESS", msgActiveInfoBaseResponse.getData());
                        } else if (null != mDorbevoHomeView) {
                            mDorbevoHomeView.onGetLastActiveMsgResult("ERROR", null);
                        }
                    }
                });
    }

    @Override
    public void updateMsgReadState(int id, int read) {
        // The id is sent as a decimal string. The result is ignored and the view is never told.
        MessageService.getService().updateMsgStatus(String.valueOf(id), read)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }
                });
    }
}
