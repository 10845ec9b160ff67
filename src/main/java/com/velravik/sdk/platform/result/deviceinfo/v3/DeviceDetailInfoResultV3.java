/*
 * Holds the fields of one device detail response as raw values and converts some of them only when
 * a getter is called. createBy copies every field of the single body into private fields; a null
 * body leaves them at their Java defaults. getDeviceType, getOnlineType, getProductType and
 * getNetworkConfigureMethods map the stored codes through DeviceType, OnlineType, ProductType and
 * NetworkConfigureMethod on each call, while the other getters return the stored values directly.
 * toString prints the raw values.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3.Body;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailInfoResultV3 extends PlatformApiResult<DeviceDetailInfoResponseV3> {

    /**
     * Field names follow the response body's names so createBy can copy one to one; the getters
     * give the public names, e.g. like_name is returned by getDeviceAlias.
     */
    private String device_id;
    private String like_name;
    private String sn;
    private int device_type;
    private int channel_num;
    private String location;
    private String ipaddr;

    private String owner_name;
    private String owner_like_name;
    private int online;
    private String class_code;
    /**
     * Raw network-setup codes; kept as the response's own list reference, not copied.
     */
    private List<Integer> sup_netset;

    /**
     * Shows stored codes, not converted enum values, so device_type or online appear as numbers
     * here.
     */
    @Override
    public String toString() {
        return "DeviceDetailInfoResult{" +
                "device_id='" + device_id + '\'' +
                ", like_name='" + like_name + '\'' +
                ", sn='" + sn + '\'' +
                ", device_type=" + device_type +
                ", channel_num=" + channel_num +
                ", location='" + location + '\'' +
                ", ipaddr='" + ipaddr + '\'' +
                ", owner_name='" + owner_name + '\'' +
                ", owner_like_name='" + owner_like_name + '\'' +
                ", online=" + online +
                ", class_code='" + class_code + '\'' +
                ", sup_netset=" + sup_netset +
                '}';
    }

    public DeviceDetailInfoResultV3(DeviceDetailInfoResponseV3 responseParams) {
        super(responseParams);
    }

    @Override
    public void createBy(DeviceDetailInfoResponseV3 responseParams) {
        Body responseBody = responseParams.body;
        // With a null body no field is set, so strings stay null and ints stay 0, and the
        // converting getters then receive null or 0.
        if (responseBody != null) {
            device_id = responseBody.device_id;
            like_name = responseBody.like_name;
            sn = responseBody.sn;
            device_type = responseBody.device_type;
            channel_num = responseBody.channel_num;
            location = responseBody.location;
            ipaddr = responseBody.ipaddr;

            owner_name = responseBody.owner_name;
            owner_like_name = responseBody.owner_like_name;
            online = responseBody.online;
            class_code = responseBody.class_code;
            sup_netset = responseBody.sup_netset;
        }
    }

    public String getDeviceId() {
        return device_id;
    }

    public String getDeviceAlias() {
        return like_name;
    }

    public String getSerialNumber() {
        return sn;
    }

    /**
     * Converts on every call, so the result follows whatever DeviceType.getDeviceType returns for
     * the stored code.
     */
    public DeviceType getDeviceType() {
        return DeviceType.getDeviceType(device_type);
    }

    public int getChannelNum() {
        return channel_num;
    }

    public String getLocation() {
        return location;
    }

    public String getIpAddr() {
        return ipaddr;
    }

    public String getOwnerName() {
        return owner_name;
    }

    public String getOwnerAlias() {
        return owner_like_name;
    }

    public OnlineType getOnlineType() {
        return OnlineType.getOnlineType(online);
    }

    /**
     * Passes the stored class_code string, which is null if createBy found no body.
     */
    public ProductType getProductType() {
        return ProductType.getProductType(class_code);
    }

    /**
     * Builds a new list on each call with one NetworkConfigureMethod per stored code in the same
     * order; a null sup_netset gives an empty list, and two codes give two entries.
     */
    public List<NetworkConfigureMethod> getNetworkConfigureMethods() {
        List<NetworkConfigureMethod> networkConfigureMethods = new ArrayList<>();
        if (sup_netset != null) {
            for (int configure : sup_netset) {
                networkConfigureMethods.add(NetworkConfigureMethod.getNetworkConfigureMethod(configure));
            }
        }
        return networkConfigureMethods;
    }
}
