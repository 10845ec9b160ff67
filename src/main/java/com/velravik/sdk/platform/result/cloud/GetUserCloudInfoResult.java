/*
 * Maps the user's per-device cloud service records into UserCloudInfo entities and post-processes
 * them. createBy accepts code 0 or 7733 with a body, copies every field of each entry and picks
 * the use type by record type. Before a non-assurance entry is added, removeAssuranceService drops
 * already-collected assurance entries of the same device. excludeAlarmCloudInfoList can run
 * afterwards on the built list to append placeholder entries for alarm devices, and it mutates and
 * returns the same list the getter exposes.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Country;
import com.velravik.sdk.platform.constant.cloud.SaveSite;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 获取用户单个或所有设备云服务信息列表 **/
public class GetUserCloudInfoResult extends PlatformApiResult<GetUserCloudInfoResponse> {
    private List<UserCloudInfo> infos;

    public GetUserCloudInfoResult(GetUserCloudInfoResponse r) {
        super(r);
        createBy(r);
    }

    public List<UserCloudInfo> getUserCloudInfoList() {
        return infos;
    }

    public void setUserCloudInfoList(List<UserCloudInfo> infos) {
        this.infos = infos;
    }

    @Override
    public void createBy(GetUserCloudInfoResponse r) {
        List<GetUserCloudInfoResponse.Body> body = r.body;
        // Code 7733 is accepted alongside 0, so both fill the list, while any other code or a null
        // body leaves it null.
        if ((r.getCode() == 0 || r.getCode() == 7733)
                && body != null) {

            infos = new ArrayList<UserCloudInfo>();
            for (GetUserCloudInfoResponse.Body info : body) {
                UserCloudInfo info2 = new UserCloudInfo();
                // An assurance entry is marked UNUSED whatever b_used says; apart from the use
                // type and the removal call, both branches copy the same fields.
                if (ServiceRecordType.getType(info.service_state) == ServiceRecordType.ASSURANCE_SERVICE) {
                    info2.setUseType(UseType.UNUSED);
                    info2.setId(info.id);
                    info2.setCloudId(info.cloud_id);
                    info2.setOrderId(info.order_id);
                    info2.setServiceId(info.service_id);
                    info2.setServiceType(ServiceType.getType(info.service_type));
                    info2.setServiceRecordType(ServiceRecordType.getType(info.service_state));
                    info2.setServiceName(info.service_name);
                    info2.setDesc(info.desc);
                    info2.setSpaceSize(info.space_size);
                    info2.setUsedSpaceSize(info.used_space_size);
                    info2.setTimeLen(info.time_len);
                    info2.setDeviceId(info.device_id);
                    info2.setChannel(info.chan_no);
                    info2.setCountry(Country.getCountry(info.country));
                    // Both timestamps are scaled by 1000L, and the long operand makes the
                    // multiplication long, so a value such as 2000000000 does not wrap around as
                    // int arithmetic would.
                    info2.setCreateTime(info.start_time * 1000L);
                    info2.setExpireTime(info.expire_time * 1000L);//转化成毫秒
                    info2.setSitePath(info.site_path);
                    info2.setSaveSite(SaveSite.getType(info.save_site));
                    info2.setCloudUrl(info.cloud_url);
                    info2.setCloudBucket(info.cloud_bucket);
                    info2.setPhotoParam(info.photo_param);
                    info2.setPhotoUrl(info.photo_url);
                    info2.setCycleId(info.cycle_id);
                    info2.setCycleState(info.auto_pay);
                    info2.setPayMethod(info.dana_type);
                    info2.setCycleDays(info.cycle_days);
                } else {
                    info2.setUseType(UseType.getType(info.b_used));
                    info2.setId(info.id);
                    info2.setCloudId(info.cloud_id);
                    info2.setOrderId(info.order_id);
                    info2.setServiceId(info.service_id);
                    info2.setServiceType(ServiceType.getType(info.service_type));
                    info2.setServiceRecordType(ServiceRecordType.getType(info.service_state));
                    info2.setServiceName(info.service_name);
                    info2.setDesc(info.desc);
                    info2.setSpaceSize(info.space_size);
                    info2.setUsedSpaceSize(info.used_space_size);
                    info2.setTimeLen(info.time_len);
                    info2.setDeviceId(info.device_id);
                    info2.setChannel(info.chan_no);
                    info2.setCountry(Country.getCountry(info.country));
                    info2.setCreateTime(info.start_time * 1000L);
                    info2.setExpireTime(info.expire_time * 1000L);//转化成毫秒
                    info2.setSitePath(info.site_path);
                    info2.setSaveSite(SaveSite.getType(info.save_site));
                    info2.setCloudUrl(info.cloud_url);
                    info2.setCloudBucket(info.cloud_bucket);
                    info2.setPhotoParam(info.photo_param);
                    info2.setPhotoUrl(info.photo_url);
                    info2.setCycleId(info.cycle_id);
                    info2.setCycleState(info.auto_pay);
                    info2.setPayMethod(info.dana_type);
                    info2.setCycleDays(info.cycle_days);
                    // The removal runs before info2 is added, so it only checks entries collected
                    // earlier, and an assurance entry for the same device that appears later in
                    // the body is kept.
                    removeAssuranceService(info.device_id);
                }
                infos.add(info2);
            }
        }
    }

