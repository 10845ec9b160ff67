/*
 * Presenter contract for starting and stopping a device search and a timer given in seconds.
 */
package com.dorbevo.camera.scan.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IScanDevPresenter extends IBasePresenter {
    void startSearchDevice();

    void stopSearchDevice();

    void startTimer(int second);

    void stopTimer();
}
