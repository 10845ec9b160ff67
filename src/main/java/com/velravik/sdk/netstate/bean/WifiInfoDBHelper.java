/*
 * Stores and reads Wi-Fi credentials as WifiBean rows matched by SSID; every method catches
 * DbException, prints it, and then returns null or does nothing.
 */
package com.velravik.sdk.netstate.bean;

import android.content.Context;

import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

/**
 * Passwords and network ids of joined Wi-Fi networks, one row per SSID.
 */
public class WifiInfoDBHelper extends DbService {

    public WifiInfoDBHelper(Context context) {
        super(context);
    }

    /**
     * Runs the full lookup through check, so a query error reads as not present.
     */
    public boolean isExist(String ssid) {
        return check(ssid) != null;
    }

    public WifiBean check(String ssid) {
        try {
            return getDb().findFirst(Selector.from(WifiBean.class).where("ssid", "=", ssid));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves without looking for an existing row, so nothing here stops a second row for the same
     * SSID; isExist lets a caller choose update instead.
     */
    public void add(String ssid, String password, int netId) {
        try {
            getDb().save(new WifiBean(ssid, password, netId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void update(String ssid, String password) {
        // The -1 netId is filler: only the password column is named for the update, so the stored
        // netId is kept.
        update(new WifiBean(ssid, password, -1), ssid, "password");
    }

    public void update(String ssid, int netId) {
        update(new WifiBean(ssid, null, netId), ssid, "netId");
    }

    private void update(WifiBean bean, String ssid, String column) {
        try {
            getDb().update(bean, WhereBuilder.b("ssid", "=", ssid), column);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the query fails.
     */
    public List<WifiBean> getWifiInfoList() {
        try {
            return getDb().findAll(WifiBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }
}
