/*
 * Declares device-sharing actions: share a device with a user id, delete a share by its numeric
 * id, page through shared users, and check a user.
 */
package com.dorbevo.camera.smart.device.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

import java.util.List;

public interface IDorbevoShareDevicePresenter extends IBasePresenter {

    void shareDevice(String uid, String deviceId);

    void deleteDeviceShared(int id);

    void getDeviceSharedUserList(String deviceId, int page, int size);

    void checkUser(String uid, String deviceId, String head, List<String> userIdList);
}
