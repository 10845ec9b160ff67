/*
 * Interface with no methods; DorbevoBroadcastReceiver implements it to pass itself to its
 * presenter.
 */
package com.dorbevo.camera.smart.receiver.listener;

public interface IDorbevoBroadcastListener {
}
