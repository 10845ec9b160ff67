package com.dorbevo.camera.smart.setting.activity;

import android.widget.CompoundButton;

import com.dorbevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorbevo.camera.setting.SettingScreens.*;

/** The live screen's settings: flip and definition go to the camera and are read back. */
@RunWith(RobolectricTestRunner.class)
public class DorbevoDeviceSettingActivityTest {

    @Test
    public void flipAndDefinitionAreReadBackOnReopening() {
        DorbevoDeviceSettingActivity.toDorbevoDeviceSettingActivity(deviceList(), CAMERA, 0, false);
        DorbevoDeviceSettingActivity settings = next(DorbevoDeviceSettingActivity.class);
        ((CompoundButton) settings.findViewById(R.id.settingFlip)).setChecked(true);
        ((CompoundButton) settings.findViewById(R.id.settingHd)).setChecked(true);

        final DorbevoDeviceSettingActivity reopened = open(DorbevoDeviceSettingActivity.class, settings.getIntent());
        await(() -> ((CompoundButton) reopened.findViewById(R.id.settingFlip)).isChecked()
                && ((CompoundButton) reopened.findViewById(R.id.settingHd)).isChecked());
    }
}
