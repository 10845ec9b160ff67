/*
 * Callbacks for the profile screen, one result each for the portrait, user info, logout and
 * nickname requests.
 */
package com.dorbevo.camera.account.view;

import com.dorbevo.camera.base.view.IBaseActivityView;

public interface IMyProfileView extends IBaseActivityView {

    void notifySetPortraitState(String result);

    void notifyUserInfoState(String name, String photoUrl);

    void notifyLogoutState(String result);

    void notifySetNickNameState(String result);
}
