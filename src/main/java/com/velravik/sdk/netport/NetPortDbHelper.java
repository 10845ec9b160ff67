/*
 * Stores port probe outcomes as NetPortBean rows holding an SSID, a port and a result flag through
 * the DbService database. addPort first looks for an identical row, so each combination is saved
 * once, and removePort deletes rows matching all three fields. Database errors are printed and
 * swallowed: writes are skipped, checkPortExistence reports false and getPorts returns what it
 * gathered.
 */
package com.velravik.sdk.netport;

import android.content.Context;

import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.DbModelSelector;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.database.xutils.table.DbModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NetPortDbHelper extends DbService {
    public NetPortDbHelper(Context context) {
        super(context);
    }

    public void addPort(String ssid, int port, boolean usable) {
        // If the lookup itself fails it reports false, and a save is still attempted.
        if (checkPortExistence(ssid, port, usable)) return;
        NetPortBean bean = new NetPortBean();
        bean.setSsid(ssid);
        bean.setPort(port);
        bean.setResult(usable);
        try {
            getDb().save(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void removePort(String ssid, int port, boolean usable) {
        try {
            WhereBuilder where = WhereBuilder.b().expr("ssid", "=", ssid)
                    .and("port", "=", port).and("result", "=", usable);
            getDb().delete(NetPortBean.class, where);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public boolean checkPortExistence(String ssid, int port, boolean usable) {
        try {
            NetPortBean bean = getDb().findFirst(Selector.from(NetPortBean.class)
                    .where("ssid", "=", ssid)
                    .and("port", "=", port)
                    .and("result", "=", usable));
            return bean != null;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Selects only the port column for the SSID and flag. Returns null when the query gives no
     * list, an empty list when there are no rows, and after a database error the list as it stood
     * then.
     */
    public List<Integer> getPorts(String ssid, boolean usable) {
        List<Integer> ports = null;
        try {
            // The list is created before the query, so a failing query returns an empty list
            // rather than null.
            ports = new ArrayList<>();
            List<DbModel> modelPorts = getDb().findDbModelAll(DbModelSelector.from(NetPortBean.class)
                    .select("port")
                    .where("ssid", "=", ssid)
                    .and("result", "=", usable));
            if (modelPorts == null) return null;
            Iterator<DbModel> iterator = modelPorts.iterator();
            while (iterator.hasNext()) {
                DbModel cur = iterator.next();
                ports.add(cur.getInt("port"));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return ports;

    }
}
