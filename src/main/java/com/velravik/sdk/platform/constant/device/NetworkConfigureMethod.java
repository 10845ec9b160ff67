/*
 * Lists the ways a device can be brought onto the network, each with an integer code, and turns a
 * comma-separated code string into a list of them. handleDeviceNetworkConfigure splits the string
 * and maps each piece through getNetworkConfigureMethod.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum NetworkConfigureMethod {

    /**
     * Wifi-AP配置方式，设备端开启一个Softap，终端连接该Softap, 然后通过soket下发wifi 账号密码给设备端
     */

    WIFI_AP(1),

    /**
     * 网线有线 （设备端通过Dhcp获取网络联通状态，成功上线）
     */

    RJ45(2),

    /**
     * 终端播放音频，设备端接收并解析成功后上线
     */

    DANA_AUDIO(3),

    /**
     * 云配 设备通过二维码扫描直接配网
     */

    DANA_AIRLINK(4);

    private int num;

    NetworkConfigureMethod(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static NetworkConfigureMethod getNetworkConfigureMethod(int num) {
        if (num == WIFI_AP.num) {
            return WIFI_AP;
        } else if (num == RJ45.num) {
            return RJ45;
        } else if(num == DANA_AUDIO.num){
            return DANA_AUDIO;
        } else if(num == DANA_AIRLINK.num){
            return DANA_AIRLINK;
        }else {
            // Codes outside 1 to 4 give null.
            return null;
        }
    }

    public static List<NetworkConfigureMethod> handleDeviceNetworkConfigure(String typeNum){
        List<NetworkConfigureMethod> list = new ArrayList<>();
        if (!TextUtils.isEmpty(typeNum)) {
            // Order and repeats are kept and unknown codes dropped: "4,9,4" gives two DANA_AIRLINK
            // entries, while null or empty input gives an empty list.
            String[] nums = typeNum.split(",");
            for(String num : nums){
                // Integer.parseInt throws NumberFormatException for a piece with spaces or
                // letters, such as " 2", and nothing here catches it, so the whole call fails.
                NetworkConfigureMethod networkConfigureMethod = NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(num));
                if(networkConfigureMethod != null){
                    list.add(networkConfigureMethod);
                }
            }
        }
        return list;
    }
}
