/*
 * Callback that delivers an int result along with an SDCardInfo object.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.SDCardInfo;

public interface OnGetSDCardInfoListener {
    void onGetSDCardInfo(int result, SDCardInfo sdCardInfo);
}
