/*
 * Provides smart-lock operations on the device in mDevice: switching the lock, reading its state
 * and reading its product config. Each public method first checks isInstalled() and otherwise
 * returns an Observable that fails with NotInstalledDeviceException. Responses are mapped into
 * result objects. The device's LockExtendData entry in DeviceCache is then updated with the lock
 * state or lock type.
 */
package com.velravik.sdk.iotdevice.func.smartlock;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.smartlock.entity.SmartLockConfig;
import com.velravik.sdk.iotdevice.func.smartlock.result.ControlLockSwitchResult;
import com.velravik.sdk.iotdevice.func.smartlock.result.ObtainLockStateResult;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.LockAction;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LockExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 智能门锁设备具有的所有功能
 */
public class SmartLockFunc extends BaseFunc {

  public SmartLockFunc() {
    super(ProductType.SMART_LOCK);
  }

  /**
   * 控制智能门锁开关，成功后更新缓存中的门锁状态
   */
  public Observable<ControlLockSwitchResult> controlLockSwitch(int iDeviceType, final LockAction lockAction,String strPWD) {
    if (isInstalled()) {

      // The lock action code is sent as the only long argument and the password as the only string
      // argument; no double arguments are sent.
      ArrayList<Long> longArgs = new ArrayList<>();
      longArgs.add((long)lockAction.getAction());

      ArrayList<String> stringArgs = new ArrayList<>();
      stringArgs.add(strPWD);

      ArrayList<Double> doubleArgs = new ArrayList<>();

      // The command is addressed by the hub device id plus the sub-device id, unlike
      // obtainLockState, which uses the device id alone.
      return Velravik.get().getIotDeviceService().iotRunCmd(iDeviceType, mDevice.getHubDeviceId(),
          SupportControlCmd.CONTROL_LOCK_SWITCH.getCmd(), mDevice.getSubDeviceId(),
          longArgs, doubleArgs, stringArgs, null)
          .map(new Func1<IotRunCmdResult, ControlLockSwitchResult>() {
            @Override
            public ControlLockSwitchResult call(IotRunCmdResult runCmdResult) {
              ControlLockSwitchResult lockSwitchState = new ControlLockSwitchResult(runCmdResult);
              lockSwitchState.handle();
              // The cached state comes from the requested action, not from the response: LOCK
              // writes CLOSE and any other action writes OPEN.
              setCacheLockStatus(lockAction);
              return lockSwitchState;
            }
          });
    }

    return Observable.error(new NotInstalledDeviceException());
  }

  /**
   * 获取智能门锁状态
   *
   */
  public Observable<ObtainLockStateResult> obtainLockState(int iDeviceType) {
    if (isInstalled()) {
      return Velravik.get().getIotDeviceService()
          .getDeviceReportData(iDeviceType, mDevice.getDeviceId(),
              SupportControlCmd.OBTAIN_LOCK_STATE.getCmd())
          .map(new Func1<GetDeviceReportDataResult, ObtainLockStateResult>() {
            @Override
            public ObtainLockStateResult call(GetDeviceReportDataResult reportDataResult) {
              ObtainLockStateResult ress = new ObtainLockStateResult(reportDataResult);
              ress.handle();
              // Copies the state parsed from the report into the cached device, so later cache
              // reads see it.
              setCacheLockStatus(ress.getLockState());
              return ress;
            }
          });
    }
    return Observable.error(new NotInstalledDeviceException());
  }

  public Observable<SmartLockConfig> getSmartLockConfig() {
    if (isInstalled()) {
      // The locally held config string is tried first; parseProductConfig returns null only when
      // that string is null or empty, and only then is the config fetched from the service.
      SmartLockConfig config = parseProductConfig(mDevice.getProductConfig());
      if (config == null) {
        return getProductConfig().flatMap(new Func1<GetDeviceCmdResult,
            Observable<SmartLockConfig>>() {
          @Override
          public Observable<SmartLockConfig> call(GetDeviceCmdResult result) {
            // The fetched result is looked up by this device's id, and the parsed config sets the
            // cached lock type before it is emitted.
            SmartLockConfig config = parseProductConfig(
                result.getDeviceCmdInfos().get(mDevice.getDeviceId()).getProductConfig());
            setDeviceCacheConfig(config);
            return Observable.just(config);
          }
        });
      } else {
        // A config parsed from the local string is emitted as is, without updating the cached lock
        // type.
        return Observable.just(config);
      }
    }
    return Observable.error(new NotInstalledDeviceException());
  }

