/*
 * Declares setting the account portrait from a path.
 */
package com.dorbevo.camera.account.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface ISetPortraitPresenter extends IBasePresenter {

    void setPortrait(String path);
}
