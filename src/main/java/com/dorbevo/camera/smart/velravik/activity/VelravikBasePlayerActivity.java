package com.dorbevo.camera.smart.velravik.activity;

import com.dorbevo.camera.smart.player.activity.BasePlayerActivity;
import com.dorbevo.camera.smart.velravik.player.VelravikPlayer;
import com.dorbevo.camera.widget.CalenderBean;

import java.util.List;
import java.util.TimeZone;

/**
 * Base of the Velravik camera screens; their record days are the phone's days.
 */
public abstract class VelravikBasePlayerActivity extends BasePlayerActivity {

    protected VelravikPlayer player;

    protected List<CalenderBean> getRecentDays(int days, int minDays) {
        return recentDays(days, minDays, TimeZone.getDefault());
    }

    protected List<CalenderBean> getRecent92Days() {
        return recent92Days(TimeZone.getDefault());
    }
}
