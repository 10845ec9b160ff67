/*
 * Reads the device's Wi-Fi and mobile connection details through WifiManager and NetStateBaseUtil,
 * keeps per-SSID passwords and network ids in a WifiInfoDBHelper database, and checks reachability
 * with an OkHttp request. Snapshots are stored as the current or previous state on the
 * NetChangeManager singleton, the only shared state, and initBaseNetInfo seeds it when nothing is
 * stored yet. Every method gets its Context from ContextUtil on each call, so ContextUtil has to
 * hold a usable Context first.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velravik.sdk.netstate.bean.WifiBean;
import com.velravik.sdk.netstate.bean.WifiInfoDBHelper;
import com.velravik.sdk.netstate.callback.NetCheckLinkedCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.entity.BaseNetInfo;
import com.velravik.sdk.netstate.entity.MobileNetInfo;
import com.velravik.sdk.netstate.entity.WifiNetInfo;
import com.velravik.sdk.utils.ContextUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NetStateDetailUtil {

    private static Context getContext() {
        return ContextUtil.get().getContext();
    }

    /**
     * Combines DHCP data, the connection's SSID, BSSID and link speed, the RSSI from
     * getWifiNetQuality and any stored password; the lookup uses the SSID exactly as WifiInfo
     * returns it, so saveWifiPWD must get the same string to match.
     */
    public static WifiNetInfo getCurrentWifiInfo() {
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return new WifiNetInfo.
                Builder().
                setDhcpInfo(wifiManager.getDhcpInfo()).
                setSSid(wifiInfo.getSSID()).
                setLinkSpeed(wifiInfo.getLinkSpeed()).
                setQuality(getWifiNetQuality()).
                setPassword(getWifiPwdBy(wifiInfo.getSSID())).
                setBssid(wifiInfo.getBSSID()).build();
    }

    /**
     * 默认的状态
     */
    public static void initBaseNetInfo() {
        // Seeds the current state only when none is stored, always with a Wi-Fi snapshot typed
        // WIFI whatever the real connection is; an existing value is never overwritten.
        if (NetStateDetailUtil.getCurrentNetInfo() == null) {
            WifiNetInfo wifiNetInfo = NetStateDetailUtil.getCurrentWifiInfo();
            wifiNetInfo.setType(NetType.WIFI);
            NetStateDetailUtil.saveCurrentNetInfo(wifiNetInfo);
        }
    }


    /**
     * 获取运营商信息
     */
    public static MobileNetInfo getCurrentMobileInfo() {
        NetworkInfo networkInfo = NetStateBaseUtil.getNetWorkInfo();
        MobileNetInfo.Builder builder = new MobileNetInfo.Builder();
        // Null when NetStateBaseUtil reports no active network; otherwise the SSID field holds the
        // same type-number-plus-detail string that getCurrentNetId builds for mobile.
        if (networkInfo == null) return null;
        else return builder.
                setCarrier(networkInfo.getExtraInfo()).
                setNetType(NetStateBaseUtil.getNetType()).
                setSSid(String.valueOf(networkInfo.getType()) + NetDetailType.getString(NetStateBaseUtil.getNetDetailType())).builder();
    }

    /**
     * 获取当前连接WiFi的连接速度
     */
    public static int getWIfiSpeed() {
        // Any detail type other than WIFI, including no connection, gives 0; the link speed is in
        // Mbps, as WifiInfo reports it.
        if (NetStateBaseUtil.getNetDetailType() == NetDetailType.WIFI) {
            WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
            return wifiManager.getConnectionInfo().getLinkSpeed();
        }
        return 0;
    }

    /**
     * 获取WiFi信号强度
     */
    public static int getWifiNetQuality() {
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // RSSI is in dBm, so a real reading is negative; 0 comes back only when there is no
        // connection info.
        if (wifiInfo != null) {
            return wifiInfo.getRssi();
        }
        return 0;
    }

    /**
     * 当前所在的SSID
     */
    public static String getCurrentWifiSSid() {
        return getCurrentWifiInfo().getSsid();
    }

    /**
     * 获取当前网络ID
     */
    public static String getCurrentNetId() {
        // Mobile ids join the NetworkInfo type number with the detail-type string, so type 0
        // yields "0" followed by that string; any other network type reports "no-link".
        if (NetStateBaseUtil.getNetType() == NetType.WIFI) {
            return getCurrentWifiSSid();
        } else if (NetStateBaseUtil.getNetType() == NetType.MOBILE) {
            return String.valueOf(NetStateBaseUtil.getNetWorkInfo().getType()) + NetDetailType.getString(NetStateBaseUtil.getNetDetailType());
        }
        return "no-link";
    }


    /**
     * 保存WiFi的密码
     */
    public static void saveWifiPWD(String ssid, String pwd) {
        WifiInfoDBHelper dbHelper = new WifiInfoDBHelper(getContext());
        // An unknown SSID is inserted with net id -1, the same value getNetId returns when no row
        // exists.
        if (dbHelper.isExist(ssid)) {
            dbHelper.update(ssid, pwd);
        } else {
            dbHelper.add(ssid, pwd, -1);
        }
    }

    /**
     * 根据WiFi的名称获取密码
     */
    public static String getWifiPwdBy(String ssid) {
        WifiInfoDBHelper dbHelper = new WifiInfoDBHelper(getContext());
        // Null when no row exists; getCurrentWifiInfo passes this straight into its snapshot.
        if (dbHelper.isExist(ssid)) {
            return dbHelper.check(ssid).getPassword();
        }
        return null;
    }

    /**
     * 移除WiFi的密码
     */
    public static void removeWifiPwdBy(String ssid) {
        WifiInfoDBHelper dbHelper = new WifiInfoDBHelper(getContext());
        // Blanks the password instead of deleting the row, so the SSID still appears in
        // getLinkedSsid; an unknown SSID is ignored.
        if (dbHelper.isExist(ssid)) {
            dbHelper.update(ssid, "");
        }
    }


    /**
     * 保存上一次的网络信息
     */
    public static void savePreNetInfo(BaseNetInfo preNetInfo) {
        // The previous and current snapshots live on the NetChangeManager singleton; these four
        // accessors only delegate to it.
        NetChangeManager.getSingleInstance().setPreNetInfo(preNetInfo);
    }


    /**
     * 获取上一次的网络信息
     */
    public static BaseNetInfo getPreNetInfo() {
        return NetChangeManager.getSingleInstance().getPreNetInfo();
    }

    /**
     * 保存当前网络信息
     */
    public static void saveCurrentNetInfo(BaseNetInfo currentInfo) {
        NetChangeManager.getSingleInstance().setCurrNetInfo(currentInfo);
    }

    /**
     * 获取当前的网络信息
     */
    public static BaseNetInfo getCurrentNetInfo() {
        return NetChangeManager.getSingleInstance().getCurrNetInfo();
    }


    /**
     * 保存网络ID
     */
    public static void saveNetId(String ssid, int netId) {
        WifiInfoDBHelper dbHelper = new WifiInfoDBHelper(getContext());
        // Same pattern as saveWifiPWD: an existing SSID gets its net id updated, a new one is
        // inserted with a null password.
        if (dbHelper.isExist(ssid)) {
            dbHelper.update(ssid, netId);
        } else {
            dbHelper.add(ssid, null, netId);
        }
    }

    /**
     * 根据WiFi的名称获取网络ID
     */
    public static int getNetId(String ssid) {
        WifiInfoDBHelper dbHelper = new WifiInfoDBHelper(getContext());
        if (dbHelper.isExist(ssid)) {
            return dbHelper.check(ssid).getNetId();
        }
        return -1;
    }

    /**
     * 保存连接过的WiFi名称
     */
    public static void saveLinkedSsid(String ssid) {
        WifiInfoDBHelper dbHelper = new WifiInfoDBHelper(getContext());
        // Inserts only when absent, so an existing password or net id is never overwritten.
        if (!dbHelper.isExist(ssid)) {
            dbHelper.add(ssid, null, -1);
        }
    }

    /**
     * 获取保存过的所有SSID
     */
    public static List<String> getLinkedSsid() {

        WifiInfoDBHelper dbHelper = new WifiInfoDBHelper(getContext());
        List<WifiBean> wifiBeanList = dbHelper.getWifiInfoList();
        // Returns null rather than an empty list when nothing is stored, so callers must
        // null-check.
        if (wifiBeanList != null && !wifiBeanList.isEmpty()) {
            List<String> ssidList = new ArrayList<String>();
            for (WifiBean bean : wifiBeanList) {
                ssidList.add(bean.getSsid());
            }
            return ssidList;
        }
        return null;
    }


    /**
     * 验证网络连接
     */
    public static void checkNetIsConnected(String url, final NetCheckLinkedCallback callback) {

        // Any HTTP response counts as connected, whatever its status code; only an OkHttp failure
        // reports false.
        final OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The result is delivered on a new RxJava thread, not the OkHttp thread or the
                // main thread, so UI work in the callback must be posted back.
                Observable.just("false").observeOn(Schedulers.newThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        callback.checkNetLinked(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is never read, only closed, which frees the connection.
                response.body().close();
                Observable.just("true").observeOn(Schedulers.newThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        callback.checkNetLinked(true);
                    }
                });
            }
        });
    }
}
