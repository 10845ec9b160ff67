/*
 * Turns a Week constant into a day name. A switch picks a string resource id, and the object
 * returned by DorbevoApplication.get() resolves that id.
 */
package com.dorbevo.camera.setting.util;

import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.protocol.bean.Week;

public class Util {
    public static String formatWeek(Week week) {
        int id;
        switch (week) {
            case Sun:
                id = R.string.sunday;
                break;
            case Mon:
                id = R.string.monday;
                break;
            case Tues:
                id = R.string.tuesday;
                break;
            case Wed:
                id = R.string.wednesday;
                break;
            case Thur:
                id = R.string.thursday;
                break;
            case Fri:
                id = R.string.friday;
                break;
            case Sat:
                id = R.string.saturday;
                break;
            // Any Week constant other than the seven listed gets the unknown string, so id is
            // always assigned. A null week still throws NullPointerException at the switch.
            default:
                id = R.string.unknown;
                break;
        }
        return DorbevoApplication.get().getString(id);
    }
}
