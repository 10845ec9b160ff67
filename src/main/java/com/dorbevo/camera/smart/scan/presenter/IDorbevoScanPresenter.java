/*
 * Presenter contract for scanning: countdown control, loading recently bound devices with an
 * optional refresh, and starting or stopping a scan.
 */
package com.dorbevo.camera.smart.scan.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IDorbevoScanPresenter extends IBasePresenter {
    void startCountDown();
    void stopCountDown();
    void loadRecentBindDevice(boolean needRefresh);
    void startScanDevice();
    void stopScanDevice();
}
