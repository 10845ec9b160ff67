/*
 * Implements an interface with no methods; the constructor accepts a listener but does not store
 * it, so instances hold no state.
 */
package com.dorbevo.camera.smart.receiver.presenter;

import com.dorbevo.camera.smart.receiver.listener.IDorbevoBroadcastListener;

public class DorbevoBroadcastPresenter implements IDorbevoBroadcastPresenter {

    public DorbevoBroadcastPresenter(IDorbevoBroadcastListener baseListener) {
    }
}
