/*
 * Callbacks for the sign-in screen: the sign-in and camera loading results, the country code and
 * its flag, the illegal-input notice, and the stored account history.
 */
package com.dorbevo.camera.account.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.dorbevo.camera.base.view.IBaseActivityView;
import com.dorbevo.camera.smart.db.entity.UserInfoEntity;

import java.util.List;

public interface ISignInView extends IBaseActivityView {

    void notifySignInResult(String result);

    void notifyLoadAllCameraResult(String result);

    void notifyCurrentCountryCode(CountryCode countryCode);

    void hideIllegalView();

    void showCountryFlag();

    void hideCountryFlag();

    void onLoadAccountHistorySuccess(List<UserInfoEntity> userInfoEntities);
}
