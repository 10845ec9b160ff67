/*
 * Activity-level view contract for adding a shared user; it declares no extra members.
 */
package com.dorbevo.camera.device.view;

import com.dorbevo.camera.base.view.IBaseActivityView;

public interface IAddSharedUserView extends IBaseActivityView {
}
