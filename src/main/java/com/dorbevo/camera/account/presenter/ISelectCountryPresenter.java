/*
 * Declares loading the country list, implemented by SelectCountryPrensenterImpl.
 */
package com.dorbevo.camera.account.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface ISelectCountryPresenter extends IBasePresenter {

    void obtainCountryList();
}
