/*
 * Interface with no methods that types the presenter field in DorbevoBroadcastReceiver.
 */
package com.dorbevo.camera.smart.receiver.presenter;

public interface IDorbevoBroadcastPresenter {
}
