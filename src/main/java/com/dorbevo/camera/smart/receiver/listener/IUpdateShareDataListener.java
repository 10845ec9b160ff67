/*
 * Callback receiving the gap-time refresh result: 1 when saved, otherwise 0.
 */
package com.dorbevo.camera.smart.receiver.listener;

public interface IUpdateShareDataListener {

    void onUpdateGapTimeState(int state);

}
