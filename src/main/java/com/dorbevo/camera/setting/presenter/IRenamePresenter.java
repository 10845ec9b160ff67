/*
 * Presenter contract for reading a camera's alias and renaming it.
 */
package com.dorbevo.camera.setting.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IRenamePresenter extends IBasePresenter {
    void getCameraAlias(String deviceId);
    void rename(String deviceId, String alias);
}
