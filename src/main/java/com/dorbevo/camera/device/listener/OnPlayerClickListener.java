/*
 * Player click callbacks: a single click carries a uid, a double click nothing.
 */
package com.dorbevo.camera.device.listener;

public interface OnPlayerClickListener {
    void onSingleClick(String uid);

    void onDoubleClick();
}
