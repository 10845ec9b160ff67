/*
 * Declares setting the account nickname, implemented by NickNamePresenterImpl.
 */
package com.dorbevo.camera.account.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface INickNamePresenter extends IBasePresenter {

    void setNickName(String nickName);
}
