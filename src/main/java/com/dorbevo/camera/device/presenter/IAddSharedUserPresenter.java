/*
 * Adds nothing to IBasePresenter; AddSharedUserPresenterImpl implements it.
 */
package com.dorbevo.camera.device.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IAddSharedUserPresenter extends IBasePresenter
{
}
