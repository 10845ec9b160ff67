/*
 * Declares presenter calls for storage settings: SD card info and formatting, loop recording, and
 * cloud subscription state with unsubscribing.
 */
package com.dorbevo.camera.smart.setting.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IDorbevoStoragePresenter extends IBasePresenter {
    void loadSDCardInfo(String uid);
    void getLoopRecordStatus(String uid);
    void setLoopRecordStatus(String uid, boolean enable);
    void getCloudState(String uid);
    void unsubscribePack(String uid);
    void formatSDCard(String uid);
    /**
     * Format progress is queried between this call and stopQuerySDCardFormatState.
     */
    void startQuerySDCardFormatState(String uid);
    void stopQuerySDCardFormatState();
}