    //把套餐为保险服务的移除
    private void removeAssuranceService(String hasAssuranceDevice) {
        // Iterator.remove lets entries be dropped during the walk without a
        // ConcurrentModificationException. An entry is removed only when its device id matches and
        // its record type is ASSURANCE_SERVICE.
        if (infos != null) {
            Iterator<UserCloudInfo> it = infos.iterator();
            while (it.hasNext()) {
                UserCloudInfo info = it.next();
                if (info.getDeviceId().equals(hasAssuranceDevice) && info.getServiceRecordType() == ServiceRecordType.ASSURANCE_SERVICE) {
                    it.remove();
                }
            }
        }
    }

    //对于仅拥有告警套餐的UserCloudInfo，尽管平台返回的套餐为空，我们也应该赋予其一定具体可用
    public List<UserCloudInfo> excludeAlarmCloudInfoList() {
        // Returns null when createBy never built the list; otherwise it returns that same list,
        // possibly with entries appended.
        if (infos != null) {
            List<String> hasAlarmDevice = new ArrayList<String>();
            //先遍历找到套餐为告警的DeviceId
            for (UserCloudInfo info : infos) {
                // A device with several alert entries is collected once per entry, so its id can
                // repeat in hasAlarmDevice.
                if (info.getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
                    hasAlarmDevice.add(info.getDeviceId());
                }
            }
            //再遍历一遍集合，看有没有这个设备
            boolean flag;
            ServiceType serviceType;
            if (hasAlarmDevice.size() > 0) {
                for (String str : hasAlarmDevice) {
                    flag = false;
                    // IPCAM is the default type, and the first entry with the same device id
                    // replaces it with its own service type and stops the search.
                    serviceType = ServiceType.IPCAM;
                    for (UserCloudInfo info : infos) {
                        if (info.getDeviceId().equals(str)) {
                            flag = true;
                            serviceType = info.getServiceType();
                            break;
                        }
                    }
                    // When no entry matched, the placeholder gets UNUSED, the default or found
                    // type, empty ids and an expiry of -1L instead of a millisecond time, and it
                    // is appended to infos itself.
                    if (!flag) {
                        UserCloudInfo info = new UserCloudInfo();
                        info.setUseType(UseType.UNUSED);
                        info.setServiceType(serviceType);
                        info.setId("");
                        info.setCloudId("");
                        info.setDeviceId(str);
                        info.setExpireTime(-1L);
                        infos.add(info);
                    }
                }
            }
        }
        return infos;
    }
}
