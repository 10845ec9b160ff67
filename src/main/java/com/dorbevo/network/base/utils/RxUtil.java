package com.dorbevo.network.base.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {
    /**
     * Runs the request on the io scheduler and delivers its results on the main thread.
     */
    public static <T> Observable<T> wrapperObservable(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
