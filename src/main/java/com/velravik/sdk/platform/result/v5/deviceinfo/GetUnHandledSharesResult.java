/*
 * Converts the list of pending device shares into ShareDeviceInfo objects. createBy, called by the
 * constructor, starts a new list, so the getter returns an empty list rather than null when the
 * response has no bodies. It then copies each body's fields through the setters, converting the
 * raw device_type with DeviceType.getDeviceType.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetUnHandledSharesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUnHandledSharesResult extends PlatformApiResult<GetUnHandledSharesResponse> {

   /**
    * One entry per response body, in response order; duplicates in the response stay as separate
    * entries.
    */
   List<ShareDeviceInfo> shareDeviceInfos;

    public GetUnHandledSharesResult(GetUnHandledSharesResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetUnHandledSharesResponse v5Response) {
        shareDeviceInfos = new ArrayList<>();
        List<GetUnHandledSharesResponse.Body> v5Bodys = v5Response.body;
        if(v5Bodys == null){
            return;
        }
        for (GetUnHandledSharesResponse.Body body : v5Bodys) {
            ShareDeviceInfo info = new ShareDeviceInfo();
            info.setDevice_id(body.device_id);
            info.setLike_name(body.like_name);
            info.setSn(body.sn);
            // The only field converted instead of copied; every other value is stored as received
            // from the body.
            info.setDevice_type(DeviceType.getDeviceType(body.device_type));
            info.setChannel_num(body.channel_num);
            info.setOwner_name(body.owner_name);
            info.setOwner_like_name(body.owner_like_name);
            info.setClass_code(body.class_code);
            shareDeviceInfos.add(info);
        }
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it or through the entries'
     * setters are visible to later callers.
     */
    public List<ShareDeviceInfo> getShareDeviceInfos() {
        return shareDeviceInfos;
    }

    /**
     * Plain mutable holder with a getter and a setter for each field; createBy fills every field,
     * and channel_num, being a primitive int, can never be null.
     */
    public static class ShareDeviceInfo {
        String device_id;
        String like_name;
        String sn;
        DeviceType device_type;
        int channel_num;
        String owner_name;
        String owner_like_name;
        String class_code;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getLike_name() {
            return like_name;
        }

        public void setLike_name(String like_name) {
            this.like_name = like_name;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public DeviceType getDevice_type() {
            return device_type;
        }

        public void setDevice_type(DeviceType device_type) {
            this.device_type = device_type;
        }

        public int getChannel_num() {
            return channel_num;
        }

        public void setChannel_num(int channel_num) {
            this.channel_num = channel_num;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getOwner_like_name() {
            return owner_like_name;
        }

        public void setOwner_like_name(String owner_like_name) {
            this.owner_like_name = owner_like_name;
        }

        public String getClass_code() {
            return class_code;
        }

        public void setClass_code(String class_code) {
            this.class_code = class_code;
        }
    }

}
