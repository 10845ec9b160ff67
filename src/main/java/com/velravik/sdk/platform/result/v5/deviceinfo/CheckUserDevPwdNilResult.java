/*
 * Turns the server's per-device answer on whether the user's device password is empty into a list
 * of UserDevPwdNil entries, and mirrors each answer into the shared DeviceCache. The constructor
 * passes the response to the superclass and then to createBy. createBy walks the body list once,
 * and for each entry it both appends a UserDevPwdNil and calls setDeviceCache, so the cache is
 * updated while the result is still being built.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LockExtendData;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断用户设备密码是否为空Result
 */
public class CheckUserDevPwdNilResult extends PlatformApiResult<CheckUserDevPwdNilResponse> {

    private List<UserDevPwdNil> userDevPwdNils;

    public CheckUserDevPwdNilResult(CheckUserDevPwdNilResponse result) {
        super(result);
        createBy(result);
    }

    @Override
    public void createBy(CheckUserDevPwdNilResponse response) {
        List<CheckUserDevPwdNilResponse.Body> bodies = response.body;
        // With a null body the list field stays null rather than empty, so callers of
        // getUserDevPwdNils must check for null.
        if (bodies != null) {
            userDevPwdNils = new ArrayList<>();
            for (CheckUserDevPwdNilResponse.Body body : bodies) {
                UserDevPwdNil nil = new UserDevPwdNil();
                nil.setDeviceId(body.device_id);
                nil.setNil(body.is_nil);
                userDevPwdNils.add(nil);

                setDeviceCache(body);
            }
        }
    }

    /**
     * Only devices already in DeviceCache are touched. A device with no extend data gets a fresh
     * LockExtendData, and the stored flag is the negation of is_nil, so is_nil true sets initPwd
     * false; extend data of another subtype is left unchanged.
     */
    private Device setDeviceCache(CheckUserDevPwdNilResponse.Body body){
        Device device = DeviceCache.getInstance().getDevice(body.device_id);
        if (device == null){
            return null;
        }
        DeviceExtendData extendData = device.getExtendData();
        if (extendData == null){
            extendData = new LockExtendData();
        }

        if (extendData instanceof LockExtendData){
            ((LockExtendData) extendData).setInitPwd(!body.is_nil);
        }
        device.setExtendData(extendData);
        return device;
    }
    public List<UserDevPwdNil> getUserDevPwdNils() {
        return userDevPwdNils;
    }

    public static class UserDevPwdNil {
        String deviceId;
        boolean isNil;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public boolean isNil() {
            return isNil;
        }

        public void setNil(boolean aNil) {
            isNil = aNil;
        }
    }
}
