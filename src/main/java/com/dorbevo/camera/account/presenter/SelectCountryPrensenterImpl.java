/*
 * Loads the country code list on the io scheduler and hands the whole CountryCodeResult to the
 * view on the main thread.
 */
package com.dorbevo.camera.account.presenter;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.dorbevo.camera.account.model.IObtainCountryCodeModel;
import com.dorbevo.camera.account.model.ObtainCountryCodeModelImpl;
import com.dorbevo.camera.account.view.ISelectCountryView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectCountryPrensenterImpl implements ISelectCountryPresenter {

    private ISelectCountryView selectCountryView;
    private IObtainCountryCodeModel obtainCountryCodeModel;

    public SelectCountryPrensenterImpl(ISelectCountryView view) {
        selectCountryView = view;
        obtainCountryCodeModel = new ObtainCountryCodeModelImpl();
    }

    @Override
    public void obtainCountryList() {
        // Each call starts a new request, and nothing is cached here, so calling obtainCountryList
        // twice fetches and shows the list twice.
        obtainCountryCodeModel.obtainCountryCodeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult countryCodeResult) {
                        if (selectCountryView != null) {
                            selectCountryView.showCountryList(countryCodeResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are dropped: the view is not told and keeps any list it already
                    // had.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
