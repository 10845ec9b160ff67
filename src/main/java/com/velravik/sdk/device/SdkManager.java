/*
 * Provides a process-wide singleton that loads the native library, owns one DeviceManager, builds
 * the command and callback objects on top of it, and forwards configuration calls to native
 * methods. openSdk must return 0 before command() or cbDispatcher() are called; otherwise those
 * two throw UnsupportedOperationException. The instance is created on the first get() through the
 * INNER holder class.
 */
package com.velravik.sdk.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.device.util.LogTool;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkManager {

  private static final String CACHE_DIR = "SDK_CACHE";

  static {
    // The library is loaded when the class initialises, before any native method can be called
    // from here.
    System.loadLibrary("velravik_sdk_device");
  }

  private final DeviceManager mDeviceManager;

  private final CallbackDispatcher mCallbackDispatcher;

  private AtomicBoolean isSdkOpened;

  private Command command;

  private Context context;

  /**
   * A single flag turns on command logging, data logging and native debugging together.
   */
  public static void debug(boolean on, boolean hd) {
    LogTool.setDebugCmd(on);
    LogTool.setDebugData(on);
    DeviceManager.nativeDebug(on);
  }

  public static void registerDebugCallback(OnDebugListener debugListener) {
    DeviceManager.nativeRegisterDebugListener(debugListener);
  }

  private SdkManager() {
    mDeviceManager = new DeviceManager();
    mCallbackDispatcher = new CallbackDispatcher(mDeviceManager);
    command = new CommandImpl(mDeviceManager);
    isSdkOpened = new AtomicBoolean(false);
  }

  public static SdkManager get() {
    return INNER.INSTANCE;
  }

  public Command command() {
    if (isSdkOpened.get() == false) {
      throw new UnsupportedOperationException("sdk wasn't opened or opened failed! be sure to open it before you call command");
    }
    return command;
  }

  public CallbackDispatcher cbDispatcher() {
    if (isSdkOpened.get() == false) {
      throw new UnsupportedOperationException("sdk wasn't opened or opened failed! be sure to open it before you call command");
    }
    return mCallbackDispatcher;
  }

  public int openSdk(Context context) {
    File cacheFolder = context.getFilesDir();
    // The native layer receives the path of an SDK_CACHE folder under the app's private files
    // directory, created if it is absent.
    File file = new File(cacheFolder, CACHE_DIR);
    if (!file.exists()) {
      file.mkdir();
    }
    int initErrNo = mDeviceManager.native_init(file.getPath());
    // Only a 0 return marks the SDK as opened; any other code leaves command() and cbDispatcher()
    // throwing.
    isSdkOpened.set(initErrNo == 0);
    return initErrNo;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public int closeSdk() {
    int closeErrNo = mDeviceManager.native_deinit();
    isSdkOpened.set(closeErrNo == 0);
    return closeErrNo;
  }

  public String sdkVersion() {
    return mDeviceManager.native_libVersion();
  }

  public int setMode(RunningMode mode) {
    return mDeviceManager.native_setMode(mode.val);
  }

  public void setEnStatus(boolean enStatus) {
    mDeviceManager.native_setEnStatus(enStatus);
  }

  public int setUser(String userId, String nickname, String userToken, AuthType authType) {
    mSdkUser = new SdkUser(userId, nickname);
    mDeviceManager.native_setSakSsk("", "");
    mDeviceManager.native_setDdpSuite(Integer.valueOf("1"));
    return mDeviceManager.native_setUserInfo(userId, nickname, userToken, authType.getValue());
  }

  public static final String MOBILE_DEAULT_BSSID = "00:00:00:00:00:00";

  public int setWifiBSSID(String mac) {
    return mDeviceManager.native_setWifiBssid(cast(mac));
  }

  private byte[] cast(String mac) {
    byte[] macArray = new byte[6];
    if (TextUtils.isEmpty(mac)) return macArray;
    String[] macArr = mac.split(":");
    for (int i = 0; i < macArray.length; i++) {
      // Each colon-separated field is parsed as hex and cut to its low byte. For example,
      // "aa:bb:cc:dd:ee:ff" gives 0xAA, which is -86 as a Java byte, followed by 0xBB and so on. A
      // null or empty string returns six zero bytes. Fewer than six fields throws
      // ArrayIndexOutOfBoundsException.
      Integer hexInt = Integer.decode("0x" + macArr[i]);
      byte b = (byte) (hexInt & 0xff);
      macArray[i] = b;
    }
    return macArray;
  }

  public int setServerIP(String mainIp, String standbyIp) {
    // Both addresses are required: if either is null or empty, the native call is skipped and -1
    // is returned.
    if (TextUtils.isEmpty(mainIp) || TextUtils.isEmpty(standbyIp)) {
      return -1;
    }
    Log.i("server ip:", mainIp + " \n" + standbyIp);
    return mDeviceManager.native_setServerIp(mainIp, standbyIp);
  }

  public void tryToUpdateConnInfo() {
    mDeviceManager.native_trigupDateConn(0);
  }

  /**
   * 运行模式
   * ONLINE-->联网模式 LOCAL-->局域网全模式
   */
  public enum RunningMode {
    /**
     * val is the integer passed to native_setMode: ONLINE sends 0 and LOCAL sends 1.
     */
    ONLINE(0), LOCAL(1);
      private final int val;

    RunningMode(int val) {
      this.val = val;
    }
  }

  private SdkUser mSdkUser;

  static class SdkUser {
    String userId;
    String userName;

    public SdkUser(String userId, String userName) {
      this.userId = userId;
      this.userName = userName;
    }
  }

  private static class INNER {
    /**
     * Created when INNER is first loaded, which happens on the first get() call. Class
     * initialisation guarantees this runs only once.
     */
    static SdkManager INSTANCE = new SdkManager();
  }
}
