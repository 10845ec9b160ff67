/*
 * Downloads a firmware file over HTTP to a local path and keeps the device's upgrade status record
 * in FirmUpgradeDao in step with each outcome. run() goes on only when the stored status is 1,
 * then writes status 2 with a timestamp. It skips the download when a stored record for the same
 * url and md5 points to a file that FirmUtil accepts. Otherwise it removes the old file, creates
 * the folder and streams the body to disk, then checks length and md5. Success records the file in
 * the DAO, while a failed download or check writes status 4.
 */
package com.velravik.firmupgrade.upgrader.Phone2Dev.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.firmupgrade.util.FirmUtil;
import com.velravik.sdk.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 子线程下载
 */
public class DownloadRunnable implements Runnable {
  /**
   * 应用的上下文
   */
  private Context mContext;

  /**
   * 固件下载地址
   */
  private String mUrl;

  /**
   * 固件md5码
   */
  private String mMd5;

  /**
   * 固件存储文件夹
   */
  private String mFileDir;

  /**
   * 固件完整路径
   */
  private String mFilePath;

  /**
   * 固件名称
   */
  private String mFileName;

  /**
   * 升级设备ID
   */
  private String mDevId;

  public DownloadRunnable(Context context, String devId, String url, String md5, String fileName) {
    this.mUrl = url;
    this.mMd5 = md5;
    this.mContext = context;
    this.mDevId = devId;
    this.mFileName = fileName;

    // Both paths come from FirmUtil once, at construction; mFilePath is the file that
    // downloadError deletes and that a successful download records.
    this.mFileDir = FirmUtil.generateFirmFileDir();
    this.mFilePath = FirmUtil.generateFirmFilePath(mFileName);
    LogUtil.d("dwj", "DownloadRunnable: mUrl = " + mUrl + "; md5 = " + md5 + "; filePath = " + mFilePath);
  }

  @Override
  public void run() {
    // The status is read again from the DAO on each call, so any stored value other than 1 ends
    // the task with nothing written.
    if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != 1) return;

    // When 2 is already stored, the earlier upgrade time is kept; otherwise the current time is
    // written as the start time.
    if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != 2) {
      FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 2, System.currentTimeMillis());
    } else {
      FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 2,
          FirmUpgradeDao.getDevUpgradeTime(mContext, mDevId));
    }

    // An empty url or md5 writes status 4 without touching any file.
    if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mMd5)) {
      // A stored file that still passes FirmUtil's check ends the task here, leaving the status 2
      // written above.
      if (checkFile(mUrl, mMd5)) return;
      prepareFiles(mFilePath, mFileDir);
      download(mFilePath, mUrl, mMd5);
    } else {
      FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
    }
  }

  /**
   * 删除原文件，创建文件夹
   *
   * @param filePath 文件路径
   * @param fileDir  文件夹位置
   */
  private void prepareFiles(String filePath, String fileDir) {
    File file = new File(filePath);
    if (file.exists()) file.delete();
    File dir = new File(fileDir);
    if (!file.exists()) dir.mkdirs();
  }

  /**
   * 删除文件
   *
   * @param filePath 文件路径
   */
  private void deleteFile(String filePath) {
    File file = new File(filePath);
    if (file.exists()) file.delete();
  }

  /**
   * 校验文件
   */
  private boolean checkFile(String url, String md5) {
    // The record is looked up by both url and md5, so a missing record or a null path counts as
    // not cached and leads to a fresh download.
    FirmwaveFileEntity entity = FirmUpgradeDao.queryFirmwaveFile(mContext, url, md5);
    if (entity != null && entity.filePath != null) {
      return FirmUtil.checkFileIfExistAndCorrect(entity.filePath, md5);
    } else {
      return false;
    }
  }

  private void download(String filePath, String fileUrl, String md5) {
    HttpURLConnection connection = null;
    InputStream in = null;
    OutputStream out = null;
    try {
      // The output stream is opened before connecting, so a folder that could not be created
      // surfaces as FileNotFoundException and reaches downloadError.
      out = new FileOutputStream(filePath);
      URL url = new URL(fileUrl);
      connection = (HttpURLConnection) url.openConnection();
      connection.connect();
      if (connection.getResponseCode() != 200) {
        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
        return;
      }
      LogUtil.d("dwj", "startDownloading");

      // 当前需要下载的字节数
      int pNeedCount = connection.getContentLength();

      // 当前已经下载的字节数
      int pCount = 0;

      in = connection.getInputStream();
      // 每次下载1024b(1k)byte
      byte[] pBuff = new byte[1024];
      // 当前代码读取的字节数
      int pRead = 0;

      // The body is copied in chunks of up to 1024 bytes, and pCount keeps the total for the
      // length check; for example, reads of 1024, 1024 and 452 add up to 2500.
      while ((pRead = in.read(pBuff)) != -1) {
        out.write(pBuff, 0, pRead);
        pCount += pRead;
      }
      LogUtil.d("dwj", "downloading success");
      // A length mismatch deletes the partial file and marks status 4;
      // getContentLength returns -1 when the length is unknown, so such a download goes on to the md5 check.
      if (pNeedCount >= 0 && pCount != pNeedCount) {
        downloadError();
        return;
      }
      // The md5 is computed over the file just written; a missing file or a wrong digest deletes
      // it and writes status 4.
      if (!FirmUtil.checkIfExist(filePath) || !FirmUtil.checkFileMd5(filePath, md5)) {
        deleteFile(filePath);
        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
        return;
      } else {
        // Storing url, md5, name and path lets a later checkFile call with the same url and md5
        // find this file and skip the download.
        FirmUpgradeDao.updateFirmFile(mContext, mUrl, mMd5, mFileName, mFilePath);
        if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != 2) {
          FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 2, System.currentTimeMillis());
        } else {
          FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 2, FirmUpgradeDao.getDevUpgradeTime(mContext, mDevId));
        }
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      downloadError();
    } catch (MalformedURLException e) {
      e.printStackTrace();
      downloadError();
    } catch (IOException e) {
      e.printStackTrace();
      downloadError();

    } finally {
      // The connection and both streams are released on every path, including the early return on
      // a non-200 response; close errors are only printed.
      if (connection != null) connection.disconnect();
      if (in != null) try {
        in.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (out != null) try {
        out.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 下载错误
   */
  private void downloadError() {
    // Shared failure path for a length mismatch and for every caught exception: the file at
    // mFilePath is removed and status 4 is written with the current time.
    deleteFile(mFilePath);
    FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
  }
}
