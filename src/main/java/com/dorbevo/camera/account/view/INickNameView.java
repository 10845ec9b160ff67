/*
 * Callback with the result of setting the nickname.
 */
package com.dorbevo.camera.account.view;

import com.dorbevo.camera.base.mvp.IBaseView;

public interface INickNameView extends IBaseView {

    void notifySetNickNameState(String result);
}
