/*
 * Contract for fetching the platform's country code list and, for the current country, its login
 * phone codes.
 */
package com.dorbevo.camera.account.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.client.GetLoginPhoneCodesResult;

import rx.Observable;

public interface IObtainCountryCodeModel extends IBaseModel {
    Observable<CountryCodeResult> obtainCountryCodeList();

    Observable<GetLoginPhoneCodesResult> obtainCurrentCountry();
}
