package com.dorbevo.camera.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.cloud.bean.CloudHelper;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.cloud.util.ClassCodeUtil;
import com.dorbevo.camera.device.bean.AchieveType;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.util.Util;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.device.Device;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Tells the user that the camera has no cloud storage service. A camera of the cloud platform
 * gets the cloud banner that leads on to the order page; a camera of the Dorbevo backend gets a
 * purchase button that opens the order page for it.
 */
public class CloudIntroActivity extends BaseActivity {

    public static void toCloudIntroActivity(Context context, String deviceId) {
        // Uses the same "device_id" key that onCreate reads.
        context.startActivity(new Intent(context, CloudIntroActivity.class).putExtra("device_id", deviceId));
    }

    /**
     * The cloud banner (CloudHelper.getAlertCrouton) of a platform camera without a plan, or near
     * or past its plan's end: a tap opens the order page. A camera with a running plan, or one the
     * platform does not list, gets none.
     */
    public static void showCloudAlert(final Activity activity, String deviceId, AchieveType achieveType) {
        // Only devices in the platform's DeviceCache get a banner. Others return here, and nothing
        // is loaded.
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return;
        }
        // Loaded on the io scheduler and delivered on the main thread, because the banner and the
        // toast touch views.
        CloudHelper.getCloudInfoByDevice(device, achieveType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo deviceCloudInfo) {
                        // Missing cloud info, or an activity that is finishing, gives no banner.
                        // getAlertCrouton may also return null, and then nothing is shown.
                        Crouton banner = deviceCloudInfo == null || activity.isFinishing() ? null
                                : CloudHelper.getAlertCrouton(activity, deviceCloudInfo, device, android.R.id.content, false);
                        if (banner != null) {
                            banner.show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are toasted only while the activity is still alive.
                        if (!activity.isFinishing()) {
                            ToastUtil.showToast(activity, Util.errorMsg(throwable));
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_intro);
        findViewById(R.id.btnCloudIntroOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final String deviceId = getIntent().getStringExtra("device_id");
        final DeviceInfo info = DorbevoDeviceHelper.getDeviceInfoById(deviceId);
        // Only a device with a Dorbevo record gets the purchase button. This is the only place it
        // is made visible.
        if (info != null && info.getDorbevoDevice() != null) {
            View buy = findViewById(R.id.btnCloudIntroBuy);
            buy.setVisibility(View.VISIBLE);
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is opened as an IPCAM service for the Dorbevo device's name.
                    OrderDetailWebViewActivity.startActivityForAddService(CloudIntroActivity.this, deviceId, ServiceType.IPCAM,
                            info.getDorbevoDevice().getName(), ClassCodeUtil.convertClassCode(DeviceType.IPC), false, 0);
                }
            });
        }
        // Runs for every device. A device the platform does not list returns early with no banner.
        showCloudAlert(this, deviceId, AchieveType.SERVER_FIRST);
    }
}
