/*
 * Holds the single device detail record from a detail-info response. createBy copies the raw body
 * fields into this object unchanged. Conversion to OnlineType, ProductType and network
 * configuration methods happens in the getters, which convert again on every call. When the body
 * is null no field is assigned, so the string getters return null, the numeric ones return 0, and
 * getNetworkConfigureMethods returns an empty list.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailInfoResultV4 extends PlatformApiResult<DeviceDetailInfoResponseV4> {
    /**
     * Raw server values, kept exactly as received; the names mirror the response body fields.
     */
    private String device_id;
    private String like_name;
    private String sn;
    private int channel_num;
    private String location;
    private String ipaddr;
    private String owner_name;
    private String owner_like_name;
    private String class_code;
    /**
     * Raw online code, mapped to OnlineType only inside getOnlineType.
     */
    private int online;
    /**
     * Holds the response's own list reference, not a copy.
     */
    private List<Integer> sup_netset;

    @Override
    public String toString() {
        // Prints the raw stored values, so online appears as its integer code and sup_netset as
        // its integer list rather than as converted enums.
        return "DeviceDetailInfoResultV4{" +
                "device_id='" + device_id + '\'' +
                ", like_name='" + like_name + '\'' +
                ", sn='" + sn + '\'' +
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

    public DeviceDetailInfoResultV4(DeviceDetailInfoResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceDetailInfoResponseV4 response) {
        // The response itself must be non-null, since body is read from it directly. With no body
        // nothing is assigned, and the fields keep their current values.
        DeviceDetailInfoResponseV4.Body serverItem = response.body;
        if (serverItem != null) {
            this.device_id = serverItem.device_id;
            this.like_name = serverItem.like_name;
            this.sn = serverItem.sn;
            this.channel_num = serverItem.channel_num;
            this.location = serverItem.location;
            this.ipaddr = serverItem.ipaddr;
            this.owner_name = serverItem.owner_name;
            this.owner_like_name = serverItem.owner_like_name;
            this.online = serverItem.online;
            this.class_code = serverItem.class_code;
            this.sup_netset = serverItem.sup_netset;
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

    /**
     * Converts the stored code through OnlineType.getOnlineType on every call.
     */
    public OnlineType getOnlineType() {
        return OnlineType.getOnlineType(online);
    }

    /**
     * Maps class_code to a single ProductType through getProductType, unlike the list conversion
     * used by the other device result classes.
     */
    public ProductType getProductType() {
        return ProductType.getProductType(class_code);
    }


    /**
     * Builds a new list on each call, with one entry per code in order. For example, codes [2, 5]
     * yield getNetworkConfigureMethod(2) followed by getNetworkConfigureMethod(5).
     */
    public List<NetworkConfigureMethod> getNetworkConfigureMethods() {
        List<NetworkConfigureMethod> networks = new ArrayList<>();
        if (sup_netset != null) {
            // Each element is unboxed to int, so every entry must be non-null or a
            // NullPointerException is thrown.
            for (int net : sup_netset) {
                networks.add(NetworkConfigureMethod.getNetworkConfigureMethod(net));
            }
        }
        return networks;
    }
}
