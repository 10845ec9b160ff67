/*
 * Callbacks for a rename screen: the current alias, a rename result message, and loading dialog
 * control.
 */
package com.dorbevo.camera.setting.view;

import com.dorbevo.camera.base.mvp.IBaseView;

public interface IRenameView extends IBaseView {
    void onShowAlias(String alias);

    void onRenameResult(String errorMsg);

    void showLoadingDialog();

    void hideLoadingDialog();
}
