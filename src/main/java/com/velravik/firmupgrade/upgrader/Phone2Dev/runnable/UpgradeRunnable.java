/*
 * Sends a firmware file that was downloaded earlier to a device through the SDK upgrade manager
 * and tracks the outcome in the DAO status record. run() needs stored status 2 and a DAO record
 * for the url and md5. It creates a LOCAL Upgrade from that record's file path, registers this
 * object as its progress and failure listener, and starts it. Progress is passed on to an optional
 * outside listener, and once the uploaded bytes reach the total the upgrade is confirmed. Errors,
 * the failure callback, or a confirm result other than 0 or 3001 write status 4.
 */
package com.velravik.firmupgrade.upgrader.Phone2Dev.runnable;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.sdk.device.upgrade.UpgradeManger;
import com.velravik.sdk.utils.LogUtil;

import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 子线程升级
 */
public class UpgradeRunnable implements Runnable,
    OnProgressListener, OnUpgradeFailedListener {
  private static final String TAG = "UpgradeRunnable";

  /**
   * 应用的上下文
   */
  private Context mContext;

  /**
   * 固件版本号
   */
  private String mRomVersion;

  /**
   * 固件下载地址
   */
  private String mUrl;

  /**
   * 固件md5码
   */
  private String mMd5;

  /**
   * 升级设备ID
   */
  private String mDevId;

  /**
   * 设备升级任务创建者
   */
  private UpgradeManger mManger;

  /**
   * 设备升级任务
   */
  private Upgrade mUpgrade;

  /**
   * 固件上传进度监听器
   */
  private OnProgressListener mProgressCallback;

  private CountDownLatch mUploadFileLatch;

  public UpgradeRunnable(Context context, String deviceId,
                         String romVersion, String md5, String url) {
    this.mContext = context;
    this.mDevId = deviceId;
    this.mMd5 = md5;
    this.mUrl = url;
    this.mRomVersion = romVersion;
  }

  /**
   * The callback may be left unset, because onProgress checks it for null before using it.
   */
  public void setOnProgressCallback(OnProgressListener callback) {
    mProgressCallback = callback;
  }

  @Override
  public void run() {
    //当前升级状态不是UPGRADING
    if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != 2) {
      Log.e("CHECKROM", "手机到设备升级 ------升级状态 !=UPGRADING");
      return;
    }
    // With no stored file for this url and md5, the task ends without writing any status.
    FirmwaveFileEntity entity = FirmUpgradeDao.queryFirmwaveFile(mContext, mUrl, mMd5);
    if (null == entity) {
      Log.e("CHECKROM", "手机到设备升级 ------can't find firmwave file");
      return;
    }
    mManger = SdkManager.get()
        .command()
        .upgradeManager();
    // flatMap registers both listeners and stores mUpgrade before start() is called, so progress,
    // failure and error handlers can reach the running upgrade.
    mManger.create(mDevId, mRomVersion, UpgradeType.LOCAL, entity.filePath)
        .flatMap(new Func1<Upgrade, Observable<Upgrade>>() {
          @Override
          public Observable<Upgrade> call(Upgrade upgrade) {
            //保存引用
            upgrade.setOnUpgradeFailedListener(UpgradeRunnable.this);
            upgrade.setOnProgressListener(UpgradeRunnable.this);
            mUpgrade = upgrade;
            return upgrade.start();
          }
        })
        .subscribe(new Subscriber<Upgrade>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // mUpgrade is still null when create itself fails, so destroy is guarded.
            if (mUpgrade != null) {
              mUpgrade.destroy();
            }
            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
            Log.e("CHECKROM", "手机到设备升级 ------传输固件失败" + "  Throwable:" + e.getMessage());
          }

          @Override
          public void onNext(Upgrade upgrade) {
            Log.e("CHECKROM", "手机到设备升级 ------传输固件成功");
          }
        });
  }

  /**
   * 升级进度回调
   *
   * @param uploadedBytes 已上传的文件大小
   * @param totalSize     文件总大小
   */
  @Override
  public void onProgress(long uploadedBytes, long totalSize) {
    if (mProgressCallback != null) {
      mProgressCallback.onProgress(uploadedBytes, totalSize);
    }
    Log.e("CHECKROM", "手机到设备升级 ------手机传输固件至设备 传输进度 正在传输  " + uploadedBytes + "totalSize : " + totalSize);
    // Confirmation is requested once the uploaded bytes reach or pass the total, for example at
    // 4096 of 4096 bytes.
    if (uploadedBytes >= totalSize) {
      if (mUpgrade != null) {
        mUpgrade.confirmUpgrade()
            .subscribe(new Subscriber<Upgrade>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                if (mUpgrade != null) {
                  mUpgrade.destroy();
                }
                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
              }

              @Override
              public void onNext(Upgrade upgrade) {
                // Error numbers 0 and 3001 leave the stored status unchanged and any other value
                // writes status 4; the upgrade is destroyed in both cases.
                if (upgrade.getErrorNo() == 0 || upgrade.getErrorNo() == 3001) {
                  if (mUpgrade != null) {
                    mUpgrade.destroy();
                  }
                } else {
                  FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
                  if (mUpgrade != null) {
                    mUpgrade.destroy();
                  }
                }
              }
            });
      }
      Log.e("CHECKROM", "手机到设备升级 ------手机传输固件至设备 传输进度 完成 " + uploadedBytes + "totalSize : " + totalSize);
    }
  }

  /**
   * 升级失败回调
   */
  @Override
  public void onFailed() {
    // Called by the SDK through the listener registered in run(); it releases the upgrade and
    // writes status 4 with the current time.
    LogUtil.e(TAG, "onFailed callback ");
    if (mUpgrade != null) {
      mUpgrade.destroy();
    }
    FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
  }
}
