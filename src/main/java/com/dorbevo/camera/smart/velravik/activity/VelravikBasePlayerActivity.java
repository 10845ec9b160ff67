package com.dorbevo.camera.smart.velravik.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.setting.activity.CamInfoActivity;
import com.dorbevo.camera.smart.device.adapter.DorbevoPlayerDevicesAdapter;
import com.dorbevo.camera.smart.player.activity.BasePlayerActivity;
import com.dorbevo.camera.smart.velravik.player.VelravikPlayer;
import com.dorbevo.camera.util.DialogUtils;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.camera.widget.CalenderBean;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Base of the Velravik camera screens; their record days are the phone's days.
 */
public abstract class VelravikBasePlayerActivity extends BasePlayerActivity {

    /**
     * Assigned by the subclass from its layout.
     */
    protected VelravikPlayer player;
    /** The user's other platform cameras, which the title lists to switch to one. */
    private final List<DeviceInfo> mOtherDevices = new ArrayList<>();

    /**
     * Days are counted in the phone's default time zone.
     */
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
        // Nothing is offered when info is null or the camera needs no upgrade.
        FirmwaveInfo newest = info != null && info.isNeedUpgrade() ? info.getNewestFirmwaveInfo() : null;
        // The opt-out is kept per camera, under the user's account.
        final String keyOff = mDeviceId + "_upgrade_tip_off";
        // The answer can arrive after the screen is destroyed, and no dialog is shown then.
        if (isDestroyed() || newest == null || GlobalPrefs.getBoolean(DorbevoApplication.mCtx, mUserAccount, keyOff, false)) {
            return;
        }
        // A missing change log is shown as empty text.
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
                        // The checkbox writes the preference at once; unchecking it turns
                        // reminders back on.
                        GlobalPrefs.putBoolean(DorbevoApplication.mCtx, mUserAccount, keyOff, isChecked);
                    }
                });
    }

    /**
     * Both device lists show the other platform cameras, and the landscape one names the current
     * camera; a tap on one hands its id to the listener, which opens its live video.
     */
    protected void setupDeviceList(String name, RecyclerView list, RecyclerView listLand, TextView currentName,
                                   DorbevoPlayerDevicesAdapter.OnClickLiveDeviceItemListener listener) {
        // Entries are appended and never cleared, so a second call would list every camera twice.
        for (DeviceInfo info : DeviceInfoCache.getInstance().getAllDeviceInfoByPlatform(0)) {
            // Null entries, empty ids and the current camera (compared case-insensitively) are
            // left out.
            if (info != null && !TextUtils.isEmpty(info.getDeviceId()) && !info.getDeviceId().equalsIgnoreCase(mDeviceId)) {
                mOtherDevices.add(info);
            }
        }
        // One adapter feeds both lists, so portrait and landscape show the same cameras.
        DorbevoPlayerDevicesAdapter adapter = new DorbevoPlayerDevicesAdapter(mOtherDevices);
        adapter.setListener(listener);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        listLand.setLayoutManager(new LinearLayoutManager(this));
        listLand.setAdapter(adapter);
        currentName.setText(name);
    }

    /** Shows or hides a device list, as the Dorbevo live screen does; with no other camera there is none. */
    protected void toggleDeviceList(View list) {
        // With no other camera the lists never open, and every toggle does nothing.
        if (mOtherDevices.isEmpty()) {
            return;
        }
        if (list.getVisibility() == View.VISIBLE) {
            DialogUtils.hideWithPositionAnim(list, DialogUtils.ShowFromType.TOP, 500);
        } else {
            DialogUtils.showWithPositionAnim(list, DialogUtils.ShowFromType.TOP, 600);
        }
    }

    /**
     * The device list's clicks: the title (and the portrait list's opener) toggle the portrait list,
     * the landscape camera name its container, the close icon hides that container.
     */
    protected void clickDeviceList(int id, View portraitList, View landContainer) {
        switch (id) {
            case R.id.tvTitle:
            case R.id.viewDeviceList:
                toggleDeviceList(portraitList);
                break;
            case R.id.tvCameraNameLand:
                toggleDeviceList(landContainer);
                break;
            case R.id.ivCloseIcon:
                // The close icon only hides; it never opens the container.
                if (landContainer.getVisibility() == View.VISIBLE) {
                    toggleDeviceList(landContainer);
                }
                break;
            default:
                break;
        }
    }
}
