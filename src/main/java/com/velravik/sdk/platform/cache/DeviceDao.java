/*
 * Wraps the database from DbService with lookups and writes for DbDevice rows keyed by the
 * deviceid column. Writes go through saveOrUpdateDevice, which looks the id up first and then
 * either inserts the whole device or updates three columns. Each DbException is caught and logged,
 * so callers get null, a default value or a silent no-op instead of an exception.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

public class DeviceDao extends DbService {
    private static volatile DeviceDao mInstance;

    public DeviceDao(Context context) {
        super(context);
    }

    /**
     * Built from the SDK context on first use, so Velravik must be set up before this is called.
     */
    public static DeviceDao getInstance() {
        if (mInstance == null) {
            synchronized (DeviceDao.class) {
                if (mInstance == null) {
                    mInstance = new DeviceDao(Velravik.get().getBuilder().getContext());
                }
            }
        }
        return mInstance;
    }

    public void saveOrUpdateDevice(DbDevice device) {
        if (device == null) {
            return;
        }
        // A failed lookup also returns null, so an error here leads to an insert attempt.
        DbDevice tempDevice = findDeviceById(device.getDeviceid());
        if (tempDevice == null) {
            Log.d("DbDevice", "saveOrUpdateDevice save");
            save(device);
        } else {
            Log.d("DbDevice", "saveOrUpdateDevice update");
            // An update writes only likeName, template and euid. Other fields of the passed device
            // are not stored for an existing row.
            update(device);
        }
    }

    public List<DbDevice> findAllDevice() {
        List<DbDevice> findAll = null;
        try {
            // Null when the query throws a DbException.
            findAll = getDb().findAll(DbDevice.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return findAll;
    }

    public DbDevice findDeviceById(String deviceId) {
        DbDevice device = null;
        try {
            Log.d("DbDevice", "findFirst");
            // Gives the first row with this id, or null when none matches or the query fails.
            device = getDb().findFirst(Selector.from(DbDevice.class).where("deviceid", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
            Log.d("DbDevice", e.getLocalizedMessage());
        }
        return device;
    }

    /**
     * Like findDeviceById, but returns a new DbDevice with the given id when none is stored.
     */
    public DbDevice getDeviceById(String deviceId) {
        DbDevice device = null;
        try {
            Log.d("DbDevice", "findFirst");
            device = getDb().findFirst(Selector.from(DbDevice.class).where("deviceid", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
            Log.d("DbDevice", e.getLocalizedMessage());
        }
        // Callers always get a device, but the new one is not saved. It is stored only if later
        // passed to saveOrUpdateDevice.
        if (device == null) {
            Log.d("DbDevice", "device == null");
            device = new DbDevice();
            device.setDeviceid(deviceId);
        } else {
            Log.d("DbDevice", "device != null");
        }
        return device;
    }

    private void save(DbDevice device) {
        try {
            getDb().save(device);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("DBEXCEPTION", e.getMessage());
        }
    }

    private void update(DbDevice dbDevice) {
        try {
            getDb().update(dbDevice, WhereBuilder.b("deviceid", "=", dbDevice.getDeviceid()),
                    "likeName", "template", "euid");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteDevice(String deviceid) {
        try {
            // Removes every row with this id. Finding no match is not an error.
            getDb().delete(DbDevice.class, WhereBuilder.b("deviceid", "=", deviceid));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
