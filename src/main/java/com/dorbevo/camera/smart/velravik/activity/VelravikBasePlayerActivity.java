package com.dorbevo.camera.smart.velravik.activity;

import android.widget.CompoundButton;

import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.setting.activity.CamInfoActivity;
import com.dorbevo.camera.smart.player.activity.BasePlayerActivity;
import com.dorbevo.camera.smart.velravik.player.VelravikPlayer;
import com.dorbevo.camera.util.DialogUtils;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.camera.widget.CalenderBean;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;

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

    /**
     * Offers a newer firmware of the camera as the Dorbevo live screen does: the dialog opens the
     * camera's info screen, where it is upgraded, unless the user asked not to be reminded.
     */
    protected void offerFirmware(DevFirmwaveInfo info) {
        FirmwaveInfo newest = info != null && info.isNeedUpgrade() ? info.getNewestFirmwaveInfo() : null;
        final String keyOff = mDeviceId + "_upgrade_tip_off";
        if (isDestroyed() || newest == null || GlobalPrefs.getBoolean(DorbevoApplication.mCtx, mUserAccount, keyOff, false)) {
            return;
        }
        DialogUtils.showUpdatesDialog(this, newest.getRomVersion(), newest.getRomChangeLog() == null ? "" : newest.getRomChangeLog(),
                new DialogUtils.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        CamInfoActivity.toCamInfoActivity(VelravikBasePlayerActivity.this, mDeviceId, 1, 0);
                    }

                    @Override
                    public void onClickLeft() {
                    }
                }, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        GlobalPrefs.putBoolean(DorbevoApplication.mCtx, mUserAccount, keyOff, isChecked);
                    }
                });
    }
}
