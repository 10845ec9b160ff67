/*
 * Callback that delivers an int result and an array of RecordFragment entries.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.RecordFragment;

public interface OnGetSdcardRecordListener {
    void onGetSdcardRecordInfo(int result, RecordFragment[] recordFragments);
}
