/*
 * Callback contract for reporting a Wi-Fi connection attempt's outcome.
 */
package com.dorbevo.camera.scan.listener;

public interface OnConnectWifiStateChanged {
    void onConnected();
    void onDisconnected(String message);
}
