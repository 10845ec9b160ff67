/*
 * Callback that delivers an int result along with a SpeakerInfo object.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.SpeakerInfo;

public interface OnGetSpeakerInfoListener {
    void onSpeakerInfo(int result, SpeakerInfo speakerInfo);
}
