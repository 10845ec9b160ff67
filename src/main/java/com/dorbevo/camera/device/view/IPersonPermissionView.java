/*
 * Single callback reporting the result of deleting a share, as a string.
 */
package com.dorbevo.camera.device.view;

import com.dorbevo.camera.base.mvp.IBaseView;

public interface IPersonPermissionView extends IBaseView {
    void notifyDeleteSharedResult(String value);
}
