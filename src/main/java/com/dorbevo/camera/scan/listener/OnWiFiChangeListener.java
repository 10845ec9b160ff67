/*
 * Callback contract receiving each rebuilt or updated access point list.
 */
package com.dorbevo.camera.scan.listener;

import com.dorbevo.camera.bean.WifiAccessPoint;

import java.util.ArrayList;

public interface OnWiFiChangeListener {
    void onChanged(ArrayList<WifiAccessPoint> accessPoints);
}
