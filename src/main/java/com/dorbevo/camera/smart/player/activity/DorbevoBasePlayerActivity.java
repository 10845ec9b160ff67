package com.dorbevo.camera.smart.player.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.camera.widget.CalenderBean;
import com.dorbevo.network.base.utils.PrefsUtil;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;

import java.util.List;
import java.util.TimeZone;

/**
 * Base of the Dorbevo camera screens; their record days are UTC days.
 */
public abstract class DorbevoBasePlayerActivity extends BasePlayerActivity {

    /**
     * Record days are built in UTC, whatever the phone's zone.
     */
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    protected DorbevoMediaPlayer player;
    protected String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty string when no token is stored.
        mToken = PrefsUtil.getString(this, PrefsUtil.GLOBAL_PREFS_FILE_NAME, PrefsUtil.KEY_TOKEN, "");
        // the camera flags which of these days hold SD records (the live screen marks them; the
        // playback screen starts from an empty list and keeps only the flagged days)
        mSDCardDataList.addAll(getUtcRecent92Days());
    }

    /**
     * Shows the camera's last saved picture in the player until the stream starts.
     */
    protected void getDevicePreviewFile(String deviceId) {
        // Nothing happens before the player exists or without an id.
        if (player == null || deviceId == null) return;
        Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getPreviewThubSavePath(deviceId));
        // A missing or undecodable preview file leaves the background unchanged.
        if (bitmap != null) {
            player.setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    /**
     * Same rules as recentDays, counted in UTC days.
     */
    protected List<CalenderBean> getUtcRecentDays(int days, int minDays) {
        return recentDays(days, minDays, UTC);
    }

    protected List<CalenderBean> getUtcRecent92Days() {
        return recent92Days(UTC);
    }
}