  private Device setDeviceCacheConfig(SmartLockConfig config) {
    Device device = getCachedDevice();
    DeviceExtendData data = device.getExtendData();
    // A device with no extend data gets a new LockExtendData; extend data of another type is kept,
    // and no lock type is set on it.
    if (data == null) {
      data = new LockExtendData();
    }
    if (data instanceof LockExtendData) {
      // When config is null or has no hw_feature values, the existing lock type is left unchanged.
      if (config != null && config.hw_feature != null && !config.hw_feature.isEmpty()) {
        // The first hw_feature value 0x01 marks a password lock; any other value marks a lock
        // without a password.
        if (config.hw_feature.get(0) == 0x01) {
          ((LockExtendData) data).setSmartLockType(SmartLockType.PWD_LOCK);
        } else {
          ((LockExtendData) data).setSmartLockType(SmartLockType.NOPWD_LOCK);
        }
      }
    }
    device.setExtendData(data);
    return device;
  }

  private Observable<GetDeviceCmdResult> getProductConfig() {
    List<String> deviceIds = new ArrayList<>();
    deviceIds.add(mDevice.getDeviceId());
    return Velravik.get().getIotDeviceService().getDeviceCmd(666, deviceIds);
  }

  /**
   * Writes a lock state into the cached device's extend data; nothing happens when the device is
   * not in the cache.
   */
  private void setCacheLockStatus(LockState lockState) {
    Device device = getCachedDevice();
    if (device != null) {
      LockExtendData lockData = getDeviceExtendData(device);
      lockData.setLockState(lockState);
      // Setting the extend data back is needed because getDeviceExtendData may return a new object
      // that is not yet attached to the device.
      device.setExtendData(lockData);
    }
  }

  private void setCacheLockStatus(LockAction lockAction) {
    Device device = getCachedDevice();
    if (device != null) {
      LockExtendData lockData = getDeviceExtendData(device);

      if (lockAction == LockAction.LOCK) {
        lockData.setLockState(LockState.CLOSE);
      } else {
        lockData.setLockState(LockState.OPEN);
      }

      device.setExtendData(lockData);
    }
  }

  /**
   * Returns the device's existing LockExtendData, or a new empty one when the extend data is null
   * or of another type; the caller must attach a new object itself.
   */
  private LockExtendData getDeviceExtendData(Device device) {
    DeviceExtendData data = device.getExtendData();
    if (data == null || !(data instanceof LockExtendData)) {
      data = new LockExtendData();
    }
    LockExtendData lockData = (LockExtendData) data;
    return lockData;
  }

  private Device getCachedDevice() {
    return DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
  }

  /**
   * Reads the "hw_feature" array under key "60619" into lockConfig.hw_feature, so
   * {"60619":{"hw_feature":[1]}} gives [1]. Null or empty input returns null.
   */
  private static SmartLockConfig parseProductConfig(String config) {
    if (TextUtils.isEmpty(config)) {
      return null;
    }
    SmartLockConfig lockConfig = new SmartLockConfig();
    try {
      JSONObject json = new JSONObject(config);
      // A missing "60619" key throws JSONException, which this catch handles.
      JSONObject cameraConfig = json.getJSONObject(String.valueOf(60619));
      lockConfig.hw_feature = new ArrayList<>();
      JSONArray array = cameraConfig.getJSONArray("hw_feature");
      for (int i = 0; i < array.length(); i++) {
        Integer feature = (Integer) array.get(i);
        lockConfig.hw_feature.add(feature);
      }
      return lockConfig;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return lockConfig;
  }
}
