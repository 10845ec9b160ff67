/*
 * Callback with the result of uploading the portrait.
 */
package com.dorbevo.camera.account.view;

import com.dorbevo.camera.base.view.IBaseActivityView;

public interface ISetPortraitView extends IBaseActivityView {

    void notifySetPortraitState(String result);
}
