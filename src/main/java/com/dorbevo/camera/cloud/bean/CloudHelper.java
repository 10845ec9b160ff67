/*
 * Loads per-device cloud service details as RxJava observables, from the local DeviceCloudCache,
 * from the cloud service, or from both in an order chosen by AchieveType. Server reads zip a
 * user-cloud-info request with a cloud-state request and merge the two answers by device ID. Each
 * result is written back into the cache before it reaches the subscriber. List requests are split
 * by service type, because each request carries one type, and the group lists are then joined.
 * getCloudDetailState turns server state plus expiry time into a CloudDetailState, and those
 * states pick the Crouton banner that offers renewal or purchase and opens the order web page on
 * tap.
 */
package com.dorbevo.camera.cloud.bean;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.dorbevo.R;
import com.dorbevo.camera.cloud.util.ClassCodeUtil;
import com.dorbevo.camera.cloud.util.CloudComparator;
import com.dorbevo.camera.cloud.util.ServiceTypeUtil;
import com.dorbevo.camera.cloud.util.ViewIdGenerator;
import com.dorbevo.camera.device.bean.AchieveType;
import com.dorbevo.camera.device.cache.DeviceCloudCache;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.FuncN;

public class CloudHelper {

    private static final String TAG = "CloudHelper";

    /**
     * Picks the source by AchieveType. The *_FIRST modes concat two sources, so the second is
     * subscribed only after the first completes, and takeFirst keeps the first non-null value and
     * then stops. If neither source yields a non-null value, the stream completes with no items.
     * Any type not listed fails with an error instead of emitting.
     */
    public static Observable<DeviceCloudInfo> getCloudInfoByDevice(Device device, AchieveType achieveType) {
        if (achieveType == AchieveType.CACHE_ONLY) {
            // The cache is read as soon as this method runs, because Observable.just receives a
            // value that is already computed, so cache writes made after the call are not
            // reflected in this observable.
            return getCloudInfoFromCache(device);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfoFromServer(device);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            return Observable
                    .concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device))
                    .takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                        @Override
                        public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                            return deviceCloudInfo != null;
                        }
                    });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            return Observable.concat(getCloudInfoFromServer(device), getCloudInfoFromCache(device))
                    .takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                        @Override
                        public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                            return deviceCloudInfo != null;
                        }
                    });
        } else if (achieveType == AchieveType.DEFAULT) {
            // Both values are delivered: the cached one first, null included, then the server one,
            // so a subscriber gets two callbacks for one device.
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device));
        } else {
            return Observable.error(new Exception("Not support achieve type"));
        }
    }

    /**
     * Same dispatch as getCloudInfoByDevice, applied to a list. Here a source counts only if it
     * returns one entry per requested device: with three devices and a cache holding two of them,
     * CACHE_FIRST skips the cache list and takes the server list.
     */
    public static Observable<List<DeviceCloudInfo>> getCloudInoByDevList(final List<Device> devices, AchieveType achieveType) {
        if (achieveType == AchieveType.CACHE_ONLY) {
            return getCloudInfosFromCache(devices);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfosFromServer(devices);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            return Observable
                    .concat(getCloudInfosFromCache(devices), getCloudInfosFromServer(devices))
                    .takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
                        @Override
                        public Boolean call(List<DeviceCloudInfo> deviceCloudInfos) {
                            // Size equality is the only completeness test; the entries are not
                            // compared against the requested device IDs.
                            return deviceCloudInfos != null && deviceCloudInfos.size() == devices.size();
                        }
                    });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            return Observable
                    .concat(getCloudInfosFromServer(devices), getCloudInfosFromCache(devices))
                    .takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
                        @Override
                        public Boolean call(List<DeviceCloudInfo> deviceCloudInfos) {
                            return deviceCloudInfos != null && deviceCloudInfos.size() == devices.size();
                        }
                    });
        } else if (achieveType == AchieveType.DEFAULT) {
            return Observable.concat(getCloudInfosFromCache(devices), getCloudInfosFromServer(devices));
        } else {
            return Observable.error(new Exception("Not support achieve type"));
        }
    }

    /**
     * Groups the devices by getServiceType and builds one server observable per group. Null input
     * yields an empty list of observables. The groups come from a HashMap key set, so their order,
     * and thus the order of the joined result, does not follow the input order.
     */
    private static List<Observable<List<DeviceCloudInfo>>> classifyGetCloudInfoByDevList(final List<Device> devices) {
        Map<ServiceType, List<Device>> typeListMap = new HashMap<>();
        List<Observable<List<DeviceCloudInfo>>> observableList = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                List<Device> deviceList = typeListMap.get(getServiceType(device));
                if (deviceList == null) {
                    deviceList = new ArrayList<>();
                    typeListMap.put(getServiceType(device), deviceList);
                }
                deviceList.add(device);
            }
        }
        Set<ServiceType> serviceTypes = typeListMap.keySet();
        for (ServiceType serviceType : serviceTypes) {
            observableList.add(getCloudInfosFromServerByServiceType(typeListMap.get(serviceType), serviceType));
        }
        return observableList;
    }

    /**
     * Fetches one device. zip waits for the just(device) source and both requests; since just
     * emits once, at most one DeviceCloudInfo comes out. doOnNext writes it to DeviceCloudCache
     * before the subscriber sees it, so later CACHE_ONLY or CACHE_FIRST reads find the latest
     * server answer.
     */
    private static Observable<DeviceCloudInfo> getCloudInfoFromServer(Device fromDepositDevice) {
        return Observable.zip(Observable.just(fromDepositDevice),
                Velravik.get().getCloudService().getUserCloudInfo(1, getServiceType(fromDepositDevice),
                        createDevChannels(Arrays.asList(fromDepositDevice)), true),
                Velravik.get().getCloudService().getCloudState(1, createDevChannels(Arrays.asList(fromDepositDevice))),
                new Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, DeviceCloudInfo>() {
                    @Override
                    public DeviceCloudInfo call(Device device, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        DeviceCloudInfo cloudInfo = new DeviceCloudInfo();
                        // Only the first entry of each reply list is read, as the request names a
                        // single device channel. An empty list makes get(0) throw inside the zip
                        // function, and zip passes that exception to the subscriber as an error.
                        UserCloudInfo serverCloudInfo = getUserCloudInfoResult.getUserCloudInfoList().get(0);
                        cloudInfo.setDevice(device);
                        // isUsed is true when the record is marked UseType.USED.
                        // getCloudDetailState reads the same flag to tell an expired service from
                        // one that was never opened.
                        cloudInfo.setUsed(serverCloudInfo.getUseType() == UseType.USED);
                        cloudInfo.setCloudState(getCloudDetailState(getCloudStateResult.getCloudStates().get(0).getCloudState(), getUserCloudInfoResult.getUserCloudInfoList().get(0)));
                        cloudInfo.setCloudInfo(serverCloudInfo);
                        cloudInfo.setDeviceId(device.getDeviceId());
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        return cloudInfo;
                    }
                }).doOnNext(new Action1<DeviceCloudInfo>() {
            @Override
            public void call(DeviceCloudInfo deviceCloudInfo) {
                LogUtil.d(TAG, "getCloudInfoFromServer : updateCache");
                DeviceCloudCache.getInstance().updateCache(deviceCloudInfo);
            }
        });
    }

    /**
     * Zips the per-type observables, so the combined list is emitted only after every group has
     * answered, and an error in any group fails the whole call. Each zip argument is one group's
     * List<DeviceCloudInfo>, appended in argument order. The unchecked cast holds because
     * getCloudInfosFromServerByServiceType is the only kind of source passed in.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServer(final List<Device> devices) {
        return Observable.zip(classifyGetCloudInfoByDevList(devices), new FuncN<List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(Object... args) {
                List<DeviceCloudInfo> deviceCloudInfos = new ArrayList<DeviceCloudInfo>();
                for (Object obj : args) {
                    deviceCloudInfos.addAll((List<DeviceCloudInfo>) obj);
                }
                return deviceCloudInfos;
            }
        });
    }

    /**
     * Fetches one service-type group and merges the replies by device ID in three passes: an entry
     * per requested device, then user cloud info, then cloud state. The order matters because the
     * state pass reads the UserCloudInfo attached in the pass before it.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServerByServiceType(final List<Device> devices, ServiceType serviceType) {
        return Observable.zip(Observable.just(devices),
                Velravik.get().getCloudService().getUserCloudInfo(1, serviceType,
                        createDevChannels(devices), true),
                Velravik.get().getCloudService().getCloudState(1, createDevChannels(devices)),
                new Func3<List<Device>, GetUserCloudInfoResult, GetCloudStateResult, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(List<Device> devices, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        Map<String, DeviceCloudInfo> deviceCloudInfoMap = new HashMap<>();
                        if (devices != null) {
                            for (Device device : devices) {
                                // A repeated device ID reuses the entry made for its first
                                // occurrence, so the map holds one entry per distinct ID.
                                DeviceCloudInfo cloudInfo = deviceCloudInfoMap.get(device.getDeviceId());
                                if (cloudInfo == null) {
                                    cloudInfo = new DeviceCloudInfo();
                                    cloudInfo.setDevice(device);
                                    cloudInfo.setDeviceId(device.getDeviceId());
                                }

                                deviceCloudInfoMap.put(device.getDeviceId(), cloudInfo);
                            }
                        }

                        // Replies for IDs outside the request are dropped. If one ID has several
                        // UserCloudInfo entries, the last one is kept.
                        if (getUserCloudInfoResult.getUserCloudInfoList() != null) {
                            for (UserCloudInfo info : getUserCloudInfoResult.getUserCloudInfoList()) {
                                DeviceCloudInfo cloudInfo = deviceCloudInfoMap.get(info.getDeviceId());
                                if (cloudInfo != null) {
                                    cloudInfo.setCloudInfo(info);
                                }
                            }
                        }

                        if (getCloudStateResult.getCloudStates() != null) {
                            for (CloudStateInfo info : getCloudStateResult.getCloudStates()) {
                                DeviceCloudInfo cloudInfo = deviceCloudInfoMap.get(info.getDeviceId());
                                if (cloudInfo != null) {
                                    // getCloudInfo() may still be null here when no record came
                                    // back for this ID. getCloudDetailState then gives
                                    // OPENED_NORMAL unless the state is NOT_SUPPERT or NOT_OPEN. A
                                    // device missing from the state reply keeps a null cloudState.
                                    cloudInfo.setCloudState(getCloudDetailState(info.getCloudState(), cloudInfo.getCloudInfo()));
                                }
                            }
                        }
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        // Values come out in HashMap order, not in request order; callers that
                        // need an order sort the list with sortDeviceCloudInfoList.
                        return new ArrayList<>(deviceCloudInfoMap.values());
                    }
                }).doOnNext(new Action1<List<DeviceCloudInfo>>() {
            @Override
            public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                // The whole merged list is written to the cache before the subscriber receives it,
                // as in the single-device path.
                DeviceCloudCache.getInstance().updateCache(deviceCloudInfos);
            }
        });
    }

    /**
     * Reads the cache when this method runs, not on subscription, because just receives an already
     * evaluated value. The emitted item is whatever DeviceCloudCache returns for the ID, null
     * included.
     */
    private static Observable<DeviceCloudInfo> getCloudInfoFromCache(Device fromDepositDevice) {
        return Observable.just(DeviceCloudCache.getInstance().getCloudInfoByDeviceId(fromDepositDevice.getDeviceId()));
    }

    /**
     * Unlike getCloudInfoFromCache, the ID extraction and cache lookup run inside map, so they
     * happen at subscription time. Under SERVER_FIRST they therefore see the cache write made by
     * the server source that ran before them in the concat.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromCache(List<Device> devices) {
        return Observable.just(devices).map(new Func1<List<Device>, List<String>>() {
            @Override
            public List<String> call(List<Device> devices) {
                List<String> deviceIds = new ArrayList<>();
                // Null devices give an empty ID list, so the cache is asked for no IDs.
                if (devices != null) {
                    for (Device device : devices) {
                        deviceIds.add(device.getDeviceId());
                    }
                }
                return deviceIds;
            }
        }).map(new Func1<List<String>, List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(List<String> strings) {
                return DeviceCloudCache.getInstance().getCloudInfosByDeviceIds(strings);
            }
        });
    }

    /**
     * Maps product types to the service type sent with requests, checked in a fixed priority: IPC,
     * then DVR or NVR, then DOORBELL, then VISUAL_GARAGE_DOOR. A device listing both IPC and
     * DOORBELL therefore becomes IPCAM. Null or unmatched product types give ServiceType.ALL.
     */
    private static ServiceType getServiceType(Device device) {
        if (device.getProductTypes() != null) {
            if (device.getProductTypes().contains(ProductType.IPC)) {
                return ServiceType.IPCAM;
            } else if (device.getProductTypes().contains(ProductType.DVR) || device.getProductTypes().contains(ProductType.NVR)) {
                return ServiceType.DVR_NVR;
            } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
                return ServiceType.DOORBELL;
            } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                return ServiceType.GARAGE_DOOR;
            }
        }
        return ServiceType.ALL;
    }


    /**
     * Builds one DeviceChannel per device from its ID and the constant 1. Null input gives an
     * empty list rather than null.
     */
    private static List<DeviceChannel> createDevChannels(List<Device> devices) {
        List<DeviceChannel> deviceChannels = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                deviceChannels.add(new DeviceChannel(device.getDeviceId(), 1));
            }
        }
        return deviceChannels;
    }

    /**
     * Sorts the given list in place with CloudComparator, so the list must be mutable.
     */
    public static void sortDeviceCloudInfoList(List<DeviceCloudInfo> deviceCloudInfoList) {
        Collections.sort(deviceCloudInfoList, new CloudComparator());
    }

    /**
     * Requests only user cloud info and derives the state locally. It makes no cloud-state request
     * and never reads or writes DeviceCloudInfo in the cache. The result starts as NOT_OPEN and
     * stays that way when no matching record exists.
     */
    public static Observable<DeviceCloudInfo> getClipsCloudInfoFromServer(final Device fromDepositDevice) {
        Observable<GetUserCloudInfoResult> observable = Velravik.get()
                .getCloudService().getUserCloudInfo(1,
                        getServiceType(fromDepositDevice), createDevChannels(Arrays.asList(fromDepositDevice)), false);
        return observable.flatMap(new Func1<GetUserCloudInfoResult, Observable<DeviceCloudInfo>>() {
            @Override
            public Observable<DeviceCloudInfo> call(GetUserCloudInfoResult getUserCloudInfoResult) {
                DeviceCloudInfo cloudInfo = new DeviceCloudInfo();
                cloudInfo.setCloudState(CloudDetailState.NOT_OPEN);
                cloudInfo.setDeviceId(fromDepositDevice.getDeviceId());
                cloudInfo.setDevice(fromDepositDevice);
                List<UserCloudInfo> userCloudInfoList = getUserCloudInfoResult.getUserCloudInfoList();
                // An empty reply returns the NOT_OPEN default with no UserCloudInfo attached and
                // isUsed left false.
                if (userCloudInfoList.size() <= 0) {
                    return Observable.just(cloudInfo);
                }

                // Only records for this device with ServiceRecordType.ALERT_RECORD count. If
                // several match, each one overwrites the fields set by the one before it, so the
                // last match decides.
                for (UserCloudInfo info : userCloudInfoList) {
                    if (info.getDeviceId().equals(fromDepositDevice.getDeviceId()) &&
                            info.getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
                        cloudInfo.setUsed(info.getUseType() == UseType.USED);
                        cloudInfo.setCloudInfo(info);

                        // an expire time of -2 marks a service that never expires
                        if (info.getExpireTime() == -2L) {
                            cloudInfo.setCloudState(CloudDetailState.OPENED_NORMAL);
                        } else {
                            // This path has no NEAR_EXPIRE: an expiry at or before now gives
                            // HAS_EXPIRED, and any later expiry gives OPENED_NORMAL. For example,
                            // an expiry one hour ahead gives OPENED_NORMAL.
                            cloudInfo.setCloudState(info.getExpireTime() <= System.currentTimeMillis() ? CloudDetailState.HAS_EXPIRED : CloudDetailState.OPENED_NORMAL);
                        }
                    }
                }

                return Observable.just(cloudInfo);
            }
        });
    }

    /**
     * Turns the server CloudState and the user's record into a display state. It checks in order:
     * unsupported, not open, no record, already expired, expiring within a week, and otherwise
     * normal.
     */
    private static CloudDetailState getCloudDetailState(CloudState cloudState, UserCloudInfo userCloudInfo) {
        if (cloudState == CloudState.NOT_SUPPERT) {
            return CloudDetailState.NOT_SUPPORT;
        }

        if (cloudState == CloudState.NOT_OPEN) {
            // A NOT_OPEN service whose record is marked USED was active before, so it is shown as
            // expired rather than never opened.
            if (userCloudInfo != null && userCloudInfo.getUseType() == UseType.USED) {
                return CloudDetailState.HAS_EXPIRED;
            }

            return CloudDetailState.NOT_OPEN;
        }

        if (userCloudInfo == null) {
            // With no record there is no expiry time to test, so an open state counts as normal.
            return CloudDetailState.OPENED_NORMAL;
        }

        // The comparisons are strict. An expiry exactly equal to now is not yet expired, but it
        // falls inside the one-week window and gives NEAR_EXPIRE.
        if (userCloudInfo.getExpireTime() < System.currentTimeMillis()) {
            return CloudDetailState.HAS_EXPIRED;
        }

        // within one week of expiring
        if (userCloudInfo.getExpireTime() < System.currentTimeMillis() + 604800000L) {
            // For example, an expiry 3 days ahead passes the expired check and is below now plus 7
            // days, giving NEAR_EXPIRE; an expiry 10 days ahead gives OPENED_NORMAL.
            return CloudDetailState.NEAR_EXPIRE;
        }

        return CloudDetailState.OPENED_NORMAL;
    }

    /**
     * Returns a banner only for NEAR_EXPIRE, HAS_EXPIRED and NOT_OPEN. OPENED_NORMAL, NOT_SUPPORT
     * and a null state return null, so callers must check before showing anything. viewGroupId is
     * the container the Crouton attaches to, and showFreeTimeTrail affects only the NOT_OPEN
     * label.
     */
    public static Crouton getAlertCrouton(final Activity activity, final DeviceCloudInfo deviceCloudInfo, final Device device, int viewGroupId, boolean showFreeTimeTrail) {
        if (deviceCloudInfo.getCloudState() == CloudDetailState.NEAR_EXPIRE) {
            return getNearExpireCloud(activity, deviceCloudInfo, device, viewGroupId);
        } else if (deviceCloudInfo.getCloudState() == CloudDetailState.HAS_EXPIRED) {
            return getHasExpiredCloud(activity, deviceCloudInfo, device, viewGroupId);
        } else if (deviceCloudInfo.getCloudState() == CloudDetailState.NOT_OPEN) {
            return getNotOpenCloud(activity, deviceCloudInfo, device, viewGroupId, showFreeTimeTrail);
        }

        return null;
    }

    /**
     * Builds the near-expiry banner in code. A message sits on the left, an image rotated 180
     * degrees sits at the right edge, and a renew label sits just left of that image. Tapping
     * opens the service update page for the existing UserCloudInfo and hides the banner.
     */
    private static Crouton getNearExpireCloud(final Activity activity, final DeviceCloudInfo deviceCloudInfo, final Device device, int viewGroupId) {
        final RelativeLayout notifyCloudLayout = new RelativeLayout(activity);
        notifyCloudLayout.setBackgroundResource(R.color.light_orange);
        notifyCloudLayout.setPadding(20, 20, 20, 20);
        TextView messageTv = new TextView(activity);
        // Days left come from integer division of the remaining milliseconds by 86400000, one day,
        // so they round down: 2.5 days shows 2, and less than one day shows 0. getCloudInfo() is
        // non-null for NEAR_EXPIRE from getCloudDetailState, which returns that state only when a
        // record exists.
        messageTv.setText(activity.getString(R.string.near_expire,
                (deviceCloudInfo.getCloudInfo().getExpireTime() - System.currentTimeMillis()) / 86400000L));
        messageTv.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        messageTv.setLayoutParams(params);
        notifyCloudLayout.addView(messageTv);

        ImageView backIv = new ImageView(activity);
        backIv.setRotation(180);
        // The image needs an ID before the label's LEFT_OF rule can refer to it; ViewIdGenerator
        // supplies one because the view is built in code.
        backIv.setId(ViewIdGenerator.generateViewId());
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backIv.setLayoutParams(params1);

        notifyCloudLayout.addView(backIv);
        TextView renewTv = new TextView(activity);
        renewTv.setText(activity.getString(R.string.renew));
        renewTv.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.LEFT_OF, backIv.getId());
        renewTv.setLayoutParams(params2);

        notifyCloudLayout.addView(renewTv);

        // The Crouton is created before the click listener so that the listener can hide it.
        // setDuration(8000) keeps it on screen for eight seconds unless it is tapped.
        final Crouton notifyCloudView = Crouton.make(activity, notifyCloudLayout, viewGroupId);
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());
        notifyCloudLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailWebViewActivity.startActivityForUpdateService(activity, deviceCloudInfo.getCloudInfo(),
                        device.getAlias(), ClassCodeUtil.convertClassCode(device.getDeviceType()), false, 0);
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }

    /**
     * Same layout, duration and tap action as getNearExpireCloud, but with a fixed expired message
     * instead of a day count, so the expiry time is never read.
     */
    private static Crouton getHasExpiredCloud(final Activity activity, final DeviceCloudInfo deviceCloudInfo, final Device device, int viewGroupId) {
        final RelativeLayout notifyCloudLayout = new RelativeLayout(activity);
        notifyCloudLayout.setBackgroundResource(R.color.light_orange);
        notifyCloudLayout.setPadding(20, 20, 20, 20);
        TextView messageTv = new TextView(activity);
        messageTv.setText(R.string.dev_cloud_has_expired);
        messageTv.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        messageTv.setLayoutParams(params);
        notifyCloudLayout.addView(messageTv);

        ImageView backIv = new ImageView(activity);
        backIv.setRotation(180);
        backIv.setId(ViewIdGenerator.generateViewId());
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backIv.setLayoutParams(params1);

        notifyCloudLayout.addView(backIv);
        TextView renewTv = new TextView(activity);
        renewTv.setText(activity.getString(R.string.renew));
        renewTv.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.LEFT_OF, backIv.getId());
        renewTv.setLayoutParams(params2);

        notifyCloudLayout.addView(renewTv);


        final Crouton notifyCloudView = Crouton.make(activity, notifyCloudLayout, viewGroupId);
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());
        notifyCloudLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailWebViewActivity.startActivityForUpdateService(activity, deviceCloudInfo.getCloudInfo(),
                        device.getAlias(), ClassCodeUtil.convertClassCode(device.getDeviceType()), false, 0);
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }

    /**
     * Banner for a service that is not open. Its tap starts the add-service flow, which needs only
     * the device's ID, service type, alias and class code, not a UserCloudInfo. Those values come
     * from deviceCloudInfo.getDevice() rather than from the device parameter.
     */
    private static Crouton getNotOpenCloud(final Activity activity,
                                           final DeviceCloudInfo deviceCloudInfo, final Device device, int viewGroupId, boolean showFreeTimeTrail) {
        final RelativeLayout notifyCloudLayout = new RelativeLayout(activity);
        notifyCloudLayout.setBackgroundResource(R.color.light_orange);
        notifyCloudLayout.setPadding(10, 20, 5, 20);
        TextView messageTv = new TextView(activity);
        messageTv.setText(R.string.dev_not_yet_open_cloud);
        messageTv.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        messageTv.setLayoutParams(params);
        notifyCloudLayout.addView(messageTv);

        ImageView backIv = new ImageView(activity);
        backIv.setRotation(180);
        backIv.setId(ViewIdGenerator.generateViewId());
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backIv.setLayoutParams(params1);

        notifyCloudLayout.addView(backIv);
        TextView purchaseTv = new TextView(activity);
        // Label choice: with auto-pay on, showFreeTimeTrail picks the free-trial text and
        // otherwise the subscribe text; with auto-pay off the purchase text is shown whatever the
        // flag says.
        if (UserCache.getCache().isAutoPay()) {
            if (showFreeTimeTrail) {
                purchaseTv.setText(activity.getString(R.string.free_trial_30_days));
            } else {
                purchaseTv.setText(activity.getString(R.string.subscribe));
            }
        } else {
            purchaseTv.setText(activity.getString(R.string.purchase));
        }
        purchaseTv.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.LEFT_OF, backIv.getId());
        purchaseTv.setLayoutParams(params2);

        notifyCloudLayout.addView(purchaseTv);

        final Crouton notifyCloudView = Crouton.make(activity, notifyCloudLayout, viewGroupId);
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());
        notifyCloudLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailWebViewActivity.startActivityForAddService(activity, deviceCloudInfo.getDevice().getDeviceId(),
                        ServiceTypeUtil.getServiceType(deviceCloudInfo.getDevice()), deviceCloudInfo.getDevice().getAlias(), ClassCodeUtil.convertClassCode(deviceCloudInfo.getDevice().getDeviceType()), false, 0);
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }

}
