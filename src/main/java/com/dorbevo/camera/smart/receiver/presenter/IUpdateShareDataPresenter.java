/*
 * Operation the receiver calls to refresh the stored offset between server and device time.
 */
package com.dorbevo.camera.smart.receiver.presenter;

public interface IUpdateShareDataPresenter {
    void updateGapTime();
}
