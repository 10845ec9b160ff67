/*
 * Callback that hands the country selection screen the fetched country list.
 */
package com.dorbevo.camera.account.view;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.dorbevo.camera.base.mvp.IBaseView;

public interface ISelectCountryView extends IBaseView {

    void showCountryList(CountryCodeResult countryCodeResult);
}
