/*
 * Lets a presenter show and hide a screen's loading dialog.
 */
package com.dorbevo.camera.base.view;

import com.dorbevo.camera.base.mvp.IBaseView;

public interface IBaseActivityView extends IBaseView {
    void showLoadingDialog();

    void hideLoadingDialog();
}
