/*
 * Callbacks a view implements to receive push-status reads and writes, cache-size reads and
 * cache-clearing results, each failure carried as a message string.
 */
package com.dorbevo.camera.message.view;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.dorbevo.camera.base.mvp.IBaseView;

public interface IAppSettingView extends IBaseView {
    void onGetPushStatus(PushStatus pushStatus);
    void onGetPushStatusError(String errorMsg);
    void onSetPushStatus(String errorMsg);
    void notifyGetCacheSuccess(String currentCache);
    void notifyClearCacheResult(String errorMsg);
    void notifyGetCacheFailed(String errorMsg);
}
