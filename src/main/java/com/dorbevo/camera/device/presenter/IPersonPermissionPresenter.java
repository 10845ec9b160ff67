/*
 * One-operation contract, implemented by PersonPermissionPresenterImpl, which removes a sharer by
 * id.
 */
package com.dorbevo.camera.device.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IPersonPermissionPresenter extends IBasePresenter
{
    void deleteDeviceShared(String sharerId);
}
