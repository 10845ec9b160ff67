/*
 * Callback that delivers an int result along with a FormatInfo object.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.FormatInfo;

public interface OnGetFormatInfoListener {
    void onGetFormatInfo(int result, FormatInfo formatInfo);
}
